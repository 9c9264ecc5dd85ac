/*
 * Represents the home screen's ready state as a HomeState wrapping the loaded HomeData. Equality
 * and hashing delegate to that data.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

public final class ReadyState implements HomeState {
    public final HomeData data;

    public ReadyState(HomeData data) {
        this.data = data;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof ReadyState && Intrinsics.areEqual(this.data, ((ReadyState) other).data);
    }

    @Override
    public final int hashCode() {
        // Calls data.hashCode() directly, so hashing needs data to be non-null.
        return this.data.hashCode();
    }

    @Override
    public final java.lang.String toString() {
        return "Ready(data=" + this.data + ")";
    }
}
