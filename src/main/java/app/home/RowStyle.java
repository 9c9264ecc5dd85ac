/*
 * Lists the layouts a HomeRow can take, read through its style field.
 */
package app.home;

public enum RowStyle {
    LOGO,
    POSTER
}
