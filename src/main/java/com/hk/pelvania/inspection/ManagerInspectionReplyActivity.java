/*
 * Lets the user attach up to 12 photos, pick a date-time and fill two text fields for one
 * InspectionBean, which arrives in the intent with a store id. The photo picker or preview returns
 * a list in onActivityResult; that list replaces the contents of selectedPhotos, which backs the
 * 4-column grid. Tapping a grid cell opens a preview, and tapping its v_selected child removes
 * that cell. On confirm, if there are photos, all their paths are uploaded in one request and the
 * screen closes only when the upload succeeds. With no photos it closes at once. The time picker
 * is built once in initData and reused each time the time row is tapped.
 */
package com.hk.pelvania.inspection;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.hk.pelvania.R;
import com.hk.pelvania.adapter.PhotoAdapter;
import com.hk.pelvania.base.BaseActivity;
import com.hk.pelvania.http.HttpClient;
import com.hk.pelvania.http.HttpConfig;
import com.hk.pelvania.http.JSONCallback;
import com.hk.pelvania.photopicker.PhotoPicker;
import com.hk.pelvania.photopicker.PhotoPreview;
import com.hk.pelvania.utils.LogUtils;
import com.hk.pelvania.utils.NetUtils;
import com.hk.pelvania.utils.SpaceItemDecorationGrid;
import com.hk.pelvania.utils.TitleBarView;
import com.hk.pelvania.utils.ToastUitl;
import com.jaydenxiao.common.commonutils.TimeUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;

