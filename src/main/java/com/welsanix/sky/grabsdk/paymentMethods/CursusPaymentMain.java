/*
 * Activity that lists the signed-in customer's saved cards and lets them add, edit or delete one.
 * Each onResume fetches the customer record, keeps its "braintrees" array, and either opens the
 * add-card screen or rebuilds the RecyclerView from that array. Rows from
 * CursusPaymentEditRecyclerView call back into itemClicked, which routes to an edit request, a
 * delete confirmation or the add-card screen. Every successful edit or delete calls refreshData
 * again, so the list always reflects the server response rather than local changes.
 */
package com.welsanix.sky.grabsdk.paymentMethods;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsanix.sky.grabsdk.CardUtil;
import com.welsanix.sky.grabsdk.CursusActivityBase;
import com.welsanix.sky.grabsdk.CustomerProvider;
import com.welsanix.sky.grabsdk.Grab;
import com.welsanix.sky.grabsdk.HttpGenericResponse;
import com.welsanix.sky.grabsdk.PaymentProvider;
import com.welsanix.sky.grabsdk.Procedure;
import com.welsanix.sky.grabsdk.R;
import com.welsanix.sky.grabsdk.StyledTextView;
import com.welsanix.sky.grabsdk.commonclasses.CursusUser;
import com.welsanix.sky.grabsdk.login.CursusUserDataObject;
import com.welsanix.sky.grabsdk.util.CursusLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CursusPaymentMain extends CursusActivityBase implements View.OnClickListener, CursusPaymentEditRecyclerView.ClickListner {

    RecyclerView pageLayoutListView;
    Button addPaymentMethod;
    ArrayList<FavoriteListViewItems> favoriteListViewItems;
    FragmentActivity webserviceActivity;
    RelativeLayout noPaymentMethods;
    /**
     * Static and set to the current instance in onCreate, so it points at the most recently
     * created instance of this activity.
     */
    private static Context _context;
    /**
     * True only until the first automatic redirect to the add-card screen, so that redirect
     * happens at most once per activity instance.
     */
    boolean isInitialAppearance;
    /**
     * Last "braintrees" array returned by the server; loadData builds the rows from it and
     * deleteCard reads it to find the card type.
     */
    JSONArray brainTrees;
    JSONObject fullCustomerData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity is already finishing once the base onCreate returns, the rest of the
        // setup is skipped and no layout is inflated.
        if (isFinishing()) {
            return;
        }
        isInitialAppearance = true;
        CursusPaymentMain._context = this;
        webserviceActivity = this;
        setContentView(R.layout.activity_payment_method_main);
        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Payment");
        toolbar.setNavigationIcon(getTintedBackButton());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pageLayoutListView = findViewById(R.id.pageLayoutListView);
        addPaymentMethod = findViewById(R.id.addPaymentMethod);
        noPaymentMethods = findViewById(R.id.noPaymentMethods);
        addPaymentMethod.setOnClickListener(this);
    }

    /**
     * Refreshing here rather than in onCreate means returning from the add-card screen reloads the
     * list with any new card.
     */
    public void onResume() {
        super.onResume();
        refreshData();
    }

    public void refreshData() {
        CustomerProvider customerProvider = new CustomerProvider();
        // The callback runs later, and everything shown depends on the response: an error message,
        // a redirect to add a card, or the rebuilt list.
        customerProvider.getCustomer(this, CursusUser.getEmail(this), true, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> value) {
                try {
                    if(value.Error == null) {
                        fullCustomerData = value.ResponseObject;
                        // The server reports failure in an "exception" string; only a length above
                        // 1 counts as an error, so "" or a single character such as "-" is treated
                        // as success.
                        if(fullCustomerData.getString("exception").length() > 1) {
                            alertMessage(fullCustomerData.getString("exception"));
                        } else {
                            brainTrees = fullCustomerData.getJSONArray("braintrees");
                            // On the first load with no cards, the add-card screen opens instead
                            // of the empty list. The flag is cleared first, so coming back with
                            // still no cards shows the empty-state layout rather than redirecting
                            // again.
                            if(isInitialAppearance && (brainTrees == null || brainTrees.length() == 0)) {
                                isInitialAppearance = false;
                                Intent myIntent = new Intent(webserviceActivity, CursusPaymentAddCard.class);
                                myIntent.putExtra("newCard", true);
                                CursusPaymentMain.this.startActivity(myIntent);
                            } else {
                                loadData();
                            }
                        }
                    } else {
                        alertMessage(value.Error.getMessage());
                    }
                } catch (Exception ex) {
                    alertMessage(ex.getMessage());
                }
            }
        });
    }

    private void loadData() {
        // Detaching the old adapter first keeps the previous rows from showing while the new list
        // is built.
        pageLayoutListView.setAdapter(null);
        favoriteListViewItems = new ArrayList<FavoriteListViewItems>();
        if(brainTrees != null && brainTrees.length() > 0) {
            pageLayoutListView.setVisibility(View.VISIBLE);
            noPaymentMethods.setVisibility(View.GONE);
            for(int braintreeIndex=0;braintreeIndex<brainTrees.length();braintreeIndex++) {
                try {
                    FavoriteListViewItems favoriteListViewItem;
                    JSONObject jsonObject = brainTrees.getJSONObject(braintreeIndex);
                    String cardNumber = jsonObject.getString("cardMaskedNumber");
                    int cardLogoId;
                    // If the logo lookup throws, the raw masked number is kept. If only the
                    // formatting throws, the number is still unformatted and the logo id is reset
                    // to 0.
                    try {
                        cardLogoId = CardUtil.getCardDrawableId(cardNumber);
                        cardNumber = CardUtil.getCardFormattedString(cardNumber);
                    } catch (Exception ex) {
                        cardLogoId = 0;
                    }
                    String cardExpiration = jsonObject.getString("cardExpiration");

                    favoriteListViewItem = new FavoriteListViewItems();
                    favoriteListViewItem.setItemType(PaymentMainCardType.CARD);
                    favoriteListViewItem.setCardData(jsonObject);
                    favoriteListViewItem.setCreditCardImage(cardLogoId);
                    favoriteListViewItem.setLine1(jsonObject.getString("cardType"));
                    favoriteListViewItem.setLine2(cardNumber);
                    favoriteListViewItem.setLine3(cardExpiration);
                    favoriteListViewItem.setLine4(jsonObject.getString("cardDescription"));
                    // Any card whose JSON lacks one of the read keys is dropped by the empty catch
                    // below, so the list can hold fewer rows than the array.
                    favoriteListViewItems.add(favoriteListViewItem);
                } catch (Exception ex) {
                }
            }

            // The footer is always appended last, so with n cards it sits at position n and the
            // cards at 0 to n-1, matching the indexes used by itemClicked.
            FavoriteListViewItems favoriteListViewItem = new FavoriteListViewItems();
            favoriteListViewItem.setItemType(PaymentMainCardType.FOOTER);
            favoriteListViewItem.setLine1("ADD NEW CARD");
            favoriteListViewItems.add(favoriteListViewItem);

            CursusPaymentEditRecyclerView listAdaptor = new CursusPaymentEditRecyclerView(CursusPaymentMain.this, favoriteListViewItems);
            listAdaptor.setClickListner(CursusPaymentMain.this);
            pageLayoutListView.setAdapter(listAdaptor);
            pageLayoutListView.setLayoutManager(new LinearLayoutManager(this));
        } else {
            noPaymentMethods.setVisibility(View.VISIBLE);
            pageLayoutListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.addPaymentMethod) {
            Intent intent = new Intent(webserviceActivity, CursusPaymentAddCard.class);
            intent.putExtra("newCard", true);
            CursusPaymentMain.this.startActivity(intent);
        }
    }

    /**
     * The position indexes favoriteListViewItems, and the row type together with the clicked view
     * id decides the action. The string arguments are whatever the adapter collected from the
     * edited row.
     */
    @Override
    public void itemClicked(View v, int position, String cardNumber, String expiryDate, String cardholderName, String cardToken, String billingAddress, String billingCity, String btCardToken, String postalCode) {
        try {
            FavoriteListViewItems listViewItem = favoriteListViewItems.get(position);
            switch (listViewItem.getItemType()) {
                case CARD:
                    if (v.getId() == R.id.saveText) {
                        // A non-empty last argument is a validation message to show instead of saving
                        if(postalCode != null && postalCode.equals("") == false) {
                            alertMessage(postalCode);
                        } else {
                            // The edit request is sent with the signed-in user's email; the
                            // remaining card fields come straight from the row's arguments.
                            CursusUserDataObject pageData = CursusUser.getSignedInInfo(CursusPaymentMain.this);
                            PaymentProvider paymentProvider = new PaymentProvider();
                            paymentProvider.editCreditCard(CursusPaymentMain.this.webserviceActivity, pageData.getEmail(), cardToken, expiryDate, cardholderName, billingAddress, billingCity, btCardToken, true, new Procedure<HttpGenericResponse<JSONObject>>() {
                                @Override
                                public void execute(HttpGenericResponse<JSONObject> value) {
                                    JSONObject responseObject = value.ResponseObject;
                                    try {
                                        // Same one-character rule as in refreshData. On success
                                        // the whole list is fetched again, not just the edited row
                                        // updated.
                                        if(responseObject.getString("exception").length() > 1) {
                                            alertMessage(responseObject.getString("exception"));
                                        } else {
                                            refreshData();
                                        }
                                    } catch (Exception ex) {
                                        alertMessage(ex.toString());
                                    }
                                }
                            });
                        }
                    } else if (v.getId() == R.id.deleteText) {
                        // Deletion is not done here. The card token is handed to the confirmation
                        // dialog, which calls deleteCard only when the user confirms.
                        showPopupMessage(this, "Grab", "Are you sure you wish to delete this card?", "CANCEL", "YES", btCardToken);
                    }
                    break;
                case FOOTER:
                    if (v.getId() == R.id.footerLabel) {
                        Intent intent = new Intent(this, CursusPaymentAddCard.class);
                        intent.putExtra("newCard", true);
                        startActivity(intent);
                    }
                    break;
            }
        } catch (Exception ex) {
            // Any failure while handling a click, such as a stale position, is only logged and
            // leaves the screen unchanged.
            Log.d("NavigateFailure", ex.toString());
        }
    }

    /**
     * First looks up the card with the matching token in the cached array to log its type; a
     * failure in that lookup is swallowed, so the delete request is still sent. The token match
     * ignores case, and the first match stops the search.
     */
    private void deleteCard(String cardToken) {
        try {
            if(brainTrees != null && brainTrees.length() > 0) {
                for (int braintreeIndex=0;braintreeIndex<brainTrees.length();braintreeIndex++) {
                    JSONObject jsonObject = brainTrees.getJSONObject(braintreeIndex);
                    String currentBTToken = jsonObject.getString("btCardToken");
                    if(cardToken.equalsIgnoreCase(currentBTToken)) {
                        String cardType = jsonObject.getString("cardType");
                        new CursusLog().logCustomerAction(this, "23", cardType);
                        break;
                    }
                }
            }
        } catch (Exception ex) {
        }
        CursusUserDataObject customerObject = CursusUser.getSignedInInfo(this);
        PaymentProvider paymentProvider = new PaymentProvider();
        // As with an edit, a response without an "exception" message longer than one character
        // triggers a full refreshData.
        paymentProvider.deleteCreditCard(CursusPaymentMain.this, customerObject.getEmail(), cardToken, true, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> value) {
                JSONObject responseObject = value.ResponseObject;
                try {
                    if(responseObject.getString("exception").length() > 1) {
                        alertMessage(responseObject.getString("exception"));
                    } else {
                        refreshData();
                    }
                } catch (Exception ex) {
                    alertMessage(ex.toString());
                }
            }
        });
    }

    /**
     * Reuses the text-prompt layout as a yes/no dialog by hiding its input box. The header,
     * message and both button labels come from the arguments.
     */
    public void showPopupMessage(Context context, String topLabel, String bottom, String cancel, String continueButton, final String btCardToken) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View popupView = inflater.inflate(R.layout.edit_text_prompt, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(popupView);
        final StyledTextView alertTextHeader = (StyledTextView) popupView.findViewById(R.id.alertHeader);
        final StyledTextView alertText = (StyledTextView) popupView.findViewById(R.id.alertText);
        final StyledTextView continueText = (StyledTextView) popupView.findViewById(R.id.rightButton);
        final StyledTextView cancelText = (StyledTextView) popupView.findViewById(R.id.leftButton);
        final EditText editText = (EditText) popupView.findViewById(R.id.inputEditTextBox);

        // A color value of 0 means no custom style is set, so both buttons keep the layout's
        // default text color.
        if(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor() != 0) {
            continueText.setTextColor(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor());
            cancelText.setTextColor(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor());
        }
        alertTextHeader.setText(topLabel);
        alertText.setText(bottom);
        editText.setVisibility(View.GONE);
        cancelText.setText(cancel);
        continueText.setText(continueButton);
        // Cancelable, so Back or a tap outside closes it the same way as the cancel button,
        // without deleting anything.
        builder.setCancelable(true);
        final AlertDialog alertDialog = builder.create();
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        continueText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the confirm button triggers deletion. The dialog closes straight away while
                // the delete request finishes in the background and later refreshes the list.
                deleteCard(btCardToken);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
