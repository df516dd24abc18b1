/*
 * Checks PageControlView against a real SwipeablePageView: given the page view, the dots view
 * builds one ImageView per page, and each dot's drawable resource tells the current page from the
 * others. dot() reads the resource a dot's drawable was created from, which is how both tests
 * compare dots.
 */
package com.aa.android.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.aa.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The page dots under a swipeable page row: one dot per page, the shown page marked, kept current. */
@RunWith(RobolectricTestRunner.class)
public class PageControlViewTest {

    private int dot(PageControlView dots, int i) {
        return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void dotsFollowTheShownPageAndAListenerIsAddedOnce() {
        Context context = ApplicationProvider.getApplicationContext();
        SwipeablePageView pages = new SwipeablePageView(context);
        for (int i = 0; i < 3; i++) {
            pages.addView(new View(context));
        }
        PageControlView dots = new PageControlView(context);
        dots.setPageView(pages);

        assertEquals(3, dots.getChildCount());
        assertEquals(R.drawable.page_curr, dot(dots, 0));
        assertEquals(R.drawable.page_other, dot(dots, 1));

        // Shows page 2 and announces the move from page 0 to 2 with notifyNewPage2; the dots
        // follow that change.
        pages.setDisplayedChild(2);
        pages.notifyNewPage2(0, 2);
        assertEquals(R.drawable.page_other, dot(dots, 0));
        assertEquals(R.drawable.page_curr, dot(dots, 2));
        // false means setPageView already registered the dots as a listener, so a second add is
        // refused.
        assertFalse(pages.addPageChangeListener(dots));
    }

    @Test
    public void aSinglePageShowsNoDots() {
        Context context = ApplicationProvider.getApplicationContext();
        SwipeablePageView pages = new SwipeablePageView(context);
        pages.addView(new View(context));
        PageControlView dots = new PageControlView(context);
        dots.setPageView(pages);

        // With a single page there is nothing to page through, so no dots at all, not even one.
        assertEquals(0, dots.getChildCount());
    }
}
