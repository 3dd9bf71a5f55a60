/*
 * Lets the user record a problem point and an improvement method for one inspection check item,
 * each with text, photos, up to five transcoded videos and a set of chosen store groups, plus a
 * feedback date and a target. initView binds the views and the six adapters; initData then fills
 * them from the locally saved SubmitRecordStoreCheckBean row, from the InspectionBean extra, or,
 * when a ManagerReplyBean extra is present, as a read-only view. For an inspection, findStorePage
 * loads the store groups from the server or, offline, from the local database, restores which
 * groups were checked, and may start downloadManager and download to replace server file paths
 * containing "upload" with local copies. saveData writes the form back to the local row, updates
 * the InspectionBean's completion flags, posts an InspectionActivityEvent and closes the screen.
 * The photo lists, the store lists and the download counters are fields shared across these
 * methods and their callbacks.
 */
package com.hk.pelvania.inspection;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.hk.pelvania.R;
import com.hk.pelvania.adapter.PhotoAdapter;
import com.hk.pelvania.adapter.VideoAdapter;
import com.hk.pelvania.base.BaseActivity;
import com.hk.pelvania.bean.VideoBean;
import com.hk.pelvania.eventbus.InspectionActivityEvent;
import com.hk.pelvania.http.HttpClient;
import com.hk.pelvania.http.HttpConfig;
import com.hk.pelvania.http.JSONCallback;
import com.hk.pelvania.photopicker.PhotoPicker;
import com.hk.pelvania.photopicker.PhotoPreview;
import com.hk.pelvania.sqLite.SubmitRecordStoreCheckBeanDao;
import com.hk.pelvania.sqLite.TroubleSpotsStoreBeanDao;
import com.hk.pelvania.sqLite.VideoBeanDao;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.LogUtils;
import com.hk.pelvania.utils.NetUtils;
import com.hk.pelvania.utils.SpaceItemDecorationGrid;
import com.hk.pelvania.utils.TitleBarView;
import com.hk.pelvania.utils.ToastUitl;
import com.jaydenxiao.common.commonutils.StringUtil;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 问题点指导意见
 */

public class TroubleSpotsAcitity extends BaseActivity implements View.OnClickListener {

    /**
     * Supplies the layout resource for this screen; every view id looked up in initView must exist
     * in it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_trouble_spots;
    }

    /**
     * Created in initTimePicker, which initData calls first; the date row's click handler calls
     * show() on it, so it is null until initData has run.
     */
    private TimePickerView pvTime;
    private LinearLayout ll_installation_time, ll_tally, ll_video_method, ll_tally_method;
    private TextView tv_installation_time, tx_checkbox_method_all, tx_checkbox_all;
    private EditText et_instructions, et_target, et_instructions_method;
    /**
     * Request codes for the two video recordings; the photo pickers and previews use the literals
     * 666 and 667 instead, and onActivityResult treats any other successful request code as an
     * improvement-photo result.
     */
    private final int REQUEST_RECORDVIDEO = 102, REQUEST_RECORDVIDEO_METHOD = 103;
    private RecyclerView rv_improve, rv_video, rv_improve_method, rv_video_method;
    /**
     * Once initData or onActivityResult calls setNewData with it, this list is the problem-photo
     * adapter's own data, so picker results, adapter removals and saveData all see the same list.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private ArrayList<VideoBean> selectedVideos = new ArrayList<>(), selectedVideoMethod = new ArrayList<>();
    private ArrayList<String> selectedPhotoMethod = new ArrayList<>();
    private PhotoAdapter photoAdapter, photoAdapterMethod;
    private TroubleSpotsStoreAdapter troubleSpotsStoreAdapter;
    private TroubleSpotsStoreMethodAdapter troubleSpotsStoreMethodAdapter;
    /**
     * Backing lists for the two store adapters; findStorePage clears both before refilling them,
     * so repeated calls do not stack duplicate stores.
     */
    private List<TroubleSpotsStoreBean> troubleSpotsStoreBeanArrayList = new ArrayList<>(), troubleSpotsStoreBeanListMethod = new ArrayList<>();
    private CheckBox checkbox_all, checkbox_method_all;
    private VideoAdapter videoAdapter, videoMethodAdapter;
    private InspectionBean inspectionBean;
    private ScrollView scrollView;
    /**
     * The locally saved row for this check item, or null when the user has never saved it;
     * initData loads it, and the download callbacks and the store-id pruning in findStorePage
     * change and persist it in place.
     */
    private SubmitRecordStoreCheckBean submitRecordStoreCheckBean;
    //店铺多选判断是否为全选
    private boolean isInterfaceChecked = false, isInterfaceCheckedMethod = false;
    /**
     * Finished-download count; only onDownloadSuccess increments it, and neither it nor
     * downloadTotal is reset, so they keep counting across every download call made while this
     * screen is open.
     */
    int downloadSize = 0;
    private int downloadTotal = 0;
    /**
     * Group ids from the saved string that still exist in the fetched store list, problem side and
     * improvement side; findStorePage appends to them and nothing in this class clears them.
     */
    List<String> removeList = new ArrayList<>(), removeLists = new ArrayList<>();
    /**
     * When present, initData shows the reply read-only and onClick ignores the photo, date and
     * save actions, with the confirm button only closing the screen.
     */
    private ManagerReplyBean managerReplyBean;

