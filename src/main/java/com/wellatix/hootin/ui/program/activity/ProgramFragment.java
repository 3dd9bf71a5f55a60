/*
 * Shows the program list by type, with a drop-down that narrows it to one type and a box that
 * opens the search screen. Loads go through the presenter's loadProgramInfoRequest and come back
 * in returnProgramInfo, which rebuilds the drop-down options and gives the adapter either every
 * type or the chosen one. The selected index in position changes only through the
 * PROGRAM_SELECT_SUCCESS bus event, which also requests a reload, so a choice shows once that
 * response arrives.
 */
package com.wellatix.hootin.ui.program.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatix.hootin.R;
import com.wellatix.hootin.ui.MainActivity;
import com.wellatix.hootin.ui.me.bean.UserInfoBean;
import com.wellatix.hootin.ui.program.adapter.AppSelectPopListAdapter;
import com.wellatix.hootin.ui.program.adapter.SelectAppAdapter;
import com.wellatix.hootin.ui.program.bean.ProgramBaseBean;
import com.wellatix.hootin.ui.program.bean.ProgramBean;
import com.wellatix.hootin.ui.program.contract.ProgramContract;
import com.wellatix.hootin.ui.program.model.ProgramModel;
import com.wellatix.hootin.ui.program.presenter.ProgramPresenter;
import com.wellatix.hootin.utils.MaterialDialogUtils;
import com.wellatix.hootin.utils.base.BaseActivity;
import com.hk.pelvania.utils.ToastUitl;
import com.hk.pelvania.utils.WaterMarkBg;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.StringUtil;
import com.jaydenxiao.common.constant.AppConstant;
import com.jaydenxiao.common.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ProgramFragment extends BaseFragment<ProgramPresenter, ProgramModel> implements ProgramContract.View {
    LinearLayout ll_layout;
    RecyclerView rv_app_xzfl;
    LinearLayout ll_select_app;
    TextView tx_select_app;
    TextView et_seach;

    /*选项的内容*/
    private List<String> recomLists = new ArrayList<>();
    /**
     * Last full result from the server; drop-down entry k > 0 maps to index k - 1 here.
     */
    private List<ProgramBaseBean> mList = new ArrayList<>();
    private List<ProgramBaseBean> recomList = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * Selected drop-down index: 0 is the leading "全部" (all) entry and k > 0 is the k-th type.
     * Example: with three types, picking index 2 shows only mList.get(1).
     */
    private int position;
    private String pocType = "0";

    private SelectAppAdapter selectAppAdapter;

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the model so results come back through
        // returnProgramInfo and showErrorTip.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        initRxBus();
        initDatas();
        initViews();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloads only while the shared flag is set; a successful returnProgramInfo clears it,
            // so later showings skip the request until other code sets it again.
            if (MainActivity.programFragment_web_refresh) {
                getData();
            }
        }
    }
    public void getData(){
        mPresenter.loadProgramInfoRequest();
    }

    private void initRxBus() {
        mRxManager.on(AppConstant.H5_GO_LOGIN, new Action1<String>() {
            @Override
            public void call(String str) {
                MaterialDialogUtils.tipExitUser(getActivity(), "登录已失效，请重新登录", false);
            }
        });
        mRxManager.on(AppConstant.PROGRAM_SELECT_SUCCESS, new Action1<String>() {
            @Override
            public void call(String str) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // The event payload is the chosen option index as a decimal string; a non-numeric
                // string throws NumberFormatException here, before any reload.
                position = Integer.valueOf(str);
                mPresenter.loadProgramInfoRequest();
            }
        });
    }

    @SuppressLint("NewApi")
    private void initViews() {
        String userBean = SPUtils.getSharedStringData(getActivity(), "user_bean");
        if (StringUtil.isNotBlank(userBean)) {
            UserInfoBean userInfoBean = JsonUtils.fromJson(userBean, UserInfoBean.class);
            pocType = userInfoBean.getPocType();
        }

        List<String> stringList = new ArrayList<>();
        stringList.add(SPUtils.getSharedStringData(getActivity(), "username"));
        // setBackground exists only from API 16, so older devices use the deprecated
        // setBackgroundDrawable for the same watermark drawn from the stored username.
        if (Build.VERSION.SDK_INT >= 16) {
            ll_layout.setBackground(new WaterMarkBg(getActivity(), stringList, -30, 45));
        } else {
            ll_layout.setBackgroundDrawable(new WaterMarkBg(getActivity(), stringList, -30, 45));
        }
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_app_xzfl.setLayoutManager(mLinearLayoutManager);
        // The adapter starts with recomList, which stays empty; rows appear only after
        // returnProgramInfo calls setDataList.
        selectAppAdapter = new SelectAppAdapter(getActivity(), recomList, pocType);
        rv_app_xzfl.setAdapter(selectAppAdapter);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_app:
                /*弹出分类选择列表*/
                showWeatherPop();
                break;
            case R.id.et_seach:
               ProgramSearchActivity.startAction((BaseActivity) getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_program;
    }

    private void initDatas() {

    }


    /*分类选择下拉列表*/
    private void showWeatherPop() {
        // A new popup and adapter are built on each tap from what recomLists holds now, which is
        // empty until a successful load arrives with position 0.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.app_pop_list, null);
        RecyclerView list = (RecyclerView) v.findViewById(R.id.rv_app_pop_list);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(mLinearLayoutManager);
        list.setAdapter(new AppSelectPopListAdapter(getActivity(), recomLists, mRxManager));
        // The view passed here is replaced by setContentView on the next line; being focusable
        // lets the window take key input such as back.
        popupWindow = new PopupWindow(ll_select_app, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(v);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(tx_select_app);
    }

    @Override
    public void returnProgramInfo(BaseRespose<List<ProgramBaseBean>> mTongjiBeans) {
        String status = mTongjiBeans.status;
        if ("200".equals(status)) {
            MainActivity.programFragment_web_refresh = false;
            mList = mTongjiBeans.result;
            if (mList != null) {
                // An index equal to mList.size() is still valid, because entries are offset by one
                // for the leading "全部" option.
                if (position > mList.size()) {
                    position = 0;
                }
                if (position == 0) {
                    // Options are rebuilt only when all types are shown, so while one type is
                    // selected the drop-down keeps its earlier entries. Example: types A, B, C
                    // give "全部", A, B, C.
                    recomLists.clear();
                    recomLists.add("全部");
                    for (ProgramBaseBean programBaseBean : mList) {
                        // Appending "" turns a null type name into the text "null" instead of
                        // failing.
                        recomLists.add(programBaseBean.getTypeName() + "");
                    }
                    selectAppAdapter.setDataList(mList);
                } else {
                    List<ProgramBaseBean> mDatas = new ArrayList<>();
                    // A selected index beyond the fresh result was reset to 0 above, so the full
                    // list is shown instead.
                    mDatas.add(mList.get(position - 1));
                    selectAppAdapter.setDataList(mDatas);
                }
            }
        } else {
            // A non-200 status leaves the refresh flag set and the list as it was.
            ToastUitl.showShort(mTongjiBeans.message);
        }
    }

    @Override
    public void returnProgramSearchInfo(BaseRespose<List<ProgramBean>> mTongjiBeans) {

    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }
}
