/*
 * Runs the app's more menu: it inflates a fixed layout, gives each row a click handler, and shows,
 * hides and checks rows to match the current user, the stored reservations and the host activity.
 * The host must implement OnMenuOptionSelectedListener, which is taken in onAttach. Every row
 * click checks the row, asks the host to close the menu, then launches a screen through the
 * startActivity override. That override tags the intent and, for BaseActivity targets, attaches
 * mobile links and app strings. refreshUI runs once the activity is created and again on each
 * resume, using the static sActivities table to map the host's class to the row to check. The
 * scroll offset lives in a static field, so it carries across fragment instances.
 */
package com.aa.android.view.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.AApplication;
import com.aa.android.AppConfig;
import com.aa.android.BuildTypes;
import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.eventbus.Events;
import com.aa.android.model.GlobalData;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.ReservationList;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.user.AAUser;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.network.api.LogoutApi;
import com.aa.android.reservation.ReservationListManager;
import com.aa.android.reservation.ReservationManager;
import com.aa.android.util.AAUtils;
import com.aa.android.util.AAnalytics;
import com.aa.android.util.DebugLog;
import com.aa.android.view.AAdvantageAccountLoginActivity;
import com.aa.android.view.AAdvantageAccountMenuActivity;
import com.aa.android.view.AAdvantageEnrollActivity;
import com.aa.android.view.AboutActivity;
import com.aa.android.view.AdmiralsClubListActivity;
import com.aa.android.view.BaseActivity;
import com.aa.android.view.BoardingPassListActivity;
import com.aa.android.view.ContactAAActivity;
import com.aa.android.view.FlightSchedulePickerActivity;
import com.aa.android.view.HomeActivity;
import com.aa.android.view.MobileLinkActivity;
import com.aa.android.view.ParkingReminderActivity;
import com.aa.android.view.ReservationSearchActivity;
import com.aa.android.view.TerminalMapListActivity;
import com.aa.android.view.logging.LoggerInfoActivity;
import com.aa.android.view.push.PushDebugActivity;

import java.util.HashMap;
import java.util.Map;

public class MoreMenuFragment extends AAFragment {
    private static final String TAG = MoreMenuFragment.class.getSimpleName();
    /**
     * Response code for retrieving a photo.
     */
    private final static int REQUEST_PHOTO_ACTIVITY = 1;

    /**
     * The mapping of Activity classes to their resolvers.
     */
    private static final Map<Class<?>, ActivityResolver> sActivities = new HashMap<>();

    /**
     * Populate our resolvers.
     */
    static {
        // Keys are exact activity classes, so refreshUI only finds a resolver when the host's
        // runtime class is one of these; a subclass of a listed activity gets no checked row.
        // HomeActivity and MobileLinkActivity use resolvers that inspect state, and every other
        // entry maps to one fixed row id.
        sActivities.put(HomeActivity.class, new HomeResolver());
        sActivities.put(AAdvantageAccountMenuActivity.class, new BaseResolver(R.id.my_account));
        sActivities.put(FlightSchedulePickerActivity.class, new BaseResolver(R.id.flight_status));
        sActivities.put(ReservationSearchActivity.class, new BaseResolver(R.id.find_reservation));
        sActivities.put(BoardingPassListActivity.class, new BaseResolver(R.id.boarding_pass));
        sActivities.put(TerminalMapListActivity.class, new BaseResolver(R.id.terminal_maps));
        sActivities.put(AdmiralsClubListActivity.class, new BaseResolver(R.id.admirals_club_locations));
        sActivities.put(MobileLinkActivity.class, new MobileLinkResolver());
        sActivities.put(ParkingReminderActivity.class, new BaseResolver(R.id.parking_reminder));
        sActivities.put(ContactAAActivity.class, new BaseResolver(R.id.contact_aa));
        sActivities.put(AboutActivity.class, new BaseResolver(R.id.about_app));
        sActivities.put(PushDebugActivity.class, new BaseResolver(R.id.push_debug));
        sActivities.put(LoggerInfoActivity.class, new BaseResolver(R.id.loggingMenuButton));
    }

