// Stand-in for the Zoom SDK's join parameters: holds the name, meeting number and password the app sets.
package us.zoom.sdk;

/**
 * 加入会议参数
 */
public class JoinMeetingParams {
    public String displayName;
    public String meetingNo;
    public String password;
}
