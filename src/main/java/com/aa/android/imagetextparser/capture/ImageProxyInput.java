/*
 * A captured frame as a possibly null Image together with its rotation in degrees.
 */
package com.aa.android.imagetextparser.capture;

import android.media.Image;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ImageProxyInput {

  @Nullable Image getImage();

  int getRotationDegrees();

  final class DefaultImpls {
    public static int getRotationDegrees(@NotNull ImageProxyInput paramImageProxyInput) {
      // Ignores its argument and always returns -1.
      return -1;
    }
  }
}
