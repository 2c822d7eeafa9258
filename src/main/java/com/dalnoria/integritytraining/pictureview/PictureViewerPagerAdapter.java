/*
 * Supplies one PictureViewerFragment per entry of the image list, passing each entry through the
 * fragment's argument bundle under "imagePath". The list reference passed in is kept as given, and
 * the page count follows its size.
 */
package com.dalnoria.integritytraining.pictureview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 图片预览ViewPagerAdapter
 */

public class PictureViewerPagerAdapter extends FragmentPagerAdapter {
    private List<String> mImageList;

    public PictureViewerPagerAdapter(FragmentManager fm, List<String> imageList) {
        super(fm);
        mImageList = imageList;
    }

    @Override
    public Fragment getItem(int position) {
        PictureViewerFragment pictureFragment = new PictureViewerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imagePath", mImageList.get(position));
        pictureFragment.setArguments(bundle);
        return pictureFragment;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return mImageList == null ? 0 : mImageList.size();
    }

}
