/*
 * Spinner adapter that shows card entries in a tipping screen. The closed spinner view and the
 * drop-down rows both go through getCustomView. That method inflates the given layout and fills it
 * through setupContent with the logo, name, type and last four digits of the card at that
 * position.
 */
package com.welsanix.sky.grabsdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CursusTippingSpinnerAdapter extends ArrayAdapter<CursusTippingSpinnerModel> {

    public Activity activity;

    /**
     * The raw list handed to ArrayAdapter. getCustomView casts its elements to
     * CursusTippingSpinnerModel, so an element of any other type throws ClassCastException.
     */
    public ArrayList data;
    public Resources res;
    public LayoutInflater inflater;

    public CursusTippingSpinnerAdapter(CursusTippingActivity activity, int resourceId, ArrayList objects,
                                Resources resLocal) {

        super(activity, resourceId, objects);

        this.activity = activity;

        data = objects;
        res = resLocal;

        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows use the item layout while getView uses the closed spinner layout.
        // convertView is not used, so every call inflates a new row.
        return getCustomView(R.layout.cursus_tipping_spinner_item, position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(R.layout.cursus_tipping_spinner, position);
    }

    private void setupContent(View laySpinnerRow, CursusTippingSpinnerModel data) {
        ImageView img = (ImageView) laySpinnerRow.findViewById(R.id.tipping_body_spinner_card_logo);
        TextView cardName = (TextView) laySpinnerRow.findViewById(R.id.tipping_body_spinner_card_name);
        TextView cardType = (TextView) laySpinnerRow.findViewById(R.id.tipping_body_spinner_card_type);
        TextView cardLast4 = (TextView) laySpinnerRow.findViewById(R.id.tipping_body_spinner_card_last4);

        // The null checks let a layout leave out the logo or name view. The logo is set only when
        // CardUtil returns a positive drawable id.
        if (img != null) {
            int card = CardUtil.getCardDrawableId(data.CardMaskedNumber);
            if (card > 0) {
                img.setImageResource(card);
            }
        }
        if (cardName != null) {
            // A null or empty card name falls back to the default name string resource.
            if (StringHelpers.isNullOrEmpty(data.CardName)) {
                cardName.setText(R.string.tipping_body_card_name);
            } else {
                cardName.setText(data.CardName);
            }
        }
        // The type and last-four views are not null-checked, so both layouts must contain them.
        cardType.setText(data.CardType);
        cardLast4.setText(data.maskedCardNumber());
    }

    private View getCustomView(int layoutId, int position) {

        // Inflates a fresh row from the given layout and fills it with the card at this position
        View laySpinnerRow = inflater.inflate(layoutId, null, false);

        CursusTippingSpinnerModel model = (CursusTippingSpinnerModel) data.get(position);
        setupContent(laySpinnerRow, model);

        return laySpinnerRow;
    }
}
