/*
 * Lets the user attach a photo and free-text notes to one reservation, keyed by the pnr string
 * from the launching intent. Without a pnr the activity finishes at once. On create it fills the
 * notes from CachedData and loads any cached image on a background task; onPause writes the notes
 * back only when the text changed. A photo comes either from the gallery, as a content URI in the
 * result intent, or from the camera, which writes to photoFile. Both paths meet in
 * saveParkingPhoto, which decodes the bitmap off the main thread, caches it and shows it, while
 * setPhoto frees the previously shown bitmap.
 */
package com.aa.android.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.util.AAUtils;
import com.aa.android.util.Analytics;
import com.aa.android.util.CachedData;

import java.io.File;
import java.io.IOException;

public class FlightParkingPhotoActivity extends AActivity
{
	@SuppressWarnings("unused")
	private static final String TAG = FlightParkingPhotoActivity.class.getSimpleName();

	/**
	 * Request codes passed to startActivityForResult so that onActivityResult can tell a gallery
	 * pick from a camera capture.
	 */
	private static final int PICK_PHOTO_REQUEST_CODE = 999;
	private static final int TAKE_PHOTO_REQUEST_CODE = 998;

	private String pnr;
	/**
	 * Notes as loaded in onCreate; onPause compares the edited text against this value.
	 */
	private String originalNotesText;
	/**
	 * Camera output target: takePhoto hands its URI to the camera app, onActivityResult reads it
	 * back, and the loader deletes it once decoding ends. choosePhotoOrTakePhoto checks this
	 * file's parent folder before offering the camera at all.
	 */
	private File photoFile = new File("/sdcard/tmp");
	/**
	 * The bitmap currently shown, owned by this activity; setPhoto recycles it when it is
	 * replaced, so it must not be used anywhere else after that.
	 */
	private Bitmap photo;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setAnalyticsCategory("Parking Photo");
		setContentView(R.layout.flight_parking_photo);

		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			pnr = extras.getString("com.aa.android.pnr");
		}

		boolean finishNow = false;
		// A missing extras bundle also leaves pnr null and ends up here, since every CachedData
		// call below needs a pnr.
		if (Objects.isNullOrEmpty(pnr)) finishNow = true;

		if (finishNow)
		{
			finish();
		}
		else
		{
			findViewById(R.id.choose_photo).setOnClickListener(new Button.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					choosePhotoOrTakePhoto();
				}
			});

			originalNotesText = CachedData.getParkingNotes(this, pnr);
			EditText notesEditText = (EditText) findViewById(R.id.parking_notes);
			notesEditText.setText(originalNotesText);

			// The button reads Change Photo when an image is already cached, otherwise Add Photo.
			setButtonText(CachedData.hasParkingImage(this, pnr));

			// On a fresh create photo is still null, so this takes the background-load path.
			loadParkingPhoto();
		}
	}

	@Override
	protected boolean canRefresh()
	{
		return false;
	}

	private void setButtonText(boolean doesHaveParkingImage)
	{
		Button button = (Button) findViewById(R.id.choose_photo);
		button.setText(doesHaveParkingImage ? "Change Photo" : "Add Photo");
	}

	/**
	 * Passing null clears the view and frees the old bitmap. Recycling before the new one is
	 * assigned releases its memory at once instead of waiting for the collector, and the gc call
	 * asks the VM to reclaim it before another large bitmap is decoded.
	 */
	private void setPhoto(Bitmap newPhoto)
	{
		// release the old photo's memory
		if (photo != null)
		{
			photo.recycle();
			photo = null;
			System.gc();
		}

		photo = newPhoto;
		ImageView photoView = (ImageView) findViewById(R.id.photo);
		photoView.setImageBitmap(newPhoto);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Passing null recycles whatever bitmap is still shown.
		setPhoto(null); // release memory if this gets destroyed
	}

	@Override
	public void onPause()
	{
		super.onPause();
		EditText notesEditText = (EditText) findViewById(R.id.parking_notes);
		String newNotesText = notesEditText.getText().toString();
		// Stores only on a change, so leaving without edits neither rewrites the cache nor logs an
		// analytics event.
		if (!Objects.equal(originalNotesText, newNotesText))
		{
			Analytics.track(analyticsCategory, "Set Parking Notes");
			CachedData.storeParkingNotes(this, pnr, newNotesText);
		}
	}

	/**
	 * Reuses the in-memory bitmap when there is one; otherwise it reads the cached image on a
	 * background thread. A null result, including one caused by an OutOfMemoryError while
	 * decoding, leaves the view unchanged.
	 */
	private void loadParkingPhoto()
	{
		if (photo != null)
		{
			ImageView photoView = (ImageView) findViewById(R.id.photo);
			photoView.setImageBitmap(photo);
		}
		else
		{
			new AsyncTask<Void, Void, Bitmap>()
			{
				@Override
				protected Bitmap doInBackground(Void... params)
				{
					Bitmap result = null;
					try
					{
						result = CachedData.getParkingImage(FlightParkingPhotoActivity.this, pnr);
					}
					catch (java.lang.OutOfMemoryError e)
					{
						// no big deal, just return null
					}
					return result;
				}

				@Override
				protected void onPostExecute(Bitmap result)
				{
					if (result != null)
					{
						setPhoto(result);
					}
				}

			}.execute();
		}
	}

	/**
	 * Receives either the gallery URI or the camera file URI. It clears the current photo first so
	 * the old bitmap's memory is free for decoding the new one, then decodes and caches on a
	 * background thread behind a spinner.
	 */
	private void saveParkingPhoto(Uri chosenImageUri)
	{
		if (chosenImageUri == null)
		{
			showDialog(null, "Couldn't get photo.");
		}
		else
		{
			// release memory before fetching the new photo
			setPhoto(null);

			// got a URI, so we need to get the actual data into a bitmap
			final ProgressDialog spinner = showSpinner(R.string.getting_photo);

			AsyncTask<Uri, Void, Bitmap> loader = new AsyncTask<Uri, Void, Bitmap>()
			{
				@Override
				protected Bitmap doInBackground(Uri... params)
				{
					Bitmap b = null;
					try
					{
						b = MediaStore.Images.Media.getBitmap(FlightParkingPhotoActivity.this.getContentResolver(), params[0]);
					}
					catch (IOException e)
					{
						// just return null
					}
					catch (java.lang.OutOfMemoryError e)
					{
						// no big deal, just return null
					}
					if (b != null)
					{
						// The image is cached only after a successful decode, so a failure never
						// overwrites the stored image.
						CachedData.storeParkingImg(FlightParkingPhotoActivity.this, pnr, b);
					}
					return b;
				}

				@Override
				protected void onPostExecute(Bitmap result)
				{
					spinner.dismiss();
					// UI updates are skipped while the activity is closing, but the temporary file
					// is still deleted.
					if (!FlightParkingPhotoActivity.this.isFinishing())
					{
						if (result == null)
						{
							showDialog(null, "Couldn't get photo.");
							// Because setPhoto(null) ran before decoding, a failure would leave
							// the view empty; this reloads whatever image is still cached, and the
							// label is reset to match.
							loadParkingPhoto(); // only used if we previously had a parking image
							setButtonText(CachedData.hasParkingImage(FlightParkingPhotoActivity.this, pnr));
						}
						else
						{
							setPhoto(result);
							setButtonText(true);
						}
					}
					// Removes the camera output; after a gallery pick the file may not exist, in
					// which case delete simply returns false.
					photoFile.delete();
				}
			};

			loader.execute(chosenImageUri);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == PICK_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK)
		{
			// A null URI here is handled by saveParkingPhoto, which shows the error dialog.
			Uri chosenImageUri = data.getData();
			saveParkingPhoto(chosenImageUri);
		}
		else if (requestCode == TAKE_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK)
		{
			// The camera was told where to write through EXTRA_OUTPUT, so the result is read from
			// photoFile rather than from the intent.
			Uri chosenImageUri = Uri.fromFile(photoFile);
			saveParkingPhoto(chosenImageUri);
		}
	}

	private void choosePhoto()
	{
		Analytics.track(analyticsCategory, "Choose from library");
		Intent intent = new Intent(Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, PICK_PHOTO_REQUEST_CODE);
	}

	private void takePhoto()
	{
		Analytics.track(analyticsCategory, "Take Photo");
		Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);
	}

	private void choosePhotoOrTakePhoto()
	{
		// without a readable folder for the camera output, only offer the gallery
		if (!photoFile.getParentFile().canRead())
		{
			choosePhoto();
		}
		else
		{
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(R.string.where_did_i_park);
			// The camera option is offered only when some activity handles ACTION_IMAGE_CAPTURE;
			// which is the index into the items array, so 0 is Take Photo and 1 is the gallery.
			if (AAUtils.isIntentAvailable(this, MediaStore.ACTION_IMAGE_CAPTURE))
			{
				dialog.setItems(new String[] { "Take Photo", "Choose from Gallery" }, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						if (which == 0)
						{
							takePhoto();
						}
						else
						{
							choosePhoto();
						}
					}
				});
			}
			else
			{
				dialog.setItems(new String[] { "Choose from Gallery" }, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						if (which == 0)
						{	
							// the device may have no gallery to pick from
							try {
								choosePhoto();
							}
							catch(ActivityNotFoundException e)
							{
								showDialog("Choose from Gallery", "Sorry this device does not support this option!");
								
							}
						}
					}
				});
			}
			// Cancel just closes the dialog without any action.
			dialog.setNegativeButton(android.R.string.cancel, null);
			dialog.show();
		}
	}
}
