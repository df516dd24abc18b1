/*
 * Shows a tipping screen for one order that arrives as a JSON string, built from three inner
 * helpers over one layout: a header with store details, a body for choosing and sending a tip, and
 * a footer with a star rating. The JSON in cursusOrderJSON is the shared state. The footer writes
 * rating changes into it and passes it to the rating screen, a successful tip stores its amount in
 * it, and the home button or a rating result hands it back to the caller with RESULT_OK. The body
 * loads the customer's saved cards asynchronously and turns on the tip controls only when at least
 * one card comes back. Orders with no tip window, or which the order model rejects, skip straight
 * to the thank-you view.
 */
package com.welsanix.sky.grabsdk;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.welsanix.sky.grabsdk.util.CursusLog;
import com.welsanix.sky.grabsdk.util.format.CurrencyFormatter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity owns the JSON and the parsed order, and the inner helper classes read and update
 * that state directly rather than through accessors.
 */
public class CursusTippingActivity extends CursusActivityBase {

    /**
     * The rating is read as an int from the launch bundle but as a String from the rating screen's
     * result intent, so the two directions use different value types under this key.
     */
    public static final String INTENT_RATING_KEY = "Intent_Rating_Key";
    public static final String INTENT_COMMENT_KEY = "Intent_Comment_Key";
    /**
     * The whole order travels under this key in every direction: into this activity, out to the
     * rating screen, and back to the caller in the result.
     */
    public static final String INTENT_ORDER_JSON_STRING_KEY = "Intent_Order_Json_String_Key";
    public static final String INTENT_ORDER_ID_KEY = "Intent_Order_Id_Key";

    /**
     * Hidden when the order turns out not to be tippable, together with the switch to the
     * thank-you view.
     */
    StyledTextView tipGoesToTextView;

    private LinearLayout tippingBodyTippingContainer;
    private LinearLayout tippingBodyThankYouContainer;

    private TippingHeader headerContainer;
    private TippingFooter footerContainer;
    private TippingBody bodyContainer;

    /**
     * The editable copy of the order that is sent back to callers; cursusOrder is parsed from it
     * once in onCreate and is not re-parsed after later edits.
     */
    private JSONObject cursusOrderJSON;
    private CursusOrder cursusOrder;
    /**
     * Set only when the rating screen returns RESULT_OK; the home button returns the order JSON
     * only when this is true.
     */
    private boolean ratingChanged = false;
    /**
     * True when onCreate found nothing to tip, so a returning rating result ends the activity at
     * once instead of leaving the user on the thank-you view.
     */
    private boolean wasAlreadyTipped = false;

    /**
     * Result code sent with no data when the user taps continue shopping; its value of 3 keeps it
     * apart from RESULT_OK and RESULT_CANCELED.
     */
    public static final int RESULT_CONTINUE_SHOPPING = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity is already finishing after the base onCreate, stop before the layout and
        // helpers are built.
        if(isFinishing()) return;
        setContentView(R.layout.activity_cursus_tipping);

        toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(getTintedBackButton());

        tippingBodyTippingContainer = (LinearLayout) findViewById(R.id.tipping_body_tipping_container);
        tippingBodyThankYouContainer = (LinearLayout) findViewById(R.id.tipping_body_thankyou_container);

        // This default of 5 applies only when no bundle is available; with a bundle, Bundle.getInt
        // gives 0 if the key is absent.
        int rating = 5;

