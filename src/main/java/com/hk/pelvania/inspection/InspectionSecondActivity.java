/*
 * Shows the second-round checklist for one store visit and drives that visit through its start,
 * answer and submit steps. Questions come from the server and are merged with answers kept in the
 * local greenDAO tables. initView builds the list and buttons, then initData restores the visit
 * state from the stored SubmitRecordStoreBean and requests the questions. The reply is written
 * into the local tables, and the adapter gets either the stored rows or the fresh ones. The two
 * choice buttons report the tour choice to the server and store it locally, which decides whether
 * the bottom prompt opens SignatureActivity or submits directly. A successful submit deletes the
 * visit's rows and calls AppManager.finishAllActivity.
 */
package com.hk.pelvania.inspection;

import android.content.Intent;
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
import com.hk.pelvania.http.HttpClient;
import com.hk.pelvania.http.HttpConfig;
import com.hk.pelvania.http.JSONCallback;
import com.hk.pelvania.photopicker.PhotoPreview;
import com.hk.pelvania.sqLite.InspectionSecondBeanDao;
import com.hk.pelvania.sqLite.SubmitRecordStoreBeanDao;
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

import okhttp3.Call;
import org.greenrobot.greendao.DaoException;

/**
 * initData and every network callback use the views and adapter that initView creates, so initView
 * has to run before them.
 */
public class InspectionSecondActivity extends BaseActivity implements View.OnClickListener {

    RecyclerView recyclerView;
    private InspectionSecondAdapter inspectionAdapter;
    LinearLayout llPrompt;
    /**
     * Handed to the adapter in initView and only cleared and refilled in place by
     * getBearSecondRecordStoreCheck, so the field itself is never reassigned.
     */
    List<InspectionSecondBean> inspectionBeanList = new ArrayList<>();
    private TextView tv_next;
    LinearLayout ll_tour;
    private TextView tv_no;
    private TextView tv_sure;
    /**
     * Tour start stamp as millisecond text. saveRecordStoreTime fills it on its first call and
     * reuses it after that, so pressing the choice buttons again in the same activity sends the
     * same start time.
     */
    private String startTime;
    /**
     * True only in the toured state ("1"). A prompt click reads it to choose between opening
     * SignatureActivity (true) and submitting straight away (false). The adapter receives only its
     * initial false in initView, so later state changes set the adapter flag separately.
     */
    private boolean isCircuit = false;

