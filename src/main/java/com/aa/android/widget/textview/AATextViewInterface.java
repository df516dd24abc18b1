package com.aa.android.widget.textview;

/**
 * Marker for the font-aware text widgets of this package; the same marker as
 * {@link com.aa.android.view.widget.textview.AATextViewInterface}.
 */
public interface AATextViewInterface extends com.aa.android.view.widget.textview.AATextViewInterface {
}
