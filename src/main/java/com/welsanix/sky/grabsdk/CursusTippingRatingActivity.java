/*
 * Shows one order's store, airport and gate with a star bar and a comment box, and posts the
 * rating to the server. onCreate rebuilds the order from a JSON string in the bundle, fills the
 * views and wires the post button. The order it keeps in cursusOrder is read again by the click
 * handler and by saveRating. saveRating sends the email, order id, waypoint id, whole-number
 * rating and trimmed comment through OrderTippingProvider. Only when the response has no Error
 * does it return those values to the calling activity and close; otherwise the screen stays open
 * and shows an alert.
 */
package com.welsanix.sky.grabsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.widget.Toolbar;

import com.welsanix.sky.grabsdk.util.CursusLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CursusTippingRatingActivity extends CursusActivityBase
{
    public static final int REQUEST_RATING_COMMENT_RESULT = 2;

    private CursusOrder cursusOrder;

    private StyledTextView airportTextView;

    private StyledTextView gateTextView;

    private RatingBar ratingBar;

    private EditText commentTextEdit;

    private Button postCommentButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // If the base class has already finished the activity during its own onCreate, setup stops
        // here, so no layout is inflated and no views are touched.
        if (isFinishing())
        {
            return;
        }
        setContentView(R.layout.activity_cursus_tipping_rating);

        toolbar = (Toolbar) findViewById(R.id.app_bar);
        airportTextView = (StyledTextView) findViewById(R.id.tipping_rating_comment_airport);
        gateTextView = (StyledTextView) findViewById(R.id.tipping_rating_comment_gate);
        ratingBar = (RatingBar) findViewById(R.id.tipping_rating_comment_rating);
        commentTextEdit = (EditText) findViewById(R.id.tipping_rating_comment_edittext);
        postCommentButton = (Button) findViewById(R.id.tipping_rating_comment_post_button);

        // Cleared first so the box starts empty when there is no bundle or the order JSON fails to
        // parse.
        commentTextEdit.setText("");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(getTintedBackButton());

        // The order arrives as a JSON string under Intent_Order_Json_String_Key; if the bundle is
        // null or parsing throws, cursusOrder stays null and the views keep their layout defaults.
        Bundle bundle = initializeBundle(savedInstanceState);
        if (bundle != null)
        {

            try
            {
                cursusOrder = CursusOrder.getCursusOrderFromJSON(new JSONObject(bundle.getString("Intent_Order_Json_String_Key")));

                getSupportActionBar().setTitle(cursusOrder.getStoreName());
                toolbar.setTitle(cursusOrder.getStoreName());
                airportTextView.setText(cursusOrder.getAirportIdent());
                gateTextView.setText(cursusOrder.getGateToStore());

                float ratingVal = cursusOrder.getStoreOrderRatingFloat();
                // A stored rating of 0.1 or less counts as not yet rated, so the bar starts at
                // five stars; for example 0 shows 5.0, while 3.0 shows 3.0.
                if(ratingVal > 0.1)
                    ratingBar.setRating(ratingVal);
                else
                    ratingBar.setRating(5.0f);

                commentTextEdit.setText(cursusOrder.getStoreOrderComment());

            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        commentTextEdit.requestFocus();

        postCommentButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A logging exception is swallowed here so it cannot stop saveRating from running.
                try {
                    CursusLog logger = new CursusLog();
                    logger.logCustomerAction(CursusTippingRatingActivity.this, "60", "storeWaypointID:" + cursusOrder.getStoreWaypointID() + " - write review button");
                } catch (Exception ex) {}
                saveRating();
            }
        });
        // Logs the screen being opened, wrapped the same way so a logging exception cannot abort
        // onCreate.
        try {
            CursusLog logger = new CursusLog();
            logger.logCustomerAction(CursusTippingRatingActivity.this, "60", "storeWaypointID:" + cursusOrder.getStoreWaypointID());
        } catch (Exception ex) {}
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // The toolbar's home arrow acts like the back key; the item is still passed to the
        // superclass, and its result is returned.
        if (id == android.R.id.home)
        {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveRating()
    {
        final String email = Grab.getLoginManager().getUserEmail(CursusTippingRatingActivity.this);
        final String wpId = cursusOrder.getStoreWaypointID();
        final String oId = cursusOrder.getOrderId();
        // The float rating is truncated, not rounded, and sent as a string: 4.5 stars becomes "4".
        final String rating = "" + (int)ratingBar.getRating();
        final String comment = commentTextEdit.getText().toString().trim();

        Log.d("OrdersHistoryAdapter", "Comment for: " + "Email: " + email + " OrderId: " + oId +
                                                            " WaypointId: " + wpId + " Rating: " + rating + " Comment: " + comment);

        // log this action
        try {
            CursusLog logger = new CursusLog();
            logger.logCustomerAction(CursusTippingRatingActivity.this, "60", "storeWaypointID:" + cursusOrder.getStoreWaypointID() + " - star:" + rating);
        } catch (Exception ex) {}


        OrderTippingProvider orderTippingProvider = new OrderTippingProvider();
        // The callback decides the outcome: a result Intent is built only when the response's
        // Error is null.
        orderTippingProvider.saveOrderStarRating(CursusTippingRatingActivity.this, email, oId, wpId, rating, comment, new Procedure<HttpGenericResponse<JSONObject>>()
        {
            @Override
            public void execute(HttpGenericResponse<JSONObject> response)
            {
                if (response.Error == null)
                {
                    // Return the comment and rating to the calling activity
                    Intent intent = new Intent();
                    // Hands back exactly the values that were sent, tagged with the order id, and
                    // then finish() closes this screen so the caller receives RESULT_OK.
                    intent.putExtra("Intent_Comment_Key", comment);
                    intent.putExtra("Intent_Rating_Key", rating);
                    intent.putExtra("Intent_Order_Id_Key", oId);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                else
                {
                    // On error the activity stays open with the user's rating and comment intact.
                    alertMessage(response.Error.getMessage());
                }
            }
        });
    }

}
