/*
 * Bottom-anchored dialog for picking a time range on four wheel columns: start hour, start minute,
 * end hour and end minute. The constructor runs initData, which builds hours 00 to 23 and
 * quarter-hour minutes, and then initView, which loads the wheels, applies an optional preset and
 * sets up the buttons and window. Choosing a start hour moves the end hour one ahead and resets
 * both minute wheels. Confirm accepts only a start earlier than the end and passes an
 * "HH:mm-HH:mm" string to the callback.
 */
package com.dalnoria.integritytraining.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;

public class SelectTimeDialog extends Dialog {
    private TextView mTvConfirm, mTvCancel;
    /**
     * Two-digit strings, so a position equals its hour and joining it with a minute gives an HHmm
     * number.
     */
    private ArrayList<String> mHourList;
    private ArrayList<String> mMinList;
    private Context mContext;
    private OptionSelectCallBack mCallBack;
    private LoopView mLoopViewA,mLoopViewB,mLoopViewC,mLoopViewD;
    /**
     * Optional preset, used only when it has exactly four entries in wheel order. Each value must
     * match a list string exactly, such as "09" or "30".
     */
    private ArrayList<String> mIndexList;

    public SelectTimeDialog(Context context, ArrayList<String> indexs,OptionSelectCallBack callBack) {
        super(context, R.style.OptionDialogStyle);
        mContext = context;
        mCallBack = callBack;
        mIndexList=indexs;
        initData();
        initView();

    }

    private void initData() {
        mHourList = new ArrayList<>();
        // Pads single digits, so 7 becomes "07".
        for (int i = 0; i < 24; i++) {
            if (i<10){
                mHourList.add("0"+i);
            }
            else
                mHourList.add(""+i);
        }
        mMinList = new ArrayList<>();
        // Only quarter hours can be picked.
        mMinList.add("00");
        mMinList.add("15");
        mMinList.add("30");
        mMinList.add("45");
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_select_time_dialog, null);
        mLoopViewA = view.findViewById(R.id.loop_view_a);
        mLoopViewB = view.findViewById(R.id.loop_view_b);
        mLoopViewC = view.findViewById(R.id.loop_view_c);
        mLoopViewD = view.findViewById(R.id.loop_view_d);
        mTvConfirm = view.findViewById(R.id.tv_ensure);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mLoopViewA.setItems(mHourList);
        mLoopViewB.setItems(mMinList);
        mLoopViewC.setItems(mHourList);
        mLoopViewD.setItems(mMinList);
        // Any other size leaves every wheel at its default. A value found in no list leaves only
        // that wheel unchanged.
        if (mIndexList.size()==4){
            for (int i=0;i<mHourList.size();i++){
                if (mIndexList.get(0).equals(mHourList.get(i)))
                    mLoopViewA.setInitPosition(i);
            }
            for (int i=0;i<mMinList.size();i++){
                if (mIndexList.get(1).equals(mMinList.get(i)))
                    mLoopViewB.setInitPosition(i);
            }
            for (int i=0;i<mHourList.size();i++){
                if (mIndexList.get(2).equals(mHourList.get(i)))
                    mLoopViewC.setInitPosition(i);
            }
            for (int i=0;i<mMinList.size();i++){
                if (mIndexList.get(3).equals(mMinList.get(i)))
                    mLoopViewD.setInitPosition(i);
            }
        }

        mTvConfirm.setOnClickListener(mTvConfirmClickListener);
        mTvCancel.setOnClickListener(mTvCancelClickListener);

        mLoopViewA.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Start hour 09 moves the end hour to 10. Start hour 23 wraps the end to 00, which
                // confirm then rejects because 2300 is not below 0.
                if (index==mHourList.size()-1)
                    mLoopViewC.setCurrentPosition(0);
                else mLoopViewC.setCurrentPosition(index+1);
                mLoopViewB.setCurrentPosition(0);
                mLoopViewD.setCurrentPosition(0);
            }
        });
        // Without looping, the wheels stop at 00 and 23 and at 00 and 45.
        mLoopViewA.setNotLoop();
        mLoopViewB.setNotLoop();
        mLoopViewC.setNotLoop();
        mLoopViewD.setNotLoop();

        setContentView(view);
        setCancelable(true);// 可按返回键dismiss
        // 设置触摸dialog外围是否关闭
        setCanceledOnTouchOutside(true);
        // 设置Dialog的从底部弹出,弹出效果
        Window window = getWindow();
        // Full width, content height and bottom gravity, with an animation style, make the dialog
        // a bottom sheet.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomInAndOutDialogAnim);
        window.setAttributes(lp);
    }

    // 确定按钮的监听事件
    private View.OnClickListener mTvConfirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Joining the strings gives HHmm as a number: "09" and "30" give 930 and "10" and "00"
            // give 1000. Numeric order then matches time order, even though the leading zero
            // drops.
            int begin = Integer.valueOf(mHourList.get(mLoopViewA.getSelectedItem()) + mMinList.get(mLoopViewB.getSelectedItem()));
            int end = Integer.valueOf(mHourList.get(mLoopViewC.getSelectedItem()) + mMinList.get(mLoopViewD.getSelectedItem()));
            // An equal or earlier end is refused and the dialog stays open, so a range cannot be
            // empty or cross midnight.
            if (begin >= end) {
                ToastUtils.getInstance(mContext).showToast("請選擇正確的時間段");
                return;
            }
            // With no callback, confirm closes the dialog without reporting a choice.
            if (mCallBack != null) {
                String startTime=mHourList.get(mLoopViewA.getSelectedItem())+ ":" + mMinList.get(mLoopViewB.getSelectedItem());
                String endTime=mHourList.get(mLoopViewC.getSelectedItem())+ ":" + mMinList.get(mLoopViewD.getSelectedItem());
                // For example "09:30-10:00".
                String option = startTime+ "-" + endTime;
                mCallBack.onOptionClick(option);
            }
            dismiss();
        }
    };


    // 取消按钮的监听事件
    private View.OnClickListener mTvCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };

    // 选项选择回调接口
    public interface OptionSelectCallBack {
        void onOptionClick(String option);
    }

}
