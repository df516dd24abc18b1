/*
 * Shows the member's account card, with name, number, award miles, elite status blocks, card art
 * and a PDF417 barcode, built in setup from AAdvantageData. The save button records an analytics
 * action and checks write-storage permission. If permission is missing, it requests it and
 * continues in onRequestPermissionsResult. The card layout is then captured as a bitmap and
 * inserted into MediaStore. An enrollment extra shows a success message and switches the base
 * refresh to the cache. onResume also records a screen-state analytics event.
 */
package com.aa.android.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.model.DateWrapper;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.model.user.AAdvantageData.EliteStatus;
import com.aa.android.util.AAUtils;
import com.aa.android.util.AAnalytics;
import com.aa.android.util.DateTimeUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.PDF417Writer;

import java.text.DecimalFormat;

public class AAdvantageAccountCardActivity extends AAdvantageAccountActivity {

    private static final String LOG_TAG = AAdvantageAccountCardActivity.class.getSimpleName();
    /**
     * Request code that links the permission result back to the save flow in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_SAVE_IMAGE = 245;

    /**
     * Read from the intent extras in onCreate; stays false when there are no extras or the key is
     * absent.
     */
    private boolean isEnrollmentSuccess;

    @OnClick(R.id.aadvantage_card_save)
    public void onClick(View view) {
        AAnalytics.trackAction(this, R.string.action_saveAadvantageCard, null);
        initSaveImage();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_SAVE_IMAGE:
                // The image is saved only when the helper reports every requested permission as
                // granted; otherwise nothing is saved and no message is shown.
                if (AAUtils.areAllPermissionsGranted(this, permissions, grantResults, true)) {
                    saveImageToExternalStorage();
                }
                break;
            default:
                // Any other request code goes to the parent class's handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void initSaveImage() {
        // If permission is already granted the image is saved at once; otherwise the save waits
        // for the permission result.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            saveImageToExternalStorage();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_SAVE_IMAGE);
        }
    }

    private void saveImageToExternalStorage() {
        // The capture uses the card layout's current on-screen size and content.
        Bitmap bitmap = screenShot(findViewById(R.id.aadvantage_card_info_layout));
        // The title embeds the account number from mData, for example "ABC123" gives
        // "aadvantage_card_ABC123.png".
        String fileNumber = "aadvantage_card_" + mData.getAadvantageNum() + ".png";
        String stringIconSave = getResources().getString(R.string.aadvantage_card);
        // insertImage returns a URI string for the stored image, or null when the insert fails,
        // and that result selects which toast is shown.
        if (MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, fileNumber, stringIconSave) != null) {
            Toast.makeText(this, getString(R.string.image_saved), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.image_not_saved), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // super.onCreate fills mData before the layout is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aadvantage_account_card);
        // Binding must come after setContentView so the save view exists for the generated binder.
        ButterKnife.bind(this);
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isEnrollmentSuccess = extras.getBoolean("com.aa.android.enrollment", false);
        }

        if (isEnrollmentSuccess) {
            findViewById(R.id.enroll_success_message).setVisibility(View.VISIBLE);
            // This runs before onResume, so the first doRefresh asks for FROM_CACHE_WITHIN_EXPIRY
            // instead of FROM_SERVER.
            alwaysRetrieveFromServer = false;
        }
    }

    @Override
    protected void setup(final AAdvantageData aaData) {
        // A null argument comes from the parent class's logged-out path and leaves every view
        // unchanged.
        if (aaData != null) {
            // The pattern groups thousands with commas, so 1234567 becomes "1,234,567".
            final DecimalFormat dmf = new DecimalFormat("#,###");

            setText(R.id.aadvantage_card_member, aaData.getNameProperCase());
            setText(R.id.aadvantage_card_number, aaData.getAadvantageNum());
            final String totalMilesText = dmf.format(aaData.getTotalAwardMileage());
            final String totalMilesDisplayText;
            if (totalMilesText == null) {
                totalMilesDisplayText = String.valueOf(aaData.getProgToDateMiles());
            } else {
                totalMilesDisplayText = totalMilesText;
            }

            setText(R.id.aadvantage_card_award_mileage, totalMilesDisplayText);

            // Each date is parsed with the given pattern and shown as MM/dd/yy; the text is null
            // when the source is empty or cannot be parsed.
            final String aaDataLastActivityText = formatDateStringForCard(aaData.getLastActivity(), "EEEEE, MMMMM dd, yyyy");
            final String aaDataStatusExprText = formatDateStringForCard(aaData.getStatusExpr(), "MMM dd, yyyy");

            final EliteStatus eliteStatus = aaData.getStatus();
            // Any status other than NONE counts as elite.
            final boolean isElite = !aaData.getStatus().equals(EliteStatus.NONE);
            final boolean isMillionMiler = aaData.getMillionMilerLevelCode() > 0;

            ButterKnife.findById(this, R.id.aadvantage_card_elite_status_block).setVisibility(isElite ? View.VISIBLE : View.GONE);
            // The expiration block needs both elite status and a parsed expiration date.
            ButterKnife.findById(this, R.id.aadvantage_card_elite_status_expr_block).setVisibility((isElite && aaDataStatusExprText != null) ? View.VISIBLE : View.GONE);
            // the million miler block is only shown for elite members without a status expiration date
            ButterKnife.findById(this, R.id.aadvantage_card_million_miler_block).setVisibility(!isElite || aaDataStatusExprText != null || !isMillionMiler ? View.GONE : View.VISIBLE);

            if (isElite) {
                final TextView thirdMemberEliteStatus = (TextView) ButterKnife.findById(this, R.id.aadvantage_card_elite_status);
                // Each listed status sets its own label, and any other value leaves the label
                // unchanged.
                switch (eliteStatus) {
                    case CONCIERGEKEY:
                        thirdMemberEliteStatus.setText(R.string.conciergekey);
                        break;
                    case EXECUTIVE_PLATINUM:
                        thirdMemberEliteStatus.setText(R.string.exec_plat);
                        break;
                    case PLATINUM_PRO:
                        thirdMemberEliteStatus.setText(R.string.platinum_pro);
                        break;
                    case PLATINUM:
                        thirdMemberEliteStatus.setText(R.string.platinum);
                        break;
                    case GOLD:
                        thirdMemberEliteStatus.setText(R.string.gold);
                        break;
                    default:
                        break;
                }
                setText(R.id.aadvantage_card_elite_status_expr_date, aaDataStatusExprText);
                // A level code above 1 is prefixed, so 3 gives "3 Million Miler℠"; other codes
                // give the plain label.
                setText(R.id.aadvantage_card_million_miler, aaData.getMillionMilerLevelCode() > 1 ? (aaData.getMillionMilerLevelCode() + " Million Miler℠") : "Million Miler℠");
            }

            final String aaNumber = aaData.getAadvantageNum();
            // When the last-activity date is missing or cannot be parsed, the field shows
            // "Unavailable".
            setText(R.id.aadvantage_card_last_updated, aaDataLastActivityText != null ? aaDataLastActivityText : "Unavailable");
            final ImageView thirdMembermemberImageView = (ImageView) ButterKnife.findById(this, R.id.aadvantage_card);

            // Executive Platinum and ConciergeKey share one card image, Platinum and Platinum Pro
            // share another, and NONE or any other status gets the blue card.
            switch (aaData.getStatus()) {
                case GOLD:
                    thirdMembermemberImageView.setImageDrawable(getResources().getDrawable(R.drawable.aadvantage_gold_card));
                    break;
                case EXECUTIVE_PLATINUM:
                case CONCIERGEKEY:
                    thirdMembermemberImageView.setImageDrawable(getResources().getDrawable(R.drawable.aadvantage_exec_plat_card));
                    break;
                case PLATINUM:
                case PLATINUM_PRO:
                    thirdMembermemberImageView.setImageDrawable(getResources().getDrawable(R.drawable.aadvantage_plat_card));
                    break;
                default:
                    thirdMembermemberImageView.setImageDrawable(getResources().getDrawable(R.drawable.aadvantage_blue_card));
            }
            final ImageView imgViewBarcode = (ImageView) ButterKnife.findById(this, R.id.barcode_image);
            // If encoding fails the method returns null, and that null is passed into the
            // drawable.
            final Bitmap bitmapTemp = getBarcodeByAAdvantageNumber(aaNumber);
            imgViewBarcode.setImageDrawable(new BitmapDrawable(getResources(), bitmapTemp));
        }
    }

    /**
     * Takes a date string, its parse pattern and returns the short MM/dd/yy form, or null when the
     * input is null, empty or does not parse.
     */
    private String formatDateStringForCard(final String date, final String format) {
        if (!Objects.isNullOrEmpty(date)) {
            final DateWrapper dateString = DateTimeUtils.parseDate(format, date);
            if (dateString != null) {
                return DateTimeUtils.formatDate(dateString, "MM/dd/yy");
            }
        }
        return null;
    }

    /**
     * Generates bar code for account passed in
     *
     * @param aadvantageNumber AA account
     * @return a Bitmap containing the bar code or null
     */
    public Bitmap getBarcodeByAAdvantageNumber(String aadvantageNumber) {
        Bitmap bitmap = null;
        try {
            PDF417Writer writer = new PDF417Writer();
            // The 50 by 50 values are requested sizes; the bitmap below takes its size from the
            // matrix the encoder actually returns.
            BitMatrix bitMatrix = writer.encode(aadvantageNumber, BarcodeFormat.PDF_417, 50, 50);
            bitmap = Bitmap.createBitmap(bitMatrix.getWidth(), bitMatrix.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint blackPaint = getPaintWithColor(Color.BLACK);
            Paint whitePaint = getPaintWithColor(Color.WHITE);
            // Each module is painted black when set and white when clear, so the bitmap has no
            // transparent pixels.
            for (int x = 0; x < bitMatrix.getWidth(); x++) {
                for (int y = 0; y < bitMatrix.getHeight(); y++) {
                    if (bitMatrix.get(x, y)) {
                        canvas.drawPoint(x, y, blackPaint);
                    } else {
                        canvas.drawPoint(x, y, whitePaint);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "could not generate barcode for aadvanatage card. ");
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * This is used by barcode generator to generate paint object for coloring the barcode
     *
     * @param color color for the paint object
     * @return paint object
     */
    public Paint getPaintWithColor(int color) {
        // A new Paint is made for each call; the barcode code needs one black and one white.
        Paint paint = new Paint();
        paint.setColor(color);
        return paint;
    }

    /**
     * Gets a screenshot for the view that is passed in.
     *
     * @param v the view that needs to be captured
     * @return Bitmap that represents the view passed in
     */
    public Bitmap screenShot(View v) {
        // The bitmap has the view's current width and height, and draw renders the view and its
        // children onto it.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }


    @Override
    public void onResume() {
        super.onResume();
        // This still runs after the parent class's onResume has called finish for a logged-out
        // user.
        AAnalytics.trackState(this, R.string.screen_viewAdvantageCard, null);
    }
}
