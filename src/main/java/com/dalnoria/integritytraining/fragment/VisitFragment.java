/*
 * Hosts two child fragments in the layout_content container, a CandidateFragment at position 0 and
 * a VisitRecordFragment at position 1, and switches between them with two text tabs. init creates
 * both children but adds only the first. changeTab adds the second on its first use and afterwards
 * only hides and shows, so each child instance is reused. mIndex records which child is visible
 * and drives the tab styling, and getData asks each initialized child to reload.
 */
package com.dalnoria.integritytraining.fragment;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseFragment;

import java.util.ArrayList;

public class VisitFragment extends BaseFragment implements BaseFragment.FragmentBackHandler {
    @BindView(R.id.tv_candidate)
    TextView mTvCandidate;
    @BindView(R.id.tv_client)
    TextView mTvClient;

    private CandidateFragment mCandidateFragment;
    private VisitRecordFragment mVisitRecordFragment;
    /**
     * A child's list position is the tab index used by onClick and changeTab.
     */
    private ArrayList<BaseFragment> mFragmentList = new ArrayList<>();
    /**
     * Starts at 0 to match the child added in init; changeTab relies on it to know which child to
     * hide.
     */
    private int mIndex = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_visit;
    }

    @Override
    protected void init() {
        mCandidateFragment = new CandidateFragment();
        mVisitRecordFragment = new VisitRecordFragment();
        mFragmentList.add(mCandidateFragment);
        mFragmentList.add(mVisitRecordFragment);

        // Only position 0 is added here, and position 1 waits for its first changeTab.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.layout_content, mFragmentList.get(0));
        transaction.commit();
    }

    /**
     * Maps each tab view to its list position; a click on any other id falls through the switch
     * and does nothing.
     */
    @OnClick({R.id.tv_candidate, R.id.tv_client})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_candidate:
                changeTab(0);
                break;
            case R.id.tv_client:
                changeTab(1);
                break;
        }
    }

    @SuppressLint("NewApi")
    private void changeTab(int index) {
        // Choosing the tab that is already visible returns early, so no transaction is committed.
        if (mIndex ==index) return;
        Fragment fragment = mFragmentList.get(index);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The first visit to a child adds it, and later visits reuse the same instance, which is
        // hidden rather than removed.
        if (!fragment.isAdded()) {
            transaction.add(R.id.layout_content, fragment);
        }
        transaction.hide(mFragmentList.get(mIndex));
        transaction.show(mFragmentList.get(index));
        // commitAllowingStateLoss lets the switch go through even after the state has been saved,
        // at the cost of that change not being restored.
        transaction.commitAllowingStateLoss();

        // Updated before styling because both tabs read the new value. With index 1, mTvCandidate
        // gets common_text on transparent and mTvClient gets common_white on bg_tab_visit_on, and
        // index 0 gives the reverse.
        mIndex = index;
        mTvCandidate.setTextColor(mActivity.getColor(
                mIndex == 0 ? R.color.common_white : R.color.common_text));
        mTvCandidate.setBackgroundResource(mIndex == 0 ? R.drawable.bg_tab_visit_on : R.color.transparent);

        mTvClient.setTextColor(mActivity.getColor(
                mIndex == 0 ? R.color.common_text : R.color.common_white));
        mTvClient.setBackgroundResource(mIndex == 0 ?  R.color.transparent : R.drawable.bg_tab_visit_on);
    }

    @Override
    public boolean onBackPress() {
        return false;
    }


    /**
     * Either child may still be null before init, so each one is asked to reload only when it is
     * non-null and its isInit flag is true.
     */
    public void getData() {
        if (mVisitRecordFragment != null && mVisitRecordFragment.isInit) {
            mVisitRecordFragment.getData();
        }
        if (mCandidateFragment != null && mCandidateFragment.isInit) {
            mCandidateFragment.getData(true);
        }
    }
}
