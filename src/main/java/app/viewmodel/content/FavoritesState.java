/*
 * Immutable snapshot of the favourites screen: a loading flag plus separate channel, movie and
 * series lists. Equality and hashing cover all four fields, so equal snapshots compare equal.
 */
package app.viewmodel.content;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FavoritesState {
    public final boolean loading;
    public final List channels;
    public final List movies;
    public final List series;

    // All lists start empty; bit 1 of mask sets loading.
    public FavoritesState(int mask) {
        // FavoritesViewModel passes 15, which gives loading true and three empty lists; an even
        // mask gives a non-loading empty state.
        this(EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE, (mask & 1) != 0);
    }

    public FavoritesState(List channels, List movies, List series, boolean loading) {
        // All three lists are required; a null list throws here.
        Intrinsics.checkNotNullParameter(channels, "channels");
        Intrinsics.checkNotNullParameter(movies, "movies");
        Intrinsics.checkNotNullParameter(series, "series");
        this.loading = loading;
        this.channels = channels;
        this.movies = movies;
        this.series = series;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FavoritesState)) {
            return false;
        }
        FavoritesState favoritesState = (FavoritesState) obj;
        return this.loading == favoritesState.loading && Intrinsics.areEqual(this.channels, favoritesState.channels) && Intrinsics.areEqual(this.movies, favoritesState.movies) && Intrinsics.areEqual(this.series, favoritesState.series);
    }

    @Override
    public final int hashCode() {
        // Combines loading, channels, movies and series in that order with multiplier 31.
        return this.series.hashCode() + ((this.movies.hashCode() + ((this.channels.hashCode() + (Boolean.hashCode(this.loading) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "FavoritesState(loading=" + this.loading + ", channels=" + this.channels + ", movies=" + this.movies + ", series=" + this.series + ")";
    }
}
