/*
 * Collects a new card's details, checks the required ones, and sends them with
 * PaymentProvider.saveNewCreditCard_POST for the signed-in email. The screen closes on success.
 * Otherwise it stays open with an alert, so the user can correct the entries and save again.
 */
package com.welsanix.sky.grabsdk.paymentMethods;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welsanix.sky.grabsdk.CursusActivityBase;
import com.welsanix.sky.grabsdk.CursusAddCreditCardRequest;
import com.welsanix.sky.grabsdk.Grab;
import com.welsanix.sky.grabsdk.HttpGenericResponse;
import com.welsanix.sky.grabsdk.PaymentProvider;
import com.welsanix.sky.grabsdk.Procedure;
import com.welsanix.sky.grabsdk.R;
import com.welsanix.sky.grabsdk.Utils;

import org.json.JSONObject;

/**
 * Adds a card to the signed-in user's account, then closes.
 */
public class CursusPaymentAddCard extends CursusActivityBase {

    private EditText nameBox;
    private EditText numberBox;
    private EditText expirationBox;
    private EditText cvvBox;
    private EditText zipBox;
    private EditText descriptionBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.grab_activity_payment_add_card);

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getTintedBackButton());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        nameBox = findViewById(R.id.grab_add_card_name);
        numberBox = findViewById(R.id.grab_add_card_number);
        expirationBox = findViewById(R.id.grab_add_card_expiration);
        cvvBox = findViewById(R.id.grab_add_card_cvv);
        zipBox = findViewById(R.id.grab_add_card_zip);
        descriptionBox = findViewById(R.id.grab_add_card_description);

        Button save = findViewById(R.id.grab_add_card_save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCard();
            }
        });
    }

    private void saveCard() {
        // Spaces, dashes and any other non-digits are dropped, so 4111 1111-1111 1111 becomes 16
        // digits.
        String number = numberBox.getText().toString().replaceAll("[^0-9]", "");
        // Name, expiration and CVV must be non-blank, and the number must have at least 12 digits;
        // postal code and description may be empty. If any check fails, nothing is sent.
        if (nameBox.getText().toString().trim().isEmpty() || number.length() < 12
                || expirationBox.getText().toString().trim().isEmpty() || cvvBox.getText().toString().trim().isEmpty()) {
            alertMessage(getString(R.string.grab_card_edit_incomplete));
            return;
        }
        CursusAddCreditCardRequest request = new CursusAddCreditCardRequest();
        request.email = Grab.getLoginManager().getUserEmail(this);
        request.cardholderName = nameBox.getText().toString().trim();
        // Only the card number goes through Utils.EncryptString; the other fields are sent as
        // trimmed text.
        request.cardNumber = Utils.EncryptString(number);
        request.expiration = expirationBox.getText().toString().trim();
        request.cvv = cvvBox.getText().toString().trim();
        request.zipcode = zipBox.getText().toString().trim();
        request.cardDescription = descriptionBox.getText().toString().trim();

        new PaymentProvider().saveNewCreditCard_POST(this, request, true, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> response) {
                // A transport error or an empty body shows a generic message and leaves the form
                // filled.
                if (response.Error != null || response.ResponseObject == null) {
                    alertMessage(getString(R.string.common_webserivce_error_generic));
                    return;
                }
                String exception = response.ResponseObject.optString("exception", "");
                // Only an exception text longer than one character counts as a refusal and is
                // shown; an empty or one-character value closes the screen.
                if (exception.length() > 1) {
                    alertMessage(exception);
                } else {
                    // Closing returns to the screen that opened this one;
                    // CursusCheckoutPaymentMainActivity reloads its cards in onResume.
                    finish();
                }
            }
        });
    }
}
