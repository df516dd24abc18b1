/*
 * Connects the SDK to the Grab food-ordering SDK, calling its Grab class by reflection and
 * wrapping each listener in a dynamic proxy. The constructor checks the network, the venue's
 * enableGrab setting, whether the class is present and whether a customer code exists, then calls
 * Grab.initialize. Its completion listener starts a chain: getGrabActiveAirports decides whether
 * the current venue is served, and if so getGrabActiveStoresByAirport flags POIs and puts badges
 * on the map. The flags grabEnabledAndFrameworkAvailableAndCustomerCodeFound and grabInitialized
 * gate the later steps. The init-finish action is dispatched when the chain ends or when
 * handleGrabControllerFailure runs.
 */
package com.dorvomex.sdk.llprivate;

import android.content.Context;
import android.util.Log;

import com.welsanix.sky.grabsdk.GrabStyles;
import com.dorvomex.sdk.llpublic.LLConfiguration;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class GrabController {

    /**
     * Source of venue, POI and custom-action state, and the target of every action this controller
     * dispatches.
     */
    private final LLViewModel llViewModel;
    /**
     * Set only by checkGrabEnabledAndGrabFrameworkAndCustomerCodeFound; initialization, styles
     * lookup and the later calls refuse to run while it is false.
     */
    private boolean grabEnabledAndFrameworkAvailableAndCustomerCodeFound;
    /**
     * Becomes true only inside the initialize completion listener; showGrab, showGrabForPOI and
     * callbacks created with requireGrabInitialized all depend on it.
     */
    private boolean grabInitialized = false;
    /**
     * Turned true once the airport list contains this venue's id, and set false when that list
     * comes back null.
     */
    private boolean grabSaysGrabIsActiveForVenue = false;
    private final String grabCustomerCode;

    /**
     * Has the same signature as InvocationHandler.invoke, so each callback body can be an
     * anonymous class that instantiateGrabCallback wraps in a proxy.
     */
    private interface DorvoMexCallbackDelegateForGrab {
        Object invoke(Object proxy, Method method, Object[] args) throws Throwable;
    }

    /**
     * Null until the class lookup succeeds; every reflective static call below is made on it.
     */
    private Class grab_class;

    public GrabController(LLViewModel llViewModel) {
        this.llViewModel = llViewModel;
        // Read once, so a customer code changed in the configuration later has no effect on this
        // instance.
        grabCustomerCode = LLConfiguration.Companion.getSingleton().getGrabCustomerId();
        // Building the controller starts initialization at once, including the network check and
        // the SDK calls.
        initGrabFramework();
    }

    private void checkGrabEnabledAndGrabFrameworkAndCustomerCodeFound() {

        boolean enableGrab = getLLState().getVenue().getEnableGrab();
        Log.i("dorvomex", "Grab DorvoMex venue data setting for enableGrab: "+enableGrab);
        if(enableGrab) {
            // Check availability of Grab SDK
            try {
                grab_class = Class.forName("com.welsanix.sky.grabsdk.Grab");
                Log.i("dorvomex", "Grab Framework available: true");
                // True only when the class was found and the customer code is neither null nor
                // blank.
                grabEnabledAndFrameworkAvailableAndCustomerCodeFound = !LLUtilKt.nullOrBlank(grabCustomerCode);

            } catch( ClassNotFoundException e ) {
                Log.i("dorvomex", "Grab Framework available: false");
                grabEnabledAndFrameworkAvailableAndCustomerCodeFound = false;
            }
        } else {
            grabEnabledAndFrameworkAvailableAndCustomerCodeFound = false;
        }
    }

    private void initGrabFramework() {
        // With no network the failure path runs, which still dispatches the init-finish action.
        if( LLUtilKt.isNetworkAvailable(LLConfiguration.Companion.getSingleton().requireApplicationContext()) ) {
            checkGrabEnabledAndGrabFrameworkAndCustomerCodeFound();
            if (grabEnabledAndFrameworkAvailableAndCustomerCodeFound) {
                try {
                    initializeGrabAndShowMainGrabButtonAndIconsOnMap();
                } catch (Throwable throwable) {
                    handleGrabControllerFailure("initializeGrabAndShowMainGrabButtonAndIconsOnMap failed because [" + throwable + "]");
                }
            } else {
                // A disabled or unavailable Grab is not treated as an error: the finish action is
                // dispatched with no warning logged.
                llViewModel.dispatchActionInitGrabFoodOrderingFinish();
            }
        } else {
            handleGrabControllerFailure("Grab food ordering not available because you are not connected to the Internet");
        }
    }

    private void initializeGrabAndShowMainGrabButtonAndIconsOnMap() throws GrabFrameworkUnavailableException, GrabNotInitializedException, ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, InstantiationException, GrabFrameworkInvalidUseException {
        // Checked again so this method cannot start the SDK unless the availability check passed.
        if(grabEnabledAndFrameworkAvailableAndCustomerCodeFound) {
            Context applicationContext = LLConfiguration.Companion.getSingleton().requireApplicationContext();

            Object grabStyles = getGrabStyles();

            // requireGrabInitialized is false because Grab is not initialized yet at this point;
            // the '$' names a nested listener interface of Grab.
            Object initializeCompleteCallback = instantiateGrabCallback(false, "com.welsanix.sky.grabsdk.Grab$OnInitalizeCompleteListener", "onInitalizeComplete", new DorvoMexCallbackDelegateForGrab() {
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

                    if ( method.getName().equals("onInitalizeComplete")) {
                        try {
                            invoke_Grab_initialize_Callback();
                            return null;
                        } catch (Throwable throwable) {
                            String message = "Reflection failed for ["+"com.welsanix.sky.grabsdk.Grab$OnInitalizeCompleteListener"+"] ["+"onInitalizeComplete"+"] because ["+throwable+"]";
                            handleGrabControllerFailure(message);
                            // The rethrown error reaches the outer handler in
                            // instantiateGrabCallback, which logs it and returns null to the SDK.
                            throw throwable;
                        }

                    }

                    if ( String.class == method.getReturnType() ) {
                        return "";
                    } else if ( Integer.class == method.getReturnType() ) {
                        return new Integer(0);
                    } else if ( int.class == method.getReturnType() ) {
                        return 0;
                    } else if ( Boolean.class == method.getReturnType() ) {
                        return false;
                    } else if ( boolean.class == method.getReturnType() ) {
                        return false;
                    }

                    return null;
                }
            });

            // A proxy class implements only the interfaces given when it was created, so
            // getInterfaces()[0] is the listener interface; the parameter types must match the
            // static initialize signature exactly, or getMethod throws NoSuchMethodException.
            Method method = grab_class.getMethod("initialize", Context.class, grabCustomerCode.getClass(), grabStyles.getClass(), initializeCompleteCallback.getClass().getInterfaces()[0]);
            method.invoke(null, applicationContext, grabCustomerCode, grabStyles, initializeCompleteCallback);

        } else {
            throw new GrabFrameworkUnavailableException("Do not attempt to initialize the Grab Framework because it is not available");
        }
    }

    private Object getGrabStyles() throws GrabFrameworkUnavailableException, GrabFrameworkInvalidUseException, ClassNotFoundException, IllegalAccessException, java.lang.InstantiationException {
        if (grabEnabledAndFrameworkAvailableAndCustomerCodeFound) {

            // Use the application's GrabStyles if provided, otherwise a default GrabStyles instance.
            Object grabStyles = LLConfiguration.Companion.getSingleton().getGrabStyles();
            if (grabStyles != null) {
                // Exact class equality, so a subclass of GrabStyles is rejected as well.
                if( !grabStyles.getClass().equals(GrabStyles.class) ) {
                    String message = "GrabStyles from Configuration.shared is an invalid type: ["+grabStyles.getClass()+"] expected ["+GrabStyles.class+"]";
                    throw new GrabFrameworkInvalidUseException(message);
                }
                Log.i("dorvomex", "Customer-provided GrabStyles will override default Grab styles");
            } else {
                // Needs an accessible no-argument constructor; otherwise the reflective exception
                // propagates to the catch in initGrabFramework.
                grabStyles = GrabStyles.class.newInstance();
            }

            return grabStyles;
        } else {
            throw new GrabFrameworkUnavailableException("Do not attempt to instantiate a GrabStyles object because the Grab Framework is not available");
        }
    }

    private Object instantiateGrabCallback(boolean requireGrabInitialized, String grabCallbackClassName, String grabCallbackMethodName, DorvoMexCallbackDelegateForGrab grabCallbackDelegate) throws GrabNotInitializedException, ClassNotFoundException {

        // Used by the callbacks created after initialization, so none can be built before the
        // completion listener has run.
        if (requireGrabInitialized && ! grabInitialized) {
            throw new GrabNotInitializedException("grabInitialized false in instantiateGrabCallback()");
        }

        // Throws ClassNotFoundException when the named interface is not on the classpath.
        Class proxyClass = Class.forName(grabCallbackClassName);

        Object callback = Proxy.newProxyInstance(
                GrabController.class.getClassLoader(),
                new Class[]{proxyClass},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Only the named callback method is forwarded. The delegate's return value
                        // is dropped and null is returned, which fits void callbacks. Errors are
                        // reported by the delegate and only logged here, not rethrown into the SDK's caller.
                        if ( method.getName().equals(grabCallbackMethodName)) {
                            try {
                                grabCallbackDelegate.invoke(proxy, method, args);
                                return null;
                            } catch (Throwable throwable) {
                                String message = "Reflection failed for ["+grabCallbackClassName+"] ["+grabCallbackMethodName+"] because ["+throwable+"]";
                                Log.w("dorvomex", message);
                                return null;
                            }

                        }

                        // Default answers for the other methods called on the proxy; for example
                        // toString gives "", hashCode gives 0 and equals gives false.
                        if ( String.class == method.getReturnType() ) {
                            return "";
                        } else if ( Integer.class == method.getReturnType() ) {
                            return new Integer(0);
                        } else if ( int.class == method.getReturnType() ) {
                            return 0;
                        } else if ( Boolean.class == method.getReturnType() ) {
                            return false;
                        } else if ( boolean.class == method.getReturnType() ) {
                            return false;
                        }

                        return null;
                    }
                });

        return callback;
    }

    private void invoke_Grab_initialize_Callback() throws Throwable {
        // Must be set before the next call, because that method and the callback it creates both
        // refuse to run while the flag is false.
        grabInitialized = true;
        Log.i("dorvomex", "Grab Framework initialized");
        showGrabButtonIfEnabledForVenue();
    }

    private void showGrabButtonIfEnabledForVenue() throws GrabNotInitializedException, InvocationTargetException, IllegalAccessException, NoSuchMethodException, ClassNotFoundException {
        if (grabInitialized) {

            // Callback for getGrabActiveAirports
            Object callback = instantiateGrabCallback(true, "com.welsanix.sky.grabsdk.Procedure", "execute", new DorvoMexCallbackDelegateForGrab() {
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    method.getName();
                    if ( method.getName().equals("execute")) {
                        try {
                            invoke_Grab_getGrabActiveAirports_Callback(args);
                            return null;
                        } catch (Throwable throwable) {
                            String message = "Reflection failed for ["+"com.welsanix.sky.grabsdk.Procedure"+"] ["+"execute"+"] because ["+throwable+"]";
                            handleGrabControllerFailure(message);
                            throw throwable;
                        }

                    }

                    if ( String.class == method.getReturnType() ) {
                        return "";
                    } else if ( Integer.class == method.getReturnType() ) {
                        return new Integer(0);
                    } else if ( int.class == method.getReturnType() ) {
                        return 0;
                    } else if ( Boolean.class == method.getReturnType() ) {
                        return false;
                    } else if ( boolean.class == method.getReturnType() ) {
                        return false;
                    }

                    return null;
                }
            });

            // Static call with the proxy as its only argument; the SDK answers by calling its
            // execute method.
            Method method = grab_class.getMethod("getGrabActiveAirports", callback.getClass().getInterfaces()[0]);
            method.invoke(null, callback);
        } else {
            throw new GrabNotInitializedException("grabInitialized false in showGrabButtonIfEnabledForVenue()");
        }
    }

    private void invoke_Grab_getGrabActiveAirports_Callback(Object[] args) throws Throwable {
        // The airport response arrives as the first callback argument.
        Object grabActiveAirportsResponse = args[0];

        // A null response is reported as a failure. Execution then continues, so with the flag
        // false the Grab custom action is still removed below.
        if( grabActiveAirportsResponse == null ) {
            grabSaysGrabIsActiveForVenue = false;
            handleGrabControllerFailure("Grab reported that there are no airports active for Grab Customer Code ["+ grabCustomerCode +"].  The Grab Customer Code may be invalid.  Please contact Grab Developer Support (devsupport@getgrab.com).");
        } else {
            if ( grabActiveAirportsResponse instanceof JSONObject) {
                JSONArray airportIds = ((JSONObject)grabActiveAirportsResponse).getJSONArray("airportIdents");

                // Stops at the first match, compared without regard to case; with ["ABC", "XYZ"]
                // and venue id "xyz", the flag turns true at i = 1 and the loop ends.
                for( int i = 0; i < airportIds.length() && !grabSaysGrabIsActiveForVenue; i++ ) {
                    if ( !(airportIds.get(i) instanceof String)) {
                        // This exception is caught by the delegate, which reports the failure and
                        // rethrows it to the proxy handler.
                        throw new GrabFrameworkUnexpectedReturnTypeException("Expected a String in the JSONObject from Grab.getGrabActiveAirports() but got ["+getClassNameOrNull(airportIds.get(i))+"]");
                    }

                    String airportId = (String)airportIds.get(i);
                    if(airportId.equalsIgnoreCase(getVenueID())) {
                        grabSaysGrabIsActiveForVenue = true;
                    }
                }
            } else {
                throw new GrabFrameworkUnexpectedReturnTypeException("Expected JSONObject from Grab.getGrabActiveAirports() but got ["+getClassNameOrNull(grabActiveAirportsResponse)+"]");
            }
        };

        // Runs for both outcomes so the custom-action list matches what Grab reported.
        initGrabOrderFoodCustomAction(grabSaysGrabIsActiveForVenue);

        if ( grabSaysGrabIsActiveForVenue) {
            // Store lookup and map badges happen only for a served venue.
            getGrabActiveStoresByAirportAndShowGrabMarkers();
        }
        llViewModel.dispatchActionInitGrabFoodOrderingFinish();
    }

    private void initGrabOrderFoodCustomAction(boolean activeForVenue) {

        Log.i("dorvomex", "Grab active for venue=[" + getVenueID() + "]: [" + activeForVenue + "]");

        List<CustomAction> llCustomAction = getLLState().getCustomActions();

        int indexFound = -1;
        // Finds the index of the first action with Grab behavior, or leaves -1 when there is none.
        for (int i = 0; (-1 == indexFound) && i < llCustomAction.size(); i++) {
            CustomAction currentCustomAction = llCustomAction.get(i);
            if (CustomActionBehavior.Grab == currentCustomAction.getBehavior()) {
                indexFound = i;
            }
        }

        ArrayList<CustomAction> mergedCustomActions = new ArrayList<>();

        // Active with no Grab action: a new Grab action goes first. With [A, B] this gives [Grab,
        // A, B].
        if (activeForVenue && (-1 == indexFound)) {
            mergedCustomActions.add(DataTransformationLogicKt.createGrabFoodOrderingCustomAction());
            mergedCustomActions.addAll(llCustomAction);
        } else {
            if (!activeForVenue && (-1 != indexFound)) {
                mergedCustomActions.addAll(llCustomAction);
                // remove(int) removes by position; with [A, Grab, B] and indexFound 1 the result
                // is [A, B].
                mergedCustomActions.remove(indexFound);
            }
        }

        // Dispatched only when one of the branches ran. When neither branch ran, the state keeps
        // its current actions.
        if (activeForVenue == (-1 == indexFound)) {
            llViewModel.dispatchAction(new LLAction.SetCustomActionsStart(mergedCustomActions));
        }
    }

    private void getGrabActiveStoresByAirportAndShowGrabMarkers() throws GrabNotInitializedException, ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        if (grabInitialized) {

            // Callback for getGrabActiveStoresByAirport
            Object callback = instantiateGrabCallback(true, "com.welsanix.sky.grabsdk.Procedure", "execute", new DorvoMexCallbackDelegateForGrab() {
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

                    if ( method.getName().equals("execute")) {
                        try {
                            invoke_Grab_getGrabActiveStoresByAirport_Callback(args);
                            return null;
                        } catch (Throwable throwable) {
                            String message = "Reflection failed for ["+"com.welsanix.sky.grabsdk.Procedure"+"] ["+"execute"+"] because ["+throwable+"]";
                            handleGrabControllerFailure(message);
                            throw throwable;
                        }

                    }

                    if ( String.class == method.getReturnType() ) {
                        return "";
                    } else if ( Integer.class == method.getReturnType() ) {
                        return new Integer(0);
                    } else if ( int.class == method.getReturnType() ) {
                        return 0;
                    } else if ( Boolean.class == method.getReturnType() ) {
                        return false;
                    } else if ( boolean.class == method.getReturnType() ) {
                        return false;
                    }

                    return null;
                }
            });

            // The venue id is passed as the airport identifier, the same value matched against the
            // airport list earlier.
            Method method = grab_class.getMethod("getGrabActiveStoresByAirport", String.class, boolean.class, callback.getClass().getInterfaces()[0]);
            method.invoke(null, getVenueID(), true, callback);
        } else {
            throw new GrabNotInitializedException("grabInitialized false in getGrabActiveStoresByAirportAndShowGrabMarkers()");
        }
    }

    private void invoke_Grab_getGrabActiveStoresByAirport_Callback(Object[] args) throws Throwable {

        List<POI> pois = getLLState().getPois();

        // A new list, but it holds the same POI objects, so setGrabEnabled below also changes the
        // objects the current state refers to.
        ArrayList<POI> allPois = new ArrayList<>(pois); // copy of the POIs

        Set<String> idsOfGrabEnabledPois = new HashSet<String>();
        ArrayList<POI> grabEnabledPois = new ArrayList<POI>();

        Object returnData = args[0];

        if ( returnData instanceof JSONObject) {
            // Only the first airport entry is read. A missing key makes org.json throw
            // JSONException, which the delegate reports as a failure.
            JSONArray grabTerminalMap = ((JSONObject)returnData).getJSONArray("grabAirportMap").getJSONObject(0).getJSONArray("grabTerminalMap");
            for ( int i = 0; i < grabTerminalMap.length(); i ++ ) {
                JSONObject grabTerminalMapElement = grabTerminalMap.getJSONObject(i);
                JSONArray grabWaypointMap = grabTerminalMapElement.getJSONArray("grabWaypointMap");
                for ( int j = 0; j < grabWaypointMap.length(); j ++ ) {
                    JSONObject grabWaypointMapElement = grabWaypointMap.getJSONObject(j);
                    // Ids are collected as strings and matched against POI ids exactly, with case
                    // counted.
                    String waypointId = grabWaypointMapElement.getString("llPoiIDInt");
                    idsOfGrabEnabledPois.add(waypointId);
                }
            }
        } else {
            throw new GrabFrameworkUnexpectedReturnTypeException("Expected JSONObject from Grab.getGrabActiveStoresByAirport() but got ["+getClassNameOrNull(returnData)+"]");
        }

        // Every POI gets its flag set, so a POI no longer in Grab's list is switched back to
        // false.
        for(POI poi : allPois) {

            boolean isGrabEnabledForPOI = false;
            if (idsOfGrabEnabledPois.contains(poi.getId())) {
                isGrabEnabledForPOI = true;
                grabEnabledPois.add(poi);
            }
            poi.setGrabEnabled(isGrabEnabledForPOI);
        }

        // set pois in LLState
        llViewModel.dispatchAction(new LLAction.SetPOIs(allPois));

        // show grab markers
        setAndShowGrabMarkers(grabEnabledPois);
    }

    private void setAndShowGrabMarkers(List<POI> grabEnabledPois) {
        for(POI poi : grabEnabledPois) {
            // Each Grab-enabled POI gets the "pin.grabordering" badge in place of its normal map
            // badge.
            BusinessLogicKt.overrideMapBadgeInternal(llViewModel, poi.getId(), "pin.grabordering");
        }
        // One show action is dispatched after all badges are set.
        llViewModel.dispatchActionShowCustomBadgesStart();
    }

    /**
     * Opens Grab shopping for the current venue; throws rather than reporting when Grab is not
     * initialized.
     */
    public void showGrab() throws GrabNotInitializedException, ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        if (grabInitialized) {
            Method method = grab_class.getMethod("startGrabShopping", String.class);
            method.invoke(null, getVenueID());
        } else {
            throw new GrabNotInitializedException("grabInitialized false in instantiateGrab_getGrabActiveAirports_Callback()");
        }
    }

    public void showGrabForPOI(POI poi) {

        // Both conditions are needed: the SDK must be initialized and this POI must have been
        // flagged by the store lookup.
        if( !grabInitialized || ! poi.isGrabEnabled() ) {
            handleGrabControllerFailure("The Grab Mobile Ordering preconditions were not met");
            return;
        }

        try {
            Method method = grab_class.getMethod("startStoreShoppingWithDorvoMexPOI", String.class, String.class);
            method.invoke(null, getVenueID(), poi.getId());
        } catch( Throwable throwable ) {
            handleGrabControllerFailure("showGrabForPOI failed because ["+throwable+"]");
        }
    }


    public void close() {
    }

    private class GrabNotInitializedException extends Throwable {
        public GrabNotInitializedException(String message) {
            super(message);
        }
    }
    private class GrabFrameworkUnavailableException extends Throwable {
        public GrabFrameworkUnavailableException(String message) {
            super(message);
        }
    }

    private class GrabFrameworkInvalidUseException extends Throwable {
        public GrabFrameworkInvalidUseException(String message) {
            super(message);
        }
    }

    private class GrabFrameworkUnexpectedReturnTypeException extends Throwable {
        public GrabFrameworkUnexpectedReturnTypeException(String message) {
            super(message);
        }
    }

    /**
     * Gives the class's toString form, such as "class org.json.JSONArray", or "null" for a null
     * value.
     */
    private String getClassNameOrNull(Object object) {
        if(object != null) {
            return object.getClass().toString();
        } else {
            return "null";
        }
    }

    private void handleGrabControllerFailure(String message) {
        // Grab faults are logged as warnings and end Grab initialization without Grab features.
        LLUtilKt.llLogWarning(new IllegalStateException(message));
        llViewModel.dispatchActionInitGrabFoodOrderingFinish();
    }

    private LLState getLLState() {
        return llViewModel.llState.getValue();
    }

    /**
     * The venue id serves as the airport identifier in every Grab call.
     */
    private String getVenueID() {
        return getLLState().getVenue().getId();
    }


}