        // When this is null, the rating keeps its default and no order JSON is parsed.
        Bundle bundle = initializeBundle(savedInstanceState);
        if (bundle != null) {
            rating = bundle.getInt(INTENT_RATING_KEY);
            String orderResponse = bundle.getString(INTENT_ORDER_JSON_STRING_KEY);
            Log.d("OrdersHistoryAdapter", "rating: " + rating + " order with length of: " + orderResponse.length());

            try {
                cursusOrderJSON = new JSONObject(orderResponse);
                // The rating is written into the JSON before parsing, so both the parsed order and
                // any JSON returned later carry it; for example, rating 4 is stored as "4".
                cursusOrderJSON.put("storeOrderRating", "" + rating);
                cursusOrder = CursusOrder.getCursusOrderFromJSON(cursusOrderJSON);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The helpers look up views in the layout, so they must be created after setContentView;
        // the footer also receives the starting rating.
        headerContainer = new TippingHeader(this, cursusOrder);
        bodyContainer = new TippingBody(this, cursusOrder);
        footerContainer = new TippingFooter(this, rating, cursusOrder);
        tipGoesToTextView = (StyledTextView) findViewById(R.id.tipping_body_tip_goes_to);

        // A tip window of zero or fewer minutes, or an order the model rejects, replaces the
        // tipping controls with the thank-you view.
        if (cursusOrder.tipWindowMinutes <= 0 || !cursusOrder.isValidForTip()) {
            showThanksScreen();
            wasAlreadyTipped = true;
            tipGoesToTextView.setVisibility(View.GONE);
        }

        try {
            // Logging is best-effort: any exception is swallowed so that it cannot stop the screen
            // from opening.
            CursusLog logger = new CursusLog();
            logger.logCustomerAction(this, "59", cursusOrder.getAirportIdent());
        } catch (Exception e) {
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // On the toolbar home button, the edited order is returned with RESULT_OK only if the
        // rating screen changed it; the result is set before going back.
        if (id == android.R.id.home) {
            if (ratingChanged) {
                Intent intent = new Intent();
                intent.putExtra(INTENT_ORDER_JSON_STRING_KEY, cursusOrderJSON.toString());
                setResult(RESULT_OK, intent);
            }
            onBackPressed();
        }

        // The home case also falls through to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 is the code that openRatingActivity uses for the rating screen.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                Log.d("OrderHistoryActivity", "onActivityResult for rating comment result");

                // Both values arrive as strings. A rating that fails to parse as a float is still
                // stored in the JSON and still sets ratingChanged, and only the rating bar update
                // is skipped.
                String newRating = data.getStringExtra(INTENT_RATING_KEY);
                String newComment = data.getStringExtra(INTENT_COMMENT_KEY);
                try {
                    cursusOrderJSON.put("storeOrderRating", newRating);
                    cursusOrderJSON.put("storeOrderComment", newComment);
                    ratingChanged = true;
                    footerContainer.ratingBar.setRating(Float.parseFloat(newRating));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // Nothing left to tip: return the updated order right away
                if (wasAlreadyTipped) {

                    Intent intent = new Intent();
                    intent.putExtra(INTENT_ORDER_JSON_STRING_KEY, cursusOrderJSON.toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    /**
     * Sends the tip with the order id and the logged-in user's email. On success it records the
     * amount under "orderTip" and shows the thank-you view. On failure it shows the error message
     * and leaves the tip controls in place.
     */
    private void sendTip(float percent, final float amount, String cardToken) {
        OrderTippingProvider orderTippingProvider = new OrderTippingProvider();
        orderTippingProvider.saveTipping(this, percent, amount, cardToken, cursusOrder.getOrderId(), Grab.getLoginManager().getUserEmail(this), new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> entity) {
                if (entity.Error == null) {
                    try {
                        // The amount is final so that the callback uses exactly the value the user
                        // confirmed.
                        cursusOrderJSON.put("orderTip", amount);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    showThanksScreen();
                } else {
                    alertMessage(entity.Error.getMessage());
                }
            }
        });
    }

    /**
     * Records a no-tip choice for the order. The order JSON is left unchanged, and the thank-you
     * view appears only when the call succeeds.
     */
    private void cancelTip() {
        OrderTippingProvider orderTippingProvider = new OrderTippingProvider();
        orderTippingProvider.saveNoTipping(this, cursusOrder.getOrderId(), Grab.getLoginManager().getUserEmail(this), new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> entity) {
                if (entity.Error == null) {
                    showThanksScreen();
                } else {
                    alertMessage(entity.Error.getMessage());
                }
            }
        });
    }

    /**
     * Swaps the tipping controls for the thank-you message; nothing in this class switches back to
     * the tipping view.
     */
    private void showThanksScreen() {
        tippingBodyTippingContainer.setVisibility(View.GONE);
        tippingBodyThankYouContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the store name, airport and gate from the order, then starts the thumbnail download.
     */
    private class TippingHeader {
        private CircleImageView thumbnailImageView;
        private StyledTextView nameTextView;
        private StyledTextView airportTextView;
        private StyledTextView gateTextView;

        public TippingHeader(Activity parentActivity, CursusOrder cursusOrder) {
            thumbnailImageView = (CircleImageView) findViewById(R.id.tipping_header_thumbnail);
            nameTextView = (StyledTextView) findViewById(R.id.tipping_header_storename);
            airportTextView = (StyledTextView) findViewById(R.id.tipping_header_airport);
            gateTextView = (StyledTextView) findViewById(R.id.tipping_header_gate);

            nameTextView.setText(cursusOrder.getStoreName());
            airportTextView.setText(cursusOrder.getAirportIdent());
            gateTextView.setText(cursusOrder.getGateToStore());

            // The image is requested after the text fields are set, so the text shows while the
            // download runs.
            asyncLoadImage(cursusOrder);
        }

        private void asyncLoadImage(CursusOrder cursusOrder) {
            // When there is no image name, no request is made and the thumbnail keeps its layout
            // default.
            if (cursusOrder.storeImageName == null) return;

            ImageLoader imageLoader = Grab.getInstance().getImageLoader();
            // The base URL and the file name are joined without any separator being added, so base
            // B and name "a.png" give "BCursusMenuImages/a.png"; B must therefore already end with
            // a slash.
            String imageUrl = String.format("%sCursusMenuImages/%s", WebserviceHandler.getImageUrl(), cursusOrder.storeImageName);

            imageLoader.get(imageUrl, new ImageLoader.ImageListener() {

                @Override
                public void onResponse(ImageLoader.ImageContainer imageContainer, boolean b) {
                    // Volley's ImageLoader can call onResponse first with a null bitmap while the
                    // request is still in flight, so only a non-null bitmap is applied.
                    if (imageContainer.getBitmap() != null) {
                        thumbnailImageView.setImageBitmap(imageContainer.getBitmap());
                    }
                }

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (volleyError != null) {
                        volleyError.printStackTrace();
                    } else {
                        Log.w("CursusTippingActivity", "Store thumbnail was not downloaded");
                    }
                }
            });
        }
    }

    /**
     * Holds the rating bar and the write-review link; each of them opens the rating screen with
     * the current order JSON.
     */
    private class TippingFooter {
        CursusTippingActivity parent;
        RatingBar ratingBar;
        StyledTextView writeReviewButton;

        public TippingFooter(CursusTippingActivity parentActivity, int rating, final CursusOrder cursusOrder) {
            parent = parentActivity;
            ratingBar = (RatingBar) findViewById(R.id.tipping_footer_rating);
            writeReviewButton = (StyledTextView) findViewById(R.id.tipping_footer_write_review);

            // The starting rating is applied before the listener is attached, so this call does
            // not trigger it.
            ratingBar.setRating(rating);

            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // Changes made in code, such as the setRating in onActivityResult, arrive with
                    // fromUser false and are ignored, so they do not reopen the rating screen.
                    if (!fromUser) return;
                    try {
                        CursusLog logger = new CursusLog();
                        logger.logCustomerAction(CursusTippingActivity.this, "60", "storeWaypointID:" + cursusOrder.getStoreWaypointID() + " - star:" + rating);
                    } catch (Exception e) {
                    }
                    try {
                        // The float rating is cut to an int before it is stored, so 3.5 stars is
                        // saved as "3". The rating screen then receives a JSON that already holds
                        // the new value.
                        cursusOrderJSON.put("storeOrderRating", "" + (int) rating);
                        openRatingActivity();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            writeReviewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        CursusLog logger = new CursusLog();
                        logger.logCustomerAction(CursusTippingActivity.this, "61", "storeWaypointID:" + cursusOrder.getStoreWaypointID());
                    } catch (Exception e) {
                    }

                    openRatingActivity();
                }
            });
        }

        /**
         * Sends a snapshot of the order JSON under request code 2; the answer comes back to the
         * activity's onActivityResult.
         */
        private void openRatingActivity() {
            Intent intent = new Intent(parent.getApplicationContext(), CursusTippingRatingActivity.class);
            intent.putExtra(INTENT_ORDER_JSON_STRING_KEY, cursusOrderJSON.toString());
            parent.startActivityForResult(intent, 2);
        }
    }

