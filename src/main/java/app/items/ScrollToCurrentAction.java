package app.items;

/** Runs once the related list's diff is committed: scrolls to the current item when asked. */
public final class ScrollToCurrentAction implements Runnable {
    public final boolean scroll;
    public final PlayerFragment fragment;
    public final int kind;

    public ScrollToCurrentAction(boolean scroll, PlayerFragment fragment, int kind) {
        this.scroll = scroll;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (scroll) {
            fragment.scrollToCurrentItem();
        }
    }
}
