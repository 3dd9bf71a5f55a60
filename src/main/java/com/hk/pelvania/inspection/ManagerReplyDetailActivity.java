/*
 * Edits and saves a manager's reply to one inspection check item: reply text, target, feedback
 * date, photos and reply videos. initView reads the check item and three record ids from the
 * Intent and wires the views, then initData looks up a saved reply row matching those ids plus the
 * item id and refills the form and video grid from the database. Photos come back from the picker
 * or preview through onActivityResult and replace the shared selectedPhotos list. Videos from
 * VideoActivity are written to the VideoBean table at once and appended to the grid. Saving
 * updates or inserts the reply row with replyFlag "1", marks the matching ManagerReplyBean
 * finished, posts a ManagerReplyActivityEvent and closes the screen.
 */
package com.hk.pelvania.inspection;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.hk.pelvania.eventbus.ManagerReplyActivityEvent;
import com.hk.pelvania.photopicker.PhotoPicker;
import com.hk.pelvania.photopicker.PhotoPreview;
import com.hk.pelvania.sqLite.ManagerReplyBeanDao;
import com.hk.pelvania.sqLite.SubmitReplyRecordStoreChechBeanDao;
import com.hk.pelvania.sqLite.VideoBeanDao;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.SpaceItemDecorationGrid;
import com.hk.pelvania.utils.TitleBarView;
import com.hk.pelvania.utils.ToastUitl;
import com.jaydenxiao.common.commonutils.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The photo button, date row, video button and save button all send their clicks to this
 * activity's onClick.
 */
public class ManagerReplyDetailActivity extends BaseActivity implements View.OnClickListener {

    private TitleBarView titlebarview;
    private EditText et_instructions, et_target;
    private LinearLayout ll_sure;
    private LinearLayout ll_tally;
    private TextView checkbox_time, checkbox_target;
    private RecyclerView rv_improve, rv_video;
    private PhotoAdapter photoAdapter;
    private VideoAdapter videoAdapter;
    private LinearLayout ll_video;
    /**
     * Backs the photo grid: the adapter is built on it, the picker gets it as the preselection,
     * and onActivityResult edits it in place before notifyDataSetChanged, so the adapter must keep
     * working on this same list.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Only the starting list of the video grid; initData swaps in the stored videos with
     * setNewData when any exist.
     */
    private ArrayList<VideoBean> selectedVideos = new ArrayList<>();
    /**
     * Lets onActivityResult tell a finished video recording apart from the photo picker and
     * preview results.
     */
    private final int REQUEST_RECORDVIDEO = 102;

    private LinearLayout ll_installation_time;
    private TextView tv_installation_time;

    private TimePickerView pvTime;

