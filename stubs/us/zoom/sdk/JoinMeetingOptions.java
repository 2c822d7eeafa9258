// Stand-in for the Zoom SDK's join options: the app uses the defaults, so there are none.
package us.zoom.sdk;

/**
 * 加入会议选项
 */
public class JoinMeetingOptions {
}
