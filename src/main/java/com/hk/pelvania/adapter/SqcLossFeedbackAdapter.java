/*
 * Lists the options of one question as checkboxes, each with a remark field, and stores the
 * choices as SubmitQuestionOptionBean rows under one answer record. Each row's id is copied from
 * the option's id. In editing mode, checking an option inserts a row, unchecking deletes it, and
 * typing updates its remark. Binding restores the checkbox and text from the rows saved under the
 * answer's id. In finished mode the same state is shown read-only with no listeners attached.
 * setSubmitQuestionnaireAnswerBean and setFinished should be called before rows are bound, because
 * convert reads both. The shared submitQuestionOptionBean field is reloaded from the database at
 * the start of every checkbox or text event.
 */
package com.hk.pelvania.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hk.pelvania.R;
import com.hk.pelvania.bean.SqcQuestionOptionListBean;
import com.hk.pelvania.bean.SubmitQuestionOptionBean;
import com.hk.pelvania.bean.SubmitQuestionnaireAnswerBean;
import com.hk.pelvania.sqLite.SubmitQuestionOptionBeanDao;
import com.hk.pelvania.utils.AutoUtils;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.ToastUtilCCTV;

import java.util.List;

public class SqcLossFeedbackAdapter extends BaseQuickAdapter<SqcQuestionOptionListBean, SqcLossFeedbackAdapter.MovieViewHolder> {

    private Activity mContext;
    /**
     * The answer record whose id links the saved option rows. While it is null, binding restores
     * nothing from the database.
     */
    private SubmitQuestionnaireAnswerBean submitQuestionnaireAnswerBean = null;
    /**
     * Scratch field shared by all rows. Each listener reloads it before use, so it only holds the
     * row for the option that fired last.
     */
    private SubmitQuestionOptionBean submitQuestionOptionBean = null;
    /**
     * Defaults to false, so rows bind in editing mode until setFinished(true).
     */
    private boolean isFinished;

    public SqcLossFeedbackAdapter(Activity act, int res, List<SqcQuestionOptionListBean> list) {

        super(res, list);
        mContext = act;
    }

    public void setSubmitQuestionnaireAnswerBean(SubmitQuestionnaireAnswerBean submitBean) {
        this.submitQuestionnaireAnswerBean = submitBean;
    }

    @Override
    protected void convert(MovieViewHolder helper, SqcQuestionOptionListBean item) {

        final int position = helper.getLayoutPosition();
        helper.setText(R.id.tv_context, item.getOptionVal() + "");
        // With no listener attached, the setChecked calls below only restore saved state and write
        // nothing to the database.
        helper.checkbox.setOnCheckedChangeListener(null);
        // The old watcher must go before any setText below. Otherwise the restored text would fire
        // afterTextChanged and save it as the remark of the item previously bound to this holder.
        if (helper.lossWatcher != null) {
            helper.et_loss.removeTextChangedListener(helper.lossWatcher);
            helper.lossWatcher = null;
        }

        // In editing mode the remark field starts non-focusable and becomes editable only once its
        // option is found checked or gets checked.
        if (!isFinished) {
            helper.et_loss.setCursorVisible(false);
            helper.et_loss.setFocusable(false);
            helper.et_loss.setFocusableInTouchMode(false);
            helper.checkbox.setEnabled(true);
            if (submitQuestionnaireAnswerBean != null) {
                List<SubmitQuestionOptionBean> list = DaoUtils.getInstance().
                        getSubmitQuestionOptionBeanDao().queryBuilder()
                        .where(SubmitQuestionOptionBeanDao.Properties.SqcExamQuestionSubmitId.eq(submitQuestionnaireAnswerBean.getId()))
                        .list();
                if (list != null && list.size() > 0) {
                    // Every non-matching row resets the checkbox and text, and a match sets them
                    // and breaks. The last write wins. For saved ids 5 and 8 and item id 8, row 5
                    // first clears the cell, then row 8 checks it and fills in its remark.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId().equals(item.getId())) {
                            helper.checkbox.setChecked(true);
                            helper.et_loss.setFocusable(true);
                            helper.et_loss.setCursorVisible(true);
                            helper.et_loss.setFocusableInTouchMode(true);
                            helper.et_loss.requestFocus();
                            if (!TextUtils.isEmpty(list.get(i).getRemark())) {
                                helper.et_loss.setText("" + list.get(i).getRemark());
                            } else {
                                helper.et_loss.setText("");
                            }
                            break;
                        } else {
                            helper.et_loss.setCursorVisible(false);
                            helper.et_loss.setFocusable(false);
                            helper.et_loss.setFocusableInTouchMode(false);
                            helper.et_loss.setText("");
                            helper.checkbox.setChecked(false);
                        }
                    }
                }
            }

            // Replacing the listener on each bind keeps it tied to this row's item; the old one is
            // cleared before the stored state is restored above.
            helper.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (submitQuestionnaireAnswerBean != null) {
                        submitQuestionOptionBean = DaoUtils.getInstance().
                                getSubmitQuestionOptionBeanDao().queryBuilder()
                                .where(SubmitQuestionOptionBeanDao.Properties.SqcExamQuestionSubmitId.eq(submitQuestionnaireAnswerBean.getId()))
                                .where(SubmitQuestionOptionBeanDao.Properties.Id.eq(item.getId()))
                                .unique();
                    }

