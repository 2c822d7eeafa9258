/*
 * Turns a parsed response bean into a success flag. Only status "1" passes. Any other status shows
 * the bean's msg as a toast, and a null bean shows the common_null text; both of these return
 * false.
 */
package com.dalnoria.integritytraining.net;

import android.content.Context;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.bean.BaseBean;
import com.dalnoria.integritytraining.utils.ToastUtils;

/**
 *@Descrip:  处理请求返回结果
 */

public class RequestHandler {

    public static boolean handleResponse(Context context, BaseBean baseBean) {

        boolean isSuccess = false;

        if (baseBean != null) {

            String status = baseBean.getStatus();
            if ("1".equals(status)) {
                //返回数据成功
                isSuccess = true;
            } else {

                ToastUtils.getInstance(context).showToast(baseBean.getMsg());
            }

        } else {

            ToastUtils.getInstance(context).showToast(R.string.common_null);
        }

        return isSuccess;
    }

}
