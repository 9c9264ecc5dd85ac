/*
 * Exposes one static array of twelve raw attribute resource ids, listed in ascending order.
 */
package ui.theme;

/** Attribute resource ids, as raw values. */
public abstract class ThemeAttributes {

    /**
     * Positions are fixed, so inserting an id shifts the index of every later entry.
     */
    public static final int[] attributeIds = new int[] {
            16842948,
            16842987,
            16842993,
            2130968781,
            2130968782,
            2130968783,
            2130968784,
            2130968785,
            2130968854,
            2130969035,
            2130969074,
            2130969085
    };
}
