/*
 * Lets one Function1 class act as several bound method references. The constructor passes the
 * reference's metadata to FunctionReferenceImpl and keeps kind. invoke casts the stored receiver
 * and the argument to the types that kind expects, then calls the method. Void methods answer
 * Unit, as a Kotlin (T) -> Unit callback needs.
 */
package app.core;

import app.channels.BrowseCategory;
import app.channels.BrowseFragment;
import app.channels.BrowseViewModel;
import app.model.MediaItem;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;

/**
 * A reference to a screen's method, handed to an adapter as its callback; kind names the method:
 * 2 BrowseFragment.open, 3 BrowseViewModel.toggleFavourite, 4 isFavourite, 5 progressOf,
 * 6 BrowseFragment.select.
 */
public class BrowseMethodReference extends FunctionReferenceImpl implements Function1 {
    public final int kind;

    public BrowseMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // Every kind other than 2 to 5 reaches the default branch, which casts the argument to
        // BrowseCategory. Cases 4 and 5 return the view model's answer; the rest return Unit.
        switch (kind) {
            case 2:
                ((BrowseFragment) receiver).open((MediaItem) value);
                return kotlin.Unit.INSTANCE;
            case 3:
                ((BrowseViewModel) receiver).toggleFavourite((MediaItem) value);
                return kotlin.Unit.INSTANCE;
            case 4:
                return ((BrowseViewModel) receiver).isFavourite((MediaItem) value);
            case 5:
                return ((BrowseViewModel) receiver).progressOf((MediaItem) value);
            default:
                ((BrowseFragment) receiver).select((BrowseCategory) value);
                return kotlin.Unit.INSTANCE;
        }
    }
}
