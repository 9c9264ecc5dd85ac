@file:JvmName("ContactLabels")

package android.support.v4.media.session

/** A contact key as a label: "whatsapp" → "Whatsapp", "support_email" → "Support email". */
fun v(key: String): String = key.replace('_', ' ').trim().replaceFirstChar { it.uppercaseChar() }
