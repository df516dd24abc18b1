/*
 * Shows the elite-status qualification card: year-to-date qualifying miles on the card, and tabbed
 * pages driven by EliteStatusPageAdapter. The adapter is built in onCreate from the "argBundle"
 * argument and attached to the pager in onCreateContentRootView, so onCreate must run first.
 * onCreateEsqContentView supplies the tab content and may turn part of a disclaimer into a link.
 * The animation methods lift the tabs and drop the children off screen, then slide both back.
 * refreshUi passes new data to the adapter and moves the pager to the page that matches the
 * member's status.
 */
package com.aa.android.view.fragments.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.util.AAUtils;
import com.aa.android.util.AAnalytics;
import com.aa.android.util.ViewUtils;
import com.aa.android.view.widget.SlidingTabLayout;

/**
 * models a fragment that shows the current elite status
 */
public class AAdvantageAccountEliteStatusFragment extends AAdvantageAccountMenuCardFragment {

    /**
     * The phrase that the disclaimer label must contain. Each occurrence of it becomes the link
     * text.
     */
    private final String ELITE_STATUS = "elite status";
    private EliteStatusPageAdapter adapter;
    private View esqContent;
    private ViewPager pager;
    private ViewGroup animatingContent;
    private SlidingTabLayout slidingTabLayout;

