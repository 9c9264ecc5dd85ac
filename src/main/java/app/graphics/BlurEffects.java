package app.graphics;

import android.graphics.RenderEffect;
import android.graphics.Shader;

/** The backdrop's blur (API 31+). */
public final class BlurEffects {

    public static RenderEffect createBlur(Shader.TileMode mode) {
        return RenderEffect.createBlurEffect(40f, 40f, mode);
    }
}