    /**
     * Reads both extras and sets up every view and adapter; initData relies on the adapters
     * created here, since it calls setNewData and setDelete on them.
     */
    @Override
    protected void initView() {
        // Either extra can be absent; with both null initData fills nothing beyond the time
        // picker, and the save and photo actions do nothing.
        inspectionBean = (InspectionBean) getIntent().getSerializableExtra("InspectionBean");
        managerReplyBean = (ManagerReplyBean) getIntent().getSerializableExtra("ManagerReplyBean");
        TitleBarView titlebarview = (TitleBarView) findViewById(R.id.titlebarview);
        LinearLayout ll_sure = (LinearLayout) findViewById(R.id.ll_sure),
                ll_video = (LinearLayout) findViewById(R.id.ll_video);
        rv_video = (RecyclerView) findViewById(R.id.rv_video);
        rv_video_method = (RecyclerView) findViewById(R.id.rv_video_method);
        ll_tally = (LinearLayout) findViewById(R.id.ll_tally);
        ll_video_method = (LinearLayout) findViewById(R.id.ll_video_method);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        ll_tally_method = (LinearLayout) findViewById(R.id.ll_tally_method);
        ll_installation_time = (LinearLayout) findViewById(R.id.ll_installation_time);
        et_instructions = (EditText) findViewById(R.id.et_instructions);
        et_target = (EditText) findViewById(R.id.et_target);
        et_instructions_method = (EditText) findViewById(R.id.et_instructions_method);
        ImageView iv_tally = (ImageView) findViewById(R.id.iv_tally);
        checkbox_method_all = (CheckBox) findViewById(R.id.checkbox_method_all);
        tx_checkbox_method_all = (TextView) findViewById(R.id.tx_checkbox_method_all);
        tv_installation_time = (TextView) findViewById(R.id.tv_installation_time);
        checkbox_all = (CheckBox) findViewById(R.id.checkbox_all);
        tx_checkbox_all = (TextView) findViewById(R.id.tx_checkbox_all);
        ll_tally.setOnClickListener(this);
        ll_video.setOnClickListener(this);
        ll_video_method.setOnClickListener(this);
        ll_installation_time.setOnClickListener(this);
        ll_tally_method.setOnClickListener(this);
        ll_sure.setOnClickListener(this);
        rv_improve = (RecyclerView) findViewById(R.id.rv_improve);
        rv_improve_method = (RecyclerView) findViewById(R.id.rv_improve_method);
        RecyclerView rv_store = (RecyclerView) findViewById(R.id.rv_store),
                rv_store_method = (RecyclerView) findViewById(R.id.rv_store_method);
        View view = findViewById(R.id.view);
        // Pads the status bar with the given view and uses dark status-bar text so it stays
        // readable over the light screen.
        ImmersionBar.with(this)
                .statusBarView(view)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
        titlebarview.setTitle("问题点$指导意见");
        titlebarview.setBackground(this, ContextCompat.getColor(this, R.color.title_blue));
        titlebarview.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //问题点-照片
        photoAdapter = new PhotoAdapter(this, R.layout.__picker_item_photo_delete, selectedPhotos);
        // Four-column photo grid; nested scrolling is off and the layout has fixed size because
        // the list sits inside the outer ScrollView and should not scroll on its own.
        rv_improve.addItemDecoration(new SpaceItemDecorationGrid(4, 20, 20, false));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rv_improve.setNestedScrollingEnabled(false);
        rv_improve.setLayoutManager(gridLayoutManager);
        rv_improve.setHasFixedSize(true);
        rv_improve.setAdapter(photoAdapter);
        //问题点-视频
        videoAdapter = new VideoAdapter(this, R.layout.__picker_item_photo_delete, selectedVideos);
        rv_video.addItemDecoration(new SpaceItemDecorationGrid(4, 20, 20, false));
        GridLayoutManager gridLayoutManage = new GridLayoutManager(this, 4);
        rv_video.setNestedScrollingEnabled(false);
        rv_video.setLayoutManager(gridLayoutManage);
        rv_video.setHasFixedSize(true);
        rv_video.setAdapter(videoAdapter);
        // Tapping a video opens PlayVideoActivity with the bean; ISHTTP carries the adapter's
        // delete flag, which initData turns off only for a manager reply.
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoBean item = (VideoBean) adapter.getItem(position);
                Intent intent = new Intent(TroubleSpotsAcitity.this, PlayVideoActivity.class);
                intent.putExtra("VIDEOBEANITEM", item);
                intent.putExtra("ISHTTP", videoAdapter.getDelete());
                startActivity(intent);
            }
        });

        //改善方法-视频
        videoMethodAdapter = new VideoAdapter(this, R.layout.__picker_item_photo_delete, selectedVideoMethod);
        rv_video_method.addItemDecoration(new SpaceItemDecorationGrid(4, 20, 20, false));
        GridLayoutManager gridLayoutManage2 = new GridLayoutManager(this, 4);
        rv_video_method.setNestedScrollingEnabled(false);
        rv_video_method.setLayoutManager(gridLayoutManage2);
        rv_video_method.setHasFixedSize(true);
        rv_video_method.setAdapter(videoMethodAdapter);
        videoMethodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoBean item = (VideoBean) adapter.getItem(position);
                Intent intent = new Intent(TroubleSpotsAcitity.this, PlayVideoActivity.class);
                intent.putExtra("VIDEOBEANITEM", item);
                intent.putExtra("ISHTTP", videoMethodAdapter.getDelete());
                startActivity(intent);
            }
        });
        // Opens a full-screen preview of the problem photos at the tapped index; its result comes
        // back under request code 666, where onActivityResult replaces selectedPhotos with the
        // returned list.
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards a tap arriving before the adapter or its data exists.
                if (photoAdapter == null || photoAdapter.getData() == null) {
                    return;
                }
                // With an inspection, the preview also gets a path made of a fixed prefix and the
                // store id; for a manager reply no path is given.
                if (inspectionBean != null) {
                    PhotoPreview.builder()//打开预览界面
                            .setPhotos((ArrayList<String>) photoAdapter.getData())
                            .setCurrentItem(position)
                            .setShowDeleteButton(false)//不显示删除按钮
                            .setPath("chinafamilymart_inspection_" + inspectionBean.getStoreId() + "_")
                            .start(TroubleSpotsAcitity.this, 666);
                } else {
                    PhotoPreview.builder()//打开预览界面
                            .setPhotos((ArrayList<String>) photoAdapter.getData())
                            .setCurrentItem(position)
                            .setShowDeleteButton(false)//不显示删除按钮
                            .start(TroubleSpotsAcitity.this, 666);
                }
            }
        });
        // The delete badge (v_selected) removes the photo from the adapter's list, which is
        // selectedPhotos once set, so saveData no longer joins it into the saved image string.
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.v_selected) { //取消选中

                    photoAdapter.remove(position);
                }
            }
        });
        // Removing a video also deletes its database row; otherwise initData would reload it the
        // next time this check item is opened.
        videoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.v_selected) { //取消选中
                    DaoUtils.getInstance().getVideoBeanDao().delete(videoAdapter.getItem(position));
                    videoAdapter.remove(position);
                }
            }
        });
        videoMethodAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.v_selected) { //取消选中
                    DaoUtils.getInstance().getVideoBeanDao().delete(videoMethodAdapter.getItem(position));
                    videoMethodAdapter.remove(position);
                }
            }
        });

        //店
        troubleSpotsStoreAdapter = new TroubleSpotsStoreAdapter(this, R.layout.item_trouble_spots_store_layout, troubleSpotsStoreBeanArrayList);
        troubleSpotsStoreAdapter.setClickable(true);
        // Keeps the select-all box in step with single clicks. Example: stores checked [true,
        // false, true] → the loop stops at the second store with false, so the box is cleared;
        // [true, true] → it ends true and the box is checked.
        troubleSpotsStoreAdapter.setItemClickListener(new TroubleSpotsStoreAdapter.OnClickListener() {
            @Override
            public void onItemClicks(boolean isCheck) {
                //遍历店铺的选择按钮来判断是否需要全选
                for (int i = 0; i < troubleSpotsStoreAdapter.getData().size(); i++) {
                    if (troubleSpotsStoreAdapter.getData().get(i).isCheck()) {
                        isInterfaceChecked = true;
                    } else {
                        isInterfaceChecked = false;
                        break;
                    }
                }
                checkbox_all.setChecked(isInterfaceChecked);
            }
        });
        // Two-column store grid whose layout manager refuses vertical scrolling, so the whole list
        // is laid out at full height and scrolled by the ScrollView.
        rv_store.addItemDecoration(new SpaceItemDecorationGrid(2, 35, 50, false));
        GridLayoutManager grid_car_support = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_store.setNestedScrollingEnabled(false);
        rv_store.setLayoutManager(grid_car_support);
        rv_store.setHasFixedSize(true);
        rv_store.setAdapter(troubleSpotsStoreAdapter);

        // Copies the select-all box's new state onto every store bean and hands the adapter a new
        // list of those same bean objects, so the adapter redraws every check mark.
        checkbox_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (troubleSpotsStoreAdapter != null) {
                    List<TroubleSpotsStoreBean> troubleSpotsStoreBeanList = new ArrayList<>();
                    for (int i = 0; i < troubleSpotsStoreAdapter.getData().size(); i++) {
                        TroubleSpotsStoreBean storeBean = troubleSpotsStoreAdapter.getData().get(i);
                        storeBean.setCheck(((CheckBox) v).isChecked());
                        troubleSpotsStoreBeanList.add(storeBean);
                    }
                    troubleSpotsStoreAdapter.setNewData(troubleSpotsStoreBeanList);
                }
            }
        });

        //改善方法-照片
        photoAdapterMethod = new PhotoAdapter(this, R.layout.__picker_item_photo_delete, selectedPhotoMethod);
        rv_improve_method.addItemDecoration(new SpaceItemDecorationGrid(4, 20, 20, false));
        GridLayoutManager gridLayoutManager_method = new GridLayoutManager(this, 4);
        rv_improve_method.setNestedScrollingEnabled(false);
        rv_improve_method.setLayoutManager(gridLayoutManager_method);
        rv_improve_method.setHasFixedSize(true);
        rv_improve_method.setAdapter(photoAdapterMethod);

        // Same as the problem-photo preview but for improvement photos, returning under request
        // code 667.
        photoAdapterMethod.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (photoAdapterMethod == null || photoAdapterMethod.getData() == null) {
                    return;
                }
                if (inspectionBean != null) {
                    PhotoPreview.builder()//打开预览界面
                            .setPhotos((ArrayList<String>) photoAdapterMethod.getData())
                            .setCurrentItem(position)
                            .setShowDeleteButton(false)//不显示删除按钮
                            .setPath("chinafamilymart_inspection_" + inspectionBean.getStoreId() + "_")
                            .start(TroubleSpotsAcitity.this, 667);
                } else {
                    PhotoPreview.builder()//打开预览界面
                            .setPhotos((ArrayList<String>) photoAdapterMethod.getData())
                            .setCurrentItem(position)
                            .setShowDeleteButton(false)//不显示删除按钮
                            .start(TroubleSpotsAcitity.this, 667);
                }
            }
        });

        // Removes the tapped improvement photo from selectedPhotoMethod through the adapter.
        photoAdapterMethod.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.v_selected) { //取消选中

                    photoAdapterMethod.remove(position);
                }
            }
        });

        //解决方式-店
        troubleSpotsStoreMethodAdapter = new TroubleSpotsStoreMethodAdapter(this, R.layout.item_trouble_spots_store_layout, troubleSpotsStoreBeanListMethod);
        troubleSpotsStoreMethodAdapter.setClickable(true);
        // Mirrors the problem-side store listener for the improvement stores: all checked sets the
        // improvement select-all box, any unchecked store clears it.
        troubleSpotsStoreMethodAdapter.setItemClickListener(new TroubleSpotsStoreMethodAdapter.OnClickListener() {
            @Override
            public void onItemClicks(boolean isCheck) {
                //遍历店铺的选择按钮来判断是否需要全选
                for (int i = 0; i < troubleSpotsStoreMethodAdapter.getData().size(); i++) {
                    if (troubleSpotsStoreMethodAdapter.getData().get(i).isCheck()) {
                        isInterfaceCheckedMethod = true;
                    } else {
                        isInterfaceCheckedMethod = false;
                        break;
                    }
                }
                checkbox_method_all.setChecked(isInterfaceCheckedMethod);
            }
        });
        rv_store_method.addItemDecoration(new SpaceItemDecorationGrid(2, 35, 50, false));
        GridLayoutManager grid_car_support_method = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_store_method.setNestedScrollingEnabled(false);
        rv_store_method.setLayoutManager(grid_car_support_method);
        rv_store_method.setHasFixedSize(true);
        rv_store_method.setAdapter(troubleSpotsStoreMethodAdapter);

        // Applies the improvement select-all state to every improvement store; the local list name
        // shadows the field of the same name, and the adapter receives a new list holding the same
        // bean objects.
        checkbox_method_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (troubleSpotsStoreMethodAdapter != null) {
                    List<TroubleSpotsStoreBean> troubleSpotsStoreBeanListMethod = new ArrayList<>();
                    for (int i = 0; i < troubleSpotsStoreMethodAdapter.getData().size(); i++) {
                        TroubleSpotsStoreBean storeBean = troubleSpotsStoreMethodAdapter.getData().get(i);
                        storeBean.setCheck(((CheckBox) v).isChecked());
                        troubleSpotsStoreBeanListMethod.add(storeBean);
                    }
                    troubleSpotsStoreMethodAdapter.setNewData(troubleSpotsStoreBeanListMethod);
                }
            }
        });
    }

    /**
     * Chooses one of three fills: saved local row, the InspectionBean's own values, or a read-only
     * manager reply; the first two then load stores through findStorePage.
     */
    @Override
    public void initData() {
        // Built first so that pvTime exists before any date click can reach it.
        initTimePicker();
        if (managerReplyBean == null) {
            if (inspectionBean != null) {
                // Finds the saved row by store, record, item, record-store and check id together;
                // unique() returns null when no row matches, which sends the code to the
                // InspectionBean branch.
                submitRecordStoreCheckBean = DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().queryBuilder().where(SubmitRecordStoreCheckBeanDao.Properties.StoreId.eq(inspectionBean.getStoreId())).where(SubmitRecordStoreCheckBeanDao.Properties.RecordId.eq(inspectionBean.getRecordId())).where(SubmitRecordStoreCheckBeanDao.Properties.ItemId.eq(inspectionBean.getItemId())).where(SubmitRecordStoreCheckBeanDao.Properties.RecordStoreId.eq(inspectionBean.getRecordStoreId())).where(SubmitRecordStoreCheckBeanDao.Properties.Id.eq(inspectionBean.getRecordStoreCheckId())).unique();
                // Videos are stored per check id and split by type: "0" for the problem point and
                // "1" for the improvement method.
                List<VideoBean> videoBeanList = DaoUtils.getInstance().getVideoBeanDao().queryBuilder().where(VideoBeanDao.Properties.RecordStoreCheckId.eq(inspectionBean.getRecordStoreCheckId())).where(VideoBeanDao.Properties.VideoType.eq("0")).list(),
                        videoBeanMethodList = DaoUtils.getInstance().getVideoBeanDao().queryBuilder().where(VideoBeanDao.Properties.RecordStoreCheckId.eq(inspectionBean.getRecordStoreCheckId())).where(VideoBeanDao.Properties.VideoType.eq("1")).list();
                // Adapter data is replaced only when videos exist, so an empty query leaves the
                // adapter's current list in place.
                if (videoBeanList != null && videoBeanList.size() > 0 && videoAdapter != null) {
                    videoAdapter.setNewData(videoBeanList);
                }
                if (videoBeanMethodList != null && videoBeanMethodList.size() > 0 && videoMethodAdapter != null) {
                    videoMethodAdapter.setNewData(videoBeanMethodList);
                }
                if (submitRecordStoreCheckBean != null) {
                    // Both lists are cleared before filling, so reopening data does not append to
                    // photos already shown.
                    selectedPhotos.clear();
                    selectedPhotoMethod.clear();
                    et_instructions.setText(submitRecordStoreCheckBean.getSpotCheck());
                    et_instructions_method.setText(submitRecordStoreCheckBean.getImprove());
                    if (StringUtil.isNotBlank(submitRecordStoreCheckBean.getTarget())) {
                        et_target.setText("" + submitRecordStoreCheckBean.getTarget());
                    } else {
                        et_target.setText("");
                    }
                    if (!TextUtils.isEmpty(submitRecordStoreCheckBean.getFeedbackTime())) {
                        tv_installation_time.setText(submitRecordStoreCheckBean.getFeedbackTime());
                    }

                    // The stored image field is "|"-joined paths; split needs the escaped pattern
                    // because "|" is a regex operator. Java's split drops trailing empty entries,
                    // so "a.jpg|b.jpg|" as written by the download callbacks yields two paths.
                    if (!TextUtils.isEmpty(submitRecordStoreCheckBean.getSpotCheckImg())) {
                        String[] spotCheckImg;
                        if (submitRecordStoreCheckBean.getSpotCheckImg().contains("|")) {
                            spotCheckImg = submitRecordStoreCheckBean.getSpotCheckImg().split("\\|");
                        } else {
                            spotCheckImg = new String[1];
                            spotCheckImg[0] = submitRecordStoreCheckBean.getSpotCheckImg();
                        }
                        for (int i = 0; i < spotCheckImg.length; i++) {
                            selectedPhotos.add("" + spotCheckImg[i]);
                        }
                        // From here the adapter's data is selectedPhotos itself, the list that the
                        // picker result and saveData later use.
                        photoAdapter.setNewData(selectedPhotos);
                    }
                    if (!TextUtils.isEmpty(submitRecordStoreCheckBean.getImproveImg())) {
                        String[] improveImg;
                        if (submitRecordStoreCheckBean.getImproveImg().contains("|")) {
                            improveImg = submitRecordStoreCheckBean.getImproveImg().split("\\|");
                        } else {
                            improveImg = new String[1];
                            improveImg[0] = submitRecordStoreCheckBean.getImproveImg();
                        }
                        for (int j = 0; j < improveImg.length; j++) {
                            selectedPhotoMethod.add("" + improveImg[j]);
                        }
                        photoAdapterMethod.setNewData(selectedPhotoMethod);
                    }
                    // Resets the choose flag that saveData sets to "true", persisting it at once;
                    // it becomes "true" again only if the user saves.
                    submitRecordStoreCheckBean.setIsChoose("false");
                    DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().updateInTx(submitRecordStoreCheckBean);
                } else {
                    // No saved row yet: the text and photos come from the InspectionBean passed
                    // in, and no target or date is filled.
                    selectedPhotos.clear();
                    selectedPhotoMethod.clear();
                    et_instructions.setText(inspectionBean.getSpotCheck());
                    et_instructions_method.setText(inspectionBean.getImprove());
                    if (!TextUtils.isEmpty(inspectionBean.getSpotCheckImg())) {
                        String[] spotCheckImg;
                        if (inspectionBean.getSpotCheckImg().contains("|")) {
                            spotCheckImg = inspectionBean.getSpotCheckImg().split("\\|");
                        } else {
                            spotCheckImg = new String[1];
                            spotCheckImg[0] = inspectionBean.getSpotCheckImg();
                        }
                        for (int i = 0; i < spotCheckImg.length; i++) {
                            selectedPhotos.add("" + spotCheckImg[i]);
                        }
                        photoAdapter.setNewData(selectedPhotos);
                    }
                    if (!TextUtils.isEmpty(inspectionBean.getImproveImg())) {
                        String[] impeoveImg;
                        if (inspectionBean.getImproveImg().contains("|")) {
                            impeoveImg = inspectionBean.getImproveImg().split("\\|");
                        } else {
                            impeoveImg = new String[1];
                            impeoveImg[0] = inspectionBean.getImproveImg();
                        }
                        for (int j = 0; j < impeoveImg.length; j++) {
                            selectedPhotoMethod.add("" + impeoveImg[j]);
                        }
                        photoAdapterMethod.setNewData(selectedPhotoMethod);
                    }
                }
                // Passes the record-store id as the store-list key together with the saved row,
                // which may be null; inspectionBean is non-null on this path.
                findStorePage(inspectionBean.getRecordStoreId(), submitRecordStoreCheckBean);
            }
        } else {
            //管理者回复
            selectedPhotos.clear();
            selectedPhotoMethod.clear();
            rv_improve.setVisibility(View.VISIBLE);
            //复选框
            checkbox_method_all.setVisibility(View.GONE);
            checkbox_all.setVisibility(View.GONE);
            tx_checkbox_all.setVisibility(View.GONE);
            tx_checkbox_method_all.setVisibility(View.GONE);
            //改善方法
            et_instructions_method.setText(managerReplyBean.getImprove());
            // Turning off clickable, focusable and focusable-in-touch-mode together keeps the
            // keyboard from opening on tap.
            et_instructions_method.setClickable(false);
            et_instructions_method.setFocusable(false);
            et_instructions_method.setFocusableInTouchMode(false);
            //问题点目标
            et_target.setClickable(false);
            et_target.setFocusable(false);
            et_target.setFocusableInTouchMode(false);
            // An empty target clears the field explicitly instead of leaving layout text.
            if (!TextUtils.isEmpty(managerReplyBean.getSetTarget())) {
                et_target.setText(managerReplyBean.getSetTarget());
            } else {
                et_target.setText("");
            }
            //问题点完成时间
            if (!TextUtils.isEmpty(managerReplyBean.getSetFeedbackTime())) {
                tv_installation_time.setText(managerReplyBean.getSetFeedbackTime());
            }
            //问题点照片
            if (!TextUtils.isEmpty(managerReplyBean.getSpotCheckImg())) {
                String[] spotCheckImg;
                if (managerReplyBean.getSpotCheckImg().contains("|")) {
                    spotCheckImg = managerReplyBean.getSpotCheckImg().split("\\|");
                } else {
                    spotCheckImg = new String[1];
                    spotCheckImg[0] = managerReplyBean.getSpotCheckImg();
                }
                for (int i = 0; i < spotCheckImg.length; i++) {
                    selectedPhotos.add("" + spotCheckImg[i]);
                }
                // The delete flag is turned off on the photo adapters here and on the video
                // adapters below; for videos that flag is the ISHTTP extra sent to the player.
                photoAdapter.setDelete(false);
                photoAdapter.setNewData(selectedPhotos);
            } else {
                // With no reply photos the add-photo row and the grid are both hidden.
                ll_tally.setVisibility(View.GONE);
                rv_improve.setVisibility(View.GONE);
            }
            //改善方法图片
            if (!TextUtils.isEmpty(managerReplyBean.getImproveImg())) {
                String[] improveImg;
                if (managerReplyBean.getImproveImg().contains("|")) {
                    improveImg = managerReplyBean.getImproveImg().split("\\|");
                } else {
                    improveImg = new String[1];
                    improveImg[0] = managerReplyBean.getImproveImg();
                }
                for (int i = 0; i < improveImg.length; i++) {
                    selectedPhotoMethod.add("" + improveImg[i]);
                }
                photoAdapterMethod.setDelete(false);
                photoAdapterMethod.setNewData(selectedPhotoMethod);
            } else {
                ll_tally_method.setVisibility(View.GONE);
                rv_improve_method.setVisibility(View.GONE);
            }
            //问题点
            et_instructions.setClickable(false);
            et_instructions.setFocusable(false);
            et_instructions.setFocusableInTouchMode(false);
            et_instructions.setText(managerReplyBean.getSpotCheck());
            //问题点视频
            List<VideoBean> videoBeanList = DaoUtils.getInstance().getVideoBeanDao().queryBuilder().
                    where(VideoBeanDao.Properties.RecordStoreCheckId.eq(managerReplyBean.getRecordStoreCheckId())).
                    where(VideoBeanDao.Properties.VideoType.eq("0")).list();
            //改善方法
            List<VideoBean> videoBeanMethodList = DaoUtils.getInstance().getVideoBeanDao().queryBuilder()
                    .where(VideoBeanDao.Properties.RecordStoreCheckId.eq(managerReplyBean.getRecordStoreCheckId()))
                    .where(VideoBeanDao.Properties.VideoType.eq("1")).list();
            if (videoAdapter != null && videoBeanList != null && videoBeanList.size() > 0) {
                List<VideoBean> newVideoBeanList = new ArrayList<>();
                for (int i = 0; i < videoBeanList.size(); i++) {
                    VideoBean videoBean = videoBeanList.get(i);
                    // String concatenation turns a null thumbnail path into the text "null", so
                    // the adapter never receives a null path.
                    videoBean.setBitmapPath("" + videoBean.getBitmapPath());
                    newVideoBeanList.add(videoBean);
                }
                videoAdapter.setNewData(newVideoBeanList);
                videoAdapter.setDelete(false);
            }
            if (videoMethodAdapter != null && videoBeanMethodList != null && videoBeanMethodList.size() > 0) {
                List<VideoBean> newVideoBeanList = new ArrayList<>();
                for (int i = 0; i < videoBeanMethodList.size(); i++) {
                    VideoBean videoBean = videoBeanMethodList.get(i);
                    videoBean.setBitmapPath("" + videoBean.getBitmapPath());
                    newVideoBeanList.add(videoBean);
                }
                videoMethodAdapter.setNewData(newVideoBeanList);
                videoMethodAdapter.setDelete(false);
            }
        }
        // Posted so the scroll runs after the newly filled lists have been laid out; run directly,
        // the ScrollView could still be measuring and the jump to the top would be lost.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }


    /**
     * 将所有的文件下载下来
     *
     * @param inspectionBean
     */
    private void downloadManager(InspectionBean inspectionBean, List<VideoBean> videoBeanList) {
        Map<String, String> pictureAddress = new HashMap<>();
        if (NetUtils.isNetworkConnected(getApplicationContext())) {
            if (inspectionBean != null) {
                if (!TextUtils.isEmpty(inspectionBean.getSpotCheckImg())) {
                    if (inspectionBean.getSpotCheckImg().contains("|")) {
                        String[] spotCheckImgs = inspectionBean.getSpotCheckImg().split("\\|");
                        for (int i = 0; i < spotCheckImgs.length; i++) {
                            // Only entries containing "upload" are queued; local paths in the same
                            // string are left as they are.
                            if (spotCheckImgs[i].contains("upload")) {
                                pictureAddress.put(spotCheckImgs[i], "SpotCheckImg");
                            }
                        }
                    } else {
                        if (inspectionBean.getSpotCheckImg().contains("upload")) {
                            pictureAddress.put(inspectionBean.getSpotCheckImg(), "SpotCheckImg");
                        }
                    }
                }
                //视频的图片
                if (videoBeanList != null && videoBeanList.size() > 0) {
                    for (int i = 0; i < videoBeanList.size(); i++) {
                        if (videoBeanList.get(i).getBitmapPath().contains("upload")) {
                            pictureAddress.put(videoBeanList.get(i).getBitmapPath(), "VideoBeanBitmap");
                            pictureAddress.put(videoBeanList.get(i).getVideoPath(), "VideoBeanPath");
                        }
                    }
                }
                // With problem-point images in the map, downloads start only when the saved row
                // still holds server paths; the field is cleared first, so the success callback
                // can rebuild it by appending local paths.
                if (pictureAddress.size() > 0) {
                    if (!pictureAddress.containsValue("SpotCheckImg")) {
                        download(pictureAddress);
                    } else if (submitRecordStoreCheckBean != null) {
                        if (!TextUtils.isEmpty(submitRecordStoreCheckBean.getSpotCheckImg())) {
                            if (submitRecordStoreCheckBean.getSpotCheckImg().contains("upload")) {
                                submitRecordStoreCheckBean.setSpotCheckImg("");
                                download(pictureAddress);
                            }
                        }
                    }
                }
                //改善方法
                if (!TextUtils.isEmpty(inspectionBean.getImproveImg())) {
                    Map<String, String> pictureAddressMethod = new HashMap<>();
                    if (inspectionBean.getImproveImg().contains("|")) {
                        String[] improveImg = inspectionBean.getImproveImg().split("\\|");
                        for (int i = 0; i < improveImg.length; i++) {
                            if (improveImg[i].contains("upload")) {
                                pictureAddressMethod.put(improveImg[i], "ImproveImg");
                            }
                        }
                    } else {
                        if (inspectionBean.getImproveImg().contains("upload")) {
                            pictureAddressMethod.put(inspectionBean.getImproveImg(), "ImproveImg");
                        }
                    }
                    if (pictureAddressMethod.size() > 0) {
                        if (submitRecordStoreCheckBean != null) {
                            if (!TextUtils.isEmpty(submitRecordStoreCheckBean.getImproveImg())) {
                                if (submitRecordStoreCheckBean.getImproveImg().contains("upload")) {
                                    // Clearing the field first lets onDownloadSuccess rebuild it
                                    // from scratch by appending each local path followed by "|".
                                    submitRecordStoreCheckBean.setImproveImg("");
                                    download(pictureAddressMethod);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the loading dialog, adds this batch's size to downloadTotal and starts one HTTP
     * download per key; synchronized so two batches cannot update downloadTotal at the same time.
     */
    private synchronized void download(Map<String, String> pictureAddress) {
        showLoading(false);
        downloadTotal += pictureAddress.size();
        Set<String> set = pictureAddress.keySet();
        for (String key : set) {
            String type = pictureAddress.get(key);
            // Only keys starting with "http" are fetched; for any other key the loading dialog is
            // closed at once instead.
            if (key.startsWith("http")) {
                //开始下载图片
                HttpClient.download(key, type, "inspection", new HttpClient.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(String downlodadPath, String type) {

                        Log.d("=========", downlodadPath);
                        // downloadSize counts finished downloads across all maps; the check below
                        // closes the dialog when it equals downloadTotal, the sum of the map sizes.
                        downloadSize++;
                        // Reloads every video of this check and matches by file name, the text
                        // after the last "/". Example: a download saved as /storage/x/abc.jpg
                        // matches a bean whose thumbnail is .../upload/abc.jpg, which then gets
                        // the local path.
                        if ("VideoBeanBitmap".equals(type)) {
                            List<VideoBean> videoBeanList = DaoUtils.getInstance().getVideoBeanDao().queryBuilder().where(VideoBeanDao.Properties.RecordStoreCheckId.eq(inspectionBean.getRecordStoreCheckId())).list();
                            if (videoBeanList != null && videoBeanList.size() > 0) {
                                for (int i = 0; i < videoBeanList.size(); i++) {
                                    VideoBean videoBean = videoBeanList.get(i);
                                    if (videoBean.getBitmapPath().contains(downlodadPath.substring(downlodadPath.lastIndexOf("/") + 1)) && videoBean.getBitmapPath().contains("upload")) {
                                        videoBean.setBitmapPath(downlodadPath);
                                    }
                                    // The video path is replaced whenever it contains the
                                    // downloaded file's name, whatever type tag the download
                                    // carried.
                                    if (videoBean.getVideoPath().contains(downlodadPath.substring(downlodadPath.lastIndexOf("/") + 1))) {
                                        videoBean.setVideoPath(downlodadPath);
                                        if (videoBean.getVideoPath().contains("upload")) {
                                            videoBean.setVideoPath(downlodadPath);
                                        }
                                    }
                                    // Every video bean of the check is written back, changed or
                                    // not.
                                    DaoUtils.getInstance().getVideoBeanDao().updateInTx(videoBean);
                                }
                            }
                        } else if ("VideoBeanPath".equals(type)) {
                            List<VideoBean> videoBeanList = DaoUtils.getInstance().getVideoBeanDao().queryBuilder().where(VideoBeanDao.Properties.RecordStoreCheckId.eq(inspectionBean.getRecordStoreCheckId())).list();
                            if (videoBeanList != null && videoBeanList.size() > 0) {
                                for (int i = 0; i < videoBeanList.size(); i++) {
                                    VideoBean videoBean = videoBeanList.get(i);
                                    if (videoBean.getBitmapPath().contains(downlodadPath.substring(downlodadPath.lastIndexOf("/") + 1)) && videoBean.getBitmapPath().contains("upload")) {
                                        videoBean.setBitmapPath(downlodadPath);
                                    }
                                    if (videoBean.getVideoPath().contains(downlodadPath.substring(downlodadPath.lastIndexOf("/") + 1))) {
                                        videoBean.setVideoPath(downlodadPath);
                                        if (videoBean.getVideoPath().contains("upload")) {
                                            videoBean.setVideoPath(downlodadPath);
                                        }
                                    }
                                    DaoUtils.getInstance().getVideoBeanDao().updateInTx(videoBean);
                                }
                            }
                        } else if ("ImproveImg".equals(type)) {
                            // Rebuilds the improvement image string one local path at a time.
                            // Trace: field "" → first success "a.jpg|" → second "a.jpg|b.jpg|"; if
                            // the field still contains "upload" and the name matches, it is reset
                            // to just the new path and "|".
                            if (submitRecordStoreCheckBean != null) {
                                if (submitRecordStoreCheckBean.getImproveImg().contains(downlodadPath.substring(downlodadPath.lastIndexOf("/") + 1))) {
                                    if (submitRecordStoreCheckBean.getImproveImg().contains("upload")) {
                                        submitRecordStoreCheckBean.setImproveImg(downlodadPath + "|");
                                    } else {
                                        submitRecordStoreCheckBean.setImproveImg(submitRecordStoreCheckBean.getImproveImg() + downlodadPath + "|");
                                    }
                                    //更新数据库
                                    DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().update(submitRecordStoreCheckBean);
                                } else {
                                    submitRecordStoreCheckBean.setImproveImg(submitRecordStoreCheckBean.getImproveImg() + downlodadPath + "|");
                                    //更新数据库
                                    DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().update(submitRecordStoreCheckBean);
                                }
                            }
                        } else if ("SpotCheckImg".equals(type)) {
                            // Reached only when the saved row exists, because downloadManager
                            // sends a map holding problem images to download only in that case;
                            // the string is rebuilt the same way as the improvement images.
                            if (submitRecordStoreCheckBean.getSpotCheckImg().contains(downlodadPath.substring(downlodadPath.lastIndexOf("/") + 1))) {
                                if (submitRecordStoreCheckBean.getSpotCheckImg().contains("upload")) {
                                    submitRecordStoreCheckBean.setSpotCheckImg(downlodadPath + "|");
                                } else {
                                    submitRecordStoreCheckBean.setSpotCheckImg(submitRecordStoreCheckBean.getSpotCheckImg() + downlodadPath + "|");
                                }
                                //更新数据库
                                DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().update(submitRecordStoreCheckBean);
                            } else {
                                submitRecordStoreCheckBean.setSpotCheckImg(submitRecordStoreCheckBean.getSpotCheckImg() + downlodadPath + "|");
                                //更新数据库
                                DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().update(submitRecordStoreCheckBean);
                            }
                        }
                        // All queued downloads across every batch have finished successfully, so
                        // the shared loading dialog can close.
                        if (downloadTotal == downloadSize) {
                            Log.d("=========", "" + pictureAddress.size());
                            //关闭
                            cancelLoading();
                        }
                    }

                    @Override
                    public void onDownloading(int progress) {

                    }

                    @Override
                    public void onDownloadFailed() {
                        if (submitRecordStoreCheckBean != null) {
                            if ("SpotCheckImg".equals(type)) {
                                submitRecordStoreCheckBean.setSpotCheckImg(submitRecordStoreCheckBean.getSpotCheckImg() + key + "|");
                                DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().update(submitRecordStoreCheckBean);
                            } else if ("ImproveImg".equals(type)) {
                                submitRecordStoreCheckBean.setImproveImg(submitRecordStoreCheckBean.getImproveImg() + key + "|");
                                DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().update(submitRecordStoreCheckBean);
                            }
                        }
                        //下载失败的时候关闭dialog
                        ToastUitl.showShort("下载失败");
                        cancelLoading();
                        finish();
                    }
                });
            } else {
                //先关闭之前的loading
                cancelLoading();
            }
        }
    }

    /**
     * Loads the store groups for a record-store id (the parameter named userId) and restores each
     * section's check marks from the saved "|"-joined group-id strings; online it fetches from the
     * server, offline it reads the rows cached locally.
     */
    private void findStorePage(final String userId, final SubmitRecordStoreCheckBean submitRecordStoreCheckBean) {
        if (NetUtils.isNetworkConnected(getApplicationContext())) {
            troubleSpotsStoreBeanArrayList.clear();
            troubleSpotsStoreBeanListMethod.clear();
            // The dialog closes in the success, error, failure and timeout callbacks; success may
            // reopen it through downloadManager.
            showLoading(false);
            HttpClient.doGet(HttpConfig.getUseStore + userId, new JSONCallback(this, 1) {
                @Override
                public void success(Call call, JSONObject response) {
                    cancelLoading();
                    LogUtils.d("------------", response.toString());
                    // The result is parsed twice so the problem and improvement sections hold
                    // separate bean objects; sharing one list would make a check in one section
                    // show in the other.
                    if (!TextUtils.isEmpty(response.getString("result"))) {
                        List<TroubleSpotsStoreBean> troubleSpotsStoreBeanList = JSON.parseArray(response.getString("result"), TroubleSpotsStoreBean.class);
                        List<TroubleSpotsStoreBean> troubleSpotsStoreBeanListMethods = JSON.parseArray(response.getString("result"), TroubleSpotsStoreBean.class);
                        // Check restoration runs only with a saved row and a non-empty store list;
                        // otherwise the else branch below shows the stores as parsed.
                        if (submitRecordStoreCheckBean != null && (troubleSpotsStoreBeanList != null && troubleSpotsStoreBeanList.size() > 0)) {
                            if (submitRecordStoreCheckBean != null) {
                                // Local store rows for this store and record; when none exist yet,
                                // each fetched store is inserted with its record, record-store and
                                // store ids so that offline loading finds them later.
                                List<TroubleSpotsStoreBean> troubleSpotsStoreBeans = DaoUtils.getInstance().getTroubleSpotsStoreBeanDao().queryBuilder().where(TroubleSpotsStoreBeanDao.Properties.StoreId.eq(inspectionBean.getStoreId())).where(TroubleSpotsStoreBeanDao.Properties.RecordId.eq(inspectionBean.getRecordId())).where(TroubleSpotsStoreBeanDao.Properties.RecordStoreId.eq(inspectionBean.getRecordStoreId())).list();
                                int numSpotCheck = 0;
                                boolean isFinsh = false;
                                for (int i = 0; i < troubleSpotsStoreBeanList.size(); i++) {
                                    TroubleSpotsStoreBean troubleSpotsStoreBean = troubleSpotsStoreBeanList.get(i);
                                    //当前店铺没有存进去 ，就保存店铺
                                    if (troubleSpotsStoreBeans.size() <= 0) {
                                        troubleSpotsStoreBean.setRecordId(submitRecordStoreCheckBean.getRecordId());
                                        troubleSpotsStoreBean.setRecordStoreId(userId);
                                        troubleSpotsStoreBean.setStoreId(submitRecordStoreCheckBean.getStoreId());
                                        DaoUtils.getInstance().getTroubleSpotsStoreBeanDao().insertInTx(troubleSpotsStoreBean);
                                    }
                                    // The joined id string is matched entry by entry, so an id
                                    // such as "1" does not match inside "12|3". The exact
                                    // equals checks below are what prune the stored string.
                                    if (!TextUtils.isEmpty(submitRecordStoreCheckBean.getSpotCheckStoreIdStr()) && ("|" + submitRecordStoreCheckBean.getSpotCheckStoreIdStr() + "|").contains("|" + troubleSpotsStoreBean.getGroupId() + "|")) {
                                        troubleSpotsStoreBean.setCheck(true);
                                        isFinsh = true;
                                        numSpotCheck++;
                                    } else {
                                        if (!isFinsh) {
                                            isFinsh = false;
                                        }
                                        troubleSpotsStoreBean.setCheck(false);
                                    }
                                    troubleSpotsStoreBeanArrayList.add(troubleSpotsStoreBean);
                                }
                                // Pruning: the saved id string is rewritten to keep only group ids
                                // that still appear in the fetched list.
                                if (!TextUtils.isEmpty(submitRecordStoreCheckBean.getSpotCheckStoreIdStr())) {
                                    if (submitRecordStoreCheckBean.getSpotCheckStoreIdStr().contains("|")) {
                                        //店铺的字符串
                                        String[] spotCheckStoreIdStr = submitRecordStoreCheckBean.getSpotCheckStoreIdStr().split("\\|");
                                        // Example: saved "1|5|9", fetched groups 1 and 9 →
                                        // removeList gets "1" and "9" → the builder gives "1|9|" →
                                        // saved as "1|9". If no saved id matches, removeList stays
                                        // empty and the string is left unchanged.
                                        for (int j = 0; j < spotCheckStoreIdStr.length; j++) {
                                            String spotCheckStoreId = spotCheckStoreIdStr[j];
                                            for (int i = 0; i < troubleSpotsStoreBeanList.size(); i++) {
                                                //原来的
                                                TroubleSpotsStoreBean troubleSpotsStoreBean = troubleSpotsStoreBeanList.get(i);
                                                if (spotCheckStoreId.equals(troubleSpotsStoreBean.getGroupId())) {
                                                    removeList.add(spotCheckStoreId);
                                                    break;
                                                }
                                            }
                                        }
                                        if (removeList.size() > 0) {
                                            StringBuilder a = new StringBuilder();
                                            for (int i = 0; i < removeList.size(); i++) {
                                                a.append(removeList.get(i));
                                                a.append("|");
                                            }
                                            if (a.toString().endsWith("|")) {
                                                submitRecordStoreCheckBean.setSpotCheckStoreIdStr(a.toString().substring(0, a.toString().length() - 1));
                                            } else {
                                                submitRecordStoreCheckBean.setSpotCheckStoreIdStr(a.toString());
                                            }
                                            DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().update(submitRecordStoreCheckBean);
                                        }
                                    } else {
                                        // Single saved id: isNull ends true only if no fetched
                                        // group id equals it. Example: saved "7", groups "1" and
                                        // "9" → true, so the saved string becomes null; saved "9"
                                        // → false and it is kept.
                                        boolean isNull = false;
                                        for (int i = 0; i < troubleSpotsStoreBeanList.size(); i++) {
                                            if (troubleSpotsStoreBeanList.get(i).getGroupId().equals(submitRecordStoreCheckBean.getSpotCheckStoreIdStr())) {
                                                isNull = false;
                                                break;
                                            } else {
                                                isNull = true;
                                            }
                                        }
                                        //说明是得将以前的店铺特殊处理掉
                                        if (isNull) {
                                            submitRecordStoreCheckBean.setSpotCheckStoreIdStr(null);
                                            DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().update(submitRecordStoreCheckBean);
                                        }
                                    }
                                }
                                // Every fetched store is checked, so the select-all box is set;
                                // the list is non-empty here, so a count of zero never matches.
                                if (troubleSpotsStoreBeanList.size() == numSpotCheck) {
                                    checkbox_all.setChecked(true);
                                }
                                troubleSpotsStoreAdapter.setNewData(troubleSpotsStoreBeanArrayList);
                                int numImprove = 0;
                                isFinsh = false;
                                //解决方式
                                for (int i = 0; i < troubleSpotsStoreBeanListMethods.size(); i++) {
                                    TroubleSpotsStoreBean troubleSpotsStoreBean = troubleSpotsStoreBeanListMethods.get(i);
                                    if (!TextUtils.isEmpty(submitRecordStoreCheckBean.getImproveStoreIdStr()) && ("|" + submitRecordStoreCheckBean.getImproveStoreIdStr() + "|").contains("|" + troubleSpotsStoreBean.getGroupId() + "|")) {
                                        troubleSpotsStoreBean.setCheck(true);
                                        numImprove++;
                                        isFinsh = true;
                                    } else {
                                        troubleSpotsStoreBean.setCheck(false);
                                        if (!isFinsh) {
                                            isFinsh = false;
                                        }
                                    }
                                    troubleSpotsStoreBeanListMethod.add(troubleSpotsStoreBean);
                                }
                                if (!TextUtils.isEmpty(submitRecordStoreCheckBean.getImproveStoreIdStr())) {
                                    //说明勾选的店铺不止一家,要从勾选的字符中去判断是否存在当前的店铺列表某个店铺
                                    if (submitRecordStoreCheckBean.getImproveStoreIdStr().contains("|")) {
                                        //店铺的字符串
                                        String[] improveStoreIdStr = submitRecordStoreCheckBean.getImproveStoreIdStr().split("\\|");
                                        // Example: saved "2|4", fetched groups 2 and 3 →
                                        // removeLists gets "2" → saved as "2".
                                        for (int j = 0; j < improveStoreIdStr.length; j++) {
                                            String improveStoreId = improveStoreIdStr[j];
                                            for (int i = 0; i < troubleSpotsStoreBeanListMethods.size(); i++) {
                                                //原来的
                                                TroubleSpotsStoreBean troubleSpotsStoreBean = troubleSpotsStoreBeanListMethods.get(i);
                                                if (improveStoreId.equals(troubleSpotsStoreBean.getGroupId())) {
                                                    removeLists.add(improveStoreId);
                                                    break;
                                                }
                                            }
                                        }
                                        if (removeLists.size() > 0) {
                                            StringBuilder a = new StringBuilder();
                                            for (int i = 0; i < removeLists.size(); i++) {
                                                a.append(removeLists.get(i));
                                                a.append("|");
                                            }
                                            if (a.toString().endsWith("|")) {
                                                submitRecordStoreCheckBean.setImproveStoreIdStr(a.toString().substring(0, a.toString().length() - 1));
                                            } else {
                                                submitRecordStoreCheckBean.setImproveStoreIdStr(a.toString());
                                            }
                                            DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().update(submitRecordStoreCheckBean);
                                        }
                                    } else {
                                        boolean isNull = false;
                                        for (int i = 0; i < troubleSpotsStoreBeanListMethods.size(); i++) {
                                            if (troubleSpotsStoreBeanListMethods.get(i).getGroupId().equals(submitRecordStoreCheckBean.getImproveStoreIdStr())) {
                                                isNull = false;
                                                break;
                                            } else {
                                                isNull = true;
                                            }
                                        }
                                        //说明是得将以前的店铺特殊处理掉
                                        if (isNull) {
                                            submitRecordStoreCheckBean.setImproveStoreIdStr(null);
                                            DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().update(submitRecordStoreCheckBean);
                                        }
                                    }
                                }
                                // All improvement stores checked sets the improvement select-all
                                // box.
                                if (troubleSpotsStoreBeanListMethods.size() == numImprove) {
                                    checkbox_method_all.setChecked(true);
                                }
                                troubleSpotsStoreMethodAdapter.setNewData(troubleSpotsStoreBeanListMethod);
                            }
                        } else {
                            // No saved row or no stores: the stores are cached locally if none are
                            // stored yet, and both adapters show the parsed lists without restored
                            // selections.
                            List<TroubleSpotsStoreBean> troubleSpotsStoreBeans = DaoUtils.getInstance().getTroubleSpotsStoreBeanDao().queryBuilder().where(TroubleSpotsStoreBeanDao.Properties.StoreId.eq(inspectionBean.getStoreId())).where(TroubleSpotsStoreBeanDao.Properties.RecordId.eq(inspectionBean.getRecordId())).where(TroubleSpotsStoreBeanDao.Properties.RecordStoreId.eq(inspectionBean.getRecordStoreId())).list();
                            if (troubleSpotsStoreBeans.size() <= 0) {
                                for (int i = 0; i < troubleSpotsStoreBeanList.size(); i++) {
                                    TroubleSpotsStoreBean troubleSpotsStoreBean = troubleSpotsStoreBeanList.get(i);
                                    troubleSpotsStoreBean.setRecordId(inspectionBean.getRecordId());
                                    troubleSpotsStoreBean.setRecordStoreId(userId);
                                    troubleSpotsStoreBean.setStoreId(inspectionBean.getStoreId());
                                    DaoUtils.getInstance().getTroubleSpotsStoreBeanDao().insertInTx(troubleSpotsStoreBean);
                                }
                            }
                            troubleSpotsStoreAdapter.setNewData(troubleSpotsStoreBeanList);
                            troubleSpotsStoreMethodAdapter.setNewData(troubleSpotsStoreBeanListMethods);
                        }
                        // Decides whether to download: remote problem images first, then remote
                        // improvement images, then a remote first video. A non-empty problem-image
                        // string without "upload" stops the check there, so improvement images and
                        // videos are not examined.
                        List<VideoBean> videoBeanList = DaoUtils.getInstance().getVideoBeanDao().queryBuilder().where(VideoBeanDao.Properties.RecordStoreCheckId.eq(inspectionBean.getRecordStoreCheckId())).list();
                        if (!TextUtils.isEmpty(inspectionBean.getSpotCheckImg())) {
                            if (inspectionBean.getSpotCheckImg().contains("upload")) {
                                //将路径传过去
                                downloadManager(inspectionBean, videoBeanList);
                            }
                        } else {
                            if (!TextUtils.isEmpty(inspectionBean.getImproveImg())) {
                                if (inspectionBean.getImproveImg().contains("upload")) {
                                    //将路径传过去
                                    downloadManager(inspectionBean, videoBeanList);
                                }
                            } else {
                                if (videoBeanList != null && videoBeanList.size() > 0) {
                                    if (videoBeanList.get(0).getVideoPath().contains("upload")) {
                                        //将路径传过去
                                        downloadManager(inspectionBean, videoBeanList);
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void error(Call call, JSONObject response) {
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
            troubleSpotsStoreBeanArrayList.clear();
            troubleSpotsStoreBeanListMethod.clear();
            //断网时从本地读取店铺
            DaoUtils.getInstance().getTroubleSpotsStoreBeanDao().detachAll();
            List<TroubleSpotsStoreBean> troubleSpotsStoreBeans = DaoUtils.getInstance().getTroubleSpotsStoreBeanDao().
                    queryBuilder().where(TroubleSpotsStoreBeanDao.Properties.StoreId.eq(inspectionBean.getStoreId())).
                    where(TroubleSpotsStoreBeanDao.Properties.RecordId.eq(inspectionBean.getRecordId())).
                    where(TroubleSpotsStoreBeanDao.Properties.RecordStoreId.eq(inspectionBean.getRecordStoreId())).
                    list();
            // Without locally cached stores neither adapter is filled offline.
            if (troubleSpotsStoreBeans.size() > 0) {
                //可以操作
                if (submitRecordStoreCheckBean != null) {
                    int numSpotCheck = 0;
                    boolean isFinsh = false;
                    // Offline, a store is checked when the saved group-id string contains its
                    // group id as one of its "|"-separated entries. isFinsh ends up true if at least one store was
                    // checked, and it then decides whether the user may change the selection.
                    for (int i = 0; i < troubleSpotsStoreBeans.size(); i++) {
                        TroubleSpotsStoreBean troubleSpotsStoreBean = troubleSpotsStoreBeans.get(i);
                        if (!TextUtils.isEmpty(submitRecordStoreCheckBean.getSpotCheckStoreIdStr()) && ("|" + submitRecordStoreCheckBean.getSpotCheckStoreIdStr() + "|").contains("|" + troubleSpotsStoreBean.getGroupId() + "|")) {
                            troubleSpotsStoreBean.setCheck(true);
                            isFinsh = true;
                            numSpotCheck++;
                        } else {
                            if (!isFinsh) {
                                isFinsh = false;
                            }
                            troubleSpotsStoreBean.setCheck(false);
                        }
                        troubleSpotsStoreBeanArrayList.add(troubleSpotsStoreBean);
                    }
                    // All cached stores checked sets select-all; with an empty saved string the
                    // count stays 0 and the box is left unchanged.
                    if (troubleSpotsStoreBeanArrayList.size() == numSpotCheck) {
                        checkbox_all.setChecked(true);
                    }
                    checkbox_all.setEnabled(isFinsh);
                    troubleSpotsStoreAdapter.setNewData(troubleSpotsStoreBeanArrayList);
                    troubleSpotsStoreAdapter.setClickable(isFinsh);
                } else {
                    // No saved row: every store is shown unchecked and clicks are disabled.
                    for (int i = 0; i < troubleSpotsStoreBeans.size(); i++) {
                        TroubleSpotsStoreBean troubleSpotsStoreBean = troubleSpotsStoreBeans.get(i);
                        troubleSpotsStoreBean.setCheck(false);
                        troubleSpotsStoreBeanArrayList.add(troubleSpotsStoreBean);
                    }
                    troubleSpotsStoreAdapter.setNewData(troubleSpotsStoreBeanArrayList);
                    troubleSpotsStoreAdapter.setClickable(false);
                }
            }
            // Detached again so the improvement section gets its own bean objects; without this
            // the cache would return the same instances as the problem section, and toggling one
            // would toggle the other.
            DaoUtils.getInstance().getTroubleSpotsStoreBeanDao().detachAll();
            List<TroubleSpotsStoreBean> troubleSpotsStoreBeanss = DaoUtils.getInstance().getTroubleSpotsStoreBeanDao().
                    queryBuilder()
                    .where(TroubleSpotsStoreBeanDao.Properties.StoreId.eq(inspectionBean.getStoreId()))
                    .where(TroubleSpotsStoreBeanDao.Properties.RecordId.eq(inspectionBean.getRecordId()))
                    .where(TroubleSpotsStoreBeanDao.Properties.RecordStoreId.eq(inspectionBean.getRecordStoreId()))
                    .list();
            if (troubleSpotsStoreBeanss.size() > 0) {
                //可以操作
                if (submitRecordStoreCheckBean != null) {
                    int numImprove = 0;
                    boolean isFinsh = false;
                    for (int i = 0; i < troubleSpotsStoreBeanss.size(); i++) {
                        TroubleSpotsStoreBean troubleSpotsStoreBean = troubleSpotsStoreBeanss.get(i);
                        troubleSpotsStoreBean.setCheck(false);
                        if (!TextUtils.isEmpty(submitRecordStoreCheckBean.getImproveStoreIdStr()) && ("|" + submitRecordStoreCheckBean.getImproveStoreIdStr() + "|").contains("|" + troubleSpotsStoreBean.getGroupId() + "|")) {
                            troubleSpotsStoreBean.setCheck(true);
                            isFinsh = true;
                            numImprove++;
                        } else {
                            troubleSpotsStoreBean.setCheck(false);
                            if (!isFinsh) {
                                isFinsh = false;
                            }
                        }
                        troubleSpotsStoreBeanListMethod.add(troubleSpotsStoreBean);
                    }
                    // Select-all for improvements when every cached store is checked; both the box
                    // and store clicks are enabled only if at least one store was checked.
                    if (troubleSpotsStoreBeanListMethod.size() == numImprove) {
                        checkbox_method_all.setChecked(true);
                    }
                    troubleSpotsStoreMethodAdapter.setNewData(troubleSpotsStoreBeanListMethod);
                    checkbox_method_all.setEnabled(isFinsh);
                    troubleSpotsStoreMethodAdapter.setClickable(isFinsh);
                } else {
                    // No saved row: improvement stores are shown unchecked and not clickable.
                    for (int i = 0; i < troubleSpotsStoreBeanss.size(); i++) {
                        TroubleSpotsStoreBean troubleSpotsStoreBean = troubleSpotsStoreBeanss.get(i);
                        troubleSpotsStoreBean.setCheck(false);
                        troubleSpotsStoreBeanListMethod.add(troubleSpotsStoreBean);
                    }

                    troubleSpotsStoreMethodAdapter.setNewData(troubleSpotsStoreBeanListMethod);
                    troubleSpotsStoreMethodAdapter.setClickable(false);
                }
            }
        }
    }

    /**
     * Dispatches clicks from the add-photo rows, add-video rows, date row and confirm button.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_tally) {//问题点
            if (managerReplyBean == null) {
                if (inspectionBean != null) {
                    // Opens the picker with a 12-photo limit, camera and preview on, pre-selecting
                    // the current photos; its result under 666 replaces the whole list.
                    PhotoPicker.builder().setPhotoCount(12).setShowCamera(true).setPreviewEnabled(true).setSelected(selectedPhotos).start(this, 666);
                }
            }
        } else if (v.getId() == R.id.ll_tally_method) {//改善方法
            if (managerReplyBean == null) {
                if (inspectionBean != null) {
                    PhotoPicker.builder().setPhotoCount(12).setShowCamera(true).setPreviewEnabled(true).setSelected(selectedPhotoMethod).start(this, 667);
                }
            }
        } else if (v.getId() == R.id.ll_video) {//问题点
            // Any view attached to the window can supply the token, so the problem text field is
            // used for both video rows.
            hideSoftKeyboard(TroubleSpotsAcitity.this, et_instructions);
            // Allows a new recording only while fewer than five exist. Example: 4 videos → the
            // recorder opens; 5 → the limit toast.
            if (videoAdapter.getData().size() < 5) {
                startActivityForResult(new Intent(TroubleSpotsAcitity.this, VideoActivity.class), REQUEST_RECORDVIDEO);
            } else {
                ToastUitl.showShort("最多可上传五个视频！");
            }
        } else if (v.getId() == R.id.ll_video_method) {//改善方法
            hideSoftKeyboard(TroubleSpotsAcitity.this, et_instructions);
            if (videoMethodAdapter.getData().size() < 5) {
                startActivityForResult(new Intent(TroubleSpotsAcitity.this, VideoActivity.class), REQUEST_RECORDVIDEO_METHOD);
            } else {
                ToastUitl.showShort("最多可上传五个视频！");
            }
        } else if (v.getId() == R.id.ll_installation_time) {
            // The date can be changed only when the screen is not showing a manager reply.
            if (managerReplyBean == null) {
                //时间选择器
                pvTime.show();
            }
        } else if (v.getId() == R.id.ll_sure) {
            if (managerReplyBean == null) {
                if (inspectionBean != null) {
                    // Saving needs at least one of the two texts; the single & evaluates both
                    // checks, and the toast shows only when both are empty.
                    if (TextUtils.isEmpty(et_instructions.getText().toString()) & TextUtils.isEmpty(et_instructions_method.getText().toString())) {
                        ToastUitl.showShort("请填写问题点或改善方法");
                    } else {
                        saveData();
                    }
                }
            } else {
                // For a manager reply the confirm button just closes the screen.
                finish();
            }
        }


    }

    /**
     * Writes the form into the local row, updating the saved row or inserting a new one keyed by
     * the check id, then re-reads it to set the inspection's completion flag, posts the event and
     * closes.
     */
    private void saveData() {
        SubmitRecordStoreCheckBean submitRecordStoreCheckBeanSave = DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().queryBuilder().where(SubmitRecordStoreCheckBeanDao.Properties.StoreId.eq(inspectionBean.getStoreId())).where(SubmitRecordStoreCheckBeanDao.Properties.RecordId.eq(inspectionBean.getRecordId())).where(SubmitRecordStoreCheckBeanDao.Properties.ItemId.eq(inspectionBean.getItemId())).where(SubmitRecordStoreCheckBeanDao.Properties.RecordStoreId.eq(inspectionBean.getRecordStoreId())).where(SubmitRecordStoreCheckBeanDao.Properties.Id.eq(inspectionBean.getRecordStoreCheckId())).unique();
        Log.d("=========", String.valueOf(submitRecordStoreCheckBeanSave));
        StringBuilder sbTest = null, sbPhoto = null;
        if (photoAdapter != null) {
            sbTest = new StringBuilder();
            // Joins photo paths with "|" and no trailing separator. Example: ["a", "b", "c"] →
            // "a|b|c"; no photos → "".
            for (int i = 0; i < photoAdapter.getData().size(); i++) {
                sbTest.append(photoAdapter.getData().get(i));
                if (i < photoAdapter.getData().size() - 1) {
                    sbTest.append("|");
                }
            }
        }

        if (photoAdapterMethod != null) {
            sbPhoto = new StringBuilder();
            for (int i = 0; i < photoAdapterMethod.getData().size(); i++) {
                sbPhoto.append(photoAdapterMethod.getData().get(i));
                if (i < photoAdapterMethod.getData().size() - 1) {
                    sbPhoto.append("|");
                }
            }
        }
        if (submitRecordStoreCheckBeanSave != null) {
            //存在要将值覆盖
            submitRecordStoreCheckBeanSave.setSpotCheck(et_instructions.getText().toString().trim());
            submitRecordStoreCheckBeanSave.setImprove(et_instructions_method.getText().toString().trim());
            if (sbTest != null) {
                submitRecordStoreCheckBeanSave.setSpotCheckImg(sbTest.toString());
            }
            if (sbPhoto != null) {
                submitRecordStoreCheckBeanSave.setImproveImg(sbPhoto.toString());
            }
            // Stores whatever the date text view shows, which is its layout text if no date was
            // ever picked or restored.
            submitRecordStoreCheckBeanSave.setFeedbackTime(tv_installation_time.getText().toString());
            submitRecordStoreCheckBeanSave.setTarget(et_target.getText().toString());
            if (troubleSpotsStoreAdapter != null) {
                // Joins the checked stores' group ids and strips the final separator. Example:
                // groups 3 and 8 checked → "3|8|" → "3|8"; none checked → "".
                StringBuilder troubleSpotsStoreId = new StringBuilder();
                for (int i = 0; i < troubleSpotsStoreAdapter.getData().size(); i++) {
                    TroubleSpotsStoreBean troubleSpotsStoreBean = troubleSpotsStoreAdapter.getData().get(i);
                    if (troubleSpotsStoreBean.isCheck()) {
                        troubleSpotsStoreId.append(troubleSpotsStoreAdapter.getData().get(i).getGroupId());
                        troubleSpotsStoreId.append("|");
                    }
                }
                if (troubleSpotsStoreId.toString().endsWith("|")) {
                    submitRecordStoreCheckBeanSave.setSpotCheckStoreIdStr(troubleSpotsStoreId.toString().substring(0, troubleSpotsStoreId.toString().length() - 1));
                } else {
                    submitRecordStoreCheckBeanSave.setSpotCheckStoreIdStr(troubleSpotsStoreId.toString());
                }
            }
            if (troubleSpotsStoreMethodAdapter != null) {
                StringBuilder troubleSpotsStoreMethodId = new StringBuilder();
                for (int i = 0; i < troubleSpotsStoreMethodAdapter.getData().size(); i++) {
                    TroubleSpotsStoreBean troubleSpotsStoreBean = troubleSpotsStoreMethodAdapter.getData().get(i);
                    if (troubleSpotsStoreBean.isCheck()) {
                        troubleSpotsStoreMethodId.append(troubleSpotsStoreMethodAdapter.getData().get(i).getGroupId());
                        troubleSpotsStoreMethodId.append("|");
                    }
                }
                if (troubleSpotsStoreMethodId.toString().endsWith("|")) {
                    submitRecordStoreCheckBeanSave.setImproveStoreIdStr(troubleSpotsStoreMethodId.toString().substring(0, troubleSpotsStoreMethodId.toString().length() - 1));
                } else {
                    submitRecordStoreCheckBeanSave.setImproveStoreIdStr(troubleSpotsStoreMethodId.toString());
                }
            }
            // Marks the item as "1" and chosen; initData resets the chosen flag to "false" each
            // time this row is opened.
            submitRecordStoreCheckBeanSave.setPass("1");
            submitRecordStoreCheckBeanSave.setIsChoose("true");
            DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().updateInTx(submitRecordStoreCheckBeanSave);
        } else {
            // No row yet: a new one is created using the check id as its primary id, with the same
            // field filling as the update path.
            SubmitRecordStoreCheckBean submitRecordStoreCheckBean = new SubmitRecordStoreCheckBean();
            submitRecordStoreCheckBean.setId(inspectionBean.getRecordStoreCheckId());
            submitRecordStoreCheckBean.setItemId(inspectionBean.getItemId());
            submitRecordStoreCheckBean.setRecordStoreId(inspectionBean.getRecordStoreId());
            submitRecordStoreCheckBean.setRecordId(inspectionBean.getRecordId());
            submitRecordStoreCheckBean.setStoreId(inspectionBean.getStoreId());
            submitRecordStoreCheckBean.setSpotCheck(et_instructions.getText().toString().trim());
            submitRecordStoreCheckBean.setIsChoose("true");
            submitRecordStoreCheckBean.setImprove(et_instructions_method.getText().toString().trim());
            submitRecordStoreCheckBean.setFeedbackTime(tv_installation_time.getText().toString());
            submitRecordStoreCheckBean.setTarget(et_target.getText().toString());
            submitRecordStoreCheckBean.setPass("1");
            if (troubleSpotsStoreAdapter != null) {
                StringBuilder troubleSpotsStoreId = new StringBuilder();
                for (int i = 0; i < troubleSpotsStoreAdapter.getData().size(); i++) {
                    TroubleSpotsStoreBean troubleSpotsStoreBean = troubleSpotsStoreAdapter.getData().get(i);
                    if (troubleSpotsStoreBean.isCheck()) {
                        troubleSpotsStoreId.append(troubleSpotsStoreAdapter.getData().get(i).getGroupId());
                        troubleSpotsStoreId.append("|");
                    }
                }
                if (troubleSpotsStoreId.toString().endsWith("|")) {
                    submitRecordStoreCheckBean.setSpotCheckStoreIdStr(troubleSpotsStoreId.toString().substring(0, troubleSpotsStoreId.toString().length() - 1));
                } else {
                    submitRecordStoreCheckBean.setSpotCheckStoreIdStr(troubleSpotsStoreId.toString());
                }
            }
            if (troubleSpotsStoreMethodAdapter != null) {
                StringBuilder troubleSpotsStoreMethodId = new StringBuilder();
                for (int i = 0; i < troubleSpotsStoreMethodAdapter.getData().size(); i++) {
                    TroubleSpotsStoreBean troubleSpotsStoreBean = troubleSpotsStoreMethodAdapter.getData().get(i);
                    if (troubleSpotsStoreBean.isCheck()) {
                        troubleSpotsStoreMethodId.append(troubleSpotsStoreMethodAdapter.getData().get(i).getGroupId());
                        troubleSpotsStoreMethodId.append("|");
                    }
                }
                if (troubleSpotsStoreMethodId.toString().endsWith("|")) {
                    submitRecordStoreCheckBean.setImproveStoreIdStr(troubleSpotsStoreMethodId.toString().substring(0, troubleSpotsStoreMethodId.toString().length() - 1));
                } else {
                    submitRecordStoreCheckBean.setImproveStoreIdStr(troubleSpotsStoreMethodId.toString());
                }
            }
            DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().insertInTx(submitRecordStoreCheckBean);
        }
        //需要判断是否可以将问题点的完成度设置为true
        SubmitRecordStoreCheckBean recordStoreCheckBean = DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().
                queryBuilder()
                .where(SubmitRecordStoreCheckBeanDao.Properties.StoreId.eq(inspectionBean.getStoreId()))
                .where(SubmitRecordStoreCheckBeanDao.Properties.RecordId.eq(inspectionBean.getRecordId()))
                .where(SubmitRecordStoreCheckBeanDao.Properties.ItemId.eq(inspectionBean.getItemId()))
                .where(SubmitRecordStoreCheckBeanDao.Properties.RecordStoreId.eq(inspectionBean.getRecordStoreId()))
                .where(SubmitRecordStoreCheckBeanDao.Properties.Id.eq(inspectionBean.getRecordStoreCheckId())).unique();
        if (recordStoreCheckBean != null) {
            if (TextUtils.isEmpty(recordStoreCheckBean.getImprove()) && TextUtils.isEmpty(recordStoreCheckBean.getSpotCheck())) {
                inspectionBean.setIsFinsh(false);
            } else {
                inspectionBean.setIsFinsh(true);
            }
        } else {
            inspectionBean.setIsFinsh(false);
        }
        // Every save clears typeOk and sets typeMethods on the inspection, then persists it.
        inspectionBean.setTypeOk(false);
        //强制选择解决方法
        inspectionBean.setTypeMethods(true);
        DaoUtils.getInstance().getInspectionBeanDao().updateInTx(inspectionBean);
        // The event is posted before finish() so the receiving screen can refresh from the updated
        // database.
        EventBus.getDefault().post(new InspectionActivityEvent(true));
        finish();
    }

    /**
     * 上传文件
     */
    private void uplodsFile() {
        if (NetUtils.isNetworkConnected(getApplicationContext())) {
            showLoading();
            HttpClient.upLoadFiles(HttpConfig.uploadImgs, photoAdapter.getData(), new JSONCallback(this, 1) {
                @Override
                public void success(Call call, JSONObject response) {
                    cancelLoading();
                    LogUtils.d("---upLoadFiles---" + response.toJSONString());
                    saveData();
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    super.onFailure(call, e);
                    cancelLoading();
                    // Timeouts are recognised by the exception's text and get a retry message;
                    // other failures show the exception text.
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
            ToastUitl.showShort("网络异常,请检查网络！");
        }
    }

    /**
     * Ignores every result except RESULT_OK; 666 replaces the problem photos, the two video codes
     * start transcoding with type flags 0 and 1, and any other code is treated as the improvement
     * photo result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 666) {
                ArrayList<String> photos = null;
                if (data != null) {
                    // A missing intent or extra leaves photos null, so the list is cleared and
                    // shown empty.
                    photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                }
                selectedPhotos.clear();
                if (photos != null) {
                    selectedPhotos.addAll(photos);
                }
                photoAdapter.setNewData(selectedPhotos);
            } else if (requestCode == REQUEST_RECORDVIDEO) {
                String videopath = data.getStringExtra("VIDEOPATH");
                String bitmappath = data.getStringExtra("BITMAPPATH");
                // Flag 0 files the video under the problem point, any other value under the
                // improvement method.
                compressVideoResouce(TroubleSpotsAcitity.this, videopath, bitmappath, 0);
            } else if (requestCode == REQUEST_RECORDVIDEO_METHOD) {
                String videopath = data.getStringExtra("VIDEOPATH");
                String bitmappath = data.getStringExtra("BITMAPPATH");
                compressVideoResouce(TroubleSpotsAcitity.this, videopath, bitmappath, 1);
            } else {
                ArrayList<String> photosMethod = null;
                if (data != null) {
                    photosMethod = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                }
                selectedPhotoMethod.clear();
                if (photosMethod != null) {
                    selectedPhotoMethod.addAll(photosMethod);
                }
                photoAdapterMethod.setNewData(selectedPhotoMethod);
            }
        }
    }

    /**
     * 时间选择器
     */
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv_installation_time.setText(TimeUtil.format(date, TimeUtil.dateFormatYMDHMS));
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();
        // Stretches the dialog content to full width at the bottom with no side margins, slides it
        // in and dims the screen behind it to 0.3.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Hides the soft keyboard for the window that holds the given field.
     */
    public void hideSoftKeyboard(Context mContext, EditText mEditText) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * Video encoding bitrates in bits per second, indexed by level. Example: level 1 → 800 * 1000
     * = 800,000.
     */
    public static final int[] ENCODING_BITRATE_LEVEL_ARRAY = new int[]{
            500 * 1000,
            800 * 1000,
            1000 * 1000,
            1200 * 1000,
            1600 * 1000,
            2000 * 1000,
            2500 * 1000,
            4000 * 1000,
            8000 * 1000
    };

    /**
     * Re-encodes a recorded video to a new file at the same width and height and the level-1
     * bitrate, then stores a VideoBean for it and adds it to the matching adapter; on failure the
     * original file is stored instead.
     */
    public void compressVideoResouce(Context context, String filepath, String bitmapFilePath, int flag) {
        if (TextUtils.isEmpty(filepath)) {
            ToastUitl.showShort("请先选择文件！");
            return;
        }
        // The timestamp in the file name keeps successive recordings from overwriting each other.
        String videoPathNew = Environment.getExternalStorageDirectory().getPath() + File.separator + "JCamera" + File.separator + "video_new_" + System.currentTimeMillis() + ".mp4";
        PLShortVideoTranscoder mShortVideoTranscoder = new PLShortVideoTranscoder(context, filepath, videoPathNew);
        boolean repeat = false;//是否循环
        int level = 1;
        // Width and height are read from the file's metadata so transcoding changes only the
        // bitrate, not the frame size.
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        retr.setDataSource(filepath);
        String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        mShortVideoTranscoder.transcode(Integer.parseInt(width), Integer.parseInt(height), getEncodingBitrateLevel(level), repeat, new PLVideoSaveListener() {
            @Override
            public void onSaveVideoSuccess(String path) {
                if (flag == 0) {
                    if (inspectionBean != null) {
                        VideoBean videoBean = new VideoBean();
                        videoBean.setRecordStoreCheckId(inspectionBean.getRecordStoreCheckId());
                        videoBean.setBitmapPath(bitmapFilePath);
                        videoBean.setVideoPath(videoPathNew);
                        videoBean.setVideoType("0");
                        videoBean.setRecordId(inspectionBean.getRecordId());
                        videoBean.setRecordStoreId(inspectionBean.getRecordStoreId());
                        videoBean.setStoreId(inspectionBean.getStoreId());
                        // The row is saved before the adapter shows it, so initData finds the
                        // video when the screen opens again.
                        DaoUtils.getInstance().getVideoBeanDao().saveInTx(videoBean);
                        videoAdapter.addData(videoBean);
                        // The original recording is deleted only after the transcoded copy
                        // succeeded, because the bean now points at the new file.
                        File file = new File(filepath);
                        if (file.exists() && file.isFile()) {
                            file.delete();
                        }
                    }
                } else {
                    //改善方法
                    if (inspectionBean != null) {
                        VideoBean videoBean = new VideoBean();
                        videoBean.setRecordStoreCheckId(inspectionBean.getRecordStoreCheckId());
                        videoBean.setBitmapPath(bitmapFilePath);
                        videoBean.setVideoPath(videoPathNew);
                        videoBean.setVideoType("1");
                        videoBean.setRecordId(inspectionBean.getRecordId());
                        videoBean.setRecordStoreId(inspectionBean.getRecordStoreId());
                        videoBean.setStoreId(inspectionBean.getStoreId());
                        DaoUtils.getInstance().getVideoBeanDao().saveInTx(videoBean);
                        videoMethodAdapter.addData(videoBean);
                        File file = new File(filepath);
                        if (file.exists() && file.isFile()) {
                            file.delete();
                        }
                    }
                }
            }

            @Override
            public void onSaveVideoFailed(int error) {
                //如果压缩失败 就把原来的文件放进去把
                if (flag == 0) {
                    if (inspectionBean != null) {
                        VideoBean videoBean = new VideoBean();
                        videoBean.setRecordStoreCheckId(inspectionBean.getRecordStoreCheckId());
                        videoBean.setBitmapPath(bitmapFilePath);
                        videoBean.setVideoPath(filepath);
                        videoBean.setVideoType("0");
                        videoBean.setRecordId(inspectionBean.getRecordId());
                        videoBean.setRecordStoreId(inspectionBean.getRecordStoreId());
                        videoBean.setStoreId(inspectionBean.getStoreId());
                        DaoUtils.getInstance().getVideoBeanDao().saveInTx(videoBean);
                        videoAdapter.addData(videoBean);
                    }
                } else {
                    //改善方法
                    if (inspectionBean != null) {
                        VideoBean videoBean = new VideoBean();
                        videoBean.setRecordStoreCheckId(inspectionBean.getRecordStoreCheckId());
                        videoBean.setBitmapPath(bitmapFilePath);
                        videoBean.setVideoPath(filepath);
                        videoBean.setVideoType("1");
                        videoBean.setRecordId(inspectionBean.getRecordId());
                        videoBean.setRecordStoreId(inspectionBean.getRecordStoreId());
                        videoBean.setStoreId(inspectionBean.getStoreId());
                        DaoUtils.getInstance().getVideoBeanDao().saveInTx(videoBean);
                        videoMethodAdapter.addData(videoBean);
                    }
                }
            }

            @Override
            public void onSaveVideoCanceled() {
            }

            @Override
            public void onProgressUpdate(float v) {
            }
        });
    }

    /**
     * Looks the level up in ENCODING_BITRATE_LEVEL_ARRAY with no bounds check, so valid levels are
     * 0 to 8; any other value throws ArrayIndexOutOfBoundsException.
     */
    private int getEncodingBitrateLevel(int level) {
        return ENCODING_BITRATE_LEVEL_ARRAY[level];
    }

}
