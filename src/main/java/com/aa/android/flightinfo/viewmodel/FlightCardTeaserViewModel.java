package com.aa.android.flightinfo.viewmodel;

import com.aa.android.model.reservation.FlightData;
import com.aa.android.teaser.TeaserPresentationContext;
import com.aa.android.viewmodel.BaseTeaserViewModel;

/**
 * The teasers (info banners) of the flight card: the cards feed their flight to the primary
 * position, and the screen shows the banner that the teaser providers pick for it.
 */
public class FlightCardTeaserViewModel extends BaseTeaserViewModel<FlightData> {

    @Override
    public TeaserPresentationContext getPresentationContext() {
        return TeaserPresentationContext.FLIGHT_CARD;
    }
}
