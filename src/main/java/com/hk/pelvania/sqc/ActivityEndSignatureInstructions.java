/*
 * Collects a signed photo that closes a store questionnaire, then either uploads the questionnaire
 * or marks it done locally. Tapping the signature image starts a capture through WaterMaskHelper.
 * onDraw supplies the watermark text, and onChoose opens SignatureDialog on the first returned
 * photo and saves that path as the bean's outShop. The next button needs outShop to be set,
 * confirms with SubmitQuestionnaireDialog and tells both tab lists to refresh; it then starts
 * UploadService when layoutFlag is 1, and otherwise stores state 1 and returns to ActivitySQC.
 * Upload results come back as SqcActivityEndSignatureInstructionsEvent on the main thread, which
 * clears the loading indicator, updates isRunning and may open the score page.
 */
package com.hk.pelvania.sqc;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import com.hk.pelvania.dialog.SignatureDialog;
import com.hk.pelvania.dialog.SubmitQuestionnaireDialog;
import com.hk.pelvania.eventbus.SqcActivityEndSignatureInstructionsEvent;
import com.hk.pelvania.eventbus.SqcTabCompleteFragmentEvent;
import com.hk.pelvania.eventbus.SqcTabUnfinishedFragmentEvent;
import com.hk.pelvania.signature.SignatureView;
import com.hk.pelvania.sqLite.SQCOrganBeanDao;
import com.hk.pelvania.sqLite.SqcTabPageItemBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionnaireBeanDao;
import com.hk.pelvania.sqc_upload.UploadService;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.TitleBarView;
import com.hk.pelvania.utils.ToastUtilCCTV;
import com.hk.pelvania.utils.WaterMarkBg;
import com.hk.pelvania.watermask.PhotoListener;
import com.hk.pelvania.watermask.WaterMask;
import com.hk.pelvania.watermask.WaterMaskHelper;
import com.hk.pelvania.web.H5CctvActivity;
import com.hk.pelvania.web.SqcH5UrlUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 结束确认须知
 */
public class ActivityEndSignatureInstructions extends BaseActivity implements PhotoListener, WaterMask.WaterMaskListener {


    TitleBarView titleBar;


    /**
     * Questionnaire passed in by the caller. When it is null the title stays unset and the next
     * button does nothing.
     */
    private SubmitQuestionnaireBean submitQuestionnaireBean;

    private WaterMaskHelper waterMaskHelper;
    /**
     * Watermark corner, fixed to bottom-right in initView and copied into every WaterMaskParam
     * that onDraw builds.
     */
    private int maskLocation;

    FragmentManager childFragMang;

    /**
     * Set false by an upload event with group 101 and true by any other upload event. The confirm
     * handler reads it so it does not start a second UploadService.
     */
    boolean isRunning = false;

    @Override
    public int getLayoutId() {
        childFragMang = getSupportFragmentManager();
        // Without this registration onMessageEventMain never receives upload results. onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        return R.layout.activity_end_signature_instructions;
    }

