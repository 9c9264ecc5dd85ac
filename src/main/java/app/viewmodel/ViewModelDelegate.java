package app.viewmodel;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/** The detail screen's name for delegates.ViewModelDelegate. */
public final class ViewModelDelegate extends delegates.ViewModelDelegate {

    public ViewModelDelegate(KClass viewModelClass, Function0 storeProducer, Function0 factoryProducer, Function0 extrasProducer) {
        super(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }
}
