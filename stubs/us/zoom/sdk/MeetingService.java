// Stand-in for the Zoom SDK's MeetingService: joins nothing; joinMeetingWithParams returns the success code 0.
package us.zoom.sdk;

import android.content.Context;

/**
 * 会议服务
 */
public class MeetingService {
    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        return 0;
    }
}
