/*
 * Shows a bottom-anchored dialog with six text-size options and remembers which one is chosen. The
 * constructor inflates the layout, wires one click handler per option, restores the saved index
 * (default 1) and configures the window. Every valid selection goes through updateSize, which
 * redraws the indicators, stores the index under the preferences key "shared_preferences" and then
 * notifies the callback. Because the callback is stored before initView runs, it fires once while
 * the dialog is still being built.
 */
package com.dalnoria.integritytraining.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.utils.PreferencesUtils;

import java.util.ArrayList;

public class TextSizeDialog extends Dialog {

    private Context mContext;

    /**
     * Parallel lists: position i in mViewList and mLineList belongs to option i, so the order of
     * the add calls must match the indices passed by the click handlers.
     */
    private ArrayList<View> mViewList = new ArrayList<>();
    private ArrayList<View> mLineList = new ArrayList<>();
    private View mBarA, mBarB, mBarC, mBarD, mBarE, mBarF;

    private View mLineA, mLineB, mLineC, mLineD, mLineE, mLineF;

    private CallBack mCallBack;

    public interface CallBack {
        void onCallBack();
    }

    public TextSizeDialog(Context context, CallBack callBack) {
        super(context, R.style.CommonDialogStyle);
        this.mContext = context;
        // This assignment must come before initView, since the initial updateSize call inside
        // initView already reaches the callback.
        this.mCallBack = callBack;
        initView();
    }

    private View mRoot;

    private void initView() {
        mRoot = LayoutInflater.from(mContext).inflate(R.layout.layout_text_size_dialog, null);
        // Each option view passes a fixed index from 0 to 5, matching the bar and line order added
        // to the lists below.
        mRoot.findViewById(R.id.view_a).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSize(0);
            }
        });
        mRoot.findViewById(R.id.view_b).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSize(1);
            }
        });
        mRoot.findViewById(R.id.view_c).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSize(2);
            }
        });
        mRoot.findViewById(R.id.view_d).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSize(3);
            }
        });
        mRoot.findViewById(R.id.view_e).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSize(4);
            }
        });
        mRoot.findViewById(R.id.view_f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSize(5);
            }
        });
        mBarA = mRoot.findViewById(R.id.bar_a);
        mBarB = mRoot.findViewById(R.id.bar_b);
        mBarC = mRoot.findViewById(R.id.bar_c);
        mBarD = mRoot.findViewById(R.id.bar_d);
        mBarE = mRoot.findViewById(R.id.bar_e);
        mBarF = mRoot.findViewById(R.id.bar_f);
        mViewList.add(mBarA);
        mViewList.add(mBarB);
        mViewList.add(mBarC);
        mViewList.add(mBarD);
        mViewList.add(mBarE);
        mViewList.add(mBarF);
        mLineA = mRoot.findViewById(R.id.line_a);
        mLineB = mRoot.findViewById(R.id.line_b);
        mLineC = mRoot.findViewById(R.id.line_c);
        mLineD = mRoot.findViewById(R.id.line_d);
        mLineE = mRoot.findViewById(R.id.line_e);
        mLineF = mRoot.findViewById(R.id.line_f);
        mLineList.add(mLineA);
        mLineList.add(mLineB);
        mLineList.add(mLineC);
        mLineList.add(mLineD);
        mLineList.add(mLineE);
        mLineList.add(mLineF);
        mRoot.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The lists must be filled before this call, or the range check would reject every index.
        // The stored value is written back and the callback fires even though nothing changed. A
        // stored value outside 0..5 leaves the layout's default visibility untouched.
        updateSize(PreferencesUtils.getInt(mContext, "shared_preferences", 1));
        setContentView(mRoot);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Half-dimmed background, full screen width and content height, placed at the bottom of
        // the screen.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.5f;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(layoutParams);
    }

    private void updateSize(int index) {
        // With six entries, only 0 to 5 pass; for example, 6 or -1 returns with no visibility
        // change, no save and no callback.
        if (index >= mViewList.size() || index < 0) {
            return;
        }
        for (int i = 0; i < mViewList.size(); i++) {
            View view = mViewList.get(i);
            // The selected option shows its bar and hides its line; every other option does the
            // reverse. For index 2, bar_c shows and line_c hides, while the other five bars hide
            // and their lines show.
            view.setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
            View viewL = mLineList.get(i);
            viewL.setVisibility(i == index ? View.INVISIBLE : View.VISIBLE);
        }
        // This save and the callback run on every valid call, including a tap on the option that
        // is already selected.
        PreferencesUtils.putInt(mContext, "shared_preferences", index);
        if (null != mCallBack) {
            mCallBack.onCallBack();
        }
    }
}
