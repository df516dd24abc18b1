/*
 * Runs a camera-based passport MRZ scan for a screen and reports its progress through LiveData.
 * startCamera opens the camera through the analyzer's camera provider and reports readiness in
 * cameraReady. captureAndAnalyzePicture then sets the state to PROCESSING, analyzes one captured
 * frame, and moves to FOUND_SUCCESS (publishing the MrzData) or FOUND_ERROR. Both subscriptions go
 * into disposables, which onCleared disposes before the analyzer releases its resources.
 */
package com.aa.android.imagetextparser

import android.content.Context
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.imagetextparser.capture.CameraXProvider
import com.aa.android.imagetextparser.model.ScanState
import com.aa.android.imagetextparser.model.mrz.MrzData
import com.aa.android.imagetextparser.processor.ImageAnalyzer
import com.aa.android.imagetextparser.processor.ImageData
import com.aa.android.imagetextparser.processor.mrz.MrzProcessProvider
import com.aa.android.international.util.PassportAnalyticUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.Executor

class PhotoScanViewModel : ViewModel() {
  private val imageAnalyzer = ImageAnalyzer(CameraXProvider(), listOf(MrzProcessProvider()))
  /**
   * Holds the same value as the last one written to state at each of the places the state is set.
   */
  private var localState: ScanState = ScanState.SEARCH
  private val internalMrzScanData: MutableLiveData<MrzData> by lazy { MutableLiveData<MrzData>() }
  val mrzScanData: LiveData<MrzData> = internalMrzScanData

  private val internalState: MutableLiveData<ScanState> by lazy { MutableLiveData<ScanState>() }
  val state: LiveData<ScanState> = internalState

  private val internalCameraReady: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
  val cameraReady: LiveData<Boolean> = internalCameraReady

  val disposables = CompositeDisposable()

  var travelerId: String? = null
  var travelerFullName: String? = null

  /**
   * Builds an analytics map from key/detail pairs for category, name and action; true picks
   * CAMERA_COMPLETE, false picks CAMERA_START.
   */
  fun buildEventForCamera(isComplete: Boolean): Map<String, String> {
    val action = if (isComplete)
      PassportAnalyticUtils.EventAction.CAMERA_COMPLETE
    else
      PassportAnalyticUtils.EventAction.CAMERA_START
    return mapOf(
      PassportAnalyticUtils.EventCategory.CAMERA_SCAN.key to PassportAnalyticUtils.EventCategory.CAMERA_SCAN.detail,
      PassportAnalyticUtils.EventName.CAMERA_PASSPORT.key to PassportAnalyticUtils.EventName.CAMERA_PASSPORT.detail,
      action.key to action.detail
    )
  }

  fun captureAndAnalyzePicture(mainExecutor: Executor) {
    val state = ScanState.PROCESSING

    // setValue is used, so this method must be called on the main thread.
    internalState.value = state
    localState = state

    val disposable = imageAnalyzer
      .captureAndAnalyze(mainExecutor, ImageData.Type.PASSPORT_MRZ)
      .subscribe(
        { imageDataResult ->
          if (imageDataResult.type == ImageData.Type.PASSPORT_MRZ && imageDataResult.data is MrzData && imageDataResult.isValid) {
            localState = ScanState.FOUND_SUCCESS
            internalState.value = localState
            // postValue delivers later on the main loop, so observers see FOUND_SUCCESS before the
            // MrzData arrives.
            internalMrzScanData.postValue(imageDataResult.data as MrzData)
            // Frames are closed here only on success; on error the frame stays held until the next
            // capture or cleanup.
            imageAnalyzer.closeImages()
          } else {
            localState = ScanState.FOUND_ERROR
            internalState.value = localState
          }
        },
        { error ->
          localState = ScanState.FOUND_ERROR
          internalState.value = localState
        }
      )

    disposables.add(disposable)
  }

  override fun onCleared() {
    super.onCleared()
    // Disposing first stops pending capture and camera callbacks before the analyzer's resources
    // are released.
    disposables.dispose()
    imageAnalyzer.cleanup()
  }

  fun startCamera(
    viewFinder: PreviewView,
    lifecycleOwner: LifecycleOwner,
    context: Context,
    executor: Executor
  ) {
    // Readiness uses postValue because the provider's listener runs on the given executor; any
    // error is reported as false.
    val disposable = imageAnalyzer.cameraProvider.openCamera(
      viewFinder,
      lifecycleOwner,
      context,
      executor
    )
      .subscribe(
        { isReady ->
          internalCameraReady.postValue(isReady)
        },
        { throwable ->
          internalCameraReady.postValue(false)
        }
      )
    disposables.add(disposable)
  }
}
