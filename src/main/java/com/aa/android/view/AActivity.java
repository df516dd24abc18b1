/*
 * Serves as the shared base for the app's screens, layering refresh-menu handling, up navigation,
 * dialog helpers, button wiring and an overlay fragment for flight data on top of AASpicyActivity.
 * onCreate may start a one-time message fetch, and onDestroy dismisses tracked dialogs and strips
 * the view tree. The login dialog, relogin request and logout path call back into each other until
 * the password is accepted or the user cancels. The error and login dialogs are kept in fields and
 * reused between calls. A static display-density factor is computed once and shared by every
 * instance. Subclasses supply canRefresh and may override the protected hooks to change menus,
 * refresh, navigation and endpoint handling.
 */
package com.aa.android.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.aa.android.AApplication;
import com.aa.android.MwsConfig;
import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.model.AAError;
import com.aa.android.model.GlobalData;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MessageType;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.messages.MessageData;
import com.aa.android.model.messages.MobileMessage;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.ReservationSource;
import com.aa.android.model.user.AAUser;
import com.aa.android.network.api.LoginApi;
import com.aa.android.network.api.MessageApi;
import com.aa.android.network.cache.NetworkCache;
import com.aa.android.network.listeners.LoginRequestListener;
import com.aa.android.network.listeners.ResponseListener;
import com.aa.android.network.store.MemStore;
import com.aa.android.push.gcm.GcmHelper;
import com.aa.android.services.AppInitService;
import com.aa.android.util.AAHockeyException;
import com.aa.android.util.AAUtils;
import com.aa.android.util.AAnalytics;
import com.aa.android.util.DebugLog;
import com.aa.android.util.Reachability;
import com.aa.android.util.ViewUtils;
import com.aa.android.view.fragments.alert.GlobalAlertFragment;
import com.aa.android.view.fragments.alert.ReacommFragment;
import com.aa.android.view.fragments.overlay.OverlayFragment;
import com.dorvomex.sdk.maps.view.MapView;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.acra.ACRA;

import torvolix.util.GooglePlayServicesHelper;

/**
 * Abstract base activity; subclasses must implement canRefresh and can override doRefresh,
 * displayDefaultActionItems, getActionBarItemsToInflate, canNavigateUp,
 * createSynthesizedStackForUpNavigation, onMenuCreated, onGooglePlayServicesUpdateSuccess and
 * finishedSettingMWSEndpoint to tune the shared behaviour.
 */
@SuppressLint({"ResourceAsColor", "ResourceAsColor", "NewApi"})
public abstract class AActivity extends AASpicyActivity implements GlobalAlertFragment.GlobalAlertFragmentListener
{
    // Request code passed to GooglePlayServicesHelper.checkPlayServices and matched in
    // onActivityResult. A result with this code is consumed here and never reaches super, so
    // subclasses should not reuse it for their own requests.
    protected static final int PLAY_SERVICES_RESOLUTION_REQUEST = 10000;

    private static final String TAG = AActivity.class.getSimpleName();

    // Strategy used to read the display density; stays null until the first getUIScale call. Being
    // static, it and the computed factor are shared by all activities in the process.
    private static UIScale uiScale;

    // Cached density factor; holds 1 until getUIScale has computed it.
    private static float uiScaleFactor = 1;

    // Result codes for callers; RESULT_NONE is 0, the same value as Activity.RESULT_CANCELED, and
    // RESULT_SUCCESS is 1, the same value as Activity.RESULT_FIRST_USER.
    public final static int RESULT_NONE = 0;
    public final static int RESULT_SUCCESS = 1;
    public final static int RESULT_FAILURE = 2;

    // Intent extra keys shared with screens that pass these values between activities.
    public static final String DISPLAY_AADVANTAGE_HEADER_ID = "com.aa.android.displayaadvantageheader";
    public static final String PNR_ID = "com.aa.android.pnr";
    public static final String SEGMENT_ID = "com.aa.android.segment";
    public static final String DRINK_ID = "com.aa.android.drink";

    // Built once by showDialog(int, int) and reused afterwards; title and message are only
    // replaced when the new id is nonzero, so a later call with 0 keeps the earlier text.
    private AlertDialog errorDialog;
    // The login dialog and its password field are created together in showLoginDialog and cleared
    // together by its dismiss listener, so a fresh dialog is inflated after each dismissal.
    private AlertDialog loginDialog;
    private EditText passwordInputField;
    // Records the Yes/No choice from showPseudoModalDialogWithCancelOption; it is set before the
    // runnable runs, so the runnable can read it through isContinueToDisplay.
    private boolean bContinueToDisplay;
    // Single options instance handed out by getOverlayFragmentOptions for every request.
    private final DefaultGlobalAlertOptions mOverlayOptions = new DefaultGlobalAlertOptions();
    // Activity classes whose onCreate may start the message fetch; filled per instance in
    // onCreate.
    private Set<Class<?>> mMessagesSupportedClasses = new HashSet<Class<?>>();

    // Delegates to doRefresh like the refresh menu item, but without resetting the stored last
    // refresh time first.
    @Override
    public void refreshData()
    {
        doRefresh();
    }

    // Removes the overlay by its own fragment tag, so it only works for fragments added with a
    // tag.
    @Override
    public void dismissOverlayFragment(@NonNull OverlayFragment fragment)
    {
        removeFragmentByTag(fragment.getTag());
    }

