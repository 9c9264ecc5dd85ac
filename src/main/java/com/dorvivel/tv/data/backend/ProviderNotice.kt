/*
 * Holds one provider notice and builds validated notice lists from a JSON array, with toJson
 * writing a single notice back out. listFrom skips entries that are not objects or have neither
 * title nor body, narrows the action to "link", "contacts" or "none", and keeps a link only when
 * the action is "link".
 */
package com.dorvivel.tv.data.backend

import org.json.JSONArray
import org.json.JSONObject

data class ProviderNotice(
    val id: Long,
    val title: String,
    val body: String,
    val action: String,
    val link: String,
    val createdAt: String?,
) {
    fun toJson(): JSONObject =
        JSONObject()
            .put("id", id)
            .put("title", title)
            .put("body", body)
            .put("action", action)
            .put("link", link)
            .put("created_at", createdAt.orEmpty())

    companion object {
        fun listFrom(array: JSONArray?): List<ProviderNotice> {
            if (array == null) return emptyList()
            val result = mutableListOf<ProviderNotice>()
            for (i in 0 until array.length()) {
                val obj = array.optJSONObject(i) ?: continue
                val body = obj.text("body")
                val title = obj.text("title")
                if (body.isEmpty() && title.isEmpty()) continue
                val link = obj.text("link")
                val actionRaw = obj.text("action").lowercase()
                val action0 = if (actionRaw in setOf("link", "contacts")) actionRaw else "none"
                // For example, "LINK" with an empty link becomes "none", so a kept "link" action
                // always carries a non-empty link.
                val action = if (action0 == "link" && link.isEmpty()) "none" else action0
                // A missing id defaults to 0, so several notices may share that id.
                result.add(
                    ProviderNotice(
                        id = obj.optLong("id", 0),
                        title = title,
                        body = body,
                        action = action,
                        link = if (action == "link") link else "",
                        createdAt = obj.text("created_at").takeIf { it.isNotEmpty() },
                    ),
                )
            }
            return result
        }
    }
}
