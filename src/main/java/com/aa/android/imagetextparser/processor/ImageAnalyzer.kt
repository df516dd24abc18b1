/*
 * Takes a picture through the camera provider and runs it through the first registered processor
 * whose type matches the requested output, checking each result. captureAndAnalyze subscribes the
 * capture-then-process chain and keeps its subscription in processingDisposable for cleanup to
 * dispose. Results are delivered on the Android main thread, while processImage runs the
 * processing on the io scheduler and retries failures.
 */
package com.aa.android.imagetextparser.processor

import com.aa.android.imagetextparser.capture.CameraProvider
import com.aa.android.imagetextparser.capture.ImageProxyInput
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class ImageAnalyzer(
    val cameraProvider: CameraProvider,
    val processingProviders: List<ImageProcessProvider<*>>
) {

    var processingDisposable: Disposable? = null
    /**
     * When no provider matches, this returns an error observable rather than null, and exceptions
     * thrown inside doOnNext become stream errors, so processImage retries them as well.
     */
    private fun analyzeImageForProvider(
        input: ImageProxyInput,
        type: ImageData.Type
    ): Observable<out ImageData<*>> {
        return processingProviders.firstOrNull {
            it.type == type
        }?.process(input)?.doOnNext {
            // A result of a different type, or one that is not valid, fails the stream.
            if (it.type == type) {
                if (!it.isValid) {
                    throw ImageProcessInvalidException("MRZ Image")
                }
            } else {
                throw ImageProcessException("Processed Image, but output type mismatch")
            }
        } ?: Observable.error(ImageProcessException("Cannot Find a provider to process the image"))
    }

    internal fun processImage(input: ImageProxyInput, type: ImageData.Type): Observable<out ImageData<*>> {
        return analyzeImageForProvider(input, type)
            .subscribeOn(Schedulers.io())
            // retry failed processing up to MAX_ATTEMPTS times, 250 ms apart
            .retryWhen {
                // Each failure is paired with a count from 0 to MAX_ATTEMPTS. With MAX_ATTEMPTS at
                // 2, counts 0 and 1 wait 250 ms and resubscribe, and count 2 rethrows, so
                // processing runs at most three times.
                it.zipWith(Observable.range(0, MAX_ATTEMPTS + 1)) { throwable, count ->
                    Pair(throwable, count)
                }.flatMap { (throwable, count) ->
                    if (count < MAX_ATTEMPTS) {
                        Observable.timer(250L, TimeUnit.MILLISECONDS)
                    } else {
                        Observable.error(throwable)
                    }
                }
            }
    }

    fun cleanup() {
        if (processingDisposable != null && !processingDisposable!!.isDisposed) {
            processingDisposable!!.dispose()
        }
    }
    fun captureAndAnalyze(mainExecutor: Executor, outputType: ImageData.Type): Observable<ImageData<*>> {
        return Observable.create { emitter ->
            processingDisposable = cameraProvider.takePicture(mainExecutor)
                .flatMap {
                    processImage(it, outputType)
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    emitter.onNext(it)
                }, {
                    // Failures reach the subscriber wrapped in a new Throwable that keeps only the
                    // original message text.
                    emitter.onError(
                        object : Throwable(
                            "Unable to process image, message= ${it.message}}"
                        ) {}
                    )
                })

        }
    }

    fun closeImages() {
        cameraProvider.cleanup()
    }

    companion object {
        private const val TAG = "ImageAnalyzer"

        private const val MAX_ATTEMPTS = 2
    }
}
