package app.settings;

import app.core.Producer;

/**
 * An immutable menu entry that holds a label resource, title, subtitle and the Producer to run for
 * it.
 */
public final class MenuEntry {
    public final int labelRes;
    public final String title;
    public final String subtitle;
    public final Producer action;

    public MenuEntry(int labelRes, String title, String subtitle, Producer producer) {
        this.labelRes = labelRes;
        this.title = title;
        this.subtitle = subtitle;
        this.action = producer;
    }
}
