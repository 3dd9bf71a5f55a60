/*
 * Screen where an inspector attaches a store-exit photo, signs it if required, and submits a store
 * inspection from local greenDAO tables to the server. Tapping the camera icon starts a
 * watermarked capture, and onChoose receives the photo and saves its path as the record's outShop.
 * The next button then needs that path to be set before it asks for confirmation. With no "Second"
 * extra, the first-level flow uploads every collected file to the progress-tracked URL, then posts
 * the answers, videos and record, and on success deletes the local rows. With the extra, only the
 * photo is uploaded before the simpler second-level answers are posted.
 */
package com.hk.pelvania.inspection;

import android.os.Build;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.hk.pelvania.R;
import com.hk.pelvania.base.BaseActivity;
import com.hk.pelvania.bean.User;
import com.hk.pelvania.bean.VideoBean;
import com.hk.pelvania.dialog.PromptDialog;
import com.hk.pelvania.dialog.SignatureDialog;
import com.hk.pelvania.http.HttpClient;
import com.hk.pelvania.http.HttpConfig;
import com.hk.pelvania.http.JSONCallback;
import com.hk.pelvania.signature.SignatureView;
import com.hk.pelvania.sqLite.InspectionSecondBeanDao;
import com.hk.pelvania.sqLite.SubmitRecordStoreCheckBeanDao;
import com.hk.pelvania.sqLite.TroubleSpotsStoreBeanDao;
import com.hk.pelvania.sqLite.VideoBeanDao;
import com.hk.pelvania.utils.AppManager;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.NetUtils;
import com.hk.pelvania.utils.TitleBarView;
import com.hk.pelvania.utils.ToastUitl;
import com.hk.pelvania.utils.WaterMarkBg;
import com.hk.pelvania.watermask.PhotoListener;
import com.hk.pelvania.watermask.WaterMask;
import com.hk.pelvania.watermask.WaterMaskHelper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;

import okhttp3.Call;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * The activity is its own PhotoListener, which receives captured photos in onChoose, and its own
 * WaterMaskListener, which supplies the watermark in onDraw; both are handed to WaterMaskHelper in
 * initView.
 */
public class SignatureActivity extends BaseActivity implements PhotoListener, WaterMask.WaterMaskListener {

    FragmentManager childFragMang;

    @Override
    public int getLayoutId() {
        // The fragment manager is cached here as a side effect of supplying the layout id.
        childFragMang = getSupportFragmentManager();
        return R.layout.activity_end_signature_instructions;
    }

    TitleBarView titleBar;
    private ImageView iv_phone;
    /**
     * Created in initView with this activity as context and as both listeners; onCapture depends
     * on it being set.
     */
    private WaterMaskHelper waterMaskHelper;
    /**
     * The corner where onDraw places the watermark text; initView sets it to bottom-right.
     */
    private int maskLocation;
    List<SubmitRecordStoreCheckBean> submitRecordStoreCheckBeanList = new ArrayList<>();
    List<SubmitSecondRecordStoreCheckBean> submitSecondRecordStoreCheckBeanList = new ArrayList<>();
    /**
     * Store record passed in the intent. It supplies the three ids that scope every local query,
     * is updated with the chosen photo path, and is sent as JSON in both submit paths.
     */
    private SubmitRecordStoreBean submitRecordStoreBean;
    /**
     * A non-empty value selects the second-level submit path when the confirmation is accepted.
     */
    private String second;

