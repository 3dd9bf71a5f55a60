/*
 * Shows a centered dialog that lists the exams open for one store, lets the user pick one and, on
 * confirm, downloads that exam's questions into the local greenDAO tables and creates a pending
 * submission record. newInstance puts the store in the arguments, onCreate reads it back, and
 * onCreateView builds the views and calls initDataToView, which fetches the exam list, merges it
 * into the SqcTabPageItemBean table and shows only usable exams. A row click fills
 * sqcTabPageItemBean and submitQuestionnaireBean, and the ok button passes that exam's id to
 * getexamQuetions, which reads both fields. Each successful list response also starts a background
 * pass that deletes submitted records older than 30 days, with their answers and options.
 */
package com.hk.pelvania.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hk.pelvania.BaseApplication;
import com.hk.pelvania.R;
import com.hk.pelvania.adapter.SqcTabPageAdapter;
import com.hk.pelvania.bean.ApiSqcQuestionAreaListBean;
import com.hk.pelvania.bean.ApiSqcQuestionListBean;
import com.hk.pelvania.bean.SQCOrganBean;
import com.hk.pelvania.bean.SqcQuestionOptionListBean;
import com.hk.pelvania.bean.SqcTabPageItemBean;
import com.hk.pelvania.bean.SubmitQuestionOptionBean;
import com.hk.pelvania.bean.SubmitQuestionnaireAnswerBean;
import com.hk.pelvania.bean.SubmitQuestionnaireBean;
import com.hk.pelvania.bean.User;
import com.hk.pelvania.eventbus.SqcTabUnfinishedFragmentEvent;
import com.hk.pelvania.http.HttpClient;
import com.hk.pelvania.http.HttpConfig;
import com.hk.pelvania.http.JSONCallback;
import com.hk.pelvania.sqLite.ApiSqcQuestionListBeanDao;
import com.hk.pelvania.sqLite.SqcQuestionOptionListBeanDao;
import com.hk.pelvania.sqLite.SqcTabPageItemBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionOptionBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionnaireAnswerBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionnaireBeanDao;
import com.hk.pelvania.utils.AutoUtils;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.GsonUtil;
import com.hk.pelvania.utils.LogUtils;
import com.hk.pelvania.utils.NetUtils;
import com.hk.pelvania.utils.SPUtilsCCTV;
import com.hk.pelvania.utils.SpacesItemDecoration;
import com.hk.pelvania.utils.ToastUitl;
import com.hk.pelvania.utils.ToastUtilCCTV;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * A DialogFragment whose lifecycle order matters: arguments are read in onCreate, views exist from
 * onCreateView until onDestroyView, and the network callbacks test for nulled fields because they
 * can arrive after the views are gone.
 */
public class QuestionnaireListDialog extends DialogFragment {

    private RecyclerView recyclerView;
    /**
     * Created in initDataToView over sqcTabPageItemBeanList; after filtering, setNewData can point
     * it at a different list, so the adapter's own data is what the rows show.
     */
    private SqcTabPageAdapter storesListAdapter;
    /**
     * Stored by setOkListener and set to null in onDestroyView.
     */
    OnClickListener okListener;
    /**
     * The exams shown in the list, filled in the list request's success callback. It is set to
     * null in onDestroyView, so a response that arrives later skips every view update.
     */
    private List<SqcTabPageItemBean> sqcTabPageItemBeanList = new ArrayList<>();
    /**
     * The raw parsed server list, kept apart so the filter below adds into sqcTabPageItemBeanList
     * without changing what was merged into the database.
     */
    private List<SqcTabPageItemBean> sqcTabPageItemBeanLists = new ArrayList<>();
    /**
     * The row last clicked, null until the first click; while it is null the ok button only
     * dismisses.
     */
    private SqcTabPageItemBean sqcTabPageItemBean;
    TextView ok;
    TextView no;
    private TextView tv_null;
    private TextView tv_title;
    /**
     * Read from the arguments in onCreate; it can be null, and every use below checks for that.
     */
    private  SQCOrganBean storesBean;
    /**
     * Built on each row click, then given download and check times and inserted in
     * getexamQuetions.
     */
    private  SubmitQuestionnaireBean submitQuestionnaireBean;

