/*
 * Connects ChangeSeatPurchaseActivity's total text view and submit button to views in its layout,
 * and routes taps on submit to onSubmitClick. unbind clears both references again.
 */
package com.aa.android.view.seats;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aa.android.R;

public class ChangeSeatPurchaseActivity$$ViewBinder<T extends ChangeSeatPurchaseActivity> implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView throws if the id is absent from the layout; the quoted field name only
    // labels that error.
    target.mTotalTextView = finder.castView(finder.findRequiredView(source, R.id.review_seat_total, "field 'mTotalTextView'"), R.id.review_seat_total, "field 'mTotalTextView'");
	View view = finder.findRequiredView(source, R.id.submit_button, "field 'mSubmitButton' and method 'onSubmitClick'");
	target.mSubmitButton = finder.castView(view, R.id.submit_button, "field 'mSubmitButton'");
	// The debouncing listener drops further clicks until the current one has been handled, so one
	// tap on submit reaches onSubmitClick once.
	view.setOnClickListener(new DebouncingOnClickListener() 
	{
	  @Override
	  public void doClick(View clickedView) 
	  {
	    target.onSubmitClick(clickedView);
	  }
	});
  }

  @Override
  public void unbind(T target)
  {
    target.mTotalTextView = null;
    target.mSubmitButton = null;
  }
}
