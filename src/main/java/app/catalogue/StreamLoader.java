/*
 * A Function1 with two modes fixed by the constructor. In mode 0, invoke takes a SQLiteConnection,
 * runs the stored SQL with playlist id, type and a list of ids bound in order, and maps each row
 * of the result to a PlaylistItem. In mode 1, invoke takes a season key, reads that key's episode
 * array from the stored JSON object and builds a Season of episode items whose playback URLs come
 * from the stored account. The shared fields hold different data in each mode, so only the invoke
 * branch for the constructor's mode reads them correctly.
 */
package app.catalogue;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.ranges.RangesKt;


import app.api.ApiRepository;

import java.util.ArrayList;
import kotlin.collections.IntIterator;
import java.util.Iterator;
import java.util.List;

import app.model.MediaItem;
import app.model.MediaType;

import org.json.JSONArray;
import org.json.JSONObject;

import app.xtream.Season;
import util.UrlUtils;
import app.xtream.TextPatterns;
import app.xtream.XtreamAccount;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;

/**
 * Two modes chosen by the constructor. Kind 0 runs a bound query and maps each row to a
 * PlaylistItem. Kind 1 builds one Season from the episode arrays in a JSON object keyed by season.
 */
public final class StreamLoader implements Function1 {

    /**
     * 0 for the query mode, 1 for the JSON mode; every value other than 0 takes the JSON branch.
     */
    public final int kind;
    /**
     * Holds the SQL in mode 0 and the series name in mode 1.
     */
    public final String text;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * The SQL must have exactly 2 + ids.size() placeholders: playlist id, type, then one per id.
     */
    public StreamLoader(final String sql, final String playlistId, final String type, final List ids) {
        this.kind = 0;
        this.text = sql;
        this.primary = playlistId;
        this.secondary = type;
        this.tertiary = ids;
    }

    /**
     * The JSON object maps season keys to arrays of episode objects; the account supplies server,
     * user name and password for URLs.
     */
    public StreamLoader(final JSONObject episodesBySeason, final ApiRepository api,
                         final XtreamAccount account, final String seriesName) {
        this.kind = 1;
        this.primary = episodesBySeason;
        this.secondary = api;
        this.tertiary = account;
        this.text = seriesName;
    }

    @Override
    public final Object invoke(final Object v) {
        switch (this.kind) {
            case 0:
                // The argument type must fit the mode; a String in mode 0 or a connection in mode
                // 1 throws ClassCastException.
                return invoke((SQLiteConnection) v);

            default:
                return invoke((String) v);

        }

    }

