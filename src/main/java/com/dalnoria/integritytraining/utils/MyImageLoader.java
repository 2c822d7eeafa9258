/*
 * Banner loader that treats every banner item as a drawable resource id; a non-Integer item fails
 * the cast.
 */
package com.dalnoria.integritytraining.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * 自定義banner圖片處理
 */
public class MyImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setImageResource((int) path);
    }
}
