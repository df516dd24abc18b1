/*
 * Builds a row from a small fixed-size bullet view followed by a text view, and every constructor
 * funnels into initView. The same attribute set drives both children. Each layout-params helper
 * starts from the XML layout attributes when they are present, then forces its own sizes. The text
 * view is built with those attributes and the style attribute, so text styling from XML lands on
 * it, and setText forwards to it.
 */
package com.aa.android.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.aa.android.aabase.util.AADrawUtils;
import com.aa.android.ui.general.R;

@Deprecated
public class AABulletedTextView extends LinearLayout {

	private AppCompatTextView textView;

	public AABulletedTextView(Context context) {
		super(context);
		initView(context, null, 0);
	}

	public AABulletedTextView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, 0);
	}

	public AABulletedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context, attrs, defStyleAttr);
	}

	public AABulletedTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context, attrs, defStyleAttr);
	}

	private LayoutParams getBulletLayoutParams(Context context, AttributeSet attrs) {
		// 6 dp in pixels sets the bullet's width, height, top margin and right margin alike; for
		// example, it is 18 px at a density of 3.
		int dimension = AADrawUtils.dpToPx(6, context);
		// Starts from the layout attributes in attrs, if any, then overrides size, margins and gravity.
		LayoutParams layoutParams = attrs != null
				? new LayoutParams(context, attrs) : new LayoutParams(dimension, dimension);
		layoutParams.setMargins(0, dimension, dimension, 0);
		layoutParams.gravity = Gravity.TOP;
		layoutParams.height = dimension;
		layoutParams.width = dimension;
		return layoutParams;
	}

	private ViewGroup.LayoutParams getTextViewLayoutParams(Context context, AttributeSet attrs) {
		LayoutParams layoutParams = attrs != null
				? new LayoutParams(context, attrs) : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Forcing match-parent width lets the text take the space left in the row after the
		// bullet.
		layoutParams.width = LayoutParams.MATCH_PARENT;
		layoutParams.height = LayoutParams.WRAP_CONTENT;
		return layoutParams;
	}

	private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

		View bullet = new View(context);
		bullet.setLayoutParams(getBulletLayoutParams(context, attrs));
		bullet.setBackgroundResource(R.drawable.ic_bullet_point_dark);
		addView(bullet);

		// The outer layout's attrs are passed on here, so attributes such as text, size or color
		// set on this view in XML style the inner text view.
		textView = new AppCompatTextView(context, attrs, defStyleAttr);
		textView.setLayoutParams(getTextViewLayoutParams(context, attrs));
		addView(textView);
	}

	public void setText(CharSequence text) {
		if (textView != null) {
			textView.setText(text);
		}
	}

}
