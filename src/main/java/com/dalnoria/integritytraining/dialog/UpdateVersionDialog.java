/*
 * Shows a dialog with the version number and description text taken from an
 * AnVersionBean.AnDetail. The cancel button only closes it; the ok button first calls the supplied
 * callback's ok() and then closes it. The constructor only stores the detail and the callback,
 * which are used later in onCreate and on click, so neither can be null by then.
 */
package com.dalnoria.integritytraining.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.bean.AnVersionBean;

public class UpdateVersionDialog extends Dialog {

    private UpdateDialogCallBack callBack;
    private AnVersionBean.AnDetail anDetail;

    public UpdateVersionDialog(@NonNull Context context, AnVersionBean.AnDetail anDetail, UpdateDialogCallBack updateDialogCallBack) {
        super(context);
        this.callBack = updateDialogCallBack;
        this.anDetail = anDetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_version);
        ButterKnife.bind(this);

        ((TextView) (findViewById(R.id.version_no))).setText(anDetail.getVersion_no());
        ((TextView) (findViewById(R.id.message_text))).setText(anDetail.getVersion_content());

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss is called, so it sees the dialog still showing.
                callBack.ok();
                dismiss();
            }
        });


    }

    public interface UpdateDialogCallBack {

        void ok();
    }
}
