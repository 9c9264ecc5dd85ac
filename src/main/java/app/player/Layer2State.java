package app.player;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Tables and work state of the MPEG audio Layer II decoder (Mp2Decoder), with the bit reader over
 * the frame being decoded. The tables are those of ISO/IEC 11172-3 (Layer II) and, for the lower
 * sample rates, ISO/IEC 13818-3.
 */
public final class Layer2State {
    /** Layer II bitrates in kbit/s by bitrate index. */
    public static final int[] BITRATES_MPEG1 = {0, 32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384};
    public static final int[] BITRATES_MPEG2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    public static final int[] SAMPLE_RATES = {44100, 48000, 32000};

    // Quantization classes, given by their number of steps; 0 is "not allocated". A band's entry
    // is picked by the allocation index read for it.
    private static final int[] CLASSES_2 = {0, 3, 5, 65535};
    private static final int[] CLASSES_3 = {0, 3, 5, 7, 9, 15, 31, 65535};
    private static final int[] CLASSES_4A = {0, 3, 7, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767, 65535};
    private static final int[] CLASSES_4B = {0, 3, 5, 7, 9, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 65535};
    private static final int[] CLASSES_4C = {0, 3, 5, 9, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767};
    private static final int[] CLASSES_3C = {0, 3, 5, 9, 15, 31, 63, 127};
    private static final int[] CLASSES_4L = {0, 3, 5, 7, 9, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383};
    private static final int[] CLASSES_2L = {0, 3, 5, 9};

    /** Allocation tables B.2d (32 kHz, low rates), B.2a, B.2b, B.2c and the MPEG-2 table B.1. */
    public static final int[][] BANDS_1 = bands(2, CLASSES_4C, 10, CLASSES_3C);
    public static final int[][] BANDS_2 = bands(3, CLASSES_4A, 8, CLASSES_4B, 12, CLASSES_3, 4, CLASSES_2);
    public static final int[][] BANDS_3 = bands(3, CLASSES_4A, 8, CLASSES_4B, 12, CLASSES_3, 7, CLASSES_2);
    public static final int[][] BANDS_4 = bands(2, CLASSES_4C, 6, CLASSES_3C);
    public static final int[][] BANDS_LSF = bands(4, CLASSES_4L, 7, CLASSES_3C, 19, CLASSES_2L);

    /** Lists count copies of each class table in turn: (3, A, 2, B) gives A, A, A, B, B. */
    private static int[][] bands(Object... runs) {
        ArrayList<int[]> bands = new ArrayList<>();
        for (int i = 0; i < runs.length; i += 2) {
            bands.addAll(Collections.nCopies((Integer) runs[i], (int[]) runs[i + 1]));
        }
        return bands.toArray(new int[0][]);
    }

    /** Bits of an allocation index, by the number of entries in the band's table. */
    public static final int[] BIT_WIDTHS = {0, 0, 1, 0, 2, 0, 0, 0, 3, 0, 0, 0, 0, 0, 0, 0, 4};

    /** Scale factors: 2^(1 - i/3). */
    public static final double[] SCALE_FACTORS = new double[64];
    /** The synthesis matrix, folded: entry m * 16 + k is cos((2k + 1) m pi / 64). */
    public static final double[] DCT_MATRIX = new double[32 * 16];
    /** The synthesis window D[i] of Table 3-B.3. */
    public static final double[] SYNTH_WINDOW = new double[512];

