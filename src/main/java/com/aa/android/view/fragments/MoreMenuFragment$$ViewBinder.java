/*
 * Copies thirteen views out of an inflated menu layout into the matching package-visible fields of
 * a MoreMenuFragment, and clears them again. bind must run after the layout exists and before the
 * fragment reads any of those fields. unbind sets every field back to null, so the fragment keeps
 * no view references once its view is gone.
 */
package com.aa.android.view.fragments;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aa.android.R;

public class MoreMenuFragment$$ViewBinder<T extends MoreMenuFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.goHomeButton = (View) finder.findRequiredView(source, R.id.go_home, "field 'goHomeButton'");
        target.myAccountButton = (View) finder.findRequiredView(source, R.id.my_account, "field 'myAccountButton'");
        target.joinAdvantageButton = (View) finder.findRequiredView(source, R.id.join_aadvantage, "field 'joinAdvantageButton'");
        target.logInButton = (View) finder.findRequiredView(source, R.id.log_in, "field 'logInButton'");
        target.logOutButton = (View) finder.findRequiredView(source, R.id.log_out, "field 'logOutButton'");
        target.provideFeedbackButton = (View) finder.findRequiredView(source, R.id.twitter_feedback, "field 'provideFeedbackButton'");
        target.promotionButton = (View) finder.findRequiredView(source, R.id.promotion, "field 'promotionButton'");
        target.myFlightsParent = (View) finder.findRequiredView(source, R.id.drawer_my_flights, "field 'myFlightsParent'");
        // The two typed fields go through castView. If the found view is not of the declared type,
        // it reports the id and field name instead of failing on a bare cast.
        target.numberOfFlightsButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.number_of_flights, "field 'numberOfFlightsButton'"), R.id.number_of_flights, "field 'numberOfFlightsButton'");
        target.mScrollView = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.drawer_scrollview, "field 'mScrollView'"), R.id.drawer_scrollview, "field 'mScrollView'");
        target.terminalMapsButton = (View) finder.findRequiredView(source, R.id.terminal_maps, "field 'terminalMapsButton'");
        target.mLoggingMenuButton = (View) finder.findRequiredView(source, R.id.loggingMenuButton, "field 'mLoggingMenuButton'");
        target.pushDebug = (View) finder.findRequiredView(source, R.id.push_debug, "field 'pushDebug'");
    }

    @Override
    public void unbind(T target) {
        target.goHomeButton = null;
        target.myAccountButton = null;
        target.joinAdvantageButton = null;
        target.logInButton = null;
        target.logOutButton = null;
        target.provideFeedbackButton = null;
        target.promotionButton = null;
        target.myFlightsParent = null;
        target.numberOfFlightsButton = null;
        target.mScrollView = null;
        target.terminalMapsButton = null;
        target.mLoggingMenuButton = null;
        target.pushDebug = null;
    }
}
