/*
 * Registers this device with JPush under a single tag and a single alias.
 */
package com.dalnoria.integritytraining.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.ArraySet;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

/**
 * 极光推送设置工具
 */
public class PushUtils {

    /**
     * 初始化推送标签和别名
     *
     * @param context
     * @param tag     标签
     * @param alias   别名
     */
    @SuppressLint("NewApi")
    public static void initPush(Context context, String tag, String alias) {
        // A one-element set holds the given tag.
        Set<String> tags = new ArraySet<>();
        // 1001 and 1002 below are the sequence arguments of the two JPush calls, one value for
        // each call.
        tags.add(tag);
        //设置标签
        JPushInterface.setTags(context, 1001, tags);
        //设置别名
        JPushInterface.setAlias(context, 1002, alias);

    }

}
