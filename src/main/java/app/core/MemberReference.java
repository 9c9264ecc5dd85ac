/*
 * Serves bound method references for the detail and favourites screens through one class. invoke
 * casts the argument to MediaItem once for every kind. It then casts the receiver bound at
 * construction to the class that kind names.
 */
package app.core;

import app.model.MediaItem;
import app.seasons.DetailFragment;
import app.viewmodel.content.FavoritesViewModel;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;

/**
 * The screens' bound method references, picked by kind: 13 DetailFragment.play, 14 the favourites
 * screen's open, 15/16/17 FavoritesViewModel's unfavourite, isFavourite and progressOf.
 */
public class MemberReference extends FunctionReferenceImpl implements Function1 {
    public final int kind;

    public MemberReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        MediaItem mediaItem = (MediaItem) item;
        // Any kind outside 13 to 16 is handled as progressOf, so its receiver must be a
        // FavoritesViewModel.
        switch (this.kind) {
            case 13:
                ((DetailFragment) this.receiver).play(mediaItem);
                return kotlin.Unit.INSTANCE;
            case 14:
                ((app.viewmodel.content.FavoritesFragment) this.receiver).open(mediaItem);
                return kotlin.Unit.INSTANCE;
            case 15:
                ((FavoritesViewModel) this.receiver).unfavourite(mediaItem);
                return kotlin.Unit.INSTANCE;
            case 16:
                // Case 16 and the default return the view model's answer as the lambda's result;
                // 13, 14 and 15 return Unit.
                return ((FavoritesViewModel) this.receiver).isFavourite(mediaItem);
            default:
                return ((FavoritesViewModel) this.receiver).progressOf(mediaItem);
        }
    }
}
