/*
 * Supplies the shared matching and sending behaviour for wear message events, leaving the path
 * prefix and parse to subclasses. An incoming event is accepted when it is non-null and its path
 * passes canHandlePath. Of the four send overloads, the two taking a Context go through
 * WearMessageService, and the two taking a GoogleApiClient call Wearable.MessageApi directly and
 * return its pending results.
 */
package torvolix.events;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;

import java.util.ArrayList;
import java.util.List;

import torvolix.cache.NodeCache;
import torvolix.services.WearMessageService;

public abstract class BaseWearMessageEvent<P extends WearMessageEvent.Params> extends BaseWearEvent implements WearMessageEvent<P> {

    @Override
    public boolean canHandleEvent(final MessageEvent event) {
        // A null event is rejected before its path is read.
        return (event != null) && canHandlePath(event.getPath());
    }

    @Override
    public void send(final Context context,
                     final P params) {
        WearMessageService.sendMessage(context, params.getPath(), params.getData());
    }

    @Override
    public void send(final Context context,
                     final String targetNodeId,
                     final P params) {
        WearMessageService.sendMessage(context, targetNodeId, params.getPath(), params.getData());
    }

    @Override
    public PendingResult<MessageApi.SendMessageResult> send(final GoogleApiClient apiClient,
                                                            final String targetNodeId,
                                                            final P params) {
        return Wearable.MessageApi.sendMessage(apiClient, targetNodeId, params.getPath(), params.getData());

    }

    @Override
    @NonNull
    public List<PendingResult<MessageApi.SendMessageResult>> send(final GoogleApiClient apiClient,
                                                                  final P params) {
        // The targets are the connected node ids NodeCache holds at call time; when there are
        // none, nothing is sent and an empty list is returned.
        final List<String> nodeIds = NodeCache.getInstance().getConnectedNodeIds();
        final List<PendingResult<MessageApi.SendMessageResult>> result = new ArrayList<>(nodeIds.size());
        // The path and data are read once and reused for every node, so all nodes receive the same
        // byte array, and the results come back in node order.
        final String path = params.getPath();
        final byte[] data = params.getData();
        for (String nodeId : nodeIds) {
            result.add(Wearable.MessageApi.sendMessage(apiClient, nodeId, path, data));
        }
        return result;
    }
}
