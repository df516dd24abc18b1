/*
 * Hosts a debug screen whose buttons open other debug activities, and whose store section launches
 * purchase flows either from a mock scenario or from a typed cart ID. onCreate inflates the
 * binding and wires the general buttons, then the store section. onStart then syncs the store-mock
 * toggle from a saved preference and a shared QA override. The toggle state is stored inverted
 * under storeMockFeatureKey, and changeToggleVisibility keeps exactly one of the cart-ID entry and
 * the mock menu visible. Mock scenario launches go to the "purchase2" target with store version 2,
 * while cart-ID launches go to "purchase3".
 */
package com.aa.android.tools.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AASysUtils;
import com.aa.android.aabase.util.PrefHelper;
import com.aa.android.nav.NavUtils;
import com.aa.android.tools.R;
import com.aa.android.tools.databinding.ActivityDebugOptionsBinding;
import com.aa.android.tools.viewModel.DebugOptionsViewModel;
import com.aa.android.ui.american.serveractions.model.FullScreenInfoModel;
import com.aa.android.ui.american.serveractions.model.ServerActionContentModel;
import com.aa.android.ui.american.serveractions.view.FullScreenInfoFragment;
import com.aa.android.ui.american.view.AmericanActivity;
import com.aa.android.util.intent.IntentFactory;
import com.aa.android.widget.button.model.ButtonModel;
import com.aa.android.widget.button.model.ButtonStyle;
import com.aa.data2.store.httpapi.model.PurchaseFlow;
import com.aa.data2.store.repo.Store2MockScenarios;
import com.adobe.mobile.Config;
import com.google.android.material.datepicker.c;

import java.util.ArrayList;
import java.util.List;

public class DebugOptionsActivity extends AmericanActivity {
	
	private static final String TAG = "DebugOptionsActivity";
	private ActivityDebugOptionsBinding mBinding;
	private DebugOptionsViewModel mViewModel;
	/**
	 * Serves both as the preference key for the mock flag and as the toggle's visible label; the
	 * saved value is the inverse of the toggle state.
	 */
	String storeMockFeatureKey = "AAFeatureStoreMock";
	private PrefHelper prefHelper;
	/**
	 * Comes from a shared singleton, so enabling it here is seen by any other code that reads the
	 * same instance.
	 */
	private QaOverrideProvider qaFlagOverride = QaOverrideProvider.getInstance();

	@Override
	public void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		// Must be set before onStart runs, because onStart reads the mock flag from it.
		prefHelper = GatingActivityKt.getToggleOverrides(getApplication());
		mBinding = DataBindingUtil.inflate(getLayoutInflater(),
				R.layout.activity_debug_options, null, false);
		setContentView(mBinding.getRoot());

		mViewModel = new ViewModelProvider(this)
				.get(DebugOptionsViewModel.class);

