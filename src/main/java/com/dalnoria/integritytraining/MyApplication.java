/*
 * Keeps a static handle to the running Application, set in onCreate, and a list of activities
 * registered through putActivity and removeActivity; exitAPP finishes every listed activity and
 * then ends the process.
 */
package com.dalnoria.integritytraining;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Application：保存全局實例與已打開的Activity
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    private final List<Activity> activities = new ArrayList<>();

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void putActivity(Activity activity) {
        // Skips an activity already in the list, so registering twice keeps one entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 關閉所有Activity並退出程序
     */
    public void exitAPP() {
        // Loops over a copy, so a removeActivity call made while an activity finishes cannot
        // change the list being iterated.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
        System.exit(0);
    }

    public String getVersionString() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string rather than null when the lookup fails.
            return "";
        }
    }
}
