/*
 * Bottom popup listing strings for single or multiple choice, with a clear button. The selection
 * lives in selectedData as decimal row positions; onCreate seeds it from selected_position_String,
 * and confirm passes it to clickListener.confirn. Single mode also tracks position_single so
 * exactly one row is lit, and every tap rebinds the list. Multi mode lights rows by membership in
 * selectedData and updates only the tapped view. Height is capped at two thirds of the window.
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
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Iterator;

public class CustomeListCleanDialog extends BottomPopupView {
    private CustomeListDialog.ClickListener clickListener;
    private String title;
    private ArrayList<String> data;
    private Context mContext;
    /**
     * Set by the full constructor; it decides both how rows are lit and how taps change
     * selectedData.
     */
    private boolean isMulty = false;
    CommonAdapter<String> commonAdapter;
    /**
     * The row lit in single mode; -1 means none, and it only changes together with a matching
     * update of selectedData.
     */
    int position_single = -1;
    /**
     * Integer copies of the seed strings, read only to pick the single-mode row.
     */
    private ArrayList<Integer> selectedPositon;

    public CustomeListCleanDialog(@NonNull Context context) {
        super(context);
    }
    ArrayList<String> selected_position_String;
    private ArrayList<String> selectedData;

    /**
     * Keeps data and selected_position_String by reference; the two working lists start empty and
     * are filled in onCreate.
     */
    public CustomeListCleanDialog(@NonNull Context context, CustomeListDialog.ClickListener clickListener, String title, ArrayList<String> data,boolean isMulty,ArrayList<String> selected_position_String) {
        super(context);
        this.mContext = context;
        this.clickListener = clickListener;
        this.title = title;
        this.data = data;
        this.isMulty = isMulty;
        this.selected_position_String = selected_position_String;
        selectedData = new ArrayList<>();
        selectedPositon = new ArrayList<>();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_clean_up).setVisibility(View.VISIBLE);
        // Seeds two lists: the int list used to find the single-mode row and the string list
        // returned on confirm. In single mode only the first entry drives the highlight; for
        // example, ["3","5"] highlights row 3.
        if (selected_position_String != null && selected_position_String.size() > 0) {
            for(int i = 0 ; i < selected_position_String.size();i++){
                // Integer.parseInt throws NumberFormatException on any non-numeric entry, so every
                // seed must be a decimal row position.
                selectedPositon.add(Integer.parseInt(selected_position_String.get(i)));
            }
            selectedData.addAll(selected_position_String);
            if (!isMulty) {
                position_single = selectedPositon.get(0);
            }
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
         // Kept in a field so click handlers inside convert can call notifyDataSetChanged on it.
         commonAdapter = new CommonAdapter<String>(mContext, R.layout.item_custome_list_dialog, data) {
            @Override
            protected void convert(ViewHolder holder,  String s, final int position) {
                final TextView tv_content = holder.getView(R.id.tv_content);
                tv_content.setText(s);
                // Multi mode takes its highlights from the list that confirm returns, so a
                // recycled row or a rebind after clear shows the current selection.
                if (isMulty) {
                    boolean isHave = false;
                    for (int i = 0; i < selectedData.size(); i++) {
                        // String concatenation turns row 4 into "4", the same form stored on click
                        // and in the seeds.
                        if ((position + "").equals(selectedData.get(i))) {
                            isHave = true;
                            break;
                        }
                    }
                    tv_content.setSelected(isHave);
                } else {
                    if(position == position_single){
                        tv_content.setSelected(true);
                    }else{
                        tv_content.setSelected(false);
                    }
                }

                holder.setOnClickListener(R.id.tv_content, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isMulty) {
                            // Multi mode flips only the tapped view and the list, with no rebind,
                            // since other rows are unaffected.
                            if (!tv_content.isSelected()) {
                                tv_content.setSelected(true);
                                selectedData.add(position + "");
                            } else {
                                tv_content.setSelected(false);
                                // The iterator loop removes every entry equal to this row, so a
                                // position seeded twice is still fully removed.
                                Iterator<String>it=selectedData.iterator();
                                while(it.hasNext()){
                                    if(it.next().equals(position + "")){
                                        it.remove();
                                    }
                                }
                            }
                        } else {
                            // A tap on the lit row empties the selection, and a tap on any other
                            // row replaces it. For example, with row 2 lit, tapping row 5 leaves
                            // selectedData as ["5"] and position_single as 5, and the rebind
                            // unlights row 2.
                            if (tv_content.isSelected()) {
                                tv_content.setSelected(false);
                                selectedData.clear();
                                position_single = -1;
                            } else {
                                selectedData.clear();
                                position_single = position;
                                selectedData.add(position + "");
                            }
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
                // An empty selectedData is passed just like a filled one, so a cleared choice
                // reaches the caller as an empty list; with no listener set, confirm neither
                // reports nor closes.
                if(clickListener != null){
                    if (selectedData.size() > 0) {
                        clickListener.confirn(selectedData);
                        dismiss();
                    } else {
                        clickListener.confirn(selectedData);
                        dismiss();
                    }
                }
            }
        });
        findViewById(R.id.tv_clean_up).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the returned list and drops the single-mode position, then rebinds so
                // every row redraws unlit.
                selectedData.clear();
                position_single = -1;
                commonAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_custome_list_dialog;
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        // Two thirds of the window height, multiplied before dividing; a 1920-pixel window gives
        // 1280.
        return XPopupUtils.getWindowHeight(mContext) * 2 / 3;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    public interface ClickListener {
        void confirn(ArrayList<String> stringArrayList);
    }
}
