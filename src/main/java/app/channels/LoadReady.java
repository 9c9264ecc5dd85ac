/*
 * Ready state compared by its category list through List.equals, so equal lists in the same order
 * make equal states. A null list would make equals and hashCode throw.
 */
package app.channels;

/** Loaded state holding the categories. */
public final class LoadReady implements BrowseState {
    public final java.util.List categories;

    public LoadReady(java.util.List categories) {
        this.categories = categories;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadReady)) {
            return false;
        }
        LoadReady that = (LoadReady) other;
        if (!this.categories.equals(that.categories)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.categories.hashCode();
    }

    @Override
    public final String toString() {
        return "Ready(categories=" + this.categories + ")";
    }
}
