/*
 * Routes a back press down through a fragment's child fragments. Each visible child that
 * implements BaseFragment.FragmentBackHandler is asked in turn, and if none handles it, the child
 * back stack is popped. The caller gets false only when neither happened and should then do its
 * own back handling.
 */
package com.dalnoria.integritytraining.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dalnoria.integritytraining.base.BaseFragment;

import java.util.List;

/**
 * 把返回键交给子 Fragment 处理
 */
public class BackHandlerHelper {

    /**
     * 子 Fragment 处理了返回键，或弹出了回退栈时返回 true
     */
    public static boolean handleBackPress(Fragment fragment) {
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        // Walks from the last child to the first, so the most recently added child gets the first
        // chance; the first true stops the walk.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (isFragmentBackHandled(fragments.get(i))) {
                return true;
            }
        }
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // Pops one entry. popBackStack is asynchronous, so the change appears after the
            // current event.
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }

    private static boolean isFragmentBackHandled(Fragment fragment) {
        // Skips hidden children and those with a false user-visible hint, such as off-screen pager
        // pages. Because of short-circuiting, onBackPress is called only on a child that passes
        // every other check.
        return fragment != null && fragment.isVisible() && fragment.getUserVisibleHint()
                && fragment instanceof BaseFragment.FragmentBackHandler
                && ((BaseFragment.FragmentBackHandler) fragment).onBackPress();
    }
}
