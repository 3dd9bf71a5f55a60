/*
 * Runs the questionnaire screen for one store visit, which is identified by the storeId,
 * storeName, recordId and recordStoreId intent extras. When online, it fetches the visit's
 * question items from the server and merges them into the local greenDAO tables for items, answer
 * rows and videos, then shows the stored rows; when offline, it shows only the stored rows. The
 * two choice buttons post the visit start time with a go-to-shop flag, and the answer decides
 * whether the bottom bar opens SignatureActivity or submits at once. Submitting uploads the local
 * image and video files, then posts the store record, answer rows and videos; on success it
 * deletes the visit's local data and calls AppManager.finishAllActivity. An EventBus subscription,
 * registered in getLayoutId and removed in onDestroy, reloads the list whenever another screen
 * posts an update.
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.gyf.barlibrary.ImmersionBar;
import com.hk.pelvania.R;
import com.hk.pelvania.base.BaseActivity;
import com.hk.pelvania.bean.VideoBean;
import com.hk.pelvania.eventbus.InspectionActivityEvent;
import com.hk.pelvania.http.HttpClient;
import com.hk.pelvania.http.HttpConfig;
import com.hk.pelvania.http.JSONCallback;
import com.hk.pelvania.sqLite.InspectionBeanDao;
import com.hk.pelvania.sqLite.SubmitRecordStoreBeanDao;
import com.hk.pelvania.sqLite.SubmitRecordStoreCheckBeanDao;
import com.hk.pelvania.sqLite.TroubleSpotsStoreBeanDao;
import com.hk.pelvania.sqLite.VideoBeanDao;
import com.hk.pelvania.utils.AppManager;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.LogUtils;
import com.hk.pelvania.utils.NetUtils;
import com.hk.pelvania.utils.SpacesItemListDecoration;
import com.hk.pelvania.utils.TitleBarView;
import com.hk.pelvania.utils.ToastUitl;
import com.jaydenxiao.common.commonutils.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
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

/**
 * 类描叙：巡回到店检查
 */
