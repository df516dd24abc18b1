/*
 * Parses an enrollment service response into an AAUser marked as logged in. parse unwraps the
 * aadvantageEnrollmentResponse object and collects any error instead of throwing it at once. It
 * fails only when loginSuccessful is false; otherwise it fills in a stored or new user with the
 * returned number and token. If an error was collected but login still succeeded,
 * storeEnrollmentDialogDetails puts a title and message on the shared AAGuiUtils instance, and the
 * enrollment is returned anyway.
 */
package com.aa.android.model.user;

import android.content.Context;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.enrollment.R;
import com.aa.android.model.AAError;
import com.aa.android.util.AAGuiUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model for a user after enrolling.
 */
public class AadvantageEnrollment {

    private AAUser mAAUser;

    private AadvantageEnrollment(AAUser user) {
        this.mAAUser = user;
    }

    public AAUser getUser() {
        return mAAUser;
    }

    public static AadvantageEnrollment parse(String response) throws AAError.ErrorMessageException, JSONException {
        Context context = AALibUtils.get().getContext();
        // new JSONObject and getJSONObject throw JSONException when the text is not JSON or the
        // wrapper object is missing.
        JSONObject aadvantageResponse = new JSONObject(response).getJSONObject("aadvantageEnrollmentResponse");
        AAError.ErrorMessageException errorMessageException = null;
        // Errors are caught rather than passed on, so that a successful login still wins. The
        // exception is kept and rethrown only if login failed.
        try {
            AAError.throwErrorIfPresent(context, aadvantageResponse);
            String errorMsg = aadvantageResponse.optString("infoMessages");
            // Any non-empty infoMessages value is treated as an error here.
            if (!Objects.isNullOrEmpty(errorMsg)) {
                AAError.ErrorMessage errorMessage = AAError.getFirstError(context, errorMsg, true);
                throw new AAError.ErrorMessageException(errorMessage);
            }
        } catch (AAError.ErrorMessageException e) {
            errorMessageException = e;
        }

        // getBoolean throws JSONException if loginSuccessful is absent. On failure, the collected
        // error is thrown, or a bare ErrorMessageException when none was found.
        if (!aadvantageResponse.getBoolean("loginSuccessful")) {
            throw errorMessageException != null ? errorMessageException : new AAError.ErrorMessageException();
        }
        String aaNumber = aadvantageResponse.getString("aadvantageNumber");
        String sessionToken = aadvantageResponse.getString("tokenId");
        // Reuses the stored user for this number when queryWithAANumber finds one; otherwise it
        // starts a new AAUser.
        AAUser aaUser = AAUser.queryWithAANumber(aaNumber);
        if(aaUser == null) {
            aaUser = new AAUser();
        }
        aaUser.setAANumber(aaNumber);
        // The AAdvantage number also serves as the login id.
        aaUser.setLoginId(aaNumber);
        aaUser.setIsLoggedIn(true);
        aaUser.setLoginSessionToken(sessionToken);
        aaUser.getAAData().setAadvantageNum(aaNumber);

        AadvantageEnrollment enrollment = new AadvantageEnrollment(aaUser);
        if (errorMessageException == null) {
            return enrollment;
        }
        // Starts empty and is handed through storeEnrollmentDialogDetails to parseInfoMessages.
        // Only its first entry, if there is one, becomes the dialog message.
        List<String> additionalMessages = new ArrayList<>();
        // getString throws JSONException when presentationErrors is missing. A blank value falls
        // back to infoMessages.
        String systemError = aadvantageResponse.getString("presentationErrors");
        if ("".equals(systemError.trim())) {
            systemError = aadvantageResponse.optString("infoMessages");
        }
        storeEnrollmentDialogDetails(context, systemError, additionalMessages);
        return enrollment;
    }

    /**
     * The title is the parsed message, or the enrollment_error string when the parsed message is
     * null or empty. The message is left unset when no additional messages were produced.
     */
    private static void storeEnrollmentDialogDetails(Context context, String mainMessage, List<String> additionalMessages) {
        String errorMessage = AATextUtils.parseInfoMessages(mainMessage, additionalMessages);
        if (!Objects.isNullOrEmpty(errorMessage)) {
            AAGuiUtils.get().setDialogTitle(errorMessage);
        } else {
            AAGuiUtils.get().setDialogTitle(context.getString(R.string.enrollment_error));
        }
        if (additionalMessages.size() > 0) {
            AAGuiUtils.get().setDialogMessage(additionalMessages.get(0));
        }
    }
}
