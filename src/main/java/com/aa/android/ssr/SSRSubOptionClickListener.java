/*
 * Binds a radio click in an SSR selection list row to a static ViewHolder handler. It carries
 * everything the handler needs: the row's holder, the clicked RadioButton and its RadioGroup, the
 * SSROption and SSRSubOption, the adapter, the sub-option binding and a list. The two constructors
 * take the same types in different orders. The constructor chosen fixes the action code and so
 * which handler runs.
 */
package com.aa.android.ssr;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.aa.android.databinding.SsrSubOptionBinding;
import com.aa.data2.entity.manage.ssr.SSROption;
import com.aa.data2.entity.manage.ssr.SSRSubOption;

import java.util.ArrayList;

public final class SSRSubOptionClickListener implements View.OnClickListener {
    public final int action;
    public final SSRSelectionListAdapter.ViewHolder viewHolder;
    public final RadioButton radioButton;
    public final RadioGroup radioGroup;
    public final SSROption option;
    public final SSRSubOption subOption;
    public final SSRSelectionListAdapter adapter;
    public final SsrSubOptionBinding binding;
    /**
     * Raw ArrayList stored as given and passed on to the handler with the other values.
     */
    public final ArrayList list;

    /**
     * Sets action 0, so clicks go to onSsrSubOptionRadioClick; in this overload the group and
     * option come before the sub-option.
     */
    public SSRSubOptionClickListener(SSRSelectionListAdapter.ViewHolder viewHolder, RadioButton radioButton, RadioGroup radioGroup, SSROption option, SSRSubOption subOption, SSRSelectionListAdapter adapter, SsrSubOptionBinding binding, ArrayList list) {
        this.action = 0;
        this.viewHolder = viewHolder;
        this.radioButton = radioButton;
        this.radioGroup = radioGroup;
        this.option = option;
        this.subOption = subOption;
        this.adapter = adapter;
        this.binding = binding;
        this.list = list;
    }

    /**
     * Sets action 1, with the sub-option placed before the group and option. Because both
     * constructors take the same types, the argument order alone selects this overload and so its
     * handler.
     */
    public SSRSubOptionClickListener(SSRSelectionListAdapter.ViewHolder viewHolder, RadioButton radioButton, SSRSubOption subOption, RadioGroup radioGroup, SSROption option, SSRSelectionListAdapter adapter, SsrSubOptionBinding binding, ArrayList list) {
        this.action = 1;
        this.viewHolder = viewHolder;
        this.radioButton = radioButton;
        this.subOption = subOption;
        this.radioGroup = radioGroup;
        this.option = option;
        this.adapter = adapter;
        this.binding = binding;
        this.list = list;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 calls onSsrSubOptionRadioClick, and 1 falls to the default branch,
        // onSsrRadioClickLambda4. Each handler gets the stored values in its own constructor's
        // order, followed by the clicked view.
        switch (this.action) {
            case 0:
                SSRSelectionListAdapter.ViewHolder.onSsrSubOptionRadioClick(this.viewHolder, this.radioButton, this.radioGroup, this.option, this.subOption, this.adapter, this.binding, this.list, view);
                return;
            default:
                SSRSelectionListAdapter.ViewHolder.onSsrRadioClickLambda4(this.viewHolder, this.radioButton, this.subOption, this.radioGroup, this.option, this.adapter, this.binding, this.list, view);
                return;
        }
    }
}
