/*
 * Inflates the customer layout with two bound views and keeps the index passed to
 * getInstanceFragment, read back from the arguments in init.
 */
package com.dalnoria.integritytraining.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseFragment;

public class CustomerFragment extends BaseFragment {

    @BindView(R.id.data_null_layout)
    View dataNullHint;
    @BindView(R.id.data_layout)
    View dataLayout;

    /**
     * Read from the arguments in init; 0 when no index was stored.
     */
    private int dex;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_customer;
    }

    /**
     * Stores the index in the arguments Bundle, which Android keeps when the fragment is
     * recreated, unlike a constructor parameter.
     */
    public static CustomerFragment getInstanceFragment(int index){
        CustomerFragment fragment = new CustomerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dex", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        dex = getArguments().getInt("dex", 0);

    }
}
