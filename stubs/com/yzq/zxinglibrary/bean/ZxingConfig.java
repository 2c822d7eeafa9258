// Stand-in for zxinglibrary's ZxingConfig: takes the scanner settings the app sets and ignores them (the stand-in scanner has no camera).
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/**
 * 扫码设置
 */
public class ZxingConfig implements Serializable {
    public void setPlayBeep(boolean playBeep) {}
    public void setShake(boolean shake) {}
    public void setDecodeBarCode(boolean decodeBarCode) {}
    public void setReactColor(int reactColor) {}
    public void setFullScreenScan(boolean fullScreenScan) {}
    public void setShowAlbum(boolean showAlbum) {}
    public void setShowRightAlbum(boolean showRightAlbum) {}
    public void setShowFlashLight(boolean showFlashLight) {}
    public void setShowbottomLayout(boolean showbottomLayout) {}
    public void setScanLineColor(int scanLineColor) {}
}