    @Override
    protected void initView() {
        // The extra key is "SubmitQuestionnaireBean" with a capital S. Changes to this bean reach
        // storage only through the explicit DAO update calls below.
        submitQuestionnaireBean = (SubmitQuestionnaireBean) getIntent().getSerializableExtra("SubmitQuestionnaireBean");
        // This activity is the helper's context, its photo callback (onChoose) and its watermark
        // source (onDraw).
        waterMaskHelper = new WaterMaskHelper(this, this, this);
        maskLocation = WaterMask.DefWaterMaskParam.Location.right_bottom;
        titleBar = findViewById(R.id.titlebarview);
        TextView tvNext = findViewById(R.id.tv_next);
        ImageView ivTally = findViewById(R.id.iv_tally); // 签字
        iv_phone = findViewById(R.id.iv_phone);
        View statusBarView = findViewById(R.id.view);
        ImmersionBar.with(this)
                .statusBarView(statusBarView)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();


        if (submitQuestionnaireBean != null){
            titleBar.setTitle(submitQuestionnaireBean.getStoreName());
        }
        titleBar.setBackground(this, ContextCompat.getColor(this, R.color.title_blue));
        titleBar.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (submitQuestionnaireBean != null){
                    // A non-empty outShop means onChoose has already stored a signed photo.
                    // Without one, the user is asked to sign first.
                    if (!TextUtils.isEmpty(submitQuestionnaireBean.getOutShop())){

                        SubmitQuestionnaireDialog.newInstance().setOkListener(new SubmitQuestionnaireDialog.OnClickListener() {
                            @Override
                            public void onItemClick(View v) {
                                // This only shows a toast. The refresh events below are still
                                // posted, and the upload branch then skips starting the service.
                                if (isRunning){
                                    ToastUtilCCTV.showToast(ActivityEndSignatureInstructions.this, "正在上传中，请稍后再试！");
                                }
                                // Both tab fragments are told to refresh before either branch
                                // runs.
                                EventBus.getDefault().post(new SqcTabUnfinishedFragmentEvent(true));
                                EventBus.getDefault().post(new SqcTabCompleteFragmentEvent(true));
                                // With layoutFlag 1 the questionnaire goes to UploadService. The
                                // result arrives later in onMessageEventMain, which hides the
                                // loading indicator shown here.
                                if (submitQuestionnaireBean.getLayoutFlag() == 1){
                                    if (!isRunning){
                                        showLoading();
                                        Intent intent = new Intent(ActivityEndSignatureInstructions.this, UploadService.class);
                                        intent.putExtra("submitQuestionnaireBean",submitQuestionnaireBean);
                                        // Limits the intent to this app's own package.
                                        intent.setPackage(ActivityEndSignatureInstructions.this.getPackageName());
                                        startService(intent);
                                    }
                                } else {
                                    if (submitQuestionnaireBean != null){
                                        // For other layouts the questionnaire finishes locally:
                                        // state 1 is written to the database before returning.
                                        submitQuestionnaireBean.setState(1);
                                        DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().update(submitQuestionnaireBean);
                                    }
                                    Intent intent = new Intent(ActivityEndSignatureInstructions.this,ActivitySQC.class);
                                    // CLEAR_TOP together with SINGLE_TOP finishes every activity
                                    // above an existing ActivitySQC and delivers this intent to
                                    // that instance through onNewIntent, instead of creating a new
                                    // one.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                }
                            }
                        }).show(getSupportFragmentManager(),"");

                    }else {
                        ToastUtilCCTV.showToast("请先拍照签字！");
                    }
                }
            }
        });
        ivTally.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCapture();
            }
        });
    }

    @Override
    public void initData() {

        LinearLayout ll_background = findViewById(R.id.ll_background);
        User user = DaoUtils.getInstance().getUser();
        if (user != null) {
            // The user's emid is the only text tiled into the background watermark. When no user
            // is stored, the background is left unchanged.
            List<String> strings = new ArrayList<>();
            strings.add(user.getEmid());
            // setBackground exists only from API 16. Older versions use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                ll_background.setBackground(new WaterMarkBg(this, strings, -30, 30));
            } else {
                ll_background.setBackgroundDrawable(new WaterMarkBg(this, strings, -30, 30));
            }
        }

    }

    @Override
    public void onChoose(ArrayList<String> result) {
        // Only the first returned path is used, and a null or empty result does nothing. On OK,
        // the signature bitmap is previewed in iv_phone, while the photo path itself is what gets
        // stored.
        if (result != null && result.size() > 0){
            SignatureDialog.newInstance(result.get(0)).setOkListener(new SignatureDialog.OnClickListener() {
                @Override
                public void onItemClicks(View v, SignatureView waterMark) {
                    // When nothing has been drawn, outShop stays unset, so the next button keeps
                    // blocking.
                    if (waterMark.isSignature()){
                        RequestOptions options = new RequestOptions();
                        // The preview is capped at 80% of the screen width. For example, a 1080 px
                        // wide screen gives an override of 864.
                        options.centerCrop()
                                .fitCenter()
                                .override((int) (getResources().getDisplayMetrics().widthPixels * 0.8))
                                .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                                .error(R.drawable.__picker_ic_broken_image_black_48dp);
                        Glide.with(getApplicationContext())
                                .load( waterMark.getSignatureBitmap())
                                .apply(options)
                                .thumbnail(0.1f)
                                .into(iv_phone);
                        if (submitQuestionnaireBean != null){
                            // The stored value is result.get(0), the captured photo path, not the
                            // signature bitmap shown above.
                            submitQuestionnaireBean.setOutShop(result.get(0));
                            DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().update(submitQuestionnaireBean);
                        }

                    }else {
                        ToastUtilCCTV.showToast("请先签字！");
                    }
                }
            }).show(getSupportFragmentManager(),"");
        }
    }

    /**
     * Builds the watermark lines in this order: organization group id and name matched by storeId,
     * issue number and title matched by examId, user nickname, current time. A lookup with no
     * match simply omits its line; for example, with no matching organization the lines are title,
     * nickname, time. Without a bean, only nickname and time are added.
     */
    @Override
    public WaterMask.WaterMaskParam onDraw() {
        WaterMask.WaterMaskParam waterMaskParam = new WaterMask.WaterMaskParam();
        if (submitQuestionnaireBean != null){

            List<SQCOrganBean> sqcOrganBeans = DaoUtils.getInstance().getSQCOrganBeanDao().queryBuilder().where(SQCOrganBeanDao.Properties.GroupId.eq(submitQuestionnaireBean.getStoreId())).list();
            if (sqcOrganBeans != null && sqcOrganBeans.size() > 0){
                // Uses the first matching row, with group id and name joined by three spaces.
                waterMaskParam.txt.add(sqcOrganBeans.get(0).getGroupId()+ "   " +sqcOrganBeans.get(0).getName());
            }

            List<SqcTabPageItemBean> sqcTableListBeans= DaoUtils.getInstance().getSqcTabPageItemBeanDao().queryBuilder().where(SqcTabPageItemBeanDao.Properties.Id.eq(submitQuestionnaireBean.getExamId())).list();
            if (sqcTableListBeans != null && sqcTableListBeans.size() > 0){
                waterMaskParam.txt.add(sqcTableListBeans.get(0).getIssueNumber() + "   " + sqcTableListBeans.get(0).getTitle());
            }

            waterMaskParam.txt.add(DaoUtils.getInstance().getUser().getNickname());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            waterMaskParam.txt.add(simpleDateFormat.format(System.currentTimeMillis()));
        } else {
            waterMaskParam.txt.add(DaoUtils.getInstance().getUser().getNickname());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            waterMaskParam.txt.add(simpleDateFormat.format(System.currentTimeMillis()));
        }
        waterMaskParam.location = maskLocation;
        waterMaskParam.itemCount = 30;
        return waterMaskParam;
    }

    /**
     * Starts the helper's capture. The chosen photo comes back through onChoose.
     */
    public void onCapture() {
        waterMaskHelper.startCapture();
    }


    /**
     * Assigned in initView and later used by onChoose to show the signed result.
     */
    private ImageView iv_phone;


    /**
     * Runs on the main thread because it touches the loading view and starts an activity. Group
     * 101 ends an upload (loading cleared, isRunning false), and any other group marks one as in
     * progress. Independently, getIsUpdate true triggers navigation to the score page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(SqcActivityEndSignatureInstructionsEvent s) {
        boolean groupId = s.getIsUpdate();
        if (s.getGroupId() == 101){
            cancelLoading();
            isRunning = false;
        } else {
            isRunning = true;
        }

        if (groupId){
            cancelLoading();
            // Reads the stored row by the held bean's id rather than using the in-memory bean, so
            // its scoreId comes from the database. unique() returns null when no row matches, and
            // navigation is then skipped.
            SubmitQuestionnaireBean submitQuestionnaireBeans = DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().queryBuilder().where(SubmitQuestionnaireBeanDao.Properties.Id.eq(submitQuestionnaireBean.getId())).unique();
            if (submitQuestionnaireBeans != null) {
                // The in-memory bean is passed along with the score detail URL.
                H5CctvActivity.startAction(this, "title", SqcH5UrlUtil.getSqcAreaLayoutScoreDetailUrl(submitQuestionnaireBeans.getScoreId()), false, "", submitQuestionnaireBean, true);
           }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in getLayoutId. The loading indicator is also dismissed in
        // case an upload is still pending.
        EventBus.getDefault().unregister(this);
        cancelLoading();
    }
}
