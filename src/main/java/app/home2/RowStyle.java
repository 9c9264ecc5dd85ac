package app.home2;

/**
 * How the items of a HomeRow are drawn.
 */
public enum RowStyle {
    LOGO,
    POSTER
}
