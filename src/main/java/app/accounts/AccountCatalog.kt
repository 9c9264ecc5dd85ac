package app.accounts

import android.content.Context
import data.DbUtils

/** The app's languages under the names the account menu gives them (data.DbUtils holds them). */
object AccountCatalog {
    val accounts: List<String> get() = DbUtils.languages

    fun currentAccountKey(context: Context): String = DbUtils.current(context)

    fun accountSuffix(key: String): String = DbUtils.displayName(key)
}
