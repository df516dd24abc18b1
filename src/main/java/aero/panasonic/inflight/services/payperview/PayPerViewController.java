/*
 * Drives pay-per-view requests from an app screen through a bound data service. Requests made
 * before the service connects wait in mPendingRequest. Once connected, each request becomes a
 * message on a background HandlerThread, whose RequestHandler makes the AIDL call and stores the
 * returned ID in mActiveRequests. Binder callbacks use that ID to route each result or error back
 * to its request on the same thread. Payment state (bundle, payment and PPV tokens) goes through
 * IfePayPerViewServiceConnection, and a tagged PaymentFormFragment shows the payment form. The
 * constructor starts the thread, binds and attaches the fragment; onStop unregisters, unbinds and
 * quits the thread.
 */
package aero.panasonic.inflight.services.payperview;

import aero.panasonic.inflight.services.ifedataservice.aidl.IDataApi;
import aero.panasonic.inflight.services.ifedataservice.aidl.IPayPerViewCallback;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.RemoteException;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * PayPerViewController is the class that handles the client requests for PayPerView.
 * The client requests will be sent to {@link IfeDataService} for PPV/AOD requests.
 * <p>
 * Messages from the {@link IfeDataService} is asynchronous.
 */
class PayPerViewController implements IfePayPerViewServiceConnection.IAodConnectionListener {

    /**
     * Besides naming the payment form path, its hash seeds FRAGMENT_ID when the application
     * context has no package name.
     */
    protected static final String FORM_URL = "/inflight/services/payment/v1/form";
    private static final String TAG = "PayPerViewController";
    /**
     * Static, so every controller shares it and each constructor overwrites it. It is both the
     * fragment tag and the prefix of every generated form ID.
     */
    private static String FRAGMENT_ID;

    private IfeDataServiceConnection mIfeDataServiceConnection = null;
    private IfePayPerViewServiceConnection mIfePayPerViewServiceConnection = null;
    private RequestHandlerThread mRequestHandlerThread = null;
    /**
     * Holds requests submitted while the data service is not connected. onServiceConnected sends
     * them to the handler thread and then clears the list.
     */
    private ArrayList<PayPerViewRequestBase> mPendingRequest = null;
    /**
     * Maps the ID returned by the data service to its request. Entries are added and removed only
     * on the handler thread, by the MsgSendRequest handling and by the runnables that the binder
     * callbacks post.
     */
    private Map<String, PayPerViewRequestBase> mActiveRequests = null;

    private PaymentFormFragment mPaymentFormFragment;

    private Activity mActivity;
    private Context mContext;
    private View mParentView;
    /**
     * Identifies this controller to the data service on register, send, cancel and unregister, so
     * replies come back to this instance's callback.
     */
    private int mRefId;
    private long mCurrentThreadId;
    /**
     * A Handler created with no Looper argument binds to the constructing thread's Looper, so the
     * constructor must run on a thread that has one, such as the main thread.
     */
    private Handler mClientHandler;
    private String themeId;
    private String formLanguage;
    private IPayPerViewReadyListener mPayPerViewReadyListener;
    /**
     * Written by the listener built in checkPurchaseRequired(request) and returned from that
     * method.
     */
    private boolean mIsPurchaseRequired;


    /**
     * Static and shared by all controllers. incrementAndGet makes the first form suffix 1, then 2,
     * and so on, even across threads.
     */
    private static AtomicInteger mSequenceGenerator = new AtomicInteger();


    /**
     * The order matters. FRAGMENT_ID is set before attachPaymentFormFragment uses it as a tag. The
     * handler thread exists before binding, so onServiceConnected always has a thread to flush
     * pending requests into.
     */
    PayPerViewController(Activity activity, View parentView, IPayPerViewReadyListener payPerViewReadyListener) {
        mActivity = activity;
        mContext = mActivity.getApplicationContext();
        mParentView = parentView;
        mRefId = this.hashCode();

        mPayPerViewReadyListener = payPerViewReadyListener;

        if(mContext != null && mContext.getPackageName() != null){
            // The value is the decimal form of a hash and may be negative, for example "-42". It
            // serves only as a tag and an ID prefix.
            FRAGMENT_ID = String.valueOf(mContext.getPackageName().hashCode());
        }
        else{
            FRAGMENT_ID = String.valueOf(FORM_URL.hashCode());

        }
        // Connection to the IFE Data Service and the thread handling its requests
        mIfeDataServiceConnection = new IfeDataServiceConnection();
        // Until the new thread has prepared its Looper, messages sent to it wait in its own
        // mMessageQueue. That is why starting the thread here needs no wait.
        mRequestHandlerThread = new RequestHandlerThread(mIfeDataServiceConnection, this);

        mIfePayPerViewServiceConnection = new IfePayPerViewServiceConnection(mContext.getApplicationContext());
        // Registering the listener makes this controller's onAodServiceConnected fire when the
        // payment-side service connects.
        mIfePayPerViewServiceConnection.setAodConnectionListener(this);

        mRequestHandlerThread.start();
        mPendingRequest = new ArrayList<>();
        mActiveRequests = new HashMap<>();
        mCurrentThreadId = -1;
        // The ID starts at -1, so the first check compares the current thread against that
        // sentinel before recording it.
        if (Thread.currentThread().getId() != mCurrentThreadId) {
            mClientHandler = new Handler();
            mCurrentThreadId = Thread.currentThread().getId();
        }

        // Binding is asynchronous. Until onServiceConnected sets dataApi, executeRequest stores
        // requests in mPendingRequest.
        bindToServices();

        attachPaymentFormFragment(mParentView);
    }

