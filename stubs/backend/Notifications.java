/*
 * Part of the local stand-in for the app's web services (see WebServices): notifications.
 *
 * - The preference centre's options (GET .../notification/preferenceCenter/options/v1.0): the
 *   subscription lists that the push service keeps, each a switch with its list id; the app's own
 *   stored values decide each switch's state.
 * - A device channel's subscriptions (POST .../notification/airship/subscriptionList, body
 *   {deviceType, channelID, subscriptionListID, enabled}): kept per channel; subscribed(...) reads them.
 * - Push registrations of a member's device (POST/PUT .../registration/member/v1.0[/device|/deleteDevice],
 *   GET .../member/v1.0/validate) and of a trip's travelers (POST/PUT .../registration/reservation/v1.0
 *   [/delete|/travelDate|/device]): kept, each with its registration id and device token; a traveler
 *   whose trip the trips area does not hold gets the failure-no-retry code. A device's new token
 *   (the member's newDevice, the travelers' newDeviceToken for their oldDeviceToken) replaces the
 *   one kept, answered as updateDevice / updateDeviceToken.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Notifications implements WebServices.Area {

    /** A registration the server keeps: whose it is, its id and the device token it sends to. */
    public static final class Registration {
        public final String id;
        public final String memberNumber;
        public final String recordLocator;
        public final String firstName;
        public final String lastName;
        public String deviceToken;
        public String lastTravelDate;

        Registration(String id, String memberNumber, String recordLocator, String firstName, String lastName, String deviceToken) {
            this.id = id;
            this.memberNumber = memberNumber;
            this.recordLocator = recordLocator;
            this.firstName = firstName;
            this.lastName = lastName;
            this.deviceToken = deviceToken;
        }
    }

    /** The subscription lists: type, list id, title, description, audience. */
    private static final String[][] LISTS = {
            {"FLIGHT_INFORMATION", "flight_information", "Flight information", "Gate, time and seat changes for your trips", "all"},
            {"PROMOTIONS", "promotions", "Promotions", "Fare sales and offers", "all"},
            {"LOYALTY_NEWS", "loyalty_news", "AAdvantage news", "News of the loyalty program", "member"},
            {"LOYALTY_UPDATES", "loyalty_updates", "AAdvantage account updates", "Miles and status changes", "member"},
    };

    private final WebServices services;
    private final Map<String, Set<String>> subscriptions = new LinkedHashMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private int nextRegistration = 1;

    public Notifications(WebServices services) {
        this.services = services;
        services.putListItem("MOBILELINKS", "EmailAndFareAlertsDirect", "/pages/email-and-fare-alerts");
        services.putListItem("MOBILELINKS", "BeNotifiedDirect", "/pages/be-notified");
    }

    /** Whether this device channel is subscribed to this list. */
    public synchronized boolean subscribed(String channelId, String listId) {
        return subscriptions.getOrDefault(channelId, Set.of()).contains(listId);
    }

    /** The registrations kept: a member's (memberNumber set) and trip travelers' (recordLocator set). */
    public synchronized List<Registration> registrations() {
        return new ArrayList<>(registrations);
    }

    @Override
    public synchronized Object answer(WebServices.Request request) {
        String path = request.path;
        if (path.endsWith("/notification/preferenceCenter/options/v1.0") && "GET".equals(request.method)) {
            return options();
        }
        if (path.endsWith("/notification/airship/subscriptionList") && "POST".equals(request.method)) {
            JsonObject update = JsonParser.parseString(request.body).getAsJsonObject();
            Set<String> lists = subscriptions.computeIfAbsent(update.get("channelID").getAsString(), k -> new LinkedHashSet<>());
            String list = update.get("subscriptionListID").getAsString();
            if (update.get("enabled").getAsBoolean()) {
                lists.add(list);
            } else {
                lists.remove(list);
            }
            return "Subscription list " + list + (update.get("enabled").getAsBoolean() ? " subscribed" : " unsubscribed");
        }
        if (path.contains("/notification/registration/member/v1.0")) {
            return member(request, path.substring(path.indexOf("/v1.0") + 5));
        }
        if (path.contains("/notification/registration/reservation/v1.0")) {
            return reservation(request, path.substring(path.indexOf("/v1.0") + 5));
        }
        return null;
    }

    private Object options() {
        JsonArray settings = new JsonArray();
        for (String[] list : LISTS) {
            JsonObject setting = new JsonObject();
            setting.addProperty("audience", list[4]);
            setting.addProperty("description", list[3]);
            setting.addProperty("title", list[2]);
            setting.addProperty("type", list[0]);
            setting.addProperty("subscriptionListId", list[1]);
            setting.addProperty("checked", false);
            settings.add(setting);
        }
        JsonObject extra = new JsonObject();
        extra.addProperty("actionType", "link");
        extra.addProperty("content", "Email and text messages");
        extra.addProperty("url", "/pages/email-and-fare-alerts");
        JsonObject option = new JsonObject();
        option.add("extra", extra);
        option.addProperty("name", "Push notifications");
        option.add("settings", settings);
        JsonArray options = new JsonArray();
        options.add(option);
        JsonObject answer = new JsonObject();
        answer.addProperty("title", "Choose the notifications you get on this device");
        answer.add("options", options);
        return answer;
    }

    private Object member(WebServices.Request request, String action) {
        if ("/validate".equals(action) && "GET".equals(request.method)) {
            Registration found = memberRegistration(request.query.get("aadvantageNumber"));
            return Map.of("isRegistered", found != null && found.deviceToken.equals(request.query.get("deviceToken")));
        }
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        String number = body.get("aadvantageNumber").getAsString();
        Registration found = memberRegistration(number);
        if (action.isEmpty() && "POST".equals(request.method)) {
            String token = body.getAsJsonObject("device").get("token").getAsString();
            if (found == null) {
                found = new Registration(nextId(), number, null, null, null, token);
                registrations.add(found);
            } else {
                found.deviceToken = token;
            }
            return Map.of("registration", registration(found, "0", "Registered"));
        }
        String answer = "/device".equals(action) ? "updateDevice" : "deleteDevice";
        if (found == null) {
            return Map.of(answer, failure(null, "No registration for this member"));
        }
        if ("/device".equals(action) && "PUT".equals(request.method)) {
            found.deviceToken = body.getAsJsonObject("newDevice").get("token").getAsString();
            return Map.of(answer, registration(found, "0", "Device updated"));
        }
        if ("/deleteDevice".equals(action) && "POST".equals(request.method)) {
            registrations.remove(found);
            return Map.of(answer, registration(found, "0", "Device removed"));
        }
        return null;
    }

    private Object reservation(WebServices.Request request, String action) {
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        List<Object> answers = new ArrayList<>();
        if (action.isEmpty() && "POST".equals(request.method)) {
            String token = body.get("deviceToken").getAsString();
            for (JsonElement element : body.getAsJsonArray("passengers")) {
                JsonObject passenger = element.getAsJsonObject();
                String locator = passenger.get("recordLocator").getAsString();
                String first = passenger.get("firstName").getAsString();
                String last = passenger.get("lastName").getAsString();
                if (services.area(Trips.class).find(locator, first, last) == null) {
                    answers.add(failure(passenger, "No trip " + locator + " for " + first + " " + last));
                    continue;
                }
                Registration found = travelerRegistration(locator, first, last);
                if (found == null) {
                    found = new Registration(nextId(), null, locator.toUpperCase(Locale.US), first, last, token);
                    registrations.add(found);
                }
                found.deviceToken = token;
                found.lastTravelDate = text(passenger, "lastTravelDate", null);
                answers.add(registration(found, "0", "Registered"));
            }
            return Map.of("notification", Map.of("registrations", answers));
        }
        if ("/device".equals(action)) {
            // The device's old token is swapped for its new one in each registration that has it.
            String old = text(body, "oldDeviceToken", null);
            List<Registration> found = new ArrayList<>();
            for (Registration registration : registrations) {
                if (registration.deviceToken.equals(old)) {
                    registration.deviceToken = text(body, "newDeviceToken", old);
                    found.add(registration);
                }
            }
            return Map.of("updateDeviceToken", found.isEmpty() ? failure(null, "No registration for this device")
                    : registration(found.get(0), "0", "Device updated"));
        }
        // The other calls name registrations by id (and a new travel date).
        for (Registration found : registrationsNamed(body)) {
            if ("/delete".equals(action)) {
                registrations.remove(found);
            } else if ("/travelDate".equals(action)) {
                found.lastTravelDate = text(body, "lastTravelDate", found.lastTravelDate);
            }
            answers.add(registration(found, "0", "Done"));
        }
        return Map.of("notification", Map.of("registrations", answers));
    }

    private List<Registration> registrationsNamed(JsonObject body) {
        Set<String> ids = new LinkedHashSet<>();
        collectIds(body, ids);
        List<Registration> found = new ArrayList<>();
        for (Registration registration : registrations) {
            if (ids.contains(registration.id)) {
                found.add(registration);
            }
        }
        return found;
    }

    private static void collectIds(JsonElement element, Set<String> ids) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                if (field.getKey().toLowerCase(Locale.US).startsWith("registrationid") && field.getValue().isJsonPrimitive()) {
                    ids.add(field.getValue().getAsString());
                } else {
                    collectIds(field.getValue(), ids);
                }
            }
        } else if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                if (item.isJsonPrimitive()) {
                    ids.add(item.getAsString());
                } else {
                    collectIds(item, ids);
                }
            }
        }
    }

    private Registration memberRegistration(String number) {
        for (Registration registration : registrations) {
            if (registration.memberNumber != null && registration.memberNumber.equalsIgnoreCase(String.valueOf(number))) {
                return registration;
            }
        }
        return null;
    }

    private Registration travelerRegistration(String locator, String first, String last) {
        for (Registration registration : registrations) {
            if (locator.equalsIgnoreCase(registration.recordLocator) && first.equalsIgnoreCase(registration.firstName)
                    && last.equalsIgnoreCase(registration.lastName)) {
                return registration;
            }
        }
        return null;
    }

    private String nextId() {
        return "REG" + (nextRegistration++);
    }

    private static Map<String, Object> registration(Registration registration, String code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("firstName", registration.firstName);
        answer.put("lastName", registration.lastName);
        answer.put("recordLocator", registration.recordLocator);
        answer.put("registrationId", registration.id);
        answer.put("responseStatus", Map.of("code", code, "message", message));
        return answer;
    }

    private static Map<String, Object> failure(JsonObject passenger, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("firstName", passenger == null ? null : text(passenger, "firstName", null));
        answer.put("lastName", passenger == null ? null : text(passenger, "lastName", null));
        answer.put("recordLocator", passenger == null ? null : text(passenger, "recordLocator", null));
        answer.put("registrationId", "");
        answer.put("responseStatus", Map.of("code", "2", "message", message));
        return answer;
    }

    private static String text(JsonObject object, String field, String otherwise) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? otherwise : value.getAsString();
    }
}
