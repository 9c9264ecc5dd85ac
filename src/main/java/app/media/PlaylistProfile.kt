package app.media

import com.dorvivel.tv.data.backend.ProviderNotice

/** One saved playlist (provider account) and the provider's branding, as [PlaylistSessionStore] keeps it. */
data class PlaylistProfile(
    val id: String,
    val name: String,
    val server: String,
    val username: String,
    val password: String,
    val code: String?,
    val providerName: String?,
    val providerLogo: String?,
    val daysLeft: Int?,
    val expiry: Long?,
    val colors: Map<String, String?>,
    val contacts: Map<String, String>,
    val notices: List<ProviderNotice>,
    val providerUpdatedAt: String?,
) {
    /** The server address in use; the status check moves it to another of the provider's hosts. */
    val serverUrl: String get() = server
    val resolvedUrl: String get() = server
    val expDate: Long? get() = expiry
}
