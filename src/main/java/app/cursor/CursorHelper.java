package app.cursor;

/** lists.CursorHelper under the name the player imports it by. */
public final class CursorHelper extends lists.CursorHelper {
}
