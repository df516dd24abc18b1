/*
 * Event carrying the given NodeCache as its LocalDataEvent payload.
 */
package com.aa.android.eventbus;

import torvolix.cache.NodeCache;

public final class ConnectedNodeEvent extends LocalDataEvent<NodeCache> {

    public ConnectedNodeEvent(NodeCache connectedNode){
        super(connectedNode);
    }
}
