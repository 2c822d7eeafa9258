/*
 * Loads an image into an ImageView with Picasso, showing the error placeholder for an empty path
 * or a failed load.
 */
package com.dalnoria.integritytraining.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dalnoria.integritytraining.R;
import com.squareup.picasso.Picasso;

/**
 * 圖片工具類
 */
public class PictureUtils {
    /*加载图片，本地路径需加上 file:// 前缀*/
    public static void loadUrlPic(Context context, String photoPath, ImageView imageView){
        if (TextUtils.isEmpty(photoPath)) {
            imageView.setImageResource(R.mipmap.ic_error_photo);
        } else {
            if (!photoPath.contains("http")) {
                photoPath = "file://" + photoPath;
            }
            Picasso.get().load(photoPath).error(R.mipmap.ic_error_photo).into(imageView);
        }
    }
}
