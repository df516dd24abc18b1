/*
 * Reads and refreshes the primary-position teaser through the shared TeaserManager singleton, so
 * every subclass sees the same state; subclasses supply only the presentation context sent with
 * each update.
 */
package com.aa.android.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.aa.android.teaser.TeaserManager;
import com.aa.android.teaser.TeaserPresentationContext;
import com.aa.android.teaser.TeaserViewModel;
import com.aa.android.widget.callout.CalloutInputData;
import com.aa.android.widget.callout.CalloutPosition;

public abstract class BaseTeaserViewModel<T> extends ViewModel {

    public LiveData<TeaserViewModel> getPrimaryPositionInfoBannerViewModel() {
        // Returns null rather than an empty LiveData when nothing is registered for PRIMARY, so
        // callers must check before observing.
        if (TeaserManager.INSTANCE.getTeaserViewModels().get(CalloutPosition.PRIMARY) != null) {
            return TeaserManager.INSTANCE.getTeaserViewModels().get(CalloutPosition.PRIMARY);
        }
        return null;
    }

    public void updateInfoBannerForPrimaryPosition(CalloutInputData<T> input, LifecycleOwner viewLifecycleOwner) {
        // The subclass's presentation context is fetched on each call, not cached.
        TeaserManager.INSTANCE.updateProvidersForPosition(CalloutPosition.PRIMARY, input, viewLifecycleOwner, getPresentationContext());
    }

    public abstract TeaserPresentationContext getPresentationContext();
}
