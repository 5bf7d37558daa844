package demo;

import android.content.Intent;

import com.google.android.exoplayer2.MediaItem;

import java.util.Collections;
import java.util.List;

/** Reads the media items out of the intents that open the players. */
public final class IntentUtil {

  private IntentUtil() {}

  /**
   * The stream in the intent's data URI. Both player actions
   * (com.google.android.exoplayer.demo.action.VIEW and VIEW_LIST) come with the one data URI and
   * the header extras only, so each gives one item. Its type (HLS, progressive...) is inferred
   * from the URI by the player's media source factory.
   */
  public static List<MediaItem> createMediaItemsFromIntent(Intent intent) {
    return Collections.singletonList(MediaItem.fromUri(intent.getData()));
  }
}
