/*
 * Binds each questionnaire question to a list row and records the inspector's answer in the local
 * database. Each row shows the question number, title, audit text, category tags, status icons and
 * a radio group whose buttons map to answer codes 0 (qualified), 1 (unqualified), 2 (second
 * unqualified option) and 3 (no review). On every binding the answer is re-read from the stored
 * answer row keyed by store-visit id and question id, so the database, not the item, holds the
 * selection. When warnings are on, binding also checks photos, chosen deduction options and
 * remarks, shows a warning and writes state 0 (ready to submit) or 1 (not ready) back. Checking a
 * button updates or inserts the answer row and may open a reminder dialog, so the store-visit id,
 * fragment manager and submit bean must be set before rows are bound or clicked.
 */
package com.hk.pelvania.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hk.pelvania.R;
import com.hk.pelvania.bean.ApiSqcQuestionListBean;
import com.hk.pelvania.bean.SqcQuestionOptionListBean;
import com.hk.pelvania.bean.SubmitQuestionOptionBean;
import com.hk.pelvania.bean.SubmitQuestionnaireAnswerBean;
import com.hk.pelvania.bean.SubmitQuestionnaireBean;
import com.hk.pelvania.bean.User;
import com.hk.pelvania.dialog.StoresUnqualifiedRemindDialog;
import com.hk.pelvania.sqLite.SqcQuestionOptionListBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionOptionBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionnaireAnswerBeanDao;
import com.hk.pelvania.utils.AutoUtils;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.EmojiTools;
import com.hk.pelvania.utils.Flowlayout;

import java.text.SimpleDateFormat;
import java.util.List;

public class QuestionnaireAdapter extends BaseQuickAdapter<ApiSqcQuestionListBean, QuestionnaireAdapter.MovieViewHolder> {

    /**
     * Activity used to inflate the tag views and handed to the reminder dialog.
     */
    private Activity mContext;
    /**
     * Store-visit id that filters every answer-row query and is written into each new answer row;
     * it stays null until setSubmitBeanId is called.
     */
    String mBeanId;
    /**
     * Two-slot scratch array shared by all rows: slot 0 takes the item type name and slot 1 the
     * sub category. It is overwritten on each binding just before initLayout reads it, so its
     * contents only describe the row currently being bound.
     */
    String[] flowTypeNames = new String[2];
    /**
     * When true, convert validates each answered question, shows tv_warning and persists the
     * answer's state; when false the warning is hidden.
     */
    boolean warning = false;
    /**
     * Used to show the reminder dialog from the radio listener, so it must be set through
     * setManager before the user can check an answer that opens it.
     */
    FragmentManager mFragmentManager;
    /**
     * Decides whether the radio buttons are enabled; it starts true and only setEnableRadioButton
     * changes it, to false, with nothing here turning it back.
     */
    boolean isOnClicke = true;
    /**
     * Passed unchanged into every reminder dialog the radio listener opens.
     */
    SubmitQuestionnaireBean submitQuestionnaireBean ;



