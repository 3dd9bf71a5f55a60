/*
 * Lists locally stored SubmitQuestionnaireBean records with State 2, newest check time first, and
 * lets the user start or delete one. After a confirmation dialog, tapping a row opens
 * ActivityAuditTakingPictures with the bean. After its own confirmation, the delete child view
 * removes the linked manual page item, the answers with their options, and the record itself, then
 * drops the row. onResume reloads and sorts the list. EventBus events, delivered on the main
 * thread between registration in getLayoutId and unregistration in onDestroy, either append one
 * bean or requery the State 2 set. The submitQuestionnaireBean field is shared by the click
 * handlers and their dialog callbacks.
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
import com.hk.pelvania.dialog.StartQuestionnaireDialog;
import com.hk.pelvania.eventbus.SqcTabUnfinishedFragmentEvent;
import com.hk.pelvania.sqLite.SqcTabPageItemBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionOptionBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionnaireAnswerBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionnaireBeanDao;
import com.hk.pelvania.sqc.ActivityAuditTakingPictures;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.LogUtils;
import com.hk.pelvania.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 未完成
 */
public class SqcTabUnfinishedFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private TextView tv_null;
    private SqcTabUnfinishedAdapter sqcTabPageAdapter;
    /**
     * loadDate and the update event reassign this field to a fresh query result instead of
     * refilling it. After the first reload it is a different object from the one given to the
     * adapter constructor, and the new list reaches the adapter through setNewData.
     */
    private List<SubmitQuestionnaireBean> list = new ArrayList<>();

    /**
     * Holds the item last tapped or confirmed for deletion. The start dialog's OK callback reads
     * it when pressed, so it sends whichever item the field holds at that moment.
     */
    private SubmitQuestionnaireBean submitQuestionnaireBean;

    /**
     * Registration happens here, when the layout id is requested, and lasts until onDestroy.
     */
    @Override
    public int getLayoutId() {
        //注册广播
        EventBus.getDefault().register(this);
        return R.layout.fragment_sqc_unfinished;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        tv_null = view.findViewById(R.id.tv_null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);             //固定大小，会提高性能
        recyclerView.addItemDecoration(new SpacesItemDecoration(mContext, 0,40, getResources().getColor(R.color.transparent)));
        sqcTabPageAdapter = new SqcTabUnfinishedAdapter(getActivity(), R.layout.itme_sqc_page_layout, list);
        recyclerView.setAdapter(sqcTabPageAdapter);

        //开始审核
        sqcTabPageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                submitQuestionnaireBean = sqcTabPageAdapter.getItem(position);
                // A null item ends the click without showing a dialog.
                if (submitQuestionnaireBean == null)
                    return;
                // The store name is shown in the confirmation dialog. Only pressing OK starts the
                // activity, which gets the whole bean under the key "SubmitQuestionnaireBean";
                // putExtra with an object needs it to be Serializable or Parcelable.
                StartQuestionnaireDialog.newInstance(submitQuestionnaireBean.getStoreName()).setOkListener(new StartQuestionnaireDialog.OnClickListener() {
                    @Override
                    public void onItemClick(View view) {
                        Intent intent = new Intent(mContext, ActivityAuditTakingPictures.class);
                        intent.putExtra("SubmitQuestionnaireBean", submitQuestionnaireBean);
                        startActivity(intent);
                    }
                }).show(getFragmentManager(), "");
            }
        });
        //删除
        sqcTabPageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the child view with id delete reacts; other child clicks do nothing.
                if (view.getId() == R.id.delete){
                    DeleteQuestionnaireDialog.newInstance().setOkListener(new DeleteQuestionnaireDialog.OnClickListener() {
                        @Override
                        public void onItemClick(View view) {
                            // The item is fetched when OK is pressed, not when delete was tapped,
                            // using the position captured by the earlier child click.
                            submitQuestionnaireBean = sqcTabPageAdapter.getItem(position);
                            if (submitQuestionnaireBean == null)
                                return;
                            // The questionnaire's examId is matched against the Id of a page item
                            // with Manual "1". Such a manual item is deleted along with the
                            // questionnaire, while non-manual items with that id are kept.
                            SqcTabPageItemBean sqcTabPageItemBean = DaoUtils.getInstance().getSqcTabPageItemBeanDao().queryBuilder().where(SqcTabPageItemBeanDao.Properties.Manual.eq("1")).where(SqcTabPageItemBeanDao.Properties.Id.eq(submitQuestionnaireBean.getExamId())).unique();
                            if (sqcTabPageItemBean != null){
                                DaoUtils.getInstance().getSqcTabPageItemBeanDao().deleteInTx(new SqcTabPageItemBean[]{sqcTabPageItemBean});
                            }
                            // The record is reread by id. If it is no longer stored, nothing is
                            // deleted and the row stays in the adapter, but the visibility check
                            // below still runs.
                            SubmitQuestionnaireBean submitQuestionnaireBean1 = DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().queryBuilder().where(SubmitQuestionnaireBeanDao.Properties.Id.eq(submitQuestionnaireBean.getId())).unique();
                            if (submitQuestionnaireBean1 != null){
                                //删除题目   SubmitQuestionnaireAnswerBeanDao
                                List<SubmitQuestionnaireAnswerBean> list = DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().queryBuilder().where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(submitQuestionnaireBean1.getId())).list();
                                // Deletion goes children first. For each answer, its options
                                // linked by SqcExamQuestionSubmitId are deleted, then all answers
                                // linked by SqcStoreId, then the record itself. Each deleteInTx is
                                // a separate transaction, so an exception partway leaves the
                                // earlier deletions committed.
                                if (list != null && list.size() > 0){
                                    List<SubmitQuestionOptionBean> submitQuestionOptionBeans;
                                    for (int i = 0; i < list.size(); i++) {
                                        submitQuestionOptionBeans = DaoUtils.getInstance().getSubmitQuestionOptionBeanDao().queryBuilder().where(SubmitQuestionOptionBeanDao.Properties.SqcExamQuestionSubmitId.eq(list.get(i).getId())).list();
                                        if (submitQuestionOptionBeans != null && submitQuestionOptionBeans.size() > 0){
                                            DaoUtils.getInstance().getSubmitQuestionOptionBeanDao().deleteInTx(submitQuestionOptionBeans);
                                        }
                                    }
                                    //删除答案
                                    DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().deleteInTx(list);
                                }
                                DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().deleteInTx(new SubmitQuestionnaireBean[]{submitQuestionnaireBean1});
                                //更新
                                sqcTabPageAdapter.remove(position);
                            }
                            // Visibility follows what remains in the adapter: removing the last
                            // row switches to the empty-state text.
                            List<SubmitQuestionnaireBean> list1 = sqcTabPageAdapter.getData();
                            if (list1 != null && list1.size() > 0){
                                recyclerView.setVisibility(View.VISIBLE);
                                tv_null.setVisibility(View.GONE);
                            }else {
                                recyclerView.setVisibility(View.GONE);
                                tv_null.setVisibility(View.VISIBLE);
                            }
                        }
                    }).show(getFragmentManager(), "");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume shows the database's current State 2 records whenever the
        // fragment returns to the foreground.
        loadDate();
    }

    //加载本地数据库数据
    public void loadDate() {
        // The old list is cleared and then replaced by a new query result, not refilled.
        if (list != null)
        list.clear();
        list = DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().queryBuilder().where(SubmitQuestionnaireBeanDao.Properties.State.eq(2)).list();
        if (sqcTabPageAdapter != null && list.size() > 0) {
            // Sorted in descending order of check time: when o2's time is greater, compare returns
            // a positive value and o2 comes first, so times 100 and 200 end up ordered 200, 100. A
            // null check time on o2 would throw a NullPointerException.
            Collections.sort(list, new Comparator<SubmitQuestionnaireBean>() {
                @Override
                public int compare(SubmitQuestionnaireBean o1, SubmitQuestionnaireBean o2) {
                    return o2.getCheckTime().compareTo(o1.getCheckTime());
                }
            });
            sqcTabPageAdapter.setNewData(list);
            recyclerView.setVisibility(View.VISIBLE);
            tv_null.setVisibility(View.GONE);
        } else {
            // The empty state also covers an adapter that has not been created yet, with null
            // checks on both views.
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            if (tv_null != null) {
                tv_null.setVisibility(View.VISIBLE);
            }
        }
    }

    //更新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(SqcTabUnfinishedFragmentEvent sqcTabUnfinishedFragmentEvent) {
        // These are two independent paths. A non-null bean is appended to the adapter as it is,
        // with no sorting and no state check. If the update flag is also set, the requery below
        // replaces the adapter data, so an appended bean stays only if it is stored with State 2.
        SubmitQuestionnaireBean submitQuestionnaireBean = sqcTabUnfinishedFragmentEvent.getData();
        boolean isUpdate = sqcTabUnfinishedFragmentEvent.getIsUpdate();
        if (submitQuestionnaireBean != null) {
            LogUtils.d("========="+submitQuestionnaireBean.toString());
            sqcTabPageAdapter.addData(submitQuestionnaireBean);
            recyclerView.setVisibility(View.VISIBLE);
            tv_null.setVisibility(View.GONE);
        }
        if (isUpdate) {
            // Unlike loadDate, this refresh does not sort by check time, so rows appear in query
            // order.
            list = DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().queryBuilder().where(SubmitQuestionnaireBeanDao.Properties.State.eq(2)).list();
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

    @Override
    public void onDestroy() {
        // Because unregistration happens only here, events are still delivered while the fragment
        // is paused.
        super.onDestroy();
        //解除广播
        EventBus.getDefault().unregister(this);
    }
}
