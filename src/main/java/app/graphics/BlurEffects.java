package app.graphics;

import android.graphics.RenderEffect;
import android.graphics.Shader;

import app.effects.RenderEffectFactory;

/** The detail screen's name for RenderEffectFactory.blur. */
public final class BlurEffects {

    public static RenderEffect createBlur(Shader.TileMode mode) {
        return RenderEffectFactory.blur(mode);
    }
}
