/*
 * Base class shared by the media and multivariant HLS playlists, holding the base URI, an
 * unmodifiable view of the tag lines, and whether segments are independent.
 */
package media.hls;

import java.util.Collections;
import java.util.List;

import k4.x_2;

/** Represents an HLS playlist. */
public abstract class HlsPlaylist implements x_2<HlsPlaylist> {

  public final String baseUri;
  public final List<String> tags;
  public final boolean hasIndependentSegments;

  protected HlsPlaylist(String baseUri, List<String> tags, boolean hasIndependentSegments) {
    this.baseUri = baseUri;
    this.tags = Collections.unmodifiableList(tags);
    this.hasIndependentSegments = hasIndependentSegments;
  }
}
