/*
 * Lazily loads one playlist entry by media id. The first load() call fetches its MediaItem
 * metadata on the io scheduler into a SingleSubject. For audio items only, it then downloads the
 * widest synopsis or poster image with OkHttp into a MaybeSubject. Callers may subscribe to
 * mediaItem() and mediaImage() before or after loading, since both subjects keep their single
 * result. The AtomicBoolean this class extends serves as the loaded flag.
 */
package com.aa.android.panasonic.media;

import aero.panasonic.inflight.services.image.v2.ImageInfo;
import aero.panasonic.inflight.services.metadata.v2.MediaItem;
import aero.panasonic.inflight.services.metadata.v2.Metadata;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.util.AADrawUtils;
import com.aa.android.aabase.util.DebugLog;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.MaybeSubject;
import io.reactivex.subjects.SingleSubject;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AAMediaItem extends AtomicBoolean {
  private static final String TAG = AAMediaItem.class.getSimpleName();
  private static final OkHttpClient CLIENT = new OkHttpClient();

  private final SingleSubject<MediaItem> mediaItem = SingleSubject.create();
  private final MaybeSubject<Bitmap> mediaImage = MaybeSubject.create();

  private final String mediaId;

  AAMediaItem(final String mediaId) {
    this.mediaId = mediaId;
  }

  public Single<MediaItem> mediaItem() {
    return mediaItem;
  }

  public Maybe<Bitmap> mediaImage() {
    return mediaImage;
  }

  void load(final Metadata metadata) {
    // compareAndSet lets only one caller flip the flag from false to true, so concurrent or
    // repeated calls return without starting a second fetch.
    if (get() || !compareAndSet(false, true)) {
      return;
    }

    Single.zip(
            Single.just(metadata), Single.just(mediaId),
            new BiFunction<Metadata, String, MediaItem>() {
              @Override public MediaItem apply(@NonNull final Metadata metadata,
                  @NonNull final String mediaUri) throws Exception {
                final MediaItem mediaItem = metadata.getMediaMetadataByMediaUri(mediaUri, null);
                DebugLog.d(TAG, "media-item: %s", mediaItem.getJsonObject());
                return mediaItem;
              }
            }).subscribeOn(Schedulers.io()).subscribe(mediaItem);

    // Chained off the item subject, so the image lookup starts only after the metadata arrives;
    // non-audio items and items with no image complete mediaImage empty.
    mediaItem.flatMapMaybe(new Function<MediaItem, MaybeSource<Bitmap>>() {
      @Override
      public MaybeSource<Bitmap> apply(@NonNull final MediaItem mediaItem)
          throws Exception {
        final Bitmap image = "audio".equals(mediaItem.getMediaType()) ?
            findBestImage(mediaItem) : null;
        return (image == null) ? Maybe.<Bitmap>empty() : Maybe.just(image);
      }
    }).subscribeOn(Schedulers.io()).subscribe(mediaImage);
  }

  @Nullable
  private Bitmap findBestImage(@NonNull final MediaItem mediaItem) throws IOException {
    // Synopsis images are searched first and the winner becomes the starting guess for the poster
    // list, so a poster replaces it only when it is wider.
    final ImageInfo url = findBestImage(findBestImage(mediaItem.getSynopsisImages()),
        mediaItem.getPosterImages());
    if (url == null) {
      return null;
    }
    final Request request = new Request.Builder().get().url(url.getUrl()).build();
    final Response response = CLIENT.newCall(request).execute();
    // The body is closed in finally, so it is released even when decoding the bitmap throws.
    try {
      return AADrawUtils.toBitmap(response.body().byteStream());
    } finally {
      response.body().close();
    }
  }

  @Nullable
  private static ImageInfo findBestImage(@NonNull final List<ImageInfo> images) {
    ImageInfo guess = null;
    return findBestImage(guess, images);
  }

  /**
   * Keeps the widest image. With no guess yet, the first image is taken as is. After that, images
   * without a width are skipped, and an image replaces the guess if it is wider or the guess has
   * no width. Example: widths 100, null, 300 give 100, then a skip, then 300.
   */
  @Nullable
  private static ImageInfo findBestImage(@Nullable ImageInfo guess,
      @NonNull final List<ImageInfo> images) {
    for (final ImageInfo image : images) {
      DebugLog.d(TAG, "mediaitem w=%d, h=%d", image.getWidth(), image.getHeight());
      if (guess != null) {
        final Integer w1 = image.getWidth();
        if (w1 == null) {
          continue;
        }
        final Integer w2 = guess.getWidth();
        if (w2 != null && w1 <= w2) {
          continue;
        }
      }
      guess = image;
    }
    return guess;
  }
}
