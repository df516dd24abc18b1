/*
 * Defines a camera source that reports through RxJava Observables: openCamera takes a PreviewView,
 * a lifecycle owner, a context and a main executor and emits Booleans, and takePicture emits
 * ImageProxyInput frames using the given executor.
 */
package com.aa.android.imagetextparser.capture;

import android.content.Context;

import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

public interface CameraProvider {
  /**
   * Cleanup method if needed.
   */
  void cleanup();

  @NotNull Observable<ImageProxyInput> takePicture(@NotNull Executor executor);

  @NotNull Observable<Boolean> openCamera(
          @NotNull PreviewView previewView,
          @NotNull LifecycleOwner lifecycleOwner,
          @NotNull Context context,
          @NotNull Executor mainExecutor
  );
}
