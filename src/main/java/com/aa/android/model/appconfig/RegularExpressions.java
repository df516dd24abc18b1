package com.aa.android.model.appconfig;

import com.aa.android.model.Codes;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class handles the regular expressions received from the server json
 */
public class RegularExpressions implements Codes<String, String> {

    // Delimiter used for generating regular expression key
    private static final String keyDelimiter = "_";

    // Hashmap to retain regular expressions key-value pairs received from server
    private HashMap<String, String> keyToRegularExpression;

    /**
     * With no map, every lookup falls back to the Type defaults.
     */
    public RegularExpressions(){
    }

    public RegularExpressions(HashMap<String, String> keyToRegularExpression){
        // Stores the caller's map itself, not a copy, so later changes to it are visible here.
        this.keyToRegularExpression = keyToRegularExpression;
    }

    /**
     * Reads "regularExpressionList.retrievedList". A key listed twice keeps its last value, and a
     * missing "key" or "value" throws JSONException.
     */
    public static RegularExpressions parse(String jsonString) throws JSONException {

        // Get the triple nested retrievedList array
        final JSONObject originalResponse = new JSONObject(jsonString);
        final JSONObject responseStruct = originalResponse.getJSONObject("regularExpressionList");
        final JSONArray object = responseStruct.getJSONArray("retrievedList");

        JSONObject regularExpression;
        // HashMap to retain regular expression values
        HashMap<String, String> regularExpressionMap = new HashMap<>();

        // Loop through returned regular expressions and populate hashmap
        for(int i=0; i < object.length(); i++){
            // Get the regular expression JSONObject
            regularExpression = object.getJSONObject(i);

            // Extract key and value to place in HashMap
            String key = regularExpression.getString("key");
            String value = regularExpression.getString("value");

            regularExpressionMap.put(key, value);
        }
        return new RegularExpressions(regularExpressionMap);
    }

    /**
     * Helper method used to join type and form keys
     * NOTE: Caller method must sanitize form key.
     *
     * @params formName name of form to be appended to type
     * @params type the regular expression type used
     * @return String the appended String of the form "FormName + keyDelimiter + type"
     */
    private String createKey(String formName, Type type){
        // For example, form "Checkout" with ZIPCODE gives "Checkout_ZipCode". Serialized names may
        // contain the delimiter themselves, as in "Checkout_Passport_Number".
        return formName + keyDelimiter + type.getSerializedName();
    }

    @Override
    public HashMap<String, String> getMap() {
        // Returns the live map, which is null when the object was built with the no-arg
        // constructor.
        return keyToRegularExpression;
    }

    // Retrieve the original, default server regular expression based on its Type
    public String getDefaultRegularExpression (Type type){
        return getMap() != null ? getMap().get(type.getSerializedName()) : "";
    }

    // General purpose method with no context for retrieving regular expressions
    // The key is the Type's serialized name
    public String getRegularExpression (Type type){
        // A server entry is used only when it is present and non-null. The key is the bare
        // serialized name, such as "ZipCode".
        if (getMap() != null && getMap().get(type.getSerializedName()) != null) {
            return getMap().get(type.getSerializedName());
        } else {
            // If server's regular expression cannot be found, return the default based on its Type
            return type.defaultRegularExpression;
        }
    }

    // Key is generated based on the form being filled out and the data field being inserted
    public String getRegularExpression(String formName, Type type){

        // Generate key using the same method we employed when populating our HashMap
        String key = createKey(formName, type);

        // Return the server's regular expression if it exists in our HashMap
        if (getMap() != null && getMap().get(key) != null) {
            // Only the form-specific key is looked up here. An entry under the bare type name is
            // not consulted before falling back to the Type default.
            return getMap().get(key);
        } else {
            // If server's regular expression cannot be found, return our client's regular expression
            return type.defaultRegularExpression;
        }
    }


    /**
     * Enumerated type of the regular expression fields.
     *
     * NOTE: Regular expression 'value' retrieved from server json should always take precedent
     * over our client's.
     */
    public enum Type{
        /**
         * The arguments are the serialized name used as the server key, the fallback pattern, and
         * an error message string key. The key is null for EMAIL and US_PHONE.
         */
        ADDRESS ("Address", "^[-a-zA-Z0-9\\s',.]+$", "addressFieldWithSpecialCharEM"),
        CITY ("City", "^[-\\w.//,\\s]{1,19}$", "cityFieldWithSpecialCharEM"),
        EMAIL ("Email", "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-\\+]+)*@\\b[A-Za-z0-9-]+(\\.\\b[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$", null),
        EMERGENCY_CONTACT_NAME ("EmergencyContactName", "", "NameFieldWithSpecialCharactersEM"),
        FIRST_NAME ("FirstName", "^[-a-zA-Z\\s']{1,19}$", "NameFieldWithSpecialCharactersEM"),
        GREEN_CARD_NUMBER ("GCNumber", "^[\\d]{9}$", "gCNumberWithSpecialCharEM"),
        LAST_NAME ("LastName", "^[-a-zA-Z\\s']{1,20}$", "NameFieldWithSpecialCharactersEM"),
        MIDDLE_NAME ("MiddleName", "^[-a-zA-Z\\s']{1,19}$", "NameFieldWithSpecialCharactersEM"),
        PASSPORT_NUMBER ("Passport_Number", "^[a-zA-Z0-9]{7,10}$", "PassportNumberFieldLeftBlankOrWithSpecialCharactersEM"),
        PASSPORT_NUMBER_STARTS_W_C ("Passport_BeginsWithC", "^[Cc].*$","PassportNumberFieldStartsWithLetterC"),
        US_PHONE ("US_Phone", "^\\d{10}$", null),
        /**
         * The fallback accepts five digits with an optional four-digit suffix, such as "12345" or
         * "12345-6789".
         */
        ZIPCODE ("ZipCode", "^\\d{5}(-\\d{4})?$", "zipCodeWithSpecialCharEM"),
        /**
         * fromString returns UNKNOWN for unmatched names. Its fallback ".+" accepts any non-empty
         * single-line input.
         */
        UNKNOWN ("Unknown", ".+", "");

        private final String serializedName;
        // Regex here should be used as last ditch effort. Server should always return valid regex
        private final String defaultRegularExpression;
        private final String defaultErrorMessageStringKey;

        Type(final String serializedName, final String regularExpression, final String errorMessageStringKey) {
            this.serializedName = serializedName;
            this.defaultRegularExpression = regularExpression;
            this.defaultErrorMessageStringKey = errorMessageStringKey;
        }

        public String getSerializedName() {
            return serializedName;
        }

        public String getDefaultRegularExpression() {
            return defaultRegularExpression;
        }

        public String getDefaultErrorMessageStringKey(){
            return defaultErrorMessageStringKey;
        }

        /**
         * Match is exact and case-sensitive on the serialized name. A null argument throws
         * NullPointerException.
         */
        public static Type fromString(final String s) {
            for (final Type type : values()) {
                if (s.equals(type.serializedName)) {
                    return type;
                }
            }

            return UNKNOWN;
        }
    }
}
