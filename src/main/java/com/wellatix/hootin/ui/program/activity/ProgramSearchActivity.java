/*
 * Searches programs as the user types and shows the matches in a four-column grid. Each edit of
 * the search box sends the whole current text to the presenter's loadProgramSearchInfoRequest.
 * returnProgramSearchInfo then swaps the adapter's data for the result list. The program-info
 * callback does nothing here, and the ll_left view finishes the activity.
 */
package com.wellatix.hootin.ui.program.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.wellatix.hootin.R;
import com.wellatix.hootin.ui.me.bean.UserInfoBean;
import com.wellatix.hootin.ui.program.adapter.SelectItemAppAdapter;
import com.wellatix.hootin.ui.program.bean.ProgramBaseBean;
import com.wellatix.hootin.ui.program.bean.ProgramBean;
import com.wellatix.hootin.ui.program.contract.ProgramContract;
import com.wellatix.hootin.ui.program.model.ProgramModel;
import com.wellatix.hootin.ui.program.presenter.ProgramPresenter;
import com.wellatix.hootin.utils.base.BaseActivity;
import com.hk.pelvania.utils.ToastUitl;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.StringUtil;
import com.jaydenxiao.common.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class ProgramSearchActivity extends BaseActivity<ProgramPresenter, ProgramModel> implements ProgramContract.View {
    EditText et_seach;
    RecyclerView rv_app_search;

    private SelectItemAppAdapter selectItemAppAdapter;
    private List<ProgramBean> dataList = new ArrayList<>();
    private String pocType = "0";

    /**
     * Takes a BaseActivity so the caller can apply the slide transition right after starting this
     * screen: the new screen enters from the right while the old one leaves to the left.
     */
    public static void startAction(BaseActivity mContext) {
        mContext.startActivity(new Intent(mContext, ProgramSearchActivity.class));
        mContext.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_program_search;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SetStatusBarColorOhter(0);
        et_seach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change, including clearing the box, so deleting all text sends a
                // request with an empty keyword, and each keystroke makes its own request.
                String keyWord = s.toString();
                  mPresenter.loadProgramSearchInfoRequest(keyWord);
            }
        });
        // pocType comes from the user record stored as JSON under "user_bean"; a blank value keeps
        // "0", and the result is passed to the adapter.
        String userBean = SPUtils.getSharedStringData(this, "user_bean");
        if (StringUtil.isNotBlank(userBean)) {
            UserInfoBean userInfoBean = JsonUtils.fromJson(userBean, UserInfoBean.class);
            pocType = userInfoBean.getPocType();
        }
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rv_app_search.setLayoutManager(layoutManager);
        rv_app_search.setNestedScrollingEnabled(false);
        selectItemAppAdapter = new SelectItemAppAdapter(this, dataList, pocType);
        rv_app_search.setAdapter(selectItemAppAdapter);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void returnProgramInfo(BaseRespose<List<ProgramBaseBean>> mTongjiBeans) {
    }

    @Override
    public void returnProgramSearchInfo(BaseRespose<List<ProgramBean>> mTongjiBeans) {
        String status = mTongjiBeans.status;
        if ("200".equals(status)) {
            // Clearing first empties the list object the adapter last received; the field then
            // points at the server's list, which the adapter gets next.
            dataList.clear();
            dataList = mTongjiBeans.result;
            selectItemAppAdapter.setDataList(dataList);
        } else {
            // On a non-200 status the grid keeps its previous results.
            ToastUitl.showShort(mTongjiBeans.message);
        }
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }
}
