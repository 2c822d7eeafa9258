/*
 * Shows one image in a zoomable PhotoView, loaded with Picasso from the "imagePath" argument that
 * PictureViewerPagerAdapter sets. The path is read in onCreate, which runs before onCreateView
 * uses it. The path text alone decides whether the image is loaded as a URL or as a local file.
 */
package com.dalnoria.integritytraining.pictureview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnoria.integritytraining.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * 图片预览Fragment
 */

public class PictureViewerFragment extends Fragment {

    private String mImagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments; PictureViewerPagerAdapter always supplies a bundle holding this key.
        mImagePath = getArguments().getString("imagePath");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_picture_viewer, container, false);
        PhotoView pictureViewerPv = rootView.findViewById(R.id.pictureViewer_pv);
        if (mImagePath.contains("www") || mImagePath.contains("http")) {
            Picasso.get()
                    .load(mImagePath)
                    .placeholder(R.drawable.loading_image)     //默认显示的图片，加载失败显示的图片
                    .error(R.drawable.zanwutupian)
                    .into(pictureViewerPv);
        } else {
            // Local files get no placeholder or error image, unlike remote ones.
            Picasso.get()
                    .load(new File(mImagePath))
                    .into(pictureViewerPv);
        }
        return rootView;
    }

}
