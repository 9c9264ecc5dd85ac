package app.items;

/** An entry of a SyncItemAdapter, known by its key. */
public interface SyncAllContinuation {
    Object key();
}
