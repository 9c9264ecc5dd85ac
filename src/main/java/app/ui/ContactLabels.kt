@file:JvmName("ContactLabels")

package app.ui

/** A contact key as a label: "whatsapp" → "Whatsapp", "support_email" → "Support email". */
fun contactLabel(key: String): String = key.replace('_', ' ').trim().replaceFirstChar { it.uppercaseChar() }
