/*
 * Declares every IICore value a data source may offer, each as a default method that throws
 * UnsupportedOperationException. An implementation overrides only the values it serves, and a call
 * for any other value fails at once instead of returning an invented default, so callers must ask
 * the source that serves the value.
 */
package aero.panasonic.inflight.services.data.iicore;

import aero.panasonic.inflight.services.data.iicore.datasource.SeatDisplayLru;

import java.util.List;

/**
 * A reader of IICore values. The configuration values below are served by the configuration
 * data source only; the other sources leave them unsupported.
 */
public interface IICoreDataSource {

    default List<SeatDisplayLru> getIICoreConfig() {
        throw new UnsupportedOperationException();
    }

    default boolean isAudioMaster() {
        throw new UnsupportedOperationException();
    }

    default int getBroadcastMapChannel() {
        throw new UnsupportedOperationException();
    }

    default String getCabinClass() {
        throw new UnsupportedOperationException();
    }

    default String getIfeAppServerHostName() {
        throw new UnsupportedOperationException();
    }

    default int getSeatRow() {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns a single char, not a String, so a label longer than one character cannot be
     * represented here.
     */
    default char getSeatLabel() {
        throw new UnsupportedOperationException();
    }

    default boolean getCameraAvailability() {
        throw new UnsupportedOperationException();
    }

    default boolean getCapsenseAvailability() {
        throw new UnsupportedOperationException();
    }

    /**
     * This and the getters below return a boxed Integer, so an implementation may return null
     * where an int could not.
     */
    default Integer getPairingTimeout() {
        throw new UnsupportedOperationException();
    }

    default Integer getPopupTimeout() {
        throw new UnsupportedOperationException();
    }

    default Integer getSeatInitiatePairConfirmTimeout() {
        throw new UnsupportedOperationException();
    }

    default Integer getPedInitiatePairConfirmTimeout() {
        throw new UnsupportedOperationException();
    }

    default Integer getUnpairOnReboot() {
        throw new UnsupportedOperationException();
    }

    default Integer getBypassQueue() {
        throw new UnsupportedOperationException();
    }

    default Integer getDualMasterMode() {
        throw new UnsupportedOperationException();
    }

    default Integer getPaxProfileEnabled() {
        throw new UnsupportedOperationException();
    }
}
