/*
 * Shows the signed-in user's membership card image and a barcode from the view model, and lets the
 * user save the card layout as an image. onCreate binds the layout to the view model's model and
 * has the view model parse the intent extras before initViews reads the card drawable id and
 * barcode from it. Tapping save sends analytics, then checks write-storage permission under
 * request code 245. If the permission is already held the save runs at once; otherwise
 * onRequestPermissionsResult runs it once every permission is granted. A toast reports whether the
 * view model returned a saved path.
 */
package com.aa.android.account.view;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.account.R;
import com.aa.android.account.databinding.ActivityAadvantageCardBinding;
import com.aa.android.account.viewModel.AAdvantageCardViewModel;
import com.aa.android.model.user.AAUser;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.util.PermissionUtils;

public class AAdvantageCardActivity extends AmericanActivity {
    private ActivityAadvantageCardBinding mBinding;
    private AAdvantageCardViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bind views and parse extras
        initViewModelBinding();
        mViewModel.parseExtras(getIntent().getExtras());
        initViews();
    }

    private void initViewModelBinding() {
        // Bind view to layout. Set view model to data model
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_aadvantage_card, null, false);
        setContentView(mBinding.getRoot());

        // Get view model and assign bindable data model.
        mViewModel = ViewModelProviders.of(this).get(AAdvantageCardViewModel.class);
        mBinding.setModel(mViewModel.getModel());
    }

    private void initViews() {
        // Set card drawable
        mBinding.aadvantageCardImage.setImageDrawable(getResources().getDrawable(mViewModel.getModel().getCardDrawableId()));

        // Initialize barcode image
        Bitmap barcodeByAAdvantageNumber = mViewModel.getBarcodeByAAdvantageNumber();
        // Passing the activity resources lets the bitmap drawable use the screen density.
        BitmapDrawable barcodeBitmapDrawable = new BitmapDrawable(getResources(), barcodeByAAdvantageNumber);
        mBinding.barcodeImageView.setImageDrawable(barcodeBitmapDrawable);

        // Initialize save card button click
        mBinding.cardSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveAadvantageCardClick();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Login is re-checked on every resume. The analytics call below still runs in that pass,
        // because finish does not return early.
        if (!AAUser.getCurrentUser().isLoggedIn()) {
            finish();
        }

        // Send analytics
        mViewModel.sendViewAadvantageCardAnalytics();
    }

    public void onSaveAadvantageCardClick() {
        // Send analytics
        mViewModel.sendSaveAadvanatgeCardAnalytics();

        initSaveImage();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // This code must match the one passed to hasPermission in initSaveImage.
            case 245:
                if (PermissionUtils.areAllPermissionsGranted(this, permissions, grantResults, true)) {
                    saveImageToExternalStorage();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Initialize the image save checking for permissions.
     */
    private void initSaveImage() {
        // A false result means the save waits for onRequestPermissionsResult with code 245.
        if (PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 245)) {
            saveImageToExternalStorage();
        }
    }

    private void saveImageToExternalStorage() {
        String imagePath = mViewModel.saveImageToExternalStorage(mBinding.aadvantageCardLayout, this);

        // A null path from the view model is the only failure signal, and it selects the not-saved
        // message.
        if (imagePath != null) {
            Toast.makeText(this, getString(R.string.image_saved), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.image_not_saved), Toast.LENGTH_SHORT).show();
        }
    }
}
