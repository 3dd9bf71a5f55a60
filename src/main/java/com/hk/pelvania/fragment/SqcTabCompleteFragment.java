/*
 * Lists the stored questionnaires whose State is 1, newest check time first, and lets the user
 * reopen one or delete it together with its stored answers. initView connects the RecyclerView and
 * the click handlers to an adapter built over the list field. loadDate and the EventBus handler
 * both refill that list from the database and switch between the list and the tv_null empty view.
 * Registration happens in getLayoutId and is undone only in onDestroy, so
 * SqcTabCompleteFragmentEvent reaches the handler for the whole life of the fragment, including
 * while it is paused. upload and the event handler drive the adapter's upload flag and progress.
 */
package com.hk.pelvania.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hk.pelvania.R;
import com.hk.pelvania.adapter.SqcTabCompleteAdapter;
import com.hk.pelvania.base.BaseFragment;
import com.hk.pelvania.bean.SqcTabPageItemBean;
import com.hk.pelvania.bean.SubmitQuestionOptionBean;
import com.hk.pelvania.bean.SubmitQuestionnaireAnswerBean;
import com.hk.pelvania.bean.SubmitQuestionnaireBean;
import com.hk.pelvania.dialog.DeleteQuestionnaireDialog;
import com.hk.pelvania.eventbus.SqcTabCompleteFragmentEvent;
import com.hk.pelvania.sqLite.SqcTabPageItemBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionOptionBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionnaireAnswerBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionnaireBeanDao;
import com.hk.pelvania.sqc.ActivityQuestionnaire;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.LogUtils;
import com.hk.pelvania.utils.SpacesItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//已完成问卷模块
public class SqcTabCompleteFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private SqcTabCompleteAdapter sqcTabPageAdapter;
    /**
     * The adapter is built over this list. loadDate and the isUpdate branch of the event handler
     * later point the field at a new query result and hand that result to setNewData.
     */
    private List<SubmitQuestionnaireBean> list = new ArrayList<>();
    /**
     * Empty-state label. Every branch that shows recyclerView hides this label, and every branch
     * that hides recyclerView shows it, so after any refresh exactly one of the two is visible.
     */
    private TextView tv_null;

    @Override
    public int getLayoutId() {
        // The subscription lasts until onDestroy, so events are handled even while this tab is not
        // in the foreground.
        EventBus.getDefault().register(this);
        return R.layout.fragment_sqc_complete;
    }

    @Override
    public void initView(View view) {

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        tv_null = (TextView) view.findViewById(R.id.tv_null);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        // Adding or removing rows does not change the RecyclerView's own size, so the RecyclerView
        // can skip relaying out its parent when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SpacesItemDecoration(mContext, 0, 40, getResources().getColor(R.color.transparent)));
        sqcTabPageAdapter = new SqcTabCompleteAdapter(getActivity(), R.layout.itme_sqc_page_layout, list);
        recyclerView.setAdapter(sqcTabPageAdapter);

        //点击事件
        sqcTabPageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped row opens the questionnaire screen with FINISHED always set to true.
                // The bean extra, cast to Serializable, is added only when the position resolves
                // to a non-null item.
                Intent intent = new Intent(getContext(), ActivityQuestionnaire.class);
                if (sqcTabPageAdapter.getItem(position) != null) {
                    intent.putExtra("SubmitQuestionnaireBean", (Serializable) sqcTabPageAdapter.getItem(position));
                }
                intent.putExtra("FINISHED", true);
                startActivity(intent);
            }
        });

        sqcTabPageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are dispatched by view id. Only R.id.delete is handled, and it
                // opens a confirmation dialog, so nothing is removed until OK is pressed.
                switch (view.getId()) {
                    case R.id.delete:
                        final SubmitQuestionnaireBean tappedQuestionnaire = sqcTabPageAdapter.getItem(position);
                        DeleteQuestionnaireDialog
                                .newInstance()
                                .setOkListener(new DeleteQuestionnaireDialog.OnClickListener() {
                                    @Override
                                    public void onItemClick(View view) {
                                        // The row is taken when the delete icon is tapped, so a
                                        // list that changed while the dialog was open does not
                                        // resolve a different row.
                                        if (tappedQuestionnaire != null) {
                                            //删除试题模板
                                            SqcTabPageItemBean  manualExam=      DaoUtils.getInstance().getSqcTabPageItemBeanDao().queryBuilder()
                                                    .where(SqcTabPageItemBeanDao.Properties.Id.eq(tappedQuestionnaire.getExamId()))
                                                    .where(SqcTabPageItemBeanDao.Properties.Manual.eq("1")).unique();
                                            // A template is deleted only if it has Id equal to the
                                            // questionnaire's examId and Manual equal to "1".
                                            // Templates without that flag are kept, and unique()
                                            // gives null when no row matches.
                                            if (manualExam!=null){
                                                DaoUtils.getInstance().getSqcTabPageItemBeanDao().deleteInTx(manualExam);
                                            }

                                            //删除提交记录
                                           SubmitQuestionnaireBean  storedQuestionnaire= DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().queryBuilder()
                                                   .where(SubmitQuestionnaireBeanDao.Properties.Id.eq(tappedQuestionnaire.getId())).unique();
                                            // The record is read again by id so that the delete
                                            // works on the stored entity. If it is already gone,
                                            // nothing more is deleted and the row stays in the
                                            // list, but the empty-state check below still runs.
                                            if (storedQuestionnaire!=null){
                                                //删除答案列表
                                                List<SubmitQuestionnaireAnswerBean> answerBeans= DaoUtils.getInstance().
                                                        getSubmitQuestionnaireAnswerBeanDao().queryBuilder()
                                                        .where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(storedQuestionnaire.getId())).list();
                                                // Deletion goes child-first. For each answer
                                                // (SqcStoreId equal to the record id), its options
                                                // (SqcExamQuestionSubmitId equal to the answer id)
                                                // are deleted; then all answers go in one
                                                // deleteInTx, then the record. For example, a record
                                                // with two answers holding 3 and 0 options gives one
                                                // option batch of 3, one answer batch of 2 and one
                                                // record delete.
                                                if (answerBeans!=null&&answerBeans.size()>0){
                                                    for (int i=0;i<answerBeans.size();i++){
                                                        List<SubmitQuestionOptionBean> submitQuestionOptionBeanList= DaoUtils.getInstance().
                                                                getSubmitQuestionOptionBeanDao().queryBuilder().where(SubmitQuestionOptionBeanDao.Properties.SqcExamQuestionSubmitId.eq(answerBeans.get(i).getId())).list();

                                                        if (submitQuestionOptionBeanList!=null&&submitQuestionOptionBeanList.size()>0){
                                                            DaoUtils.getInstance().getSubmitQuestionOptionBeanDao().deleteInTx(submitQuestionOptionBeanList);
                                                        }
                                                    }
                                                    DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().deleteInTx(answerBeans);
                                                }
                                                DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().deleteInTx( storedQuestionnaire);
                                                // The row is found again by id instead of by the
                                                // tapped position, and only the first match is
                                                // removed. Comparing the String.valueOf forms
                                                // compares ids by value even when they are boxed
                                                // objects.
                                                List<SubmitQuestionnaireBean> current = sqcTabPageAdapter.getData();
                                                for (int i = 0; i < current.size(); i++) {
                                                    if (String.valueOf(current.get(i).getId()).equals(String.valueOf(tappedQuestionnaire.getId()))) {
                                                        sqcTabPageAdapter.remove(i);
                                                        break;
                                                    }
                                                }
                                            }
                                            // This runs after every confirmed delete, including
                                            // one that removed nothing, so the empty view always
                                            // matches the adapter's current rows.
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

    //刷新已完成记录
    public void loadDate() {
        // The old list is emptied before the field is pointed at a new query result.
        if (list != null) {
            list.clear();
        }
        // This tab shows only records whose State equals 1.
        list = DaoUtils
                .getInstance()
                .getSubmitQuestionnaireBeanDao()
                .queryBuilder()
                .where(SubmitQuestionnaireBeanDao.Properties.State.eq(1))
                .list();
        // The adapter check covers calls made before initView. With no adapter or no rows, only
        // the views that exist are switched to the empty state, and the adapter's rows are left
        // untouched.
        if (sqcTabPageAdapter != null && list.size() > 0) {
            Collections.sort(this.list, new Comparator<SubmitQuestionnaireBean>() {
                public int compare(SubmitQuestionnaireBean o1, SubmitQuestionnaireBean o2) {
                    // Newest first: the comparator compares o2 with o1. If o1 has check time t1
                    // and o2 has t2, with t1 earlier than t2, the result is positive, so o2 is
                    // placed ahead of o1.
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


    /**
     * Puts the adapter into its upload state. Does nothing if called before initView has created
     * the adapter.
     */
    public void upload() {
        if (sqcTabPageAdapter != null) {
            LogUtils.d("upload上传0000");
            sqcTabPageAdapter.setUpload(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {

    }

    /**
     * Runs on the main thread because it changes views. A groupId of 0 or more marks an upload in
     * progress and is passed on as the adapter's progress; a negative groupId clears the upload
     * flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(SqcTabCompleteFragmentEvent event) {
        SubmitQuestionnaireBean data = event.getData();
        boolean isUpdate = event.getIsUpdate();
        int groupId = event.getGroupId();
        if (groupId >= 0 && sqcTabPageAdapter != null) {
            sqcTabPageAdapter.setUpload(true);
            sqcTabPageAdapter.setProgress(groupId);
        } else {  ////上传失败或是更新数据
            sqcTabPageAdapter.setUpload(false);
        }
        // A non-null bean in the event is appended at the end of the adapter's rows, with no
        // re-sort.
        if (sqcTabPageAdapter != null && data != null) {
            sqcTabPageAdapter.addData(data);
            recyclerView.setVisibility(View.VISIBLE);
            tv_null.setVisibility(View.GONE);
        }
        // isUpdate reloads every State 1 record and clears the upload flag. No sort is applied on
        // this path, so the rows keep the order the query returns.
        if (isUpdate) {     ///上传成功后刷新完成界面
            list = DaoUtils
                    .getInstance()
                    .getSubmitQuestionnaireBeanDao()
                    .queryBuilder()
                    .where(SubmitQuestionnaireBeanDao.Properties.State.eq(1))
                    .list();
            Log.d("----list.size()-----", list.size() + "");
            Log.d("----sqcTabPageAda-", sqcTabPageAdapter + "");
            if (list.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                tv_null.setVisibility(View.GONE);
            } else {
                tv_null.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            if (sqcTabPageAdapter != null) {
                sqcTabPageAdapter.setUpload(false);
                sqcTabPageAdapter.setNewData(list);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the adapter and views set to null, later calls to loadDate or upload find no
        // adapter and skip their adapter work. Unregistering stops any further event delivery to
        // this fragment.
        if (sqcTabPageAdapter != null) {
            sqcTabPageAdapter = null;
        }
        if (list != null) {
            list = null;
        }
        if (recyclerView != null) {
            recyclerView = null;
        }
        EventBus.getDefault().unregister(this);
    }

}
