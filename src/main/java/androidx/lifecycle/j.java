package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

/** The short name the view-model producers read HasDefaultViewModelProviderFactory by; a() is its creation extras. */
public interface j extends HasDefaultViewModelProviderFactory {
    default CreationExtras a() {
        return getDefaultViewModelCreationExtras();
    }
}
