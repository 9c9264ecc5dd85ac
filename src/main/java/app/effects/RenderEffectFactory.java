package app.effects;

import android.graphics.RenderEffect;
import android.graphics.Shader;

/** The blur the detail screen puts on its backdrop and cover (API 31+). */
public final class RenderEffectFactory {

    public static RenderEffect blur(Shader.TileMode mode) {
        return RenderEffect.createBlurEffect(40f, 40f, mode);
    }
}
