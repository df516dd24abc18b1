/*
 * Keeps a parking reminder made of a text note and a photo, persisted through CachedData. Photo
 * actions are chosen in showParkingReminderDialogOptions, which starts a new instance of this
 * activity with a request code in its extras. loadBundleForActivity reads that code, asks for
 * camera or storage permission when needed, and launches the gallery or camera. The result comes
 * back in onActivityResult. The chosen image path goes into currentPhotoPath and is cached, then
 * decoded off the main thread, scaled and rotated, and shown. The notes field reflects what was
 * cached, while the EditText holds the text being edited.
 */
package com.aa.android.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.util.AAUtils;
import com.aa.android.util.AAnalytics;
import com.aa.android.util.DebugLog;
import com.aa.android.util.cache.CachedData;
import com.aa.android.view.fragments.AAYesNoDialogFragment;
import com.aa.android.view.util.Container;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ParkingReminderActivity extends AActivity {

    /**
     * Serves both as the log tag and as the extras key that carries the requested photo action.
     */
    private static final String TAG = ParkingReminderActivity.class.getSimpleName();

    /**
     * Identifier passed to CachedData on every parking note or image path write and delete.
     */
    private static final String PARKING_INDICATOR = "parking";
    /**
     * Bundle key under which workingPhotoUri survives recreation of this activity while the camera
     * app is in front.
     */
    private static final String WORKING_PHOTO_URI_KEY = "workingPhotoUri";

    // Placeholder for a Photo Uri being handed off to the MediaStore and EXTRA_OUTPUT
    private Uri workingPhotoUri;

    // Picture and notes loaded from the cache if found; these differ from working objects
    private String currentPhotoPath;
    private String notes;

    /**
     * The generated ParkingReminderActivity$$ViewBinder fills these when ButterKnife.bind runs,
     * assigning the fields directly, so they cannot be private.
     */
    @Bind(R.id.photo) ImageView photo;
    @Bind(R.id.parking_notes) EditText parking_notes;
    @Bind(R.id.clear_button) Button clear_button;
    @Bind(R.id.parking_save_button) Button save_button;

    /**
     * Called when the activity is first created. This is where you should do all of your normal static set up: create
     * views, bind data to lists, and so on. This method is passed a Bundle object containing the activity's previous
     * state, if that state was captured. always followed by onStart().
     *
     * @param savedInstanceState If the activity is being re-initialized after previously being shut down then this Bundle
     *                           contains the data it most
     *                           recently supplied in onSaveInstanceState(Bundle). Note: Otherwise it is null
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parking_reminder);
        // Views must be bound before any listener is attached or any view is filled, since both
        // steps use these fields.
        ButterKnife.bind(this);
        // Listeners are attached before setView, so the text watcher already reacts when the
        // cached notes are written into the EditText.
        setControlListeners();
        // May start the gallery or camera right away, but the cache is still read below before
        // that result arrives in onActivityResult.
        loadBundleForActivity(savedInstanceState);
        getDataFromCache();
        setView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AAnalytics.trackState(this, R.string.screen_parkingReminder, null);
    }

    private void setControlListeners() {
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the option list from this activity itself, so a chosen action replaces
                // this instance with a new one.
                showParkingReminderDialogOptions(ParkingReminderActivity.this);
            }
        });

        clear_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a yes answer deletes the cached note and image path; no leaves everything
                // as it is.
                AAYesNoDialogFragment.newInstance(R.string.parking_reminder, R.string.parkingReminder_delete,
                        R.string.yes, R.string.no, "",
                        new AAYesNoDialogFragment.YesNoDialogListener() {
                            @Override
                            public void onYes(String reason) {
                                CachedData.deleteNotes(getBaseContext(), PARKING_INDICATOR, "parking");
                                CachedData.deleteParkingImagePath(getBaseContext(), PARKING_INDICATOR);
                                // Both fields are cleared before setView, so the EditText empties,
                                // the placeholder image returns and the buttons are disabled.
                                notes = currentPhotoPath = null;
                                setView();
                            }

                            @Override
                            public void onNo(String reason) {

                            }
                        }).show(getSupportFragmentManager(), "");
            }
        });

        // One builder is shared by every save click, and each click sets its message before
        // showing it.
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.parking_reminder);
        dialog.setPositiveButton(R.string.ok, null);
        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fieldNotes = parking_notes.getText().toString().trim();
                // There is nothing to save when the trimmed text is empty and no photo has been
                // chosen.
                if (fieldNotes.isEmpty() && currentPhotoPath == null) {
                    dialog.setMessage("Please choose a picture or create a message to save a parking reminder.");
                    // With a null argument, toggleButtons judges by the photo alone, which is
                    // absent here, so both buttons are disabled.
                    toggleButtons(null);
                } else {
                    // Notes are written when there is text or when a note was cached before, so
                    // blanking the field can replace an earlier note; saveNotes still skips the
                    // write if the text equals the cached value.
                    if (notes != null || !fieldNotes.isEmpty()) {
                      saveNotes();
                    }

                    if (currentPhotoPath != null) {
                        savePhoto();
                    }

                    dialog.setMessage(R.string.parking_reminder_saved);

                }
                dialog.show();
            }
        });

        parking_notes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable cs) {
                // The buttons are re-evaluated after every edit, using trimmed text so that
                // whitespace alone does not count as a note.
                toggleButtons(cs.toString().trim());
            }
        });
    }

    // Update the state of the activity so that it is prepared to take a specific action the user requested
    // (pick or take a photo).
    //
    // Bundle comes from savedInstanceState or getIntent().getExtras();
    private void loadBundleForActivity(Bundle bundle) {
        // A recreated activity reads its saved state and only a fresh launch reads the launch
        // extras. onSaveInstanceState here writes the photo URI but never the request code, so
        // recreation does not start the picker again.
        if (bundle == null) {
            bundle = getIntent().getExtras();
        }

        if (bundle != null) {
            //restore photo object if available
            if (bundle.containsKey(WORKING_PHOTO_URI_KEY)) {
                workingPhotoUri = bundle.getParcelable(WORKING_PHOTO_URI_KEY);
            }

            boolean permissionGranted = false;
            // The request code is present only when showParkingReminderDialogOptions started this
            // instance.
            if (bundle.containsKey(TAG)) {
                int requestCode = bundle.getInt(TAG);
                if (requestCode == PICK_PHOTO_REQUEST_CODE) {
                    // Reading the gallery needs storage permission. If it is missing, a request is
                    // made and onRequestPermissionsResult opens the gallery once access is
                    // granted.
                    permissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    if (!permissionGranted) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE);
                    } else {
                        selectImageFromGallery();
                    }
                } else if (requestCode == TAKE_PHOTO_REQUEST_CODE) {
                    // The camera path works the same way: request the permission first, or take
                    // the photo at once if it is already granted.
                    permissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                    if (!permissionGranted) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                    } else {
                        takeParkingReminderPhoto();
                    }
                }
            }
        }
    }

    private void selectImageFromGallery() {
        try {
            AAnalytics.trackAction(this, R.string.action_chooseFromLibrary, null);
            // Picks from the external MediaStore images; the chosen item's content URI returns in
            // onActivityResult under PICK_PHOTO_REQUEST_CODE.
            Intent imagePickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(imagePickerIntent, PICK_PHOTO_REQUEST_CODE);
        } catch (Exception exception) {
            DebugLog.e(TAG, exception.getMessage());
            showDialog(getString(R.string.select_photo), getString(R.string.device_not_support));
        }
    }

    private void takeParkingReminderPhoto() {
        try {
            AAnalytics.trackAction(this, R.string.action_takePhoto, null);
            Intent cameraPickerIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // The photo goes into a per-app external files directory. mkdirs does nothing when the
            // directory already exists, and the exists check confirms it is there before a file is
            // created.
            File fileDir = new File(getExternalFilesDir("parkingReminder"), "parkingReminderImage");
            File file = null;
            fileDir.mkdirs();

            if (fileDir.exists()) {
                try {
                    // createTempFile inserts a unique part between the PR_IMG prefix and the .jpg
                    // suffix, so each capture gets its own file.
                    file = File.createTempFile("PR_IMG", ".jpg", fileDir);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            // Kept in a field because the camera writes to this URI and returns no path.
            // onActivityResult reads it back, and onSaveInstanceState keeps it across recreation.
            workingPhotoUri = Uri.fromFile(file);

            cameraPickerIntent.putExtra(MediaStore.EXTRA_OUTPUT, workingPhotoUri);

            startActivityForResult(cameraPickerIntent, TAKE_PHOTO_REQUEST_CODE);
        } catch (Exception exception) {
            DebugLog.e(TAG, exception.getMessage());
            showDialog(getString(R.string.take_photo), getString(R.string.device_not_support));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes whichever action was waiting on the permission, matched by the code that was
        // passed to requestPermissions.
        if (AAUtils.areAllPermissionsGranted(this, permissions, grantResults, true)) {
            switch (requestCode) {
                case REQUEST_EXTERNAL_STORAGE:
                    selectImageFromGallery();
                    break;
                case REQUEST_CAMERA:
                    takeParkingReminderPhoto();
                    break;
            }
        }
    }

    /**
     * The pick and take codes serve as startActivityForResult request codes and also as the action
     * values stored under TAG in the launch extras; 201 and 202 only tag permission requests.
     */
    private static final int PICK_PHOTO_REQUEST_CODE = 999;
    private static final int TAKE_PHOTO_REQUEST_CODE = 998;
    private static final int REQUEST_CAMERA = 201;
    private static final int REQUEST_EXTERNAL_STORAGE = 202;

    private void getDataFromCache() {
        // Either value is null when nothing was cached; both describe what is saved, not the
        // current edit.
        notes = CachedData.getParkingNotes(this, "parking");
        currentPhotoPath = CachedData.getParkingImagePath(this, "parking");
    }

    private void setView() {
        // setText fires the text watcher, so the buttons are evaluated once through it and once
        // more below.
        parking_notes.setText(notes);
        // Decoding is asynchronous, so the image appears some time after this returns.
        processSetPhotoView(currentPhotoPath);
        toggleButtons(notes);
    }

    // Enable / disable parking reminder buttons depending on whether notes or a photo exist.
    private void toggleButtons(String notes) {
        // The buttons are enabled by non-empty text or by a photo path; a null argument leaves
        // only the photo to decide.
        if ((notes == null || notes.isEmpty()) && currentPhotoPath == null) {
            clear_button.setEnabled(false);
            save_button.setEnabled(false);
        } else {
            clear_button.setEnabled(true);
            save_button.setEnabled(true);
        }
    }

    /**
     * save our state
     *
     * @param outState the Bundle to save into
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the pending camera target, so onActivityResult can still find it if this activity
        // is recreated while the camera is open.
        outState.putParcelable(WORKING_PHOTO_URI_KEY, workingPhotoUri);
    }

    @Override
    protected boolean canRefresh() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen writes the current text, so edits persist even without pressing save.
        saveNotes();
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // Enter saves the notes and reports the key as handled; every other key goes to the
        // default handling.
        boolean processed = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                saveNotes();
                break;
            default:
                processed = super.onKeyUp(keyCode, event);
        }
        return processed;
    }

    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try
        {
            // Asks the content resolver for the MediaStore file path column of the given URI and
            // returns that value from the first row.
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }

    /**
     * Result from picking or taking a photo.
     * Save and show the new parking image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick or capture only logs the result code and leaves the current photo as it
        // was.
        if (resultCode == RESULT_OK){
            if (requestCode == PICK_PHOTO_REQUEST_CODE) {
                // The gallery returns a content URI, which is resolved to a file path so it can be
                // cached and decoded the same way as a camera photo.
                Uri imageUri = intent.getData();
                currentPhotoPath = getRealPathFromURI(getApplicationContext(), imageUri);
            } else if (requestCode == TAKE_PHOTO_REQUEST_CODE){
                // The camera wrote into workingPhotoUri, which was passed as EXTRA_OUTPUT, so that
                // URI's path is the new photo.
                currentPhotoPath = workingPhotoUri.getPath();
            }

            processSetPhotoView(currentPhotoPath);
            // The new path is cached at once, without waiting for the save button.
            savePhoto();
            // Passing null makes the button state depend only on the new photo path.
            toggleButtons(null);

        } else {
            DebugLog.w(TAG, "The resultCode was not OK. It was: " + resultCode);
        }
    }

    private void setImageView(Bitmap bitmap){
        // With no bitmap, whether there was no path or the decode failed, the centered camera
        // placeholder is shown.
        if (bitmap == null){
            photo.setScaleType(ImageView.ScaleType.CENTER);
            photo.setImageResource(R.drawable.ic_action_camera_grey);
        } else {
            photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            photo.setImageBitmap(bitmap);
        }
    }

    /**
     * Save notes to the cache if they've changed.
     */
    private void saveNotes() {
        String tempNotes = parking_notes.getText().toString();
        // Compares the untrimmed field text with the notes loaded from the cache and writes only
        // on a difference; notes keeps its loaded value, so later calls compare against it as
        // well.
        if (!Objects.equal(notes, tempNotes)) {
            AAnalytics.trackAction(this, R.string.action_setParkingNotes, null);
            CachedData.storeParkingNotes(this, PARKING_INDICATOR, tempNotes);
        }
    }

    private void savePhoto(){
        CachedData.saveParkingImagePath(this, currentPhotoPath, PARKING_INDICATOR);
    }

    private void processSetPhotoView(final String pathToPhoto){
        // The decode runs on a background thread, and onPostExecute sets the image on the main
        // thread.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override protected Bitmap doInBackground(Void... params) {
                Bitmap bitmap = null;
                try {
                    if (pathToPhoto != null) {
                        bitmap = getScaledPhoto(pathToPhoto);
                    }
                }
                catch (OutOfMemoryError e){ /*Let these errors pass so we pass null bitmap to show the default image */}
                catch (Exception e) { }
                return bitmap;
            }

            @Override protected void onPostExecute(Bitmap result){
                setImageView(result);
            }

        }.execute();
    }

    // Resize the Photo to fit the ImageView
    // Correct the orientation manually because android does not manage it in some cases
    private Bitmap getScaledPhoto(String path) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first decode pass only fills outWidth and outHeight, without allocating pixels.
        bounds.inJustDecodeBounds = true;
        File imageFile = new File(path);
        ExifInterface exif = new ExifInterface(imageFile.getPath());
        // Only the three rotate orientations set an angle; any other value, including a missing
        // tag, leaves 0, so the photo is not rotated.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int angle = 0;

        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            angle = 90;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            angle = 180;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            angle = 270;
        }
        Matrix mat = new Matrix();
        mat.postRotate(angle);
        FileInputStream inputStream = new FileInputStream(imageFile);
        BitmapFactory.decodeStream(inputStream, null, bounds);
        inputStream.close();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        double maxScale = 1;
        // Downscaling happens only when a side is larger than the matching screen side; for
        // example, an 800x600 image on a 1080x1920 screen keeps a sample size of 1.
        if ((bounds.outHeight > displayMetrics.heightPixels) || (bounds.outWidth > displayMetrics.widthPixels)) {
            maxScale = Math.max(displayMetrics.heightPixels, displayMetrics.widthPixels) / (Math.max(bounds.outHeight, bounds.outWidth) * 1.0);
            // Rounds to the nearest power of two. For example, a larger screen side of 1920 with a 4000x3000
            // image gives 0.48, then log 0.48 / log 0.5 ≈ 1.06, which rounds to 1, so the scale is
            // 2. A ratio of 0.2 gives ≈2.32, which rounds to 2, so the scale is 4.
            int scale = (int) Math.pow(2, (int) Math.round(Math.log(maxScale) / Math.log(0.5)));
            maxScale = scale;
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // inSampleSize keeps one pixel out of every n in each dimension, so a value of 2 decodes a
        // bitmap at half the width and half the height.
        opts.inSampleSize = (int) maxScale;
        inputStream = new FileInputStream(imageFile);
        Bitmap sourceBitmap;
        try {
            sourceBitmap = BitmapFactory.decodeStream(inputStream, null, opts);
        } finally {
            inputStream.close();
        }

        // The rotation is applied to the sampled bitmap with filtering; at 90 degrees a 2000x1500
        // sample becomes 1500x2000.
        return Bitmap.createBitmap(sourceBitmap, 0, 0,
                sourceBitmap.getWidth(), sourceBitmap.getHeight(), mat, true);
    }

    /** Takes an activity to launch the Parking Reminders popup from.  The passed in activity
     * will be used to start a new intent for the parking activity.  That way if
     * a back button is clicked in the Parking activity, the calling activity that started the process will
     * be shown
     */
    public static void showParkingReminderDialogOptions(final Activity fromActivity) {
        final AlertDialog.Builder alertdialog = new AlertDialog.Builder(fromActivity);
        alertdialog.setTitle(R.string.parking_reminder);
        // items and iconIds are parallel lists, which the adapter reads row by row at the same
        // position.
        final ArrayList<String> items = new ArrayList<>();
        final ArrayList<Integer> iconIds = new ArrayList<>();

        final String selectPhotoOption = fromActivity.getString(R.string.select_photo);
        // Take photo is offered only when some app can handle the image capture intent.
        final boolean isDeviceSupport = AAUtils.isIntentAvailable(fromActivity, MediaStore.ACTION_IMAGE_CAPTURE);
        if (isDeviceSupport) {
            items.add(fromActivity.getString(R.string.take_photo));
            iconIds.add(R.drawable.ic_action_camera_grey);
            items.add(selectPhotoOption);
        } else {
            items.add(selectPhotoOption);
        }
        // In both branches the picture icon belongs to select photo, which keeps the icon list
        // lined up with the items.
        iconIds.add(R.drawable.ic_action_picture_grey);

        // Make a note is listed only when the caller's simple class name is not
        // ParkingReminderActivity, so a subclass of this activity would also get it.
        if (!fromActivity.getClass().getSimpleName().equals("ParkingReminderActivity")) {
            items.add(fromActivity.getString(R.string.make_a_note));
            iconIds.add(R.drawable.ic_action_paste_grey);
        }

        alertdialog.setAdapter(new Container.ArrayAdapterWithIcon(fromActivity, items, iconIds), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen row is identified by comparing its text with the option strings, not
                // by its position.
                String selectedText = items.get(which);
                Intent parkingReminderIntent = new Intent(fromActivity, ParkingReminderActivity.class);

                // We have two different cases here. If this button is clicked from the ParkingReminderActivity then,
                // we will restart the activity so that the loadBundle method is called again. Otherwise, for all other
                // screens the Parking Reminder activity is stacked in front of the current activity
                Boolean alreadyOnParkingReminder = fromActivity.getClass().getSimpleName().equals("ParkingReminderActivity");
                if (alreadyOnParkingReminder) {
                    // Pass any pending result request on to the new instance
                    parkingReminderIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                }

                if (fromActivity.getString(R.string.select_photo).equals(selectedText)) {
                    Bundle bundle = new Bundle();
                    // loadBundleForActivity in the new instance reads this code under TAG and then
                    // opens the gallery.
                    bundle.putInt(TAG, PICK_PHOTO_REQUEST_CODE);
                    parkingReminderIntent.putExtras(bundle);
                    fromActivity.startActivity(parkingReminderIntent);

                } else if (fromActivity.getString(R.string.take_photo).equals(selectedText)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(TAG, TAKE_PHOTO_REQUEST_CODE);
                    parkingReminderIntent.putExtras(bundle);
                    fromActivity.startActivity(parkingReminderIntent);

                } else if (fromActivity.getString(R.string.make_a_note).equals(selectedText)) {

                    // Starts with no extras, so the new instance shows the note and photo without
                    // launching anything.
                    fromActivity.startActivity(new Intent(fromActivity, ParkingReminderActivity.class));
                }

                // If called from the parking reminder screen, finish it so the new instance takes its place
                if (alreadyOnParkingReminder) {
                    // Finishing after the replacement has started leaves a single parking reminder
                    // screen on the stack.
                    fromActivity.finish();
                }
            }
        });

        // Cancel only closes the list, with no further action.
        alertdialog.setNegativeButton(android.R.string.cancel, null);
        alertdialog.show();
    }
}
