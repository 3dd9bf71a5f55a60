/*
 * Shows the questions of one questionnaire for a store area, read from local DAO tables, and lets
 * the user jump to a question, open the feedback screen for an answered question and submit. The
 * intent supplies a SubmitQuestionnaireBean and an areaId. Every question query filters by store
 * id, exam id and area id, and answer queries filter by the submission id and area. The question
 * list is re-read in onResume, on an update event and on submit, and is then handed to the adapter
 * with its warning flag on. On submit, a question whose stored answer is missing or has a non-zero
 * state is scrolled into view; otherwise an H5 area-layout page opens.
 */
package com.hk.pelvania.sqc;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.hk.pelvania.R;
import com.hk.pelvania.adapter.DialogContentAdapter;
import com.hk.pelvania.adapter.QuestionnaireNewAdapter;
import com.hk.pelvania.base.BaseActivity;
import com.hk.pelvania.bean.ApiSqcQuestionListBean;
import com.hk.pelvania.bean.SubmitQuestionnaireAnswerBean;
import com.hk.pelvania.bean.SubmitQuestionnaireBean;
import com.hk.pelvania.bean.User;
import com.hk.pelvania.eventbus.SqcTabUnfinishedUpdateFragmentEvent;
import com.hk.pelvania.sqLite.ApiSqcQuestionListBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionnaireAnswerBeanDao;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.GridSpacingItemDecoration;
import com.hk.pelvania.utils.SpacesItemListDecoration;
import com.hk.pelvania.utils.TitleBarView;
import com.hk.pelvania.utils.ToastUitl;
import com.hk.pelvania.utils.ToastUtilCCTV;
import com.hk.pelvania.utils.WaterMarkBg;
import com.hk.pelvania.web.H5CctvActivity;
import com.hk.pelvania.web.SqcH5UrlUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fields below hold the intent data and list state that the dialog, the adapter callbacks,
 * onResume, the event handler and the submit check all share.
 */
public class ActivityQuestionnaireNew extends BaseActivity implements View.OnClickListener {
    RecyclerView recyclerView;
    TitleBarView titleBar;
    private QuestionnaireNewAdapter questionnaireAdapter;
    /**
     * This field is reassigned by every query below rather than filled in place, so code that runs
     * later always reads the newest query result. The adapters only see a new result when
     * setNewData is called.
     */
    private List<ApiSqcQuestionListBean> apiSqcQuestionListBeans = new ArrayList<>();
    private SubmitQuestionnaireBean submitQuestionnaireBean;
    private String areaId;
    /**
     * When true, the submit view is disabled, the adapter's radio buttons are disabled and the
     * feedback toasts use their finished wording. The flag is also passed on to ActivityFeedback
     * as "FINISHED".
     */
    private boolean isFinished;
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Holds the most recently built bottom dialog, so the grid's item click and onDestroy can
     * dismiss or cancel it.
     */
    private Dialog bottomDialog;
    private TextView tv_submit;
    /**
     * Zero-based list index of the first unfinished question, found by the submit check as order
     * minus one. For example, a question with order 3 gives index 2, which is then passed to
     * smoothMoveToPosition.
     */
    private int noFinish = 0;

    @Override
    public int getLayoutId() {
        // This registration pairs with the unregister in onDestroy. EventBus rejects a second
        // registration of the same subscriber, so this method must run only once per instance.
        EventBus.getDefault().register(this);
        return R.layout.activity_questionnaire_new;
    }

