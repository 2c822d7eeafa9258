// Stand-in for JPush's JPushInterface: tag and alias requests are accepted and dropped; no push service, no network.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

/**
 * 极光推送接口
 */
public class JPushInterface {
    public static void setTags(Context context, int sequence, Set<String> tags) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
