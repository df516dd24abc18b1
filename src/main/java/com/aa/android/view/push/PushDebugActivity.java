/*
 * Debug screen for push notifications. onCreate inflates the layout, binds the views through
 * ButterKnife and builds a three-tab pager of registration, received-message and settings
 * fragments. While resumed, the activity listens on the default EventBus and shows a long toast
 * for each PushDebugEvent that carries a message. Its options menu starts PushRegistrationService
 * syncs or deletes every stored PushRegistration on a background handler. The AAFragmentListener
 * callbacks it must provide return null or do nothing.
 */
package com.aa.android.view.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.eventbus.Events;
import com.aa.android.model.AAError;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.appconfig.AppStrings;
import com.aa.android.model.appconfig.MobileLinks;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.database.model.PushRegistration;
import com.aa.android.services.push.PushRegistrationService;
import com.aa.android.util.AAExecutors;
import com.aa.android.view.fragments.AAFragment;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Vector;

public class PushDebugActivity extends AppCompatActivity implements
        AAFragment.AAFragmentListener {
    private static final String TAG = PushDebugActivity.class.getSimpleName();

    /**
     * Builds a plain intent with no extras for opening this screen.
     */
    public static Intent getStartIntent(final Context context) {
        return new Intent(context, PushDebugActivity.class);
    }

    /**
     * PushDebugActivity$$ViewBinder fills these when ButterKnife.bind runs; they stay null until
     * then.
     */
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.tabs) TabLayout tabs;
    @Bind(R.id.view_pager) ViewPager view_pager;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_debug);
        // Must run after setContentView so the ids exist, and before setView, which uses the bound
        // toolbar and pager.
        ButterKnife.bind(this);
        setView();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // The guard prevents a second registration, which greenrobot EventBus rejects with an
        // exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
    @Override
    protected void onPause(){
        super.onPause();
        // Unregistering on pause means events posted while paused produce no toast here.
        EventBus.getDefault().unregister(this);
    }

    private void setView(){
        setSupportActionBar(toolbar);
        setPager();
    }

    private void setPager(){
        // Initialize a Vector Object and Save the Fragments and Tab Titles.
        List<Fragment> fragments = new Vector<Fragment>();
        // Titles are added in step with fragments, so index i in both lists describes the same
        // tab; PagerAdapter relies on the two lists having equal length.
        final List<String> fragment_titles = new Vector<String>();

        fragments.add(Fragment.instantiate(this, PushDebugRegistrationsFragment.class.getName()));
        fragment_titles.add(getString(R.string.push_reg_label));

        fragments.add(Fragment.instantiate(this, PushDebugMessagesFragment.class.getName()));
        fragment_titles.add(getString(R.string.push_msg_received_label));

        fragments.add(Fragment.instantiate(this, PushDebugSettingsFragment.class.getName()));
        fragment_titles.add(getString(R.string.push_settings_label));

        // setupWithViewPager creates one tab per page and labels it from getPageTitle, so the
        // adapter has to be set first.
        view_pager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments, fragment_titles));
        tabs.setupWithViewPager(view_pager);
    }

    /**
     * EventBus calls this on the main thread, which Toast requires; events whose message is null
     * show nothing.
     */
    public void onEventMainThread(Events.PushDebugEvent event){
        if(event.getMessage() != null)
            Toast.makeText(this, event.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater menuInflater = new MenuInflater(this);
        menuInflater.inflate(R.menu.push_debug, menu);
        // Returning true makes the inflated menu appear.
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Starts true and is set false only in the default branch, so unknown item ids are
        // reported as unhandled.
        boolean handled = true;

        // The superclass gets the first chance; if it consumes the item, the switch is skipped and
        // true is returned.
        if(!super.onOptionsItemSelected(item)){
            switch (item.getItemId()){
                case R.id.sync_account:
                    new PushRegistrationService.Builder(this).toSyncAccount().start();
                    break;
                case R.id.sync_res:
                    new PushRegistrationService.Builder(this).toSyncReservations().start();
                    break;
                case R.id.sync_all:
                    new PushRegistrationService.Builder(this).toSyncAll().start();
                    break;
                case R.id.delete_all:
                {
                    // The delete runs off the main thread, then the posted REFRESH_REGS event
                    // tells subscribers the registrations changed.
                    AAExecutors.newBackgroundHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            PushRegistration.deleteAll();
                            EventBus.getDefault().post(new Events.PushDebugEvent(Events.PushDebugEvent.EventType.REFRESH_REGS, true, "All Registrations Deleted."));
                        }
                    });
                    break;
                }
                case R.id.delete_sync_all:
                {
                    // The sync starts only after deleteAll returns, so it runs against an emptied
                    // registration store.
                    AAExecutors.newBackgroundHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            PushRegistration.deleteAll();
                            // PushDebugActivity.this is needed here because a plain this would
                            // refer to the Runnable.
                            new PushRegistrationService.Builder(PushDebugActivity.this).toSyncAll().start();
                        }
                    });
                    break;
                }
                default:
                    handled = false;
                    break;
            }
        }
        return handled;
    }

    /**
     * Each listener method from here on returns null or does nothing for fragments hosted in this
     * activity.
     */
    @Override
    public String getMobileLink(String mobileLinkString) {
        return null;
    }

    @Override
    public MobileLinkHolder getMobileLinkHolder(MobileLink link) {
        return null;
    }

    @Override
    public MobileLinks getMobileLinks() {
        return null;
    }

    @Override
    public void showDialog(AAError error) {}
    @Override
    public void showDialog(String title, String body) {}
    @Override
    public void showDialog(MwsIconType iconType, String title, String body) {}

    @Override
    public AASpicyManager getSpicy() {
        return null;
    }

    @Override
    public AppStrings getAppStrings() {
        return null;
    }

    @Override
    public String getAppString(String key) {
        return null;
    }

    /**
     * Serves the fixed fragment and title lists built in setPager. FragmentPagerAdapter keeps
     * fragments it has created in the FragmentManager, so getItem is normally called only when a
     * position has no fragment there yet.
     */
    private class PagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> fragment_titles;
        public PagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> fragment_titles) {
            super(fm);
            this.fragments = fragments;
            this.fragment_titles = fragment_titles;
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position must be valid for the titles list, so a titles list shorter than fragments
            // would throw here.
            return this.fragment_titles.get(position);
        }
    }

}
