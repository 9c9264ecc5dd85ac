package app.catalogue;

import java.util.Objects;

/**
 * Value class with equality on categoryId and total. categoryId may be null.
 */
public final class CategoryCount {
    public final String categoryId;
    public final int total;

    /**
     * Parameter order is total first, the reverse of the field order.
     */
    public CategoryCount(final int total, final String categoryId) {
        this.categoryId = categoryId;
        this.total = total;
    }

    /**
     * @return The string representation of the receiver {@link CategoryCount}.
     */
    @Override
    public final String toString() {
        return "CategoryCount(" +
            "categoryId=" + this.categoryId + ", " +
            "total=" + this.total +
            ")";
    }

    /**
     * @return The hashcode of the receiver {@link CategoryCount}.
     */
    
    @Override
    public final int hashCode() {
        // A null categoryId hashes as 0, which stays consistent with Objects.equals in equals.
        return (this.categoryId == null ? 0 : this.categoryId.hashCode()) * 31 + Integer.hashCode(this.total);
    }

    /**
     * Compares the receiver {@link CategoryCount} with the given [other].
     *
     * @return `true` if receiver instance is equals to the other.
     */
    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof CategoryCount)) {
            return false;
        }

        final String categoryId2 = ((CategoryCount) other).categoryId;
        if (!Objects.equals(this.categoryId, categoryId2)) {
            return false;
        }

        if (this.total != ((CategoryCount) other).total) {
            return false;
        }

        return true;
    }
}
