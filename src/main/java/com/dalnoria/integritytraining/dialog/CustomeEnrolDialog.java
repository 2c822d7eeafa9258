/*
 * Centered popup that fills up to five text views from the values it was given and offers confirm
 * and cancel buttons. Each text view is only written when its value is non-null, so the others
 * keep the layout's own text. Confirm closes the popup and then calls ClickListener.confirm;
 * cancel only closes it.
 */
package com.dalnoria.integritytraining.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.dalnoria.integritytraining.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomeEnrolDialog extends CenterPopupView {
    private String title;
    private String content;
    private ClickListener clickListener;
    private String content_top;
    private String time;
    private String address;
    /**
     * Leaves every value null, so all text comes from the layout and confirm only closes the
     * popup.
     */
    public CustomeEnrolDialog(@NonNull Context context) {
        super(context);
    }
    public CustomeEnrolDialog(@NonNull Context context,String content,ClickListener clickListener) {
        super(context);
        this.content = content;
        this.clickListener = clickListener;
    }
    /**
     * Fills the top line, time and address views; tv_content keeps its layout text.
     */
    public CustomeEnrolDialog(@NonNull Context context,String content_top, String time, String address,ClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
        this.content_top = content_top;
        this.time = time;
        this.address = address;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_customer_dialog_enrol;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_content_top = findViewById(R.id.tv_content_top);
        TextView tv_time = findViewById(R.id.tv_time);
        TextView tv_address = findViewById(R.id.tv_address);
        if (content_top != null) {
            tv_content_top.setText(content_top);
        }
        if (time != null) {
            tv_time.setText(time);
        }
        if (address != null) {
            tv_address.setText(address);
        }
        if (title != null) {
            tv_title.setText(title);
        }
        if (content != null) {
            tv_content.setText(content);
        }
        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before confirm runs, so the callback cannot rely on it
                // still being shown.
                dismiss();
                if (clickListener != null) {
                    clickListener.confirm();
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

    /**
     * These overrides return the base values, keeping the default size limits and animation.
     */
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
    /**
     * Called once per confirm tap, after dismiss.
     */
    public interface ClickListener{
        void confirm();
    }
}
