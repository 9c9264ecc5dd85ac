package app.channels;

import app.home.g1_2;

/**
 * Stores the received adapter on target. Index 0 writes field e, and every other index writes
 * field f.
 */
public final class ListenerSetter implements N2.l_2 {

    public final int index;

    public final g1_2 target;

    public ListenerSetter(g1_2 target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object b(Object obj) {
        switch (this.index) {
            case 0:
                MediaItemAdapter adapter = (MediaItemAdapter) obj;
                this.target.e = adapter;
                return A2.k_2.a;
            default:
                MediaItemAdapter adapter2 = (MediaItemAdapter) obj;
                this.target.f = adapter2;
                return A2.k_2.a;
        }
    }
}
