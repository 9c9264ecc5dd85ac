package app.channels;

import kotlin.jvm.internal.Lambda;

/**
 * Producers for HeaderFragment's ListViewModel. Each kind reads a different value from C().
 */
public final class CategoryListSupplier extends Lambda implements N2.a_2 {
    public final int kind;
    public final HeaderFragment owner;

    public CategoryListSupplier(HeaderFragment headerFragment, int i) {
        super(0);
        this.kind = i;
        this.owner = headerFragment;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                return this.owner.C().getViewModelStore();
            case 1:
                return this.owner.C().getDefaultViewModelCreationExtras();
            default:
                return this.owner.C().getDefaultViewModelProviderFactory();
        }
    }
}