    /**
     * Extra key set to true on intents built by startMobileLinkActivity; the feedback row builds
     * its own intent and does not set it.
     */
    private static final String DISPLAY_AADVANTAGE_HEADER_ID = "com.aa.android.displayaadvantageheader";

    /**
     * The bound fields are filled by ButterKnife.bind in onCreateView and reset to null by
     * ButterKnife.unbind in onDestroyView, so they are only usable while the view exists.
     * refreshUI checks myAccountButton for null to detect the unbound state.
     */
    @Bind(R.id.go_home)
    View goHomeButton;

    @Bind(R.id.my_account)
    View myAccountButton;

    @Bind(R.id.join_aadvantage)
    View joinAdvantageButton;

    @Bind(R.id.log_in)
    View logInButton;

    @Bind(R.id.log_out)
    View logOutButton;

    @Bind(R.id.twitter_feedback)
    View provideFeedbackButton;

    @Bind(R.id.promotion)
    View promotionButton;

    @Bind(R.id.drawer_my_flights)
    View myFlightsParent;

    /**
     * Badge for the reservation count, written by updateMyFlightCount, which hides it when the
     * list is null or the count is zero.
     */
    @Bind(R.id.number_of_flights)
    TextView numberOfFlightsButton;

    @Bind(R.id.drawer_scrollview)
    NestedScrollView mScrollView;

    @Bind(R.id.terminal_maps)
    View terminalMapsButton;

    @Bind(R.id.loggingMenuButton)
    View mLoggingMenuButton;

    @Bind(R.id.push_debug)
    View pushDebug;

    /**
     * The host activity, cast in onAttach; click handlers use it to close the menu, read the
     * host's launching intent, finish the host and set the transition.
     */
    private OnMenuOptionSelectedListener listener;

    // Static memory to remember the scroll position of the menu
    private static int scrollViewPosition = -1;

    /**
     * The {@link View} that is checked if the current {@link Activity} matches the expected
     * pair.
     */
    private Checkable currentSelectedView;

    /**
     * A simple contract that resolve table for mapping different Activities to {@link View}
     * references. Implementations do not need to be concerned with whether or not the menu is
     * valid. They should either return a valid reference or zero.
     */
    private interface ActivityResolver {
        /**
         * Returns a reference to the resource id for the view corresponding to the specified
         * {@link Activity} or {@code zero} if none should be checked.
         */
        @IdRes int getViewId(Activity activity);
    }

    /**
     * A simple {@link ActivityResolver} that uses a specific resource id for all instances of
     * the corresponding {@link Activity}.
     */
    private static final class BaseResolver implements ActivityResolver {
        @IdRes
        private final int id;

        private BaseResolver(@IdRes int id) {
            this.id = id;
        }

        @Override
        @IdRes
        public int getViewId(Activity activity) {
            return id;
        }
    }

    /**
     * An {@link ActivityResolver} for {@link HomeActivity}, which examines a
     * variable state to determine which menu item should be highlighted.
     */
    private static final class HomeResolver implements ActivityResolver {
        @Override
        @IdRes
        public int getViewId(Activity activity) {
            // The same HomeActivity maps to different rows depending on login state at the moment
            // refreshUI runs: my_flights when logged in, go_home otherwise.
            return AAUser.getCurrentUser().isLoggedIn() ? R.id.my_flights : R.id.go_home;
        }
    }

    /**
     * Picks the row from the link that a MobileLinkActivity is showing. TWITTER_FEEDBACK and
     * AADVANTAGE_PROGRAM each have a row; any other link, a null link or a host that is not a
     * MobileLinkActivity yields 0, the contract's value for no row.
     */
    private static final class MobileLinkResolver implements ActivityResolver {
        @Override
        public int getViewId(Activity activity) {
            if (activity instanceof MobileLinkActivity) {
                MobileLink link = ((MobileLinkActivity) activity).getMobileLink();
                if (link != null) {
                    switch (link) {
                        case TWITTER_FEEDBACK:
                            return R.id.twitter_feedback;
                        case AADVANTAGE_PROGRAM:
                            return R.id.advantage_program;

                    }
                }
            }
            return 0;
        }
    }

