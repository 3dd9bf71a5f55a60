/*
 * Shows and retakes a single watermarked photo for a questionnaire record, then moves on to the
 * confirmation screen. initView takes the SubmitQuestionnaireBean from the intent, replaces it
 * with the stored row that has the same id, and shows any photo path already saved in that row's
 * enterShop field. The capture button hands off to WaterMaskHelper, which was given this activity
 * as its listeners: onDraw supplies the watermark text, and onChoose receives the photo path,
 * deletes the previous file and writes the new path back to the database. The next button opens
 * ActivityConfirmation only once enterShop holds a path.
 */
package com.hk.pelvania.sqc;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.hk.pelvania.R;
import com.hk.pelvania.base.BaseActivity;
import com.hk.pelvania.bean.SQCOrganBean;
import com.hk.pelvania.bean.SqcTabPageItemBean;
import com.hk.pelvania.bean.SubmitQuestionnaireBean;
import com.hk.pelvania.bean.User;
import com.hk.pelvania.sqLite.SQCOrganBeanDao;
import com.hk.pelvania.sqLite.SqcTabPageItemBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionnaireBeanDao;
import com.hk.pelvania.utils.BitmapUtil;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.TitleBarView;
import com.hk.pelvania.utils.ToastUtilCCTV;
import com.hk.pelvania.utils.WaterMarkBg;
import com.hk.pelvania.watermask.PhotoListener;
import com.hk.pelvania.watermask.WaterMask;
import com.hk.pelvania.watermask.WaterMaskHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ActivityAuditTakingPictures extends BaseActivity implements WaterMask.WaterMaskListener, PhotoListener {
    FragmentManager childFragMang;
    TitleBarView titleBar;
    /**
     * Holds the watermark corner, set once in initView and copied into each parameter built by
     * onDraw.
     */
    private int maskLocation;
    private WaterMaskHelper waterMaskHelper;
    /**
     * The record being photographed; after initView it is the database copy when one exists, and
     * onChoose updates this same object, so the path the next button checks is the one just saved.
     */
    private SubmitQuestionnaireBean submitQuestionnaireBean;
    private ImageView image;



    @Override
    public int getLayoutId() {
        childFragMang = getSupportFragmentManager();
        return R.layout.activity_audit_taking_pictures;
    }

    @Override
    protected void initView() {
        submitQuestionnaireBean = (SubmitQuestionnaireBean) getIntent().getSerializableExtra("SubmitQuestionnaireBean");
        //水印
        waterMaskHelper = new WaterMaskHelper(this, this, this);
        // Fixed to the right-bottom corner for every capture.
        maskLocation = WaterMask.DefWaterMaskParam.Location.right_bottom;
        titleBar = findViewById(R.id.titlebarview);
        final TextView next = findViewById(R.id.tv_next);
        TextView pictures  = findViewById(R.id.tv_pictures);
        image   = findViewById(R.id.image);
        //沉浸式状态栏
        View view = findViewById(R.id.view);
        ImmersionBar.with(this).statusBarView(view).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        // When no bean came with the intent, none of the click handlers below are attached, so the
        // back, next and capture buttons do nothing.
        if (submitQuestionnaireBean != null) {
            titleBar.setTitle(submitQuestionnaireBean.getStoreName());
            // Re-reads the row by id because the intent carries a serialized copy that may not
            // hold the latest enterShop path; later updates are then made on the database version.
            List<SubmitQuestionnaireBean> submitQuestionnaireBeans = DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().queryBuilder().where(SubmitQuestionnaireBeanDao.Properties.Id.eq(submitQuestionnaireBean.getId())).list();
            if (submitQuestionnaireBeans != null && submitQuestionnaireBeans.size() > 0) {
                submitQuestionnaireBean = submitQuestionnaireBeans.get(0);
                RequestOptions options = new RequestOptions();
                options.centerCrop().fitCenter();
                //按屏幕宽度的0.8缩放显示
                int w = getResources().getDisplayMetrics().widthPixels;
                // override with a single value gives a square target; on a screen 1080 pixels wide
                // that is 864 by 864 pixels.
                options.override((int) (0.8 * w))
                        .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                        .error(R.drawable.__picker_ic_broken_image_black_48dp);
                // With no saved path nothing is loaded, so the image view keeps whatever its
                // layout shows.
                if (!TextUtils.isEmpty(submitQuestionnaireBeans.get(0).getEnterShop())){
                    // thumbnail(0.1f) first shows a copy at a tenth of the target size while the
                    // full image loads.
                    Glide.with(getApplicationContext()).load(submitQuestionnaireBeans.get(0).getEnterShop()).apply(options)
                            .thumbnail(0.1f).into(image);
                }
            }
            titleBar.setBackground(ActivityAuditTakingPictures.this, ContextCompat.getColor(ActivityAuditTakingPictures.this, R.color.title_blue));
            titleBar.setBack(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks the field on the current bean, so a photo taken during this visit
                    // through onChoose is enough to pass.
                    if (submitQuestionnaireBean!=null&&!TextUtils.isEmpty(submitQuestionnaireBean.getEnterShop())){
                        Intent intent = new Intent(ActivityAuditTakingPictures.this, ActivityConfirmation.class);
                        intent.putExtra("SubmitQuestionnaireBean", submitQuestionnaireBean);
                        startActivity(intent);
                    }else {
                        ToastUtilCCTV.showToast(ActivityAuditTakingPictures.this,"请先拍照再继续");
                    }
                }
            });

            pictures.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCapture();
                }
            });

        }

    }

    @Override
    public void initData() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_background);
        User user = DaoUtils.getInstance().getUser();
        if (user!=null){
            // The background watermark text is only the user's emid; with no stored user, the
            // layout keeps its own background.
            List<String> strings = new ArrayList();
            strings.add(user.getEmid());
            //背景适配API  去除Android  16兼容性问题
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                linearLayout.setBackground(new WaterMarkBg(this, strings, -30, 30));
            } else {
                linearLayout.setBackgroundDrawable(new WaterMarkBg(this, strings, -30, 30));
            }
        }

    }
    @Override
    public WaterMask.WaterMaskParam onDraw() {
        // Text lines are added top to bottom: organ group id and name, then exam issue number and
        // title, each only when a match is found, then the nickname and the capture time.
        final WaterMask.WaterMaskParam param = new WaterMask.WaterMaskParam();
        if (submitQuestionnaireBean != null) {
            // The store is matched by using the bean's storeId as the organ's GroupId; when
            // several organs match, only the first is used.
            List<SQCOrganBean> sqcOrganBeans = DaoUtils.getInstance().getSQCOrganBeanDao().queryBuilder().where(SQCOrganBeanDao.Properties.GroupId.eq(submitQuestionnaireBean.getStoreId())).list();
            if (sqcOrganBeans != null && sqcOrganBeans.size() > 0) {
                param.txt.add(sqcOrganBeans.get(0).getGroupId() + "   " + sqcOrganBeans.get(0).getName());
            }
            List<SqcTabPageItemBean> sqcTabPageItemBeans = DaoUtils.getInstance().getSqcTabPageItemBeanDao().queryBuilder().where(SqcTabPageItemBeanDao.Properties.Id.eq(submitQuestionnaireBean.getExamId())).list();
            if (sqcTabPageItemBeans != null && sqcTabPageItemBeans.size() > 0) {
                param.txt.add(sqcTabPageItemBeans.get(0).getIssueNumber() + "   " + sqcTabPageItemBeans.get(0).getTitle());
            }
            param.txt.add(DaoUtils.getInstance().getUser().getNickname());
            // The time is formatted when the watermark is drawn, as year-month-day followed by
            // 24-hour time to the second.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            param.txt.add(formatter.format(System.currentTimeMillis()));
        } else {
            // Without a bean, only the nickname and time are shown.
            param.txt.add(DaoUtils.getInstance().getUser().getNickname());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            param.txt.add(formatter.format(System.currentTimeMillis()));
        }
        param.location = maskLocation;
        param.itemCount = 30;
        return param;
    }

    @Override
    public void onChoose(ArrayList<String> list) {
        // Only the first path in the list is used.
        Log.d("-----------", list.size()+"==========="+list.get(0));
        RequestOptions options = new RequestOptions();
        options.fitCenter();
        //按屏幕宽度的0.8缩放显示
        int w = getResources().getDisplayMetrics().widthPixels;
        options.override((int) (0.8 * w))
                .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                .error(R.drawable.__picker_ic_broken_image_black_48dp);
        Glide.with(getApplicationContext()).load(list.get(0)).apply(options)
                .into(image);
        // Order matters here: the old file must be deleted before setEnterShop overwrites the only
        // reference to its path.
        if (submitQuestionnaireBean!=null){
            //删除之前的图片
            if (!TextUtils.isEmpty(submitQuestionnaireBean.getEnterShop())) {
                BitmapUtil.deleteImage(this, submitQuestionnaireBean.getEnterShop());
            }
            submitQuestionnaireBean.setEnterShop(list.get(0));
                // update writes the whole bean to its existing row, keyed by its id, so the new
                // path survives leaving the screen.
                DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().update(submitQuestionnaireBean);
        }


    }

    public void onCapture() {
        // The result comes back through onDraw and onChoose, since this activity was given to the
        // helper as its listeners.
        waterMaskHelper.startCapture();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