    /**
     * Manages the four amount choices, the card spinner, and the tip, no-tip and continue-shopping
     * actions. The amount and percent that get sent come from whichever button selectedButton
     * points to.
     */
    private class TippingBody {

        private TippingBodyPercentButton percent10Button;
        private TippingBodyPercentButton percent15Button;
        private TippingBodyPercentButton percent20Button;
        private TippingBodyPercentButton percentCustomButton;
        /**
         * This is the button whose amount and percent the tip action sends. It starts at 15%, and
         * the custom dialog can move it back to the previous choice.
         */
        private TippingBodyPercentButton selectedButton;

        private Button noTipButton;
        private Button tipButton;
        StyledTextView continueShoppingTextView;

        private Spinner spinner;
        private ArrayList<CursusTippingSpinnerModel> spinnerModelArrayList;
        private CursusTippingSpinnerAdapter spinnerAdapter;
        /**
         * Set by the spinner listener; its CardToken is the card charged when a tip is confirmed.
         */
        CursusTippingSpinnerModel selectedSpinnerModel;
        /**
         * Dialogs and provider calls get the activity through this reference.
         */
        private WeakReference<CursusTippingActivity> activity;

        public TippingBody(CursusTippingActivity parentActivity, CursusOrder cursusOrder) {
            spinnerModelArrayList = new ArrayList<>();
            activity = new WeakReference<>(parentActivity);

            // Each preset amount is its percent times the order total at construction time; a
            // total of "40.00" gives 4.0, 6.0 and 8.0.
            percent10Button = createPercentButton(R.id.tipping_body_10_percent_container, cursusOrder, 0.10f);
            percent15Button = createPercentButton(R.id.tipping_body_15_percent_container, cursusOrder, 0.15f);
            percent20Button = createPercentButton(R.id.tipping_body_20_percent_container, cursusOrder, 0.20f);
            // The custom choice starts at percent 0 and amount 0, which hides its amount label. A
            // custom tip is sent with percent 0 and only the entered amount.
            percentCustomButton = createPercentButton(R.id.tipping_body_custom_container, cursusOrder, 0);
            percentCustomButton.isCustom = true;

            continueShoppingTextView = (StyledTextView) findViewById(R.id.tipping_body_continue_shopping);
            spinner = (Spinner) findViewById(R.id.tipping_body_spinner);
            noTipButton = (Button) findViewById(R.id.tipping_body_notip_button);
            tipButton = (Button) findViewById(R.id.tipping_body_tip_button);

            // Listeners are attached before the default selection is made and before the cards
            // load.
            setupButtons();

            // Select 15% as default;
            selectedButton = percent15Button;
            // The default is set directly rather than by a click, so only the highlight changes
            // and no dialog opens.
            percent15Button.setSelected(true);

            // Cards load asynchronously, and setupSpinner enables or disables the tip actions once
            // the request answers.
            reloadCards();
        }

