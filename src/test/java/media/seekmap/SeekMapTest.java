/*
 * Checks the seek points that ChunkIndex and ConstantBitrateSeekMap return for a time: the chunk
 * or block at or before that time and the next one. The pair collapses to one point at an exact
 * start, past the end, or where the stream can't be sought.
 */
package media.seekmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeekMapTest {

    private static void assertPoints(SeekMap.SeekPoints points, SeekPoint first, SeekPoint second) {
        assertEquals(first, points.first);
        assertEquals(second, points.second);
    }

    @Test
    public void chunkIndexPicksTheChunkAndItsNeighbourAndTheLastChunkAlone() {
        // There are three chunks of 100, 150 and 50 bytes at offsets 0, 100 and 250. They last 2,
        // 3 and 1 s from 0, 2 and 5 s, so the duration is 5 s plus the last 1 s.
        ChunkIndex index = new ChunkIndex(new int[]{100, 150, 50}, new long[]{0, 100, 250},
                new long[]{2_000_000, 3_000_000, 1_000_000}, new long[]{0, 2_000_000, 5_000_000});
        assertEquals(6_000_000, index.getDurationUs());
        assertTrue(index.isSeekable());
        SeekPoint second = new SeekPoint(2_000_000, 100);
        // 3 s lies inside the chunk that starts at 2 s, so the points are that chunk and the next
        // one at 5 s.
        assertPoints(index.getSeekPoints(3_000_000), second, new SeekPoint(5_000_000, 250));
        assertPoints(index.getSeekPoints(2_000_000), second, second);
        SeekPoint last = new SeekPoint(5_000_000, 250);
        assertPoints(index.getSeekPoints(5_500_000), last, last);
        // Before the first chunk the first chunk is used.
        assertEquals(0, index.getChunkIndex(-1));
    }

    @Test
    public void constantBitrateWithAKnownLengthSeeksByBlocks() {
        // The input is 160100 bytes, with data from byte 100 at 128000 bit/s in 417-byte blocks.
        // 160000 data bytes times 8, divided by 128000, gives the 10 s asserted below.
        ConstantBitrateSeekMap map = new ConstantBitrateSeekMap(160_100, 100, 128_000, 417);
        assertTrue(map.isSeekable());
        assertEquals(10_000_000, map.getDurationUs());
        // 1 s at 128 kbps is 16000 bytes, 15846 on a 417-byte block, after the first 100 bytes.
        SeekMap.SeekPoints points = map.getSeekPoints(1_000_000);
        assertPoints(points, new SeekPoint(map.getTimeUsForPosition(15_946), 15_946),
                new SeekPoint(map.getTimeUsForPosition(15_946 + 417), 15_946 + 417));
        // Past the end, the last whole block is the only point.
        SeekMap.SeekPoints end = map.getSeekPoints(20_000_000);
        assertEquals(end.first, end.second);
        // 20 s would be 320000 bytes, so the position is clamped to one block before the end of
        // the input.
        assertEquals(160_100 - 417, end.first.position);
    }

    @Test
    public void constantBitrateWithAnUnknownLengthOnlyStartsAtTheData() {
        // A length of -1 and a block size of -1 leave the map unseekable.
        ConstantBitrateSeekMap map = new ConstantBitrateSeekMap(-1, 100, 128_000, -1);
        assertFalse(map.isSeekable());
        assertEquals(C.TIME_UNSET, map.getDurationUs());
        SeekPoint start = new SeekPoint(0, 100);
        assertPoints(map.getSeekPoints(5_000_000), start, start);
    }
}