public class ManagerInspectionReplyActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_installation_time;

    private InspectionBean inspectionBean;

    /**
     * Given to PhotoAdapter as its data and to the picker as the preselection. It is refilled in
     * place in onActivityResult before notifyDataSetChanged, so the grid and the next picker
     * launch see the same paths.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private PhotoAdapter photoAdapter;
    private EditText et_instructions;
    private EditText et_target;
    /**
     * Created in initData. The time-row click handler depends on that having run first.
     */
    private TimePickerView pvTime;
    private TextView tv_installation_time;
    private ArrayList<TroubleSpotsStoreBean> troubleSpotsStoreBeanArrayList = new ArrayList<>();
    private String storeId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_inspection_reply;
    }


    @Override
    protected void initView() {
        // Both extras are read once. The bean is null if the caller did not supply it.
        inspectionBean = (InspectionBean) getIntent().getSerializableExtra("InspectionBean");
        storeId = getIntent().getStringExtra("storeId");
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.titlebarview);
        LinearLayout ll_sure = (LinearLayout) findViewById(R.id.ll_sure);
        tv_installation_time = (TextView) findViewById(R.id.tv_installation_time);
        ImageView iv_tally =  (ImageView) findViewById(R.id.iv_tally);
        et_target = (EditText) findViewById(R.id.et_target);
        et_instructions = (EditText) findViewById(R.id.et_instructions);
        ll_installation_time = (LinearLayout) findViewById(R.id.ll_installation_time);
        iv_tally.setOnClickListener(this);
        ll_sure.setOnClickListener(this);
        ll_installation_time.setOnClickListener(this);
        RecyclerView rv_improve = (RecyclerView)findViewById(R.id.rv_improve);
        View view = findViewById(R.id.view);
        ImmersionBar.with(this)
                .statusBarView(view)
                .statusBarDarkFont(true)//状态栏字体是深色
                .flymeOSStatusBarFontColor(R.color.black)  //修改flyme OS状态栏字体颜色
                .init();
        titleBarView.setTitle("改善方法");
        titleBarView.setBackground(this, ContextCompat.getColor(this, R.color.title_blue));
        titleBarView.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The grid uses 4 columns with 20-unit spacing (the arguments passed to
        // SpaceItemDecorationGrid). Nested scrolling is disabled so it scrolls with the page.
        photoAdapter = new PhotoAdapter(this, R.layout.__picker_item_photo_delete, selectedPhotos);
        rv_improve.addItemDecoration(new SpaceItemDecorationGrid(4, 20, 20, false));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rv_improve.setNestedScrollingEnabled(false);
        rv_improve.setLayoutManager(gridLayoutManager);
        rv_improve.setHasFixedSize(true);
        rv_improve.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The preview shows the current adapter data, opened at the tapped position, with
                // no delete button.
                if (photoAdapter == null || photoAdapter.getData() == null) {
                    return;
                }
                PhotoPreview.builder()
                        .setPhotos((ArrayList<String>) photoAdapter.getData())
                        .setCurrentItem(position)
                        .setShowDeleteButton(false)
                        .setPath("chinafamilymart_inspection_")
                        .start(ManagerInspectionReplyActivity.this);
            }
        });

        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a tap on the v_selected child removes a photo. Other child views of the
                // cell do nothing.
                if (view.getId() == R.id.v_selected) {
                    photoAdapter.remove(position);
                }
            }
        });

    }

    @Override
    public void initData() {
        initTimePicker();

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_tally) {
            // Opens the picker with a limit of 12, a camera tile, preview enabled and the current
            // selection preselected. Its result comes back to onActivityResult with
            // PhotoPicker.REQUEST_CODE.
            PhotoPicker.builder()
                    .setPhotoCount(12)
                    .setShowCamera(true)
                    .setPreviewEnabled(true)
                    .setSelected(selectedPhotos)
                    .setPath("chinafamilymart_inspection_")
                    .start(this);
        } else if (v.getId() == R.id.ll_installation_time) {
            //时间选择器
            pvTime.show();
        }else if (v.getId() == R.id.ll_sure) {
            // With photos, saving waits for a successful upload. Without any, saving happens at
            // once. photoAdapter is always set by initView, so the null check passes on a normal
            // flow.
            if(photoAdapter != null && photoAdapter.getData().size() > 0){
                uplodsFile();
            }else{
                saveData();
            }
        }
    }

    /**
     * Joins the paths with "|", skipping the separator after the last index: [a, b, c] becomes
     * "a|b|c". It then closes the screen.
     */
    private void saveData(){
        if(photoAdapter != null){
            StringBuilder stringBuilder = new StringBuilder();
            for(int i = 0 ;i < photoAdapter.getData().size() ;i++){
                String path = photoAdapter.getData().get(i);
                stringBuilder.append(path);
                if(i != photoAdapter.getData().size() - 1){
                    stringBuilder.append("|");
                }
            }
        }

        finish();

    }

    private void uplodsFile() {
        // Checked before showing the loading state. When offline, a toast is shown, nothing is
        // uploaded and the screen stays open.
        if (NetUtils.isNetworkConnected(getApplicationContext())) {
            showLoading();
            // Sends every current path in one request. On success it clears loading, logs the
            // response, then runs saveData, which closes the screen.
            HttpClient.upLoadFiles(HttpConfig.uploadImgs, photoAdapter.getData(), new JSONCallback(this,1) {
                @Override
                public void success(Call call, JSONObject data) {
                    cancelLoading();
                    LogUtils.d("---upLoadFiles---" + data.toJSONString());
                    saveData();
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    // On failure the screen stays open so the user can retry. A timeout is
                    // detected when the exception's text contains the SocketTimeoutException class
                    // name and gets a retry message; any other exception is shown as its raw text.
                    super.onFailure(call, e);
                    cancelLoading();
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker and preview results are handled the same way. A cancelled result or any other
        // request code leaves the selection unchanged.
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            ArrayList<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            }

            // The list is cleared even when the intent or its extra is null, so a RESULT_OK with
            // no list empties the grid. If ["a", "b"] was selected and the preview returns ["a"],
            // only "a" remains.
            selectedPhotos.clear();

            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            photoAdapter.notifyDataSetChanged();
            // Builds the same "|"-joined string as saveData from the new selection.
            StringBuffer sb = new StringBuffer();
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    sb.append(selectedPhotos.get(i));
                    if (i < selectedPhotos.size() - 1) {
                        sb.append("|");
                    }
                }
            }

        }
    }

    /**
     * The picker is built once and reused. setType with six true values shows year, month, day,
     * hour, minute and second columns. A confirmed choice is written into the time label,
     * formatted with TimeUtil.dateFormatYMDHMS.
     */
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_installation_time.setText(TimeUtil.format(date, TimeUtil.dateFormatYMDHMS));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();


        // A dialog exists only in dialog mode. Its container is stretched full width at the bottom
        // with no side margins, and its window slides in, sits at the bottom and dims the screen
        // behind it to 0.3.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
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
     * Hides the soft keyboard for the window that holds editText, using that field's window token.
     */
    public void hideSoftKeyboard(Context context, EditText editText) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editText.getWindowToken(),
                InputMethodManager.RESULT_UNCHANGED_SHOWN);
    }
}
