/*
 * Lists the stored questionnaires whose State is 3, newest check time first, and reloads them from
 * the database on every resume. A row with layoutFlag 1 opens a web score page built from its
 * scoreId; any other row opens ActivityQuestionnaire with FINISHED set. The delete icon asks for
 * confirmation, then removes the matching manual template, the record, its answers and their
 * options. EventBus events are received only while the fragment is resumed: onResume registers and
 * onPause unregisters. While registered, the handler appends rows or reloads them all.
 */
package com.hk.pelvania.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hk.pelvania.R;
import com.hk.pelvania.adapter.SqcTabUnfinishedAdapter;
import com.hk.pelvania.base.BaseFragment;
import com.hk.pelvania.bean.SqcTabPageItemBean;
import com.hk.pelvania.bean.SubmitQuestionOptionBean;
import com.hk.pelvania.bean.SubmitQuestionnaireAnswerBean;
import com.hk.pelvania.bean.SubmitQuestionnaireBean;
import com.hk.pelvania.dialog.DeleteQuestionnaireDialog;
import com.hk.pelvania.eventbus.SqcTabHistoricalFragmentEvent;
import com.hk.pelvania.sqLite.SqcTabPageItemBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionOptionBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionnaireAnswerBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionnaireBeanDao;
import com.hk.pelvania.sqc.ActivityQuestionnaire;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.SpacesItemDecoration;
import com.hk.pelvania.web.H5CctvActivity;
import com.hk.pelvania.web.SqcH5UrlUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 历史记录
 */