    /**
     * These four keys are overwritten from the launching intent in initView. getStringExtra
     * returns null for a missing extra, which then replaces the empty defaults.
     */
    private String recordId = "";
    String recordStoreId = "";
    String storeId = "";
    String storeName = "";
    /**
     * Scratch list for the submit payload. It is cleared at the start of each submit, so a retried
     * submit does not send duplicate entries.
     */
    private List<SubmitSecondRecordStoreCheckBean> submitSecondRecordStoreCheckBeanList = new ArrayList<>();
    private LinearLayout ll_outshop;
    private TextView tx_outshop;
    private TextView tx_secondoutshop;
    /**
     * Image paths for the two out-shop previews. Each is taken from the first server row that
     * carries a non-null value and kept for the activity's lifetime.
     */
    private String outShop;
    private String secondOutShop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspection;
    }

    @Override
    protected void initView() {
        storeId = getIntent().getStringExtra("storeId");
        storeName = getIntent().getStringExtra("storeName");
        recordId = getIntent().getStringExtra("recordId");
        recordStoreId = getIntent().getStringExtra("recordStoreId");
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.titlebarview);
        llPrompt = (LinearLayout) findViewById(R.id.ll_prompt);
        ll_tour = (LinearLayout) findViewById(R.id.ll_tour);
        View statusbar = findViewById(R.id.view);
        ll_tour.setVisibility(View.VISIBLE);
        tv_next = (TextView) findViewById(R.id.tv_next);
        recyclerView = (RecyclerView) findViewById(R.id.rv_improve);
        tv_no = (TextView) findViewById(R.id.tv_no);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tx_outshop = (TextView) findViewById(R.id.tx_outshop);
        tx_secondoutshop = (TextView) findViewById(R.id.tx_secondoutshop);
        ll_outshop = (LinearLayout) findViewById(R.id.ll_outshop);
        tv_no.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        tx_outshop.setOnClickListener(this);
        tx_secondoutshop.setOnClickListener(this);
        TextView textView = (TextView) findViewById(R.id.tv_name);
        textView.setText(storeName);

        llPrompt.setOnClickListener(this);
        ImmersionBar.with(this)
                .statusBarView(statusbar)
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
        // The circuit flag passed here is always the initial false. initData and
        // saveRecordStoreTime push the real state once it is known.
        inspectionAdapter = new InspectionSecondAdapter(this, R.layout.item_inspection_questionnaire_second_layout, inspectionBeanList);
        inspectionAdapter.setManager(getSupportFragmentManager());
        inspectionAdapter.setCircuit(isCircuit);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpacesItemListDecoration(this, 0, 3, getResources().getColor(R.color.bg_gray)));

        recyclerView.setAdapter(inspectionAdapter);
        inspectionAdapter.setWarning(false);
    }

    @Override
    public void initData() {
        // With no visit id, no visit row is read or created and the buttons keep the look initView
        // gave them. The question request below still runs.
        if (!TextUtils.isEmpty(recordStoreId)) {
            // A visit row is matched with both Id and RecordStoreId equal to recordStoreId,
            // because the row created below stores the visit id in both columns. unique() expects
            // at most one match.
            SubmitRecordStoreBean recordStoreBean = DaoUtils.getInstance().getSubmitRecordStoreBeanDao().queryBuilder().where(SubmitRecordStoreBeanDao.Properties.Id.eq(recordStoreId)).where(SubmitRecordStoreBeanDao.Properties.RecordStoreId.eq(recordStoreId)).unique();
            if (recordStoreBean == null) {
                SubmitRecordStoreBean storeBean = new SubmitRecordStoreBean();
                storeBean.setId(recordStoreId);
                storeBean.setRecordId(recordId);
                storeBean.setRecordStoreId(recordStoreId);
                storeBean.setStoreId(storeId);
                storeBean.setStoreName(storeName);
                // IsFirstDo "0" marks a visit that has not been started. saveRecordStoreTime
                // changes it to "1" once a choice reaches the server.
                storeBean.setIsFirstDo("0");
                DaoUtils.getInstance().getSubmitRecordStoreBeanDao().save(storeBean);
                isCircuit = false;
                tv_next.setText("开始巡回");
                inspectionAdapter.setCircuit(isCircuit);
                inspectionAdapter.setWarning(false);
                llPrompt.setVisibility(View.GONE);
                tv_sure.setBackgroundResource(R.drawable.top_type_line_shpe);
                tv_sure.setTextColor(ContextCompat.getColor(this, R.color.title_blue));
                tv_no.setBackgroundResource(R.drawable.top_type_line_shpe);
                tv_no.setTextColor(ContextCompat.getColor(this, R.color.title_blue));
            } else {
                // isTourToSotre holds the goShopFlag saved by saveRecordStoreTime. "1" restores
                // the toured state with tv_sure highlighted, "0" restores the not-toured state
                // with tv_no highlighted, and a blank value gets the same not-started look as a
                // new visit. Any other non-blank value only shows the prompt and changes nothing
                // else.
                String isTourToSotre = recordStoreBean.getIsTourToSotre();
                if (StringUtil.isNotBlank(isTourToSotre)) {
                    llPrompt.setVisibility(View.VISIBLE);
                    if ("0".equals(isTourToSotre)) {
                        isCircuit = false;
                        tv_next.setText("确定");
                        // The adapter gets circuit and warning on in both stored states. Only
                        // isCircuit, the label and the highlighted button differ between them.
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
                    llPrompt.setVisibility(View.GONE);
                    isCircuit = false;
                    tv_next.setText("开始巡回");
                    inspectionAdapter.setCircuit(isCircuit);
                    inspectionAdapter.setWarning(false);
                    llPrompt.setVisibility(View.GONE);
                    tv_sure.setBackgroundResource(R.drawable.top_type_line_shpe);
                    tv_sure.setTextColor(ContextCompat.getColor(this, R.color.title_blue));
                    tv_no.setBackgroundResource(R.drawable.top_type_line_shpe);
                    tv_no.setTextColor(ContextCompat.getColor(this, R.color.title_blue));
                }
            }
        }
        // Runs on every open, even when recordStoreId is empty and no visit row was touched.
        getBearSecondRecordStoreCheck();

    }

    private void getBearSecondRecordStoreCheck() {
        if (NetUtils.isNetworkConnected(getApplicationContext())) {
            // The shared list is emptied before the request, so it stays empty until a reply
            // arrives. Without a network connection nothing is cleared and only the toast below is
            // shown.
            inspectionBeanList.clear();
            showLoading();
            Map<String, Object> params = new HashMap<>();
            params.put("recordStoreId", recordStoreId);
            params.put("recordId", recordId);
            HttpClient.doPost(HttpConfig.getBearSecondRecordStoreCheck, params, new JSONCallback(this, 1) {
                @Override
                public void success(Call call, JSONObject response) {
                    cancelLoading();
                    LogUtils.d("------------", response.toString());
                    // An empty result returns here after the loading indicator has closed. The
                    // shared list stays cleared and the adapter is not given new data.
                    if (TextUtils.isEmpty(response.getString("result"))) {
                        return;
                    }
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.disableHtmlEscaping();
                    gsonBuilder.setPrettyPrinting();
                    Gson gson = gsonBuilder.create();
                    List<InspectionSecondBean> inspectionBeanListTemp = new ArrayList<>();
                    // If parsing fails partway through the array, the beans already read are kept.
                    // Processing continues with them after the toast, so a partial list can reach
                    // the tables below.
                    try {
                        JsonArray jsonArr = new JsonParser().parse(response.getString("result")).getAsJsonArray();
                        for (JsonElement obj : jsonArr) {
                            InspectionSecondBean employee = gson.fromJson(obj, InspectionSecondBean.class);
                            inspectionBeanListTemp.add(employee);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUitl.showShort("解析失败" + e.toString());
                    }
                    if (inspectionBeanListTemp.size() > 0) {
                        for (int i = 0; i < inspectionBeanListTemp.size(); i++) {
                            InspectionSecondBean inspectionSecondBean = inspectionBeanListTemp.get(i);
                            inspectionSecondBean.setRecordId(recordId);
                            inspectionSecondBean.setStoreId(storeId);
                            inspectionSecondBean.setRecordStoreId(recordStoreId);
                            // Rows with both improve and spotCheck empty are preset to isQualified
                            // "2", and all other rows start as null, which a prompt click counts
                            // as unanswered. For example, improve "" with spotCheck "" gives "2",
                            // while improve "a" gives null. These presets reach the table only on
                            // the first-load path, because stored rows keep their own isQualified.
                            if (TextUtils.isEmpty(inspectionSecondBean.getImprove()) && TextUtils.isEmpty(inspectionSecondBean.getSpotCheck())) {
                                inspectionSecondBean.setIsQualified("2");
                            } else {
                                inspectionSecondBean.setIsQualified(null);
                            }

                            // outShop and secondOutShop take their value from the first row that
                            // has a non-null one, and string concatenation turns that value into
                            // text. The container's visibility is recomputed for every row, but
                            // each text view is only ever switched to visible here.
                            if (TextUtils.isEmpty(outShop) && inspectionSecondBean.getOutShop() != null) {
                                outShop = inspectionSecondBean.getOutShop() + "";
                            }
                            if (TextUtils.isEmpty(secondOutShop) && inspectionSecondBean.getSecondOutShop() != null) {
                                secondOutShop = inspectionSecondBean.getSecondOutShop() + "";
                            }
                            if (TextUtils.isEmpty(outShop) && TextUtils.isEmpty(secondOutShop)) {
                                ll_outshop.setVisibility(View.GONE);
                            } else {
                                ll_outshop.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(outShop)) tx_outshop.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(secondOutShop))
                                    tx_secondoutshop.setVisibility(View.VISIBLE);
                            }
                            inspectionBeanList.add(inspectionSecondBean);
                            List<VideoBean> videoList = null;
                            try {
                                videoList = inspectionSecondBean.getVideoList();
                            } catch (DaoException noVideoList) {
                                // A row sent without a videoList has no session to load one from.
                            }
                            // Logs the video count for this row, counting a missing list as 0.
                            Log.d("=============", (videoList == null ? 0 : videoList.size()) + "");
                            if (videoList != null && videoList.size() > 0) {
                                for (int k = 0; k < videoList.size(); k++) {
                                    VideoBean videoBean = videoList.get(k);
                                    videoBean.setStoreId(storeId);
                                    videoBean.setRecordId(recordId);
                                    videoBean.setRecordStoreId(recordStoreId);
                                    // Each video is upserted on the triple RecordStoreCheckId,
                                    // VideoPath and VideoType. A match receives the server's
                                    // bitmap path, and its video path already equals the key. With
                                    // no match the video is inserted. unique() expects the triple
                                    // to match at most one row.
                                    VideoBean recordStoreBean = DaoUtils.getInstance().getVideoBeanDao().queryBuilder().where(VideoBeanDao.Properties.RecordStoreCheckId.eq(videoBean.getRecordStoreCheckId())).where(VideoBeanDao.Properties.VideoPath.eq(videoBean.getVideoPath())).where(VideoBeanDao.Properties.VideoType.eq(videoBean.getVideoType())).unique();
                                    if (recordStoreBean == null) {
                                        DaoUtils.getInstance().getVideoBeanDao().insertInTx(videoBean);
                                    } else {
                                        recordStoreBean.setBitmapPath(videoBean.getBitmapPath());
                                        recordStoreBean.setVideoPath(videoBean.getVideoPath());
                                        DaoUtils.getInstance().getVideoBeanDao().updateInTx(recordStoreBean);
                                    }
                                }
                            }
                        }
                        // Stored rows for this store, record and visit decide which path runs. If
                        // any exist, the local answers are kept and only server-side fields are
                        // copied onto them. Otherwise the fresh rows are shown and inserted as the
                        // starting local copy.
                        List<InspectionSecondBean> list = DaoUtils.getInstance().getInspectionSecondBeanDao().queryBuilder().where(InspectionSecondBeanDao.Properties.StoreId.eq(storeId)).where(InspectionSecondBeanDao.Properties.RecordId.eq(recordId)).where(InspectionSecondBeanDao.Properties.RecordStoreId.eq(recordStoreId)).list();
                        if (list != null && list.size() > 0 && inspectionAdapter != null) {
                            for (int j = 0; j < inspectionBeanList.size(); j++) {
                                // Matching is by ItemId within the three keys. Every stored row
                                // with that ItemId receives the server's audit, title, reply
                                // content and image, feedback time, target and reply flag, while
                                // isQualified and other local fields stay as stored. A server row
                                // with no stored match is not inserted on this path.
                                List<InspectionSecondBean> listTemp = DaoUtils.getInstance().getInspectionSecondBeanDao().queryBuilder().where(InspectionSecondBeanDao.Properties.StoreId.eq(storeId)).where(InspectionSecondBeanDao.Properties.RecordId.eq(recordId)).where(InspectionSecondBeanDao.Properties.RecordStoreId.eq(recordStoreId)).where(InspectionSecondBeanDao.Properties.ItemId.eq(inspectionBeanList.get(j).getItemId())).list();
                                if (listTemp != null) {
                                    for (int k = 0; k < listTemp.size(); k++) {
                                        InspectionSecondBean inspectionBean = listTemp.get(k);
                                        if (inspectionBean != null) {
                                            inspectionBean.setItemAudit(inspectionBeanList.get(j).getItemAudit());
                                            inspectionBean.setItemTitle(inspectionBeanList.get(j).getItemTitle());
                                            inspectionBean.setReplyContent(inspectionBeanList.get(j).getReplyContent());
                                            inspectionBean.setReplyImg(inspectionBeanList.get(j).getReplyImg());
                                            inspectionBean.setFeedbackTime(inspectionBeanList.get(j).getFeedbackTime());
                                            inspectionBean.setTarget(inspectionBeanList.get(j).getTarget());
                                            inspectionBean.setReplyFlag(inspectionBeanList.get(j).getReplyFlag());
                                            DaoUtils.getInstance().getInspectionSecondBeanDao().updateInTx(inspectionBean);
                                        }
                                    }
                                }
                            }
                            // The rows are re-read after the updates so the adapter shows the
                            // stored rows with their answers, not the server copies.
                            List<InspectionSecondBean> listTemp = DaoUtils.getInstance().getInspectionSecondBeanDao().queryBuilder().where(InspectionSecondBeanDao.Properties.StoreId.eq(storeId)).where(InspectionSecondBeanDao.Properties.RecordId.eq(recordId)).where(InspectionSecondBeanDao.Properties.RecordStoreId.eq(recordStoreId)).list();
                            inspectionAdapter.setNewData(listTemp);
                        } else {
                            // On the first load for this visit, the adapter shows the shared list
                            // and the same beans are inserted. Later loads of the same visit then
                            // take the merge path above.
                            inspectionAdapter.setNewData(inspectionBeanList);
                            DaoUtils.getInstance().getInspectionSecondBeanDao().insertInTx(inspectionBeanList);
                        }
                    } else {
                        // An empty or unparsed array only shows a toast. The tables are not
                        // changed and the adapter is not given new data.
                        ToastUitl.showShort("暂无数据");
                    }
                }

                @Override
                public void error(Call call, JSONObject response) {
                    // The loading indicator opened before the request is closed on every failure
                    // callback.
                    super.error(call, response);
                    cancelLoading();
                    ToastUitl.showShort(response.toString());
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    super.onFailure(call, e);
                    ToastUitl.showShort(e.toString());
                    cancelLoading();
                }

                @Override
                public void socketTimeOut() {
                    super.socketTimeOut();
                    cancelLoading();
                }
            });
        } else {
            ToastUitl.showShort("网络异常,请检查网络！");
        }
    }

    @Override
    public void onClick(View view) {
        // The prompt acts as the finish button. Both branches first require that no stored row for
        // the three keys has a null isQualified. With five rows of which one is still null, for
        // example, only the toast is shown.
        if (view.getId() == R.id.ll_prompt) {
            if (isCircuit) {

                // The query reads the table, not the adapter, so only answers already written to
                // the table count.
                List<InspectionSecondBean> list = DaoUtils.getInstance().getInspectionSecondBeanDao().queryBuilder().where(InspectionSecondBeanDao.Properties.StoreId.eq(storeId)).where(InspectionSecondBeanDao.Properties.RecordId.eq(recordId)).where(InspectionSecondBeanDao.Properties.RecordStoreId.eq(recordStoreId)).where(InspectionSecondBeanDao.Properties.IsQualified.isNull()).list();
                if (list != null) {
                    if (list.size() == 0) {
                        SubmitRecordStoreBean recordStoreBean = DaoUtils.getInstance().getSubmitRecordStoreBeanDao().queryBuilder().where(SubmitRecordStoreBeanDao.Properties.Id.eq(recordStoreId)).where(SubmitRecordStoreBeanDao.Properties.RecordStoreId.eq(recordStoreId)).unique();
                        if (recordStoreBean != null) {
                            // Toured visits go to SignatureActivity with the stored visit row and
                            // the "Second" marker. This branch does not submit anything itself.
                            Intent intent = new Intent(this, SignatureActivity.class);
                            intent.putExtra("submitRecordStoreBean", recordStoreBean);
                            intent.putExtra("Second", "Second");
                            startActivity(intent);
                        } else {
                            ToastUitl.showShort("参数不能为空！");
                        }

                    } else {
                        ToastUitl.showShort("题目未完成");
                    }
                }


            } else {
                //完成巡回
                List<InspectionSecondBean> list = DaoUtils.getInstance().getInspectionSecondBeanDao().queryBuilder().where(InspectionSecondBeanDao.Properties.StoreId.eq(storeId)).where(InspectionSecondBeanDao.Properties.RecordId.eq(recordId)).where(InspectionSecondBeanDao.Properties.RecordStoreId.eq(recordStoreId)).where(InspectionSecondBeanDao.Properties.IsQualified.isNull()).list();
                if (list != null) {
                    if (list.size() == 0) {
                        SubmitRecordStoreBean recordStoreBean = DaoUtils.getInstance().getSubmitRecordStoreBeanDao().queryBuilder().where(SubmitRecordStoreBeanDao.Properties.Id.eq(recordStoreId)).where(SubmitRecordStoreBeanDao.Properties.RecordStoreId.eq(recordStoreId)).unique();
                        if (recordStoreBean != null) {

                            // Not-toured visits skip the signature screen and submit at once.
                            saveSecondWorkTourRecordStoreCheck(recordStoreBean);
                        } else {
                            ToastUitl.showShort("参数不能为空！");
                        }

                    } else {
                        ToastUitl.showShort("题目未完成");

                    }
                }

            }

        } else if (view.getId() == R.id.tv_sure) {
            // tv_sure and tv_no work as a two-way toggle. The pressed button takes the filled
            // style and the other takes the outline style before the choice is sent, so the
            // highlight changes even if the request then fails.
            tv_sure.setBackgroundResource(R.drawable.bg_blue_ten);
            tv_sure.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv_no.setBackgroundResource(R.drawable.top_type_line_shpe);
            tv_no.setTextColor(ContextCompat.getColor(this, R.color.title_blue));
            // Sends goShopFlag "1". On success the screen moves to the toured state.
            saveRecordStoreTime("1", true);

        } else if (view.getId() == R.id.tv_no) {
            tv_no.setBackgroundResource(R.drawable.bg_blue_ten);
            tv_no.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv_sure.setBackgroundResource(R.drawable.top_type_line_shpe);
            tv_sure.setTextColor(ContextCompat.getColor(this, R.color.title_blue));
            // Sends goShopFlag "0". On success the screen moves to the not-toured state, with
            // submission straight from the prompt.
            saveRecordStoreTime("0", false);

        } else if (view.getId() == R.id.tx_outshop) {
            // The preview gets a list of one path. The cast holds because an ArrayList was created
            // just above.
            List<String> mPaths = new ArrayList<>();
            mPaths.add(outShop);
            PhotoPreview.builder()
                    .setPhotos((ArrayList<String>) mPaths)
                    .setCurrentItem(0)
                    .setShowDeleteButton(false)
                    .start(this);
        } else if (view.getId() == R.id.tx_secondoutshop) {
            List<String> mPaths = new ArrayList<>();
            mPaths.add(secondOutShop);
            PhotoPreview.builder()
                    .setPhotos((ArrayList<String>) mPaths)
                    .setCurrentItem(0)
                    .setShowDeleteButton(false)
                    .start(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause sets RESULT_OK with a data flag of true, replacing any result set before.
        Intent intent = new Intent();
        intent.putExtra("data", true);
        setResult(RESULT_OK, intent);
    }

    //提交巡回记录
    private void saveSecondWorkTourRecordStoreCheck(SubmitRecordStoreBean submitRecordStoreBean) {
        // Without a network connection nothing is sent and the local rows stay as they are.
        if (NetUtils.isNetworkConnected(getApplicationContext())) {
            showLoading();
            submitSecondRecordStoreCheckBeanList.clear();
            Map<String, Object> params = new HashMap<>();
            // The end time is set to now, as millisecond text, on the in-memory bean before it is
            // serialised into recordStoreStr. It is not written back to the table.
            submitRecordStoreBean.setEndCheckTime(System.currentTimeMillis() + "");
            params.put("recordStoreStr", new Gson().toJson(submitRecordStoreBean));
            // Every stored row for the bean's keys becomes one entry carrying its
            // recordStoreCheckId and isQualified, so rows preset to "2" are sent as "2". An empty
            // table still posts an empty array.
            List<InspectionSecondBean> list = DaoUtils.getInstance().getInspectionSecondBeanDao().queryBuilder().where(InspectionSecondBeanDao.Properties.StoreId.eq(submitRecordStoreBean.getStoreId())).where(InspectionSecondBeanDao.Properties.RecordId.eq(submitRecordStoreBean.getRecordId())).where(InspectionSecondBeanDao.Properties.RecordStoreId.eq(submitRecordStoreBean.getRecordStoreId())).list();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    SubmitSecondRecordStoreCheckBean submitSecondRecordStoreCheckBean = new SubmitSecondRecordStoreCheckBean();
                    submitSecondRecordStoreCheckBean.setId(list.get(i).getRecordStoreCheckId());
                    submitSecondRecordStoreCheckBean.setPass(list.get(i).getIsQualified());
                    submitSecondRecordStoreCheckBeanList.add(submitSecondRecordStoreCheckBean);
                }
            }
            params.put("recordStoreCheckStr", new Gson().toJson(submitSecondRecordStoreCheckBeanList));
            HttpClient.doPost(HttpConfig.saveSecondWorkTourRecordStoreCheck, params, new JSONCallback(this, 1) {
                @Override
                public void success(Call call, JSONObject response) {
                    cancelLoading();
                    ToastUitl.showShort("巡回记录发送成功");
                    //提交成功后，将两个表的数据全部清空
                    if (list != null && list.size() > 0) {
                        // Only the rows read before the request are removed, followed by the visit
                        // row. The next open of this visit therefore starts from the first-load
                        // path.
                        DaoUtils.getInstance().getInspectionSecondBeanDao().deleteInTx(list);
                    }
                    if (submitRecordStoreBean != null) {
                        DaoUtils.getInstance().getSubmitRecordStoreBeanDao().deleteInTx(submitRecordStoreBean);
                    }
                    // completeCallback is posted before finishAllActivity is called.
                    mRxManager.post("completeCallback", "");
                    AppManager.finishAllActivity();
                }

                @Override
                public void error(Call call, JSONObject response) {
                    super.error(call, response);
                    // On failure the local rows and the visit row are kept, so pressing the prompt
                    // again resends the same data.
                    cancelLoading();
                    ToastUitl.showShort(response.toString());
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
            ToastUitl.showShort("网络异常,请检查网络！");
        }
    }


    //巡回与否
    private void saveRecordStoreTime(String isStart, boolean isShow) {
        // This request shows no loading indicator. With no connection only the toast below
        // appears, and the highlight already set by onClick stays.
        if (NetUtils.isNetworkConnected(getApplicationContext())) {
            Map<String, Object> params = new HashMap<>();
            params.put("recordStoreId", recordStoreId);
            // startTime is filled with now only if it is still empty, so the first press fixes the
            // value sent by later presses.
            if (TextUtils.isEmpty(startTime)) startTime = System.currentTimeMillis() + "";
            params.put("startTime", startTime);
            params.put("goShopFlag", isStart);
            params.put("type", "2");
            HttpClient.doPost(HttpConfig.saveRecordStoreTime, params, new JSONCallback(this, 1) {
                @Override
                public void success(Call call, JSONObject response) {
                    // isShow is true for "1" and false for "0". Both outcomes show the prompt,
                    // enable the adapter's circuit and warning flags and refresh it. They differ
                    // only in isCircuit and the label.
                    if (isShow) {
                        llPrompt.setVisibility(View.VISIBLE);
                        inspectionAdapter.setCircuit(true);
                        inspectionAdapter.setWarning(true);
                        inspectionAdapter.notifyDataSetChanged();
                        isCircuit = true;
                        tv_next.setText("下一步");
                        if (!TextUtils.isEmpty(recordStoreId)) {
                            SubmitRecordStoreBean recordStoreBean = DaoUtils.getInstance().getSubmitRecordStoreBeanDao().queryBuilder().where(SubmitRecordStoreBeanDao.Properties.Id.eq(recordStoreId)).where(SubmitRecordStoreBeanDao.Properties.RecordStoreId.eq(recordStoreId)).unique();
                            if (recordStoreBean != null) {
                                // The stored start check time is set only once. When it is set
                                // here, startTime is replaced with a fresh now, so later calls in
                                // this activity send that new value.
                                if (TextUtils.isEmpty(recordStoreBean.getStartCheckTime())) {
                                    startTime = System.currentTimeMillis() + "";
                                    recordStoreBean.setStartCheckTime(startTime);
                                }
                                // isSignature and isTourToSotre take the flag just sent, and
                                // IsFirstDo "1" marks the visit as started. initData reads
                                // isTourToSotre back to restore this state on the next open.
                                recordStoreBean.setIsSignature(isStart);
                                recordStoreBean.setIsFirstDo("1");
                                recordStoreBean.setIsTourToSotre(isStart);
                                // update() writes the row found above. If no visit row exists,
                                // none is created here.
                                DaoUtils.getInstance().getSubmitRecordStoreBeanDao().update(recordStoreBean);
                            }
                        }

                    } else {
                        llPrompt.setVisibility(View.VISIBLE);
                        inspectionAdapter.setCircuit(true);
                        inspectionAdapter.setWarning(true);
                        inspectionAdapter.notifyDataSetChanged();
                        // Clearing isCircuit makes the next prompt click submit directly instead
                        // of opening SignatureActivity.
                        isCircuit = false;
                        tv_next.setText("提交");
                        if (!TextUtils.isEmpty(recordStoreId)) {
                            SubmitRecordStoreBean recordStoreBean = DaoUtils.getInstance().getSubmitRecordStoreBeanDao().queryBuilder().where(SubmitRecordStoreBeanDao.Properties.Id.eq(recordStoreId)).where(SubmitRecordStoreBeanDao.Properties.RecordStoreId.eq(recordStoreId)).unique();
                            if (recordStoreBean != null) {
                                if (TextUtils.isEmpty(recordStoreBean.getStartCheckTime())) {
                                    startTime = System.currentTimeMillis() + "";
                                    recordStoreBean.setStartCheckTime(startTime);
                                }
                                recordStoreBean.setIsSignature(isStart);
                                recordStoreBean.setIsFirstDo("1");
                                recordStoreBean.setIsTourToSotre(isStart);
                                DaoUtils.getInstance().getSubmitRecordStoreBeanDao().update(recordStoreBean);
                            }
                        }
                    }
                }

                @Override
                public void error(Call call, JSONObject response) {
                    super.error(call, response);
                    // Failures here only show a toast. Neither the stored visit row nor the screen
                    // state is changed.
                    ToastUitl.showShort(response.toString());
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    super.onFailure(call, e);
                    ToastUitl.showShort(e.toString() + "");
                }

                @Override
                public void socketTimeOut() {
                    super.socketTimeOut();
                }
            });
        } else {
            ToastUitl.showShort("网络异常,请检查网络！");
        }
    }
}
