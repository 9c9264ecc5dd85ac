/*
 * Fetches one category list from an Xtream server and turns it into Category objects tagged with
 * the loader's media type. invokeSuspend builds the action query from categoryType and reads the
 * JSON reply through the shared client. It takes the array under categories, or else under items,
 * and keeps each entry that has a non-blank id. A missing reply or array yields an empty list
 * instead of an error.
 */
package app.xtream;

import app.api.ApiRepository;
import app.api.ApiUrls;
import app.model.Category;
import app.model.MediaType;
import app.util.StringFormat;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

import java.util.ArrayList;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.ResultKt;
import kotlin.collections.EmptyList;
import coroutines.CoroutineBlock;

/** Loads the categories of one content type; an empty list when the server gives none. */
public final class CategoryLoader extends SuspendLambda implements CoroutineBlock {

    public final ApiRepository client;
    public final XtreamAccount account;
    public final MediaType mediaType;
    public final String categoryType;

    /**
     * Note the argument order: categoryType comes before mediaType, the reverse of the field
     * order.
     */
    public CategoryLoader(final ApiRepository client, final XtreamAccount account, String categoryType, MediaType mediaType, Continuation completion) {
        super(2, completion);
        this.client = client;
        this.account = account;
        this.mediaType = mediaType;
        this.categoryType = categoryType;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CategoryLoader(client, account, categoryType, this.mediaType, completion);

    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CategoryLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String query = StringFormat.finish(new StringBuilder("action=get_"), categoryType, "_categories");
        JSONObject response = ApiRepository.getJson(this.client, ApiUrls.build(this.account, query));
        // A failed request is not an error here; callers simply see no categories.
        if (response == null) {
            return EmptyList.INSTANCE;
        }
        JSONArray entries = response.optJSONArray("categories");
        if (entries == null) {
            entries = response.optJSONArray("items");
            if (entries == null) {
                return EmptyList.INSTANCE;
            }
        }
        // until excludes the end, so indices run from 0 to length-1, and an empty array gives an
        // empty list.
        IntRange indices = kotlin.ranges.RangesKt.until(0, entries.length());
        ArrayList categories = new ArrayList();
        Iterator iterator = indices.iterator();
        while (iterator.hasNext()) {
            // optJSONObject yields null for entries that are not objects, and those entries are
            // skipped.
            JSONObject item = entries.optJSONObject(((IntIterator) iterator).nextInt());
            Category category = null;
            if (item != null) {
                String categoryId = item.optString("category_id", "");
                Intrinsics.checkNotNull(categoryId);
                // A blank or missing category_id drops the entry even when it has a name.
                String idOrNull = StringsKt.isBlank(categoryId) ? null : categoryId;
                if (idOrNull != null) {
                    String name = item.optString("category_name", "");
                    Intrinsics.checkNotNullExpressionValue(name, "optString(...)");
                    // Names are normalized: no-break spaces become spaces, whitespace runs
                    // collapse to one space, and the ends are trimmed. So a leading no-break
                    // space, then "Sports", two tabs, "HD" and a trailing space become "Sports
                    // HD".
                    String normalized = name.replace('\u00a0', ' ');
                    Pattern pattern = Pattern.compile("\\s+");
                    Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                    category = new Category(idOrNull, StringsKt.trim(pattern.matcher(normalized).replaceAll(" ")).toString(), mediaType);
                }
            }
            if (category != null) {
                categories.add(category);
            }
        }
        // The list keeps the server's array order, minus the skipped entries.
        return categories;
    }
}
