/*
 * Holds one category of a playlist's media type, with its id, position and name, as the category
 * queries return it. All fields are final.
 */
package app.catalogue;

/** One row of the categories table. */
public final class CategoryEntity {
    public final String playlistId;
    public final String type;
    public final String id;
    public final int position;
    public final String name;

    public CategoryEntity(String playlistId, String type, String id, int position, String name) {
        this.playlistId = playlistId;
        this.type = type;
        this.id = id;
        this.position = position;
        this.name = name;
    }
}
