/*
 * Builds a note list by hand inside a LinearLayout. For each date group it adds a header row
 * showing the date and weekday, then one row per note in that group with its sequence number, time
 * range, customer name, optional HTML work text and content. Tapping a note row opens the note
 * editor with that note's id, but only when the note's customer id matches the current user's
 * first customer id; otherwise a toast refuses the edit.
 */
package com.dalnoria.integritytraining.adapter;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.NoteListBean;
import com.dalnoria.integritytraining.controller.NoteContentActivity;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;

import java.util.ArrayList;

/**
 * @Description: 记录列表
 */
public class NoteListAdapter {

    public static void updateUI(final BaseActivity context, LinearLayout linear_note, ArrayList<NoteListBean.DataBean> datelist) {
        // Clears old rows first, so calling this again replaces the list instead of appending to
        // it.
        linear_note.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < datelist.size(); i++) {
            // Inflating with a null parent ignores the root layout params from the XML; the
            // explicit MATCH_PARENT/WRAP_CONTENT params given to addView apply instead.
            View dateView = inflater.inflate(R.layout.item_note_date, null);//记录日期
            ((TextView) dateView.findViewById(R.id.tv_date)).setText(datelist.get(i).getDate() + "\t" + datelist.get(i).getWeek());
            linear_note.addView(dateView, layoutParams);
            // Numbering restarts within each date, so a date with three notes shows 1, 2 and 3.
            for (int j = 0; j < datelist.get(i).getNotelist().size(); j++) {//日期下的几条记录
                final NoteListBean.DataBean.NotelistBean noteBean = datelist.get(i).getNotelist().get(j);
                View view = inflater.inflate(R.layout.item_note, null);
                ((TextView) view.findViewById(R.id.tv_number)).setText(j + 1 + "");
                ((TextView) view.findViewById(R.id.tv_time)).setText(noteBean.getNotetime() + "-" + noteBean.getNotetime_end());
                ((TextView) view.findViewById(R.id.tv_name)).setText("(" + noteBean.getCustomer_name() + ")");
                // A null or empty work text hides the work row entirely; any other value is
                // rendered as HTML.
                if (TextUtils.isEmpty(noteBean.getWork_content())) {
                    view.findViewById(R.id.tv_work).setVisibility(View.GONE);
                } else {
                    ((TextView) view.findViewById(R.id.tv_work)).setText(Html.fromHtml(noteBean.getWork_content()));
                }
                ((TextView) view.findViewById(R.id.tv_content)).setText(noteBean.getNotecontent());
                // noteBean is final, so each listener captures the note of its own loop iteration.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //如果不是自己的记录，不能修改
                        if (!noteBean.getCustomer_id().equals(UserUtils.getUser().getCustomer().get(0).getId())){
                            ToastUtils.getInstance(context).showToast("不可修改他人記錄");
                            return;
                        }
                        Intent intent = new Intent();
                        // The editor receives the note under the extra key "note_id".
                        intent.putExtra("note_id", noteBean.getNoteid());
                        intent.setClass(context, NoteContentActivity.class);
                        context.startActivity(intent);
                    }
                });
                linear_note.addView(view, layoutParams);
            }
        }
    }
}
