/*
 * Adds a decoder-based audio renderer for MPEG audio Layer II to the renderers Media3 builds,
 * placing it first or last according to the extension renderer mode. The renderer claims only the
 * Layer II MIME type, and only when the audio sink can take 16-bit PCM at the format's channel
 * count and sample rate. It then builds an Mp2Decoder from those same two values and reports the
 * decoder's output as 16-bit PCM with them.
 */
package app.player;

import android.content.Context;
import android.os.Handler;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;
import androidx.media3.decoder.CryptoConfig;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DecoderAudioRenderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;

import java.util.ArrayList;

/** The player's renderers: Media3's defaults plus the MPEG audio Layer II decoder (Mp2Decoder). */
public final class StreamRenderersFactory extends DefaultRenderersFactory {

    public StreamRenderersFactory(Context context) {
        super(context);
    }

    @Override
    protected void buildAudioRenderers(Context context, int extensionRendererMode, MediaCodecSelector mediaCodecSelector, boolean enableDecoderFallback, AudioSink audioSink, Handler eventHandler, AudioRendererEventListener eventListener, ArrayList<Renderer> out) {
        super.buildAudioRenderers(context, extensionRendererMode, mediaCodecSelector, enableDecoderFallback, audioSink, eventHandler, eventListener, out);
        // With the extension mode OFF, only the default renderers are built.
        if (extensionRendererMode != EXTENSION_RENDERER_MODE_OFF) {
            Renderer renderer = new Mp2Renderer(eventHandler, eventListener, audioSink);
            // Renderers earlier in the list are tried first, so index 0 makes this one win over
            // the platform decoders in PREFER mode, while ON appends it as a fallback.
            out.add(extensionRendererMode == EXTENSION_RENDERER_MODE_PREFER ? 0 : out.size(), renderer);
        }
    }

    /** Plays MPEG audio Layer II through Mp2Decoder as 16-bit PCM. */
    public static final class Mp2Renderer extends DecoderAudioRenderer<Mp2Decoder> {

        public Mp2Renderer(Handler eventHandler, AudioRendererEventListener eventListener, AudioSink audioSink) {
            super(eventHandler, eventListener, audioSink);
        }

        @Override
        public String getName() {
            return "Mp2Renderer";
        }

        @Override
        protected int supportsFormatInternal(Format format) {
            if (!MimeTypes.AUDIO_MPEG_L2.equals(format.sampleMimeType)) {
                return C.FORMAT_UNSUPPORTED_TYPE;
            }
            // The check uses the decoded PCM format rather than the Layer II input, since the sink
            // receives PCM; FORMAT_UNSUPPORTED_SUBTYPE marks a matching type the sink cannot play.
            Format pcm = Util.getPcmFormat(C.ENCODING_PCM_16BIT, format.channelCount, format.sampleRate);
            return sinkSupportsFormat(pcm) ? C.FORMAT_HANDLED : C.FORMAT_UNSUPPORTED_SUBTYPE;
        }

        @Override
        protected Mp2Decoder createDecoder(Format format, CryptoConfig cryptoConfig) {
            // Mp2Decoder upmixes or downmixes every frame to format.channelCount and sizes its
            // sample buffer from it.
            return new Mp2Decoder(format.channelCount, format.sampleRate);
        }

        @Override
        protected Format getOutputFormat(Mp2Decoder decoder) {
            // Uses the decoder's configured channels and rate, not the values in the frame
            // headers, matching the samples the decoder writes.
            return Util.getPcmFormat(C.ENCODING_PCM_16BIT, decoder.channels, decoder.sampleRate);
        }
    }
}
