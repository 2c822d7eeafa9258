/*
 * Creates the app's file directory and the external temp/photo directory, which is the directory
 * PhotoRotateActivity saves its JPEGs into.
 */
package com.dalnoria.integritytraining.utils;

import android.os.Environment;

import com.dalnoria.integritytraining.MyApplication;

import java.io.File;

/**
 * 创建应用使用的存储目录（需已获得写存储权限）
 */
public class DirUtils {

    public static void createAllDir() {
        // The results of mkdirs are ignored, so an existing directory and a failure both pass
        // silently.
        new File(FileUtil.getFileDirectory(MyApplication.getInstance())).mkdirs();
        new File(Environment.getExternalStorageDirectory(), "temp/photo").mkdirs();
    }
}