    /**
     * layoutResId is the row layout inflated by the base adapter, which also holds the data list.
     */
    public QuestionnaireAdapter(Activity context, int layoutResId, List<ApiSqcQuestionListBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    /**
     * Must be called before any answer that opens a reminder dialog is checked.
     */
    public void setManager(FragmentManager manager){
        mFragmentManager = manager;
    }

    /**
     * Stored only to be handed to the reminder dialog.
     */
    public void setSubmitQuestionnaireBean(SubmitQuestionnaireBean beans){
        submitQuestionnaireBean = beans;
    }

    /**
     * Takes effect the next time each row is bound; rows already on screen keep their old warning
     * until they are rebound.
     */
    public void setWarning(boolean isWarning) {
        warning = isWarning;
    }

    /**
     * Should be called before the first binding, because every lookup and insert of an answer row
     * uses this id.
     */
    public void setSubmitBeanId(String id) {
        mBeanId = id;
    }

    /**
     * Called by the base adapter each time a row is bound or rebound. The layout position read
     * here is captured by the click and radio listeners, both for rebinding the row and for the
     * one-based question number passed to the dialog.
     */
    @Override
    protected void convert(final MovieViewHolder helper, final ApiSqcQuestionListBean item) {
        final int position = helper.getLayoutPosition();
        final SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        // Numbers are one-based: layout position 4 shows "5.".
        helper.setText(R.id.tv_postion, position + 1 + ".")
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_context, item.getAudit());
        // Only a value of 1 shows the star marking a question with a deduction; any other value
        // hides it.
        int starIsVisible = item.getIsSubtraction();
        //是否有减分项
        if (starIsVisible==1) {
            helper.setVisible(R.id.iv_star, true);
        } else {
            helper.setVisible(R.id.iv_star,false);
        }

        //examType 为 0 时只有不合格，否则显示门店不合格和另一个不合格选项
        if (item.getExamType() == 0) {
            // examType 0 hides the second unqualified button and gives the first one the plain
            // unqualified label; any other examType shows both, and the first one gets the
            // store-unqualified label.
            helper.rb_unqualifieds.setVisibility(View.GONE);
            helper.rb_unqualified.setText("不合格");
        }else{
            helper.rb_unqualifieds.setVisibility(View.VISIBLE);
            helper.rb_unqualified.setText("门店不合格");
        }

        //判断共有几个分类
        if (!TextUtils.isEmpty(item.getItemTypeName())) {
            // Null or empty names are stored as "" so initLayout skips them. Both slots must be
            // reset on every binding because the array is shared and would otherwise keep the
            // previous row's tag.
            flowTypeNames[0] = item.getItemTypeName();
        } else {
            flowTypeNames[0] = "";
        }
        if (!TextUtils.isEmpty(item.getSubCategory())) {
            flowTypeNames[1] = item.getSubCategory();
        }else{
            flowTypeNames[1] = "";
        }

        if (flowTypeNames.length > 0) {
            // Rebuilds the tag views from the two slots; a row with both slots empty ends up with
            // no tags.
            initLayout(helper.flow_hot_type, flowTypeNames);
        }else{
            helper.setVisible(R.id.flow_hot_type, false);
        }

        //设置RadioButton状态
        helper.radiogroup.setOnCheckedChangeListener(null);
        // The listener is removed first so that clearing and restoring the check below does not
        // run onCheckedChanged, which would write to the database and open a dialog for a row that
        // is only being redrawn.
        helper.radiogroup.clearCheck();
        // Reads the stored answer for this store visit and question. The first row's integer pass
        // value becomes the evaluation string, e.g. pass 2 gives "2"; with no row the evaluation
        // becomes "", meaning unanswered. Whatever evaluation the item held before is overwritten.
        List<SubmitQuestionnaireAnswerBean> answerBeanList = DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().queryBuilder().where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(mBeanId))
                .where(SubmitQuestionnaireAnswerBeanDao.Properties.QuestionId.eq(item.getQuestionId()))
                .list();
        if (answerBeanList == null || answerBeanList.size() <= 0 || answerBeanList.get(0)==null) {
            item.setEvaluation("");
        }else {
            item.setEvaluation(answerBeanList.get(0).getPass() + "");
        }
        //是否有拍照符号
        if (item.getIsUpload() == 0) {
            // isUpload decides the photo icon: 1 shows the filled background, 0 and 2 the other
            // background, and any other value hides the icon. The validation below treats 1 as
            // photo required and 0 or 2 as not required.
            helper.iv_picture.setVisibility(View.VISIBLE);
            helper.iv_picture.setBackgroundResource(R.drawable.bg_pictures_unno);
        }else if (item.getIsUpload() == 1) {
            helper.iv_picture.setVisibility(View.VISIBLE);
            helper.iv_picture.setBackgroundResource(R.drawable.bg_pictures_ok);
        }else if (item.getIsUpload() == 2){
            helper.iv_picture.setVisibility(View.VISIBLE);
            helper.iv_picture.setBackgroundResource(R.drawable.bg_pictures_unno);
        }else{
            helper.iv_picture.setVisibility(View.GONE);
        }

