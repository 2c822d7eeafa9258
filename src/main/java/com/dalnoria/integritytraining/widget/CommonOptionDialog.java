/*
 * Shows text options as a bottom sheet in a RecyclerView, with a check mark on the item at mIndex.
 * Tapping an item reports its position to OptionSelectCallBack and then dismisses the dialog,
 * while tapping the root background or cancel only dismisses it. The whole view is built in the
 * constructor, so the list, the selection and the callback are fixed once the dialog is created.
 */
package com.dalnoria.integritytraining.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalnoria.integritytraining.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CommonOptionDialog extends Dialog {

	private View mRoot;
	private View mViewFlag;
	private RecyclerView mRvList;
	private TextView mTvCancel;

	private CommonAdapter<String> mAdapter;
	private Context mContext;
	private List<String> mDataList;
	/**
	 * Position of the selected option. A value that matches no position, such as -1, shows no
	 * check mark.
	 */
	private int mIndex;
	private OptionSelectCallBack mCallBack;

	public CommonOptionDialog(Context context, List<String> dataList, int index, OptionSelectCallBack callBack) {
		super(context, R.style.OptionDialogStyle);
		mContext = context;
		mDataList = dataList;
		mIndex = index;
		mCallBack = callBack;
		initView();
	}

	@SuppressLint("NewApi")
	private void initView() {
		// 把插件View添加到Dialog
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.layout_option_dialog, null);
		mRoot = view.findViewById(R.id.root);
		mRvList = view.findViewById(R.id.rv_list);
		mTvCancel = view.findViewById(R.id.tv_cancel);
		mRoot.setOnClickListener(mTvCancelClickListener);
		mTvCancel.setOnClickListener(mTvCancelClickListener);
		mAdapter = new CommonAdapter<String>(mContext,
				R.layout.layout_option, mDataList) {
			@Override
			protected void convert(ViewHolder holder, String item, final int position) {
				((TextView) holder.getView(R.id.tv_content)).setText(Html.fromHtml(item));
				holder.getView(R.id.iv_select).setVisibility(mIndex == position ? View.VISIBLE : View.GONE);
				// position is captured each time an item is bound, and the listener is replaced
				// whenever the holder is bound to another item.
				holder.setOnClickListener(R.id.root, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (mCallBack != null) {
							mCallBack.onOptionClick(position);
						}
						// Dismiss runs after the callback, so the caller handles the choice while
						// the dialog is still showing.
						dismiss();
					}
				});
			}
		};
		mRvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,
				false));
		mRvList.setAdapter(mAdapter);
		// Position 0 is already on screen, so only later selections need to be scrolled into view.
		if (mIndex > 0) {
			mRvList.scrollToPosition(mIndex);
		}
		setContentView(view);
		// 设置点击外部可取消
		setCancelable(true);
		// Back press and outside taps both close the dialog without calling the callback.
		setCanceledOnTouchOutside(true);
		Window win = getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		// Full width and bottom gravity place the sheet along the bottom edge of the screen, and a
		// dimAmount of 0.5 darkens the window behind by half.
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.dimAmount = 0.5f;
		win.setGravity(Gravity.BOTTOM);
		win.setWindowAnimations(R.style.BottomInAndOutDialogAnim);
		win.setAttributes(params);
	}

	private View.OnClickListener mTvCancelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			dismiss();
		}
	};

	/**
	 * Receives the zero-based adapter position of the tapped option.
	 */
	public interface OptionSelectCallBack {
		void onOptionClick(int index);
	}

}
