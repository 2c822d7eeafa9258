// Stand-in for the Zoom SDK entry point: initialize() succeeds at once (error code 0) without contacting Zoom.
package us.zoom.sdk;

import android.content.Context;

/**
 * Zoom SDK
 */
public class ZoomSDK {
    private static final ZoomSDK INSTANCE = new ZoomSDK();
    private final MeetingService meetingService = new MeetingService();
    private boolean initialized;

    public static ZoomSDK getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        initialized = true;
        listener.onZoomSDKInitializeResult(0, 0);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public MeetingService getMeetingService() {
        return meetingService;
    }
}
