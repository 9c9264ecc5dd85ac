/*
 * Gathers unrelated helpers. The static ones launch the player screen, convert bytes and strings
 * to okio ByteStrings (hex, Base64, UTF-8), filter HTTP headers and encode protocol lists, create
 * media codecs, and decide fallback and retry for media3 load errors. The instance methods read
 * `kind`, which controls whether the profile-installer log calls print anything. Two pieces of
 * shared static state are involved: `showPlayer` writes `ThemeColors.pendingRequest` before it
 * commits the fragment transaction, and `getInstance` lazily fills the process-wide
 * `ProgressStore.instance`.
 */
package app.media;

import nav.NavHelper;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.Uri;
import android.os.Trace;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.Loader;

import app.model.MediaItem;

import app.items.PlayerRequest;
import app.items.PlayerFragment;

import kotlin.jvm.internal.Intrinsics;

import app.theme.ThemeColors;

import fragment.TransactionRecord;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Pair;

import okhttp3.Protocol;

import okio.Buffer;
import okio.ByteString;

public final class CodecHelper {
    /**
     * Read only by logDiagnostics and logResult, which stay silent when it is 6. ProgressStore
     * builds its helper with 0 and PrivacyFilter builds its helper with 1, so both of those log.
     */
    public final int kind;

    public CodecHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Items that are not playable return before any state changes. The request goes through the
     * static ThemeColors.pendingRequest because the new PlayerFragment is built with no arguments.
     * That field must therefore be set before the transaction is committed, and each call
     * overwrites the previous request. `parent` is not null-checked and may be null.
     */
    public static void showPlayer(Fragment from, MediaItem item, List groups, MediaItem parent) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(groups, "groups");
        if (!item.isPlayable()) {
            return;
        }
        ThemeColors.pendingRequest = new PlayerRequest(item, groups, parent);
        FragmentManager manager = NavHelper.fragmentManagerOf(from);
        TransactionRecord transaction = new TransactionRecord(manager);
        transaction.reorderingAllowed = true;
        transaction.addOperation(2131362273, new PlayerFragment(), null, 1);
        // The back-stack entry named "player" lets back navigation pop the player and return to
        // `from`'s screen.
        transaction.addToBackStack("player");
        transaction.commitInternal(true);
    }

    /**
     * Expands run-length pairs of (count, array) into a flat array. Each array is added by
     * reference `count` times, not copied. For example, (2,[1]) and (1,[5,6]) give
     * [[1],[1],[5,6]]. A count of 0 adds nothing, and a negative count throws
     * IllegalArgumentException from the ArrayList constructor.
     */
    public static final int[][] flattenPairs(CodecHelper codecHelper, Pair<Integer, int[]>... runs) {
        ArrayList arrayList = new ArrayList();
        for (Pair<Integer, int[]> run : runs) {
            int count = run.getFirst();
            int[] values = run.getSecond();
            ArrayList repeated = new ArrayList(count);
            for (int i = 0; i < count; i++) {
                repeated.add(values);
            }
            arrayList.addAll(repeated);
        }
        return (int[][]) arrayList.toArray(new int[0][]);
    }

    /**
     * Calling equals on the literal means a missing property gives false rather than throwing.
     */
    public static boolean isDalvik() {
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    /**
     * Returns false for the eight hop-by-hop header names, compared case-insensitively, and true
     * for every other name. For example, "transfer-encoding" gives false and "Content-Type" gives
     * true. A null name gives true, since equalsIgnoreCase(null) is false.
     */
    public static boolean isEndToEnd(String name) {
        return !"Connection".equalsIgnoreCase(name) && !"Keep-Alive".equalsIgnoreCase(name)
                && !"Proxy-Authenticate".equalsIgnoreCase(name) && !"Proxy-Authorization".equalsIgnoreCase(name)
                && !"TE".equalsIgnoreCase(name) && !"Trailers".equalsIgnoreCase(name)
                && !"Transfer-Encoding".equalsIgnoreCase(name) && !"Upgrade".equalsIgnoreCase(name);
    }

    public static ByteString bytesToByteString(byte[] bytes) {
        ByteString empty = ByteString.EMPTY;
        int length = bytes.length;
        // copyOfRange takes a full copy, so later writes to the caller's array do not change the
        // returned ByteString.
        return new ByteString(Arrays.copyOfRange(bytes, 0, length));
    }

    // Binary search over newline-separated sorted entries; returns the entry matching the labels or null.
    public static final String binarySearch(byte[] table, byte[][] labels, int labelIndex) {
        // low and high are byte offsets into the table, not entry numbers. Every entry, including
        // the last, must be followed by a newline byte (10), because the scans below stop only at
        // a newline.
        int high = table.length;
        int low = 0;
        while (low < high) {
            int mid;
            // Steps mid back to the newline before it, or to -1 at the table start, so that start
            // lands on the first byte of the entry containing mid.
            for (mid = (low + high) / 2; mid > -1 && table[mid] != 10; mid--) {
            }
            int start = mid + 1;
            int offset = 1;
            int end;
            // Finds the newline that ends this entry; because offset starts at 1, an entry is
            // assumed to have at least one byte.
            while (true) {
                end = start + offset;
                if (table[end] == 10) {
                    break;
                }
                offset++;
            }
            int entryLength = end - start;
            // Compares the labels from labelIndex onward, joined by '.', against the entry one
            // byte at a time. For labels ["b","c"], the query text is "b.c".
            int currentLabel = labelIndex;
            boolean expectDot = false;
            int labelByte = 0;
            int entryByte = 0;
            int compare;
            while (true) {
                int expected;
                // Emits the dot (46) between two labels. labelByte was set to -1 so that the
                // shared increment after this comparison brings it back to 0 for the next label.
                if (expectDot) {
                    expected = 46;
                    expectDot = false;
                } else {
                    byte labelValue = labels[currentLabel][labelByte];
                    expected = labelValue & 0xff;
                }
                byte entryValue = table[start + entryByte];
                // Uses unsigned byte difference. A positive value means the query sorts after this
                // entry, so the search moves right; a negative value means the search moves left.
                compare = expected - (entryValue & 0xff);
                if (compare != 0) {
                    break;
                }
                entryByte++;
                labelByte++;
                if (entryByte == entryLength) {
                    break;
                }
                if (labels[currentLabel].length != labelByte) {
                    continue;
                }
                if (currentLabel == labels.length - 1) {
                    break;
                }
                currentLabel++;
                expectDot = true;
                labelByte = -1;
            }
            // On an equal prefix, the remaining lengths decide the result. More query bytes left
            // means the search moves right, fewer means it falls through to high = mid, and equal
            // means a match. For example, with query "b.c" and entry "b", one label byte is left
            // against zero entry bytes, so the search moves right. The entry "b.c" leaves 0
            // against 0 and is returned.
            if (compare >= 0) {
                if (compare > 0) {
                    low = end + 1;
                    continue;
                }
                int entryRemaining = entryLength - entryByte;
                int labelRemaining = labels[currentLabel].length - labelByte;
                int labelCount = labels.length;
                for (int next = currentLabel + 1; next < labelCount; next++) {
                    labelRemaining += labels[next].length;
                }
                if (labelRemaining >= entryRemaining) {
                    if (labelRemaining <= entryRemaining) {
                        Charset charset = StandardCharsets.UTF_8;
                        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
                        return new String(table, start, entryLength, charset);
                    }
                    low = end + 1;
                    continue;
                }
            }
            high = mid;
        }
        return null;
    }

    /**
     * Each pair of characters becomes one byte as high nibble times 16 plus low nibble, read
     * case-insensitively by Character.digit. For example, "4f" gives 4<<4 + 15 = 79. An odd length
     * throws before any decoding.
     */
    public static ByteString decodeHex(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Unexpected hex string: ".concat(hex).toString());
        }
        int length = hex.length() / 2;
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16) << 4;
            result[i] = (byte) (Character.digit(hex.charAt((i * 2) + 1), 16) + high);
        }
        return new ByteString(result);
    }

    // Decodes standard or URL-safe Base64, ignoring whitespace; returns null on invalid input.
    public static ByteString decodeBase64(String base64) {
        Intrinsics.checkNotNullParameter(base64, "<this>");
        int length = base64.length();
        // Strips trailing '=' padding and whitespace, so that only real symbols are counted when
        // working out the remainder below.
        while (length > 0) {
            char last = base64.charAt(length - 1);
            if (last != '=' && last != '\n' && last != '\r' && last != ' ' && last != '\t') {
                break;
            }
            length--;
        }
        // Gives an upper bound on output size, computed in long to avoid overflow on very long
        // input. For example, "TWE=" trims to 3 symbols, so the capacity is 3*6/8 = 2.
        int capacity = (int) ((length * 6L) / 8L);
        byte[] out = new byte[capacity];
        int bits = 0;
        int count = 0;
        int pos = 0;
        for (int index = 0; index < length; index++) {
            char ch = base64.charAt(index);
            // Maps each symbol to its 6-bit value. A–Z give 0–25, a–z give 26–51 (ch−'G'), and 0–9
            // give 52–61 (ch+4). '+' or '-' gives 62 ('>'), and '/' or '_' gives 63 ('?').
            // Whitespace inside the text is skipped without being counted, and any other character
            // gives null.
            if ('A' <= ch && ch < '[') {
                ch = (char) (ch - 'A');
            } else {
                char c = 'a';
                if (c <= ch && ch < '{') {
                    ch = (char) (ch - 'G');
                } else {
                    c = '0';
                    if (c <= ch && ch < ':') {
                        ch = (char) (ch + 4);
                    } else if (ch == '+' || ch == '-') {
                        ch = '>';
                    } else if (ch != '/' && ch != '_') {
                        if (ch == '\n' || ch == '\r' || ch == ' ' || ch == '\t') {
                            continue;
                        }
                        return null;
                    } else {
                        ch = '?';
                    }
                }
            }
            bits = (bits << 6) | ch;
            count++;
            // Every fourth symbol completes 24 bits, which are written as three bytes. bits is
            // never masked, because the byte casts keep only the low 8 bits of each shift.
            if (count % 4 == 0) {
                int second = pos + 1;
                out[pos] = (byte) (bits >> 16);
                int third = second + 1;
                out[second] = (byte) (bits >> 8);
                pos = third + 1;
                out[third] = (byte) bits;
            }
        }
        // One leftover symbol carries 6 bits, which cannot form a byte, so that case returns null.
        // Two leftover symbols (12 bits) give one byte, and three (18 bits) give two. Tracing
        // "TWE": T=19, W=22 and E=4 pack to 79236. Shifting left by 6 gives 5071104, whose top two
        // bytes are 77 and 97, which is "Ma". An empty string ends with remainder 0 and gives an
        // empty ByteString.
        int remainder = count % 4;
        if (remainder != 1) {
            if (remainder == 2) {
                out[pos] = (byte) ((bits << 12) >> 16);
                pos++;
            } else if (remainder == 3) {
                int shifted = bits << 6;
                int second = pos + 1;
                out[pos] = (byte) (shifted >> 16);
                pos = second + 1;
                out[second] = (byte) (shifted >> 8);
            }
            // Capacity can overshoot when whitespace was skipped, so the array is trimmed to the
            // bytes actually written.
            if (pos != capacity) {
                out = Arrays.copyOf(out, pos);
                Intrinsics.checkNotNullExpressionValue(out, "copyOf(this, newSize)");
            }
            return new ByteString(out);
        }
        return null;
    }

    /**
     * Drops HTTP_1_0 and keeps the order of the remaining entries. Each protocol is then turned
     * into its okhttp identifier string through toString. Any element that is not a Protocol
     * throws ClassCastException.
     */
    public static ArrayList<String> protocolNames(List protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        ArrayList<Protocol> filtered = new ArrayList<>();
        Iterator iterator = protocols.iterator();
        while (iterator.hasNext()) {
            Object protocol = iterator.next();
            if ((Protocol) protocol != Protocol.HTTP_1_0) {
                filtered.add((Protocol) protocol);
            }
        }
        ArrayList<String> names = new ArrayList<>(filtered.size());
        for (Protocol protocol : filtered) {
            names.add(protocol.toString());
        }
        return names;
    }

    // Encodes the protocol names as length-prefixed strings.
    public static byte[] concatLengthPrefixed(List protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        Buffer buffer = new Buffer();
        for (String name : protocolNames(protocols)) {
            // Each name is written as one length byte followed by its UTF-8 bytes. For example,
            // [HTTP_2, HTTP_1_1] gives 2,"h2",8,"http/1.1". The protocol identifiers are ASCII, so
            // the character count equals the byte count.
            buffer.writeByte(name.length());
            buffer.writeUtf8(name);
        }
        return buffer.readByteArray();
    }

    public static MediaCodec createCodec(MediaCodecAdapter.Configuration codecConfig) throws IOException {
        String name = codecConfig.codecInfo.name;
        // The trace section covers only codec creation and is labelled with the codec name, so
        // each codec's creation time is separately visible in a system trace.
        Trace.beginSection("createCodec:" + name);
        MediaCodec codec = MediaCodec.createByCodecName(name);
        Trace.endSection();
        return codec;
    }

    public static ByteString encodeUtf8(String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        Charset charset = StandardCharsets.UTF_8;
        byte[] bytes = text.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        ByteString byteString = new ByteString(bytes);
        return byteString;
    }

    /**
     * Uses double-checked locking: the volatile field is read once without the lock, then checked
     * again under the class lock, so at most one store is ever built. Only the first caller's
     * context is used, and the store keeps its application context rather than the one passed in.
     */
    public ProgressStore getInstance(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ProgressStore progressStore = ProgressStore.instance;
        if (progressStore == null) {
            synchronized (ProgressStore.class) {
                progressStore = ProgressStore.instance;
                if (progressStore == null) {
                    progressStore = new ProgressStore(context);
                    ProgressStore.instance = progressStore;
                }
            }
        }
        return progressStore;
    }

    private final void clearState() {
    }

    private final void handleResult(int resultCode, Serializable diagnosticsEvent) {
    }

    public final int getCodecCount() {
        // Together with getCodecInfo, this lets callers walk the codecs; valid indexes run from 0
        // to getCodecCount() − 1.
        return MediaCodecList.getCodecCount();
    }

    public final boolean next() {
        return false;
    }

    public final Object parseResponse(Uri uri, InputStream dataSource) throws IOException {
        // Only the first line of the stream is read, and it is parsed as an xs:dateTime into epoch
        // milliseconds, which are returned boxed as a Long.
        return Util.parseXsDateTime(new BufferedReader(new InputStreamReader(dataSource)).readLine());
    }

    public final void logDiagnostics() {
        switch (this.kind) {
            case 6:
                break;
            default:
                Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
                break;
        }
    }

    public final boolean isSecurePlaybackSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        // True only for the "secure-playback" feature with "video/avc". The capabilities argument
        // plays no part in the answer.
        return "secure-playback".equals(feature) && "video/avc".equals(mimeType);
    }

    public final boolean supportsCodec(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return false;
    }

    public final boolean secureDecodersExplicit() {
        return false;
    }

    public final MediaCodecInfo getCodecInfo(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }

    /**
     * Turns the result code into its name. Codes with no branch here, such as 0 or 9, log an empty
     * message. Codes 6, 7 and 8 log at error level with diagnosticsEvent as the throwable, so for
     * those codes the event must be a Throwable or null.
     */
    public final void logResult(int resultCode, Serializable diagnosticsEvent) {
        switch (this.kind) {
            case 6:
                break;
            default:
                String name = "";
                if (resultCode == 1) {
                    name = "RESULT_INSTALL_SUCCESS";
                } else if (resultCode == 2) {
                    name = "RESULT_ALREADY_INSTALLED";
                } else if (resultCode == 3) {
                    name = "RESULT_UNSUPPORTED_ART_VERSION";
                } else if (resultCode == 4) {
                    name = "RESULT_NOT_WRITABLE";
                } else if (resultCode == 5) {
                    name = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                } else if (resultCode == 6) {
                    name = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                } else if (resultCode == 7) {
                    name = "RESULT_IO_EXCEPTION";
                } else if (resultCode == 8) {
                    name = "RESULT_PARSE_EXCEPTION";
                } else if (resultCode == 10) {
                    name = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                } else if (resultCode == 11) {
                    name = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                }
                if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
                    Log.d("ProfileInstaller", name);
                    break;
                }
                Log.e("ProfileInstaller", name, (Throwable) diagnosticsEvent);
                break;
        }
    }

    public final long getFirstSampleTime() {
        // Always throws NoSuchElementException, so it never returns a time.
        throw new NoSuchElementException();
    }

    public int mapCodecLevel(int type) {
        // Returns 6 for type 7 and 3 for every other type.
        return type == 7 ? 6 : 3;
    }

    public final long getLastSampleTime() {
        throw new NoSuchElementException();
    }

    public static LoadErrorHandlingPolicy.FallbackSelection selectFallback(LoadErrorHandlingPolicy.FallbackOptions fallbackOptions, LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
        // loadErrorInfo.exception must be an IOException or null for this cast.
        IOException exception = (IOException) loadErrorInfo.exception;
        if (!(exception instanceof HttpDataSource.InvalidResponseCodeException)) {
            return null;
        }
        int statusCode = ((HttpDataSource.InvalidResponseCodeException) exception).responseCode;
        // Only these HTTP status codes lead to a fallback; others, such as 401, return null.
        // Fallback type 1 is tried first and excluded for 300000 ms (5 minutes). Otherwise type 2
        // is excluded for 60000 ms (1 minute), and if neither is available the result is null.
        if (statusCode == 403 || statusCode == 404 || statusCode == 410 || statusCode == 416 || statusCode == 500 || statusCode == 503) {
            return fallbackOptions.isFallbackAvailable(1) ? new LoadErrorHandlingPolicy.FallbackSelection(1, 300000L) : fallbackOptions.isFallbackAvailable(2) ? new LoadErrorHandlingPolicy.FallbackSelection(2, 60000L) : null;
        }
        return null;
    }

    // Retry delay grows with the error count up to 5 s; non-retryable errors give the unset time.
    public static long retryDelayMs(LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
        Throwable error = (IOException) loadErrorInfo.exception;
        // Parser errors, missing files, refused cleartext and loader-internal errors skip the loop
        // and are never retried.
        if (!(error instanceof ParserException) && !(error instanceof FileNotFoundException) && !(error instanceof HttpDataSource.CleartextNotPermittedException) && !(error instanceof Loader.UnexpectedLoaderException)) {
            // Walks the cause chain. A DataSourceException with reason 2008 anywhere in the chain
            // makes the error non-retryable. Otherwise the delay is (errorCount − 1) seconds,
            // capped at 5 s: an errorCount of 1 gives 0 ms, 3 gives 2000 ms, and 7 gives 6000 ms
            // capped to 5000.
            while (true) {
                if (error == null) {
                    return Math.min((loadErrorInfo.errorCount - 1) * 1000, 5000);
                }
                if ((error instanceof DataSourceException) && ((DataSourceException) error).reason == 2008) {
                    break;
                }
                error = error.getCause();
            }
        }
        return -9223372036854775807L;
    }

    public final void release() {
    }
}
