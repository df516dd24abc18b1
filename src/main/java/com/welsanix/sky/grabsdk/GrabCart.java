/*
 * Holds one store's cart as plain fields and turns it into the JSON bodies of the cart cost and
 * order calls. buildOrderRequestWithCreditCard packs card fields into ccInfo and passes them to
 * buildOrderRequest, which starts from buildShoppingCartCostRequest and adds delivery, guest and
 * device keys; both bodies take their item list from buildOrderDetails. Null strings go out as ""
 * through nullToEmpty, and a JSONException is printed and leaves a partly filled body instead of
 * failing the call.
 */
package com.welsanix.sky.grabsdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shopping cart of one store: its items, the server's cost calculation and tokens, the promotion
 * and the guest's contact details. Stored with Gson by GrabCartHelper.
 */
public class GrabCart {

    /**
     * Contact details a guest enters at checkout.
     */
    public static class GuestUserDetails {
        private String firstName;
        private String lastName;
        private String mobileNumber;
        /**
         * Sent as bTextNotifications in the order body; false until set.
         */
        private boolean enableTextNotifications;

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public boolean isEnableTextNotifications() {
            return enableTextNotifications;
        }

        public void setEnableTextNotifications(boolean enableTextNotifications) {
            this.enableTextNotifications = enableTextNotifications;
        }
    }

    /**
     * Sent as airportIdent in both request bodies, together with storeID and storeWaypointID
     * below.
     */
    private String airportIdentifier;
    private String storeID;
    private String storeWaypointID;
    /**
     * Has no getter; only buildOrderRequest reads it.
     */
    private String storeWaypointDescription;
    private String storeName;
    /**
     * Neither storeNearGate nor storePrepTime is written into any request body built here.
     */
    private String storeNearGate;
    private String storePrepTime;
    /**
     * Sent as "email"; GrabCartHelper.refreshCartEmail overwrites it with the signed-in user's
     * address.
     */
    private String userEmail;
    /**
     * Starts empty, but setOrderItems may store null; buildOrderDetails then sends an empty array.
     */
    private List<GrabOrderItem> orderItems = new ArrayList<>();
    /**
     * Not read by any request builder in this class.
     */
    private GrabOrderCostTaxFee orderCost = new GrabOrderCostTaxFee();
    /**
     * null means no code: promotionCode is then sent as "".
     */
    private GrabPromotion promotion;
    /**
     * cartToken and clientToken have no getters; they are only echoed back, as "" until set.
     */
    private String cartToken;
    private String clientToken;
    /**
     * Sent in the order body; updateDeliveryTime takes its own argument and never writes this
     * field.
     */
    private String originTimeLocal;
    /**
     * Has no setter: only updateDeliveryTime fills it, and only while it is null or empty.
     */
    private String deliveryTime;
    private String upsaleInventoryItemID;
    /**
     * Read it through getGuestUserDetails, which replaces a null value before use.
     */
    private GuestUserDetails guestUserDetails = new GuestUserDetails();

    public String getAirportIdentifier() {
        return airportIdentifier;
    }

    public void setAirportIdentifier(String airportIdentifier) {
        this.airportIdentifier = airportIdentifier;
    }

    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public String getStoreWaypointID() {
        return storeWaypointID;
    }

    public void setStoreWaypointID(String storeWaypointID) {
        this.storeWaypointID = storeWaypointID;
    }

