/*
 * Adapter for the saved-cards list: each FavoriteListViewItems entry becomes either a card row or
 * the footer row, chosen by its itemType. Card rows show the card's lines and prefill editable
 * boxes from the card data. Their save and delete buttons, like the footer label, report to the
 * one ClickListner set on the adapter, which does the actual saving, deleting or adding. Save
 * clicks with missing entries still reach the listener, carrying a validation message it must
 * check.
 */
package com.welsanix.sky.grabsdk.paymentMethods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsanix.sky.grabsdk.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Saved cards list with in-place editing (name, postal code, expiration, CVV), save and delete per
 * card, and an "add new card" footer.
 */
public class CursusPaymentEditRecyclerView extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The parameter names follow the order the payment screen reads the values in (it passes them
     * on to PaymentProvider.editCreditCard): cardToken carries the cardholder name, expiryDate the
     * postal code, cardholderName the expiration, billingAddress the card description, billingCity
     * the CVV. postalCode carries a validation message, "" when the entries are complete.
     */
    public interface ClickListner {
        void itemClicked(View v, int position, String cardNumber, String expiryDate, String cardholderName, String cardToken,
                         String billingAddress, String billingCity, String btCardToken, String postalCode);
    }

    private final Context context;
    /**
     * The caller's list is kept, not copied; after changing it, the caller must call the adapter's
     * notify methods for the rows to update.
     */
    private final ArrayList<FavoriteListViewItems> items;
    /**
     * Null until setClickListner is called; clicks made before then are ignored.
     */
    private ClickListner clickListner;

    public CursusPaymentEditRecyclerView(Context context, ArrayList<FavoriteListViewItems> items) {
        this.context = context;
        this.items = items;
    }

    public void setClickListner(ClickListner clickListner) {
        this.clickListner = clickListner;
    }

    @Override
    public int getItemViewType(int position) {
        // The enum ordinal is the view type, so onCreateViewHolder tells CARD from FOOTER by
        // comparing ordinals.
        return items.get(position).getItemType().ordinal();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Any view type other than FOOTER gets a card row.
        if (viewType == PaymentMainCardType.FOOTER.ordinal()) {
            return new FooterViewHolder(inflater.inflate(R.layout.grab_payment_footer_row, parent, false));
        }
        return new CardViewHolder(inflater.inflate(R.layout.grab_payment_card_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavoriteListViewItems item = items.get(position);
        // The holder class follows the view type chosen in onCreateViewHolder, so the cast in each
        // branch matches.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).footerLabel.setText(item.getLine1());
        } else {
            ((CardViewHolder) holder).bind(item);
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView footerLabel;

        FooterViewHolder(View itemView) {
            super(itemView);
            footerLabel = itemView.findViewById(R.id.footerLabel);
            footerLabel.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListner != null) {
                // All value arguments are empty for the footer; the listener can tell this click
                // from a card click by the clicked view.
                clickListner.itemClicked(v, getAdapterPosition(), "", "", "", "", "", "", "", "");
            }
        }
    }

    private class CardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView logo;
        final TextView line1;
        final TextView line2;
        final TextView line3;
        final TextView line4;
        final EditText nameBox;
        final EditText zipBox;
        final EditText expirationBox;
        final EditText cvvBox;
        /**
         * Set on each bind, so a click acts on the card currently shown in this recycled holder.
         */
        FavoriteListViewItems item;

        CardViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.grab_card_logo);
            line1 = itemView.findViewById(R.id.grab_card_line1);
            line2 = itemView.findViewById(R.id.grab_card_line2);
            line3 = itemView.findViewById(R.id.grab_card_line3);
            line4 = itemView.findViewById(R.id.grab_card_line4);
            nameBox = itemView.findViewById(R.id.grab_card_edit_name);
            zipBox = itemView.findViewById(R.id.grab_card_edit_zip);
            expirationBox = itemView.findViewById(R.id.grab_card_edit_expiration);
            cvvBox = itemView.findViewById(R.id.grab_card_edit_cvv);
            itemView.findViewById(R.id.saveText).setOnClickListener(this);
            itemView.findViewById(R.id.deleteText).setOnClickListener(this);
        }

        void bind(FavoriteListViewItems item) {
            this.item = item;
            // Zero or less means no logo, and the image is cleared so a recycled row does not keep
            // the previous card's logo.
            if (item.getCreditCardImage() > 0) {
                logo.setImageResource(item.getCreditCardImage());
            } else {
                logo.setImageDrawable(null);
            }
            line1.setText(item.getLine1());
            line2.setText(item.getLine2());
            line3.setText(item.getLine3());
            line4.setText(item.getLine4());
            JSONObject card = item.getCardData();
            nameBox.setText(card == null ? "" : card.optString("cardHolderName", ""));
            zipBox.setText(card == null ? "" : card.optString("zipcode", ""));
            // The expiration box starts from line3, the displayed expiration.
            expirationBox.setText(item.getLine3());
            // The CVV is never prefilled and is wiped on each bind, so a recycled row does not
            // show one typed for another card.
            cvvBox.setText("");
        }

        @Override
        public void onClick(View v) {
            if (clickListner == null || item == null) {
                return;
            }
            JSONObject card = item.getCardData();
            // A missing card object or token gives an empty btCardToken.
            String btCardToken = card == null ? "" : card.optString("btCardToken", "");
            String name = nameBox.getText().toString().trim();
            String zip = zipBox.getText().toString().trim();
            String expiration = expirationBox.getText().toString().trim();
            String cvv = cvvBox.getText().toString().trim();
            String validation = "";
            // Only save is validated; a delete click always passes an empty validation message,
            // whatever the boxes hold.
            if (v.getId() == R.id.saveText && (name.isEmpty() || expiration.isEmpty() || cvv.isEmpty())) {
                validation = context.getString(R.string.grab_card_edit_incomplete);
            }
            // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being removed;
            // the listener receives that value as it is.
            clickListner.itemClicked(v, getAdapterPosition(), item.getLine2(), zip, expiration, name, item.getLine4(), cvv, btCardToken, validation);
        }
    }
}
