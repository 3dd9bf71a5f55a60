/*
 * Shows the questionnaire items for one store visit, identified by storeId, recordId and
 * recordStoreId from the launching Intent, and submits the answers. Items come from the server
 * when the network is up and are mirrored into local greenDAO tables; offline, or after an
 * EventBus ManagerReplyActivityEvent, the list is read back from those tables using the same three
 * ids. Submitting needs every item finished and at least one stored check row. It then uploads the
 * photo and video files with progress display, posts the record, check rows and videos as JSON,
 * and on success deletes the local rows and finishes all activities. EventBus registration happens
 * in getLayoutId and is undone in onDestroy.
 */
package com.hk.pelvania.inspection;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.gyf.barlibrary.ImmersionBar;
import com.hk.pelvania.R;
import com.hk.pelvania.base.BaseActivity;
import com.hk.pelvania.bean.VideoBean;
import com.hk.pelvania.dialog.PromptDialog;
import com.hk.pelvania.eventbus.ManagerReplyActivityEvent;
import com.hk.pelvania.http.HttpClient;
import com.hk.pelvania.http.HttpConfig;
import com.hk.pelvania.http.JSONCallback;
import com.hk.pelvania.photopicker.PhotoPreview;
import com.hk.pelvania.sqLite.ManagerReplyBeanDao;
import com.hk.pelvania.sqLite.SubmitReplyRecordStoreBeanDao;
import com.hk.pelvania.sqLite.SubmitReplyRecordStoreChechBeanDao;
import com.hk.pelvania.sqLite.VideoBeanDao;
import com.hk.pelvania.utils.AppManager;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.LogUtils;
import com.hk.pelvania.utils.NetUtils;
import com.hk.pelvania.utils.SpacesItemListDecoration;
import com.hk.pelvania.utils.TitleBarView;
import com.hk.pelvania.utils.ToastUitl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.DaoException;

//问卷确认
public class ManagerReplyActivity extends BaseActivity implements View.OnClickListener {

    RecyclerView recyclerView;
    private ManagerReplyAdapter managerReplyAdapter;
    /**
     * The adapter is built on this list, and server results are appended to it. It is cleared only
     * at the start of an online load, so offline it stays as it was.
     */
    List<ManagerReplyBean>  inspectionListData=new ArrayList<>();
    String storeId = "";
    String storeName = "";
    String recordId = "";
    String recordStoreId = "";
    /**
     * Set only by the submit click: it holds the items for this visit that are still unfinished.
     * Submission goes ahead only when that result is empty.
     */
    private List<ManagerReplyBean> managerReplyBeans;
    /**
     * Paths of the two on-site photos, taken from the loaded items. Each path is opened by its own
     * link in onClick.
     */
    private String outShop;
    private String secondOutShop;
    private TextView tx_outshop;
    private TextView tx_secondoutshop;
    /**
     * Set at the end of initView to the URL returned by ProgressManager for HttpConfig.uploadImgs
     * with this activity's listener attached. uplodsFile posts to this URL so that the upload's
     * progress reaches getUploadListener.
     */
    private  String mNewUploadUrl;//上传
    /**
     * The progress snapshot currently being displayed. The listener compares each new callback's
     * id with this one's to tell a new upload apart from a stale one.
     */
    private ProgressInfo mLastUploadingingInfo;//上传
    private String startTime;
    private boolean isCircuit = false;

    @Override
    public int getLayoutId() {
        // Registration sits here rather than in onCreate, so the subscriber is registered when the
        // layout id is requested. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        return R.layout.activity_manager_reply;
    }

