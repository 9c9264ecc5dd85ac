package app.home;

/** What a quick chip's click does. */
public interface SelectionListener {
    void onChipSelected(QuickChip chip);
}
