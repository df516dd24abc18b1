/*
 * Connects a PaymentReviewFragment to its inflated layout. bind looks up each annotated view by
 * resource id in the given source, casts it to the field's type and stores it on the target. It
 * also attaches debounced click handlers that forward to the fragment's add-card and cancel
 * methods. unbind later clears the stored view fields; the click listeners stay on the views
 * themselves. bind must run before the fragment touches any of these fields.
 */
package com.aa.android.view.fragments.payment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aa.android.R;

/**
 * The type bound lets the same binder serve PaymentReviewFragment and its subclasses, since only
 * fields and methods declared there are used.
 */
public class PaymentReviewFragment$$ViewBinder<T extends PaymentReviewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder hides whether source is an activity, a view or a dialog; the quoted descriptions
   * appear only in the error raised when a required view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null, so a layout lacking any of these ids
    // fails at binding rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.upgrade_total, "field 'upgrade_total'");
    target.upgrade_total = finder.castView(view, R.id.upgrade_total, "field 'upgrade_total'");
    view = finder.findRequiredView(source, R.id.taxes_layout, "field 'taxes_layout'");
    target.taxes_layout = finder.castView(view, R.id.taxes_layout, "field 'taxes_layout'");
    view = finder.findRequiredView(source, R.id.taxes_total, "field 'taxes_total'");
    target.taxes_total = finder.castView(view, R.id.taxes_total, "field 'taxes_total'");
    view = finder.findRequiredView(source, R.id.subtotal_total, "field 'subtotal_total'");
    target.subtotal_total = finder.castView(view, R.id.subtotal_total, "field 'subtotal_total'");
    view = finder.findRequiredView(source, R.id.upgrade_layout, "field 'upgrade_layout'");
    target.upgrade_layout = finder.castView(view, R.id.upgrade_layout, "field 'upgrade_layout'");
    view = finder.findRequiredView(source, R.id.upgrade_label, "field 'upgrade_label'");
    target.upgrade_label = finder.castView(view, R.id.upgrade_label, "field 'upgrade_label'");
    view = finder.findRequiredView(source, R.id.refund_notification_with_amount, "field 'refund_notification_with_amount'");
    target.refund_notification_with_amount = finder.castView(view, R.id.refund_notification_with_amount, "field 'refund_notification_with_amount'");
    view = finder.findRequiredView(source, R.id.credit_cards_layout, "field 'credit_cards_layout'");
    target.credit_cards_layout = finder.castView(view, R.id.credit_cards_layout, "field 'credit_cards_layout'");
    view = finder.findRequiredView(source, R.id.preferred_email, "field 'preferred_email'");
    target.preferred_email = finder.castView(view, R.id.preferred_email, "field 'preferred_email'");
    view = finder.findRequiredView(source, R.id.terms_text, "field 'terms_text'");
    target.terms_text = finder.castView(view, R.id.terms_text, "field 'terms_text'");
    view = finder.findRequiredView(source, R.id.purchase_button, "field 'purchase_button'");
    target.purchase_button = finder.castView(view, R.id.purchase_button, "field 'purchase_button'");
    view = finder.findRequiredView(source, R.id.stored_cards_loading_progress_bar, "field 'mStoredCardsLoadingProgressBar'");
    target.mStoredCardsLoadingProgressBar = finder.castView(view, R.id.stored_cards_loading_progress_bar, "field 'mStoredCardsLoadingProgressBar'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.add_credit_card, "field 'mAddCreditCardButton' and method 'onAddCreditCardClick'");
    target.mAddCreditCardButton = finder.castView(view, R.id.add_credit_card, "field 'mAddCreditCardButton'");
    // DebouncingOnClickListener ignores further clicks for a moment after handling one, so a quick
    // double tap starts the add-card flow only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onAddCreditCardClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_all_cards_button, "field 'mViewStoredCardsButton'");
    target.mViewStoredCardsButton = finder.castView(view, R.id.view_all_cards_button, "field 'mViewStoredCardsButton'");
    // The field is declared as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.total_layout, "field 'mTotalLayout'");
    target.mTotalLayout = view;
    view = finder.findRequiredView(source, R.id.total_total, "field 'mTotalTotalTextView'");
    target.mTotalTotalTextView = finder.castView(view, R.id.total_total, "field 'mTotalTotalTextView'");
    // The cancel button has no field; it is looked up only to attach its click handler, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.cancel_button, "method 'onCancelClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCancelClick(p0);
        }
      });
  }

  /**
   * Only fields are nulled; listeners set in bind remain attached to the views.
   */
  @Override public void unbind(T target) {
    target.upgrade_total = null;
    target.taxes_layout = null;
    target.taxes_total = null;
    target.subtotal_total = null;
    target.upgrade_layout = null;
    target.upgrade_label = null;
    target.refund_notification_with_amount = null;
    target.credit_cards_layout = null;
    target.preferred_email = null;
    target.terms_text = null;
    target.purchase_button = null;
    target.mStoredCardsLoadingProgressBar = null;
    target.mAddCreditCardButton = null;
    target.mViewStoredCardsButton = null;
    target.mTotalLayout = null;
    target.mTotalTotalTextView = null;
  }
}
