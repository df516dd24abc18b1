/*
 * Links the in-app notification layout to its view model. Four LiveData sources (background color,
 * body, text color, header) are observed and copied into the banner views. mDirtyFlags records
 * what changed: setViewmodel, invalidateAll and each LiveData change set bits while holding the
 * lock, and requestRebind schedules a pass. executeBindings takes the mask, resets it to zero and
 * refreshes only the views whose bits are set. Each pass registers again the LiveData it reads, so
 * swapping the view model moves observation to the new sources.
 */
package com.aa.android.notifications.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.aa.android.notifications.BR;
import com.aa.android.notifications.airship.viewmodel.InAppNotificationViewModel;

public class InAppNotificationBindingImpl extends InAppNotificationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public InAppNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings locates three views in root. The array entries 0, 1 and 2 are cast below to the
    // root layout, the header and the body.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private InAppNotificationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 4 is the number of observed LiveData slots, IDs 0 to 3. These match
    // updateLiveDataRegistration and onFieldChange.
    super(bindingComponent, root, 4
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
        , (ConstraintLayout) bindings[0]
        );
    // Clears the tags that mapBindings used to find these views.
    this.bannerBody.setTag(null);
    this.bannerHeader.setTag(null);
    this.bannerRoot.setTag(null);
    // Stores this binding on the root view so a later lookup on that view finds it.
    setRootTag(root);
    // Marks everything dirty so the first pass reads every view-model value.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 is the full-invalidate bit, and every mask in executeBindings includes it. Plain
      // assignment replaces any finer bits, since this bit covers them all.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the all-ones starting value.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewmodel ID is accepted. Any other ID returns false so the caller knows nothing
    // was set.
    if (BR.viewmodel == variableId) {
      setViewmodel((InAppNotificationViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable InAppNotificationViewModel Viewmodel) {
    this.mViewmodel = Viewmodel;
    synchronized(this) {
      // 0x10 marks a new view model. Every source mask includes it, so all four LiveData are read
      // again and registered again.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewmodel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 background color, 1 body, 2
    // text color, 3 header. Unknown IDs return false, so no rebind follows.
    switch (localFieldId) {
      case 0 :
        return onChangeViewmodelBackgroundColor((LiveData<Integer>) object, fieldId);
      case 1 :
        return onChangeViewmodelBody((LiveData<String>) object, fieldId);
      case 2 :
        return onChangeViewmodelTextColor((LiveData<Integer>) object, fieldId);
      case 3 :
        return onChangeViewmodelHeader((LiveData<String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewmodelBackgroundColor(
      LiveData<Integer> ViewmodelBackgroundColor, int fieldId) {
    switch (fieldId) {
      // A LiveData value change reports BR._all. Setting 0x1 makes only the background branch run
      // again, and returning true asks the base class to rebind.
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewmodelBody(
      LiveData<String> ViewmodelBody, int fieldId) {
    switch (fieldId) {
      // Same pattern as the background handler, with bit 0x2 for the body text.
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewmodelTextColor(
      LiveData<Integer> ViewmodelTextColor, int fieldId) {
    switch (fieldId) {
      // Same pattern, with bit 0x4 for the text color of both labels.
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewmodelHeader(
      LiveData<String> ViewmodelHeader, int fieldId) {
    switch (fieldId) {
      // Same pattern, with bit 0x8 for the header text.
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes the mask and clears it under the lock. A change that arrives during this pass sets
    // fresh bits for the next pass and is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    InAppNotificationViewModel viewmodel = mViewmodel;
    Integer viewmodelBackgroundColorGetValue = null;
    boolean viewmodelBackgroundColorNotNull = false;
    String viewmodelBodyGetValue = null;
    Integer viewmodelTextColorGetValue = null;
    boolean viewmodelTextColorNotNull = false;
    String viewmodelHeaderGetValue = null;
    int viewmodelTextColorInt = 0;
    Integer viewmodelBackgroundColorInt = null;

    // 0x3f covers the four source bits, the view-model bit 0x10 and the full-invalidate bit 0x20.
    // Each sub-mask adds 0x30 to one source bit; for example, 0x31 is 0x1 for the background plus
    // 0x30.
    if ((dirtyFlags & 0x3fL) != 0) {
      if ((dirtyFlags & 0x31L) != 0) {
        LiveData<Integer> viewmodelBackgroundColor = null;
        if (viewmodel != null) {
          // read viewmodel.backgroundColor
          viewmodelBackgroundColor = viewmodel.getBackgroundColor();
        }
        // Links slot 0 to this LiveData so its changes reach onFieldChange. It runs even when the
        // view model is null, and passing null clears the earlier registration for this slot.
        updateLiveDataRegistration(0, viewmodelBackgroundColor);

        if (viewmodelBackgroundColor != null) {
          // read viewmodel.backgroundColor.getValue()
          viewmodelBackgroundColorGetValue = viewmodelBackgroundColor.getValue();
        }
        // A missing view model, a null LiveData and a null value all leave this false, which leads
        // to color 0 below.
        viewmodelBackgroundColorNotNull = viewmodelBackgroundColorGetValue != null;
        if ((dirtyFlags & 0x31L) != 0) {
          if (viewmodelBackgroundColorNotNull) {
            dirtyFlags |= 0x200L;
          }
          else {
            dirtyFlags |= 0x100L;
          }
        }
      }
      if ((dirtyFlags & 0x32L) != 0) {
        LiveData<String> viewmodelBody = null;
        if (viewmodel != null) {
          // read viewmodel.body
          viewmodelBody = viewmodel.getBody();
        }
        // Slot 1 follows the body LiveData; a null body leaves the text null.
        updateLiveDataRegistration(1, viewmodelBody);

        if (viewmodelBody != null) {
          // read viewmodel.body.getValue()
          viewmodelBodyGetValue = viewmodelBody.getValue();
        }
      }
      if ((dirtyFlags & 0x34L) != 0) {
        LiveData<Integer> viewmodelTextColor = null;
        if (viewmodel != null) {
          // read viewmodel.textColor
          viewmodelTextColor = viewmodel.getTextColor();
        }
        // Slot 2 follows the text color LiveData.
        updateLiveDataRegistration(2, viewmodelTextColor);

        if (viewmodelTextColor != null) {
          // read viewmodel.textColor.getValue()
          viewmodelTextColorGetValue = viewmodelTextColor.getValue();
        }
        viewmodelTextColorNotNull = viewmodelTextColorGetValue != null;
        if ((dirtyFlags & 0x34L) != 0) {
          if (viewmodelTextColorNotNull) {
            dirtyFlags |= 0x80L;
          }
          else {
            dirtyFlags |= 0x40L;
          }
        }
      }
      if ((dirtyFlags & 0x38L) != 0) {
        LiveData<String> viewmodelHeader = null;
        if (viewmodel != null) {
          // read viewmodel.header
          viewmodelHeader = viewmodel.getHeader();
        }
        // Slot 3 follows the header LiveData.
        updateLiveDataRegistration(3, viewmodelHeader);

        if (viewmodelHeader != null) {
          // read viewmodel.header.getValue()
          viewmodelHeaderGetValue = viewmodelHeader.getValue();
        }
      }
    }
    // a missing color value falls back to 0
    if ((dirtyFlags & 0x34L) != 0) {
      // Example: a text color holding null gives 0, a fully transparent ARGB value.
      viewmodelTextColorInt = ViewDataBinding.safeUnbox(Integer.valueOf(viewmodelTextColorNotNull ? viewmodelTextColorGetValue.intValue() : 0));
    }
    if ((dirtyFlags & 0x31L) != 0) {
      // The background falls back to 0 the same way, which becomes a transparent drawable below.
      viewmodelBackgroundColorInt = viewmodelBackgroundColorNotNull ? viewmodelBackgroundColorGetValue.intValue() : 0;
    }
    if ((dirtyFlags & 0x32L) != 0) {
      // TextViewBindingAdapter.setText leaves the view untouched when the text has not changed.
      TextViewBindingAdapter.setText(this.bannerBody, viewmodelBodyGetValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      // One text color drives both the header and the body.
      this.bannerBody.setTextColor(viewmodelTextColorInt);
      this.bannerHeader.setTextColor(viewmodelTextColorInt);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      TextViewBindingAdapter.setText(this.bannerHeader, viewmodelHeaderGetValue);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      // The color int is turned into a drawable before it is set as the root's background.
      ViewBindingAdapter.setBackground(this.bannerRoot, Converters.convertColorToDrawable(viewmodelBackgroundColorInt));
    }
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces this with 0x20 before any
   * pass runs.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
