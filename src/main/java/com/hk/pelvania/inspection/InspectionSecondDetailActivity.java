/*
 * Shows the detail of a store inspection record: a spot-check note, an improvement method with its
 * feedback time and target, and a reply with its target and time. Each of these sections has a
 * grid of photos, and there are three grids of videos. The data comes as up to three serialized
 * beans in the launching intent. initView builds four-column photo and video grids, then fills the
 * text views and photo lists from each non-null bean in turn. Image fields hold one path or
 * several joined by "|". Videos come from the local greenDAO store, selected by the record's check
 * id and a type code of "0", "1" or "2". Tapping a photo opens a preview; tapping a video starts
 * PlayVideoActivity.
 */
package com.hk.pelvania.inspection;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.hk.pelvania.R;
import com.hk.pelvania.adapter.PhotoAdapter;
import com.hk.pelvania.adapter.VideoAdapter;
import com.hk.pelvania.base.BaseActivity;
import com.hk.pelvania.bean.VideoBean;
import com.hk.pelvania.photopicker.PhotoPreview;
import com.hk.pelvania.sqLite.VideoBeanDao;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.SpaceItemDecorationGrid;
import com.hk.pelvania.utils.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class InspectionSecondDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Backing list of the spot-check photo grid. initView appends the paths split from each
     * present bean's spot-check image field, so when more than one bean is present their paths add
     * up rather than replace each other.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Backing list of the improvement-method photo grid, filled the same way from the improve
     * image field of each present bean.
     */
    private ArrayList<String> selectedPhotosMethod = new ArrayList<>();
    /**
     * Backing list of the reply photo grid, filled the same way from the reply image field of each
     * present bean.
     */
    private ArrayList<String> selectedPhotosReply = new ArrayList<>();
    private VideoAdapter videoAdapter;
    /**
     * Starting list of the type "0" video grid. setNewData swaps it out when the store returns
     * videos for the record.
     */
    private ArrayList<VideoBean> selectedVideos = new ArrayList<VideoBean>();
    private VideoAdapter videoMethodAdapter;
    private VideoAdapter videoReplyAdapter;
    /**
     * Starting list handed to both the type "1" and the type "2" video adapters, so the two grids
     * begin on the same list object.
     */
    private ArrayList<VideoBean> selectedVideoMethod = new ArrayList<VideoBean>();
    /**
     * Read from the intent extras keyed by each class's simple name. Any of the three may be
     * absent. Each present one is applied in field order, so text set from a later bean overwrites
     * text set from an earlier one.
     */
    private InspectionSecondBean inspectionSecondBean;
    private ManagerReplyBean managerReplyBean;
    private ManagerReplySecondBean managerReplySecondBean;
    @Override
    public int getLayoutId() {
        return R.layout.activity_inspection_second_detail;
    }


    @Override
    protected void initView() {
        // getSerializableExtra returns null for a missing key, and casting null succeeds, so an
        // absent bean leaves its field null; the null checks further down rely on this.
        inspectionSecondBean = (InspectionSecondBean) getIntent().getSerializableExtra("InspectionSecondBean");
        managerReplyBean=(ManagerReplyBean)getIntent().getSerializableExtra("ManagerReplyBean");
        managerReplySecondBean=(ManagerReplySecondBean)getIntent().getSerializableExtra("ManagerReplySecondBean");
        TitleBarView titleBarView = findViewById(R.id.titlebarview);
        View view = findViewById(R.id.view);

        // Uses the placeholder view as the status-bar padding and switches the bar to dark icons,
        // with black text on Flyme builds, so status text stays visible above the title bar.
        ImmersionBar.with(this).statusBarView(view).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).
                init();
        // Title reads "reply content"; the back button only closes this screen and returns nothing
        // to the caller.
        titleBarView.setTitle("回复内容");
        titleBarView.setBackground(this, ContextCompat.getColor(this, R.color.title_blue));
        titleBarView.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView etInstructions = findViewById(R.id.et_instructions);
        RecyclerView rvInstructions = findViewById(R.id.rv_instructions);
        RecyclerView rvVideoMethod=findViewById(R.id.rv_video_method);
        RecyclerView rvVideo=findViewById(R.id.rv_video);
        RecyclerView rvVideoReply=findViewById(R.id.rv_video_reply);
        // Spot-check photo grid. It is backed directly by selectedPhotos, so appending to that
        // list and then calling notifyDataSetChanged is how its contents are refreshed.
        PhotoAdapter photoAdapter = new PhotoAdapter(InspectionSecondDetailActivity.this, R.layout.__picker_item_photo_delete, selectedPhotos);
        rvInstructions.addItemDecoration(new SpaceItemDecorationGrid(4, 20, 20, false));
        int spanCount = 4;
        GridLayoutManager manager = new GridLayoutManager(InspectionSecondDetailActivity.this, spanCount);
        // Nested scrolling is off so the grid moves with the page's scroll container instead of
        // scrolling on its own. The fixed-size hint tells RecyclerView that adapter changes do not
        // alter its own dimensions.
        rvInstructions.setNestedScrollingEnabled(false);
        rvInstructions.setLayoutManager(manager);
        rvInstructions.setHasFixedSize(true);
        // Delete mode is off, so tiles only display and open the preview.
        photoAdapter.setDelete(false);
        rvInstructions.setAdapter(photoAdapter);
        // Tapping a tile opens PhotoPreview on the adapter's whole list at the tapped position,
        // with its delete button hidden. The cast needs the adapter data to be an ArrayList of
        // path strings.
        photoAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (photoAdapter != null && photoAdapter.getData() != null) {
                PhotoPreview.builder()
                        .setPhotos((ArrayList<String>) photoAdapter.getData())
                        .setCurrentItem(position)
                        .setShowDeleteButton(false)
                        .start(InspectionSecondDetailActivity.this);
            }
        });
        TextView tvMethod = findViewById(R.id.tv_method);
        TextView tvTime = findViewById(R.id.tv_time);
        TextView tvTarget = findViewById(R.id.tv_target);
        RecyclerView rvMethod = findViewById(R.id.rv_method);
        // Improvement-method photo grid, built the same way and backed by selectedPhotosMethod.
        PhotoAdapter photoAdapterMethod = new PhotoAdapter(InspectionSecondDetailActivity.this, R.layout.__picker_item_photo_delete, selectedPhotosMethod);
        rvMethod.addItemDecoration(new SpaceItemDecorationGrid(4, 20, 20, false));
        int spanCountMethod = 4;
        GridLayoutManager managerMethod = new GridLayoutManager(InspectionSecondDetailActivity.this, spanCountMethod);
        rvMethod.setNestedScrollingEnabled(false);
        rvMethod.setLayoutManager(managerMethod);
        rvMethod.setHasFixedSize(true);
        photoAdapterMethod.setDelete(false);
        rvMethod.setAdapter(photoAdapterMethod);
        // Same preview behavior as the spot-check grid, over the method photos.
        photoAdapterMethod.setOnItemClickListener((adapter, view1, position) -> {
            if (photoAdapterMethod != null && photoAdapterMethod.getData() != null) {
                PhotoPreview.builder()
                        .setPhotos((ArrayList<String>) photoAdapterMethod.getData())
                        .setCurrentItem(position)
                        .setShowDeleteButton(false)
                        .start(InspectionSecondDetailActivity.this);
            }
        });
        TextView tvReply = findViewById(R.id.tv_reply);
        TextView tvReplyTime = findViewById(R.id.tv_reply_time);
        TextView tvReplyTarget = findViewById(R.id.tv_reply_target);
        RecyclerView rvReply = findViewById(R.id.rv_reply);
        // Reply photo grid, backed by selectedPhotosReply. Its tap listener is attached after the
        // video grids are built.
        PhotoAdapter photoAdapterReply = new PhotoAdapter(InspectionSecondDetailActivity.this, R.layout.__picker_item_photo_delete, selectedPhotosReply);
        rvReply.addItemDecoration(new SpaceItemDecorationGrid(4, 20, 20, false));
        int spanCountReply = 4;
        GridLayoutManager managerReply = new GridLayoutManager(InspectionSecondDetailActivity.this, spanCountReply);
        rvReply.setNestedScrollingEnabled(false);
        rvReply.setLayoutManager(managerReply);
        rvReply.setHasFixedSize(true);
        photoAdapterReply.setDelete(false);
        rvReply.setAdapter(photoAdapterReply);

        /**
         * 巡店
         */
        videoAdapter = new VideoAdapter(this, R.layout.__picker_item_photo_delete, selectedVideos);
        // This grid is later filled with the record's videos of type "0".
        rvVideo.addItemDecoration(new SpaceItemDecorationGrid(4, 20, 20, false));
        int spanCountV = 4;
        GridLayoutManager managerV = new GridLayoutManager(this, spanCountV);
        rvVideo.setNestedScrollingEnabled(false);
        rvVideo.setLayoutManager(managerV);
        rvVideo.setHasFixedSize(true);
        rvVideo.setAdapter(videoAdapter);
        // Tapping a video sends its bean as VIDEOBEANITEM to PlayVideoActivity. The adapter's
        // delete flag goes along as ISHTTP; once videos have been loaded that flag has been set to
        // false.
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                VideoBean bean = (VideoBean) adapter.getItem(i);
                Intent intent = new Intent(InspectionSecondDetailActivity.this, PlayVideoActivity.class);
                intent.putExtra("VIDEOBEANITEM", bean);
                intent.putExtra("ISHTTP", videoAdapter.getDelete());
                InspectionSecondDetailActivity.this.startActivity(intent);
            }
        });
        /**
         * 回复建议
         */
        videoMethodAdapter = new VideoAdapter(this, R.layout.__picker_item_photo_delete, selectedVideoMethod);
        // This grid is later filled with the record's videos of type "1".
        rvVideoMethod.addItemDecoration(new SpaceItemDecorationGrid(4, 20, 20, false));
        int spanCountVMethod = 4;
        GridLayoutManager managerVMethod = new GridLayoutManager(this, spanCountVMethod);
        rvVideoMethod.setNestedScrollingEnabled(false);
        rvVideoMethod.setLayoutManager(managerVMethod);
        rvVideoMethod.setHasFixedSize(true);
        rvVideoMethod.setAdapter(videoMethodAdapter);
        videoMethodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                VideoBean bean = (VideoBean) adapter.getItem(i);
                Intent intent = new Intent(InspectionSecondDetailActivity.this, PlayVideoActivity.class);
                intent.putExtra("VIDEOBEANITEM", bean);
                // Passes this adapter's own delete flag as ISHTTP, the same way as the first video
                // grid.
                intent.putExtra("ISHTTP", videoMethodAdapter.getDelete());
                InspectionSecondDetailActivity.this.startActivity(intent);
            }
        });
        /**
         * 回复
         */
        videoReplyAdapter = new VideoAdapter(this, R.layout.__picker_item_photo_delete, selectedVideoMethod);
        // This grid is later filled with the record's videos of type "2". Until then its starting
        // list is the same selectedVideoMethod object the method grid began with.
        rvVideoReply.addItemDecoration(new SpaceItemDecorationGrid(4, 20, 20, false));
        int spanCountVR = 4;
        GridLayoutManager managerVR = new GridLayoutManager(this, spanCountVR);
        rvVideoReply.setNestedScrollingEnabled(false);
        rvVideoReply.setLayoutManager(managerVR);
        rvVideoReply.setHasFixedSize(true);
        rvVideoReply.setAdapter(videoReplyAdapter);
        videoReplyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                VideoBean bean = (VideoBean) adapter.getItem(i);
                Intent intent = new Intent(InspectionSecondDetailActivity.this, PlayVideoActivity.class);
                intent.putExtra("VIDEOBEANITEM", bean);
                intent.putExtra("ISHTTP", videoReplyAdapter.getDelete());
                InspectionSecondDetailActivity.this.startActivity(intent);
            }
        });
        // Same preview behavior as the other photo grids, over the reply photos.
        photoAdapterReply.setOnItemClickListener((adapter, view1, position) -> {
            if (photoAdapterReply != null && photoAdapterReply.getData() != null) {
                PhotoPreview.builder()
                        .setPhotos((ArrayList<String>) photoAdapterReply.getData())
                        .setCurrentItem(position)
                        .setShowDeleteButton(false)
                        .start(InspectionSecondDetailActivity.this);
            }
        });
        // From an InspectionSecondBean this fills every text section, all three photo grids and
        // all three video grids.
        if(inspectionSecondBean!=null){
            etInstructions.setText(inspectionSecondBean.getSpotCheck());
            // A null or empty field leaves the grid empty. A value containing "|" is split on an
            // escaped pipe, since split takes a regex: "a.jpg|b.jpg" gives two entries.
            // String.split drops trailing empty pieces, but an inner "||" still gives an empty
            // entry. A value without "|" becomes one entry as a whole.
            if (!TextUtils.isEmpty(inspectionSecondBean.getSpotCheckImg())) {
                if (inspectionSecondBean.getSpotCheckImg().contains("|")) {
                    String[] split = inspectionSecondBean.getSpotCheckImg().split("\\|");
                    for (int i = 0; i < split.length; i++) {
                        // Split pieces are never null, so the concatenation only copies each piece
                        // as a String.
                        selectedPhotos.add("" + split[i]);
                    }
                    photoAdapter.setDelete(false);
                    // The adapter reads selectedPhotos directly, so it needs this notify to redraw
                    // after the appends.
                    photoAdapter.notifyDataSetChanged();
                } else {
                    selectedPhotos.add("" + inspectionSecondBean.getSpotCheckImg());
                    photoAdapter.setDelete(false);
                    photoAdapter.notifyDataSetChanged();
                }
            }
            tvMethod.setText(inspectionSecondBean.getImprove());
            if (!TextUtils.isEmpty(inspectionSecondBean.getImproveImg())) {
                if (inspectionSecondBean.getImproveImg().contains("|")) {
                    String[] split = inspectionSecondBean.getImproveImg().split("\\|");
                    for (int i = 0; i < split.length; i++) {
                        selectedPhotosMethod.add("" + split[i]);
                    }
                    photoAdapterMethod.setDelete(false);
                    photoAdapterMethod.notifyDataSetChanged();
                } else {
                    selectedPhotosMethod.add("" + inspectionSecondBean.getImproveImg());
                    photoAdapterMethod.setDelete(false);
                    photoAdapterMethod.notifyDataSetChanged();
                }
            }
            // String concatenation turns a null time or target into the text "null" after the
            // label. Labels read "set feedback time" and "set target".
            tvTime.setText("设置反馈时间:" + inspectionSecondBean.getSetFeedbackTime());
            tvTarget.setText("设置目标:" + inspectionSecondBean.getSetTarget());
            tvReply.setText(inspectionSecondBean.getReplyContent());
            // Label reads "reply target" here, then "reply time" on the next line.
            tvReplyTarget.setText("回复目标:" + inspectionSecondBean.getTarget());
            tvReplyTime.setText("回复时间:" + inspectionSecondBean.getFeedbackTime());
            if (!TextUtils.isEmpty(inspectionSecondBean.getReplyImg())) {
                if (inspectionSecondBean.getReplyImg().contains("|")) {
                    String[] split = inspectionSecondBean.getReplyImg().split("\\|");
                    for (int i = 0; i < split.length; i++) {
                        selectedPhotosReply.add("" + split[i]);
                    }
                    photoAdapterReply.setDelete(false);
                    photoAdapterReply.notifyDataSetChanged();
                } else {
                    selectedPhotosReply.add("" + inspectionSecondBean.getReplyImg());
                    photoAdapterReply.setDelete(false);
                    photoAdapterReply.notifyDataSetChanged();
                }
            }
            // Three queries on the local store. Each chains two where conditions, which greenDAO
            // combines with AND: the record's check id and a type code. Type "0" feeds the first
            // video grid, "1" the method grid and "2" the reply grid.
            List<VideoBean> listB = DaoUtils.getInstance().getVideoBeanDao().queryBuilder().where(VideoBeanDao.Properties.RecordStoreCheckId.eq(inspectionSecondBean.getRecordStoreCheckId())).where(VideoBeanDao.Properties.VideoType.eq("0")).list();
            List<VideoBean> listB1 = DaoUtils.getInstance().getVideoBeanDao().queryBuilder().where(VideoBeanDao.Properties.RecordStoreCheckId.eq(inspectionSecondBean.getRecordStoreCheckId())).where(VideoBeanDao.Properties.VideoType.eq("1")).list();
            List<VideoBean> listB2 = DaoUtils.getInstance().getVideoBeanDao().queryBuilder().where(VideoBeanDao.Properties.RecordStoreCheckId.eq(inspectionSecondBean.getRecordStoreCheckId())).where(VideoBeanDao.Properties.VideoType.eq("2")).list();

            // An empty result leaves the adapter on its starting list. Otherwise each bean's
            // bitmap path is rewritten as "" + path, which keeps a real path unchanged but turns a
            // null path into the text "null".
            if (listB != null && listB.size() > 0) {
                List<VideoBean> unverfiedPaths = new ArrayList<>();
                for (int i = 0; i < listB.size(); i++) {
                    VideoBean imgBean = listB.get(i);
                    imgBean.setBitmapPath("" + imgBean.getBitmapPath());
                    unverfiedPaths.add(imgBean);
                }
                videoAdapter.setDelete(false);
                // setNewData replaces the adapter's list with the freshly built one rather than
                // appending to it, so a later bean's query result replaces this one.
                videoAdapter.setNewData(unverfiedPaths);
            }
            if (listB1 != null && listB1.size() > 0) {
                List<VideoBean> unverfiedPaths = new ArrayList<>();
                for (int i = 0; i < listB1.size(); i++) {
                    VideoBean imgBean = listB1.get(i);
                    imgBean.setBitmapPath("" + imgBean.getBitmapPath());
                    unverfiedPaths.add(imgBean);
                }
                videoMethodAdapter.setDelete(false);
                // Delete mode goes off before the data arrives, so the ISHTTP value passed on tap
                // is false for these videos.
                videoMethodAdapter.setNewData(unverfiedPaths);
            }
            if (listB2 != null && listB2.size() > 0) {
                List<VideoBean> unverfiedPaths = new ArrayList<>();
                for (int i = 0; i < listB2.size(); i++) {
                    VideoBean imgBean = listB2.get(i);
                    imgBean.setBitmapPath("" + imgBean.getBitmapPath());
                    unverfiedPaths.add(imgBean);
                }
                videoReplyAdapter.setDelete(false);
                videoReplyAdapter.setNewData(unverfiedPaths);
            }
        }
       // From a ManagerReplyBean this fills only the text and photo sections. No video lookup runs
       // for it, so the video grids keep whatever an earlier bean loaded.
       if(managerReplyBean!=null){
           // Overwrites any spot-check text set from an InspectionSecondBean, while its photos are
           // appended to those already in the list.
           etInstructions.setText(managerReplyBean.getSpotCheck());
           if (!TextUtils.isEmpty(managerReplyBean.getSpotCheckImg())) {
               if (managerReplyBean.getSpotCheckImg().contains("|")) {
                   String[] split = managerReplyBean.getSpotCheckImg().split("\\|");
                   for (int i = 0; i < split.length; i++) {
                       selectedPhotos.add("" + split[i]);
                   }
                   photoAdapter.setDelete(false);
                   photoAdapter.notifyDataSetChanged();
               } else {
                   selectedPhotos.add("" + managerReplyBean.getSpotCheckImg());
                   photoAdapter.setDelete(false);
                   photoAdapter.notifyDataSetChanged();
               }
           }
           tvMethod.setText(managerReplyBean.getImprove());
           if (!TextUtils.isEmpty(managerReplyBean.getImproveImg())) {
               if (managerReplyBean.getImproveImg().contains("|")) {
                   String[] split = managerReplyBean.getImproveImg().split("\\|");
                   for (int i = 0; i < split.length; i++) {
                       selectedPhotosMethod.add("" + split[i]);
                   }
                   photoAdapterMethod.setDelete(false);
                   photoAdapterMethod.notifyDataSetChanged();
               } else {
                   selectedPhotosMethod.add("" + managerReplyBean.getImproveImg());
                   photoAdapterMethod.setDelete(false);
                   photoAdapterMethod.notifyDataSetChanged();
               }
           }
           tvTime.setText("设置反馈时间:" + managerReplyBean.getSetFeedbackTime());
           tvTarget.setText("设置目标:" + managerReplyBean.getSetTarget());
           tvReply.setText(managerReplyBean.getReplyContent());
           // Unlike the other two beans, the target line here is labeled "completed results"
           // rather than "reply target".
           tvReplyTarget.setText("完成实绩:" + managerReplyBean.getTarget());
           tvReplyTime.setText("回复时间:" + managerReplyBean.getFeedbackTime());
           if (!TextUtils.isEmpty(managerReplyBean.getReplyImg())) {
               if (managerReplyBean.getReplyImg().contains("|")) {
                   String[] split = managerReplyBean.getReplyImg().split("\\|");
                   for (int i = 0; i < split.length; i++) {
                       selectedPhotosReply.add("" + split[i]);
                   }
                   photoAdapterReply.setDelete(false);
                   photoAdapterReply.notifyDataSetChanged();
               } else {
                   selectedPhotosReply.add("" + managerReplyBean.getReplyImg());
                   photoAdapterReply.setDelete(false);
                   photoAdapterReply.notifyDataSetChanged();
               }
           }
       }
       // From a ManagerReplySecondBean this fills text, photos and videos like the first branch.
       // It runs last, so its text and its video results win over the other beans.
       if(managerReplySecondBean!=null){
           etInstructions.setText(managerReplySecondBean.getSpotCheck());
           if (!TextUtils.isEmpty(managerReplySecondBean.getSpotCheckImg())) {
               if (managerReplySecondBean.getSpotCheckImg().contains("|")) {
                   String[] split = managerReplySecondBean.getSpotCheckImg().split("\\|");
                   for (int i = 0; i < split.length; i++) {
                       selectedPhotos.add("" + split[i]);
                   }
                   photoAdapter.setDelete(false);
                   photoAdapter.notifyDataSetChanged();
               } else {
                   selectedPhotos.add("" + managerReplySecondBean.getSpotCheckImg());
                   photoAdapter.setDelete(false);
                   photoAdapter.notifyDataSetChanged();
               }
           }
           tvMethod.setText(managerReplySecondBean.getImprove());
           if (!TextUtils.isEmpty(managerReplySecondBean.getImproveImg())) {
               if (managerReplySecondBean.getImproveImg().contains("|")) {
                   String[] split = managerReplySecondBean.getImproveImg().split("\\|");
                   for (int i = 0; i < split.length; i++) {
                       selectedPhotosMethod.add("" + split[i]);
                   }
                   photoAdapterMethod.setDelete(false);
                   photoAdapterMethod.notifyDataSetChanged();
               } else {
                   selectedPhotosMethod.add("" + managerReplySecondBean.getImproveImg());
                   photoAdapterMethod.setDelete(false);
                   photoAdapterMethod.notifyDataSetChanged();
               }
           }
           tvTime.setText("设置反馈时间:" + managerReplySecondBean.getSetFeedbackTime());
           tvTarget.setText("设置目标:" + managerReplySecondBean.getSetTarget());
           tvReply.setText(managerReplySecondBean.getReplyContent());
           tvReplyTarget.setText("回复目标:" + managerReplySecondBean.getTarget());
           tvReplyTime.setText("回复时间:" + managerReplySecondBean.getFeedbackTime());
           if (!TextUtils.isEmpty(managerReplySecondBean.getReplyImg())) {
               if (managerReplySecondBean.getReplyImg().contains("|")) {
                   String[] split = managerReplySecondBean.getReplyImg().split("\\|");
                   for (int i = 0; i < split.length; i++) {
                       selectedPhotosReply.add("" + split[i]);
                   }
                   photoAdapterReply.setDelete(false);
                   photoAdapterReply.notifyDataSetChanged();
               } else {
                   selectedPhotosReply.add("" + managerReplySecondBean.getReplyImg());
                   photoAdapterReply.setDelete(false);
                   photoAdapterReply.notifyDataSetChanged();
               }
           }
           // Same three type-coded queries as above, keyed by this bean's check id.
           List<VideoBean> listB = DaoUtils.getInstance().getVideoBeanDao().queryBuilder().where(VideoBeanDao.Properties.RecordStoreCheckId.eq(managerReplySecondBean.getRecordStoreCheckId())).where(VideoBeanDao.Properties.VideoType.eq("0")).list();
           List<VideoBean> listB1 = DaoUtils.getInstance().getVideoBeanDao().queryBuilder().where(VideoBeanDao.Properties.RecordStoreCheckId.eq(managerReplySecondBean.getRecordStoreCheckId())).where(VideoBeanDao.Properties.VideoType.eq("1")).list();
           List<VideoBean> listB2 = DaoUtils.getInstance().getVideoBeanDao().queryBuilder().where(VideoBeanDao.Properties.RecordStoreCheckId.eq(managerReplySecondBean.getRecordStoreCheckId())).where(VideoBeanDao.Properties.VideoType.eq("2")).list();

           if (listB != null && listB.size() > 0) {
               List<VideoBean> unverfiedPaths = new ArrayList<>();
               for (int i = 0; i < listB.size(); i++) {
                   VideoBean imgBean = listB.get(i);
                   imgBean.setBitmapPath("" + imgBean.getBitmapPath());
                   unverfiedPaths.add(imgBean);
               }
               videoAdapter.setDelete(false);
               // A non-empty result replaces any videos an InspectionSecondBean loaded into this
               // grid.
               videoAdapter.setNewData(unverfiedPaths);
           }
           if (listB1 != null && listB1.size() > 0) {
               List<VideoBean> unverfiedPaths = new ArrayList<>();
               for (int i = 0; i < listB1.size(); i++) {
                   VideoBean imgBean = listB1.get(i);
                   imgBean.setBitmapPath("" + imgBean.getBitmapPath());
                   unverfiedPaths.add(imgBean);
               }
               videoMethodAdapter.setDelete(false);
               videoMethodAdapter.setNewData(unverfiedPaths);
           }
           if (listB2 != null && listB2.size() > 0) {
               List<VideoBean> unverfiedPaths = new ArrayList<>();
               for (int i = 0; i < listB2.size(); i++) {
                   VideoBean imgBean = listB2.get(i);
                   imgBean.setBitmapPath("" + imgBean.getBitmapPath());
                   unverfiedPaths.add(imgBean);
               }
               videoReplyAdapter.setDelete(false);
               videoReplyAdapter.setNewData(unverfiedPaths);
           }
       }
        // Tapping the v_selected child of a video tile deletes that VideoBean from the local
        // store, then removes it from the grid. The item is read by index before remove(i) runs,
        // because removal shifts every later position down by one.
        videoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                switch (view.getId()){
                    case R.id.v_selected:
                        DaoUtils.getInstance().getVideoBeanDao().delete(videoAdapter.getItem(i));
                        videoAdapter.remove(i);
                        break;
                }
            }
        });
        // Same delete-then-remove handling for the method video grid. The reply video grid has no
        // child-click handler, so its tiles are never removed this way.
        videoMethodAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                switch (view.getId()){
                    case R.id.v_selected:
                        DaoUtils.getInstance().getVideoBeanDao().delete(videoMethodAdapter.getItem(i));
                        videoMethodAdapter.remove(i);
                        break;
                }
            }
        });
    }
    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }

}