                    // A row is inserted only when none exists, so checking an already saved option
                    // does not create a duplicate.
                    if (isChecked) {
                        helper.et_loss.setFocusable(true);
                        helper.et_loss.setCursorVisible(true);
                        helper.et_loss.setFocusableInTouchMode(true);
                        helper.et_loss.requestFocus();
                        if (submitQuestionOptionBean == null) {
                            SubmitQuestionOptionBean bean = new SubmitQuestionOptionBean();
                            bean.setId(item.getId());
                            bean.setApiSqcQuestionOptionId(item.getApiSqcQuestionOptionId());
                            bean.setQuestionId(item.getQuestionId());
                            if (submitQuestionnaireAnswerBean != null) {
                                bean.setSqcExamQuestionSubmitId(submitQuestionnaireAnswerBean.getId());
                            }
                            bean.setOptionVal(item.getOptionVal());
                            // The remark is stored trimmed, so "  late  " is saved as "late", and
                            // blank text is saved as "".
                            if (!TextUtils.isEmpty(helper.et_loss.getText().toString().trim())) {
                                bean.setRemark(helper.et_loss.getText().toString().trim());
                            } else {
                                bean.setRemark("");
                            }
                            bean.setSort(item.getSort());
                            // saveInTx writes the new row inside a transaction.
                            DaoUtils.getInstance().getSubmitQuestionOptionBeanDao().saveInTx(bean);
                        }

                    } else {

                        helper.et_loss.setCursorVisible(false);
                        helper.et_loss.setFocusable(false);
                        helper.et_loss.setFocusableInTouchMode(false);
                        // Clearing the text fires this row's watcher first, which saves an empty
                        // remark to the still-existing row. The row is then deleted below.
                        helper.et_loss.setText("");
                        if (submitQuestionOptionBean != null) {
                            DaoUtils.getInstance().getSubmitQuestionOptionBeanDao().deleteInTx(submitQuestionOptionBean);
                        }

                    }
                    helper.checkbox.setChecked(isChecked);
                }
            });

            // While the option is unchecked the field cannot take focus, so a tap only shows a
            // toast asking for the option to be selected first.
            helper.et_loss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!helper.checkbox.isChecked()) {
                        ToastUtilCCTV.showToast(mContext, "请先选择失分项");
                    }
                }
            });

            // The previous watcher is removed at the start of each bind, so a recycled EditText
            // keeps only the one for its current item; it saves text only to that item's row.
            helper.lossWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // The trimmed text is saved only when a row exists for this option. Typing
                    // next to an unchecked option therefore stores nothing.
                    String s = helper.et_loss.getText().toString().trim();
                    if (submitQuestionnaireAnswerBean != null) {
                        submitQuestionOptionBean = DaoUtils.getInstance().
                                getSubmitQuestionOptionBeanDao().queryBuilder()
                                .where(SubmitQuestionOptionBeanDao.Properties.SqcExamQuestionSubmitId.eq(submitQuestionnaireAnswerBean.getId()))
                                .where(SubmitQuestionOptionBeanDao.Properties.Id.eq(item.getId()))
                                .unique();
                    }

                    if (submitQuestionOptionBean != null) {
                        submitQuestionOptionBean.setRemark(s + "");
                        DaoUtils.getInstance().getSubmitQuestionOptionBeanDao().update(submitQuestionOptionBean);
                    }
                }
            };
            helper.et_loss.addTextChangedListener(helper.lossWatcher);
        } else {
            // In finished mode no listener or watcher is attached, so the restored check state and
            // text never reach the database.
            helper.et_loss.setCursorVisible(false);
            helper.et_loss.setFocusable(false);
            helper.et_loss.setFocusableInTouchMode(false);
            helper.checkbox.setEnabled(false);
            if (submitQuestionnaireAnswerBean != null) {
                List<SubmitQuestionOptionBean> list = DaoUtils.getInstance().
                        getSubmitQuestionOptionBeanDao().queryBuilder()
                        .where(SubmitQuestionOptionBeanDao.Properties.SqcExamQuestionSubmitId.eq(submitQuestionnaireAnswerBean.getId()))
                        .list();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId().equals(item.getId())) {
                            helper.checkbox.setChecked(true);
                            if (!TextUtils.isEmpty(list.get(i).getRemark())) {
                                helper.et_loss.setText("" + list.get(i).getRemark());
                            } else {
                                helper.et_loss.setText("");
                            }
                            break;
                        } else {
                            helper.et_loss.setText("");
                            helper.checkbox.setChecked(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only stores the flag. Rows already on screen keep their mode until the list is rebound.
     */
    public void setFinished(boolean isFinished) {

        this.isFinished = isFinished;
    }

    public class MovieViewHolder extends BaseViewHolder {

        private TextView tv_context;

        private CheckBox checkbox;
        private EditText et_loss;
        /**
         * Kept per holder so the next bind can remove exactly the watcher this holder added.
         */
        private TextWatcher lossWatcher;


        public MovieViewHolder(View itemView) {
            super(itemView);

            et_loss = (EditText) itemView.findViewById(R.id.et_loss);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
            tv_context = (TextView) itemView.findViewById(R.id.tv_context);
            AutoUtils.auto(itemView);
        }
    }


}
