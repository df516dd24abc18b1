package android.support.wearable.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the watch app's minified name of the wearable support library's list row holder
 * (WearableListView.ViewHolder); {@link #a} is the row view.
 */
public class aq extends RecyclerView.ViewHolder {
    public final View a;

    public aq(View itemView) {
        super(itemView);
        a = itemView;
    }
}
