package media.hls;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import k4.b0_2;

import l3.g0_2;

import p3.l_2;

/** Represents an HLS multivariant playlist. */
public final class HlsMultivariantPlaylist extends HlsPlaylist {

  /** Represents a media group in a multivariant playlist. */
  public static final class Rendition {

    /**
       URL of the Playlist of the rendition or null when the tag doesn't have the URI attribute.
       */
    public final Uri url;

    /** Format information associated with this rendition. */
    public final g0_2 format;

    /** The group to which this rendition belongs. */
    public final String groupId;

    /** The name of the rendition. */
    public final String name;

    /**
     * url may be null when the tag has no URI attribute; collectUris skips null rendition URLs, so
     * such renditions add nothing to uris.
     */
    public Rendition(Uri url, g0_2 format, String groupId, String name) {
      this.url = url;
      this.format = format;
      this.groupId = groupId;
      this.name = name;
    }
  }

  /** Represents a variant in a multivariant playlist. */
  public static final class Variant {

    /** URI of the Media Playlist for this {@link Variant}. */
    public final Uri url;

    /** Format information associated with this variant. */
    public final g0_2 format;

    /** The video rendition group referenced by this variant, or {@code null}. */
    public final String videoGroupId;

    /** The audio rendition group referenced by this variant, or {@code null}. */
    public final String audioGroupId;

    /** The subtitle rendition group referenced by this variant, or {@code null}. */
    public final String subtitleGroupId;

    /** The caption rendition group referenced by this variant, or {@code null}. */
    public final String closedCaptionGroupId;

    public Variant(
        Uri url,
        g0_2 format,
        String videoGroupId,
        String audioGroupId,
        String subtitleGroupId,
        String closedCaptionGroupId) {
      this.url = url;
      this.format = format;
      this.videoGroupId = videoGroupId;
      this.audioGroupId = audioGroupId;
      this.subtitleGroupId = subtitleGroupId;
      this.closedCaptionGroupId = closedCaptionGroupId;
    }

    /** Creates a variant from the given URI. */
    public static Variant forUri(Uri uri) {
      // Placeholder format with id "0" and the HLS playlist MIME type. It has no codecs or group
      // ids, because only the URI is known at this point.
      g0_2 format = g0_2.s(
              "0",
              null,
              "application/x-mpegURL",
              null,
              null,
              -1,
              0,
              0,
              null);
      return new Variant(
          uri,
          format,
          /* videoGroupId= */ null,
          /* audioGroupId= */ null,
          /* subtitleGroupId= */ null,
          /* closedCaptionGroupId= */ null);
    }

    /**
     * Returns a new instance with the provided format.
     *
     * @param newFormat The format.
     * @return The new instance.
     */
    public Variant withFormat(g0_2 newFormat) {
      // Only the format changes. The URL and all four group ids are carried over, so the variant
      // still resolves to the same rendition groups.
      return new Variant(
          url,
          newFormat,
          videoGroupId,
          audioGroupId,
          subtitleGroupId,
          closedCaptionGroupId);
    }
  }

  /**
   * Every list is empty. muxedCaptionFormats is an empty list here, while createSingleVariant
   * passes null, so callers must handle both.
   */
  public static final HlsMultivariantPlaylist EMPTY =
      new HlsMultivariantPlaylist(
          /* baseUri= */ "",
          /* tags= */ Collections.<String>emptyList(),
          /* variants= */ Collections.<Variant>emptyList(),
          /* videos= */ Collections.<Rendition>emptyList(),
          /* audios= */ Collections.<Rendition>emptyList(),
          /* subtitles= */ Collections.<Rendition>emptyList(),
          /* closedCaptions= */ Collections.<Rendition>emptyList(),
          /* muxedAudioFormat= */ null,
          /* muxedCaptionFormats= */ Collections.emptyList(),
          /* hasIndependentSegments= */ false,
          /* variableDefinitions= */ Collections.emptyMap(),
          /* sessionKeys= */ Collections.emptyList());

  /** All of the media URLs referenced by the multivariant playlist. */
  public final List<Uri> uris;
  /** The variants declared by the multivariant playlist. */
  public final List<Variant> variants;
  /** The video renditions declared by the multivariant playlist. */
  public final List<Rendition> videos;
  /** The audio renditions declared by the multivariant playlist. */
  public final List<Rendition> audios;
  /** The subtitle renditions declared by the multivariant playlist. */
  public final List<Rendition> subtitles;
  /** The closed caption renditions declared by the multivariant playlist. */
  public final List<Rendition> closedCaptions;
  /** The format of muxed audio in the variants. May be null if there is no muxed audio. */
  public final g0_2 muxedAudioFormat;
  /** The format of muxed caption in the variants. May be null if there are no muxed captions. */
  public final List<g0_2> muxedCaptionFormats;
  /** The variable definitions of the playlist. */
  public final Map<String, String> sessionData;
  /** The session keys of the playlist. */
  public final List<l_2> sessionKeys;

