/*
 * Builds a CustomeListDialog and shows it as an XPopup in one call.
 */
package com.dalnoria.integritytraining.utils;

import android.content.Context;

import com.dalnoria.integritytraining.dialog.CustomeListDialog;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;

/**
 * 弹窗工具类
 */
public class DialogUtils {

    /**
     * 底部列表选择框；checked 与回调结果均为位置的十进制字符串
     */
    public static void showListDialog(Context context, String title, ArrayList<String> dataList, boolean multiChoice,
                                      ArrayList<String> checked, CustomeListDialog.ClickListener clickListener) {
        // The arguments reach CustomeListDialog in a different order from this method's
        // parameters, with the listener second; the popup is shown right away.
        new XPopup.Builder(context)
                .asCustom(new CustomeListDialog(context, clickListener, title, dataList, multiChoice, checked))
                .show();
    }
}
