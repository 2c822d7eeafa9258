/*
 * Shows five tab pages in one content frame and switches between them from a bottom tab bar. The
 * five fragments are built once in initData. Only the first is added at start; the others are
 * added on their first selection and from then on are only hidden and shown. The tab title and
 * icon lists are kept in the same order as the fragment list, so one index picks the page and its
 * highlighted header. On start it also requests storage permission, checks the server for a newer
 * app version and registers push with the user's first customer id. onResume reloads the visible
 * tab, and two back presses within three seconds exit the app.
 */
package com.dalnoria.integritytraining.controller;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoria.integritytraining.MyApplication;
import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.base.BaseFragment;
import com.dalnoria.integritytraining.bean.AnVersionBean;
import com.dalnoria.integritytraining.dialog.ProgressDialogUtils;
import com.dalnoria.integritytraining.fragment.LiveFragment;
import com.dalnoria.integritytraining.fragment.MainFragment;
import com.dalnoria.integritytraining.fragment.MeFragment;
import com.dalnoria.integritytraining.fragment.TrainingFragment;
import com.dalnoria.integritytraining.fragment.VisitFragment;
import com.dalnoria.integritytraining.net.RequestApi;
import com.dalnoria.integritytraining.net.RequestParamsUtils;
import com.dalnoria.integritytraining.net.RetrofitManager;
import com.dalnoria.integritytraining.utils.DirUtils;
import com.dalnoria.integritytraining.utils.Logger;
import com.dalnoria.integritytraining.utils.PushUtils;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.dalnoria.integritytraining.utils.UserUtils;
import com.dalnoria.integritytraining.utils.VersionUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity {

    /**
     * The same instances are also stored in mFragmentList, so updateMainData can read each tab's
     * flags through these typed fields while changeTab works through the list.
     */
    private MainFragment mMainFragment;
    private VisitFragment mVisitFragment;
    public TrainingFragment mTrainingFragment;
    private LiveFragment mLiveFragment;
    private MeFragment mMeFragment;

    @BindView(R.id.tv_tab_a)
    TextView mTvTabA;
    @BindView(R.id.tv_tab_b)
    TextView mTvTabB;
    @BindView(R.id.tv_tab_c)
    TextView mTvTabC;
    @BindView(R.id.tv_tab_d)
    TextView mTvTabD;
    @BindView(R.id.tv_tab_e)
    TextView mTvTabE;
    @BindView(R.id.iv_tab_a)
    ImageView mIvTabA;
    @BindView(R.id.iv_tab_b)
    ImageView mIvTabB;
    @BindView(R.id.iv_tab_c)
    ImageView mIvTabC;
    @BindView(R.id.iv_tab_d)
    ImageView mIvTabD;
    @BindView(R.id.iv_tab_e)
    ImageView mIvTabE;
    /**
     * Indexed by tab position 0 to 4, in the same order as mTvList and mIvList; changeTab reads
     * both arrays with the loop index, so each needs an entry for every tab in the lists.
     */
    private int[] mTabResIdOn = new int[]{R.mipmap.ic_home_tab_a_on, R.mipmap.ic_home_tab_b_on,
            R.mipmap.ic_home_tab_c_on, R.mipmap.ic_home_tab_d_on, R.mipmap.ic_home_tab_e_on};
    private int[] mTabResIdOff = new int[]{R.mipmap.ic_home_tab_a_off, R.mipmap.ic_home_tab_b_off,
            R.mipmap.ic_home_tab_c_off, R.mipmap.ic_home_tab_d_off, R.mipmap.ic_home_tab_e_off};

    public int mTabFlag = -1;
    @BindView(R.id.layout_content)
    FrameLayout layoutContent;

    /**
     * Position of the fragment currently shown. It starts at 0 because initView adds fragment 0;
     * changeTab hides the fragment at this index before moving it.
     */
    private int mIndex = 0;

    /**
     * Parallel lists of tab titles and icons, filled by initData in the same order as
     * mFragmentList, so index i styles the header for fragment i.
     */
    private ArrayList<TextView> mTvList = new ArrayList<>();
    private ArrayList<ImageView> mIvList = new ArrayList<>();

    /**
     * Fragment集合
     */
    private ArrayList<BaseFragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs' fragments are made anew below, so saved ones are not restored over them.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        // initData must run before initView, which reads mFragmentList.get(0) and would fail on an
        // empty list.
        initData();
        initView();
        checkPermission();
        getVersion();
        //初始化推送
        initPush();

    }

    /**
     * The order of adds fixes each tab's index: 0 home, 1 visit, 2 training, 3 live, 4 me.
     * onClick, changeTab and updateMainData all rely on this order.
     */
    private void initData() {
        mMainFragment = new MainFragment();
        mVisitFragment = new VisitFragment();
        mTrainingFragment = new TrainingFragment();
        mLiveFragment = new LiveFragment();
        mMeFragment = new MeFragment();

        mFragmentList.add(mMainFragment);
        mFragmentList.add(mVisitFragment);
        mFragmentList.add(mTrainingFragment);
        mFragmentList.add(mLiveFragment);
        mFragmentList.add(mMeFragment);

        mTvList.add(mTvTabA);
        mTvList.add(mTvTabB);
        mTvList.add(mTvTabC);
        mTvList.add(mTvTabD);
        mTvList.add(mTvTabE);
        mIvList.add(mIvTabA);
        mIvList.add(mIvTabB);
        mIvList.add(mIvTabC);
        mIvList.add(mIvTabD);
        mIvList.add(mIvTabE);
    }

    /**
     * Only the first fragment goes into the container here. The others are added by changeTab, so
     * a tab's fragment is not created in the container until it is first opened.
     */
    private void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        beginTransaction.add(R.id.layout_content, mFragmentList.get(0));
        beginTransaction.commit();
    }

    @OnClick({R.id.layout_active, R.id.layout_visit, R.id.layout_training, R.id.layout_live,
            R.id.layout_me})
    public void onClick(View v) {
        // Maps each tab layout id to its fragment index; any other id changes nothing.
        switch (v.getId()) {
            case R.id.layout_active:
                changeTab(0);
                break;
            case R.id.layout_visit:
                changeTab(1);
                break;
            case R.id.layout_training:
                changeTab(2);
                break;
            case R.id.layout_live:
                changeTab(3);
                break;
            case R.id.layout_me:
                changeTab(4);
                break;
        }
    }

    /**
     * Expects an index from 0 to 4; anything else makes the list lookups throw. Reselecting the
     * current tab returns at once, so no transaction runs and the headers are not restyled.
     * Example from tab 0 to tab 2: fragment 2 is added if new, fragment 0 is hidden, fragment 2 is
     * shown, mIndex becomes 2, and header 2 gets blue text and its on icon while the others get
     * hint text and off icons.
     */
    public void changeTab(int index) {
        if (mIndex == index) {
            return;
        }
        BaseFragment baseFragment = mFragmentList.get(index);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // The isAdded check keeps a fragment from being added to the container a second time on
        // later visits.
        if (!baseFragment.isAdded()) {
            beginTransaction.add(R.id.layout_content, baseFragment);
        }
        beginTransaction.hide(mFragmentList.get(mIndex));
        beginTransaction.show(mFragmentList.get(index));
        // Allowing state loss lets a tab switch commit even after the activity state has been
        // saved, where a plain commit would throw.
        beginTransaction.commitAllowingStateLoss();

        mIndex = index;
        for (int i = 0; i < mTvList.size(); i++) {
            if (mIndex == i) {
                mTvList.get(i).setTextColor(getResources().getColor(R.color.blue_text));
                mIvList.get(i).setImageResource(mTabResIdOn[i]);
            } else {
                mTvList.get(i).setTextColor(getResources().getColor(R.color.text_hint));
                mIvList.get(i).setImageResource(mTabResIdOff[i]);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, and again each time the user returns to this screen, to
        // reload whichever tab is visible.
        updateMainData(mIndex);
    }

    /**
     * A tab is reloaded only when its fragment's isInit flag is set, and for tabs 0, 3 and 4 also
     * isLoaded. The visit tab is also checked for null before getData.
     */
    private void updateMainData(int index) {
        switch (index) {
            case 0:
                if (mMainFragment.isInit && mMainFragment.isLoaded) {
                    mMainFragment.loadData();
                }
                break;
            case 1:
                if (mVisitFragment != null && mVisitFragment.isInit) {
                    mVisitFragment.getData();
                }
                break;
            case 2:
                if (mTrainingFragment.isInit) {
                    boolean isLoaded = mTrainingFragment.isLoaded;
                }
                break;
            case 3:
                if (mLiveFragment.isInit && mLiveFragment.isLoaded) {
                    mLiveFragment.loadData();
                }
                break;
            case 4:
                if (mMeFragment.isInit && mMeFragment.isLoaded) {
                    mMeFragment.loadData();
                }
                break;
        }
    }

    private long mTimeFlag = 0;
    /**
     * Back-press window in milliseconds: 2 * 1000 + 1000 = 3000.
     */
    private final long TIME_DISTANCE = 2 * 1000 + 1000;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down event counts, so the key-up of the same press is not taken as a second
        // press.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Example: a press at t=0 stores the time and shows the toast; a press at t=2500 is
            // under 3000 and exits; a press at t=3500 would instead show the toast again and
            // restart the window. mTimeFlag starts at 0, so the first press always shows the
            // toast.
            if (System.currentTimeMillis() - mTimeFlag < TIME_DISTANCE) {
                MyApplication.getInstance().exitAPP();
            } else {
                mTimeFlag = System.currentTimeMillis();
                Toast.makeText(mActivity, getString(R.string.exit_app), Toast.LENGTH_SHORT).show();
            }
            // Back is consumed here and never passed to super, so the default back handling does
            // not finish the activity.
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Requests write access to external storage at runtime. Only a grant creates the app
     * directories; a denial is only logged.
     */
    private void checkPermission() {
        AndPermission.with(mActivity)
                .runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        DirUtils.createAllDir();
                        Logger.i("permission_sd", "ok");
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Logger.i("permission_sd", "fail");
                    }
                })
                .start();
    }

    private void getVersion() {
        Call<AnVersionBean> call = RetrofitManager.getInstance().createReq(RequestApi.class)
                .getVersion(RequestParamsUtils.getVersionParams());
        // The progress dialog is given the call and is dismissed in both callbacks, so it closes
        // on any result.
        ProgressDialogUtils.showDialog(this, call);
        call.enqueue(new Callback<AnVersionBean>() {
            @Override
            public void onResponse(Call<AnVersionBean> call, Response<AnVersionBean> response) {
                ProgressDialogUtils.dismissDialog();
                AnVersionBean body = response.body();
                if (body == null) {
                    return;
                }
                // Only status "1" with at least one detail entry is checked. Any other status
                // shows the server's message, and a null body does nothing.
                if (body.getStatus().equals("1")) {
                    if (body.getDetail().size() == 0) {
                        return;
                    }
                    ArrayList<AnVersionBean.AnDetail> detail = body.getDetail();
                    int code = 0;
                    AnVersionBean.AnDetail anDetail = detail.get(0);
                    try {
                        // The first entry's code is trimmed and parsed. If it cannot be parsed,
                        // code stays 0. Example: " 12 " gives 12, and with an installed version
                        // code of 11 the update dialog appears.
                        code = Integer.parseInt(anDetail.getVersion_code().trim());
                    } catch (Exception e) {
                    }
                    if (code > VersionUtils.getVerCode(mActivity)) {
                        VersionUtils.showVersionDialog(mActivity, anDetail);
                    }
                } else {
                    ToastUtils.getInstance(MainActivity.this).showToast(body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<AnVersionBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();

            }
        });
    }

    private void initPush() {
        // Both aliases use the id of the stored user's first customer, so a user with at least one
        // customer must be stored before this activity starts.
        String msgAlias = UserUtils.getUser().getCustomer().get(0).getId();
        String userAlias = UserUtils.getUser().getCustomer().get(0).getId();
        PushUtils.initPush(mActivity, msgAlias, userAlias);
    }
}