//历史记录模块
public class SqcTabHistoricalRecordFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private SqcTabUnfinishedAdapter sqcTabPageAdapter;
    /**
     * The adapter is built over this list. loadDate and the isUpdate branch of the handler later
     * replace it with a new State 3 query result and pass that to setNewData.
     */
    private List<SubmitQuestionnaireBean> list = new ArrayList<>();
    private TextView tv_null;

    @Override
    public int getLayoutId() {
        // Registration happens when the layout is requested and again on every resume, while
        // onPause unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.fragment_sqc_historical;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check is needed because getLayoutId may already have registered this
        // fragment; greenrobot EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Reloading here makes the rows match the database each time the fragment resumes,
        // including any changes made while it was unregistered.
        loadDate();
    }

    //刷新历史记录
    public void loadDate() {
        if (list != null) {
            list.clear();
        }
        // This tab shows only records whose State equals 3.
        list = DaoUtils
                .getInstance()
                .getSubmitQuestionnaireBeanDao()
                .queryBuilder()
                .where(SubmitQuestionnaireBeanDao.Properties.State.eq(3))
                .list();
        // Without an adapter, for example before initView, or with no rows, only the views that
        // exist are switched to the empty state, and the adapter's rows are not replaced.
        if (sqcTabPageAdapter != null && list.size() > 0) {
            Collections.sort(this.list, new Comparator<SubmitQuestionnaireBean>() {
                public int compare(SubmitQuestionnaireBean o1, SubmitQuestionnaireBean o2) {
                    // Descending by check time: o2 is compared with o1. When o1's time is earlier
                    // than o2's, the positive result places o2 first.
                    return o2.getCheckTime().compareTo(o1.getCheckTime());
                }
            });
            sqcTabPageAdapter.setNewData(list);
            recyclerView.setVisibility(View.VISIBLE);
            tv_null.setVisibility(View.GONE);
        } else {
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            if (tv_null != null) {
                tv_null.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initView(View view) {
        tv_null = (TextView) view.findViewById(R.id.tv_null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SpacesItemDecoration(mContext, 0, 40, getResources().getColor(R.color.transparent)));
        // Uses SqcTabUnfinishedAdapter with the same row layout as the completed tab, built over
        // the current list field.
        sqcTabPageAdapter = new SqcTabUnfinishedAdapter(getActivity(), R.layout.itme_sqc_page_layout, list);
        recyclerView.setAdapter(sqcTabPageAdapter);

        sqcTabPageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // layoutFlag 1 opens the web score detail for the row's scoreId, passing the row
                // bean and the fixed title string "title". Any other flag opens the questionnaire
                // screen with FINISHED set to true.
                if (sqcTabPageAdapter.getItem(position).getLayoutFlag() == 1) {

                    String url = SqcH5UrlUtil.getSqcAreaLayoutScoreDetailUrl(sqcTabPageAdapter.getItem(position).getScoreId());
                    H5CctvActivity.startAction(getActivity(), "title", url, false, "",
                            sqcTabPageAdapter.getItem(position), false);

                } else {
                    Intent intent = new Intent(getContext(), ActivityQuestionnaire.class);
                    if (sqcTabPageAdapter.getItem(position) != null) {
                        intent.putExtra("SubmitQuestionnaireBean", (Serializable) sqcTabPageAdapter.getItem(position));
                    }
                    intent.putExtra("FINISHED", true);
                    startActivity(intent);
                }
            }
        });

        sqcTabPageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.delete:
                        DeleteQuestionnaireDialog
                                .newInstance()
                                .setOkListener(new DeleteQuestionnaireDialog.OnClickListener() {
                                    @Override
                                    public void onItemClick(View view) {
                                        // The row found here is stored in the
                                        // submitQuestionnaireBean field, and every later step of
                                        // this listener reads it from there.
                                        submitQuestionnaireBean = sqcTabPageAdapter.getItem(position);
                                        if (submitQuestionnaireBean != null) {
                                            // Same rule as the completed tab: only a template with
                                            // Manual equal to "1" and Id equal to the row's examId
                                            // is deleted.
                                            SqcTabPageItemBean sqcTabPageItemBean = DaoUtils
                                                    .getInstance()
                                                    .getSqcTabPageItemBeanDao()
                                                    .queryBuilder()
                                                    .where(SqcTabPageItemBeanDao.Properties.Manual.eq("1"))
                                                    .where(SqcTabPageItemBeanDao.Properties.Id.eq(submitQuestionnaireBean.getExamId())).unique();

                                            //删除试题模板
                                            if (sqcTabPageItemBean != null) {
                                                DaoUtils.getInstance().getSqcTabPageItemBeanDao().deleteInTx(sqcTabPageItemBean);
                                            }
                                            final SubmitQuestionnaireBean submitQuestionnaire2Bean = DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().queryBuilder()
                                                    .where(SubmitQuestionnaireBeanDao.Properties.Id.eq(submitQuestionnaireBean.getId())).unique();
                                            // If the record is no longer stored, nothing more is
                                            // deleted and no row is removed, but the empty-state
                                            // check still runs.
                                            if (submitQuestionnaire2Bean != null) {
                                                //删除所有的提交的问卷
                                                List<SubmitQuestionnaireAnswerBean> answerBeans = DaoUtils.getInstance().
                                                        getSubmitQuestionnaireAnswerBeanDao().queryBuilder()
                                                        .where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(submitQuestionnaire2Bean.getId())).list();
                                                // Options are deleted answer by answer, then all
                                                // answers in one batch, then the record. For
                                                // example, two answers holding 2 and 1 options give
                                                // two option deletes, one answer delete of 2 rows
                                                // and one record delete.
                                                if (answerBeans != null && answerBeans.size() > 0) {
                                                    for (int i = 0; i < answerBeans.size(); i++) {
                                                        List<SubmitQuestionOptionBean> submitQuestionOptionBeanList = DaoUtils.getInstance().
                                                                getSubmitQuestionOptionBeanDao().queryBuilder().where(SubmitQuestionOptionBeanDao.Properties.SqcExamQuestionSubmitId.eq(answerBeans.get(i).getId())).list();

                                                        if (submitQuestionOptionBeanList != null && submitQuestionOptionBeanList.size() > 0) {
                                                            DaoUtils.getInstance().getSubmitQuestionOptionBeanDao().deleteInTx(submitQuestionOptionBeanList);
                                                        }
                                                    }
                                                    DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().deleteInTx(answerBeans);
                                                }
                                                DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().deleteInTx(submitQuestionnaire2Bean);
                                                // Removes the row at the captured position, the same
                                                // index that was used to look the row up.
                                                sqcTabPageAdapter.remove(position);
                                            }
                                            // The empty view is updated from the adapter's rows
                                            // after every confirmed delete, whether or not
                                            // anything was removed.
                                            List<SubmitQuestionnaireBean> items = sqcTabPageAdapter.getData();
                                            if (items != null && items.size() > 0) {
                                                recyclerView.setVisibility(View.VISIBLE);
                                                tv_null.setVisibility(View.GONE);
                                            } else {
                                                recyclerView.setVisibility(View.GONE);
                                                tv_null.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }).show(getFragmentManager(), "");

                        break;
                }
            }
        });


    }

    /**
     * Written and read only inside the delete confirmation listener; it holds the row looked up at
     * the most recent confirmed delete.
     */
    private SubmitQuestionnaireBean submitQuestionnaireBean;


    @Override
    public void onPause() {
        super.onPause();
        // Events posted while the fragment is paused are not delivered. Instead, onResume reloads
        // the State 3 rows from the database.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {

    }

    /**
     * Main-thread handler. A non-null bean is appended at the end without sorting. isUpdate
     * replaces all rows with a new State 3 query, also unsorted, and shows the list or the empty
     * label depending on how many rows it returned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(SqcTabHistoricalFragmentEvent event) {
        SubmitQuestionnaireBean data = event.getData();
        boolean isUpdate = event.getIsUpdate();
        if (data != null) {
            sqcTabPageAdapter.addData(data);
            recyclerView.setVisibility(View.VISIBLE);
            tv_null.setVisibility(View.GONE);
        }
        if (isUpdate) {
            list = DaoUtils
                    .getInstance()
                    .getSubmitQuestionnaireBeanDao()
                    .queryBuilder()
                    .where(SubmitQuestionnaireBeanDao.Properties.State.eq(3))
                    .list();
            if (list.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                tv_null.setVisibility(View.GONE);
            } else {
                tv_null.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            if (sqcTabPageAdapter != null) {
                sqcTabPageAdapter.setNewData(list);
            }
        }
    }


}
