package demo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.R;
import com.google.android.exoplayer2.ui.TrackSelectionView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog to choose the player's video, audio and text tracks: one exoplayer-ui
 * TrackSelectionView per type the current tracks hold. OK applies the choices to the player's
 * track selection parameters.
 */
public final class TrackSelectionDialog extends DialogFragment {

  private static final int[] TRACK_TYPES = {
    C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT
  };
  private static final int[] TRACK_TYPE_TITLES = {
    R.string.exo_track_selection_title_video,
    R.string.exo_track_selection_title_audio,
    R.string.exo_track_selection_title_text
  };

  private Player player;
  private DialogInterface.OnDismissListener onDismissListener;

  /** Whether the player's current tracks hold a video, audio or text group. */
  public static boolean willHaveContent(Player player) {
    Tracks tracks = player.getCurrentTracks();
    return tracks.containsType(C.TRACK_TYPE_VIDEO)
        || tracks.containsType(C.TRACK_TYPE_AUDIO)
        || tracks.containsType(C.TRACK_TYPE_TEXT);
  }

  public static TrackSelectionDialog createForPlayer(
      Player player, DialogInterface.OnDismissListener onDismissListener) {
    TrackSelectionDialog dialog = new TrackSelectionDialog();
    dialog.player = player;
    dialog.onDismissListener = onDismissListener;
    // The player and listener can't go into arguments, so the fragment is kept across a
    // configuration change instead of being rebuilt without them.
    dialog.setRetainInstance(true);
    return dialog;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    TrackSelectionParameters parameters = player.getTrackSelectionParameters();
    LinearLayout layout = new LinearLayout(requireContext());
    layout.setOrientation(LinearLayout.VERTICAL);
    TrackSelectionView[] views = new TrackSelectionView[TRACK_TYPES.length];
    for (int i = 0; i < TRACK_TYPES.length; i++) {
      List<Tracks.Group> groups = new ArrayList<>();
      for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
        if (group.getType() == TRACK_TYPES[i]) {
          groups.add(group);
        }
      }
      if (groups.isEmpty()) {
        continue;
      }
      TextView title = new TextView(requireContext());
      title.setText(TRACK_TYPE_TITLES[i]);
      layout.addView(title);
      views[i] = new TrackSelectionView(requireContext());
      views[i].init(
          groups,
          parameters.disabledTrackTypes.contains(TRACK_TYPES[i]),
          TrackSelectionView.filterOverrides(
              parameters.overrides, groups, /* allowMultipleOverrides= */ false),
          /* trackFormatComparator= */ null,
          /* listener= */ null);
      layout.addView(views[i]);
    }
    ScrollView scrollView = new ScrollView(requireContext());
    scrollView.addView(layout);
    return new AlertDialog.Builder(requireContext())
        .setView(scrollView)
        .setPositiveButton(android.R.string.ok, (dialog, which) -> applySelection(views))
        .setNegativeButton(android.R.string.cancel, /* listener= */ null)
        .create();
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    onDismissListener.onDismiss(dialog);
  }

  private void applySelection(TrackSelectionView[] views) {
    TrackSelectionParameters.Builder builder = player.getTrackSelectionParameters().buildUpon();
    for (int i = 0; i < TRACK_TYPES.length; i++) {
      if (views[i] == null) {
        continue;
      }
      builder
          .setTrackTypeDisabled(TRACK_TYPES[i], views[i].getIsDisabled())
          .clearOverridesOfType(TRACK_TYPES[i]);
      for (TrackSelectionOverride override : views[i].getOverrides().values()) {
        builder.addOverride(override);
      }
    }
    player.setTrackSelectionParameters(builder.build());
  }
}
