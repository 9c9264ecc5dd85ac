/*
 * Narrows the lazy view-model delegate's value to HomeViewModel, so callers get the typed instance
 * without a cast. Creation and caching stay in the parent delegate.
 */
package viewmodel;

import androidx.annotation.NonNull;

import app.home.HomeViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/** The Home tab's viewModels() lazy: delegates.ViewModelDelegate, its value typed as HomeViewModel. */
public final class ViewModelDelegate extends delegates.ViewModelDelegate {

    public ViewModelDelegate(KClass viewModelClass, Function0 storeProducer, Function0 factoryProducer, Function0 extrasProducer) {
        super(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    @NonNull
    public HomeViewModel getValue() {
        // The cast throws ClassCastException if viewModelClass names any other view-model type.
        return (HomeViewModel) super.getValue();
    }
}