    public interface OnClickListener {
        void onItemClick(View view);
    }


    /**
     * The store goes into the arguments as a Serializable so it survives fragment recreation;
     * onCreate reads it back under the same "storesBean" key.
     */
    public static QuestionnaireListDialog newInstance(SQCOrganBean  storesBean) {
        QuestionnaireListDialog dialog = new QuestionnaireListDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("storesBean",storesBean);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.d("============onActivityCreated");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtils.d("============onAttach");
    }

    /**
     * Drops the adapter, listener, list and RecyclerView so callbacks that arrive after the view
     * is destroyed find null and leave the views alone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.d("============onDestroyView");
        if (storesListAdapter != null) {
            storesListAdapter = null;
        }
        if (okListener != null) {
            okListener = null;
        }
        if (sqcTabPageItemBeanList != null) {
            sqcTabPageItemBeanList = null;
        }
        if (recyclerView != null) {
            recyclerView = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the dialog to come from newInstance, because getArguments() returns null for a
        // dialog built with the plain constructor.
        storesBean = (SQCOrganBean) getArguments().getSerializable("storesBean");
        LogUtils.d("============onCreate");

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested here, before the DialogFragment sets the dialog's content, so the window has
        // no title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent; the real window size is set later in onStart.
        View rootView = inflater.inflate(R.layout.dialog_questionnaire_list, null);
        AutoUtils.auto(rootView);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        tv_null = (TextView) rootView.findViewById(R.id.tv_null);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        ok = (TextView) rootView.findViewById(R.id.tv_ok);
        no = (TextView) rootView.findViewById(R.id.tv_no);
        // The download is started and the dialog dismissed at once, so getexamQuetions' callback
        // runs after dismissal and must not depend on the views.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sqcTabPageItemBean!=null){
                    getexamQuetions(sqcTabPageItemBean.getId()+"");
                }
                dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LogUtils.d("============onCreateView");
        initDataToView();
        return rootView;
    }


    /**
     * Sets the title, wires the list and its click handler, then requests the store's exams when
     * online. With no network it only shows a toast and the list stays empty; nothing is loaded
     * from the local table as a fallback.
     */
    private void initDataToView() {
        if (storesBean != null) {
            // The title is the store name followed by its group id in brackets, e.g. name "A" with
            // group id "12" gives "A(12)".
            tv_title.setText(storesBean.getName() + "(" + storesBean.getGroupId() + ")");
        }
        LinearLayoutManager mgr = new LinearLayoutManager(BaseApplication.getInstance());
        recyclerView.setLayoutManager(mgr);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SpacesItemDecoration(BaseApplication.getInstance(), 0, 35, getResources().getColor(R.color.transparent)));
        storesListAdapter = new SqcTabPageAdapter(getActivity(), R.layout.itme_sqc_page_layout, sqcTabPageItemBeanList);
        recyclerView.setAdapter(storesListAdapter);
        storesListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tells the adapter which row was picked, passing position + 1, so the first row
                // passes 1.
                storesListAdapter.setOnclike(position + 1);
                if (adapter.getData()!=null&&adapter.getData().size()>0){
                     // Read from the adapter's current data, which may be the filtered difnames
                     // list after setNewData, so the position matches the row on screen.
                     sqcTabPageItemBean = (SqcTabPageItemBean) adapter.getData().get(position);
                    if (sqcTabPageItemBean!=null){
                        // Every click replaces the pending record, so only the last row picked
                        // before ok is saved.
                        submitQuestionnaireBean = new SubmitQuestionnaireBean();
                        // The record id is derived from the click time and the current user's id.
                        submitQuestionnaireBean.setId(System.currentTimeMillis() + DaoUtils.getInstance().getUser().getId());
                        submitQuestionnaireBean.setSubmissionTime("");
                        submitQuestionnaireBean.setEnterShop("");
                        submitQuestionnaireBean.setOtherInstructions("");
                        submitQuestionnaireBean.setRemarks("");
                        submitQuestionnaireBean.setOutShop("");
                        submitQuestionnaireBean.setExamId(sqcTabPageItemBean.getId());
                        submitQuestionnaireBean.setLayoutFlag(sqcTabPageItemBean.getLayoutFlag());
                        submitQuestionnaireBean.setManual(sqcTabPageItemBean.getManual());
                        if (storesBean!=null){
                            submitQuestionnaireBean.setStoreId(storesBean.getGroupId());
                            submitQuestionnaireBean.setStoreName(storesBean.getName());
                            submitQuestionnaireBean.setToBearName(storesBean.getGroupName());
                            submitQuestionnaireBean.setStoreAddress(storesBean.getAddress());
                            submitQuestionnaireBean.setSQCOrganId(storesBean.getId());
                        }

                        User user = DaoUtils.getInstance().getUser();
                        if (user!=null){
                            submitQuestionnaireBean.setSupervisor(user.getId());
                        }

                        // These times come from the preferences written by the last download; if
                        // none happened yet they are "", and getexamQuetions overwrites both after
                        // its own download.
                        submitQuestionnaireBean.setDownloadTime(SPUtilsCCTV.getString("QuestionnaireUpdateData",""));
                        submitQuestionnaireBean.setIsNewStore(0);
                        submitQuestionnaireBean.setCheckTime(SPUtilsCCTV.getString("QuestionnaireCreatData",""));
                        // The cleanup below treats state 3 as submitted; state 2 keeps this record
                        // out of that cleanup and inside the not-3 query that hides its exam from
                        // later lists for this store.
                        submitQuestionnaireBean.setState(2);
                    }
                }
            }
        });
        if (NetUtils.isNetworkConnected(BaseApplication.getInstance())) {
            if (storesBean!=null){
                 // The request URL is the exam-list endpoint with the store's group id appended.
                 HttpClient.doGet(HttpConfig.sqcExamData_new + storesBean.getGroupId(), new JSONCallback(getActivity(), 0) {
                     @Override
                     public void success(Call call, JSONObject response) {
                         LogUtils.d("------------", response.toString());
                         // An empty data field returns early: the list stays empty with no
                         // empty-view message, and the cleanup thread is not started.
                         if (TextUtils.isEmpty(response.getString("data"))) {
                             return;
                         }
                         sqcTabPageItemBeanLists = GsonUtil.parseJsonArrayWithGson(response.getString("data"), SqcTabPageItemBean.class);
                         if (sqcTabPageItemBeanLists != null) {
                             for (int i = 0; i < sqcTabPageItemBeanLists.size(); i++) {
                                 SqcTabPageItemBean sqcTabPageItemBean1 = sqcTabPageItemBeanLists.get(i);
                                 if (sqcTabPageItemBean1!=null){
                                                     // Upserts by id: an exam already stored gets only
                                                     // its delFlag and state updated from the server,
                                                     // while an unknown id is saved whole.
                                                     SqcTabPageItemBean sqcTabPageItemBean = DaoUtils.getInstance().getSqcTabPageItemBeanDao().queryBuilder().where(SqcTabPageItemBeanDao.Properties.Id.eq(sqcTabPageItemBean1.getId())).unique();
                                                     if (sqcTabPageItemBean!=null){
                                                         sqcTabPageItemBean.setDelFlag(sqcTabPageItemBean1.getDelFlag());
                                                         sqcTabPageItemBean.setState(sqcTabPageItemBean1.getState());
                                                         DaoUtils.getInstance().getSqcTabPageItemBeanDao().update(sqcTabPageItemBean);
                                                     }else {
                                                         DaoUtils.getInstance().getSqcTabPageItemBeanDao().save(sqcTabPageItemBean1);
                                                     }
                                 }
                             }
                         }
                         if (sqcTabPageItemBeanLists!=null&&sqcTabPageItemBeanLists.size()>0){
                             for (int i = 0; i < sqcTabPageItemBeanLists.size(); i++) {
                                 long time = System.currentTimeMillis();
                                 // Both time fields must be present; they are parsed as epoch
                                 // milliseconds, and a non-numeric value throws
                                 // NumberFormatException out of the callback.
                                 if (!TextUtils.isEmpty(sqcTabPageItemBeanLists.get(i).getLoseEffectTime())&&!TextUtils.isEmpty(sqcTabPageItemBeanLists.get(i).getEffectTime())){
                                     // Keeps exams that are in effect now and not state 3 or
                                     // deleted; e.g. effect 1000 and lose 5000 pass when now is
                                     // 3000 and fail when now is 6000.
                                     if (Long.parseLong(sqcTabPageItemBeanLists.get(i).getLoseEffectTime())>=time&&sqcTabPageItemBeanLists.get(i).getState()!=3&&sqcTabPageItemBeanLists.get(i).getDelFlag()!=1&&Long.parseLong(sqcTabPageItemBeanLists.get(i).getEffectTime())<=time){
                                         if (sqcTabPageItemBeanList!=null){
                                             sqcTabPageItemBeanList.add(sqcTabPageItemBeanLists.get(i));
                                         }
                                     }
                                 }
                             }
                         }
                         if (sqcTabPageItemBeanList != null && recyclerView != null) {
                         // Run before the empty check so duplicated ids from the server count
                         // once.
                         removeDuplicate(sqcTabPageItemBeanList);
                         if (sqcTabPageItemBeanList!=null&&sqcTabPageItemBeanList.size()==0){
                             recyclerView.setVisibility(View.GONE);
                             tv_null.setVisibility(View.VISIBLE);
                             tv_null.setText("暂无数据");
                         }else {
                             recyclerView.setVisibility(View.VISIBLE);
                             tv_null.setVisibility(View.GONE);
                         }
                         storesListAdapter.notifyDataSetChanged();
                         // Every unfinished record in the database, for all stores; the store
                         // filter follows.
                         List<SubmitQuestionnaireBean> list = DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().queryBuilder().where(SubmitQuestionnaireBeanDao.Properties.State.notEq(3)).build().list();
                         List<SubmitQuestionnaireBean> submitQuestionnaireBeanList = new ArrayList<>();
                         List<SqcTabPageItemBean> sqcTabPageItemBean=new ArrayList<>();
                         if (list.size() > 0) {
                             if (storesBean!=null){
                                 for (int i = 0; i < list.size(); i++) {
                                     if (list.get(i).getStoreId().equals(storesBean.getGroupId())){
                                         submitQuestionnaireBeanList.add(list.get(i));
                                     }
                                 }
                                 if (submitQuestionnaireBeanList.size()>0){
                                     for (int i = 0; i < submitQuestionnaireBeanList.size(); i++) {
                                         // Collects the shown exams that already have an
                                         // unfinished record for this store.
                                         for (int j = 0; j < sqcTabPageItemBeanList.size(); j++) {
                                             if (submitQuestionnaireBeanList.get(i).getExamId().equals(sqcTabPageItemBeanList.get(j).getId())){
                                                 sqcTabPageItemBean.add(sqcTabPageItemBeanList.get(j));
                                             }
                                         }
                                     }
                                     // Shows the exams minus those already started; e.g. shown [A,
                                     // B, C] with an open record for B leaves [A, C]. If the store
                                     // has no open records, the unfiltered list stays on screen.
                                     List<SqcTabPageItemBean> difnames = new ArrayList<>();
                                     difnames.addAll(sqcTabPageItemBeanList);
                                     difnames.removeAll(sqcTabPageItemBean);
                                     if (difnames.size()==0){
                                         recyclerView.setVisibility(View.GONE);
                                         tv_null.setVisibility(View.VISIBLE);
                                         tv_null.setText("暂无数据");
                                     }else {
                                         storesListAdapter.setNewData(difnames);
                                     }
                                 }
                             }
                         }
                         }
                         //删除30天之前提交的问卷
                         new Thread(new Runnable() {
                             // Runs off the main thread, started after every successful list
                             // response even if the dialog has since closed.
                             @Override
                             public void run() {

                                 Lock lock = new ReentrantLock();
                                 lock.lock();
                                 // The raw SQL compares SUBMISSION_TIME as text with SQLite's
                                 // date('now', '-30 day'), which gives 'YYYY-MM-DD' in UTC, so the
                                 // cut-off holds only for times stored in that sortable text form.
                                 try {
                                     //删除30天之前提交的问卷
                                     List<SubmitQuestionnaireBean> submitQuestionnaireBeanList = DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().queryBuilder()
                                             .where(new WhereCondition.StringCondition("SUBMISSION_TIME < date('now', '-30 day')"))
                                             .where(SubmitQuestionnaireBeanDao.Properties.State.eq(3))
                                             .build()
                                             .list();
                                     // Deletes children before parents: each answer's options,
                                     // then the answers of each record, then the records, each
                                     // batch in its own deleteInTx transaction.
                                     if (submitQuestionnaireBeanList != null && submitQuestionnaireBeanList.size() > 0) {
                                         for (int i = 0; i < submitQuestionnaireBeanList.size(); i++) {
                                             // Answers point at their record through SqcStoreId,
                                             // and options point at their answer through
                                             // SqcExamQuestionSubmitId.
                                             List<SubmitQuestionnaireAnswerBean> submitQuestionnaireAnswerBeans =
                                                     DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao()
                                                             .queryBuilder().where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(submitQuestionnaireBeanList.get(i).getId()))
                                                             .list();
                                             if (submitQuestionnaireAnswerBeans != null && submitQuestionnaireAnswerBeans.size() > 0) {
                                                 for (int j = 0; j < submitQuestionnaireAnswerBeans.size(); j++) {
                                                     List<SubmitQuestionOptionBean> submitQuestionOptionBeans = DaoUtils.getInstance().getSubmitQuestionOptionBeanDao()
                                                             .queryBuilder().where(SubmitQuestionOptionBeanDao.Properties.SqcExamQuestionSubmitId.eq(submitQuestionnaireAnswerBeans.get(j).getId()))
                                                             .list();
                                                     if (submitQuestionOptionBeans != null && submitQuestionOptionBeans.size() > 0) {
                                                         DaoUtils.getInstance().getSubmitQuestionOptionBeanDao()
                                                                 .deleteInTx(submitQuestionOptionBeans);
                                                     }
                                                 }
                                                 DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao()
                                                         .deleteInTx(submitQuestionnaireAnswerBeans);
                                             }
                                         }
                                         DaoUtils.getInstance().getSubmitQuestionnaireBeanDao()
                                                 .deleteInTx(submitQuestionnaireBeanList);
                                     }
                                 }finally {
                                     lock.unlock();
                                 }
                             }
                         }).start();
                     }

                     @Override
                     public void error(Call call, JSONObject response) {
                         super.error(call, response);
                         // Goes through the handler so the empty view is switched on the thread
                         // that built the dialog, whatever thread calls this.
                         handler.sendEmptyMessage(0);
                     }

                     @Override
                     public void onFailure(Call call, IOException e) {
                         super.onFailure(call, e);
                         handler.sendEmptyMessage(0);
                         LogUtils.e("onFailure",e.toString());
                     }
                 });
            }
        } else {
            // Offline, no request is made, so the list stays empty and no empty-view message
            // appears.
            ToastUtilCCTV.showToast("网络异常,请检查网络！");
        }
    }
    /**
     * Removes items with repeated ids in place, keeping the first of each and the original order.
     * The first pass gathers distinct ids in first-seen order; the second adds an item only while
     * its id is still listed and then removes the id. E.g. ids [1, 2, 1, 3] give [1, 2, 3], with
     * the second 1 skipped. Refilling the same list keeps the adapter's reference valid.
     */
    private void removeDuplicate(List<SqcTabPageItemBean> Groups) {
        List<SqcTabPageItemBean> _listr = new ArrayList<>(Groups.size());
        List<String> b = new ArrayList<>();
        //不改变原来的顺序
        for (SqcTabPageItemBean clienbean : Groups) {
            String id1 = clienbean.getId();
            if (!b.contains(id1)) {
                b.add(id1);
            }
        }
        for (SqcTabPageItemBean od : Groups) {
            String id1 = od.getId();
            if (b.contains(id1)) {
                _listr.add(od);
                b.remove(id1);
            }
        }
        Groups.clear();
        Groups.addAll(_listr);
    }

    /**
     * Only what 0 is handled, and it switches the dialog to the empty view. The views are cleared
     * in onDestroyView, so a message that arrives after that is ignored.
     */
    Handler handler = new Handler() {

        // A what of 0 is sent only by the error and failure callbacks of the exam-list request.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0 && recyclerView != null){
                recyclerView.setVisibility(View.GONE);
                tv_null.setVisibility(View.VISIBLE);
                tv_null.setText("暂无数据");
            }
        }
    };

    /**
     * Downloads the chosen exam's question areas and replaces the cached questions and options for
     * this store and exam. It then stamps the download time and inserts the pending record. It
     * relies on a row click having set sqcTabPageItemBean and submitQuestionnaireBean; the ok
     * button calls it only when sqcTabPageItemBean is set.
     */
    private void getexamQuetions( String id) {
        if (NetUtils.isNetworkConnected(BaseApplication.getInstance())) {
            if (storesBean!=null){
                // The URL is the exam-questions endpoint with the exam id appended.
                HttpClient.doGet(HttpConfig.sqcExamData_new_by_examId_quest+id, new JSONCallback(getActivity(), 0) {
                    @Override
                    public void success(Call call, JSONObject response) {
                        LogUtils.d("------------", response.toString());

                        List<ApiSqcQuestionAreaListBean> areaBeens = GsonUtil.parseJsonArrayWithGsons(response.getString("data"),
                                ApiSqcQuestionAreaListBean.class);
                        // With no areas nothing is saved and no toast appears, and the dialog was
                        // already dismissed by the ok click.
                        if (areaBeens != null && areaBeens.size() > 0) {

                            // Deletes the questions cached for this store and exam first, so
                            // downloading the same exam again replaces them instead of adding
                            // copies.
                            List<ApiSqcQuestionListBean> apiSqcQuestionListBeans = DaoUtils.getInstance().getApiSqcQuestionListBeanDao()
                                    .queryBuilder().where(ApiSqcQuestionListBeanDao.Properties.StoreId.eq(submitQuestionnaireBean.getStoreId()))
                                    .where(ApiSqcQuestionListBeanDao.Properties.SqcTabPageItemId.eq(submitQuestionnaireBean.getExamId())).list();
                            if (apiSqcQuestionListBeans != null && apiSqcQuestionListBeans.size() > 0) {
                                for (ApiSqcQuestionListBean bean : apiSqcQuestionListBeans) {
                                    DaoUtils.getInstance().getApiSqcQuestionListBeanDao().delete(bean);
                                }
                            }
                            for (int i = 0; i < areaBeens.size(); i++) {
                                ApiSqcQuestionAreaListBean areaBeen = areaBeens.get(i);
                                if (areaBeen != null) {
                                    List<ApiSqcQuestionListBean> sqcQuestionLists = areaBeen.getQuestionList();
                                    if (sqcQuestionLists != null && sqcQuestionLists.size() > 0) {
                                        for (int j = 0; j < sqcQuestionLists.size(); j++) {
                                            ApiSqcQuestionListBean bean = sqcQuestionLists.get(j);
                                            // The exam id is parsed as a long; a non-numeric id
                                            // throws NumberFormatException.
                                            bean.setSqcTabPageItemId(Long.parseLong(sqcTabPageItemBean.getId()));
                                            bean.setStoreId(storesBean.getGroupId());// 门店id
                                            bean.setAreaDoneNum(areaBeen.getDoneNum());//区域完成数
                                            bean.setAreaId(areaBeen.getId());//区域id
                                            bean.setAreaNum(areaBeens.size());//区域数量
                                            bean.setAreaName(areaBeen.getName());//区域名称
                                            bean.setAreaTotal(areaBeen.getTotal());//区域问题总数
                                            bean.setAreaScore(areaBeen.getScore());//区域满分
                                            // Each question is inserted in its own transaction.
                                            DaoUtils.getInstance().getApiSqcQuestionListBeanDao().insertInTx(bean);
                                            //删除问题选项
                                            List<SqcQuestionOptionListBean> listBeen = DaoUtils.getInstance().
                                                    getSqcQuestionOptionListBeanDao().queryBuilder().
                                                    where(SqcQuestionOptionListBeanDao.Properties.StoreId.eq(submitQuestionnaireBean.getStoreId()))
                                                    .where(SqcQuestionOptionListBeanDao.Properties.QuestionId.eq(bean.getQuestionId()))
                                                    .where(SqcQuestionOptionListBeanDao.Properties.ApiSqcQuestionOptionId.eq(submitQuestionnaireBean.getExamId()))
                                                    .build().list();
                                            // Drops this question's old options, matched by store,
                                            // question id and the exam id stored in
                                            // ApiSqcQuestionOptionId.
                                            if (listBeen != null && listBeen.size() > 0) {
                                                for (SqcQuestionOptionListBean bean1 : listBeen) {
                                                    DaoUtils.getInstance().getSqcQuestionOptionListBeanDao().delete(bean1);
                                                }
                                            }
                                            if (bean.getApiSqcQuestionOptionList() != null && bean.getApiSqcQuestionOptionList().size() > 0) {
                                                for (int k = 0; k < bean.getApiSqcQuestionOptionList().size(); k++) {
                                                    SqcQuestionOptionListBean optionBean = bean.getApiSqcQuestionOptionList().get(k);
                                                    if (optionBean != null) {
                                                        // Stores the exam id in ApiSqcQuestionOptionId, the
                                                        // key the delete query above matches, so the next
                                                        // download finds and replaces these rows.
                                                        optionBean.setApiSqcQuestionOptionId(bean.getSqcTabPageItemId());
                                                        optionBean.setStoreId(storesBean.getGroupId());
                                                        DaoUtils.getInstance().getSqcQuestionOptionListBeanDao().insertInTx(optionBean);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Both preference keys get the same local time in "yyyy-MM-dd
                            // HH:mm:ss" form, and the pending record copies both.
                            String createData=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                            SPUtilsCCTV.setString("QuestionnaireCreatData", createData);
                            SPUtilsCCTV.setString("QuestionnaireUpdateData", createData);


                            if (submitQuestionnaireBean!=null){
                                submitQuestionnaireBean.setDownloadTime(SPUtilsCCTV.getString("QuestionnaireUpdateData",""));
                                submitQuestionnaireBean.setCheckTime(SPUtilsCCTV.getString("QuestionnaireCreatData",""));
                                // The record is saved with state 2, and the event hands the same
                                // object to the bus's subscribers.
                                DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().insertInTx(submitQuestionnaireBean);
                                EventBus.getDefault().post(new SqcTabUnfinishedFragmentEvent(submitQuestionnaireBean));
                            }

                            ToastUitl.showShort("问卷添加成功");
                            dismiss();

                        }
                    }

                    @Override
                    public void error(Call call, JSONObject response) {
                        super.error(call, response);
                        // Errors and failures here are only logged; the user sees no message.
                        LogUtils.e("error","=============");
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        super.onFailure(call, e);
                        LogUtils.e("onFailure",e.toString());
                    }
                });
            }
        } else {
            ToastUtilCCTV.showToast("网络异常,请检查网络！");
        }
    }

    //dialog居屏幕中央
    public void onStart() {
        // Makes the window background transparent and sizes it to 80% of the screen in each
        // direction, e.g. 1080×1920 gives 864×1536, centered.
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));// 通过 Drawable 创建颜色值;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        DisplayMetrics metrics = BaseApplication.getInstance().getResources().getDisplayMetrics();
        int width = metrics.widthPixels;// 屏幕宽度（像素）
        int height = metrics.heightPixels;// 屏幕高度（像素）
        // The casts to int drop fractions, e.g. 0.8 × 1081 = 864.8 becomes 864.
        lp.width = (int) (0.8 * width);
        lp.height = (int) (0.8 * height);
        window.setAttributes(lp);
        // 点击外部不能dismiss
        getDialog().setCanceledOnTouchOutside(false);
        LogUtils.d("============onStart");
    }

    public void show(FragmentManager manager, String tag) {
        try {
            Class<?> clazz = Class.forName("android.support.v4.app.DialogFragment");
            Constructor<?> constructor = clazz.getConstructor();
            Object obj = constructor.newInstance();
            Field mDismissedField = clazz.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.set(obj, false);
            Field mShownByMeField = clazz.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(obj, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Adds the dialog with commitAllowingStateLoss, so showing it after the activity saved its
        // state does not throw IllegalStateException, though the dialog may then be lost on
        // restore.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Returns the dialog for chaining, e.g.
     * newInstance(bean).setOkListener(listener).show(manager, tag).
     */
    public QuestionnaireListDialog setOkListener(OnClickListener ok) {
        this.okListener = ok;
        return this;
    }
}
