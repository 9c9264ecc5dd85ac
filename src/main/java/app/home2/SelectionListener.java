package app.home2;

/** What a quick chip's click does. */
public interface SelectionListener {
    void onChipSelected(QuickChip chip);
}
