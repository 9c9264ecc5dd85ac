package app.settings;

import kotlin.jvm.functions.Function0;

/**
 * An immutable menu entry that holds a label resource, title, subtitle and the Function0 to run for
 * it.
 */
public final class MenuEntry {
    public final int labelRes;
    public final String title;
    public final String subtitle;
    public final Function0 action;

    public MenuEntry(int labelRes, String title, String subtitle, Function0 producer) {
        this.labelRes = labelRes;
        this.title = title;
        this.subtitle = subtitle;
        this.action = producer;
    }
}
