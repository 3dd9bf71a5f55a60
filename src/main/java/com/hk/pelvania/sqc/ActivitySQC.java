/*
 * Runs the SQC inspection screen: a three-tab ViewPager of unfinished, completed and history
 * fragments under a user header, with one action button whose label follows the selected tab. On
 * the store-selection label, the button replaces the local store table with the server list and
 * then opens the number-entry dialog. On any other label, it asks the completed fragment to upload
 * and starts UploadService, unless upload-progress events have marked an upload as running.
 * initData removes duplicate submitted questionnaires, and updateSmartQuestionBank turns
 * downloaded exams into local questionnaires and notifies the fragments over EventBus.
 */
package com.hk.pelvania.sqc;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.hk.pelvania.R;
import com.hk.pelvania.adapter.SqcPageAdapter;
import com.hk.pelvania.base.BaseActivity;
import com.hk.pelvania.bean.ApiSqcQuestionListBean;
import com.hk.pelvania.bean.SQCOrganBean;
import com.hk.pelvania.bean.SqcQuestionOptionListBean;
import com.hk.pelvania.bean.SqcTabPageItemBean;
import com.hk.pelvania.bean.SubmitQuestionOptionBean;
import com.hk.pelvania.bean.SubmitQuestionnaireAnswerBean;
import com.hk.pelvania.bean.SubmitQuestionnaireBean;
import com.hk.pelvania.bean.TablelayoutBean;
import com.hk.pelvania.bean.User;
import com.hk.pelvania.dialog.EditNumberDialog;
import com.hk.pelvania.eventbus.SqcTabPageFragmentEvent;
import com.hk.pelvania.eventbus.SqcTabUnfinishedFragmentEvent;
import com.hk.pelvania.eventbus.SqcUpdateSQCOrganEvent;
import com.hk.pelvania.fragment.SqcTabCompleteFragment;
import com.hk.pelvania.fragment.SqcTabHistoricalRecordFragment;
import com.hk.pelvania.fragment.SqcTabUnfinishedFragment;
import com.hk.pelvania.http.HttpClient;
import com.hk.pelvania.http.HttpConfig;
import com.hk.pelvania.http.JSONCallback;
import com.hk.pelvania.sqLite.SQCOrganBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionOptionBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionnaireAnswerBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionnaireBeanDao;
import com.hk.pelvania.sqc_upload.UploadService;
import com.hk.pelvania.utils.ButtonClickUtils;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.GsonUtil;
import com.hk.pelvania.utils.LogUtils;
import com.hk.pelvania.utils.NetUtils;
import com.hk.pelvania.utils.SPUtilsCCTV;
import com.hk.pelvania.utils.TitleBarView;
import com.hk.pelvania.utils.ToastUtilCCTV;
import com.hk.pelvania.utils.WaterMarkBg;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * The fragment order built in initView (index 0 unfinished, 1 complete, 2 history) is relied on by
 * the index casts in the page listener and in onClick, so reordering the tabs breaks those casts.
 */
public class ActivitySQC extends BaseActivity implements View.OnClickListener {
    private ViewPager viewpager;
    private TextView update;
    private List<Fragment> listFragment;
    /**
     * Tab descriptors handed to the pager adapter; each id equals its tab index.
     */
    List<TablelayoutBean> list = new ArrayList<>();
    /**
     * Set only when the user's avatar URL starts with "http"; otherwise it stays null and Glide is
     * still called with it, so the placeholder and error drawables from the request options are
     * what show.
     */
    private String headPath;
    private String namePath;
    /**
     * Replaced by each exam download in updateSmartQuestionBank and then read on the worker thread
     * that builds local questionnaires.
     */
    private List<SqcTabPageItemBean> sqcTabPageItemBeanList = new ArrayList<>();
    /**
     * Replaced by each store-list response; the worker thread started right after the assignment
     * writes this list to the database.
     */
    private List<SQCOrganBean> sqcSQCOrganBeanList = new ArrayList<>();
    private User user;
    TitleBarView titleBar;
    /**
     * Captured in getLayoutId and passed to the pager adapter that holds the three tab fragments.
     */
    FragmentManager childFragMang;
    private List<SubmitQuestionnaireBean> submitQuestionnaireBeanList = new ArrayList<>();
    List<SubmitQuestionOptionBean> listSubmitQuestionOptionBean = new ArrayList<>();
    /**
     * Reset to false on every click of the action button.
     */
    boolean isSmart = false;
    private String[] strList;
    /**
     * Driven by SqcUpdateSQCOrganEvent progress: true for any progress except 101, false at 101.
     * While true, clicking upload shows a toast instead of starting UploadService again.
     */
    boolean isRunning =false;

