/*
 * Parses a provider's branding, hosts, status, contacts and notices from a JSON response into one
 * profile. fromJson picks the object to read from, keeps colours only when they match a hex
 * pattern, and passes the notices array to ProviderNotice.listFrom. orderedHosts merges hostUrl
 * and hosts into one list, and isActive checks the status.
 */
package com.dorvivel.tv.data.backend

import org.json.JSONObject
import java.util.regex.Pattern

data class ProviderProfile(
    val name: String,
    val logo: String,
    val code: String,
    val hostUrl: String,
    val hosts: List<String>,
    val primaryColor: String?,
    val secondaryColor: String?,
    val accentColor: String?,
    val backgroundColor: String?,
    val surfaceColor: String?,
    val footerColor: String?,
    val footerSelectedColor: String?,
    val textColor: String?,
    val daysLeft: Int?,
    val status: String,
    val contacts: Map<String, String>,
    val notices: List<ProviderNotice>,
    val updatedAt: String?,
) {
    val orderedHosts: List<String>
        get() {
            val ordered = mutableListOf<String>()
            // hostUrl is placed first, so it wins over a matching entry in hosts. For example, "
            // A.com" followed by "a.com" keeps only "A.com", because entries are trimmed and
            // compared ignoring case.
            for (raw in (listOf(hostUrl) + hosts)) {
                val host = raw.trim()
                if (host.isEmpty()) continue
                if (ordered.any { it.equals(host, ignoreCase = true) }) continue
                ordered.add(host)
            }
            return ordered
        }

    val isActive: Boolean get() = status.equals("active", ignoreCase = true)

    companion object {
        fun fromJson(json: JSONObject): ProviderProfile {
            // A nested "provider" object is preferred over "data", and the top-level object is
            // read when neither is present.
            val source: JSONObject = json.optJSONObject("provider") ?: json.optJSONObject("data") ?: json
            // daysLeft accepts a number or a numeric string and truncates it, so "12.7" becomes
            // 12, while a missing or unparseable value gives null. An empty status becomes
            // "disabled".
            return ProviderProfile(
                name = source.text("provider_name"),
                logo = source.text("provider_logo"),
                code = source.text("provider_code"),
                hostUrl = source.text("host_url"),
                hosts = strings(source.optJSONArray("hosts")),
                primaryColor = source.color("primary_color"),
                secondaryColor = source.color("secondary_color"),
                accentColor = source.color("accent_color"),
                backgroundColor = source.color("background_color"),
                surfaceColor = source.color("surface_color"),
                footerColor = source.color("footer_color"),
                footerSelectedColor = source.color("footer_selected_color"),
                textColor = source.color("text_color"),
                daysLeft = source.opt("days_left")?.toString()?.trim()?.toDoubleOrNull()?.toInt(),
                status = source.text("status").lowercase().ifEmpty { "disabled" },
                contacts = contactsOf(source.optJSONObject("contacts")),
                notices = ProviderNotice.listFrom(source.optJSONArray("notices")),
                updatedAt = source.text("updated_at").takeIf { it.isNotEmpty() },
            )
        }

        private fun JSONObject.color(key: String): String? {
            val value = text(key)
            // Matches six or eight hex digits with an optional leading '#', such as "#1A2B3C" or
            // "FF1A2B3C". The value is returned as written, and anything else gives null.
            return if (Pattern.compile("^#?([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$").matcher(value).matches()) value else null
        }

        private fun contactsOf(obj: JSONObject?): Map<String, String> {
            if (obj == null) return emptyMap()
            // Keeps the keys in the order the JSON object yields them. Names are trimmed and
            // lowercased, so "Phone " and "phone" collide and the later one wins.
            val out = LinkedHashMap<String, String>()
            val keys = obj.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val name = key.trim().lowercase()
                val value = obj.text(key)
                if (name.isNotEmpty() && value.isNotEmpty()) out[name] = value
            }
            return out
        }
    }
}