    /**
     * Item being answered, read from the Intent; when it is absent initData loads nothing.
     */
    private ManagerReplyBean managerReplyBean;
    private String storeId;
    private String recordId;
    private String recordStoreId;
    /**
     * Stays null until initData finds a saved reply; saveData uses it to choose between updating
     * that row and inserting a new one.
     */
    private SubmitReplyRecordStoreChechBean submitReplyRecordStoreChechBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_reply_detail;
    }

    @Override
    protected void initView() {
        managerReplyBean = (ManagerReplyBean) getIntent().getSerializableExtra("ManagerReplyBean");
        storeId = getIntent().getStringExtra("storeId");
        recordId = getIntent().getStringExtra("recordId");
        recordStoreId = getIntent().getStringExtra("recordStoreId");

        titlebarview = findViewById(R.id.titlebarview);
        View StatusBarView = findViewById(R.id.view);
        ImmersionBar.with(this).statusBarView(StatusBarView).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        titlebarview.setTitle("回复");
        titlebarview.setBackground(this, ContextCompat.getColor(this, R.color.title_blue));
        titlebarview.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_instructions = findViewById(R.id.et_instructions);
        et_target = findViewById(R.id.et_target);
        ll_tally = findViewById(R.id.ll_tally);
        ll_tally.setOnClickListener(this);
        ll_sure = findViewById(R.id.ll_sure);

        rv_improve = findViewById(R.id.rv_improve);
        rv_video = findViewById(R.id.rv_video);
        ll_video = findViewById(R.id.ll_video);
        ll_video.setOnClickListener(this);
        checkbox_time = findViewById(R.id.checkbox_time);//任务日期
        checkbox_target = findViewById(R.id.checkbox_target);//任务目标
        tv_installation_time = findViewById(R.id.tv_installation_time);
        // An empty label means no feedback date was picked; saveData stores the label text as it
        // is, so an untouched date saves as an empty string.
        tv_installation_time.setText("");
        ll_installation_time = findViewById(R.id.ll_installation_time);
        ll_installation_time.setOnClickListener(this);
        ll_sure.setOnClickListener(this);
        // Uses the item layout with a delete control, whose taps arrive through the child click
        // listener below.
        photoAdapter = new PhotoAdapter(ManagerReplyDetailActivity.this, R.layout.__picker_item_photo_delete, selectedPhotos);
        // Four columns, matching the span of 4 given to the GridLayoutManager just below.
        rv_improve.addItemDecoration(new SpaceItemDecorationGrid(4, 20, 20, false));
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rv_improve.setNestedScrollingEnabled(false);
        rv_improve.setLayoutManager(manager);
        rv_improve.setHasFixedSize(true);
        rv_improve.setAdapter(photoAdapter);

        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the preview on the current list at the tapped photo; the delete button is
                // hidden, so the preview only views.
                if (photoAdapter != null && photoAdapter.getData() != null) {
                    PhotoPreview.builder().setPhotos((ArrayList<String>) photoAdapter.getData())
                            .setCurrentItem(position)
                            .setShowDeleteButton(false)
                            .setPath("chinafamilymart_inspection_" + storeId + "_")
                            .start(ManagerReplyDetailActivity.this);
                }
            }
        });
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the photo from the grid only; nothing is written until saveData reads
                // the adapter's list.
                if (view.getId() == R.id.v_selected) {
                    photoAdapter.remove(position);
                }
            }
        });

        videoAdapter = new VideoAdapter(ManagerReplyDetailActivity.this, R.layout.__picker_item_photo_delete, selectedVideos);
        rv_video.addItemDecoration(new SpaceItemDecorationGrid(4, 20, 20, false));
        GridLayoutManager videomanager = new GridLayoutManager(this, 4);
        rv_video.setNestedScrollingEnabled(false);
        rv_video.setLayoutManager(videomanager);
        rv_video.setHasFixedSize(true);
        rv_video.setAdapter(videoAdapter);

        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoBean videoBean = (VideoBean) adapter.getItem(position);
                Intent intent = new Intent(ManagerReplyDetailActivity.this, PlayVideoActivity.class);
                intent.putExtra("VIDEOBEANITEM", videoBean);
                // Passes the adapter's getDelete() value to the player as "ISHTTP".
                intent.putExtra("ISHTTP", videoAdapter.getDelete());
                startActivity(intent);
            }
        });
        videoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Unlike photos, a deleted video leaves the database at once, so it stays gone
                // even if the reply is never saved.
                if (view.getId() == R.id.v_selected) {//删除视频
                    // The row is deleted before remove(position), while getItem(position) still
                    // returns this video.
                    DaoUtils.getInstance().getVideoBeanDao().delete(videoAdapter.getItem(position));
                    videoAdapter.remove(position);
                }
            }
        });

    }

    @Override
    public void initData() {
        // Builds pvTime, which the date row's click calls show() on, so this has to run before
        // that row can be used.
        initTimePicker();
        if (managerReplyBean != null) {
            // The row must match store, record, record-store and item ids together; unique() gives
            // null when none matches, which leaves the form empty and makes saveData insert.
            submitReplyRecordStoreChechBean = DaoUtils.getInstance().getSubmitReplyRecordStoreChechBeanDao().queryBuilder()
                    .where(SubmitReplyRecordStoreChechBeanDao.Properties.StoreId.eq(storeId))
                    .where(SubmitReplyRecordStoreChechBeanDao.Properties.RecordId.eq(recordId))
                    .where(SubmitReplyRecordStoreChechBeanDao.Properties.RecordStoreId.eq(recordStoreId))
                    .where(SubmitReplyRecordStoreChechBeanDao.Properties.ItemId.eq(managerReplyBean.getItemId()))
                    .unique();
            // The set feedback time and target labels show the check's request, saved reply or not.
            checkbox_time.setText(managerReplyBean.getSetFeedbackTime());
            checkbox_target.setText(managerReplyBean.getSetTarget());
            if (submitReplyRecordStoreChechBean != null) {
                // Cleared first so refilling never appends duplicates to paths already in the
                // list.
                selectedPhotos.clear();
                et_instructions.setText(submitReplyRecordStoreChechBean.getReplyContent());
                tv_installation_time.setText(submitReplyRecordStoreChechBean.getFeedbackTime());
                et_target.setText(submitReplyRecordStoreChechBean.getTarget());
                if (!TextUtils.isEmpty(submitReplyRecordStoreChechBean.getReplyImg())) {
                    // split takes a regex, so the pipe is escaped; for example "a.jpg|b.jpg" gives
                    // two paths.
                    String[] replyimgs = submitReplyRecordStoreChechBean.getReplyImg().split("\\|");
                    for (int i = 0; i < replyimgs.length; i++) {
                        selectedPhotos.add(replyimgs[i]);
                    }
                    photoAdapter.setNewData(selectedPhotos);
                }

            }

            //视频加载
            List<VideoBean> videoBeanList = DaoUtils.getInstance().getVideoBeanDao().queryBuilder()
                    .where(VideoBeanDao.Properties.RecordStoreCheckId.eq(managerReplyBean.getRecordStoreCheckId()))
                    .where(VideoBeanDao.Properties.VideoType.eq("2"))//回复视频
                    .list();
            // With no stored videos the empty starting list stays in place.
            if (videoAdapter != null && videoBeanList != null && videoBeanList.size() > 0) {
                videoAdapter.setNewData(videoBeanList);
            }

        }
    }

    @Override
    public void onClick(View view) {
        // Picker allows up to 12 photos and starts from the current selection, so its result is
        // the full new set.
        if (view.getId() == R.id.ll_tally) {//台账
            PhotoPicker.builder()
                    .setPhotoCount(12)
                    .setShowCamera(true)
                    .setPreviewEnabled(true)
                    .setSelected(selectedPhotos)
                    .start(this);
        } else if (view.getId() == R.id.ll_installation_time) {//安装时间

            pvTime.show();

        } else if (view.getId() == R.id.ll_video) {//视频

            // Hides the keyboard before leaving for the recorder.
            hideSoftKeyboard(this, et_instructions);
            // The limit is checked against the grid: with 4 videos the recorder still opens, with
            // 5 only the toast shows.
            if (videoAdapter.getData().size() < 5) {
                Intent intentVideo = new Intent(ManagerReplyDetailActivity.this, VideoActivity.class);
                startActivityForResult(intentVideo, REQUEST_RECORDVIDEO);
            } else {
                ToastUitl.showShort("最多可上传五个视频！");
            }

        } else if (view.getId() == R.id.ll_sure) {//保存信息
            // Reply content is the only required field; date, target, photos and videos may stay
            // empty.
            if (TextUtils.isEmpty(et_instructions.getText().toString())) {
                ToastUitl.showShort("请填写回复内容");
                return;
            }
            saveData();
        }
    }

    private void saveData() {

        // Each path is followed by "|", so ["a","b"] builds "a|b|", which the branches below trim
        // to "a|b"; an empty grid gives "".
        StringBuilder stringBuilder_one = null;
        if (photoAdapter != null) {
            stringBuilder_one = new StringBuilder();
            for (int i = 0; i < photoAdapter.getData().size(); i++) {
                stringBuilder_one.append(photoAdapter.getData().get(i));
                stringBuilder_one.append("|");
            }
        }

        // An existing row is updated in place; otherwise a new row is built from the Intent ids.
        if (submitReplyRecordStoreChechBean != null) {
            submitReplyRecordStoreChechBean.setReplyContent(et_instructions.getText().toString());
            submitReplyRecordStoreChechBean.setFeedbackTime(tv_installation_time.getText().toString());
            if (stringBuilder_one != null) {
                if (stringBuilder_one.toString().endsWith("|")) {
                    submitReplyRecordStoreChechBean.setReplyImg(stringBuilder_one.toString().substring(0, stringBuilder_one.toString().length() - 1));
                } else {
                    submitReplyRecordStoreChechBean.setReplyImg(stringBuilder_one.toString());
                }
            }
            submitReplyRecordStoreChechBean.setTarget(et_target.getText().toString());
            // Both branches set the same reply flag "1".
            submitReplyRecordStoreChechBean.setReplyFlag("1");
            DaoUtils.getInstance().getSubmitReplyRecordStoreChechBeanDao().update(submitReplyRecordStoreChechBean);

        } else {
            SubmitReplyRecordStoreChechBean dataBean = new SubmitReplyRecordStoreChechBean();
            // The new row's id is the check item's recordStoreCheckId.
            dataBean.setId(managerReplyBean.getRecordStoreCheckId());
            dataBean.setStoreId(storeId);
            dataBean.setRecordId(recordId);
            dataBean.setRecordStoreId(recordStoreId);
            dataBean.setItemId(managerReplyBean.getItemId());
            dataBean.setReplyContent(et_instructions.getText().toString());
            dataBean.setFeedbackTime(tv_installation_time.getText().toString());
            if (stringBuilder_one != null) {
                if (stringBuilder_one.toString().endsWith("|")) {
                    dataBean.setReplyImg(stringBuilder_one.toString().substring(0, stringBuilder_one.toString().length() - 1));
                } else {
                    dataBean.setReplyImg(stringBuilder_one.toString());
                }
            }
            dataBean.setTarget(et_target.getText().toString());
            dataBean.setReplyFlag("1");
            DaoUtils.getInstance().getSubmitReplyRecordStoreChechBeanDao().insertInTx(dataBean);
        }

        //修改状态
        ManagerReplyBean dataBean = DaoUtils.getInstance().getManagerReplyBeanDao().queryBuilder()
                .where(ManagerReplyBeanDao.Properties.StoreId.eq(managerReplyBean.getStoreId()))
                .where(ManagerReplyBeanDao.Properties.RecordId.eq(managerReplyBean.getRecordId()))
                .where(ManagerReplyBeanDao.Properties.RecordStoreId.eq(managerReplyBean.getRecordStoreId()))
                .where(ManagerReplyBeanDao.Properties.ItemId.eq(managerReplyBean.getItemId()))
                .unique();
        if (dataBean != null) {
            dataBean.setIsFinsh(true);
            DaoUtils.getInstance().getManagerReplyBeanDao().updateInTx(dataBean);
        }
        // Tells subscribers a reply was saved before the screen closes.
        EventBus.getDefault().post(new ManagerReplyActivityEvent(true));
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // These are the codes the photo picker and the photo preview return with.
        // Both replace the whole selection with the returned "SELECTED_PHOTOS" list.
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            // With no Intent back, photos stays null and the selection is cleared to empty.
            ArrayList<String> photos = null;

            if (data != null) {
                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            }
            selectedPhotos.clear();

            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            photoAdapter.notifyDataSetChanged();

            StringBuffer photosStrbuffer = new StringBuffer();
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    photosStrbuffer.append(selectedPhotos.get(i));
                    if (i < selectedPhotos.size() - 1) {
                        photosStrbuffer.append("|");
                    }
                }
            }

        } else if (requestCode == REQUEST_RECORDVIDEO && data != null) {
            String videopath = data.getStringExtra("VIDEOPATH");
            String bitmappath = data.getStringExtra("BITMAPPATH");
            if (managerReplyBean != null) {
                // The video is stored before the reply is saved, so it stays linked to the item
                // even if the user leaves without saving.
                VideoBean videoBean = new VideoBean();
                videoBean.setRecordStoreCheckId(managerReplyBean.getRecordStoreCheckId());
                videoBean.setBitmapPath(bitmappath);
                videoBean.setVideoPath(videopath);
                // Type "2" is the value initData queries for when reloading reply videos.
                videoBean.setVideoType("2");
                videoBean.setRecordId(managerReplyBean.getRecordId());
                videoBean.setRecordStoreId(managerReplyBean.getRecordStoreId());
                videoBean.setStoreId(managerReplyBean.getStoreId());
                DaoUtils.getInstance().getVideoBeanDao().saveInTx(videoBean);
                // Appends to the grid without reloading the other videos.
                videoAdapter.addData(videoBean);
            }
        }

    }

    private void initTimePicker() {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked date is written into the label in TimeUtil.dateFormatYMDHMS format,
                // and saveData reads it from there.
                tv_installation_time.setText(TimeUtil.format(date, TimeUtil.dateFormatYMDHMS));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        })

                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)//是否显示为对话框样式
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

        // The dialog is restyled only when the picker supplies one.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Full width, wrapped height and bottom gravity pin the picker to the bottom edge with
            // no side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Dims what is behind the dialog to 30 percent.
                dialogWindow.setDimAmount(0.3f);
            }
        }

    }

    /**
     * Uses the edit text's window token to close the keyboard opened for that window; flag 0 means
     * no hide option is set.
     */
    public void hideSoftKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

}
