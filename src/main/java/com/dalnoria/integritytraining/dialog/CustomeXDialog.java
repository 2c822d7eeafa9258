/*
 * A centred popup that shows a message above a text field. Confirm closes it and passes the typed
 * text to ClickListener.confirn, and cancel only closes it. The message comes from the
 * constructor, and onCreate copies it into the layout before wiring both buttons.
 */
package com.dalnoria.integritytraining.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnoria.integritytraining.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomeXDialog extends CenterPopupView {
    private ClickListener clickListener;
    private String title;
    private String content;
    public CustomeXDialog(@NonNull Context context) {
        super(context);
    }

    public CustomeXDialog(@NonNull Context context,  String content,ClickListener clickListener) {
        super(context);
        this.content = content;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_title=findViewById(R.id.tv_title);
        TextView tv_content=findViewById(R.id.tv_content);
        // A null title or content leaves the text the layout already holds.
        if (title!=null){
            tv_title.setText(title);
        }
        if (content!=null){
            tv_content.setText(content);
        }
        EditText et_input=findViewById(R.id.et_input);
        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the callback runs, but et_input is still readable
                // because the view object remains referenced.
                dismiss();
                if (clickListener!=null){
                    // The callback fires even when nothing was typed; it then receives an empty
                    // string, never null.
                    clickListener.confirn(et_input.getText().toString()) ;
                }
            }
        });
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_customer_dialog;
    }

    public interface ClickListener {
        /**
         * Receives the raw input text without trimming or validation.
         */
        void confirn(String selectData);
    }
}
