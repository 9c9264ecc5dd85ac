/*
 * Value type for one season, holding its number text and its episode list, and compared and hashed
 * by both.
 */
package app.xtream;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/** A season and its episodes. */
public final class Season {

    public final String number;
    public final ArrayList episodes;

    public Season(String number, ArrayList episodes) {
        // A null number is rejected. episodes is not checked, yet equals and hashCode call it
        // directly, so it must be non-null too.
        Intrinsics.checkNotNullParameter(number, "number");
        this.number = number;
        this.episodes = episodes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Season)) return false;
        Season season = (Season) other;
        String number = season.number;
        if (!Intrinsics.areEqual(this.number, number)) return false;
        if (!episodes.equals(season.episodes)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Equals number.hashCode()*31 + episodes.hashCode(); the order of the two terms does not
        // change the sum.
        return this.episodes.hashCode() + (this.number.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "Season(number=" + number + ", episodes=" + episodes + ")";
    }
}
