/*
 * Holds typed references to the eight child views of the push_msg_list_item layout, whose root is
 * a ConstraintLayout: three ImageView and five AppCompatTextView widgets. inflate creates the view
 * tree from that layout, optionally adds it to a parent, and passes it to bind. bind fetches each
 * child by id in a fixed order and returns a binding only when every one is found; otherwise it
 * throws with the missing view's resource name.
 */
package com.aa.android.notifications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.notifications.R;

public final class PushMsgListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView editMessage;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final AppCompatTextView msgBodyView;

  @NonNull
  public final AppCompatTextView msgTitleView;

  @NonNull
  public final AppCompatTextView regIdView;

  @NonNull
  public final AppCompatTextView regReferenceIdView;

  @NonNull
  public final AppCompatTextView sentTimeView;

  private PushMsgListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView delete,
      @NonNull ImageView editMessage, @NonNull ImageView iconView,
      @NonNull AppCompatTextView msgBodyView, @NonNull AppCompatTextView msgTitleView,
      @NonNull AppCompatTextView regIdView, @NonNull AppCompatTextView regReferenceIdView,
      @NonNull AppCompatTextView sentTimeView) {
    this.rootView = rootView;
    this.delete = delete;
    this.editMessage = editMessage;
    this.iconView = iconView;
    this.msgBodyView = msgBodyView;
    this.msgTitleView = msgTitleView;
    this.regIdView = regIdView;
    this.regReferenceIdView = regReferenceIdView;
    this.sentTimeView = sentTimeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushMsgListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters for the root from, and
    // the returned view is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushMsgListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater only borrows the parent's layout parameters.
    // Attaching is left to the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.push_msg_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushMsgListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // findChildViewById searches below rootView, not rootView itself. A null result exits the
      // labelled block with id still set to the view just sought.
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit_message;
      ImageView editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.msg_body_view;
      AppCompatTextView msgBodyView = ViewBindings.findChildViewById(rootView, id);
      if (msgBodyView == null) {
        break missingId;
      }

      id = R.id.msg_title_view;
      AppCompatTextView msgTitleView = ViewBindings.findChildViewById(rootView, id);
      if (msgTitleView == null) {
        break missingId;
      }

      id = R.id.reg_id_view;
      AppCompatTextView regIdView = ViewBindings.findChildViewById(rootView, id);
      if (regIdView == null) {
        break missingId;
      }

      id = R.id.reg_reference_id_view;
      AppCompatTextView regReferenceIdView = ViewBindings.findChildViewById(rootView, id);
      if (regReferenceIdView == null) {
        break missingId;
      }

      id = R.id.sent_time_view;
      AppCompatTextView sentTimeView = ViewBindings.findChildViewById(rootView, id);
      if (sentTimeView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view, so each field is non-null. The cast
      // requires the layout root to be a ConstraintLayout.
      return new PushMsgListItemBinding((ConstraintLayout) rootView, delete, editMessage, iconView,
          msgBodyView, msgTitleView, regIdView, regReferenceIdView, sentTimeView);
    }
    // Turns the numeric id left by the failed lookup into its resource name. If sent_time_view
    // alone is missing, the message names an entry of the form package:id/sent_time_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
