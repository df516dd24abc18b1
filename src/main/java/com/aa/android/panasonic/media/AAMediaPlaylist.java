/*
 * Playlist of lazily loaded media items, built from a MediaIntent's uris or a media event's
 * PLAYLIST extra, all sharing one Metadata source.
 */
package com.aa.android.panasonic.media;

import aero.panasonic.inflight.services.InFlightIntentExtras;
import aero.panasonic.inflight.services.metadata.v2.Metadata;

import androidx.annotation.NonNull;

import com.aa.android.panasonic.event.MediaEvent;

import java.util.ArrayList;
import java.util.List;

final class AAMediaPlaylist extends ArrayList<AAMediaItem> {
  private final Metadata metadata;

  private AAMediaPlaylist(@NonNull final List<String> uris, @NonNull final Metadata metadata) {
    this.metadata = metadata;
    for (final String uri : uris) {
      add(new AAMediaItem(uri));
    }
  }

  AAMediaPlaylist(@NonNull final MediaIntent intent, @NonNull final Metadata metadata) {
    this(intent.mediaUris(), metadata);
  }

  AAMediaPlaylist(@NonNull final MediaEvent event, @NonNull final Metadata metadata) {
    this(event.data().getStringArrayList(InFlightIntentExtras.PLAYLIST), metadata);
  }

  /**
   * Loads the requested item and prefetches the next one; items already loaded skip the work. With
   * size 3, load(2) loads only index 2, and an out-of-range index throws
   * IndexOutOfBoundsException.
   */
  @NonNull
  AAMediaItem load(final int idx) {
    final AAMediaItem mediaItem = get(idx);
    mediaItem.load(metadata);
    final int nxtIdx = idx + 1;
    if (nxtIdx < size()) {
      get(nxtIdx).load(metadata);
    }
    return mediaItem;
  }
}
