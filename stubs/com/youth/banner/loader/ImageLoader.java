// Stand-in for Banner's ImageLoader: the abstract image-loading hook that utils/MyImageLoader implements.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Banner 图片加载
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
