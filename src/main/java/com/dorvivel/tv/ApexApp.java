package com.dorvivel.tv;

import androidx.core.content.ContextCompat;

import settings.LanguageTags;

import kotlin.text.StringsKt;

import android.app.Application;

import app.media.PlaylistSessionStore;

import data.AppLanguages;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.List;

import app.theme.ThemeColors;

/** App-wide init: applies the persisted UI language, loads the colour palette and starts the session store. */
public final class ApexApp extends Application {
    /**
     * Order matters: AppLanguages is initialised first, then the locale is applied, then the palette is
     * loaded, and the session store starts last.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        // Reading this field initializes AppLanguages.
        List languages = AppLanguages.entries;
        // Apply the persisted UI language, if one is stored.
        java.lang.String tag = getSharedPreferences("apex.locale", MODE_PRIVATE).getString("tag", null);
        // A missing or blank tag leaves the locales unchanged.
        if (tag != null && !StringsKt.isBlank(tag)) {
            AppCompatDelegate.setApplicationLocales(LanguageTags.fromTag(tag));
        }

        // Load the colour palette into ThemeColors unless it is already loaded.
        if (!ThemeColors.loaded) {
            ThemeColors.background = ContextCompat.getColor(this, R.color.frostedBackground);
            ThemeColors.panel = ContextCompat.getColor(this, R.color.frosted_panel);
            ThemeColors.card = ContextCompat.getColor(this, R.color.frosted_card);
            ThemeColors.hover = ContextCompat.getColor(this, R.color.frosted_hover);
            ThemeColors.border = ContextCompat.getColor(this, R.color.frosted_border);
            ThemeColors.textPrimary = ContextCompat.getColor(this, R.color.text_primary);
            ThemeColors.textSecondary = ContextCompat.getColor(this, R.color.text_secondary);
            ThemeColors.textOnAccent = ContextCompat.getColor(this, R.color.text_on_accent);
            ThemeColors.accent = ContextCompat.getColor(this, R.color.accent);
            ThemeColors.brandRed = ContextCompat.getColor(this, R.color.brand_red);
            // blendBase/blendTint are the bases of hoverTint, an opaque 8% blend of the two:
            int panel = ThemeColors.panel;
            int onAccent = ThemeColors.textOnAccent;
            ThemeColors.blendBase = panel;
            ThemeColors.blendTint = onAccent;
            ThemeColors.hoverTint = 0xff000000 | (ThemeColors.blendChannel(0.08f, onAccent, panel, 16) << 16) | (ThemeColors.blendChannel(0.08f, onAccent, panel, 8) << 8) | ThemeColors.blendChannel(0.08f, onAccent, panel, 0);
            // highlight starts out as the accent colour.
            ThemeColors.highlight = ThemeColors.accent;
        }

        // This runs after the palette block, so ThemeColors is already filled in when the session
        // store starts.
        new PlaylistSessionStore(this).applyTheme();
    }
}
