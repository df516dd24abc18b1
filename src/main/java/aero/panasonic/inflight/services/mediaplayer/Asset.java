package aero.panasonic.inflight.services.mediaplayer;

/**
 * An asset of a player skin; BaseAsset is the one implementation.
 */
interface Asset {

    String getName();
}
