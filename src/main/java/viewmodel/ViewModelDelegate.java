package viewmodel;

import androidx.lifecycle.ViewModelLazy;

import app.home2.HomeViewModel;
import kotlin.jvm.functions.Function0;
import runtime.ClassRef;

/** The Home tab's viewModels() lazy: ViewModelLazy over its store, factory and extras producers. */
public final class ViewModelDelegate extends ViewModelLazy<HomeViewModel> {
    public ViewModelDelegate(ClassRef viewModelClass, Function0 storeProducer, Function0 factoryProducer, Function0 extrasProducer) {
        super(viewModelClass.kClass, storeProducer, factoryProducer, extrasProducer);
    }
}