        private void setupButtons() {
            noTipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelTip();
                }
            });
            tipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The amount and percent are captured when the button is tapped, so the values
                    // shown in the dialog are the ones sent.
                    final float amount = selectedButton.tippingAmount;
                    final float percent = selectedButton.percent;
                    // The message shows the amount with two decimals, so 6.0 is shown as "6.00".
                    AlertDialog.Builder confirmationDialog = new AlertDialog.Builder(activity.get())
                            .setTitle(R.string.app_name)
                            .setMessage(String.format("Confirming a tip of %1$.02f for %2$s?", amount, cursusOrder.getStoreName()))
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The card token is read only when Yes is pressed, from
                                    // whatever card the spinner holds at that moment.
                                    sendTip(percent, amount, selectedSpinnerModel.CardToken);
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    confirmationDialog.show();
                }
            });
            continueShoppingTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        CursusLog logger = new CursusLog();
                        logger.logCustomerAction(CursusTippingActivity.this, "62", "storeWaypointID:" + cursusOrder.getStoreWaypointID());
                    } catch (Exception e) {
                    }
                    // Returns RESULT_CONTINUE_SHOPPING with no intent data, so the caller receives
                    // no order JSON from this path.
                    setResult(RESULT_CONTINUE_SHOPPING, null);
                    finish();
                }
            });
        }

        /**
         * Wraps one amount layout in a button model and makes a tap on it move the selection
         * there; the returned model is what the body stores in its fields.
         */
        private TippingBodyPercentButton createPercentButton(final int resourceId, final CursusOrder cursusOrder, final float percent) {
            LinearLayout internalButtonLayout = (LinearLayout) findViewById(resourceId);
            final TippingBodyPercentButton button = new TippingBodyPercentButton(internalButtonLayout, cursusOrder, percent);

            internalButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The previous selection is kept so that cancelling the custom dialog, or
                    // entering too small an amount, can restore it.
                    final TippingBodyPercentButton lastButton = selectedButton;
                    if (selectedButton != null) {
                        selectedButton.setSelected(false);
                    }
                    selectedButton = button;
                    selectedButton.setSelected(true);

                    // Only the custom choice asks for an amount; tapping a preset just moves the
                    // selection.
                    if (selectedButton.isCustom) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity.get());
                        builder.setTitle(getResources().getString(R.string.tipping_body_tip));
                        builder.setMessage(getResources().getString(R.string.tipping_body_enter_the_tip_amount));
                        final EditText input = new EditText(activity.get());
                        // The number class with the decimal flag, and no signed flag, lets the
                        // user type digits and a decimal point but not a minus sign.
                        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        builder.setView(input);

                        final InputMethodManager imm = (InputMethodManager) CursusTippingActivity.this
                                .getSystemService(Context.INPUT_METHOD_SERVICE);

                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                String sValue = input.getText().toString();
                                // Empty input is treated as "0", which the check below then
                                // rejects.
                                if (StringHelpers.isNullOrEmpty(sValue)) {
                                    sValue = "0";
                                }
                                float fValue;
                                try {
                                    fValue = Float.parseFloat(sValue);
                                } catch (NumberFormatException e) {
                                    fValue = 0;
                                }
                                // Empty input has already become "0", and input that is no number
                                // (a lone decimal point) counts as 0, so both land here too;
                                // anything under one cent reverts to the previous button instead
                                // of keeping a zero tip.
                                if (fValue < 0.01) {
                                    selectedButton.setSelected(false);
                                    selectedButton = lastButton;
                                    selectedButton.setSelected(true);
                                } else {
                                    // The entered amount replaces the custom amount and the label
                                    // is refreshed; percent stays 0.
                                    selectedButton.tippingAmount = fValue;
                                    selectedButton.resetAmount();
                                }

                                input.clearFocus();
                                // Hides the keyboard that was forced open when the dialog was
                                // shown.
                                imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                            }
                        });
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancelling puts the highlight back on the previous choice, so a
                                // custom choice with no amount is never left selected.
                                selectedButton.setSelected(false);
                                selectedButton = lastButton;
                                selectedButton.setSelected(true);

                                input.clearFocus();
                                imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);

                                dialog.cancel();
                            }
                        });
                        builder.show();

                        // Focuses the input and forces the keyboard open so the user can type
                        // straight away.
                        input.requestFocus();
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                    }
                }
            });

            return button;
        }

        /**
         * Fetches the customer for the logged-in email and rebuilds the card list from the
         * "braintrees" array in the response.
         */
        private void reloadCards() {
            CustomerProvider customerProvider = new CustomerProvider();
            customerProvider.getCustomer(activity.get(), Grab.getLoginManager().getUserEmail(activity.get()), true, new Procedure<HttpGenericResponse<JSONObject>>() {
                    @Override
                    public void execute(HttpGenericResponse<JSONObject> entity) {
                    try {
                        // The list is cleared first so a reload does not duplicate cards. If
                        // parsing fails partway, the cards read so far stay in the list.
                        spinnerModelArrayList.clear();
    if (entity.Error == null) {
        JSONArray cards = entity.ResponseObject.getJSONArray("braintrees");
        for (int i = 0; i < cards.length(); i++) {
            JSONObject object = cards.getJSONObject(i);
            CursusTippingSpinnerModel model = new CursusTippingSpinnerModel();
            model.CardToken = object.getString("btCardToken");
            model.CardName = object.getString("cardDescription");
            // A blank or whitespace-only description falls back to the cardholder name, so "  " is
            // replaced by the holder's name.
            if (StringHelpers.isNullOrEmpty(model.CardName.trim())) {
                model.CardName = object.getString("cardHolderName");
            }
            model.CardType = object.getString("cardType");
            model.CardMaskedNumber = object.getString("cardMaskedNumber");
            spinnerModelArrayList.add(model);
        }
    } else {
        // On an error response the list stays empty, which leaves the tip actions disabled.
        alertMessage(entity.Error.getMessage());
    }
                            } catch (Exception e){
                        e.printStackTrace();
                    } finally {
                        // In the finally block, setupSpinner runs after success, an error response
                        // or an exception, so the controls always match the list.
                        setupSpinner();
                    }
                }
            });
        }

        private void setupSpinner() {
            // With no cards, the amount choices stop responding to taps and the spinner is
            // disabled; both tip actions are disabled below.
            if (spinnerModelArrayList.size() == 0) {
                percent10Button.parentView.setOnClickListener(null);
                percent15Button.parentView.setOnClickListener(null);
                percent20Button.parentView.setOnClickListener(null);
                percentCustomButton.parentView.setOnClickListener(null);
                spinner.setEnabled(false);
            }
            tipButton.setEnabled(spinnerModelArrayList.size() > 0);
            noTipButton.setEnabled(spinnerModelArrayList.size() > 0);

            // A new adapter is built over the same list on each call, so spinner positions match
            // list indexes.
            spinnerAdapter = new CursusTippingSpinnerAdapter(activity.get(), R.layout.cursus_tipping_spinner, spinnerModelArrayList, getResources());
            spinner.setAdapter(spinnerAdapter);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position i indexes spinnerModelArrayList directly because the adapter was
                    // built from that list.
                    selectedSpinnerModel = spinnerModelArrayList.get(i);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    selectedSpinnerModel = null;
                }
            });
        }

        /**
         * Pairs an amount layout with its percent and tip amount, and switches its colours when it
         * is selected.
         */
        private class TippingBodyPercentButton {

            public float tippingAmount;
            public float percent;
            public boolean isCustom = false;
            private StyledTextView percentTextView;
            private StyledTextView amountTextView;
            public View parentView;

            public TippingBodyPercentButton(View parentView, final CursusOrder cursusOrder, float percent) {
                this.percent = percent;
                // The amount is the percent times the order total, which is parsed from its string
                // form.
                this.tippingAmount = percent * Float.parseFloat(cursusOrder.getTotalCost());
                this.parentView = parentView;

                percentTextView = (StyledTextView) parentView.findViewById(R.id.tipping_body_percent);
                amountTextView = (StyledTextView) parentView.findViewById(R.id.tipping_body_amount);

                resetAmount();
            }

            public void setSelected(boolean selected) {
                if (selected) {
                    // A selected button gets the green background with white text; otherwise it
                    // gets the gray background with gray text.
                    parentView.setBackground(getResources().getDrawable(R.drawable.rounded_corner_cursus_green));
                    percentTextView.setTextColor(getResources().getColor(R.color.cursus_white_text));
                    // The amount label is checked for null here, but resetAmount uses it without a
                    // check.
                    if (amountTextView != null) {
                        amountTextView.setTextColor(getResources().getColor(R.color.cursus_white_text));
                    }
                } else {
                    parentView.setBackground(getResources().getDrawable(R.drawable.rounded_corner_light_gray));
                    percentTextView.setTextColor(getResources().getColor(R.color.grab_text_gray));
                    if (amountTextView != null) {
                        amountTextView.setTextColor(getResources().getColor(R.color.grab_text_gray));
                    }
                }
            }

            public void resetAmount() {
                // An amount of exactly zero hides the label, which is the case for the custom
                // choice until an amount is entered.
                if (tippingAmount == 0) {
                    amountTextView.setVisibility(View.GONE);
                } else {
                    // The amount is shown with the currency symbol for the current airport.
                    amountTextView.setText(CurrencyFormatter.format(tippingAmount, CursusData.retrieveCurrencySymbolForCurrentAirport()));
                    amountTextView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
