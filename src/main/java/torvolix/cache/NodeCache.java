package torvolix.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The wear nodes (phone or watch) currently connected to this device, as last reported by the
 * data layer.
 */
public final class NodeCache {
    private static final NodeCache INSTANCE = new NodeCache();

    private final List<String> connectedNodeIds = new CopyOnWriteArrayList<>();

    private NodeCache() {
    }

    public static NodeCache getInstance() {
        return INSTANCE;
    }

    public synchronized List<String> getConnectedNodeIds() {
        return new ArrayList<>(connectedNodeIds);
    }

    /**
     * Replaces the known nodes.
     */
    public synchronized void setConnectedNodeIds(Collection<String> nodeIds) {
        connectedNodeIds.clear();
        connectedNodeIds.addAll(nodeIds);
    }
}
