/*
 * Stores the signed-in user's state in one private SharedPreferences file: a LoginBean as JSON
 * under user_info, a UserLogin as JSON under USER_LOGIN, and a relogin flag. Each write uses
 * commit, so it is done before the method returns. logout clears only the LoginBean, drops the
 * cached infoBean, removes the push alias and replaces the current Activity with LoginActivity.
 * The UserLogin entry and the relogin flag survive a logout.
 */
package com.dalnoria.integritytraining.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.dalnoria.integritytraining.MyApplication;
import com.dalnoria.integritytraining.bean.InfoBean;
import com.dalnoria.integritytraining.bean.LoginBean;
import com.dalnoria.integritytraining.bean.UserLogin;
import com.dalnoria.integritytraining.controller.LoginActivity;
import com.google.gson.Gson;

public class UserUtils {

    public static final String SP_NAME = "shared_preferences";
    public static final String KEY_TEXT_SIZE = "text_size";

    /**
     * Opened once when the class loads, so MyApplication.getInstance() must already return the
     * application before any UserUtils member is used.
     */
    private static SharedPreferences mSharePreferences = MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

    private static String KEY_USER_INFO = "user_info";

    private static String USER_FINGERPRINT = "USER_LOGIN";
    private static String KEY_NEW_RELOGIN = "relogin";

    /**
     * Kept in memory only: it is never written to preferences, and logout resets it to null.
     */
    public static InfoBean infoBean = null;

    /**
     * 保存用户登录信息
     *
     * @param user
     */
    public static void saveUser(LoginBean user) {
        // An empty JSON result leaves the stored user as it was instead of blanking it.
        String json = GsonUtil.GsonString(user);
        if (!TextUtils.isEmpty(json)) {
            mSharePreferences.edit().putString(KEY_USER_INFO, json).commit();
        }
    }

    /**
     * 获取当前登录用户信息
     *
     * @return
     */
    public static LoginBean getUser() {
        String json = mSharePreferences.getString(KEY_USER_INFO, "");
        // Returns whatever GsonUtil gives for the stored text, which is "" when nothing was saved
        // or after clearData.
        return GsonUtil.GsonToBean(json, LoginBean.class);
    }

    /**
     * 清除用户信息
     */
    public static void clearData() {
        // Writes an empty string instead of removing the key, so getUser reads "" in both cases.
        mSharePreferences.edit().putString(KEY_USER_INFO, "").commit();
    }

    public static UserLogin getUserLogin() {
        Gson gson = new Gson();
        UserLogin userLogin = null;
        try {
            // Parse failures are caught and leave null, and Gson also returns null for an empty
            // string, so a cleared entry reads back as null.
            userLogin = gson.fromJson(MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(USER_FINGERPRINT, ""), UserLogin.class);
        } catch (Exception e){

        }

        return userLogin;
    }

    public static void setUserLogin(UserLogin userLogin) {
        Gson gson = new Gson();
        String json = gson.toJson(userLogin);
        if (json != null) {
            MyApplication.getInstance().getSharedPreferences(UserUtils.SP_NAME, Context.MODE_PRIVATE).edit().putString(USER_FINGERPRINT, json).commit();
        }
    }

    public static void clearUserLogin() {
        MyApplication.getInstance().getSharedPreferences(UserUtils.SP_NAME, Context.MODE_PRIVATE).edit().putString(USER_FINGERPRINT, "").commit();
    }

    public static void setNeedRelogin(boolean newlogin) {
        mSharePreferences.edit().putBoolean(KEY_NEW_RELOGIN, newlogin).commit();
    }

    public static boolean getNeedRelogin() {
        // Defaults to true, so when no flag has been stored yet it reports that a relogin is
        // needed.
        return mSharePreferences.getBoolean(KEY_NEW_RELOGIN, true);
    }

    public static void logout(Activity activity){
        // The stored user is cleared first. finish then takes the current screen off the back
        // stack, so it is not left behind the login screen.
        clearData();
        activity.startActivity(new Intent(activity,LoginActivity.class));
        activity.finish();
        infoBean = null;
        JPushInterface.deleteAlias(activity,999);
    }


}
