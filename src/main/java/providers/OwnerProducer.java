package providers;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

/**
 * The owner producers of the screens' viewModels(): the even kinds (6 detail, 8 favourites, 10 Home
 * and Movies/Series, 12 login) ask the held producer for the store owner, the others (5, 7, 9, 11)
 * give the fragment itself.
 */
public final class OwnerProducer implements Function0 {
    public final int kind;
    public final Object target;

    public OwnerProducer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 6:
            case 8:
            case 10:
            case 12:
                return (ViewModelStoreOwner) ((Function0) this.target).invoke();
            default:
                return this.target;
        }
    }
}