    @Override
    protected void initView() {
        // The bean may be absent, and most branches below do nothing when it is null.
        submitQuestionnaireBean = (SubmitQuestionnaireBean) getIntent().getSerializableExtra("SubmitQuestionnaireBean");
        // areaId stays a String for the DAO equality filters, but it is parsed with
        // Integer.parseInt when a placeholder answer is created, so it must be numeric there.
        areaId = getIntent().getStringExtra("areaId");
        titleBar = findViewById(R.id.titlebarview);
        LinearLayout llSubmit = findViewById(R.id.ll_submit);
        tv_submit = findViewById(R.id.tv_submit);
        // Each tap on the title bar's right action builds a new bottom dialog holding a six-column
        // grid of the questions, which works as a jump list.
        titleBar.setRightDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog = new Dialog(ActivityQuestionnaireNew.this, R.style.BottomDialog);
                View dialogView = LayoutInflater.from(ActivityQuestionnaireNew.this).inflate(R.layout.dialog_content_list, null);
                bottomDialog.setContentView(dialogView);
                RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
                // The grid adapter starts with the current field list and is given a fresh query
                // result below when a submission bean exists.
                final DialogContentAdapter dialogContentAdapter = new DialogContentAdapter(ActivityQuestionnaireNew.this, R.layout.itme_dialog_content_layout, apiSqcQuestionListBeans);
                recyclerView.setLayoutManager(new GridLayoutManager(ActivityQuestionnaireNew.this, 6));
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(6, 30, false));
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(dialogContentAdapter);
                dialogContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The local recyclerView inside this listener shadows the field, so the
                        // outer instance is named explicitly to scroll the main question list
                        // rather than the dialog's grid.
                        smoothMoveToPosition(ActivityQuestionnaireNew.this.recyclerView, position);
                        if (bottomDialog != null) {
                            bottomDialog.dismiss();
                        }
                    }
                });

                if (submitQuestionnaireBean != null) {
                    dialogContentAdapter.setSubmitBeanId(submitQuestionnaireBean.getId());
                }
                // The filters are the same three (store, exam and area) that onResume, the event
                // handler and the submit check use, so the grid numbers line up with the main list
                // positions.
                if (submitQuestionnaireBean != null) {
                    apiSqcQuestionListBeans = DaoUtils.getInstance().getApiSqcQuestionListBeanDao().queryBuilder()
                            .where(ApiSqcQuestionListBeanDao.Properties.StoreId.eq(submitQuestionnaireBean.getStoreId()))
                            .where(ApiSqcQuestionListBeanDao.Properties.SqcTabPageItemId.eq(submitQuestionnaireBean.getExamId()))
                            .where(ApiSqcQuestionListBeanDao.Properties.AreaId.eq(areaId))
                            .list();
                    dialogContentAdapter.setNewData(apiSqcQuestionListBeans);
                }
                // The cast expects MarginLayoutParams on the inflated content view. Setting the
                // width to the screen width and the window gravity to BOTTOM makes the dialog a
                // full-width bottom sheet.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dialogView.getLayoutParams();
                layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                dialogView.setLayoutParams(layoutParams);
                bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
                bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                bottomDialog.show();
            }
        });
        // The field is assigned here. The dialog's item click only reads it later, when a dialog
        // item is tapped.
        recyclerView = findViewById(R.id.rv_improve);
        View view = findViewById(R.id.view);

        // The placeholder view acts as the status-bar area, and dark status-bar icons are
        // requested so they stay readable on the light background.
        ImmersionBar.with(this)
                .statusBarView(view)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
        titleBar.setTitle("问卷题目列表");
        titleBar.setBackground(this, ContextCompat.getColor(this, R.color.title_blue));
        titleBar.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The adapter receives the area id, the fragment manager and the submission bean, and is
        // created with the same list object as the field.
        questionnaireAdapter = new QuestionnaireNewAdapter(ActivityQuestionnaireNew.this, R.layout.itme_questionnaire_new_layout, apiSqcQuestionListBeans, areaId);
        questionnaireAdapter.setManager(getSupportFragmentManager());
        questionnaireAdapter.setSubmitQuestionnaireBean(submitQuestionnaireBean);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivityQuestionnaireNew.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpacesItemListDecoration(ActivityQuestionnaireNew.this, 0, 15, getResources().getColor(R.color.bg_color)));
        recyclerView.setAdapter(questionnaireAdapter);
        // A finished questionnaire is read-only: submit is disabled and the answers cannot be
        // changed.
        if (isFinished) {
            tv_submit.setEnabled(false);
            questionnaireAdapter.setEnableRadioButton();
        } else {
            tv_submit.setEnabled(true);
        }

        // Only the picture icon of a row is handled. It opens feedback for that question once an
        // answer has been chosen.
        questionnaireAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_pictures:
                        if (submitQuestionnaireBean != null) {
                            // An empty evaluation means no answer has been chosen yet, which leads
                            // to the prompt in the else branch.
                            if (questionnaireAdapter.getItem(position) != null
                                    && !TextUtils.isEmpty(questionnaireAdapter.getItem(position).getEvaluation())) {
                                // Only evaluations "0", "1" and "2" lead to feedback. Any other
                                // non-empty value gets the same toasts as the pass == 3 case
                                // below.
                                if (questionnaireAdapter.getItem(position).getEvaluation().equals("0")
                                        || questionnaireAdapter.getItem(position).getEvaluation().equals("1")
                                        || questionnaireAdapter.getItem(position).getEvaluation().equals("2")) {

                                    // Looks up the stored answer for this submission, question and
                                    // area, and uses the first match when there is one.
                                    List<SubmitQuestionnaireAnswerBean> submitQuestionnaireAnswerBeans = DaoUtils.getInstance().
                                            getSubmitQuestionnaireAnswerBeanDao().queryBuilder()
                                            .where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(submitQuestionnaireBean.getId()))
                                            .where(SubmitQuestionnaireAnswerBeanDao.Properties.QuestionId.eq(questionnaireAdapter.getItem(position).getQuestionId()))
                                            .where(SubmitQuestionnaireAnswerBeanDao.Properties.AreaId.eq(areaId))
                                            .list();
                                    if (submitQuestionnaireAnswerBeans != null && submitQuestionnaireAnswerBeans.size() > 0) {
                                        if (submitQuestionnaireAnswerBeans.get(0).getPass() == 3) { //不评
                                            if (isFinished) {
                                                ToastUtilCCTV.showToast(ActivityQuestionnaireNew.this,"不评无反馈内容！");
                                            }else {
                                                ToastUtilCCTV.showToast(ActivityQuestionnaireNew.this,"不评不需要填写反馈内容！");
                                            }
                                        } else {
                                            // The position is passed one-based as "mPposition",
                                            // which matches the order numbering used for answers.
                                            Intent intent = new Intent(ActivityQuestionnaireNew.this, ActivityFeedback.class);
                                            intent.putExtra("SubmitQuestionnaireAnswerBean", submitQuestionnaireAnswerBeans.get(0));
                                            intent.putExtra("FINISHED", isFinished);
                                            intent.putExtra("SubmitQuestionnaireBean", submitQuestionnaireBean);
                                            intent.putExtra("mPposition", position + 1);
                                            startActivity(intent);
                                        }
                                    } else {
                                        // When no answer is stored yet, a placeholder answer is
                                        // inserted before ActivityFeedback opens, so the feedback
                                        // screen works on a row that already exists in the table.
                                        User user = DaoUtils.getInstance().getUser();
                                        SubmitQuestionnaireAnswerBean bean = new SubmitQuestionnaireAnswerBean();
                                        if (user != null) {
                                            // The id is the current time in milliseconds combined
                                            // with the user's id when a user is stored, otherwise
                                            // the time alone as a string.
                                            bean.setId(System.currentTimeMillis() + user.getId());
                                        } else {
                                            bean.setId(System.currentTimeMillis() + "");
                                        }
                                        bean.setCards(questionnaireAdapter.getItem(position).getCards());
                                        bean.setPass(4);
                                        bean.setImprove("");
                                        bean.setQuestionnaireId(questionnaireAdapter.getItem(position).getExamId() + ""); // 问卷ID
                                        bean.setSpotCheck("");
                                        // Order is one-based (position 0 gives order 1). The
                                        // submit check turns it back into a list index with order
                                        // minus one.
                                        bean.setOrder(position + 1);
                                        // State 3 is non-zero, so the submit check counts this
                                        // placeholder as unfinished until its state becomes 0.
                                        bean.setState(3);
                                        bean.setIsSubtraction(questionnaireAdapter.getItem(position).getIsSubtraction());
                                        bean.setQuestionId(questionnaireAdapter.getItem(position).getQuestionId() + "");
                                        bean.setScore(questionnaireAdapter.getItem(position).getScore() + "");
                                        bean.setSqcStoreId(submitQuestionnaireBean.getId() + "");
                                        // This throws NumberFormatException if areaId is null or
                                        // not numeric, and in that case the insert below does not
                                        // happen.
                                        bean.setAreaId(Integer.parseInt(areaId));
                                        DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().insert(bean);
                                        Intent intent = new Intent(ActivityQuestionnaireNew.this, ActivityFeedback.class);
                                        intent.putExtra("SubmitQuestionnaireAnswerBean", bean);
                                        intent.putExtra("FINISHED", isFinished);
                                        intent.putExtra("SubmitQuestionnaireBean", submitQuestionnaireBean);
                                        intent.putExtra("mPposition", position + 1);
                                        startActivity(intent);
                                    }
                                } else {
                                    if (isFinished) {
                                        ToastUtilCCTV.showToast(ActivityQuestionnaireNew.this,"不评无反馈内容！");
                                    }else {
                                        ToastUtilCCTV.showToast(ActivityQuestionnaireNew.this,"不评不需要填写反馈内容！");
                                    }
                                }
                            } else {
                                ToastUtilCCTV.showToast(ActivityQuestionnaireNew.this,"请先选择答案！");
                            }
                        }
                        break;
                }
            }
        });

        // Submit taps go to onClick, which runs the completeness check.
        llSubmit.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading on resume picks up answers changed in ActivityFeedback. Without a submission
        // bean, the current field list is shown again with warnings on.
        if (submitQuestionnaireBean != null && questionnaireAdapter != null) {
            questionnaireAdapter.setSubmitBeanId(submitQuestionnaireBean.getId());
            apiSqcQuestionListBeans = DaoUtils.getInstance().getApiSqcQuestionListBeanDao().queryBuilder()
                    .where(ApiSqcQuestionListBeanDao.Properties.SqcTabPageItemId.eq(submitQuestionnaireBean.getExamId()))
                    .where(ApiSqcQuestionListBeanDao.Properties.StoreId.eq(submitQuestionnaireBean.getStoreId()))
                    .where(ApiSqcQuestionListBeanDao.Properties.AreaId.eq(areaId))
                    .list();
        }
        questionnaireAdapter.setWarning(true);
        questionnaireAdapter.setNewData(apiSqcQuestionListBeans);
        Log.e("=========", "=============");
    }

    /**
     * Runs on the main thread because it updates the adapter. Events whose getUpdate() is false
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(SqcTabUnfinishedUpdateFragmentEvent event) {
        if (event.getUpdate()) {
            // Uses the same re-query as onResume, so the list reflects answers changed on other
            // screens while this one stays open.
            if (submitQuestionnaireBean != null) {
                questionnaireAdapter.setSubmitBeanId(submitQuestionnaireBean.getId());
                // This refresh filters by exam id, store and area, the same as the other queries.
                apiSqcQuestionListBeans = DaoUtils.getInstance().getApiSqcQuestionListBeanDao().queryBuilder()
                        .where(ApiSqcQuestionListBeanDao.Properties.SqcTabPageItemId.eq(submitQuestionnaireBean.getExamId()))
                        .where(ApiSqcQuestionListBeanDao.Properties.StoreId.eq(submitQuestionnaireBean.getStoreId()))
                        .where(ApiSqcQuestionListBeanDao.Properties.AreaId.eq(areaId))
                        .list();
            }
            questionnaireAdapter.setWarning(true);
            questionnaireAdapter.setNewData(apiSqcQuestionListBeans);
        }
    }

    @Override
    public void initData() {
        // Draws a watermark of the stored user's emid behind the content. Without a stored user,
        // no watermark is drawn.
        LinearLayout llBackground = findViewById(R.id.ll_background);
        User user = DaoUtils.getInstance().getUser();
        if (user != null) {
            List<String> list = new ArrayList<>();
            list.add(user.getEmid());
            // setBackground exists from API 16 onward, and older devices use the deprecated
            // setBackgroundDrawable with the same drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                llBackground.setBackground(new WaterMarkBg(ActivityQuestionnaireNew.this, list, -30, 30));
            } else {
                llBackground.setBackgroundDrawable(new WaterMarkBg(ActivityQuestionnaireNew.this, list, -30, 30));
            }
        }
    }

    /**
     * RecyclerView 移动到当前位置，
     *
     * @param mRecyclerView 要滚动的列表
     * @param n       要跳转的位置
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int n) {
        // The first and last layout positions come from the attached children, so they cover only
        // the rows currently laid out.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // A target above or below the visible rows is brought into view by smoothScrollToPosition.
        // A visible target is instead scrolled by its top offset so that it lands at the top of
        // the list.
        if (n < firstItem) {
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            // The child index is the target's offset from the first visible row. For example, with
            // first 4, last 9 and n = 6, the third child (index 2) is aligned by scrolling its top
            // distance.
            int movePosition = n - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            mRecyclerView.smoothScrollToPosition(n);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_submit:
                if (submitQuestionnaireBean != null) {
                    // Set when an unfinished question is found, which decides both the scroll at
                    // the end and, for equal counts, whether the H5 page opens.
                    boolean isWarning = false;
                    questionnaireAdapter.setSubmitBeanId(submitQuestionnaireBean.getId());
                    apiSqcQuestionListBeans = DaoUtils.getInstance().getApiSqcQuestionListBeanDao().queryBuilder()
                            .where(ApiSqcQuestionListBeanDao.Properties.StoreId.eq(submitQuestionnaireBean.getStoreId()))
                            .where(ApiSqcQuestionListBeanDao.Properties.SqcTabPageItemId.eq(submitQuestionnaireBean.getExamId()))
                            .where(ApiSqcQuestionListBeanDao.Properties.AreaId.eq(areaId))
                            .list();
                    // Counts the answers stored for this submission, exam and area, for comparison
                    // with the number of questions.
                    List<SubmitQuestionnaireAnswerBean> submitQuestionnaireAnswerBeans = DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().queryBuilder()
                            .where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(submitQuestionnaireBean.getId()))
                            .where(SubmitQuestionnaireAnswerBeanDao.Properties.QuestionnaireId.eq(submitQuestionnaireBean.getExamId()))
                            .where(SubmitQuestionnaireAnswerBeanDao.Properties.AreaId.eq(areaId)).list();
                    Log.e("ljjljj", "apiSqcQuestionListBeans size:" + apiSqcQuestionListBeans.size());
                    Log.e("ljjljj", "list size:" + submitQuestionnaireAnswerBeans.size());
                    if (apiSqcQuestionListBeans != null && apiSqcQuestionListBeans.size() > 0) {
                        if (submitQuestionnaireAnswerBeans != null && submitQuestionnaireAnswerBeans.size() > 0) {
                            // With more questions than answers, the questions are walked in query
                            // order, and the first one with no stored answer or with a non-zero
                            // answer state becomes the scroll target. For example, if orders 1 and
                            // 2 have state 0 and order 3 has no row, noFinish becomes 2.
                            if (apiSqcQuestionListBeans.size() > submitQuestionnaireAnswerBeans.size()) { //表与表不一样
                                questionnaireAdapter.setWarning(true);
                                questionnaireAdapter.setNewData(apiSqcQuestionListBeans);
                                // state 为 0 的答案视为已完成，找出第一道未完成的题目
                                for (int i = 0; i < apiSqcQuestionListBeans.size(); i++) {
                                    // Unlike the size query above, this lookup filters by
                                    // SqcStoreId, QuestionId and AreaId, not by QuestionnaireId;
                                    // unique() throws if more than one stored answer matches them.
                                    SubmitQuestionnaireAnswerBean submitQuestionnaireAnswerBean = DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().queryBuilder()
                                            .where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(submitQuestionnaireBean.getId()))
                                            .where(SubmitQuestionnaireAnswerBeanDao.Properties.QuestionId.eq(apiSqcQuestionListBeans.get(i).getQuestionId()))
                                            .where(SubmitQuestionnaireAnswerBeanDao.Properties.AreaId.eq(areaId))
                                            .unique();
                                    if (submitQuestionnaireAnswerBean != null) {
                                        if (submitQuestionnaireAnswerBean.getState() != 0) {
                                            isWarning = true;
                                            noFinish = apiSqcQuestionListBeans.get(i).getOrder() - 1;
                                            break;
                                        }
                                    } else {
                                        // A question with no stored answer at all also counts as
                                        // unfinished. The check below then ends the loop.
                                        noFinish = apiSqcQuestionListBeans.get(i).getOrder() - 1;
                                        isWarning = true;
                                    }
                                    if (isWarning) {
                                        break;
                                    }
                                }

                            } else if (apiSqcQuestionListBeans.size() == submitQuestionnaireAnswerBeans.size()) { //表与表相同
                                // With equal counts, the answers are scanned in query order, and
                                // the first non-zero state gives the target through the answer's
                                // own order field.
                                for (int i = 0; i < submitQuestionnaireAnswerBeans.size(); i++) {
                                    if (submitQuestionnaireAnswerBeans.get(i).getState() != 0) {
                                        noFinish = submitQuestionnaireAnswerBeans.get(i).getOrder() - 1;
                                        questionnaireAdapter.setWarning(true);
                                        questionnaireAdapter.setNewData(apiSqcQuestionListBeans);
                                        isWarning = true;
                                        break;
                                    }
                                }
                                if (isWarning) {
                                    questionnaireAdapter.setWarning(true);
                                    questionnaireAdapter.setNewData(apiSqcQuestionListBeans);
                                    ToastUitl.showShort("请完成全部题目！");
                                } else {
                                    // Every answer has state 0 here, so the store and exam ids are
                                    // used to build the area-layout page URL, and the submission
                                    // bean goes along with it.
                                    H5CctvActivity.startAction(this, "title",  SqcH5UrlUtil.getSqcAreaLayoutUrl(submitQuestionnaireBean.getStoreId(), submitQuestionnaireBean.getExamId()), false, "", submitQuestionnaireBean, true);
                                }
                            } else { //表与表不一样
                                questionnaireAdapter.setWarning(true);
                                questionnaireAdapter.setNewData(apiSqcQuestionListBeans);
                            }
                        } else {
                            // With no answers stored, the list is refreshed and a toast is shown,
                            // but there is no scroll because no target index was found.
                            questionnaireAdapter.setWarning(true);
                            questionnaireAdapter.setNewData(apiSqcQuestionListBeans);
                            ToastUitl.showShort("问卷未填写，请填写问卷");
                        }
                    }
                    // Scrolls only when a target was found. Otherwise noFinish keeps its value
                    // from an earlier check and is not used.
                    if (isWarning) {
                        smoothMoveToPosition(recyclerView, noFinish);
                    }

                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in getLayoutId, so no further update events
        // reach this destroyed instance.
        EventBus.getDefault().unregister(this);
        if (bottomDialog != null) {
            // Cancelling the last built dialog closes it if it is still showing when the activity
            // is destroyed.
            bottomDialog.cancel();
            bottomDialog = null;
        }
        if (apiSqcQuestionListBeans != null) {
            // Clears the current list and then drops the references to it and to the views,
            // adapter and bean.
            apiSqcQuestionListBeans.clear();
            apiSqcQuestionListBeans = null;
        }
        if (questionnaireAdapter != null) {
            questionnaireAdapter = null;
        }
        if (recyclerView != null) {
            recyclerView = null;
        }
        if (selectedPhotos != null) {
            selectedPhotos.clear();
            selectedPhotos = null;
        }
        if (submitQuestionnaireBean != null) {
            submitQuestionnaireBean = null;
        }
        if (titleBar != null) {
            titleBar = null;
        }
        if (tv_submit != null) {
            tv_submit.setText("");
            tv_submit = null;
        }
    }


}
