package intrinsics;

/** Another name the code calls kotlin.jvm.internal.Intrinsics by: runtime.Intrinsics' members. */
public final class Intrinsics extends runtime.Intrinsics {
}
