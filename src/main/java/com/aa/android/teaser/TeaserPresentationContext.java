package com.aa.android.teaser;

/**
 * The screen a teaser is shown on. Providers say which of these they serve.
 */
public enum TeaserPresentationContext {
    FLIGHT_CARD
}
