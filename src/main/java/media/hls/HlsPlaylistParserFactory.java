package media.hls;

import k5.e0_2;

/** Factory for creating HLS playlist parsers. */
public interface HlsPlaylistParserFactory {

  /**
   * Creates a new HLS playlist parser.
   *
   * @return A new HLS playlist parser.
   */
  e0_2.a_2<HlsPlaylist> createParser();

  /**
   * Creates a new HLS playlist parser for the given {@code multivariantPlaylist}.
   *
   * @param multivariantPlaylist The multivariant playlist associated with the new parser.
   * @return A new HLS playlist parser for the given {@code multivariantPlaylist}.
   */
  e0_2.a_2<HlsPlaylist> createParser(HlsMultivariantPlaylist multivariantPlaylist);
}
