/*
 * Part of the local stand-in for the app's web services (see WebServices): the store. Other areas
 * put what a traveler chose (seats, bags) into a cart here (addToCart), or an offer's chosen upgrades
 * under the offer's own id (putCart); the app's review-and-pay
 * screen shows the cart (showCart) and buys it (fulfillment). Payment is a stand-in, not a payment
 * service: a purchase that costs something is declined, unless a test's own call has set
 * acceptPayments on this area; a cart that costs nothing is bought without payment. A bought cart
 * runs each item's change (the new seat kept in the trip, the bags on it).
 *
 *   GET  api/mobile-buy/v1.0.0/reviewAndPay/showCart?purchaseFlow=&cartId=   the cart to review
 *   POST api/mobile-buy/v2.0.0/reviewAndPay/payment/addCard                 a new card for the cart
 *   PUT  api/mobile-buy/v2.0.0/reviewAndPay/payment/updateSelection         a stored card chosen
 *   POST api/mobile-buy/multiproduct/v2.0.0/fulfillment                     buy the cart
 *   GET  api/mobile-buy/payments/v1.0.0/validPaymentTypes                   the cards taken
 *   GET  api/mobile-buy/payments/v1.0.0/storedFormOfPayment/                 the signed-in member's stored cards
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store implements WebServices.Area {

    /** Whether payments go through; declined unless a test sets it. */
    public boolean acceptPayments;

    /** One thing in a cart: what it is, for whom, its price and tax, and what buying it changes. */
    public static final class Item {
        final String type;
        final String title;
        final String message;
        final BigDecimal amount;
        final BigDecimal tax;
        final Runnable onPurchase;

        public Item(String type, String title, String message, BigDecimal amount, BigDecimal tax, Runnable onPurchase) {
            this.type = type;
            this.title = title;
            this.message = message;
            this.amount = amount;
            this.tax = tax;
            this.onPurchase = onPurchase;
        }

        BigDecimal total() {
            return amount.add(tax);
        }
    }

    private static final class Cart {
        final String id;
        final String recordLocator;
        final List<Item> items = new ArrayList<>();
        String paymentId;
        JsonObject newCard;
        boolean bought;

        Cart(String id, String recordLocator) {
            this.id = id;
            this.recordLocator = recordLocator;
        }

        BigDecimal total() {
            BigDecimal total = BigDecimal.ZERO.setScale(2);
            for (Item item : items) {
                total = total.add(item.total());
            }
            return total;
        }
    }

    /** The cards the store takes: type, number length, the pattern of its first digits. */
    private static final String[][] CARDS = {
            {"VISA", "16", "^4"}, {"MASTERCARD", "16", "^5[1-5]"}, {"AMERICAN EXPRESS", "15", "^3[47]"}, {"DISCOVER", "16", "^6(011|5)"}};

    private final WebServices services;
    private final Gson gson = new Gson();
    private final Map<String, Cart> carts = new LinkedHashMap<>();
    /** The cards that members keep in their profile, by member number. */
    private final Map<String, List<Map<String, Object>>> storedCards = new LinkedHashMap<>();

    public Store(WebServices services) {
        this.services = services;
        services.putListItem("MOBILELINKS", "SeatTerms", "/pages/seat-purchase-terms");
        services.putListItem("MOBILELINKS", "ReceiptsAndRefunds", "/pages/refunds");
        storedCards.put("7R4M2K9", List.of(storedCard("C1", "VISA", "4242", "Personal Visa", true),
                storedCard("C2", "AMERICAN EXPRESS", "0005", "Business Amex", false)));
        storedCards.put("8K2P5W1", List.of(storedCard("C3", "MASTERCARD", "4444", null, true)));
    }

    private static Map<String, Object> storedCard(String id, String type, String last4, String nickname, boolean primary) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", id);
        card.put("type", type);
        card.put("last4", last4);
        card.put("nickname", nickname);
        card.put("isPrimary", primary);
        card.put("isCVVRequired", false);
        return card;
    }

    /** Adds items to the cart of this id (a new cart when null or unknown); the cart's id. */
    public synchronized String addToCart(String cartId, String recordLocator, List<Item> items) {
        Cart cart = cartId == null ? null : carts.get(cartId);
        if (cart == null || cart.bought) {
            cart = new Cart("CART" + (1000 + carts.size()), recordLocator);
            carts.put(cart.id, cart);
        }
        cart.items.addAll(items);
        return cart.id;
    }

    /** Puts a cart under an id that another area gives (an offer's own id), in place of any cart of that id. */
    public synchronized void putCart(String cartId, String recordLocator, List<Item> items) {
        Cart cart = new Cart(cartId, recordLocator);
        cart.items.addAll(items);
        carts.put(cartId, cart);
    }

    @Override
    public Object answer(WebServices.Request request) {
        String path = request.path;
        if (path.endsWith("/mobile-buy/v1.0.0/reviewAndPay/showCart")) {
            return showCart(request, carts.get(request.query.get("cartId")));
        }
        if (path.endsWith("/mobile-buy/v2.0.0/reviewAndPay/payment/addCard") && "POST".equals(request.method)) {
            return paymentSelection(gson.fromJson(request.body, JsonObject.class));
        }
        if (path.endsWith("/mobile-buy/v2.0.0/reviewAndPay/payment/updateSelection") && "PUT".equals(request.method)) {
            return paymentSelection(gson.fromJson(request.body, JsonObject.class));
        }
        if (path.endsWith("/mobile-buy/multiproduct/v2.0.0/fulfillment") && "POST".equals(request.method)) {
            return fulfill(request, gson.fromJson(request.body, JsonObject.class));
        }
        if (path.endsWith("/mobile-buy/payments/v1.0.0/storedFormOfPayment/")) {
            return storedFormOfPayment(request);
        }
        if (path.endsWith("/mobile-buy/payments/v1.0.0/validPaymentTypes")) {
            return validPaymentTypes();
        }
        return null;
    }

    /** The review-and-pay form of a cart: its items by trip, prices, payment and footers. */
    private Object showCart(WebServices.Request request, Cart cart) {
        if (cart == null || cart.bought) {
            request.status = 404;
            return Map.of("error", Map.of("title", "Cart not found",
                    "message", "We can't find this cart. Please start again from your trip.", "buttons", List.of()));
        }
        List<Object> products = new ArrayList<>();
        BigDecimal amount = BigDecimal.ZERO.setScale(2);
        BigDecimal tax = BigDecimal.ZERO.setScale(2);
        for (Item item : cart.items) {
            Map<String, Object> product = new LinkedHashMap<>();
            product.put("type", item.type);
            product.put("title", item.title);
            product.put("message", item.message);
            product.put("canEdit", false);
            products.add(product);
            amount = amount.add(item.amount);
            tax = tax.add(item.tax);
        }
        BigDecimal total = amount.add(tax);
        Map<String, Object> pricing = new LinkedHashMap<>();
        pricing.put("totalHeaderInfo", Map.of("title", "Total", "netPrice", price(total)));
        pricing.put("lineItems", List.of(Map.of("title", "Subtotal", "netPrice", price(amount)),
                Map.of("title", "Taxes and fees", "netPrice", price(tax))));
        pricing.put("taxAndFeeInfo", Map.of("total", Map.of("name", "Taxes and fees total", "netPrice", price(tax)),
                "taxes", List.of(Map.of("code", "US", "name", "U.S. transportation tax", "netPrice", price(tax)))));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("paymentInfo", Map.of("canSaveCard", false, "primaryPayment", Map.of("title", "Payment method",
                "subtitle", "Choose how to pay", "paymentOptions", List.of(), "buttonLabel", "Add card")));
        info.put("banners", List.of());
        info.put("tripSummaryInfo", Map.of("header", "Trip " + cart.recordLocator,
                "sections", List.of(Map.of("description", "Your purchase", "products", products))));
        info.put("pricingInfo", pricing);
        info.put("email", "");
        info.put("emailRequired", true);
        info.put("footers", Map.of("standardFooters", List.of(Map.of("text", "All purchases are non-refundable."))));
        info.put("shelfInfo", Map.of("title", "Total", "total", "$" + total.toPlainString(), "purchaseLabel", "Purchase"));
        return Map.of("reviewAndPayInfo", info);
    }

    /** The payment chosen for a cart (a new card or a stored one): the payment form the screen shows next. */
    private Object paymentSelection(JsonObject request) {
        JsonElement card = request.get("newCard");
        Map<String, Object> options = new LinkedHashMap<>();
        if (card != null && card.isJsonObject()) {
            String number = card.getAsJsonObject().get("number").getAsString();
            options.put("displayDetails", "ending in " + number.substring(Math.max(0, number.length() - 4)));
            options.put("id", "new");
            options.put("image", card.getAsJsonObject().get("type").getAsString());
            options.put("isExpired", false);
            options.put("isPrimary", true);
            options.put("name", card.getAsJsonObject().get("nameOnCard").getAsString());
            options.put("type", card.getAsJsonObject().get("type").getAsString());
        }
        return Map.of("paymentInfo", Map.of("canSaveCard", false, "primaryPayment", Map.of("title", "Payment method",
                "subtitle", "Choose how to pay", "paymentOptions", options.isEmpty() ? List.of() : List.of(options), "buttonLabel", "Add card")));
    }

    /**
     * Buys a cart: one that costs nothing is bought as it is; one that costs something needs a
     * card and is declined unless payments are accepted. A bought cart runs its items' changes.
     */
    private Object fulfill(WebServices.Request request, JsonObject body) {
        Cart cart = carts.get(body.get("cartId").getAsString());
        if (cart == null || cart.bought) {
            request.status = 404;
            return WebServices.error("CART_NOT_FOUND", "We can't find this cart.");
        }
        JsonObject payment = body.has("payment") && body.get("payment").isJsonObject() ? body.getAsJsonObject("payment") : new JsonObject();
        boolean paid = cart.total().signum() == 0;
        if (!paid) {
            boolean card = payment.has("creditCard") && payment.get("creditCard").isJsonObject()
                    || payment.has("storedCard") && payment.get("storedCard").isJsonObject();
            if (!card) {
                return result("error", "Payment required", "Please add a card to pay " + money(cart.total()) + ".", List.of(), true);
            }
            if (!acceptPayments) {
                return result("error", "Payment declined", "Your card was declined. Please use another card.", List.of(), true);
            }
        }
        cart.bought = true;
        List<Object> details = new ArrayList<>();
        for (Item item : cart.items) {
            item.onPurchase.run();
            details.add(Map.of("type", "success", "title", item.title, "message", item.message));
        }
        String email = payment.has("email") && !payment.get("email").isJsonNull() ? payment.get("email").getAsString() : "";
        return result("success", "Purchase complete", (paid && cart.total().signum() == 0 ? "No payment was needed." : "You paid " + money(cart.total()) + ".")
                + (email.isEmpty() ? "" : " We sent a receipt to " + email + "."), details, false);
    }

    /** The purchase result form (PurchaseResponse); a failed payment offers to pay again. */
    private static Map<String, Object> result(String status, String title, String message, List<Object> details, boolean payAgain) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("type", status);
        result.put("status", status);
        result.put("title", title);
        result.put("message", message);
        result.put("detailItems", details);
        Map<String, Object> action = new LinkedHashMap<>();
        action.put("type", "native");
        action.put("action", payAgain ? "payment" : "done");
        result.put("buttons", List.of(Map.of("style", "primary", "title", payAgain ? "Change payment" : "Done", "action", action)));
        return result;
    }

    /** The signed-in member's stored cards and card address; a request with no member's token is refused. */
    private Object storedFormOfPayment(WebServices.Request request) {
        Account.Member member = services.area(Account.class).signedIn(request);
        if (member == null) {
            request.status = 401;
            return WebServices.error("UNAUTHORIZED", "Please sign in to see your stored cards.");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("storedCards", storedCards.getOrDefault(member.number, List.of()));
        answer.put("primaryCardAddress", Map.of("line1", "1 Skyview Dr", "city", "Fort Worth", "state", "TX", "zipCode", "76155"));
        answer.put("emailAddress", member.email);
        return answer;
    }

    /** The cards the store takes, with the rules the app checks a card number against. */
    private static Object validPaymentTypes() {
        List<Object> cards = new ArrayList<>();
        for (String[] card : CARDS) {
            Map<String, Object> number = new LinkedHashMap<>();
            number.put("length", card[1]);
            number.put("regex", "^[0-9]{" + card[1] + "}$");
            number.put("required", true);
            number.put("luhnValidate", true);
            number.put("typeDigitsRequired", "2");
            number.put("typeRegex", card[2]);
            number.put("formatString", card[1].equals("15") ? "#### ###### #####" : "#### #### #### ####");
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("cardType", card[0]);
            entry.put("cardNumber", number);
            entry.put("cvvNumber", Map.of("length", card[1].equals("15") ? "4" : "3", "regex", "^[0-9]+$", "required", true));
            entry.put("expDate", Map.of("length", "5", "regex", "^(0[1-9]|1[0-2])/[0-9]{2}$", "required", true));
            entry.put("imageName", card[0].toLowerCase().replace(' ', '_'));
            cards.add(entry);
        }
        return Map.of("validPaymentTypes", Map.of("creditCard", cards));
    }

    private static Map<String, Object> price(BigDecimal amount) {
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("amount", amount);
        price.put("currencyCode", "USD");
        price.put("currencySymbol", "$");
        price.put("currencyText", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        price.put("zero", amount.signum() == 0);
        return price;
    }

    private static String money(BigDecimal amount) {
        return "$" + amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