        // Evaluation "0" to "3" checks the matching button; "", "4" or any other value leaves the
        // group cleared. The listener is still detached here, so none of this is recorded.
        if (TextUtils.isEmpty(item.getEvaluation())) {
            helper.radiogroup.clearCheck();
        } else {
            if (item.getEvaluation().equals("0")) {
                helper.rb_qualified.setChecked(true);
            } else if (item.getEvaluation().equals("1")) {
                helper.rb_unqualified.setChecked(true);
            }else if (item.getEvaluation().equals("2")){
                helper.rb_unqualifieds.setChecked(true);
            }else if (item.getEvaluation().equals("3")){
                helper.rb_no_review.setChecked(true);
            }else{
                helper.radiogroup.clearCheck();
            }
        }
        // Registers the photo area as a child-click view of the base adapter, so taps on it reach
        // the child-click listener set on this adapter, not the row click below.
        helper.addOnClickListener(R.id.iv_pictures);
        // isShow false shows the audit text with one arrow drawable; true hides the text and uses
        // the other.
        if (!item.getIsShow()) {
            helper.setBackgroundRes(R.id.iv_arrow, R.drawable.bg_top_shrinkage);
            helper.tv_context.setVisibility(View.VISIBLE);
        } else {
            helper.setBackgroundRes(R.id.iv_arrow, R.drawable.ba_extension);
            helper.tv_context.setVisibility(View.GONE);
        }
        // Tapping the row flips isShow and rebinds only this row, which runs convert again and
        // re-reads the stored answer.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getIsShow()) {
                    item.setIsShow(false);
                } else {
                    item.setIsShow(true);
                }
                notifyItemChanged(position);
            }
        });

        //是否冷藏
        if (item.getCryogenic() == 0) {
            // For the cryogenic, expired and certificate flags, 0 hides the icon and any other
            // value shows it.
            helper.iv_wd.setVisibility(View.GONE);
        }else{
            helper.iv_wd.setVisibility(View.VISIBLE);
        }
        //是否过期
        if (item.getExpired() == 0) {
            helper.iv_sj.setVisibility(View.GONE);
        }else{
            helper.iv_sj.setVisibility(View.VISIBLE);
        }
        //是否有货品卡
        if (item.getCards() == 0) {
            // cards 0 hides both card icons, 1 shows iv_hp only, and any other value shows iv_hpa
            // only.
            helper.iv_hp.setVisibility(View.GONE);
            helper.iv_hpa.setVisibility(View.GONE);
        }else if (item.getCards() == 1){
            helper.iv_hpa.setVisibility(View.GONE);
            helper.iv_hp.setVisibility(View.VISIBLE);
        }else{
            helper.iv_hpa.setVisibility(View.VISIBLE);
            helper.iv_hp.setVisibility(View.GONE);
        }
        //是否需要证件
        if (item.getHecCertificate() == 0) {
            helper.iv_zj.setVisibility(View.GONE);
        }else{
            helper.iv_zj.setVisibility(View.VISIBLE);
        }

        //判断必拍照和说明
        if (warning) {
            // Photo not required. Qualified needs nothing, no-review needs nothing, and unanswered
            // asks for an answer. The other answers are checked against what is stored for this
            // question.
            if (item.getIsUpload()==2  || item.getIsUpload()==0){ //非必拍照  选合格不提示
                if (TextUtils.isEmpty(item.getEvaluation())) {
                    //未选择  提示选择答案
                    helper.tv_warning.setVisibility(View.VISIBLE);
                    helper.tv_warning.setText("请选择答案！");
                }else if (item.getEvaluation().equals("0")){
                    // A qualified answer without a required photo is complete as it stands, so the
                    // warning is hidden and the stored state is not touched here.
                    helper.tv_warning.setVisibility(View.GONE);
                }else if (item.getEvaluation().equals("1")){
                    //选不合格   判断是否失分 是否抽检 是否有备注
                    List<SubmitQuestionnaireAnswerBean> submitQuestionnaireAnswerBeans = DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().queryBuilder().where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(mBeanId))
                            .where(SubmitQuestionnaireAnswerBeanDao.Properties.QuestionId.eq(item.getQuestionId()))
                            .list();
                    // Unqualified rules: if deduction options were chosen, a spot check must exist
                    // and each chosen option needs a remark. With none chosen, a single defined
                    // option needs a spot check and the answer's remarks, several defined options
                    // need one to be chosen, and no defined options need only remarks.
                    if (submitQuestionnaireAnswerBeans != null && submitQuestionnaireAnswerBeans.size() > 0) {
                        helper.tv_warning.setVisibility(View.GONE);
                        SubmitQuestionnaireAnswerBean submitQuestionnaireAnswerBean = submitQuestionnaireAnswerBeans.get(0);
                        if (submitQuestionnaireAnswerBean != null) {
                            // stores holds the deduction options chosen for this answer, linked by
                            // the answer row's id; queryOptionBeans holds the options defined for
                            // this store, question and tab-page item.
                            List<SubmitQuestionOptionBean> stores = DaoUtils.getInstance().getSubmitQuestionOptionBeanDao().queryBuilder().where(SubmitQuestionOptionBeanDao.Properties.SqcExamQuestionSubmitId.eq(submitQuestionnaireAnswerBean.getId()))
                                    .list();
                            List<SqcQuestionOptionListBean> queryOptionBeans = DaoUtils.getInstance().getSqcQuestionOptionListBeanDao().queryBuilder().where(SqcQuestionOptionListBeanDao.Properties.StoreId.eq(item.getStoreId()))
                                    .where(SqcQuestionOptionListBeanDao.Properties.QuestionId.eq(item.getQuestionId()))
                                    .where(SqcQuestionOptionListBeanDao.Properties.ApiSqcQuestionOptionId.eq(item.getSqcTabPageItemId()))
                                    .list();
                            //判断是否有失分项
                            if (stores != null && stores.size() > 0) {
                                //是否抽检
                                if (!TextUtils.isEmpty(submitQuestionnaireAnswerBean.getSpotCheck())) {
                                    // Stops at the first chosen option with an empty remark and
                                    // sets state 1. If every option has a remark, state ends at 0.
                                    // Example: with three options where the second lacks a remark,
                                    // state becomes 1 and the third is never read. Null entries
                                    // are skipped.
                                    for (int i = 0; i < stores.size(); i++) {
                                        SubmitQuestionOptionBean submitQuestionOptionBean = stores.get(i);
                                        if (submitQuestionOptionBean != null) {
                                            if (!TextUtils.isEmpty(submitQuestionOptionBean.getRemark())) {//提交状态
                                                helper.tv_warning.setVisibility(View.GONE);
                                                submitQuestionnaireAnswerBean.setState(0);
                                            } else {
                                                helper.tv_warning.setVisibility(View.VISIBLE);//不提交
                                                submitQuestionnaireAnswerBean.setState(1);
                                                helper.tv_warning.setText("此题目需要填写说明！");
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    //未抽检  不提交
                                    helper.tv_warning.setVisibility(View.VISIBLE);
                                    submitQuestionnaireAnswerBean.setState(1);
                                    helper.tv_warning.setText("此题目需要拍照！");
                                }
                            } else {
                                //无已选失分项   查询选项表
                                if (queryOptionBeans != null && queryOptionBeans.size() > 0) {
                                    // Exactly one option is defined but none was chosen, so the
                                    // answer's own remarks stand in for an option remark, provided
                                    // a spot check exists.
                                    if (queryOptionBeans.size() == 1) {
                                        if (!TextUtils.isEmpty(submitQuestionnaireAnswerBean.getSpotCheck())) {
                                            if (TextUtils.isEmpty(submitQuestionnaireAnswerBean.getRemarks())) {
                                                //不提交
                                                helper.tv_warning.setVisibility(View.VISIBLE);
                                                helper.tv_warning.setText("此题目需要填写说明！");
                                                submitQuestionnaireAnswerBean.setState(1);
                                            } else if (TextUtils.isEmpty(submitQuestionnaireAnswerBean.getRemarks())) {
                                                helper.tv_warning.setVisibility(View.VISIBLE);
                                                submitQuestionnaireAnswerBean.setState(1);
                                                helper.tv_warning.setText("此题目需要填写说明！");
                                            } else {
                                                //提交状态
                                                helper.tv_warning.setVisibility(View.GONE);
                                                submitQuestionnaireAnswerBean.setState(0);
                                            }
                                        } else {
                                            //不提交
                                            helper.tv_warning.setVisibility(View.VISIBLE);
                                            submitQuestionnaireAnswerBean.setState(1);
                                            helper.tv_warning.setText("此题目需要拍照！");
                                        }
                                    } else {
                                        // Several options are defined and none was chosen, so the
                                        // answer cannot be complete until one is selected.
                                        helper.tv_warning.setVisibility(View.VISIBLE);
                                        submitQuestionnaireAnswerBean.setState(1);
                                        helper.tv_warning.setText("此题目需要选择失分项！");
                                    }
                                    //没失分项  判断是否有备注
                                } else {
                                    // No options are defined for this question, so a remark is the
                                    // only requirement.
                                    if (TextUtils.isEmpty(submitQuestionnaireAnswerBean.getRemarks())) {
                                        //不提交
                                        helper.tv_warning.setVisibility(View.VISIBLE);
                                        submitQuestionnaireAnswerBean.setState(1);
                                        helper.tv_warning.setText("此题目需要填写说明！");
                                    } else {
                                        //提交状态
                                        helper.tv_warning.setVisibility(View.GONE);
                                        submitQuestionnaireAnswerBean.setState(0);
                                    }
                                }
                            }
                        }
                        // Writes back the state set above. When the row was null nothing was set,
                        // and update receives that same null.
                        DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().update(submitQuestionnaireAnswerBean);
                    } else {
                        //不提交
                        helper.tv_warning.setVisibility(View.VISIBLE);
                        helper.tv_warning.setText("此题目需要拍照！");
                    }
                }else if (item.getEvaluation().equals("2")){
                    // For the second unqualified option without a required photo, any existing
                    // answer row counts as complete and is marked state 0.
                    List<SubmitQuestionnaireAnswerBean> submitQuestionnaireAnswerBean = DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().queryBuilder().where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(mBeanId))
                            .where(SubmitQuestionnaireAnswerBeanDao.Properties.QuestionId.eq(item.getQuestionId()))
                            .list();
                    if (submitQuestionnaireAnswerBean != null) {
                        if (submitQuestionnaireAnswerBean.size() > 0) {
                            //提交状态
                            helper.tv_warning.setVisibility(View.GONE);
                            SubmitQuestionnaireAnswerBean answerBean1 = submitQuestionnaireAnswerBean.get(0);
                            answerBean1.setState(0);
                            DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().update(answerBean1);
                        }else{
                            //不提交
                            helper.tv_warning.setVisibility(View.VISIBLE);
                            helper.tv_warning.setText("此题目需要选择失分项.！");
                        }
                    }else{
                        //不提交
                        helper.tv_warning.setVisibility(View.VISIBLE);
                        helper.tv_warning.setText("此题目需要选择失分项.！");
                    }
                }else if (item.getEvaluation().equals("3")){
                    //无需审核
                    helper.tv_warning.setVisibility(View.GONE);
                }else{
                    helper.tv_warning.setVisibility(View.GONE);
                }
            }else if (item.getIsUpload()==1) { //必拍照
                // Photo required. Every answer except no-review now also depends on the stored
                // spot check.
                if (TextUtils.isEmpty(item.getEvaluation())) {
                    //未选择  提示选择答案
                    helper.tv_warning.setVisibility(View.VISIBLE);
                    helper.tv_warning.setText("请选择答案！");
                }else if (item.getEvaluation().equals("0")){
                    //选合格  只判断抽检
                    //查询是否抽检
                    SubmitQuestionnaireAnswerBean submitQuestionnaireAnswerBean = DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().queryBuilder().where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(mBeanId))
                            .where(SubmitQuestionnaireAnswerBeanDao.Properties.QuestionId.eq(item.getQuestionId()))
                            .unique();
                    // unique() expects at most one row for this store visit and question; with no
                    // row, the warning is left as set by the row's previous binding.
                    if (submitQuestionnaireAnswerBean != null) {
                        // A qualified answer with a required photo is complete only once a spot
                        // check is stored. Without one the state is left as stored; checking the
                        // answer already set it to 1.
                        if (!TextUtils.isEmpty(submitQuestionnaireAnswerBean.getSpotCheck())) {
                            //提交状态
                            helper.tv_warning.setVisibility(View.GONE);
                            submitQuestionnaireAnswerBean.setState(0);
                            DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().update(submitQuestionnaireAnswerBean);
                        }else{
                            //不提交
                            helper.tv_warning.setVisibility(View.VISIBLE);
                            helper.tv_warning.setText("此题目需要拍照！");
                        }

                    }

                }else if (item.getEvaluation().equals("1")){
                    //选不合格   判断是否失分 是否抽检 是否有备注
                    List<SubmitQuestionnaireAnswerBean> submitQuestionnaireAnswerBeans = DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().queryBuilder().where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(mBeanId))
                            .where(SubmitQuestionnaireAnswerBeanDao.Properties.QuestionId.eq(item.getQuestionId()))
                            .list();
                    // A required photo means the spot check is tested before any option or remark
                    // rule. The nested rules that follow repeat the not-required unqualified case.
                    if (submitQuestionnaireAnswerBeans != null && submitQuestionnaireAnswerBeans.size() > 0) {
                        //已抽检  判断失分项   没失分项  判断是否有备注
                        if (!TextUtils.isEmpty(submitQuestionnaireAnswerBeans.get(0).getSpotCheck())) {
                            SubmitQuestionnaireAnswerBean submitQuestionnaireAnswerBean = submitQuestionnaireAnswerBeans.get(0);
                            if (submitQuestionnaireAnswerBean != null) {
                                List<SubmitQuestionOptionBean> stores = DaoUtils.getInstance().getSubmitQuestionOptionBeanDao().queryBuilder().where(SubmitQuestionOptionBeanDao.Properties.SqcExamQuestionSubmitId.eq(submitQuestionnaireAnswerBean.getId()))
                                        .list();
                                List<SqcQuestionOptionListBean> queryOptionBeans = DaoUtils.getInstance().getSqcQuestionOptionListBeanDao().queryBuilder().where(SqcQuestionOptionListBeanDao.Properties.StoreId.eq(item.getStoreId()))
                                        .where(SqcQuestionOptionListBeanDao.Properties.QuestionId.eq(item.getQuestionId()))
                                        .where(SqcQuestionOptionListBeanDao.Properties.ApiSqcQuestionOptionId.eq(item.getSqcTabPageItemId()))
                                        .list();
                                //判断是否有失分项
                                if (stores != null && stores.size() > 0) {
                                    //是否抽检
                                    if (!TextUtils.isEmpty(submitQuestionnaireAnswerBean.getSpotCheck())) {
                                        // Same scan as in the not-required branch: the first
                                        // chosen option without a remark sets state 1 and stops;
                                        // otherwise state ends at 0.
                                        for (int i = 0; i < stores.size(); i++) {
                                            SubmitQuestionOptionBean submitQuestionOptionBean = stores.get(i);
                                            if (submitQuestionOptionBean != null) {
                                                if (!TextUtils.isEmpty(submitQuestionOptionBean.getRemark())) {//提交状态
                                                    helper.tv_warning.setVisibility(View.GONE);
                                                    submitQuestionnaireAnswerBean.setState(0);
                                                } else {
                                                    helper.tv_warning.setVisibility(View.VISIBLE);//不提交
                                                    submitQuestionnaireAnswerBean.setState(1);
                                                    helper.tv_warning.setText("此题目需要填写说明！");
                                                    break;
                                                }
                                            }
                                        }
                                    } else {
                                        //未抽检  不提交
                                        helper.tv_warning.setVisibility(View.VISIBLE);
                                        submitQuestionnaireAnswerBean.setState(1);
                                        helper.tv_warning.setText("此题目需要拍照！");
                                    }
                                } else {
                                    //无已选失分项   查询选项表
                                    if (queryOptionBeans != null && queryOptionBeans.size() > 0) {
                                        // One defined option and none chosen: the answer's remarks
                                        // decide between state 0 and 1.
                                        if (queryOptionBeans.size() == 1) {
                                            if (!TextUtils.isEmpty(submitQuestionnaireAnswerBean.getSpotCheck())) {
                                                if (TextUtils.isEmpty(submitQuestionnaireAnswerBean.getRemarks())) {
                                                    //不提交
                                                    helper.tv_warning.setVisibility(View.VISIBLE);
                                                    submitQuestionnaireAnswerBean.setState(1);
                                                    helper.tv_warning.setText("此题目需要填写说明！");
                                                } else {
                                                    //提交状态
                                                    helper.tv_warning.setVisibility(View.GONE);
                                                    submitQuestionnaireAnswerBean.setState(0);
                                                }
                                            } else {
                                                //不提交
                                                helper.tv_warning.setVisibility(View.VISIBLE);
                                                submitQuestionnaireAnswerBean.setState(1);
                                                helper.tv_warning.setText("此题目需要拍照！");
                                            }
                                        } else {
                                            // Several options are defined and none chosen, so a
                                            // selection is still needed.
                                            helper.tv_warning.setVisibility(View.VISIBLE);
                                            submitQuestionnaireAnswerBean.setState(1);
                                            helper.tv_warning.setText("此题目需要选择失分项！.");
                                        }
                                        //没失分项  判断是否有备注
                                    } else {
                                        // No options are defined, so remarks decide the state.
                                        if (TextUtils.isEmpty(submitQuestionnaireAnswerBean.getRemarks())) {
                                            //不提交
                                            helper.tv_warning.setVisibility(View.VISIBLE);
                                            submitQuestionnaireAnswerBean.setState(1);
                                            helper.tv_warning.setText("此题目需要填写说明！");
                                        } else {
                                            //提交状态
                                            helper.tv_warning.setVisibility(View.GONE);
                                            submitQuestionnaireAnswerBean.setState(0);
                                        }
                                    }
                                }
                            }
                            // Persists the state chosen in the checks above.
                            DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().update(submitQuestionnaireAnswerBean);
                        }else{
                            //不提交
                            SubmitQuestionnaireAnswerBean submitQuestionnaireAnswerBean = submitQuestionnaireAnswerBeans.get(0);
                            if (submitQuestionnaireAnswerBean != null) {
                                submitQuestionnaireAnswerBean.setState(1);
                            }

                            helper.tv_warning.setVisibility(View.VISIBLE);
                            helper.tv_warning.setText("此题目需要拍照！");
                        }


                    } else {
                        //不提交
                        helper.tv_warning.setVisibility(View.VISIBLE);
                        // No answer row at all means neither an option nor a photo has been
                        // recorded for this question.
                        helper.tv_warning.setText("此题目需要选择失分项或拍照！");
                    }


                }else if (item.getEvaluation().equals("2")){
                    //有抽检就提交   没有不提交  提示
                    List<SubmitQuestionnaireAnswerBean> submitQuestionnaireAnswerBean = DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().queryBuilder().where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(mBeanId))
                            .where(SubmitQuestionnaireAnswerBeanDao.Properties.QuestionId.eq(item.getQuestionId()))
                            .list();
                    // For the second unqualified option with a required photo, a stored spot check
                    // is enough to mark the answer complete.
                    if (submitQuestionnaireAnswerBean != null) {
                        if (submitQuestionnaireAnswerBean.size() > 0) {
                            if (!TextUtils.isEmpty(submitQuestionnaireAnswerBean.get(0).getSpotCheck())) {
                                //提交状态
                                helper.tv_warning.setVisibility(View.GONE);
                                SubmitQuestionnaireAnswerBean answerBean1 = submitQuestionnaireAnswerBean.get(0);
                                answerBean1.setState(0);
                                DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().update(answerBean1);
                            }else{
                                //不提交
                                helper.tv_warning.setVisibility(View.VISIBLE);
                                helper.tv_warning.setText("此题目需要选择失分项或拍照！");
                            }
                        }else{
                            //不提交
                            helper.tv_warning.setVisibility(View.VISIBLE);
                            helper.tv_warning.setText("此题目需要选择失分项或拍照！");
                        }
                    }else{
                        //不提交
                        helper.tv_warning.setVisibility(View.VISIBLE);
                        helper.tv_warning.setText("此题目需要选择失分项或拍照！");
                    }
                }else if (item.getEvaluation().equals("3")){
                    //无需审核
                    helper.tv_warning.setVisibility(View.GONE);
                }else{
                    helper.tv_warning.setVisibility(View.GONE);
                }
            }

        } else {
            helper.tv_warning.setVisibility(View.GONE);
        }

        // Applies the enabled flag to every child of the radio group on each binding, so recycled
        // rows pick up the current setting.
        if (isOnClicke) {
            //设置RadioButton可以点击
            for (int i = 0; i < helper.radiogroup.getChildCount(); i++) {
                helper.radiogroup.getChildAt(i).setEnabled(true);
            }
        }else{
            //设置RadioButton不可点击
            for (int i = 0; i < helper.radiogroup.getChildCount(); i++) {
                helper.radiogroup.getChildAt(i).setEnabled(false);
            }
        }

        // Attached only after the saved answer is restored, so from here on only the user's own
        // checks reach it. A checked id maps to the answer code p and to the matching evaluation
        // string; any other id, such as -1 from a cleared group, maps to 4.
        helper.radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int p = 0;
                if (i == R.id.rb_qualified) {
                    item.setEvaluation("0");
                    p = 0; //合格
                } else if (i == R.id.rb_unqualified) {
                    item.setEvaluation("1");
                    p = 1; //不合格
                } else if (i == R.id.rb_unqualifieds) {
                    item.setEvaluation("2");
                    p = 2; //非门店不合格
                } else if (i == R.id.rb_no_review) {
                    item.setEvaluation("3");
                    p = 3; //无需审核
                } else {
                    item.setEvaluation("4");
                    p = 4; //暂无
                }
                // Hides the warning at once; the rebind at the end of this listener runs the
                // checks again if warnings are on.
                helper.tv_warning.setVisibility(View.GONE);
                //有无生成的主表
                List<SubmitQuestionnaireAnswerBean> list = DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().queryBuilder().where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(mBeanId))
                        .where(SubmitQuestionnaireAnswerBeanDao.Properties.QuestionId.eq(item.getQuestionId())).list();
                // Updates the first stored answer row for this store visit and question if there
                // is one; otherwise a new row is inserted.
                if (list!=null && list.size()>0) {                                           //修改
                    SubmitQuestionnaireAnswerBean answerBean = list.get(0);

                    // With p fixed at 0 here, isUpload 0 or 2 gives state 0 and any other isUpload
                    // gives state 1. Example: qualified on a photo-required question is stored
                    // with state 1 and opens the photo reminder.
                    if (p==0){ //合格的验证
                        //判断是否需要拍照
                        if (item.getIsUpload()==0 || item.getIsUpload()==2){ //非必拍照
                            if (p!=0 && p!=3) {
                                if (p==1) {
                                    answerBean.setState(1);
                                }else{
                                    answerBean.setState(1);
                                }
                            }else{
                                answerBean.setState(0);
                            }
                        }else{
                            if (p==3) {
                                answerBean.setState(0);
                            }else{
                                answerBean.setState(1);
                            }
                        }

                        // Changing the answer clears spot check, improvement and remarks, so
                        // anything recorded for the previous answer has to be entered again.
                        answerBean.setPass(p);
                        answerBean.setSpotCheck("");
                        answerBean.setImprove("");
                        answerBean.setRemarks("");
                        DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().update(answerBean);
                        if (item.getIsUpload() == 1) {
                            // The dialog is numbered with the one-based question number and
                            // receives the row that was just updated.
                            StoresUnqualifiedRemindDialog.newInstance(mContext, "此题目需要拍照", position + 1, answerBean, submitQuestionnaireBean).show(mFragmentManager, null);
                        }
                    }else if (p==3){
                        answerBean.setSpotCheck("");
                        answerBean.setImprove("");
                        answerBean.setRemarks("");
                        answerBean.setState(0);
                        answerBean.setPass(p);
                        DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().update(answerBean);
                    }
                       else{ //不合格和门店不合格  不管是否拍照
                        // Reached for p 1, 2 and 4. Each is stored with state 1 and opens the
                        // reminder asking for a photo and a remark.
                        answerBean.setState(1);
                        answerBean.setPass(p);
                        answerBean.setSpotCheck("");
                        answerBean.setImprove("");
                        answerBean.setRemarks("");
                        DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().update(answerBean);
                        StoresUnqualifiedRemindDialog.newInstance(mContext, "此题目需要拍照，填写说明", position + 1, answerBean, submitQuestionnaireBean).show(mFragmentManager, null);
                    }
                } else {                                                     //插入一个新的对象
                    // The new row's id is the current time in milliseconds with the user id
                    // appended as text: time 1000 and user id "7" give "10007". With no user, only
                    // the time is used.
                    User user = DaoUtils.getInstance().getUser();
                    SubmitQuestionnaireAnswerBean answerBean = new SubmitQuestionnaireAnswerBean();
                    if (user != null) {
                        answerBean.setId(System.currentTimeMillis() + user.getId());
                    } else {
                        answerBean.setId(System.currentTimeMillis() + "");
                    }
                    // Copies the question's fields into the row. The order is the one-based row
                    // number, so it follows the list position at the moment of the click.
                    answerBean.setCards(item.getCards());
                    answerBean.setQuestionnaireId(item.getExamId());
                    answerBean.setPass(p);
                    answerBean.setImprove("");
                    answerBean.setSpotCheck("");
                    answerBean.setRemarks("");
                    answerBean.setOrder(position + 1);
                    //是否必须拍照
                    if (item.getIsUpload()==0 || item.getIsUpload()==2){
                        if (p!=0 && p!=3) {
                            if (p==1) {
                                answerBean.setState(1);
                            }else{
                                answerBean.setState(1);
                            }
                        }else{
                            answerBean.setState(0);
                        }
                    }else {  //必拍照  除无需审核外都未完成
                        if (p==3) {
                            answerBean.setState(0);
                        }else{
                            answerBean.setState(1);
                        }
                    }


                    answerBean.setIsSubtraction(item.getIsSubtraction());
                    answerBean.setQuestionId(item.getQuestionId());
                    answerBean.setSqcStoreId(mBeanId);
                    answerBean.setScore(item.getScore());
                    // The row is inserted before the dialog opens, so the dialog receives a row
                    // that already exists in the database.
                    DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().insert(answerBean);
                    // 不合格/门店不合格时弹出提示框
                    if (p==2 || p==1) {
                        StoresUnqualifiedRemindDialog.newInstance(mContext, "此题目需要拍照，填写说明", position + 1, answerBean, submitQuestionnaireBean).show(mFragmentManager, null);
                    } else if (p==0 && item.getIsUpload()==1){
                        StoresUnqualifiedRemindDialog.newInstance(mContext, "此题目需要拍照", position + 1, answerBean, submitQuestionnaireBean).show(mFragmentManager, null);
                    }
                }
                // Rebinding redraws the row from the database and, with warnings on, re-runs the
                // checks against the row just written.
                notifyItemChanged(position);
            }
        });
    }



    /**
     * 设置不可点击
     */
    public void setEnableRadioButton(){
        // Takes effect as rows are next bound; rows already on screen stay enabled until they are
        // rebound.
        this.isOnClicke = false;
    }



    /**
     * Clears the old tags, then adds one tag view for each non-empty name, trimmed and passed
     * through the emoji filter. Example: {"Dairy ", ""} gives a single tag reading "Dairy".
     */
    private void initLayout(Flowlayout flowlayout, String[] type) {
        //清除之前添加的分类标签
        flowlayout.removeAllViewsInLayout();
        for (int i = 0; i < type.length; i++) {
            if (!TextUtils.isEmpty(type[i])) {
                // Inflated with the flow layout as parent but not attached, so the tag's layout
                // parameters come from that parent and addView attaches it.
                View view = LayoutInflater.from(mContext).inflate(R.layout.type_text_view, flowlayout, false);
                AutoUtils.auto(view);
                TextView textView = (TextView) view.findViewById(R.id.text);
                textView.setText(EmojiTools.filterEmoji(type[i].trim()));
                flowlayout.addView(view);
            }
        }
    }

    /**
     * Row holder that looks up each child view once, after AutoUtils.auto has been applied to the
     * root view, so convert can reach the views through fields.
     */
    public class MovieViewHolder extends BaseViewHolder {

        LinearLayout iv_pictures;
        TextView textView;
        Flowlayout flow_hot_type;
        ImageView iv_arrow;
        TextView tv_title;
        ImageView iv_star;
        ImageView iv_picture;
        ImageView iv_sj, iv_hp,iv_hpa, iv_zj, iv_wd;
        TextView tv_context;
        RadioButton rb_qualified;
        RadioButton rb_unqualified;
        RadioButton rb_unqualifieds;
        RadioButton rb_no_review;
        RadioGroup radiogroup;
        TextView tv_warning;

        public MovieViewHolder(View view) {
            super(view);
            AutoUtils.auto(view);
            // textView is the same view convert fills through setText on tv_postion.
            textView = (TextView) view.findViewById(R.id.tv_postion);
            tv_warning = (TextView) view.findViewById(R.id.tv_warning);
            flow_hot_type = (Flowlayout) view.findViewById(R.id.flow_hot_type);
            radiogroup = (RadioGroup) view.findViewById(R.id.radiogroup);
            iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            iv_star = (ImageView) view.findViewById(R.id.iv_star);
            iv_picture = (ImageView) view.findViewById(R.id.iv_picture);
            iv_sj = (ImageView) view.findViewById(R.id.iv_sj);
            iv_hp = (ImageView) view.findViewById(R.id.iv_hp);
            iv_hpa = (ImageView) view.findViewById(R.id.iv_hpa);
            iv_zj = (ImageView) view.findViewById(R.id.iv_zj);
            iv_wd = (ImageView) view.findViewById(R.id.iv_wd);
            tv_context = (TextView) view.findViewById(R.id.tv_context);
            rb_qualified = (RadioButton) view.findViewById(R.id.rb_qualified);
            rb_unqualified = (RadioButton) view.findViewById(R.id.rb_unqualified);
            rb_unqualifieds = (RadioButton) view.findViewById(R.id.rb_unqualifieds);
            rb_no_review = (RadioButton) view.findViewById(R.id.rb_no_review);
            // iv_pictures is the photo area convert registers for child clicks.
            iv_pictures = (LinearLayout) view.findViewById(R.id.iv_pictures);
        }
    }
}
