package com.aa.android.store.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.R;
import com.aa.android.aabase.di.Injectable;
import com.aa.android.databinding.ActivityPurchaseBinding;
import com.aa.android.store.ui.AddPaymentEditMode;
import com.aa.android.store.ui.fragment.AddPaymentFragment;
import com.aa.android.store.ui.fragment.PaymentReviewFragment;
import com.aa.android.store.ui.fragment.PurchaseEditFragment;
import com.aa.android.store.ui.viewmodel.PurchaseViewModel;
import com.aa.android.ui.american.view.AmericanActivity;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Host of the purchase flow: the review-and-pay fragment is the base; the add/edit payment form
 * replaces it (back returns to it) and the cart editor lies over it. The purchase view model is
 * scoped to this activity, so the three fragments share it. When the cart runs empty the activity
 * ends with result code 1.
 */
public class PurchaseActivity extends AmericanActivity implements Injectable {

    private PurchaseViewModel purchaseViewModel;
    private ActivityPurchaseBinding binding;
    private Fragment currentBaseFragment;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        purchaseViewModel = new ViewModelProvider(this, viewModelFactory).get(PurchaseViewModel.class);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_purchase, null, false);
        setContentView(binding.getRoot());
        binding.setViewModel(purchaseViewModel);

        // Extras are parsed and the first fragment is added only on first creation; after a
        // recreation the view model and the fragment manager still hold them.
        if (savedInstanceState == null) {
            purchaseViewModel.parseExtras(getIntent().getExtras());
            loadFragment(new PaymentReviewFragment(), false);
        }

        disposables.add(purchaseViewModel.getObservableNoMoreProducts().subscribe(noMoreProducts -> {
            setResult(1);
            finish();
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    /** The fragment that gets the activity results (the review fragment sets itself on resume). */
    public void setCurrentBaseFragment(@Nullable Fragment fragment) {
        currentBaseFragment = fragment;
    }

    /** Opens the payment form in the given mode in place of the current base fragment. */
    public void showAddPayment(AddPaymentEditMode editMode, boolean addToBackStack) {
        Bundle args = new Bundle();
        args.putString(AddPaymentEditMode.getExtraKey(), editMode.toString());
        args.putBoolean("payreview_hide_save_card_option", purchaseViewModel.isInstantUpsellFlow());
        AddPaymentFragment fragment = new AddPaymentFragment();
        fragment.setArguments(args);
        loadFragment(fragment, addToBackStack);
    }

    /** Lays the cart editor over the current base fragment. */
    public void showCartItems() {
        PurchaseEditFragment fragment = new PurchaseEditFragment();
        fragment.setArguments(getIntent().getExtras());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in_fast, R.anim.fade_out_transition);
        transaction.addToBackStack("com.aa.android.fragment.edit_purchase");
        transaction.replace(R.id.content_overlay, fragment);
        transaction.commit();
    }

    /** Closes the top fragment (payment form or cart editor) and returns to the one below. */
    public void goBackPopFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        } else {
            finish();
        }
    }

    private void loadFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in_fast, R.anim.fade_out_transition);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.replace(R.id.content, fragment);
        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentBaseFragment != null && currentBaseFragment.isAdded()) {
            currentBaseFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
