/*
 * Shows a six-level cascading organization picker, with one three-column grid per level, and keeps
 * the chosen ids of levels two to six in SticketListActivity's static fields. The stored
 * organization type decides the top visible level and seeds that level's static list with the
 * user's own organization. A level's "sure" event on mRxManager sets flag to that level, records
 * the id, and for levels one to five asks the presenter for the children. returnScreenInfo then
 * fills the next level's list and empties every level below it. Cancel events and the reset button
 * empty the lower levels without any request. The iv_sure button posts a confirmation event and
 * closes the screen. The lists are static, so their contents survive closing and reopening the
 * screen.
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

public class SticketScreenActivity extends BaseActivity<CctvPresenter, CctvModel> implements CctvContract.View {
    /**
     * The generated view binder assigns these fields directly, so they must stay non-private. They
     * are null until binding runs and again after unbind.
     */
    RecyclerView rv_screen_one;
    RecyclerView rv_screen_two;
    RecyclerView rv_screen_three;
    RecyclerView rv_screen_four;
    RecyclerView rv_screen_five;
    RecyclerView rv_screen_six;
    LinearLayout ll_layout_one;
    LinearLayout ll_layout_two;
    LinearLayout ll_layout_three;
    LinearLayout ll_layout_four;
    LinearLayout ll_layout_five;
    LinearLayout ll_layout_six;
    /**
     * initViews creates one adapter per level. The event handlers and returnScreenInfo call
     * setDataList on them, so the adapters must exist before any event or response arrives.
     */
    private ScreenOneAdapter screenOneAdapter;
    private ScreenTwoAdapter screenTwoAdapter;
    private ScreenThreeAdapter screenThreeAdapter;
    private ScreenFourAdapter screenFourAdapter;
    private ScreenFiveAdapter screenFiveAdapter;
    private ScreenSixAdapter screenSixAdapter;
    /**
     * One list per level, from top to bottom. Because they are static, every instance shares them
     * and they outlive finish. That is why initDatas seeds a list only when it is empty, and why
     * each adapter is built on these same objects and refreshed after they are cleared or
     * refilled.
     */
    public static List<OrganizationBean> oneList = new ArrayList<>();
    public static List<OrganizationBean> twoList = new ArrayList<>();
    public static List<OrganizationBean> threeList = new ArrayList<>();
    public static List<OrganizationBean> fourList = new ArrayList<>();
    public static List<OrganizationBean> fiveList = new ArrayList<>();
    public static List<OrganizationBean> sixList = new ArrayList<>();
    /**
     * Read from shared preferences in initDatas. organization_type picks the switch case in
     * initView and the level that gets seeded, and it is compared as text, for example "10" and
     * not 10.
     */
    private String organization_id = "";
    private String organization_type = "";
    private String organization_name = "";
    /**
     * The level whose children were last requested, from 1 to 5; returnScreenInfo reads it to
     * decide which list the response fills. It starts at 0, and while it is 0 a successful
     * response changes nothing. It holds only the latest request, so each response is placed by
     * whichever level set it most recently.
     */
    private Integer flag = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_program_screen;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * overridePendingTransition has to follow startActivity directly so the slide animation
     * applies to this launch.
     */
    public static void startAction(BaseActivity activity) {
        activity.startActivity(new Intent(activity, SticketScreenActivity.class));
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        // initRxBus only registers the handlers; they use adapters that initViews creates two
        // lines later. initDatas must seed the lists before initViews hands them to the adapters.
        SetStatusBarColorOhter(0);
        setTitle(null);
        initRxBus();
        initDatas();
        initViews();

        // Each higher type hides one more top level. For example, "6" hides rows one and two and
        // leaves three to six, which matches the level initDatas seeded. A type that matches no
        // case keeps the visibility the layout declares, and initDatas seeds no list for it.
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

    private void initRxBus() {
        // Picking a level-one entry only requests its children; no level-one id is stored. ""+s
        // turns a null payload into the text "null" instead of failing.
        mRxManager.on("oneEvent_sure", new Action1<String>() {//级联
            @Override
            public void call(String s) {
                flag = 1;
                ReqScreenParam screenParam = new ReqScreenParam();
                screenParam.setGroupId(""+s);
                mPresenter.loadScreenInfoRequest(screenParam);
            }
        });
        // Cancelling level one empties levels two to six and blanks their ids without any request.
        // flag keeps its last value.
        mRxManager.on("oneEvent_cancle", new Action1<String>() {
            @Override
            public void call(String s) {
                SticketListActivity.twoid = "";
                SticketListActivity.threeid = "";
                SticketListActivity.fourid = "";
                SticketListActivity.fiveid = "";
                SticketListActivity.sixid = "";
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
        // Worked example: with id "42", flag becomes 2, twoid becomes "42", the ids of levels
        // three to six are blanked, and the request asks for group "42". A "200" response then
        // fills threeList through the flag 2 branch of returnScreenInfo.
        mRxManager.on("twoEvent_sure", new Action1<String>() {//级联
            @Override
            public void call(String s) {
                flag = 2;
                SticketListActivity.twoid = ""+s;
                SticketListActivity.threeid = "";
                SticketListActivity.fourid = "";
                SticketListActivity.fiveid = "";
                SticketListActivity.sixid = "";
                ReqScreenParam screenParam = new ReqScreenParam();
                screenParam.setGroupId(""+s);
                mPresenter.loadScreenInfoRequest(screenParam);
            }
        });
        // Same as the level-one cancel except that twoList itself is kept, so the level-two grid
        // keeps its entries while everything below it empties.
        mRxManager.on("twoEvent_cancle", new Action1<String>() {
            @Override
            public void call(String s) {
                SticketListActivity.twoid = "";
                SticketListActivity.threeid = "";
                SticketListActivity.fourid = "";
                SticketListActivity.fiveid = "";
                SticketListActivity.sixid = "";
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
        // Each deeper "sure" handler blanks only the ids below its own level and keeps the choices
        // made above it; here twoid stays as it was.
        mRxManager.on("threeEvent_sure", new Action1<String>() {//级联
            @Override
            public void call(String s) {
                flag = 3;
                SticketListActivity.threeid = ""+s;
                SticketListActivity.fourid = "";
                SticketListActivity.fiveid = "";
                SticketListActivity.sixid = "";
                ReqScreenParam screenParam = new ReqScreenParam();
                screenParam.setGroupId(""+s);
                mPresenter.loadScreenInfoRequest(screenParam);
            }
        });
        // Cancel handlers mirror their "sure" handlers: the level's own id and every id below it
        // are blanked and the lists below are emptied, with no request.
        mRxManager.on("threeEvent_cancle", new Action1<String>() {
            @Override
            public void call(String s) {
                SticketListActivity.threeid = "";
                SticketListActivity.fourid = "";
                SticketListActivity.fiveid = "";
                SticketListActivity.sixid = "";
                fourList.clear();
                fiveList.clear();
                sixList.clear();

                screenFourAdapter.setDataList(fourList);
                screenFiveAdapter.setDataList(fiveList);
                screenSixAdapter.setDataList(sixList);
            }
        });
        // Level four: flag 4 sends the response into fiveList.
        mRxManager.on("fourEvent_sure", new Action1<String>() { //级联
            @Override
            public void call(String s) {
                flag = 4;
                SticketListActivity.fourid = ""+s;
                SticketListActivity.fiveid = "";
                SticketListActivity.sixid = "";
                ReqScreenParam screenParam = new ReqScreenParam();
                screenParam.setGroupId(""+s);
                mPresenter.loadScreenInfoRequest(screenParam);
            }
        });
        mRxManager.on("fourEvent_cancle", new Action1<String>() {
            @Override
            public void call(String s) {
                SticketListActivity.fourid = "";
                SticketListActivity.fiveid = "";
                SticketListActivity.sixid = "";
                fiveList.clear();
                sixList.clear();

                screenFiveAdapter.setDataList(fiveList);
                screenSixAdapter.setDataList(sixList);
            }
        });
        // Level five: flag 5 sends the response into sixList, the last level.
        mRxManager.on("fiveEvent_sure", new Action1<String>() {//级联
            @Override
            public void call(String s) {
                flag = 5;
                SticketListActivity.fiveid = ""+s;
                SticketListActivity.sixid = "";
                ReqScreenParam screenParam = new ReqScreenParam();
                screenParam.setGroupId(""+s);
                mPresenter.loadScreenInfoRequest(screenParam);
            }
        });
        // Only level six lies below, so sixList is emptied and the level-five and level-six ids
        // are blanked.
        mRxManager.on("fiveEvent_cancle", new Action1<String>() {
            @Override
            public void call(String s) {
                sixList.clear();
                SticketListActivity.fiveid = "";
                SticketListActivity.sixid = "";

                screenSixAdapter.setDataList(sixList);
            }
        });
        // Level six has nothing below it, so choosing an entry only records the id. flag does not
        // change and no request is made.
        mRxManager.on("sixEvent_sure", new Action1<String>() {
            @Override
            public void call(String s) {
                SticketListActivity.sixid = ""+s;

            }
        });
        // Clears only the level-six id; sixList keeps its entries.
        mRxManager.on("sixEvent_cancle", new Action1<String>() {
            @Override
            public void call(String s) {
                SticketListActivity.sixid = "";
            }
        });
    }
    /**
     * Only the first clause whose type matches can seed, so at most one list gets the user's own
     * organization as its single entry. The empty check stops a reopened screen from adding a
     * second copy; for example, type "8" with fourList already holding entries adds nothing.
     */
    private void initDatas() {
        organization_id = SPUtils.getSharedStringData(this, "organization_id");
        organization_name = SPUtils.getSharedStringData(this, "organization_name");
        organization_type = SPUtils.getSharedStringData(this, "organization_type");
        if (oneList.size() <= 0 && "2".equals(organization_type)) {
            OrganizationBean organizationBean = new OrganizationBean();
            organizationBean.setId(organization_id);
            organizationBean.setName(organization_name);
            oneList.add(organizationBean);
        }else if (twoList.size() <= 0 && "4".equals(organization_type)) {
            OrganizationBean organizationBean = new OrganizationBean();
            organizationBean.setId(organization_id);
            organizationBean.setName(organization_name);
            twoList.add(organizationBean);
        }else if (threeList.size() <= 0 && "6".equals(organization_type)) {
            OrganizationBean organizationBean = new OrganizationBean();
            organizationBean.setId(organization_id);
            organizationBean.setName(organization_name);
            threeList.add(organizationBean);
        }else if (fourList.size() <= 0 && "8".equals(organization_type)) {
            OrganizationBean organizationBean = new OrganizationBean();
            organizationBean.setId(organization_id);
            organizationBean.setName(organization_name);
            fourList.add(organizationBean);
        }else if (fiveList.size() <= 0 && "10".equals(organization_type)) {
            OrganizationBean organizationBean = new OrganizationBean();
            organizationBean.setId(organization_id);
            organizationBean.setName(organization_name);
            fiveList.add(organizationBean);
        }else if (sixList.size() <= 0 && "11".equals(organization_type)) {
            OrganizationBean organizationBean = new OrganizationBean();
            organizationBean.setId(organization_id);
            organizationBean.setName(organization_name);
            sixList.add(organizationBean);
        }
    }

    private void initViews() {
        // Every level uses the same setup: a three-column grid with nested scrolling turned off,
        // and an adapter built on that level's static list and the shared mRxManager.
        GridLayoutManager linearLayoutManager0 = new GridLayoutManager(this,3);
        rv_screen_one.setLayoutManager(linearLayoutManager0);
        rv_screen_one.setNestedScrollingEnabled(false);
        screenOneAdapter = new ScreenOneAdapter(this,oneList,mRxManager);
        rv_screen_one.setAdapter(screenOneAdapter);

        GridLayoutManager linearLayoutManager1 = new GridLayoutManager(this,3);
        rv_screen_two.setLayoutManager(linearLayoutManager1);
        rv_screen_two.setNestedScrollingEnabled(false);
        screenTwoAdapter = new ScreenTwoAdapter(this,twoList,mRxManager);
        rv_screen_two.setAdapter(screenTwoAdapter);

        GridLayoutManager linearLayoutManager2 = new GridLayoutManager(this,3);
        rv_screen_three.setLayoutManager(linearLayoutManager2);
        rv_screen_three.setNestedScrollingEnabled(false);
        screenThreeAdapter = new ScreenThreeAdapter(this,threeList,mRxManager);
        rv_screen_three.setAdapter(screenThreeAdapter);

        GridLayoutManager linearLayoutManager3 = new GridLayoutManager(this,3);
        rv_screen_four.setLayoutManager(linearLayoutManager3);
        rv_screen_four.setNestedScrollingEnabled(false);
        screenFourAdapter = new ScreenFourAdapter(this,fourList,mRxManager);
        rv_screen_four.setAdapter(screenFourAdapter);

        GridLayoutManager linearLayoutManager4 = new GridLayoutManager(this,3);
        rv_screen_five.setLayoutManager(linearLayoutManager4);
        rv_screen_five.setNestedScrollingEnabled(false);
        screenFiveAdapter = new ScreenFiveAdapter(this,fiveList,mRxManager);
        rv_screen_five.setAdapter(screenFiveAdapter);

        GridLayoutManager linearLayoutManager5 = new GridLayoutManager(this,3);
        rv_screen_six.setLayoutManager(linearLayoutManager5);
        rv_screen_six.setNestedScrollingEnabled(false);
        screenSixAdapter = new ScreenSixAdapter(this,sixList,mRxManager);
        rv_screen_six.setAdapter(screenSixAdapter);
    }


    @Override
    public void showErrorTip(String msg) {
        // Errors are shown only as a short toast; no list or id changes.
        ToastUitl.showShort(msg);
    }

    /**
     * On status "200" the flag picks the level. Its child level's list is refilled from the
     * result, every deeper list is emptied, all of these adapters are refreshed, and the ids from
     * the child level down are blanked. The chosen level's own id is kept.
     */
    @Override
    public void returnScreenInfo(BaseRespose<List<OrganizationBean>> respose) {
        if ("200".equals(respose.status)) {
            // Flag 1 restarts levels two to six. For example, a result of three organizations
            // leaves twoList with three entries and threeList through sixList empty.
            if (flag==1) {
                twoList.clear();
                threeList.clear();
                fourList.clear();
                fiveList.clear();
                sixList.clear();

                twoList.addAll(respose.result);
                screenTwoAdapter.setDataList(twoList);
                screenThreeAdapter.setDataList(threeList);
                screenFourAdapter.setDataList(fourList);
                screenFiveAdapter.setDataList(fiveList);
                screenSixAdapter.setDataList(sixList);
                SticketListActivity.twoid = "";
                SticketListActivity.threeid = "";
                SticketListActivity.fourid = "";
                SticketListActivity.fiveid = "";
                SticketListActivity.sixid = "";
            }else if (flag==2) {
                threeList.clear();
                fourList.clear();
                fiveList.clear();
                sixList.clear();
                threeList.addAll(respose.result);
                screenThreeAdapter.setDataList(threeList);
                screenFourAdapter.setDataList(fourList);
                screenFiveAdapter.setDataList(fiveList);
                screenSixAdapter.setDataList(sixList);
                SticketListActivity.threeid = "";
                SticketListActivity.fourid = "";
                SticketListActivity.fiveid = "";
                SticketListActivity.sixid = "";
            }else if (flag==3) {
                fourList.clear();
                fiveList.clear();
                sixList.clear();
                fourList.addAll(respose.result);
                screenFourAdapter.setDataList(fourList);
                screenFiveAdapter.setDataList(fiveList);
                screenSixAdapter.setDataList(sixList);
                SticketListActivity.fourid = "";
                SticketListActivity.fiveid = "";
                SticketListActivity.sixid = "";
            }else if (flag==4) {
                fiveList.clear();
                sixList.clear();
                fiveList.addAll(respose.result);
                screenFiveAdapter.setDataList(fiveList);
                screenSixAdapter.setDataList(sixList);
                SticketListActivity.fiveid = "";
                SticketListActivity.sixid = "";
            }else if (flag==5) {
                sixList.clear();
                sixList.addAll(respose.result);
                screenSixAdapter.setDataList(sixList);
                SticketListActivity.sixid = "";
            }
        }else {
            // The server message is shown as it is. Lists and ids stay untouched, so the grids
            // keep what they showed before the request.
            ToastUitl.showShort(respose.message);
        }
    }



    @Override
    public void returnCctvInfo(BaseRespose<CctvBean> respose) {

    }

    @Override
    public void returnCctvOfFactory(BaseRespose<List<CfactoryBean>> respose) {

    }

    @Override
    public void returnCctvOfFactoryBean(BaseRespose<CfactorySubBean> respose) {

    }

    @Override
    public void returnCctvByIdStoreId(BaseRespose<CctvBean> respose) {

    }

    /**
     * The view binder wires this to iv_sure, iv_reset and iv_close; any other view id does
     * nothing.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_reset:
                // Reset unchecks the single seeded root entry and empties every level below it.
                // The rows are kept, so the root can be chosen again. The type "11" branch also
                // empties oneList and sixList. The seed is then added again, so the root can
                // still be chosen.
                if (oneList.size() > 0 && "2".equals(organization_type)) {
                    oneList.get(0).setCheck(false);
                    twoList.clear();
                    threeList.clear();
                    fourList.clear();
                    fiveList.clear();
                    sixList.clear();
                }else if (twoList.size() > 0 && "4".equals(organization_type)) {
                    twoList.get(0).setCheck(false);
                    threeList.clear();
                    fourList.clear();
                    fiveList.clear();
                    sixList.clear();
                }else if (threeList.size() > 0 && "6".equals(organization_type)) {
                    threeList.get(0).setCheck(false);
                    fourList.clear();
                    fiveList.clear();
                    sixList.clear();
                }else if (fourList.size() > 0 && "8".equals(organization_type)) {
                    fourList.get(0).setCheck(false);
                    fiveList.clear();
                    sixList.clear();
                }else if (fiveList.size() > 0 && "10".equals(organization_type)) {
                    fiveList.get(0).setCheck(false);
                    sixList.clear();
                }else if (sixList.size() > 0 && "11".equals(organization_type)) {
                    sixList.get(0).setCheck(false);
                    oneList.clear();
                    twoList.clear();
                    threeList.clear();
                    fourList.clear();
                    fiveList.clear();
                    sixList.clear();
                    initDatas();
                }
                // Whichever branch ran, including none when the seeded list is empty or the type
                // matches no clause, every grid is refreshed and the ids of levels two to six are
                // all blanked.
                screenOneAdapter.setDataList(oneList);
                screenTwoAdapter.setDataList(twoList);
                screenThreeAdapter.setDataList(threeList);
                screenFourAdapter.setDataList(fourList);
                screenFiveAdapter.setDataList(fiveList);
                screenSixAdapter.setDataList(sixList);
                SticketListActivity.twoid = "";
                SticketListActivity.threeid = "";
                SticketListActivity.fourid = "";
                SticketListActivity.fiveid = "";
                SticketListActivity.sixid = "";
                break;
            case R.id.iv_sure:
                // Posts the confirmation with an empty payload, so the event itself carries no
                // data. The ids set above stay in SticketListActivity's static fields, and the
                // lists stay filled after finish.
                mRxManager.post(AppConstant.STICKET_SCREEN_SURE, "");
                finish();
                break;
        }
    }
}