    @Override
    protected void initView() {
        // May be null; every branch that uses it checks for null, except the submit methods, which
        // can only be reached through a non-null check.
        submitRecordStoreBean = (SubmitRecordStoreBean) getIntent().getSerializableExtra("submitRecordStoreBean");
        second = getIntent().getStringExtra("Second");
        // The arguments are context, photo listener and watermark listener.
        waterMaskHelper = new WaterMaskHelper(this, this, this);
        maskLocation = WaterMask.DefWaterMaskParam.Location.right_bottom;
        titleBar = (TitleBarView) findViewById(R.id.titlebarview);
        TextView tv_next = (TextView) findViewById(R.id.tv_next);
        ImageView iv_tally = (ImageView) findViewById(R.id.iv_tally);
        iv_phone = (ImageView) findViewById(R.id.iv_phone);
        View view = findViewById(R.id.view);
        ImmersionBar.with(this)
                .statusBarView(view)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
        // If the record already has a photo path, for example after returning to this screen, it
        // is shown at once so the user need not capture again.
        if (submitRecordStoreBean != null) {
            titleBar.setTitle(submitRecordStoreBean.getStoreName());
            if (!TextUtils.isEmpty(submitRecordStoreBean.getOutShop())) {
                RequestOptions options = new RequestOptions();
                RequestOptions centerCrop = options.centerCrop();
                RequestOptions requestOptions = centerCrop.fitCenter();
                // override(width, height) 调整图片大小.   override里定义宽高
                int widthSize = getResources().getDisplayMetrics().widthPixels;
                // The override width is 80% of the screen; a 1080-pixel-wide display gives (int)
                // 864.0 = 864.
                requestOptions.override((int) (widthSize * 0.8)).placeholder(R.drawable.__picker_ic_photo_black_48dp)
                        .error(R.drawable.__picker_ic_broken_image_black_48dp);
                // The thumbnail(0.1f) call shows a tenth-size preview first, while the full image
                // loads.
                Glide.with(getApplicationContext())
                        .load(submitRecordStoreBean.getOutShop())
                        .apply(options)
                        .thumbnail(0.1f)
                        .into(iv_phone);
            }
        }
        titleBar.setBackground(this, ContextCompat.getColor(this, R.color.title_blue));
        titleBar.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Submission is gated on outShop being set. Without a photo a toast is shown instead, and
        // with a null record nothing happens at all.
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is emptied on every tap; the submit paths below build their own lists
                // from the database.
                submitRecordStoreCheckBeanList.clear();
                if (submitRecordStoreBean != null) {
                    if (!TextUtils.isEmpty(submitRecordStoreBean.getOutShop())) {
                        // The actual submit only starts from the dialog's OK listener, so
                        // cancelling leaves all local data untouched.
                        PromptDialog.newInstance("提交问卷", "问卷提交，确认提交吗？", "取消", "确定")
                                .setOkListener(new PromptDialog.OnClickListener() {
                                    @Override
                                    public void onItemClick(View view, boolean isText) {
                                        if (submitRecordStoreBean != null) {
                                            // An empty or missing "Second" extra means the
                                            // first-level flow with file upload; any other value
                                            // means the second-level flow.
                                            if (TextUtils.isEmpty(second)) {
                                                uplodsFile();
                                            } else {
                                                // 保存数据
                                                uplodsFileSecond();
                                            }
                                        }
                                    }
                                }).show(getSupportFragmentManager(), "");
                    } else {
                        ToastUitl.showShort("请先拍照签字！");
                    }
                }
            }
        });
        // The tally icon opens the camera; the result comes back through onChoose.
        iv_tally.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCapture();
            }
        });
        // ProgressManager returns a URL tied to this listener. uplodsFile uploads to the returned
        // string rather than to HttpConfig.uploadImgs, so that its progress events reach
        // getUploadListener.
        String progressId2 = ProgressManager.getInstance().addDiffRequestListenerOnSameUrl(HttpConfig.uploadImgs,
                getUploadListener());
        mNewUploadUrl = progressId2;
    }

    /**
     * Holds the listener-specific upload URL from initView; uplodsFile uses it as the upload
     * target.
     */
    private String mNewUploadUrl;
    /**
     * The progress event of the upload being tracked. Newer request ids replace it and older ones
     * are ignored.
     */
    private ProgressInfo mLastUploadingingInfo;

    /**
     * Turns ProgressManager callbacks into the upload progress display. A late event from an
     * earlier request cannot move the bar backwards, because only the newest request id is shown.
     */
    private ProgressListener getUploadListener() {
        return new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                // The first event received seeds the tracked request, so the id comparisons below
                // always have something to compare against.
                if (mLastUploadingingInfo == null){
                    mLastUploadingingInfo = progressInfo;
                }
                // Ids are compared as numbers. With a tracked id of 5, an event with id 4 is
                // dropped, and an event with id 6 becomes the tracked one.
                if (progressInfo.getId() < mLastUploadingingInfo.getId()){
                    // 对于ID不一样的消息，不是同一个任务的消息，不处理
                    return;
                }else if (progressInfo.getId() > mLastUploadingingInfo.getId()){
                    // 对于ID不一样的消息，认为是新的任务消息，直接改为处理当前的任务
                    mLastUploadingingInfo = progressInfo;
                }

                int progress = mLastUploadingingInfo.getPercent();
            // A finished upload is shown as 99% with 99% of the bytes. For a content length of
            // 2000 bytes it shows 99 and (long) 1980.0 = 1980, because the server save still
            // follows the upload.
            if (progress == 100){
                showLoadingUplods(99, (long) (0.99*mLastUploadingingInfo.getContentLength()), mLastUploadingingInfo.getContentLength());
            }else{
                showLoadingUplods(progress, mLastUploadingingInfo.getCurrentbytes(), mLastUploadingingInfo.getContentLength());
            }
                Log.d("===========", "--Upload-- " + progress + " %  " + mLastUploadingingInfo.getSpeed() + " byte/s  " + mLastUploadingingInfo.toString());
                // This only logs completion; the display is closed by the request callbacks, not
                // here.
                if (mLastUploadingingInfo.isFinish()) {
                    Log.d("===========", "--Upload-- " + "finish");
                }
            }

            @Override
            public void onError(long id, Exception e) {
                Log.d("=======onError====",e.toString());
                // A failed transfer hides the upload display, the same way the request callbacks
                // do.
                cancelLoadingUplods();
            }
        };
    }

    /**
     * 一级巡回问卷提交
     * @param allVideoBeanList
     */
    private void saveFirstWorkTourRecordStoreCheck(List<VideoBean> allVideoBeanList){
        // Posts the first-level answers, the record and any video metadata, after uplodsFile has
        // finished uploading the files. The progress display left open by the upload is closed in
        // every outcome below.
        if (NetUtils.isNetworkConnected(getApplicationContext())){
            Map<String,Object> param = new HashMap<>();
            // The end time is stamped as epoch milliseconds in a string before the record is
            // serialised, so the JSON sent includes it.
            submitRecordStoreBean.setEndCheckTime("" + System.currentTimeMillis());
            param.put("recordStoreStr",new Gson().toJson(submitRecordStoreBean));
            // Unlike the upload query, this one has no IsChoose filter, so every answer row for
            // this store visit is sent.
            List<SubmitRecordStoreCheckBean> checkBeans = DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao()
                    .queryBuilder()
                    .where(SubmitRecordStoreCheckBeanDao.Properties.StoreId.eq(submitRecordStoreBean.getStoreId()))
                    .where(SubmitRecordStoreCheckBeanDao.Properties.RecordId.eq(submitRecordStoreBean.getRecordId()))
                    .where(SubmitRecordStoreCheckBeanDao.Properties.RecordStoreId.eq(submitRecordStoreBean.getRecordStoreId()))
                    .list();
            if (checkBeans != null && checkBeans.size() > 0) {
                List<SubmitRecordStoreCheckBean> checkBeanListToSend = new ArrayList<>();
                for (int i = 0; i < checkBeans.size(); i++) {
                    SubmitRecordStoreCheckBean submitRecordStoreCheckBean = checkBeans.get(i);

                    // An empty pass is derived: "0" when there is neither an improvement note nor
                    // a spot-check note, and "1" otherwise. For example, improve "x" with
                    // spotCheck empty gives "1". A row that already has pass "0" has its ids,
                    // notes, images, feedback time and target nulled, so only its remaining fields
                    // reach the JSON.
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

                    // Both branches add the row, so each row from the query ends up in the list.
                    if (checkBeans.get(i).getIsChoose().equals("true")) {
                        checkBeanListToSend.add(checkBeans.get(i));
                    }else{
                        checkBeanListToSend.add(checkBeans.get(i));
                    }
                }

                // When there are no rows, the literal "[]" is sent instead, so the server always
                // receives this key.
                param.put("recordStoreCheckStr", new Gson().toJson(checkBeanListToSend));

            } else {
                // 无
                param.put("recordStoreCheckStr","[]");
            }
            // The video key is sent only when uplodsFile collected at least one video.
            if (allVideoBeanList != null && allVideoBeanList.size() > 0){
                param.put("recordStoreCheckVideoStr",new Gson().toJson(allVideoBeanList));
            }
            // The local rows are deleted only on success; on error, failure or timeout they stay
            // so the user can submit again.
            HttpClient.doPost(HttpConfig.saveFirstWorkTourRecordStoreCheck, param, new JSONCallback(this, 1) {
                @Override
                public void success(Call call, JSONObject response) {
                    // The rows deleted here are the same objects changed in the loop above.
                    if (checkBeans !=null && checkBeans.size() > 0){
                        DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao().deleteInTx(checkBeans);
                    }
                    if (submitRecordStoreBean != null){
                        DaoUtils.getInstance().getSubmitRecordStoreBeanDao().deleteInTx(submitRecordStoreBean);
                    }
                    // Trouble-spot rows for the same store, record and record-store ids are also
                    // removed, so no leftovers remain for this visit.
                    List<TroubleSpotsStoreBean> list = DaoUtils.getInstance().getTroubleSpotsStoreBeanDao().queryBuilder()
                            .where(TroubleSpotsStoreBeanDao.Properties.StoreId.eq(submitRecordStoreBean.getStoreId()))
                            .where(TroubleSpotsStoreBeanDao.Properties.RecordId.eq(submitRecordStoreBean.getRecordId()))
                            .where(TroubleSpotsStoreBeanDao.Properties.RecordStoreId.eq(submitRecordStoreBean.getRecordStoreId()))
                            .list();
                    if (list.size() > 0){
                        DaoUtils.getInstance().getTroubleSpotsStoreBeanDao().deleteInTx(list);
                    }
                    // The videos that were sent are deleted as well.
                    DaoUtils.getInstance().getVideoBeanDao().deleteInTx(allVideoBeanList);
                    // After a 1-second delay the progress display is closed, a toast is shown,
                    // "completeCallback" is posted for other screens, and every activity is
                    // finished.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cancelLoadingUplods();
                            ToastUitl.showShort("巡回记录发送成功");
                            mRxManager.post("completeCallback", "");
                            AppManager.finishAllActivity();
                        }
                    },1000);
                }

                @Override
                public void error(Call call, JSONObject response) {
                    // The server's JSON error body is shown as is in a toast.
                    super.error(call, response);
                    cancelLoadingUplods();
                    ToastUitl.showShort(response.toString());
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    super.onFailure(call, e);
                    cancelLoadingUplods();
                }

                @Override
                public void socketTimeOut() {
                    super.socketTimeOut();
                    cancelLoadingUplods();
                }
            });
        } else {
            // When offline, the upload display is closed here, because uplodsFile's success would
            // have left it open.
            cancelLoadingUplods();
            ToastUitl.showShort("网络异常,请检查网络！");
        }
    }

    /**
     * 二级巡回问卷提交
     */
    private void saveSecondWorkTourRecordStoreCheck() {
        // Second-level submit. It sends only each inspection row's record-store-check id and its
        // qualified flag, and unlike the first-level path it shows and hides the ordinary loading
        // indicator.
        if (NetUtils.isNetworkConnected(getApplicationContext())) {
            showLoading();
            // The shared field is cleared first, so a repeated attempt does not send the previous
            // attempt's entries twice.
            submitSecondRecordStoreCheckBeanList.clear();
            Map<String,Object> param = new HashMap<>();
            // The end time is stamped before serialising, the same as in the first-level path.
            submitRecordStoreBean.setEndCheckTime("" + System.currentTimeMillis());
            param.put("recordStoreStr",new Gson().toJson(submitRecordStoreBean));
            List<InspectionSecondBean> inspections = DaoUtils.getInstance().getInspectionSecondBeanDao().queryBuilder()
                    .where(InspectionSecondBeanDao.Properties.StoreId.eq(submitRecordStoreBean.getStoreId()))
                    .where(InspectionSecondBeanDao.Properties.RecordId.eq(submitRecordStoreBean.getRecordId()))
                    .where(InspectionSecondBeanDao.Properties.RecordStoreId.eq(submitRecordStoreBean.getRecordStoreId()))
                    .list();
            if (inspections != null && inspections.size() > 0) {
                for (int i = 0; i < inspections.size(); i++) {
                    // Maps each local row to a minimal bean: id comes from getRecordStoreCheckId,
                    // and pass comes from getIsQualified.
                    SubmitSecondRecordStoreCheckBean submit = new SubmitSecondRecordStoreCheckBean();
                    submit.setId(inspections.get(i).getRecordStoreCheckId());
                    submit.setPass(inspections.get(i).getIsQualified());
                    submitSecondRecordStoreCheckBeanList.add(submit);
                }
            }
            // With no matching rows this serialises the empty list, so "[]" is still sent.
            param.put("recordStoreCheckStr",new Gson().toJson(submitSecondRecordStoreCheckBeanList));
            HttpClient.doPost(HttpConfig.saveSecondWorkTourRecordStoreCheck, param, new JSONCallback(this, 1) {
                @Override
                public void success(Call call, JSONObject response) {
                    // Only the inspection rows and the record are deleted here; video and
                    // trouble-spot tables are not touched on this path.
                    cancelLoading();
                    ToastUitl.showShort("巡回记录发送成功");
                    if (inspections != null && inspections.size() > 0){
                        DaoUtils.getInstance().getInspectionSecondBeanDao().deleteInTx(inspections);
                    }
                    if (submitRecordStoreBean != null){
                        DaoUtils.getInstance().getSubmitRecordStoreBeanDao().deleteInTx(submitRecordStoreBean);
                    }
                    // Same completion signal as the first-level path, but with no delay.
                    mRxManager.post("completeCallback", "");
                    AppManager.finishAllActivity();
                }

                @Override
                public void error(Call call, JSONObject response) {
                    super.error(call, response);
                    cancelLoading();
                    ToastUitl.showShort("" + response.toString());
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    super.onFailure(call, e);
                    cancelLoading();
                    ToastUitl.showShort("" + e.toString());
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
     * Second-level first step: uploads only the signed store photo to the plain upload URL, then
     * starts the save.
     */
    private void uplodsFileSecond() {
        List<String> urlList = new ArrayList<>();
        if (NetUtils.isNetworkConnected(getApplicationContext())) {
            showLoading();
            // outShop is non-empty here, because the next button only opens the confirmation when
            // it is set.
            urlList.add(submitRecordStoreBean.getOutShop());

            HttpClient.upLoadFiles(HttpConfig.uploadImgs, urlList, new JSONCallback(this,1) {
                @Override
                public void success(Call call, JSONObject response) {
                    cancelLoading();
                    // The save runs only after the upload succeeds; on failure or timeout nothing
                    // is posted.
                    saveSecondWorkTourRecordStoreCheck();
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    super.onFailure(call, e);
                    cancelLoading();
                    ToastUitl.showShort("" + e.toString());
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
     * Kept as a field because the upload callback passes it to the save step; it is emptied at the
     * start of each first-level submit so a second submit in the same activity starts afresh.
     */
    private List<VideoBean> allVideoBeanList = new ArrayList<>();
    /**
     * First-level first step: collects the local file paths of every chosen answer, removes
     * duplicates, adds the store photo, uploads them all to the tracked URL, and on success calls
     * saveFirstWorkTourRecordStoreCheck with the collected videos.
     */
    private void uplodsFile() {
        List urlList = new ArrayList();
        List<String> mergeList = new ArrayList<>();
        // Emptied before collecting, so a second attempt in the same activity does not carry over
        // videos from an earlier one.
        allVideoBeanList.clear();
        if (NetUtils.isNetworkConnected(getApplicationContext())){
            showLoading();
            // Only rows with IsChoose "true" add files. The check inside the loop repeats this
            // filter.
            List<SubmitRecordStoreCheckBean> lists = DaoUtils.getInstance().getSubmitRecordStoreCheckBeanDao()
                    .queryBuilder()
                    .where(SubmitRecordStoreCheckBeanDao.Properties.StoreId.eq(submitRecordStoreBean.getStoreId()))
                    .where(SubmitRecordStoreCheckBeanDao.Properties.RecordId.eq(submitRecordStoreBean.getRecordId()))
                    .where(SubmitRecordStoreCheckBeanDao.Properties.RecordStoreId.eq(submitRecordStoreBean.getRecordStoreId()))
                    .where(SubmitRecordStoreCheckBeanDao.Properties.IsChoose.eq("true"))
                    .list();
            if (lists != null && lists.size() > 0) {
                for (int j = 0; j < lists.size(); j++) {
                    SubmitRecordStoreCheckBean submitRecordStoreCheckBean = lists.get(j);
                    if (submitRecordStoreCheckBean.getIsChoose().equals("true")){
                        // Videos are only gathered for answers with pass "1". Type "2" videos are
                        // excluded, and each included video adds two paths, its still image first
                        // and then its video file.
                        if ("1".equals(submitRecordStoreCheckBean.getPass())) {
                            List<VideoBean> videoBeans = DaoUtils.getInstance().getVideoBeanDao()
                                    .queryBuilder()
                                    .where(VideoBeanDao.Properties.RecordStoreCheckId.eq(lists.get(j).getId()))
                                    .where(VideoBeanDao.Properties.VideoType.notEq("2"))
                                    .list();
                            if (videoBeans != null && videoBeans.size() > 0) {
                                allVideoBeanList.addAll(videoBeans);
                                for (int k = 0; k < videoBeans.size(); k++) {
                                    urlList.add(videoBeans.get(k).getBitmapPath());
                                    urlList.add(videoBeans.get(k).getVideoPath());
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(submitRecordStoreCheckBean.getImproveImg())) {
                            // Image fields may hold several paths joined by "|". The pipe is
                            // escaped because split takes a regular expression; "a.jpg|b.jpg"
                            // gives two paths, and a value without a pipe is added whole.
                            if (submitRecordStoreCheckBean.getImproveImg().contains("|")) {
                                String improveImgs[] = submitRecordStoreCheckBean.getImproveImg().split("\\|");
                                if (improveImgs != null && improveImgs.length > 0) {
                                    for (int k = 0; k < improveImgs.length; k++) {
                                        urlList.add(improveImgs[k]);
                                    }
                                }
                            } else {
                                urlList.add(submitRecordStoreCheckBean.getImproveImg());
                            }
                        }
                        // Spot-check images follow the same "|"-separated rule as improvement
                        // images.
                        if (!TextUtils.isEmpty(submitRecordStoreCheckBean.getSpotCheckImg())) {
                            if (submitRecordStoreCheckBean.getSpotCheckImg().contains("|")) {
                                String spotCheckImgs[] = submitRecordStoreCheckBean.getSpotCheckImg().split("\\|");
                                if (spotCheckImgs != null && spotCheckImgs.length > 0) {
                                    for (int k = 0; k < spotCheckImgs.length; k++) {
                                        urlList.add(spotCheckImgs[k]);
                                    }
                                }
                            } else {
                                urlList.add(submitRecordStoreCheckBean.getSpotCheckImg());
                            }
                        }
                    }
                }
                // 去重
                for (int i = 0; i < urlList.size(); i++) {
                    // Keeps the first occurrence of each path in its original order, so a path
                    // listed by two answers is uploaded once.
                    if (!mergeList.contains(urlList.get(i))) {
                        mergeList.add((String) urlList.get(i));
                    }
                }
            }
            // The store photo is added after the de-duplication, as the last entry, and is the
            // only entry when there are no chosen rows.
            mergeList.add(submitRecordStoreBean.getOutShop());
            // Uses the URL returned by ProgressManager, so the progress listener follows this
            // upload.
            HttpClient.upLoadFiles(mNewUploadUrl, mergeList, new JSONCallback(this,1) {
                @Override
                public void success(Call call, JSONObject response) {
                    cancelLoading();
                    // Passes the field collected above; the save step also deletes these videos
                    // locally once it succeeds.
                    saveFirstWorkTourRecordStoreCheck(allVideoBeanList);
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    // Both the loading indicator and the upload display are closed, because either
                    // one may be showing.
                    super.onFailure(call, e);
                    cancelLoading();
                    cancelLoadingUplods();
                    ToastUitl.showShort("" + e.toString());
                }

                @Override
                public void socketTimeOut() {
                    super.socketTimeOut();
                    cancelLoadingUplods();
                    cancelLoading();
                }
            });
        } else {
            // When offline, showLoading was never called, so only the upload display is closed.
            cancelLoadingUplods();
            ToastUitl.showShort("网络异常,请检查网络！");
        }
    }

    @Override
    public void initData() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_background);
        // Draws the current user's emid as a repeated watermark behind the layout when a user is
        // stored; with no user the background is left alone.
        User user = DaoUtils.getInstance().getUser();
        if (user != null) {
            List<String> strings = new ArrayList<>();
            strings.add(user.getEmid());
            // setBackground only exists from API 16 (Jelly Bean), so older devices use
            // setBackgroundDrawable with the same drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                linearLayout.setBackground(new WaterMarkBg(this, strings, -30, 30));
            } else {
                linearLayout.setBackgroundDrawable(new WaterMarkBg(this, strings, -30, 30));
            }
        }
    }

    /**
     * Handles a captured photo, using only the first path. An empty or null isSignature, or a null
     * record, means a signature is needed. A value of "0" means the photo is accepted without a
     * signature. Any other value also needs a signature.
     */
    @Override
    public void onChoose(ArrayList<String> photos) {
        // A null or empty result from the capture is ignored.
        if (photos != null && photos.size() > 0) {
            if (submitRecordStoreBean == null || TextUtils.isEmpty(submitRecordStoreBean.getIsSignature())) {
                // The signature dialog is drawn over the photo. Only a confirmed signature updates
                // the preview and the record; otherwise a toast asks the user to sign.
                SignatureDialog.newInstance(photos.get(0)).setOkListener(new SignatureDialog.OnClickListener() {
                    @Override
                    public void onItemClicks(View view, SignatureView signatureView) {
                        // 是否成功签名判断
                        if (signatureView.isSignature()) {
                            RequestOptions options = new RequestOptions();
                            RequestOptions centerCrop = options.centerCrop();
                            RequestOptions requestOptions = centerCrop.fitCenter();
                            // override(width, height) 调整图片大小.   override里定义宽高
                            int widthSize = getResources().getDisplayMetrics().widthPixels;
                            requestOptions.override((int) (widthSize * 0.8)).placeholder(R.drawable.__picker_ic_photo_black_48dp)
                                    .error(R.drawable.__picker_ic_broken_image_black_48dp);

                            // The preview shows the signed bitmap from the signature view.
                            Glide.with(getApplicationContext())
                                    .load(signatureView.getSignatureBitmap())
                                    .apply(options)
                                    .thumbnail(0.1f)
                                    .into(iv_phone);
                            if (submitRecordStoreBean != null) {
                                // The record stores the captured photo's path and is written back
                                // to the database, so the next button's check passes even after
                                // this screen is reopened.
                                submitRecordStoreBean.setOutShop(photos.get(0));
                                DaoUtils.getInstance().getSubmitRecordStoreBeanDao().update(submitRecordStoreBean);
                            }
                        } else {
                            ToastUitl.showShort("请在图片上签名！");
                        }
                    }
                }).show(getSupportFragmentManager(), "");
            } else if ("0".equals(submitRecordStoreBean.getIsSignature())) {
                // The no-signature branch shows the photo directly, with the same 80%-width
                // options as the other previews.
                RequestOptions options = new RequestOptions();
                RequestOptions centerCrop = options.centerCrop();
                RequestOptions requestOptions = centerCrop.fitCenter();
                // override(width, height) 调整图片大小.   override里定义宽高
                int widthSize = getResources().getDisplayMetrics().widthPixels;
                requestOptions.override((int) (widthSize * 0.8)).placeholder(R.drawable.__picker_ic_photo_black_48dp)
                        .error(R.drawable.__picker_ic_broken_image_black_48dp);

                Glide.with(getApplicationContext())
                        .load(photos.get(0))
                        .apply(options)
                        .thumbnail(0.1f)
                        .into(iv_phone);
                // The record is persisted with the photo path, as in the signature branches.
                if (submitRecordStoreBean != null) {
                    submitRecordStoreBean.setOutShop(photos.get(0));
                    DaoUtils.getInstance().getSubmitRecordStoreBeanDao().update(submitRecordStoreBean);
                }
            } else {
                // Same handling as the first branch, for isSignature values other than empty and
                // "0".
                SignatureDialog.newInstance(photos.get(0)).setOkListener(new SignatureDialog.OnClickListener() {
                    @Override
                    public void onItemClicks(View view, SignatureView signatureView) {
                        // 是否成功签名判断
                        if (signatureView.isSignature()) {
                            RequestOptions options = new RequestOptions();
                            RequestOptions centerCrop = options.centerCrop();
                            RequestOptions requestOptions = centerCrop.fitCenter();
                            // override(width, height) 调整图片大小.   override里定义宽高
                            int widthSize = getResources().getDisplayMetrics().widthPixels;
                            requestOptions.override((int) (widthSize * 0.8)).placeholder(R.drawable.__picker_ic_photo_black_48dp)
                                    .error(R.drawable.__picker_ic_broken_image_black_48dp);

                            Glide.with(getApplicationContext())
                                    .load(signatureView.getSignatureBitmap())
                                    .apply(options)
                                    .thumbnail(0.1f)
                                    .into(iv_phone);
                            if (submitRecordStoreBean != null) {
                                submitRecordStoreBean.setOutShop(photos.get(0));
                                DaoUtils.getInstance().getSubmitRecordStoreBeanDao().update(submitRecordStoreBean);
                            }
                        } else {
                            ToastUitl.showShort("请在图片上签名！");
                        }
                    }
                }).show(getSupportFragmentManager(), "");
            }
        }
    }

    /**
     * Starts the camera through the helper; the photo returns asynchronously through onChoose.
     */
    public void onCapture() {
        waterMaskHelper.startCapture();
    }

    @Override
    public WaterMask.WaterMaskParam onDraw() {
        WaterMask.WaterMaskParam param = new WaterMask.WaterMaskParam();
        if (submitRecordStoreBean != null) {
            // A new formatter is made on each call, and the text reflects the moment of drawing,
            // not the moment of capture.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            param.txt.add(simpleDateFormat.format(System.currentTimeMillis()));
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            param.txt.add(simpleDateFormat.format(System.currentTimeMillis()));
        }
        param.location = maskLocation;
        // itemCount is fixed at 30 and passed to the watermark as is.
        param.itemCount = 30;
        return param;
    }
}
