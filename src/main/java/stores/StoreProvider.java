package stores;

import androidx.fragment.app.Fragment;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * The factory producer of the screens' viewModels() (kind 2 detail, 3 favourites) under the name
 * these screens give it: factory.StoreProvider as one of the code's own Function0 classes.
 */
public class StoreProvider extends factory.StoreProvider implements Function0 {

    public StoreProvider(Fragment fragment, int kind, Lazy owner) {
        super(fragment, kind, owner);
    }

    @Override
    public final Object invoke() {
        return super.invoke();
    }
}
