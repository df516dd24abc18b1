/*
 * Wraps any SpinnerAdapter and puts one extra row at position 0 that shows a placeholder layout.
 * Outer positions 1 to n map to wrapped positions 0 to n-1 by subtracting EXTRA, and count, items,
 * ids and enabled state all follow that shift. Views are tagged with private marker objects so
 * that a recycled placeholder is never handed to the wrapped adapter and a wrapped row is never
 * reused as a placeholder. Observers and stable-id answers go straight to the wrapped adapter.
 */
package com.aa.android.widget.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

public class NothingSelectedSpinnerAdapter extends BaseAdapter implements ListAdapter, SpinnerAdapter {
   
	 /**
	  * Number of rows added before the wrapped items. For example, outer position 3 maps to
	  * wrapped position 2.
	  */
	 protected static final int EXTRA = 1;
	 protected SpinnerAdapter adapter;
	 protected Context context;
	 protected int nothingSelectedLayout;
	 protected int nothingSelectedDropdownLayout;
	 protected LayoutInflater layoutInflater;
	 
	 /**
	  * Compared by identity against view tags to tell recycled placeholder views apart from the
	  * wrapped adapter's views.
	  */
	 protected final Object nothingSelectedTag = new Object();
	 protected final Object nothingSelectedDropdownTag = new Object();
   
	 public NothingSelectedSpinnerAdapter(
		   SpinnerAdapter adapter, 
		   int nothingSelectedLayout, 
		   int nothingSelectedDropdownLayout,
		   Context context) {
		 this.adapter = adapter;
		 this.context = context;
		 this.nothingSelectedLayout = nothingSelectedLayout;
		 this.nothingSelectedDropdownLayout = nothingSelectedDropdownLayout;
		 layoutInflater = LayoutInflater.from(context);
	 }
   
   public NothingSelectedSpinnerAdapter(
		   SpinnerAdapter adapter, 
		   int nothingSelectedLayout, 
		   Context context) {
	   // A dropdown layout of -1 makes getNothingSelectedDropdownView use an empty View with no
	   // layout.
	   this(adapter, nothingSelectedLayout, -1, context);
   }
   
   public SpinnerAdapter getAdapter() {
     return adapter;
   }
   
   public void notifyDataSetChanged() {
	     // Observers registered through this adapter are attached to the wrapped adapter, so super
	     // alone would not reach them. The change is forwarded only when the wrapped adapter is a
	     // BaseAdapter.
	     super.notifyDataSetChanged();
	     if(adapter instanceof BaseAdapter) {
           ((BaseAdapter) adapter).notifyDataSetChanged();
	     }
	 }	 
   public void notifyDataSetInvalidated() {
	     super.notifyDataSetInvalidated();
	     if(adapter instanceof BaseAdapter) {
           ((BaseAdapter) adapter).notifyDataSetInvalidated();
	     }
   }
   
 @Override
 public final View getView(int position, View convertView, ViewGroup parent) {
   // This provides the View for the Selected Item in the Spinner, not
   // the dropdown.
   if (position == 0) {
	   // A recycled view is reused only when it is already a placeholder. Any other view becomes
	   // null, so a fresh placeholder is inflated.
	   View view = getNothingSelectedView(
			convertView==null || convertView.getTag()==nothingSelectedTag ? convertView : null,
			parent);
	   // Tagging the view lets the next call recognise it as a placeholder when it is recycled.
	   view.setTag(nothingSelectedTag);
     return view;
   }
   View actualView = convertView;
   if (convertView != null) {
       Object tag = convertView.getTag();
       // A recycled placeholder has a different layout, so the wrapped adapter gets null and
       // builds its own view.
       if (tag == nothingSelectedTag || tag == nothingSelectedDropdownTag) {
           //avoid sharing view types
           actualView = null;
       }
   }
   
   // The wrapped adapter sees positions without the placeholder. Outer position 1 is its item 0.
   return adapter.getView(position - EXTRA, actualView, parent);
 }

 protected View getNothingSelectedView(View convertView, ViewGroup parent) {
	// The placeholder is inflated once and then returned unchanged; no data is bound to it.
	if(convertView == null) {
		convertView = layoutInflater.inflate(nothingSelectedLayout, parent, false);
	}
	return convertView;
 }
 
   
 @Override
 public View getDropDownView(int position, View convertView, ViewGroup parent) {
   // Spinner does not support multiple view types
   if (position == 0) {
       // Same reuse rule as getView, applied to the dropdown placeholder.
       View view = getNothingSelectedDropdownView(
			convertView==null || convertView.getTag()==nothingSelectedDropdownTag ? convertView : null,
			parent);
       view.setTag(nothingSelectedTag);
       return view;
   }
   
   View actualView = convertView;
   if (convertView != null) {
       Object tag = convertView.getTag();
       if (tag == nothingSelectedTag || tag == nothingSelectedDropdownTag) {
           //avoid sharing view types
           actualView = null;
       }
   }
   return adapter.getDropDownView(position - EXTRA, actualView, parent);
 }
 
 protected View getNothingSelectedDropdownView(View convertView, ViewGroup parent) {
	 if(convertView == null) {
		 // With no dropdown layout, an empty View stands in for the placeholder in the open list.
		 if(nothingSelectedDropdownLayout==-1) {
	       convertView = new View(context);
		 } else {
			convertView = layoutInflater.inflate(nothingSelectedDropdownLayout, parent, false);
		 }
	 }
	 return convertView;
 }

   
 @Override
 public int getCount() {
   // Add EXTRA item for the 'nothing selected' view...
   return adapter.getCount() + EXTRA;
 }

 @Override
 public Object getItem(int position) {
   // Position 0 has no item. This keeps the rule in isEnabled that an enabled row must have a
   // non-null item.
   return position == 0 ? null : adapter.getItem(position - EXTRA);
 }

 @Override
 public int getItemViewType(int position) {
   // Because getViewTypeCount returns 1, position 0 gets type 0 (1 - 1). Other positions pass
   // through the wrapped adapter's type.
   return position == 0 ? getViewTypeCount() - 1 : adapter.getItemViewType(position - EXTRA);
 }

 @Override
 public int getViewTypeCount() {
   // A single view type is reported for all items
   return 1;
 }

 @Override
 public long getItemId(int position) {
   // The placeholder's id is 0 - 1 = -1. Later rows use the wrapped adapter's ids.
   return position >= EXTRA ? adapter.getItemId(position - EXTRA) : position - EXTRA;
 }

 @Override
 public boolean hasStableIds() {
   return adapter.hasStableIds();
 }

 @Override
 public boolean isEmpty() {
   // Reports empty when the wrapped adapter has no items, even though getCount then returns 1.
   return adapter.isEmpty();
 }

 @Override
 public void registerDataSetObserver(DataSetObserver dataSetObserver) {
   adapter.registerDataSetObserver(dataSetObserver);
 }

 @Override
 public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
   adapter.unregisterDataSetObserver(dataSetObserver);
 }

 @Override
 public boolean areAllItemsEnabled() {
   // False because position 0 is always disabled.
   return false;
 }

 @Override
 public boolean isEnabled(int position) {
   // warning: this must respect the contract of Adapter.isEnabled, that
   // isEnabled(position) == true => getItem(position) != null
   return position > 0 && adapter instanceof ListAdapter && 
		((ListAdapter) adapter).isEnabled(position - EXTRA);
 }
}
