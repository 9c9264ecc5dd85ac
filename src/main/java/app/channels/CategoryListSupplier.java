/*
 * Returns the host activity's ViewModelStore, default creation extras or default factory each time
 * it is invoked. As a result, HeaderFragment's ListViewModel lives in the activity's store and
 * outlives the fragment and its views.
 */
package app.channels;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Producers for HeaderFragment's ListViewModel. Each kind reads a different value from requireActivity().
 */
public final class CategoryListSupplier extends Lambda implements Function0 {
    public final int kind;
    public final HeaderFragment owner;

    public CategoryListSupplier(HeaderFragment headerFragment, int i) {
        // Arity 0, matching the Function0 it implements.
        super(0);
        this.kind = i;
        this.owner = headerFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // requireActivity() throws IllegalStateException when the fragment is not
                // attached, so the lazy view model must be read only while it is attached.
                return this.owner.requireActivity().getViewModelStore();
            case 1:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            // Every kind other than 0 and 1 yields the factory.
            default:
                return this.owner.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
