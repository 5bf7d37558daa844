package media.hls;

import java.util.Collections;
import java.util.List;

import k4.b0_2;

import p3.l_2;

/** Represents an HLS media playlist. */
public final class HlsMediaPlaylist extends HlsPlaylist {

  /** Media segment reference. */
  public static final class Segment implements Comparable<Long> {

    /** Url that identifies the segment. */
    public final String url;

    /** The segment to initialize with. */
    public final Segment initializationSegment;

    /** The duration of the segment in microseconds. */
    public final long durationUs;

    /** The running sum of the discontinuity sequence at this segment. */
    public final int relativeDiscontinuitySequence;

    /** The start time of the segment in microseconds, relative to the playlist. */
    public final long relativeStartTimeUs;

    /** The title of the segment. */
    public final String title;

    /** The byte offset of the referenced data within the resource at {@link #url}. */
    public final long byteRangeOffset;

    /** The byte length of the referenced data within the resource at {@link #url}. */
    public final long byteRangeLength;

    /** Whether the segment is tagged as a gap that does not contain media data. */
    public final boolean hasGapTag;

    /** The DRM initialization data of the segment, or {@code null}. */
    public final l_2 drmInitData;

    /** The URI of the key for the full segment encryption, or {@code null}. */
    public final String fullSegmentEncryptionKeyUri;

    /** The encryption IV of the segment, or {@code null}. */
    public final String encryptionIv;

    /**
     * Used for byte-range references that carry no timing. Duration is 0, the discontinuity
     * sequence is -1 and the start time is the unset marker -9223372036854775807.
     */
    public Segment(
        String uri, long byteRangeOffset, long byteRangeLength, String fullSegmentEncryptionKeyUri, String encryptionIV) {
      this(
          uri,
          /* initializationSegment= */ null,
          /* title= */ "",
          /* durationUs= */ 0,
          /* relativeDiscontinuitySequence= */ -1,
          /* relativeStartTimeUs= */ -9223372036854775807L,
          /* drmInitData= */ null,
          fullSegmentEncryptionKeyUri,
          encryptionIV,
          byteRangeOffset,
          byteRangeLength,
          /* hasGapTag= */ false);
    }

    public Segment(
        String url,
        Segment initializationSegment,
        String title,
        long durationUs,
        int relativeDiscontinuitySequence,
        long relativeStartTimeUs,
        l_2 drmInitData,
        String fullSegmentEncryptionKeyUri,
        String encryptionIV,
        long byteRangeOffset,
        long byteRangeLength,
        boolean hasGapTag) {
      this.url = url;
      this.initializationSegment = initializationSegment;
      this.title = title;
      this.durationUs = durationUs;
      this.relativeDiscontinuitySequence = relativeDiscontinuitySequence;
      this.relativeStartTimeUs = relativeStartTimeUs;
      this.drmInitData = drmInitData;
      this.fullSegmentEncryptionKeyUri = fullSegmentEncryptionKeyUri;
      this.encryptionIv = encryptionIV;
      this.byteRangeOffset = byteRangeOffset;
      this.byteRangeLength = byteRangeLength;
      this.hasGapTag = hasGapTag;
    }

    @Override
    public int compareTo(Long relativeStartTimeUs) {
      // Comparing against a start time lets a list sorted by relativeStartTimeUs be searched with
      // Collections.binarySearch(segments, timeUs). A null argument throws on unboxing.
      return this.relativeStartTimeUs > relativeStartTimeUs
          ? 1
          : (this.relativeStartTimeUs < relativeStartTimeUs ? -1 : 0);
    }
  }

  /** The type of the playlist. */
  public final int playlistType;

  /**
   * The start time in microseconds, or -9223372036854775807 if unset. A negative value given to
   * the constructor is counted back from the end of the playlist.
   */
  public final long startTimeUs;

  /** The sum of the durations of all segments in the playlist, in microseconds. */
  public final long durationUs;

  /** Whether the playlist has a program date time. */
  public final boolean hasProgramDateTime;

  /** The start offset of the playlist in microseconds. */
  public final long startOffsetUs;

  /** The discontinuity sequence number of the playlist. */
  public final int discontinuitySequence;

  /** The media sequence number of the playlist. */
  public final long mediaSequence;

  /** The version of the playlist. */
  public final int version;

  /** The target duration in microseconds. */
  public final long targetDurationUs;

  /** Whether the playlist has an end tag. */
  public final boolean hasEndTag;

  /** Whether the playlist has a discontinuity sequence. */
  public final boolean hasDiscontinuitySequence;

  /** The DRM initialization data of the playlist. */
  public final l_2 drmInitData;
  /** The media segments. Never null, but may be empty. */
  public final List<Segment> segments;

