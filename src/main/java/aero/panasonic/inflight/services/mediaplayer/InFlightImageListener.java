/*
 * Turns one downloaded Volley image into the visuals of a widget's view. A caller passes a context
 * to the constructor and a view and widget to init, and the ImageLoader then calls onResponse or
 * onErrorResponse. onResponse cuts sub-images out of the shared bitmap with clipAsset, using each
 * asset's clip rectangle. It scales them to sizes from Utils.convertSizeToDeviceDependent and
 * applies them by widget kind: pressed/enabled/disabled state lists for clickable images and
 * scrubber thumbs, a plain bitmap for sound indicators, and a background for widget, label and
 * border types.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.Utils;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

// InFlightImageListener loads the asset pointed to by the mWidget to the
// mView passed in.
class InFlightImageListener implements ImageLoader.ImageListener {

  /**
   * Both are set by init. The view is cast to ImageButton, SoundIndicatorView or SeekBar depending
   * on the widget.
   */
  private Widget mWidget;
  private View mView;
  /**
   * Holds the latest downloaded source bitmap; every slice below is clipped from it rather than
   * fetched separately.
   */
  private Bitmap mBitmap;
  private Bitmap mWidgetAsset;
  /**
   * These per-state slices are overwritten on each response, and the clickable and scrubbable
   * branches reuse the same three fields.
   */
  private Bitmap mEnabledBitMap;
  private Bitmap mPressedBitmap;
  private Bitmap mDisabledBitmap;
  private Bitmap mSoundIndicator;
  /**
   * Supplies the resources for each BitmapDrawable and the second argument of the size conversion.
   */
  private Context mContext;
  private static String TAG = InFlightImageListener.class.getSimpleName();

  public InFlightImageListener(Context context) {
    mContext = context;
  }

  /**
   * Returns the source unchanged when either clip size is zero or negative, or when the clip
   * rectangle runs past the right or bottom edge. Example: a 100 px wide bitmap with clip left 80
   * and width 30 gives 110 > 100, so the whole bitmap is used; with left 20 and width 30, a 30 px
   * wide slice starting at column 20 is returned.
   */
  private static Bitmap clipAsset(Bitmap bmSourceAsset, AssetBitmapFile asset) {
    Log.v(TAG, "Clipping the Bitmap " + asset.getName() +
               " bitmaptop " + asset.getClipTop() +
               " left " + asset.getClipLeft() +
               " width " + asset.getClipWidth() +
               " height " + asset.getClipHeight());

    if (asset.getClipWidth() <= 0 || asset.getClipHeight() <= 0) {
      return bmSourceAsset;
    }
    if ((asset.getClipWidth() + asset.getClipLeft()) >
        bmSourceAsset.getWidth()) {
      return bmSourceAsset;
    }
    if ((asset.getClipHeight() + asset.getClipTop()) >
        bmSourceAsset.getHeight()) {
      return bmSourceAsset;
    }

    return Bitmap.createBitmap(bmSourceAsset,
        asset.getClipLeft(),
        asset.getClipTop(),
        asset.getClipWidth(),
        asset.getClipHeight());
  }

  /**
   * Must run before the loader delivers a result, because both callbacks read mView and mWidget.
   */
  public void init(View view, Widget widget) {
    Log.v(TAG, "view: " + view);
    Log.i(TAG, "Widget type: " + widget.getType());
    mView = view;
    mWidget = widget;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
     Log.e(TAG, "onErrorResponse: " + error.getMessage());
     // INVISIBLE hides the view but keeps its layout space, so neighbouring controls do not shift
     // when an image fails.
     mView.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onResponse(ImageLoader.ImageContainer imageContainer, boolean arg1) {
    Log.v(TAG, "imageContainer: " + imageContainer);
    Log.v(TAG, "imageContainer requesturl: " + imageContainer.getRequestUrl());
    mBitmap = imageContainer.getBitmap();
    Log.v(TAG, "mBitmap: " + mBitmap);

    // A null bitmap leaves the view as it was, and no branch runs.
    if (mBitmap != null) {
      mView.setVisibility(View.VISIBLE);
      // Branch order matters: base type WIDGET_CLICKABLE is tested first, then type
      // SOUND_INDICATOR, then base type WIDGET_SCRUBBABLE, then the plain background types. A
      // widget matching none of these is only made visible.
      if (mWidget.getBaseType() == Widget.WIDGET_BASE_TYPE.WIDGET_CLICKABLE){
          // StateListDrawable uses the first entry whose states all match, so pressed is added
          // before enabled. A pressed, enabled button shows the down slice and a released one
          // shows the up slice. A disabled one fails the first two entries and matches
          // -state_enabled.
          StateListDrawable states = new StateListDrawable();
          AssetBitmapFile asset = null;

          //Down Asset
          asset= (AssetBitmapFile)((WidgetClickable) mWidget).getClickStates().getDownAsset();
          mPressedBitmap = InFlightImageListener.clipAsset(mBitmap, asset);
          Log.v(TAG, "URL: " + asset.getUrl() + ",PressedBitmap: " + mPressedBitmap);
          if (mPressedBitmap != null){
             // Each slice is redrawn with filtering at the width and height that
             // Utils.convertSizeToDeviceDependent returns for its clipped size.
             mPressedBitmap = Bitmap.createScaledBitmap(mPressedBitmap,Utils.convertSizeToDeviceDependent(mPressedBitmap.getWidth(), mContext),
                               Utils.convertSizeToDeviceDependent(mPressedBitmap.getHeight(), mContext), true);
             states.addState(new int[]{android.R.attr.state_pressed}, new BitmapDrawable(mContext.getResources(), mPressedBitmap));
           }

           //Up Asset
           asset= (AssetBitmapFile)((WidgetClickable) mWidget).getClickStates().getUpAsset();
           mEnabledBitMap = InFlightImageListener.clipAsset(mBitmap, asset);
           Log.v(TAG, "URL: " + asset.getUrl() + ",EnabledBitmap: " + mEnabledBitMap);
           if (mEnabledBitMap != null){
             mEnabledBitMap = Bitmap.createScaledBitmap(mEnabledBitMap, Utils.convertSizeToDeviceDependent(mEnabledBitMap.getWidth(), mContext),
                 Utils.convertSizeToDeviceDependent(mEnabledBitMap.getHeight(), mContext), true);
             states.addState(new int[]{android.R.attr.state_enabled}, new BitmapDrawable(mContext.getResources(), mEnabledBitMap));
           }

           //Disabled Asset
           asset= (AssetBitmapFile)((WidgetClickable) mWidget).getClickStates().getDisabledAsset();
           mDisabledBitmap = InFlightImageListener.clipAsset(mBitmap, asset);
           Log.v(TAG, "URL: " + asset.getUrl() + ",mDisabledBitmap: " + mDisabledBitmap);
           if (mDisabledBitmap != null){
              mDisabledBitmap = Bitmap.createScaledBitmap(mDisabledBitmap, Utils.convertSizeToDeviceDependent(mDisabledBitmap.getWidth(), mContext),
                  Utils.convertSizeToDeviceDependent(mDisabledBitmap.getHeight(), mContext), true);
              states.addState(new int[]{-android.R.attr.state_enabled},  new BitmapDrawable(mContext.getResources(), mDisabledBitmap));
           }
           // Clearing the background leaves the state list, set as the ImageButton's image, as the
           // only visual.
           setBackDrawable((ImageButton)mView, null);
           ((ImageButton) mView).setImageDrawable(states);

     }else if (mWidget.getType() == Widget.WIDGET_TYPE.SOUND_INDICATOR) {
         // The clip rectangle comes from the view, not the widget, and when the view has none
         // nothing is drawn.
         AssetBitmapFile asset = (AssetBitmapFile)((SoundIndicatorView) mView).getAssetBitMapFile();
         if (asset!=null) {
             mSoundIndicator = InFlightImageListener.clipAsset(mBitmap, asset);
             // The target size prefers the widget's own width and height and falls back to the
             // slice's size when those are zero or less. For example, widget width 0 and a 40 px
             // slice passes 40 to the converter.
             mSoundIndicator = Bitmap.createScaledBitmap(mSoundIndicator,
                     Utils.convertSizeToDeviceDependent((mWidget.getWidth() > 0 ? mWidget.getWidth() : mSoundIndicator.getWidth()), mContext),
                     Utils.convertSizeToDeviceDependent((mWidget.getHeight() > 0 ? mWidget.getHeight() : mSoundIndicator.getHeight()), mContext), true);
             ((SoundIndicatorView) mView).setImageBitmap(mSoundIndicator);
         }
     } else if (mWidget.getBaseType() == Widget.WIDGET_BASE_TYPE.WIDGET_SCRUBBABLE){
          // Builds the same three-state list as the clickable case, but from the scrubber's
          // assets, and applies it as the SeekBar thumb rather than as an image.
          StateListDrawable states = new StateListDrawable();
          AssetBitmapFile asset;

          //Down Asset
          asset= (AssetBitmapFile)((WidgetScrubbable) mWidget).getScrubber().getDownAsset();
          Log.v(TAG, "URL: " + asset.getUrl());
          mPressedBitmap = InFlightImageListener.clipAsset(mBitmap, asset);
          if (mPressedBitmap != null) {
              mPressedBitmap = Bitmap.createScaledBitmap(mPressedBitmap,Utils.convertSizeToDeviceDependent(mPressedBitmap.getWidth(), mContext),
                             Utils.convertSizeToDeviceDependent(mPressedBitmap.getHeight(), mContext), true);
              states.addState(new int[]{android.R.attr.state_pressed}, new BitmapDrawable(mContext.getResources(), mPressedBitmap));
          }

          //Up Asset
          asset= (AssetBitmapFile)((WidgetScrubbable) mWidget).getScrubber().getUpAsset();
          mEnabledBitMap = InFlightImageListener.clipAsset(mBitmap, asset);
          if (mEnabledBitMap != null) {
              mEnabledBitMap = Bitmap.createScaledBitmap(mEnabledBitMap, Utils.convertSizeToDeviceDependent(mEnabledBitMap.getWidth(), mContext),
                              Utils.convertSizeToDeviceDependent(mEnabledBitMap.getHeight(), mContext), true);
             states.addState(new int[]{android.R.attr.state_enabled}, new BitmapDrawable(mContext.getResources(), mEnabledBitMap));
          }
          //Disabled Asset
          asset= (AssetBitmapFile)((WidgetScrubbable) mWidget).getScrubber().getDisabledAsset();
          mDisabledBitmap = InFlightImageListener.clipAsset(mBitmap, asset);
          if (mDisabledBitmap != null) {
             mDisabledBitmap = Bitmap.createScaledBitmap(mDisabledBitmap,Utils.convertSizeToDeviceDependent(mDisabledBitmap.getWidth(), mContext),
                                Utils.convertSizeToDeviceDependent(mDisabledBitmap.getHeight(), mContext), true);
             states.addState(new int[]{-android.R.attr.state_enabled},  new BitmapDrawable(mContext.getResources(), mDisabledBitmap));
          }
        ((SeekBar) mView).setThumb(states);
      //Background
      } else if (mWidget.getType() == Widget.WIDGET_TYPE.WIDGET || mWidget.getType() == Widget.WIDGET_TYPE.LABEL
              || mWidget.getType() == Widget.WIDGET_TYPE.BORDER){
          // The background slice is clipped but, unlike the state slices, not rescaled before it
          // is set on the view.
          Asset asset = mWidget.getBackgroundAsset();
          mWidgetAsset = InFlightImageListener.clipAsset(mBitmap, (AssetBitmapFile) asset);
          BitmapDrawable bitmapDrawable =  new BitmapDrawable(mContext.getResources(), mWidgetAsset);
          setBackDrawable(mView, bitmapDrawable);
          mView.setVisibility(View.VISIBLE);
      }
    }
  }

  @SuppressLint("NewApi")
  private void setBackDrawable(View view , Drawable bitmapDrawable) {
    // setBackground exists from API 16 (JELLY_BEAN), so older devices take setBackgroundDrawable.
    // The lint suppression covers the newer call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      view.setBackground(bitmapDrawable);
    } else {
      view.setBackgroundDrawable(bitmapDrawable);
    }
  }

}
