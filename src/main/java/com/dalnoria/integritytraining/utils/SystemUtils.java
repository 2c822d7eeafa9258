/*
 * Hands a phone number, web address, email address or map address to another app through an
 * implicit Intent started from the given Context. isAvilible reads the installed package list, and
 * googleMap uses it as a gate: when the maps package is missing, googleMap shows a long toast
 * instead of starting anything.
 */
package com.dalnoria.integritytraining.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class SystemUtils {

    /**
     * 拨打电话
     *
     * @param mContext
     */
    public static void call(Context mContext, String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still places
        // the call and no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        mContext.startActivity(intent);
    }

    /**
     * 打开网址
     *
     * @param mContext
     */
    public static void net(Context mContext, String url) {
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri u = Uri.parse(url);
        intent.setData(u);
        mContext.startActivity(intent);
    }

    /**
     * 发送邮件
     *
     * @param mContext
     */
    public static void email(Context mContext, String email) {
        // ACTION_SENDTO with a mailto: URI limits the choice to email apps and puts the address in
        // as the recipient.
        Intent data = new Intent(Intent.ACTION_SENDTO);
        data.setData(Uri.parse("mailto:" + email));
        mContext.startActivity(data);
    }

    //打开谷歌地图
    public static void googleMap(Context mContext, String address) {
        String packageName = "com.google.android.apps.maps";
        boolean aviable = isAvilible(mContext, packageName);
        if (aviable) {
            // The address is URI-encoded so that spaces and commas survive inside the navigation
            // query, and setPackage ties the Intent to the maps package checked above.
            Uri uri = Uri.parse("google.navigation:q=" + Uri.encode(address));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(packageName);
            mContext.startActivity(intent);
        } else {
            String misToast = "您尚未安裝谷歌地圖或地圖版本過低";
            Toast.makeText(mContext, misToast, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 检查包是否存在
     *
     * @param mContext
     * @param packageName
     * @return
     */
    public static boolean isAvilible(Context mContext, String packageName) {
        final PackageManager packageManager = mContext.getPackageManager();
        // Flag 0 asks only for basic package info. The names are copied into a list and searched
        // one by one, so a null list gives false.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                pName.add(pinfo.get(i).packageName);
            }
        }
        return pName.contains(packageName);
    }

}
