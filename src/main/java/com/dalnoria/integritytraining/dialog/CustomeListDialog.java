/*
 * A bottom sheet that lists strings and lets the user pick one row or several, then reports the
 * picked row positions as decimal strings through ClickListener.confirn. onCreate parses the
 * preselected positions into selection state, and the adapter's convert uses that state to light
 * each row. The row tap handlers change the same state: selectedData in multi mode, selectedData
 * plus position_single in single mode. Confirm hands over selectedData only when it is non-empty.
 * Otherwise it shows a toast and the sheet stays open.
 */
package com.dalnoria.integritytraining.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Iterator;

public class CustomeListDialog extends BottomPopupView {
    private Context mContext;
    private ClickListener clickListener;
    private boolean isMulty = false;
    private String title;
    private ArrayList<String> data;
    CommonAdapter<String> commonAdapter;
    ArrayList<String> selected_position_String;
    private ArrayList<String> selectedData;//选择了哪些item 的 position
    private ArrayList<Integer> selectedPositon;//已经选择了 哪些item 的 position
    int position_single=-1;//选择了哪些item 的 position

    public CustomeListDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Each entry of selected_position_String must parse as an int, or Integer.parseInt throws
     * NumberFormatException in onCreate.
     */
    public CustomeListDialog(@NonNull Context context, ClickListener clickListener, String title, ArrayList<String> data, boolean isMulti, ArrayList<String> selected_position_String) {
        super(context);
        this.mContext = context;
        this.clickListener = clickListener;
        this.title = title;
        this.data = data;
        this.isMulty = isMulti;
        this.selected_position_String=selected_position_String;
        selectedData = new ArrayList<>();
        selectedPositon = new ArrayList<>();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Preselected positions are kept twice: as ints to find the single-mode row, and as strings
        // so that confirming without any tap still returns them.
        if (selected_position_String != null&&selected_position_String.size()>0){
            for (int i = 0; i < selected_position_String.size(); i++) {
                // For example, "3" becomes 3; these ints are used here only to seed
                // position_single.
                selectedPositon.add(Integer.parseInt(selected_position_String.get(i)));
            }
            selectedData.addAll(selected_position_String);
            if (!isMulty){
                // Single mode takes only the first preselected position. With ["2","5"], row 2 is
                // lit, but selectedData keeps both entries until a tap clears it.
                position_single=selectedPositon.get(0);
            }
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        commonAdapter = new CommonAdapter<String>(mContext, R.layout.item_custome_list_dialog, data) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                TextView tv_content = holder.getView(R.id.tv_content);
                tv_content.setText(s);


                if (isMulty) {
                    // Rows are recycled, so each one is lit from selectedData, the list confirm returns.
                    tv_content.setSelected(false);
                    for (int i = 0; i < selectedData.size(); i++) {
                        // Positions are compared as text, so row 3 matches the entry "3".
                        if ((position + "").equals(selectedData.get(i))){
                            tv_content.setSelected(true);
                            break;
                        }
                    }
                }else{//单选就比较简单啦
                    if (position==position_single) {
                        tv_content.setSelected(true);
                    }else {
                        tv_content.setSelected(false);
                    }
                }
                holder.setOnClickListener(R.id.tv_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isMulty) {//多选
                            // In multi mode only the tapped view is toggled and no refresh is
                            // needed, since no other row changes.
                            if (!tv_content.isSelected()) {
                                tv_content.setSelected(true);
                                selectedData.add(position + "");
                            } else {
                                tv_content.setSelected(false);
                                // Every matching entry is removed, duplicates included. The
                                // Iterator's remove avoids a ConcurrentModificationException while
                                // looping.
                                Iterator<String> it = selectedData.iterator();
                                while (it.hasNext()) {
                                    String str=it.next();
                                    if (str.equals(position+"")) {
                                        it.remove();
                                    }
                                }
                            }
                        }else{//单选
                            // Tapping the lit row clears the selection. Tapping another row
                            // replaces it, so selectedData holds at most one entry after any
                            // single-mode tap.
                            if (tv_content.isSelected()) {
                                tv_content.setSelected(false);
                                selectedData.clear();
                                position_single=-1;
                            }else {
                                selectedData.clear();
                                position_single=position;
                                selectedData.add(position + "");
                            }
                            // A full refresh is needed so the previously lit row, bound by an
                            // earlier convert call, is redrawn as unselected.
                            commonAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(commonAdapter);
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, confirm does nothing and the sheet stays open.
                if (clickListener != null) {
                    if (selectedData.size()>0) {
                        // The listener receives the dialog's own selectedData list rather than a
                        // new one.
                        clickListener.confirn(selectedData);
                        dismiss();
                    }else {
                        // An empty selection keeps the sheet open and asks the user to choose.
                        ToastUtils.getInstance(mContext).showToast(mContext.getString(R.string.add_visit_viisti_select_please));
                    }
                }
            }
        });
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        // Integer division caps the height; a 1800-pixel window gives 1200.
        return XPopupUtils.getWindowHeight(mContext) * 2 / 3;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_custome_list_dialog;
    }

    /**
     * The confirm button calls confirn with position strings such as "0" and "4", in the order
     * they were tapped or preselected.
     */
    public interface ClickListener {
        void confirn(ArrayList<String> selectData);
    }
}
