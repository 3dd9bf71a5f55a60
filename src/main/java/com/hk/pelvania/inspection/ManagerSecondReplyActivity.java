/*
 * Shows the items of one store record in a list, taking store and record ids from the launching
 * Intent, and loads only when recordStoreId is non-empty. Online, it posts recordStoreId with type
 * 2 and parses the JSON array into ManagerReplySecondBean objects. It stamps each item with the
 * three ids and upserts its video rows. If items for these ids are already stored, it refreshes
 * title and audit on matching ManagerReplyBean rows; otherwise it inserts the items. The fetched
 * list is shown in both cases. Offline, it shows the stored items for the same ids. Two optional
 * image values from the response open in PhotoPreview, and each pause sets RESULT_OK with a data
 * flag.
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
import com.hk.pelvania.http.HttpClient;
import com.hk.pelvania.http.HttpConfig;
import com.hk.pelvania.http.JSONCallback;
import com.hk.pelvania.photopicker.PhotoPreview;
import com.hk.pelvania.sqLite.ManagerReplyBeanDao;
import com.hk.pelvania.sqLite.ManagerReplySecondBeanDao;
import com.hk.pelvania.sqLite.VideoBeanDao;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.LogUtils;
import com.hk.pelvania.utils.NetUtils;
import com.hk.pelvania.utils.SpacesItemListDecoration;
import com.hk.pelvania.utils.TitleBarView;
import com.hk.pelvania.utils.ToastUitl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import org.greenrobot.greendao.DaoException;

public class ManagerSecondReplyActivity extends BaseActivity implements View.OnClickListener {

    private ManagerSecondReplyAdapter managerSecondReplyAdapter;
    /**
     * Handed to the adapter at creation and never filled here; each load passes another list
     * through setNewData.
     */
    List<ManagerReplySecondBean> inspectionBeanList = new ArrayList<>();
    /**
     * Accumulates every parsed item; nothing in this class clears it.
     */
    List<ManagerReplySecondBean> inspectionListData = new ArrayList<>();
    private String recordId = "";
    RecyclerView recyclerView;
    /**
     * Only this id is checked before loading. storeId and recordId go into the queries and onto
     * each item exactly as received from the Intent.
     */
    String recordStoreId = "";
    String storeId = "";
    String storeName="";
    /**
     * First non-empty outShop value found in the response; once set it is not replaced.
     */
    private String outShop;
    private TextView tx_outshop;
    private TextView tx_secondoutshop;
    private String secondOutShop;
    private LinearLayout ll_outshop;
    private LinearLayout ll_tour;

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

        TitleBarView groupedButtons = (TitleBarView) findViewById(R.id.titlebarview);
        recyclerView = (RecyclerView) findViewById(R.id.rv_improve);
        ll_tour = (LinearLayout) findViewById(R.id.ll_tour);
        ((TextView) findViewById(R.id.tv_name)).setText(storeName);
        LinearLayout ll_prompt = (LinearLayout) findViewById(R.id.ll_prompt);
        tx_outshop = (TextView) findViewById(R.id.tx_outshop);
        tx_secondoutshop = (TextView) findViewById(R.id.tx_secondoutshop);
        View view = findViewById(R.id.view);
        ll_outshop = (LinearLayout) findViewById(R.id.ll_outshop);
        tx_outshop.setOnClickListener(this);
        tx_secondoutshop.setOnClickListener(this);
        ll_prompt.setVisibility(View.GONE);
        ImmersionBar.with(this).statusBarView(view).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        groupedButtons.setTitle("问卷题目列表");
        groupedButtons.setBackground(this, ContextCompat.getColor(this, R.color.title_blue));
        groupedButtons.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        managerSecondReplyAdapter = new ManagerSecondReplyAdapter(this, R.layout.item_manager_second_reply_layout, inspectionBeanList);
        managerSecondReplyAdapter.setManager(getSupportFragmentManager());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacesItemListDecoration(this, 0, 3, getResources().getColor(R.color.bg_gray)));
        recyclerView.setAdapter(managerSecondReplyAdapter);
        managerSecondReplyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, which after a load is the list passed to
                // setNewData, so the toggle changes that bean in place. The change stays in
                // memory; nothing here writes it to the database.
                ManagerReplySecondBean bean = (ManagerReplySecondBean) adapter.getData().get(position);
                if (bean.getIsShow()) {
                    bean.setIsShow(false);
                } else {
                    bean.setIsShow(true);
                }
                // Rebinds only this row so it can be redrawn with the new isShow value.
                managerSecondReplyAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void initData() {
        // Without a recordStoreId nothing is requested or read, so the list stays empty.
        if (!TextUtils.isEmpty(recordStoreId)) {
            getRecordStoreCheckShop();
        }
    }

    private void getRecordStoreCheckShop() {
        // Picks server or local data once per call; the local branch can show only what an earlier
        // online load stored.
        if (NetUtils.isNetworkConnected(getApplicationContext())) {
            showLoading();
            Map<String, Object> params = new HashMap<>();
            params.put("recordStoreId", recordStoreId);
            params.put("type", "2");
            HttpClient.doPost(HttpConfig.getRecordStoreCheckShop, params, new JSONCallback(this, 1) {
                @Override
                public void success(Call call, JSONObject result) {
                    // Cancelled before the parse and database work, so the indicator is gone even
                    // if that work throws.
                    cancelLoading();
                    LogUtils.d("------------", result.toString());
                    // fastjson getString returns null for a missing key, which isEmpty treats like
                    // an empty string, so a reply without result shows nothing and no toast.
                    if (!TextUtils.isEmpty(result.getString("result"))) {
                        Gson gson = new GsonBuilder()
                                //不对dom字符进行html转义
                                .disableHtmlEscaping()
                                .setPrettyPrinting()
                                .create();
                        JsonParser parser = new JsonParser();
                        List<ManagerReplySecondBean> inspectionBeans = new ArrayList<>();
                        // A failure stops parsing at the bad element but keeps the items already
                        // added. For example, if the third element fails, the first two are still
                        // stamped, stored and shown.
                        try {
                            JsonArray Jarray = parser.parse(result.getString("result")).getAsJsonArray();
                            for (JsonElement obj : Jarray) {
                                ManagerReplySecondBean item = gson.fromJson(obj, ManagerReplySecondBean.class);
                                inspectionBeans.add(item);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUitl.showShort("解析失败" + e.toString());
                        }
                        // An empty array, or one that fails at its first element, ends at the
                        // no-data toast.
                        if (inspectionBeans.size() > 0) {
                            for (int i = 0; i < inspectionBeans.size(); i++) {
                                ManagerReplySecondBean inspectionBean = inspectionBeans.get(i);
                                // These are the same three fields the local queries below and the
                                // offline branch filter on, so the stamping ties server rows to
                                // this screen's ids.
                                inspectionBean.setStoreId(storeId);
                                inspectionBean.setRecordId(recordId);
                                inspectionBean.setRecordStoreId(recordStoreId);
                                inspectionListData.add(inspectionBean);
                                // Keeps the first non-empty value seen; a null one is passed over.
                                if (TextUtils.isEmpty(outShop) && inspectionBean.getOutShop() != null) {
                                    outShop = inspectionBean.getOutShop() + "";
                                }
                                if (TextUtils.isEmpty(secondOutShop) && inspectionBean.getSecondOutShop() != null) {
                                    secondOutShop = inspectionBean.getSecondOutShop() + "";
                                }
                                // Runs for every item, so visibility ends up matching the values
                                // known after the last item. Each button shows only when its value
                                // is non-empty, and the whole row hides when both are empty.
                                if (!TextUtils.isEmpty(outShop) || !TextUtils.isEmpty(secondOutShop)) {
                                    ll_outshop.setVisibility(View.VISIBLE);
                                    if (!TextUtils.isEmpty(outShop)) {
                                        tx_outshop.setVisibility(View.VISIBLE);
                                    } else {
                                        tx_outshop.setVisibility(View.GONE);
                                    }
                                    if (!TextUtils.isEmpty(secondOutShop)) {
                                        tx_secondoutshop.setVisibility(View.VISIBLE);
                                    } else {
                                        tx_secondoutshop.setVisibility(View.GONE);
                                    }
                                } else {
                                    ll_outshop.setVisibility(View.GONE);
                                }

                                List<VideoBean> videoList = null;
                                try {
                                    videoList = inspectionBean.getVideoList();
                                } catch (DaoException noVideoList) {
                                    // A row sent without a videoList has no session to load one from.
                                }
                                Log.d("=============", (videoList == null ? 0 : videoList.size()) + "");
                                if (videoList != null && videoList.size() > 0) {
                                    for (int j = 0; j < videoList.size(); j++) {
                                        VideoBean bean = videoList.get(j);
                                        bean.setStoreId(storeId);
                                        bean.setRecordId(recordId);
                                        bean.setRecordStoreId(recordStoreId);
                                        // Matches a stored video by record-store-check id, path
                                        // and type together. A match gets its bitmap path
                                        // overwritten; otherwise the server row is saved as new.
                                        // Path is a match field, so setting it again leaves it
                                        // unchanged.
                                        VideoBean videoBean = DaoUtils.getInstance().getVideoBeanDao()
                                                .queryBuilder()
                                                .where(VideoBeanDao.Properties.RecordStoreCheckId.eq(bean.getRecordStoreCheckId()))
                                                .where(VideoBeanDao.Properties.VideoPath.eq(bean.getVideoPath())).where(VideoBeanDao.Properties.VideoType.eq(bean.getVideoType())).unique();
                                        if (videoBean == null) {
                                            DaoUtils.getInstance().getVideoBeanDao().saveInTx(bean);
                                        } else {
                                            videoBean.setBitmapPath(bean.getBitmapPath());
                                            videoBean.setVideoPath(bean.getVideoPath());
                                            DaoUtils.getInstance().getVideoBeanDao().updateInTx(videoBean);
                                        }
                                    }
                                }

                            }
                            // Checked after the loop, so video rows are stored in either case;
                            // only the item rows depend on whether these ids were loaded before.
                            List<ManagerReplySecondBean> managerReplyBeans = DaoUtils.getInstance().getManagerReplySecondBeanDao().queryBuilder()
                                    .where(ManagerReplySecondBeanDao.Properties.StoreId.eq(storeId))
                                    .where(ManagerReplySecondBeanDao.Properties.RecordId.eq(recordId))
                                    .where(ManagerReplySecondBeanDao.Properties.RecordStoreId.eq(recordStoreId)).list();
                            // When items already exist locally, they are kept as stored and the
                            // fresh ones are not inserted. Instead, each fresh item's audit and
                            // title are copied onto the ManagerReplyBean row with the same item
                            // id, if there is one.
                            if (managerReplyBeans != null && managerReplyBeans.size() > 0 && managerSecondReplyAdapter != null) {
                                for (int i = 0; i < inspectionListData.size(); i++) {
                                    ManagerReplyBean managerReplyBean = DaoUtils.getInstance().getManagerReplyBeanDao().queryBuilder()
                                            .where(ManagerReplyBeanDao.Properties.StoreId.eq(storeId))
                                            .where(ManagerReplyBeanDao.Properties.RecordId.eq(recordId))
                                            .where(ManagerReplyBeanDao.Properties.RecordStoreId.eq(recordStoreId))
                                            .where(ManagerReplyBeanDao.Properties.ItemId.eq(inspectionListData.get(i).getItemId())).unique();
                                    if (managerReplyBean != null) {
                                        managerReplyBean.setItemAudit(inspectionListData.get(i).getItemAudit());
                                        managerReplyBean.setItemTitle(inspectionListData.get(i).getItemTitle());
                                        DaoUtils.getInstance().getManagerReplyBeanDao().updateInTx(managerReplyBean);
                                    }
                                }
                                // Shows the server's items here, not the stored rows.
                                managerSecondReplyAdapter.setNewData(inspectionListData);
                            } else {
                                managerSecondReplyAdapter.setNewData(inspectionListData);
                                // First load for these ids: the fetched items are inserted in one
                                // transaction.
                                DaoUtils.getInstance().getManagerReplySecondBeanDao().insertInTx(inspectionListData);
                            }
                        } else {
                            ToastUitl.showShort("暂无数据");
                        }

                    }
                }

                @Override
                public void error(Call call, JSONObject result) {
                    // Shows the raw JSON of the error reply as a toast.
                    super.error(call, result);
                    cancelLoading();
                    ToastUitl.showShort(result.toString());
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    super.onFailure(call, e);
                    ToastUitl.showShort(e.toString());
                    cancelLoading();
                }

                @Override
                public void socketTimeOut() {
                    // On timeout only the loading indicator is dismissed here, with no toast,
                    // besides whatever the base callback does.
                    super.socketTimeOut();
                    cancelLoading();
                }
            });
        } else {
            // Offline path: the same three-id query as the online branch, shown as stored. Nothing
            // appears if this record was never loaded online.
            List<ManagerReplySecondBean> managerReplyBeans = DaoUtils.getInstance().getManagerReplySecondBeanDao().queryBuilder()
                    .where(ManagerReplySecondBeanDao.Properties.StoreId.eq(storeId))
                    .where(ManagerReplySecondBeanDao.Properties.RecordId.eq(recordId))
                    .where(ManagerReplySecondBeanDao.Properties.RecordStoreId.eq(recordStoreId)).list();
            if (managerReplyBeans != null && managerReplyBeans.size() > 0 && managerSecondReplyAdapter != null) {
                managerSecondReplyAdapter.setNewData(managerReplyBeans);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, not only when finishing, so the caller gets RESULT_OK with
        // data=true whenever the screen is left, changed or not.
        Intent intent = new Intent();
        intent.putExtra("data", true);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tx_outshop) {
            List<String> photoList = new ArrayList<>();
            // The button is visible only when this value is non-empty, so the preview gets one
            // real path. The cast holds because photoList is created as an ArrayList.
            photoList.add(outShop);
            PhotoPreview.builder()
                    .setPhotos((ArrayList<String>) photoList)
                    .setCurrentItem(0)
                    .setShowDeleteButton(false)
                    .start(this);
        } else if (v.getId() == R.id.tx_secondoutshop) {
            List<String> photoList = new ArrayList<>();
            photoList.add(secondOutShop);
            PhotoPreview.builder()
                    .setPhotos((ArrayList<String>) photoList)
                    .setCurrentItem(0)
                    .setShowDeleteButton(false)
                    .start(this);
        }
    }
}
