/*
 * Fills and clears the view fields of a StoredCardsListFragment.PaymentAdapterViewHolder: bind
 * looks up each field's view by its resource id in the source and assigns it, and unbind sets all
 * eight fields back to null. ButterKnife.bind on the holder reaches this bind, so the holder's
 * fields are usable only after that call.
 */
package com.aa.android.view.fragments.payment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aa.android.R;

public class StoredCardsListFragment$PaymentAdapterViewHolder$$ViewBinder<T extends StoredCardsListFragment.PaymentAdapterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, and the quoted text names the
    // field in that error; castView then converts the view to the field's declared type, for
    // example RadioButton here.
    view = finder.findRequiredView(source, R.id.stored_card_radio_button, "field 'stored_card_radio_button'");
    target.stored_card_radio_button = finder.castView(view, R.id.stored_card_radio_button, "field 'stored_card_radio_button'");
    view = finder.findRequiredView(source, R.id.stored_card_nick, "field 'stored_card_nick'");
    target.stored_card_nick = finder.castView(view, R.id.stored_card_nick, "field 'stored_card_nick'");
    view = finder.findRequiredView(source, R.id.stored_card_last_four, "field 'stored_card_last_four'");
    target.stored_card_last_four = finder.castView(view, R.id.stored_card_last_four, "field 'stored_card_last_four'");
    view = finder.findRequiredView(source, R.id.card_detail_row, "field 'card_detail_row'");
    target.card_detail_row = finder.castView(view, R.id.card_detail_row, "field 'card_detail_row'");
    view = finder.findRequiredView(source, R.id.card_detail_label, "field 'card_detail_label'");
    target.card_detail_label = finder.castView(view, R.id.card_detail_label, "field 'card_detail_label'");
    view = finder.findRequiredView(source, R.id.view_all_cards_row, "field 'view_all_cards_row'");
    target.view_all_cards_row = finder.castView(view, R.id.view_all_cards_row, "field 'view_all_cards_row'");
    view = finder.findRequiredView(source, R.id.editable_indicator, "field 'editable_indicator'");
    target.editable_indicator = finder.castView(view, R.id.editable_indicator, "field 'editable_indicator'");
    view = finder.findRequiredView(source, R.id.row_divider, "field 'row_divider'");
    // row_divider is declared as a plain View, so it is assigned without castView.
    target.row_divider = view;
  }

  @Override public void unbind(T target) {
    // Nulling the fields leaves the holder with no view references after unbind.
    target.stored_card_radio_button = null;
    target.stored_card_nick = null;
    target.stored_card_last_four = null;
    target.card_detail_row = null;
    target.card_detail_label = null;
    target.view_all_cards_row = null;
    target.editable_indicator = null;
    target.row_divider = null;
  }
}