		// Both setup methods use mBinding, so they run only after the layout is inflated and set.
		setupDebugOptions();
		setupDebugOptionsStore();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The toggle shows on only when the saved flag is false and the QA override is enabled; a
		// saved false with the override off still shows it off. The checked-change listener is
		// already attached, so setChecked re-runs onStoreMockToggle when the state changes, and
		// that saves the inverse of the new state.
		boolean enabled = !prefHelper.getBoolean(storeMockFeatureKey, false)
				&& qaFlagOverride.getEnabled();
		mBinding.storeMockToggle.setChecked(enabled);
		changeToggleVisibility(enabled);
	}

	/**
	 * Lets the anonymous listener classes reach the activity as a Context without qualifying this.
	 */
	private Context getContext() {
		return this;
	}

	/**
	 * Exactly one of the two areas is visible: mock on shows the scenario menu and hides the
	 * cart-ID entry, and mock off does the reverse.
	 */
	private void changeToggleVisibility(boolean checked) {
		if (checked) {
			mBinding.cartIdLayout.setVisibility(View.GONE);
			mBinding.storeDebugMenu.setVisibility(View.VISIBLE);
		} else {
			mBinding.cartIdLayout.setVisibility(View.VISIBLE);
			mBinding.storeDebugMenu.setVisibility(View.GONE);
		}
	}

	/**
	 * Configures the click listeners that launch the debug screens.
	 */
	private void setupDebugOptions() {
		mBinding.editNetworkConfig.setOnClickListener(this::editNetworkConfig);

		mBinding.editMobileLinks.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(DebugOptionsActivity.this,
						EditMobileLinksActivity.class);
				startActivity(intent);
			}
		});

		mBinding.viewAircraft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Launches by an implicit action string, so it resolves only if an installed
				// component declares that action.
				Intent intent = new Intent(
						"com.aa.android.seats.view.aircraft.AircraftSelectionActivity.START");
				startActivity(intent);
			}
		});

		mBinding.viewReservations.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(DebugOptionsActivity.this,
						ReservationListActivity.class));
			}
		});

		mBinding.qaGatingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(getContext(), GatingActivity.class));
			}
		});

		mBinding.relevancySettingsButton.setOnClickListener(view -> {
			MockRelevancySettingsActivity.start(DebugOptionsActivity.this);
		});

		mBinding.pushDebug.setVisibility(View.GONE);
		mBinding.pushDebug.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The push debug target is looked up through IntentFactory by action rather than
				// by a class reference.
				startActivity(IntentFactory
						.fromAction("com.aa.android.action.push_debug", null)
						.resolveTarget(DebugOptionsActivity.this).getIntent());
			}
		});

		mBinding.serverContentDebug.setOnClickListener(this::showVeriFlyInfo);

		String sdkVersion = Config.getVersion();
		// The label text is replaced only when a non-empty value comes back; otherwise the
		// layout's default text stays.
		if (!Objects.isNullOrEmpty(sdkVersion)) {
			mBinding.adobeVersionMenuButton.setText(String
					.format("%1$s: %2$s",
							getString(R.string.adobe_library_version),
							sdkVersion));
		}
		String processor = (AASysUtils.getSupportedABIs());
		if (!Objects.isNullOrEmpty(processor)) {
			mBinding.processorInfoButton.setText(String
					.format("%1$s:\n%2$s", getString(R.string.processor_info),
							processor));
		}
	}

	private void setupDebugOptionsStore() {
		mBinding.storeTitle.setOnClickListener(this::toggleStoreLayout);

		// The items are enum constant names, so valueOf can map the selected text straight back to
		// a scenario.
		List<String> dataList = new ArrayList<String>();
		for (Store2MockScenarios scenarios : Store2MockScenarios.values()) {
			dataList.add(scenarios.name());
		}

		ArrayAdapter dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, dataList);

		mBinding.mockFlowSpinner.setAdapter(dataAdapter);
		mBinding.mockFlowGoButton.setOnClickListener(this::startMockFlow);

		mBinding.mockFlowSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> adapterView,
							View view, int i, long l) {
						// Reads the selection from the spinner rather than from the position
						// argument; the name-to-enum round trip depends on the adapter holding
						// only enum names.
						Store2MockScenarios scenario = Store2MockScenarios
								.valueOf(mBinding.mockFlowSpinner
										.getSelectedItem().toString());
						mBinding.mockFlowDesc
								.setText(scenario.getCartDescription());
					}

					@Override
					public void onNothingSelected(AdapterView<?> adapterView) {

					}

				});

		// The listener is attached here during onCreate, so the setChecked call in onStart
		// triggers it.
		mBinding.storeMockToggle.setText(storeMockFeatureKey);
		mBinding.storeMockToggle
				.setOnCheckedChangeListener(this::onStoreMockToggle);

		// The list variable is reused for the second spinner, and Unknown is left out so it cannot
		// be chosen.
		dataList = new ArrayList<String>();
		for (PurchaseFlow flow : PurchaseFlow.values()) {
			if (flow != PurchaseFlow.Unknown) {
				dataList.add(flow.getSerializedName());
			}
		}

		dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, dataList);

		mBinding.purchaseFlowSpinner.setAdapter(dataAdapter);
		mBinding.goButton.setOnClickListener(this::startPurchaseFlow);
	}

	/**
	 * Switches the store section between visible and gone on each click of the title.
	 */
	private void toggleStoreLayout(View unused) {
		if (mBinding.storeLayout.getVisibility() == View.VISIBLE) {
			mBinding.storeLayout.setVisibility(View.GONE);
			mBinding.storeTitle.setCompoundDrawablesWithIntrinsicBounds(null,
					null,
					ContextCompat.getDrawable(getContext(), R.drawable.down_arrow),
					null);
		} else {
			mBinding.storeLayout.setVisibility(View.VISIBLE);
			mBinding.storeTitle.setCompoundDrawablesWithIntrinsicBounds(null,
					null,
					ContextCompat.getDrawable(getContext(), R.drawable.down_arrow),
					null);
		}
	}

	private void editNetworkConfig(View unused) {
		startActivity(new Intent(this, EditNetworkConfigActivity.class));

	}

	private void startMockFlow(View unused) {

		Bundle bundle = new Bundle();
		// The spinner text is an enum name, so valueOf returns the matching scenario.
		Store2MockScenarios scenario = Store2MockScenarios
				.valueOf(mBinding.mockFlowSpinner.getSelectedItem()
						.toString());
		bundle.putInt("com.aa.android.store_version", 2);
		bundle.putString("com.aa.android.store_card_id",
				scenario.getCartId());

		// Only these three scenarios add a purchase flow key; any other scenario launches with
		// just the version and the cart ID.
		switch (scenario) {
		case BAGS_SA_BLIND:
			bundle.putString(
					"com.aa.android.store_purchase_flow",
					"standaloneBags");
			break;
		case IU_Multi_Pax:
			bundle.putString(
					"com.aa.android.store_purchase_flow",
					"instantUpsell");
			break;
		case CR_Something:
			bundle.putString(
					"com.aa.android.store_purchase_flow",
					"changeRes");
			break;
		}

		NavUtils.startActivity("com.aa.android.purchase2", bundle);

	}

	private void startPurchaseFlow(View unused) {
		String cartId = mBinding.cartIdTextbox.getText().toString();
		// An empty cart ID shows a short toast and launches nothing.
		if (cartId.isEmpty()) {
			Toast.makeText(this, "Please enter cart ID", Toast.LENGTH_SHORT)
					.show();
		} else {
			Bundle bundle = c.g(
					"com.aa.android.store_card_id", cartId);
			// Only the "Change Res" entry maps to changeRes; every other entry in the spinner maps
			// to instantUpsell.
			if (mBinding.purchaseFlowSpinner.getSelectedItem().toString()
					.equals("Change Res")) {
				bundle.putString(
						"com.aa.android.store_purchase_flow",
						"changeRes");
			} else {
				bundle.putString(
						"com.aa.android.store_purchase_flow",
						"instantUpsell");
			}
			NavUtils.startActivity("com.aa.android.purchase3", bundle);
		}

	}

	private void showVeriFlyInfo(View unused) {
		// Builds fixed sample content to preview the full-screen server action layout: a header,
		// three status rows with success, error and warning states, two list items, body text and
		// a link.
		List<ServerActionContentModel> items = new ArrayList<>();

		items.add(new ServerActionContentModel("header", "Passengers",
				"VeriFLY Status", null, null));
		items.add(new ServerActionContentModel("statusListItem",
				"Jane Flyer", "Verified", "success", null));
		items.add(new ServerActionContentModel("statusListItem",
				"Joe Flyer", "Incomplete", "error", null));
		items.add(new ServerActionContentModel("statusListItem",
				"John Flyer", "Pending", "warning", null));
		items.add(new ServerActionContentModel("listItem",
				"No quarantine required:",
				"\nTravelers are not required to quarantine on arrival in Arkansas from other states.",
				null, null));
		items.add(new ServerActionContentModel("listItem",
				"No proof of a COVID-19 test required for entry:",
				"\nTravelers are not required to provide proof of a negative COVID-19 test result when traveling to Arkansas from other states.",
				null, null));
		items.add(new ServerActionContentModel("text",
				"Use the mobile health passport app VeriFLY for a seamless and contactless airport experience. You can quickly and securely complete all your travel health requirements and avoid the wait time at the airport.",
				null, null, null));
		items.add(new ServerActionContentModel("textLink",
				"Data privacy information", null, null,
				"https://www.carrier.example/i18n/travel-info/covid-19-testing.jsp#dataprivacy"));

		// Button ids 0 and 1 tell the primary and secondary actions apart.
		List<ButtonModel> buttons = new ArrayList<>();
		buttons.add(new ButtonModel(0, "Go to VeriFLY", ButtonStyle.PRIMARY));
		buttons.add(new ButtonModel(1, "Close", ButtonStyle.SECONDARY));

		Fragment dialog = FullScreenInfoFragment.newInstance(
				new FullScreenInfoModel("error", "Verify to check in",
						"COVID requirements incomplete", items, buttons,
						null, "ServerActions-FullScreenInfo"));
		// The fragment is added by tag only, with no container view ID.
		getSupportFragmentManager().beginTransaction().add(dialog,
				"ServerActions-FullScreenInfo").commit();
	}

	private void onStoreMockToggle(final CompoundButton buttonView,
			boolean isChecked) {
		// Turning the toggle off leaves the QA override as it was; only turning it on sets it.
		if (isChecked) {
			qaFlagOverride.setEnabled(true);
		}
		changeToggleVisibility(isChecked);
		// The value is stored inverted, so checked saves false and unchecked saves true, which
		// matches the negation in onStart.
		prefHelper.saveBoolean(storeMockFeatureKey, !isChecked);
	}

}
