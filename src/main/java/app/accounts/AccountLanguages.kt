package app.accounts

import android.content.Context
import data.AppLanguages

/** The app's languages as the account menu reads them (data.AppLanguages holds them). */
object AccountLanguages {
    val languages: List<String> get() = AppLanguages.languages

    fun currentLanguage(context: Context): String = AppLanguages.current(context)

    fun displayName(key: String): String = AppLanguages.displayName(key)
}
