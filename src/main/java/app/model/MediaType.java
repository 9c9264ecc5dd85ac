package app.model;

/**
 * Kind of catalogue entry. The order is relied on: the Movies/Series screen picks its title by
 * ordinal (0 movies, 1 series, 2 episodes); stores keep the constant's name.
 */
public enum MediaType {
    MOVIE,
    SERIES,
    LIVE
}
