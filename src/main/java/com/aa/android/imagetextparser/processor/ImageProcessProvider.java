package com.aa.android.imagetextparser.processor;

import com.aa.android.imagetextparser.capture.ImageProxyInput;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;

/**
 * Interface denoting contract for a single image search strategy. An example would be a MRZ code
 * parsing interface. Implementing class provides a stream of processed image data.
 */
public interface ImageProcessProvider<T> {
  /**
   * Identifies the search strategy this provider implements.
   */
  @NotNull
  ImageData.Type getType();
  @NotNull
  Observable<ImageData<T>> process(@NotNull ImageProxyInput imageProxyInput);
}
