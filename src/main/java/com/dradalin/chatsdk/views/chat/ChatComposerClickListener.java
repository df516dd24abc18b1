/*
 * Routes clicks on composer controls to one of two static handlers of ASAPPChatComposerView,
 * chosen by the integer type fixed at construction.
 */
package com.dradalin.chatsdk.views.chat;

import android.view.View;

public final class ChatComposerClickListener implements View.OnClickListener {

    public final int type;
    public final ASAPPChatComposerView composerView;

    public ChatComposerClickListener(ASAPPChatComposerView composerView, int type) {
        this.type = type;
        this.composerView = composerView;
    }

    @Override
    public final void onClick(View view) {
        // Type values 0, 2 and 4 call onAttachClicked; 1, 3 and any other value, negative ones
        // included, fall to onSendClicked. For example a listener built with type 7 reaches the
        // default branch and sends.
        switch (this.type) {
            case 0:
                ASAPPChatComposerView.onAttachClicked(this.composerView, view);
                return;
            case 1:
                ASAPPChatComposerView.onSendClicked(this.composerView, view);
                return;
            case 2:
                ASAPPChatComposerView.onAttachClicked(this.composerView, view);
                return;
            case 3:
                ASAPPChatComposerView.onSendClicked(this.composerView, view);
                return;
            case 4:
                ASAPPChatComposerView.onAttachClicked(this.composerView, view);
                return;
            default:
                ASAPPChatComposerView.onSendClicked(this.composerView, view);
                return;
        }
    }
}
