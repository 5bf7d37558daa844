package demo;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

/** Player helpers shared by the player activities. */
public final class DemoUtil {

  private static DownloadTracker downloadTracker;

  private DemoUtil() {}

  /** A data source for file, asset, content and http(s) URIs. */
  public static DataSource.Factory getDataSourceFactory(Context context) {
    return new DefaultDataSource.Factory(context.getApplicationContext());
  }

  /**
   * ExoPlayer's default renderers. Extension decoders are used when their modules are present,
   * ahead of the platform decoders when preferExtensionDecoders is set and after them otherwise.
   */
  public static RenderersFactory buildRenderersFactory(
      Context context, boolean preferExtensionDecoders) {
    return new DefaultRenderersFactory(context.getApplicationContext())
        .setExtensionRendererMode(
            preferExtensionDecoders
                ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);
  }

  /** One tracker for the process, over ExoPlayer's download index in its standalone database. */
  public static synchronized DownloadTracker getDownloadTracker(Context context) {
    if (downloadTracker == null) {
      downloadTracker =
          new DownloadTracker(
              new DefaultDownloadIndex(
                  new StandaloneDatabaseProvider(context.getApplicationContext())));
    }
    return downloadTracker;
  }
}
