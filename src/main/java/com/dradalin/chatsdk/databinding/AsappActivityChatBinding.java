/*
 * Holds typed references to the views of the asapp_activity_chat layout, whose root must be a
 * ConstraintLayout. inflate() builds the layout and hands it to bind(), which looks up each
 * required child by id in a fixed order and fails fast on the first one missing. The toolbar child
 * is wrapped in its own AsappToolbarBinding. Callers get the root through getRoot() and reach
 * children through the public final fields, which never change once built.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalin.chatsdk.R;
import com.dradalin.chatsdk.views.chat.ASAPPChatComposerView;
import com.dradalin.chatsdk.views.chat.ASAPPChatMessagesView;
import com.dradalin.chatsdk.views.chat.ASAPPFullScreenLoadingView;
import com.dradalin.chatsdk.views.chat.ASAPPNewMessageIndicatorView;
import com.dradalin.chatsdk.views.chat.EwtTopSheet;
import com.dradalin.chatsdk.views.chat.FeedbackBannerView;
import com.dradalin.chatsdk.views.chat.FullScreenView;
import com.dradalin.chatsdk.views.chat.debug.ChatDebugView;
import com.dradalin.chatsdk.views.chat.quickreply.QuickReplyAndNewQuestionContainer;

public final class AsappActivityChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout autocompleteSuggestions;

  @NonNull
  public final LinearLayout autocompleteSuggestionsContainer;

  /**
   * This is the same object as rootView, because bind() casts the root itself rather than
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout chatContainer;

  @NonNull
  public final ASAPPChatComposerView composerView;

  @NonNull
  public final ChatDebugView debugLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final EwtTopSheet ewtSheet;

  @NonNull
  public final FeedbackBannerView feedbackBanner;

  @NonNull
  public final ASAPPFullScreenLoadingView fullScreenLoadingView;

  @NonNull
  public final FullScreenView fullScreenView;

  @NonNull
  public final ASAPPChatMessagesView messagesView;

  @NonNull
  public final ASAPPNewMessageIndicatorView newMessageIndicator;

  @NonNull
  public final QuickReplyAndNewQuestionContainer quickRepliesView;

  @NonNull
  public final View suggestionDismissView;

  /**
   * This is a nested binding rather than a raw view, so toolbar children are reached through its
   * own fields.
   */
  @NonNull
  public final AsappToolbarBinding toolbarContainer;

  @NonNull
  public final View toolbarSeparator;

  /**
   * The constructor is private so that bind() is the only way in, and every field is known to be
   * non-null once an instance exists.
   */
  private AsappActivityChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout autocompleteSuggestions,
      @NonNull LinearLayout autocompleteSuggestionsContainer,
      @NonNull ConstraintLayout chatContainer, @NonNull ASAPPChatComposerView composerView,
      @NonNull ChatDebugView debugLayout, @NonNull View divider, @NonNull EwtTopSheet ewtSheet,
      @NonNull FeedbackBannerView feedbackBanner,
      @NonNull ASAPPFullScreenLoadingView fullScreenLoadingView,
      @NonNull FullScreenView fullScreenView, @NonNull ASAPPChatMessagesView messagesView,
      @NonNull ASAPPNewMessageIndicatorView newMessageIndicator,
      @NonNull QuickReplyAndNewQuestionContainer quickRepliesView,
      @NonNull View suggestionDismissView, @NonNull AsappToolbarBinding toolbarContainer,
      @NonNull View toolbarSeparator) {
    this.rootView = rootView;
    this.autocompleteSuggestions = autocompleteSuggestions;
    this.autocompleteSuggestionsContainer = autocompleteSuggestionsContainer;
    this.chatContainer = chatContainer;
    this.composerView = composerView;
    this.debugLayout = debugLayout;
    this.divider = divider;
    this.ewtSheet = ewtSheet;
    this.feedbackBanner = feedbackBanner;
    this.fullScreenLoadingView = fullScreenLoadingView;
    this.fullScreenView = fullScreenView;
    this.messagesView = messagesView;
    this.newMessageIndicator = newMessageIndicator;
    this.quickRepliesView = quickRepliesView;
    this.suggestionDismissView = suggestionDismissView;
    this.toolbarContainer = toolbarContainer;
    this.toolbarSeparator = toolbarSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no layout params from a
    // parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching lets the parent supply layout params while the attach
    // happens below through addView. As a result, bind() always receives the inflated root itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.asapp_activity_chat, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsappActivityChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so after a break the id names exactly the view that failed.
    // A successful pass returns from inside the block and skips the throw below.
    missingId: {
      id = R.id.autocompleteSuggestions;
      LinearLayout autocompleteSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteSuggestions == null) {
        break missingId;
      }

      id = R.id.autocompleteSuggestionsContainer;
      LinearLayout autocompleteSuggestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteSuggestionsContainer == null) {
        break missingId;
      }

      // There is no lookup here: the root must itself be a ConstraintLayout, or this cast throws
      // ClassCastException before any later id is checked.
      ConstraintLayout chatContainer = (ConstraintLayout) rootView;

      id = R.id.composerView;
      ASAPPChatComposerView composerView = ViewBindings.findChildViewById(rootView, id);
      if (composerView == null) {
        break missingId;
      }

      id = R.id.debugLayout;
      ChatDebugView debugLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ewtSheet;
      EwtTopSheet ewtSheet = ViewBindings.findChildViewById(rootView, id);
      if (ewtSheet == null) {
        break missingId;
      }

      id = R.id.feedbackBanner;
      FeedbackBannerView feedbackBanner = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBanner == null) {
        break missingId;
      }

      id = R.id.fullScreenLoadingView;
      ASAPPFullScreenLoadingView fullScreenLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenLoadingView == null) {
        break missingId;
      }

      id = R.id.fullScreenView;
      FullScreenView fullScreenView = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenView == null) {
        break missingId;
      }

      id = R.id.messagesView;
      ASAPPChatMessagesView messagesView = ViewBindings.findChildViewById(rootView, id);
      if (messagesView == null) {
        break missingId;
      }

      id = R.id.newMessageIndicator;
      ASAPPNewMessageIndicatorView newMessageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (newMessageIndicator == null) {
        break missingId;
      }

      id = R.id.quickRepliesView;
      QuickReplyAndNewQuestionContainer quickRepliesView = ViewBindings.findChildViewById(rootView, id);
      if (quickRepliesView == null) {
        break missingId;
      }

      id = R.id.suggestionDismissView;
      View suggestionDismissView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionDismissView == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The toolbar is bound before toolbarSeparator is checked, so an error raised inside that
      // nested bind surfaces ahead of a missing separator.
      AsappToolbarBinding binding_toolbarContainer = AsappToolbarBinding.bind(toolbarContainer);

      id = R.id.toolbarSeparator;
      View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      // Reached only when all fifteen id lookups have succeeded.
      return new AsappActivityChatBinding((ConstraintLayout) rootView, autocompleteSuggestions,
          autocompleteSuggestionsContainer, chatContainer, composerView, debugLayout, divider,
          ewtSheet, feedbackBanner, fullScreenLoadingView, fullScreenView, messagesView,
          newMessageIndicator, quickRepliesView, suggestionDismissView, binding_toolbarContainer,
          toolbarSeparator);
    }
    // Example: if composerView and divider are both absent, the break after the composerView check
    // leaves id at R.id.composerView, so only that name appears in the message. getResourceName
    // turns the int id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
