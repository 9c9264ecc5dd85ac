/*
 * Gives a screen its view model through Kotlin's Lazy. The first getValue gets the store and
 * factory from their producers and builds the model through ViewModelLazy. isInitialized reports
 * whether that has happened.
 */
package delegates;

import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/** A screen's viewModels(): a Lazy over androidx's ViewModelLazy. */
public class ViewModelDelegate implements Lazy {

    private final ViewModelLazy lazy;

    public ViewModelDelegate(KClass viewModelClass, Function0 storeProducer, Function0 factoryProducer, Function0 extrasProducer) {
        this.lazy = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
