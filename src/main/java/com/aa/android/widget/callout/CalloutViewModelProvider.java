package com.aa.android.widget.callout;

import com.aa.android.widget.viewcomponentmanager.ViewComponentProvider;

/**
 * A provider of callouts: its relevancy ranks its callouts against those of other providers, and
 * its domain names the feature they come from.
 */
public interface CalloutViewModelProvider extends ViewComponentProvider {

    int getRelevancy();

    String getDomain();
}
