/*
 * Resets local data when the dialog button is pressed. It clears the PlaylistSessionStore
 * preferences and writes a fixed set of values into ThemeColors' static fields. It then re-applies
 * the theme from a fresh store and, when the host activity is a StartupHost, restarts the main
 * content.
 */
package app.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import fragment.AppFragment;

import app.media.PlaylistSessionStore;
import app.tv.startup.StartupHost;
import app.theme.ThemeColors;

import com.dorvivel.tv.data.backend.MountainBackend;
import com.dorvivel.tv.ui.MainActivity;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

public final class ResetDataListener implements DialogInterface.OnClickListener {
    public final AccountFragment fragment;

    public ResetDataListener(AccountFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AppFragment fragment = this.fragment;
        Context context = fragment.requireContext();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(45L, unit);
        builder.readTimeout(45L, unit);
        builder.retryOnConnectionFailure(true);
        builder.build();
        new MountainBackend();
        SharedPreferences prefs = new PlaylistSessionStore(context).prefs;
        Intrinsics.checkNotNullExpressionValue(prefs, "prefs");
        SharedPreferences.Editor editor = prefs.edit();
        // clear() followed by apply() removes every key in the store's preferences.
        editor.clear();
        editor.apply();
        // Restore the default theme colors
        ThemeColors.surface = -857389;
        ThemeColors.cardBackground = -264212;
        ThemeColors.surfaceMuted = -1581370;
        ThemeColors.surfaceStrong = -2239817;
        ThemeColors.border = -2305090;
        ThemeColors.textPrimary = -14085117;
        ThemeColors.textStrong = -14085117;
        ThemeColors.accent = -14085117;
        ThemeColors.textSecondary = -9083046;
        ThemeColors.iconTint = -6187382;
        ThemeColors.panelBackground = -264212;
        ThemeColors.panelText = -14085117;
        ThemeColors.highlight = -1383207;
        ThemeColors.panelTextSecondary = -9083046;
        // darkTheme goes back to false together with the colour fields, before applyTheme runs.
        ThemeColors.darkTheme = false;
        // The store is empty now, so applyTheme gives every name of the palette the same light defaults.
        new PlaylistSessionStore(context).applyTheme();
        // A host that is not a StartupHost keeps its current screen. A StartupHost that is not a
        // MainActivity would fail the cast below.
        androidx.appcompat.app.AppCompatActivity activity = fragment.appCompatActivity();
        StartupHost startupHost = activity instanceof StartupHost ? (StartupHost) activity : null;
        if (startupHost != null) {
            ((MainActivity) startupHost).startMainContent();
        }
    }
}
