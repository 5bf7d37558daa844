package media.hls;

import android.net.Uri;

import java.io.IOException;

import m4.b0_2;

/** Tracks playlists associated to an HLS stream and provides snapshots. */
public interface HlsPlaylistTracker {

  /** Thrown when a media playlist is stuck. */
  final class PlaylistStuckException extends IOException {

    /** The url of the media playlist. */
    public final Uri url;

    /** Creates a new PlaylistStuckException with the given url. */
    public PlaylistStuckException(Uri url) {
      // No message or cause is set, so getMessage() returns null. url is the only detail carried,
      // and it identifies which media playlist stopped advancing.
      this.url = url;
    }
  }

  /** Thrown when a playlist is reset. */
  final class PlaylistResetException extends IOException {

    /** The url of the playlist. */
    public final Uri url;

    /** Creates a new PlaylistResetException with the given url. */
    public PlaylistResetException(Uri url) {
      // As with PlaylistStuckException, no message or cause is set. Callers must read url to know
      // which playlist was reset.
      this.url = url;
    }
  }

  /** Factory for {@link HlsPlaylistTracker} instances. */
  interface HlsPlaylistTrackerFactory {

    /**
     * Creates a new instance.
     *
     * @param dataSourceFactory The data source factory.
     * @param loadErrorHandlingPolicy The load error handling policy.
     * @param playlistParserFactory A {@link HlsPlaylistParserFactory}.
     * @return A new instance.
     */
    HlsPlaylistTracker createTracker(s4.f_2 dataSourceFactory,
        k5.b0_2 loadErrorHandlingPolicy,
        HlsPlaylistParserFactory playlistParserFactory);
  }

  /** Listener for primary playlist changes. */
  interface PrimaryPlaylistListener {

    /**
     * Called when the primary playlist changes.
     *
     * @param mediaPlaylist The primary playlist new snapshot.
     */
    void onPrimaryPlaylistRefreshed(HlsMediaPlaylist mediaPlaylist);
  }

  /** Called on playlist loading events. */
  interface PlaylistEventListener {

    /**
     * Called when the playlist changed.
     */
    void onPlaylistChanged();

    /**
     * Called when an error occurs for the playlist with the given url.
     *
     * @param url The {@link Uri} of the playlist.
     * @param exclusionDurationMs The duration for which the playlist should be excluded.
     * @return {@code true} if excluding was successful, {@code false} otherwise.
     */
    boolean onPlaylistError(Uri url, long exclusionDurationMs);
  }

  /**
   * Starts the playlist tracker.
   *
   * @param initialPlaylistUri The {@link Uri} of the HLS playlist.
   * @param eventDispatcher A dispatcher to notify of events.
   * @param listener A callback for the primary playlist change events.
   */
  void start(Uri initialPlaylistUri, b0_2.a_2 eventDispatcher, PrimaryPlaylistListener listener);

  /** Stops the playlist tracker. */
  void stop();

  /** Registers a listener to receive events from the playlist tracker. */
  void addListener(PlaylistEventListener listener);

  /**
   * Unregisters a listener from receiving events from the playlist tracker.
   *
   * @param listener The listener.
   */
  void removeListener(PlaylistEventListener listener);

  /** Returns the most recent multivariant playlist of the tracker. */
  HlsMultivariantPlaylist getMultivariantPlaylist();

  /**
   * Returns the most recent snapshot of the playlist of the given {@code url}.
   *
   * @param url The media playlist url.
   * @param isForPlayback Whether the snapshot is requested for playback.
   */
  HlsMediaPlaylist getPlaylistSnapshot(Uri url, boolean isForPlayback);

  /** Returns the starting position to use as the initial start time for playback. */
  long getInitialStartTimeUs();

  /**
   * Returns whether the snapshot of the playlist of the given {@code url} is valid.
   *
   * @param url The media playlist url to check.
   */
  boolean isSnapshotValid(Uri url);

  /** Returns whether the snapshots provided by {@link #getPlaylistSnapshot(Uri, boolean)} are live. */
  boolean isLive();

  /** Throws any pending error encountered by the primary playlist. */
  void maybeThrowPrimaryPlaylistRefreshError();

  /**
   * Throws any pending error encountered by the media playlist of the given {@code url}.
   *
   * @param url The media playlist url to check.
   */
  void maybeThrowPlaylistRefreshError(Uri url);

  /**
   * Refreshes the media playlist with the given url.
   *
   * @param url The media playlist url to refresh.
   */
  void refreshPlaylist(Uri url);
}
