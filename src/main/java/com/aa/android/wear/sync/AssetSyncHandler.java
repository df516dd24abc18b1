package com.aa.android.wear.sync;

import torvolix.SimpleWearHandler;

/**
 * The handler for data-layer assets. The phone sends the watch no assets (a boarding pass carries
 * its barcode inside the shared object), so it takes no event.
 */
public class AssetSyncHandler extends SimpleWearHandler {
}
