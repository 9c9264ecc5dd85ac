package app.media

import com.dorvivel.tv.data.backend.ProviderNotice

/** One saved playlist (provider account) and the provider's branding, as [PlaylistSessionStore] keeps it. */
data class PlaylistProfile(
    @JvmField val id: String,
    @JvmField val name: String,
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

    /** The account tab's header and the playlists screen: the name, the provider, days left, "user @ host". */
    val title: String get() = name
    fun getName(): String = name
    val subtitle: String? get() = providerName
    fun count(): Int? = daysLeft
    val count: Int? get() = daysLeft
    @JvmField val description: String = "$username @ ${server.substringAfter("://").substringBefore('/')}"

    /** The provider's contacts (key → value), shown as QR codes. */
    val channels: Map<String, String> get() = contacts
    val options: Map<String, String> get() = contacts
}
