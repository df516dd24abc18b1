package com.aa.android.teaser;

import androidx.lifecycle.LiveData;

import com.aa.android.widget.callout.CalloutInputData;
import com.aa.android.widget.callout.CalloutPosition;

/**
 * A product that can offer a teaser (a fragment shown in the teaser sheet of a screen).
 * TeaserManager asks every provider registered for a position and shows the most relevant answer.
 */
public interface TeaserViewModelProvider {

    /**
     * The teaser for this input; an empty model (isEmpty) when the product has nothing to offer.
     */
    LiveData<TeaserViewModel> requestTeaserViewModel(CalloutInputData<?> data);

    boolean supportsPresentationContext(TeaserPresentationContext presentationContext);

    /**
     * Name of the product area, for logs.
     */
    String getDomain();

    CalloutPosition getPosition();

    /**
     * Higher wins when several providers have a teaser for the same position.
     */
    int getRelevancy();
}