  public HlsMultivariantPlaylist(
      String baseUri,
      List<String> tags,
      List<Variant> variants,
      List<Rendition> videos,
      List<Rendition> audios,
      List<Rendition> subtitles,
      List<Rendition> closedCaptions,
      g0_2 muxedAudioFormat,
      List<g0_2> muxedCaptionFormats,
      boolean hasIndependentSegments,
      Map<String, String> variableDefinitions,
      List<l_2> sessionKeys) {
    super(baseUri, tags, hasIndependentSegments);
    // URIs are collected from the caller's lists before they are wrapped. Because unmodifiableList
    // wraps rather than copies, later changes the caller makes to those lists show through the
    // fields but not through uris.
    this.uris = Collections.unmodifiableList(collectUris(variants, videos, audios, subtitles,
            closedCaptions));
    this.variants = Collections.unmodifiableList(variants);
    this.videos = Collections.unmodifiableList(videos);
    this.audios = Collections.unmodifiableList(audios);
    this.subtitles = Collections.unmodifiableList(subtitles);
    this.closedCaptions = Collections.unmodifiableList(closedCaptions);
    this.muxedAudioFormat = muxedAudioFormat;
    // Only muxedCaptionFormats may be null. Every other list and the map go straight to
    // Collections.unmodifiable*, which throws NullPointerException on null.
    this.muxedCaptionFormats =
        muxedCaptionFormats != null ? Collections.unmodifiableList(muxedCaptionFormats) : null;
    // The variable definitions are stored under the name sessionData.
    this.sessionData = Collections.unmodifiableMap(variableDefinitions);
    this.sessionKeys = Collections.unmodifiableList(sessionKeys);
  }

  @Override
  public HlsMultivariantPlaylist a(List<b0_2> streamKeys) {
    // Stream key group 0 selects variants, 1 audios and 2 subtitles. Video and closed-caption
    // renditions are always dropped. For example, keys (0,2) and (1,0) keep variant 2 and audio 0
    // and leave subtitles empty.
    return new HlsMultivariantPlaylist(
        baseUri,
        tags,
        filterByStreamKeys(variants, 0, streamKeys),
        Collections.emptyList(),
        filterByStreamKeys(audios, 1, streamKeys),
        filterByStreamKeys(subtitles, 2, streamKeys),
        Collections.emptyList(),
        muxedAudioFormat,
        muxedCaptionFormats,
        hasIndependentSegments,
        sessionData,
        sessionKeys);
  }

  /**
   * Creates a multivariant playlist containing a single variant with the given {@code url}. The
   * media and tags arrays will be empty.
   *
   * @param variantUrl The variant URL.
   * @return A multivariant playlist for a single variant with the given {@code url}.
   */
  public static HlsMultivariantPlaylist createSingleVariant(String variantUrl) {
    return new HlsMultivariantPlaylist(
        /* baseUri= */ "",
        Collections.emptyList(),
        Collections.singletonList(Variant.forUri(Uri.parse(variantUrl))),
        Collections.emptyList(),
        Collections.emptyList(),
        Collections.emptyList(),
        Collections.emptyList(),
        /* muxedAudioFormat= */ null,
        /* muxedCaptionFormats= */ null,
        /* hasIndependentSegments= */ false,
        Collections.emptyMap(),
        Collections.emptyList());
  }

  private static <T> List<T> filterByStreamKeys(
      List<T> initialItems, int streamKeyGroupIndex, List<b0_2> streamKeys) {
    // The capacity is only a size hint taken from the key count. The result can hold fewer items
    // but never more distinct ones.
    List<T> filteredItems = new ArrayList<>(streamKeys.size());
    // The result keeps the original list order. A key's index refers to the item's position in the
    // unfiltered list, so index 3 means initialItems.get(3).
    for (int i = 0; i < initialItems.size(); i++) {
      T item = initialItems.get(i);
      for (int j = 0; j < streamKeys.size(); j++) {
        b0_2 streamKey = streamKeys.get(j);
        // Keys whose index is out of range match nothing. An empty key list yields an empty
        // result.
        if (streamKey.f == streamKeyGroupIndex
                && streamKey.g == i) {
          filteredItems.add(item);
          // The break makes duplicate keys keep an item only once.
          break;
        }
      }
    }
    return filteredItems;
  }

  private static List<Uri> collectUris(
      List<Variant> variants,
      List<Rendition> videos,
      List<Rendition> audios,
      List<Rendition> subtitles,
      List<Rendition> closedCaptions) {
    // Order is variant URLs first, then video, audio, subtitle and closed-caption renditions.
    // Duplicates are removed by Uri.equals with a linear contains, which costs O(n²) for large
    // playlists.
    ArrayList<Uri> uris = new ArrayList<>();
    for (int i = 0; i < variants.size(); i++) {
      // Variant URLs are added without a null check, unlike rendition URLs in addUris.
      Uri uri = variants.get(i).url;
      if (!uris.contains(uri)) {
        uris.add(uri);
      }
    }
    addUris(videos, uris);
    addUris(audios, uris);
    addUris(subtitles, uris);
    addUris(closedCaptions, uris);
    return uris;
  }

  private static void addUris(List<Rendition> renditions, List<Uri> out) {
    for (int i = 0; i < renditions.size(); i++) {
      Uri uri = renditions.get(i).url;
      if (uri != null && !out.contains(uri)) {
        out.add(uri);
      }
    }
  }
}
