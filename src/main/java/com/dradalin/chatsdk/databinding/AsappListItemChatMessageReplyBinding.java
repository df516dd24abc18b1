/*
 * A view binding for a chat reply list item. Both inflate overloads turn the layout resource into
 * views and then hand the root to bind, and callers may also call bind directly on a root they
 * have already inflated. bind looks up three required children by id and wraps them in an
 * immutable holder, with the root itself serving as container. If a child is absent, it throws
 * NullPointerException naming the first id it cannot find.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalin.chatsdk.R;
import com.dradalin.chatsdk.views.chat.ASAPPSnugTextView;
import com.dradalin.chatsdk.views.chat.MaxWidthLinearLayout;
import com.dradalin.chatsdk.views.cui.ASAPPTextView;

/**
 * All references are final and set at construction. Because the constructor is private, instances
 * come only from the static inflate and bind factories.
 */
public final class AsappListItemChatMessageReplyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ASAPPTextView detailTextView;

    @NonNull
    public final MaxWidthLinearLayout messageBubbleContainer;

    @NonNull
    public final ASAPPSnugTextView textView;

    private AsappListItemChatMessageReplyBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull ASAPPTextView detailTextView,
            @NonNull MaxWidthLinearLayout messageBubbleContainer,
            @NonNull ASAPPSnugTextView textView) {
        this.rootView = rootView;
        this.container = container;
        this.detailTextView = detailTextView;
        this.messageBubbleContainer = messageBubbleContainer;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AsappListItemChatMessageReplyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the new root gets no layout params from a container and is
        // not attached to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AsappListItemChatMessageReplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then adding the view by hand keeps inflate from returning the
        // parent instead of the new root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.asapp_list_item_chat_message_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AsappListItemChatMessageReplyBinding bind(@NonNull View rootView) {
        // On the first missing child, break out with its id to report it.
        int id;
        missingId: {
            // The root is cast without a check, so a layout whose root is not a LinearLayout fails
            // here with ClassCastException rather than with the missing-view error.
            LinearLayout container = (LinearLayout) rootView;

            // Each lookup stores its id before searching, so a break reports exactly the child
            // that was not found. The search follows a fixed order: detailTextView, then
            // messageBubbleContainer, then textView.
            id = R.id.detailTextView;
            ASAPPTextView detailTextView = ViewBindings.findChildViewById(rootView, id);
            if (detailTextView == null) {
                break missingId;
            }

            id = R.id.messageBubbleContainer;
            MaxWidthLinearLayout messageBubbleContainer = ViewBindings.findChildViewById(rootView, id);
            if (messageBubbleContainer == null) {
                break missingId;
            }

            id = R.id.textView;
            ASAPPSnugTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // This line is reached only when all three lookups found a view, so every field of the
            // new binding is non-null.
            return new AsappListItemChatMessageReplyBinding((LinearLayout) rootView, container,
                    detailTextView, messageBubbleContainer, textView);
        }
        // Turns the numeric id into its resource name, in package:type/entry form such as an id
        // entry named textView, so the message says which child was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
