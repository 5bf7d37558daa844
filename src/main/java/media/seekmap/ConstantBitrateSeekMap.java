package media.seekmap;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.util.Util;

/**
 * A seek map for calculating time/byte positions of files with a constant bitrate.
 */
public class ConstantBitrateSeekMap implements SeekMap {

  private final long firstBytePosition;
  private final int blockSize;
  private final int bitrate;
  private final long dataSize;
  private final long durationUs;
  private final long dataLength;

  /**
   * @param dataSize        The input length in bytes, or -1 if unknown.
   * @param firstBytePosition The position of the first data byte in the stream.
   * @param bitrate             The bitrate in bps.
   * @param blockSize         Size of a block to seek to, or -1 for single bytes.
   */
  public ConstantBitrateSeekMap(long dataSize, long firstBytePosition, int bitrate, int blockSize) {
    this.dataSize = dataSize;
    this.firstBytePosition = firstBytePosition;
    // -1 becomes 1 so the position math can divide by blockSize and seek to single bytes.
    this.blockSize = blockSize == -1 ? 1 : blockSize;
    this.bitrate = bitrate;
    if (dataSize == -1) {
      dataLength = -1;
      // With an unknown length, the duration is this sentinel and the map reports itself as not
      // seekable.
      durationUs = -9223372036854775807L;
    } else {
      dataLength = dataSize - firstBytePosition;
      durationUs = calculateDurationUs(dataSize, firstBytePosition, bitrate);
    }
  }

  @Override
  public boolean isSeekable() {
    return dataLength != -1;
  }

  @Override
  public SeekPoints getSeekPoints(long timeUs) {
    if (dataLength == -1) {
      // Without a known length, the only seek point is the start of the data at time 0.
      return new SeekPoints(new SeekPoint(0, firstBytePosition));
    }
    long position = getPositionForTimeUs(timeUs);
    long timeUsForPosition = getTimeUsForPosition(position);
    SeekPoint firstSeekPoint = new SeekPoint(timeUsForPosition, position);
    // A second point is added only if the block start lies before the target and the next block
    // still starts inside dataSize.
    if (timeUsForPosition < timeUs && (position + blockSize) < dataSize) {
      long secondSeekPointPosition = position + blockSize;
      long secondSeekPointTimeUs = getTimeUsForPosition(secondSeekPointPosition);
      SeekPoint secondSeekPoint = new SeekPoint(secondSeekPointTimeUs, secondSeekPointPosition);
      return new SeekPoints(firstSeekPoint, secondSeekPoint);
    }

    return new SeekPoints(firstSeekPoint);
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  private long getPositionForTimeUs(long timeUs) {
    // Bytes = µs × bits/s ÷ 8 ÷ 1000000. For example, 1000000 µs at 128000 bps gives 16000 bytes,
    // which rounds down to 15846 with 417-byte blocks.
    long position = timeUs * bitrate / 8000000L;
    long blockOffset = position / blockSize * blockSize;
    return Util.constrainValue(blockOffset, 0, dataLength - blockSize) + firstBytePosition;
  }

  private static long calculateDurationUs(long dataSize, long firstBytePosition, int bitrate) {
    // Positions before firstBytePosition count as 0 µs. For example, 160000 data bytes at 128000
    // bps give 160000 × 8 × 1000000 ÷ 128000 = 10000000 µs.
    return Math.max(0, dataSize - firstBytePosition) * 8 * 1000000L / bitrate;
  }

  public long getTimeUsForPosition(long position) {
    // The position is absolute in the stream; firstBytePosition is subtracted inside.
    return calculateDurationUs(position, firstBytePosition, bitrate);
  }
}