        private List<PlaylistItem> invoke(final SQLiteConnection _connection) {
            SQLiteStatement _stmt = _connection.prepare(this.text);
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, (String) this.primary);
                _argIndex = 2;
                _stmt.bindText(_argIndex, (String) this.secondary);
                _argIndex = 3;
                // Ids fill placeholders from 3 onward in list order; with ids ["a", "b", "c"] they
                // take 3, 4 and 5, and an empty list binds only the first two.
                for (String _item : (List<String>) this.tertiary) {
                    _stmt.bindText(_argIndex, _item);
                    _argIndex++;
                }
                // Column positions are looked up by name once, before stepping; a result missing
                // any column throws here.
                final int _columnIndexOfPlaylistId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playlist_id");
                final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
                final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _columnIndexOfNameLower = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name_lower");
                final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
                final int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_name");
                final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
                final int _columnIndexOfRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rating");
                final int _columnIndexOfYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "year");
                final int _columnIndexOfReleaseDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "release_date");
                final int _columnIndexOfAddedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "added_at");
                final int _columnIndexOfContainer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "container");
                final List<PlaylistItem> _result = new ArrayList<PlaylistItem>();
                while (_stmt.step()) {
                    final String _tmpPlaylistId;
                    _tmpPlaylistId = _stmt.getText(_columnIndexOfPlaylistId);
                    final String _tmpType;
                    _tmpType = _stmt.getText(_columnIndexOfType);
                    final String _tmpId;
                    _tmpId = _stmt.getText(_columnIndexOfId);
                    final int _tmpPosition;
                    // The stored long is narrowed to int; values outside the int range wrap.
                    _tmpPosition = (int) (_stmt.getLong(_columnIndexOfPosition));
                    final String _tmpName;
                    _tmpName = _stmt.getText(_columnIndexOfName);
                    final String _tmpNameLower;
                    _tmpNameLower = _stmt.getText(_columnIndexOfNameLower);
                    final String _tmpCategoryId;
                    // Nullable columns are checked with isNull first so SQL NULL maps to Java
                    // null.
                    if (_stmt.isNull(_columnIndexOfCategoryId)) {
                        _tmpCategoryId = null;
                    } else {
                        _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
                    }
                    final String _tmpCategoryName;
                    if (_stmt.isNull(_columnIndexOfCategoryName)) {
                        _tmpCategoryName = null;
                    } else {
                        _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName);
                    }
                    final String _tmpImageUrl;
                    if (_stmt.isNull(_columnIndexOfImageUrl)) {
                        _tmpImageUrl = null;
                    } else {
                        _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
                    }
                    final String _tmpRating;
                    if (_stmt.isNull(_columnIndexOfRating)) {
                        _tmpRating = null;
                    } else {
                        _tmpRating = _stmt.getText(_columnIndexOfRating);
                    }
                    final String _tmpYear;
                    if (_stmt.isNull(_columnIndexOfYear)) {
                        _tmpYear = null;
                    } else {
                        _tmpYear = _stmt.getText(_columnIndexOfYear);
                    }
                    final String _tmpReleaseDate;
                    if (_stmt.isNull(_columnIndexOfReleaseDate)) {
                        _tmpReleaseDate = null;
                    } else {
                        _tmpReleaseDate = _stmt.getText(_columnIndexOfReleaseDate);
                    }
                    final Long _tmpAddedAt;
                    if (_stmt.isNull(_columnIndexOfAddedAt)) {
                        _tmpAddedAt = null;
                    } else {
                        // Boxed so a NULL added_at stays distinct from 0.
                        _tmpAddedAt = _stmt.getLong(_columnIndexOfAddedAt);
                    }
                    final String _tmpContainer;
                    _tmpContainer = _stmt.getText(_columnIndexOfContainer);
                    _result.add(new PlaylistItem(_tmpPlaylistId,_tmpType,_tmpId,_tmpPosition,_tmpName,_tmpNameLower,_tmpCategoryId,_tmpCategoryName,_tmpImageUrl,_tmpRating,_tmpYear,_tmpReleaseDate,_tmpAddedAt,_tmpContainer));
                }
                return _result;
            } finally {
                // Closes the statement even when binding, lookup or mapping throws.
                _stmt.close();
            }
        }
    

    
        private Season invoke(final String key) {
            // A missing key or a value that is not an array gives null, and the method returns
            // null.
            final JSONArray episodes = ((JSONObject) this.primary).optJSONArray(key);
            if (episodes != null) {
                ArrayList items = new ArrayList();
                // Visits indexes 0 to length − 1; entries that are not objects yield null from
                // optJSONObject and are skipped.
                Iterator iterator = RangesKt.until(0, episodes.length()).iterator();
                while (iterator.hasNext()) {
                    JSONObject episode = episodes.optJSONObject(((IntIterator) iterator).nextInt());
                    MediaItem item = episode != null ? toEpisode(episode) : null;
                    // Entries without an id are dropped, so only usable episodes reach the Season.
                    if (item != null) {
                        items.add(item);
                    }
                }
                // A season whose entries were all skipped returns null instead of an empty Season.
                if (!items.isEmpty()) {
                    return new Season(key, items);
                }
                return null;
            }
            
            return null;
        }

        /**
         * Builds the item for one episode entry, or null when the entry has no id.
         */
        private MediaItem toEpisode(final JSONObject episode) {
            // A missing or blank id excludes the episode; the empty default makes a missing key
            // count as blank.
            final String id = episode.optString("id", "");
            if (StringsKt.isBlank(id)) {
                return null;
            }
            final JSONObject info = episode.optJSONObject("info");
            final int episodeNum = episode.optInt("episode_num", 0);
            // A blank or missing extension falls back to mp4 for the URL.
            String extension = episode.optString("container_extension", "");
            if (StringsKt.isBlank(extension)) {
                extension = "mp4";
            }
            final String name = cleanTitle(episode.optString("title"));
            final XtreamAccount account = (XtreamAccount) this.tertiary;
            // Example: id 77 with no extension gives the normalized server URL followed by
            // /series/, user name, password and 77.mp4.
            final String url = UrlUtils.normalize(account.serverUrl) + "/series/" + account.username + "/" + account.password + "/" + id + "." + extension;
            final String image = infoValue(info, "movie_image");
            final String plot = infoValue(info, "plot");
            // episode_num of 0, negative or missing leaves the number null.
            final Integer number = episodeNum > 0 ? Integer.valueOf(episodeNum) : null;
            String releaseDate = null;
            // The first key among air_date, releasedate and release_date that yields a non-null
            // value wins; later keys are not read.
            final Iterator dateKeys = CollectionsKt.listOf(new String[]{"air_date", "releasedate", "release_date"}).iterator();
            while (releaseDate == null && dateKeys.hasNext()) {
                releaseDate = infoValue(info, (String) dateKeys.next());
            }
            // duration_secs is used only when duration yields null.
            String duration = infoValue(info, "duration");
            if (duration == null) {
                duration = infoValue(info, "duration_secs");
            }
            // 8624 marks the arguments passed as null as left at their defaults
            return new MediaItem(id, name, url, MediaType.SERIES, null, null, image, null, null, releaseDate, duration, plot, number, null, 8624);
        }

        /**
         * Trims the title, drops a leading series name and strips the title patterns until nothing changes.
         */
        private String cleanTitle(final String raw) {
            // A null title becomes the empty string, which returns early.
            String title = raw != null ? StringsKt.trim(raw).toString() : null;
            if (title == null) {
                title = "";
            }
            if (title.length() == 0) {
                return "";
            }
            final String seriesName = this.text;
            // The series name is removed only as a case-insensitive prefix, and only when it is
            // not blank; example: series Dark and title "dark: Pilot" keep ": Pilot" before the
            // patterns run.
            if (seriesName != null && !StringsKt.isBlank(seriesName) && StringsKt.startsWith(title, seriesName, true)) {
                title = StringsKt.trim(title.substring(seriesName.length())).toString();
            }
            String stripped;
            // Applies both patterns repeatedly until a pass changes nothing or leaves an empty
            // string; an empty result breaks the loop and the method returns the empty string.
            while (true) {
                final String pass = TextPatterns.leadingSeparator.toPattern().matcher(title).replaceAll("");
                stripped = TextPatterns.empty.toPattern().matcher(pass).replaceAll("");
                if (stripped.equals(title) || stripped.length() <= 0) {
                    break;
                }
                title = stripped;
            }
            final String cleaned = StringsKt.trim(stripped).toString();
            return cleaned.length() > 0 ? cleaned : "";
        }

        /**
         * Null info gives null; otherwise optString returns an empty string for a missing key,
         * which is passed through ApiRepository.blankToNull.
         */
        private static String infoValue(final JSONObject info, final String key) {
            if (info == null) {
                return null;
            }
            final String value = info.optString(key);
            return value != null ? ApiRepository.blankToNull(value) : null;
        }
    
}
