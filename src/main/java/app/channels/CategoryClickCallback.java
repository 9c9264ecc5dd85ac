package app.channels;

import app.channels.BrowseCategory;
import app.channels.BrowseFragment;
import kotlin.jvm.functions.Function1;

/** A screen's callback by kind: 4 is a Movies/Series category row's click, which selects it. */
public final class CategoryClickCallback implements Function1 {
    public final int kind;
    public final Object target;

    public CategoryClickCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        ((BrowseFragment) target).select((BrowseCategory) value);
        return kotlin.Unit.INSTANCE;
    }
}
