/*
 * Stores a MediaItemAdapter into one of two HomeBinding fields when invoked as a Function1, chosen
 * by index, and returns Unit.
 */
package app.channels;

import app.home.HomeBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AdapterSetter implements Function1 {

    public final int index;

    public final HomeBinding target;

    public AdapterSetter(HomeBinding target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // Index 0 sets movieTitle and any other index sets seriesList. An argument that is not a
        // MediaItemAdapter throws ClassCastException.
        switch (this.index) {
            case 0:
                MediaItemAdapter adapter = (MediaItemAdapter) obj;
                this.target.movieTitle = adapter;
                return Unit.INSTANCE;
            default:
                MediaItemAdapter adapter2 = (MediaItemAdapter) obj;
                this.target.seriesList = adapter2;
                return Unit.INSTANCE;
        }
    }
}
