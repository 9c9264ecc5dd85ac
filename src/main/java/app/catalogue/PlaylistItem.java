/*
 * Holds one cached catalogue row in final fields filled by a single constructor call. toStreams
 * turns rows like this into media items.
 */
package app.catalogue;

/** One row of the streams table: a live channel, movie or series of one playlist. */
public final class PlaylistItem {
    public final String playlistId;
    /**
     * Holds a MediaType constant name; toStreams reads anything else as LIVE.
     */
    public final String type;
    public final String id;
    public final int position;
    public final String name;
    public final String nameLower;
    public final String categoryId;
    public final String categoryName;
    public final String imageUrl;
    public final String rating;
    /**
     * toStreams uses year only when releaseDate is null.
     */
    public final String year;
    public final String releaseDate;
    /**
     * Boxed Long, so a row may have no timestamp.
     */
    public final Long addedAt;
    /**
     * Becomes the file extension of the stream address that toStreams builds.
     */
    public final String container;

    public PlaylistItem(String playlistId, String type, String id, int position, String name, String nameLower,
            String categoryId, String categoryName, String imageUrl, String rating, String year, String releaseDate,
            Long addedAt, String container) {
        this.playlistId = playlistId;
        this.type = type;
        this.id = id;
        this.position = position;
        this.name = name;
        this.nameLower = nameLower;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.imageUrl = imageUrl;
        this.rating = rating;
        this.year = year;
        this.releaseDate = releaseDate;
        this.addedAt = addedAt;
        this.container = container;
    }
}
