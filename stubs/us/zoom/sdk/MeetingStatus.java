// Stand-in for the Zoom SDK's MeetingStatus: only the type is named by the app, no status is ever reported.
package us.zoom.sdk;

/**
 * 会议状态
 */
public enum MeetingStatus {
}
