// Stand-in for the Zoom SDK's meeting-status callback type (the app never registers it, so it never fires).
package us.zoom.sdk;

/**
 * 会议状态回调
 */
public interface MeetingServiceListener {
    void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode);
}