    // Returns the last choice made in showPseudoModalDialogWithCancelOption; false until Yes has
    // been pressed.
    protected boolean isContinueToDisplay()
    {
        return bContinueToDisplay;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The captive-network check only runs when this activity was launched from SplashActivity.
        if (cameFromActivity(SplashActivity.class))
        {
            Reachability.checkForCaptiveNetwork(this);
        }

        // Only these two classes trigger the message fetch; the HashSet ignores repeated adds.
        mMessagesSupportedClasses.add(AAdvantageAccountLoginActivity.class);
        mMessagesSupportedClasses.add(HomeActivity.class);

        // The global flag is set before the request starts, so the fetch happens once until the
        // flag is reset, and a failed fetch is not retried by the next qualifying activity.
        if (!GlobalData.isCheckedMessages() && mMessagesSupportedClasses.contains(getClass()))
        {
            GlobalData.setCheckedMessages(true);
            getAllMessages();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // The dismiss listener is cleared before dismiss so callbacks such as the login dialog's,
        // which nulls fields, do not run while the activity is being torn down.
        for (Dialog dialog : visibleDialogs)
        {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }

        // Starts from the content root so every view the subclass inflated is detached.
        unbindDrawables(findViewById(android.R.id.content));
    }

    /**
     * Detaches background drawable callbacks and removes child views so the view tree can be released.
     * @param view root view.
     */
    private void unbindDrawables(View view)
    {
        if (view.getBackground() != null)
        {
            // A drawable's callback points back to its view; clearing it lets the view be released
            // even if the drawable lives on elsewhere.
            view.getBackground().setCallback(null);
        }

        // AdapterView does not support removeAllViews and throws if asked, so it is skipped; map
        // views are also skipped and neither recursed into nor cleared.
        if (view instanceof ViewGroup && !(view instanceof AdapterView) && !(view instanceof MapView))
        {
            // Children are handled depth-first before their parent's children are removed.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }

            // Failure to remove children is reported to ACRA as a silent exception and not
            // rethrown, so onDestroy still completes.
            try
            {
                ((ViewGroup) view).removeAllViews();
            }
            catch (Exception e)
            {
                DebugLog.d(TAG, "error removing views");

                AAHockeyException exception = new AAHockeyException("Error removing views. Exception handled silently", e);
                ACRA.getErrorReporter().handleSilentException(exception);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        DebugLog.d(TAG, "onCreateOptionsMenu");
        // Subclass menus from getActionBarItemsToInflate are inflated before the shared refresh
        // item, then super adds its own items.
        MenuInflater inflater = new MenuInflater(this);
        for (int menuResId : getActionBarItemsToInflate())
        {
            inflater.inflate(menuResId, menu);
        }

        inflater.inflate(R.menu.refresh, menu);
        // The refresh item is kept so onPrepareOptionsMenu can show or hide it later.
        mRefreshItem = menu.findItem(R.id.refresh);
        if (!displayDefaultActionItems() && mRefreshItem != null)
        {
            // When default action items are turned off, refresh stays in the menu but is moved
            // into the overflow.
            mRefreshItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }

        super.onCreateOptionsMenu(menu);

        // The hook runs after super, so overrides see the complete menu.
        onMenuCreated();
        return true;
    }

    // Hook for subclasses, called at the end of onCreateOptionsMenu; the default does nothing.
    protected void onMenuCreated()
    {

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
        DebugLog.d(TAG, "onPrepareOptionsMenu");
        // canRefresh is re-read each time the menu is prepared; visibility and enabled state
        // always match.
        if (mRefreshItem != null)
        {
            boolean canRefresh = canRefresh();
            mRefreshItem.setVisible(canRefresh);
            mRefreshItem.setEnabled(canRefresh);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle presses on the action bar items
        if (!super.onOptionsItemSelected(item))
        {
            switch (item.getItemId())
            {
                case R.id.refresh:
                {
                    AAnalytics.trackAction(this, R.string.action_manualRefresh, null);
                    // Resets the stored last refresh time to 0 before doRefresh runs for a manual
                    // refresh.
                    GlobalData.setLastResRefreshTime(0l);
                    doRefresh();
                    break;
                }
                default:
                {
                    // Unknown items return false so the platform can keep dispatching them.
                    return false;
                }
            }
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only the Play Services request code is handled here; every other result goes to super.
        if(requestCode == PLAY_SERVICES_RESOLUTION_REQUEST)
        {
            DebugLog.e(TAG, "request code gps request");
            GooglePlayServicesHelper.PlayServicesStatus status = GcmHelper.getPlayServicesStatus(this);
            switch (status)
            {
                case SUCCESS:
                {
                    // On success the services are checked again with the same request code, then
                    // the subclass hook runs.
                    GooglePlayServicesHelper.checkPlayServices(this, PLAY_SERVICES_RESOLUTION_REQUEST);
                    onGooglePlayServicesUpdateSuccess();
                    break;
                }
                case ERROR_USER_RESOLUTION:
                {
                    // A status the user could resolve only produces an error toast; any other
                    // status is ignored.
                    GcmHelper.showErrorToast(this);
                    break;
                }
                default:
                {

                }
            }
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Override {@link GlobalAlertFragment.GlobalAlertFragmentOptions} to customize the default {@link GlobalAlertFragment} used
     * in this Activity, or provide an instance of {@link GlobalAlertFragment} to refer to for some customizations
     * @return This method returns a non-null value.  This method should be overridden instead of allow the return
     * value to be null.
     */
    @Override
    @NonNull
    public GlobalAlertFragment.GlobalAlertFragmentOptions getOverlayFragmentOptions()
    {
        // Returns the same field on every call, never null.
        return mOverlayOptions;
    }

    // With reacomm data present, reuses the overlay already under the reacomm tag or adds a new
    // one; otherwise removes that overlay and returns null. Example: null flightData removes any
    // shown overlay and yields null.
    private ReacommFragment buildRemoveReacommFragment(FlightData flightData, boolean animate)
    {
        ReacommFragment rcf = null;
        if (flightData != null && flightData.getReacommOption() != null)
        {
            rcf = (ReacommFragment) findFragmentByTag("com.aa.android.fragment.reacomm");
            if (rcf == null)
            {
                rcf = addOverlayFragment(new ReacommFragment.Builder(flightData), "com.aa.android.fragment.reacomm", animate);
            }
        }
        else
        {
            removeFragmentByTag("com.aa.android.fragment.reacomm");
        }

        return rcf;
    }

    // Shows or removes the reacomm overlay and, when one is shown, refreshes it with the flight
    // data only.
    protected ReacommFragment handleReacomm(FlightData flightData, boolean animate)
    {
        ReacommFragment rcf = buildRemoveReacommFragment(flightData, animate);
        if (rcf != null)
        {
            rcf.refreshUIWith(flightData);
        }
        return rcf;
    }

    // Same as the two-argument form, but also passes trip, confirmation and source to the overlay.
    protected ReacommFragment handleReacomm(FlightData flightData, String tripId, String confirmationId, ReservationSource source, boolean animate)
    {
        ReacommFragment rcf = buildRemoveReacommFragment(flightData, animate);
        if (rcf != null)
        {
            rcf.refreshUIWith(flightData, tripId, confirmationId, source);
        }
        return rcf;
    }

    // Returning false moves the refresh item into the overflow menu.
    protected boolean displayDefaultActionItems()
    {
        return true;
    }
    
    protected boolean displayAmericanLogoWithNoTitle()
    {
        return false;
    }

    /**
     * To be used to inflate action bar items in conjunction with refresh.
     * @return array of resource ids to build a menu with in addition to refresh, return an empty array for nothing extra.
     */
    protected int[] getActionBarItemsToInflate()
    {
        // The default adds no extra menus, so only refresh and super's items appear.
        return new int[]{};
    }

    /**
     * To be used to determine whether or not the action bar home button should be pressable or not.
     * Default implementation is to call {@link #canNavigateUp()}.
     */
    protected boolean shouldEnableActionBarHomeButton()
    {
        return canNavigateUp();
    }

    // The default disables the home button, because shouldEnableActionBarHomeButton returns this
    // value.
    protected boolean canNavigateUp()
    {
        return false;
    }

    @Override
    protected void onUpPressed()
    {
        // Here, check to see if we have a parent (this is in android:parentActivityName)

        // IF we do, then get that parent Intent,
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        // A null intent means no parent activity is declared in the manifest.
        if (upIntent != null)
        {
            DebugLog.i(TAG, "onUpPressed: Parent activity intent is %s", upIntent);

            // Check if we should recreate, if so, we need to put all the parents in a back stack
            if (NavUtils.shouldUpRecreateTask(this, upIntent))
            {
                DebugLog.i(TAG, "onUpPressed: Recreate Task!!");

                // Create sythensized back stack
                createSynthesizedStackForUpNavigation()
                    .startActivities();
                // This activity is finished after the synthesized stack starts so it is not left
                // above the new task.
                finish();
            }
            else
            {
                DebugLog.i(TAG, "onUpPressed: No need to recreate task!");

                // If no need to create a back stack, just navigate up to parent using parent intent.
                NavUtils.navigateUpTo(this, upIntent);
            }
        }
        else
        {
            DebugLog.i(TAG, "onUpPressed: Parent activity is null, about to do onBackPressed()");
            // Without a declared parent, up behaves like back.
            onBackPressed();
        }
    }

    // Reached only from onUpPressed when the task must be recreated; the default throws, so
    // activities that can start in a new task must override it.
    protected TaskStackBuilder createSynthesizedStackForUpNavigation()
    {
        throw new RuntimeException(getClass() + ": Must implement createSyntheticStackForUpNavigation if Activity can be created in a new task!");
    }

    // Logs the user out, removes the reacomm overlay, tracks the event, then goes home. From
    // HomeActivity a new HomeActivity is started without finishing this one; otherwise
    // returnToRunningActivity clears the stack down to it.
    private void onLogout()
    {
        getCurrentUser().logOut();

        removeFragmentByTag("com.aa.android.fragment.reacomm");
        AAnalytics.trackAction(AApplication.getAppContext(), R.string.action_logoutSuccess);
        if (this instanceof HomeActivity)
        {
            startActivity(new Intent(this, HomeActivity.class));
        }
        else
        {
            returnToRunningActivity(HomeActivity.class);
        }
    }

    // Default does nothing; called by refreshData and by the refresh menu item.
    protected void doRefresh()
    {
    }

    // Decides whether the refresh item is visible and enabled each time the menu is prepared.
    protected abstract boolean canRefresh();

    // SHOW_IMPLICIT is a soft request that the platform may ignore if the user did not ask for
    // input.
    protected static void showKeyboard(View v)
    {
        ((InputMethodManager) v.getContext().getSystemService(
            Context.INPUT_METHOD_SERVICE)).showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }

    // HIDE_NOT_ALWAYS does not hide a keyboard that was shown with SHOW_FORCED.
    protected static void hideKeyboard(View v)
    {
        ((InputMethodManager) v.getContext().getSystemService(
            Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // The first call reads the density from the given context's default display and caches it;
    // later calls return the cached value whatever context is passed. Example: a screen with
    // density 2.0 yields 2.0 from then on.
    public static float getUIScale(Context context)
    {
        if(uiScale == null)
        {
            uiScale = new UIScaleApi4();
            uiScaleFactor = uiScale.getUiScale(context);
        }
        return uiScaleFactor;
    }

    protected float getUIScale()
    {
        return getUIScale(this);
    }

    // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing instance of the target
    // and sends that instance the intent through onNewIntent. The transition runs after finish,
    // which is when the override takes effect.
    protected void returnToRunningActivity(Class<? extends Activity> activityToCreate)
    {
        Intent intent = new Intent(this, activityToCreate);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
        doZoomOutTransition();
    }

    // The id overloads look the view up here; a missing view gives null, which the View overloads
    // ignore, so no listener is set.
    protected void setIntentForButton(int resourceId, final Class<? extends Activity> intentClass, final int trackingActionId)
    {
        setIntentForButton(findViewById(resourceId), intentClass, trackingActionId);
    }

    protected void setIntentForButton(int resourceId, final MobileLink mobileLink, final int trackingActionId)
    {
        setIntentForButton(findViewById(resourceId), mobileLink, trackingActionId);
    }

    protected void setIntentForButton(int resourceId, final Intent intent, final int trackingActionId)
    {
        setIntentForButton(findViewById(resourceId), intent, trackingActionId);
    }

    // Builds an explicit intent once; it is reused for every click.
    protected void setIntentForButton(View button, final Class<? extends Activity> intentClass, final int trackingActionId)
    {
        setIntentForButton(button, new Intent(this, intentClass), trackingActionId);
    }
    
    // Resolves the link to a URL and opens it with ACTION_VIEW; a null holder or null link string
    // is logged and leaves the button without a listener.
    protected void setIntentForButtonBrowser(int resourceId, MobileLink mobileLink, int trackingActionId)
    {
        MobileLinkHolder mobileLinkHolder =  getMobileLinkHolder(mobileLink);
        if (mobileLinkHolder == null)
        {
            DebugLog.w(TAG, "Null holder getting mobileLink " + mobileLink);
        }
        else
        {
            String linkText = mobileLinkHolder.getStringValue();
            
            if (linkText == null)
            {
                DebugLog.w(TAG, "Mobile link is null: " + mobileLink);
            }
            else
            {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(linkText));
                setIntentForButton(findViewById(resourceId), intent, trackingActionId);
            }
        }
    }

    // A trackingActionId of 0 skips analytics; the click opens MobileLinkActivity for the given
    // link.
    protected void setIntentForButton(View button, final MobileLink mobileLink, final int trackingActionId)
    {
        if (button != null)
        {
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (trackingActionId != 0)
                    {
                        AAnalytics.trackAction(AActivity.this, trackingActionId, null);
                    }
                    MobileLinkActivity.start(AActivity.this, mobileLink);
                }
            });
        }
    }

    // The same Intent instance is started on every click, and 0 again means no tracking.
    protected void setIntentForButton(View button, final Intent intent, final int trackingActionId)
    {
        if(button != null)
        {
            button.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (trackingActionId != 0)
                        {
                            AAnalytics.trackAction(AActivity.this, trackingActionId, null);
                        }
                        startActivity(intent);
                    }
                });
        }
    }

    // Looks the TextView up under the given root instead of the activity, with no "null"
    // substitution.
    protected void setText(View rootView, int id, CharSequence text)
    {
        ((TextView) rootView.findViewById(id)).setText(text);
    }

    protected void setText(int id, CharSequence text)
    {
        // Only a String equal to "null" is blanked, for example one produced by
        // String.valueOf(null); other CharSequence types are compared by equals and pass through.
        if ("null".equals(text))
        {
            text = "";
        }
        TextView v = (TextView) ButterKnife.findById(this, id);
        if(v != null)
        {
            v.setText(text);
        }
    }

    protected void setText(int id, int resourceId)
    {
        TextView v = (TextView) ButterKnife.findById(this, id);
        if(v != null)
        {
            v.setText(resourceId);
        }
    }

    // toggleSoftInput flips the current state, so a true call while the keyboard is already up
    // hides it; false hides using the view's window token. A null view does nothing.
    protected void setSoftKeyboardVisible(View editText, boolean bVisible)
    {
        if (editText != null)
        {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            if (bVisible)
            {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
            else
            {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }


    // Skipped while finishing. If the reused dialog is already showing, the whole call is ignored,
    // so a second error during display is dropped. Example: showDialog(t, 0) after an earlier
    // message keeps that old message under the new title.
    public void showDialog(int titleId, int messageId)
    {
        if(!isFinishing())
        {
            DebugLog.d(TAG, "Came to Show Error Dialog.....!!");
            if (errorDialog == null)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setPositiveButton(android.R.string.ok, null);
                errorDialog = builder.create();
            }

            if (!errorDialog.isShowing())
            {
                if (titleId != 0)
                {
                    errorDialog.setTitle(titleId);
                }

                if (messageId != 0)
                {
                    String message = getString(messageId);
                    errorDialog.setMessage(message);
                }

                errorDialog.show();
                DebugLog.d(TAG, "Actually Showing Error Dialog.....!!");
            }
        }
    }


    public void showLoginDialog(final Runnable runnableAfterLogin)
    {
        AAUser user = getCurrentUser();
        // With no stored account number there is nothing to log in with, so the user is logged out
        // instead.
        if (Objects.isNullOrEmpty(user.getAANumber()))
        {
            onLogout();
        }
        else
        {
            if (!isFinishing())
            {
                DebugLog.d(TAG, "Came to Show Login Dialog.....!!");
                // The dialog and password field are inflated only when no dialog exists; the
                // dismiss listener clears both.
                if (loginDialog == null)
                {
                    LayoutInflater factory;
                    factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view = factory.inflate(R.layout.password_login, (ViewGroup) findViewById(R.id.root), false);

                    passwordInputField = (EditText) ButterKnife.findById(view, R.id.input);
                    passwordInputField.setTransformationMethod(new PasswordTransformationMethod());

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.aadvantage_password);
                    builder.setView(view);
                    builder.setCancelable(false);
                    builder.setPositiveButton(getString(android.R.string.ok), null);

                    loginDialog = builder.create();
                }
                // When the dialog is already up, the call does nothing, so the first runnable
                // passed in stays in effect.
                if (!loginDialog.isShowing())
                {
                    // The positive button is rewired after show because the builder's button
                    // dismisses automatically. With this listener an empty password shows a toast
                    // and keeps the dialog open.
                    loginDialog.setOnShowListener(new DialogInterface.OnShowListener()
                    {
                        @Override
                        public void onShow(DialogInterface dialogInterface)
                        {
                            ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE)
                                    .setOnClickListener(new View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View view)
                                        {
                                            String passwordInput = passwordInputField.getText().toString()
                                                    .trim();

                                            // Check if empty input first.
                                            if (passwordInput.length() == 0)
                                            {
                                                Toast.makeText(AActivity.this,
                                                        getString(R.string.error_msg_password_required), Toast.LENGTH_LONG)
                                                        .show();
                                            }
                                            else
                                            {
                                                // Dismissing first triggers the dismiss listener, so
                                                // a failed relogin re-inflates a new dialog.
                                                loginDialog.dismiss();
                                                relogin(passwordInput, runnableAfterLogin);
                                            }
                                        }
                                    });
                        }
                    });

                    // Cancel logs the user out instead of just closing.
                    loginDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.btn_cancel),
                            new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which)
                                {
                                    onLogout();
                                }
                            });

                    loginDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
                    {
                        @Override
                        public void onDismiss(DialogInterface di)
                        {
                            // Nulls the fields only when they still refer to this dialog.
                            if (di == loginDialog)
                            {
                                passwordInputField = null;
                                loginDialog = null;
                            }
                        }
                    });

