package com.valnovia.android.exoplayer.track.selector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/**
 * Rows of a track selection dialog: one single-choice row per track, named by the track. Tracks
 * whose format the device cannot play are shown but cannot be chosen.
 */
final class TrackListAdapter extends BaseAdapter {

  private final List<Track> tracks;

  TrackListAdapter(List<Track> tracks) {
    this.tracks = tracks;
  }

  @Override
  public int getCount() {
    return tracks.size();
  }

  @Override
  public Track getItem(int position) {
    return tracks.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public boolean isEnabled(int position) {
    return tracks.get(position).formatHandled();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
        : LayoutInflater.from(parent.getContext())
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false));
    Track track = tracks.get(position);
    view.setText(track.trackName());
    view.setEnabled(track.formatHandled());
    return view;
  }
}
