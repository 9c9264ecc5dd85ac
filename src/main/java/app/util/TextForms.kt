package app.util

/** The Kotlin forms of MathUtils' text helpers that the renderers call. */

/** "1h 45m" for an Xtream duration; null when there is none. */
fun formatDuration(duration: String?): String? = duration?.takeIf { it.isNotBlank() }?.let { MathUtils.formatDuration(it) }

/** The cleaned title and the year it ends in (null without one). */
fun splitTitleAndYear(name: String?): Pair<String, String?> = MathUtils.splitTitle(name)
