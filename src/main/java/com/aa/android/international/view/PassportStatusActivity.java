/*
 * Shows each traveler's passport-document status in a list and drives a verification loop.
 * Continuing opens the passport detail screen for the selected traveler, and that screen's result
 * is fed back into the shared PassportStatusViewModel. The view model is set up in onCreate from
 * the launch extras and holds the traveler data, the popup-viewed flag and the saved state; the
 * adapter only renders its traveler models. Once every document is verified the activity finishes
 * with RESULT_OK, and result code 906 from the detail screen is passed straight up to this
 * activity's caller.
 */
package com.aa.android.international.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aa.android.event.Event;
import com.aa.android.event.EventUtils;
import com.aa.android.event.Screen;
import com.aa.android.international.R;
import com.aa.android.international.databinding.PassportStatusBinding;
import com.aa.android.international.model.TravelerModel;
import com.aa.android.international.view.adapter.PassportStatusPassengerAdapter;
import com.aa.android.international.view.contract.ViewContract;
import com.aa.android.international.viewModel.PassportStatusViewModel;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.nav.NavUtils;
import com.aa.android.ui.american.view.AmericanActivity;
import com.aa.android.util.IsValid2;

import java.util.HashMap;
import java.util.Map;

public class PassportStatusActivity extends AmericanActivity implements ViewContract<AmericanActivity> {
    private PassportStatusBinding binding;
    private PassportStatusViewModel viewModel;
    private PassportStatusPassengerAdapter passengerAdapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (intent != null) {
            viewModel.setDoubleCheckInfoPopupViewed(intent.getBooleanExtra("com.aa.android.extra.double_check_passport_info", false));
        }
        if (requestCode == 791) {
            if (resultCode == RESULT_OK) {
                // Only the RESULT_OK branch reads extras, and it expects the returned intent to
                // carry the traveler parcelable under TravelerModel's extra key.
                Bundle b = intent.getExtras();
                viewModel.setTravelerContext(b.getParcelable(TravelerModel.getExtraKey()));
                viewModel.completeTravelerContextVerifyDocs();
                if (viewModel.allDocsVerified()) {
                    finishActivity(RESULT_OK, null);
                } else {
                    passengerAdapter.refresh();
                }
            } else if (resultCode == 906) {
                finishActivity(resultCode, null);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Bundles the whole trip, the full traveler list and the one traveler currently selected in
     * the adapter, so the detail screen can work on that traveler. The request code 791 placed in
     * the bundle is the one onActivityResult matches.
     */
    public void onContinue(View v) {

        Bundle bundle = new Bundle();
        bundle.putParcelable(FlightData.getExtraKey(), viewModel.getFlightData());
        bundle.putParcelableArrayList(TravelerData.getExtrasKey(), viewModel.getTravelerDataList());
        bundle.putParcelable(TravelerData.getExtraKey(), viewModel.findTravelerData(passengerAdapter.getSelectedTravelerId()));
        bundle.putInt("com.aa.android.request_code", 791);
        bundle.putBoolean("com.aa.android.extra.double_check_passport_info", viewModel.doubleCheckInfoPopupViewed());
        NavUtils.startActivity("com.aa.android.action.passport_detail", bundle);
    }

    /**
     * The display, navigation and validation callbacks of ViewContract are empty here; of the
     * contract methods, only the two finish methods act.
     */
    @Override
    public void show() {}

    @Override
    public void hide() {}

    @Override
    public void back() {}

    @Override
    public void scrollTo(int position) {}

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void finishActivity(int resultCode, Intent data) {
        // The result is set before finish so that the caller receives it.
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void onValidated(int code, IsValid2 ret) {}

    @Override
    public void refresh() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.passport_status, null, false);

        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(PassportStatusViewModel.class);
        binding.setViewModel(viewModel);
        // The adapter and the screen-view event both read getTravelerModels, so they are set up
        // only after initView has received the launch extras.
        viewModel.initView(this, getIntent().getExtras());
        passengerAdapter = new PassportStatusPassengerAdapter(viewModel.getTravelerModels());

        binding.passengers.setLayoutManager(new LinearLayoutManager(this));
        binding.passengers.setHasFixedSize(false);
        binding.passengers.setAdapter(passengerAdapter);

        Map<String, String> attrs = new HashMap<>();
        // Reports how many traveler documents are shown; for example, three traveler models give
        // the attribute value "3".
        attrs.put("amr.num_passport_docs", String.valueOf(viewModel.getTravelerModels().size()));
        EventUtils.trackEvent(new Event.ScreenView(Screen.PASSPORT_STATUS, attrs));
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Saving and restoring state are delegated to the view model, and both are skipped if
        // onCreate has not yet created it.
        if (viewModel != null) {
            viewModel.restoreState(savedInstanceState);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (viewModel != null) {
            viewModel.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }
}
