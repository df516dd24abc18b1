/*
 * Segmented tab bar fed by a ViewPager. Each tab is a TextView custom view whose background marks
 * it as left, middle or right and as selected or not. setViewPager builds one tab per page,
 * styling the first as selected by hand, then links pager and tabs both ways: page swipes select
 * tabs, and tab selection restyles the old and new tab and moves the pager. Every added tab's
 * direct TextView children get the typeface resolved at construction from the font family and text
 * style of the aaTextAppearance attribute, or the default font resource.
 */
package com.aa.android.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aa.android.ui.general.R;
import com.aa.android.util.AATypeface;
import com.google.android.material.tabs.TabLayout;

public class AATabLayout extends TabLayout {

    /**
     * Resolved once at construction; style is baked in, so addTab passes NORMAL.
     */
    private Typeface mTypeface;
    /**
     * Null until setViewPager; setupTabs does nothing without it.
     */
    private ViewPager mPager;

    public AATabLayout(Context context) {
        this(context, null);
    }

    public AATabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AATabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Selection is shown by backgrounds, so the indicator is hidden.
        setSelectedTabIndicatorHeight(0);

        String fontFamily = getResources().getString(R.string.AmericanSans);
        int textStyle = Typeface.NORMAL;

        TypedArray appearance;
        Resources.Theme theme = context.getTheme();
        TypedArray textViewStyle = theme.obtainStyledAttributes(attrs, R.styleable.AATextViewAppearance, defStyleAttr, 0);
        int textAppearance = textViewStyle.getResourceId(R.styleable.AATextViewAppearance_aaTextAppearance, -1);
        // Recycled before the appearance array is obtained; the id read from it is a plain int.
        textViewStyle.recycle();
        // -1 means no aaTextAppearance was given, keeping the default family and NORMAL style.
        if (textAppearance != -1) {
            appearance = theme.obtainStyledAttributes(textAppearance, R.styleable.AATextAppearance);
            if (appearance != null) {
                // Replaces the default even when the appearance has no aaFontFamily, in which case
                // getString yields null.
                fontFamily = appearance.getString(R.styleable.AATextAppearance_aaFontFamily);
                textStyle = appearance.getInt(R.styleable.AATextAppearance_android_textStyle, Typeface.NORMAL);
                appearance.recycle();
            }
        }

        mTypeface = AATypeface.getAmericanSansFont(getContext(), fontFamily, textStyle);

    }

    /**
     * Sets up tab based on viewpagers list
     *
     */
    private void setupTabs() {
        if (mPager != null) {
            PagerAdapter adapter = mPager.getAdapter();
            TabLayout.Tab tab;
            TextView textView;
            // adapter.getCount() is read each pass, so it must stay the same while the tabs are
            // built.
            for (int i = 0; i < adapter.getCount(); i++) {
                tab = newTab().setText(adapter.getPageTitle(i)).setCustomView(R.layout.aa_tab_layout);
                if (tab.getCustomView() instanceof TextView) {
                    textView = (TextView) tab.getCustomView();
                    // Tab 0 starts out selected; the others start unselected. With one tab, the
                    // left background is used; with two, the second is the right one.
                    if (i == 0) {
                        textView.setBackgroundResource(R.drawable.bg_left_tab_selected);
                        textView.setTextColor(getResources().getColor(R.color.white));
                    } else if (i < adapter.getCount() - 1) {
                        textView.setBackgroundResource(R.drawable.bg_middle_tab_unselected);
                        textView.setTextColor(getResources().getColor(R.color.american_blue));
                    } else {
                        textView.setBackgroundResource(R.drawable.bg_right_tab_unselected);
                        textView.setTextColor(getResources().getColor(R.color.american_blue));
                    }
                }
                // Our addTab override applies the typeface after the tab view exists.
                addTab(tab);
            }
        }
    }

    /**
     * Overriding default addTab() of TabLayout in order to apply the custom typeface to the tab's text views
     */
    @Override
    public void addTab(@NonNull Tab tab) {
        super.addTab(tab);
        // Child 0 of a TabLayout is its tab strip; the tab's view is found in it by position.
        ViewGroup tabsOuterViewGroup = (ViewGroup) getChildAt(0);
        ViewGroup tabChildViewGroup = (ViewGroup) tabsOuterViewGroup.getChildAt(tab.getPosition());
        int subTabCount = tabChildViewGroup.getChildCount();

        View subTabChildView;
        for (int j = 0; j < subTabCount; j++) {
            subTabChildView = tabChildViewGroup.getChildAt(j); //add custom font to custom key and title text
            // Only direct children are checked; TextViews nested deeper are not.
            if (subTabChildView instanceof TextView) {
                ((TextView) subTabChildView).setTypeface(mTypeface, Typeface.NORMAL);
            }
        }
    }

    public void setViewPager(ViewPager viewPager) {
        mPager = viewPager;
        // Tabs are built before the selection listener exists, so the first tab's automatic
        // selection does not reach it; setupTabs styles that tab itself.
        setupTabs();
        // Forwards swipes and scrolls from the pager to the tab selection.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this));

        addOnTabSelectedListener(new OnTabSelectedListener() {
            private void updateTabSelection(TabLayout.Tab tab, boolean select) {
                if (tab.getCustomView() instanceof TextView) {
                    TextView textView = (TextView) tab.getCustomView();
                    int numItems = getTabCount();
                    int position = tab.getPosition();
                    int backgroundId = 0;
                    int textColorId = 0;
                    // Position 0 uses the left look; positions 1 to numItems-2 use the middle; the
                    // rest use the right. With three tabs: 0 left, 1 middle, 2 right.
                    if (position == 0) {
                        if (select) {
                            backgroundId = R.drawable.bg_left_tab_selected;
                            textColorId = R.color.white;
                        } else {
                            backgroundId = R.drawable.bg_left_tab_unselected;
                            textColorId = R.color.american_blue;
                        }
                    } else if (position > 0 && position < numItems - 1) {
                        if (select) {
                            backgroundId = R.drawable.bg_middle_tab_selected;
                            textColorId = R.color.white;
                        } else {
                            backgroundId = R.drawable.bg_middle_tab_unselected;
                            textColorId = R.color.american_blue;
                        }
                    } else {
                        if (select) {
                            backgroundId = R.drawable.bg_right_tab_selected;
                            textColorId = R.color.white;
                        } else {
                            backgroundId = R.drawable.bg_right_tab_unselected;
                            textColorId = R.color.american_blue;
                        }
                    }

                    if (backgroundId != 0) {
                        textView.setBackgroundResource(backgroundId);
                    }
                    if (textColorId != 0) {
                        textView.setTextColor(getResources().getColor(textColorId));
                    }
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabSelection(tab, true);
                if (mPager != null) {
                    // Completes the two-way link: choosing a tab moves the pager to that page.
                    mPager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unselect restores the unselected look, so only the current tab shows the
                // selected background.
                updateTabSelection(tab, false);
            }
        });
    }
}