    /**
     * Base for every row's click handler. finishOnClick decides whether the host may be finished
     * after a launch. The advantage_program, aa_dot_com_link and book_flights rows pass false and
     * keep the host open.
     */
    private abstract class OnMenuClickListener implements View.OnClickListener {

        private final boolean finishOnClick;

        private OnMenuClickListener() {
            this(true);
        }

        private OnMenuClickListener(boolean finishOnClick) {
            this.finishOnClick = finishOnClick;
        }

        @Override
        public final void onClick(View v) {
            // Moves the checked state to the clicked row. Example: with Flight Status checked,
            // tapping Contact unchecks Flight Status, clears the field, then checks Contact.
            // Tapping the row that is already checked skips both steps and leaves it checked. A
            // row that is not Checkable only clears the old selection.
            if (!v.equals(currentSelectedView)) {
                if (currentSelectedView != null) {
                    currentSelectedView.setChecked(false);
                    currentSelectedView = null;
                }
            }
            if (currentSelectedView == null && v instanceof Checkable) {
                currentSelectedView = (Checkable) v;
                currentSelectedView.setChecked(true);
            }

            // The host closes the menu before the row action runs; the boolean it returns is not
            // used here.
            listener.closeMoreMenu();

            onMenuClick(v);
        }

        protected abstract void onMenuClick(View v);

        /**
         * Builds a host-aware intent for the link; when MobileLinkActivity.getIntent returns null,
         * nothing is launched.
         */
        protected void startMobileLinkActivity(MobileLink mobileLink) {
            // Get the intent
            Intent intent = MobileLinkActivity.getIntent(getActivity(),
                    MoreMenuFragment.this.getFragmentListener(),
                    mobileLink);

            if (intent != null) {
                intent.putExtra(DISPLAY_AADVANTAGE_HEADER_ID, true);
                // start the activity
                startActivity(intent);
            }
        }

        protected void startActivity(Intent intent) {
            startActivity(intent, false);
        }

