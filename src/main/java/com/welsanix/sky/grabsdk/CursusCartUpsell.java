/*
 * Shows a single upsell item, decoded with Gson from an intent extra, and lets the user add it to
 * the cart or decline. Declining logs a customer action and finishes with RESULT_CANCELED.
 * Accepting logs an action and converts the item into a GrabOrderItem with quantity 1. That item
 * is appended to the stored cart, or a new cart is built from store data in shared preferences.
 * The cart is then sent through OrderProvider.getShoppingCartTaxFree. Only when that response has
 * no Error is the cart saved and returned to the caller as JSON with RESULT_OK; otherwise an alert
 * is shown and the activity stays open.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.welsanix.sky.grabsdk.util.CursusLog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CursusCartUpsell extends CursusActivityBase
{
    /**
     * This static field holds the live instance. onDestroy clears it only if it still points at
     * that same activity, so a newer instance's reference survives an older one being destroyed.
     */
    private static Context _context;
    private StyledTextView btnYes, btnNo;
    private StyledTextView upsellName;
    private StyledTextView upsellDescription;
    private StyledTextView upsellCost;
    private android.widget.ImageView upsellImage;

    private InventoryItemSub _Item;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The base onCreate may already have finished the activity, so the method stops before
        // inflating the layout.
        if (isFinishing())
            return;

        Bundle extras = initializeBundle(savedInstanceState);

        _context = this;

        this.setContentView(R.layout.activity_cart_upsell);

        // With no extras, no click listeners are attached and _Item stays null.
        if (extras != null)
        {
            btnYes = (StyledTextView) findViewById(R.id.cart_upsell_button_add);
            btnYes.setOnClickListener(onClick);
            btnNo = (StyledTextView) findViewById(R.id.cart_upsell_button_nothanks);
            btnNo.setOnClickListener(onClick);
            // A value of 0 is treated as "no custom highlight colour", which keeps the layout's
            // own text colours.
            if (Grab.getGrabStyles().getGrabHighlightedTextColor() != 0)
            {
                btnYes.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
                btnNo.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
            }

            // A missing extra yields an empty string, for which Gson returns null. The item views
            // are then left unfilled.
            String strItem = extras.getString("bundle_extra_upsell_item", "");
            Gson gson = new Gson();
            _Item = gson.fromJson(strItem, InventoryItemSub.class);

            if (_Item != null)
            {
                upsellImage = findViewById(R.id.cart_upsell_image);
                upsellName = findViewById(R.id.cart_upsell_item_name);
                upsellDescription = findViewById(R.id.cart_upsell_item_description);
                upsellCost = findViewById(R.id.cart_upsell_item_price);

                // Volley's listener has no default or error image (0, 0). If no cached bitmap was
                // set synchronously, hasImage is false and the upsell_bg placeholder shows until
                // the listener delivers the loaded bitmap.
                try {
                    // Make image request
                    Grab.getInstance().getImageLoader().get(CursusData.getMenuImagePath(_Item.getImageName()), ImageLoader.getImageListener(upsellImage, 0, 0));
                    if (!hasImage(upsellImage)) {
                        upsellImage.setImageResource(R.drawable.upsell_bg);
                    }
                } catch (Exception ex) {
                    upsellImage.setImageResource(R.drawable.upsell_bg);
                }

                upsellName.setText(_Item.getName());
                upsellDescription.setText(_Item.getDescription());
                // The cost string is displayed as-is; addToCart later strips "$" before parsing
                // it.
                upsellCost.setText(_Item.getCost());
            }
        }
    }

    private View.OnClickListener onClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Check which button was pushed
            int id = v.getId();
            if(id == R.id.cart_upsell_button_nothanks)
            {
                // Logging runs inside a try that swallows everything. A logging failure, including
                // a null _Item, therefore never prevents the activity from finishing or the add
                // from being attempted.
                try {
                    CursusLog cl = new CursusLog();
                    cl.logCustomerAction(CursusCartUpsell.this,"10","inventoryItemID:"+_Item.getInventoryID());
                } catch (Exception err) {
                }
                setResult(RESULT_CANCELED);
                finish();
            }
            else if(id == R.id.cart_upsell_button_add)
            {
                try {
                    CursusLog cl = new CursusLog();
                    cl.logCustomerAction(CursusCartUpsell.this,"9","inventoryItemID:"+_Item.getInventoryID());
                } catch (Exception err) {
                }
                // Unlike the decline path, this one does not finish here. Finishing waits for the
                // server response in addToCart.
                addToCart();
            }
        }
    };

    /**
     * With no decoded item, tapping add does nothing visible.
     */
    private void addToCart()
    {
        if (_Item == null)
            return;

        // Convert item to GrabOrderItem
        final GrabOrderItem scanOrderItem = new GrabOrderItem();
        // Empty arrays rather than nulls mark the upsell as having no options or choices.
        scanOrderItem.setInventoryOptions(new GrabInventoryOption[0]);
        scanOrderItem.setInventoryChoices(new GrabInventoryChoice[0]);

        // Set subitem ID and name from passed upsell item
        scanOrderItem.setInventorySubID(_Item.getInventorySubID());
        // The sub name is filled from the item's description, not its name.
        scanOrderItem.setInventorySubName(_Item.getDescription());

        // Set upsell item to grab array
        scanOrderItem.setInventoryUpsellItem(_Item.getInventoryUpsell());

        // Set the order, item ID and item name
        try {
            scanOrderItem.setInventoryOrder(_Item.getInventoryOrder());
            scanOrderItem.setInventoryItemID(_Item.getInventoryID());
            scanOrderItem.setInventoryItemName(_Item.getName());
        } catch (Exception ex) {
            // do nothing
        }


        double cost = 0;
        try {
            // For example, "$4.50" becomes "4.50", which parses to 4.5. A value such as "Free" or
            // "" throws NumberFormatException and the base price becomes 0.
            cost = Double.valueOf(_Item.getCost().replace("$",""));
            scanOrderItem.setBasePrice(cost);
        } catch (NumberFormatException e) {
            cost = 0;
            scanOrderItem.setBasePrice(cost);
            e.printStackTrace();
        }

        // Set default quantity
        scanOrderItem.setQuantity(1);

        //Check for existing cart
        GrabCart shoppingCart = GrabCartHelper.getShoppingCart();
        // If the shopping cart doesn't exist yet, create it with this item
        if(shoppingCart == null)
        {
            shoppingCart = new GrabCart();

            // The store details for a new cart come from the common shared preferences written
            // elsewhere in the app.
            SharedPreferences pref = getApplication().getSharedPreferences(SharedPreferencesKeys.commonStoreName, Context.MODE_PRIVATE);

            shoppingCart.setAirportIdentifier(pref.getString(SharedPreferencesKeys.currentAirportIdentifierKey, ""));
            try {
                // If no store is saved, the empty string makes JSONObject throw. Likewise, any
                // missing key stops the remaining setters, including the user email. In both cases
                // the cart keeps only its airport identifier.
                JSONObject storeObject = new JSONObject(pref.getString(SharedPreferencesKeys.currentStoreKey, ""));

                shoppingCart.setStoreWaypointID(storeObject.getString("storeWaypointID"));
                shoppingCart.setStoreName(storeObject.getString("storeName"));
                shoppingCart.setStoreNearGate(storeObject.getString("nearGate"));
                shoppingCart.setStorePrepTime(storeObject.getString("storePrepTime"));
                shoppingCart.setStoreID(storeObject.getString("storeID"));

                shoppingCart.setStoreWaypointDescription(storeObject.getString("storeWaypointDescription"));
                shoppingCart.setUserEmail(Grab.getLoginManager().getUserEmail(this));

            } catch (JSONException e) {
                //ignore
            }

            // A new cart starts with only this item.
            final List<GrabOrderItem> orderItems = new ArrayList<>();
            orderItems.add(scanOrderItem);
            shoppingCart.setOrderItems(orderItems);

        }
        else // otherwise add the item to the existing shopping cart
        {
            // The existing list is appended in place. The cart is persisted only after the server
            // call succeeds.
            final List<GrabOrderItem> orderItems = shoppingCart.getOrderItems();
            orderItems.add(scanOrderItem);
            shoppingCart.setOrderItems(orderItems);
        }

        // An effectively final copy is needed so the anonymous callback can capture the cart.
        final GrabCart finalCart = shoppingCart;
        new OrderProvider().getShoppingCartTaxFree(this, shoppingCart, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> jsonObjectHttpGenericResponse) {
                // Success depends solely on Error being null; no field of the response body is
                // read.
                if (jsonObjectHttpGenericResponse.Error == null) {
                    // The cart is persisted only after the server accepts it.
                    GrabCartHelper.storeShoppingCart(finalCart);

                    scanOrderItem.logItemAddToAnswers(true, finalCart.getStoreName());

                    // Create json string representing the shopping cart, this will be stored inside the passed intent
                    Gson gson = new Gson();
                    String jsonShoppingCart = gson.toJson(finalCart);

                    // Create intent storing resulting data and close the activity
                    Intent intent = new Intent();
                    // The caller reads the whole updated cart as JSON from the "upsell" extra.
                    intent.putExtra("upsell", jsonShoppingCart);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // On failure the activity stays open, so the user can retry or decline.
                    alertMessage(getResources().getString(R.string.upsell_failed_to_add));
                }
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        if (_context == this)
            _context = null;
        super.onDestroy();
    }

    /**
     * Returns true when a drawable is set. For a BitmapDrawable it must also hold a non-null
     * bitmap, while any other non-null drawable counts as an image.
     */
    private boolean hasImage(ImageView view) {
        Drawable drawable = view.getDrawable();
        boolean hasImage = (drawable != null);

        if (hasImage && (drawable instanceof BitmapDrawable)) {
            hasImage = ((BitmapDrawable)drawable).getBitmap() != null;
        }

        return hasImage;
    }
}
