/*
 * Shows a finished questionnaire read-only: the entry-store photo, the signed exit photo, the
 * remarks text and a four-column grid of improvement photos. Everything comes from the
 * SubmitQuestionnaireBean in the intent, and otherInstructions is split on "|" to fill the grid's
 * list. Tapping either single photo previews only that image, and tapping a grid cell previews the
 * whole grid list starting at that cell, always without a delete button. The back and next buttons
 * both just finish the activity, and initData tiles the current user's emid as a background
 * watermark.
 */
package com.hk.pelvania.sqc;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.hk.pelvania.R;
import com.hk.pelvania.adapter.PhotoAdapter;
import com.hk.pelvania.base.BaseActivity;
import com.hk.pelvania.bean.SubmitQuestionnaireBean;
import com.hk.pelvania.bean.User;
import com.hk.pelvania.photopicker.PhotoPreview;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.RecyclerItemClickListener;
import com.hk.pelvania.utils.SpaceItemDecorationGrid;
import com.hk.pelvania.utils.TitleBarView;
import com.hk.pelvania.utils.WaterMarkBg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 完成确认须知
 */
public class ActivityFinishedInstructions extends BaseActivity {


    TitleBarView titleBar;


    /**
     * Read from the extra "submitQuestionnaireBean" with a lowercase s. The two photo taps call it
     * directly, so they depend on it being present.
     */
    private SubmitQuestionnaireBean submitQuestionnaireBean;
    private PhotoAdapter photoAdapter;
   /**
    * Backing list for the grid adapter and the grid preview. It is filled once in initView, before
    * the adapter is created.
    */
   private ArrayList<String> selectedPhotos = new ArrayList<>();
   /**
    * Scratch list holding one path at a time for previewing the entry or exit photo. It is cleared
    * before each use, so the preview shows only the tapped image.
    */
   private ArrayList<String> selected = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_finished_instructions;
    }

    @Override
    protected void initView() {
        submitQuestionnaireBean = (SubmitQuestionnaireBean) getIntent().getSerializableExtra("submitQuestionnaireBean");
        titleBar = findViewById(R.id.titlebarview);
        TextView tvNext = findViewById(R.id.tv_next);
        ImageView iv_md = findViewById(R.id.iv_md);
        ImageView iv_qm = findViewById(R.id.iv_qm);
        RecyclerView rvImprove = findViewById(R.id.rv_improve);
        TextView et_instructions = findViewById(R.id.et_instructions);

        iv_md.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty enterShop means there is no photo to preview, so the tap is ignored.
                if (!TextUtils.isEmpty(submitQuestionnaireBean.getEnterShop())){
                    selected.clear();
                    selected.add(submitQuestionnaireBean.getEnterShop());
                    PhotoPreview.builder()
                            .setPhotos(selected)
                            .setShowDeleteButton(false)
                            .start(ActivityFinishedInstructions.this);
                }
            }
        });
        iv_qm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same rule applies to the exit photo stored as outShop.
                if (!TextUtils.isEmpty(submitQuestionnaireBean.getOutShop())){
                    selected.clear();
                    selected.add(submitQuestionnaireBean.getOutShop());
                    PhotoPreview.builder()
                            .setPhotos(selected)
                            .setShowDeleteButton(false)
                            .start(ActivityFinishedInstructions.this);
                }
            }
        });


        View statusBarView = findViewById(R.id.view);
        ImmersionBar.with(this)
                .statusBarView(statusBarView)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();


        if (submitQuestionnaireBean != null){
            titleBar.setTitle(submitQuestionnaireBean.getStoreName());


            // Both single photos share these options, capped at 80% of the screen width, with the
            // picker's placeholder and broken-image icons.
            RequestOptions options = new RequestOptions();
            options.centerCrop()
                    .fitCenter()
                    .override((int) (getResources().getDisplayMetrics().widthPixels * 0.8))
                    .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                    .error(R.drawable.__picker_ic_broken_image_black_48dp);
            Glide.with(this)
                    .load(submitQuestionnaireBean.getEnterShop())
                    .apply(options)
                    .thumbnail(0.1f)
                    .into(iv_md);
            // An empty value leaves the grid empty. "a.jpg" gives one cell, and "a.jpg|b.jpg"
            // gives two.
            if (!TextUtils.isEmpty(submitQuestionnaireBean.getOtherInstructions())){
                if (!submitQuestionnaireBean.getOtherInstructions().contains("|")){
                    selectedPhotos.add(submitQuestionnaireBean.getOtherInstructions());
                }else {
                    // split takes a regex, so the bar must be escaped. An unescaped "|" matches
                    // the empty string and would split the text into single characters. Trailing
                    // empty pieces are dropped, so "a.jpg|" still gives one cell.
                    String[] strings = submitQuestionnaireBean.getOtherInstructions().split("\\|");
                    if (strings != null && strings.length > 0){
                        selectedPhotos.addAll(Arrays.asList(strings));
                    }
                }
            }

            // Remarks are shown as they are stored, with no editing path back to the bean.
            et_instructions.setText(submitQuestionnaireBean.getRemarks());

            Glide.with(this)
                    .load(submitQuestionnaireBean.getOutShop())
                    .apply(options)
                    .thumbnail(0.1f)
                    .into(iv_qm);
        }

        titleBar.setBackground(this, ContextCompat.getColor(this, R.color.title_blue));
        titleBar.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The next button does nothing beyond closing, the same as back.
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        photoAdapter = new PhotoAdapter(this, R.layout.__picker_item_photo_delete, selectedPhotos);
        // The decoration's column count of 4 matches the GridLayoutManager span count below.
        rvImprove.addItemDecoration(new SpaceItemDecorationGrid(4, 20, 20, false));
        rvImprove.setLayoutManager(new GridLayoutManager(this, 4));
        rvImprove.setHasFixedSize(true);
        rvImprove.setAdapter(photoAdapter);
        rvImprove.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PhotoPreview.builder()
                        .setPhotos(selectedPhotos)
                        .setCurrentItem(position)
                        .setShowDeleteButton(false)
                        .start(ActivityFinishedInstructions.this);
            }
        }));
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping v_selected removes the cell from the adapter only. Nothing is written
                // back to the bean or the database.
                if (view.getId() == R.id.v_selected) {
                    photoAdapter.remove(position);
                }

            }
        });
    }

    @Override
    public void initData() {

        LinearLayout ll_background = findViewById(R.id.ll_background);
        User user = DaoUtils.getInstance().getUser();
        if (user != null) {
            List<String> strings = new ArrayList<>();
            // As on the signature screen, the emid is the only watermark text, and nothing is
            // drawn when no user is stored.
            strings.add(user.getEmid());
            // setBackground exists only from API 16. Older versions fall back to
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                ll_background.setBackground(new WaterMarkBg(this, strings, -30, 30));
            } else {
                ll_background.setBackgroundDrawable(new WaterMarkBg(this, strings, -30, 30));
            }
        }
    }

}
