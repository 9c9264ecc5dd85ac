package com.dorvivel.tv.data.backend

import org.json.JSONArray
import org.json.JSONObject

// The call forms ProviderProfile.kt and ProviderNotice.kt use for the statics of ProviderJsonValues.

internal fun JSONObject.text(key: String): String = ProviderJsonValues.text(this, key)

internal fun strings(array: JSONArray?): List<String> = ProviderJsonValues.strings(array)
