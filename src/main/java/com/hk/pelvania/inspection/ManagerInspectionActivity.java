/*
 * Supplies the activity_inspection layout to BaseActivity and routes clicks through onClick.
 * initData and initView have empty bodies, so neither sets up the list or its adapter.
 */
package com.hk.pelvania.inspection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hk.pelvania.R;
import com.hk.pelvania.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

//店长巡检
public class ManagerInspectionActivity extends BaseActivity implements View.OnClickListener {


    RecyclerView recyclerView;

    private ManagerInspectionAdapter inspectionAdapter;

    private TextView tv_next;
    List<InspectionBean> inspectionListData = new ArrayList<>();
    String storeId = "108011";
    private boolean isCircuit = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspection;
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initView() {
    }


    @Override
    public void onClick(View v) {
        // Only ll_prompt is matched, and that case takes no action; clicks on other views are
        // ignored.
        switch (v.getId()) {
            case R.id.ll_prompt:

                break;
        }
    }

}
