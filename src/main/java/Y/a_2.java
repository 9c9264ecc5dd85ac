package Y;

import androidx.lifecycle.viewmodel.CreationExtras;

/** The short name the code reads CreationExtras.Empty by. */
public final class a_2 {

    public static final CreationExtras b = CreationExtras.Empty.INSTANCE;
}
