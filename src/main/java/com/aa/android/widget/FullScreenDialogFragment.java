/*
 * Shows a caller-chosen layout in a full-screen themed dialog. newInstance stores the layout id,
 * and onCreate reads it and applies the full-screen theme. onCreateView inflates the layout, and
 * onCreateDialog builds the dialog, adding the platform dialog animation only when not restoring.
 * onStart stretches the window to fill the screen. An optional OnDialogCreatedListener receives
 * both the dialog and the inflated view so callers can configure them; it must be set before the
 * fragment creates its dialog and view.
 */
package com.aa.android.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.aa.android.ui.general.R;

public class FullScreenDialogFragment extends DialogFragment {
    public final static String TAG = "FullscreenDialogFragment";

    private @LayoutRes
    int mLayoutId;

    private OnDialogCreatedListener onDialogCreatedListener;

    public static FullScreenDialogFragment newInstance(@LayoutRes int layoutId) {
        Bundle args = new Bundle();
        args.putInt("layoutResId", layoutId);
        FullScreenDialogFragment fragment = new FullScreenDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments mLayoutId stays 0, which onCreateView then passes to the inflater.
            mLayoutId = args.getInt("layoutResId");
        }
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Formatted_Modal_Dialog_FullScreenTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(mLayoutId, container, false);
        if (onDialogCreatedListener != null) {
            onDialogCreatedListener.onCreateView(container, v);
        }
        return v;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Passes null rather than the saved state to the default dialog creation.
        Dialog dialog = super.onCreateDialog(null);
        // The enter and exit animation is set only on first creation, so a dialog rebuilt from
        // saved state is created without it.
        if (savedInstanceState == null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(android.R.style.Animation_Dialog);
            }
        }
        if (onDialogCreatedListener != null) {
            onDialogCreatedListener.onDialogCreated(dialog, savedInstanceState);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        //Sets the size to full screen
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Done in onStart, once the dialog and its window exist, so MATCH_PARENT replaces
                // the default dialog size in both directions.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    public FullScreenDialogFragment show(AppCompatActivity activityToShow) {
        // Commits through a new transaction on the activity's support fragment manager, using the
        // same tag string as TAG.
        show(activityToShow.getSupportFragmentManager().beginTransaction(), "FullscreenDialogFragment");
        return this;
    }

    public abstract static class OnDialogCreatedListener {
        protected FullScreenDialogFragment dialogFragment;

        public abstract void onDialogCreated(Dialog dialog, Bundle savedInstanceState);
        public abstract void onCreateView(ViewGroup container, View view);
    }

    /**
     * The listener is not saved with the fragment, so after recreation neither callback fires
     * unless it is set again.
     */
    public void setOnDialogCreatedListener(OnDialogCreatedListener onDialogCreatedListener) {
        this.onDialogCreatedListener = onDialogCreatedListener;
    }
}