    // D[0..256] in units of 2^-16; the rest of the window follows by symmetry.
    private static final int[] WINDOW_HALF = {
        0, -1, -1, -1, -1, -1, -1, -2,
        -2, -2, -2, -3, -3, -4, -4, -5,
        -5, -6, -7, -7, -8, -9, -10, -11,
        -13, -14, -16, -17, -19, -21, -24, -26,
        -29, -31, -35, -38, -41, -45, -49, -53,
        -58, -63, -68, -73, -79, -85, -91, -97,
        -104, -111, -117, -125, -132, -139, -147, -154,
        -161, -169, -176, -183, -190, -196, -202, -208,
        213, 218, 222, 225, 227, 228, 228, 227,
        224, 221, 215, 208, 200, 189, 177, 163,
        146, 127, 106, 83, 57, 29, -2, -36,
        -72, -111, -153, -197, -244, -294, -347, -401,
        -459, -519, -581, -645, -711, -779, -848, -919,
        -991, -1064, -1137, -1210, -1283, -1356, -1428, -1498,
        -1567, -1634, -1698, -1759, -1817, -1870, -1919, -1962,
        -2001, -2032, -2057, -2075, -2085, -2087, -2080, -2063,
        2037, 2000, 1952, 1893, 1822, 1739, 1644, 1535,
        1414, 1280, 1131, 970, 794, 605, 402, 185,
        -45, -288, -545, -814, -1095, -1388, -1692, -2006,
        -2330, -2663, -3004, -3351, -3705, -4063, -4425, -4788,
        -5153, -5517, -5879, -6237, -6589, -6935, -7271, -7597,
        -7910, -8209, -8491, -8755, -8998, -9219, -9416, -9585,
        -9727, -9838, -9916, -9959, -9966, -9935, -9863, -9750,
        -9592, -9389, -9139, -8840, -8492, -8092, -7640, -7134,
        6574, 5959, 5288, 4561, 3776, 2935, 2037, 1082,
        70, -998, -2122, -3300, -4533, -5818, -7154, -8540,
        -9975, -11455, -12980, -14548, -16155, -17799, -19478, -21189,
        -22929, -24694, -26482, -28289, -30112, -31947, -33791, -35640,
        -37489, -39336, -41176, -43006, -44821, -46617, -48390, -50137,
        -51853, -53534, -55178, -56778, -58333, -59838, -61289, -62684,
        -64019, -65290, -66494, -67629, -68692, -69679, -70590, -71420,
        -72169, -72835, -73415, -73908, -74313, -74630, -74856, -74992,
        75038
    };

    static {
        for (int i = 0; i < 64; i++) {
            SCALE_FACTORS[i] = Math.pow(2.0, 1.0 - i / 3.0);
        }
        for (int m = 0; m < 32; m++) {
            for (int k = 0; k < 16; k++) {
                DCT_MATRIX[m * 16 + k] = Math.cos((2 * k + 1) * m * Math.PI / 64.0);
            }
        }
        for (int i = 0; i <= 256; i++) {
            double value = WINDOW_HALF[i] / 65536.0;
            SYNTH_WINDOW[i] = value;
            if (i != 0) {
                SYNTH_WINDOW[512 - i] = i % 64 == 0 ? value : -value;
            }
        }
    }

    public final int[][] allocations = new int[2][32];
    public final int[][] scaleFactorSelect = new int[2][32];
    public final double[][][] scaleFactors = new double[2][32][3];
    public final double[][][] bandSamples = new double[2][32][3];
    public final double[] subbandSamples = new double[32];
    public final double[][] overlap = new double[2][1024];
    public final int[] overlapOffsets = new int[2];
    public final double[] sumBuf = new double[16];
    public final double[] diffBuf = new double[16];
    public final double[] synthOut = new double[32];

    public byte[] frameData;
    public int bitPosition;
    public int bitLimit;
    public int channelCount;

    /** Reads count bits, most significant first; bits past the frame's end read as 0. */
    public final int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            int bit = 0;
            if (bitPosition < bitLimit) {
                bit = frameData[bitPosition >> 3] >> (7 - (bitPosition & 7)) & 1;
            }
            bitPosition++;
            value = value << 1 | bit;
        }
        return value;
    }

    /**
     * Reads the three samples of one band for a class of {@code steps} steps and puts them into
     * {@code out} as fractions in (-1, 1). Classes of 3, 5 and 9 steps code the three samples as
     * one grouped number.
     */
    public final void expandSamples(int steps, double[] out) {
        if (steps == 0) {
            return;
        }
        if (steps == 3 || steps == 5 || steps == 9) {
            int code = readBits(steps == 3 ? 5 : steps == 5 ? 7 : 10);
            for (int i = 0; i < 3; i++) {
                out[i] = (2.0 * (code % steps) - (steps - 1)) / steps;
                code /= steps;
            }
        } else {
            int bits = 32 - Integer.numberOfLeadingZeros(steps);
            for (int i = 0; i < 3; i++) {
                out[i] = (2.0 * readBits(bits) - (steps - 1)) / steps;
            }
        }
    }
}
