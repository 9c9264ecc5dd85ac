package app.xtream

import app.api.ApiRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** get_vod_info for [vodId]: its details, or null. Runs [VodInfoLoader] off the main thread. */
@Suppress("UNCHECKED_CAST")
suspend fun loadVodInfo(vodId: String, api: ApiRepository, account: XtreamAccount): ContentDetails? =
    withContext(Dispatchers.IO, VodInfoLoader(vodId, api, account, null) as suspend CoroutineScope.() -> ContentDetails?)

/** get_series_info for [seriesId]: details and seasons. Runs [SeriesInfoLoader] off the main thread. */
@Suppress("UNCHECKED_CAST")
suspend fun loadSeriesInfo(seriesId: String, api: ApiRepository, account: XtreamAccount, seriesName: String?): SeriesInfo =
    withContext(Dispatchers.IO, SeriesInfoLoader(seriesId, api, account, seriesName, null) as suspend CoroutineScope.() -> SeriesInfo)
