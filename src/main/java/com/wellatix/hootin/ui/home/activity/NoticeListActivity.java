/*
 * Shows a paged list of notices with pull-to-refresh and load-more. Each gesture sets isFreOrLoad
 * and asks the presenter for a page. returnNoticeInfo then reads that mode to either replace the
 * list with page 1 or append the next page and advance pageNo. Load-more is switched off once the
 * list already holds the server's total, or when a page comes back empty or without pagination,
 * and a refresh switches it back on. Errors and every reply stop both spinners.
 */
package com.wellatix.hootin.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatix.hootin.R;
import com.wellatix.hootin.reqParams.ReqNoticesParam;
import com.wellatix.hootin.ui.home.adapter.NoticeListAdapter;
import com.wellatix.hootin.ui.home.bean.IndexBean;
import com.wellatix.hootin.ui.home.bean.IndexConfigBean;
import com.wellatix.hootin.ui.home.bean.IndexSingleBean;
import com.wellatix.hootin.ui.home.bean.NoticesBaseBean;
import com.wellatix.hootin.ui.home.bean.NoticesBean;
import com.wellatix.hootin.ui.home.bean.NoticesPaginationBean;
import com.wellatix.hootin.ui.home.bean.ScreenBaseBean;
import com.wellatix.hootin.ui.home.bean.WeatherBean;
import com.wellatix.hootin.ui.home.contract.HomeContract;
import com.wellatix.hootin.ui.home.model.HomeModel;
import com.wellatix.hootin.ui.home.presenter.HomePresenter;
import com.wellatix.hootin.utils.base.BaseActivity;
import com.hk.pelvania.utils.ToastUitl;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.view.NormalTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class NoticeListActivity extends BaseActivity<HomePresenter, HomeModel> implements HomeContract.View {
    NormalTitleBar ntb;//标题栏
    RecyclerView rv_notice_list;//列表
    SmartRefreshLayout refreshLayout;//头部刷新
    /**
     * The page the next load-more asks for. It stays 1 until a first page arrives, then becomes 2
     * and rises by one for each appended page.
     */
    private Integer pageNo=1;
    /**
     * Set just before each request and read when the reply arrives, so every reply is handled in
     * the mode of the latest request.
     */
    private String isFreOrLoad="0";//0.刷新1.加载
    private NoticeListAdapter noticeListAdapter;
    /**
     * The adapter holds this same list, so it is cleared or appended in place.
     */
    private List<NoticesBean> noticeLists=new ArrayList<>();

    public static void startAction(BaseActivity baseActivity) {
        Intent intent = new Intent(baseActivity, NoticeListActivity.class);
        baseActivity.startActivity(intent);
        baseActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initDatas();
        initViews();
        // Requests page 1 the same way onRefresh does, but leaves load-more enablement as it is.
        isFreOrLoad="0";
        ReqNoticesParam reqNoticesParam=new ReqNoticesParam();
        reqNoticesParam.setCurrent(1);
        mPresenter.loadNoticesInfoRequest(reqNoticesParam);
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
        // Both spinners stop, since the failed request may have been either a refresh or a
        // load-more; load-more is finished as unsuccessful.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore(false);
    }

    private void initDatas() {
    }
    private void initViews() {
        ntb.setBackVisibility(true);
        ntb.setTitleVisibility(true);
        ntb.setTitleText("公告");
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //1.创建线性布局管理器，需要传递上下文对象
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //2.设置vertical，默认值为VERTICAL(垂直方向)，可以不设置
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //3.关联RecyclerView布局管理器
        rv_notice_list.setLayoutManager(linearLayoutManager);
        noticeListAdapter = new NoticeListAdapter(this,noticeLists);
        //6.关联RecyclerView适配器
        rv_notice_list.setAdapter(noticeListAdapter);
        //设置 Footer 为 经典样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isFreOrLoad="1";
                ReqNoticesParam reqNoticesParam=new ReqNoticesParam();
                // pageNo only advances in the reply, so a second load-more before that reply asks
                // for the same page again.
                reqNoticesParam.setCurrent(pageNo);
                mPresenter.loadNoticesInfoRequest(reqNoticesParam);
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isFreOrLoad="0";
                ReqNoticesParam reqNoticesParam=new ReqNoticesParam();
                reqNoticesParam.setCurrent(1);
                mPresenter.loadNoticesInfoRequest(reqNoticesParam);
                // Undoes the setEnableLoadmore(false) set at the end of the list, so a refreshed
                // list can page again.
                refreshLayout.setEnableLoadmore(true);//是否启用上拉加载功能
            }
        });
    }

    /**
     * Empty bodies here and below: HomeContract.View requires them, and this screen requests only
     * notices.
     */
    @Override
    public void returnIndexInfo(BaseRespose<List<IndexBean>> indexBeans) {

    }

    @Override
    public void returnScreenInfo(BaseRespose<ScreenBaseBean> screenBaseBeans) {

    }

    @Override
    public void returnWeatherInfo(BaseRespose<List<WeatherBean>> weatherBeans) {

    }

    @Override
    public void returnNoticeInfo(BaseRespose<NoticesBaseBean> noticesBaseBean) {
        // Both spinners stop on every reply, whatever the mode or the status.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if ("200".equals(noticesBaseBean.status)) {
            NoticesBaseBean noticesBase=noticesBaseBean.result;
            if (noticesBase!=null){
                List<NoticesBean> noticesBeans=noticesBase.getList();
                NoticesPaginationBean noticesPaginationBean=noticesBase.getPagination();
                // A null result skips all of this, leaving the list and pageNo unchanged.
                if ("0".equals(isFreOrLoad)){
                    if (noticesBeans!=null&&noticesBeans.size()>0){
                        //第1页已加载，下一次加载第2页
                        pageNo=2;
                        noticeLists.clear();
                        noticeLists.addAll(noticesBeans);
                        noticeListAdapter.setDataList(noticeLists);
                    }else {
                        //数据为空
                        noticeLists.clear();
                        // An empty first page clears the list.
                        noticeListAdapter.setDataList(noticeLists);
                    }
                }else if("1".equals(isFreOrLoad)){
                    if (noticesBeans!=null&&noticesBeans.size()>0){
                        if (noticesPaginationBean!=null){
                            // adapterNum is the count before this page is added. With a total of
                            // 25 and 20 items shown, 20 < 25, so the page is appended and pageNo
                            // rises by one. With 25 shown, the fetched page is dropped and
                            // load-more is turned off.
                            int adapterNum=noticeListAdapter.getItemCount();
                            // The total passes through String.valueOf and Integer.valueOf, so its
                            // text must be a plain integer, or Integer.valueOf throws
                            // NumberFormatException.
                            int total = Integer.valueOf(String.valueOf(noticesPaginationBean.getTotal())).intValue();//返回的数量
                            if (adapterNum<total){
                                pageNo++;
                                noticeLists.addAll(noticesBeans);
                                noticeListAdapter.setDataList(noticeLists);
                            }else {
                                //加完了
                                refreshLayout.finishLoadmore();
                                refreshLayout.setEnableLoadmore(false);
                            }
                        }else {
                            // Without pagination data the page is not appended, and load-more is
                            // turned off.
                            refreshLayout.finishLoadmore();
                            refreshLayout.setEnableLoadmore(false);
                        }
                    }else {
                        //查询不到数据
                        refreshLayout.finishLoadmore();
                        // An empty page also ends paging.
                        refreshLayout.setEnableLoadmore(false);
                    }
                }
            }
            //请求成功
        } else {
            // On a non-200 status only the message is shown; the list and pageNo stay as they
            // were.
            ToastUitl.showShort(noticesBaseBean.message);
        }
    }
    @Override
    public void returnBurPoint(BaseRespose<List<String>> burPoint) {

    }

    @Override
    public void returnIndexAddOrDel(BaseRespose<String> indexSingleBeans) {

    }

    @Override
    public void returnIndexDetailInfo(BaseRespose<IndexConfigBean> indexConfigBean) {

    }

    @Override
    public void returnIndexOpenOrClose(BaseRespose<String> indexConfigBean) {

    }

    @Override
    public void returnIndexSingeInfo(BaseRespose<List<IndexSingleBean>> indexSingleBeans) {

    }
}
