/*
 * Shows the question list of one questionnaire for a store visit and drives answering it, reading
 * questions and saved answers from the local database through the DAO helpers. The questionnaire
 * record and a finished flag arrive as intent extras; initView builds the main list and a
 * bottom-dialog grid index, and sends each row's picture icon to a feedback screen, creating an
 * answer record first when none exists. onResume and an EventBus update event both re-query the
 * questions for the same exam and store and push them into the adapter with warnings on. The next
 * button opens the end instructions only when every question has an answer whose state is 0;
 * otherwise it refreshes the list and scrolls to the first unfinished question. In finished mode
 * the two buttons close the screen or open the finished instructions.
 */
package com.hk.pelvania.sqc;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.FragmentManager;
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
import com.hk.pelvania.adapter.QuestionnaireAdapter;
import com.hk.pelvania.base.BaseActivity;
import com.hk.pelvania.bean.ApiSqcQuestionListBean;
import com.hk.pelvania.bean.SubmitQuestionnaireAnswerBean;
import com.hk.pelvania.bean.SubmitQuestionnaireBean;
import com.hk.pelvania.bean.User;
import com.hk.pelvania.eventbus.SqcTabUnfinishedUpdateFragmentEvent;
import com.hk.pelvania.photopicker.PhotoPicker;
import com.hk.pelvania.sqLite.ApiSqcQuestionListBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionnaireAnswerBeanDao;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.GridSpacingItemDecoration;
import com.hk.pelvania.utils.SpacesItemListDecoration;
import com.hk.pelvania.utils.TitleBarView;
import com.hk.pelvania.utils.ToastUitl;
import com.hk.pelvania.utils.ToastUtilCCTV;
import com.hk.pelvania.utils.WaterMarkBg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityQuestionnaire extends BaseActivity implements View.OnClickListener {
    TitleBarView titleBar;
    RecyclerView recyclerView;
    private TextView tv_next;
    private QuestionnaireAdapter questionnaireAdapter;
    private List<ApiSqcQuestionListBean> apiSqcQuestionListBeans = new ArrayList<>();
    /**
     * Holds a zero-based adapter position derived from a question's order minus one; reset to 0 in
     * onDestroy.
     */
    private int noFinish = 0;//第一个未完成题目的position，用于滚动到该题目
    private ArrayList<String> selectedPhotos = new ArrayList<>();//保存照片path
    /**
     * Read from the intent in initView; most handlers do their database work only when it is
     * non-null, and its id, exam id and store id key every query here.
     */
    private SubmitQuestionnaireBean submitQuestionnaireBean;
    /**
     * Chosen once from the FINISHED extra; it picks the button label, disables the adapter's radio
     * buttons and changes which toast or screen the feedback and picture paths lead to.
     */
    private boolean isFinished;
    private Dialog bottomDialog;
    FragmentManager childFragMang;

    @Override
    public int getLayoutId() {
        // EventBus registration happens here rather than in onCreate; it is paired with the
        // unregister in onDestroy so the update subscriber below stops receiving events once the
        // activity is gone.
        childFragMang = getSupportFragmentManager();
        EventBus.getDefault().register(this);
        return R.layout.activity_questionnaire;
    }

    @Override
    protected void initView() {
        // Both extras are read before any view is set up, because the title-bar dialog, the
        // adapter and the button label all depend on them.
        submitQuestionnaireBean = (SubmitQuestionnaireBean) getIntent().getSerializableExtra("SubmitQuestionnaireBean");
        isFinished = getIntent().getBooleanExtra("FINISHED", false);
        titleBar = findViewById(R.id.titlebarview);
        LinearLayout ll_pictures = findViewById(R.id.ll_pictures);
        LinearLayout ll_next = findViewById(R.id.ll_next);
        tv_next = findViewById(R.id.tv_next);
        // The right title-bar action builds a fresh bottom dialog on every click: a six-column
        // grid of all questions that jumps the main list to the tapped question.
        titleBar.setRightDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog = new Dialog(ActivityQuestionnaire.this, R.style.BottomDialog);
                View contentView = LayoutInflater.from(ActivityQuestionnaire.this).inflate(R.layout.dialog_content_list, null);
                bottomDialog.setContentView(contentView);
                RecyclerView rv = contentView.findViewById(R.id.recyclerView);
                // The adapter starts with the current question list; when a questionnaire record
                // exists it is replaced below with a fresh query, which also reassigns the
                // activity's shared list field.
                DialogContentAdapter contentAdapter = new DialogContentAdapter(ActivityQuestionnaire.this, R.layout.itme_dialog_content_layout, apiSqcQuestionListBeans);
                rv.setLayoutManager(new GridLayoutManager(ActivityQuestionnaire.this, 6));
                rv.addItemDecoration(new GridSpacingItemDecoration(6, 30, false));

                rv.setHasFixedSize(true);
                rv.setAdapter(contentAdapter);
                contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The grid shows the same questions in the same order as the main list, so
                        // a grid position is used directly as a main-list position.
                        smoothMoveToPosition(recyclerView, position);
                        if (bottomDialog != null) {
                            bottomDialog.dismiss();
                        }
                    }
                });
                if (submitQuestionnaireBean != null) {
                    contentAdapter.setSubmitBeanId(submitQuestionnaireBean.getId());
                }
                if (submitQuestionnaireBean != null) {
                    // Questions are filtered by both the store and the exam of the current visit,
                    // so the grid matches what the main list shows.
                    apiSqcQuestionListBeans = DaoUtils.getInstance().getApiSqcQuestionListBeanDao().queryBuilder().
                            where(ApiSqcQuestionListBeanDao.Properties.StoreId.eq(submitQuestionnaireBean.getStoreId()))
                            .where(ApiSqcQuestionListBeanDao.Properties.SqcTabPageItemId.eq(submitQuestionnaireBean.getExamId())).list();
                    contentAdapter.setNewData(apiSqcQuestionListBeans);
                }

                // The inflated root is cast to margin params and stretched to the full screen
                // width, so the dialog spans edge to edge once its window is pinned to the bottom.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
                layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                contentView.setLayoutParams(layoutParams);
                bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
                bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                bottomDialog.show();

            }
        });
        recyclerView = findViewById(R.id.rv_improve);

        View view_bar;
        view_bar = findViewById(R.id.view);
        ImmersionBar.with(this)
                .statusBarView(view_bar)
                .statusBarDarkFont(true)                   //状态栏字体是深色，不写默认为亮色
                .flymeOSStatusBarFontColor(R.color.black)  //修改flyme OS状态栏字体颜色
                .init();
        titleBar.setTitle("问卷题目列表");
        titleBar.setBackground(this, ContextCompat.getColor(this, R.color.title_blue));
        titleBar.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter shares the activity's list instance, receives the fragment manager and the
        // questionnaire record, and is later refreshed only through setNewData.
        questionnaireAdapter = new QuestionnaireAdapter(this, R.layout.itme_questionnaire_layout, apiSqcQuestionListBeans);
        questionnaireAdapter.setManager(getSupportFragmentManager());
        questionnaireAdapter.setSubmitQuestionnaireBean(submitQuestionnaireBean);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpacesItemListDecoration(this, 0, 15, getResources().getColor(R.color.bg_color)));
        recyclerView.setAdapter(questionnaireAdapter);
        // The label text set here doubles as the mode flag: onClick compares tv_next's text with
        // the next-step label to decide between validating and finishing.
        if (isFinished) {
            tv_next.setText("完成");
            questionnaireAdapter.setEnableRadioButton();
        } else {
            tv_next.setText("下一步");
        }
        questionnaireAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the picture icon of a row is handled; it opens feedback for that question
                // once an answer has been chosen.
                if (view.getId() == R.id.iv_pictures) {
                    //跳转反馈页面
                    if (submitQuestionnaireBean != null) {
                        // An item with no evaluation yet has no answer to attach feedback to, so
                        // the user is asked to pick an answer first.
                        if ((questionnaireAdapter.getItem(position) == null) || TextUtils.isEmpty(questionnaireAdapter.getItem(position).getEvaluation())) {
                            ToastUtilCCTV.showToast(ActivityQuestionnaire.this, "请先选择答案！");
                        } else if (questionnaireAdapter.getItem(position).getEvaluation().equals("0")
                                || questionnaireAdapter.getItem(position).getEvaluation().equals("1")
                                || questionnaireAdapter.getItem(position).getEvaluation().equals("2")) {
                            // Looks up the saved answer for this visit and question; the first
                            // match decides whether feedback is allowed.
                            List<SubmitQuestionnaireAnswerBean> list = DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().queryBuilder()
                                    .where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(submitQuestionnaireBean.getId()))
                                    .where(SubmitQuestionnaireAnswerBeanDao.Properties.QuestionId.eq(questionnaireAdapter.getItem(position).getQuestionId()))
                                    .list();
                            if (list != null && list.size() > 0) {
                                // An answer whose pass value is 3 gets no feedback screen; the
                                // toast differs only by whether the questionnaire is finished.
                                if (list.get(0).getPass() == 3) {
                                    if (isFinished) {
                                        ToastUtilCCTV.showToast(ActivityQuestionnaire.this, "不评无反馈内容！");
                                    } else {
                                        ToastUtilCCTV.showToast(ActivityQuestionnaire.this, "不评不需要填写反馈内容！");
                                    }

                                } else {
                                    Intent pic_intent = new Intent(ActivityQuestionnaire.this, ActivityFeedback.class);
                                    pic_intent.putExtra("SubmitQuestionnaireAnswerBean", list.get(0));
                                    pic_intent.putExtra("FINISHED", isFinished);
                                    pic_intent.putExtra("SubmitQuestionnaireBean", submitQuestionnaireBean);
                                    // The question number is passed one-based, so the first row
                                    // (position 0) is sent as 1.
                                    pic_intent.putExtra("mPposition", position + 1);
                                    startActivity(pic_intent);
                                }
                            } else {
                                // No saved answer exists yet, so one is built from the question
                                // and stored before the feedback screen opens, giving that screen
                                // a record to edit.
                                User user = DaoUtils.getInstance().getUser();
                                SubmitQuestionnaireAnswerBean bean = new SubmitQuestionnaireAnswerBean();
                                if (user != null) {
                                    // The id is the current time in milliseconds followed by the
                                    // user's id when a user is stored, or the time alone
                                    // otherwise.
                                    bean.setId(System.currentTimeMillis() + user.getId());
                                } else {
                                    bean.setId(System.currentTimeMillis() + "");
                                }
                                bean.setCards(questionnaireAdapter.getItem(position).getCards());
                                bean.setPass(4);
                                bean.setImprove("");
                                bean.setQuestionnaireId(questionnaireAdapter.getItem(position).getExamId() + "");
                                bean.setSpotCheck("");
                                // Order is one-based like mPposition; onClick later turns it back
                                // into a position by subtracting one.
                                bean.setOrder(position + 1);
                                // Any non-zero state is treated as unfinished by the next-step
                                // check, so this placeholder answer counts as incomplete until its
                                // state becomes 0.
                                bean.setState(3);
                                bean.setIsSubtraction(questionnaireAdapter.getItem(position).getIsSubtraction());
                                bean.setQuestionId(questionnaireAdapter.getItem(position).getQuestionId() + "");
                                bean.setScore(questionnaireAdapter.getItem(position).getScore() + "");
                                bean.setSqcStoreId(submitQuestionnaireBean.getId() + "");
                                DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().insert(bean);
                                Intent pic_intent = new Intent(ActivityQuestionnaire.this, ActivityFeedback.class);
                                pic_intent.putExtra("SubmitQuestionnaireAnswerBean", bean);
                                pic_intent.putExtra("FINISHED", isFinished);
                                pic_intent.putExtra("SubmitQuestionnaireBean", submitQuestionnaireBean);
                                pic_intent.putExtra("mPposition", position + 1);
                                startActivity(pic_intent);
                            }

                        } else {
                            // Evaluations other than 0, 1 and 2 lead to the same no-feedback
                            // toasts as a pass value of 3.
                            if (isFinished) {
                                ToastUtilCCTV.showToast(ActivityQuestionnaire.this, "不评无反馈内容！");
                            } else {
                                ToastUtilCCTV.showToast(ActivityQuestionnaire.this, "不评不需要填写反馈内容！");
                            }

                        }
                    }
                }
            }
        });


        // The activity itself handles both bottom buttons; onClick tells them apart by view id.
        ll_next.setOnClickListener(this);
        ll_pictures.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from feedback or photo screens can change stored answers, so the questions are
        // re-queried each time the activity resumes.
        if (submitQuestionnaireBean != null) {
            if (questionnaireAdapter != null) {
                questionnaireAdapter.setSubmitBeanId(submitQuestionnaireBean.getId());
                apiSqcQuestionListBeans = DaoUtils.getInstance().getApiSqcQuestionListBeanDao().queryBuilder()
                        .where(ApiSqcQuestionListBeanDao.Properties.SqcTabPageItemId.eq(submitQuestionnaireBean.getExamId()))
                        .where(ApiSqcQuestionListBeanDao.Properties.StoreId.eq(submitQuestionnaireBean.getStoreId()))
                        .list();
            }
        }
        // Warnings are switched on before the new data is set, so the rebuilt rows render with
        // them.
        questionnaireAdapter.setWarning(true);
        questionnaireAdapter.setNewData(apiSqcQuestionListBeans);
        Log.e("=========", "=============");
    }

    /**
     * 主线程处理问卷更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(SqcTabUnfinishedUpdateFragmentEvent event) {
        // Only events whose update flag is true trigger a reload; others are ignored.
        if (event.getUpdate()) {
            if (submitQuestionnaireBean != null) {
                questionnaireAdapter.setSubmitBeanId(submitQuestionnaireBean.getId());
                // Like onResume, this query filters by both exam and store.
                apiSqcQuestionListBeans = DaoUtils.getInstance().getApiSqcQuestionListBeanDao().queryBuilder()
                        .where(ApiSqcQuestionListBeanDao.Properties.SqcTabPageItemId.eq(submitQuestionnaireBean.getExamId()))
                        .where(ApiSqcQuestionListBeanDao.Properties.StoreId.eq(submitQuestionnaireBean.getStoreId())).list();
            }
            // Mirrors onResume: warnings first, then new data, so the refresh looks the same
            // whichever path triggered it.
            questionnaireAdapter.setWarning(true);
            questionnaireAdapter.setNewData(apiSqcQuestionListBeans);
        }

    }

    @Override
    public void initData() {
        // A watermark with the user's emid is drawn behind the whole screen, and only when a user
        // is stored.
        LinearLayout ll_background = findViewById(R.id.ll_background);
        User user = DaoUtils.getInstance().getUser();
        if (user != null) {
            List<String> tetx = new ArrayList<>();
            tetx.add(user.getEmid());
            // View.setBackground exists from API 16 (Jelly Bean); older devices use the deprecated
            // setBackgroundDrawable with the same drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ll_background.setBackground(new WaterMarkBg(this, tetx, -30, 30));
            } else {
                ll_background.setBackgroundDrawable(new WaterMarkBg(this, tetx, -30, 30));
            }
        }
    }

    /**
     * 滑动到指定位置
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // Targets outside the visible range use smoothScrollToPosition, which only brings the row
        // into view; for example with rows 4 to 9 visible, target 2 or 12 takes this route.
        if (position < firstItem) {
            // 如果跳转位置firstItem 之前(滑出屏幕的情况)，就smoothScrollToPosition,滑到指定位置
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在firstItem 之后，lastItem 之间（显示在当前屏幕），smoothScrollBy来滑动到指定位置
            int movePosition = position - firstItem;
            // Guards the child index so getChildAt is never called outside the attached children.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置在lastItem 之后，则调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_next) {
            // In unfinished mode the button validates answers; in finished mode it just closes the
            // screen.
            if (tv_next.getText().equals("下一步")) {
                boolean noFist = false;
                if (submitQuestionnaireBean != null) {
                    questionnaireAdapter.setSubmitBeanId(submitQuestionnaireBean.getId());
                    // Questions and this visit's answers are re-queried so the check uses the
                    // database's current state, not the adapter's copy.
                    apiSqcQuestionListBeans = DaoUtils.getInstance().getApiSqcQuestionListBeanDao().queryBuilder().
                            where(ApiSqcQuestionListBeanDao.Properties.StoreId.eq(submitQuestionnaireBean.getStoreId()))
                            .where(ApiSqcQuestionListBeanDao.Properties.SqcTabPageItemId.eq(submitQuestionnaireBean.getExamId())).list();

                    // Answers are matched by visit id and by questionnaire id equal to the exam
                    // id, the same value new answers store as their questionnaire id.
                    List<SubmitQuestionnaireAnswerBean> list = DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().queryBuilder()
                            .where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(submitQuestionnaireBean.getId()))
                            .where(SubmitQuestionnaireAnswerBeanDao.Properties.QuestionnaireId.eq(submitQuestionnaireBean.getExamId()))
                            .list();
                    if (apiSqcQuestionListBeans != null && apiSqcQuestionListBeans.size() > 0) {
                        if (list != null && list.size() > 0) {
                            // More questions than answers: each question is checked in list order
                            // for an answer with state 0, and the first question lacking one
                            // becomes the scroll target.
                            if (apiSqcQuestionListBeans.size() > list.size()) {
                                questionnaireAdapter.setWarning(true);
                                questionnaireAdapter.setNewData(apiSqcQuestionListBeans);
                                for (int i = 0; i < apiSqcQuestionListBeans.size(); i++) {
                                    // unique() expects at most one stored answer per visit and
                                    // question.
                                    SubmitQuestionnaireAnswerBean bean = DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().queryBuilder()
                                            .where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(submitQuestionnaireBean.getId()))
                                            .where(SubmitQuestionnaireAnswerBeanDao.Properties.QuestionId.eq(apiSqcQuestionListBeans.get(i).getQuestionId())).unique();
                                    if (bean != null) {
                                        if (bean.getState() == 0) {
                                            continue;
                                        } else {
                                            // Order is one-based, so a question with order 3
                                            // scrolls to adapter position 2.
                                            noFinish = apiSqcQuestionListBeans.get(i).getOrder() - 1;
                                        }
                                    } else {
                                        noFinish = apiSqcQuestionListBeans.get(i).getOrder() - 1;
                                    }
                                    noFist = true;
                                    break;
                                }
                            } else if (apiSqcQuestionListBeans.size() == list.size()) {
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getState() == 0) {
                                        continue;
                                    } else {
                                        noFinish = list.get(i).getOrder() - 1;
                                        questionnaireAdapter.setWarning(true);
                                        questionnaireAdapter.setNewData(apiSqcQuestionListBeans);
                                        noFist = true;
                                        break;
                                    }

                                }
                                // Only when every answer has state 0 does the flow move on to the
                                // end instructions, carrying the questionnaire record.
                                if (noFist) {
                                    questionnaireAdapter.setWarning(true);
                                    questionnaireAdapter.setNewData(apiSqcQuestionListBeans);
                                    ToastUitl.showShort("请完成全部题目！");
                                } else {
                                    Intent pic_intent = new Intent(this, ActivityEndInstructions.class);
                                    pic_intent.putExtra("submitQuestionnaireBean", submitQuestionnaireBean);
                                    startActivity(pic_intent);
                                }
                            } else {
                                // More answers than questions just refreshes the list with
                                // warnings, without a toast or scroll.
                                questionnaireAdapter.setWarning(true);
                                questionnaireAdapter.setNewData(apiSqcQuestionListBeans);
                            }

                        } else {
                            // No answers at all: warnings are shown on every row and the user is
                            // told to fill in the questionnaire.
                            questionnaireAdapter.setWarning(true);
                            questionnaireAdapter.setNewData(apiSqcQuestionListBeans);
                            ToastUitl.showShort("问卷未填写，请填写问卷");
                        }
                    }
                    // Scrolling runs after the adapter has been given the new data, using the
                    // position found above.
                    if (noFist) {
                        smoothMoveToPosition(recyclerView, noFinish);
                    }
                }

            } else {
                finish();
            }
        }
        if (v.getId() == R.id.ll_pictures) {
            // The same label check splits the picture button: in unfinished mode it opens the
            // photo picker, in finished mode the finished instructions.
            if (tv_next.getText().equals("下一步")) {
                // Previous selections are dropped before each picker launch.
                selectedPhotos.clear();
                PhotoPicker.builder()
                        .setShowCamera(true)
                        .setShowChcekbox(false)
                        //拍照界面需要传入问卷信息，图片路径前缀为 chinafamilymart_id_派单人
                        .setSubmitQuestionnaireBean(submitQuestionnaireBean)
                        .setPath("chinafamilymart_" + submitQuestionnaireBean.getId() + "_" + submitQuestionnaireBean.getSupervisor())
                        .start(this);
            } else {
                Intent finishedIntent = new Intent(this, ActivityFinishedInstructions.class);
                finishedIntent.putExtra("submitQuestionnaireBean", submitQuestionnaireBean);
                startActivity(finishedIntent);
            }

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, matching the registration in getLayoutId, so no update event
        // reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (bottomDialog != null) {
            // Cancels the dialog if it was ever opened so its window does not outlive the
            // activity.
            bottomDialog.cancel();
            bottomDialog = null;
        }
        if (apiSqcQuestionListBeans != null) {
            // The list is cleared before the reference is dropped; the adapter was given this same
            // list instance in initView.
            apiSqcQuestionListBeans.clear();
            apiSqcQuestionListBeans = null;
        }
        isFinished = false;
        noFinish = 0;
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
        if (childFragMang != null) {
            childFragMang = null;
        }
        if (tv_next != null) {
            tv_next.setText("");
            tv_next = null;
        }
    }

    private boolean checkIsImageFile(String fileAbsolutePath) {
        // Takes the text after the last dot, lowercased; for a path such as photo.JPG this is jpg,
        // and with no dot lastIndexOf gives -1, so the whole path is compared.
        String end = fileAbsolutePath.substring(fileAbsolutePath.lastIndexOf(".") + 1, fileAbsolutePath.length()).toLowerCase();
        // Only these five extensions count as images; any other ending returns false.
        return end.equals("jpg") || end.equals("png") || end.equals("gif") || end.equals("jpeg") || end.equals("bmp");
    }

}
