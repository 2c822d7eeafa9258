// Stand-in for the Zoom SDK's init callback type.
package us.zoom.sdk;

/**
 * 初始化回调
 */
public interface ZoomSDKInitializeListener {
    void onZoomSDKInitializeResult(int errorCode, int internalErrorCode);

    void onZoomAuthIdentityExpired();
}
