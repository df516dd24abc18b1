/*
 * Hosts a tabbed pager of per-tier progress pages and keeps it in step with the member's
 * AadvantageInfo from the activity-scoped AccountViewModel. Each new value goes to the pages
 * through EliteStatusPageAdapter.refreshFragmentsUI. The pager then jumps to the tab matching the
 * member's tier, and the header names that tier. The adapter is built once in onCreate on the
 * child fragment manager, so it outlives view recreation, and onCreateView attaches it to the
 * pager and tabs.
 */
package com.aa.android.account.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.account.R;
import com.aa.android.account.adapter.EliteStatusPageAdapter;
import com.aa.android.account.databinding.FragmentEliteStatusQualificationBinding;
import com.aa.android.account.viewModel.AccountViewModel;
import com.aa.android.model.user.AadvantageInfo;
import com.aa.android.model.user.EliteStatus;
import com.aa.android.widget.HeightWrappingViewPager;

public class EliteStatusQualificationFragment extends Fragment {
    private FragmentEliteStatusQualificationBinding mBinding;
    private HeightWrappingViewPager mViewPager;
    private String[] mEsqTabsText;
    private EliteStatusPageAdapter mAdapter;
    private TextView mEsqProgressLabel;
    private AccountViewModel accountViewModel;

    private void refreshUi(AadvantageInfo aadvantageInfo) {
        // The LiveData holds null until data is loaded, and in that case the pager and header are
        // left unchanged.
        if (aadvantageInfo == null) {
            return;
        }
        mAdapter.refreshFragmentsUI(aadvantageInfo);
            EliteStatus currentEliteStatus = aadvantageInfo.getEliteStatus();
            int currentTier;
            // GOLD selects tab 1 and PLATINUM tab 2. PLATINUM_PRO, EXECUTIVE_PLATINUM and
            // CONCIERGEKEY all share tab 3, and any other status falls back to tab 0.
            switch (currentEliteStatus) {
                case PLATINUM:
                    currentTier = 2;
                    break;
                case GOLD:
                    currentTier = 1;
                    break;
                case PLATINUM_PRO:
                case EXECUTIVE_PLATINUM:
                case CONCIERGEKEY:
                    currentTier = 3;
                    break;
                default:
                    currentTier = 0;
                    break;
            }
            mViewPager.setCurrentItem(currentTier);
            final String esqHeader;
            // Tab 3 always uses the executive_platinum string, whichever of its three statuses the
            // member holds. Tabs 0–2 use the tab names, so the array needs at least three entries.
            if (currentTier == 3) {
                esqHeader = getString(R.string.esq_progress_label, getString(R.string.executive_platinum));
            } else {
                esqHeader = getString(R.string.esq_progress_label, mEsqTabsText[currentTier]);
            }
            mEsqProgressLabel.setText(esqHeader);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEsqTabsText = getResources().getStringArray(R.array.account_esq_tab_names);
        // The adapter is created here rather than in onCreateView, so the same page fragments are
        // reused when the view is rebuilt.
        mAdapter = new EliteStatusPageAdapter(getChildFragmentManager(), false, mEsqTabsText);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with no parent; the fragment manager attaches the returned root.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_elite_status_qualification, null, false);

        accountViewModel = new ViewModelProvider(getActivity()).get(AccountViewModel.class);
        accountViewModel.getAadvantageInfo().observe(getViewLifecycleOwner(), new Observer<AadvantageInfo>() {
            @Override
            public void onChanged(AadvantageInfo aadvantageInfo) {
                refreshUi(aadvantageInfo);
            }
        });

        mEsqProgressLabel = mBinding.esqProgressHeader;
        mViewPager = mBinding.esqViewPager;
        mViewPager.setAdapter(mAdapter);
        // A limit of three pages on each side keeps every page from 0 to 3 alive whichever tab is
        // selected, so refreshFragmentsUI and tab jumps reach pages already built.
        mViewPager.setOffscreenPageLimit(3);
        mBinding.esqSlidingTabs.setupWithViewPager(mViewPager);
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
