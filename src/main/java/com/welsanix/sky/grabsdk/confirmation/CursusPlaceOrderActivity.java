/*
 * Confirms and places a signed-in user's order for the cart held by GrabCartHelper. onCreate shows
 * the cart's store name and total and wires the place-order button. A click reads the card token
 * and type from the extras and passes them to placeOrder, which builds the order JSON from the
 * cart and sends it through OrderProvider. The reply either shows an error alert or goes on to
 * OrderHelper.handleOrderPlaced.
 */
package com.welsanix.sky.grabsdk.confirmation;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welsanix.sky.grabsdk.CursusActivityBase;
import com.welsanix.sky.grabsdk.GrabCart;
import com.welsanix.sky.grabsdk.GrabCartHelper;
import com.welsanix.sky.grabsdk.HttpGenericResponse;
import com.welsanix.sky.grabsdk.OrderHelper;
import com.welsanix.sky.grabsdk.OrderProvider;
import com.welsanix.sky.grabsdk.Procedure;
import com.welsanix.sky.grabsdk.R;

import org.json.JSONObject;

/**
 * Order confirmation of a signed-in user: shows the store and total and places the order, paid
 * with the saved card passed in the extras (none for a free order).
 */
public class CursusPlaceOrderActivity extends CursusActivityBase {

    /**
     * Extra keys that CursusCheckoutPaymentMainActivity fills from a saved card's btCardToken and
     * cardType fields; a missing extra is read as an empty string.
     */
    public static final String EXTRA_CARD_TOKEN = "btCardToken";
    public static final String EXTRA_CARD_TYPE = "cardType";

    private GrabCart currentCart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class may already have finished the activity during super.onCreate; returning
        // here stops the screen from being built.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.grab_activity_place_order);

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getTintedBackButton());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        currentCart = GrabCartHelper.getShoppingCart();
        // Without a cart there is nothing to confirm, so the screen closes before any cart field
        // is read.
        if (currentCart == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.grab_place_order_store)).setText(currentCart.getStoreName());
        ((TextView) findViewById(R.id.grab_place_order_total)).setText(currentCart.getOrderCost().getOrderTotalDisplay());

        final Bundle extras = initializeBundle(savedInstanceState);
        Button placeOrder = findViewById(R.id.grab_place_order_button);
        placeOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras are read at click time with an empty default, so a missing token or type
                // goes on as an empty string rather than null.
                String cardToken = extras == null ? "" : extras.getString(EXTRA_CARD_TOKEN, "");
                String cardType = extras == null ? "" : extras.getString(EXTRA_CARD_TYPE, "");
                placeOrder(cardToken, cardType);
            }
        });
    }

    private void placeOrder(String cardToken, String cardType) {
        JSONObject request = currentCart.buildOrderRequestWithCreditCard("", cardToken, "", "", cardType);
        new OrderProvider().saveOrderV2(this, request, true, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> response) {
                // A transport error or an empty body ends here with a message naming the cart's
                // store, and no order is placed.
                if (response.Error != null || response.ResponseObject == null) {
                    alertMessage(String.format(getString(R.string.order_cannot_be_processed), currentCart.getStoreName()));
                    return;
                }
                String exception = OrderHelper.getOrderException(response.ResponseObject);
                // A non-empty exception text in the reply means the order was refused; the user
                // sees that text and stays on this screen.
                if (!exception.isEmpty()) {
                    alertMessage(exception);
                    return;
                }
                OrderHelper.handleOrderPlaced(CursusPlaceOrderActivity.this, response.ResponseObject);
            }
        });
    }
}