                    String password = "";
                    // The field is prefilled with the stored password only when the user can
                    // auto-login; otherwise it starts empty.
                    if (user.canAutoLogin())
                    {
                        password = user.getPassword();
                    }

                    passwordInputField.setText(password);
                    loginDialog.show();

                    DebugLog.d(TAG, "Actually Showing Login Dialog.....!!");
                }
            }
        }
    }

    // Shows a non-cancelable spinner and logs in again with the stored user and the new password.
    // Success with a logged-in user tracks the event and runs the runnable. A rejected password
    // shows the server message, or invalid_login when none is present, and reopens the login
    // dialog. A request failure shows a toast and a dialog whose button reopens it.
    private void relogin(String password, final Runnable runnableAfterLogin)
    {
        final ProgressDialog spinner;

        // The spinner is dismissed in both callbacks even when it was never shown because the
        // activity was finishing.
        spinner = getSpinner(R.string.aadvantage_logging_in);

        if (!isFinishing())
        {
            spinner.setCancelable(false);
            spinner.show();
        }

        LoginApi.Args args = new LoginApi.Args.Builder(AAUser.getCurrentUser()).setPassword(password).build();
        LoginApi.login(mSpicy, args, new LoginRequestListener()
        {
            @Override
            protected void onLoginSuccess(AAUser user)
            {
                spinner.dismiss();

                if (user.isLoggedIn())
                {
                    AAnalytics.trackAction(AApplication.getAppContext(), R.string.action_loginSuccessful);

                    if (runnableAfterLogin != null)
                    {
                        runnableAfterLogin.run();
                    }
                }
                else
                {
                    String errorMsg = user.getErrorMessage() != null ? user.getErrorMessage().getMessage() : getString(R.string.invalid_login);

                    Toast.makeText(AActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                    showLoginDialog(runnableAfterLogin);
                }
            }

            @Override
            protected void onAARequestFailure(AAError error)
            {
                spinner.dismiss();

                Toast.makeText(AActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();

                showDialog(error.getTitle(), error.getMessage(),
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                showLoginDialog(runnableAfterLogin);
                            }
                        });
            }
        });
    }

    // Asks for the password in a non-cancelable dialog. OK stores the typed text in GlobalData and
    // then runs the runnable. Cancel, or OK with a null runnable, stores nothing.
    public void showPseudoModalPasswordDialog(final Runnable runnable)
    {
        DebugLog.d(TAG, "Hit showPseudoModalPasswordDialog");
        if (!isFinishing())
        {
            AlertDialog.Builder d = new AlertDialog.Builder(this);
            d.setTitle(getBaseContext().getString(R.string.aadvantage_password));
            d.setMessage(getBaseContext().getString(R.string.msg_no_81));
            d.setCancelable(false);

            LayoutInflater factory;
            factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = factory.inflate(R.layout.edittext_single, (ViewGroup) findViewById(R.id.root), false);

            final EditText input = (EditText) ButterKnife.findById(view, R.id.input);

            d.setView(view);

            d.setNegativeButton(android.R.string.cancel, null);
            d.setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            if (runnable != null)
                            {
                                GlobalData.setPasswordFromDialogPrompt(input.getText().toString());
                                DebugLog.d(TAG, "calling runnable from showPseudoModalDialog when button hit.");
                                runnable.run();
                            }
                        }
                    });
            d.show();
        }
    }

    // Both buttons run the same runnable after setting bContinueToDisplay (true for Yes, false for
    // No), so the runnable decides by calling isContinueToDisplay. With a null runnable the
    // buttons only close the dialog and the flag is left alone.
    public void showPseudoModalDialogWithCancelOption(String title, String message, final Runnable runnable)
    {
        DebugLog.d(TAG, "Hit showPseudoModalDialog");
        if (!isFinishing())
        {
            AlertDialog.Builder d = new AlertDialog.Builder(this);
            d.setTitle(title);
            d.setMessage(message);
            d.setCancelable(false);

            d.setPositiveButton("Yes", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    if (runnable != null)
                    {
                        DebugLog.d(TAG, "calling runnable from showPseudoModalDialog when button hit.");
                        bContinueToDisplay = true;
                        runnable.run();
                    }
                }
            });
            d.setNegativeButton("No", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    if (runnable != null)
                    {
                        DebugLog.d(TAG, "calling runnable from showPseudoModalDialog when button hit.");
                        bContinueToDisplay = false;
                        runnable.run();
                    }
                }
            });
            d.show();
        }
    }

    // If both ids are 0 there is nothing to show, so the activity finishes at once. Otherwise OK
    // finishes it, and the dialog cannot be cancelled, so back cannot close it without finishing.
    protected void showDialogAndFinish(int titleId, int messageId)
    {
        if(!isFinishing())
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            boolean isShown = false;
            if(titleId != 0)
            {
                builder.setTitle(titleId);
                isShown = true;
            }

            if (messageId != 0)
            {
                builder.setMessage(messageId);
                isShown = true;
            }
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialogInterface, int which)
                {
                    AActivity.this.finish();
                }
            });
            builder.setCancelable(false);

            if(isShown)
            {
                builder.show();
            }
            else
            {
                finish();
            }
        }

    }

    // Same as the id version, with null or empty strings treated as absent; the message has one
    // character replaced before display.
    public void showDialogAndFinish(String title, String message)
    {
        if(!isFinishing())
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            boolean isShown = false;
            if(!Objects.isNullOrEmpty(title))
            {
                builder.setTitle(title);
                isShown = true;
            }

            if (!Objects.isNullOrEmpty(message))
            {
                builder.setMessage(message.replace('\u0095', '\u00b7'));
                isShown = true;
            }
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialogInterface, int which)
                {
                    AActivity.this.finish();
                }
            });
            builder.setCancelable(false);

            if(isShown)
            {
                builder.show();
            }
            else
            {
                finish();
            }
        }
    }

    // Maps each entry of a typed array resource to its resource id, using 0 for entries that are
    // not references; the TypedArray must be recycled after use, which is done before returning.
    protected int[] getResourceArray(int resourceArray)
    {
        TypedArray typedArray = getResources().obtainTypedArray(resourceArray);
        int[] array = new int[typedArray.length()];

        for (int i = 0; i < typedArray.length(); i++)
        {
            array[i] = typedArray.getResourceId(i, 0);
        }

        typedArray.recycle();

        return array;
    }

    // Animates only the incoming activity; 0 leaves the outgoing one unanimated.
    protected void doZoomInTransition()
    {
        doTransition(R.anim.zoom_enter, 0);
    }

    // Animates only the outgoing activity; used after finish in returnToRunningActivity.
    protected void doZoomOutTransition()
    {
        doTransition(0, R.anim.zoom_exit);
    }

    /**
     * Performs the transition animation for an activity.
     *
     * @param enterResourceId The resource to use for the new activity.
     * @param exitResourceId The resource to use for the old activity.
     */
    protected void doTransition(int enterResourceId, int exitResourceId)
    {
        try
        {
            // Looks up the public overridePendingTransition on the runtime class; it only has an
            // effect right after startActivity or finish.
            Method m = getClass().getMethod("overridePendingTransition", new Class[] { int.class, int.class });

            m.invoke(this, enterResourceId, exitResourceId);
        }
        catch (Exception e)
        {
            // Activity transition is only a visual thing with no consequences, so just eat exception
        }
    }

    // Callbacks for the yes/no dialogs; dismissing the dialog without a button calls neither.
    public static interface OnYesNoDialogListener
    {
        public void onYesClick();
        public void onNoClick();
    }

    // Uses the localized yes and no labels.
    private AlertDialog.Builder getYesNoDialog(String title, String message, final OnYesNoDialogListener yesNoListener)
    {
        return getYesNoDialog(title, message, getString(R.string.yes), getString(R.string.no), yesNoListener);
    }

    // One listener serves both buttons and dispatches on the button id; other ids are ignored, and
    // a null listener leaves the buttons only closing the dialog.
    private AlertDialog.Builder getYesNoDialog(String title, String message, String yesString, String noString, final OnYesNoDialogListener yesNoListener)
    {
        final DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                if (yesNoListener != null)
                {
                    switch (which)
                    {
                        case DialogInterface.BUTTON_POSITIVE:
                            yesNoListener.onYesClick();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            yesNoListener.onNoClick();
                            break;
                        default:
                    }
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(yesString, dialogListener);
        builder.setNegativeButton(noString, dialogListener);
        return builder;
    }

    /**
     * Used when displaying a nontraditional view to be displayed in a dialog.
     */
    private AlertDialog.Builder getYesNoDialog(String title, View view, String yesString, String noString, final OnYesNoDialogListener yesNoListener)
    {
        // Same dispatch as the message form; only the dialog body differs.
        final DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                if (yesNoListener != null)
                {
                    switch (which)
                    {
                        case DialogInterface.BUTTON_POSITIVE:
                            yesNoListener.onYesClick();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            yesNoListener.onNoClick();
                            break;
                        default:
                    }
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setView(view);
        builder.setPositiveButton(yesString, dialogListener);
        builder.setNegativeButton(noString, dialogListener);
        return builder;
    }

    // Agree maps to onYesClick and disagree to onNoClick.
    public void showAgreeDisagreeDialog(String title, String message, boolean isCancelable, final OnYesNoDialogListener yesNoListener)
    {
        showYesNoDialog(title, message, getString(R.string.agree), getString(R.string.disagree), isCancelable, yesNoListener);
    }

    // Each show variant does nothing while the activity is finishing.
    public void showYesNoDialog(String title, View view, String yesString, String noString, boolean isCancelable, final OnYesNoDialogListener yesNoListener)
    {
        if (!isFinishing())
        {
            getYesNoDialog(title, view, yesString, noString, yesNoListener)
                    .setCancelable(isCancelable)
                    .show();
        }
    }

    public void showYesNoDialog(String title, String message, String yesString, String noString, boolean isCancelable, final OnYesNoDialogListener yesNoListener)
    {
        if (!isFinishing())
        {
            getYesNoDialog(title, message, yesString, noString, yesNoListener)
                    .setCancelable(isCancelable)
                    .show();
        }
    }

    public void showYesNoDialog(String title, String message, boolean isCancelable, final OnYesNoDialogListener yesNoListener)
    {
        if (!isFinishing())
        {
            getYesNoDialog(title, message, yesNoListener)
                    .setCancelable(isCancelable)
                    .show();
        }
    }

    // Leaves the builder's default cancelable setting, so back can dismiss this dialog.
    public void showYesNoDialog(String title, String message, final OnYesNoDialogListener yesNoListener)
    {
        if (!isFinishing())
        {
            getYesNoDialog(title, message, yesNoListener).show();
        }
    }

    // Hook run after Play Services report success in onActivityResult; the default does nothing.
    protected void onGooglePlayServicesUpdateSuccess(){};

    // Lets the user edit the service endpoint, prefilled with the current one and showing the
    // original for reference. OK keeps certificate pinning on, the other button turns it off. Both
    // apply the change and then call finishedSettingMWSEndpoint, and the dialog cannot be
    // cancelled.
    protected void showQaSiloEditDialog()
    {
        final String mwsUrl = MwsConfig.getEndpoint();
        AlertDialog.Builder alert = new AlertDialog.Builder(AActivity.this);

        alert.setTitle("Set Mws Endpoint");

        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.qa_edit_mws_url_dialog, null);
        TextView message = ButterKnife.findById(view, R.id.message);
        message.setText(String.format("Edit Qa Silo below if needed.\nOriginal url:\n%s",MwsConfig.getOriginalEndpoint()));
        final EditText input = ButterKnife.findById(view, R.id.input);
        input.setText(mwsUrl);
        alert.setView(view);

        alert.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int whichButton)
            {
                afterSettingMWSEndpoint(mwsUrl, input.getText().toString().trim(), false);
                finishedSettingMWSEndpoint();
            }
        });

        alert.setNegativeButton(R.string.ok_without_pinning,
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        afterSettingMWSEndpoint(mwsUrl, input.getText().toString().trim(), true);
                        finishedSettingMWSEndpoint();
                    }
                });

        alert.setCancelable(false);

        DebugLog.d("48Test", "showing QASiloDialog");
        alert.show();
    }

    protected void afterSettingMWSEndpoint(String originalMwsUrl, String newMwsUrl, boolean disablePinning)
    {
        DebugLog.d("48Test", "afterSettingMWSEndpoint");
        // The pinning flag is applied on every call, even when the URL is unchanged.
        AApplication.setCertPinningEnabled(!disablePinning);

        // The edited URL is compared to the one captured when the dialog opened; only a change
        // clears the caches and restarts AppInitService.
        if (!newMwsUrl.equals(originalMwsUrl))
        {
            DebugLog.d(TAG, "afterSettingMWSEndpoint: new Url:" + newMwsUrl);
            MwsConfig.setEndpoint(newMwsUrl);
            NetworkCache cache = null;
            try
            {
                // Each clearing step logs its own IOException and carries on, so a failure in one
                // step does not stop the later ones.
                AAUtils.clearCaches(getApplicationContext());
            }
            catch (IOException e)
            {
                DebugLog.e(TAG, "error clearing caches", e);
            }
            //Clear memstore
            MemStore.clear();

            try
            {
                cache = NetworkCache.open(getApplicationContext());
            }
            catch (IOException e)
            {
                DebugLog.e(TAG, "error getting Network caches", e);
            }
            if (cache != null)
            {
                try
                {
                    cache.delete();
                }
                catch (IOException e)
                {
                    DebugLog.e(TAG, "error clearing network caches", e);
                }
            }

            DebugLog.e(TAG, "Stopping and restarting AppInitService because of new endpoint.");
            // AppInitService is stopped and started again so its work runs against the new
            // endpoint.
            AppInitService.stop(AApplication.getAppContext());
            AppInitService.start(AApplication.getAppContext());
        }
    }

    // Hook run after the endpoint dialog's button has been handled; the default does nothing.
    public void finishedSettingMWSEndpoint()
    {
        //Should be overriden if clients want something special to occur, like closing login dialog
    }

    protected void getAllMessages()
    {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // A stored true preference turns the whole fetch off; it defaults to false.
        if (!prefs.getBoolean("TIRED_OF_SEEING_POPUPS", false))
        {
            MessageApi.getMessages(mSpicy, null, new ResponseListener<MessageData>()
            {
                @Override
                public void onSuccess(MessageData data)
                {
                    if (data != null)
                    {
                        MobileMessage[] messages = data.getMessages();
                        // The keys are filtered against the preferences before updateMessagePrefs
                        // writes to them, so messages recorded in this pass can still be shown
                        // this time.
                        List<Integer> keysToShow = AAUtils.getFilteredKeys(prefs, messages);
                        for (MobileMessage msg : messages)
                        {
                            int key = msg.getMsgKey();
                            // Preferences are updated for every message returned, whether or not
                            // it is shown.
                            AAUtils.updateMessagePrefs(msg, (SharedPreferences) prefs);
                            if (keysToShow.contains(key))
                            {
                                displayMessage(msg, false);
                            }
                        }
                    }
                }

                @Override
                public void onError(AAError.ErrorType errorType, String leftTitle, String leftMessage, String middleTitle, String middleMesage, String rightTitle)
                {
                    // Decommission errors use the five-part dialog; every other error uses the
                    // title-and-message form.
                    if (errorType.equals(AAError.ErrorType.DECOMMISSIONED))
                    {
                        showDialog(leftTitle, leftMessage, middleTitle, middleMesage, rightTitle);
                    }
                    else
                    {
                        showDialog(leftTitle, leftMessage);
                    }
                }
            });
        }
    }
    
    // URL, PROMO and TEXT messages show a non-cancelable yes/no prompt; HTML opens the message
    // text as a URI at once; other types are only logged. If finishIfFalseClick is true, No
    // finishes the activity.
    protected void displayMessage(final MobileMessage message, final boolean finishIfFalseClick)
    {
        final MessageType type = message.getMsgType();
        
        if(type.equals(MessageType.URL) || type.equals(MessageType.PROMO) || type.equals(MessageType.TEXT))
        {
            String mMsg = message.getMsgDialog();

            DialogInterface.OnClickListener yesClickListener = new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    
                    // For TEXT, Yes just closes the prompt; for the other prompt types it tracks
                    // the action and opens the message text as a URI.
                    if(!type.equals(MessageType.TEXT))
                    {
                        AAnalytics.trackAction(AActivity.this, R.string.action_viewAAMobilePromo, null);
                        Uri.Builder builder = Uri.parse(message.getMessage()).buildUpon();

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(builder.build().toString()));
                        startActivity(intent);
                    }
                }
            };

            DialogInterface.OnClickListener noClickListener = new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    DebugLog.d(TAG, "Client chose not to view promotion");
                    if (finishIfFalseClick)
                    {
                        finish();
                    }
                }
            };

            AlertDialog.Builder dlg = new AlertDialog.Builder(this);
            dlg.setMessage(mMsg);
            dlg.setPositiveButton(getString(R.string.yes), yesClickListener);
            dlg.setNegativeButton(getString(R.string.no), noClickListener);
            dlg.setCancelable(false);
            dlg.show();
            
            
        }
        else if(type.equals(MessageType.HTML))
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(message.getMessage()));
            startActivity(intent);
        }
        else
        {
            DebugLog.w(TAG,"Unknown message type: " + type);
        }
    }

    // Wraps display-dependent operations so the scale lookup has one place to change.
    private interface UIScale
    {
		Drawable createDrawable(Context context, Bitmap bitmap);

		float getUiScale(Context context);

    }

    // Reads DisplayMetrics.density from the default display, for example 1.5 on a high-density
    // screen; the warning is suppressed because getDefaultDisplay is deprecated.
    private static class UIScaleApi4 implements UIScale
    {
		@Override
		public Drawable createDrawable(Context context, Bitmap bitmap)
		{
			return new BitmapDrawable(context.getResources(), bitmap);
		}

		@SuppressWarnings("deprecation")
		@Override
		public float getUiScale(Context context)
		{
			DisplayMetrics metrics = new DisplayMetrics();
			((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);

			return metrics.density;
		}

    }

    // Recolors the status bar and toolbar to the alert fragment's colors when it is created and
    // restores the primary colors when it is destroyed; alerts are placed in the content_frame
    // layout.
    public class DefaultGlobalAlertOptions implements GlobalAlertFragment.GlobalAlertFragmentOptions
    {
        @Override
        public void onGlobalAlertFragmentCreated(GlobalAlertFragment fragment)
        {
            ViewUtils.setStatusBarColor(AActivity.this, fragment.getStatusBarColor());
            getToolbar().setBackgroundColor(fragment.getBackgroundColor());
        }

        @Override
        public void onGlobalAlertFragmentDestroyed(GlobalAlertFragment fragment)
        {
            ViewUtils.setStatusBarColorId(AActivity.this, R.color.primary_dark);
            getToolbar().setBackgroundResource(R.color.primary);
        }

        @NonNull
        @Override
        public ViewGroup getParentLayout()
        {
            return (ViewGroup) findViewById(R.id.content_frame);
        }

        /**
         * Visibility changes need no handling here.
         */
        @Override
        public void onVisibilityChanged(OverlayFragment fragment, boolean isVisible) {

        }
    }
}
