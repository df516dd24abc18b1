/*
 * Lets the user pick the country of a phone number from every region libphonenumber supports.
 * onCreate builds CursusCountry entries, sorts them by display name and shows them as
 * single-choice rows, with the incoming country checked and scrolled into view. A tap returns that
 * row's ISO code with RESULT_OK and closes. Leaving by the back arrow sets no result.
 */
package com.welsanix.sky.grabsdk.countryselector;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.welsanix.sky.grabsdk.CursusActivityBase;
import com.welsanix.sky.grabsdk.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Picks the phone number country. The extra COUNTRY_SELECTOR_SELECTED_COUNTRY_KEY carries the ISO
 * code in (marked in the list) and, with RESULT_OK, the chosen one back.
 */
public class CountrySelectorActivity extends CursusActivityBase {

    public static final String SELECTED_COUNTRY_KEY = "COUNTRY_SELECTOR_SELECTED_COUNTRY_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.grab_activity_country_selector);

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getTintedBackButton());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final List<CursusCountry> countries = new ArrayList<>();
        for (String region : PhoneNumberUtil.getInstance().getSupportedRegions()) {
            // getCountryByCode returns null only for a region libphonenumber does not support, so
            // every region from this loop is kept; the check only guards that case.
            CursusCountry country = CursusCountry.getCountryByCode(region);
            if (country != null) {
                countries.add(country);
            }
        }
        // A Collator compares names by the current locale's rules rather than by raw character
        // codes.
        final Collator collator = Collator.getInstance();
        Collections.sort(countries, new Comparator<CursusCountry>() {
            @Override
            public int compare(CursusCountry a, CursusCountry b) {
                return collator.compare(a.countryName, b.countryName);
            }
        });

        List<String> rows = new ArrayList<>();
        // This may be null. equalsIgnoreCase then returns false for every row, selectedPosition
        // stays -1 and nothing is checked.
        String selected = getIntent().getStringExtra(SELECTED_COUNTRY_KEY);
        int selectedPosition = -1;
        for (int i = 0; i < countries.size(); i++) {
            CursusCountry country = countries.get(i);
            // Rows are added in the same order as countries, so a list position is also an index
            // into countries. For GB in an English locale the row reads United Kingdom (+44).
            rows.add(country.countryName + " (+" + country.countryCallCode + ")");
            if (country.countryCode.equalsIgnoreCase(selected)) {
                selectedPosition = i;
            }
        }

        ListView list = findViewById(R.id.grab_country_list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, rows));
        if (selectedPosition >= 0) {
            list.setItemChecked(selectedPosition, true);
            list.setSelection(selectedPosition);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = new Intent();
                // The code sent back is the upper-case form that getCountryByCode stored, whatever
                // case came in.
                result.putExtra(SELECTED_COUNTRY_KEY, countries.get(position).countryCode);
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }
}
