package torvolix.services;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import java.util.ArrayList;
import java.util.List;

import torvolix.cache.NodeCache;

/**
 * Sends messages to other wear devices. Calls return at once; delivery happens in the background.
 */
public final class WearMessageService {
    private WearMessageService() {
    }

    /**
     * Sends to every connected node, refreshing {@link NodeCache} with the nodes found.
     */
    public static void sendMessage(final Context context, final String path, final byte[] data) {
        Wearable.getNodeClient(context).getConnectedNodes().addOnSuccessListener(new OnSuccessListener<List<Node>>() {
            @Override
            public void onSuccess(List<Node> nodes) {
                List<String> nodeIds = new ArrayList<>(nodes.size());
                for (Node node : nodes) {
                    nodeIds.add(node.getId());
                }
                NodeCache.getInstance().setConnectedNodeIds(nodeIds);
                for (String nodeId : nodeIds) {
                    sendMessage(context, nodeId, path, data);
                }
            }
        });
    }

    public static void sendMessage(Context context, String targetNodeId, String path, byte[] data) {
        Wearable.getMessageClient(context).sendMessage(targetNodeId, path, data);
    }
}
