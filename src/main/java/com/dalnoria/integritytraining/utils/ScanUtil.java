/*
 * Builds, but does not start, an Intent that opens the zxing library's CaptureActivity with one
 * fixed scan configuration, so the caller must launch the returned Intent itself.
 */
package com.dalnoria.integritytraining.utils;

import android.app.Activity;
import android.content.Intent;

import com.dalnoria.integritytraining.R;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

public class ScanUtil {

    /**
     * 扫描二维码
     *
     * @param activity
     */

    public static Intent goScan(Activity activity) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        // Barcode decoding is switched off and both album entry points are hidden, which leaves
        // camera scanning with the flashlight button and the bottom bar.
        config.setDecodeBarCode(false);
        config.setReactColor(R.color.button_blue);
        config.setFullScreenScan(false);
        config.setShowAlbum(false);
        config.setShowRightAlbum(false);
        config.setShowFlashLight(true);
        config.setShowbottomLayout(true);
        config.setScanLineColor(R.color.button_blue);
        // This key has to match the one CaptureActivity uses to look up its configuration.
        intent.putExtra("zxingConfig", config);
        return intent;
    }
}
