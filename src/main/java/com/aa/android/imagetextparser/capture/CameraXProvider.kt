/*
 * Binds the back camera to a lifecycle with a preview and an image capture use case, and takes
 * still pictures as Rx Observables. openCamera must succeed first, because it creates the
 * ImageCapture that takePicture needs; without it takePicture emits an error. The last captured
 * frame stays in currentImageProxy until cleanup closes it, and each takePicture starts with
 * cleanup.
 */
package com.aa.android.imagetextparser.capture

import android.annotation.SuppressLint
import android.content.Context
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraXConfig
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.Executor

class CameraXProvider: CameraProvider {
  companion object {
    const val TAG = "CameraXProvider"
    /**
     * Shared across all instances, so configureInstance runs at most once per process and only the
     * first executor passed in configures CameraX.
     */
    private var isConfigured = false
    @SuppressLint("UnsafeExperimentalUsageError")
    private fun getInstance(context: Context, executor: Executor): ListenableFuture<ProcessCameraProvider> {
      if (CameraXProvider.isConfigured.not()) {
        CameraXProvider.isConfigured = true
        val config = CameraXConfig.Builder.fromConfig(Camera2Config.defaultConfig())
          .setCameraExecutor(executor)
          .build()
        ProcessCameraProvider.configureInstance(config)
      }
      return ProcessCameraProvider.getInstance(context)
    }
  }

  private var imageCapture: ImageCapture? = null

  internal var currentImageProxy: ImageProxy? = null

  /**
   * Closing releases the frame back to CameraX; setting the field to null makes repeated calls do
   * nothing.
   */
  override fun cleanup() {
    this.currentImageProxy?.close()
    this.currentImageProxy = null
  }

  override fun takePicture(mainExecutor: Executor): Observable<ImageProxyInput> {
    // Closing the previous frame first means this provider holds at most one open frame.
    cleanup()
    // Nothing is captured until subscription, and each new subscriber starts its own capture.
    return Observable.create<ImageProxyInput> { emitter ->
      imageCapture?.let { imageCapture ->
        // Setup image capture listener which is triggered after photo has been taken
        imageCapture.takePicture(
          mainExecutor, object : ImageCapture.OnImageCapturedCallback() {
            override fun onError(exc: ImageCaptureException) {
              super.onError(exc)
              if (!emitter.isDisposed) {
                emitter.onError(
                  object : Throwable("Photo capture failed: ${exc.message}") {}
                )
              } else {
                exc.message
              }
            }

            // The frame is kept open here so the subscriber can read it; it is closed later by
            // cleanup or the next takePicture.
            override fun onCaptureSuccess(image: ImageProxy) {
              currentImageProxy = image
              emitter.onNext(
                CameraXImageProxy(image)
              )
            }
          }
        )
      } ?: run {
        // Reached when openCamera has not yet bound a capture use case.
        emitter.onError(object : Throwable("Unable to get ImageCapture reference") {})
      }
    }
  }

  // Function to prep the Camera in the UI View and load it into the designated View Finder
  override fun openCamera(
    viewFinder: PreviewView,
    lifecycleOwner: LifecycleOwner,
    context: Context,
    executor: Executor
  ): Observable<Boolean> = Observable.create { emitter ->
    getInstance(context, executor).also { future ->
      future.addListener({
        // If the provider future fails, the error ends the stream and no binding happens.
        val cameraProvider = try {
          future.get()
        } catch (exc: Exception) {
          emitter.onError(exc)
          return@addListener
        }

        val preview = Preview.Builder().build().also {
          it.setSurfaceProvider(viewFinder.surfaceProvider)
        }

        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

        try {
          // Unbinds use cases from earlier calls before binding the new preview and capture.
          cameraProvider.unbindAll()
          imageCapture = ImageCapture.Builder().build()
          cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageCapture)
          // Emits true after a successful bind; failures from bindToLifecycle go to onError
          // instead.
          emitter.onNext(imageCapture != null)
        } catch (exc: Exception) {
          emitter.onError(exc)
        }
      }, executor)
    }
  }
}
