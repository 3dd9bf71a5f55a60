/*
 * Uploads the local images of a questionnaire and then submits the questionnaire itself, working
 * through every stored record with state 1 one after another. submit gathers image paths from the
 * record and its answer rows and skips images whose file names are already in the record's
 * uploadPicture field, a list of names joined by "|". It uploads the rest one call at a time, and
 * each result is appended to that field and saved. Progress percentages go out on three EventBus
 * event types. Once the recorded names cover the images, submitJson posts the record, its answers
 * and their options, marks the record state 3 and calls submit again for the next one; network
 * failures and timeouts post 101 and stop the service.
 */
package com.hk.pelvania.sqc_upload;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.hk.pelvania.bean.SubmitQuestionOptionBean;
import com.hk.pelvania.bean.SubmitQuestionnaireAnswerBean;
import com.hk.pelvania.bean.SubmitQuestionnaireBean;
import com.hk.pelvania.eventbus.SqcActivityEndSignatureInstructionsEvent;
import com.hk.pelvania.eventbus.SqcTabCompleteFragmentEvent;
import com.hk.pelvania.eventbus.SqcUpdateSQCOrganEvent;
import com.hk.pelvania.http.HttpClient;
import com.hk.pelvania.http.HttpConfig;
import com.hk.pelvania.http.JSONCallback;
import com.hk.pelvania.photopicker.utils.FileUtils;
import com.hk.pelvania.sqLite.SubmitQuestionOptionBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionnaireAnswerBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionnaireBeanDao;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.LogUtils;
import com.hk.pelvania.utils.NetUtils;
import com.hk.pelvania.utils.ToastUtilCCTV;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class UploadService extends Service {
    /**
     * Log tag; the lifecycle methods log through LogUtils or a literal tag instead.
     */
    private static final String TAG = "UploadService";
    /**
     * File name, the text after the last slash, of a missing image found while uploading the
     * remaining images; it is appended to the record as if it had been uploaded.
     */
    private String path;
    /**
     * Questionnaire being processed. It is set from the start intent, or from the first state 1
     * record when the intent carried none, and it is set to null before submitJson chains to the
     * next questionnaire.
     */
    private SubmitQuestionnaireBean submitQuestionnaireBean;
    /**
     * Option rows collected by submitJson for answers whose pass value is 0 or 1; cleared at the
     * start of each submitJson call.
     */
    private List<SubmitQuestionOptionBean> listSubmitQuestionOptionBean = new ArrayList<>();
    /**
     * Number of names in the record after a successful upload in the fresh upload loop, compared
     * against the image count.
     */
    private int unmSt = 0;
    /**
     * Every local image path of the current questionnaire, with duplicates removed before the
     * uploads start; its size is the denominator of every percentage.
     */
    List<String> selImageList = new ArrayList<>();
    /**
     * Images still to upload when the record already holds some names; it stays empty on a fresh
     * upload.
     */
    List<String> selImageListStr = new ArrayList<>();
    List<String> lubanList = new ArrayList<>();
    /**
     * Percentage posted when a missing file is recorded during the fresh upload loop.
     */
    private int unmProgress = 0;
    /**
     * Percent of images already done, posted before uploads start and updated by fresh upload
     * successes.
     */
    private int unmPro = 0;
    /**
     * Set by upload callbacks on failure, timeout or completion; each upload loop checks it after
     * starting an upload so that it stops starting more.
     */
    boolean isBreak = false;
    /**
     * Keeps submitJson to one call per pass while several upload callbacks can each see
     * completion; cleared again when submitJson gets its answer.
     */
    boolean isSubmitJson = false;


    /**
     * Each start with a non-null intent begins a new pass through submit, which resets the shared
     * flags, counters and lists first. A start that arrives while uploads are running therefore
     * resets the bookkeeping those uploads use. If the extra is missing, the bean is null and
     * submit falls back to the state 1 query.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("myIntentService", "onStartCommand");
        if (intent != null) {
            submitQuestionnaireBean = (SubmitQuestionnaireBean) intent.getSerializableExtra("submitQuestionnaireBean");
            submit();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * No binding is offered; the service is driven only through start commands.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d("UploadService=============onCreate");
    }

    /**
     * Clears the questionnaire and the option list so that the references are dropped once the
     * service stops.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("UploadService=============onDestroy");
        listSubmitQuestionOptionBean = null;
        submitQuestionnaireBean = null;
        EventBus.getDefault().unregister(this);
    }


    /**
     * The pass starts from a clean state because these fields are reused across questionnaires and
     * restarts. Without the reset, a previous pass's isSubmitJson or image lists would block
     * submission or inflate the counts.
     */
    private void submit() {
        isBreak = false;
        isSubmitJson = false;
        unmSt = 0;
        unmProgress = 0;
        unmPro = 0;
        lubanList.clear();
        selImageListStr.clear();
        selImageList.clear();
        // Offline, nothing is queried; the three listeners get 101 and the service stops.
        if (NetUtils.isNetworkConnected(getApplicationContext())) {
            // State 1 marks questionnaires waiting to be uploaded; submitJson moves a record to
            // state 3 when it is done.
            List<SubmitQuestionnaireBean> listqu = DaoUtils.getInstance().getSubmitQuestionnaireBeanDao()
                    .queryBuilder()
                    .where(SubmitQuestionnaireBeanDao.Properties.State.eq(1))
                    .list();
            // A bean passed in the intent is used even when the query is empty; otherwise the
            // first queried record is taken.
            if (((listqu != null) && (listqu.size() > 0)) || (submitQuestionnaireBean != null)) {
                //1.需要上传的图片
                if (submitQuestionnaireBean == null) {
                    submitQuestionnaireBean = listqu.get(0);
                }
                //1.1 进店指引
                if (!TextUtils.isEmpty(submitQuestionnaireBean.getEnterShop())) {
                    selImageList.add(submitQuestionnaireBean.getEnterShop());
                }
                //1.2 其他说明
                if (!TextUtils.isEmpty(submitQuestionnaireBean.getOtherInstructions())) {
                    if (submitQuestionnaireBean.getOtherInstructions().contains("|")) {
                        List<String> listImages = Arrays.asList(submitQuestionnaireBean.getOtherInstructions().split("\\|"));
                        selImageList.addAll(listImages);
                    } else {
                        selImageList.add(submitQuestionnaireBean.getOtherInstructions());
                    }
                }
                //1.3 出店指引
                if (!TextUtils.isEmpty(submitQuestionnaireBean.getOutShop())) {
                    selImageList.add(submitQuestionnaireBean.getOutShop());
                }
                //1.4 抽检与整改图片
                List<SubmitQuestionnaireAnswerBean> listQuAnswer = DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao()
                        .queryBuilder()
                        .where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(submitQuestionnaireBean.getId()))
                        .list();
                if ((listQuAnswer != null) && (listQuAnswer.size() > 0)) {
                    for (int i = 0; i < listQuAnswer.size(); i++) {
                        String picturesSpotCheck = listQuAnswer.get(i).getSpotCheck();
                        String picturesImprove = listQuAnswer.get(i).getImprove();
                        if (!TextUtils.isEmpty(picturesSpotCheck)) {
                            if (picturesSpotCheck.contains("|")) {
                                List<String> listImages = Arrays.asList(picturesSpotCheck.split("\\|"));
                                selImageList.addAll(listImages);
                            } else {
                                selImageList.add(picturesSpotCheck);
                            }
                        }
                        if (!TextUtils.isEmpty(picturesImprove)) {
                            if (picturesImprove.contains("|")) {
                                List<String> listImages = Arrays.asList(picturesImprove.split("\\|"));
                                selImageList.addAll(listImages);
                            } else {
                                selImageList.add(picturesImprove);
                            }
                        }
                    }
                }
                LogUtils.d("========需要上传的图片======" + selImageList.size() + " ----" + selImageList.toString());

                // With no images collected, submit ends here without submitting the JSON or
                // stopping the service.
                if (selImageList.size() > 0) {
                    //selImageList 所有图片，  urlStr 已经上传的图片 用|拼接
                    String urlStr = submitQuestionnaireBean.getUploadPicture();
                    LogUtils.d("---已经上传的图片---" + urlStr);
                    if (!TextUtils.isEmpty(urlStr)) {
                        List<String> listImages = Arrays.asList(urlStr.split("\\|"));
                        List<String> selImageListyes = new ArrayList<>(listImages);
                        // More recorded names than images means the record cannot belong to the
                        // current image set, so it is cleared, together with the local urlStr
                        // used by the rest of this pass.
                        if (selImageListyes.size() > selImageList.size()) {
                            submitQuestionnaireBean.setUploadPicture("");
                            urlStr = "";
                            DaoUtils.getInstance().getSubmitQuestionnaireBeanDao()
                                    .update(submitQuestionnaireBean);
                        }
                    }
                    // Duplicates are removed after the size check above, so repeated paths still
                    // count in that comparison. Afterwards a path listed twice counts once in
                    // every percentage and completeness test; for example [a, b, a] becomes two
                    // entries, in an order the HashSet decides.
                    selImageList = repeatListWayTwo(selImageList);
                    LogUtils.d("========需要上传的图片，去重后======" + selImageList.size() + " ----" + selImageList.toString());

                    //剩余没有上传的图片
                    if (!TextUtils.isEmpty(urlStr)) {
                        //未上传的图片
                        List<String> notUploadedImages = new ArrayList<>();
                        //上传成功的图片
                        List<String> uploadedImages = new ArrayList<>();
                        if (urlStr.contains("|")) {
                            List<String> listImages = Arrays.asList(urlStr.split("\\|"));
                            List<String> selImageListyes = new ArrayList<>(listImages);
                            // Duplicate recorded names are dropped so that each one is matched at
                            // most once.
                            List<String> selImageListyesNew = repeatListWayTwo(selImageListyes);
                            for (int i = 0; i < selImageList.size(); i++) {
                                String fileName = selImageList.get(i);
                                String[] selImageListName = fileName.split("\\/");
                                if (selImageListyesNew.contains(selImageListName[selImageListName.length - 1])) {
                                    uploadedImages.add(selImageList.get(i));
                                }
                            }
                            // When every image is matched, nothing needs uploading and the pass
                            // goes straight to submitJson.
                            if (uploadedImages.size() == selImageList.size()) {
                                LogUtils.d("========上传完成======");
                                LogUtils.d("************8**********");
                                if (!isSubmitJson) {
                                    isSubmitJson = true;
                                    submitJson(submitQuestionnaireBean);
                                }
                                return;
                            }
                            // The images that remain are all images minus the matched ones, and
                            // only these are uploaded below.
                            notUploadedImages.addAll(selImageList);
                            notUploadedImages.removeAll(uploadedImages);
                            selImageListStr.addAll(notUploadedImages);
                        } else {
                            // With a single recorded name, the test is a substring check against
                            // that name rather than membership in a list.
                            for (int i = 0; i < selImageList.size(); i++) {
                                String fileName = selImageList.get(i);
                                String[] selImageListName = fileName.split("\\/");
                                if (urlStr.contains(selImageListName[selImageListName.length - 1])) {
                                    uploadedImages.add(selImageList.get(i));
                                }
                            }
                            if (uploadedImages.size() == selImageList.size()) {
                                if (!isSubmitJson) {
                                    isSubmitJson = true;
                                    submitJson(submitQuestionnaireBean);
                                }
                                return;
                            }
                            notUploadedImages.addAll(selImageList);
                            notUploadedImages.removeAll(uploadedImages);
                            selImageListStr.addAll(notUploadedImages);
                        }
                    }
                    LogUtils.d("========剩余没有上传的图片======" + selImageListStr.size() + " ----" + selImageListStr.toString());
                    //去除没有上传的图片 占的比例
                    if (selImageListStr.size() > 0) {
                        // This is the share already done before the remaining uploads start: with
                        // 5 images and 2 remaining, (5 - 2) * 100 / 5 = 60. A fresh upload leaves
                        // the list empty and starts at 0.
                        unmPro = ((selImageList.size() - selImageListStr.size()) * 100) / selImageList.size();
                    } else {
                        unmPro = 0;
                    }
                    LogUtils.d("========unmPro======" + unmPro);
                    if (unmPro >= 100) {
                        LogUtils.d("========上传完成======");
                        LogUtils.d("************7**********");
                        if (!isSubmitJson) {
                            isSubmitJson = true;
                            submitJson(submitQuestionnaireBean);
                        }
                        return;
                    }

                    // The starting percentage goes to all three listeners before any upload
                    // begins.
                    EventBus.getDefault().post(new SqcTabCompleteFragmentEvent(unmPro));
                    EventBus.getDefault().post(new SqcActivityEndSignatureInstructionsEvent(unmPro));
                    EventBus.getDefault().post(new SqcUpdateSQCOrganEvent(unmPro));
                    // The remaining list is non-empty only when a record existed and some images
                    // were not matched. A fresh upload, where no names are recorded, takes the
                    // else branch and uploads every image.
                    if (selImageListStr.size() > 0) {
                        //上传剩余的图片
                        synchronized (selImageListStr) {
                            for (int i = 0; i < selImageListStr.size(); i++) {
                                // A path whose file no longer exists is not uploaded; the else
                                // branch records its name instead, so that the count can still
                                // reach the image total.
                                if (FileUtils.fileIsExists(selImageListStr.get(i))) {
                                    // The image is uploaded to the uploadOne endpoint, and the
                                    // callback appends the name returned in "data" to the record.
                                    HttpClient.uploadFile(HttpConfig.uploadOne, selImageListStr.get(i), new JSONCallback() {
                                        @Override
                                        public void success(Call call, JSONObject jsonObject) {
                                            LogUtils.d("---success2222---" + jsonObject.toJSONString());
                                            // When "data" is empty or missing, the record is left
                                            // as it is and no progress is posted for this image.
                                            final String getUploadPicture = jsonObject.getString("data");
                                            if (submitQuestionnaireBean != null && !TextUtils.isEmpty(getUploadPicture)) {
                                                // The record is read again at callback time because
                                                // other callbacks may have appended names since the
                                                // upload started.
                                                String urlStr = submitQuestionnaireBean.getUploadPicture();
                                                if (!TextUtils.isEmpty(urlStr)) {
                                                    if (urlStr.contains("|")) {
                                                        // The split is taken before the append, so
                                                        // pathSpotCheck.length + 1 is the name count
                                                        // afterwards. With 4 images and 2 earlier names, the
                                                        // count becomes 3 and the percentage 75.
                                                        String[] pathSpotCheck = urlStr.split("\\|");
                                                        String uploadPictureTwo = urlStr + "|" + getUploadPicture;
                                                        submitQuestionnaireBean.setUploadPicture(uploadPictureTwo);
                                                        DaoUtils.getInstance().getSubmitQuestionnaireBeanDao()
                                                                .update(submitQuestionnaireBean);
                                                        LogUtils.d("========pathSpotCheck.length======" + pathSpotCheck.length + 1);
                                                        LogUtils.d("========selImageList======" + selImageList.size());

                                                        // When the names match the image count, 99 is posted
                                                        // and the JSON is submitted; 100 is posted only
                                                        // after submitJson succeeds.
                                                        if (pathSpotCheck.length + 1 == selImageList.size()) {
                                                            EventBus.getDefault().post(new SqcTabCompleteFragmentEvent(99));
                                                            EventBus.getDefault().post(new SqcActivityEndSignatureInstructionsEvent(99));
                                                            EventBus.getDefault().post(new SqcUpdateSQCOrganEvent(99));
                                                            LogUtils.d("************6**********");
                                                            if (!isSubmitJson) {
                                                                isSubmitJson = true;
                                                                submitJson(submitQuestionnaireBean);
                                                            }
                                                        } else {
                                                            // The percentage reaches 99 only when the count is
                                                            // within one percent of the total or above it; for
                                                            // example 99 names for 100 images gives 99 and
                                                            // triggers submission.
                                                            int cz = ((pathSpotCheck.length + 1) * 100) / selImageList.size();
                                                            if (cz >= 99) {
                                                                // Setting isBreak stops the loop from starting more
                                                                // uploads once submission is under way.
                                                                isBreak = true;
                                                                EventBus.getDefault().post(new SqcTabCompleteFragmentEvent(99));
                                                                EventBus.getDefault().post(new SqcActivityEndSignatureInstructionsEvent(99));
                                                                EventBus.getDefault().post(new SqcUpdateSQCOrganEvent(99));
                                                                LogUtils.d("************5**********");
                                                                if (!isSubmitJson) {
                                                                    isSubmitJson = true;
                                                                    submitJson(submitQuestionnaireBean);
                                                                }
                                                            } else {
                                                                EventBus.getDefault().post(new SqcTabCompleteFragmentEvent(cz));
                                                                EventBus.getDefault().post(new SqcActivityEndSignatureInstructionsEvent(cz));
                                                                EventBus.getDefault().post(new SqcUpdateSQCOrganEvent(cz));
                                                            }
                                                        }
                                                    } else {
                                                        String uploadPictureTwo = urlStr + "|" + getUploadPicture;
                                                        submitQuestionnaireBean.setUploadPicture(uploadPictureTwo);
                                                        DaoUtils.getInstance().getSubmitQuestionnaireBeanDao()
                                                                .update(submitQuestionnaireBean);
                                                        // The record held exactly one name before this
                                                        // append, so it holds two after. The percent is 200
                                                        // divided by the image count, for example 50 for 4
                                                        // images, capped at 99. Two names covering every
                                                        // image trigger submission.
                                                        int cz = Math.min((2 * 100) / selImageList.size(), 99);
                                                        EventBus.getDefault().post(new SqcTabCompleteFragmentEvent(cz));
                                                        EventBus.getDefault().post(new SqcActivityEndSignatureInstructionsEvent(cz));
                                                        EventBus.getDefault().post(new SqcUpdateSQCOrganEvent(cz));
                                                        if (cz >= 99 && !isSubmitJson) {
                                                            isSubmitJson = true;
                                                            submitJson(submitQuestionnaireBean);
                                                        }
                                                    }
                                                } else {
                                                    // The first recorded name gives 100 divided by the
                                                    // image count, for example 25 for 4 images; this
                                                    // branch does not check for completion.
                                                    submitQuestionnaireBean.setUploadPicture(getUploadPicture);
                                                    DaoUtils.getInstance().getSubmitQuestionnaireBeanDao()
                                                            .update(submitQuestionnaireBean);
                                                    int cz = 100 / selImageList.size();
                                                    EventBus.getDefault().post(new SqcTabCompleteFragmentEvent(cz));
                                                    EventBus.getDefault().post(new SqcActivityEndSignatureInstructionsEvent(cz));
                                                    EventBus.getDefault().post(new SqcUpdateSQCOrganEvent(cz));
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call call, IOException e) {
                                            super.onFailure(call, e);
                                            isBreak = true;
                                            // A timeout is recognised by the exception text, so it
                                            // gets its own message instead of the raw exception.
                                            if (e.toString().contains("java.net.SocketTimeoutException")) {
                                                ToastUtilCCTV.serviceShowToast("请求超时，请重试！");
                                            } else {
                                                ToastUtilCCTV.serviceShowToast(e.toString());
                                            }
                                            EventBus.getDefault().post(new SqcUpdateSQCOrganEvent(101));
                                            EventBus.getDefault().post(new SqcTabCompleteFragmentEvent(101));
                                            EventBus.getDefault().post(new SqcActivityEndSignatureInstructionsEvent(101));
                                            stopSelf();
                                        }

                                        @Override
                                        public void socketTimeOut() {
                                            super.socketTimeOut();
                                            isBreak = true;
                                            EventBus.getDefault().post(new SqcUpdateSQCOrganEvent(101));
                                            EventBus.getDefault().post(new SqcTabCompleteFragmentEvent(101));
                                            EventBus.getDefault().post(new SqcActivityEndSignatureInstructionsEvent(101));
                                            stopSelf();
                                        }
                                    });
                                    // Starting more uploads stops once a callback has already set
                                    // isBreak.
                                    if (isBreak) {
                                        return;
                                    }
                                } else {
                                    LogUtils.d("---onFailure---图片不存在");
                                    //图片不存在时按已上传记录
                                    if (!TextUtils.isEmpty(selImageListStr.get(i))) {
                                        String fileName = selImageListStr.get(i);
                                        String[] selImageListStrName = fileName.split("\\/");
                                        path = selImageListStrName[selImageListStrName.length - 1];
                                        // This assigns the local variable read at the start of the
                                        // pass, so later iterations see the record as updated
                                        // here.
                                        urlStr = submitQuestionnaireBean.getUploadPicture();
                                        if (!TextUtils.isEmpty(urlStr)) {
                                            if (urlStr.contains("|")) {
                                                // As in the upload callback, the split before the
                                                // append makes length + 1 the new count; with 5
                                                // images and 3 earlier names it posts 80.
                                                String[] pathSpotCheck = urlStr.split("\\|");
                                                String uploadPictureTwo = urlStr + "|" + path;
                                                submitQuestionnaireBean.setUploadPicture(uploadPictureTwo);
                                                DaoUtils.getInstance().getSubmitQuestionnaireBeanDao()
                                                        .update(submitQuestionnaireBean);

                                                if (pathSpotCheck.length + 1 == selImageList.size()) {
                                                    EventBus.getDefault().post(new SqcTabCompleteFragmentEvent(99));
                                                    EventBus.getDefault().post(new SqcActivityEndSignatureInstructionsEvent(99));
                                                    EventBus.getDefault().post(new SqcUpdateSQCOrganEvent(99));
                                                    LogUtils.d("************4**********");
                                                    if (!isSubmitJson) {
                                                        isSubmitJson = true;
                                                        submitJson(submitQuestionnaireBean);
                                                    }
                                                } else {
                                                    int cz = ((pathSpotCheck.length + 1) * 100) / selImageList.size();

                                                    // A count above the image total also posts 99 and
                                                    // submits, instead of posting a percentage over 100.
                                                    if (pathSpotCheck.length + 1 > selImageList.size()) {
                                                        EventBus.getDefault().post(new SqcTabCompleteFragmentEvent(99));
                                                        EventBus.getDefault().post(new SqcActivityEndSignatureInstructionsEvent(99));
                                                        EventBus.getDefault().post(new SqcUpdateSQCOrganEvent(99));
                                                        LogUtils.d("************3**********");
                                                        if (!isSubmitJson) {
                                                            isSubmitJson = true;
                                                            submitJson(submitQuestionnaireBean);
                                                        }
                                                    } else {
                                                        EventBus.getDefault().post(new SqcTabCompleteFragmentEvent(cz));
                                                        EventBus.getDefault().post(new SqcActivityEndSignatureInstructionsEvent(cz));
                                                        EventBus.getDefault().post(new SqcUpdateSQCOrganEvent(cz));
                                                    }
                                                }
                                            } else {
                                                String uploadPictureTwo = urlStr + "|" + path;
                                                submitQuestionnaireBean.setUploadPicture(uploadPictureTwo);
                                                DaoUtils.getInstance().getSubmitQuestionnaireBeanDao()
                                                        .update(submitQuestionnaireBean);
                                                // The record held one name before this append, so it
                                                // now holds two: 200 / size capped at 99, for
                                                // example 66 for 3 images. Submission happens only
                                                // when two names cover every image.
                                                int cz = Math.min((2 * 100) / selImageList.size(), 99);
                                                EventBus.getDefault().post(new SqcTabCompleteFragmentEvent(cz));
                                                EventBus.getDefault().post(new SqcActivityEndSignatureInstructionsEvent(cz));
                                                EventBus.getDefault().post(new SqcUpdateSQCOrganEvent(cz));
                                                if (cz >= 99 && !isSubmitJson) {
                                                    isSubmitJson = true;
                                                    submitJson(submitQuestionnaireBean);
                                                }
                                            }
                                        } else {
                                            // When nothing was recorded yet, the missing file's
                                            // name becomes the first entry, and the percentage is
                                            // 100 / size.
                                            submitQuestionnaireBean.setUploadPicture(path);
                                            DaoUtils.getInstance().getSubmitQuestionnaireBeanDao()
                                                    .update(submitQuestionnaireBean);
                                            int cz = 100 / selImageList.size();
                                            EventBus.getDefault().post(new SqcTabCompleteFragmentEvent(cz));
                                            EventBus.getDefault().post(new SqcActivityEndSignatureInstructionsEvent(cz));
                                            EventBus.getDefault().post(new SqcUpdateSQCOrganEvent(cz));
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        //重新上传
                        for (int i = 0; i < selImageList.size(); i++) {
                            // In the fresh upload loop, every image is uploaded unless its file is
                            // missing; files that do not exist are recorded by name in the else
                            // branch.
                            if (FileUtils.fileIsExists(selImageList.get(i))) {
                                HttpClient.uploadFile(HttpConfig.uploadOne, selImageList.get(i), new JSONCallback() {
                                    @Override
                                    public void success(Call call, JSONObject jsonObject) {
                                        LogUtils.d("---success---" + jsonObject.toJSONString());
                                        final String getUploadPicture = jsonObject.getString("data");
                                        // The lock on the image list makes each read, append and
                                        // save of the record complete before another callback that
                                        // locks the same list starts its own.
                                        synchronized (selImageList) {
                                            if (submitQuestionnaireBean != null && !TextUtils.isEmpty(getUploadPicture)) {
                                                LogUtils.d("---getUploadPicture111---" + submitQuestionnaireBean.getUploadPicture());
                                                String oldgetUploadPicture = submitQuestionnaireBean.getUploadPicture();
                                                // The first successful upload sets the record; later
                                                // ones append with "|".
                                                if (!TextUtils.isEmpty(oldgetUploadPicture)) {
                                                    String uploadPictureTwo = oldgetUploadPicture + "|" + getUploadPicture;
                                                    submitQuestionnaireBean.setUploadPicture(uploadPictureTwo);
                                                    DaoUtils.getInstance().getSubmitQuestionnaireBeanDao()
                                                            .update(submitQuestionnaireBean);
                                                } else {
                                                    submitQuestionnaireBean.setUploadPicture(getUploadPicture);
                                                    DaoUtils.getInstance().getSubmitQuestionnaireBeanDao()
                                                            .update(submitQuestionnaireBean);
                                                }
                                                //---进度条-------------
                                                String urlStr = submitQuestionnaireBean.getUploadPicture();
                                                LogUtils.d("************urlStrList**********" + urlStr);
                                                // The count is the number of "|"-separated names; a
                                                // record without a separator holds one name.
                                                if (urlStr.contains("|")) {
                                                    String[] urlStrList = urlStr.split("\\|");
                                                    unmSt = urlStrList.length;
                                                } else {
                                                    unmSt = 1;
                                                }
                                                LogUtils.d("************unmSt**********" + unmSt + "****unmSt****" + selImageList.size());
                                                // Reaching the image count posts 99 and submits; for
                                                // example the third success with 3 images gives
                                                // unmSt 3. isBreak stops the loop from starting
                                                // further uploads.
                                                if (unmSt >= selImageList.size()) {
                                                    isBreak = true;
                                                    unmPro = 99;
                                                    EventBus.getDefault().post(new SqcTabCompleteFragmentEvent(unmPro));
                                                    EventBus.getDefault().post(new SqcActivityEndSignatureInstructionsEvent(unmPro));
                                                    EventBus.getDefault().post(new SqcUpdateSQCOrganEvent(unmPro));
                                                    LogUtils.d("************2**********");
                                                    if (!isSubmitJson) {
                                                        isSubmitJson = true;
                                                        submitJson(submitQuestionnaireBean);
                                                    }
                                                } else {
                                                    // Below the total, the percent is the recorded
                                                    // share: 2 of 3 images gives 66.
                                                    unmPro = (unmSt * 100) / selImageList.size();
                                                    EventBus.getDefault().post(new SqcTabCompleteFragmentEvent(unmPro));
                                                    EventBus.getDefault().post(new SqcActivityEndSignatureInstructionsEvent(unmPro));
                                                    EventBus.getDefault().post(new SqcUpdateSQCOrganEvent(unmPro));
                                                }
                                                //---进度条-------------
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        super.onFailure(call, e);
                                        //提示上传失败
                                        isBreak = true;
                                        if (e.toString().contains("java.net.SocketTimeoutException")) {
                                            ToastUtilCCTV.serviceShowToast("请求超时，请重试！");
                                        } else {
                                            ToastUtilCCTV.serviceShowToast(e.toString());
                                        }
                                        //刷新进度条，暂停动画
                                        EventBus.getDefault().post(new SqcUpdateSQCOrganEvent(101));
                                        EventBus.getDefault().post(new SqcTabCompleteFragmentEvent(101));
                                        EventBus.getDefault().post(new SqcActivityEndSignatureInstructionsEvent(101));
                                        stopSelf();
                                    }

                                    @Override
                                    public void socketTimeOut() {
                                        super.socketTimeOut();
                                        //提示上传失败
                                        isBreak = true;
                                        EventBus.getDefault().post(new SqcTabCompleteFragmentEvent(101));
                                        //刷新进度条，暂停动画
                                        EventBus.getDefault().post(new SqcUpdateSQCOrganEvent(101));
                                        EventBus.getDefault().post(new SqcActivityEndSignatureInstructionsEvent(101));
                                        stopSelf();
                                    }
                                });
                                LogUtils.d("========isBreak======" + isBreak);
                                // Starting more uploads stops once a callback has set isBreak,
                                // either after a failure or after submission began.
                                if (isBreak) {
                                    return;
                                }
                            } else {
                                LogUtils.d("---onFailure1111---图片不存在");
                                //图片不存在时按已上传记录
                                String fileName = selImageList.get(i);
                                String[] selImageListStrName = fileName.split("\\/");
                                // Only the file name is recorded for a missing file, which is the
                                // same form the matching code compares against on a later pass.
                                String missingFileName = selImageListStrName[selImageListStrName.length - 1];
                                urlStr = submitQuestionnaireBean.getUploadPicture();
                                if (!TextUtils.isEmpty(urlStr)) {
                                    if (urlStr.contains("|")) {
                                        String[] urlStrList = urlStr.split("\\|");

                                        LogUtils.d("-----图片不存在---" + selImageList.size() + "====" + urlStrList.length);

                                        // The count after the append is urlStrList.length + 1.
                                        // With 4 images and 3 earlier names it reaches 4 and posts
                                        // 99; with 2 earlier names it posts 75.
                                        if ((urlStrList.length + 1) >= selImageList.size()) {
                                            unmProgress = 99;
                                        } else {
                                            unmProgress = ((urlStrList.length + 1) * 100) / selImageList.size();
                                        }

                                        String uploadPictureTwo = urlStr + "|" + missingFileName;
                                        submitQuestionnaireBean.setUploadPicture(uploadPictureTwo);
                                        DaoUtils.getInstance().getSubmitQuestionnaireBeanDao()
                                                .update(submitQuestionnaireBean);
                                        LogUtils.d("========unmProgress0000======" + unmProgress);
                                        EventBus.getDefault().post(new SqcTabCompleteFragmentEvent(unmProgress));
                                        EventBus.getDefault().post(new SqcActivityEndSignatureInstructionsEvent(unmProgress));
                                        EventBus.getDefault().post(new SqcUpdateSQCOrganEvent(unmProgress));

                                        // Reaching 99 submits the JSON, and the return ends the
                                        // loop so no further uploads start.
                                        if (unmProgress == 99) {
                                            LogUtils.d("************1**********");
                                            if (!isSubmitJson) {
                                                isSubmitJson = true;
                                                submitJson(submitQuestionnaireBean);
                                            }
                                            return;
                                        }
                                    } else {
                                        String uploadPictureTwo = urlStr + "|" + missingFileName;
                                        submitQuestionnaireBean.setUploadPicture(uploadPictureTwo);
                                        DaoUtils.getInstance().getSubmitQuestionnaireBeanDao()
                                                .update(submitQuestionnaireBean);
                                        // When the record held a single name, submission only
                                        // happens if the two recorded names cover every image.
                                        if (selImageList.size() <= 2) {
                                            LogUtils.d("************0**********");
                                            if (!isSubmitJson) {
                                                isSubmitJson = true;
                                                submitJson(submitQuestionnaireBean);
                                            }
                                            return;
                                        }
                                    }
                                } else {
                                    // When the record was empty, the missing file's name becomes
                                    // the first entry; this path posts no progress.
                                    submitQuestionnaireBean.setUploadPicture(missingFileName);
                                    DaoUtils.getInstance().getSubmitQuestionnaireBeanDao()
                                            .update(submitQuestionnaireBean);
                                }
                            }
                        }
                    }
                }
            } else {
                // No questionnaire is waiting and none was passed in, so the service stops without
                // posting progress.
                ToastUtilCCTV.serviceShowToast("没有上传的问卷");
                stopSelf();
            }
        } else {
            // Offline at the start of a pass: the listeners get 101, the value every network
            // failure, timeout and offline path in this service posts, and the service stops.
            ToastUtilCCTV.serviceShowToast("网络异常,请检查网络！");
            EventBus.getDefault().post(new SqcUpdateSQCOrganEvent(101));
            EventBus.getDefault().post(new SqcTabCompleteFragmentEvent(101));
            EventBus.getDefault().post(new SqcActivityEndSignatureInstructionsEvent(101));
            stopSelf();
        }
    }

    /**
     * 提交json
     *
     * @param submitQuestionnaireBean 要提交的问卷
     */
    private void submitJson(SubmitQuestionnaireBean submitQuestionnaireBean) {
        // The option list is a field shared across questionnaires, so it is emptied before options
        // for this questionnaire are gathered.
        listSubmitQuestionOptionBean.clear();
        if (NetUtils.isNetworkConnected(getApplicationContext())) {

            List<SubmitQuestionnaireAnswerBean> listQuestionnaireAnswerBean = new ArrayList<>();
            List<SubmitQuestionnaireAnswerBean> listQu = DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao()
                    .queryBuilder()
                    .where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(submitQuestionnaireBean.getId()))
                    .list();
            // Every answer row of the questionnaire is sent; option rows are gathered only for
            // answers whose pass value is 0 or 1, linked by SqcExamQuestionSubmitId equal to the
            // answer id.
            if (listQu != null && listQu.size() > 0) {
                listQuestionnaireAnswerBean.addAll(listQu);
                for (int i = 0; i < listQu.size(); i++) {
                    if (listQu.get(i).getPass() == 0 || listQu.get(i).getPass() == 1) {
                        List<SubmitQuestionOptionBean> listQuOption = DaoUtils.getInstance().getSubmitQuestionOptionBeanDao()
                                .queryBuilder()
                                .where(SubmitQuestionOptionBeanDao.Properties.SqcExamQuestionSubmitId.eq(listQu.get(i).getId()))
                                .list();
                        if (listQuOption != null && listQuOption.size() > 0) {
                            listSubmitQuestionOptionBean.addAll(listQuOption);
                        }
                    }
                }
            }


            // Each of the three lists is serialized to a JSON string and sent as a form value; the
            // questionnaire itself is wrapped in a one-element list, so all three values are JSON
            // arrays.
            String SqcExamQuestionSubmitList = new Gson().toJson(listQuestionnaireAnswerBean);
            List<SubmitQuestionnaireBean> listSubmitQuestionnaireBean = new ArrayList<>();
            listSubmitQuestionnaireBean.add(submitQuestionnaireBean);
            String SqcStoreRelationList = new Gson().toJson(listSubmitQuestionnaireBean);
            String SqcExamQuestionSubmitOptionList = new Gson().toJson(listSubmitQuestionOptionBean);
            Map<String, Object> map = new HashMap<>();
            map.put("sqcStoreRelationList", SqcStoreRelationList);
            map.put("sqcExamQuestionSubmitList", SqcExamQuestionSubmitList);
            map.put("sqcExamQuestionSubmitOptionList", SqcExamQuestionSubmitOptionList);
            // The request goes to saveSqcQuestionnaire, and success moves on to the next
            // questionnaire.
            HttpClient.doPost(HttpConfig.saveSqcQuestionnaire, map, new JSONCallback() {
                @Override
                public void success(Call call, JSONObject jsonObject) {
                    // The server's "data" value is stored as the score id. Saving state 3 takes
                    // the record out of the state 1 query below, so it is not sent twice.
                    String scoreId = jsonObject.getString("data");
                    submitQuestionnaireBean.setScoreId(scoreId);
                    submitQuestionnaireBean.setState(3);
                    // The submission time is the device's local time in "yyyy-MM-dd HH:mm:ss"
                    // form.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String submissionTime = sdf.format(new Date());
                    submitQuestionnaireBean.setSubmissionTime(submissionTime);
                    DaoUtils.getInstance().getSubmitQuestionnaireBeanDao()
                            .update(submitQuestionnaireBean);//提交已经完成的问卷
                    // The three listeners get 100 here, and two of them also get the true event;
                    // this is the only place 100 is posted as an end state.
                    EventBus.getDefault().post(new SqcTabCompleteFragmentEvent(100));
                    EventBus.getDefault().post(new SqcTabCompleteFragmentEvent(true));
                    EventBus.getDefault().post(new SqcActivityEndSignatureInstructionsEvent(100));
                    EventBus.getDefault().post(new SqcActivityEndSignatureInstructionsEvent(true));
                    EventBus.getDefault().post(new SqcUpdateSQCOrganEvent(100));
                    // The flag is cleared so that the next questionnaire's pass can call
                    // submitJson again.
                    isSubmitJson = false;
                    LogUtils.d("================" + submitQuestionnaireBean.toString());
                    List<SubmitQuestionnaireBean> listqu = DaoUtils.getInstance().getSubmitQuestionnaireBeanDao()
                            .queryBuilder()
                            .where(SubmitQuestionnaireBeanDao.Properties.State.eq(1))
                            .list();
                    // The pass-in bean is cleared before this second call, so submit picks the
                    // next questionnaire from the state 1 query result.
                    if ((listqu != null) && (listqu.size() > 0)) {
                        UploadService.this.submitQuestionnaireBean = null;
                        submit();
                    } else {
                        // With no questionnaires left, 101 is posted to one listener and the
                        // service stops.
                        EventBus.getDefault().post(new SqcUpdateSQCOrganEvent(101));
                        stopSelf();
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    super.onFailure(call, e);
                    if (e.toString().contains("java.net.SocketTimeoutException")) {
                        ToastUtilCCTV.serviceShowToast("请求超时，请重试！");
                    } else {
                        ToastUtilCCTV.serviceShowToast(e.toString());
                    }
                    isSubmitJson = false;
                    EventBus.getDefault().post(new SqcTabCompleteFragmentEvent(101));
                    EventBus.getDefault().post(new SqcUpdateSQCOrganEvent(101));
                    EventBus.getDefault().post(new SqcActivityEndSignatureInstructionsEvent(101));
                    stopSelf();
                }

                @Override
                public void socketTimeOut() {
                    super.socketTimeOut();
                    isSubmitJson = false;
                    EventBus.getDefault().post(new SqcUpdateSQCOrganEvent(101));
                    EventBus.getDefault().post(new SqcTabCompleteFragmentEvent(101));
                    EventBus.getDefault().post(new SqcActivityEndSignatureInstructionsEvent(101));
                    stopSelf();
                }
            });
        } else {
            // Offline when submitting: the uploads already recorded stay saved, the listeners get
            // 101 and the service stops.
            ToastUtilCCTV.serviceShowToast("网络异常,请检查网络！");
            EventBus.getDefault().post(new SqcUpdateSQCOrganEvent(101));
            EventBus.getDefault().post(new SqcTabCompleteFragmentEvent(101));
            EventBus.getDefault().post(new SqcActivityEndSignatureInstructionsEvent(101));
            stopSelf();
        }
    }

    /**
     * 去除list中重复的值
     * 利用set不允许重复值的机制，清空原list后放回set中的值，原list即为不重复的值
     *
     * @param content 要去重的list，会被原地修改
     * @return 去重后的同一个list
     */
    public List repeatListWayTwo(List<String> content) {
        // Iterating the HashSet does not keep insertion order, so the list may come back
        // reordered. Callers here only use its size and membership, so the order does not matter
        // to them.
        HashSet set = new HashSet(content);
        content.clear();
        content.addAll(set);
        return content;
    }

}
