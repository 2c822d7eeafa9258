/*
 * Builds paths under a folder named after the package, at the root of external storage when it is
 * mounted and in the app cache directory otherwise. It also checks whether files on those paths
 * exist and deletes them.
 */
package com.dalnoria.integritytraining.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 文件管理工具类
 */
public class FileUtil {

    /**
     * 路径管理器
     *
     * @param context
     * @return 返回文件存储路径
     */
    public static final String getFileDirectory(Context context) {
        // The storage state is checked on every call, so paths built before and after an unmount
        // can differ, e.g. <external root>/pkg versus <cache dir>/pkg.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getPackageName();
        else
            return context.getCacheDir().getAbsolutePath() + "/" + context.getPackageName();
    }

    /**
     * 获取文件是否存在
     *
     * @param context
     * @param fileName
     * @return
     */
    public static boolean isFileExist(Context context, String fileName) {
        return new File(getFileDirectory(context) + "/" + fileName).exists();
    }

    /**
     * 获取路径
     *
     * @param context
     * @param fileName
     * @return
     */
    public static String getFilePath(Context context, String fileName) {
        return getFileDirectory(context) + "/" + fileName;
    }

    /**
     * 删除文件
     *
     * @param filePath
     * @return
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // isFile rules out directories, so a directory path returns false and nothing is deleted;
        // false also covers a missing file or a failed delete.
        return file.isFile() && file.exists() && file.delete();
    }


}
