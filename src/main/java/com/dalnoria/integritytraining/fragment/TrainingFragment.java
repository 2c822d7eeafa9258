/*
 * Shows a searchable, paged training catalogue of three kinds (videos, articles and documents) for
 * one of two audience tabs, with a row of category chips above one shared list. Every load goes
 * through getData. When the current kind has no cached categories, getData fetches them first; the
 * reply refills the chips through updateCategory, which calls getData again so the list request
 * follows. Each list request is built from mTabId, the selected chip's cateid, the search text and
 * a page index taken from the item count. The reply moves the RecyclerView onto that kind's
 * adapter, and updateList sets the empty, no-more and load-more states.
 */
package com.dalnoria.integritytraining.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseFragment;
import com.dalnoria.integritytraining.bean.ArticleListBean;
import com.dalnoria.integritytraining.bean.DocListBean;
import com.dalnoria.integritytraining.bean.TrainingCategoryBean;
import com.dalnoria.integritytraining.bean.TrainingRecommendBean;
import com.dalnoria.integritytraining.bean.VideoDetailBean;
import com.dalnoria.integritytraining.bean.VideoListBean;
import com.dalnoria.integritytraining.controller.ArticleDetailActivity;
import com.dalnoria.integritytraining.controller.DocActivity;
import com.dalnoria.integritytraining.controller.MainActivity;
import com.dalnoria.integritytraining.controller.VideoDetailActivity;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestHandler;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.DensityUtils;
import com.dalnoria.integritytraining.utils.InputUtils;
import com.dalnoria.integritytraining.utils.RefreshInitUtils;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrainingFragment extends BaseFragment {
    /**
     * Its text is sent as the search term with every list request, and each edit starts a refresh.
     */
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.rv_tab)
    RecyclerView mRvTab;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.tv_tab_customer)
    TextView mTvTabCustomer;
    @BindView(R.id.tv_tab_manager)
    TextView mTvTabManager;

    @BindView(R.id.layout_tab_class)
    View mLayoutTabClass;
    @BindView(R.id.tv_tab_class)
    TextView mTvTabClass;

    @BindView(R.id.layout_tab_information)
    View mLayoutTabInformation;
    @BindView(R.id.tv_tab_information)
    TextView mTvTabInformation;

    @BindView(R.id.layout_tab_file)
    View mLayoutTabFile;
    @BindView(R.id.tv_tab_file)
    TextView mTvTabFile;

    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.header)
    ClassicsHeader header;

    /**
     * mTvNoData replaces the list when the attached adapter is empty; mTvNoMoreData shows under a
     * non-empty list once a page comes back short.
     */
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.tv_no_more_data)
    TextView mTvNoMoreData;


    /**
     * Page indexes start at 0. PAGE_SIZE is both the divisor that turns the shown item count into
     * the next page index and the size a reply must reach for load-more to stay enabled.
     */
    private final int PAGE_START = 0;
    private final int PAGE_SIZE = 20;

    /**
     * -1 means nothing is chosen yet, so the first updateTab and updateClassify calls always get
     * past their same-value guards. While mCategoryIndex is -1, getData matches no case and loads
     * nothing.
     */
    private int mTabIndex = -1;
    private int mCategoryIndex = -1;
    /**
     * "S" for audience tab 0 and "D" for any other; it is sent as the operation argument of every
     * category and list request.
     */
    private String mTabId;

    /**
     * Both lists are indexed like mCategoryIndex (0 videos, 1 articles, 2 documents), and
     * updateClassify walks them in step.
     */
    private ArrayList<View> mTabList = new ArrayList<>();
    private ArrayList<TextView> mTvList = new ArrayList<>();


    private CommonAdapter<TrainingCategoryBean.CategoryBean> mCommonCategoryAdapter;

    /**
     * Backing list of the chip row. ArrayList.addAll copies references, so it holds the same bean
     * objects as the per-kind cache it was filled from. A selection made by tapping a chip is
     * therefore what the list getters read when they look up cateid.
     */
    private ArrayList<TrainingCategoryBean.CategoryBean> mCommonCategoryList = new ArrayList<>();

    /**
     * Per-kind category caches for the current audience tab. An empty cache makes getData fetch
     * categories instead of the list, and updateTab clears all three.
     */
    private ArrayList<TrainingCategoryBean.CategoryBean> mClassCategoryBeanList = new ArrayList<>();
    private ArrayList<TrainingCategoryBean.CategoryBean> mInformationCategoryBeanList = new ArrayList<>();
    private ArrayList<TrainingCategoryBean.CategoryBean> mFileCategoryBeanList = new ArrayList<>();

    /**
     * Each kind keeps its own adapter and backing list; only the one attached by the latest list
     * reply is on mRvList.
     */
    private CommonAdapter<VideoListBean.VideoItemBean> mClassAdapter;
    private ArrayList<VideoListBean.VideoItemBean> mClassList = new ArrayList<>();

    private CommonAdapter<ArticleListBean.ArticleBean> mInformationAdapter;
    private ArrayList<ArticleListBean.ArticleBean> mInformationList = new ArrayList<>();

    private CommonAdapter<DocListBean.DocBean> mFileAdapter;
    private ArrayList<DocListBean.DocBean> mFileList = new ArrayList<>();


    @Override
    protected void init() {

        // Added in kind order 0, 1, 2 so that updateClassify can index these lists by
        // mCategoryIndex.
        mTabList.add(mLayoutTabClass);
        mTabList.add(mLayoutTabInformation);
        mTabList.add(mLayoutTabFile);

        mTvList.add(mTvTabClass);
        mTvList.add(mTvTabInformation);
        mTvList.add(mTvTabFile);

        mCommonCategoryAdapter = getTabAdapter(mCommonCategoryList);
        // Chips are laid out four to a row.
        mRvTab.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mRvTab.setAdapter(mCommonCategoryAdapter);


        // Video cards; a tap fetches the video's detail before anything opens.
        mClassAdapter = new CommonAdapter<VideoListBean.VideoItemBean>(mActivity, R.layout.item_common_class_training, mClassList) {
            @Override
            protected void convert(ViewHolder holder, VideoListBean.VideoItemBean bean, int position) {
                // Picasso refuses an empty path; null shows the placeholder instead.
                Picasso.get().load(TextUtils.isEmpty(bean.getImg()) ? null : bean.getImg()).placeholder(R.color.light_grey).into((ImageView) holder.getView(R.id.iv_temp));
                Picasso.get().load(TextUtils.isEmpty(bean.getIcon()) ? null : bean.getIcon()).placeholder(R.color.light_grey).into((ImageView) holder.getView(R.id.iv_type));
                // The status icon shows only when new_call is exactly "1"; a null or any other
                // value hides it.
                holder.getView(R.id.iv_status).setVisibility("1".equals(bean.getNew_call()) ? View.VISIBLE : View.GONE);
                holder.setText(R.id.tv_title, bean.getName());
                holder.setText(R.id.tv_type, bean.getCate());
                // A bad or null colour string, or a background that is not a GradientDrawable,
                // throws here and is ignored, leaving the layout's own colours. mutate() gives
                // this view its own drawable state, so the stroke does not spread to other rows
                // inflated from the same resource.
                try {
                    ((TextView) holder.getView(R.id.tv_type)).setTextColor(
                            Color.parseColor(bean.getCate_color()));
                    ((GradientDrawable) holder.getView(R.id.tv_type).getBackground().mutate()).setStroke(DensityUtils.dip2px(mActivity, 1),
                            Color.parseColor(bean.getCate_color()));

                } catch (Exception e) {

                }
                // Rows are recycled, so both branches set the label and the background. Only a
                // watch status of "1" shows the watch date with bg_learn_on; any other value shows
                // the fixed label with bg_learn_off.
                if ("1".equals(bean.getWatchstatus())) {
                    holder.setText(R.id.tv_status, bean.getWatchdate() + "學習");
                    holder.getView(R.id.tv_status).setBackgroundResource(R.drawable.bg_learn_on);
                } else {
                    holder.setText(R.id.tv_status, "未學習");
                    holder.getView(R.id.tv_status).setBackgroundResource(R.drawable.bg_learn_off);
                }
                holder.setText(R.id.tv_time, bean.getDate() + "上載");
                holder.setText(R.id.tv_view, bean.getViewed() + "瀏覽");

                // getClassDetail opens the video screen only after its detail request succeeds.
                holder.setOnClickListener(R.id.layout_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getClassDetail(bean.getVideoid());
                    }
                });
            }
        };

        // Article rows in a vertical list.
        mInformationAdapter = new CommonAdapter<ArticleListBean.ArticleBean>(mActivity, R.layout.item_trains_atricle, mInformationList) {
            @Override
            protected void convert(ViewHolder holder, ArticleListBean.ArticleBean commonArticle, int position) {

                holder.setText(R.id.tv_title, commonArticle.getName());
                // The view count is filled into the train_art_count format string.
                holder.setText(R.id.tv_count, String.format(getString(R.string.train_art_count), commonArticle.getViewd()));
                holder.setText(R.id.tv_time, commonArticle.getTime() + "\t" + commonArticle.getDate());

                ImageView imgImg = holder.getView(R.id.img_img);

                // An image is requested only for a non-null, non-empty URL. Otherwise the row's
                // earlier load is cancelled and its picture cleared.
                if (commonArticle.getImg() != null && commonArticle.getImg().length() > 0) {
                    Picasso.get().load(commonArticle.getImg()).placeholder(R.drawable.loading_image).error(R.drawable.zanwutupian).into(imgImg);
                } else {
                    Picasso.get().cancelRequest(imgImg);
                    imgImg.setImageDrawable(null);
                }

                holder.setOnClickListener(R.id.layout_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only id, name, image and view count are copied into a
                        // TrainingRecommendBean.ArticleBean, the type sent as "article_info"; the
                        // list item's other fields are not passed on.
                        TrainingRecommendBean.ArticleBean articleBean = new TrainingRecommendBean.ArticleBean();
                        articleBean.setArticleid(commonArticle.getArticleid());
                        articleBean.setName(commonArticle.getName());
                        articleBean.setImg(commonArticle.getImg());
                        articleBean.setViewd(commonArticle.getViewd());

                        Intent intent = new Intent();
                        intent.setClass(mActivity, ArticleDetailActivity.class);
                        intent.putExtra("article_info", articleBean);
                        mActivity.startActivity(intent);
                    }
                });
            }
        };


        // Document rows; a tap hands the whole DocBean to DocActivity under "doc_info".
        mFileAdapter = new CommonAdapter<DocListBean.DocBean>(mActivity, R.layout.itme_trans_document, mFileList) {
            @Override
            protected void convert(ViewHolder holder, DocListBean.DocBean docBean, int position) {
                holder.setText(R.id.tv_title, docBean.getName());
                holder.setText(R.id.tv_count, String.format(getString(R.string.train_pdf_count), docBean.getDownload_times()));
                holder.setText(R.id.tv_time, docBean.getDate());

                holder.setOnClickListener(R.id.layout_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(mActivity, DocActivity.class);
                        intent.putExtra("doc_info", docBean);
                        mActivity.startActivity(intent);
                    }
                });
            }
        };


        InputUtils.addClearFunction(mActivity, mEtSearch);
        // Each change of the text refreshes from page 0 without the progress dialog, so typing
        // sends one request per edit. Requests read the box's contents at the moment they are
        // built.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getData(true, false);
            }
        });


        // The starting audience tab comes from MainActivity.mTabFlag, with 0 used when it is -1.
        // isUser is false, so nothing loads here; the calls below start the first request.
        updateTab(((MainActivity) mActivity).mTabFlag == -1 ? 0 : ((MainActivity) mActivity).mTabFlag, false);
        // Selecting videos runs updateCategory(false) and then getData. With the video cache still
        // empty, this starts the video category request.
        updateClassify(0);

        RefreshInitUtils.initFresh(mRefreshLayout, header, footer, true, false);
        // Pull-down reloads page 0 with the dialog; load-more appends the next page.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(true, true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData(false, true);
            }
        });
        getData(true, true);
        isInit = true;
    }

    /**
     * Builds the chip adapter over the given list. A selected chip gets white text and a
     * background chosen by mCategoryIndex: 1 and 2 use the article and document backgrounds, and
     * any other value uses the video one. Unselected chips go back to the plain text colour on a
     * transparent background.
     */
    private CommonAdapter<TrainingCategoryBean.CategoryBean> getTabAdapter(List<TrainingCategoryBean.CategoryBean> list) {
        return new CommonAdapter<TrainingCategoryBean.CategoryBean>(mActivity, R.layout.item_category_training, list) {
            @Override
            protected void convert(ViewHolder holder, TrainingCategoryBean.CategoryBean bean, final int position) {
                Picasso.get().load(TextUtils.isEmpty(bean.getIcon()) ? null : bean.getIcon()).placeholder(R.color.light_grey).into((ImageView) holder.getView(R.id.iv_photo));
                holder.setText(R.id.tv_name, bean.getName());
                if (bean.isSelect()) {
                    holder.setTextColorRes(R.id.tv_name, R.color.common_white);

                    int background = R.drawable.bg_category_class;
                    if (mCategoryIndex == 1) {
                        background = R.drawable.bg_category_information;
                    } else if (mCategoryIndex == 2) {
                        background = R.drawable.bg_category_file;
                    }
                    holder.setBackgroundRes(R.id.tv_name, background);
                } else {
                    holder.setTextColorRes(R.id.tv_name, R.color.common_text);
                    holder.setBackgroundRes(R.id.tv_name, R.color.transparent);
                }

                // A tap on the chip that is already selected does nothing. Otherwise only the
                // tapped position stays selected and page 0 reloads. For example, tapping the
                // third of four chips leaves flags false, false, true, false, and the list getters
                // then send that chip's cateid.
                holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bean.isSelect()) {
                            return;
                        }
                        for (int i = 0; i < list.size(); i++) {
                            TrainingCategoryBean.CategoryBean item = list.get(i);
                            item.setSelect(i == position);
                        }
                        notifyDataSetChanged();
                        getData(true, true);
                    }
                });
            }
        };
    }

    @OnClick({R.id.iv_top, R.id.tv_tab_customer, R.id.layout_tab_class, R.id.layout_tab_information,
            R.id.layout_tab_file, R.id.tv_tab_manager, R.id.tv_all})
    public void onViewClicked(View view) {
        // Audience tabs go to updateTab, kind tabs to updateClassify. "All" clears the chip
        // selection, and iv_top scrolls to the top.
        switch (view.getId()) {
            case R.id.tv_tab_customer:
                updateTab(0, true);
                break;
            case R.id.tv_tab_manager:
                updateTab(1, true);
                break;

            case R.id.tv_all:
                // With no chip selected, the list getters keep cateid as an empty string, so the
                // reload is not limited to one category.
                for (int i = 0; i < mCommonCategoryList.size(); i++) {
                    TrainingCategoryBean.CategoryBean item = mCommonCategoryList.get(i);
                    item.setSelect(false);
                }
                mCommonCategoryAdapter.notifyDataSetChanged();
                getData(true, true);
                break;
            case R.id.layout_tab_class:
                updateClassify(0);
                break;
            case R.id.layout_tab_information:
                updateClassify(1);
                break;
            case R.id.layout_tab_file:
                updateClassify(2);
                break;
            case R.id.iv_top:
                // The outer NestedScrollView is what scrolls, because every list layout manager
                // turns vertical scrolling off.
                if (mScrollView != null) {
                    mScrollView.scrollTo(0, 0);
                }
                break;
        }
    }

    /**
     * Switches the audience tab; the same value is ignored. The NewApi suppression covers
     * Context.getColor, an API 23 method. isUser true reloads at once, while false (the init call)
     * leaves loading to the caller.
     */
    @SuppressLint("NewApi")
    public void updateTab(int tabFlag, boolean isUser) {
        if (mTabIndex == tabFlag) {
            return;
        }
        mTabIndex = tabFlag;

        // Categories belong to one audience tab, so the caches are emptied and the next getData
        // fetches them again for the new mTabId.
        mClassCategoryBeanList.clear();
        mInformationCategoryBeanList.clear();
        mFileCategoryBeanList.clear();

        // Tab 0 gives "S"; any other value, such as 1, gives "D".
        mTabId = (mTabIndex == 0 ? "S" : "D");

        mTvTabCustomer.setTextColor(mActivity.getColor(mTabIndex == 0 ? R.color.common_blue_deep : R.color.common_gray));
        mTvTabCustomer.setBackgroundResource(mTabIndex == 0 ? R.drawable.bg_tab_training_on : R.drawable.bg_tab_training_off);

        mTvTabManager.setTextColor(mActivity.getColor(mTabIndex != 0 ? R.color.common_blue_deep : R.color.common_gray));
        mTvTabManager.setBackgroundResource(mTabIndex != 0 ? R.drawable.bg_tab_training_on : R.drawable.bg_tab_training_off);
        ((MainActivity) mActivity).mTabFlag = -1;
        if (isUser) {
            getData(true, true);
        }
    }

    /**
     * Switches the content kind, ignoring the same value. The selected tab gets common_text on
     * bg_common_tab_on and the others white on transparent. updateCategory(false) then shows that
     * kind's cached chips with their earlier selection and calls getData, which fetches categories
     * only when the cache is empty.
     */
    @SuppressLint("NewApi")
    private void updateClassify(int classifyFlag) {
        if (mCategoryIndex == classifyFlag) {
            return;
        }
        mCategoryIndex = classifyFlag;

        for (int i = 0; i < mTvList.size(); i++) {
            mTvList.get(i).setTextColor(mActivity.getColor(mCategoryIndex == i ? R.color.common_text : R.color.common_white));
            mTabList.get(i).setBackgroundResource(mCategoryIndex == i ? R.drawable.bg_common_tab_on : R.color.transparent);
        }

        updateCategory(false);
    }

    private void getData(boolean isRefresh, boolean showProgress) {
        // Categories load before any list. While the current category list is empty, the category
        // request runs instead. Its success path calls updateCategory, which comes back here with
        // a refresh and then loads the list (a reply with no categories loads the list there).
        switch (mCategoryIndex) {
            // Any mCategoryIndex outside 0 to 2 matches no case, so the call does nothing.
            case 0:
                if (null == mClassCategoryBeanList || mClassCategoryBeanList.size() == 0) {
                    getClassCategory();
                } else {
                    getClassList(isRefresh, showProgress);
                }
                break;
            case 1:
                if (null == mInformationCategoryBeanList || mInformationCategoryBeanList.size() == 0) {
                    getInformationCategory();
                } else {
                    getInformationList(isRefresh, showProgress);
                }
                break;
            case 2:
                if (null == mFileCategoryBeanList || mFileCategoryBeanList.size() == 0) {
                    getFileCategory();
                } else {
                    getFileList(isRefresh, showProgress);
                }
                break;
        }
    }


    /**
     * Fetches video categories for the first customer entry's id and mTabId, with no progress
     * dialog. A reply accepted by RequestHandler.handleResponse replaces the cache and goes on
     * through updateCategory(true). A rejected reply leaves the cache as it was and loads no list.
     * On failure the refresh finishes marked unsuccessful and a toast appears.
     */
    private void getClassCategory() {
        Map<String, String> parms = RequestParamsUtils.getClassCategory();
        String customerId = UserUtils.getUser().getCustomer().get(0).getId();
        String operation = mTabId;
        Call<TrainingCategoryBean> classCategoryBeanCall = RetrofitManager.getInstance().createReq(RequestApi.class).
                getClassCategory(parms, customerId, operation);
        classCategoryBeanCall.enqueue(new Callback<TrainingCategoryBean>() {
            @Override
            public void onResponse(Call<TrainingCategoryBean> call, Response<TrainingCategoryBean> response) {
                // A pull-down with an empty cache ends up here instead of at a list request, so
                // the refresh animation has to finish in this callback.
                if (mRefreshLayout != null)
                    mRefreshLayout.finishRefresh();
                TrainingCategoryBean bean = response.body();
                if (RequestHandler.handleResponse(mActivity, bean)) {
                    mClassCategoryBeanList.clear();
                    mClassCategoryBeanList.addAll(bean.getCategory());
                    updateCategory(true);
                }
            }

            @Override
            public void onFailure(Call<TrainingCategoryBean> call, Throwable t) {
                mRefreshLayout.finishRefresh(false);
                ToastUtils.getInstance(mActivity).showToast(R.string.common_null);
            }
        });
    }

    /**
     * Works like getClassCategory for article categories, except that a failure finishes the
     * refresh without marking it unsuccessful.
     */
    private void getInformationCategory() {
        Map<String, String> parms = RequestParamsUtils.getInformationCategory();
        String customerId = UserUtils.getUser().getCustomer().get(0).getId();
        String operation = mTabId;
        Call<TrainingCategoryBean> informationCategoryBeanCall = RetrofitManager.getInstance().createReq(RequestApi.class).
                getInformationCategory(parms, customerId, operation);
        informationCategoryBeanCall.enqueue(new Callback<TrainingCategoryBean>() {
            @Override
            public void onResponse(Call<TrainingCategoryBean> call, Response<TrainingCategoryBean> response) {
                if (mRefreshLayout != null)
                    mRefreshLayout.finishRefresh();
                TrainingCategoryBean bean = response.body();
                if (RequestHandler.handleResponse(mActivity, bean)) {
                    mInformationCategoryBeanList.clear();
                    mInformationCategoryBeanList.addAll(bean.getCategory());
                    updateCategory(true);
                }
            }

            @Override
            public void onFailure(Call<TrainingCategoryBean> call, Throwable t) {
                mRefreshLayout.finishRefresh();
                ToastUtils.getInstance(mActivity).showToast(R.string.common_null);
            }
        });
    }


    /**
     * Works like getClassCategory for document categories, and a failure finishes the refresh
     * without marking it unsuccessful.
     */
    private void getFileCategory() {
        Map<String, String> parms = RequestParamsUtils.getFileCategory();
        String customerId = UserUtils.getUser().getCustomer().get(0).getId();
        String operation = mTabId;
        Call<TrainingCategoryBean> fileCategoryBeanCall = RetrofitManager.getInstance().createReq(RequestApi.class).
                getFileCategory(parms, customerId, operation);
        fileCategoryBeanCall.enqueue(new Callback<TrainingCategoryBean>() {
            @Override
            public void onResponse(Call<TrainingCategoryBean> call, Response<TrainingCategoryBean> response) {
                if (mRefreshLayout != null)
                    mRefreshLayout.finishRefresh();
                TrainingCategoryBean bean = response.body();
                if (RequestHandler.handleResponse(mActivity, bean)) {
                    mFileCategoryBeanList.clear();
                    mFileCategoryBeanList.addAll(bean.getCategory());
                    updateCategory(true);
                }
            }

            @Override
            public void onFailure(Call<TrainingCategoryBean> call, Throwable t) {
                mRefreshLayout.finishRefresh();
                ToastUtils.getInstance(mActivity).showToast(R.string.common_null);
            }
        });
    }


    /**
     * Requests one page of videos. cateid is the selected chip's id, or an empty string when none
     * is selected; if several were flagged, the last one would win. The progress dialog appears
     * only when showProgress is set, so search-driven reloads run without it.
     */
    private void getClassList(boolean isRefresh, boolean showProgress) {

        if (showProgress) {
            ProgressDialogUtils.showDialog(mActivity);
        }
        Map<String, String> params = RequestParamsUtils.getVideoListParams();
        String customer = UserUtils.getUser().getCustomer().get(0).getId();
        String cateid = "";
        for (int i = 0; i < mClassCategoryBeanList.size(); i++) {
            if (mClassCategoryBeanList.get(i).isSelect()) {
                cateid = mClassCategoryBeanList.get(i).getCateid();
            }
        }
        String search = mEtSearch.getText().toString();
        // page index is the number of full pages already shown
        int startNum = PAGE_START;
        // Load-more stays enabled only after a full page, so the count here is a multiple of 20.
        // For example, 40 shown videos give 0 + 40 / 20 = page 2.
        if (!isRefresh) {
            startNum += mRvList.getAdapter().getItemCount() / PAGE_SIZE;
        }
        Call<VideoListBean> videoListBeanCall = RetrofitManager.getInstance().createReq(RequestApi.class).
                getClassList(params, customer, mTabId, cateid, search, String.valueOf(startNum));
        videoListBeanCall.enqueue(new Callback<VideoListBean>() {
            @Override
            public void onResponse(Call<VideoListBean> call, Response<VideoListBean> response) {
                // Both finish calls run whichever gesture started the request.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                ProgressDialogUtils.dismissDialog();

                VideoListBean bean = response.body();
                if (RequestHandler.handleResponse(mActivity, bean)) {

                    if (isRefresh) {
                        // A refresh replaces the list, and load-more appends to it.
                        mClassList.clear();
                    }
                    mClassList.addAll(bean.getVideoList());
                    // A fresh two-column grid is set on each reply because the same RecyclerView
                    // also takes the linear layouts of the other kinds. Vertical scrolling is off,
                    // so mScrollView scrolls the page.
                    mRvList.setLayoutManager(new GridLayoutManager(mActivity, 2) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    // Once this adapter is attached, the paging arithmetic and updateList count
                    // videos.
                    mRvList.setAdapter(mClassAdapter);
                    mClassAdapter.notifyDataSetChanged();

                    // A full page of 20 keeps load-more on; anything shorter, including 0, ends
                    // it.
                    updateList(bean.getVideoList().size() == PAGE_SIZE);

                }
            }

            @Override
            public void onFailure(Call<VideoListBean> call, Throwable t) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                ProgressDialogUtils.dismissDialog();
                ToastUtils.getInstance(mActivity).showToast(R.string.common_null);
            }
        });

    }

    /**
     * Same flow as getClassList for articles. The reply's items come from getList, and they are
     * shown in a linear list.
     */
    private void getInformationList(boolean isRefresh, boolean showProgress) {

        if (showProgress) {
            ProgressDialogUtils.showDialog(mActivity);
        }

        Map<String, String> params = RequestParamsUtils.getArticleListParms();
        String customer = UserUtils.getUser().getCustomer().get(0).getId();
        String cateid = "";
        for (int i = 0; i < mInformationCategoryBeanList.size(); i++) {
            if (mInformationCategoryBeanList.get(i).isSelect()) {
                cateid = mInformationCategoryBeanList.get(i).getCateid();
            }
        }
        // Same page arithmetic as for videos: for example, 20 shown articles give page 1.
        int startNum = PAGE_START;
        if (!isRefresh) {
            startNum += mRvList.getAdapter().getItemCount() / PAGE_SIZE;
        }

        String search = mEtSearch.getText().toString();
        Call<ArticleListBean> articleListBeanCall = RetrofitManager.getInstance().createReq(RequestApi.class).
                getInformationList(params, customer, mTabId, cateid, search, String.valueOf(startNum));
        articleListBeanCall.enqueue(new Callback<ArticleListBean>() {
            @Override
            public void onResponse(Call<ArticleListBean> call, Response<ArticleListBean> response) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                ProgressDialogUtils.dismissDialog();

                ArticleListBean bean = response.body();
                if (RequestHandler.handleResponse(mActivity, bean)) {

                    if (isRefresh) {
                        mInformationList.clear();
                    }
                    mInformationList.addAll(bean.getList());
                    mRvList.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    mRvList.setAdapter(mInformationAdapter);
                    mInformationAdapter.notifyDataSetChanged();


                    updateList(bean.getList().size() == PAGE_SIZE);
                }
            }

            @Override
            public void onFailure(Call<ArticleListBean> call, Throwable t) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                ProgressDialogUtils.dismissDialog();
                ToastUtils.getInstance(mActivity).showToast(R.string.common_null);

            }
        });
    }

    /**
     * Same flow as getClassList for documents, shown in a linear list.
     */
    private void getFileList(boolean isRefresh, boolean showProgress) {
        if (showProgress) {
            ProgressDialogUtils.showDialog(mActivity);
        }
        Map<String, String> params = RequestParamsUtils.getDocListParms();
        String customer = UserUtils.getUser().getCustomer().get(0).getId();
        String cateid = "";
        for (int i = 0; i < mFileCategoryBeanList.size(); i++) {
            if (mFileCategoryBeanList.get(i).isSelect()) {
                cateid = mFileCategoryBeanList.get(i).getCateid();
            }
        }
        int startNum = PAGE_START;
        if (!isRefresh) {
            startNum += mRvList.getAdapter().getItemCount() / PAGE_SIZE;
        }
        String search = mEtSearch.getText().toString();
        Call<DocListBean> docListBeanCall = RetrofitManager.getInstance().createReq(RequestApi.class).
                getFileList(params, customer, mTabId, cateid, search, String.valueOf(startNum));
        docListBeanCall.enqueue(new Callback<DocListBean>() {
            @Override
            public void onResponse(Call<DocListBean> call, Response<DocListBean> response) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                ProgressDialogUtils.dismissDialog();

                DocListBean bean = response.body();
                if (RequestHandler.handleResponse(mActivity, bean)) {

                    if (isRefresh) {
                        mFileList.clear();
                    }
                    mFileList.addAll(bean.getList());
                    // The layout manager is replaced on each reply because the RecyclerView may
                    // still carry the video grid.
                    mRvList.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    mRvList.setAdapter(mFileAdapter);
                    mFileAdapter.notifyDataSetChanged();


                    updateList(bean.getList().size() == PAGE_SIZE);
                }
            }

            @Override
            public void onFailure(Call<DocListBean> call, Throwable t) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                ProgressDialogUtils.dismissDialog();
                ToastUtils.getInstance(mActivity).showToast(R.string.common_null);
            }
        });
    }

    /**
     * Puts the current category's chips into the shared tab adapter and then reloads the list from
     * page 0. An empty category list leaves the chip row empty. answered is true when a category
     * reply calls it.
     */
    private void updateCategory(boolean answered) {
        mCommonCategoryList.clear();
        switch (mCategoryIndex) {
            case 0:
                mCommonCategoryList.addAll(mClassCategoryBeanList);
                break;
            case 1:
                mCommonCategoryList.addAll(mInformationCategoryBeanList);
                break;
            case 2:
                mCommonCategoryList.addAll(mFileCategoryBeanList);
                break;
        }
        mCommonCategoryAdapter.notifyDataSetChanged();

        // After a reply with no categories, getData would only fetch them again: the list loads
        // without one.
        if (!answered || !mCommonCategoryList.isEmpty()) {
            // With answered false and an empty cache, this starts the category request; otherwise
            // the cache is filled and it loads page 0 of the list.
            getData(true, true);
        } else if (mCategoryIndex == 0) {
            getClassList(true, true);
        } else if (mCategoryIndex == 1) {
            getInformationList(true, true);
        } else if (mCategoryIndex == 2) {
            getFileList(true, true);
        }
    }

    /**
     * Sets the visible state from the attached adapter. Empty means the no-data text shows and the
     * list is hidden. Otherwise load-more follows canLoadMore, and the no-more text appears when
     * it is false. For example, 45 articles after a 5-item page leave the list shown, load-more
     * off and the no-more text visible.
     */
    private void updateList(boolean canLoadMore) {

        boolean noData = mRvList.getAdapter().getItemCount() == 0;

        mRvList.setVisibility(noData ? View.GONE : View.VISIBLE);
        mTvNoData.setVisibility(noData ? View.VISIBLE : View.GONE);

        mRefreshLayout.setEnableLoadMore(canLoadMore);

        if (noData) {
            mTvNoMoreData.setVisibility(View.GONE);
        } else {
            mTvNoMoreData.setVisibility(canLoadMore ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Fetches one video's detail with the first customer entry's id. The dialog is given the call
     * itself. Success opens VideoDetailActivity with the detail bean and the id under its two
     * extras. Failure only closes the dialog, with no toast, and the list stays where it is.
     */
    private void getClassDetail(String id) {
        Map<String, String> parms = RequestParamsUtils.getVideoDetail();
        Call<VideoDetailBean> videoDetailCall = RetrofitManager.getInstance()
                .createReq(RequestApi.class)
                .getVideoDetail(parms, id, UserUtils.getUser().getCustomer().get(0).getId());
        ProgressDialogUtils.showDialog(mActivity, videoDetailCall);
        videoDetailCall.enqueue(new Callback<VideoDetailBean>() {
            @Override
            public void onResponse(Call<VideoDetailBean> call,
                                   Response<VideoDetailBean> response) {
                ProgressDialogUtils.dismissDialog();
                VideoDetailBean bean = response.body();
                if (RequestHandler.handleResponse(mActivity, bean)) {
                    Intent intent = new Intent(mActivity, VideoDetailActivity.class);
                    intent.putExtra(VideoDetailActivity.EXTRA_FLAG, bean);
                    intent.putExtra(VideoDetailActivity.EXTRA_FLAG_ID, id);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<VideoDetailBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_training;
    }
}
