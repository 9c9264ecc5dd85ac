/*
 * Immutable holder for the eight descriptive text fields of a title, with field-wise equality,
 * hashing and a readable string form. Every field may be null, and equals, hashCode and toString
 * all accept that.
 */
package app.xtream;

import app.util.StringFormat;
import kotlin.jvm.internal.Intrinsics;

/** Descriptive metadata of a movie or series. */
public final class ContentDetails {

    public final String plot;
    public final String cast;
    public final String director;
    public final String genre;
    public final String rating;
    public final String releaseDate;
    public final String backdropUrl;
    public final String duration;

    /**
     * Values are stored as given; no field is checked for null.
     */
    public ContentDetails(String plot, String cast, String director,
                          String genre, String rating, String releaseDate,
                          String backdropUrl, String duration) {
        this.plot = plot;
        this.cast = cast;
        this.director = director;
        this.genre = genre;
        this.rating = rating;
        this.releaseDate = releaseDate;
        this.backdropUrl = backdropUrl;
        this.duration = duration;
    }

    @Override
    public boolean equals(Object other) {
        // Two instances are equal only if all eight fields match by null-safe string equality, so
        // two all-null instances are equal.
        if (this == other) return true;
        if (!(other instanceof ContentDetails)) return false;
        ContentDetails contentDetails = (ContentDetails) other;
        String plot = contentDetails.plot;
        if (!Intrinsics.areEqual(this.plot, plot)) return false;
        if (!Intrinsics.areEqual(cast, contentDetails.cast)) return false;
        if (!Intrinsics.areEqual(director, contentDetails.director)) return false;
        if (!Intrinsics.areEqual(genre, contentDetails.genre)) return false;
        if (!Intrinsics.areEqual(rating, contentDetails.rating)) return false;
        if (!Intrinsics.areEqual(releaseDate, contentDetails.releaseDate)) return false;
        if (!Intrinsics.areEqual(backdropUrl, contentDetails.backdropUrl)) return false;
        if (!Intrinsics.areEqual(duration, contentDetails.duration)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        String value = plot;
        int last = 0;
        // Each field adds its hash, or 0 for null, and the running total is multiplied by 31
        // before the next field. With every field null the result is 0.
        int hashCode = (value == null ? 0 : value.hashCode()) * 31;
        value = this.cast;
        hashCode = (hashCode + (value == null ? 0 : value.hashCode())) * 31;
        value = this.director;
        hashCode = (hashCode + (value == null ? 0 : value.hashCode())) * 31;
        value = this.genre;
        hashCode = (hashCode + (value == null ? 0 : value.hashCode())) * 31;
        value = this.rating;
        hashCode = (hashCode + (value == null ? 0 : value.hashCode())) * 31;
        value = this.releaseDate;
        hashCode = (hashCode + (value == null ? 0 : value.hashCode())) * 31;
        value = this.backdropUrl;
        hashCode = (hashCode + (value == null ? 0 : value.hashCode())) * 31;
        value = this.duration;

        // The last field is added without the trailing multiply, which completes the usual
        // 31-based polynomial over the eight fields.
        if (value != null) {
            last = value.hashCode();
        }
        return hashCode + last;
    }

    @Override
    public String toString() {
        String plot = this.plot;
        String cast = this.cast;
        String director = this.director;
        String genre = this.genre;
        String rating = this.rating;
        String releaseDate = this.releaseDate;
        String backdropUrl = this.backdropUrl;
        String duration = this.duration;
        // The text begins with "Details(", not the class name, and null fields print as null.
        StringBuilder sb = new StringBuilder("Details(plot=");
        sb.append(plot);
        sb.append(", cast=");
        sb.append(cast);
        sb.append(", director=");
        sb.append(director);
        sb.append(", genre=");
        sb.append(genre);
        sb.append(", rating=");
        sb.append(rating);
        sb.append(", releaseDate=");
        sb.append(releaseDate);
        sb.append(", backdropUrl=");
        sb.append(backdropUrl);
        sb.append(", duration=");
        // duration and the closing parenthesis are handed to StringFormat.finish to end the text.
        return StringFormat.finish(sb, duration, ")");
    }
}
