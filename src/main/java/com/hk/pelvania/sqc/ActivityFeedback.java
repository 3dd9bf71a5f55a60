/*
 * Shows and edits the feedback for one answer of a questionnaire: a remark, a group of spot-check
 * photos and a group of improvement photos, each kept in the answer row through the DAO layer.
 * initView reads the answer and questionnaire from the Intent and looks up the matching question
 * to decide which sections appear. It then loads the stored remark and the '|'-joined photo paths
 * into the two lists, and wires the grids, the remark watcher and the picker buttons. onClick
 * opens the photo picker and records in isImprove which group the result belongs to;
 * onActivityResult replaces that group and writes it back joined with '|'. Photo deletions and
 * remark edits also write the row at once, and the FINISHED extra makes the screen read-only.
 */
package com.hk.pelvania.sqc;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.hk.pelvania.R;
import com.hk.pelvania.adapter.PhotoAdapter;
import com.hk.pelvania.adapter.SqcLossFeedbackAdapter;
import com.hk.pelvania.base.BaseActivity;
import com.hk.pelvania.bean.ApiSqcQuestionListBean;
import com.hk.pelvania.bean.SqcQuestionOptionListBean;
import com.hk.pelvania.bean.SubmitQuestionnaireAnswerBean;
import com.hk.pelvania.bean.SubmitQuestionnaireBean;
import com.hk.pelvania.bean.User;
import com.hk.pelvania.photopicker.PhotoPicker;
import com.hk.pelvania.photopicker.PhotoPreview;
import com.hk.pelvania.sqLite.ApiSqcQuestionListBeanDao;
import com.hk.pelvania.sqLite.SqcQuestionOptionListBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionnaireAnswerBeanDao;
import com.hk.pelvania.utils.AutoUtils;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.EmojiTools;
import com.hk.pelvania.utils.Flowlayout;
import com.hk.pelvania.utils.SpaceItemDecorationGrid;
import com.hk.pelvania.utils.TitleBarView;
import com.hk.pelvania.utils.WaterMarkBg;
import com.hk.pelvania.watermask.WaterMask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The answer row held in submitQuestionnaireAnswerBean is read and written by the remark watcher,
 * both delete handlers and onActivityResult, so a handler that reloads it changes which object the
 * others later write.
 */
public class ActivityFeedback extends BaseActivity implements View.OnClickListener {


    /**
     * Question number from the Intent, 1 when absent, shown before the title as "3." for a value
     * of 3.
     */
    private int mPposition;
    private EditText et_instructions;
    /**
     * One adapter per photo group, each built over the matching list below; later code clears and
     * refills those lists and then notifies the adapter.
     */
    private PhotoAdapter photoAdapter, photoAdapterImprove;
    /**
     * Spot-check photo paths, loaded by splitting the stored spotCheck string and replaced
     * wholesale by picker results.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private ArrayList<String> selectedPhotosImprove = new ArrayList<>();
    /**
     * Set by onClick before the picker starts and read by onActivityResult to choose the group,
     * because both groups come back with the same request code. Tapping a photo to preview it does
     * not set this flag, so a preview result goes to the group picked last, or to spot check
     * before any pick.
     */
    boolean isImprove = false;
    /**
     * From the FINISHED extra: when true the picker buttons are hidden, the remark box is disabled
     * and tapping a photo's v_selected view previews it instead of deleting it.
     */
    private boolean isFinished;
    /**
     * Last '|'-joined path strings written by onActivityResult; a list [a, b] is stored as "a|b"
     * and an empty list as "".
     */
    String selectedPhotosStr, selectedPhotosImproveStr;

    FragmentManager childFragMang;
    TitleBarView titleBar;
    private int maskLocation;
    /**
     * The answer row being edited; every path that changes it writes it back with the DAO's
     * update.
     */
    private SubmitQuestionnaireAnswerBean submitQuestionnaireAnswerBean;
    /**
     * Questionnaire the answer belongs to; its id, exam id, store id and supervisor feed the
     * lookups and the preview and picker paths, so it must be present whenever those run.
     */
    private SubmitQuestionnaireBean submitQuestionnaireBean;
    /**
     * Upload mode of the question, copied from the question row in initView. Until then its value
     * 5 matches no branch, so with pass 0 and no question row the watcher falls to its last case
     * and sets state 1.
     */
    private int isUpload = 5;
    /**
     * Item type name and sub-category of the question, each "" when missing, shown as tags.
     */
    String[] tags = new String[2];
    /**
     * Set once from the answer's pass value in initView and not reloaded when the row is reloaded;
     * only 0 and 1 select behavior in the watcher and the layout code.
     */
    private int pass = 4;