    @Override
    public int getLayoutId() {
        // EventBus registration happens here, before the views exist, so progress events are
        // caught from the start; onDestroy unregisters.
        childFragMang = getSupportFragmentManager();
        EventBus.getDefault().register(this);
        return R.layout.activity_sqc;
    }

    @Override
    protected void initView() {
        // The user may be null, in which case the header fields keep their layout values and no
        // watermark is applied.
        user = DaoUtils.getInstance().getUser();
        titleBar = findViewById(R.id.titlebarview);
        View view = findViewById(R.id.view);
        ImmersionBar.with(this).statusBarView(view).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        titleBar.setTitle("SQC点检");
        titleBar.setBackground(this, ContextCompat.getColor(this, R.color.title_blue));
        titleBar.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SqcTabCompleteFragment sqcTabCompleteFragment = new SqcTabCompleteFragment();
        SqcTabHistoricalRecordFragment sqcTabHistoricalRecordFragment = new SqcTabHistoricalRecordFragment();
        SqcTabUnfinishedFragment sqcTabUnfinishedFragment = new SqcTabUnfinishedFragment();
        viewpager = (ViewPager) findViewById(R.id.viewPager);
        TabLayout tb_layout = (TabLayout) findViewById(R.id.tb_layout);
        CircleImageView circleimageview = findViewById(R.id.circleimageview);
        TextView name = findViewById(R.id.namse);
        TextView role = findViewById(R.id.role);
        TextView identity = findViewById(R.id.identity);
        update = findViewById(R.id.update);
        update.setOnClickListener(this);
        TextView data = findViewById(R.id.data);
        if (user != null) {
            RequestOptions options = new RequestOptions();
            options.centerCrop().placeholder(R.drawable.bg_head).error(R.drawable.bg_head);
            if (user.getHeadImgUrl().startsWith("http")) {
                headPath = user.getHeadImgUrl();
            }
            Glide.with(getApplicationContext())
                    .load(headPath)
                    .apply(options)
                    .thumbnail(0.1f)
                    .into(circleimageview);
            name.setText(user.getNickname() + "");
            role.setText(user.getRoleName() + "");
            identity.setText(user.getSqcTypeName() + "");
            // The watermark text is the user's employee id, drawn by WaterMarkBg behind the
            // pager's pages.
            List<String> watermarkList = new ArrayList<>();
            watermarkList.add(user.getEmid());
            // View.setBackground exists only from API 16, so older devices fall back to the
            // deprecated setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                viewpager.setBackground(new WaterMarkBg(this, watermarkList, -30, 30));
            } else {
                viewpager.setBackgroundDrawable(new WaterMarkBg(this, watermarkList, -30, 30));
            }
        }
        listFragment = new ArrayList<>();

        // Builds the three tabs in a fixed order; each pass adds one fragment and a descriptor
        // with the matching name and index.
        for (int i = 0; i < 3; i++) {
            TablelayoutBean tablelayoutBean = new TablelayoutBean();
            tablelayoutBean.setId(i);
            if (i == 0) {
                listFragment.add(sqcTabUnfinishedFragment);
                tablelayoutBean.setName("未完成工作");
            } else if (i == 1) {
                listFragment.add(sqcTabCompleteFragment);
                tablelayoutBean.setName("已完成工作");
            } else if (i == 2) {
                listFragment.add(sqcTabHistoricalRecordFragment);
                tablelayoutBean.setName("历史记录");
            }


            list.add(tablelayoutBean);
        }

