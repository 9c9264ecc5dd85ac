package app.media;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.items.ItemCollector;
import app.items.PlayerFragment;
import app.theme.ThemeColors;

import com.dorvivel.tv.model.ContentItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import runtime.Intrinsics;

/**
 * The only state is kind; instances also serve as locks.
 */
public final class CodecHelper {
    public final int kind;

    public CodecHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Does nothing for items that are not playable. The arguments go into a static field before
     * the transaction commits, because PlayerFragment is created without arguments. The fragment
     * is pushed on the back stack under "player".
     */
    public static void showPlayer(Fragment from, ContentItem item, List groups, ContentItem episode) {
        Intrinsics.e(from, "from");
        Intrinsics.e(item, "item");
        Intrinsics.e(groups, "groups");
        if (!item.isPlayable()) {
            return;
        }
        ThemeColors.pendingRequest = new ItemCollector(item, groups, episode);
        from.requireActivity().getSupportFragmentManager().beginTransaction()
                .setReorderingAllowed(true)
                .add(2131362273, new PlayerFragment())
                .addToBackStack("player")
                .commitAllowingStateLoss();
    }

    /**
     * Expands each run into count references to the same values array; runs (2, A) and (1, B) give
     * [A, A, B]. A count of zero contributes nothing.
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

    public ProgressStore getInstance(Context context) {
        Intrinsics.e(context, "context");
        // Double-checked initialisation. The volatile field is read again under the lock, so
        // callers that race past the first check on this helper build only one store.
        ProgressStore progressStore = ProgressStore.instance;
        if (progressStore == null) {
            synchronized (this) {
                progressStore = ProgressStore.instance;
                if (progressStore == null) {
                    progressStore = new ProgressStore(context);
                    ProgressStore.instance = progressStore;
                }
            }
        }
        return progressStore;
    }
}
