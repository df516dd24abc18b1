package android.support.wearable.view;

/**
 * Stand-in for the watch app's minified name of the wearable support library's list click
 * listener (WearableListView.ClickListener).
 */
public interface ai {
    /** onClick */
    void a(aq viewHolder);

    /** onTopEmptyRegionClick */
    void a();
}