        // setupWithViewPager reads the tab titles from this adapter, so the names set on the
        // descriptors become the tab labels.
        SqcPageAdapter mSqcPageAdapter = new SqcPageAdapter(childFragMang, listFragment);
        mSqcPageAdapter.setChannelBean(list);
        if (viewpager != null) {
            viewpager.setAdapter(mSqcPageAdapter);
        }
        if (tb_layout != null && viewpager != null) {
            tb_layout.setupWithViewPager(viewpager);
        }

        if (viewpager != null) {
            // Each page switch makes that page's fragment reload its data and sets the action
            // button's label. onClick decides what the button does by that label: page 1 gets the
            // upload label, pages 0 and 2 get the store-selection label.
            viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int i) {
                    if (i == 0) {
                        // The cast depends on index 0 holding the unfinished fragment, as set in
                        // the loop above.
                        SqcTabUnfinishedFragment fragment = (SqcTabUnfinishedFragment) listFragment.get(i);
                        fragment.loadDate();
                        update.setText("选择点检门店");
                    } else if (i == 1) {
                        SqcTabCompleteFragment fragment = (SqcTabCompleteFragment) listFragment.get(i);
                        fragment.loadDate();
                        update.setText("上传问卷");
                    } else if (i == 2) {
                        SqcTabHistoricalRecordFragment fragment = (SqcTabHistoricalRecordFragment) listFragment.get(i);
                        fragment.loadDate();
                        update.setText("选择点检门店");
                    } else {
                        update.setText("选择点检门店");
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }
    }

