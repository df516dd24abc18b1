/*
 * Handles clicks for a track dialog serving one renderer. List-item clicks only stage a choice in
 * override and isDisabled, and a button click writes the staged choice to the
 * DefaultTrackSelector. Both staged values start from the selector's current parameters. The
 * cancel button is handled elsewhere, so cancelling discards the staged choice.
 */
package com.valnovia.android.exoplayer.track.selector;

import android.content.DialogInterface;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.List;

public final class TrackSelectorOnClickListener implements DialogInterface.OnClickListener {

  private final DefaultTrackSelector selector;
  private final int rendererIndex;
  private final TrackGroupArray trackGroups;
  private final List<Track> tracks;
  private final TrackListAdapter trackListAdapter;

  DefaultTrackSelector.SelectionOverride override;
  boolean isDisabled;

  TrackSelectorOnClickListener(DefaultTrackSelector selector, int rendererIndex,
      TrackGroupArray trackGroups, List<Track> trackList, TrackListAdapter trackListAdapter) {
    this.selector = selector;
    this.rendererIndex = rendererIndex;
    this.trackGroups = trackGroups;
    this.tracks = trackList;
    // Starts from the renderer's existing override, so confirming without picking an item keeps
    // the current selection.
    this.override = selector.getParameters().getSelectionOverride(this.rendererIndex, this.trackGroups);
    this.trackListAdapter = trackListAdapter;
    this.isDisabled = selector.getParameters().getRendererDisabled(rendererIndex);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

    // List positions are 0 or greater, while dialog button codes are negative. Any negative value
    // is therefore treated as confirmation.
    if (which > -1) {
      Track track = tracks.get(which);

      // An identity check: only the shared DISABLED instance, which buildTrackList places first,
      // turns the renderer off.
      if (Track.DISABLED == track) {
        isDisabled = true;
        override = null;
      } else {
        isDisabled = false;
        // Selects exactly one track, taken from the entry's group index and track index.
        override = new DefaultTrackSelector.SelectionOverride(track.groupIndex(), track.trackIndex());

        trackListAdapter.notifyDataSetChanged();
      }
    } else {
      // Applies the disabled flag and the override in a single parameters update. A null override
      // clears any earlier override for this renderer, so the selector falls back to its default
      // choice.
      DefaultTrackSelector.ParametersBuilder parameters =
          selector.buildUponParameters().setRendererDisabled(rendererIndex, isDisabled);

      if (override != null) {
        parameters.setSelectionOverride(rendererIndex, trackGroups, override);
      } else {
        parameters.clearSelectionOverrides(rendererIndex);
      }
      selector.setParameters(parameters);
    }
  }
}
