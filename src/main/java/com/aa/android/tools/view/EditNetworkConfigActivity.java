/*
 * onCreate inflates the layout through data binding, gets a view model scoped to this activity and
 * wires the toolbar and both buttons. Host values flow from the view model's BFF and MWS LiveData
 * into the two edit texts through observers. Edits flow back only when Save is tapped, and the
 * boolean each setter returns decides whether hostOne or hostTwo shows an error.
 */
package com.aa.android.tools.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.aabase.di.Injectable;
import com.aa.android.tools.R;
import com.aa.android.tools.databinding.ActivityEditNetworkConfigBinding;
import com.aa.android.tools.viewModel.EditNetworkConfigViewModel;
import com.aa.android.ui.american.view.AmericanActivity;

/**
 * Debug screen that shows and edits the hosts of the BFF and MWS network clients. Save applies
 * both fields; Reset puts both clients back to their configured hosts.
 */
public class EditNetworkConfigActivity extends AmericanActivity implements Injectable {

    private ActivityEditNetworkConfigBinding binding;
    private EditNetworkConfigViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before any of the listener and observer lines below read its
        // fields.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_edit_network_config, null, false);
        setContentView(binding.getRoot());

        // viewModelFactory is not declared in this class, so it must already hold a value when
        // onCreate reaches this line; the provider keeps one view model per activity across
        // configuration changes.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(EditNetworkConfigViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        binding.toolbar.setTitle("Network Config");
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        // Each emitted host replaces the field's text, so an emission that arrives while the user
        // is editing overwrites the unsaved input.
        viewModel.getBFFHost().observe(this, host -> binding.hostOneEditText.setText(host));
        viewModel.getMWSHost().observe(this, host -> binding.hostTwoEditText.setText(host));

        binding.saveConfig.setOnClickListener(v -> {
            String bff = String.valueOf(binding.hostOneEditText.getText()).trim();
            String mws = String.valueOf(binding.hostTwoEditText.getText()).trim();
            // Both setters run on every tap, so each field gets its own result; a bad BFF value
            // with a good MWS value still sends the MWS one and clears that field's error.
            boolean bffSaved = viewModel.setBFFHost(bff);
            boolean mwsSaved = viewModel.setMWSHost(mws);
            binding.hostOne.setError(bffSaved ? null : "Enter an http or https URL with a host");
            binding.hostTwo.setError(mwsSaved ? null : "Enter an http or https URL with a host");
            // A partial save shows only the field error and no toast.
            if (bffSaved && mwsSaved) {
                Toast.makeText(this, "Network config saved", Toast.LENGTH_SHORT).show();
            }
        });

        binding.resetConfig.setOnClickListener(v -> {
            // Errors are cleared before the reset; the text fields change only if the view model
            // then emits new hosts to the observers above.
            binding.hostOne.setError(null);
            binding.hostTwo.setError(null);
            viewModel.resetConfig();
        });
    }
}
