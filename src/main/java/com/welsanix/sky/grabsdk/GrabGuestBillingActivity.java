/*
 * Collects card details for a guest order and submits the shared cart. onCreate builds the screen
 * only when the base set-up has not already finished the activity and a cart exists, and the
 * place-order button is wired last. That button runs placeOrder, which checks the fields and packs
 * them with the guest's name into a JSON object. The object goes through the cart's order request
 * to OrderProvider, whose callback shows a failure or exception message, or hands a clean answer
 * to OrderHelper.handleOrderPlaced.
 */
package com.welsanix.sky.grabsdk;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Guest payment step: the guest enters a card and the cart is sent as a guest order (the card
 * number is encrypted by OrderProvider). A saved order leads back to the start screen's order
 * history.
 */
public class GrabGuestBillingActivity extends CursusActivityBase {

    /**
     * Card entry fields, bound in onCreate before the button that reads them is wired.
     */
    private EditText cardNumberBox;
    private EditText expirationBox;
    private EditText cvvBox;
    private EditText zipBox;
    /**
     * Read once in onCreate; placeOrder uses it for the order request, the cardholder name and the
     * store name in error messages.
     */
    private GrabCart currentCart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops when the base class's onCreate has already finished the activity, so no layout is
        // set.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.grab_activity_guest_billing);

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getTintedBackButton());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Without a cart there is nothing to pay for, so the screen closes before any field is
        // bound or the button wired.
        currentCart = GrabCartHelper.getShoppingCart();
        if (currentCart == null) {
            finish();
            return;
        }

        cardNumberBox = findViewById(R.id.grab_billing_card_number);
        expirationBox = findViewById(R.id.grab_billing_expiration);
        cvvBox = findViewById(R.id.grab_billing_cvv);
        zipBox = findViewById(R.id.grab_billing_zip);

        TextView totalTextView = findViewById(R.id.grab_billing_total);
        totalTextView.setText(currentCart.getOrderCost().getOrderTotalDisplay());
        TextView paymentMessage = findViewById(R.id.grab_billing_payment_message);
        // The text comes from the common preferences; an unset key shows nothing.
        paymentMessage.setText(SharedPreferencesKeys.getString(SharedPreferencesKeys.getSharedPreferencesCommon(), SharedPreferencesKeys.paymentMessage, ""));

        Button placeOrder = findViewById(R.id.grab_billing_place_order);
        placeOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                placeOrder();
            }
        });
    }

    private void placeOrder() {
        // Keeps digits only, so "4111 1111-1111 1111" becomes 16 digits; expiration, CVV and ZIP
        // are only trimmed.
        String cardNumber = cardNumberBox.getText().toString().replaceAll("[^0-9]", "");
        String expiration = expirationBox.getText().toString().trim();
        String cvv = cvvBox.getText().toString().trim();
        String zip = zipBox.getText().toString().trim();
        // Needs at least 12 digits plus a non-empty expiration and CVV; an empty ZIP is still
        // accepted and sent empty.
        if (cardNumber.length() < 12 || expiration.isEmpty() || cvv.isEmpty()) {
            alertMessage(getString(R.string.grab_billing_incomplete));
            return;
        }

        JSONObject ccInfo = new JSONObject();
        try {
            ccInfo.put("cardNumber", cardNumber);
            ccInfo.put("expiration", expiration);
            ccInfo.put("cvv", cvv);
            ccInfo.put("cardZipCode", zip);
            ccInfo.put("cardholderName", currentCart.getGuestUserDetails().getFirstName() + " " + currentCart.getGuestUserDetails().getLastName());
        } catch (JSONException e) {
            // A failed put is only logged, and the order is still sent with the keys added so far.
            e.printStackTrace();
        }

        new OrderProvider().saveGuestCheckoutOrderV2(this, currentCart.buildOrderRequest(false, ccInfo), true, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> response) {
                // A transport error or a missing body gives the generic message naming the cart's
                // store.
                if (response.Error != null || response.ResponseObject == null) {
                    alertMessage(String.format(getString(R.string.order_cannot_be_processed), currentCart.getStoreName()));
                    return;
                }
                // A body that arrived can still reject the order through its exception text; only
                // empty text counts as placed.
                String exception = OrderHelper.getOrderException(response.ResponseObject);
                if (!exception.isEmpty()) {
                    alertMessage(exception);
                    return;
                }
                OrderHelper.handleOrderPlaced(GrabGuestBillingActivity.this, response.ResponseObject);
            }
        });
    }
}