  public HlsMediaPlaylist(
      int playlistType,
      String baseUri,
      List<String> tags,
      long startTimeUs,
      long startOffsetUs,
      boolean hasProgramDateTime,
      int discontinuitySequence,
      long mediaSequence,
      int version,
      long targetDurationUs,
      boolean hasIndependentSegments,
      boolean hasEndTag,
      boolean hasDiscontinuitySequence,
      l_2 drmInitData,
      List<Segment> segments) {
    super(baseUri, tags, hasIndependentSegments);
    this.playlistType = playlistType;
    this.startOffsetUs = startOffsetUs;
    this.hasProgramDateTime = hasProgramDateTime;
    this.discontinuitySequence = discontinuitySequence;
    this.mediaSequence = mediaSequence;
    this.version = version;
    this.targetDurationUs = targetDurationUs;
    this.hasEndTag = hasEndTag;
    this.hasDiscontinuitySequence = hasDiscontinuitySequence;
    this.drmInitData = drmInitData;
    this.segments = Collections.unmodifiableList(segments);
    // Duration is taken from the last segment, so segments must be ordered by start time. For
    // example, a last segment starting at 20000000 with duration 6000000 gives durationUs
    // 26000000.
    if (!segments.isEmpty()) {
      Segment last = segments.get(segments.size() - 1);
      durationUs = last.relativeStartTimeUs + last.durationUs;
    } else {
      // An empty playlist has duration 0, so a negative start time then stays negative.
      durationUs = 0;
    }
    // -9223372036854775807 marks an unset time.
    this.startTimeUs =
        startTimeUs == -9223372036854775807L
            ? -9223372036854775807L
            : (startTimeUs >= 0 ? startTimeUs : durationUs + startTimeUs);
  }

  /**
   * Returns a copy of this playlist with the given start offset and discontinuity sequence, marked
   * as having a program date time.
   *
   * @param startOffsetUs The start offset of the copy, in microseconds.
   * @param discontinuitySequence The discontinuity sequence number of the copy.
   * @return The copy of this playlist.
   */
  public HlsMediaPlaylist copyWithStartOffset(long startOffsetUs, int discontinuitySequence) {
    // Passes the already-resolved startTimeUs and shares the same segments list rather than
    // copying it.
    return new HlsMediaPlaylist(
        this.playlistType,
        this.baseUri,
        this.tags,
        this.startTimeUs,
        startOffsetUs,
        /* hasProgramDateTime= */ true,
        discontinuitySequence,
        this.mediaSequence,
        this.version,
        this.targetDurationUs,
        this.hasIndependentSegments,
        this.hasEndTag,
        this.hasDiscontinuitySequence,
        this.drmInitData,
        this.segments);
  }

  /**
   * Returns a copy of this playlist which marks the playlist as ended.
   *
   * @return The copy with the end tag, or {@code this} if it was already present.
   */
  public HlsMediaPlaylist copyWithEndTag() {
    // Returning the same instance lets callers detect "no change" by identity.
    if (this.hasEndTag) {
      return this;
    }
    return new HlsMediaPlaylist(
        this.playlistType,
        this.baseUri,
        this.tags,
        this.startTimeUs,
        this.startOffsetUs,
        this.hasProgramDateTime,
        this.discontinuitySequence,
        this.mediaSequence,
        this.version,
        this.targetDurationUs,
        this.hasIndependentSegments,
        /* hasEndTag= */ true,
        this.hasDiscontinuitySequence,
        this.drmInitData,
        this.segments);
  }

  /**
   * Returns the end time of the playlist. This is equivalent to {@code startOffsetUs +
   * durationUs}.
   *
   * @return The end time of the playlist, in microseconds.
   */
  public long getEndTimeUs() {
    // For example, startOffsetUs 10000000 plus durationUs 26000000 gives 36000000.
    return startOffsetUs + durationUs;
  }

  /**
   * Determines the order to use when comparing two playlists.
   *
   * @param other The other playlist, may be {@code null}.
   * @return Whether this playlist is ahead of {@code other}.
   */
  public boolean isAheadOf(HlsMediaPlaylist other) {
    // A null other always counts as behind, so any playlist is ahead of none.
    if (other == null || mediaSequence > other.mediaSequence) {
      // Media sequence is greater. This playlist is ahead.
      return true;
    }
    if (mediaSequence < other.mediaSequence) {
      // Media sequence is smaller. This playlist is behind.
      return false;
    }
    // If media sequence matches, we compare segment counts instead.
    int segmentCount = segments.size();
    int otherSegmentCount = other.segments.size();
    // With equal media sequence, more segments wins. With equal counts, only gaining the end tag
    // counts as ahead. Identical playlists return false both ways.
    return segmentCount > otherSegmentCount
        || (segmentCount == otherSegmentCount && hasEndTag && !other.hasEndTag);
  }

  @Override
  public HlsMediaPlaylist a(List<b0_2> streamKeys) {
    // Stream keys do not apply to a media playlist, so it is returned unchanged.
    return this;
  }
}
