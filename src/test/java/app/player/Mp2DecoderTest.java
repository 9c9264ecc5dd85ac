package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.decoder.SimpleDecoderOutputBuffer;

import java.nio.ShortBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Mp2DecoderTest {
    private int bitPosition;

    private void put(byte[] frame, int bits, int value) {
        for (int i = bits - 1; i >= 0; i--, bitPosition++) {
            if ((value >> i & 1) != 0) {
                frame[bitPosition >> 3] |= (byte) (0x80 >> (bitPosition & 7));
            }
        }
    }

    /**
     * One MPEG-1 Layer II frame, 48 kHz, 64 kbit/s, mono (192 bytes, allocation table B.2a). Only
     * subband 1 (750-1500 Hz) carries samples: 15 steps, scale factor 0.25, repeating +14/15, 0,
     * -14/15, 0, which the synthesis filterbank turns into a 1125 Hz tone.
     */
    private byte[] frame() {
        byte[] frame = new byte[192];
        bitPosition = 0;
        put(frame, 11, 0x7ff);
        put(frame, 2, 3); // MPEG-1
        put(frame, 2, 2); // Layer II
        put(frame, 1, 1); // no CRC
        put(frame, 4, 4); // 64 kbit/s
        put(frame, 2, 1); // 48 kHz
        put(frame, 2, 0);
        put(frame, 2, 3); // mono
        put(frame, 6, 0);
        for (int band = 0; band < 27; band++) {
            put(frame, band < 11 ? 4 : band < 23 ? 3 : 2, band == 1 ? 3 : 0);
        }
        put(frame, 2, 2); // one scale factor for the frame
        put(frame, 6, 9);
        int[] codes = {14, 7, 0, 7};
        for (int i = 0; i < 36; i++) {
            put(frame, 4, codes[i % 4]);
        }
        return frame;
    }

    @Test
    public void decodesALayerTwoToneAtItsFrequencyAndLevel() throws Exception {
        Mp2Decoder decoder = new Mp2Decoder(1, 48000);
        short[] samples = null;
        // The filterbank's history fills over the first frames; the fourth is steady.
        for (int n = 0; n < 4; n++) {
            DecoderInputBuffer input = decoder.dequeueInputBuffer();
            byte[] frame = frame();
            input.ensureSpaceForWrite(frame.length);
            input.data.put(frame);
            input.data.flip();
            input.timeUs = n * 24000L;
            decoder.queueInputBuffer(input);
            SimpleDecoderOutputBuffer output;
            long deadline = System.currentTimeMillis() + 5000;
            while ((output = decoder.dequeueOutputBuffer()) == null) {
                assertTrue(System.currentTimeMillis() < deadline);
                Thread.sleep(1);
            }
            assertEquals(n * 24000L, output.timeUs);
            ShortBuffer pcm = output.data.asShortBuffer();
            samples = new short[pcm.remaining()];
            pcm.get(samples);
            output.release();
        }
        decoder.release();

        assertEquals(1152, samples.length);
        int crossings = 0;
        int peak = 0;
        for (int i = 1; i < samples.length; i++) {
            if ((samples[i - 1] < 0) != (samples[i] < 0)) {
                crossings++;
            }
            peak = Math.max(peak, Math.abs(samples[i]));
        }
        // 1125 Hz over 24 ms: 27 periods, 54 zero crossings.
        assertEquals(54, crossings, 2);
        // 0.25 * 14/15 of full scale.
        assertEquals(0.25 * 14 / 15 * 32768, peak, 400);
    }
}