    @Override
    public int getLayoutId() {
        childFragMang = getSupportFragmentManager();
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        // A missing position extra gives 1; either bean extra may be null, and most of initView
        // below runs only when the answer bean exists.
        mPposition = getIntent().getIntExtra("mPposition", 1);
        submitQuestionnaireAnswerBean = (SubmitQuestionnaireAnswerBean) getIntent().getSerializableExtra("SubmitQuestionnaireAnswerBean");
        submitQuestionnaireBean = (SubmitQuestionnaireBean) getIntent().getSerializableExtra("SubmitQuestionnaireBean");
        isFinished = getIntent().getBooleanExtra("FINISHED", false);
        maskLocation = WaterMask.DefWaterMaskParam.Location.right_bottom;
        titleBar = findViewById(R.id.titlebarview);
        TextView mTv_next = findViewById(R.id.tv_next);
        TextView mTv_note = findViewById(R.id.tv_note);
        // The remark caption depends on pass: 0 and 1 each get their own text, and any other value
        // keeps the caption from the layout.
        if (submitQuestionnaireAnswerBean != null) {
            if (submitQuestionnaireAnswerBean.getPass() == 0) {
                mTv_note.setText("备注");
            } else if (submitQuestionnaireAnswerBean.getPass() == 1) {
                mTv_note.setText("失分项备注");
            }
        }
        LinearLayout ll_tally = findViewById(R.id.ll_tally);
        LinearLayout ll_improve = findViewById(R.id.ll_improve);
        TextView mTv_title = findViewById(R.id.tv_title);
        TextView mTv_point = findViewById(R.id.tv_postion);
        ImageView mIv_tally = findViewById(R.id.iv_tally);
        ImageView mIv_improve = findViewById(R.id.iv_improve);

        ImageView mIv_sj = findViewById(R.id.iv_sj);
        ImageView mIv_hp = findViewById(R.id.iv_hp);
        ImageView mIv_hpa = findViewById(R.id.iv_hpa);
        ImageView mIv_zj = findViewById(R.id.iv_zj);
        ImageView mIv_wd = findViewById(R.id.iv_wd);
        et_instructions = findViewById(R.id.et_instructions);
        RecyclerView loss_recyclerView = findViewById(R.id.loss_recyclerView);
        Flowlayout mFlowlayout = findViewById(R.id.flow_hot_type);
        // The watcher reads pass and isUpload when it fires, not when it is added, so registering
        // it before they are set does no harm. Its first call from this class's code comes from
        // setText when the stored remark is loaded, after both fields are known.
        et_instructions.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = et_instructions.getText().toString().trim();
                // Each edit saves the trimmed text and recomputes state. With pass 0, upload 0 or
                // 2 gives 0, upload 1 gives 0 only when spot-check photos exist and 1 otherwise,
                // and any other upload gives 1. With pass 1, state is 0 with spot-check photos and
                // 1 without. For example, pass 1 with spotCheck "a|b" gives 0, and with "" gives
                // 1. Other pass values store the remark but leave state unchanged.
                if (submitQuestionnaireAnswerBean != null) {
                    submitQuestionnaireAnswerBean.setRemarks(trim);
                    if (pass == 0) {
                        if (isUpload == 0 || isUpload == 2) {
                            submitQuestionnaireAnswerBean.setState(0);
                        } else if (isUpload == 1) {
                            if (!TextUtils.isEmpty(submitQuestionnaireAnswerBean.getSpotCheck())) {
                                submitQuestionnaireAnswerBean.setState(0);
                            } else {
                                submitQuestionnaireAnswerBean.setState(1);
                            }
                        } else {
                            submitQuestionnaireAnswerBean.setState(1);
                        }
                    } else if (pass == 1) {
                        if (!TextUtils.isEmpty(submitQuestionnaireAnswerBean.getSpotCheck())) {
                            submitQuestionnaireAnswerBean.setState(0);
                        } else {
                            submitQuestionnaireAnswerBean.setState(1);
                        }
                    }
                    // The row is written on every text change. Only this watcher sets state, so
                    // adding or deleting photos leaves state as it was until the remark changes
                    // again.
                    DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().update(submitQuestionnaireAnswerBean);
                }
            }
        });
        if (submitQuestionnaireAnswerBean != null) {
            pass = submitQuestionnaireAnswerBean.getPass();
        }
        if (isFinished) {
            mIv_tally.setVisibility(View.GONE);
            mIv_improve.setVisibility(View.GONE);
            et_instructions.setEnabled(false);
        } else {
            mIv_tally.setVisibility(View.VISIBLE);
            mIv_improve.setVisibility(View.VISIBLE);
            et_instructions.setEnabled(true);
        }
        mIv_tally.setOnClickListener(this);
        mIv_improve.setOnClickListener(this);
        // tallyRecyclerview is bound to R.id.rv_improve and shows the spot-check photos;
        // improveRecyclerview is bound to R.id.rv_instructions and shows the improvement photos.
        // The layout branches below hide or show both together.
        RecyclerView tallyRecyclerview = findViewById(R.id.rv_improve);
        RecyclerView improveRecyclerview = findViewById(R.id.rv_instructions);

        View statusView = findViewById(R.id.view);
        ImmersionBar.with(this).statusBarView(statusView).keyboardEnable(true)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();

        titleBar.setTitle("反馈内容");
        titleBar.setBackground(this, ContextCompat.getColor(this, R.color.title_blue));
        titleBar.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Back and Next only close the screen; nothing is saved here because every change was
        // written when it happened.
        mTv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Spot-check grid: four columns over selectedPhotos, with matching spacing decoration.
        photoAdapter = new PhotoAdapter(this, R.layout.__picker_item_photo_delete, selectedPhotos);
        tallyRecyclerview.addItemDecoration(new SpaceItemDecorationGrid(4, 20, 20, false));
        tallyRecyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        tallyRecyclerview.setHasFixedSize(true);
        tallyRecyclerview.setAdapter(photoAdapter);
        // A plain tap previews the adapter's current photos, starting at the tapped one, with no
        // delete button.
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (photoAdapter != null && photoAdapter.getData() != null) {
                    PhotoPreview.builder()
                            .setPhotos((ArrayList<String>) photoAdapter.getData())
                            .setCurrentItem(position)
                            .setShowDeleteButton(false)
                            .setPath("chinafamilymart_" + submitQuestionnaireBean.getId())
                            .start(ActivityFeedback.this);
                }
            }
        });
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the v_selected child reacts. In edit mode it deletes the photo from the
                // grid and from the stored string; in finished mode it opens the same preview as a
                // plain tap.
                if (view.getId() == R.id.v_selected) {
                    if (!isFinished) {
                        // The row is reloaded from the database into a local variable that hides
                        // the field of the same name. The field is replaced only when the row is
                        // found, unlike in the improvement-photo handler below.
                        SubmitQuestionnaireAnswerBean submitQuestionnaireAnswerBean = DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().queryBuilder()
                                .where(SubmitQuestionnaireAnswerBeanDao.Properties.Id.eq(ActivityFeedback.this.submitQuestionnaireAnswerBean.getId()))
                                .unique();
                        // The path is read before remove(), because afterwards the position points
                        // at the next photo.
                        String removedPath = (String) adapter.getItem(position);
                        photoAdapter.remove(position);
                        if (submitQuestionnaireAnswerBean != null) {
                            ActivityFeedback.this.submitQuestionnaireAnswerBean = submitQuestionnaireAnswerBean;
                            String spotCheckSql = submitQuestionnaireAnswerBean.getSpotCheck();
                            // An empty stored string needs no rewrite, so the grid change alone is
                            // kept.
                            if (!TextUtils.isEmpty(spotCheckSql)) {
                                if (spotCheckSql.contains("|")) {//多图
                                    // Every stored path equal to the removed one is dropped, so
                                    // duplicates go together. For example, "a|b|c" minus "b" is
                                    // stored as "a|c", and removing the last remaining path stores
                                    // "". The single-path branch below stores "" without comparing
                                    // paths.
                                    final String[] split = spotCheckSql.split("\\|");
                                    List<String> strings = Arrays.asList(split);
                                    List<String> list = new ArrayList<>(strings);
                                    for (Iterator<String> it = list.iterator(); it.hasNext(); ) {
                                        String path = it.next();
                                        if (path.equals(removedPath)) {
                                            it.remove();
                                        }
                                    }
                                    if (list.size() == 0) {
                                        submitQuestionnaireAnswerBean.setSpotCheck("");
                                        DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().update(submitQuestionnaireAnswerBean);
                                    } else {
                                        StringBuffer stringBuffer = new StringBuffer();
                                        for (int i = 0; i < list.size(); i++) {
                                            stringBuffer.append(list.get(i));
                                            if (i < list.size() - 1) {
                                                // 不是最后一个需要添加名字分隔符
                                                stringBuffer.append("|");
                                            }
                                        }
                                        submitQuestionnaireAnswerBean.setSpotCheck(stringBuffer.toString());
                                        DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().update(submitQuestionnaireAnswerBean);
                                    }
                                } else {//单图
                                    submitQuestionnaireAnswerBean.setSpotCheck("");
                                    DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().update(submitQuestionnaireAnswerBean);
                                }
                            }
                        }
                    } else {
                        if (photoAdapter != null && photoAdapter.getData() != null) {
                            PhotoPreview.builder()
                                    .setPhotos((ArrayList<String>) photoAdapter.getData())
                                    .setCurrentItem(position)
                                    .setShowDeleteButton(false)
                                    .setPath("chinafamilymart_" + submitQuestionnaireBean.getId())
                                    .start(ActivityFeedback.this);
                        }
                    }
                }
            }
        });

        // Improvement grid, set up like the spot-check grid but over selectedPhotosImprove.
        photoAdapterImprove = new PhotoAdapter(this, R.layout.__picker_item_photo_delete, selectedPhotosImprove);
        improveRecyclerview.addItemDecoration(new SpaceItemDecorationGrid(4, 20, 20, false));
        improveRecyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        improveRecyclerview.setHasFixedSize(true);
        improveRecyclerview.setAdapter(photoAdapterImprove);
        photoAdapterImprove.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This preview passes the list field itself rather than the adapter's data.
                PhotoPreview.builder()
                        .setPhotos(selectedPhotosImprove)
                        .setCurrentItem(position)
                        .setShowDeleteButton(false)
                        .setPath("chinafamilymart_" + submitQuestionnaireBean.getId())
                        .start(ActivityFeedback.this);
            }
        });

        photoAdapterImprove.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.v_selected) {
                    if (!isFinished) {
                        // Unlike the spot-check handler, this always reassigns the field. After it runs,
                        // the remark watcher and onActivityResult work on the freshly loaded row,
                        // which may be null if the row no longer exists.
                        submitQuestionnaireAnswerBean = DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().queryBuilder()
                                .where(SubmitQuestionnaireAnswerBeanDao.Properties.Id.eq(submitQuestionnaireAnswerBean.getId()))
                                .unique();
                        // As in the spot-check handler, the path is taken before removal, and the
                        // improve string is rebuilt by the same rules; "x|y" minus "x" becomes
                        // "y".
                        String removedPath = (String) adapter.getItem(position);
                        photoAdapterImprove.remove(position);
                        // When the reload finds no row, the grid still loses the photo but nothing
                        // is stored.
                        if (submitQuestionnaireAnswerBean != null) {
                            String improve = submitQuestionnaireAnswerBean.getImprove();
                            if (!TextUtils.isEmpty(improve)) {
                                //有数据
                                if (improve.contains("|")) {//多图
                                    String[] split = improve.split("\\|");
                                    List<String> strings = Arrays.asList(split);
                                    List<String> list = new ArrayList<>(strings);
                                    for (Iterator<String> it = list.iterator(); it.hasNext(); ) {
                                        String path = it.next();
                                        if (path.equals(removedPath)) {
                                            it.remove();
                                        }
                                    }
                                    if (list.size() == 0) {
                                        submitQuestionnaireAnswerBean.setImprove("");
                                        DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().update(submitQuestionnaireAnswerBean);
                                    } else {
                                        StringBuffer stringBuffer = new StringBuffer();
                                        for (int i = 0; i < list.size(); i++) {
                                            stringBuffer.append(list.get(i));
                                            if (i < list.size() - 1) {
                                                // 不是最后一个需要添加名字分隔符
                                                stringBuffer.append("|");
                                            }
                                        }
                                        submitQuestionnaireAnswerBean.setImprove(stringBuffer.toString());
                                        DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().update(submitQuestionnaireAnswerBean);
                                    }
                                } else {//单图
                                    submitQuestionnaireAnswerBean.setImprove("");
                                    DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().update(submitQuestionnaireAnswerBean);
                                }
                            }
                        }
                    } else {
                        PhotoPreview.builder()
                                .setPhotos(selectedPhotosImprove)
                                .setCurrentItem(position)
                                .setShowDeleteButton(false)
                                .setPath("chinafamilymart_" + submitQuestionnaireBean.getId())
                                .start(ActivityFeedback.this);
                    }
                }
            }
        });
        // Everything below needs both the answer and a matching question row. If either is
        // missing, badges, tags, stored photos and the stored remark are not loaded, and the
        // layout keeps its default visibility.
        if (submitQuestionnaireAnswerBean != null) {
            // Question rows are matched by question id and exam id; only the first match is used.
            List<ApiSqcQuestionListBean> apiSqcQuestionListBeans = DaoUtils.getInstance().getApiSqcQuestionListBeanDao().queryBuilder()
                    .where(ApiSqcQuestionListBeanDao.Properties.QuestionId.eq(submitQuestionnaireAnswerBean.getQuestionId()))
                    .where(ApiSqcQuestionListBeanDao.Properties.ExamId.eq(submitQuestionnaireBean.getExamId()))
                    .list();
            if (apiSqcQuestionListBeans != null && apiSqcQuestionListBeans.size() > 0) {
                mTv_title.setText(apiSqcQuestionListBeans.get(0).getTitle());
                mTv_point.setText(mPposition + ".");
                // Each badge shows when its flag is non-zero. The cards flag has three cases: 0
                // hides both card badges, 1 shows iv_hp, and any other value shows iv_hpa.
                if (apiSqcQuestionListBeans.get(0).getCryogenic() == 0) {
                    mIv_wd.setVisibility(View.GONE);
                } else {
                    mIv_wd.setVisibility(View.VISIBLE);
                }
                if (apiSqcQuestionListBeans.get(0).getExpired() == 0) {
                    mIv_sj.setVisibility(View.GONE);
                } else {
                    mIv_sj.setVisibility(View.VISIBLE);
                }
                if (apiSqcQuestionListBeans.get(0).getCards() == 0) {
                    mIv_hp.setVisibility(View.GONE);
                    mIv_hpa.setVisibility(View.GONE);
                } else {
                    if (apiSqcQuestionListBeans.get(0).getCards() == 1) {
                        mIv_hpa.setVisibility(View.GONE);
                        mIv_hp.setVisibility(View.VISIBLE);
                    } else {
                        mIv_hpa.setVisibility(View.VISIBLE);
                        mIv_hp.setVisibility(View.GONE);
                    }
                }
                if (apiSqcQuestionListBeans.get(0).getHecCertificate() == 0) {
                    mIv_zj.setVisibility(View.GONE);
                } else {
                    mIv_zj.setVisibility(View.VISIBLE);
                }
                // Kept in the field so that later watcher calls use this upload mode.
                isUpload = apiSqcQuestionListBeans.get(0).getIsUpload();
                // Upload 0 hides both photo sections and their button rows; uploads 1 and 2 show
                // them. Under pass 0 the spot-check button gets bg_pictures_ok for upload 1 and
                // bg_pictures_unno for upload 2, and the improvement button gets bg_pictures_unno
                // in both cases. Under pass 1 both buttons get bg_pictures_ok. Other combinations
                // change nothing here, and the option check below may still hide the remark box.
                if (pass == 0) {
                    if (isUpload == 0) {
                        tallyRecyclerview.setVisibility(View.GONE);
                        ll_tally.setVisibility(View.GONE);
                        ll_improve.setVisibility(View.GONE);
                        improveRecyclerview.setVisibility(View.GONE);
                        et_instructions.setVisibility(View.VISIBLE);
                        loss_recyclerView.setVisibility(View.GONE);
                    } else if (isUpload == 1) {
                        mIv_tally.setBackgroundResource(R.drawable.bg_pictures_ok);
                        mIv_improve.setBackgroundResource(R.drawable.bg_pictures_unno);
                        tallyRecyclerview.setVisibility(View.VISIBLE);
                        ll_tally.setVisibility(View.VISIBLE);
                        ll_improve.setVisibility(View.VISIBLE);
                        improveRecyclerview.setVisibility(View.VISIBLE);
                        et_instructions.setVisibility(View.VISIBLE);
                        loss_recyclerView.setVisibility(View.GONE);
                    } else if (isUpload == 2) {
                        mIv_tally.setBackgroundResource(R.drawable.bg_pictures_unno);
                        mIv_improve.setBackgroundResource(R.drawable.bg_pictures_unno);
                        tallyRecyclerview.setVisibility(View.VISIBLE);
                        ll_tally.setVisibility(View.VISIBLE);
                        ll_improve.setVisibility(View.VISIBLE);
                        improveRecyclerview.setVisibility(View.VISIBLE);
                        et_instructions.setVisibility(View.VISIBLE);
                        loss_recyclerView.setVisibility(View.GONE);
                    }
                } else if (pass == 1) {
                    if (isUpload == 0) {
                        tallyRecyclerview.setVisibility(View.GONE);
                        ll_tally.setVisibility(View.GONE);
                        ll_improve.setVisibility(View.GONE);
                        improveRecyclerview.setVisibility(View.GONE);
                        et_instructions.setVisibility(View.VISIBLE);
                        loss_recyclerView.setVisibility(View.GONE);
                    } else if (isUpload == 1) {
                        mIv_tally.setBackgroundResource(R.drawable.bg_pictures_ok);
                        mIv_improve.setBackgroundResource(R.drawable.bg_pictures_ok);
                        tallyRecyclerview.setVisibility(View.VISIBLE);
                        ll_tally.setVisibility(View.VISIBLE);
                        ll_improve.setVisibility(View.VISIBLE);
                        improveRecyclerview.setVisibility(View.VISIBLE);
                        et_instructions.setVisibility(View.VISIBLE);
                        loss_recyclerView.setVisibility(View.GONE);
                    } else if (isUpload == 2) {
                        mIv_tally.setBackgroundResource(R.drawable.bg_pictures_ok);
                        mIv_improve.setBackgroundResource(R.drawable.bg_pictures_ok);
                        tallyRecyclerview.setVisibility(View.VISIBLE);
                        ll_tally.setVisibility(View.VISIBLE);
                        ll_improve.setVisibility(View.VISIBLE);
                        improveRecyclerview.setVisibility(View.VISIBLE);
                        et_instructions.setVisibility(View.VISIBLE);
                        loss_recyclerView.setVisibility(View.GONE);
                    }
                }
                // setText fires the watcher, so opening a screen with a stored remark rewrites the
                // row and recomputes state at once. An empty remark skips this.
                if (et_instructions.getVisibility() == View.VISIBLE) {
                    if (!TextUtils.isEmpty(submitQuestionnaireAnswerBean.getRemarks())) {
                        et_instructions.setText(submitQuestionnaireAnswerBean.getRemarks());
                    }
                }
                // The spot-check list is cleared before loading, while the improvement list is
                // only appended to.
                selectedPhotos.clear();
                //抽检
                if (!TextUtils.isEmpty(submitQuestionnaireAnswerBean.getSpotCheck())) {
                    if (submitQuestionnaireAnswerBean.getSpotCheck().contains("|")) {//多图
                        // split takes a regular expression, so the bar is escaped; "a|b" gives [a,
                        // b], and a string without a bar is added as a single path below.
                        final String[] split = submitQuestionnaireAnswerBean.getSpotCheck().split("\\|");
                        List<String> strings = Arrays.asList(split);
                        selectedPhotos.addAll(strings);
                    } else {
                        selectedPhotos.add(submitQuestionnaireAnswerBean.getSpotCheck());
                    }
                }
                //改进
                if (!TextUtils.isEmpty(submitQuestionnaireAnswerBean.getImprove())) {
                    if (submitQuestionnaireAnswerBean.getImprove().contains("|")) {//多图
                        final String[] split = submitQuestionnaireAnswerBean.getImprove().split("\\|");
                        List<String> strings = Arrays.asList(split);
                        selectedPhotosImprove.addAll(strings);
                    } else {
                        selectedPhotosImprove.add(submitQuestionnaireAnswerBean.getImprove());
                    }
                }
                // A missing name becomes "", and initLayout adds no view for a tag whose filtered
                // text is empty.
                if (!TextUtils.isEmpty(apiSqcQuestionListBeans.get(0).getItemTypeName())) {
                    tags[0] = apiSqcQuestionListBeans.get(0).getItemTypeName();
                } else {
                    tags[0] = "";
                }
                if (!TextUtils.isEmpty(apiSqcQuestionListBeans.get(0).getSubCategory())) {
                    tags[1] = apiSqcQuestionListBeans.get(0).getSubCategory();
                } else {
                    tags[1] = "";
                }
                if (tags.length > 0) {
                    initLayout(mFlowlayout, tags);
                } else {
                    mFlowlayout.setVisibility(View.GONE);
                }

                //判断下当前问题是否有多条，单条则显示一个备注
                if (pass != 0 || pass == 0) {
                    // Option rows for this store and question decide the remark mode. More than
                    // one row swaps the single remark box for a per-option list; zero or one row
                    // keeps the box.
                    List<SqcQuestionOptionListBean> sqcQuestionOptionListBeans = DaoUtils.getInstance().getSqcQuestionOptionListBeanDao().queryBuilder()
                            .where(SqcQuestionOptionListBeanDao.Properties.StoreId.eq(submitQuestionnaireBean.getStoreId()))
                            .where(SqcQuestionOptionListBeanDao.Properties.QuestionId.eq(submitQuestionnaireAnswerBean.getQuestionId()))
                            .where(SqcQuestionOptionListBeanDao.Properties.ApiSqcQuestionOptionId.eq(submitQuestionnaireBean.getExamId()))
                            .build().list();
                    if (sqcQuestionOptionListBeans != null) {
                        if (sqcQuestionOptionListBeans.size() > 1) {
                            et_instructions.setVisibility(View.GONE);
                            loss_recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            et_instructions.setVisibility(View.VISIBLE);
                            loss_recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        et_instructions.setVisibility(View.VISIBLE);
                        loss_recyclerView.setVisibility(View.GONE);
                    }
                    // The per-option list gets the same answer row and read-only flag as this
                    // screen, and nested scrolling is turned off so it scrolls with the page.
                    if (loss_recyclerView.getVisibility() == View.VISIBLE) {
                        SqcLossFeedbackAdapter sqcLossFeedbackAdapter = new SqcLossFeedbackAdapter(this, R.layout.itme_feedback_loss_layout, sqcQuestionOptionListBeans);
                        sqcLossFeedbackAdapter.setSubmitQuestionnaireAnswerBean(submitQuestionnaireAnswerBean);
                        sqcLossFeedbackAdapter.setFinished(isFinished);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        loss_recyclerView.setNestedScrollingEnabled(false);
                        loss_recyclerView.setLayoutManager(linearLayoutManager);
                        loss_recyclerView.setAdapter(sqcLossFeedbackAdapter);
                    }
                }
            }
        }
    }

    @Override
    public void initData() {
        // Tiles the background with a watermark built from the stored user's emid; without a
        // stored user the background is left as it is.
        LinearLayout ll_background = findViewById(R.id.ll_background);
        User user = DaoUtils.getInstance().getUser();
        if (user != null) {
            List<String> contentZh = new ArrayList<>();
            contentZh.add(user.getEmid());
            // setBackground exists from API 16; older versions use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                ll_background.setBackground(new WaterMarkBg(this, contentZh, -30, 30));
            } else {
                ll_background.setBackgroundDrawable(new WaterMarkBg(this, contentZh, -30, 30));
            }
        }
    }

    /**
     * Handles picker and preview results for whichever group isImprove names. The returned list
     * replaces that group entirely and is then joined with '|' and stored; for example [p1, p2,
     * p3] is stored as "p1|p2|p3". Results other than RESULT_OK change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 照片的属性赋值
         */
        if (resultCode == RESULT_OK) {
            if (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE) {
                ArrayList<String> photos = null;
                // A missing Intent or missing extra leaves photos null, which clears the group and
                // stores "".
                if (data != null) {
                    photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                }
                if (!isImprove) {
                    selectedPhotos.clear();

                    if (photos != null) {
                        selectedPhotos.addAll(photos);
                    }
                    photoAdapter.notifyDataSetChanged();

                    final StringBuffer stringBuffer = new StringBuffer();
                    if (selectedPhotos != null && selectedPhotos.size() > 0) {
                        for (int i = 0; i < selectedPhotos.size(); i++) {
                            stringBuffer.append(selectedPhotos.get(i));
                            if (i < selectedPhotos.size() - 1) {
                                // 不是最后一个需要添加名字分隔符
                                stringBuffer.append("|");
                            }
                        }
                    }
                    selectedPhotosStr = stringBuffer.toString();
                    // This writes to whichever row the field holds now, which a delete in the
                    // improvement grid may have reloaded.
                    submitQuestionnaireAnswerBean.setSpotCheck(selectedPhotosStr);
                    DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().update(submitQuestionnaireAnswerBean);
                } else {
                    selectedPhotosImprove.clear();

                    if (photos != null) {
                        selectedPhotosImprove.addAll(photos);
                    }
                    final StringBuffer stringBuffer = new StringBuffer();
                    if (selectedPhotosImprove != null && selectedPhotosImprove.size() > 0) {
                        for (int i = 0; i < selectedPhotosImprove.size(); i++) {
                            stringBuffer.append(selectedPhotosImprove.get(i));
                            if (i < selectedPhotosImprove.size() - 1) {
                                // 不是最后一个需要添加名字分隔符
                                stringBuffer.append("|");
                            }
                        }
                    }
                    selectedPhotosImproveStr = stringBuffer.toString();
                    submitQuestionnaireAnswerBean.setImprove(selectedPhotosImproveStr);
                    DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().update(submitQuestionnaireAnswerBean);
                    photoAdapterImprove.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 显示题目分类标签
     */
    private void initLayout(Flowlayout mFlowlayout, String[] bean) {
        // Old tags are removed first so that a repeated call does not add them twice.
        mFlowlayout.removeAllViewsInLayout();

        for (int i = 0; i < bean.length; i++) {
            View mRelativeLayout = LayoutInflater.from(this).inflate(R.layout.type_text_view, mFlowlayout, false);
            AutoUtils.auto(mRelativeLayout);
            TextView mTv_hot_type = mRelativeLayout.findViewById(R.id.text);
            // Each tag is trimmed and passed through EmojiTools.filterEmoji, and only a non-empty
            // result gets a view.
            String trim = bean[i].trim();
            String emoji = EmojiTools.filterEmoji(trim);

            if (!TextUtils.isEmpty(emoji)) {
                mTv_hot_type.setText(emoji);
                mFlowlayout.addView(mRelativeLayout);
            }
        }
    }

    /**
     * Both buttons open the picker with room for 12 photos, with camera and preview enabled,
     * pre-selected with the group's current list, so the list returned to onActivityResult is the
     * whole new selection. isImprove is set before starting because both groups share one request
     * code.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_tally) {
            isImprove = false;
            PhotoPicker.builder()
                    .setPhotoCount(12)
                    .setShowCamera(true)
                    .setPreviewEnabled(true)
                    .setSubmitQuestionnaireBean(submitQuestionnaireBean)
                    .setPath("chinafamilymart_" + submitQuestionnaireBean.getId() + "_" + submitQuestionnaireBean.getSupervisor())
                    .setSelected(selectedPhotos)
                    .start(this);
        } else {
            if (v.getId() == R.id.iv_improve) {
                isImprove = true;
                PhotoPicker.builder()
                        .setPhotoCount(12)
                        .setShowCamera(true)
                        .setPreviewEnabled(true)
                        .setSubmitQuestionnaireBean(submitQuestionnaireBean)
                        .setPath("chinafamilymart_" + submitQuestionnaireBean.getId() + "_" + submitQuestionnaireBean.getSupervisor())
                        .setSelected(selectedPhotosImprove)
                        .start(this);
            }
        }
    }
}
