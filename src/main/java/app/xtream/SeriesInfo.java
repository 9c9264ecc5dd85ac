/*
 * Value type joining the optional details of a series with its season list.
 */
package app.xtream;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/** Details and seasons of a series. */
public final class SeriesInfo {
    /**
     * Null when the reply had no info object or no reply arrived.
     */
    public final ContentDetails details;
    /**
     * Must not be null, because hashCode calls seasons.hashCode() directly. The loader passes an
     * empty list when there are no episodes.
     */
    public final List seasons;

    public SeriesInfo(ContentDetails details, List seasons) {
        this.details = details;
        this.seasons = seasons;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SeriesInfo)) return false;
        SeriesInfo seriesInfo = (SeriesInfo) other;
        ContentDetails details = seriesInfo.details;
        if (!Intrinsics.areEqual(this.details, details)) return false;
        if (!Intrinsics.areEqual(seasons, seriesInfo.seasons)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        ContentDetails details = this.details;
        return this.seasons.hashCode() + ((details == null ? 0 : details.hashCode()) * 31);
    }

    @Override
    public String toString() {
        // The label reads SeriesDetail rather than the class name.
        return "SeriesDetail(details=" + details + ", seasons=" + seasons + ")";
    }
}
