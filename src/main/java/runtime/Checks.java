package runtime;

/** Another name the code calls kotlin.jvm.internal.Intrinsics' checks by: runtime.Intrinsics' members. */
public final class Checks extends Intrinsics {
}
