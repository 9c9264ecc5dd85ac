package viewmodel;

import androidx.lifecycle.ViewModelLazy;

import app.home2.HomeViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/** The Home tab's viewModels() lazy: ViewModelLazy over its store, factory and extras producers. */
public final class ViewModelDelegate extends ViewModelLazy<HomeViewModel> {
    public ViewModelDelegate(KClass viewModelClass, Function0 storeProducer, Function0 factoryProducer, Function0 extrasProducer) {
        super(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }
}
