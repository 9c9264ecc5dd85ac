/*
 * Keeps a list of playlist accounts, and which one is active, in one SharedPreferences file: a
 * JSON array under "playlists" plus an "active_id" string. Nothing is cached, so each read parses
 * the JSON again through loadPlaylists, and activePlaylist, the many alias getters, removePlaylist
 * and applyTheme all build on it. Each write goes through savePlaylists, which rewrites the whole
 * array. Read notice ids for each account live under separate "notices_read_<id>" keys, and
 * applyTheme pushes the active account's colors into ThemeColors.
 */
package app.media

import android.content.Context
import android.content.SharedPreferences
import com.dorvivel.tv.data.backend.ProviderNotice
import com.dorvivel.tv.data.backend.ProviderProfile
import org.json.JSONArray
import org.json.JSONObject
import app.theme.ThemeColors
import java.util.UUID

/**
 * Construction runs the migration at once, so the first read already sees values in list form.
 */
class PlaylistSessionStore(context: Context) {

    /**
     * Uses the application context, so the store does not keep the passed context alive. The field
     * is exposed directly to Java callers.
     */
    @JvmField
    val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("apex.session", Context.MODE_PRIVATE)

    init {
        // Must run before any read; otherwise values stored under the single keys would not appear
        // in loadPlaylists.
        migrateLegacy()
    }

