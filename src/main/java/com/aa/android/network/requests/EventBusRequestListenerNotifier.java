/*
 * Extends RoboSpice's default notifier so each request result is passed to the request's own
 * listeners through super and is then also forwarded to the event bus through the network bridge.
 * Success and failure follow the same order: direct listeners first, then notifyEventBusSuccess or
 * notifyEventBusFailure.
 */
package com.aa.android.network.requests;

import com.aa.android.network.util.AANetworkUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.CachedSpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.request.notifier.DefaultRequestListenerNotifier;

import java.util.Set;

public class EventBusRequestListenerNotifier extends DefaultRequestListenerNotifier {

    @Override
    public <T> void notifyListenersOfRequestSuccess(final CachedSpiceRequest<T> request,
            final T result, final Set<RequestListener<?>> listRequestListener) {
        super.notifyListenersOfRequestSuccess(request, result, listRequestListener);
        AANetworkUtils.get().getNetworkBridge().notifyEventBusSuccess(request, result);
    }

    @Override
    public <T> void notifyListenersOfRequestFailure(final CachedSpiceRequest<T> request,
            final SpiceException e, final Set<RequestListener<?>> listRequestListener) {
        super.notifyListenersOfRequestFailure(request, e, listRequestListener);
        AANetworkUtils.get().getNetworkBridge().notifyEventBusFailure(request, e);
    }
}
