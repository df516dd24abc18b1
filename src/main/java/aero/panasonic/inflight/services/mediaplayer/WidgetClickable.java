package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.Utils;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

/**
 * This class represents the clickable widget
 */
abstract class WidgetClickable extends Widget {
	private static String TAG = "WidgetClickable";

	private ClickStates states;
	private StateListDrawable listDrawable;
	private Bitmap pressedBitmap;
	private Bitmap enabledBitmap;
	private Bitmap disabledBitmap;
	private Bitmap bitmap;
	/**
	 * Last view given to setImageDrawable. Each later image load re-applies the drawable to it.
	 * Until it is set, loads only update listDrawable.
	 */
	private View mView;

	// to make it available for every instance
	private static Handler mHandler;

	/**
	 * The handler is static: the first instance creates it and every later instance shares it. The
	 * widget keeps the application context, not the one passed in.
	 */
	public WidgetClickable(Context context, ImageLoader imageLoader) {
		super(context, imageLoader);
		mContext = context.getApplicationContext();
		mImageLoader = imageLoader;

		// bind the handler to the main looper so that posted work runs on
		// the UI thread
		if (mHandler == null)
			mHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Only the first matching branch runs. A bitmap-file background loads through an
	 * InFlightImageListener; otherwise the drawable built from the click states is applied. Other
	 * asset types leave the view as the superclass set it.
	 */
	@Override
	protected View setViewProperties(View view) {
		super.setViewProperties(view);

		if (getBackgroundAsset() != null
				&& getBackgroundAsset() instanceof AssetBitmapFile) {

			InFlightImageListener imageListener = new InFlightImageListener(mContext);
			imageListener.init(view, this);
			getImageResources(getImageUrlScheme(((AssetBitmapFile) getBackgroundAsset()).getUrl()), imageListener);
		} else if (states != null
				&& states.getDownAsset() instanceof AssetBitmapFile) {
			// Applies whatever state images have loaded so far. Loads that finish later refresh
			// the view through mView.
			setImageDrawable(view);
		} else if (getBackgroundAsset() != null
				&& getBackgroundAsset() instanceof AssetBitmapBase64File) {
			setImageDrawable(view);
		} else if (states != null
				&& states.getDownAsset() instanceof AssetBitmapBase64File) {
			setImageDrawable(view);
		}

		return view;
	}

	/**
	 * It returns the click states of the button: up, down and disabled.
	 */
	public ClickStates getClickStates() {
		// Created on first use and then reused, so setters on the returned object affect this
		// widget.
		if (states == null)
			states = new ClickStates();
		return states;
	}

	/**
	 * Posts an asynchronous load of the URL on the main thread. flag selects the state: 0 pressed,
	 * 1 enabled, 2 disabled. Any other value discards the image. Errors are only logged.
	 */
	private void getImageResources(final AssetBitmapFile assetBitmap,
			final int flag) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				mImageLoader.get(assetBitmap.getUrl(),
					new ImageLoader.ImageListener() {

						@Override
						public void onErrorResponse(
								VolleyError e) {
							Log.e(TAG, "onErrorResponse: "
									+ e.getMessage());
						}

						@Override
						public void onResponse(
								ImageLoader.ImageContainer imageContainer,
								boolean isInstant) {
							Log.v(TAG, "imageContainer: "
									+ imageContainer);
							Log.v(TAG,
									"imageContainer requesturl: "
											+ imageContainer
													.getRequestUrl());
							// bitmap is shared by every load of this widget, so it holds whichever
							// response arrived last.
							bitmap = imageContainer.getBitmap();

							Log.v(TAG, "Bitmap: " + bitmap);

							if (bitmap != null) {
								if (listDrawable == null)
									listDrawable = new StateListDrawable();

								// do the clipping, if
								// needed
								bitmap = clipAsset(bitmap, assetBitmap);
								// Scales the possibly clipped image from its source pixel size to
								// the size Utils computes for the device.
								if (bitmap != null && mContext != null)
									bitmap = Bitmap.createScaledBitmap(bitmap, Utils.convertSizeToDeviceDependent(bitmap.getWidth(), mContext),
											Utils.convertSizeToDeviceDependent(bitmap.getHeight(), mContext),
											true);

								if (flag == 0) {
									pressedBitmap = bitmap;
									updateDrawable(0);
								} else if (flag == 1) {
									enabledBitmap = bitmap;
									updateDrawable(1);
								} else if (flag == 2) {
									disabledBitmap = bitmap;
									updateDrawable(2);
								}
							}

						}

					});
			}
		});
	}

	/**
	 * Decodes on the main thread (flag 0 is Base64.DEFAULT), with no clipping or scaling. A flag
	 * outside 0-2 still reaches updateDrawable, which then takes the wildcard branch.
	 */
	protected void getImageResources(final AssetBitmapBase64File assetBitmap, final int flag) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// decode BASE64 data
				byte[] decodedBytes = Base64.decode(
						assetBitmap.getBase64Data(), 0);
				// assign to bitmap
				bitmap = BitmapFactory.decodeByteArray(decodedBytes,
						0, decodedBytes.length);

				Log.v(TAG, "Bitmap: " + bitmap);

				// decodeByteArray returns null for undecodable data; the states are then left
				// unchanged.
				if (bitmap != null) {
					if (listDrawable == null)
						listDrawable = new StateListDrawable();

					if (flag == 0) {
						pressedBitmap = bitmap;
					} else if (flag == 1) {
						enabledBitmap = bitmap;
					} else if (flag == 2) {
						disabledBitmap = bitmap;
					}

					updateDrawable(flag);
				}
			}
		});
	}

	/**
	 * StateListDrawable uses the first entry whose state set matches, in insertion order, so
	 * entries take effect in the order loads complete. An enabled entry added before the pressed
	 * one also matches a pressed, enabled view. Setting a state again adds a second entry behind
	 * the first.
	 */
	@SuppressLint("NewApi")
	private void updateDrawable(int flag) {

		// Without a context no entry is added, but the view is still refreshed.
		if (mContext != null) {
			if (flag == 0 && pressedBitmap != null) {
				/*
				 * Setting the selected (pressed) state of the button
				 */
				listDrawable.addState(
						new int[] { android.R.attr.state_pressed },
						new BitmapDrawable(mContext.getResources(),
								pressedBitmap));

			} else if (flag == 1 && enabledBitmap != null) {
				/*
				 * Setting the enabled(normal) state of the button
				 */
				listDrawable.addState(
						new int[] { android.R.attr.state_enabled },
						new BitmapDrawable(mContext.getResources(),
								enabledBitmap));

			} else if (flag == 2 && disabledBitmap != null) {
				/*
				 * Setting the disabled state of the button
				 */
				listDrawable
						.addState(
								new int[] { -android.R.attr.state_enabled },
								new BitmapDrawable(mContext.getResources(),
										disabledBitmap));

			} else if(bitmap != null) {
				// Reached when no state branch applies. It drops all state entries and shows the
				// last loaded bitmap for every state.
				listDrawable = new StateListDrawable();
				/*
				 * Setting the normal state of the button
				 */
				listDrawable.addState(StateSet.WILD_CARD, new BitmapDrawable(
						mContext.getResources(), bitmap));
			}
		}

		if (mView != null)
			setImageDrawable(mView);
	}

	/**
	 * It is needed because we have several images that can be updated at
	 * different times and we need to set the new content for image button.
	 * 
	 * @param view
	 *            The view that needs settings.
	 */
	@SuppressLint("NewApi")
	void setImageDrawable(final View view) {
		// Recorded even while listDrawable is null, so the first load to finish applies its image
		// here.
		mView = view;
		if (listDrawable != null) {
			// this needs to happen on UI thread
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// An ImageButton shows the states as its image with the background cleared. A
					// ViewGroup shows them as its background. Other view types are left unchanged.
					if (view instanceof ImageButton) {

						((ImageButton) view).setImageDrawable(listDrawable);

						// setBackground exists only from API 16; setBackgroundDrawable is the
						// older equivalent.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							view.setBackground(null);
						} else {
							view.setBackgroundDrawable(null);
						}

					} else if (view instanceof ViewGroup) {

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							view.setBackground(listDrawable);
						} else {
							view.setBackgroundDrawable(listDrawable);
						}
					}
				}
			});
		}
	}

	/**
	 * Helper function to do the clipping for the bitmap
	 * 
	 * @param bitmap
	 *            - The bitmap that needs to be clipped
	 * @param assetBitmapFile
	 *            - The object to get the details from.
	 */
	private Bitmap clipAsset(Bitmap bitmap, AssetBitmapFile assetBitmapFile) {

		// A null bitmap returns null.
		if (bitmap != null) {
			// If either clip size is missing, we don't need to clip.
			if (assetBitmapFile.getClipWidth() <= 0
					|| assetBitmapFile.getClipHeight() <= 0)
				return bitmap;

			// A region reaching past the bitmap returns it unclipped. For a 100x50 bitmap,
			// clipLeft 20 with clipWidth 80 ends at 100 and clips; clipWidth 90 ends at 110 and
			// does not.
			if (assetBitmapFile.getClipWidth() + assetBitmapFile.getClipLeft() > bitmap
					.getWidth())
				return bitmap;

			if (assetBitmapFile.getClipHeight() + assetBitmapFile.getClipTop() > bitmap
					.getHeight())
				return bitmap;

			return Bitmap.createBitmap(bitmap, assetBitmapFile.getClipLeft(),
					assetBitmapFile.getClipTop(),
					assetBitmapFile.getClipWidth(),
					assetBitmapFile.getClipHeight());
		}

		return null;
	}

	/**
	 * Helper function to do the clipping for the bitmap
	 *
	 * @param bitmap
	 *            - The bitmap that needs to be clipped
	 * @param assetBitmapBase64File
	 *            - The object to get the details from.
	 */
	private Bitmap clipAsset(Bitmap bitmap, AssetBitmapBase64File assetBitmapBase64File) {

		if (bitmap != null) {
			// If no clip size is given, we don't need to clip.
			if (assetBitmapBase64File.getClipWidth() <= 0
					&& assetBitmapBase64File.getClipHeight() <= 0)
				return bitmap;

			if (assetBitmapBase64File.getClipWidth() + assetBitmapBase64File.getClipLeft() > bitmap
					.getWidth())
				return bitmap;

			if (assetBitmapBase64File.getClipHeight() + assetBitmapBase64File.getClipTop() > bitmap
					.getHeight())
				return bitmap;

			return Bitmap.createBitmap(bitmap, assetBitmapBase64File.getClipLeft(),
					assetBitmapBase64File.getClipTop(),
					assetBitmapBase64File.getClipWidth(),
					assetBitmapBase64File.getClipHeight());
		}

		return null;
	}

	/**
	 * Inner class tied to one widget. Each setter stores the asset and, for AssetBitmapFile or
	 * AssetBitmapBase64File, starts loading it at once. Null and other types are only stored.
	 */
	public class ClickStates {
		private BaseAsset disabledAsset;
		private BaseAsset downAsset;
		private BaseAsset upAsset;

		/**
		 * Gets BaseAsset for disabled state
		 */
		public BaseAsset getDisabledAsset() {
			return disabledAsset;
		}

		/**
		 * Sets BaseAsset for disabled state
		 */
		public void setDisabledAsset(BaseAsset disabledAsset) {
			this.disabledAsset = disabledAsset;

			if (this.disabledAsset != null) {
				if (this.disabledAsset instanceof AssetBitmapFile) {
					// 2 selects the disabled state.
					getImageResources((AssetBitmapFile) this.disabledAsset, 2);
				} else if(this.disabledAsset instanceof AssetBitmapBase64File) {
					getImageResources((AssetBitmapBase64File) this.disabledAsset, 2);
				}
			}
		}

		/**
		 * Gets BaseAsset for down state
		 */
		public BaseAsset getDownAsset() {
			return downAsset;
		}

		/**
		 * Sets BaseAsset for down state
		 */
		public void setDownAsset(BaseAsset downAsset) {
			this.downAsset = downAsset;

			if (this.downAsset != null) {
				if (this.downAsset instanceof AssetBitmapFile) {
					// 0 selects the pressed state, used for the down image.
					getImageResources((AssetBitmapFile) this.downAsset, 0);
				} else if(this.downAsset instanceof AssetBitmapBase64File) {
					getImageResources((AssetBitmapBase64File) this.downAsset, 0);
				}
			}
		}

		/**
		 * Gets BaseAsset for up state
		 */
		public BaseAsset getUpAsset() {
			return upAsset;
		}

		/**
		 * Sets BaseAsset for up state
		 */
		public void setUpAsset(BaseAsset upAsset) {
			this.upAsset = upAsset;

			if (this.upAsset != null) {
				if (this.upAsset instanceof AssetBitmapFile) {
					// 1 selects the enabled state, used for the up image.
					getImageResources((AssetBitmapFile) this.upAsset, 1);
				} else if(this.upAsset instanceof AssetBitmapBase64File) {
					getImageResources((AssetBitmapBase64File) this.upAsset, 1);
				}
			}
		}
	}
}
