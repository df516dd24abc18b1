package com.aa.android.view.seats;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aa.android.R;
import com.aa.android.util.MoneyWrapper;
import com.aa.android.view.BaseActivity;
import com.aa.android.webservices.seats.SeatConfirmations;
import com.aa.android.webservices.seats.SeatConfirmations.SeatConfirmation;

/**
 * Shows whether any confirmed seat carried a fee, and always hands the confirmations back to the
 * caller with result code 1.
 */
public class ChangeSeatConfirmationActivity extends BaseActivity {

    private Button continueButton;
    private SeatConfirmations seatConfirmations;

    @Override
    protected boolean isHomeEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.changeseat_confirmation, true);

        // get intent data
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            seatConfirmations = extras.getParcelable("com.aa.android.changeseat.confirmation.seat_confirmations");
        }
        continueButton = findViewById(R.id.btn_continue);

        // No Fee By Default
        boolean noFee = true;

        // look for a seat with a fee, if there are fees for any seats
        // then we should show a message that indicates there was a Fee
        for (SeatConfirmation sc : seatConfirmations.getConfirmations()) {
            MoneyWrapper fee = sc.getTotalAmount();
            // A missing total or a zero or negative amount counts as no fee. The first positive
            // amount decides the message, so the scan stops there.
            if (fee != null && fee.isPositiveAmount())

            {
                noFee = false;
                break;
            }
        }
        TextView tv = findViewById(R.id.message_text);
        if (noFee)
            tv.setText(R.string.msg_no_276);
        else
            tv.setText(R.string.msg_no_277);
    }

    public void onClickContinue(View v) {
        // Only the continue button ends the screen; any other view routed to this handler does
        // nothing.
        if (v == continueButton) {
            Intent intent = new Intent();
            // seatConfirmations list for the caller
            intent.putExtra("com.aa.android.changeseat.confirmation.seat_confirmations", seatConfirmations);
            // result code 1: List of SeatConfirmations returned.
            setResult(1, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back returns the same result as continue, so the caller receives the confirmations
        // whichever way the user leaves.
        Intent intent = new Intent();
        // seatConfirmations list for the caller
        intent.putExtra("com.aa.android.changeseat.confirmation.seat_confirmations", seatConfirmations);
        // result code 1: List of SeatConfirmations returned.
        setResult(1, intent);
        finish();
    }
}
