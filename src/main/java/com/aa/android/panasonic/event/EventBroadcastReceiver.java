/*
 * Turns local broadcasts for one EventBroadcast action into an RxJava stream. register() attaches
 * the receiver to a LocalBroadcastManager with the action's filter. The subclass parses each
 * received intent, and the result is pushed into an EndlessBehaviorSubject that observers
 * subscribe to directly. unregister() detaches the receiver and onComplete() ends the stream.
 */
package com.aa.android.panasonic.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.patterns.reactivex.EndlessBehaviorSubject;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public abstract class EventBroadcastReceiver<T> extends BroadcastReceiver
    implements ObservableSource<T> {

  private static final String TAG = EventBroadcastReceiver.class.getSimpleName();

  private final EventBroadcast mEventBroadcast;

  private final String mTag;
  private final EndlessBehaviorSubject<T> mSubject;

  protected EventBroadcastReceiver(@NonNull EventBroadcast broadcast) {
    this(broadcast, null);
  }

  /**
   * A null seed creates the subject with create(), and a non-null one with createDefault(value).
   */
  protected EventBroadcastReceiver(@NonNull EventBroadcast broadcast, @Nullable T value) {
    mEventBroadcast = broadcast;
    mTag = mEventBroadcast.intentAction();
    mSubject = (value == null) ? EndlessBehaviorSubject.create() :
        EndlessBehaviorSubject.createDefault(value);
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    try {
      DebugLog.d(TAG, "onReceiveIntent: %s", intent);
      T event = parse(context, intent);
      DebugLog.d(TAG, "onParseEvent: %s", event);
      mSubject.onNext(event);
    } catch (Throwable throwable) {
      mSubject.onError(throwable);
    }
  }

  @Override
  public final void subscribe(@NonNull Observer<? super T> observer) {
    mSubject.subscribe(observer);
  }

  public final void onComplete() {
    mSubject.onComplete();
  }

  public final void register(@NonNull LocalBroadcastManager lbm) {
    lbm.registerReceiver(this, mEventBroadcast.intentFilter());
  }

  public final void unregister(@NonNull LocalBroadcastManager lbm) {
    lbm.unregisterReceiver(this);
  }

  protected abstract T parse(Context context, Intent intent) throws Exception;

}
