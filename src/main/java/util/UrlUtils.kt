package util

/** Server addresses as the app keeps them. */
object UrlUtils {
    /** Trimmed, "http://" when no scheme is given, no trailing slash: " host:8080/ " → "http://host:8080". */
    @JvmStatic
    fun normalize(url: String): String {
        val trimmed = url.trim().trimEnd('/')
        return if (trimmed.contains("://")) trimmed else "http://$trimmed"
    }
}
