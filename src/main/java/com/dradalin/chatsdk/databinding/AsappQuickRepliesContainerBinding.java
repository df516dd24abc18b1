/*
 * Wraps an inflated asapp_quick_replies_container layout with a LinearLayout root. It gives typed
 * references to a quick-reply list, a divider and a group of views around a new-question button.
 * inflate builds the tree and passes its root to bind. bind finds the seven children by id in a
 * fixed order and either builds the holder or throws NullPointerException naming the first missing
 * id. Every field is final and non-null once a holder exists.
 */
package com.dradalin.chatsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalin.chatsdk.R;
import com.dradalin.chatsdk.views.chat.quickreply.QuickReplyListView;
import com.dradalin.chatsdk.views.cui.ASAPPTextView;

public final class AsappQuickRepliesContainerBinding implements ViewBinding {

  /**
   * Exposed only through getRoot; unlike some sibling holders, no public field here aliases the
   * root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found by id among the root's descendants, so it is a separate view from the
   * root LinearLayout.
   */
  @NonNull
  public final LinearLayout newQuestionButton;

  @NonNull
  public final ImageView newQuestionButtonIcon;

  @NonNull
  public final ASAPPTextView newQuestionButtonText;

  @NonNull
  public final FrameLayout newQuestionContainer;

  @NonNull
  public final ProgressBar newQuestionProgress;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View quickRepliesDivider;

  @NonNull
  public final QuickReplyListView quickReplyList;

  private AsappQuickRepliesContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout newQuestionButton, @NonNull ImageView newQuestionButtonIcon,
      @NonNull ASAPPTextView newQuestionButtonText, @NonNull FrameLayout newQuestionContainer,
      @NonNull ProgressBar newQuestionProgress, @NonNull View quickRepliesDivider,
      @NonNull QuickReplyListView quickReplyList) {
    this.rootView = rootView;
    this.newQuestionButton = newQuestionButton;
    this.newQuestionButtonIcon = newQuestionButtonIcon;
    this.newQuestionButtonText = newQuestionButtonText;
    this.newQuestionContainer = newQuestionContainer;
    this.newQuestionProgress = newQuestionProgress;
    this.quickRepliesDivider = quickRepliesDivider;
    this.quickReplyList = quickReplyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsappQuickRepliesContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's layout_ attributes are not turned into
    // LayoutParams until some parent supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsappQuickRepliesContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching LayoutParams; attachToRoot is
    // false so the layout root comes back for bind rather than the parent.
    View root = inflater.inflate(R.layout.asapp_quick_replies_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsappQuickRepliesContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id before looking it up, so a break exits with id naming the view that
    // was not found. For example, a tree lacking only quickRepliesDivider passes the first five
    // lookups and reports quickRepliesDivider.
    missingId: {
      id = R.id.newQuestionButton;
      LinearLayout newQuestionButton = ViewBindings.findChildViewById(rootView, id);
      if (newQuestionButton == null) {
        break missingId;
      }

      id = R.id.newQuestionButtonIcon;
      ImageView newQuestionButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (newQuestionButtonIcon == null) {
        break missingId;
      }

      id = R.id.newQuestionButtonText;
      ASAPPTextView newQuestionButtonText = ViewBindings.findChildViewById(rootView, id);
      if (newQuestionButtonText == null) {
        break missingId;
      }

      id = R.id.newQuestionContainer;
      FrameLayout newQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (newQuestionContainer == null) {
        break missingId;
      }

      id = R.id.newQuestionProgress;
      ProgressBar newQuestionProgress = ViewBindings.findChildViewById(rootView, id);
      if (newQuestionProgress == null) {
        break missingId;
      }

      id = R.id.quickRepliesDivider;
      View quickRepliesDivider = ViewBindings.findChildViewById(rootView, id);
      if (quickRepliesDivider == null) {
        break missingId;
      }

      id = R.id.quickReplyList;
      QuickReplyListView quickReplyList = ViewBindings.findChildViewById(rootView, id);
      if (quickReplyList == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all seven lookups succeed, so a wrong
      // root type throws ClassCastException instead of the missing-view message.
      return new AsappQuickRepliesContainerBinding((LinearLayout) rootView, newQuestionButton,
          newQuestionButtonIcon, newQuestionButtonText, newQuestionContainer, newQuestionProgress,
          quickRepliesDivider, quickReplyList);
    }
    // The message joins the fixed prefix with the full resource name that getResourceName returns
    // for the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
