/*
 * Runs a six-level cascading picker in which each level is a three-column grid backed by a static
 * list. Picking or cancelling an entry arrives as a named event on mRxManager. A pick at levels
 * one to five stores the id (levels two to five) in CctvListActivity's static fields and asks the
 * presenter for the next level's entries. returnScreenInfo then places those entries in the level
 * after the one held in flag and empties every deeper level. The stored organization type decides
 * which level is the root, seeded with the organization itself; confirming posts CCTV_SCREEN_SURE
 * and closes, and the lists and ids outlive the screen because they are static.
 */
package com.wellatix.hootin.ui.program.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatix.hootin.R;
import com.wellatix.hootin.reqParams.ReqScreenParam;
import com.wellatix.hootin.ui.program.adapter.ScreenFiveAdapter;
import com.wellatix.hootin.ui.program.adapter.ScreenFourAdapter;
import com.wellatix.hootin.ui.program.adapter.ScreenOneAdapter;
import com.wellatix.hootin.ui.program.adapter.ScreenSixAdapter;
import com.wellatix.hootin.ui.program.adapter.ScreenThreeAdapter;
import com.wellatix.hootin.ui.program.adapter.ScreenTwoAdapter;
import com.wellatix.hootin.ui.program.bean.CctvBean;
import com.wellatix.hootin.ui.program.bean.CfactoryBean;
import com.wellatix.hootin.ui.program.bean.CfactorySubBean;
import com.wellatix.hootin.ui.program.bean.OrganizationBean;
import com.wellatix.hootin.ui.program.contract.CctvContract;
import com.wellatix.hootin.ui.program.model.CctvModel;
import com.wellatix.hootin.ui.program.presenter.CctvPresenter;
import com.wellatix.hootin.utils.base.BaseActivity;
import com.hk.pelvania.utils.ToastUitl;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.constant.AppConstant;
import com.jaydenxiao.common.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The generic arguments tie BaseActivity's mPresenter and mModel to the CCTV presenter and model,
 * which initPresenter connects to this view.
 */
public class CctvScreenActivity extends BaseActivity<CctvPresenter, CctvModel> implements CctvContract.View{

    @Override
    public void returnCctvInfo(BaseRespose<CctvBean> result) {

    }

    @Override
    public void returnCctvByIdStoreId(BaseRespose<CctvBean> result) {

    }

    @Override
    public void returnCctvOfFactory(BaseRespose<List<CfactoryBean>> result) {

    }

    @Override
    public void returnCctvOfFactoryBean(BaseRespose<CfactorySubBean> result) {

    }