    /**
     * use this static constructor
     */
    @Nullable
    public static AAdvantageAccountEliteStatusFragment newInstance(Bundle bundle) {
        AAdvantageAccountEliteStatusFragment fragment = new AAdvantageAccountEliteStatusFragment();
        // getArguments() is dereferenced right after this call, so setArgs must attach an
        // arguments Bundle. The passed bundle must be non-null, because onCreateEsqContentView
        // reads strings from it directly.
        fragment.setArgs(R.id.aadvantage_elite_status_qualification);
        fragment.getArguments().
                putBundle("argBundle", bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle argsBundle = getArguments();
        // Tells the adapter whether the fragment is being restored from saved state.
        boolean isRecreated = savedInstanceState != null;
        adapter = new EliteStatusPageAdapter(getChildFragmentManager(),
                argsBundle.getBundle("argBundle"),
                isRecreated);
    }

    @Override
    public final View onCreateContentRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.aadvantage_account_elite_status_parent, container, false);
        slidingTabLayout = ButterKnife.findById(v, R.id.slidingTabs);
        slidingTabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.tab_white_transparent));
        slidingTabLayout.setDistributeEvenly(true);

        ViewGroup esqContainer = ButterKnife.findById(v, R.id.esqContent);
        // The container is passed only for layout params; the view is attached at the end of this
        // method, after the pager is configured.
        esqContent = onCreateEsqContentView(inflater, esqContainer, savedInstanceState);

        pager = ButterKnife.findById(esqContent, R.id.aadvantage_elite_status_pager);

        // onCreateEsqContentView is protected and can be overridden, so any layout it returns must
        // include both the pager and the animating container, or creation fails here.
        if (null == pager) {
            throw new IllegalStateException("must have ViewPager with id = R.id.aadvantage_elite_status_pager in xml");
        }

        animatingContent = ButterKnife.findById(esqContent, R.id.animating_content_view);
        if (null == animatingContent) {
            throw new IllegalStateException("must have AnimatingContentView with id = R.id.animating_content_view in xml");
        }

        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                adapter.onPageSelected(position);
            }
        });
        slidingTabLayout.setViewPager(pager);

        esqContainer.addView(esqContent);
        return v;
    }

    @NonNull
    protected View onCreateEsqContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.aadvantage_account_elite_status, container, false);
        TextView disclaimerText = ButterKnife.findById(root, R.id.esq_disclaimer_text);
        Bundle b = getArguments().getBundle("argBundle");
        String disclaimerLabel = b.getString("DISCLAIMER_LABEL");
        String disclaimerLink = b.getString("DISCLAIMER_LINK");
        int linkColor = getResources().getColor(R.color.light_blue);

        // set up link span if label and link are valid
        if (disclaimerLabel != null &&
                !disclaimerLabel.isEmpty() &&
                disclaimerLabel.contains(ELITE_STATUS) &&
                disclaimerLink != null &&
                !disclaimerLink.isEmpty()) {
            setLinkSpan(disclaimerText, disclaimerLabel, disclaimerLink,
                    linkColor);
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        AAdvantageData aAdvantageData = getAAdvantageData();
        setCardName(getString(R.string.aadvantage_elite_status_qualification));

        setCardLabel(getString(R.string.total_miles));
        if (aAdvantageData != null) {
            setCardDetail(AAUtils.commaString(aAdvantageData.getYtdQualMiles()));
        }

        super.onViewCreated(view, savedInstanceState);
    }

    private void setLinkSpan(TextView tv, String label, String url, int linkColor) {
        // With label "See elite status rules" and url U, the result is "See <a href='U'>elite
        // status</a> rules". Html.fromHtml turns the anchor into a link span, and
        // LinkMovementMethod makes it tappable.
        String hRef = "<a href='" + url + "'>" + ELITE_STATUS + "</a>";
        String link = label.replace(ELITE_STATUS, hRef);
        final Spanned linkSpan = Html.fromHtml(link);

        tv.setText(linkSpan);
        tv.setLinkTextColor(linkColor);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        ViewUtils.stripUnderlines(tv);
    }

    /**
     * Moves the tabs above their place and each child's offset to be below the bottom of the screen.
     */
    @Override
    public void prepareAnimatingContentAnimation() {
        // Lifts the tabs by 48 × density pixels, for example -96 at density 2.0, so they start
        // above their resting place.
        slidingTabLayout.setTranslationY(-48 * super.density);
        int childCount = animatingContent.getChildCount();
        for (int q = 0; q < childCount; q++) {
            View v = animatingContent.getChildAt(q);
            v.setTranslationY(getParentViewHeight());
        }
    }

    /**
     * Moves each child from its offset below the bottom of the screen to its rightful place with a
     * stagger, and slides the tabs into view.
     */
    @Override
    public void startAnimatingContentAnimation() {
        int childCount = animatingContent.getChildCount();
        for (int q = 0; q < childCount; q++) {
            View v = animatingContent.getChildAt(q);
            v.animate().translationY(0).setStartDelay(q * 100).setInterpolator(new DecelerateInterpolator(2f))
                    .setDuration(500).start();
        }

        // ensure we slid all the way into view before adding the bottom drop-shadow to the ScrollView
        slidingTabLayout.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2f))
                .setDuration(400)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // also set a drop shadow on the bottom of the top section
                        if (esqContent instanceof ScrollView) {
                            ((ScrollView) esqContent).setForeground(getResources().getDrawable(R.drawable.bottom_shadow));
                        }
                    }
                }).start();
    }

    // tracking
    @Override
    public void onResume() {
        super.onResume();
        AAnalytics.trackState(getActivity(), R.string.screen_eliteStatusQualification, null);
        // Action bar elevation is cleared only on Lollipop and later; the null check covers hosts
        // that have no support action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            if (getSupportActionBar() != null) {
                getSupportActionBar().setElevation(0f);
            }


        }
    }

    @Override
    protected void onAnimationFinished() {
        super.onAnimationFinished();
        // The adapter is notified after the base class has handled the end of the animation.
        adapter.onAnimationFinished();
    }

    @Override
    public void refreshUi(AAdvantageData aAdvantageData) {

        if (aAdvantageData != null) {
            setCardDetail(AAUtils.commaString(aAdvantageData.getYtdQualMiles()));
        }

        // The adapter is refreshed even when the data is null; the null is passed through.
        adapter.refreshFragmentsUI(aAdvantageData);

        if (aAdvantageData != null) {
            int newItem = pager.getCurrentItem();
            // NONE and any unlisted status map to page 0, GOLD to page 1, and PLATINUM and
            // EXECUTIVE_PLATINUM to page 2.
            switch (aAdvantageData.getStatus()) {
                case NONE:
                default:
                    newItem = 0;
                    break;
                case GOLD:
                    newItem = 1;
                    break;
                case PLATINUM:
                case EXECUTIVE_PLATINUM:
                    newItem = 2;
                    break;
            }

            // Setting the pager to its current page does not fire onPageSelected, so the adapter
            // is called directly to keep its per-page update.
            if (pager.getCurrentItem() == newItem) {
                adapter.onPageSelected(newItem);
            } else {
                pager.setCurrentItem(newItem);
            }
        }
    }

    /**
     * Returns null until onCreate has built the adapter.
     */
    final public EliteStatusPageAdapter getAdapter() {
        return adapter;
    }

}