    /**
     * Called back by IfePayPerViewServiceConnection. This is the only place the ready listener is
     * told that pay-per-view can be used.
     */
    @Override
    public void onAodServiceConnected() {

        Log.v(TAG, "onAodServiceConnected. " + (mIfePayPerViewServiceConnection != null && mIfePayPerViewServiceConnection.isConnected()));

        if(mPayPerViewReadyListener != null){
            mPayPerViewReadyListener.onPayPerViewReady();
        }
    }

    /**
     * A fragment already registered under FRAGMENT_ID is reused and re-pointed at the new parent
     * view and this controller. Otherwise a new one is added without a container view, and its
     * attachment is completed on the main thread.
     */
    private void attachPaymentFormFragment(View parentView) {
        final FragmentManager fragmentManager = mActivity.getFragmentManager();
        if (fragmentManager != null) {
            mPaymentFormFragment = (PaymentFormFragment) fragmentManager.findFragmentByTag(FRAGMENT_ID);
            if(mPaymentFormFragment == null) {
                mPaymentFormFragment = new PaymentFormFragment();
                mPaymentFormFragment.setParentView(parentView);
                mPaymentFormFragment.setPayPerViewController(this);
                if(mActivity != null && !mActivity.isFinishing()) {
                    // commitAllowingStateLoss avoids the IllegalStateException a plain commit
                    // throws after the activity has saved its state. The add is skipped entirely
                    // while the activity is finishing.
                    fragmentManager.beginTransaction().add(mPaymentFormFragment, FRAGMENT_ID).commitAllowingStateLoss();
                }

                // executePendingTransactions must run on the main thread, so it is posted to the
                // main Looper whatever thread built the controller. It is rechecked against
                // isFinishing because the activity may finish before the post runs.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(mActivity != null && !mActivity.isFinishing()) {
                            fragmentManager.executePendingTransactions();
                        }
                    }
                });
            }
            else{
                mPaymentFormFragment.setParentView(parentView);
                mPaymentFormFragment.setPayPerViewController(this);
            }
        }
    }

    /**
     * Bind to the needed services
     */
    private void bindToServices() {
        // The connection's callbacks, not this call, decide when requests can flow. The "catalog"
        // argument is passed through to ServiceUtil as is.
        new ServiceUtil(mContext).bindToIfeDataService("catalog", mIfeDataServiceConnection);
    }

    /**
     * The request goes to the handler thread only while dataApi is set. Otherwise it waits in
     * mPendingRequest until the next onServiceConnected.
     */
    protected void executeRequest(PayPerViewRequestBase request) {

        if (mRequestHandlerThread == null && request != null) {
            Log.e(TAG, "Request Handler Thread is not created.");
            return;
        }

        if (mIfeDataServiceConnection.isConnected()) {
            mRequestHandlerThread.sendPayPerViewRequest(request);
        } else {
            mPendingRequest.add(request);
        }
    }

    /**
     * A cancel is queued only while connected; otherwise this call does nothing.
     */
    protected void cancel(PayPerViewRequestBase request) {

        if (mRequestHandlerThread == null) {
            Log.e(TAG, "Request Handler Thread is not created.");
            return;
        }

        if (mIfeDataServiceConnection.isConnected()) {
            mRequestHandlerThread.sendPayPerViewCancelRequest(request);
        }

    }

    /**
     * Without a payment connection, callers get a fresh bundle marked PAYMENT_FAILED instead of
     * null.
     */
    protected PurchasableBundle getPurchasableBundle(){

        if(mIfePayPerViewServiceConnection != null){
            return mIfePayPerViewServiceConnection.getPurchasableBundle();
        }
        else{
            PurchasableBundle purchasableBundle = new PurchasableBundle();
            purchasableBundle.setPaymentStatus(PayPerViewV1.PaymentStatus.PAYMENT_FAILED);
            return purchasableBundle;
        }
    }

    /**
     * An empty string stands for "no token" here, matching the null-or-empty test in
     * requestPurchaseInfo.
     */
    protected String getPaymentToken(){

        if(mIfePayPerViewServiceConnection != null){
            return mIfePayPerViewServiceConnection.getPaymentToken();
        }
        else{
            return "";
        }
    }

    /**
     * This does nothing when the payment connection is null, so the token is then not kept.
     */
    protected void savePaymentToken(String paymentToken){
        if(mIfePayPerViewServiceConnection != null){
            mIfePayPerViewServiceConnection.savePaymentToken(paymentToken);
        }
    }

    protected String getPpvToken(){
        if(mIfePayPerViewServiceConnection != null){
            return mIfePayPerViewServiceConnection.getPpvToken();
        }
        return "";
    }

    protected void updatePpvToken(String ppvToken){
        if(mIfePayPerViewServiceConnection != null){
            mIfePayPerViewServiceConnection.savePpvToken(ppvToken);
        }
    }

    /**
     * Without a PPV token (null or empty), the item is checked for whether a purchase is required.
     * With one, the check is whether payment is required. Both paths report through the same
     * listener.
     */
    protected void requestPurchaseInfo(String mediaId, PayPerViewV1.PurchaseInfoListener listener) {

        if(getPpvToken() == null || getPpvToken().isEmpty()) {
            checkPurchaseRequired(mediaId, listener);
        }
        else{
            checkPaymentRequired(mediaId, listener);
        }
    }

    private void checkPaymentRequired(String mediaId, PayPerViewV1.PurchaseInfoListener listener) {

        // The request is built before validation so that a missing-field error has a request
        // object to be delivered through.
        RequestCheckPaymentRequired request = new RequestCheckPaymentRequired(this, listener);

        if (mediaId != null && !mediaId.isEmpty() && listener != null) {

            request.setMediaId(mediaId);
            request.executeAsync();

        } else {
            // Passing true marks the ID as a payment error, so RequestHandler resolves it with
            // getPaymentErrorById rather than the data-error mapping.
            mRequestHandlerThread.notifyError(request, PayPerViewV1.Error.ERROR_REQUIRED_FIELD_MISSING.getErrorId(),
                    PayPerViewV1.Error.ERROR_REQUIRED_FIELD_MISSING.name(), true);
        }
    }

    private void checkPurchaseRequired(String mediaId, PayPerViewV1.PurchaseInfoListener listener) {

        // The same validation as checkPaymentRequired applies: a non-empty mediaId and a non-null
        // listener, or else ERROR_REQUIRED_FIELD_MISSING.
        RequestCheckPurchaseRequired request = new RequestCheckPurchaseRequired(this, listener);

        if (mediaId != null && !mediaId.isEmpty() && listener != null) {
            request.setMediaId(mediaId);
            request.executeAsync();

        } else {
            mRequestHandlerThread.notifyError(request, PayPerViewV1.Error.ERROR_REQUIRED_FIELD_MISSING.getErrorId(),
                    PayPerViewV1.Error.ERROR_REQUIRED_FIELD_MISSING.name(), true);
        }
    }

    /**
     * Read only when startPaymentTransaction builds a request, so it must be set before that call
     * to take effect.
     */
    void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    void setFormLanguage(String formLanguage) {
        this.formLanguage = formLanguage;
    }

    /**
     * There are three outcomes. A null listener gives ERROR_REQUIRED_FIELD_MISSING. A fragment
     * that is null or already showing a form gives ERROR_PAYMENT_TRANSACTION_ALREADY_IN_PROGRESS.
     * Otherwise the bundle is stored, a form request is built and the form is shown.
     */
    void startPaymentTransaction(PurchasableBundle bundle, PayPerViewV1.StartPaymentTransactionListener listener) {

        final RequestStartPaymentTransaction startPaymentTransaction = new RequestStartPaymentTransaction(this, listener);

        if(listener != null){

            Log.v(TAG, "mPaymentFormFragment.isPaymentFormVisible(): " + (mPaymentFormFragment != null && mPaymentFormFragment.isPaymentFormVisible()));

            //check if payment form is already running
            if (mPaymentFormFragment != null && !mPaymentFormFragment.isPaymentFormVisible()) {

                //overwrites bundle in payment service
                if (mIfePayPerViewServiceConnection != null) {
                    mIfePayPerViewServiceConnection.setPurchasableBundle(bundle);
                }

                // The ID is FRAGMENT_ID with the next sequence number appended. For example, if
                // the prefix is "-42" and two forms were generated before, this gives "-423".
                startPaymentTransaction.setFormId(generateUniqueFormId());
                startPaymentTransaction.setPurchasableBundle(bundle);
                startPaymentTransaction.setThemeId(themeId);
                startPaymentTransaction.setFormLanguage(formLanguage);
                // The sub-request type is changed later on the same object, by
                // checkPurchaseRequired(request) and by checkPaymentFormStatus, as the transaction
                // moves on.
                startPaymentTransaction.setSubRequestType(RequestType.REQUEST_PAYPER_VIEW_GET_PAYMENT_FORM);
                startPaymentTransaction.setPaymentFormUrl();

                showPaymentForm(startPaymentTransaction);
            } else {
                mRequestHandlerThread.notifyError(startPaymentTransaction,
                        PayPerViewV1.Error.ERROR_PAYMENT_TRANSACTION_ALREADY_IN_PROGRESS.getErrorId(),
                        PayPerViewV1.Error.ERROR_PAYMENT_TRANSACTION_ALREADY_IN_PROGRESS.name(), true);
            }
        }
        else {
            mRequestHandlerThread.notifyError(startPaymentTransaction, PayPerViewV1.Error.ERROR_REQUIRED_FIELD_MISSING.getErrorId(),
                    PayPerViewV1.Error.ERROR_REQUIRED_FIELD_MISSING.name(), true);
        }
    }

    /**
     * No separator is inserted between the prefix and the counter.
     */
    private String generateUniqueFormId() {
        return new StringBuilder(FRAGMENT_ID).append(getSequenceNumber()).toString();
    }

    private static int getSequenceNumber() {
        return mSequenceGenerator.incrementAndGet();
    }

    /**
     * If the fragment reference is missing, it is attached again first, which may reuse an
     * existing tagged fragment.
     */
    private void showPaymentForm(RequestStartPaymentTransaction request) {
        if (mPaymentFormFragment != null) {
            mPaymentFormFragment.showPaymentForm(request);
        }
        else{
            attachPaymentFormFragment(mParentView);
            mPaymentFormFragment.showPaymentForm(request);
        }
    }

    /**
     * The start request is reused: its sub-request type becomes CHECK_PAYMENT_TRANSACTION and it
     * is sent again to poll the form's transaction.
     */
    void checkPaymentFormStatus(RequestStartPaymentTransaction request) {
        if (request != null) {
            request.setSubRequestType(RequestType.REQUEST_PAYPER_VIEW_CHECK_PAYMENT_TRANSACTION);
            request.executeAsync();
        } else {
            mRequestHandlerThread.notifyError(request, PayPerViewV1.Error.ERROR_REQUIRED_FIELD_MISSING.getErrorId(),
                    PayPerViewV1.Error.ERROR_REQUIRED_FIELD_MISSING.name(), true);
        }
    }

    /**
     * The item ID is taken from the bundle stored in the payment connection, then a
     * purchase-required check is made. Its listener updates mIsPurchaseRequired and forwards the
     * outcome to the start request. The result arrives later through the handler thread, so the
     * returned flag may still hold what an earlier callback left (false before any).
     */
    boolean checkPurchaseRequired(final RequestStartPaymentTransaction request) {

        final PayPerViewV1.PurchaseInfoListener purchaseInfoListener = new PayPerViewV1.PurchaseInfoListener() {

            @Override
            public void itemPurchaseInfo(boolean purchasable, List<PurchasableBundle> bundles) {

                Log.v(TAG, "startPaymentTransaction(): Item purchasable ? " + purchasable);
                // Purchasable sets the flag, marks the payment as initiated and posts the stored
                // bundle to the request. Not purchasable with an empty bundle list reports
                // ERROR_PURCHASE_NOT_REQUIRED. Not purchasable with a non-empty list changes
                // nothing.
                if (purchasable) {
                    mIsPurchaseRequired = true;
                    // completePaymentTransaction goes ahead only when the stored bundle's status
                    // is PAYMENT_INITIATED.
                    mIfePayPerViewServiceConnection.updatePaymentStatus(PayPerViewV1.PaymentStatus.PAYMENT_INITIATED);
                    request.post(getPurchasableBundle());
                }
                else if (purchasable == false && bundles.size() == 0) {
                    mIsPurchaseRequired = false;
                    request.onPayPerViewError(PayPerViewV1.Error.ERROR_PURCHASE_NOT_REQUIRED);
                }
            }

            /**
             * Called by ifeDataService in case the controller encounters an error.
             *
             * @param error The PayPerViewV1.Error object encapsulating error description and
             *              code.
             */
            @Override
            public void onPayPerViewError(PayPerViewV1.Error error) {
                // Any error clears the flag before the error is forwarded to the start request's
                // listener.
                mIsPurchaseRequired = false;
                request.onPayPerViewError(error);
            }
        };

        // The type is set before the check is issued, so the request is tagged as a
        // purchase-required check while it waits.
        request.setSubRequestType(RequestType.REQUEST_PAYPER_VIEW_CHECK_PURCHASE_REQUIRED);

        if(mIfePayPerViewServiceConnection != null) {
            // The bundle ID is used as the media ID. If it is null or empty, validation fails and
            // the listener's onPayPerViewError passes ERROR_REQUIRED_FIELD_MISSING on to the
            // request.
            checkPurchaseRequired(mIfePayPerViewServiceConnection.getPurchasableBundle().getBundleId(),
                    purchaseInfoListener);
        }
        else{
            request.onPayPerViewError(PayPerViewV1.Error.UNKNOWN_ERROR);
        }

        return mIsPurchaseRequired;
    }

    /**
     * Only a stored bundle in PAYMENT_INITIATED state with a listener sends the request, carrying
     * the bundle and both tokens. Any other stored status gives ERROR_PURCHASE_DECLINED. With no
     * connection or no stored bundle, no request is sent and no error is reported.
     */
    void completePaymentTransaction(PayPerViewV1.CompletePaymentTransactionListener listener) {

        RequestCompletePaymentTransaction request = new RequestCompletePaymentTransaction(this, listener);

        if(mIfePayPerViewServiceConnection != null &&
                mIfePayPerViewServiceConnection.getPurchasableBundle() != null &&
                mIfePayPerViewServiceConnection.getPurchasableBundle().getPaymentStatus() == PayPerViewV1.PaymentStatus.PAYMENT_INITIATED) {

            if (listener != null && mIfePayPerViewServiceConnection != null) {
                request.setPurchasableBundle(mIfePayPerViewServiceConnection.getPurchasableBundle());
                request.setPaymentToken(getPaymentToken());
                request.setPpvToken(getPpvToken());
                // The payment token and PPV token are read at this moment from the payment
                // connection. Empty strings are sent when none is held.
                request.executeAsync();

            } else if (listener == null) {
                mRequestHandlerThread.notifyError(request, PayPerViewV1.Error.ERROR_REQUIRED_FIELD_MISSING.getErrorId(),
                        PayPerViewV1.Error.ERROR_REQUIRED_FIELD_MISSING.name(), true);
            } else {
                mRequestHandlerThread.notifyError(request, PayPerViewV1.Error.UNKNOWN_ERROR.getErrorId(),
                        PayPerViewV1.Error.UNKNOWN_ERROR.name(), true);
            }
        }
        else if(mIfePayPerViewServiceConnection != null &&
                mIfePayPerViewServiceConnection.getPurchasableBundle() != null &&
                mIfePayPerViewServiceConnection.getPurchasableBundle().getPaymentStatus() != PayPerViewV1.PaymentStatus.PAYMENT_INITIATED){
            mRequestHandlerThread.notifyError(request, PayPerViewV1.Error.ERROR_PURCHASE_DECLINED.getErrorId(),
                    PayPerViewV1.Error.ERROR_PURCHASE_DECLINED.name(), true);
        }

    }

    /**
     * Only a non-null listener is needed. The cancel is sent as its own request rather than
     * through cancel(request).
     */
    void cancelPaymentTransaction(PayPerViewV1.CancelPaymentTransactionListener listener) {

        RequestCancelPaymentTransaction request = new RequestCancelPaymentTransaction(this, listener);

        if (listener != null) {
            request.executeAsync();
        }
        else{
            mRequestHandlerThread.notifyError(request, PayPerViewV1.Error.ERROR_REQUIRED_FIELD_MISSING.getErrorId(),
                    PayPerViewV1.Error.ERROR_REQUIRED_FIELD_MISSING.name(), true);
        }
    }

    /**
     * Maps data-service error IDs to PPV errors. Network errors and timeouts collapse into
     * ERROR_SERVER_ERROR, and any unlisted value becomes UNKNOWN_ERROR. For example, the ID of
     * DATA_ERROR_TIMEOUT returns ERROR_SERVER_ERROR.
     */
    private static PayPerViewV1.Error convertDataErrorToPayPerViewError(int dataErrorId){

        DataError requestError = DataError.getDataErrorById(dataErrorId);

        PayPerViewV1.Error responseError;

        // Converting Data Services error to PPV error format
        switch (requestError) {
            case DATA_ERROR_SERVER_ERROR:
                responseError = PayPerViewV1.Error.ERROR_SERVER_ERROR;
                break;
            case DATA_ERROR_SERVICE_NOT_FOUND:
                responseError = PayPerViewV1.Error.ERROR_SERVICE_NOT_FOUND;
                break;
            case DATA_ERROR_REQUIRED_FIELD_MISSING:
                responseError = PayPerViewV1.Error.ERROR_REQUIRED_FIELD_MISSING;
                break;
            case DATA_ERROR_UNKNOWN_ERROR:
                responseError = PayPerViewV1.Error.UNKNOWN_ERROR;
                break;
            case DATA_ERROR_NETWORK_ERROR:
                responseError = PayPerViewV1.Error.ERROR_SERVER_ERROR;
                break;
            case DATA_ERROR_TIMEOUT:
                responseError = PayPerViewV1.Error.ERROR_SERVER_ERROR;
                break;
            default:
                responseError = PayPerViewV1.Error.UNKNOWN_ERROR;
                break;
        }

        return responseError;
    }

    /**
     * Used when notifyError was called with isPaymentError true: the ID already belongs to the PPV
     * error set and is looked up directly.
     */
    private static PayPerViewV1.Error getPaymentError(int errorId) {
        return PayPerViewV1.Error.getPaymentErrorById(errorId);
    }

    /**
     * An inner class, so it shares the controller's pending list, active map, handler thread and
     * mRefId. A non-null dataApi is the single meaning of "connected".
     */
    private class IfeDataServiceConnection implements ServiceConnection {

        private final String TAG = IfeDataServiceConnection.class.getSimpleName();
        private IDataApi dataApi = null;

        @Override
        public void onServiceConnected(ComponentName iComponentName, IBinder iService) {
            Log.v(TAG, "onServiceConnected(" + iComponentName + ")");

            if (iService != null) {
                dataApi = IDataApi.Stub.asInterface(iService);
            }
            // If the binder was null, dataApi may still hold an earlier interface, and a non-null
            // one still leads to registration.
            if (dataApi != null) {
                Log.v(TAG, "Service bound succeed!");
                try {
                    // The callback is registered before the pending requests are flushed, so a
                    // reply to a flushed request has a registered callback to arrive on. If
                    // registration throws, each pending request gets an error and mPendingRequest
                    // is cleared.
                    dataApi.registerPayPerView(payPerViewCallback, mRefId);
                    Log.v(TAG, "register callback succeed!");
                    // Flushing only queues messages on the handler thread. The AIDL sends happen
                    // later, in MsgSendRequest handling.
                    for (PayPerViewRequestBase request : mPendingRequest) {
                        mRequestHandlerThread.sendPayPerViewRequest(request);
                    }
                    //clean list
                    mPendingRequest.clear();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    Log.e(TAG, "aidl call error!");
                    for (PayPerViewRequestBase request : mPendingRequest) {
                        mRequestHandlerThread.notifyError(request, PayPerViewV1.Error.UNKNOWN_ERROR.getErrorId(),
                                PayPerViewV1.Error.UNKNOWN_ERROR.name(), true);
                    }
                    mPendingRequest.clear();
                }
            }
        }


        /**
         * Because onServiceDisconnected sets dataApi to null, requests made after a disconnect go
         * to mPendingRequest again. The next onServiceConnected registers again and flushes them.
         */
        public boolean isConnected() {
            return (dataApi != null);
        }

        /**
         * Runs on the handler thread for MsgSendRequest. If the service disconnected after the
         * message was queued, it returns without sending.
         */
        public void sendPayPerViewRequest(PayPerViewRequestBase request) {

            if (request != null && isConnected()) {
                Log.v(TAG, "sendPayPerViewRequest..");
                try {
                    String requestId = dataApi.sendPayPerViewRequest(request.toPayPerViewRequestParcelable(),mRefId);
                    request.setRequestId(requestId);
                    // A reply can arrive on a binder thread before this put, but its runnable is
                    // posted to this same handler thread. It therefore runs only after the current
                    // message finishes, so the lookup finds the entry.
                    mActiveRequests.put(requestId, request);
                } catch (RemoteException e) {
                    Log.e(TAG, "Error in sendPayPerViewRequest.." + e.getMessage());
                    e.printStackTrace();
                    if (mRequestHandlerThread != null) {
                        mRequestHandlerThread.notifyError(request, PayPerViewV1.Error.UNKNOWN_ERROR.getErrorId(),
                                PayPerViewV1.Error.UNKNOWN_ERROR.name(), true);
                    }
                }
            }
        }

        /**
         * The request ID recorded by an earlier send is passed with mRefId. Failures of any kind
         * are only logged, and the request's listener is not told.
         */
        public void cancelPayPerViewRequest(PayPerViewRequestBase request) {

            if (request != null && isConnected()) {
                Log.v(TAG, "cancelPayPerViewRequest..");
                try {
                    dataApi.cancelPayPerViewRequest(mRefId,request.getRequestId());
                } catch (Exception e) {
                    Log.e(TAG, "Error in cancelPayPerViewRequest.." + e.getMessage());
                    e.printStackTrace();
                }
            }
        }

        /**
         * Needs the live dataApi, which is why onStop calls it before unbinding.
         */
        public void unregister() {
            Log.v(TAG, "unregister()");
            if (dataApi != null) {
                try {
                    dataApi.unregisterPayPerView(mRefId);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    Log.e(TAG, e.toString());
                }
            } // if dataApi
        }  // unregister

        @Override
        public void onServiceDisconnected(ComponentName iComponentName) {
            Log.v(TAG, "onServiceDisconnected(" + iComponentName + ")");
            // Entries in mActiveRequests stay in place, so replies that arrive later can still be
            // matched.
            dataApi = null;
        } // onServiceDisconnected

        /**
         * The service calls these methods on binder threads. Each hands its work to the handler
         * thread, and a reply is dropped when there is no handler yet or any longer.
         */
        private IPayPerViewCallback payPerViewCallback = new IPayPerViewCallback.Stub() {
            @Override
            public void onPayPerViewRequestSuccess(String requestId, Bundle requestData)
                    throws RemoteException {
                Log.v(TAG, "onPayPerViewRequestSuccess: " + requestData);
                final RequestHandlerThread handlerThread = mRequestHandlerThread;
                final Handler handler = handlerThread != null ? handlerThread.getHandler() : null;
                if (handler != null) {
                    final String id = requestId;
                    final Bundle data = requestData;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // remove returns null for an unknown or already answered ID, and
                            // notifyResponse then ignores it. The result takes a second hop
                            // through a MsgNotifyResponse message before reaching the request.
                            handlerThread.notifyResponse(mActiveRequests.remove(id), data);
                        }
                    });
                }
            }

            @Override
            public void onPayPerViewRequestError(String requestId, int errorCode, String errorMsg)
                    throws RemoteException {

                Log.d(TAG, "onPayPerViewRequestError: " + errorMsg);
                final RequestHandlerThread handlerThread = mRequestHandlerThread;
                final Handler handler = handlerThread != null ? handlerThread.getHandler() : null;
                if (handler != null) {
                    final String id = requestId;
                    final int code = errorCode;
                    final String msg = errorMsg;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // false sends the code through convertDataErrorToPayPerViewError,
                            // because these codes come from the data service.
                            handlerThread.notifyError(mActiveRequests.remove(id), code, msg, false);
                        }
                    });
                }
            }
        };
     } // IfeDataServiceConnection class

    /**
     * This class defines the HandlerThread to process the request and
     * the response from the data service.
     */
    private static class RequestHandlerThread extends HandlerThread {
        /**
         * Passed on to the RequestHandler created in onLooperPrepared, which makes the actual AIDL
         * calls.
         */
        private IfeDataServiceConnection ifeDataServiceConnection= null;
        private RequestHandler mHandler;
        private PayPerViewController payPerViewController = null;
        /**
         * Buffers messages built before mHandler exists. All access to it is in synchronized
         * methods, so nothing can be added between the drain and the moment mHandler is set.
         */
        private List<Message> mMessageQueue;

        public RequestHandlerThread(IfeDataServiceConnection ifeDataServiceConnection,
                                    PayPerViewController payPerViewController) {

            // Background priority keeps the AIDL calls and callback dispatch off the caller's
            // thread and below UI priority.
            super(PayPerViewController.TAG + ".HandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
            this.ifeDataServiceConnection = ifeDataServiceConnection;
            this.payPerViewController = payPerViewController;
            mMessageQueue = new ArrayList<>();

            if(ifeDataServiceConnection == null){
                Log.e(TAG, "ifeDataServiceConnection is null!");
            }
        }

        /**
         * Runs once on the new thread before looping. mHandler is assigned first, then the
         * buffered messages are replayed in arrival order, so callers lose no ordering.
         */
        @Override
        protected synchronized void onLooperPrepared() {

            super.onLooperPrepared();
            mHandler = new RequestHandler(getLooper(), ifeDataServiceConnection, payPerViewController);

            Log.v(TAG, "onLooperPrepared().. " + mHandler + ": MessageQueue size: " + mMessageQueue.size());

            while (!mMessageQueue.isEmpty()) {
                mHandler.sendMessage(mMessageQueue.remove(0));
            }

        }

        /**
         * Called by onStop after quit. It discards queued messages of every MessageId and drops
         * the handler, so later sends only reach mMessageQueue.
         */
        protected void cleanup() {
            if (mHandler != null) {
                // Remove all the pending messages that are present in HandlerThread.
                mHandler.removeMessages(RequestHandler.MessageId.MsgNotifyResponse.ordinal());
                mHandler.removeMessages(RequestHandler.MessageId.MsgCancelRequest.ordinal());
                mHandler.removeMessages(RequestHandler.MessageId.MsgSendRequest.ordinal());
                mHandler.removeMessages(RequestHandler.MessageId.MsgNotifyError.ordinal());
                mHandler = null;
            }
        }

        /**
         * Synchronized so binder threads see the handler assigned in onLooperPrepared.
         */
        protected synchronized Handler getHandler() {
            return mHandler;
        }

        /**
         * Only the five listed request types are forwarded; any other type is ignored without an
         * error. what holds a MessageId ordinal, which handleMessage decodes with values().
         */
        public synchronized void sendPayPerViewRequest(PayPerViewRequestBase request) {

            Log.v(TAG, "sendPayPerViewRequest() " + request.getRequestType());

            Message message = new Message();
            message.obj = request;
            Bundle data = new Bundle();
            RequestType requestType = request.getRequestType();

            switch (requestType) {

                case REQUEST_PAYPER_VIEW_CHECK_PURCHASE_REQUIRED:
                case REQUEST_PAYPER_VIEW_CHECK_PAYMENT_REQUIRED:
                case REQUEST_PAYPER_VIEW_START_PAYMENT_TRANSACTION:
                case REQUEST_PAYPER_VIEW_COMPLETE_PAYMENT_TRANSACTION:
                case REQUEST_PAYPER_VIEW_CANCEL_PAYMENT_TRANSACTION:

                    Log.v(TAG, "sendPayPerViewRequest() " + mHandler);

                    message.setData(data);
                    message.what = RequestHandler.MessageId.MsgSendRequest.ordinal();
                    if (mHandler != null) {
                        Log.v(TAG, "sendPayPerViewRequest() to handler" + request.getRequestType());
                        mHandler.sendMessage(message);
                    } else {
                        mMessageQueue.add(message);
                    }
                    break;

                default:
                    break;
            }
        }

        /**
         * It filters the same five types as sendPayPerViewRequest, but posts MsgCancelRequest,
         * which calls cancelPayPerViewRequest on the handler thread.
         */
        public synchronized void sendPayPerViewCancelRequest(PayPerViewRequestBase request) {

            Log.v(TAG, "sendPayPerViewCancelRequest() " + request.toString());

            Message message = new Message();
            message.obj = request;
            Bundle data = new Bundle();
            RequestType requestType = request.getRequestType();

            switch (requestType) {


                case REQUEST_PAYPER_VIEW_CHECK_PURCHASE_REQUIRED:
                case REQUEST_PAYPER_VIEW_CHECK_PAYMENT_REQUIRED:
                case REQUEST_PAYPER_VIEW_START_PAYMENT_TRANSACTION:
                case REQUEST_PAYPER_VIEW_COMPLETE_PAYMENT_TRANSACTION:
                case REQUEST_PAYPER_VIEW_CANCEL_PAYMENT_TRANSACTION:

                    message.setData(data);
                    message.what = RequestHandler.MessageId.MsgCancelRequest.ordinal();
                    if(mHandler != null) {
                        mHandler.sendMessage(message);
                    }
                    else{
                        mMessageQueue.add(message);
                    }
                    break;

                default:
                    break;
            }
        }


        /**
         * A null request means the callback's ID matched no active request, so nothing is queued.
         * The response rides under the "RESPONSE" key that handleMessage reads.
         */
        protected synchronized void notifyResponse(PayPerViewRequestBase request, Bundle response) {

            Log.v(TAG, "notifyResponse()");

            if(request == null){
                Log.v(TAG, "Request is null");
                return;
            }

            Message message = new Message();
            message.obj = request;
            Bundle data = new Bundle();
            data.putParcelable("RESPONSE", response);
            message.setData(data);
            message.what = RequestHandler.MessageId.MsgNotifyResponse.ordinal();

            if (mHandler != null) {
                mHandler.sendMessage(message);
            } else {
                mMessageQueue.add(message);
            }
        }

        /**
         * A null request is ignored. isPaymentError chooses how handleMessage interprets errorId:
         * true for PPV payment IDs, false for data-service IDs.
         */
        protected synchronized void notifyError(PayPerViewRequestBase request, int errorId, String errorMsg, boolean isPaymentError) {
            Log.v(TAG, "notifyError(): " + errorMsg);

            if(request == null){
                return;
            }

            Message message = new Message();
            message.obj = request;
            Bundle data = new Bundle();
            data.putInt("ERROR_ID", errorId);
            data.putString("ERROR_MSG", errorMsg);
            data.putBoolean("IS_PAYMENT_ERROR", isPaymentError);

            message.setData(data);
            message.what = RequestHandler.MessageId.MsgNotifyError.ordinal();

            if (mHandler != null) {
                mHandler.sendMessage(message);
            } else {
                mMessageQueue.add(message);
            }
        }


    }

    /*
        Class to handle the messages being delivered on the PPV Handler Thread.
        The messages will be all the Requests it has to execute through Data Services.
        It also listens for response messages from Data Services for the sent messages.
    */

    private static class RequestHandler extends Handler {

        /**
         * RequestHandler runs every message on the RequestHandlerThread's Looper, so these calls
         * never run on the caller's thread.
         */
        private IfeDataServiceConnection ifeDataServiceConnection = null;
        private PayPerViewController payPerViewController = null;

        public enum MessageId {
            MsgSendRequest,
            MsgNotifyResponse,
            MsgNotifyError,
            MsgCancelRequest
        }

        public RequestHandler(Looper looper, IfeDataServiceConnection ifeDataServiceConnection,
                              PayPerViewController payPerViewController) {
            super(looper);
            this.ifeDataServiceConnection = ifeDataServiceConnection;
            this.payPerViewController = payPerViewController;

        }

        @Override
        public void handleMessage(Message message) {

            Log.v(TAG, "handleMessage() " + message.toString());

            // The reverse of the ordinal stored in what. The MessageId order is shared by both
            // sides, so reordering the enum is consistent, but a what outside its range would
            // throw.
            MessageId messageId = MessageId.values()[message.what];
            Bundle messageData = message.getData();

            PayPerViewRequestBase request = (PayPerViewRequestBase) message.obj;

            switch (messageId) {

                case MsgSendRequest:
                    ifeDataServiceConnection.sendPayPerViewRequest(request);
                    break;

                case MsgNotifyResponse: {
                    // The bundle may be null if the service sent none. The request receives it as
                    // is.
                    Bundle bundle = messageData.getParcelable("RESPONSE");
                    if(request != null) {
                        request.onPayPerViewDataReceived(bundle);
                    }
                    break;
                }

                case MsgNotifyError:
                    if(request != null){

                        int errorId = messageData.getInt("ERROR_ID");
                        // For example, after the callback path (false), a data timeout ID arrives
                        // as ERROR_SERVER_ERROR. After a local validation failure (true), the ID
                        // is looked up directly as a payment error.
                        boolean isPaymentError = messageData.getBoolean("IS_PAYMENT_ERROR");

                        if(isPaymentError) {
                            request.onPayPerViewError(getPaymentError(errorId));
                        }
                        else{
                            request.onPayPerViewError(convertDataErrorToPayPerViewError(errorId));
                        }
                    }

                    break;

                case MsgCancelRequest:
                    // The cancel is addressed by the request's stored ID, so it only reaches
                    // requests that were actually sent.
                    ifeDataServiceConnection.cancelPayPerViewRequest(request);
                    break;

                default:
                    break;

            }
        }
    }



    @Override
    protected void finalize() throws Throwable {
        // If the controller is collected without an explicit stop, cleanup still happens, on the
        // finalizer thread.
        onStop();
        super.finalize();
    }

    /**
     *  Unbind ifeDataServiceConnection. Final cleanup.
     */

    public void onStop() {
        // Teardown runs in order: unregister the callback while the binder is still live, unbind,
        // release the payment connection, then stop the handler thread. After this, executeRequest
        // and cancel log an error and return.
        Log.v(TAG, "onStop()");

        if (mIfeDataServiceConnection != null) {
            mIfeDataServiceConnection.unregister();
            mContext.unbindService(mIfeDataServiceConnection);
        }

        if (mIfePayPerViewServiceConnection != null) {
            mIfePayPerViewServiceConnection.onDestroy();
        }

        if (mRequestHandlerThread != null) {
            // quit stops the Looper, so queued messages are not delivered. cleanup then removes
            // them from the handler and clears it.
            mRequestHandlerThread.quit();
            mRequestHandlerThread.cleanup();
            mRequestHandlerThread = null;
        }

        mIfeDataServiceConnection = null;
        mContext = null;
        mClientHandler = null;
    }

    /**
     * Implemented by the code that builds the controller. It is told once the payment-side service
     * connection reports that it has connected.
     */
    interface IPayPerViewReadyListener {
        void onPayPerViewReady();
    }

}
