package B2;

import app.channels.BrowseCategory;
import app.channels.BrowseFragment;

/** A screen's callback by kind: 4 is a Movies/Series category row's click, which selects it. */
public final class a_2 implements N2.l_2 {
    public final int kind;
    public final Object target;

    public a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object b(Object value) {
        ((BrowseFragment) target).select((BrowseCategory) value);
        return kotlin.Unit.INSTANCE;
    }
}
