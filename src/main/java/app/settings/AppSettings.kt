package app.settings

import app.media.PrivacyFilter

/** The adult-content filter's word list and word separator, as the Movies/Series loader reads them. */
object AppSettings {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val ADULT_KEYWORDS: Set<String> = PrivacyFilter.adultKeywords as Set<String>

    @JvmField
    val TOKEN_SEPARATOR = Regex("[^\\p{L}\\p{N}]+")
}
