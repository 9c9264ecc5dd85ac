package androidx.lifecycle;

/** Another name the favourites screen reads the lifecycle and view-model coroutine scopes by. */
public final class LifecycleScopes {

    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static kotlinx.coroutines.CoroutineScope viewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