public class InspectionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in initView and set back to null in onDestroy.
     */
    RecyclerView recyclerView;
    private InspectionAdapter inspectionAdapter;
    private TextView tv_sure, tv_no, tv_next;
    /**
     * Backing list passed to the adapter at construction; getItemByRecordId empties it before each
     * fetch and refills it with the parsed server items before they are merged into the database.
     */
    List<InspectionBean> inspectionListData = new ArrayList<>();
    /**
     * These four values come from the launching intent in initView, and together they scope every
     * local query in this class; getStringExtra replaces the empty defaults with null when an
     * extra is missing.
     */
    String storeId = "";
    String storeName = "";
    String recordId = "";
    String recordStoreId = "";

    /**
     * Bottom action bar: its click opens SignatureActivity when isCircuit is true and submits
     * directly when it is false, in both cases only once every item is finished.
     */
    private LinearLayout llPrompt;
    /**
     * Address returned by ProgressManager for the upload endpoint; uplodsFile posts files here
     * rather than to HttpConfig.uploadImgs, so that the listener from getUploadListener receives
     * their progress.
     */
    private String mNewUploadUrl;
    /**
     * True only after the visitor chose the in-store tour (flag "1"), either restored in initData
     * or confirmed by saveRecordStoreTime; it decides what the bottom bar does.
     */
    private boolean isCircuit = false;
    /**
     * Start of the visit in milliseconds as text; the first saveRecordStoreTime call sets it and
     * later calls reuse it, so switching between the two buttons sends the same start time.
     */
    private String startTime;
    /**
     * Store record loaded by saveRecordStoreTime's success handler; initData and onClick work with
     * their own local variables of the same name rather than this field.
     */
    private SubmitRecordStoreBean submitRecordStoreBean;
    /**
     * Newest progress report kept by the upload listener; reports with a smaller id than this one
     * belong to an older request and are ignored.
     */
    private ProgressInfo mLastUploadingingInfo;
    /**
     * Videos that uplodsFile gathers for the submit payload; saveFirstWorkTourRecordStoreCheck
     * receives this same list.
     */
    private List<VideoBean> allVideoBeanList = new ArrayList<>();

    /**
     * Registers this activity for InspectionActivityEvent on the default EventBus as a side effect
     * of supplying the layout; onDestroy unregisters it, so each registration is paired with one
     * destroy.
     */
    @Override
    public int getLayoutId() {
        EventBus.getDefault().register(this);
        return R.layout.activity_inspection;
    }

    /**
     * Reads the four extras, wires the click listeners and the title bar, and builds the adapter
     * over inspectionListData. The last step registers the upload progress listener, which gives
     * mNewUploadUrl the value that uplodsFile needs.
     */
    @Override
    protected void initView() {
        storeId = getIntent().getStringExtra("storeId");
        storeName = getIntent().getStringExtra("storeName");
        recordId = getIntent().getStringExtra("recordId");
        recordStoreId = getIntent().getStringExtra("recordStoreId");
        TitleBarView titlebarview = findViewById(R.id.titlebarview);
        tv_next = findViewById(R.id.tv_next);
        TextView tv_name = findViewById(R.id.tv_name);
        llPrompt = findViewById(R.id.ll_prompt);
        LinearLayout ll_tour = findViewById(R.id.ll_tour);
        // The tour choice row is shown for every visit; the bottom bar is also made visible here,
        // and initData may hide it again.
        ll_tour.setVisibility(View.VISIBLE);

        tv_no = findViewById(R.id.tv_no);
        tv_sure = findViewById(R.id.tv_sure);

        tv_name.setText(storeName);
        llPrompt.setOnClickListener(this);
        tv_no.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

        recyclerView = findViewById(R.id.rv_improve);

        View viewStatus = findViewById(R.id.view);
        // The placeholder view under the title bar becomes the status bar area, drawn with dark
        // status bar text.
        ImmersionBar.with(this).statusBarView(viewStatus).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        titlebarview.setTitle("问卷题目列表");
        titlebarview.setBackground(this, ContextCompat.getColor(this, R.color.title_blue));
        titlebarview.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llPrompt.setVisibility(View.VISIBLE);
        // The adapter shares inspectionListData with this activity until a later setNewData call
        // gives it another list.
        inspectionAdapter = new InspectionAdapter(this, R.layout.item_inspection_questionnaire_layout, inspectionListData);
        inspectionAdapter.setManager(getSupportFragmentManager());
        LinearLayoutManager mOrganizationalLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mOrganizationalLayoutManager);
        recyclerView.setFocusableInTouchMode(false);
        // Adds a 3-unit gray divider between the question rows.
        recyclerView.addItemDecoration(new SpacesItemListDecoration(this, 0, 3, getResources().getColor(R.color.bg_gray)));
        recyclerView.setAdapter(inspectionAdapter);
        // addDiffRequestListenerOnSameUrl returns its own variant of the upload URL, so this
        // listener gets progress only for requests that are sent to that returned address.
        mNewUploadUrl = ProgressManager.getInstance().addDiffRequestListenerOnSameUrl(HttpConfig.uploadImgs, getUploadListener());
    }

    /**
     * Starts the item fetch and then restores the tour state from the local store record. With no
     * record yet, one is created with isFirstDo "0", both buttons are shown unselected and the bar
     * is hidden. A record whose isTourToSotre is "0" or "1" highlights the matching button and
     * shows the bar. A record with a blank value is reset the same way as a new one.
     */
    @Override
    public void initData() {
        // Nothing below depends on the fetch result, so the button state is set from the store
        // record whatever the fetch returns.
        getItemByRecordId(recordId);
        // When recordStoreId is null or empty, no store record is read or created and the buttons
        // keep their layout appearance.
        if (!TextUtils.isEmpty(recordStoreId)) {
            // The store record uses recordStoreId as its own id, as the creation branch below
            // shows, so this lookup matches on both columns.
            SubmitRecordStoreBean submitRecordStoreBean = DaoUtils.getInstance().getSubmitRecordStoreBeanDao().queryBuilder().where(SubmitRecordStoreBeanDao.Properties.Id.eq(recordStoreId)).where(SubmitRecordStoreBeanDao.Properties.RecordStoreId.eq(recordStoreId)).unique();
            if (submitRecordStoreBean == null) {
                submitRecordStoreBean = new SubmitRecordStoreBean();
                submitRecordStoreBean.setId(recordStoreId);
                submitRecordStoreBean.setRecordId(recordId);
                submitRecordStoreBean.setRecordStoreId(recordStoreId);
                submitRecordStoreBean.setStoreId(storeId);
                submitRecordStoreBean.setStoreName(storeName);
                // isFirstDo starts at "0"; saveRecordStoreTime sets it to "1" once a choice has
                // been confirmed by the server.
                submitRecordStoreBean.setIsFirstDo("0");
                DaoUtils.getInstance().getSubmitRecordStoreBeanDao().save(submitRecordStoreBean);
                isCircuit = false;
                tv_next.setText("开始巡回");
                inspectionAdapter.setCircuit(false);
                inspectionAdapter.setWarning(false);
                // The bar stays hidden until the visitor picks a choice and the server accepts it;
                // saveRecordStoreTime then shows it.
                llPrompt.setVisibility(View.GONE);
                tv_sure.setBackgroundResource(R.drawable.top_type_line_shpe);
                tv_sure.setTextColor(ContextCompat.getColor(this, R.color.title_blue));
                tv_no.setBackgroundResource(R.drawable.top_type_line_shpe);
                tv_no.setTextColor(ContextCompat.getColor(this, R.color.title_blue));

            } else {
                // saveRecordStoreTime stores "1" here for the tour and "0" for no tour, and this
                // value decides which of the two states is restored.
                String isTourToSotre = submitRecordStoreBean.getIsTourToSotre();
                if (StringUtil.isNotBlank(isTourToSotre)) {
                    llPrompt.setVisibility(View.VISIBLE);
                    // No tour: the bar submits directly, so the label becomes the submit text and
                    // the no-button is highlighted.
                    if ("0".equals(isTourToSotre)) {
                        isCircuit = false;
                        tv_next.setText("提交");
                        inspectionAdapter.setCircuit(true);
                        inspectionAdapter.setWarning(true);
                        tv_no.setBackgroundResource(R.drawable.bg_blue_ten);
                        tv_no.setTextColor(ContextCompat.getColor(this, R.color.white));
                        tv_sure.setBackgroundResource(R.drawable.top_type_line_shpe);
                        tv_sure.setTextColor(ContextCompat.getColor(this, R.color.title_blue));
                    } else if ("1".equals(isTourToSotre)) {
                        isCircuit = true;
                        tv_next.setText("下一步");
                        inspectionAdapter.setCircuit(true);
                        inspectionAdapter.setWarning(true);
                        tv_sure.setBackgroundResource(R.drawable.bg_blue_ten);
                        tv_sure.setTextColor(ContextCompat.getColor(this, R.color.white));
                        tv_no.setBackgroundResource(R.drawable.top_type_line_shpe);
                        tv_no.setTextColor(ContextCompat.getColor(this, R.color.title_blue));
                    }
                } else {
                    // A record exists but no choice was confirmed, so this resets everything to
                    // the same state as a freshly created record.
                    llPrompt.setVisibility(View.GONE);
                    isCircuit = false;
                    tv_next.setText("开始巡回");
                    inspectionAdapter.setCircuit(false);
                    inspectionAdapter.setWarning(false);
                    llPrompt.setVisibility(View.GONE);
                    tv_sure.setBackgroundResource(R.drawable.top_type_line_shpe);
                    tv_sure.setTextColor(ContextCompat.getColor(this, R.color.title_blue));
                    tv_no.setBackgroundResource(R.drawable.top_type_line_shpe);
                    tv_no.setTextColor(ContextCompat.getColor(this, R.color.title_blue));
                }
            }
        }
    }

    /**
     * 根据主表ID拿去问卷题目
     *
     * @param recordId
     */
    private void getItemByRecordId(String recordId) {
        // When online, posts recordId and recordStoreId, parses the "result" JSON array into
        // items, merges each item into the local answer and video tables, and then picks the list
        // to display. When offline, it shows only the items stored for this store visit.
        String api = HttpConfig.getBearFirstRecordStoreCheck;
        if (NetUtils.isNetworkConnected(getApplicationContext())) {
            // The backing list is emptied before the request, so it stays empty if the response
            // carries no result.
            inspectionListData.clear();
            showLoading();
            Map<String, Object> params = new HashMap<>();
            params.put("recordId", recordId);
            params.put("recordStoreId", recordStoreId);
            HttpClient.doPost(api, params, new JSONCallback(this, 1) {
                @Override
                public void success(Call call, JSONObject jsonObject) {
                    cancelLoading();
                    LogUtils.d("------------", jsonObject.toString());
                    // A missing or empty result returns here with no message, and the list stays
                    // cleared.
                    String result = jsonObject.getString("result");
                    if (TextUtils.isEmpty(result))
                        return;
                    GsonBuilder gsonb = new GsonBuilder();
                    Gson gson = gsonb.disableHtmlEscaping().setPrettyPrinting().create();
                    List<InspectionBean> mlistBear = new ArrayList<>();
                    JsonParser parser = new JsonParser();
                    // If parsing fails, the loop stops at the failing element; items parsed before
                    // it are kept and processed below, and the error is shown in a toast.
                    try {
                        JsonArray Jarray = parser.parse(result).getAsJsonArray();
                        for (JsonElement obj : Jarray) {
                            InspectionBean item = gson.fromJson(obj, InspectionBean.class);
                            mlistBear.add(item);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUitl.showShort("解析失败" + e.toString());
                    }
                    if (mlistBear.size() > 0) {
                        SubmitRecordStoreCheckBean submitRecordStoreCheckBean;
                        // Every server item gets this visit's three keys first, because all the
                        // lookups and inserts below filter on them.
                        for (int i = 0; i < mlistBear.size(); i++) {
                            InspectionBean inspectionBean = mlistBear.get(i);
                            inspectionBean.setRecordId(recordId);
                            inspectionBean.setStoreId(storeId);
                            inspectionBean.setRecordStoreId(recordStoreId);
                            // typeMethods is true when the server sent an improve or a spot-check
                            // answer for the item, and false when both are empty.
                            if (TextUtils.isEmpty(inspectionBean.getImprove()) && TextUtils.isEmpty(inspectionBean.getSpotCheck())) {
                                inspectionBean.setTypeMethods(false);
                            } else {
                                inspectionBean.setTypeMethods(true);
                            }
                            // An item with neither answer gets isFinsh false, and one with either
                            // answer gets true; onClick counts the rows with isFinsh false to
                            // block the visitor from moving on.
                            if (TextUtils.isEmpty(inspectionBean.getSpotCheck()) && TextUtils.isEmpty(inspectionBean.getImprove())) {
                                if (!TextUtils.isEmpty(inspectionBean.getImprove())) {
                                    inspectionBean.setIsFinsh(true);
                                } else {
                                    inspectionBean.setIsFinsh(false);

                                }
                            } else {
                                inspectionBean.setIsFinsh(true);

                            }
                            inspectionListData.add(inspectionBean);
                            //保存session
                            if (TextUtils.isEmpty(inspectionBean.getSpotCheck()) && TextUtils.isEmpty(inspectionBean.getImprove())) {
                                submitRecordStoreCheckBean = DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().queryBuilder().where(SubmitRecordStoreCheckBeanDao.Properties.StoreId.eq(inspectionBean.getStoreId())).where(SubmitRecordStoreCheckBeanDao.Properties.RecordId.eq(inspectionBean.getRecordId())).where(SubmitRecordStoreCheckBeanDao.Properties.ItemId.eq(inspectionBean.getItemId())).where(SubmitRecordStoreCheckBeanDao.Properties.RecordStoreId.eq(inspectionBean.getRecordStoreId())).unique();
                                if (submitRecordStoreCheckBean == null) {
                                    submitRecordStoreCheckBean = new SubmitRecordStoreCheckBean();
                                    // The answer row's primary key is the item's
                                    // recordStoreCheckId, and the video rows link to the same
                                    // value.
                                    submitRecordStoreCheckBean.setId(inspectionBean.getRecordStoreCheckId());
                                    submitRecordStoreCheckBean.setRecordStoreId(inspectionBean.getRecordStoreId());
                                    submitRecordStoreCheckBean.setItemId(inspectionBean.getItemId());
                                    submitRecordStoreCheckBean.setRecordId(inspectionBean.getRecordId());
                                    submitRecordStoreCheckBean.setStoreId(inspectionBean.getStoreId());
                                    submitRecordStoreCheckBean.setPass("0");
                                    submitRecordStoreCheckBean.setIsChoose("true");
                                    submitRecordStoreCheckBean.setUpdateTime(inspectionBean.getUpdateTime());
                                    DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().insertInTx(submitRecordStoreCheckBean);
                                }
                            } else {
                                //比对时间戳，不一直更新本地数据
                                submitRecordStoreCheckBean = DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().queryBuilder().
                                        where(SubmitRecordStoreCheckBeanDao.Properties.StoreId.eq(inspectionBean.getStoreId())).
                                        where(SubmitRecordStoreCheckBeanDao.Properties.RecordId.eq(inspectionBean.getRecordId())).
                                        where(SubmitRecordStoreCheckBeanDao.Properties.ItemId.eq(inspectionBean.getItemId())).
                                        where(SubmitRecordStoreCheckBeanDao.Properties.RecordStoreId.eq(inspectionBean.getRecordStoreId())).
                                        where(SubmitRecordStoreCheckBeanDao.Properties.Id.eq(inspectionBean.getRecordStoreCheckId())).unique();
                                // For answered items, a matching row is updated only when the
                                // server updateTime differs from the stored one, and then only
                                // with server values that are not blank. For example, stored "100"
                                // against server "120", with improve "x" and an empty spotCheck,
                                // sets improve to "x" and keeps the local spotCheck.
                                if (submitRecordStoreCheckBean != null) {
                                    if (!inspectionBean.getUpdateTime().equals(submitRecordStoreCheckBean.getUpdateTime())) {
                                        if (!TextUtils.isEmpty(inspectionBean.getSpotCheck())) {
                                            submitRecordStoreCheckBean.setSpotCheck(inspectionBean.getSpotCheck());
                                        }
                                        if (StringUtil.isNotBlank(inspectionBean.getSpotCheckImg())) {
                                            submitRecordStoreCheckBean.setSpotCheckImg(inspectionBean.getSpotCheckImg());
                                        }
                                        if (!TextUtils.isEmpty(inspectionBean.getImprove())) {
                                            submitRecordStoreCheckBean.setImprove(inspectionBean.getImprove());
                                        }
                                        if (StringUtil.isNotBlank(inspectionBean.getImproveImg())) {
                                            submitRecordStoreCheckBean.setImproveImg(inspectionBean.getImproveImg());
                                        }
                                        if (StringUtil.isNotBlank(inspectionBean.getSetFeedbackTime())) {
                                            submitRecordStoreCheckBean.setFeedbackTime(inspectionBean.getSetFeedbackTime() + "");
                                        }
                                        if (StringUtil.isNotBlank(inspectionBean.getSetTarget())) {
                                            submitRecordStoreCheckBean.setTarget(inspectionBean.getSetTarget());
                                        }
                                        DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().update(submitRecordStoreCheckBean);
                                    }
                                } else {
                                    // With no local row, a new one is built from the server values
                                    // with pass "1" and isChoose "false". uplodsFile reads only
                                    // rows with isChoose "true", so this row's files are not
                                    // uploaded, but saveFirstWorkTourRecordStoreCheck still sends
                                    // the row itself.
                                    submitRecordStoreCheckBean = new SubmitRecordStoreCheckBean();
                                    submitRecordStoreCheckBean.setId(inspectionBean.getRecordStoreCheckId());
                                    submitRecordStoreCheckBean.setRecordStoreId(inspectionBean.getRecordStoreId());
                                    submitRecordStoreCheckBean.setItemId(inspectionBean.getItemId());
                                    submitRecordStoreCheckBean.setRecordId(inspectionBean.getRecordId());
                                    submitRecordStoreCheckBean.setStoreId(inspectionBean.getStoreId());
                                    submitRecordStoreCheckBean.setSpotCheck(inspectionBean.getSpotCheck());
                                    submitRecordStoreCheckBean.setImprove(inspectionBean.getImprove());
                                    submitRecordStoreCheckBean.setPass("1");
                                    submitRecordStoreCheckBean.setIsChoose("false");
                                    submitRecordStoreCheckBean.setImproveImg(inspectionBean.getImproveImg());
                                    submitRecordStoreCheckBean.setSpotCheckImg(inspectionBean.getSpotCheckImg());
                                    submitRecordStoreCheckBean.setUpdateTime(inspectionBean.getUpdateTime());
                                    DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().insertInTx(submitRecordStoreCheckBean);
                                }
                            }
                            List<VideoBean> serverVideos = null;
                            try {
                                serverVideos = inspectionBean.getVideoList();
                            } catch (DaoException noVideoList) {
                                // A row sent without a videoList has no session to load one from.
                            }
                            // Server videos replace every stored video that has this
                            // recordStoreCheckId; when the server sends none, the local videos are
                            // kept.
                            if (serverVideos != null && serverVideos.size() > 0) {
                                List<VideoBean> videoBeanList = DaoUtils.getInstance().getVideoBeanDao().queryBuilder().where(VideoBeanDao.Properties.RecordStoreCheckId.eq(inspectionBean.getRecordStoreCheckId())).list();
                                if (videoBeanList != null && videoBeanList.size() > 0) {
                                    // The delete runs before the save so that stored videos
                                    // missing from the server list do not survive next to the new
                                    // ones.
                                    DaoUtils.getInstance().getVideoBeanDao().deleteInTx(videoBeanList);
                                    DaoUtils.getInstance().getVideoBeanDao().saveInTx(inspectionBean.getVideoList());
                                } else {
                                    DaoUtils.getInstance().getVideoBeanDao().saveInTx(inspectionBean.getVideoList());
                                }
                            }
                        }
                        //页面获取以后，取本函数，对已填写的内容加入
                        List<InspectionBean> inspectionBeans = DaoUtils.getInstance().getInspectionBeanDao().queryBuilder().where(InspectionBeanDao.Properties.StoreId.eq(storeId)).where(InspectionBeanDao.Properties.RecordId.eq(recordId)).where(InspectionBeanDao.Properties.RecordStoreId.eq(recordStoreId)).list();
                        // When this visit already has stored items, each server item is merged
                        // into its stored row. Otherwise this is the first load: the server list
                        // is shown and inserted in one transaction.
                        if (inspectionBeans != null && inspectionBeans.size() > 0 && inspectionAdapter != null) {
                            boolean Update = false;
                            for (int j = 0; j < inspectionListData.size(); j++) {
                                InspectionBean inspectionBean = inspectionListData.get(j);
                                if (inspectionBean != null) {
                                    // Looks up the stored row by all five keys. The variable now
                                    // holds the local row, while inspectionListData.get(j) still
                                    // gives the server values.
                                    inspectionBean = DaoUtils.getInstance().getInspectionBeanDao().queryBuilder().where(InspectionBeanDao.Properties.StoreId.eq(storeId)).where(InspectionBeanDao.Properties.RecordId.eq(recordId)).where(InspectionBeanDao.Properties.RecordStoreId.eq(recordStoreId)).where(InspectionBeanDao.Properties.RecordStoreCheckId.eq(inspectionListData.get(j).getRecordStoreCheckId())).where(InspectionBeanDao.Properties.ItemId.eq(inspectionListData.get(j).getItemId())).unique();
                                    if (inspectionBean != null) {
                                        // Audit and title are taken from the server on every
                                        // merge, whatever the timestamps are.
                                        inspectionBean.setAudit(inspectionListData.get(j).getAudit());
                                        inspectionBean.setTitle(inspectionListData.get(j).getTitle());
                                        // Concatenation turns a null timestamp into the text
                                        // "null", which is not blank. For example, server "120"
                                        // against a stored null compares "120" with "null", counts
                                        // as a change, and copies the server answers.
                                        String _NewUpdate = inspectionListData.get(j).getUpdateTime() + "";
                                        String _OldUpdate = inspectionBean.getUpdateTime() + "";
                                        // Answer fields are overwritten only when both timestamps
                                        // are present and differ. Each value is copied as is, so
                                        // a null server field stays null.
                                        if (StringUtil.isNotBlank(_NewUpdate) && StringUtil.isNotBlank(_OldUpdate) && !_NewUpdate.equals(_OldUpdate)) {
                                            Update = true;
                                            inspectionBean.setSpotCheckImg(inspectionListData.get(j).getSpotCheckImg());
                                            inspectionBean.setSpotCheck(inspectionListData.get(j).getSpotCheck());
                                            inspectionBean.setImproveImg(inspectionListData.get(j).getImproveImg());
                                            inspectionBean.setImprove(inspectionListData.get(j).getImprove());
                                            inspectionBean.setSetFeedbackTime(inspectionListData.get(j).getSetFeedbackTime());
                                            inspectionBean.setSetTarget(inspectionListData.get(j).getSetTarget());
                                            inspectionBean.setTypeMethods(inspectionListData.get(j).getTypeMethods());
                                            inspectionBean.setUpdateTime(inspectionListData.get(j).getUpdateTime() + "");
                                        } else if (StringUtil.isBlank(_OldUpdate)) {
                                            inspectionBean.setUpdateTime(inspectionListData.get(j).getUpdateTime() + "");
                                        }
                                        // The update runs for every matched row, so the audit and
                                        // title changes are saved even when the answers are not.
                                        DaoUtils.getInstance().getInspectionBeanDao().update(inspectionBean);
                                    } else {
                                        // A server item with no stored row is inserted as it is
                                        // and marks the list for reloading.
                                        Update = true;
                                        DaoUtils.getInstance().getInspectionBeanDao().insert(inspectionListData.get(j));
                                    }
                                }
                            }
                            // Both branches pass data to the adapter, but only a changed timestamp
                            // or a newly inserted item re-reads the table. Otherwise the list read
                            // before the loop is shown, which lacks the audit and title values just
                            // written.
                            if (Update) {
                                inspectionBeans = DaoUtils.getInstance().getInspectionBeanDao().queryBuilder().where(InspectionBeanDao.Properties.StoreId.eq(storeId)).where(InspectionBeanDao.Properties.RecordId.eq(recordId)).where(InspectionBeanDao.Properties.RecordStoreId.eq(recordStoreId)).list();
                                inspectionAdapter.setNewData(inspectionBeans);
                            } else {
                                inspectionAdapter.setNewData(inspectionBeans);
                            }
                        } else {
                            // The adapter is given inspectionListData itself, and the same objects
                            // are then inserted into the item table.
                            inspectionAdapter.setNewData(inspectionListData);
                            DaoUtils.getInstance().getInspectionBeanDao().insertInTx(inspectionListData);
                        }
                    } else {
                        // The toast covers both an empty array and a parse failure on the first
                        // element.
                        ToastUitl.showShort("暂无数据");
                    }
                }

                @Override
                public void error(Call call, final JSONObject jsonObject) {
                    super.error(call, jsonObject);
                    cancelLoading();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUitl.showShort(jsonObject.toString() + "");
                        }
                    });
                }

                @Override
                public void onFailure(Call call, final IOException e) {
                    super.onFailure(call, e);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUitl.showShort(e.toString());
                        }
                    });
                    cancelLoading();
                }

                @Override
                public void socketTimeOut() {
                    super.socketTimeOut();
                    cancelLoading();
                }
            });
        } else {
            // Offline, the visit's stored rows are shown; with none stored the adapter gets an
            // empty list.
            List<InspectionBean> inspectionBeans = DaoUtils.getInstance().getInspectionBeanDao().queryBuilder().where(InspectionBeanDao.Properties.StoreId.eq(storeId)).where(InspectionBeanDao.Properties.RecordId.eq(recordId)).where(InspectionBeanDao.Properties.RecordStoreId.eq(recordStoreId)).list();
            inspectionAdapter.setNewData(inspectionBeans);
        }
    }

    /**
     * Runs on the main thread for each posted InspectionActivityEvent. When getUpdate() is true,
     * it reloads this visit's stored rows and turns warnings on; an empty result leaves the
     * current list in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(InspectionActivityEvent object) {
        if (object.getUpdate()) {
            List<InspectionBean> inspectionBeans = DaoUtils.getInstance().getInspectionBeanDao().queryBuilder().where(InspectionBeanDao.Properties.StoreId.eq(storeId)).where(InspectionBeanDao.Properties.RecordId.eq(recordId)).where(InspectionBeanDao.Properties.RecordStoreId.eq(recordStoreId)).list();
            if (inspectionBeans != null && inspectionBeans.size() > 0 && inspectionAdapter != null) {
                inspectionAdapter.setWarning(true);
                inspectionAdapter.setNewData(inspectionBeans);
            }
        }
    }

    /**
     * The bottom bar requires every stored row of this visit to have isFinsh true. It then opens
     * SignatureActivity with the store record when the tour was chosen, or submits through
     * uplodsFile when it was not. tv_sure and tv_no highlight their own button and post flag "1"
     * or "0".
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_prompt) {
            List<InspectionBean> inspectionBeans;
            if (isCircuit) {
                // Reads only the unfinished rows; zero of them means the visitor can move on, and
                // a visit with no stored rows at all also passes.
                inspectionBeans = DaoUtils.getInstance().getInspectionBeanDao().queryBuilder().where(InspectionBeanDao.Properties.StoreId.eq(storeId)).where(InspectionBeanDao.Properties.RecordId.eq(recordId)).where(InspectionBeanDao.Properties.RecordStoreId.eq(recordStoreId)).where(InspectionBeanDao.Properties.IsFinsh.eq(false)).list();
                if (inspectionBeans != null) {
                    if (inspectionBeans.size() == 0) {
                        // This lookup matches all four keys, which is stricter than the two-column
                        // lookup in initData, so a record saved with a different storeId or
                        // recordId produces the empty-parameter toast.
                        SubmitRecordStoreBean submitRecordStoreBean = DaoUtils.getInstance().getSubmitRecordStoreBeanDao().queryBuilder().where(SubmitRecordStoreBeanDao.Properties.Id.eq(recordStoreId)).where(SubmitRecordStoreBeanDao.Properties.RecordStoreId.eq(recordStoreId)).where(SubmitRecordStoreBeanDao.Properties.StoreId.eq(storeId)).where(SubmitRecordStoreBeanDao.Properties.RecordId.eq(recordId)).unique();
                        if (submitRecordStoreBean != null) {
                            Intent intent = new Intent(this, SignatureActivity.class);
                            intent.putExtra("submitRecordStoreBean", submitRecordStoreBean);
                            startActivity(intent);
                        } else {
                            ToastUitl.showShort("参数不能为空！");
                        }
                    } else {
                        ToastUitl.showShort("题目未完成");
                    }
                }
            } else {
                // The same completeness check guards direct submission when no tour was chosen.
                inspectionBeans = DaoUtils.getInstance().getInspectionBeanDao().queryBuilder().where(InspectionBeanDao.Properties.StoreId.eq(storeId)).where(InspectionBeanDao.Properties.RecordId.eq(recordId)).where(InspectionBeanDao.Properties.RecordStoreId.eq(recordStoreId)).where(InspectionBeanDao.Properties.IsFinsh.eq(false)).list();
                if (inspectionBeans != null) {
                    if (inspectionBeans.size() == 0) {
                        SubmitRecordStoreBean submitRecordStoreBean = DaoUtils.getInstance().getSubmitRecordStoreBeanDao().queryBuilder().where(SubmitRecordStoreBeanDao.Properties.Id.eq(recordStoreId)).where(SubmitRecordStoreBeanDao.Properties.RecordStoreId.eq(recordStoreId)).where(SubmitRecordStoreBeanDao.Properties.StoreId.eq(storeId)).where(SubmitRecordStoreBeanDao.Properties.RecordId.eq(recordId)).unique();
                        if (submitRecordStoreBean != null) {
                            uplodsFile(submitRecordStoreBean);
                        } else {
                            ToastUitl.showShort("参数不能为空！");
                        }
                    } else {
                        ToastUitl.showShort("题目未完成");
                    }
                }
            }
        } else if (v.getId() == R.id.tv_sure) {
            // The highlight changes at once, but isCircuit, the bar label and the stored record
            // change only after saveRecordStoreTime succeeds.
            tv_sure.setBackgroundResource(R.drawable.bg_blue_ten);
            tv_sure.setTextColor(ContextCompat.getColor(this, R.color.white));

            tv_no.setBackgroundResource(R.drawable.top_type_line_shpe);
            tv_no.setTextColor(ContextCompat.getColor(this, R.color.title_blue));
            //保存时间
            saveRecordStoreTime("1", true);
        } else if (v.getId() == R.id.tv_no) {
            // Flag "0" with isShow false records a visit without a tour, so a successful response
            // switches the bar to direct submit.
            tv_no.setBackgroundResource(R.drawable.bg_blue_ten);
            tv_no.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv_sure.setBackgroundResource(R.drawable.top_type_line_shpe);
            tv_sure.setTextColor(ContextCompat.getColor(this, R.color.title_blue));
            //保存时间
            saveRecordStoreTime("0", false);
        }
    }

    /**
     * 保存巡回开始时间
     *
     * @param isStart
     */
    private void saveRecordStoreTime(final String isStart, final boolean isShow) {
        // Posts recordStoreId, the start time, goShopFlag (the isStart flag) and type "1". Only a
        // successful response switches the screen mode and writes isTourToSotre, isSignature and
        // isFirstDo "1" to the store record; offline, nothing is sent or stored.
        String api = HttpConfig.saveRecordStoreTime;
        if (NetUtils.isNetworkConnected(getApplicationContext())) {
            Map<String, Object> params = new HashMap<>();
            params.put("recordStoreId", recordStoreId);
            // The start time is fixed on the first call, so choosing again sends the same value.
            if (TextUtils.isEmpty(startTime)) {
                startTime = System.currentTimeMillis() + "";
            }
            params.put("startTime", startTime);
            params.put("goShopFlag", isStart);
            params.put("type", "1");
            HttpClient.doPost(api, params, new JSONCallback(this, 1) {
                @Override
                public void success(Call call, JSONObject jsonObject) {
                    // isShow is true only for the tour choice; both branches update the record in
                    // the same way and differ only in isCircuit and the bar label.
                    if (isShow) {
                        llPrompt.setVisibility(View.VISIBLE);
                        inspectionAdapter.setCircuit(true);
                        inspectionAdapter.setWarning(true);
                        inspectionAdapter.notifyDataSetChanged();
                        isCircuit = true;
                        tv_next.setText("下一步");
                        if (!TextUtils.isEmpty(recordStoreId)) {
                            submitRecordStoreBean = DaoUtils.getInstance().getSubmitRecordStoreBeanDao().queryBuilder().where(SubmitRecordStoreBeanDao.Properties.Id.eq(recordStoreId)).where(SubmitRecordStoreBeanDao.Properties.RecordStoreId.eq(recordStoreId)).unique();
                            if (submitRecordStoreBean != null) {
                                // startCheckTime is written only while it is empty, so later
                                // choices keep the first stored value; in that case startTime is
                                // also replaced by the current time.
                                if (TextUtils.isEmpty(submitRecordStoreBean.getStartCheckTime())) {
                                    startTime = System.currentTimeMillis() + "";
                                    submitRecordStoreBean.setStartCheckTime(startTime);
                                }
                                // isTourToSotre is the value that initData reads to restore the
                                // mode when the screen opens again.
                                submitRecordStoreBean.setIsSignature(isStart);
                                submitRecordStoreBean.setIsFirstDo("1");
                                submitRecordStoreBean.setIsTourToSotre(isStart);
                                DaoUtils.getInstance().getSubmitRecordStoreBeanDao().update(submitRecordStoreBean);
                            }
                        }
                    } else {
                        llPrompt.setVisibility(View.VISIBLE);
                        inspectionAdapter.setCircuit(true);
                        inspectionAdapter.setWarning(true);
                        inspectionAdapter.notifyDataSetChanged();
                        // No tour: isCircuit false makes the bar submit directly through
                        // uplodsFile.
                        isCircuit = false;
                        tv_next.setText("提交");
                        if (!TextUtils.isEmpty(recordStoreId)) {
                            submitRecordStoreBean = DaoUtils.getInstance().getSubmitRecordStoreBeanDao().queryBuilder().where(SubmitRecordStoreBeanDao.Properties.Id.eq(recordStoreId)).where(SubmitRecordStoreBeanDao.Properties.RecordStoreId.eq(recordStoreId)).unique();
                            if (submitRecordStoreBean != null) {
                                if (TextUtils.isEmpty(submitRecordStoreBean.getStartCheckTime())) {
                                    startTime = System.currentTimeMillis() + "";
                                    submitRecordStoreBean.setStartCheckTime(startTime);
                                }
                                submitRecordStoreBean.setIsSignature(isStart);
                                submitRecordStoreBean.setIsFirstDo("1");
                                submitRecordStoreBean.setIsTourToSotre(isStart);
                                DaoUtils.getInstance().getSubmitRecordStoreBeanDao().update(submitRecordStoreBean);
                            }
                        }
                    }
                }

                @Override
                public void error(Call call, final JSONObject jsonObject) {
                    super.error(call, jsonObject);
                    ToastUitl.showShort(jsonObject.toString() + "");
                }

                @Override
                public void onFailure(Call call, final IOException e) {
                    super.onFailure(call, e);
                    ToastUitl.showShort(e.toString() + "");

                }

                @Override
                public void socketTimeOut() {
                    // A socket timeout shows no extra message here.
                    super.socketTimeOut();
                }
            });
        } else {
            // Offline, the choice is neither sent nor stored, although onClick has already changed
            // the highlight.
            ToastUitl.showShort("网络异常,请检查网络！");
        }
    }

    /**
     * Each time the activity pauses, the result is set to RESULT_OK with "data" true, so the
     * caller gets that result however this screen is left.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.d("======onPause====", "onPause");
        Intent intent = new Intent();
        intent.putExtra("data", true);
        setResult(RESULT_OK, intent);
    }

    /**
     * Unregisters from EventBus, matching the registration in getLayoutId.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("======onDestroy====", "onDestroy");
        EventBus.getDefault().unregister(this);
        if (recyclerView != null) {
            recyclerView = null;
        }
    }

    /**
     * Gathers file paths from this visit's answer rows with isChoose "true": for rows with pass
     * "1", the thumbnail and video path of each video whose videoType is not "2"; for every such
     * row, its improve and spot-check image paths. Duplicates and paths starting with "http" are
     * skipped and the rest are uploaded before saveFirstWorkTourRecordStoreCheck posts the data;
     * with nothing to upload, it posts straight away.
     */
    private void uplodsFile(final SubmitRecordStoreBean submitRecordStoreBean) {
        List<String> list = new ArrayList<>();
        List<String> mlist = new ArrayList<>();
        if (NetUtils.isNetworkConnected(getApplicationContext())) {
            showLoading();
            // Emptied here so that a retried submit does not send videos left over from an earlier
            // attempt.
            allVideoBeanList.clear();
            List<SubmitRecordStoreCheckBean> mListDrsOptionBean = DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().queryBuilder().where(SubmitRecordStoreCheckBeanDao.Properties.StoreId.eq(storeId)).where(SubmitRecordStoreCheckBeanDao.Properties.RecordId.eq(recordId)).where(SubmitRecordStoreCheckBeanDao.Properties.RecordStoreId.eq(recordStoreId)).where(SubmitRecordStoreCheckBeanDao.Properties.IsChoose.eq("true")).list();
            if (mListDrsOptionBean != null && mListDrsOptionBean.size() > 0) {
                SubmitRecordStoreCheckBean submitRecordStoreCheckBean;
                for (int i = 0; i < mListDrsOptionBean.size(); i++) {
                    submitRecordStoreCheckBean = mListDrsOptionBean.get(i);
                    if (submitRecordStoreCheckBean.getIsChoose().equals("true")) {
                        if ("1".equals(submitRecordStoreCheckBean.getPass())) {
                            // Only videos whose type is not "2" are uploaded and sent; both the
                            // thumbnail path and the video path go into the upload list.
                            List<VideoBean> videoBeanList = DaoUtils.getInstance().getVideoBeanDao().queryBuilder().where(VideoBeanDao.Properties.RecordStoreCheckId.eq(mListDrsOptionBean.get(i).getId())).where(VideoBeanDao.Properties.VideoType.notEq("2")).list();
                            if (videoBeanList != null && videoBeanList.size() > 0) {
                                // allVideoBeanList is a field and is cleared at the start of each
                                // submit, so pressing submit again collects the videos afresh.
                                // Every entry in it is sent with the submit and deleted on
                                // success.
                                allVideoBeanList.addAll(videoBeanList);
                                for (int j = 0; j < videoBeanList.size(); j++) {
                                    list.add(videoBeanList.get(j).getBitmapPath());
                                    list.add(videoBeanList.get(j).getVideoPath());
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(submitRecordStoreCheckBean.getImproveImg())) {
                            // Several images are stored as one string joined by "|". For example,
                            // "a.jpg|b.jpg" adds two paths, while a value without "|" is added
                            // whole.
                            if (submitRecordStoreCheckBean.getImproveImg().contains("|")) {
                                String[] str = submitRecordStoreCheckBean.getImproveImg().split("\\|");
                                if (str != null && str.length > 0) {
                                    for (int j = 0; j < str.length; j++) {
                                        list.add(str[j]);
                                    }
                                }
                            } else {
                                list.add(submitRecordStoreCheckBean.getImproveImg());
                            }

                        }
                        if (!TextUtils.isEmpty(submitRecordStoreCheckBean.getSpotCheckImg())) {
                            if (submitRecordStoreCheckBean.getSpotCheckImg().contains("|")) {
                                String[] str = submitRecordStoreCheckBean.getSpotCheckImg().split("\\|");
                                if (str != null && str.length > 0) {
                                    for (int j = 0; j < str.length; j++) {
                                        list.add(str[j]);
                                    }
                                }
                            } else {
                                list.add(submitRecordStoreCheckBean.getSpotCheckImg());
                            }
                        }
                    }
                }
                //遍历集合，合并相同元素
                for (int i = 0; i < list.size(); i++) {
                    // A path listed twice is kept once, and a path beginning with "http" is
                    // treated as already remote and never added. For example, two copies of
                    // "a.jpg" plus one http path leave only "a.jpg".
                    if (!mlist.contains(list.get(i))) {
                        if (!list.get(i).startsWith("http")) {
                            mlist.add(list.get(i));
                        }
                    }
                }
                if (mlist.size() > 0) {
                    // Uploading to mNewUploadUrl routes the progress to getUploadListener. On
                    // success, the loading dialog is left open because the next request shows
                    // loading again.
                    HttpClient.upLoadFiles(mNewUploadUrl, mlist, new JSONCallback(this, 1) {
                        @Override
                        public void success(Call call, JSONObject jsonObject) {
                            saveFirstWorkTourRecordStoreCheck(allVideoBeanList, submitRecordStoreBean);
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            super.onFailure(call, e);
                            cancelLoading();
                            // A timeout is detected from the exception text and gets a retry
                            // message; any other failure shows its text.
                            if (e.toString().contains("java.net.SocketTimeoutException")) {
                                ToastUitl.showShort("请求超时，请重试！");
                            } else {
                                ToastUitl.showShort(e.toString());
                            }
                        }

                        @Override
                        public void socketTimeOut() {
                            super.socketTimeOut();
                            cancelLoading();
                        }
                    });
                } else {
                    // No local files remain, for example when every path already starts with
                    // "http", so the data is posted without an upload.
                    saveFirstWorkTourRecordStoreCheck(allVideoBeanList, submitRecordStoreBean);
                }
            } else {
                saveFirstWorkTourRecordStoreCheck(allVideoBeanList, submitRecordStoreBean);
            }
        } else {
            // Offline, nothing is uploaded or posted, and the loading dialog, which was never
            // shown, is closed.
            cancelLoading();
            ToastUitl.showShort("网络异常,请检查网络！");
        }

    }

    /**
     * Sends the whole visit in one post: the store record, with endCheckTime set to now, as
     * recordStoreStr; every answer row of the visit as recordStoreCheckStr, or "[]" if there are
     * none; and the collected videos as recordStoreCheckVideoStr when there are any. On success,
     * it deletes the visit's local store record, answer rows, trouble spots and sent videos, then
     * finishes all activities after one second.
     */
    private void saveFirstWorkTourRecordStoreCheck(final List<VideoBean> videoBeanList, final SubmitRecordStoreBean submitRecordStoreBean) {
        if (NetUtils.isNetworkConnected(getApplicationContext())) {
            showLoading();
            Map<String, Object> params = new HashMap<>();
            // endCheckTime is set only on the object being serialized; it is not written back to
            // the store table here.
            submitRecordStoreBean.setEndCheckTime("" + System.currentTimeMillis());
            params.put("recordStoreStr", new Gson().toJson(submitRecordStoreBean));
            final List<SubmitRecordStoreCheckBean> listSubmitQuestionOptionBean = DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().queryBuilder().where(SubmitRecordStoreCheckBeanDao.Properties.StoreId.eq(submitRecordStoreBean.getStoreId())).where(SubmitRecordStoreCheckBeanDao.Properties.RecordId.eq(submitRecordStoreBean.getRecordId())).where(SubmitRecordStoreCheckBeanDao.Properties.RecordStoreId.eq(submitRecordStoreBean.getRecordStoreId())).list();
            if (listSubmitQuestionOptionBean != null && listSubmitQuestionOptionBean.size() > 0) {
                SubmitRecordStoreCheckBean submitRecordStoreCheckBean = null;
                List<SubmitRecordStoreCheckBean> listSubmit = new ArrayList<>();
                for (int i = 0; i < listSubmitQuestionOptionBean.size(); i++) {
                    submitRecordStoreCheckBean = listSubmitQuestionOptionBean.get(i);
                    // A row without pass gets "0" when both answers are empty and "1" otherwise. A
                    // row with pass "0" has its keys and answers cleared before sending, so it
                    // goes out with its id, pass and the fields left in it.
                    if (TextUtils.isEmpty(submitRecordStoreCheckBean.getPass())) {
                        if (TextUtils.isEmpty(submitRecordStoreCheckBean.getImprove()) && TextUtils.isEmpty(submitRecordStoreCheckBean.getSpotCheck())) {
                            submitRecordStoreCheckBean.setPass("0");
                        } else {
                            submitRecordStoreCheckBean.setPass("1");
                        }
                    } else if ("0".equals(submitRecordStoreCheckBean.getPass())) {
                        submitRecordStoreCheckBean.setItemId(null);
                        submitRecordStoreCheckBean.setRecordId(null);
                        submitRecordStoreCheckBean.setRecordStoreId(null);
                        submitRecordStoreCheckBean.setStoreId(null);
                        submitRecordStoreCheckBean.setImproveStoreIdStr(null);
                        submitRecordStoreCheckBean.setSpotCheckStoreIdStr(null);
                        submitRecordStoreCheckBean.setSpotCheck(null);
                        submitRecordStoreCheckBean.setSpotCheckImg(null);
                        submitRecordStoreCheckBean.setImprove(null);
                        submitRecordStoreCheckBean.setImproveImg(null);
                        submitRecordStoreCheckBean.setFeedbackTime(null);
                        submitRecordStoreCheckBean.setTarget(null);
                    }
                    // Every row is added to the payload whatever its isChoose value, unlike the
                    // file collection in uplodsFile.
                    if (submitRecordStoreCheckBean.getIsChoose().equals("true")) {
                        listSubmit.add(submitRecordStoreCheckBean);
                    } else {
                        listSubmit.add(submitRecordStoreCheckBean);
                    }
                }
                params.put("recordStoreCheckStr", new Gson().toJson(listSubmit));
            } else {
                params.put("recordStoreCheckStr", "[]");
            }
            // The video field is left out of the request when no videos were collected.
            if (videoBeanList != null && videoBeanList.size() > 0) {
                params.put("recordStoreCheckVideoStr", new Gson().toJson(videoBeanList));
            }
            HttpClient.doPost(HttpConfig.saveFirstWorkTourRecordStoreCheck, params, new JSONCallback(this, 1) {
                @Override
                public void success(Call call, JSONObject jsonObject) {
                    // 异步处理请求成功
                    cancelLoading();
                    // Local data for the visit is deleted only after the server has accepted the
                    // submission; on error or failure everything stays stored, so the visitor can
                    // submit again.
                    if (listSubmitQuestionOptionBean != null && listSubmitQuestionOptionBean.size() > 0) {
                        DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().deleteInTx(listSubmitQuestionOptionBean);
                    }
                    if (submitRecordStoreBean != null) {
                        DaoUtils.getInstance().getSubmitRecordStoreBeanDao().deleteInTx(submitRecordStoreBean);
                    }
                    // Trouble spot rows for the same store, record and visit are also removed.
                    List<TroubleSpotsStoreBean> troubleSpotsStoreBeans = DaoUtils.getInstance().getTroubleSpotsStoreBeanDao().queryBuilder().where(TroubleSpotsStoreBeanDao.Properties.StoreId.eq(submitRecordStoreBean.getStoreId())).where(TroubleSpotsStoreBeanDao.Properties.RecordId.eq(submitRecordStoreBean.getRecordId())).where(TroubleSpotsStoreBeanDao.Properties.RecordStoreId.eq(submitRecordStoreBean.getRecordStoreId())).list();
                    if (troubleSpotsStoreBeans.size() > 0) {
                        DaoUtils.getInstance().getTroubleSpotsStoreBeanDao().deleteInTx(troubleSpotsStoreBeans);
                    }
                    // Deletes the videos that were sent, which is the list passed in from
                    // uplodsFile.
                    DaoUtils.getInstance().getVideoBeanDao().deleteInTx(videoBeanList);
                    // The success toast, the "completeCallback" post and
                    // AppManager.finishAllActivity wait one second after the deletes.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            cancelLoadingUplods();
                            ToastUitl.showShort("巡回记录发送成功");
                            mRxManager.post("completeCallback", "");
                            AppManager.finishAllActivity();
                        }
                    }, 1000);

                }

                @Override
                public void error(Call call, JSONObject jsonObject) {
                    super.error(call, jsonObject);
                    // The server's error text is shown, and nothing local is deleted.
                    cancelLoading();
                    ToastUitl.showShort(jsonObject.toString());
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    super.onFailure(call, e);
                    cancelLoading();
                    ToastUitl.showShort(e.toString() + "");
                }

                @Override
                public void socketTimeOut() {
                    super.socketTimeOut();
                    cancelLoading();
                }
            });
        } else {
            cancelLoading();
            ToastUitl.showShort("网络异常,请检查网络！");
        }

    }

    /**
     * Keeps the newest request's progress: a report with a smaller id than the stored one is
     * dropped, and a larger id replaces it. At 100 % the dialog shows 99 and 0.99 of the length;
     * for example, 2,000,000 bytes is shown as 1,980,000. The dialog is closed by
     * cancelLoadingUplods after a successful submit or on error.
     */
    private ProgressListener getUploadListener() {
        return new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                // The first report becomes the reference, so the id comparisons below have a value
                // to compare against.
                if (mLastUploadingingInfo == null) {
                    mLastUploadingingInfo = progressInfo;
                }
                if (progressInfo.getId() < mLastUploadingingInfo.getId()) {//比较进度信息的 id 为最新的进度信息
                    return;
                }

                if (progressInfo.getId() > mLastUploadingingInfo.getId()) {//id 的值不同, 说明是新的请求的进度信息
                    mLastUploadingingInfo = progressInfo;
                }
                final int percent = mLastUploadingingInfo.getPercent();
                if (percent == 100) {
                    showLoadingUplods(99, (long) (0.99 * mLastUploadingingInfo.getContentLength()), mLastUploadingingInfo.getContentLength());
                } else {
                    showLoadingUplods(percent, mLastUploadingingInfo.getCurrentbytes(), mLastUploadingingInfo.getContentLength());
                }
                Log.d("===========", "--Upload-- " + percent + " %  " + mLastUploadingingInfo.getSpeed() + " byte/s  " + mLastUploadingingInfo.toString());
                if (mLastUploadingingInfo.isFinish()) {//判断当期上传的文件是否已经上传完毕
                    Log.d("===========", "--Upload-- finish");
                }
            }

            @Override
            public void onError(long id, Exception e) {
                // An upload error closes the progress dialog and shows the exception text.
                Log.d("=======onError====", e.toString());
                cancelLoadingUplods();
                ToastUitl.showShort(e.toString() + "");

            }
        };
    }

}
