package androidx.lifecycle;

/** The short name the view-model producers read a ViewModelStoreOwner by; d() is getViewModelStore(). */
public interface c0_2 extends ViewModelStoreOwner {
    default ViewModelStore d() {
        return getViewModelStore();
    }
}
