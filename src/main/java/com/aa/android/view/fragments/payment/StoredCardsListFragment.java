/*
 * Shows the purchase's payments in a list where one can be picked or, for payments outside the
 * profile, opened for editing, reporting back through the PurchaseHelper from
 * PaymentAbstractFragment. onCreateView binds a PaymentAdapter over
 * getPaymentInfo().getPayments(). Each bound radio button joins the single
 * PaymentCheckChangedListener, which keeps one button checked across rows and, after a short
 * delay, selects the chosen payment and calls goBack. PaymentAdapterViewHolder caches each row's
 * views and original text colors so that recycled rows can be reset.
 */
package com.aa.android.view.fragments.payment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.model.payment.Payment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment to display the list of stored cards as part of the Payment process.
 */
public class StoredCardsListFragment extends PaymentAbstractFragment{

    /**
     * One listener serves every row, so it can see all the radio buttons and uncheck the rest.
     */
    private PaymentCheckChangedListener paymentCheckChangedListener = new PaymentCheckChangedListener();


    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_stored_cards_list, container, false);

        // With no payment info or an empty list, the bare layout is returned: no adapter is set
        // and the close button gets no click listener.
        if(getPurchaseHelper().getPaymentInfo() == null || getPurchaseHelper().getPaymentInfo().getPayments().size() <= 0){
            return view;
        }

        ListView listview = ButterKnife.findById(view, R.id.listview);
        // Passing true turns on the radio buttons for rows whose payment has not failed.
        PaymentAdapter adapter = new PaymentAdapter(getActivity(),
                this.getPurchaseHelper().getPaymentInfo().getPayments(), true);
        listview.setAdapter(adapter);

        Button close = ButterKnife.findById(view, R.id.close_button);
        close.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v){
                getPurchaseHelper().goBack();

            }
        });
        return view;
    }

    private class PaymentCheckChangedListener implements CompoundButton.OnCheckedChangeListener{

        /**
         * Grows by one entry each time a row is bound with selection allowed.
         */
        private final ArrayList<RadioButton> mRadioButtons = new ArrayList<>();

        public void addRadioButton(RadioButton r){
            r.setOnCheckedChangeListener(this);
            mRadioButtons.add(r);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
            // Unchecking the other buttons calls back here with isChecked false, which does
            // nothing, so the loop does not recurse further.
            if(isChecked){
                for(RadioButton r : mRadioButtons){
                    // Ids are row positions, set in getView, so this skips only the button for the
                    // same position.
                    if(r.getId() != buttonView.getId()){
                        r.setChecked(false);
                    }

                }
                final String paymentId = (String)buttonView.getTag();
                // The tag is the payment id set in getView; a null tag or the id already in use
                // ends here without selecting anything.
                if(paymentId == null || paymentId.equals(getPurchaseHelper().getPaymentInfo().getPaymentUse().getPaymentId())){
                    return;
                }
                // After 500 ms the payment is looked up by id in the current payment info,
                // selected, and goBack is called.
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run(){
                        Payment selectedPayment = getPurchaseHelper().getPaymentInfo().findPaymentById(paymentId);
                        getPurchaseHelper().selectPayment(selectedPayment);
                        getPurchaseHelper().goBack();
                    }
                }, 500);
            }
        }
    }

    public class PaymentAdapter extends ArrayAdapter<Payment>{

        private boolean allowSelection = false;

        public PaymentAdapter(Context context, List<Payment> objects, boolean allowSelection){
            super(context, R.layout.control_payment_option, objects);
            this.allowSelection = allowSelection;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            PaymentAdapterViewHolder holder;

            // A new row is inflated and given a holder only when there is no view to reuse; the
            // divider is hidden once, at creation.
            if(convertView == null){
                LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.control_payment_option, parent, false);
                holder = new PaymentAdapterViewHolder(convertView);
                holder.row_divider.setVisibility(View.GONE);
                convertView.setTag(holder);
            }else{
                holder = (PaymentAdapterViewHolder)convertView.getTag();
            }

            final Payment payment = getItem(position);
            holder.stored_card_nick.setText(payment.getPaymentNickname());

            // Restore the colors captured in the holder first, since a reused row may still show
            // the error color from a failed payment.
            holder.stored_card_nick.setTextColor(holder.stored_card_nick_colors);
            holder.stored_card_last_four.setTextColor(holder.stored_card_last_four_colors);
            // A failed payment gets no radio button and is drawn in the error color, even when
            // selection is allowed.
            if(payment.getFailedToProcess()){
                holder.stored_card_radio_button.setVisibility(View.INVISIBLE);
                holder.stored_card_nick.setTextColor(getResources().getColor(R.color.form_validation_error));
                holder.stored_card_last_four.setTextColor(getResources().getColor(R.color.form_validation_error));
            }else if(allowSelection){
                holder.stored_card_radio_button.setVisibility(View.VISIBLE);
                holder.stored_card_radio_button.setId(position);
                holder.stored_card_radio_button.setTag(payment.getPaymentId());
                // addRadioButton already sets the listener, so the setChecked below runs
                // onCheckedChanged whenever it changes the button's state.
                paymentCheckChangedListener.addRadioButton(holder.stored_card_radio_button);
                holder.stored_card_radio_button.setChecked(payment.getIsSelected());
                holder.stored_card_radio_button.setOnCheckedChangeListener(paymentCheckChangedListener);
            }else{
                holder.stored_card_radio_button.setVisibility(View.INVISIBLE);
            }
            // Only the primary payment shows the detail row, labeled as the preferred card.
            if(payment.getIsPrimary()){
                holder.card_detail_row.setVisibility(View.VISIBLE);
                holder.card_detail_label.setText(getString(R.string.preferred_card));
            }else{
                holder.card_detail_row.setVisibility(View.GONE);
            }
            if(payment.getPaymentLastFour() != null && payment.getPaymentLastFour().length() > 0){
                // For example, "1234" shows as "****1234"; an empty or null value clears the text.
                holder.stored_card_last_four.setText(String.format("****%s", payment.getPaymentLastFour()));
            }else{
                holder.stored_card_last_four.setText("");
            }

            // Payments not in the profile show the editable indicator; clicking it hands the
            // payment, found again by id, to viewEditPayment.
            if(payment.getIsInProfile()){
                holder.editable_indicator.setVisibility(View.GONE);
            }else{
                holder.editable_indicator.setVisibility(View.VISIBLE);
                holder.editable_indicator.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        getPurchaseHelper().viewEditPayment(getPurchaseHelper().getPaymentInfo().findPaymentById(payment.getPaymentId()));
                    }
                });

            }
            return convertView;
        }
    }

    public static class PaymentAdapterViewHolder{

        @Bind(R.id.stored_card_radio_button)
        RadioButton stored_card_radio_button;

        @Bind(R.id.stored_card_nick)
        TextView stored_card_nick;

        @Bind(R.id.stored_card_last_four)
        TextView stored_card_last_four;

        @Bind(R.id.card_detail_row)
        TableRow card_detail_row;

        @Bind(R.id.card_detail_label)
        TextView card_detail_label;

        @Bind(R.id.view_all_cards_row)
        TableRow view_all_cards_row;

        @Bind(R.id.editable_indicator)
        TextView editable_indicator;

        @Bind(R.id.row_divider)
        View row_divider;

        /**
         * Text colors as inflated, captured before getView recolors anything, so rows can be reset
         * on reuse.
         */
        ColorStateList stored_card_nick_colors;

        ColorStateList stored_card_last_four_colors;

        public PaymentAdapterViewHolder(View view){
            super();
            // The fields must be bound before their colors can be read.
            ButterKnife.bind(this, view);
            stored_card_nick_colors = stored_card_nick.getTextColors();
            stored_card_last_four_colors = stored_card_last_four.getTextColors();
        }
    }
}
