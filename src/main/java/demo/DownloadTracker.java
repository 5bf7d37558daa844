package demo;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadIndex;
import com.google.android.exoplayer2.offline.DownloadRequest;

import java.io.IOException;

/** Looks up finished downloads in ExoPlayer's download index. */
public final class DownloadTracker {

  private final DownloadIndex downloadIndex;

  public DownloadTracker(DownloadIndex downloadIndex) {
    this.downloadIndex = downloadIndex;
  }

  /**
   * Returns the request of the completed download of uri, or null when there is none (or the
   * index can't be read), so the stream is played from the network.
   */
  @Nullable
  public DownloadRequest getDownloadRequest(Uri uri) {
    try (DownloadCursor cursor = downloadIndex.getDownloads(Download.STATE_COMPLETED)) {
      while (cursor.moveToNext()) {
        DownloadRequest request = cursor.getDownload().request;
        if (request.uri.equals(uri)) {
          return request;
        }
      }
    } catch (IOException e) {
      return null;
    }
    return null;
  }
}
