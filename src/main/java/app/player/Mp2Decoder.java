/*
 * Decodes MPEG audio Layer II frames into interleaved 16-bit PCM as a Media3 SimpleDecoder. decode
 * copies each input buffer into frameData and then walks it frame by frame. For each frame it
 * parses the 4-byte header, reads allocations, scale factor selectors and scale factors through
 * the Layer2State bit reader, dequantizes samples and runs them through a 32-band synthesis
 * filterbank. The filterbank's per-channel ring buffers persist across calls until a reset. Each
 * frame's 1152 float samples per channel land in pcm, are matched to the configured channel count
 * in pcmOut, and are finally copied into the output buffer.
 */
package app.player;

import kotlin.ranges.RangesKt;
import androidx.media3.decoder.DecoderException;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.decoder.SimpleDecoder;
import androidx.media3.decoder.SimpleDecoderOutputBuffer;
import kotlin.math.MathKt;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Arrays;

public final class Mp2Decoder extends SimpleDecoder<DecoderInputBuffer, SimpleDecoderOutputBuffer, DecoderException> {
  /**
   * Shared by all frames and calls: holds the bit-reader window, the per-band allocation and scale
   * factor arrays, and the filterbank history that must survive between calls.
   */
  public final Layer2State state;
  /**
   * Interleaved float output of the frame being decoded, sized for 1152 samples per channel and at
   * most two channels.
   */
  public final float[] pcm;
  public final int channels;
  public final int sampleRate;
  /**
   * Whole-input copy; it is replaced by a larger array whenever an input buffer's limit exceeds
   * its length.
   */
  public byte[] frameData;
  /**
   * Grows with Arrays.copyOf so that each decoded frame always has room after the samples already
   * written.
   */
  public short[] pcmOut;

  public Mp2Decoder(int channels, int sampleRate) {
    // Sixteen input and sixteen output buffers are pooled by the SimpleDecoder base class.
    super(new DecoderInputBuffer[16], new SimpleDecoderOutputBuffer[16]);
    this.channels = channels;
    this.sampleRate = sampleRate;
    this.state = new Layer2State();
    this.pcm = new float[1152 * 2];
    this.frameData = new byte[1729];
    this.pcmOut = new short[1152 * channels];
    // Give every available input buffer room for 1729 bytes.
    setInitialInputBufferSize(1729);
  }

  @Override
  public final String getName() {
    return "Mp2Decoder";
  }

  @Override
  protected final DecoderInputBuffer createInputBuffer() {
    return new DecoderInputBuffer(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_NORMAL);
  }

  @Override
  protected final SimpleDecoderOutputBuffer createOutputBuffer() {
    return new SimpleDecoderOutputBuffer(this::releaseOutputBuffer);
  }

  @Override
  protected final DecoderException createUnexpectedDecodeException(Throwable error) {
    return new DecoderException("Unexpected decode error", error);
  }

