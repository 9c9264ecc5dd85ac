package P1;

import android.widget.EditText;

/** The short name of the search screen's binding as ClickHandler reads it: c is the search box. */
public abstract class p_2 {
    public final EditText c;

    protected p_2(EditText c) {
        this.c = c;
    }
}
