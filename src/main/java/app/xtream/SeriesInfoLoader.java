/*
 * Loads a series' details and its seasons with their episode streams through get_series_info.
 * invokeSuspend requests the series by its encoded id and parses info into ContentDetails through
 * the client. It then walks the keys of the episodes object once, sorts them as season numbers,
 * maps each key through StreamLoader and filters the mapped values. A missing reply or a missing
 * episodes object still yields a SeriesInfo, with no seasons.
 */
package app.xtream;

import app.api.ApiRepository;
import app.api.ApiUrls;
import app.catalogue.StreamLoader;
import app.util.StringFormat;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import kotlin.sequences.SequencesKt;
import kotlin.ResultKt;
import kotlin.collections.EmptyList;
import coroutines.CoroutineBlock;
import app.core.IteratorSequence;
import app.core.SortedOrMappedSequence;
import app.core.ValueMapper;
import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.FilteringSequence;

/** get_series_info, with the episode streams built up front. */
public final class SeriesInfoLoader extends SuspendLambda implements CoroutineBlock {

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
            ResultKt.throwOnFailure(obj);
            JSONObject response = ApiRepository.getJson(this.client, ApiUrls.build(this.account,
                    StringFormat.concat("action=get_series_info&series_id=", URLEncoder.encode(this.seriesId, "UTF-8"))));
            EmptyList empty = EmptyList.INSTANCE;
            if (response == null) {
                // A failed request gives empty details and seasons rather than an exception.
                return new SeriesInfo(null, empty);
            }
            JSONObject infoObject = response.optJSONObject("info");
            ContentDetails details = infoObject != null ? ApiRepository.parseDetails(this.client, infoObject) : null;
            JSONObject episodesObject = response.optJSONObject("episodes");
            if (episodesObject == null) {
                return new SeriesInfo(details, empty);
            }
            // A JSON key iterator can be walked only once; the ConstrainedOnceSequence below makes
            // a second pass fail instead of yielding nothing.
            Iterator<String> keys = episodesObject.keys();
            // Season keys in numeric order, each turned into its season
            SortedOrMappedSequence sorted = new SortedOrMappedSequence(new ConstrainedOnceSequence(new IteratorSequence(2, keys)), new SortComparator(0), 1);
            SortedOrMappedSequence mapped = new SortedOrMappedSequence(sorted, new StreamLoader(episodesObject, client, account, seriesName), 2);
            ValueMapper filter = new ValueMapper(1);
            // With false as the flag, the filtering sequence keeps the elements for which filter
            // returns false. toList then runs the whole lazy chain, including the sort, exactly
            // once.
            List list = SequencesKt.toList(new FilteringSequence(mapped, false, filter));
            return new SeriesInfo(details, list);
        } catch (Throwable thrown) {
            // Any throwable, including the checked exception that URLEncoder.encode declares,
            // leaves unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
