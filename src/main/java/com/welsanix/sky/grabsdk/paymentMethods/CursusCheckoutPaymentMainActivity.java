/*
 * Shows the signed-in user's saved cards for checkout. On each resume it asks CustomerProvider for
 * the customer record by the stored email and fills the list from its braintrees array, keeping
 * each card object in cards at the same index as its row. Tapping a row opens
 * CursusPlaceOrderActivity with that card's token and type. The add button opens
 * CursusPaymentAddCard, and the list is reloaded when this screen resumes afterwards.
 */
package com.welsanix.sky.grabsdk.paymentMethods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.welsanix.sky.grabsdk.CardUtil;
import com.welsanix.sky.grabsdk.CursusActivityBase;
import com.welsanix.sky.grabsdk.CustomerProvider;
import com.welsanix.sky.grabsdk.Grab;
import com.welsanix.sky.grabsdk.HttpGenericResponse;
import com.welsanix.sky.grabsdk.Procedure;
import com.welsanix.sky.grabsdk.R;
import com.welsanix.sky.grabsdk.confirmation.CursusPlaceOrderActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Checkout payment choice of a signed-in user: one of the account's saved cards pays the order
 * (confirmed on CursusPlaceOrderActivity), or a new card is added first.
 */
public class CursusCheckoutPaymentMainActivity extends CursusActivityBase {

    /**
     * Card objects from the last successful load, index-aligned with the rows of cardsList; each
     * load clears and refills it.
     */
    private final List<JSONObject> cards = new ArrayList<>();
    private ListView cardsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class has finished the activity here, cardsList stays null, and onResume
        // checks for that.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.grab_activity_checkout_payment);

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getTintedBackButton());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cardsList = findViewById(R.id.grab_checkout_cards);
        cardsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes cards directly because loadCards adds a row only for each
                // object it adds to cards.
                JSONObject card = cards.get(position);
                Intent intent = new Intent(CursusCheckoutPaymentMainActivity.this, CursusPlaceOrderActivity.class);
                // optString gives an empty string for a card without these fields, so the next
                // screen gets empty values rather than a missing extra.
                intent.putExtra(CursusPlaceOrderActivity.EXTRA_CARD_TOKEN, card.optString("btCardToken"));
                intent.putExtra(CursusPlaceOrderActivity.EXTRA_CARD_TYPE, card.optString("cardType"));
                startActivity(intent);
            }
        });

        Button addCard = findViewById(R.id.grab_checkout_add_card);
        addCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CursusCheckoutPaymentMainActivity.this, CursusPaymentAddCard.class);
                intent.putExtra("newCard", true);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up a card added on CursusPaymentAddCard; the null check
        // skips loading when onCreate stopped early.
        if (cardsList != null) {
            loadCards();
        }
    }

    private void loadCards() {
        new CustomerProvider().getCustomer(this, Grab.getLoginManager().getUserEmail(this), true, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> response) {
                // On failure the previous cards and rows stay as they were.
                if (response.Error != null || response.ResponseObject == null) {
                    alertMessage(getString(R.string.common_webserivce_error_generic));
                    return;
                }
                cards.clear();
                List<String> rows = new ArrayList<>();
                JSONArray braintrees = response.ResponseObject.optJSONArray("braintrees");
                // A missing braintrees array yields an empty list. Entries that are not objects
                // are skipped in both lists, which keeps them aligned.
                for (int i = 0; braintrees != null && i < braintrees.length(); i++) {
                    JSONObject card = braintrees.optJSONObject(i);
                    if (card != null) {
                        cards.add(card);
                        // The row text is the card type, two spaces, then the masked number as
                        // CardUtil formats it.
                        rows.add(card.optString("cardType") + "  " + CardUtil.getCardFormattedString(card.optString("cardMaskedNumber")));
                    }
                }
                cardsList.setAdapter(new ArrayAdapter<>(CursusCheckoutPaymentMainActivity.this, android.R.layout.simple_list_item_1, rows));
            }
        });
    }
}
