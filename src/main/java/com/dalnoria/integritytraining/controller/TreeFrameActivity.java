/*
 * Shows a team hierarchy as nested, expandable lists of members. getData loads the top level on
 * creation and on the refresh icon, and loads a member's children when its function icon is
 * tapped. Each bean carries a level and its own offline list of children. A fetch either replaces
 * mList with level-0 items or fills the tapped bean's list at that bean's level plus one.
 * getCommonAdapter draws each row and nests a new adapter of the same kind over every non-empty
 * child list. The row's level sets its text colour, background tint and left indent.
 */
package com.dalnoria.integritytraining.controller;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.bean.TreeFrameBean;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.DensityUtils;
import com.dalnoria.integritytraining.utils.SystemUtils;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TreeFrameActivity extends BaseActivity {
	@BindView(R.id.img_left)
	ImageView imgLeft;
	@BindView(R.id.tv_header_title)
	TextView tvHeaderTitle;
	@BindView(R.id.img_right)
	ImageView imgRight;
	@BindView(R.id.img_mid)
	ImageView imgMid;
	@BindView(R.id.rv_list)
	RecyclerView rvList;

	/**
	 * Background tints indexed by a row's level; levels of 7 or more reuse the last entry.
	 */
	private String[] mColor = new String[]{
			"#061042",
			"#161682",
			"#3861d6",
			"#85d1ff",
			"#04e8d4",
			"#8affa8",
			"#eeffa9"
	};
	private CommonAdapter<TreeFrameBean.ListBean> mAdapter;
	/**
	 * Root list shared with mAdapter; getData changes it in place, so the adapter always sees the
	 * current contents.
	 */
	private ArrayList<TreeFrameBean.ListBean> mList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tree_frame);

		initView();
		// Passing null asks getData for the top level of the tree.
		getData(null);
	}

	private void initView() {
		imgLeft.setVisibility(View.VISIBLE);

		tvHeaderTitle.setText("團隊架構(樹狀)");

		imgRight.setVisibility(View.VISIBLE);
		imgRight.setImageResource(R.drawable.ic_download_pdf);

		imgMid.setVisibility(View.VISIBLE);
		imgMid.setImageResource(R.drawable.ic_refresh);

		mAdapter = getCommonAdapter(mList);
		rvList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
		rvList.setAdapter(mAdapter);
	}

	@OnClick({R.id.img_left, R.id.img_right, R.id.img_mid})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.img_left:
				finish();
				break;
			case R.id.img_mid:
				// Reloading the root replaces mList, so any member lists that were expanded are
				// dropped.
				getData(null);
				break;
			case R.id.img_right:
				// This button only shows a toast and does nothing else.
				ToastUtils.getInstance(mActivity).showToast("敬請期待");
				break;
		}
	}

	/**
	 * A null bean loads the root level into mList; otherwise the result becomes that bean's
	 * children.
	 */
	private void getData(TreeFrameBean.ListBean listBean) {
		ProgressDialogUtils.showDialog(mActivity);

		// The root request sends an empty parent id; for a bean, that bean's getParent_id() value
		// is sent.
		String parentId = "";
		if (listBean != null)
			parentId = listBean.getParent_id();
		RetrofitManager.getInstance().createReq(RequestApi.class)
				.getTreeFrameList(RequestParamsUtils.getTeamFrameListParams(),
						UserUtils.getUser().getCustomer().get(0).getId(), parentId)
				.enqueue(new Callback<TreeFrameBean>() {
					@Override
					public void onResponse(Call<TreeFrameBean> call, Response<TreeFrameBean> response) {
						ProgressDialogUtils.dismissDialog();

						TreeFrameBean body = response.body();
						// On a missing body or a status other than "1", a toast is shown and both
						// the tree and the bean's children stay as they were.
						if (body == null || !body.getStatus().equals("1")) {
							ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
							return;
						}

						if (listBean == null) {
							for (TreeFrameBean.ListBean item : body.getList()) {
								// Root items are marked level 0, which gives them the first tint,
								// white text and a 5dp indent.
								item.setLevel(0);
							}
							mList.clear();
							mList.addAll(body.getList());
						} else {
							// The children sit one level below the tapped bean, so tapping a
							// level-1 member gives its children level 2.
							int level = listBean.getLevel() + 1;
							for (TreeFrameBean.ListBean item : body.getList()) {
								item.setLevel(level);
							}
							// Children replace whatever the bean held before, so a repeated fetch
							// does not duplicate entries.
							listBean.getOfflineList().clear();
							listBean.getOfflineList().addAll(body.getList());
						}
						// Only the root adapter is notified; nested lists refresh because each
						// rebind builds them again from the beans' child lists.
						mAdapter.notifyDataSetChanged();
					}

					@Override
					public void onFailure(Call<TreeFrameBean> call, Throwable t) {
						ProgressDialogUtils.dismissDialog();
						ToastUtils.getInstance(mActivity).showToast(getString(R.string.common_null));
					}
				});
	}

	/**
	 * Builds an adapter over any level of the tree, so the root list and every nested child list
	 * are drawn the same way.
	 */
	private CommonAdapter<TreeFrameBean.ListBean> getCommonAdapter(List<TreeFrameBean.ListBean> list) {
		return new CommonAdapter<TreeFrameBean.ListBean>(mActivity, R.layout.item_frame_tree, list) {
			@SuppressLint("NewApi")
			@Override
			protected void convert(ViewHolder holder, final TreeFrameBean.ListBean bean, int position) {
				holder.setText(R.id.tv_name, bean.getCustomer_name());
				holder.setText(R.id.tv_area, bean.getCustomer_type());
				holder.setText(R.id.tv_job, bean.getAccess_right());

				int color;
				// Levels 0 to 2 get white text on the darker tints; deeper levels use common_text.
				if (bean.getLevel() > 2) {
					color = R.color.common_text;
				} else {
					color = R.color.common_white;
				}
				((TextView) holder.getView(R.id.tv_name)).setTextColor(getColor(color));
				((TextView) holder.getView(R.id.tv_area)).setTextColor(getColor(color));
				((TextView) holder.getView(R.id.tv_job)).setTextColor(getColor(color));

				// The add icon means no children are loaded and the delete icon means they are,
				// matching the click action chosen below.
				holder.setImageResource(R.id.iv_function, bean.getOfflineList() == null || bean.getOfflineList().size() == 0 ? R.mipmap.ic_add_frame_tree : R.mipmap.ic_delete_frame_tree);

				// INVISIBLE hides the icon but keeps its space, so rows stay aligned when
				// offline_status is not "1".
				holder.getView(R.id.iv_function).setVisibility("1".equals(bean.getOffline_status()) ? View.VISIBLE : View.INVISIBLE);

				// mutate() gives this row's background its own drawable state, so the tint does
				// not spread to other rows sharing it; for example, level 9 falls past the array
				// and uses mColor[6].
				holder.getView(R.id.root).getBackground().mutate().setTint(Color.parseColor(bean.getLevel() >= mColor.length ? mColor[mColor.length - 1] : mColor[bean.getLevel()]));

				LinearLayout.LayoutParams params = getParams(bean.getLevel());
				holder.getView(R.id.root).setLayoutParams(params);

				// Dials the telephone number of the bean bound to this row.
				holder.setOnClickListener(R.id.iv_call, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SystemUtils.call(mContext, bean.getTelephone());
					}
				});

				// With no children loaded, a tap fetches them; otherwise a tap collapses them.
				if (bean.getOfflineList() == null || bean.getOfflineList().size() == 0) {
					holder.setOnClickListener(R.id.iv_function, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							getData(bean);
						}
					});
				} else {
					holder.setOnClickListener(R.id.iv_function, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Clearing the list collapses the branch; the root adapter's refresh
							// rebinds this row with the add icon and a hidden nested list.
							bean.getOfflineList().clear();
							mAdapter.notifyDataSetChanged();
						}
					});
				}

				RecyclerView rvOffline = holder.getView(R.id.rv_offline);
				if (bean.getOfflineList() == null || bean.getOfflineList().size() == 0) {
					rvOffline.setVisibility(View.GONE);
				} else {
					rvOffline.setVisibility(View.VISIBLE);
					rvOffline.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
					// Each bind attaches a new nested adapter over the bean's own child list, and
					// that adapter repeats this method one level deeper.
					rvOffline.setAdapter(getCommonAdapter(bean.getOfflineList()));
				}
			}
		};
	}

	private LinearLayout.LayoutParams getParams(int level) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The indent grows 10dp per level: level 0 gets 5dp and level 2 gets 25dp, converted to
		// pixels.
		int dp = level * 10 + 5;
		params.leftMargin = DensityUtils.dip2px(mActivity, dp);
		params.rightMargin = DensityUtils.dip2px(mActivity, 5);
		params.topMargin = DensityUtils.dip2px(mActivity, 2);
		params.bottomMargin = DensityUtils.dip2px(mActivity, 2);
		return params;
	}
}
