// Stand-in for the Zoom SDK's login callback type (the stand-in SDK never logs in, so these never fire).
package us.zoom.sdk;

/**
 * 登录回调
 */
public interface ZoomSDKAuthenticationListener {
    void onZoomSDKLoginResult(long result);

    void onZoomSDKLogoutResult(long result);

    void onZoomIdentityExpired();
}
