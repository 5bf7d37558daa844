/*
 * Maps playback time to byte offsets for media split into chunks, using parallel arrays so that
 * entry i of sizes, offsets, durationsUs and timesUs describes the same chunk.
 */
package media.seekmap;

import java.util.Arrays;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.util.Util;

/**
 * A {@link SeekMap} which contains a chunk index.
 */
public final class ChunkIndex implements SeekMap {

  public final int[] sizes;
  public final long[] offsets;
  public final long[] durationsUs;
  public final long[] timesUs;

  public final int chunkCount;

  private final long totalDurationUs;

  public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
    this.sizes = sizes;
    this.offsets = offsets;
    this.durationsUs = durationsUs;
    this.timesUs = timesUs;
    chunkCount = sizes.length;

    if (chunkCount > 0) {
      // Total length is the last chunk's start plus its duration: timesUs {0, 2000000} and
      // durationsUs {2000000, 1500000} give 3500000.
      totalDurationUs = durationsUs[chunkCount - 1] + timesUs[chunkCount - 1];
    } else {
      totalDurationUs = 0;
    }
  }

  /**
   * Returns the index of the chunk containing the given timestamp.
   *
   * @param timeUs Timestamp in microseconds
   * @return Index of the chunk containing the timestamp
   */
  public int getChunkIndex(long timeUs) {
    // Gives the last index whose start time is at or below timeUs, clamped to 0 when timeUs lies
    // before the first chunk.
    return Util.binarySearchFloor(timesUs, timeUs, true, true);
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public SeekPoints getSeekPoints(long timeUs) {
    int chunkIndex = getChunkIndex(timeUs);
    SeekPoint seekPoint = new SeekPoint(timesUs[chunkIndex], offsets[chunkIndex]);
    // Example: timesUs {0, 1000000, 2000000} and timeUs 1500000 give index 1, which starts
    // earlier, so chunks 1 and 2 bracket the target; an exact hit or the last chunk yields one
    // point.
    if (seekPoint.timeUs >= timeUs || chunkIndex == chunkCount - 1) {
      return new SeekPoints(seekPoint);
    } else {
      SeekPoint nextSeekPoint =
          new SeekPoint(timesUs[chunkIndex + 1], offsets[chunkIndex + 1]);
      return new SeekPoints(seekPoint, nextSeekPoint);
    }
  }

  @Override
  public long getDurationUs() {
    return totalDurationUs;
  }

  @Override
  public String toString() {
    return "ChunkIndex(" + "length=" + chunkCount
        + ", sizes=" + Arrays.toString(sizes)
        + ", offsets=" + Arrays.toString(offsets)
        + ", timeUs=" + Arrays.toString(timesUs)
        + ", durationsUs=" + Arrays.toString(durationsUs)
        + ")";
  }

}