    /**
     * Fills the level just below the one recorded in flag. For flag 2, for example, threeList
     * takes the response entries, levels four to six are emptied, four adapters get their lists,
     * and threeid to sixid are blanked. Any flag outside 1 to 5, including the starting 0, leaves
     * everything unchanged even on status "200".
     */
    @Override
    public void returnScreenInfo(BaseRespose<List<OrganizationBean>> result) {
        if ("200".equals(result.status)) {
            if(flag == 1){
                twoList.clear();
                threeList.clear();
                fourList.clear();
                fiveList.clear();
                sixList.clear();
                // Refilling in place keeps each static field pointing at the same list object that
                // initViews passed to its adapter's constructor.
                twoList.addAll(result.result);
                screenTwoAdapter.setDataList(twoList);
                screenThreeAdapter.setDataList(threeList);
                screenFourAdapter.setDataList(fourList);
                screenFiveAdapter.setDataList(fiveList);
                screenSixAdapter.setDataList(sixList);

                // Blanking from twoid down ensures no stored id remains for a level whose entries
                // were just replaced or emptied.
                CctvListActivity.twoid = "";
                CctvListActivity.threeid = "";
                CctvListActivity.fourid = "";
                CctvListActivity.fiveid = "";
                CctvListActivity.sixid = "";
            }else if(flag == 2){
                threeList.clear();
                fourList.clear();
                fiveList.clear();
                sixList.clear();
                threeList.addAll(result.result);
                screenThreeAdapter.setDataList(threeList);
                screenFourAdapter.setDataList(fourList);
                screenFiveAdapter.setDataList(fiveList);
                screenSixAdapter.setDataList(sixList);

                CctvListActivity.threeid = "";
                CctvListActivity.fourid = "";
                CctvListActivity.fiveid = "";
                CctvListActivity.sixid = "";
            }else if(flag == 3){
                fourList.clear();
                fiveList.clear();
                sixList.clear();
                fourList.addAll(result.result);
                screenFourAdapter.setDataList(fourList);
                screenFiveAdapter.setDataList(fiveList);
                screenSixAdapter.setDataList(sixList);

                CctvListActivity.fourid = "";
                CctvListActivity.fiveid = "";
                CctvListActivity.sixid = "";
            }else if(flag == 4){
                fiveList.clear();
                sixList.clear();
                fiveList.addAll(result.result);
                screenFiveAdapter.setDataList(fiveList);
                screenSixAdapter.setDataList(sixList);

                CctvListActivity.fiveid = "";
                CctvListActivity.sixid = "";
            }else if(flag == 5){
                sixList.clear();
                sixList.addAll(result.result);
                screenSixAdapter.setDataList(sixList);

                CctvListActivity.sixid = "";
            }
        } else {
            // On failure, the lists, adapters and ids keep their previous contents.
            ToastUitl.showShort(result.message);
        }
    }

    /**
     * Because these are static, entries and their check state survive finishing and reopening the
     * screen. initDatas relies on this by seeding a root only when its list is empty.
     */
    public static List<OrganizationBean> oneList = new ArrayList<>();
    public static List<OrganizationBean> twoList = new ArrayList<>();
    public static List<OrganizationBean> threeList = new ArrayList<>();
    public static List<OrganizationBean> fourList = new ArrayList<>();
    public static List<OrganizationBean> fiveList = new ArrayList<>();
    public static List<OrganizationBean> sixList = new ArrayList<>();
    /**
     * Assigned by CctvScreenActivity$$ViewBinder and null after unbind. They cannot be private,
     * since the binder in the same package writes them directly.
     */
    RecyclerView rv_screen_one;
    LinearLayout ll_layout_one;
    RecyclerView rv_screen_two;
    LinearLayout ll_layout_two;
    RecyclerView rv_screen_three;
    LinearLayout ll_layout_three;
    RecyclerView rv_screen_four;
    LinearLayout ll_layout_four;
    RecyclerView rv_screen_five;
    LinearLayout ll_layout_five;
    RecyclerView rv_screen_six;
    LinearLayout ll_layout_six;
    /**
     * Created in initViews, and used by the event handlers, returnScreenInfo and onClick. None of
     * those may run before initViews has.
     */
    private ScreenOneAdapter screenOneAdapter;
    private ScreenTwoAdapter screenTwoAdapter;
    private ScreenThreeAdapter screenThreeAdapter;
    private ScreenFourAdapter screenFourAdapter;
    private ScreenFiveAdapter screenFiveAdapter;
    private ScreenSixAdapter screenSixAdapter;

    /**
     * Loaded from shared preferences by initDatas. organization_type selects the root level in
     * initView, in initDatas and in the reset branch of onClick.
     */
    private String organization_id = "";
    private String organization_name = "";
    private String organization_type = "";
    // level whose selection triggered the pending screen info request
    private Integer flag = 0;

