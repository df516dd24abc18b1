package com.aa.android.wear.sync;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageEvent;

import java.util.List;

import torvolix.SharedDataEvent;
import torvolix.WearHandler;
import torvolix.cache.NodeCache;

/**
 * Keeps {@link NodeCache} in step with the devices that talk to the watch: the node that sent a
 * data item or a message is connected, so messages sent to the cached nodes reach it. It never
 * consumes an event.
 */
public class NodeSyncHandler implements WearHandler {

    @Override
    public boolean handleDataEvent(final Context context, final GoogleApiClient client, final SharedDataEvent event) {
        addNode(event.getUri().getHost());
        return false;
    }

    @Override
    public boolean handleMessageEvent(final Context context, final GoogleApiClient client, final MessageEvent event) {
        addNode(event.getSourceNodeId());
        return false;
    }

    private static void addNode(final String nodeId) {
        if (nodeId == null || nodeId.isEmpty()) {
            return;
        }
        final NodeCache cache = NodeCache.getInstance();
        final List<String> nodeIds = cache.getConnectedNodeIds();
        if (!nodeIds.contains(nodeId)) {
            nodeIds.add(nodeId);
            cache.setConnectedNodeIds(nodeIds);
        }
    }
}
