/*
 * Shows the locally stored SqcTabPageItemBean records that are not manual, not deleted, currently
 * inside their effective time window and not in state 3, and reloads them on every resume and on
 * each update event. The fragment registers with the default EventBus inside getLayoutId and
 * unregisters in onPause. Events arrive on the main thread in onMessageEventMain, which calls the
 * same loadDate used by onResume. Tapping a row opens an EditNumberDialog.
 */
package com.hk.pelvania.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hk.pelvania.R;
import com.hk.pelvania.adapter.SqcTabPageAdapter;
import com.hk.pelvania.base.BaseFragment;
import com.hk.pelvania.bean.SqcTabPageItemBean;
import com.hk.pelvania.dialog.EditNumberDialog;
import com.hk.pelvania.eventbus.SqcTabPageFragmentEvent;
import com.hk.pelvania.sqLite.SqcTabPageItemBeanDao;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SqcTabPageFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private TextView tv_null;
    private SqcTabPageAdapter sqcTabPageAdapter;
    /**
     * loadDate clears and refills this same instance rather than replacing it, then passes it to
     * setNewData.
     */
    List<SqcTabPageItemBean> list = new ArrayList<>();


    /**
     * Besides returning the layout, this registers the fragment as an EventBus subscriber, so
     * asking for the layout id is what starts delivery to onMessageEventMain.
     */
    @Override
    public int getLayoutId() {
        //注册广播
        EventBus.getDefault().register(this);
        return R.layout.fragment_sqc_tab;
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
        sqcTabPageAdapter = new SqcTabPageAdapter(getActivity(), R.layout.itme_sqc_page_layout, list);
        recyclerView.setAdapter(sqcTabPageAdapter);

        // Each row tap shows a new EditNumberDialog through the fragment manager, with no tag.
        sqcTabPageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SqcTabPageItemBean sqcTabPageItemBean = sqcTabPageAdapter.getItem(position);
                EditNumberDialog.newInstance().show(getFragmentManager(), null);
            }
        });
    }

    //加载本地数据库数据
    public void loadDate() {
        // Rebuilds the shown rows from the database: clear, query, filter in memory, then either
        // fill the adapter or switch to the empty-state text, with showLoading and cancelLoading
        // around the whole run.
        showLoading();
        list.clear();
        SqcTabPageItemBeanDao sqcTabPageItemBeanDao = DaoUtils.getInstance().getSqcTabPageItemBeanDao();

        //非手动添加且未删除的
        List<SqcTabPageItemBean> list1 = sqcTabPageItemBeanDao.queryBuilder().where(SqcTabPageItemBeanDao.Properties.Manual.eq("0")).where(SqcTabPageItemBeanDao.Properties.DelFlag.eq("0")).list();
        // Items whose effect or lose-effect time is blank are skipped. Both times are parsed as
        // epoch milliseconds, and a non-numeric value makes Long.parseLong throw a
        // NumberFormatException, which is not caught here.
        if (list1 != null && list1.size() > 0) {
            for (int i = 0; i < list1.size(); i++) {
                long currentTimeMillis = System.currentTimeMillis();
                if (!TextUtils.isEmpty(list1.get(i).getLoseEffectTime()) && !TextUtils.isEmpty(list1.get(i).getEffectTime())) {
                    // Both bounds are inclusive. Example: effect 1000, lose-effect 5000 and now
                    // 5000 keeps the item, but now 5001 drops it.
                    if (currentTimeMillis <= Long.parseLong(list1.get(i).getLoseEffectTime()) && currentTimeMillis >= Long.parseLong(list1.get(i).getEffectTime())){
                        //还在有效期时间内
                        if (list1.get(i).getState() != 3) {
                            list.add(list1.get(i));
                        }
                    }
                }
            }
        }

        // The empty-state branch also covers an adapter that has not been created yet; its null
        // checks let it run before the views are looked up.
        if (sqcTabPageAdapter != null && list.size() > 0) {
            sqcTabPageAdapter.setNewData(list);
            tv_null.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            if (tv_null != null) {
                tv_null.setVisibility(View.VISIBLE);
            }
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
        }
        cancelLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDate();

    }

    /**
     * Runs on the main thread, so loadDate may touch views; events whose update flag is false are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(SqcTabPageFragmentEvent sqcTabPageFragmentEvent) {
        if (sqcTabPageFragmentEvent.getUpdate()) {
            loadDate();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //解除广播
        EventBus.getDefault().unregister(this);
    }
}
