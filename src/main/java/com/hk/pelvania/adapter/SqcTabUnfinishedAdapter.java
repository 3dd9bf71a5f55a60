/*
 * Lists questionnaire records, joining each one to its exam in the local database through the exam
 * id. The row shows the issue number, title, type label, store name and check time. When a
 * record's exam is missing, binding deletes the record from the database and posts its removal
 * from the adapter's list. Every row gets a visible bottom bar and a delete view whose taps reach
 * the adapter's child-click listener.
 */
package com.hk.pelvania.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hk.pelvania.R;
import com.hk.pelvania.bean.SqcTabPageItemBean;
import com.hk.pelvania.bean.SubmitQuestionnaireBean;
import com.hk.pelvania.sqLite.SqcTabPageItemBeanDao;
import com.hk.pelvania.utils.AutoUtils;
import com.hk.pelvania.utils.DaoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SqcTabUnfinishedAdapter extends BaseQuickAdapter<SubmitQuestionnaireBean, SqcTabUnfinishedAdapter.MovieViewHolder> {
    private Activity mContext;
    /**
     * Formatted check time of the row being bound. It is rewritten on each bind just before it is
     * shown.
     */
    private String data;

    public SqcTabUnfinishedAdapter(Activity context, int layoutResId, List<SubmitQuestionnaireBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(MovieViewHolder helper, final SubmitQuestionnaireBean item) {
        final int position = helper.getLayoutPosition();

        // unique() yields the one exam with a matching Id, or null when none is stored.
        SqcTabPageItemBean sqcTabPageItemBean = DaoUtils.getInstance().getSqcTabPageItemBeanDao().queryBuilder().where(SqcTabPageItemBeanDao.Properties.Id.eq(item.getExamId())).unique();
        if (sqcTabPageItemBean!=null) {
            helper.setText(R.id.number, sqcTabPageItemBean.getIssueNumber())
                    .setText(R.id.title,sqcTabPageItemBean.getTitle());

            // Manual "1" chooses the first label. Null, empty or other values choose the second
            // label.
            if (!TextUtils.isEmpty(sqcTabPageItemBean.getManual())){
                if (sqcTabPageItemBean.getManual().equals("1")){
                    helper.setText(R.id.typle,"智能问卷");
                }else {
                    helper.setText(R.id.typle,"标准问卷");
                }
            }else {
                helper.setText(R.id.typle,"标准问卷");
            }
            helper.setText(R.id.name,item.getStoreName());

            // Parsing and formatting with one pattern returns a well-formed time in the same form.
            // An unparseable value is caught and shows as an empty date.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date result = null;
            try {
                result = sdf.parse(item.getCheckTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result!=null){
                data = sdf.format(result);
            }else {
                data = "";
            }
            helper.setText(R.id.data,data);
        }else {
            // No exam matches this record, so the stored record is deleted and no text is set on
            // this row.
            DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().deleteInTx(item);
            // The deleted questionnaire leaves the list once this layout pass is over.
            helper.itemView.post(new Runnable() {
                @Override
                public void run() {
                    // List.remove(Object) matches the record by equals, so it still finds the
                    // record if positions have shifted before the post runs. notifyDataSetChanged
                    // then rebinds every row against the shorter list.
                    getData().remove(item);
                    notifyDataSetChanged();
                }
            });
        }
        helper.ll_bottom.setVisibility(View.VISIBLE);

        // Taps on the delete view go to the adapter's child-click listener.
        helper.addOnClickListener(R.id.delete);
    }

    public class MovieViewHolder extends BaseViewHolder {
        private final TextView number;
        private final TextView typle;
        private final LinearLayout ll_bottom;
        private final LinearLayout delete;
        private final TextView data;
        private final TextView name;
        private final TextView title;

        public MovieViewHolder(View view) {
            super(view);
            AutoUtils.auto(view);
            number=(TextView)view.findViewById(R.id.number);
            typle=(TextView)view.findViewById(R.id.typle);
            title=(TextView)view.findViewById(R.id.title);
            name=(TextView)view.findViewById(R.id.name);
            data=(TextView)view.findViewById(R.id.data);
            delete=(LinearLayout)view.findViewById(R.id.delete);
            ll_bottom=(LinearLayout)view.findViewById(R.id.ll_bottom);
        }
    }
}
