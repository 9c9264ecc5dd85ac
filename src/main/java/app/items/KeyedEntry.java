package app.items;

/** An entry of a KeyedEntryAdapter, known by its key. */
public interface KeyedEntry {
    Object key();
}
