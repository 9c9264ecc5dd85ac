package app.channels;

import kotlin.jvm.internal.Intrinsics;

public final class BrowseCategory {
    public final String id;
    public final String name;
    public final int count;

    public BrowseCategory(int count, String id, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.count = count;
    }

    // Entries without an id share one sentinel key.
    public final String effectiveId() {
        String id = this.id;
        return id == null ? "\u0000orphans" : id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrowseCategory)) {
            return false;
        }
        BrowseCategory other = (BrowseCategory) obj;
        String otherId = other.id;

        if (Intrinsics.areEqual(this.id, otherId)) {
            if (!Intrinsics.areEqual(this.name, other.name)) {
                return false;
            }

            return this.count == other.count;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String thisId = this.id;
        return Integer.hashCode(this.count) + app.util.StringFormat.addHash((thisId == null ? 0 : thisId.hashCode()) * 31, 31, this.name);
    }

    @Override
    public final String toString() {
        return "BrowseCategory(id=" + this.id + ", name=" + this.name + ", count=" + this.count + ")";
    }
}
