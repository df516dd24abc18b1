/*
 * Shows one alert page: a header, an optional sub-header, an image, optional lower text, an
 * optional checkbox and an optional action button. The alert comes in as a parcelable argument set
 * by newInstance and is read in onCreate, before onCreateView uses it. The host activity is the
 * listener, and the button reports action 0 to it only while mButtonEnabled is true, which a
 * required checkbox controls.
 */
package com.aa.android.basiceconomyrestrictions.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.aa.android.aabase.Objects;
import com.aa.android.basiceconomyrestrictions.R;
import com.aa.android.model.reservation.Alert;

public class AlertFragment extends Fragment {

    private static final String ALERT_DATA = "com.aa.android.alert.data";

    private AlertFragmentListener mListener;

    private Alert mAlert;

    private boolean mButtonEnabled;
    private TextView mButton;


    /**
     * Create pages through this factory, because onCreate reads the alert from the arguments it
     * sets.
     */
    public static AlertFragment newInstance(final Alert alert) {
        AlertFragment fragment = new AlertFragment();

        Bundle args = new Bundle();
        args.putParcelable(ALERT_DATA, alert);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAlert = getArguments().getParcelable(ALERT_DATA);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement AlertFragmentListener, or this cast throws ClassCastException.
        mListener = (AlertFragmentListener) activity;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_alert, container, false);

        final TextView header = root.findViewById(R.id.alert_fragment_header);
        final TextView subHeader = root.findViewById(R.id.alert_fragment_sub_header);
        final ImageView image = root.findViewById(R.id.alert_fragment_image);
        final TextView lowerText = root.findViewById(R.id.alert_fragment_lower_text);
        final CheckBox checkBox = root.findViewById(R.id.alert_fragment_checkbox);
        mButton = root.findViewById(R.id.alert_fragment_button);

        header.setText(mAlert.getHeader());

        // A null or empty sub-header hides its view, and the lower text below follows the same
        // rule.
        if (Objects.isNullOrEmpty(mAlert.getSubHeader())) {
            subHeader.setVisibility(View.GONE);
        } else {
            subHeader.setVisibility(View.VISIBLE);
            subHeader.setText(mAlert.getSubHeader());
        }

        image.setImageResource(mAlert.getImageId());

        if (Objects.isNullOrEmpty(mAlert.getLowerText())) {
            lowerText.setVisibility(View.GONE);
        } else {
            lowerText.setVisibility(View.VISIBLE);
            lowerText.setText(mAlert.getLowerText());
        }

        if (mAlert.getHasCheckBox()) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setText(mAlert.getCheckBoxText());
            if (mAlert.getCheckBoxRequired()) {
                // Only a required checkbox gates the button; an optional one is shown but changes
                // nothing.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                        mButtonEnabled = isChecked;
                        // Resets the checkbox text color that a click on the disabled button may
                        // have changed.
                        checkBox.setTextColor(getResources().getColor(R.color.black));
                    }
                });
            }
        } else {
            checkBox.setVisibility(View.GONE);
        }

        if (mAlert.getHasButton()) {
            mButton.setVisibility(View.VISIBLE);
            mButton.setText(mAlert.getButtonText());
            mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        // A click while disabled reports nothing and only recolors the checkbox
                        // text as a cue.
                        if (mButtonEnabled) {
                            onActionClick(0);
                        } else {
                            checkBox.setTextColor(getResources().getColor(R.color.alert_button_disabled_text));
                        }
                }
            });

            // The button starts disabled only when a required checkbox is shown; unchecking it
            // later disables the button again.
            if (mAlert.getHasCheckBox() && mAlert.getCheckBoxRequired()) {
                mButtonEnabled = false;
            } else {
                mButtonEnabled = true;
            }
        } else {
            // INVISIBLE keeps the button's space in the layout, unlike the GONE used for the other
            // optional views.
            mButton.setVisibility(View.INVISIBLE);
        }


        return root;
    }

    /**
     * Clicks before the fragment is attached, when there is no listener, are ignored.
     */
    public void onActionClick(int alertAction) {
        if (mListener != null) {
            mListener.onAction(alertAction);
        }
    }

    public interface AlertFragmentListener {
        void onAction(int tag);
    }
}
