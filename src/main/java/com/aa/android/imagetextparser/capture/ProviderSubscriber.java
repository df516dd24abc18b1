/*
 * One ObservableOnSubscribe that chooses its work by type. Type 0 casts first to CameraXProvider
 * and second to Executor to capture a picture. Any other value passes first as the frame and
 * second as the MrzProcessProvider to processAndEmit. If first and second are not the types that
 * the chosen branch casts to, subscribe throws ClassCastException.
 */
package com.aa.android.imagetextparser.capture;

import com.aa.android.imagetextparser.processor.mrz.MrzProcessProvider;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.concurrent.Executor;

public final class ProviderSubscriber implements ObservableOnSubscribe {

  public final int type;
  public final Object first;
  public final Object second;

  public ProviderSubscriber(Object first, Object second, int type) {
    this.type = type;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void subscribe(ObservableEmitter emitter) {
    switch (this.type) {
      case 0:
        CameraXProvider camerax = (CameraXProvider) this.first;
        CameraXProvider.emitPicture(camerax, (Executor) this.second, emitter);
        break;
      default:
        MrzProcessProvider.processAndEmit((ImageProxyInput) this.first, (MrzProcessProvider) this.second, emitter);
        break;
    }
  }
}
