/*
 * Shows a single image that Picasso loads from the URL in the "intent_data_content" extra. A
 * placeholder appears while the image downloads and a fallback drawable if loading fails. A null
 * or empty URL skips the load, leaving the image view as the layout defines it.
 */
package com.dalnoria.integritytraining.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.squareup.picasso.Picasso;

/**
 * 二維碼圖片：顯示"intent_data_content"的圖片網址
 */
public class ImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        findViewById(R.id.img_left).setOnClickListener(v -> finish());
        String url = getIntent().getStringExtra("intent_data_content");
        if (!TextUtils.isEmpty(url)) {
            Picasso.get().load(url).placeholder(R.drawable.loading_image).error(R.drawable.zanwutupian).into((ImageView) findViewById(R.id.img_img));
        }
    }
}
