/*
 * Lists the drink coupon codes from AnalyticsTracker and reloads them on every resume, so the list
 * shows the current data each time the screen returns. When either the codes or the coupons are
 * missing or empty, it shows a single placeholder line and turns off item clicks and the context
 * menu.
 */
package com.aa.android.view;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.aa.android.R;
import com.aa.android.util.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DrinkCouponListActivity extends BaseActivity {
    
    ArrayList<String> coupons;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAnalyticsCategory(R.string.gaa_category_drinkCouponsList);
        setupContentView(R.layout.drink_coupon_list, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadCoupons();
    }

    private void loadCoupons() {
        List<String> couponCodes = AnalyticsTracker.getCouponCodes(this);
        coupons = AnalyticsTracker.getCoupons(this);
        ListView listView = (ListView) findViewById(R.id.listview);
        // Both lists must be non-empty. The placeholder is one string from resources, so clicking
        // it must not act like a coupon.
        if(couponCodes == null || couponCodes.size() <= 0 || coupons == null || coupons.size() <= 0) {
            couponCodes = Collections.singletonList(getResources().getString(R.string.no_drink_coupons));
            listView.setOnItemClickListener(null);
            unregisterForContextMenu(listView);
        }
        else {
            // Clicks are enabled only while real coupons are listed.
            listView.setOnItemClickListener(new CouponItemClickListener(this));
        }
        ArrayAdapter<String> couponList = new ArrayAdapter<>(this, R.layout.simple_list_item_1, couponCodes);
        listView.setAdapter(couponList);
    }

	@Override
	protected boolean usesToolbar() {
		return false;
	}
}
