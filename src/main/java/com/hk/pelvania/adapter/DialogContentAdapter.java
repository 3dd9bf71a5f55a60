/*
 * Draws a numbered round badge for each question and colours it from the answer saved for the
 * current store. Binding a row looks up that answer by store id and question id. It recomputes the
 * answer's state flag from its pass value, upload flag, spot-check text, saved option rows and
 * remarks, and writes the flag back to the database. It then shows a blue badge when the flag is 0
 * and a gray one otherwise. Because every bind rewrites stored state, refreshing the list also
 * refreshes the persisted flags.
 */
package com.hk.pelvania.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hk.pelvania.R;
import com.hk.pelvania.bean.ApiSqcQuestionListBean;
import com.hk.pelvania.bean.SqcQuestionOptionListBean;
import com.hk.pelvania.bean.SubmitQuestionOptionBean;
import com.hk.pelvania.bean.SubmitQuestionnaireAnswerBean;
import com.hk.pelvania.sqLite.SqcQuestionOptionListBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionOptionBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionnaireAnswerBeanDao;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.DevicePropertyUtil;

import java.util.List;

public class DialogContentAdapter extends BaseQuickAdapter<ApiSqcQuestionListBean, DialogContentAdapter.PhotoViewHolder> {

    /**
     * Store id used as the filter in every answer query, so setSubmitBeanId must be called before
     * rows are bound.
     */
    String mBeanId;
    private Context mContext;
    /**
     * Window width captured once at construction and used only to size the badge.
     */
    private int widthStr;

    public DialogContentAdapter(Activity act, int res, List<ApiSqcQuestionListBean> list) {
        super(res, list);
        this.mContext = act;
        widthStr = DevicePropertyUtil.getWindowsWidth(act);
    }

    public void setSubmitBeanId(String beanId) {
        this.mBeanId = beanId;
    }

    @Override
    protected void convert(PhotoViewHolder helper, ApiSqcQuestionListBean item) {
        // The badge shows the 1-based position, so layout position 0 is labelled "1".
        final int position = helper.getLayoutPosition();
        helper.setText(R.id.tv_name, position + 1 + "");
        // The badge height is a sixth of the width left after 160 pixels, using integer division.
        // A width of 1080 gives 920 / 6 = 153.
        helper.ivPhoto.setMaxHeight((widthStr - 160) / 6);
        helper.ivPhoto.setMinimumHeight((widthStr - 160) / 6);

        // Only the first match is used, so a second answer for the same store and question is
        // ignored.
        List<SubmitQuestionnaireAnswerBean> list =
                DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().queryBuilder()
                        .where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(mBeanId))
                        .where(SubmitQuestionnaireAnswerBeanDao.Properties.QuestionId.eq(item.getQuestionId()))
                        .list();

        if (list != null && list.size() > 0) {
            SubmitQuestionnaireAnswerBean bean = list.get(0);
            if (bean != null) {
                // Pass 0 gives state 0 when the upload flag is 0 or 2. For any other upload flag,
                // state 0 requires non-empty spot-check text.
                if (bean.getPass() == 0) {
                    if (item.getIsUpload() == 0 || item.getIsUpload() == 2) {
                        bean.setState(0);
                    } else {
                        if (!TextUtils.isEmpty(bean.getSpotCheck())) {
                            bean.setState(0);
                        } else {
                            bean.setState(1);
                        }
                    }
                    DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().update(bean);

                } else if (bean.getPass() == 1) {
                    // Pass 1 loads the option rows saved under this answer's id and the option
                    // definitions matching both the question id and the item's tab page item id.
                    List<SubmitQuestionOptionBean> beanList = DaoUtils.getInstance().
                            getSubmitQuestionOptionBeanDao().queryBuilder()
                            .where(SubmitQuestionOptionBeanDao.Properties.SqcExamQuestionSubmitId.eq(bean.getId()))
                            .list();
                    List<SqcQuestionOptionListBean> sqcList =
                            DaoUtils.getInstance().getSqcQuestionOptionListBeanDao().queryBuilder()
                                    .where(SqcQuestionOptionListBeanDao.Properties.QuestionId.eq(item.getQuestionId()))
                                    .where(SqcQuestionOptionListBeanDao.Properties.ApiSqcQuestionOptionId.eq(item.getSqcTabPageItemId()))
                                    .list();
                    if (beanList != null && beanList.size() > 0) {
                        if (!TextUtils.isEmpty(bean.getSpotCheck())) {
                            // With spot-check text present, each non-null option must have a
                            // remark for the state to stay 0. For remarks "a" then "", the first
                            // sets 0, and the second sets 1 and stops the loop.
                            for (int i = 0; i < beanList.size(); i++) {
                                SubmitQuestionOptionBean optionBean = beanList.get(i);
                                if (optionBean != null) {
                                    if (TextUtils.isEmpty(optionBean.getRemark())) {
                                        bean.setState(1);
                                        break;
                                    } else {
                                        bean.setState(0);
                                    }
                                }
                            }
                        } else {
                            bean.setState(1);
                        }
                    } else if (sqcList != null && sqcList.size() > 0) {

                        // With no saved options, a single option definition lets the answer's own
                        // remarks decide, but only when spot-check text exists. Any other count
                        // gives state 1.
                        if (sqcList.size() == 1) {
                            if (!TextUtils.isEmpty(bean.getSpotCheck())) {
                                if (TextUtils.isEmpty(bean.getRemarks())) {
                                    bean.setState(1);
                                } else {
                                    bean.setState(0);
                                }

                            } else {
                                bean.setState(1);
                            }

                        } else {
                            bean.setState(1);
                        }

                    } else {
                        // With neither saved options nor definitions, only the spot-check text
                        // decides.
                        if (!TextUtils.isEmpty(bean.getSpotCheck())) {
                            bean.setState(0);
                        } else {
                            bean.setState(1);
                        }
                    }
                    DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().update(bean);
                } else if (bean.getPass() == 3) {
                    bean.setState(0);
                    DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().update(bean);
                } else {
                    bean.setState(0);
                    DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().update(bean);
                }
            }
            // list.get(0) is the same object that was just updated, so the colour reflects the
            // state computed above.
            if (list.get(0).getState() == 0) {
                helper.setBackgroundRes(R.id.tv_name, R.drawable.round_blue);
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.white));
            } else {
                helper.setBackgroundRes(R.id.tv_name, R.drawable.round_gray);
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.demo_desc));
            }
        } else {

            // A question with no stored answer always shows the gray badge.
            helper.setBackgroundRes(R.id.tv_name, R.drawable.round_gray);
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.demo_desc));
        }
    }

    /**
     * Holds the tv_name badge so convert can set its height directly.
     */
    public class PhotoViewHolder extends BaseViewHolder {

        private TextView ivPhoto;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
