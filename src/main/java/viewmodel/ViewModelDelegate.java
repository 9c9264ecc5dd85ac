package viewmodel;

import androidx.lifecycle.ViewModelLazy;

import app.home2.HomeViewModel;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/** The Home tab's viewModels() lazy: a ViewModelLazy over its store, factory and extras producers. */
public final class ViewModelDelegate implements Lazy<HomeViewModel> {
    private final ViewModelLazy<HomeViewModel> lazy;

    public ViewModelDelegate(KClass viewModelClass, Function0 storeProducer, Function0 factoryProducer, Function0 extrasProducer) {
        this.lazy = new ViewModelLazy<>(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public HomeViewModel getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
