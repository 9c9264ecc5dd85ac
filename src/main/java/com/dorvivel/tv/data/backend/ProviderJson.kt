package com.dorvivel.tv.data.backend

import org.json.JSONArray
import org.json.JSONObject

// The call forms ProviderProfile.kt and ProviderNotice.kt use for the statics of ProviderProfileKt.

internal fun JSONObject.text(key: String): String = ProviderProfileKt.text(this, key)

internal fun strings(array: JSONArray?): List<String> = ProviderProfileKt.strings(array)