    public void setStoreWaypointDescription(String storeWaypointDescription) {
        this.storeWaypointDescription = storeWaypointDescription;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreNearGate() {
        return storeNearGate;
    }

    public void setStoreNearGate(String storeNearGate) {
        this.storeNearGate = storeNearGate;
    }

    public String getStorePrepTime() {
        return storePrepTime;
    }

    public void setStorePrepTime(String storePrepTime) {
        this.storePrepTime = storePrepTime;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public List<GrabOrderItem> getOrderItems() {
        return orderItems;
    }

    /**
     * Accepts null; see buildOrderDetails for how that is sent.
     */
    public void setOrderItems(List<GrabOrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    public GrabOrderCostTaxFee getOrderCost() {
        return orderCost;
    }

    public void setOrderCost(GrabOrderCostTaxFee orderCost) {
        this.orderCost = orderCost;
    }

    public GrabPromotion getPromotion() {
        return promotion;
    }

    public void setPromotion(GrabPromotion promotion) {
        this.promotion = promotion;
    }

    public void setCartToken(String cartToken) {
        this.cartToken = cartToken;
    }

    public void setClientToken(String clientToken) {
        this.clientToken = clientToken;
    }

    public void setOriginTimeLocal(String originTimeLocal) {
        this.originTimeLocal = originTimeLocal;
    }

    public void setUpsaleInventoryItemID(String upsaleInventoryItemID) {
        this.upsaleInventoryItemID = upsaleInventoryItemID;
    }

    /**
     * Never null, also for a cart stored before the details existed.
     */
    public GuestUserDetails getGuestUserDetails() {
        if (guestUserDetails == null) {
            guestUserDetails = new GuestUserDetails();
        }
        return guestUserDetails;
    }

    /**
     * With no delivery time chosen yet, the order is wanted as soon as possible: the store's
     * current local time.
     */
    public void updateDeliveryTime(String originTimeLocal) {
        // The parameter shadows the field of the same name. With deliveryTime empty, a call with
        // "12:05" stores "12:05"; a later call with "12:30" leaves "12:05".
        if (StringHelpers.isNullOrEmpty(deliveryTime)) {
            deliveryTime = originTimeLocal;
        }
    }

    /**
     * Body of the cart cost calculation: the store, the promotion code, the tokens of an earlier
     * calculation and the items.
     */
    public JSONObject buildShoppingCartCostRequest() {
        JSONObject request = new JSONObject();
        try {
            // kobp is fetched on every build, not stored in the cart.
            request.put("kobp", WebserviceHandler.getKOBP());
            request.put("email", nullToEmpty(userEmail));
            request.put("airportIdent", nullToEmpty(airportIdentifier));
            request.put("storeID", nullToEmpty(storeID));
            request.put("storeWaypointID", nullToEmpty(storeWaypointID));
            // A missing promotion or a null code both give "".
            request.put("promotionCode", promotion == null ? "" : nullToEmpty(promotion.getPromotionCode()));
            request.put("cartToken", nullToEmpty(cartToken));
            request.put("clientToken", nullToEmpty(clientToken));
            // buildOrderDetails can throw; the keys put before it stay in the returned body.
            request.put("orderDetails", buildOrderDetails());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Body of an order: the cost request plus delivery time, guest contact details and, when
     * given, the payment details under "ccInfo". holdOrder asks the store to hold the order until
     * it is released.
     */
    public JSONObject buildOrderRequest(boolean holdOrder, JSONObject ccInfo) {
        // The order body is a superset of the cost body, so both calls see the same store,
        // promotion, tokens and items.
        JSONObject request = buildShoppingCartCostRequest();
        try {
            // Via the getter, so a null guest object never reaches the puts below.
            GuestUserDetails guest = getGuestUserDetails();
            request.put("holdOrder", holdOrder);
            request.put("storeWaypointDescription", nullToEmpty(storeWaypointDescription));
            request.put("originTimeLocal", nullToEmpty(originTimeLocal));
            request.put("deliveryTime", nullToEmpty(deliveryTime));
            request.put("upsaleInventoryItemID", nullToEmpty(upsaleInventoryItemID));
            request.put("firstName", nullToEmpty(guest.getFirstName()));
            request.put("lastName", nullToEmpty(guest.getLastName()));
            request.put("mobilePhone", nullToEmpty(guest.getMobileNumber()));
            request.put("bTextNotifications", guest.isEnableTextNotifications());
            // Device type comes from CursusBaseProvider.DEVICE_OS, the same value on every order.
            request.put("device", CursusBaseProvider.DEVICE_OS);
            // With no ccInfo the key is left out entirely rather than sent as JSON null.
            if (ccInfo != null) {
                request.put("ccInfo", ccInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Order body paid with a card: the card details go under "ccInfo".
     */
    public JSONObject buildOrderRequestWithCreditCard(String authorizationCode, String cardToken, String cardBIN, String cardZipCode, String cardType) {
        // Each card field is sent as "" when null, matching the rest of the body.
        JSONObject ccInfo = new JSONObject();
        try {
            ccInfo.put("authorizationCode", nullToEmpty(authorizationCode));
            ccInfo.put("btCardToken", nullToEmpty(cardToken));
            ccInfo.put("cardBIN", nullToEmpty(cardBIN));
            ccInfo.put("cardZipCode", nullToEmpty(cardZipCode));
            ccInfo.put("cardType", nullToEmpty(cardType));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Card orders are never held: holdOrder is always false on this path.
        return buildOrderRequest(false, ccInfo);
    }

    private JSONArray buildOrderDetails() throws JSONException {
        JSONArray details = new JSONArray();
        // A null item list still yields an "orderDetails" key, holding an empty array.
        if (orderItems == null) {
            return details;
        }
        for (GrabOrderItem item : orderItems) {
            JSONObject detail = new JSONObject();
            detail.put("inventoryItemID", nullToEmpty(item.getInventoryItemID()));
            detail.put("inventoryItemName", nullToEmpty(item.getInventoryItemName()));
            detail.put("inventorySubID", nullToEmpty(item.getInventorySubID()));
            detail.put("inventorySubName", nullToEmpty(item.getInventorySubName()));
            detail.put("inventoryOrder", nullToEmpty(item.getInventoryOrder()));
            // quantity and the base price go in as numbers; option and choice costs are listed
            // separately below, not folded into cost.
            detail.put("quantity", item.getQuantity());
            detail.put("cost", item.getBasePrice());
            // Unlike the strings above, instructions is put without nullToEmpty; with org.json a
            // null value leaves the key out of this detail.
            detail.put("instructions", item.getInstructions());

            // Both arrays are always present on each detail, empty when the item has none.
            JSONArray options = new JSONArray();
            if (item.getInventoryOptions() != null) {
                for (GrabInventoryOption option : item.getInventoryOptions()) {
                    JSONObject o = new JSONObject();
                    o.put("inventoryOptionID", nullToEmpty(option.getInventoryOptionID()));
                    o.put("optionDescription", nullToEmpty(option.getInventoryOptionName()));
                    o.put("optionCost", option.getInventoryOptionPrice());
                    // Every option kept on the item is sent with selected set to true.
                    o.put("selected", true);
                    options.put(o);
                }
            }
            detail.put("inventoryOptions", options);

            JSONArray choices = new JSONArray();
            if (item.getInventoryChoices() != null) {
                for (GrabInventoryChoice choice : item.getInventoryChoices()) {
                    JSONObject c = new JSONObject();
                    c.put("inventoryChoiceID", nullToEmpty(choice.getInventoryChoiceID()));
                    c.put("choiceDescription", nullToEmpty(choice.getInventoryChoiceName()));
                    c.put("choiceCost", choice.getInventoryChoicePrice());
                    // Choices follow the same rule: each one kept on the item goes out as
                    // selected.
                    c.put("selected", true);
                    choices.put(c);
                }
            }
            detail.put("inventoryChoices", choices);
            details.put(detail);
        }
        return details;
    }

    /**
     * Lets every string key be present in the bodies even when the field was never set.
     */
    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