    @Override
    protected void initView() {
        // These four extras key every local query in this class. The same three store, record and
        // record-store ids are also stamped onto each loaded item and video.
        storeId = getIntent().getStringExtra("storeId");
        storeName = getIntent().getStringExtra("storeName");
        recordId = getIntent().getStringExtra("recordId");
        recordStoreId = getIntent().getStringExtra("recordStoreId");
        TitleBarView titleBarView = findViewById(R.id.titlebarview);
        LinearLayout ll_prompt=findViewById(R.id.ll_prompt);
        TextView tv_name=findViewById(R.id.tv_name);
        tv_name.setText(storeName);
        ll_prompt.setOnClickListener(this);
        recyclerView=findViewById(R.id.rv_improve);
        tx_outshop = findViewById(R.id.tx_outshop);
        tx_secondoutshop = findViewById(R.id.tx_secondoutshop);
        ll_outshop = findViewById(R.id.ll_outshop);
        tx_outshop.setOnClickListener(this);
        tx_secondoutshop.setOnClickListener(this);
        View status_bar_view = findViewById(R.id.view);
        ImmersionBar.with(this)
                .statusBarView(status_bar_view)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
        titleBarView.setTitle("问卷题目列表");
        titleBarView.setBackground(this, ContextCompat.getColor(this, R.color.title_blue));
        titleBarView.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_prompt.setVisibility(View.VISIBLE);
        // The adapter gets the same ids and the fragment manager, which the adapter uses for its
        // own per-item work.
        managerReplyAdapter = new ManagerReplyAdapter(this, R.layout.item_manager_reply_layout, inspectionListData);
        managerReplyAdapter.setManager(getSupportFragmentManager());
        managerReplyAdapter.setRecordId(recordId);
        managerReplyAdapter.setStoreId(storeId);
        managerReplyAdapter.setRecordStoreId(recordStoreId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置适配器
        recyclerView.addItemDecoration(new SpacesItemListDecoration(this, 0, 3, getResources().getColor(R.color.bg_gray)));
        recyclerView.setAdapter(managerReplyAdapter);
        managerReplyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ManagerReplyBean itemDataBean = (ManagerReplyBean) adapter.getData().get(position);
                // Tapping a row flips its isShow flag and redraws only that row, so it expands or
                // collapses without rebuilding the whole list.
                if (itemDataBean.getIsShow()) {
                    itemDataBean.setIsShow(false);
                    } else {
                    itemDataBean.setIsShow(true);

                }
                managerReplyAdapter.notifyItemChanged(position);
            }
        });
        //上传
        mNewUploadUrl = ProgressManager.getInstance().addDiffRequestListenerOnSameUrl(HttpConfig.uploadImgs, getUploadListener());
    }

    @Override
    public void initData() {
        // The load is started first. When online it completes asynchronously, so the start-record
        // bookkeeping below runs before the server answers.
        getRecordStoreCheckShop();
        // Looks up this visit's submit record, whose Id is the recordStoreId. It therefore exists
        // at most once per record-store.
        SubmitReplyRecordStoreBean submitRecordStore = DaoUtils.getInstance().getSubmitReplyRecordStoreBeanDao().queryBuilder().where(SubmitReplyRecordStoreBeanDao.Properties.Id.eq(recordStoreId))
                .where(SubmitReplyRecordStoreBeanDao.Properties.RecordId.eq(recordId))
                .where(SubmitReplyRecordStoreBeanDao.Properties.StoreId.eq(storeId))
                .where(SubmitReplyRecordStoreBeanDao.Properties.RecordStoreId.eq(recordStoreId))
                .unique();
        // A new record is created only when none exists, so reopening the screen keeps the first
        // start time instead of resetting it.
        if( submitRecordStore==null){
            SubmitReplyRecordStoreBean submit=new SubmitReplyRecordStoreBean();
            submit.setId(recordStoreId);
            submit.setRecordId(recordId);
            submit.setRecordStoreId(recordStoreId);
            submit.setStoreId(storeId);
            // The start time is stored as milliseconds since the epoch, written as a decimal
            // string.
            submit.setStartReplyTime(System.currentTimeMillis()+"");
            DaoUtils.getInstance().getSubmitReplyRecordStoreBeanDao().insertInTx(submit);
        }
        SubmitReplyRecordStoreBean submitRecordStore1 = DaoUtils.getInstance().getSubmitReplyRecordStoreBeanDao().queryBuilder().where(SubmitReplyRecordStoreBeanDao.Properties.Id.eq(recordStoreId))
                .where(SubmitReplyRecordStoreBeanDao.Properties.RecordId.eq(recordId))
                .where(SubmitReplyRecordStoreBeanDao.Properties.StoreId.eq(storeId))
                .where(SubmitReplyRecordStoreBeanDao.Properties.RecordStoreId.eq(recordStoreId))
                .unique();
        if( submitRecordStore1==null){
            SubmitReplyRecordStoreBean submit=new SubmitReplyRecordStoreBean();
            submit.setStartReplyTime(System.currentTimeMillis()+"");
            submit.setId(recordStoreId);
            submit.setStoreId(storeId);
            submit.setRecordId(recordId);
            submit.setRecordStoreId(recordStoreId);
            DaoUtils.getInstance().getSubmitReplyRecordStoreBeanDao().insertInTx(submit);
        }
    }
    private LinearLayout ll_outshop;
    /**
     * Loads the item list, either from the server (online) or from the local ManagerReplyBean
     * table (offline).
     */
    private void getRecordStoreCheckShop() {
        if ( NetUtils.isNetworkConnected(getApplicationContext())) {
            // The list is cleared before the request so that a reload does not append duplicates
            // of the previous items.
            inspectionListData.clear();
            showLoading();
            Map<String, Object> params = new HashMap<>();
            params.put("recordStoreId", recordStoreId);
            // Sends the recordStoreId together with the constant type "1".
            params.put("type", "1");
            HttpClient.doPost(HttpConfig.getRecordStoreCheckShop, params, new JSONCallback(ManagerReplyActivity.this, 1) {
                @Override
                public void success(Call call, JSONObject response) {
                    cancelLoading();
                    LogUtils.d("------------",response.toString());
                    // An empty or absent result ends the callback after the loading dialog closes,
                    // leaving the list empty.
                    if (TextUtils.isEmpty(response.getString("result"))) {
                        return;
                    }
                    // HTML escaping is disabled on the Gson instance. Each array element of result
                    // is mapped to a ManagerReplyBean one at a time.
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.disableHtmlEscaping();
                    gsonBuilder.setPrettyPrinting();
                    Gson gson = gsonBuilder.create();

                    List<ManagerReplyBean> itemList = new ArrayList<ManagerReplyBean>();
                    try {
                        JsonArray items = new JsonParser().parse(response.getString("result")).getAsJsonArray();
                        Iterator<JsonElement> it = items.iterator();
                        while (it.hasNext()) {
                            JsonElement jsonElement = it.next();
                            ManagerReplyBean itemBrandDataBean = gson.fromJson(jsonElement, ManagerReplyBean.class);
                            itemList.add(itemBrandDataBean);
                        }
                    } catch (Exception ex) {
                        // If parsing fails partway, the error is shown, but the items parsed
                        // before the failure stay in itemList and are still processed below.
                        ex.printStackTrace();
                        ToastUitl.showShort("解析失败" + ex.toString());

                    }
                    Log.d("=============", itemList.size() + "");
                    // Each item is tagged with the visit ids so that later DAO queries on store,
                    // record and record-store can find it.
                    if (itemList != null && itemList.size() > 0) {
                        for (int i = 0; i < itemList.size(); i++) {
                            ManagerReplyBean itemDataBean =itemList.get(i);
                            itemDataBean.setStoreId(storeId);
                            itemDataBean.setRecordId(recordId);
                            itemDataBean.setRecordStoreId(recordStoreId);
                            inspectionListData.add(itemDataBean);
                            // outShop and secondOutShop are taken from the first item that gives a
                            // non-empty value; a null one is passed over.
                            if(TextUtils.isEmpty(outShop)&&itemDataBean.getOutShop()!=null){
                                outShop=itemDataBean.getOutShop()+"";
                            }
                            if(TextUtils.isEmpty(secondOutShop)&&itemDataBean.getSecondOutShop()!=null){
                                secondOutShop=itemDataBean.getSecondOutShop()+"";
                            }
                            // Hides the whole photo row when both photos are empty. Otherwise the
                            // row shows, with each text shown only if its path is non-empty.
                            if(TextUtils.isEmpty(outShop)&&TextUtils.isEmpty(secondOutShop)){
                                // This visibility is recomputed after every item. Once a path has
                                // been found it stays set, so the row remains visible.
                                ll_outshop.setVisibility(View.GONE);
                            }else{
                                ll_outshop.setVisibility(View.VISIBLE);
                                if(!TextUtils.isEmpty(outShop)){
                                    tx_outshop.setVisibility(View.VISIBLE);
                                }
                                if(!TextUtils.isEmpty(secondOutShop)){
                                    tx_secondoutshop.setVisibility(View.VISIBLE);
                                }
                            }
                            // The to-many getter may throw instead of returning null, so the list
                            // defaults to null and the failure is swallowed.
                            List<VideoBean> videoList = null;
                            try {
                                videoList = itemDataBean.getVideoList();
                            } catch (DaoException noVideoList) {
                                // A row sent without a videoList has no session to load one from.
                            }
                            Log.d("=============", (videoList == null ? 0 : videoList.size()) + "");
                            // Each video is upserted into the local table. The key is the
                            // combination of RecordStoreCheckId, VideoPath and VideoType.
                            if (videoList != null && videoList.size() > 0) {
                                for (int k = 0; k < videoList.size(); k++) {
                                    VideoBean videoBean = videoList.get(k);
                                    videoBean.setStoreId(storeId);
                                    videoBean.setRecordId(recordId);
                                    videoBean.setRecordStoreId(recordStoreId);
                                    // greenDAO's unique() returns null when nothing matches and
                                    // throws if more than one row matches. The key is therefore
                                    // expected to identify at most one video.
                                    VideoBean unique = DaoUtils.getInstance().getVideoBeanDao().queryBuilder()
                                            .where(VideoBeanDao.Properties.RecordStoreCheckId.eq(videoBean.getRecordStoreCheckId()))
                                            .where(VideoBeanDao.Properties.VideoPath.eq(videoBean.getVideoPath()))
                                            .where(VideoBeanDao.Properties.VideoType.eq(videoBean.getVideoType()))
                                            .unique();
                                    // A new video is inserted. For an existing one, only its
                                    // bitmap path and video path are copied over and the row is
                                    // updated.
                                    if (unique == null) {
                                        DaoUtils.getInstance().getVideoBeanDao().insertInTx(videoBean);
                                    } else {
                                        unique.setBitmapPath(videoBean.getBitmapPath());
                                        unique.setVideoPath(videoBean.getVideoPath());
                                        DaoUtils.getInstance().getVideoBeanDao().updateInTx(unique);

                                    }
                                }
                            }

                        }


                        // Checks whether this visit already has stored items, meaning answers may
                        // have been saved in an earlier session.
                        List<ManagerReplyBean> managerReplyBeans = DaoUtils.getInstance().getManagerReplyBeanDao().queryBuilder()
                                .where(ManagerReplyBeanDao.Properties.StoreId.eq(storeId))
                                .where(ManagerReplyBeanDao.Properties.RecordId.eq(recordId))
                                .where(ManagerReplyBeanDao.Properties.RecordStoreId.eq(recordStoreId))
                                .list();
                        if (managerReplyBeans == null || managerReplyBeans.size() <= 0 || managerReplyAdapter == null) {
                            managerReplyAdapter.setNewData(inspectionListData);
                            // First load: the server list is shown as-is and inserted into the
                            // local table, so it becomes the working copy.
                            DaoUtils.getInstance().getManagerReplyBeanDao().insertInTx(inspectionListData);
                            } else {
                            // Later loads refresh only the audit value and title of each stored
                            // item, matched by ItemId, from the server copy. All other local
                            // fields are left as they are. Server items with no local match are
                            // not added.
                            for (int i=0;i<inspectionListData.size();i++){
                              ManagerReplyBean replyBean=  DaoUtils.getInstance().getManagerReplyBeanDao().queryBuilder()
                                        .where(ManagerReplyBeanDao.Properties.StoreId.eq(storeId))
                                        .where(ManagerReplyBeanDao.Properties.RecordId.eq(recordId))
                                        .where(ManagerReplyBeanDao.Properties.RecordStoreId.eq(recordStoreId))
                                        .where(ManagerReplyBeanDao.Properties.ItemId.eq(inspectionListData.get(i).getItemId()))
                                        .unique();
                              if(replyBean!=null){
                                  replyBean.setItemAudit(inspectionListData.get(i).getItemAudit());
                                  replyBean.setItemTitle(inspectionListData.get(i).getItemTitle());
                                  DaoUtils.getInstance().getManagerReplyBeanDao().update(replyBean);
                              }
                            }
                            // The local rows are shown rather than the server rows, so the answers
                            // stored on the device appear in the list.
                            managerReplyAdapter.setNewData(managerReplyBeans);

                        }
                    } else {
                        // Shown when the server returned an empty array, or when parsing produced
                        // no items.
                        ToastUitl.showShort("暂无数据");
                    }

                }

                @Override
                public void error(Call call, JSONObject jsonObject) {
                    super.error(call, jsonObject);
                    cancelLoading();
                    ToastUitl.showShort(jsonObject.toString());
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    super.onFailure(call, e);
                    ToastUitl.showShort(e + "");
                    cancelLoading();
                }

                @Override
                public void socketTimeOut() {
                    super.socketTimeOut();
                    cancelLoading();
                }
            });
        } else {
            // Offline path: the list is filled from the local table only when rows exist for this
            // visit. Otherwise it stays empty.
            List<ManagerReplyBean> managerReplyBeans = DaoUtils.getInstance().getManagerReplyBeanDao().queryBuilder()
                    .where(ManagerReplyBeanDao.Properties.StoreId.eq(storeId))
                    .where(ManagerReplyBeanDao.Properties.RecordId.eq(recordId))
                    .where(ManagerReplyBeanDao.Properties.RecordStoreId.eq(recordStoreId))
                    .list();
            if(managerReplyBeans!=null&&managerReplyBeans.size()>0&&managerReplyAdapter!=null){
                managerReplyAdapter.setNewData(managerReplyBeans);
            }
        }

    }
    @Override
    public void onClick(View v) {
        // The submit button. It proceeds only when no item for this visit is still marked
        // unfinished (IsFinsh false).
        if (v.getId() == R.id.ll_prompt) {
            // The query result is kept in the field so that the submit callbacks can reach it
            // later.
            managerReplyBeans = DaoUtils.getInstance().getManagerReplyBeanDao().queryBuilder()
                    .where(ManagerReplyBeanDao.Properties.StoreId.eq(storeId))
                    .where(ManagerReplyBeanDao.Properties.RecordId.eq(recordId))
                    .where(ManagerReplyBeanDao.Properties.RecordStoreId.eq(recordStoreId))
                    .where(ManagerReplyBeanDao.Properties.IsFinsh.eq(false))
                    .list();
            if(managerReplyBeans!=null){
                // An empty result means every item is finished. A non-empty one shows the "not
                // finished" toast in the else branch.
                if(managerReplyBeans.size()==0){
                    SubmitReplyRecordStoreBean submitRecordStore = DaoUtils.getInstance().getSubmitReplyRecordStoreBeanDao().queryBuilder()
                            .where(SubmitReplyRecordStoreBeanDao.Properties.Id.eq(recordStoreId))
                            .where(SubmitReplyRecordStoreBeanDao.Properties.RecordId.eq(recordId))
                            .where(SubmitReplyRecordStoreBeanDao.Properties.StoreId.eq(storeId))
                            .where(SubmitReplyRecordStoreBeanDao.Properties.RecordStoreId.eq(recordStoreId))
                            .unique();
                    if( submitRecordStore!=null){
                        // The end time is set only on the in-memory entity. It reaches the server
                        // through the JSON that saveReplyWorkTourRecordStoreCheck builds from this
                        // object.
                        submitRecordStore.setEndReplyTime(System.currentTimeMillis()+"");
                        // Check rows are the answer records for this visit. If none exist, the
                        // click does nothing and no dialog appears.
                        List<SubmitReplyRecordStoreChechBean> submitReplyRecordStoreChechBeanList = DaoUtils.getInstance().getSubmitReplyRecordStoreChechBeanDao().queryBuilder()
                                .where(SubmitReplyRecordStoreChechBeanDao.Properties.RecordId.eq(recordId))
                                .where(SubmitReplyRecordStoreChechBeanDao.Properties.StoreId.eq(storeId))
                                .where(SubmitReplyRecordStoreChechBeanDao.Properties.RecordStoreId.eq(recordStoreId))
                                .list();
                        if(submitReplyRecordStoreChechBeanList!=null&&submitReplyRecordStoreChechBeanList.size()>0){
                            PromptDialog.newInstance("提交问卷", "问卷提交，确认提交吗？", "取消", "确定")
                                    .setOkListener(new PromptDialog.OnClickListener() {
                                        @Override
                                        public void onItemClick(View view, boolean cancel) {
                                            // Confirming starts the chain: upload the files, then
                                            // on success post the data.
                                            uplodsFile(submitRecordStore,submitReplyRecordStoreChechBeanList);
                                        }
                                    }).show(getSupportFragmentManager(), "");
                        }

                    }
                }else{
                    // Shown when at least one item for this visit is still unfinished.
                    ToastUitl.showShort("题目未完成");
                }

            }

        }else if (v.getId() == R.id.tx_outshop) {
            // Opens the full-screen preview with the single photo at index 0 and no delete button.
            List<String> photos = new ArrayList<>();
            // The link shows only once outShop holds a path.
            photos.add(outShop);
            //现场照片
            PhotoPreview.builder()
                    .setPhotos((ArrayList<String>) photos)
                    .setCurrentItem(0)
                    .setShowDeleteButton(false)
                    .start(this);
        }else if (v.getId() == R.id.tx_secondoutshop) {
            // Same preview as above, for the second photo path. This link likewise becomes visible
            // only once that path is non-empty.
            List<String> photos = new ArrayList<>();
            photos.add(secondOutShop);
            //现场照片
            PhotoPreview.builder()
                    .setPhotos((ArrayList<String>) photos)
                    .setCurrentItem(0)
                    .setShowDeleteButton(false)
                    .start(this);
        }
    }

    private void saveReplyWorkTourRecordStoreCheck(SubmitReplyRecordStoreBean submitReplyRecordStoreBean, List<SubmitReplyRecordStoreChechBean> submitReplyRecordStoreChechBeanList, List<VideoBean> videoBeanList) {
        // Posts the visit record, its check rows and its videos as JSON strings. With no network,
        // or a null record, it only closes the upload dialog and shows a toast.
        if (NetUtils.isNetworkConnected(getApplicationContext())&&submitReplyRecordStoreBean!=null) {
            Map<String, Object> params = new HashMap<>();
            // recordStoreStr carries the record with the end time set in onClick.
            String recordStoreStr = new Gson().toJson(submitReplyRecordStoreBean);
            params.put("recordStoreStr", recordStoreStr);
            // recordStoreCheckStr is sent only when check rows exist, whereas the video key below
            // is always present.
            if(submitReplyRecordStoreChechBeanList!=null&&submitReplyRecordStoreChechBeanList.size()>0){
                String recordStoreCheckStr = new Gson().toJson(submitReplyRecordStoreChechBeanList);
                params.put("recordStoreCheckStr", recordStoreCheckStr);
            }
            if(videoBeanList!=null&&videoBeanList.size()>0){
                String recordStoreCheckVideoStr = new Gson().toJson(videoBeanList);
                params.put("recordStoreCheckVideoStr", recordStoreCheckVideoStr);
            }else{
                // With no videos, an empty JSON array is sent, so the server always receives
                // recordStoreCheckVideoStr.
                params.put("recordStoreCheckVideoStr","[]");
            }
            HttpClient.doPost(HttpConfig.saveReplyWorkTourRecordStoreCheck, params, new JSONCallback(ManagerReplyActivity.this, 1) {
                @Override
                public void success(Call call, JSONObject response) {
                    // The server's msg is shown only if it is non-empty.
                    if (!TextUtils.isEmpty(response.getString("msg"))) {
                        ToastUitl.showShort(response.getString("msg"));
                    }
                    // On success, the uploaded record, videos and check rows are removed from the
                    // local tables so that they are not submitted again.
                    DaoUtils.getInstance().getSubmitReplyRecordStoreBeanDao().deleteInTx(submitReplyRecordStoreBean);
                    DaoUtils.getInstance().getVideoBeanDao().deleteInTx(videoBeanList);
                    DaoUtils.getInstance().getSubmitReplyRecordStoreChechBeanDao().deleteInTx(submitReplyRecordStoreChechBeanList);
                    if(managerReplyBeans!=null&&managerReplyBeans.size()>0){
                        DaoUtils.getInstance().getManagerReplyBeanDao().deleteInTx(managerReplyBeans);
                    }
                    // The dialog closes and the screen unwinds after a delay of 1000 ms. During
                    // that delay the success message stays visible.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            cancelLoadingUplods();
                            //提交问卷返回首页
                            mRxManager.post("completeCallback", "");
                            // Posts completeCallback through mRxManager and then closes every
                            // activity tracked by AppManager.
                            AppManager.finishAllActivity();
                        }
                    }, 1000);
                }

                @Override
                public void error(Call call, JSONObject jsonObject) {
                    super.error(call, jsonObject);
                    cancelLoadingUplods();
                    // A result of "103" is handled like an end state: the local record and check
                    // rows are deleted, the server msg is shown, and all activities are closed.
                    if ("103".equals(jsonObject.getString("result"))) {
                        DaoUtils.getInstance().getSubmitReplyRecordStoreBeanDao().deleteInTx(submitReplyRecordStoreBean);
                        DaoUtils.getInstance().getSubmitReplyRecordStoreChechBeanDao().deleteInTx(submitReplyRecordStoreChechBeanList);
                        if(managerReplyBeans!=null&&managerReplyBeans.size()>0){
                            DaoUtils.getInstance().getManagerReplyBeanDao().deleteInTx(managerReplyBeans);
                        }
                        if (!TextUtils.isEmpty(jsonObject.getString("msg"))) {
                            ToastUitl.showShort(jsonObject.getString("msg"));
                        }
                        AppManager.finishAllActivity();
                    } else {
                        // Any other error code shows the whole JSON response as a toast, and the
                        // local data is kept.
                        ToastUitl.showShort(jsonObject.toString());
                    }
                }


                @Override
                public void onFailure(Call call, IOException e) {
                    super.onFailure(call, e);
                    cancelLoadingUplods();
                    ToastUitl.showShort(e + "");
                }

                @Override
                public void socketTimeOut() {
                    super.socketTimeOut();
                    cancelLoadingUplods();
                }
            });
        } else {
            cancelLoadingUplods();
            ToastUitl.showShort("网络异常,请检查网络！");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(ManagerReplyActivityEvent event) {
        // Only events whose update flag is true trigger a reload. The list is then re-read from
        // the local table so that changes made elsewhere show up.
        if(event.getUpdate()){
            // A non-empty result replaces the adapter data. An empty result leaves the current
            // list on screen.
            List<ManagerReplyBean> managerReplyBeans = DaoUtils.getInstance().getManagerReplyBeanDao().queryBuilder()
                    .where(ManagerReplyBeanDao.Properties.StoreId.eq(storeId))
                    .where(ManagerReplyBeanDao.Properties.RecordId.eq(recordId))
                    .where(ManagerReplyBeanDao.Properties.RecordStoreId.eq(recordStoreId))
                    .list();
            if(managerReplyBeans!=null&&managerReplyBeans.size()>0&&managerReplyAdapter!=null){
                managerReplyAdapter.setNewData(managerReplyBeans);
            }
        }
    }

    /**
     * This is a field, not a local. Each call to uplodsFile empties it before filling it again,
     * so a retry after a failed upload sends each video once.
     */
    private List<VideoBean> allVideoBeanList=new ArrayList<>();

    /**
     * Collects every file path this submission needs, uploads them, and then posts the data. With
     * no paths at all it posts the data directly.
     */
    private void uplodsFile(SubmitReplyRecordStoreBean submitReplyRecordStoreBean, List<SubmitReplyRecordStoreChechBean> submitReplyRecordStoreChechBeanList) {
        List<String> paths = new ArrayList<>();
        List<String> uniquepaths = new ArrayList<>();
        allVideoBeanList.clear();
        // Offline, it only shows a toast. The record's end time set in onClick stays on the entity
        // and is not persisted here.
        if (NetUtils.isNetworkConnected(getApplicationContext())){
            if(submitReplyRecordStoreChechBeanList!=null&&submitReplyRecordStoreChechBeanList.size()>0){
                for(int i=0;i<submitReplyRecordStoreChechBeanList.size();i++){
                    SubmitReplyRecordStoreChechBean submitReplyRecordStoreChechBean=submitReplyRecordStoreChechBeanList.get(i);
                    // Only videos of type "2" that belong to this check row, matched by the row's
                    // own id, are uploaded and sent.
                    List<VideoBean> videoBeans = DaoUtils.getInstance().getVideoBeanDao().queryBuilder()
                            .where(VideoBeanDao.Properties.RecordStoreCheckId.eq(submitReplyRecordStoreChechBean.getId()))
                            .where(VideoBeanDao.Properties.VideoType.eq("2"))
                            .list();
                    if(videoBeans!=null&&videoBeans.size()>0){
                        allVideoBeanList.addAll(videoBeans);
                        for(int j=0;j<videoBeans.size();j++){
                            // Each video contributes two files, its bitmap first and then its
                            // video. For example, two videos add four paths.
                            paths.add(videoBeans.get(j).getBitmapPath());
                            paths.add(videoBeans.get(j).getVideoPath());
                        }
                    }
                    if(!TextUtils.isEmpty(submitReplyRecordStoreChechBean.getReplyImg())){
                        // replyImg holds one path or several joined by "|". split needs the
                        // escaped "\\|" because it takes a regex, so "a.jpg|b.jpg" yields two
                        // paths.
                        if(submitReplyRecordStoreChechBean.getReplyImg().contains("|")){
                            String[] strings = submitReplyRecordStoreChechBean.getReplyImg().split("\\|");
                            if(strings!=null&&strings.length>0){
                                for(int k=0;k<strings.length;k++){
                                    paths.add(strings[k]);
                                }
                            }
                        }else{
                            paths.add(submitReplyRecordStoreChechBean.getReplyImg());
                        }
                    }

                }

            }
            // Duplicate paths are removed while keeping first-seen order. For example, [x, y, x]
            // becomes [x, y], so each file is uploaded once.
            if(paths!=null&&paths.size()>0){
                for(int j=0;j<paths.size();j++){
                    if(!uniquepaths.contains(paths.get(j))){
                        uniquepaths.add(paths.get(j));
                    }
                }
                //提交问卷
                HttpClient.upLoadFiles(mNewUploadUrl, uniquepaths, new JSONCallback(ManagerReplyActivity.this, 1) {
                    // The upload dialog is not closed here. The save step closes it on each of its
                    // outcomes.
                    @Override
                    public void success(Call call, JSONObject response) {
                        //保存问题
                        saveReplyWorkTourRecordStoreCheck(submitReplyRecordStoreBean,submitReplyRecordStoreChechBeanList,allVideoBeanList);
                        }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        super.onFailure(call, e);
                        cancelLoadingUplods();
                        // A timeout is detected by the exception's text and gets a retry hint. Any
                        // other failure shows the exception text.
                        if (e.toString().contains("java.net.SocketTimeoutException")) {
                            ToastUitl.showShort("请求超时，请重试！");
                        } else {
                            ToastUitl.showShort(e + "");
                        }
                    }

                    @Override
                    public void socketTimeOut() {
                        super.socketTimeOut();
                        cancelLoadingUplods();
                    }
                });
            }else{
                // With nothing to upload, the data is posted at once with the current video list.
                saveReplyWorkTourRecordStoreCheck(submitReplyRecordStoreBean,submitReplyRecordStoreChechBeanList,allVideoBeanList);
              }


        } else {
            ToastUitl.showShort("网络异常,请检查网络！");
        }
    }

    private void uploadVideoFile(SubmitReplyRecordStoreBean submitReplyRecordStoreBean, List<SubmitReplyRecordStoreChechBean> submitReplyRecordStoreChechBeanList, List<VideoBean> allVideoBeanList ) {
        if (NetUtils.isNetworkConnected(getApplicationContext())) {
            showLoading();
            if(allVideoBeanList!=null&&allVideoBeanList.size()>0){
                HttpClient.uploadVideoFile(HttpConfig.uploadImgs, allVideoBeanList, new JSONCallback() {
                    @Override
                    public void success(Call call, JSONObject response) {
                        cancelLoading();
                        //保存问题
                        saveReplyWorkTourRecordStoreCheck(submitReplyRecordStoreBean,submitReplyRecordStoreChechBeanList,allVideoBeanList);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        super.onFailure(call, e);
                        cancelLoading();
                        if (e.toString().contains("java.net.SocketTimeoutException")) {
                            ToastUitl.showShort("请求超时，请重试！");
                        } else {
                            ToastUitl.showShort(e + "");
                        }
                    }
                    @Override
                    public void socketTimeOut() {
                        super.socketTimeOut();
                        cancelLoading();
                    }
                });
            }else{
                saveReplyWorkTourRecordStoreCheck(submitReplyRecordStoreBean,submitReplyRecordStoreChechBeanList,allVideoBeanList);
            }
        } else {
            ToastUitl.showShort("网络异常,请检查网络！");
        }

    }


    /*
     *上传
     * */
    private ProgressListener getUploadListener() {
        // Drives the upload progress dialog for requests sent to mNewUploadUrl.
        return new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                // The first callback becomes the baseline, so the id comparison below has
                // something to compare against.
                if (mLastUploadingingInfo == null) {
                    mLastUploadingingInfo = progressInfo;
                }

                // Progress ids identify upload tasks: a smaller id is an older task and is
                // ignored, and a larger id replaces the tracked one.
                if (progressInfo.getId() < mLastUploadingingInfo.getId()) {
                    //id较小,说明是旧的上传任务回调,这里简单地通过id过滤回调,日志不再打印
                    return;
                } else if (progressInfo.getId() > mLastUploadingingInfo.getId()) {
                    //如果进入这里,说明已经开始了一个新的上传任务,更新下id
                    mLastUploadingingInfo = progressInfo;
                }

                //进度为100时仍显示为99
                int percent = mLastUploadingingInfo.getPercent();
                // A finished upload is shown as 99% until the save step closes the dialog. For
                // example, with a content length of 2,000,000, it shows 1,980,000 bytes.
                if (percent == 100) {
                    showLoadingUplods(99, (long)(mLastUploadingingInfo.getContentLength() * 0.99), mLastUploadingingInfo.getContentLength());
                } else {
                    showLoadingUplods(percent, mLastUploadingingInfo.getCurrentbytes(), mLastUploadingingInfo.getContentLength());
                }


                Log.d("===========", "--Upload-- " + percent + " %  " + mLastUploadingingInfo.getSpeed() + " byte/s  " + mLastUploadingingInfo.toString());
                // isFinish is only logged. Closing the dialog is left to the request callbacks.
                if (mLastUploadingingInfo.isFinish()) {
                    Log.d("===========", "--Upload-- finish");
                }
            }

            @Override
            public void onError(long id, Exception e) {
                Log.d( "=======onError====",e.toString());
                // An upload error closes the progress dialog, and the request's own callback
                // handles any message.
                cancelLoadingUplods();
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause sets RESULT_OK (-1) with data=true, so the caller sees a positive result
        // however the screen is left.
        Intent intent = new Intent();
        intent.putExtra("data", true);
        setResult(-1, intent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration done in getLayoutId, so that events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        if(recyclerView!=null){
            recyclerView = null;
        }
    }
}
