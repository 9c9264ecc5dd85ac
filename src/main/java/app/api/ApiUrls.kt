package app.api

import app.xtream.XtreamAccount
import util.UrlUtils
import java.net.URLEncoder

/** Builds the Xtream API address of an account. */
object ApiUrls {
    /** `<server>/player_api.php?username=…&password=…` followed by `&query` when [query] is not empty. */
    @JvmStatic
    fun build(account: XtreamAccount, query: String): String {
        val base = UrlUtils.normalize(account.serverUrl)
        val url = base + "/player_api.php?username=" + URLEncoder.encode(account.username, "UTF-8") +
            "&password=" + URLEncoder.encode(account.password, "UTF-8")
        return if (query.isEmpty()) url else "$url&$query"
    }
}
