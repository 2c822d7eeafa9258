// Stand-in for the Zoom SDK's init parameters: holds the key, secret and domain the app sets.
package us.zoom.sdk;

/**
 * 初始化参数
 */
public class ZoomSDKInitParams {
    public String appKey;
    public String appSecret;
    public String domain;
}
