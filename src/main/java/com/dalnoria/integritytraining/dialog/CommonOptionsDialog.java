/*
 * Shows a bottom-anchored dialog listing strings. Each tap toggles that row's index in mIndexList,
 * and a check icon mirrors membership. Confirm hands mIndexList to the callback and dismisses,
 * while cancel or a tap on the root only dismisses. Indexes are kept as decimal strings of adapter
 * positions.
 */
package com.dalnoria.integritytraining.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalnoria.integritytraining.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommonOptionsDialog extends Dialog {

    private Context mContext;
    private RecyclerView mRvList;
    private View mRoot;
    private OptionSelectCallBack mCallBack;

    /**
     * Holds row positions as strings in tap order; for example, tapping rows 2 then 0 gives
     * ["2","0"]. Entries are removed one by one and the list is never reset, so it carries over if
     * the same instance is shown again.
     */
    private ArrayList<String> mIndexList = new ArrayList<>();

    private CommonAdapter<String> mAdapter;
    private List<String> mDataList;

    public CommonOptionsDialog(Context context, List<String> data, OptionSelectCallBack cb) {
        super(context, R.style.OptionDialogStyle);
        mContext = context;
        mDataList = data;
        mCallBack = cb;
        // Built before initView because initView attaches this adapter to the RecyclerView.
        mAdapter = new CommonAdapter<String>(mContext, R.layout.layout_option, mDataList) {
            @Override
            protected void convert(ViewHolder holder, String s, final int position) {
                holder.setText(R.id.tv_content, s);

                holder.getView(R.id.iv_select).setVisibility(mIndexList.contains(String.valueOf(position)) ? View.VISIBLE : View.GONE);

                holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击
                        //判断在列表中
                        if (mIndexList.contains(String.valueOf(position))) {
                            // A String argument selects List.remove(Object), so this drops the
                            // matching entry rather than the element at index position.
                            mIndexList.remove(String.valueOf(position));
                        } else {
                            mIndexList.add(String.valueOf(position));
                        }
                        // Rebinds every row so the tapped row's check icon is redrawn from
                        // mIndexList.
                        notifyDataSetChanged();
                    }
                });

            }
        };

        initView();
    }

    private void initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.layout_options_dialog, null);
        mRoot = root.findViewById(R.id.root);

        mRvList = mRoot.findViewById(R.id.rv_list);

        mRvList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRvList.setAdapter(mAdapter);

        // Taps that land on the root rather than on a child with its own click handler close the
        // dialog without calling the callback.
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mRoot.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mRoot.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    // Passes mIndexList itself, not a copy, after which the dialog closes.
                    mCallBack.onOptionClick(mIndexList);
                }
                dismiss();
            }
        });

        setContentView(root);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width with content height; together with the bottom gravity and the animation
        // style, this makes a sheet along the bottom edge. setAttributes must follow these edits
        // for them to take effect.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        lp.dimAmount = 0.5f;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomInAndOutDialogAnim);
        window.setAttributes(lp);
    }


    public interface OptionSelectCallBack {
        public void onOptionClick(List<String> selectIndex);
    }


}
