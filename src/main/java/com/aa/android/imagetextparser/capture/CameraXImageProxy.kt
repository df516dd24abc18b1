/*
 * Adapts a CameraX ImageProxy to ImageProxyInput by exposing its media Image and rotation, and
 * getProxy returns the wrapped proxy.
 */
package com.aa.android.imagetextparser.capture

import android.annotation.SuppressLint
import android.media.Image
import androidx.camera.core.ImageProxy

class CameraXImageProxy(private val proxy: ImageProxy) : ImageProxyInput {
  @SuppressLint("UnsafeExperimentalUsageError")
  override fun getImage(): Image? = proxy.image
  override fun getRotationDegrees(): Int = proxy.imageInfo.rotationDegrees

  fun getProxy(): ImageProxy = proxy
}