    /**
     * Opens this screen from another BaseActivity with a slide-in-from-right transition. No extras
     * are passed; the screen reads its data from preferences and the static lists.
     */
    public static void startAction(BaseActivity activity) {
        Intent intent = new Intent(activity, CctvScreenActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_program_screen;
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter so its results come back through the
        // CctvContract.View callbacks.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SetStatusBarColorOhter(0);
        setTitle(null);
        // initDatas must set organization_type before the switch below reads it. It also puts the
        // seeded root into its list before initViews builds the adapters, and initRxBus registers
        // handlers that use those adapters.
        initRxBus();
        initDatas();
        initViews();

        // Hides every level above the root. "2" shows all six, each larger code here hides one
        // more level, and "11" leaves only level six. Any other value leaves the containers as the
        // layout inflated them.
        switch (organization_type) {
            case "2":
                ll_layout_one.setVisibility(View.VISIBLE);
                ll_layout_two.setVisibility(View.VISIBLE);
                ll_layout_three.setVisibility(View.VISIBLE);
                ll_layout_four.setVisibility(View.VISIBLE);
                ll_layout_five.setVisibility(View.VISIBLE);
                ll_layout_six.setVisibility(View.VISIBLE);
                break;
            case "4":
                ll_layout_one.setVisibility(View.GONE);
                ll_layout_two.setVisibility(View.VISIBLE);
                ll_layout_three.setVisibility(View.VISIBLE);
                ll_layout_four.setVisibility(View.VISIBLE);
                ll_layout_five.setVisibility(View.VISIBLE);
                ll_layout_six.setVisibility(View.VISIBLE);
                break;
            case "6":
                ll_layout_one.setVisibility(View.GONE);
                ll_layout_two.setVisibility(View.GONE);
                ll_layout_three.setVisibility(View.VISIBLE);
                ll_layout_four.setVisibility(View.VISIBLE);
                ll_layout_five.setVisibility(View.VISIBLE);
                ll_layout_six.setVisibility(View.VISIBLE);
                break;
            case "8":
                ll_layout_one.setVisibility(View.GONE);
                ll_layout_two.setVisibility(View.GONE);
                ll_layout_three.setVisibility(View.GONE);
                ll_layout_four.setVisibility(View.VISIBLE);
                ll_layout_five.setVisibility(View.VISIBLE);
                ll_layout_six.setVisibility(View.VISIBLE);
                break;
            case "10":
                ll_layout_one.setVisibility(View.GONE);
                ll_layout_two.setVisibility(View.GONE);
                ll_layout_three.setVisibility(View.GONE);
                ll_layout_four.setVisibility(View.GONE);
                ll_layout_five.setVisibility(View.VISIBLE);
                ll_layout_six.setVisibility(View.VISIBLE);
                break;
            case "11":
                ll_layout_one.setVisibility(View.GONE);
                ll_layout_two.setVisibility(View.GONE);
                ll_layout_three.setVisibility(View.GONE);
                ll_layout_four.setVisibility(View.GONE);
                ll_layout_five.setVisibility(View.GONE);
                ll_layout_six.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Each level gets a sure handler, which receives the picked entry's id as s, and a cancel
     * handler. Together with returnScreenInfo they keep the rule that no level deeper than the
     * current pick holds entries or an id.
     */
    private void initRxBus() {
        mRxManager.on("oneEvent_sure", new Action1<String>() {
            @Override
            public void call(String s) {
                // Level one stores no id of its own. It only records the level in flag and
                // requests level two's entries for group s.
                flag = 1;
                ReqScreenParam param = new ReqScreenParam();
                param.setGroupId(s + "");
                mPresenter.loadScreenInfoRequest(param);
            }
        });
        mRxManager.on("oneEvent_cancle", new Action1<String>() {
            @Override
            public void call(String s) {
                // Cancelling at level one empties levels two to six and blanks their ids, like
                // the deeper cancel handlers.
                CctvListActivity.twoid = "";
                CctvListActivity.threeid = "";
                CctvListActivity.fourid = "";
                CctvListActivity.fiveid = "";
                CctvListActivity.sixid = "";

                twoList.clear();
                threeList.clear();
                fourList.clear();
                fiveList.clear();
                sixList.clear();
                screenTwoAdapter.setDataList(twoList);
                screenThreeAdapter.setDataList(threeList);
                screenFourAdapter.setDataList(fourList);
                screenFiveAdapter.setDataList(fiveList);
                screenSixAdapter.setDataList(sixList);
            }
        });

        mRxManager.on("twoEvent_sure", new Action1<String>() {
            @Override
            public void call(String s) {
                // flag is set before the request so returnScreenInfo knows to fill threeList. If
                // another pick happens before this response returns, the response is placed using
                // the newer flag.
                flag = 2;
                // The picked id is stored and every deeper id blanked immediately, before the
                // response refreshes the deeper lists.
                CctvListActivity.twoid = s + "";
                CctvListActivity.threeid = "";
                CctvListActivity.fourid = "";
                CctvListActivity.fiveid = "";
                CctvListActivity.sixid = "";
                ReqScreenParam param = new ReqScreenParam();
                param.setGroupId(s + "");
                mPresenter.loadScreenInfoRequest(param);
            }
        });
        // Cancel sends no request and leaves flag unchanged. It empties levels three to six and
        // blanks their ids, while twoList keeps its entries.
        mRxManager.on("twoEvent_cancle", new Action1<String>() {
            @Override
            public void call(String s) {
                CctvListActivity.twoid = "";
                CctvListActivity.twoid = "";
                CctvListActivity.threeid = "";
                CctvListActivity.fourid = "";
                CctvListActivity.fiveid = "";
                CctvListActivity.sixid = "";

                threeList.clear();
                fourList.clear();
                fiveList.clear();
                sixList.clear();
                screenThreeAdapter.setDataList(threeList);
                screenFourAdapter.setDataList(fourList);
                screenFiveAdapter.setDataList(fiveList);
                screenSixAdapter.setDataList(sixList);
            }
        });

        mRxManager.on("threeEvent_sure", new Action1<String>() {
            @Override
            public void call(String s) {
                flag = 3;
                CctvListActivity.threeid = s + "";
                CctvListActivity.fourid = "";
                CctvListActivity.fiveid = "";
                CctvListActivity.sixid = "";
                ReqScreenParam param = new ReqScreenParam();
                param.setGroupId(s + "");
                mPresenter.loadScreenInfoRequest(param);
            }
        });
        mRxManager.on("threeEvent_cancle", new Action1<String>() {
            @Override
            public void call(String s) {
                CctvListActivity.threeid = "";
                CctvListActivity.fourid = "";
                CctvListActivity.fiveid = "";
                CctvListActivity.sixid = "";

                fourList.clear();
                fiveList.clear();
                sixList.clear();
                screenFourAdapter.setDataList(fourList);
                screenFiveAdapter.setDataList(fiveList);
                screenSixAdapter.setDataList(sixList);
            }
        });

        mRxManager.on("fourEvent_sure", new Action1<String>() {
            @Override
            public void call(String s) {
                flag = 4;
                CctvListActivity.fourid = s + "";
                CctvListActivity.fiveid = "";
                CctvListActivity.sixid = "";
                ReqScreenParam param = new ReqScreenParam();
                param.setGroupId(s + "");
                mPresenter.loadScreenInfoRequest(param);
            }
        });
        mRxManager.on("fourEvent_cancle", new Action1<String>() {
            @Override
            public void call(String s) {
                CctvListActivity.fourid = "";
                CctvListActivity.fiveid = "";
                CctvListActivity.sixid = "";

                fiveList.clear();
                sixList.clear();
                screenFiveAdapter.setDataList(fiveList);
                screenSixAdapter.setDataList(sixList);
            }
        });

        mRxManager.on("fiveEvent_sure", new Action1<String>() {
            @Override
            public void call(String s) {
                flag = 5;
                CctvListActivity.fiveid = s + "";
                CctvListActivity.sixid = "";
                ReqScreenParam param = new ReqScreenParam();
                param.setGroupId(s + "");
                mPresenter.loadScreenInfoRequest(param);
            }
        });
        mRxManager.on("fiveEvent_cancle", new Action1<String>() {
            @Override
            public void call(String s) {
                sixList.clear();
                CctvListActivity.fiveid = "";
                CctvListActivity.sixid = "";
                screenSixAdapter.setDataList(sixList);
            }
        });
        // Level six is the deepest, so a pick there only records sixid. No request is sent, and
        // flag keeps the value from the last request.
        mRxManager.on("sixEvent_sure", new Action1<String>() {
            @Override
            public void call(String s) {
                CctvListActivity.sixid = s + "";
            }
        });
        mRxManager.on("sixEvent_cancle", new Action1<String>() {
            @Override
            public void call(String s) {
                CctvListActivity.sixid = "";
            }
        });
    }

    /**
     * Seeds the root level with one entry built from the stored organization id and name, choosing
     * the list by organization_type. Because the lists are static, the empty check stops a repeat
     * visit from adding a second root. With type "4" and a non-empty twoList, for example, nothing
     * is added; types other than the six tested here seed nothing.
     */
    private void initDatas() {
        organization_id = SPUtils.getSharedStringData(CctvScreenActivity.this, "organization_id");
        organization_name = SPUtils.getSharedStringData(CctvScreenActivity.this, "organization_name");
        organization_type = SPUtils.getSharedStringData(CctvScreenActivity.this, "organization_type");

        if(oneList.size()<=0 && "2".equals(organization_type)){
            OrganizationBean bean = new OrganizationBean();
            bean.setId(organization_id);
            bean.setName(organization_name);
            oneList.add(bean);
        }else if(twoList.size()<=0 && "4".equals(organization_type)){
            OrganizationBean bean = new OrganizationBean();
            bean.setId(organization_id);
            bean.setName(organization_name);
            twoList.add(bean);
        }else if(threeList.size()<=0 && "6".equals(organization_type)){
            OrganizationBean bean = new OrganizationBean();
            bean.setId(organization_id);
            bean.setName(organization_name);
            threeList.add(bean);
        }else if(fourList.size()<=0 && "8".equals(organization_type)){
            OrganizationBean bean = new OrganizationBean();
            bean.setId(organization_id);
            bean.setName(organization_name);
            fourList.add(bean);
        }else if(fiveList.size()<=0 && "10".equals(organization_type)){
            OrganizationBean bean = new OrganizationBean();
            bean.setId(organization_id);
            bean.setName(organization_name);
            fiveList.add(bean);
        }else if(sixList.size()<=0 && "11".equals(organization_type)){
            OrganizationBean bean = new OrganizationBean();
            bean.setId(organization_id);
            bean.setName(organization_name);
            sixList.add(bean);
        }
    }

    /**
     * Each level gets its own three-column GridLayoutManager, because RecyclerView rejects a
     * layout manager already attached to another view. Every adapter receives mRxManager, the same
     * bus whose events initRxBus handles.
     */
    private void initViews() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rv_screen_one.setLayoutManager(manager);
        // Nested scrolling is switched off for each grid, so it does not take part in nested
        // scroll dispatch with a scrolling parent.
        rv_screen_one.setNestedScrollingEnabled(false);
        screenOneAdapter = new ScreenOneAdapter(CctvScreenActivity.this, oneList, mRxManager);
        rv_screen_one.setAdapter(screenOneAdapter);

        GridLayoutManager manager1 = new GridLayoutManager(this, 3);
        rv_screen_two.setLayoutManager(manager1);
        rv_screen_two.setNestedScrollingEnabled(false);
        screenTwoAdapter = new ScreenTwoAdapter(CctvScreenActivity.this, twoList, mRxManager);
        rv_screen_two.setAdapter(screenTwoAdapter);

        GridLayoutManager manager2 = new GridLayoutManager(this, 3);
        rv_screen_three.setLayoutManager(manager2);
        rv_screen_three.setNestedScrollingEnabled(false);
        screenThreeAdapter = new ScreenThreeAdapter(CctvScreenActivity.this, threeList, mRxManager);
        rv_screen_three.setAdapter(screenThreeAdapter);

        GridLayoutManager manager3 = new GridLayoutManager(this, 3);
        rv_screen_four.setLayoutManager(manager3);
        rv_screen_four.setNestedScrollingEnabled(false);
        screenFourAdapter = new ScreenFourAdapter(CctvScreenActivity.this, fourList, mRxManager);
        rv_screen_four.setAdapter(screenFourAdapter);

        GridLayoutManager manager4 = new GridLayoutManager(this, 3);
        rv_screen_five.setLayoutManager(manager4);
        rv_screen_five.setNestedScrollingEnabled(false);
        screenFiveAdapter = new ScreenFiveAdapter(CctvScreenActivity.this, fiveList, mRxManager);
        rv_screen_five.setAdapter(screenFiveAdapter);

        GridLayoutManager manager5 = new GridLayoutManager(this, 3);
        rv_screen_six.setLayoutManager(manager5);
        rv_screen_six.setNestedScrollingEnabled(false);
        screenSixAdapter = new ScreenSixAdapter(CctvScreenActivity.this, sixList, mRxManager);
        rv_screen_six.setAdapter(screenSixAdapter);
    }

    /**
     * Handles the three buttons bound in CctvScreenActivity$$ViewBinder, dispatching on the
     * clicked view's id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            // Reset picks the root the same way initDatas does, unchecks its first entry and
            // empties every level below it. For type "6" with one entry in threeList, that entry
            // stays but unchecked, while fourList to sixList are emptied. If the root list is
            // empty no branch runs, but the adapters are still refreshed and the ids still
            // blanked.
            case R.id.iv_reset:
                if (oneList.size() > 0 && "2".equals(organization_type)) {
                    oneList.get(0).setCheck(false);
                    twoList.clear();
                    threeList.clear();
                    fourList.clear();
                    fiveList.clear();
                    sixList.clear();
                } else if (twoList.size() > 0 && "4".equals(organization_type)) {
                    twoList.get(0).setCheck(false);
                    threeList.clear();
                    fourList.clear();
                    fiveList.clear();
                    sixList.clear();
                } else if (threeList.size() > 0 && "6".equals(organization_type)) {
                    threeList.get(0).setCheck(false);
                    fourList.clear();
                    fiveList.clear();
                    sixList.clear();
                } else if (fourList.size() > 0 && "8".equals(organization_type)) {
                    fourList.get(0).setCheck(false);
                    fiveList.clear();
                    sixList.clear();
                } else if (fiveList.size() > 0 && "10".equals(organization_type)) {
                    fiveList.get(0).setCheck(false);
                    sixList.clear();
                } else if (sixList.size() > 0 && "11".equals(organization_type)) {
                    // At the lowest type, reset clears all six lists, then seeds the root entry
                    // again.
                    sixList.get(0).setCheck(false);
                    oneList.clear();
                    twoList.clear();
                    threeList.clear();
                    fourList.clear();
                    fiveList.clear();
                    sixList.clear();
                    initDatas();
                }

                // All six adapters are refreshed whichever branch ran, so each grid matches its
                // list after a reset.
                screenOneAdapter.setDataList(oneList);
                screenTwoAdapter.setDataList(twoList);
                screenThreeAdapter.setDataList(threeList);
                screenFourAdapter.setDataList(fourList);
                screenFiveAdapter.setDataList(fiveList);
                screenSixAdapter.setDataList(sixList);

                // Ids from level two down are blanked; level one has no stored id.
                CctvListActivity.twoid = "";
                CctvListActivity.threeid = "";
                CctvListActivity.fourid = "";
                CctvListActivity.fiveid = "";
                CctvListActivity.sixid = "";
                break;
            // Close finishes without posting, and any picks already made remain in the static ids
            // and lists.
            case R.id.iv_close:
                finish();
                break;
            // The event carries an empty string, so the picks themselves stay in
            // CctvListActivity's static ids and this class's static lists, which finish() does not
            // clear.
            case R.id.iv_sure:
                mRxManager.post(AppConstant.CCTV_SCREEN_SURE, "");
                finish();
                break;
        }
    }


    /**
     * Errors reported by the presenter appear as a short toast, and no list or id is changed.
     */
    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }
}
