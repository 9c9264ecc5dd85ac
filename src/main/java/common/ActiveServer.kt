package common

/** The server address of the active playlist, as the activity last set it; null while none is signed in. */
object ActiveServer {
    @JvmField
    var url: String? = null
}