  @Override
  protected final DecoderException decode(DecoderInputBuffer inputBuffer, SimpleDecoderOutputBuffer outputBuffer, boolean reset) {
    SimpleDecoderOutputBuffer output = outputBuffer;
    Layer2State state = this.state;

    // On a reset, the filterbank history and ring offsets are cleared so that samples from before
    // a seek do not bleed into the next output.
    if (reset) {
      for (double[] overlap : state.overlap) Arrays.fill(overlap, 0, overlap.length, 0.0);
      Arrays.fill(state.overlapOffsets, 0, state.overlapOffsets.length, 0);
    }

    ByteBuffer data = inputBuffer.data;
    int dataLimit = 0;
    if (data != null) {
        dataLimit = data.limit();
    }

    if (data != null) {
      if (frameData.length < dataLimit) {
        frameData = new byte[dataLimit];
      }
      // The copy always starts at byte 0 whatever the current position, and the position is
      // restored afterwards.
      data.position(0);
      data.get(frameData, 0, dataLimit);
      data.position(0);
    }

    int totalRead = 0;
    int totalWritten = 0;

    // Frames are read strictly back to back; the first position without a valid, complete frame
    // ends the loop, and any later bytes are dropped.
    while (totalRead < dataLimit) {
      byte[] currentFrame = frameData;
      int bytesLeft = dataLimit - totalRead;

      float[] pcm = this.pcm;

      // Stays 0 when no complete, valid frame starts at totalRead.
      int frameSize = 0;
      if (bytesLeft >= 4) {
        // Big-endian 32-bit header; its top 11 bits must all be set (2047) for a sync.
        int header = (currentFrame[totalRead] & 0xff) << 24 | (currentFrame[totalRead + 1] & 0xff) << 16 | (currentFrame[totalRead + 2] & 0xff) << 8 | (currentFrame[totalRead + 3] & 0xff);
        // 11-bit frame sync
        if (header >>> 21 == 2047) {
          int mpegVersion = header >>> 19 & 3;
          // MPEG-1 or MPEG-2 with layer bits == 2
          if ((mpegVersion == 3 || mpegVersion == 2) && (header >>> 17 & 3) == 2) {
            boolean isMpeg2 = mpegVersion == 2;
            int bitrateIdx = header >>> 12 & 15;
            int sampleRateIdx = header >>> 10 & 3;

            // Bitrate indexes 0 and 15 and sample rate index 3 have no table entry here, so such a
            // header is treated as no frame.
            if (bitrateIdx != 0 && bitrateIdx != 15 && sampleRateIdx != 3) {
              int bitrate = (isMpeg2 ? state.BITRATES_MPEG2 : state.BITRATES_MPEG1)[bitrateIdx];
              // MPEG-2 uses half the MPEG-1 rate for the same index.
              int frameSampleRate = isMpeg2 ? state.SAMPLE_RATES[sampleRateIdx] / 2 : state.SAMPLE_RATES[sampleRateIdx];
              int padding = header >>> 9 & 1;
              // For example, a bitrate entry of 192 at 48000 Hz with padding 1 gives
              // 144000*192/48000 + 1 = 577 bytes.
              frameSize = 144000 * bitrate / frameSampleRate + padding;

              // A frame that runs past the end of the input is not decoded; frameSize is reset to
              // 0 so the loop stops.
              if (frameSize <= bytesLeft) {
                int modeIdx = header >>> 6 & 3;
                int channelCount = (modeIdx == 3) ? 1 : 2;
                int scaledBitrate = bitrate / channelCount;
                // Chosen by version, sample rate and per-channel bitrate. For example, MPEG-1 at
                // 44100 Hz stereo with bitrate 192 gives a per-channel rate of 96: the first test
                // fails (not 48000, and 96 is not below 81), and the second matches, giving
                // BANDS_3.
                int[][] bandTables = isMpeg2 ? state.BANDS_LSF
                    : (frameSampleRate == 48000 && scaledBitrate >= 56 || 56 <= scaledBitrate && scaledBitrate < 81 ? state.BANDS_2
                    : (frameSampleRate != 48000 && scaledBitrate >= 96 ? state.BANDS_3
                    : (frameSampleRate != 32000 && scaledBitrate <= 48 ? state.BANDS_4 : state.BANDS_1)));

                int[][] bands = bandTables;
                int numBands = bands.length;
                // Bands from this index on are shared by both channels (joint stereo).
                int jointStereoBound = modeIdx == 1 ? Math.min(((header >>> 4 & 3) + 1) * 4, numBands) : numBands;

                // Restricts the bit reader to this frame's bytes, starting just after the header.
                state.frameData = currentFrame;
                state.bitPosition = (totalRead + 4) * 8;
                state.bitLimit = (totalRead + frameSize) * 8;

                boolean noCrc = (header >>> 16 & 1) != 0;
                // When the protection bit is 0, a 16-bit CRC follows the header and is skipped
                // unread.
                if (!noCrc) {
                  state.bitPosition += 16;
                }

                for (int bandIndex = 0; bandIndex < numBands; ++bandIndex) {
                  int[] band = bands[bandIndex];
                  int tableSize = band.length;
                  // The field width depends on the band's table length; the value read indexes
                  // into that band's table.
                  int allocationBits = state.BIT_WIDTHS[tableSize];

                  int[][] allocations = state.allocations;
                  // Above the joint-stereo bound, one allocation is read and stored for both
                  // channels.
                  if (bandIndex < jointStereoBound) {
                    for (int c = 0; c < channelCount; ++c) {
                      int idx = state.readBits(allocationBits);
                      allocations[c][bandIndex] = band[idx];
                    }
                  } else {
                    int idx = state.readBits(allocationBits);
                    allocations[0][bandIndex] = band[idx];
                    allocations[1][bandIndex] = band[idx];
                  }
                }

                // Selectors are read only for bands with a nonzero allocation; other bands keep
                // stale selectors that are never used.
                for (int bandIndex = 0; bandIndex < numBands; ++bandIndex) {
                  for (int c = 0; c < channelCount; ++c) {
                    if (state.allocations[c][bandIndex] != 0) {
                      state.scaleFactorSelect[c][bandIndex] = state.readBits(2);
                    }
                  }
                }

                for (int bandIndex = 0; bandIndex < numBands; ++bandIndex) {
                  for (int c = 0; c < channelCount; ++c) {
                    if (state.allocations[c][bandIndex] != 0) {
                      double[] gains = state.scaleFactors[c][bandIndex];
                      int sel = state.scaleFactorSelect[c][bandIndex];
                      // Selector 0 reads three factors, 1 shares the first for parts 0 and 1, 2
                      // uses one factor for all three parts, and 3 shares the second for parts 1
                      // and 2.
                      switch(sel) {
                        case 0:
                          gains[0] = state.SCALE_FACTORS[state.readBits(6)];
                          gains[1] = state.SCALE_FACTORS[state.readBits(6)];
                          gains[2] = state.SCALE_FACTORS[state.readBits(6)];
                          break;
                        case 1:
                          gains[0] = gains[1] = state.SCALE_FACTORS[state.readBits(6)];
                          gains[2] = state.SCALE_FACTORS[state.readBits(6)];
                          break;
                        case 2:
                          gains[0] = gains[1] = gains[2] = state.SCALE_FACTORS[state.readBits(6)];
                          break;
                        default:
                          gains[0] = state.SCALE_FACTORS[state.readBits(6)];
                          gains[1] = gains[2] = state.SCALE_FACTORS[state.readBits(6)];
                          break;
                      }
                    }
                  }
                }

                // Twelve steps of three samples across 32 subbands give 36 blocks of 32, or 1152
                // samples; part = step/4 picks scale factor 0, 1 or 2 for each group of four
                // steps.
                for (int step = 0; step < 12; ++step) {
                  int part = step / 4;
                  for (int bandIndex = 0; bandIndex < numBands; ++bandIndex) {
                    if (bandIndex < jointStereoBound) {
                      for (int c = 0; c < channelCount; ++c) {
                        state.expandSamples(state.allocations[c][bandIndex], state.bandSamples[c][bandIndex]);
                      }
                    } else {
                      // Joint bands are decoded once into channel 0 and copied to channel 1.
                      state.expandSamples(state.allocations[0][bandIndex], state.bandSamples[0][bandIndex]);
                      double[] left = state.bandSamples[0][bandIndex];
                      double[] right = state.bandSamples[1][bandIndex];
                      int size = left.length;
                      System.arraycopy(left, 0, right, 0, size);
                    }
                  }

                  for (int k = 0; k < 3; k++) {
                    // For example, step 5 and k 2 write samples from (5*3+2)*32 = 544 onward.
                    int outSampleBase = (step * 3 + k) * 32;
                    for (int c = 0; c < channelCount; ++c) {
                      for (int bandIndex = 0; bandIndex < numBands; ++bandIndex) {
                        state.subbandSamples[bandIndex] = state.allocations[c][bandIndex] == 0 ? 0.0 : state.bandSamples[c][bandIndex][k] * state.scaleFactors[c][bandIndex][part];
                      }
                      // Subbands above the table's band count carry no data and are zeroed.
                      for (int bandIndex = numBands; bandIndex < 32; ++bandIndex) {
                        state.subbandSamples[bandIndex] = 0.0;
                      }

                      // Synthesis filterbank: the ring buffer moves back 64 entries per block.
                      double[] overlap = state.overlap[c];
                      // Moves back 64 with wraparound, so 0 becomes 960; starting from a multiple
                      // of 64, such as 0 after a reset, offset+63 never passes 1023.
                      int offset = state.overlapOffsets[c] - 64 & 1023;
                      state.overlapOffsets[c] = offset;

                      double[] sums = state.sumBuf;
                      double[] diffs = state.diffBuf;
                      // Folds the 32 inputs into 16 symmetric sums and 16 antisymmetric
                      // differences, halving the matrix work.
                      for (int i = 0; i < 16; ++i) {
                        sums[i] = state.subbandSamples[i] + state.subbandSamples[31 - i];
                        diffs[i] = state.subbandSamples[i] - state.subbandSamples[31 - i];
                      }

                      double[] dctOut = state.synthOut;
                      // Even output rows use the sums and odd rows the differences; DCT_MATRIX is
                      // read as 32 rows of 16 coefficients.
                      for (int i = 0; i < 32; ++i) {
                        double[] src = (i & 1) == 0 ? sums : diffs;
                        double sum = 0.0;
                        int idx = i * 16;
                        for (int j = 0; j < 16; ++j) {
                          sum += state.DCT_MATRIX[idx + j] * src[j];
                        }
                        dctOut[i] = sum;
                      }

                      // Writes 64 history values built from the 32 DCT outputs, with entry 16 zero
                      // and the rest mirrored and negated.
                      for (int i = 0; i < 16; ++i) {
                        overlap[offset + i] = dctOut[16 + i];
                      }
                      overlap[offset + 16] = 0.0;
                      for (int i = 17; i < 48; ++i) {
                        overlap[offset + i] = -dctOut[48 - i];
                      }
                      overlap[offset + 48] = -dctOut[0];
                      for (int i = 49; i < 64; ++i) {
                        overlap[offset + i] = -dctOut[i - 48];
                      }

                      // Each output sample sums 16 windowed taps taken 128 entries apart around
                      // the ring, with indexes wrapped by & 1023.
                      for (int i = 0; i < 32; i++) {
                        double pcmSample = 0.0;
                        for (int win = 0; win < 8; win++) {
                          pcmSample += state.SYNTH_WINDOW[win * 64 + i] * overlap[offset + win * 128 + i & 1023]
                              + state.SYNTH_WINDOW[win * 64 + i + 32] * overlap[offset + 96 + (win * 128 + i) & 1023];
                        }
                        // Samples are interleaved by the frame's own channel count, not the
                        // configured one.
                        pcm[(outSampleBase + i) * channelCount + c] = (float) pcmSample;
                      }
                    }
                  }
                }

                // Remembered so that the conversion below knows the layout of pcm.
                state.channelCount = channelCount;
              } else {
                frameSize = 0;
              }
            }
          }
        }
      }

      // Also stops on an empty or null input, since dataLimit is then 0 and the loop is never
      // entered.
      if (frameSize == 0) break;

      int decodedChannels = state.channelCount;
      short[] out = pcmOut;
      // Ensures room for one more frame at the configured channel count; upmixing and downmixing
      // also write exactly channels*1152 values.
      if (out.length < channels * 1152 + totalWritten) {
        short[] newOut = Arrays.copyOf(out, channels * 1152 + totalWritten);
        pcmOut = newOut;
      }

      // Convert to 16-bit PCM, upmixing mono or downmixing stereo to the configured channel count.
      for (int i = 0; i < 1152; ++i) {
        if (decodedChannels == channels) {
          for (int c = 0; c < channels; ++c) {
            float sample = pcm[i * channels + c];
            // Scaled by 32768, rounded and clamped; 1.0f gives 32768, which clamps to 32767.
            pcmOut[totalWritten++] = (short) RangesKt.coerceIn(MathKt.roundToInt(sample * 32768.0f), -32768, 32767);
          }
        } else if (decodedChannels == 1) {
          short s = (short) RangesKt.coerceIn(MathKt.roundToInt(pcm[i] * 32768.0f), -32768, 32767);
          pcmOut[totalWritten++] = s;
          pcmOut[totalWritten++] = s;
        } else {
          // Reached when the frame is stereo but the decoder is configured for a different count;
          // the two channels are averaged into one sample.
          float left = pcm[i * 2];
          float right = pcm[i * 2 + 1];
          float avg = (left + right) / 2;
          pcmOut[totalWritten++] = (short) RangesKt.coerceIn(MathKt.roundToInt(avg * 32768.0f), -32768, 32767);
        }
      }

      totalRead += frameSize;
    }

    // No frame decoded: output one block of silence.
    if (totalWritten == 0) {
      // Ensures every input still yields a full block stamped with its time, even when the input
      // is empty, truncated or has no sync.
      Arrays.fill(pcmOut, 0, channels * 1152, (short) 0);
      totalWritten = channels * 1152;
    }

    long timeUs = inputBuffer.timeUs;
    // Two bytes per 16-bit sample.
    int byteSize = totalWritten * 2;
    output.timeUs = timeUs;

    ByteBuffer buf = output.data;
    // A direct buffer in native byte order is allocated only when none exists or the current one
    // is too small; otherwise it is reused.
    if (buf == null || buf.capacity() < byteSize) {
      ByteBuffer newBuf = ByteBuffer.allocateDirect(byteSize).order(ByteOrder.nativeOrder());
      output.data = newBuf;
    }

    ByteBuffer finalBuf = output.data;
    finalBuf.position(0);
    finalBuf.limit(byteSize);
    // The short view starts at position 0 and writes through to finalBuf, whose position stays 0
    // and whose limit marks the valid bytes.
    ShortBuffer shortBuf = finalBuf.asShortBuffer();
    shortBuf.put(pcmOut, 0, totalWritten);

    return null;
  }
}
