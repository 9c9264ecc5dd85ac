package androidx.lifecycle;

/** The short name ListViewModel extends androidx.lifecycle.ViewModel by. */
public abstract class X_2 extends ViewModel {
}
