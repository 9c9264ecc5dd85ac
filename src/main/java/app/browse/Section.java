/*
 * Lists the five navigation sections with their title and icon resources. Declaration order sets
 * the ordinals that selectSection switches on, and the names are written to saved state, so
 * reordering or renaming breaks those uses.
 */
package app.browse;

public enum Section {
    HOME(2131755168, 2131230958),
    LIVE(2131755175, 2131230964),
    MOVIES(2131755177, 2131230968),
    SERIES(2131755213, 2131230977),
    MORE(2131755176, 2131230979);

    public final int iconRes;
    public final int titleRes;

    Section(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }
}
