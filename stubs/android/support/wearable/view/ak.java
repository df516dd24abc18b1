package android.support.wearable.view;

/**
 * Stand-in for the watch app's minified name of the wearable support library's row listener
 * (WearableListView.OnCenterProximityListener), implemented by list rows.
 */
public interface ak {
    /** onCenterPosition */
    void a(boolean animate);

    /** onNonCenterPosition */
    void b(boolean animate);
}
