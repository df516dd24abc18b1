package com.valnovia.android.exoplayer.track.selector;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.List;

/**
 * Creates an {@link AlertDialog.Builder alert dialog builder} with the track selection listeners and
 * track list
 */
public final class TrackSelectionAlertDialogProvider {

  private TrackSelectionAlertDialogProvider() {
    // Prevent instantiation.
  }

  /**
   * Generate an {@link AlertDialog.Builder alert dialog builder} for the available audio tracks of
   * a Player.
   *
   * @param alertDialogBuilder an instance of {@link AlertDialog.Builder}
   * @param player the current {@link Player}
   * @param trackSelector the current {@link MappingTrackSelector}
   *
   * @return A {@code AlertDialog.Builder builder} that gives the user the ability to switch audio
   * tracks
   */
  public static AlertDialog.Builder withAudioTracks(AlertDialog.Builder alertDialogBuilder,
      Player player, DefaultTrackSelector trackSelector) {
    // When the mapped track info is null, or no audio renderer has track groups, this is
    // Group.PLACEHOLDER and its rendererIndex is -1.
    Group audioGroup = TrackSelectorUtil
        .getTrackInfo(player, trackSelector.getCurrentMappedTrackInfo())
        .audioGroup();
    // Audio lists get no "Disabled" entry; only text lists do.
    return withTracks(alertDialogBuilder, player, trackSelector, audioGroup.rendererIndex(), false);
  }

  /**
   * Generate an {@link AlertDialog.Builder alert dialog builder} for the available text tracks of
   * a Player.
   *
   * @param alertDialogBuilder an instance of {@link AlertDialog.Builder}
   * @param player the current {@link Player}
   * @param trackSelector the current {@link MappingTrackSelector}
   *
   * @return A {@code AlertDialog.Builder builder} that gives the user the ability to switch text
   * tracks
   */
  public static AlertDialog.Builder withTextTracks(AlertDialog.Builder alertDialogBuilder,
      Player player, DefaultTrackSelector trackSelector) {
    Group textGroup = TrackSelectorUtil
        .getTrackInfo(player, trackSelector.getCurrentMappedTrackInfo())
        .textGroup();
    return withTracks(alertDialogBuilder, player, trackSelector, textGroup.rendererIndex(), true);
  }

  private static AlertDialog.Builder withTracks(AlertDialog.Builder alertDialogBuilder, Player player,
      DefaultTrackSelector trackSelector, int rendererIndex, boolean allowDisabledOption) {
    // The track list and the listener's track groups both come from this one snapshot, so the
    // group and track indices in each Track match the groups the override is applied to.
    MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
    if (mappedTrackInfo == null || rendererIndex < 0) {
      return alertDialogBuilder;
    }
    List<Track> trackList = TrackSelectorUtil
        .buildTrackList(mappedTrackInfo, rendererIndex, allowDisabledOption);
    // The adapter and the listener share one list, so a clicked position maps to the same Track
    // that is shown.
    TrackListAdapter trackListAdapter = new TrackListAdapter(trackList);
    TrackSelectorOnClickListener
        onClickListener =
        new TrackSelectorOnClickListener(trackSelector, rendererIndex,
            mappedTrackInfo.getTrackGroups(rendererIndex), trackList, trackListAdapter);
    // A position of -1 leaves no item checked. A position of 0 in a text list is the "Disabled"
    // entry.
    int
        trackPosition =
        TrackSelectorUtil.getCurrentTrackPosition(player, trackList, trackSelector, rendererIndex);
    alertDialogBuilder
        .setSingleChoiceItems(trackListAdapter, trackPosition, onClickListener);
    // Cancel dismisses without applying anything. Confirm reuses the item listener, which receives
    // a negative button code and then applies the pending choice.
    alertDialogBuilder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    }).setPositiveButton(android.R.string.yes, onClickListener);
    return alertDialogBuilder;
  }

}
