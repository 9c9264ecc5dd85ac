package app.selection;

import app.model.MediaItem;

/** The item handed to the detail screen: set by the screen that opens it, read in its onViewCreated. */
public final class CursorHelper {

    public static MediaItem pendingItem;
}
