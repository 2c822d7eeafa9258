package com.dalnoria.integritytraining.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 文件路径与 Uri 互转
 */
public class UriUtils {

    /**
     * 与 AndroidManifest 中 MyProvider 的 authorities 一致
     */
    private static final String AUTHORITY = "com.dalnoria.integritytraining.fileprovider";

    /**
     * 文件路径转 Uri，7.0 以上经 FileProvider（接收方需 FLAG_GRANT_READ_URI_PERMISSION）
     */
    public static Uri getUri(Context context, String filePath) {
        File file = new File(filePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 相册选取或拍照得到的 Uri 转文件绝对路径，无法解析时返回 null
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // For example, the external-storage docId "primary:DCIM/a.jpg" splits into "primary"
            // and "DCIM/a.jpg". Only split[1] is used below, so the volume name is not consulted.
            String[] split = docId.split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                case "com.android.providers.downloads.documents":
                    // A "raw:" docId carries the path itself: "raw:/sdcard/Download/a.pdf" yields
                    // "/sdcard/Download/a.pdf" once the four-character prefix is cut off.
                    if (docId.startsWith("raw:")) return docId.substring(4);
                    return getDataColumn(context, ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
                case "com.android.providers.media.documents":
                    // The media type before the colon is not checked, so any media document is
                    // looked up by its id in the external images table.
                    return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
                default:
                    return null;
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) return getDataColumn(context, uri, null, null);
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources skips a null resource, so a null cursor falls through to return null,
        // and a non-null cursor is closed on every path.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return null;
    }
}