    fun loadPlaylists(): List<PlaylistProfile> {
        // A missing key gives an empty list rather than an error.
        val raw = prefs.getString("playlists", null) ?: return emptyList()
        // Malformed JSON is treated like a missing key, so callers never see a parse exception.
        val arr = runCatching { JSONArray(raw) }.getOrNull() ?: return emptyList()
        return (0 until arr.length()).mapNotNull { i ->
            val entry = arr.optJSONObject(i) ?: return@mapNotNull null
            // Entries that are not objects, or that have no non-blank server, are dropped, so the
            // result can be shorter than the stored array.
            val server = entry.optString("server").takeIf { it.isNotBlank() } ?: return@mapNotNull null
            // optString returns "" for missing keys, which takeIf turns into null. daysLeft equal
            // to Int.MIN_VALUE and expiry of 0 or less also read as null, matching what
            // savePlaylists writes for null. The colors map always holds all eight colorKeys, with
            // null for blank values.
            PlaylistProfile(
                id = entry.optString("id"),
                name = entry.optString("name"),
                server = server,
                username = entry.optString("username"),
                password = entry.optString("password"),
                code = entry.optString("code").takeIf { it.isNotBlank() },
                providerName = entry.optString("providerName").takeIf { it.isNotBlank() },
                providerLogo = entry.optString("providerLogo").takeIf { it.isNotBlank() },
                daysLeft = entry.optInt("daysLeft", Int.MIN_VALUE).takeIf { it != Int.MIN_VALUE },
                expiry = entry.optLong("expiry", 0L).takeIf { it > 0L },
                colors = colorKeys.associateWith { key ->
                    entry.optString(key).takeIf { it.isNotBlank() }
                },
                contacts = buildMap {
                    // Contact entries with blank values are skipped rather than stored as empty
                    // strings.
                    val contacts = entry.optJSONObject("contacts")
                    if (contacts != null) {
                        val keys = contacts.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            contacts.optString(key).takeIf { it.isNotBlank() }
                                ?.let { put(key, it) }
                        }
                    }
                },
                notices = ProviderNotice.listFrom(entry.optJSONArray("notices")),
                providerUpdatedAt = entry.optString("providerUpdatedAt").takeIf { it.isNotBlank() }
            )
        }
    }

    fun activePlaylist(): PlaylistProfile? {
        val list = loadPlaylists()
        val activeId = activeId()
        // Falls back to the first playlist when no id is stored or the stored id matches none; for
        // example, if the stored id is "x" and the list is [a, b], the result is a. It returns
        // null only for an empty list.
        return list.firstOrNull { it.id == activeId } ?: list.firstOrNull()
    }

    /**
     * The stored id may name a playlist that no longer exists; activePlaylist handles that case.
     */
    fun activeId(): String? = prefs.getString("active_id", null)

    /**
     * Java callers see this getter as activeProfile(); it recomputes activePlaylist on each
     * access.
     */
    @get:JvmName("activeProfile")
    val active: PlaylistProfile? get() = activePlaylist()

    /**
     * One of several aliases below; each reloads and reparses the preferences on every call.
     */
    fun getActive(): PlaylistProfile? = activePlaylist()

    fun getReadNoticeIds(playlistId: String): Set<Long> = readNoticeIds(playlistId)

    /** Adds [ids] to the notices read on the playlist. */
    fun markNoticesRead(playlistId: String, ids: Collection<Long>) {
        // Stores the union as a comma-separated list, so duplicates collapse; for example, stored
        // "3,5" plus ids [5, 7] becomes "3,5,7".
        prefs.edit().putString("notices_read_$playlistId", (readNoticeIds(playlistId) + ids).joinToString(",")).apply()
    }

    /** Makes the playlist [id] the active one. */
    fun setActive(id: String) = savePlaylists(loadPlaylists(), id)

    fun getActiveId(): String? = activeId()

    fun getActiveLogo(): String? = activeLogo()

    fun providers(): List<PlaylistProfile> = loadPlaylists()

    fun activeProvider(): PlaylistProfile? = activePlaylist()

    fun activeProviderId(): String? = activeId()

    /**
     * Null when there are no playlists.
     */
    fun activeServerUrl(): String? = activePlaylist()?.server

    fun saveProviders(playlists: List<PlaylistProfile>, activeId: String?) = savePlaylists(playlists, activeId)

    /** Every read goes to the preferences, so there is nothing cached to drop. */
    fun reload() {}

    /** إشعارات المورّد التي قرأها المستخدم - خاصة بكل حساب. */
    fun readNoticeIds(playlistId: String): Set<Long> =
        prefs.getString("notices_read_$playlistId", null)
            ?.split(',')
            ?.mapNotNull { it.trim().toLongOrNull() }
            ?.toSet()
            ?: emptySet()

    /**
     * يحذف الحساب المعطى وإشعاراته المقروءة؛ إن كان هو النشط يصبح أول حساب متبقٍّ نشطاً.
     */
    fun removePlaylist(id: String) {
        // Example: with [a, b, c] and a active, removing a makes b active; removing b keeps a
        // active. Removing the last playlist stores an empty list and clears active_id.
        val remaining = loadPlaylists().filterNot { it.id == id }
        val nextActive = if (activeId() == id) remaining.firstOrNull()?.id else activeId()
        savePlaylists(remaining, nextActive)
        // The read ids are removed in a second edit, after the list is saved.
        prefs.edit().remove("notices_read_$id").apply()
    }

    /**
     * يطبّق ألوان الحساب النشط على الواجهة، أو اللوحة الفاتحة الافتراضية
     * إن لم يكن فيه أي لون غير فارغ.
     */
    fun applyTheme() {
        val colors = activePlaylist()?.colors
        // Saved playlists always carry all color keys, often with null values. The check therefore
        // picks the dark branch only when at least one color is non-blank.
        if (colors != null && colors.values.any { !it.isNullOrBlank() }) {
            // Each unparsable or missing color falls back to a fixed value.
            val background = ThemeColors.parseColor(colors["c_background"]) ?: -16777216
            val surface = ThemeColors.parseColor(colors["c_surface"]) ?: -16051952
            val secondary = ThemeColors.parseColor(colors["c_secondary"]) ?: -15458789
            val primary = ThemeColors.parseColor(colors["c_primary"]) ?: -12612740
            val accent = ThemeColors.parseColor(colors["c_accent"]) ?: -8797757
            val text = ThemeColors.parseColor(colors["c_text"]) ?: -459525
            // Footer falls back to the resolved background, and the selected footer color to the
            // resolved primary. That is why these two lines come after those values.
            val footer = ThemeColors.parseColor(colors["c_footer"]) ?: background
            val footerSelected = ThemeColors.parseColor(colors["c_footer_selected"]) ?: primary

            ThemeColors.background = background
            ThemeColors.surface = surface
            ThemeColors.secondary = secondary
            // Both variants are mixed from text and secondary with ThemeColors.blend, at weights
            // 0.07 and 0.14.
            ThemeColors.secondaryLight = ThemeColors.blend(0.07f, text, secondary)
            ThemeColors.secondaryDark = ThemeColors.blend(0.14f, text, secondary)
            ThemeColors.primary = primary
            ThemeColors.accent = accent
            ThemeColors.text = text

            // يُشتق النص الباهت من لون النص والسطح فقط - لا من لون التمييز.
            ThemeColors.textMuted = ThemeColors.blend(0.62f, text, surface)
            ThemeColors.textDim = ThemeColors.blend(0.38f, text, surface)
            // footerText is only an input for footerDim below; it is not stored itself.
            val footerText = ThemeColors.readableOn(text, footer)
            ThemeColors.footer = footer
            ThemeColors.footerSelectedText = ThemeColors.readableOn(footerSelected, footer)
            // Reads footerSelectedText, so it must stay after the assignment on the previous line.
            ThemeColors.footerSelectedBg = ThemeColors.blend(0.24f, ThemeColors.footerSelectedText, footer)
            ThemeColors.footerDim = ThemeColors.blend(0.62f, footerText, footer)
            ThemeColors.themeDark = true
            // sync runs once every field is set. The return keeps the default palette below from
            // overwriting these values.
            ThemeColors.sync()
            return
        }

        // اللوحة الفاتحة الافتراضية عند غياب ألوان المورّد.
        ThemeColors.background = -857389
        // Fixed light palette, used when there is no active playlist or all of its colors are
        // blank.
        ThemeColors.surface = -264212
        ThemeColors.secondary = -1581370
        ThemeColors.secondaryLight = -2239817
        ThemeColors.secondaryDark = -2305090
        ThemeColors.primary = -14085117
        ThemeColors.accent = -14085117
        ThemeColors.text = -14085117
        ThemeColors.textMuted = -9083046
        ThemeColors.textDim = -6187382
        ThemeColors.footer = -264212
        ThemeColors.footerSelectedText = -14085117
        ThemeColors.footerSelectedBg = -1383207
        ThemeColors.footerDim = -9083046
        // Marks the palette as light before the same sync call the dark branch makes.
        ThemeColors.themeDark = false
        ThemeColors.sync()
    }

    /** شعار المورّد للحساب النشط، أو null إن كان فارغاً. */
    fun activeLogo(): String? =
        activePlaylist()?.providerLogo?.takeIf { it.isNotBlank() }

    /**
     * Replaces the whole stored array. Null optional fields are written as "", Int.MIN_VALUE or 0,
     * which loadPlaylists reads back as null. Colors go in as top-level keys beside the other
     * fields.
     */
    fun savePlaylists(
        playlists: List<PlaylistProfile>,
        activeId: String?
    ) {
        val arr = JSONArray()
        playlists.forEach { playlist ->
            arr.put(
                JSONObject()
                    .put("id", playlist.id)
                    .put("name", playlist.name)
                    .put("server", playlist.server)
                    .put("username", playlist.username)
                    .put("password", playlist.password)
                    .put("code", playlist.code ?: "")
                    .put("providerName", playlist.providerName ?: "")
                    .put("providerLogo", playlist.providerLogo ?: "")
                    .put("daysLeft", playlist.daysLeft ?: Int.MIN_VALUE)
                    .put("expiry", playlist.expiry ?: 0L)
                    .also { json ->
                        playlist.colors.forEach { (key, value) -> json.put(key, value ?: "") }
                    }
                    .put("contacts", JSONObject(playlist.contacts))
                    .put("notices", JSONArray().also { array ->
                        playlist.notices.forEach { array.put(it.toJson()) }
                    })
                    .put("providerUpdatedAt", playlist.providerUpdatedAt ?: "")
            )
        }
        // One editor writes the list and the active id together. A null activeId removes the key,
        // so activePlaylist then falls back to the first entry. apply updates the in-memory values
        // at once and writes to disk later.
        prefs.edit().putString("playlists", arr.toString()).also { editor ->
            if (activeId == null) editor.remove("active_id") else editor.putString("active_id", activeId)
        }.apply()
    }

    // ترحيل الحساب القديم المحفوظ بمفاتيح مفردة إلى قائمة الحسابات، ثم حذف
    // تلك المفاتيح بعد الحفظ.
    private fun migrateLegacy() {
        // Any stored "playlists" value, even an empty array, skips the migration, so it does its
        // work at most once.
        if (prefs.contains("playlists")) return
        // Without a non-blank server under the single key, there is nothing to move.
        val legacyServer = prefs.getString("server", null)?.takeIf { it.isNotBlank() } ?: return
        // The moved account gets a random UUID id. The missing-value conventions for daysLeft and
        // expiry are the same as in loadPlaylists.
        val profile = PlaylistProfile(
            id = UUID.randomUUID().toString(),
            name = prefs.getString("profile_name", "").orEmpty(),
            server = legacyServer,
            username = prefs.getString("username", null).orEmpty(),
            password = prefs.getString("password", "").orEmpty(),
            code = prefs.getString("provider_code", null),
            providerName = prefs.getString("provider_name", null),
            providerLogo = prefs.getString("provider_logo", null),
            daysLeft = prefs.getInt("days_left", Int.MIN_VALUE).takeIf { it != Int.MIN_VALUE },
            expiry = prefs.getLong("server_expiry", 0L).takeIf { it > 0L },
            colors = colorKeys.associateWith { prefs.getString(it, null) },
            contacts = emptyMap(),
            notices = emptyList(),
            providerUpdatedAt = null
        )
        // Saves the one-entry list and makes it active; only after that are the single keys
        // removed.
        savePlaylists(listOf(profile), profile.id)
        prefs.edit()
            .remove("server")
            .remove("username")
            .remove("password")
            .remove("profile_name")
            .remove("provider_code")
            .remove("provider_name")
            .remove("provider_logo")
            .remove("days_left")
            .remove("server_expiry")
            .apply()
    }

    /**
     * colorKeys sets the color keys read by loadPlaylists and migrateLegacy; applyProfile writes
     * the same eight keys by name. In applyProfile, a blank code keeps the current code, but a
     * blank name or logo becomes null instead of keeping the old value. Colors, contacts and
     * notices are replaced as a whole.
     */
    companion object {
        @JvmField
        val colorKeys = listOf(
            "c_primary", "c_secondary", "c_accent", "c_background",
            "c_surface", "c_footer", "c_footer_selected", "c_text"
        )

        /**
         * يدمج بيانات المورّد في نسخة من الحساب؛ المعرّف والاسم والخادم وبيانات
         * الدخول والانتهاء تبقى كما هي.
         */
        @JvmStatic
        fun applyProfile(
            current: PlaylistProfile,
            profile: ProviderProfile
        ): PlaylistProfile =
            current.copy(
                code = profile.code.takeIf { it.isNotBlank() } ?: current.code,
                providerName = profile.name.takeIf { it.isNotBlank() },
                providerLogo = profile.logo.takeIf { it.isNotBlank() },
                daysLeft = profile.daysLeft,
                colors = mapOf(
                    "c_primary" to profile.primaryColor,
                    "c_secondary" to profile.secondaryColor,
                    "c_accent" to profile.accentColor,
                    "c_background" to profile.backgroundColor,
                    "c_surface" to profile.surfaceColor,
                    "c_footer" to profile.footerColor,
                    "c_footer_selected" to profile.footerSelectedColor,
                    "c_text" to profile.textColor
                ),
                contacts = profile.contacts,
                notices = profile.notices,
                providerUpdatedAt = profile.updatedAt
            )
    }
}
