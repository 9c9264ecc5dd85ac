/*
 * Immutable state of the season detail screen: a loading flag, optional content details, the
 * season list and the index of the selected season. Equality, hashing and the string form cover
 * all four fields, so two states built from equal parts compare equal and print the same.
 */
package app.seasons;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.xtream.ContentDetails;
import app.xtream.Season;

public final class DetailState {
    public final boolean loading;
    public final ContentDetails details;
    public final List<Season> seasons;
    public final int selectedSeason;

    // Each set bit of mask picks a default: 1 = loading, 2 = no details, 4 = no seasons.
    public DetailState(ContentDetails details, List seasons, int mask) {
        // Worked example: DetailViewModel passes mask 15, giving loading true, details null, an
        // empty season list and selection 0; mask 0 keeps the given details and seasons and clears
        // loading. The selected season is always 0 through this constructor.
        this((mask & 1) != 0, (mask & 2) != 0 ? null : details, (mask & 4) != 0 ? EmptyList.INSTANCE : seasons, 0);
    }

    public DetailState(boolean loading, ContentDetails details, List seasons, int selectedSeason) {
        // Seasons must be non-null and a null list throws here; details may be null.
        Intrinsics.checkNotNullParameter(seasons, "seasons");
        this.loading = loading;
        this.details = details;
        this.seasons = seasons;
        this.selectedSeason = selectedSeason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DetailState)) {
            return false;
        }
        DetailState detailState = (DetailState) obj;
        if (this.loading != detailState.loading) {
            return false;
        }
        if (!Intrinsics.areEqual(this.details, detailState.details)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.seasons, detailState.seasons)) {
            return false;
        }
        return this.selectedSeason == detailState.selectedSeason;
    }

    @Override
    public final int hashCode() {
        int hashCode = Boolean.hashCode(this.loading) * 31;
        ContentDetails contentDetails = this.details;
        // Folds the fields in declaration order with multiplier 31; a null details value counts as
        // 0.
        return Integer.hashCode(this.selectedSeason) + ((this.seasons.hashCode() + ((hashCode + (contentDetails == null ? 0 : contentDetails.hashCode())) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "DetailState(loading=" + this.loading + ", details=" + this.details + ", seasons=" + this.seasons + ", selectedSeason=" + this.selectedSeason + ")";
    }
}
