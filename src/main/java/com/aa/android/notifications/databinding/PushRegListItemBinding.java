/*
 * Holds typed references to the views of the push_reg_list_item layout, whose root is a
 * ConstraintLayout. These are one AppCompatImageView, two ImageView and six AppCompatTextView
 * widgets, plus the root again as regListItemLayout. inflate builds the tree from that layout and
 * hands it to bind, which looks up each child by id in a fixed order and throws with the name of
 * the first id not found. The fields are set only by the private constructor, which bind calls
 * after every lookup has succeeded, so each looked-up field is non-null.
 */
package com.aa.android.notifications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aa.android.notifications.R;

public final class PushRegListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView copyToClipboardButton;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final AppCompatTextView lastProcessedMsgView;

  @NonNull
  public final AppCompatTextView lastProcessedTimeView;

  @NonNull
  public final AppCompatTextView regIdView;

  @NonNull
  public final ConstraintLayout regListItemLayout;

  @NonNull
  public final AppCompatTextView regReferenceIdView;

  @NonNull
  public final AppCompatTextView regStateView;

  @NonNull
  public final AppCompatTextView retriesView;

  @NonNull
  public final ImageView sendMessage;

  private PushRegListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView copyToClipboardButton, @NonNull ImageView delete,
      @NonNull AppCompatTextView lastProcessedMsgView,
      @NonNull AppCompatTextView lastProcessedTimeView, @NonNull AppCompatTextView regIdView,
      @NonNull ConstraintLayout regListItemLayout, @NonNull AppCompatTextView regReferenceIdView,
      @NonNull AppCompatTextView regStateView, @NonNull AppCompatTextView retriesView,
      @NonNull ImageView sendMessage) {
    this.rootView = rootView;
    this.copyToClipboardButton = copyToClipboardButton;
    this.delete = delete;
    this.lastProcessedMsgView = lastProcessedMsgView;
    this.lastProcessedTimeView = lastProcessedTimeView;
    this.regIdView = regIdView;
    this.regListItemLayout = regListItemLayout;
    this.regReferenceIdView = regReferenceIdView;
    this.regStateView = regStateView;
    this.retriesView = retriesView;
    this.sendMessage = sendMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushRegListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushRegListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for its layout parameters; attachment happens in the
    // addView below. That call requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.push_reg_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushRegListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after any break, it names the view that was not
      // found. Lookups run in this order, so with both delete and send_message missing, delete is
      // the one reported.
      id = R.id.copy_to_clipboard_button;
      AppCompatImageView copyToClipboardButton = ViewBindings.findChildViewById(rootView, id);
      if (copyToClipboardButton == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.last_processed_msg_view;
      AppCompatTextView lastProcessedMsgView = ViewBindings.findChildViewById(rootView, id);
      if (lastProcessedMsgView == null) {
        break missingId;
      }

      id = R.id.last_processed_time_view;
      AppCompatTextView lastProcessedTimeView = ViewBindings.findChildViewById(rootView, id);
      if (lastProcessedTimeView == null) {
        break missingId;
      }

      id = R.id.reg_id_view;
      AppCompatTextView regIdView = ViewBindings.findChildViewById(rootView, id);
      if (regIdView == null) {
        break missingId;
      }

      // The root view itself serves as regListItemLayout, so it is taken by a cast instead of a
      // lookup. findChildViewById searches only descendants and would return null for it. It
      // therefore needs no missing-id check and is the same object as the rootView field.
      ConstraintLayout regListItemLayout = (ConstraintLayout) rootView;

      id = R.id.reg_reference_id_view;
      AppCompatTextView regReferenceIdView = ViewBindings.findChildViewById(rootView, id);
      if (regReferenceIdView == null) {
        break missingId;
      }

      id = R.id.reg_state_view;
      AppCompatTextView regStateView = ViewBindings.findChildViewById(rootView, id);
      if (regStateView == null) {
        break missingId;
      }

      id = R.id.retries_view;
      AppCompatTextView retriesView = ViewBindings.findChildViewById(rootView, id);
      if (retriesView == null) {
        break missingId;
      }

      id = R.id.send_message;
      ImageView sendMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendMessage == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast repeats the one already made for
      // regListItemLayout.
      return new PushRegListItemBinding((ConstraintLayout) rootView, copyToClipboardButton, delete,
          lastProcessedMsgView, lastProcessedTimeView, regIdView, regListItemLayout,
          regReferenceIdView, regStateView, retriesView, sendMessage);
    }
    // getResourceName turns the id left by the failed lookup into a full name, such as one of the
    // form package:id/retries_view when retries_view is the first missing view. That name
    // completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