    @Override
    public void initData() {
        // Loads every questionnaire in state 3. Deduplication by entry time runs only when there
        // are at least two such records.
        List<SubmitQuestionnaireBean> listState3 = DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().queryBuilder()
                .where(SubmitQuestionnaireBeanDao.Properties.State.eq(3))
                .build()
                .list();
        //判断是否大于1条记录
        if (listState3 != null && listState3.size() > 1) {
            for (int i = 0; i < listState3.size(); i++) {
                SubmitQuestionnaireBean submitQuestionnaireBean = listState3.get(i);
                //判断进店是否存在
                if (submitQuestionnaireBean != null && !TextUtils.isEmpty(submitQuestionnaireBean.getEnterShop())) {
                    // For each record with a non-empty entry time, requeries all state-3 records
                    // sharing that entry time. For example, if A, B and C share time T, the first
                    // pass gets [A, B, C] and deletes B and C. Later passes for B and C find only
                    // A, so nothing more is deleted.
                    List<SubmitQuestionnaireBean> listState3Data = DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().queryBuilder()
                            .where(SubmitQuestionnaireBeanDao.Properties.State.eq(3))
                            .where(SubmitQuestionnaireBeanDao.Properties.EnterShop.eq(submitQuestionnaireBean.getEnterShop()))//进店
                            .build()
                            .list();
                    if (listState3Data != null && listState3Data.size() > 1) {
                        //只保留同一进店时间的第一条记录
                        for (int j = 0; j < listState3Data.size(); j++) {
                            SubmitQuestionnaireBean data = listState3Data.get(j);
                            // The kept record is whichever the query returns first; no ordering is
                            // set, so it follows the database's row order.
                            if (j == 0)
                                continue;
                            if (data != null) {
                                DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().delete(data);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The action button does one of two things, chosen by its current label, which the page
        // listener keeps in step with the selected tab.
        if (view.getId() == R.id.update) {
            isSmart = false;
            // When ButtonClickUtils reports a fast repeat click, nothing runs but a toast.
            if (ButtonClickUtils.isFastClick()) {
                ToastUtilCCTV.serviceShowToast("不能连续更新或上传");
            } else {
                // The store-selection label (tabs 0 and 2) refreshes the store list; every other
                // label, in practice the upload label on tab 1, takes the upload branch.
                if ("选择点检门店".equals(update.getText().toString())) {
                    // Stores the refresh time as text under "QuestionnaireUpdateData".
                    // updateSmartQuestionBank later copies it into each new questionnaire's
                    // download time.
                    SPUtilsCCTV.setString("QuestionnaireUpdateData", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    updateListSQCOrgan(true);
                } else {
                    // The fragment's upload is asked for on every click of this branch, whether or
                    // not isRunning is set; only starting the service is gated.
                    if (listFragment != null) {
                        if (listFragment.get(1) != null) {
                            LogUtils.d("upload上传");
                            SqcTabCompleteFragment fragment = (SqcTabCompleteFragment) listFragment.get(1);
                            fragment.upload();
                        }
                    }
                    // isRunning comes from the progress subscriber below, so a second service
                    // start is blocked until a progress of 101 arrives.
                    if(!isRunning){
                        Intent intent = new Intent(this, UploadService.class);
                        // Setting the package limits the intent to this application's own
                        // UploadService.
                        intent.setPackage(getPackageName());
                        startService(intent);
                    }else {
                        ToastUtilCCTV.showToast(this, "正在上传中，请稍后再试！");
                    }
                }
            }
        }
    }



    /*
     * sqc门店列表*/
    private void updateListSQCOrgan(final boolean isTips) {
        // With no network the request is skipped and only a toast is shown.
        if (NetUtils.isNetworkConnected(getApplicationContext())) {
            showLoading();
            HashMap<String, Object> map = new HashMap<>();
            // Posts an empty parameter map; the server's "data" field holds the store array.
            HttpClient.doPost(HttpConfig.apiListSQCOrgan, map, new JSONCallback(this, 0) {
                @Override
                public void success(Call call, JSONObject content) {
                    LogUtils.d(content.toString());
                    LogUtils.d(content.getString("data"));
                    // The parsed list is assigned before the worker thread starts, and the thread
                    // reads this field rather than a copy.
                    sqcSQCOrganBeanList = GsonUtil.parseJsonArrayWithGson(content.getString("data"), SQCOrganBean.class);
                    // The table rewrite runs on a separate thread, but cancelLoading and the
                    // dialog below run right after start() without waiting for it.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            List<SQCOrganBean> listForDelete = new ArrayList<>();
                            // Stores created on the device (IsNew true) are read before the table
                            // is wiped so they can be inserted again after the server rows.
                            List<SQCOrganBean> newLocalStores = DaoUtils.getInstance().getSQCOrganBeanDao().queryBuilder()
                                    .where(SQCOrganBeanDao.Properties.IsNew.eq(true))//新建的门店
                                    .build()
                                    .list();
                            LogUtils.d(newLocalStores.size() + "*************");
                            if (newLocalStores != null && newLocalStores.size() > 0) {
                                // Wipes the table, saves the server stores, then re-inserts the
                                // local new stores. Example: the server returns groups G1 and G2,
                                // and local new stores have G2 and G9. The local G2 copy is queued
                                // for deletion below, and G9 stays alongside the server rows.
                                DaoUtils.getInstance().getSQCOrganBeanDao().deleteAll();
                                DaoUtils.getInstance().getSQCOrganBeanDao().saveInTx(sqcSQCOrganBeanList);
                                DaoUtils.getInstance().getSQCOrganBeanDao().insertInTx(newLocalStores);
                                LogUtils.d(newLocalStores.size() + "********22*****");
                                for (int i = 0; i < newLocalStores.size(); i++) {
                                    SQCOrganBean localStore = newLocalStores.get(i);
                                    LogUtils.d(sqcSQCOrganBeanList.size() + "*******33******");
                                    for (int j = 0; j < sqcSQCOrganBeanList.size(); j++) {
                                        SQCOrganBean serverStore = sqcSQCOrganBeanList.get(j);
                                        // A local store counts as already known when its group id
                                        // equals a server store's; the inner loop stops at the
                                        // first match.
                                        if (localStore.getGroupId().equals(serverStore.getGroupId())) {
                                            LogUtils.d(sqcSQCOrganBeanList.size() + "*******4444******");
                                            //服务器已有该门店，删除本地新建的记录
                                            listForDelete.add(localStore);
                                            break;
                                        }
                                    }
                                }
                            } else {
                                // With no device-created stores, the table becomes exactly the
                                // server list.
                                DaoUtils.getInstance().getSQCOrganBeanDao().deleteAll();
                                DaoUtils.getInstance().getSQCOrganBeanDao().saveInTx(sqcSQCOrganBeanList);
                            }
                            LogUtils.d(listForDelete.size() + "*******555******");
                            // Removes the duplicated local stores in one transaction, only when
                            // any matched.
                            if (listForDelete.size() > 0)
                                DaoUtils.getInstance().getSQCOrganBeanDao().deleteInTx(listForDelete);
                        }
                    }).start();
                    cancelLoading();
                    EditNumberDialog.newInstance().show(getSupportFragmentManager(),null);
                }

                @Override
                public void error(Call call, JSONObject content) {
                    super.error(call, content);
                    cancelLoading();
                    if (content != null) {
                        // An "invalid_token" status posts "h5_go_login" through mRxManager and
                        // closes this screen; any other error status shows the server's message.
                        if ("invalid_token".equals(content.getString("status"))) {
                            mRxManager.post("h5_go_login", "");
                            ActivitySQC.this.finish();
                        } else {
                            ToastUtilCCTV.serviceShowToast(content.getString("message") + "");
                        }
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    super.onFailure(call, e);
                    LogUtils.e("onFailure", e.toString());
                    ToastUtilCCTV.serviceShowToast(e.toString());
                    cancelLoading();
                }

                @Override
                public void socketTimeOut() {
                    super.socketTimeOut();
                    cancelLoading();
                }

            });
        } else {
            // The network check fails before any request, so the loading indicator was never
            // shown.
            ToastUtilCCTV.showToast(this, "网络异常,请检查网络！");
        }
    }

    /*
     * 判断是否是图片*/
    private boolean checkIsImageFile(String fName) {
        // Takes the text after the last dot, lowercased, and matches it against five image
        // extensions. "photo.JPG" gives "jpg" and is true, and "a.tar.gz" gives "gz" and is false.
        // A name with no dot is compared whole, since lastIndexOf returns -1, so "jpg" alone
        // counts as an image.
        boolean isImageFile = false;
        //获取拓展名
        String fileEnd = fName.substring(fName.lastIndexOf(".") + 1,
                fName.length()).toLowerCase();
        if (fileEnd.equals("jpg") || fileEnd.equals("png") || fileEnd.equals("gif")
                || fileEnd.equals("jpeg") || fileEnd.equals("bmp")) {
            isImageFile = true;
        } else {
            isImageFile = false;
        }
        return isImageFile;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in getLayoutId so this activity stops receiving progress
        // events.
        EventBus.getDefault().unregister(this);
        //取消加载条
        cancelLoading();
        if (viewpager != null) {
            viewpager.removeOnPageChangeListener(null);
        }
        if (listFragment != null) {
            // Clears and drops the fragment list; the page listener and onClick both read it by
            // index, so they must not run after this point.
            listFragment.clear();
            listFragment = null;
        }
        if (childFragMang != null) {
            childFragMang = null;
        }
        if (user != null) {
            user = null;
        }
        if (titleBar != null) {
            titleBar = null;
        }
    }

    /**
     * Delivered on the main thread, so isRunning is only written from there. Exactly 101 clears
     * the flag, and every other value, 100 included, sets it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(SqcUpdateSQCOrganEvent sqcUpdateSQCOrganEvent) {
        sqcUpdateSQCOrganEvent.getUpdate();
        sqcUpdateSQCOrganEvent.getGroupId();
        int progress = sqcUpdateSQCOrganEvent.getProgress();
        LogUtils.d("=====progress==onMessageEventMain=======" + progress);
        if(progress==101){
            isRunning=false;
        }else {
            isRunning=true;
        }
    }



    /**
     * 更新智能点检新的题库
     */
    private void updateSmartQuestionBank(final String param) {
        // The parameter is appended directly to the exam URL path. With no network, nothing is
        // requested.
        if (NetUtils.isNetworkConnected(getApplicationContext())) {
            //加载条
            showLoading();
            HttpClient.doGet(HttpConfig.apiMindSQCExam + param, new JSONCallback(this, 0) {
                @Override
                public void success(Call call, JSONObject content) {
                    LogUtils.d(content.toString());
                    // The "data" array becomes the exam list that the worker thread below walks.
                    sqcTabPageItemBeanList = GsonUtil.parseJsonArrayWithGson(content.getString("data"), SqcTabPageItemBean.class);
                    //加载条
                    cancelLoading();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Lock lock = new ReentrantLock();
                            lock.lock();
                            // Purges first. It selects state-3 questionnaires whose
                            // SUBMISSION_TIME compares below SQLite's date('now', '-30 day'). That
                            // is a text comparison against a year-month-day string, so it orders
                            // correctly only for times stored date-first in the same format.
                            try {
                                //删除30天前提交的问卷
                                List<SubmitQuestionnaireBean> submitQuestionnaireBeanList = DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().queryBuilder()
                                        .where(new WhereCondition.StringCondition("SUBMISSION_TIME < date('now', '-30 day')"))
                                        .where(SubmitQuestionnaireBeanDao.Properties.State.eq(3))
                                        .build()
                                        .list();
                                if (submitQuestionnaireBeanList != null && submitQuestionnaireBeanList.size() > 0) {
                                    // Cascades down the questionnaire tree. Answers match the
                                    // questionnaire id through SqcStoreId, options match each
                                    // answer id through SqcExamQuestionSubmitId, and children are
                                    // deleted before their parents.
                                    for (int i = 0; i < submitQuestionnaireBeanList.size(); i++) {
                                        //删除答案数据
                                        List<SubmitQuestionnaireAnswerBean> submitQuestionnaireAnswerBeanList = DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().queryBuilder()
                                                .where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(submitQuestionnaireBeanList.get(i).getId()))
                                                .build()
                                                .list();
                                        if (submitQuestionnaireAnswerBeanList != null && submitQuestionnaireAnswerBeanList.size()>0){
                                            for (int j = 0; j < submitQuestionnaireAnswerBeanList.size(); j++) {
                                                //删除选项数据
                                                List<SubmitQuestionOptionBean> listSubmitQuestionOptionBean = DaoUtils.getInstance().getSubmitQuestionOptionBeanDao().queryBuilder()
                                                        .where(SubmitQuestionOptionBeanDao.Properties.SqcExamQuestionSubmitId.eq(submitQuestionnaireAnswerBeanList.get(j).getId()))
                                                        .build()
                                                        .list();
                                                if (listSubmitQuestionOptionBean != null && listSubmitQuestionOptionBean.size() > 0)
                                                    DaoUtils.getInstance().getSubmitQuestionOptionBeanDao().deleteInTx(listSubmitQuestionOptionBean);
                                            }
                                            //删除答案数据
                                            DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().deleteInTx(submitQuestionnaireAnswerBeanList);
                                        }
                                    }
                                    //删除问卷数据
                                    DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().deleteInTx(submitQuestionnaireBeanList);
                                }
                                // With an empty exam list, only the "no data" toast is shown and
                                // no events are posted.
                                if (sqcTabPageItemBeanList.size() > 0) {
                                    // itemCount is always i + 1. It makes the "already exists"
                                    // toast appear only when the last exam is a duplicate: with
                                    // three exams where only the first exists, no toast shows.
                                    int itemCount=0;
                                    for (int i = 0; i < sqcTabPageItemBeanList.size(); i++) {
                                        itemCount+=1;
                                        SqcTabPageItemBean sqcTabPageItemBean = sqcTabPageItemBeanList.get(i);
                                        //门店ID
                                        SQCOrganBean sqcOrganBean = DaoUtils.getInstance().getSQCOrganBeanDao().queryBuilder().where(SQCOrganBeanDao.Properties.GroupId.eq(sqcTabPageItemBean.getStoreId())).unique();
                                        // An exam already has a questionnaire when one matches on
                                        // store, exam id, Manual "1" and last-date string. Only
                                        // unmatched exams are created.
                                        List<SubmitQuestionnaireBean> sqcQuestionnaireBeanList = DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().queryBuilder()
                                                .where(SubmitQuestionnaireBeanDao.Properties.StoreId.eq(sqcTabPageItemBean.getStoreId()))
                                                .where(SubmitQuestionnaireBeanDao.Properties.ExamId.eq(sqcTabPageItemBean.getId()))
                                                .where(SubmitQuestionnaireBeanDao.Properties.Manual.eq("1"))//Manual是1表示是智能点检
                                                .where(SubmitQuestionnaireBeanDao.Properties.LastDateStr.eq(sqcTabPageItemBean.getLastDateStr()))
                                                .build()
                                                .list();
                                        //判断是否存在请问
                                        if (sqcQuestionnaireBeanList.size() == 0) {
                                            // The exam definition itself is saved before its
                                            // questionnaire and questions.
                                            DaoUtils.getInstance().getSqcTabPageItemBeanDao().saveInTx(sqcTabPageItemBean);
                                            SubmitQuestionnaireBean submitQuestionnaireBean = new SubmitQuestionnaireBean();
                                            //自动生成
                                            submitQuestionnaireBean.setId(System.currentTimeMillis() + DaoUtils.getInstance().getUser().getId());
                                            submitQuestionnaireBean.setSubmissionTime("");
                                            submitQuestionnaireBean.setEnterShop("");
                                            submitQuestionnaireBean.setOtherInstructions("");
                                            submitQuestionnaireBean.setRemarks("");
                                            submitQuestionnaireBean.setOutShop("");

                                            submitQuestionnaireBean.setManual("1");
                                            submitQuestionnaireBean.setLastDateStr(sqcTabPageItemBean.getLastDateStr());
                                            submitQuestionnaireBean.setExamId(sqcTabPageItemBean.getId());
                                            // Store details are copied only when the store exists
                                            // in the local store table; otherwise those fields
                                            // stay unset.
                                            if (sqcOrganBean != null) {
                                                submitQuestionnaireBean.setStoreId(sqcOrganBean.getGroupId());
                                                submitQuestionnaireBean.setStoreName(sqcOrganBean.getName());
                                                submitQuestionnaireBean.setToBearName(sqcOrganBean.getGroupName());
                                                submitQuestionnaireBean.setStoreAddress(sqcOrganBean.getAddress());
                                                submitQuestionnaireBean.setSQCOrganId(sqcOrganBean.getId());
                                            }
                                            User user = DaoUtils.getInstance().getUser();
                                            if (user != null) {
                                                submitQuestionnaireBean.setSupervisor(user.getId());
                                            }
                                            // Download time comes from the value saved on the
                                            // store-refresh click. Check time comes from
                                            // "QuestionnaireCreatData", which is read here but not
                                            // written in this class.
                                            submitQuestionnaireBean.setDownloadTime(SPUtilsCCTV.getString("QuestionnaireUpdateData", ""));
                                            submitQuestionnaireBean.setIsNewStore(0);
                                            submitQuestionnaireBean.setCheckTime(SPUtilsCCTV.getString("QuestionnaireCreatData",""));
                                            //条件成立则为可使用状态
                                            if (sqcTabPageItemBean.getDelFlag() == 0
                                                    && "1".equals(sqcTabPageItemBean.getManual())
                                                    && sqcTabPageItemBean.getDelFlag() == 0) {
                                                long nowMiao = System.currentTimeMillis();
                                                if (!TextUtils.isEmpty(sqcTabPageItemBean.getLoseEffectTime())
                                                        && !TextUtils.isEmpty(sqcTabPageItemBean.getEffectTime())) {
                                                    long loseTime = Long.parseLong(sqcTabPageItemBean.getLoseEffectTime());
                                                    long emTime = Long.parseLong(sqcTabPageItemBean.getEffectTime());
                                                    if ((loseTime >= nowMiao) && (nowMiao >= emTime) && sqcTabPageItemBean.getState() != 3) {
                                                        submitQuestionnaireBean.setState(2);
                                                        SqcTabUnfinishedFragmentEvent sqcTabUnfinishedFragmentEvent = new SqcTabUnfinishedFragmentEvent(submitQuestionnaireBean);
                                                        EventBus.getDefault().post(sqcTabUnfinishedFragmentEvent);
                                                        ToastUtilCCTV.showToast(ActivitySQC.this, "问卷添加成功");
                                                    }
                                                }
                                            }
                                            // The questionnaire is inserted whether or not the
                                            // state was set above.
                                            DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().insertInTx(submitQuestionnaireBean);
                                            if (sqcTabPageItemBean != null && sqcTabPageItemBean.getApiSqcQuestionList() != null) {
                                                for (int j = 0; j < sqcTabPageItemBean.getApiSqcQuestionList().size(); j++) {
                                                    ApiSqcQuestionListBean apiSqcQuestionListBean = sqcTabPageItemBean.getApiSqcQuestionList().get(j);
                                                    if (apiSqcQuestionListBean != null) {
                                                        // Each question is tagged with the exam id parsed as
                                                        // a long, so the exam id must be numeric.
                                                        apiSqcQuestionListBean.setSqcTabPageItemId(Long.parseLong(sqcTabPageItemBean.getId()));
                                                        DaoUtils.getInstance().getApiSqcQuestionListBeanDao().insertInTx(apiSqcQuestionListBean);
                                                        if (apiSqcQuestionListBean.getApiSqcQuestionOptionList() != null) {
                                                            for (int k = 0; k < apiSqcQuestionListBean.getApiSqcQuestionOptionList().size(); k++) {
                                                                SqcQuestionOptionListBean sqcQuestionOptionListBean = apiSqcQuestionListBean.getApiSqcQuestionOptionList().get(k);
                                                                if (sqcQuestionOptionListBean != null) {
                                                                    // Options get the question's SqcTabPageItemId, which
                                                                    // is the exam id set just above, so all options of
                                                                    // an exam share that key.
                                                                    sqcQuestionOptionListBean.setApiSqcQuestionOptionId(apiSqcQuestionListBean.getSqcTabPageItemId());
                                                                    DaoUtils.getInstance().getSqcQuestionOptionListBeanDao().insertInTx(sqcQuestionOptionListBean);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else if(itemCount==sqcTabPageItemBeanList.size()){
                                            ToastUtilCCTV.showToast(ActivitySQC.this,  "数据已存在！！！" + "");
                                        }
                                        //通知加载
                                        SqcTabPageFragmentEvent sqcTabPageFragmentEvent = new SqcTabPageFragmentEvent(true);
                                        EventBus.getDefault().post(sqcTabPageFragmentEvent);
                                    }
                                } else {
                                    // Reached when the server returns an empty exam array.
                                    ToastUtilCCTV.showToast(ActivitySQC.this, "暂无数据！");
                                }
                            } finally {
                                //释放资源
                                lock.unlock();
                            }
                        }
                    }).start();
                }

                @Override
                public void error(Call call, JSONObject content) {
                    // Errors only hide the loading indicator here; any message handling is left to
                    // JSONCallback.
                    super.error(call, content);
                    //加载条
                    cancelLoading();
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    super.onFailure(call, e);
                    LogUtils.e("onFailure", e.toString());
                    //加载条
                    cancelLoading();
                }

            });
        } else {
            ToastUtilCCTV.showToast(this, "网络异常,请检查网络！");
        }
    }

    /*
     * 判断服务是否运行
     * */
    private boolean isWorked(String ServiceClassName) {
        // Looks through at most 30 running services for a matching class name. From Android 8.0,
        // getRunningServices reports only this app's own services.
        ActivityManager myManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager.getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString().equals(ServiceClassName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断Service是否开启
     */
    public boolean isServiceWorked(Context context, String serviceName) {
        // Same check with no limit on the number of services, logging each class name as it goes.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) am.getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < runningService.size(); i++) {
            LogUtils.d(runningService.get(i).service.getClassName());
            if (runningService.get(i).service.getClassName().toString().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }
}
