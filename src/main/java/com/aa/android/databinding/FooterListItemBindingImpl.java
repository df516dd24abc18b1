/*
 * Keeps the footer text view in step with a Footer model. setFooterModel, also reached through
 * setVariable, stores the model, raises bit 0x1 and requests a rebind, while invalidateAll raises
 * bit 0x2. executeBindings takes and clears the flags under the lock. If either bit was set, it
 * reads the model's text and url and applies the text, plus a color chosen by whether the url is
 * empty.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.instantupsell.model.Footer;

public class FooterListItemBindingImpl extends FooterListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts at -1 so every bit reads dirty until the constructor's invalidateAll replaces it with
   * 0x2.
   */
  private long mDirtyFlags = -1L;

  public FooterListItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: 0 for the root LinearLayout and 1 for the footer text view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FooterListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.footerText.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full refresh and 0x1 marks a model change. executeBindings tests the union
        // 0x3, so either one triggers the same update.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 71 is the id of the footerModel variable
      if (71 == variableId) {
      setFooterModel((com.aa.android.instantupsell.model.Footer) variable);
    }
    else {
      // Unknown variable ids are rejected with false and change nothing.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFooterModel(@Nullable Footer FooterModel) {
    this.mFooterModel = FooterModel;
    synchronized(this) {
      // Raises the model bit under the same lock that executeBindings holds while it reads and
      // resets the flags.
      mDirtyFlags |= 0x1L;
    }
    // Notifies property observers of this binding that footerModel changed, before the rebind is
    // scheduled.
    notifyPropertyChanged(71);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshots and resets the flags under the lock. A change arriving during the pass then sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String footerModelText = null;
    java.lang.String footerModelUrl = null;
    com.aa.android.instantupsell.model.Footer footerModel = mFooterModel;
    int footerModelUrlEmptyFooterTextAndroidColorAmericanBlueGrayFooterTextAndroidColorBlueGradient = 0;
    boolean footerModelUrlEmpty = false;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null model leaves text and url null. TextUtils.isEmpty(null) is true, so the text is
        // cleared and the empty-url color is used.
        if (footerModel != null) {
          // read footerModel.url
          footerModelUrl = footerModel.getUrl();
          // read footerModel.text
          footerModelText = footerModel.getText();
        }


        // read TextUtils.isEmpty(footerModel.url)
        footerModelUrlEmpty = android.text.TextUtils.isEmpty(footerModelUrl);
        if((dirtyFlags & 0x3L) != 0) {
          if(footerModelUrlEmpty) {
                dirtyFlags |= 0x8L;
          }
          else {
                dirtyFlags |= 0x4L;
          }
        }


        // read TextUtils.isEmpty(footerModel.url) ? @color/american_blue_gray : @color/blue_gradient
        footerModelUrlEmptyFooterTextAndroidColorAmericanBlueGrayFooterTextAndroidColorBlueGradient = footerModelUrlEmpty ? getColorFromResource(footerText, R.color.american_blue_gray) : getColorFromResource(footerText, R.color.blue_gradient);
    }
    // For example, a Footer with text "Terms" and url "" gets "Terms" in the empty-url color. The
    // same text with a non-empty url gets the other color.
    if ((dirtyFlags & 0x3L) != 0) {

      this.footerText.setTextColor(footerModelUrlEmptyFooterTextAndroidColorAmericanBlueGrayFooterTextAndroidColorBlueGradient);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, footerModelText);
    }
  }
}
