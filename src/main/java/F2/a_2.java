package F2;

/** The short name the code reads Kotlin's suspension marker by (kotlin.coroutines.intrinsics). */
public final class a_2 {

    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
