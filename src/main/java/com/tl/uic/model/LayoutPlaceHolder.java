package com.tl.uic.model;

/**
 * Marks in a screen's queue where its layout goes once it has been captured; never sent.
 */
public class LayoutPlaceHolder extends ClientMessageHeader {
    public LayoutPlaceHolder() {
        super(MessageType.LAYOUT);
    }
}
