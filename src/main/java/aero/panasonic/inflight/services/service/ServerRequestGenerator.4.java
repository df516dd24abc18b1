package aero.panasonic.inflight.services.service;
import aero.panasonic.inflight.services.ifedataservice.aidl.AnalyticsFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.CatalogFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.CatalogManagementRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.ComponentFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.CrewOrderRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.CrewSessionFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.ParentalControlRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.PayPerViewRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.SeatPairingRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;
import aero.panasonic.inflight.services.utils.Utils;

import android.os.Parcelable;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * This class generates request objects as the server expects.
 */

final class ServerRequestGenerator {

    // Branch counters, updated along some of the request branches.
    private static int flowState = 1;
    private static final String TAG;
    private static int flowStep;

    /**
     * This method forms parameters as expected in the POST data.
     *
     * @param requestType type of request.
     * @param specificRequestObject request object carrying the request's data.
     * @return hashmap of request parameters.
     */
    protected static Map<String, String> formPostParam(RequestType requestType,
                                                       Parcelable specificRequestObject) {
        Map<String, String> params = new HashMap<>();
        switch (requestType.ordinal()) {
            case 13:
                if(specificRequestObject != null) {
                    SeatPairingRequestParcelable request =
                            (SeatPairingRequestParcelable) specificRequestObject;

                    String seatNumber = request.getSeatNumber();
                    if(seatNumber != null) {
                        params.put("seat_number", seatNumber);
                    }

                    String deviceName = request.getDeviceName();
                    if(deviceName != null && !deviceName.isEmpty()) {
                        params.put("device_name", deviceName);
                    }

                    String deviceMessage = request.getMessageToDisplay();
                    if(deviceMessage != null) {
                        int step = flowStep + 5;
                        flowState = step % 128;
                        if (!deviceMessage.isEmpty()) {
                            params.put("device_message", deviceMessage);
                        }
                    }

                    List<String> pairingCapability = request.getPairingCapability();
                    if (pairingCapability != null && !pairingCapability.isEmpty()) {
                        StringBuilder sb = new StringBuilder();
                        for (int j = 0; j < pairingCapability.size(); j++) {
                            sb.append(pairingCapability.get(j));
                            if (j != (pairingCapability.size() - 1)) {
                                sb.append(',');
                            }
                        }

                        params.put("pairing_capabilities", sb.toString());
                    }
                }
                break;

            case 15:
                // nothing to do here!
                break;

            case 17:
                {
                    String authToken = ((SeatPairingRequestParcelable)specificRequestObject).getAuthToken();
                    if (authToken != null && !authToken.isEmpty()) {
                        int step = flowStep + 115;
                        flowState = step % 128;
                        params.put("auth_token", urlEncode(authToken));
                    }
                    else {
                        params.put("auth_token", "");
                    }
                }
                break;
            case 16:
                {
                    SeatPairingRequestParcelable getPairModeObj =
                            (SeatPairingRequestParcelable) specificRequestObject;
                    String pairMode = getPairModeObj.getPairMode();
                    if (pairMode != null && !pairMode.isEmpty()){
                        params.put("pair_mode", pairMode);
                    }
                }
                break;

            case 14:
                if(specificRequestObject != null) {
                    SeatPairingRequestParcelable getSeatPairAuthCodeObj =
                            (SeatPairingRequestParcelable) specificRequestObject;

                    String seatNumber = getSeatPairAuthCodeObj.getSeatNumber();
                    if (seatNumber != null && !seatNumber.isEmpty()) {
                        params.put("seat_number", seatNumber);
                    }

                    String passcode = getSeatPairAuthCodeObj.getPasscode();
                    if (passcode != null && !passcode.isEmpty()) {
                        // field should be properly encoded before being sent to IFEDS.
                        String verifyPairingEncodedPasscode = urlEncode(passcode);
                        params.put("passcode", verifyPairingEncodedPasscode);
                    }

                    String deviceName = getSeatPairAuthCodeObj.getDeviceName();
                    if (deviceName != null && !deviceName.isEmpty()) {
                        params.put("device_name", deviceName);
                    }

                    String deviceMessage = getSeatPairAuthCodeObj.getMessageToDisplay();
                    if (deviceMessage != null && !deviceMessage.isEmpty()) {
                        params.put("device_message", deviceMessage);
                    }
                }
                break;

            case 63:
                {
                    PayPerViewRequestParcelable payPerViewRequestObject =
                            (PayPerViewRequestParcelable)specificRequestObject;

                    if(payPerViewRequestObject != null) {
                        String mediaId = payPerViewRequestObject.getMediaId();
                        if (mediaId != null && !mediaId.isEmpty()) {
                            params.put("media_uri", mediaId);
                        }
                        String paymentToken = payPerViewRequestObject.getPaymentToken();
                        if (paymentToken != null && !paymentToken.isEmpty()) {
                            params.put("payment_token", paymentToken);
                        }
                    }
                }
                break;

            case 64:
                {
                    PayPerViewRequestParcelable payPerViewRequestObj =
                            (PayPerViewRequestParcelable)specificRequestObject;
                    if(payPerViewRequestObj != null) {
                        String mediaId = payPerViewRequestObj.getMediaId();
                        if (mediaId != null && !mediaId.isEmpty()) {
                            params.put("media_uri", mediaId);
                        }
                        String ppvToken = payPerViewRequestObj.getPpvToken();
                        if (ppvToken != null && !ppvToken.isEmpty()) {
                            params.put("ppv_token", ppvToken);
                        }
                    }
                }
                break;

            case 68:
                {
                    PayPerViewRequestParcelable ppvRequest =
                            (PayPerViewRequestParcelable)specificRequestObject;
                    if(ppvRequest != null) {
                        String mediaId = ppvRequest.getMediaId();
                        if (mediaId != null && !mediaId.isEmpty()) {
                            params.put("media_uri", mediaId);
                        }
                        String paymentToken = ppvRequest.getPaymentToken();
                        if (paymentToken != null && !paymentToken.isEmpty()) {
                            params.put("payment_token", paymentToken);
                        }
                        String ppvToken = ppvRequest.getPpvToken();
                        if (ppvToken != null && !ppvToken.isEmpty()) {
                            params.put("ppv_token", ppvToken);
                        }
                    }
                }
                break;

            case 25:
                {
                    ParentalControlRequestParcelable parConObj =
                            (ParentalControlRequestParcelable) specificRequestObject;
                    String passcode = parConObj.getPasscode();
                    String newPasscode = "";
                    if (passcode != null && !passcode.isEmpty()) {
                        // hashing sha256 passcode
                        try {
                            newPasscode = Utils.computeSHA256(passcode);
                            params.put("crew_passcode", newPasscode);
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            case 24:
                {
                    ParentalControlRequestParcelable crwParControlObj =
                            (ParentalControlRequestParcelable)specificRequestObject;
                    String passcode = crwParControlObj.getPasscode();
                    final String parControlRating = crwParControlObj.getParentalControlRating();
                    String newPasscode = "";
                    String rating = (parControlRating == null ? "" : parControlRating);
                    if (passcode != null && !passcode.isEmpty()) {
                        int step = flowStep + 21;
                        flowState = step % 128;
                        // hashing sha256 passcode
                        try {
                            newPasscode = Utils.computeSHA256(passcode);
                            params.put("passcode", newPasscode);
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                        params.put("rating", rating);
                    }
                }

                break;

            case 45:
                {
                    CrewSessionFilterParcelable crewSessionObj = (CrewSessionFilterParcelable) specificRequestObject;

                    if (crewSessionObj != null) {
                        Log.v(TAG, crewSessionObj.toString());

                        String userName = crewSessionObj.getUserName();
                        String password = crewSessionObj.getPassword();

                        if (!userName.isEmpty()) {
                            params.put("_u1=", userName);
                        }
                        if (!password.isEmpty()) {
                            try {
                                params.put("_u2=", Utils.computeMD5(password));
                            }catch (NoSuchAlgorithmException e){
                                e.printStackTrace();
                            }
                        }
                    }
                }

                break;

            case 43:
                {
                    CatalogFilterParcelable catalogInventoryPushObj = (CatalogFilterParcelable) specificRequestObject;
                    if(catalogInventoryPushObj != null) {
                        Map<String, Integer> skuWithQuantity = catalogInventoryPushObj.getSkuWithQuantity();
                        if(skuWithQuantity != null && !skuWithQuantity.isEmpty()) {
                            params.put("params", catalogInventoryPushObj.getJsonArrayOfInventoryPush());
                        }
                        Log.v(TAG, "REQUEST_CREW_CATALOG_ITEM_COUNT_ADJUSTMENT" + params);
                    }
                }
                break;

            case 42:
                {
                    CatalogFilterParcelable catalogItemCountAdjustmentObj = (CatalogFilterParcelable) specificRequestObject;

                    if(catalogItemCountAdjustmentObj != null) {
                        String sku = catalogItemCountAdjustmentObj.getSku();
                        int countAdjustment = catalogItemCountAdjustmentObj.getAdjustment();
                        String language = catalogItemCountAdjustmentObj.getLanguage();

                        if (!sku.isEmpty()) {
                            params.put("sku=", sku);
                        }

                        if (countAdjustment != Integer.MIN_VALUE) {
                            params.put("adjustment", Integer.toString(countAdjustment));
                        }

                        if (!language.isEmpty()) {
                            params.put("lang=", language);
                        }

                        Log.v(TAG, "REQUEST_CREW_CATALOG_ITEM_COUNT_ADJUSTMENT" + params);
                    }
                }
                break;

            case 48:
                if(specificRequestObject != null) {
                    AnalyticsFilterParcelable obj =
                            (AnalyticsFilterParcelable) specificRequestObject;

                    String type = obj.getType();
                    int timestamp = obj.getTime();
                    String param1 = obj.getPara1();
                    String param2 = obj.getPara2();
                    String requestedScreen = obj.getRequestedScreen();
                    String destinationScreen = obj.getDestinationScreen();
                    String screenContent = obj.getScreenContent();
                    String screenCategory = obj.getScreenCategory();
                    String screenLanguageCode = obj.getScreenLanguageCode();

                    int screenDuration = obj.getRequestScreenDuration();

                    int state = obj.getState();

                    if (type != null && !type.isEmpty()) {
                        params.put("type", type);
                    }

                    if (timestamp != 0) {
                        params.put("timestamp", Integer.toString(timestamp));
                    }

                    if (param1 != null && !param1.isEmpty()) {
                        params.put("param1", param1);
                    }

                    if (param2 != null && !param2.isEmpty()) {
                        params.put("param2", param2);
                    }

                    if (state >= 0) {
                        params.put("state", String.valueOf(state));
                    }

                    if (requestedScreen != null && !requestedScreen.isEmpty()) {
                        params.put("requestedScreen", requestedScreen);
                    }

                    if (destinationScreen != null && !destinationScreen.isEmpty()) {
                        params.put("destinationScreen", destinationScreen);
                    }

                    if (screenContent != null && !screenContent.isEmpty()) {
                        params.put("screenContent", screenContent);
                    }

                    if (screenCategory != null && !screenCategory.isEmpty()) {
                        params.put("screenCategory", screenCategory);
                    }

                    if (screenLanguageCode != null && !screenLanguageCode.isEmpty()) {
                        params.put("screenLanguageCode", screenLanguageCode);
                    }

                    if (screenDuration != -1) {
                        params.put("current_screen_duration", Integer.toString((screenDuration / 1000)));
                    }
                }
                break;

            case 46:
                if(specificRequestObject != null) {
                    ComponentFilterParcelable uploadComponent = (ComponentFilterParcelable) specificRequestObject;

                    params.put("files", getJsonArrayOfFileUploads2(uploadComponent.getFileUploads()));
                }
                break;

            case 72:
                {
                    CrewOrderRequestParcelable rejectOrderRequest = (CrewOrderRequestParcelable) specificRequestObject;
                    if(rejectOrderRequest != null){
                        String orderId = rejectOrderRequest.getOrderId();
                        if (orderId != null && !orderId.isEmpty()){
                            params.put("order_id", orderId);
                        }
                        String orderStatus = rejectOrderRequest.getOrderStatus();
                        if (orderStatus != null && !orderStatus.isEmpty()){
                            int step = flowState + 15;
                            flowStep = step % 128;
                            if (step % 2 == 0) {
                                params.put("status", orderStatus);
                            } else {
                                params.put("status", orderStatus);
                                ((ServerRequestGenerator) null).super$hashCode();
                            }
                        }
                        String comment = rejectOrderRequest.getComment();
                        if (comment != null && !comment.isEmpty()){
                            params.put("comment", comment);
                        }
                    }
                }
                break;

            case 73:
                {
                    CrewOrderRequestParcelable deliveryOrderRequest = (CrewOrderRequestParcelable) specificRequestObject;
                    if(deliveryOrderRequest != null){
                        String orderId = deliveryOrderRequest.getOrderId();
                        if(orderId != null && !orderId.isEmpty()){
                            int step = flowState + 47;
                            flowStep = step % 128;
                            if (step % 2 != 0) {
                                params.put("order_id", orderId);
                                ((ServerRequestGenerator) null).super$hashCode();
                            } else {
                                params.put("order_id", orderId);
                            }
                        }

                        String orderStatus = deliveryOrderRequest.getOrderStatus();
                        if (orderStatus != null){
                            int step = flowState + 39;
                            flowStep = step % 128;
                            if (!orderStatus.isEmpty()) {
                                int nextStep = flowState + 3;
                                flowStep = nextStep % 128;
                                params.put("status", orderStatus);
                            }
                        }

                        String comment = deliveryOrderRequest.getComment();
                        if (comment != null && !comment.isEmpty()){
                            params.put("comment", comment);
                        }
                    }
                }
                break;

            case 74:
                {
                    CrewOrderRequestParcelable crewOrderRequest = (CrewOrderRequestParcelable) specificRequestObject;
                    if(crewOrderRequest != null){
                        int step = flowState + 93;
                        flowStep = step % 128;
                        String orderId;
                        if (step % 2 != 0) {
                            orderId = crewOrderRequest.getOrderId();
                            int failure = 9 / 0;
                        } else {
                            orderId = crewOrderRequest.getOrderId();
                        }
                        if (orderId != null && !orderId.isEmpty()){
                            params.put("order_id", orderId);
                        }

                        String orderStatus = crewOrderRequest.getOrderStatus();
                        if (orderStatus != null && !orderStatus.isEmpty()){
                            params.put("status", orderStatus);
                        }
                        String comment = crewOrderRequest.getComment();
                        if (comment != null && !comment.isEmpty()){
                            params.put("comment", comment);
                        }
                    }
                }
                break;

            case 75:
                {
                    CrewOrderRequestParcelable crewOrderRequest = (CrewOrderRequestParcelable) specificRequestObject;
                    if(crewOrderRequest != null){
                        String orderId = crewOrderRequest.getOrderId();
                        if (orderId != null && !orderId.isEmpty()){
                            params.put("order_id", orderId);
                        }

                        String comment = crewOrderRequest.getComment();
                        if (comment != null && !comment.isEmpty()){
                            params.put("comment", comment);
                        }
                    }
                }
                break;

            case 76:
                {
                    CrewOrderRequestParcelable crewOrderRequest = (CrewOrderRequestParcelable) specificRequestObject;
                    if(crewOrderRequest != null){
                        String orderId = crewOrderRequest.getOrderId();
                        if (orderId != null && !orderId.isEmpty()){
                            params.put("order_id", orderId);
                        }

                        String comment = crewOrderRequest.getComment();
                        if (comment != null && !comment.isEmpty()){
                            params.put("comment", comment);
                        }

                        String items = crewOrderRequest.getItems();
                        if(items != null && !items.isEmpty()){
                            params.put("items", items);
                        }
                    }
                }
                break;

            case 77:
                {
                    CrewOrderRequestParcelable crewOrderRequest = (CrewOrderRequestParcelable) specificRequestObject;
                    if(crewOrderRequest != null){
                        String orderId = crewOrderRequest.getOrderId();
                        if (orderId != null){
                            int step = flowStep + 57;
                            flowState = step % 128;
                            if (step % 2 == 0) {
                                boolean empty = orderId.isEmpty();
                                ((ServerRequestGenerator) null).super$hashCode();
                                if (!empty) {
                                    params.put("order_id", orderId);
                                }
                            } else if (!orderId.isEmpty()) {
                                params.put("order_id", orderId);
                            }
                        }

                        String comment = crewOrderRequest.getComment();
                        if(comment != null && !comment.isEmpty()){
                            params.put("comment", comment);
                        }
                    }
                }
                break;

            case 78:
                {
                    CrewOrderRequestParcelable crewOrderRequest = (CrewOrderRequestParcelable) specificRequestObject;
                    if(crewOrderRequest != null){
                        String orderId = crewOrderRequest.getOrderId();
                        if (orderId != null && !orderId.isEmpty()){
                            params.put("order_id", orderId);
                        }

                        String reason = crewOrderRequest.getComment();
                        if (reason != null && !reason.isEmpty()){
                            int step = flowState + 7;
                            flowStep = step % 128;
                            params.put("reason", reason);
                        }

                        String crewId = crewOrderRequest.getCrewId();
                        if(crewId != null && !crewId.isEmpty()){
                            params.put("crew_id", crewId);
                        }

                        String amount = crewOrderRequest.getAmount();
                        if(amount != null && !amount.isEmpty()){
                            params.put("amount", amount);
                        }

                        String items = crewOrderRequest.getItems();
                        if(items != null && !items.isEmpty()){
                            params.put("items", items);
                        }
                    }
                }
                break;

            case 79:
                {
                    CrewOrderRequestParcelable crewOrderRequest = (CrewOrderRequestParcelable) specificRequestObject;
                    if(crewOrderRequest != null){
                        String orderId = crewOrderRequest.getOrderId();
                        if (orderId != null && !orderId.isEmpty()){
                            params.put("order_id", orderId);
                        }
                        String orderStatus = crewOrderRequest.getOrderStatus();
                        if (orderStatus != null && !orderStatus.isEmpty()){
                            params.put("status", orderStatus);
                        }
                        String comment = crewOrderRequest.getComment();
                        if (comment != null && !comment.isEmpty()){
                            params.put("comment", comment);
                        }
                    }
                }
                break;

            case 80:
            case 81:
            case 83:
            case 84:
                {
                    CatalogManagementRequestParcelable catalogRequest = null;
                    if (specificRequestObject instanceof CatalogManagementRequestParcelable) {
                        catalogRequest = (CatalogManagementRequestParcelable) specificRequestObject;
                    }
                    if (catalogRequest != null && catalogRequest.getSeatIdPairs() != null) {
                        List<CatalogManagementRequestParcelable.SeatIdPair> seatIdPairs = catalogRequest.getSeatIdPairs();
                        new JSONArray();
                        if (seatIdPairs.size() > 0) {
                            // each seat/id pair is sent as a JSON key with an empty value
                            for (CatalogManagementRequestParcelable.SeatIdPair pair : seatIdPairs) {
                                params.put(pair.toJson().toString(), "");
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
        return params;
    }

}
