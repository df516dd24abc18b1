package com.tl.uic.model;

/**
 * Marks in a screen's queue where the device state at screen load goes; never sent.
 */
public class OrientationPlaceHolder extends ClientMessageHeader {
    public OrientationPlaceHolder() {
        super(MessageType.CLIENT_STATE);
    }
}
