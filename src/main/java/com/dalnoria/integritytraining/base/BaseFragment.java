/*
 * Base class for fragments: onCreateView inflates the layout id that the subclass returns, binds
 * it with ButterKnife and then runs the subclass's init(). When the fragment is attached, the host
 * context is cast to the activity type A.
 */
package com.dalnoria.integritytraining.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment基类
 */
public abstract class BaseFragment<A extends BaseActivity> extends Fragment {

    protected A mActivity;
    private View rootView;
    /**
     * Never changed in this class, so it stays false unless a subclass sets it.
     */
    public boolean isLoaded = false;
    /**
     * Becomes true only after init() has returned inside onCreateView, so code that checks it can
     * rely on the views being bound.
     */
    public boolean isInit = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getContentLayout(), container, false);
        ButterKnife.bind(this, rootView);
        init();
        isInit = true;
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Erasure turns this cast into a cast to BaseActivity. A host that is not a BaseActivity
        // throws ClassCastException here. A host that is a different BaseActivity subclass fails
        // only later, where mActivity is used as an A.
        mActivity = (A) context;
    }

    /**
     *  初始化操作
     */
    protected abstract void init();

    /**
     *  获取布局id
     */
    protected abstract int getContentLayout();

    /**
     * 处理返回键的回调
     */
    public interface FragmentBackHandler {
        boolean onBackPress();
    }
}
