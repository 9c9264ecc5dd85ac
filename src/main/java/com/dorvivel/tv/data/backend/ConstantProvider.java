/*
 * Supplies one fixed value per instance: invoke() switches on the kind given at construction and
 * returns the shared backend client, a new backend, a constant true, or a boxed colour from
 * ThemeColors. Colours are read on each invoke, so a provider built before the palette loads still
 * returns the loaded colour when called afterwards.
 */
package com.dorvivel.tv.data.backend;

import com.dorvivel.tv.ui.MainActivity;

import kotlin.jvm.functions.Function0;

import app.theme.ThemeColors;

/** Returns a fixed value chosen by {@code kind}: the backend, a flag or a theme colour. */
public final class ConstantProvider implements Function0 {
    /**
     * Fixed at construction; any value no case names, including negatives and values above 28,
     * falls to the default branch and returns the accent colour.
     */
    public final int kind;

    /**
     * kind selects which value invoke() returns. See the switch.
     */
    public ConstantProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return MountainBackend.getSharedClient();
            case 1:
                return Boolean.valueOf(true);
            case 2: {
                // Reading this field initializes MainActivity.
                int mode = MainActivity.MODE;
                return new MountainBackend();
            }
            case 3:
                return Integer.valueOf(ThemeColors.background);
            case 4:
            case 6:
            case 17:
            case 21:
            case 25:
            case 26:
            case 27:
            case 28:
            // Kinds 4, 6, 17, 21 and 25 to 28 share this branch, so they return accent exactly as
            // unknown kinds do.
            default:
                return Integer.valueOf(ThemeColors.accent);
            case 5:
                return Integer.valueOf(ThemeColors.panel);
            case 7:
            case 8:
            case 9:
            case 18:
            case 22:
                return Integer.valueOf(ThemeColors.brandRed);
            case 10:
                return Integer.valueOf(ThemeColors.card);
            case 11:
                return Integer.valueOf(ThemeColors.hover);
            case 12:
                return Integer.valueOf(ThemeColors.border);
            case 13:
            case 20:
                return Integer.valueOf(ThemeColors.textPrimary);
            case 14:
            case 16:
            case 23:
                return Integer.valueOf(ThemeColors.textOnAccent);
            case 15:
            case 19:
            case 24:
                return Integer.valueOf(ThemeColors.textSecondary);
        }
    }
}
