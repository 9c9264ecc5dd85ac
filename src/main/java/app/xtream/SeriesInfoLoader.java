package app.xtream;

import app.api.ApiRepository;
import app.api.ApiUrls;
import app.catalogue.StreamLoader;
import app.util.StringFormat;
import kotlin.coroutines.Continuation;
import G2.i_2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/** get_series_info, with the episode streams built up front. */
public final class SeriesInfoLoader extends i_2 implements N2.p_2 {

    public final String seriesId;
    public final ApiRepository client;
    public final XtreamAccount account;
    public final String seriesName;

    public SeriesInfoLoader(final String seriesId, final ApiRepository client, final XtreamAccount account, String seriesName, Continuation completion) {
        super(2, completion);

        this.seriesId = seriesId;
        this.client = client;
        this.account = account;
        this.seriesName = seriesName;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SeriesInfoLoader(this.seriesId, this.client, this.account, this.seriesName, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SeriesInfoLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            q3.d_2.U(obj);
            // The id is URL-encoded, so characters such as & cannot change the query.
            JSONObject response = ApiRepository.getJson(this.client, ApiUrls.build(this.account,
                    StringFormat.concat("action=get_series_info&series_id=", URLEncoder.encode(this.seriesId, "UTF-8"))));
            B2.t_2 empty = B2.t_2.j_2;
            if (response == null) {
                // Never null. No reply gives no details and no seasons, unlike VodInfoLoader,
                // which returns null.
                return new SeriesInfo(null, empty);
            }
            JSONObject infoObject = response.optJSONObject("info");
            ContentDetails details = infoObject != null ? ApiRepository.parseDetails(this.client, infoObject) : null;
            JSONObject episodesObject = response.optJSONObject("episodes");
            if (episodesObject == null) {
                // Details are kept even when the episodes object is missing.
                return new SeriesInfo(details, empty);
            }
            Iterator<String> keys = episodesObject.keys();
            // Season keys in numeric order, each turned into its season
            V2.e_2 sorted = new V2.e_2(new V2.a_2(new B2.r_2(2, keys)), new SortComparator(0), 1);
            V2.e_2 mapped = new V2.e_2(sorted, new StreamLoader(episodesObject, client, account, seriesName), 2);
            V2.k_2 filter = new V2.k_2(1);
            List list = V2.i_2.Y(new V2.d_2(mapped, false, filter));
            return new SeriesInfo(details, list);
        } catch (Throwable thrown) {
            // Rethrown unchanged, including the checked exception that URLEncoder.encode declares.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