        /**
         * Launches through the fragment's startActivity override so the extras get added, then
         * settles what happens to the host. isHome is true only when the target is home and the
         * host already is HomeActivity; in that case the host is neither finished nor faded.
         * Otherwise the host is finished only when this handler allows it and
         * AAUtils.cameFromMoreMenu accepts the host's own intent. Example: tapping About from a
         * menu-opened ContactAAActivity launches About, finishes Contact and fades.
         */
        protected void startActivity(Intent intent, boolean isHomeActivity) {
            MoreMenuFragment.this.startActivity(intent);

            final Intent source = listener.getIntent();
            boolean isHome = isHomeActivity && listener instanceof HomeActivity;
            if (finishOnClick && AAUtils.cameFromMoreMenu(source) && !isHome) {
                listener.finish();
            }

            if (!isHome) {
                listener.overridePendingTransition(R.anim.fade_in_transition, R.anim.fade_out_transition);
            }
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        try {
            // Fails at attach time if the host lacks the listener, since every click handler calls
            // into it without a check.
            listener = (OnMenuOptionSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity
                    + " must implement OnMenuOptionSelectedListener");
        }

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View moreView = inflater.inflate(R.layout.more_menu, container, false);
        ButterKnife.bind(this, moreView);

        /*
            If a scroll position was recorded in onPause,
            bring the Scroll View back to it.
            scrollViewPosition is -1 until the first onPause.
         */
        if (MoreMenuFragment.scrollViewPosition != -1 && mScrollView != null) {
            // The scroll is posted so it runs after the scroll view is laid out. The checks repeat
            // inside because the view may have been unbound before the runnable runs.
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    if (MoreMenuFragment.scrollViewPosition != -1 && mScrollView != null) {
                        mScrollView.scrollTo(0, MoreMenuFragment.scrollViewPosition);
                    }
                }
            });
        }
        return moreView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        goHomeButton.setOnClickListener(new OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                // Passes isHomeActivity so a host that already is HomeActivity is neither finished
                // nor faded.
                startActivity(new Intent(getActivity(), HomeActivity.class), true);
            }
        });

        myAccountButton.setOnClickListener(new OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                startActivity(new Intent(getActivity(), AAdvantageAccountMenuActivity.class));
            }
        });

        joinAdvantageButton.setOnClickListener(new OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                startActivity(new Intent(getActivity(), AAdvantageEnrollActivity.class));
            }
        });

        logInButton.setOnClickListener(new OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                startActivity(new Intent(getActivity(), AAdvantageAccountLoginActivity.class));
            }
        });

        logOutButton.setOnClickListener(new OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                // Logout order: the reservation manager is told first, then the logout call goes
                // out with a null second argument and the action is tracked. Last, the login
                // screen starts with FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TOP set.
                ReservationManager.getInstance().notifyUserLogout();
                LogoutApi.logout(getSpicy(), null);
                AAnalytics.trackAction(AApplication.getAppContext(), R.string.action_logoutSuccess);
                Intent intent = new Intent(getActivity(), AAdvantageAccountLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // The beta row is looked up by id rather than bound. It opens a two-item chooser whose
        // title is a separately inflated layout.
        View view_beta_feedback = view.findViewById(R.id.view_beta_feedback);
        view_beta_feedback.setOnClickListener(new OnMenuClickListener() {
            @Override
            protected void onMenuClick(View v) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View customTitle = inflater.inflate(R.layout.custom_beta_dialog_title, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(MoreMenuFragment.this.getActivity());
                builder
                        .setCustomTitle(customTitle)
                        .setItems(R.array.beta_menu_options, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int option) {
                                FragmentActivity activity = MoreMenuFragment.this.getActivity();
                                // The dialog can outlive the fragment's attachment, so a null
                                // activity ends the click with no action.
                                if (activity == null) {
                                    return;
                                }

                                switch (option) {
                                    // Indexes follow the order of R.array.beta_menu_options.
                                    // Option 0 opens the gallery picker, and the chosen image is
                                    // emailed from onActivityResult under REQUEST_PHOTO_ACTIVITY.
                                    // Option 1 sends the same subject with an empty body and no
                                    // attachment.
                                    case 0: {
                                        Intent photoIntent = new Intent(Intent.ACTION_PICK, android
                                                .provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                        MoreMenuFragment.this.startActivityForResult(photoIntent, REQUEST_PHOTO_ACTIVITY);
                                    }
                                    break;

                                    case 1:
                                        AAUtils.sendEmail(
                                                activity,
                                                MoreMenuFragment.this.getString(R.string.beta_email_to),
                                                MoreMenuFragment.this.generateBetaEmailTitle(), ""
                                        );
                                        break;

                                }
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        provideFeedbackButton.setOnClickListener(new OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                // The feedback URL comes from the mobile links; without one, the click only
                // records the analytics action. Example: a PLATINUM member whose host has flight
                // data gets aadvantageNumber, tier=PLAT and recordLocator=<pnr> appended as query
                // parameters.
                MobileLinkHolder mobileLink = getMobileLinkHolder(MobileLink.TWITTER_FEEDBACK);
                String uri = mobileLink == null ? null : mobileLink.getStringValue();

                AAnalytics.trackAction(getActivity().getApplicationContext(), R.string.action_twitterFeedback, null);

                if (uri != null) {
                    Uri.Builder builder = Uri.parse(uri).buildUpon();
                    builder.appendQueryParameter("aadvantageNumber", getCurrentUser().getAANumber());

                    String appendTier;

                    AAdvantageData aaData = AAUser.getCurrentUser().getAAData();
                    // NONE and any unlisted status both map to REGU; only the unlisted case logs a
                    // warning.
                    switch (aaData.getStatus()) {
                        case GOLD:
                            appendTier = "GOLD";
                            break;
                        case PLATINUM:
                            appendTier = "PLAT";
                            break;
                        case EXECUTIVE_PLATINUM:
                            appendTier = "EXEC";
                            break;
                        case NONE:
                            appendTier = "REGU";
                            break;
                        default:
                            appendTier = "REGU";
                            DebugLog.w(TAG, "No Valid EliteStatus detected. Setting as Regular");
                            break;
                    }

                    builder.appendQueryParameter("tier", appendTier);

                    // The host's flight data is optional, and its PNR is added as recordLocator
                    // only when present.
                    boolean flightDataObtained = listener.getFlightData() != null;
                    if (flightDataObtained) {
                        builder.appendQueryParameter("recordLocator", listener.getFlightData().getPnr());
                    }

                    Intent intent = MobileLinkActivity.getIntent(getActivity(),
                            MoreMenuFragment.this.getFragmentListener(),
                            MobileLink.TWITTER_FEEDBACK);

                    if (intent != null) {
                        // The built URL travels as the com.aa.android.uri extra on the
                        // MobileLinkActivity intent.
                        intent.putExtra("com.aa.android.uri", builder.build().toString());
                        startActivity(intent);
                    }
                }
            }
        });

        terminalMapsButton.setOnClickListener(new OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                // Terminal maps are gated on fine location permission; the launch happens inside
                // checkForLocationPermission or later through onRequestPermissionsResult.
                checkForLocationPermission();
            }
        });

        view.findViewById(R.id.my_flights).setOnClickListener(new OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                // Same target as Go Home; both open HomeActivity with isHomeActivity set.
                startActivity(new Intent(getActivity(), HomeActivity.class), true);
            }
        });
        view.findViewById(R.id.find_reservation).setOnClickListener(new OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                startActivity(new Intent(getActivity(), ReservationSearchActivity.class));
            }
        });
        view.findViewById(R.id.flight_status).setOnClickListener(new OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                startActivity(new Intent(getActivity(), FlightSchedulePickerActivity.class));
            }
        });
        View track_your_bags = view.findViewById(R.id.track_your_bags);
        // The row carries a tag under the R.id.espresso key, taken from a string resource.
        final String trackYourBagsTag = view.getContext().getString(R.string.track_your_bags_more_menu);
        track_your_bags.setTag(R.id.espresso, trackYourBagsTag);
        track_your_bags.setOnClickListener(new OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                MobileLinkHolder mobileLink = getMobileLinkHolder(MobileLink.TRACK_YOUR_BAGS);
                if (mobileLink != null) {
                    String mobileLinkStringValue = mobileLink.getStringValue();
                    if (mobileLinkStringValue != null) {
                        // We add a "napp" param so the AA Web App knows the user is coming from Native App.
                        Uri.Builder builder = Uri.parse(mobileLinkStringValue).buildUpon();
                        builder.appendQueryParameter("napp", "trackbagsmore");
                        // This implicit ACTION_VIEW intent has no component, so the startActivity
                        // override adds only the came-from-menu flag.
                        startActivity(new Intent(Intent.ACTION_VIEW, builder.build()));
                    }
                }
            }
        });
        view.findViewById(R.id.parking_reminder).setOnClickListener(new OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                final Intent intent = new Intent(getActivity(), ParkingReminderActivity.class);
                intent.putExtra("com.aa.android.pnr", "");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.admirals_club_locations).setOnClickListener(new OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                startActivity(new Intent(getActivity(), AdmiralsClubListActivity.class));
            }
        });
        view.findViewById(R.id.boarding_pass).setOnClickListener(new OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                startActivity(new Intent(getActivity(), BoardingPassListActivity.class));
            }
        });
        view.findViewById(R.id.contact_aa).setOnClickListener(new OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                startActivity(new Intent(getActivity(), ContactAAActivity.class));
            }
        });
        // Built with false so the host stays open after the link opens; the screen view is tracked
        // before the launch.
        view.findViewById(R.id.advantage_program).setOnClickListener(new OnMenuClickListener(false) {
            @Override
            public void onMenuClick(View v) {
                AAnalytics.trackState(getActivity(), R.string.screen_viewAdvatageProgram);
                startMobileLinkActivity(MobileLink.AADVANTAGE_PROGRAM);
            }
        });

        view.findViewById(R.id.about_app).setOnClickListener(new OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                startActivity(new Intent(getActivity(), AboutActivity.class));
            }
        });

        // aa_dot_com_link and book_flights open their mobile link in an external viewer and, with
        // finishOnClick false, never finish the host. A missing link or a null value does nothing
        // beyond the row check and the menu close.
        view.findViewById(R.id.aa_dot_com_link).setOnClickListener(new OnMenuClickListener(false) {
            @Override
            public void onMenuClick(View v) {
                MobileLinkHolder mobileLink = getMobileLinkHolder(MobileLink.AA_DOT_COM);
                if (mobileLink != null) {
                    String mobileLinkStringValue = mobileLink.getStringValue();
                    if (mobileLinkStringValue != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mobileLinkStringValue));
                        startActivity(intent);
                    }
                }
            }
        });

        view.findViewById(R.id.book_flights).setOnClickListener(new OnMenuClickListener(false) {
            @Override
            public void onMenuClick(View v) {
                MobileLinkHolder mobileLink = getMobileLinkHolder(MobileLink.BOOK_FLIGHT);
                if (mobileLink != null) {
                    String mobileLinkStringValue = mobileLink.getStringValue();
                    if (mobileLinkStringValue != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mobileLinkStringValue));
                        startActivity(intent);
                    }
                }
            }
        });

        // Builds other than BETA drop the beta feedback row from the layout container.
        if (!AppConfig.BUILD_TYPE.equals(BuildTypes.BETA)) {
            LinearLayout layout = ButterKnife.findById(view, R.id.layout);
            View beta = layout.findViewById(R.id.beta_feedback);
            layout.removeView(beta);
        }

        // omit the qa testing group
        LinearLayout layout = ButterKnife.findById(view, R.id.layout);
        // The QA testing row is removed in every build type.
        View beta = layout.findViewById(R.id.qa_testing);
        layout.removeView(beta);
    }

      /**
     * Delegates the notion of whether or not the app is Allowed or denied access to the end user.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // 101 is the code checkForLocationPermission passes to requestPermissions and to the
        // rationale dialog; other codes are ignored.
        switch (requestCode) {
            case 101: {
                boolean isGranted = AAUtils.areAllPermissionsGranted(getActivity(), permissions,
                        grantResults, true);

                if (isGranted) {
                    continueAfterLocationPermissionGranted();
                } else {
                    // permission denied, boo!

                    DebugLog.d(TAG, "Access Fine Location Permission denied");
                    continueAfterLocationPermissionDenied();
                }
                return;
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls all bound fields, so any later refreshUI call stops at the
        // myAccountButton check.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        // refreshUI calls getActivity and reads bound views, so it first runs here, once both
        // exist. It runs again on every resume to pick up login or reservation changes.
        super.onActivityCreated(savedInstanceState);
        refreshUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUI();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mScrollView) {
            // Saved into the static field so the next instance's onCreateView can restore it.
            scrollViewPosition = mScrollView.getScrollY();
        }
    }

    /**
     * Every launch from this fragment passes through here, including the handlers' calls through
     * MoreMenuFragment.this. The came_from_more_menu extra is always added. For an explicit intent
     * whose target class loads and extends BaseActivity, the mobile links and app strings are
     * attached too. Implicit intents and classes that fail to load get only the flag.
     */
    @Override
    public void startActivity(Intent i) {
        // TODO: This is too hard to understand, entirely too implicit.
        i.putExtra("com.aa.android.came_from_more_menu", true);

        ComponentName component = i.getComponent();
        if (component != null) {
            try {
                Class<?> act = Class.forName(component.getClassName());
                if (act != null && BaseActivity.class.isAssignableFrom(act)) {
                    i.putExtra("com.aa.android.AASpicyActivity.MOBILE_LINKS", getMobileLinks());
                    i.putExtra("com.aa.android.AASpicyActivity.APP_STRINGS", getAppStrings());
                }
            } catch (ClassNotFoundException e) {
                // Ignore
            }

        }
        super.startActivity(i);
    }

    /**
     * Handle result from photo picker by sending a beta error report.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // switch statement just in case this automagic class does
        // other calls.
        switch (requestCode) {
            case REQUEST_PHOTO_ACTIVITY:

                // Only a successful pick with data is handled. The picked content URI is resolved
                // to a file path through the MediaStore DATA column, read from the first cursor
                // row, and passed to sendEmail with an empty body.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Get the Image from data
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    // Get the cursor
                    Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    // Move to first row
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String imgDecodableString = cursor.getString(columnIndex);
                    cursor.close();

                    AAUtils.sendEmail(getActivity(),
                            getString(R.string.beta_email_to),
                            generateBetaEmailTitle(),
                            new String(),
                            imgDecodableString);
                }

                break;
        }
    }

    private String generateBetaEmailTitle() {
        // logged-in users are identified by AAdvantage number, guests by a generated id
        AAUser user = AAUser.getCurrentUser();
        if (user.isLoggedIn()) {
            return getString(R.string.beta_email_subject_secure_user) + " " + user.getAANumber();
        } else {
            // Example: each guest email gets the guest subject, a space and a freshly generated
            // condensed id, so two guest reports never share a subject line.
            return getString(R.string.beta_email_subject_guest_user) + " " + AAUtils.generateCondensedUuid();
        }
    }

    /**
     * Public method to allow the main activities to force this fragment to refresh.
     */
    public void refreshUI() {
        // The options menu is invalidated before the bound-field check, so this step also runs
        // after the view is unbound.
        getActivity().invalidateOptionsMenu();

        if (myAccountButton == null) {
            return;
        }

        AAUser mUser = getCurrentUser();
        ReservationList theList = ReservationListManager.getInstance().getReservationList();
        // My Flights shows when the user is logged in or any reservation is stored. Example: a
        // guest with 2 reservations sees it with badge 2; a logged-in user with 0 sees it with the
        // badge hidden.
        if (!mUser.isLoggedIn() && theList.getCount() <= 0) {
            myFlightsParent.setVisibility(View.GONE);
        } else {
            myFlightsParent.setVisibility(View.VISIBLE);
            updateMyFlightCount(theList);
        }

        // Logged-in users see My Account and Log Out; guests see Join, Log In and Go Home instead.
        if (mUser.isLoggedIn()) {
            myAccountButton.setVisibility(View.VISIBLE);
            joinAdvantageButton.setVisibility(View.GONE);
            logInButton.setVisibility(View.GONE);
            logOutButton.setVisibility(View.VISIBLE);
            goHomeButton.setVisibility(View.GONE);
        } else {
            myAccountButton.setVisibility(View.GONE);
            joinAdvantageButton.setVisibility(View.VISIBLE);
            logInButton.setVisibility(View.VISIBLE);
            logOutButton.setVisibility(View.GONE);
            goHomeButton.setVisibility(View.VISIBLE);
        }

        if (AAUser.getCurrentUser().isTwitterEligible()) {
            provideFeedbackButton.setVisibility(View.VISIBLE);
        } else {
            provideFeedbackButton.setVisibility(View.GONE);
        }

        // A promo shows only when it is active and its message URL names a mobile link that
        // resolves. Each refreshUI that finds it resolved also opens it in a viewer.
        if (GlobalData.isPromoActive()) {
            String retrievedUrl;
            String promoUrl = GlobalData.getMessageUrl();
            // If the messageUrl isn't null or empty, retrieve the actual url from mobilelinks
            if (!Objects.isNullOrEmpty(promoUrl)) {
                retrievedUrl = getMobileLink(promoUrl);
            } else {
                retrievedUrl = null;
            }

            if (retrievedUrl == null) {
                promotionButton.setVisibility(View.GONE);
            } else {
                promotionButton.setVisibility(View.VISIBLE);
                //Automatically open the promotion
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(retrievedUrl)));
            }
        } else {
            promotionButton.setVisibility(View.GONE);
        }

        // The checked row is reset and recomputed from the host's class, so the check follows the
        // current screen rather than the last click.
        if (currentSelectedView != null) {
            currentSelectedView.setChecked(false);
            currentSelectedView = null;
        }
        
        Activity activity = getActivity();
        Class<?> key = activity.getClass();
        // Lookup is by exact runtime class; a host missing from sActivities ends with nothing
        // checked.
        ActivityResolver resolver = sActivities.get(key);

        if (resolver != null) {
            @IdRes int id = resolver.getViewId(activity);
            View root = getView();
            if (root != null) {
                View view = root.findViewById(id);
                // Only a Checkable view under the fragment's own root is checked and remembered,
                // so the next click can uncheck it.
                if (view instanceof Checkable) {
                    currentSelectedView = (Checkable) view;
                    currentSelectedView.setChecked(true);
                }
            }
        }
    }

    /**
     * A null list hides the badge; otherwise the badge shows the count and is hidden at zero.
     */
    private void updateMyFlightCount(ReservationList theList) {
        if (theList == null) {
            numberOfFlightsButton.setVisibility(View.GONE);
        } else {
            int count = theList.getCount();
            numberOfFlightsButton.setText(String.valueOf(count));
            numberOfFlightsButton.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reservation refresh events only update the badge; myFlightsParent visibility waits for the
     * next refreshUI.
     */
    public void onEventMainThread(Events.ReservationListRefreshEvent event) {
        updateMyFlightCount(event.getReservationList());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void checkForLocationPermission() {
        // Below API 23 there are no runtime permissions, so the screen opens directly. From 23 on,
        // a granted permission opens it at once. Otherwise a rationale dialog carrying the
        // permission and code 101 is shown when the system asks for one, or else the system
        // request is made directly with code 101, matched in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                continueAfterLocationPermissionGranted();
            } else {
                if (shouldShowRequestPermissionRationale(
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    PermissionRationaleDialogFragment newInstance = PermissionRationaleDialogFragment
                            .newInstance(R.string.permission_location_terminal_maps_title,
                                    R.string.permission_location_terminal_maps_explanation,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    101);

                    newInstance.show(getChildFragmentManager(), "permissionDialogRationale");
                } else {
                    requestPermissions(
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            101);
                }
            }
        } else { // < M
            continueAfterLocationPermissionGranted();
        }
    }

    private void continueAfterLocationPermissionGranted() {
        // Single launch point for terminal maps, reached from the immediate check or from a
        // granted request.
        startActivity(new Intent(getActivity(), TerminalMapListActivity.class));
    }

    private void continueAfterLocationPermissionDenied() {

        // TODO handle permission denial.  show dialog? snackbar? toast?
        // should this even be a possibility or should the view be disabled up front if we don't have
        // permission?
    }

    /**
     * This observer gets fired by the Activities containing this fragment and allows MoreMenuFragment
     * to do operations with the other activities. Add any more methods here to query anything from
     * the activity that contains this fragment
     */
    public interface OnMenuOptionSelectedListener {
        /**
         * finish, getIntent and overridePendingTransition match Activity's own signatures, so a
         * host activity satisfies them with its inherited methods; closeMoreMenu and getFlightData
         * it must supply itself.
         */
        boolean closeMoreMenu();

        void finish();

        Intent getIntent();

        void overridePendingTransition(int enter, int exit);

        /**
         * The feedback handler checks this for null before reading the PNR.
         */
        FlightData getFlightData();
    }
}
