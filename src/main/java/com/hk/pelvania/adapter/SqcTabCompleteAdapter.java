/*
 * Binds submitted questionnaire records into list rows. For each record it looks up the matching
 * exam in the local database by exam id, then fills in the issue number, title, type label, store
 * name and check time. An upload progress area appears only on the row at position 0, and only
 * while the upload flag is set. setUpload only stores that flag, while setProgress stores the
 * percentage and rebinds the first row. Records with no matching exam are deleted from the
 * database while they are being bound.
 */
package com.hk.pelvania.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public class SqcTabCompleteAdapter extends BaseQuickAdapter<SubmitQuestionnaireBean, SqcTabCompleteAdapter.MovieViewHolder> {
    private Activity mContext;
    private String data;
    /**
     * Set through setUpload. While it is true, convert shows the progress area on the first row.
     */
    boolean isUpload=false;
    /**
     * Percentage shown on the first row. The value 101 is displayed as "Error" with an empty bar
     * instead of a percentage.
     */
    int progress=0;


    public SqcTabCompleteAdapter(Activity context, int layoutResId, List<SubmitQuestionnaireBean> data) {
        super(layoutResId, data);
        mContext = context;
        isUpload = false;
    }

    @Override
    protected void convert(MovieViewHolder helper, SubmitQuestionnaireBean item) {
        // Layout position decides whether this is the first row, the only row that can carry
        // upload progress.
        final int position = helper.getLayoutPosition();

        // The branches that hide progress also reset the bar to 0 and the text to "0". A recycled
        // holder may still carry values from an earlier bind at position 0.
        if (isUpload) {
            if (position == 0) {
                helper.ll_progress.setVisibility(View.VISIBLE);
                if (progress==101){
                    helper.upload_progress.setVisibility(View.VISIBLE);
                    helper.upload_progress.setProgress(0);
                    helper.upload_progress_text.setText("Error");
                }else {
                    helper.upload_progress.setVisibility(View.VISIBLE);
                    helper.upload_progress.setProgress(progress);
                    helper.upload_progress_text.setText(progress + "%");
                }
            } else {
                helper.ll_progress.setVisibility(View.GONE);
                helper.upload_progress.setProgress(0);
                helper.upload_progress_text.setText(0 + "");
            }
        } else {
            helper.upload_progress.setProgress(0);
            helper.upload_progress_text.setText(0 + "");
            helper.ll_progress.setVisibility(View.GONE);
        }

        // unique() returns the single exam whose Id equals the record's exam id, or null when none
        // is stored.
        SqcTabPageItemBean sqcTabPageItemBean = DaoUtils.getInstance().getSqcTabPageItemBeanDao().queryBuilder().where(SqcTabPageItemBeanDao.Properties.Id.eq(item.getExamId())).unique();
        if (sqcTabPageItemBean!=null) {
            helper.setText(R.id.number, sqcTabPageItemBean.getIssueNumber())
                    .setText(R.id.title,sqcTabPageItemBean.getTitle());

            // A manual value of "1" selects the first label. Null, empty or any other value
            // selects the second label.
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

            // Parsing and then formatting with the same pattern returns a time in the same form. A
            // string that fails to parse is caught, and the date cell is left empty.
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
            // No exam matches this record. The record is deleted from the database, but it is not
            // removed from this adapter's list.
            DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().deleteInTx(item);
        }

        helper.ll_bottom.setVisibility(View.VISIBLE);

        // Taps on the delete view are routed to the adapter's child-click listener.
        helper.addOnClickListener(R.id.delete);
    }

    /**
     * Rows pick up the new flag on their next bind, for example the one setProgress triggers.
     */
    public void setUpload(boolean upload) {
        isUpload = upload;
    }
    /**
     * Only position 0 is rebound, since no other row displays progress.
     */
    public void setProgress(int progress){
        this.progress=progress;
        notifyItemChanged(0);
    }

    /**
     * Caches the row's views, looking each one up once per inflated row after AutoUtils.auto has
     * run on the row view.
     */
    public class MovieViewHolder extends BaseViewHolder {
        private final LinearLayout ll_progress;
        private final ProgressBar upload_progress;
        private final TextView upload_progress_text;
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
            upload_progress=(ProgressBar)view.findViewById(R.id.upload_progress);
            upload_progress_text=(TextView)view.findViewById(R.id.upload_progress_text);
            ll_progress=(LinearLayout)view.findViewById(R.id.ll_progress);
        }
    }
}
