/*
 * Represents one row of the home screen: a title, its items, a RowStyle, a MediaType and an
 * optional category id. It has value equality over all five fields.
 */
package app.home;

import app.util.StringFormat;
import app.model.MediaType;
import kotlin.jvm.internal.Intrinsics;

public final class HomeRow {
    public final String title;
    public final java.util.List items;
    public final RowStyle style;
    public final MediaType type;
    public final java.lang.String categoryId;

    public HomeRow(java.lang.String title, java.util.List items, RowStyle style, MediaType type, java.lang.String categoryId) {
        // Only items and type are null-checked here. categoryId is the only field that hashCode
        // treats as nullable.
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(type, "type");
        this.title = title;
        this.items = items;
        this.style = style;
        this.type = type;
        this.categoryId = categoryId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeRow)) {
            return false;
        }
        HomeRow homeRow = (HomeRow) other;
        // style and type are enums compared by identity; the other fields are compared with
        // null-safe equals.
        return Intrinsics.areEqual(this.title, homeRow.title) && Intrinsics.areEqual(this.items, homeRow.items) && this.style == homeRow.style && this.type == homeRow.type && Intrinsics.areEqual(this.categoryId, homeRow.categoryId);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31: ((((title·31 + items)·31 +
        // style)·31 + type)·31) + categoryId's hash, where a null categoryId counts as 0. Int
        // overflow simply wraps.
        int result = (this.type.hashCode() + ((this.style.hashCode() + ((this.items.hashCode() + (this.title.hashCode() * 31)) * 31)) * 31)) * 31;
        java.lang.String categoryId = this.categoryId;
        return result + (categoryId == null ? 0 : categoryId.hashCode());
    }

    @Override
    public final java.lang.String toString() {
        StringBuilder sb = new StringBuilder("HomeRow(title=");
        sb.append(this.title);
        sb.append(", items=");
        sb.append(this.items);
        sb.append(", style=");
        sb.append(this.style);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", categoryId=");
        return StringFormat.finish(sb, this.categoryId, ")");
    }
}
