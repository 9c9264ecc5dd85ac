/*
 * Keeps playback progress as one JSON array string under the key "progress" in the "apex.resume"
 * preferences. loadProgress parses that string again on every call, and getPositionMs scans the
 * freshly parsed list. getProgressMap caches a map of key to completed fraction until saveProgress
 * clears the cache. Both of those methods synchronize on the store, so a rebuild cannot interleave
 * with a save. The single shared instance is created through CodecHelper.getInstance.
 */
package app.media;

import kotlin.collections.EmptyList;

import app.util.UnitInterval;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Result.Failure;

import java.util.ArrayList;

import app.theme.ThemeColors;

import collections.ListBuilders;

import app.model.MediaItem;
import app.model.MediaType;

public final class ProgressStore {
    /**
     * This kind-0 helper provides the singleton factory getInstance, and `helper` refers to the
     * same object.
     */
    public static final CodecHelper Companion = new CodecHelper(0);
    public static final CodecHelper helper = Companion;
    public static volatile ProgressStore instance;
    public final SharedPreferences prefs;
    /**
     * Null until the first getProgressMap call, and reset to null by each save so that the next
     * read rebuilds the map from stored data.
     */
    public volatile HashMap progressMap;

    public ProgressStore(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("apex.resume", 0);
    }

    /**
     * Builds keys as the enum constant name, a colon and the id; for example, type X with id 42
     * gives "X:42".
     */
    public static String buildKey(String id, MediaType mediaType) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(mediaType, "type");
        return mediaType.name() + ":" + id;
    }

    /**
     * Returns an empty list when nothing is stored or the stored text is not a JSON array. Entries
     * that are not objects, or whose type is not a MediaType name, are skipped one by one. Missing
     * strings read as "" and missing numbers read as 0. A blank image or parent becomes null
     * again, which reverses the "" that saveProgress writes for null.
     */
    public final List loadProgress() {
        String json = this.prefs.getString("progress", null);
        EmptyList empty = EmptyList.INSTANCE;
        if (json == null) {
            return empty;
        }
        Object parsed;
        try {
            parsed = new JSONArray(json);
        } catch (Throwable th) {
            parsed = ThemeColors.createFailure(th);
        }
        JSONArray jSONArray = (JSONArray) (parsed instanceof Failure ? null : parsed);
        if (jSONArray == null) {
            return empty;
        }
        ArrayList progressList = ListBuilders.newList();
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject entry = jSONArray.optJSONObject(i);
            if (entry != null) {
                Object typeResult;
                try {
                    String type = entry.optString("type");
                    Intrinsics.checkNotNullExpressionValue(type, "optString(...)");
                    typeResult = MediaType.valueOf(type);
                } catch (Throwable th) {
                    typeResult = ThemeColors.createFailure(th);
                }
                if (typeResult instanceof Failure) {
                    typeResult = null;
                }
                MediaType mediaType = (MediaType) typeResult;
                if (mediaType != null) {
                    String id = entry.optString("id");
                    Intrinsics.checkNotNullExpressionValue(id, "optString(...)");
                    String name = entry.optString("name");
                    Intrinsics.checkNotNullExpressionValue(name, "optString(...)");
                    String image = entry.optString("image");
                    Intrinsics.checkNotNull(image);
                    String imageUrl = !StringsKt.isBlank(image) ? image : null;
                    String url = entry.optString("url");
                    Intrinsics.checkNotNullExpressionValue(url, "optString(...)");
                    long positionMs = entry.optLong("pos");
                    long durationMs = entry.optLong("dur");
                    long updatedAt = entry.optLong("at");
                    String parent = entry.optString("parent");
                    Intrinsics.checkNotNull(parent);
                    String parentId = !StringsKt.isBlank(parent) ? parent : null;
                    progressList.add(new PlaybackProgress(id, mediaType, name, imageUrl, url, positionMs, durationMs, updatedAt, parentId));
                }
            }
        }
        return ListBuilders.build(progressList);
    }

    public final synchronized Map getProgressMap() {
        HashMap map = this.progressMap;
        if (map != null) {
            return map;
        }
        HashMap result = new HashMap();
        for (PlaybackProgress playbackProgress : (List<PlaybackProgress>) loadProgress()) {
            long duration = playbackProgress.durationMs;
            // A non-positive duration gives 0. For example, 30000 ms of 120000 ms gives 0.25.
            // Entries whose fraction is 0 or less are left out of the map entirely.
            float fraction = duration > 0 ? UnitInterval.clamp((float) playbackProgress.positionMs / duration) : 0.0f;
            if (!(fraction <= 0.0f)) {
                String key = buildKey(playbackProgress.progressId, playbackProgress.mediaType);
                // The first entry in list order wins for each key. A parent key takes the fraction
                // of the first child found with progress, unless the parent already had its own
                // entry earlier in the list.
                if (result.get(key) == null) {
                    result.put(key, Float.valueOf(fraction));
                }
                String parentId = playbackProgress.parentId;
                if (parentId != null) {
                    if (StringsKt.isBlank(parentId)) {
                        parentId = null;
                    }
                    if (parentId != null) {
                        String parentKey = buildKey(parentId, playbackProgress.mediaType);
                        if (result.get(parentKey) == null) {
                            result.put(parentKey, Float.valueOf(fraction));
                        }
                    }
                }
            }
        }
        this.progressMap = result;
        return result;
    }

    /**
     * Ignores the cache and scans a freshly parsed list; the first entry with the same id and type
     * wins. Returns 0 when no entry matches, so playback starts from the beginning.
     */
    public final long getPositionMs(MediaItem mediaItem) {
        Object found;
        Intrinsics.checkNotNullParameter(mediaItem, "item");
        Iterator it = loadProgress().iterator();
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            PlaybackProgress candidate = (PlaybackProgress) found;
            if (Intrinsics.areEqual(candidate.progressId, mediaItem.id) && candidate.mediaType == mediaItem.type) {
                break;
            }
        }
        PlaybackProgress match = (PlaybackProgress) found;
        if (match != null) {
            return match.positionMs;
        }
        return 0L;
    }

    /**
     * The given list replaces everything stored before. The cache is cleared first, so the next
     * map read reflects this save. A null imageUrl or parentId is written as "", and a null name
     * removes the key, so it reads back as "". apply updates the in-memory preferences at once and
     * writes to disk later.
     */
    public final synchronized void saveProgress(List<PlaybackProgress> list) {
        try {
            this.progressMap = null;
            JSONArray jSONArray = new JSONArray();
            for (PlaybackProgress playbackProgress : list) {
                jSONArray.put(new JSONObject().put("id", playbackProgress.progressId).put("type", playbackProgress.mediaType.name()).put("name", playbackProgress.name).put("image", playbackProgress.imageUrl != null ? playbackProgress.imageUrl : "").put("url", playbackProgress.url).put("pos", playbackProgress.positionMs).put("dur", playbackProgress.durationMs).put("at", playbackProgress.updatedAt).put("parent", playbackProgress.parentId != null ? playbackProgress.parentId : ""));
            }
            SharedPreferences sharedPreferences = this.prefs;
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "prefs");
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("progress", jSONArray.toString());
            editor.apply();
        } catch (Throwable th) {
            // Any failure, including the checked JSONException from put, is rethrown unchanged and
            // is not wrapped.
            throw sneakyThrow(th);
        }
    }

    // Rethrows the checked JSON exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because the cast to T is erased, the original throwable propagates untouched; this
        // method never returns normally.
        throw (T) thrown;
    }
}
