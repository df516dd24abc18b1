package com.aa.android.view;

/**
 * The name VerticalScrollPager gives {@link SuperBackgroundHost}.
 */
public interface AmbientSuperBackground extends SuperBackgroundHost {
}
