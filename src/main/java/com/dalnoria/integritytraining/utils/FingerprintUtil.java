/*
 * Binds a settings switch to the stored fingerprint-login flag. The switch starts from the saved
 * user record, and each toggle writes the new state back. With no saved record, a toggle shows a
 * notice asking the user to log in again and the switch is forced off.
 */
package com.dalnoria.integritytraining.utils;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.dalnoria.integritytraining.bean.UserLogin;

/**
 * 指纹登录开关工具
 */
public class FingerprintUtil {

    /**
     * 开启或关闭
     *
     * @param context
     * @param switchCompat
     */
    public static void setting(final Context context, final SwitchCompat switchCompat) {
        //判断是否开启
        UserLogin userLogin = UserUtils.getUserLogin();
        // With no saved record the switch starts off.
        if (userLogin == null || userLogin.equals("")) {
            switchCompat.setChecked(false);
        } else {
            switchCompat.setChecked(UserUtils.getUserLogin().getLogin());
        }

        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //判断用户数据是否空
                //如果为空则提示
                UserLogin userLogin = UserUtils.getUserLogin();
                if (userLogin != null && !userLogin.equals("")) {
                    userLogin.setLogin(isChecked);
                    // Only the login flag changes; the rest of the record read above is saved back
                    // unchanged.
                    UserUtils.setUserLogin(userLogin);
                } else {
                    Toast.makeText(context.getApplicationContext(), "首次使用指紋驗證功能需要重新登錄", Toast.LENGTH_LONG).show();
                    switchCompat.setChecked(false);
                }
            }
        });
    }
}
