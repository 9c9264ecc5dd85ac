package util

/** Server addresses as the app stores and compares them. */
object UrlUtils {
    /** Trimmed, without trailing slashes, with "http://" when no scheme is given. */
    @JvmStatic
    fun normalize(url: String): String {
        val trimmed = url.trim().trimEnd('/')
        return if (trimmed.isEmpty() || trimmed.contains("://")) trimmed else "http://$trimmed"
    }
}
