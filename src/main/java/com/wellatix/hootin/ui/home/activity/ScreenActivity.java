/*
 * Shows a list of organizations in a city-picker widget and returns the one the user picks to the
 * caller. startAction passes a group id and a bean and waits for request code 1001. initView reads
 * those extras, sets up the widget's callbacks and asks the presenter for the list.
 * returnScreenInfo receives the response, and setDataToView turns each entry into a CityModel
 * whose extra joins six fields with dashes. Picking an entry, or the location shortcut that uses
 * the stored current organization, finishes with result code 1002 and the extras mGroudId and
 * mGroudName.
 */
package com.wellatix.hootin.ui.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.cretin.tools.cityselect.callback.OnCitySelectListener;
import com.cretin.tools.cityselect.callback.OnLocationListener;
import com.cretin.tools.cityselect.model.CityModel;
import com.cretin.tools.cityselect.view.CitySelectView;
import com.wellatix.hootin.R;
import com.wellatix.hootin.ui.home.bean.ScreenBaseBean;
import com.wellatix.hootin.ui.home.bean.ScreenBean;
import com.wellatix.hootin.ui.home.bean.ScreenGenBean;
import com.wellatix.hootin.ui.home.contract.ScreenContract;
import com.wellatix.hootin.ui.home.model.ScreenModel;
import com.wellatix.hootin.ui.home.presenter.ScreenPresenter;
import com.wellatix.hootin.utils.base.BaseActivity;
import com.hk.pelvania.utils.ToastUitl;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.commonutils.StringUtil;
import com.jaydenxiao.common.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class ScreenActivity extends BaseActivity<ScreenPresenter, ScreenModel> implements ScreenContract.View {

    /**
     * The view binder sets this during setup and clears it on unbind, so the code below relies on
     * binding having run first.
     */
    CitySelectView city_view;

    /**
     * The letter-indexed list handed to the widget. It is cleared at the start of each response.
     */
    private List<CityModel> allCitys = new ArrayList<>();
    /**
     * Filled from the response's top-level children and passed to the widget as its hot list.
     */
    private List<CityModel> hotCitys = new ArrayList<>();
    private String mGroudId;
    private ScreenBaseBean mScreenBaseBean;

    /**
     * The caller should handle request code 1001 in onActivityResult. It gets result code 1002
     * with mGroudId and mGroudName, or the default cancel result if the user closes the screen.
     */
    public static void startAction(BaseActivity activity, String groudId, ScreenBaseBean baseBean) {
        Intent intent = new Intent(activity, ScreenActivity.class);
        intent.putExtra("mGroudId", groudId);
        intent.putExtra("mScreenBaseBean", baseBean);
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_screen;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        inits();
        // initDatas runs before the request so that mGroudId has already been read from the
        // intent. If the extra is missing, the request receives null.
        initDatas();
        initViews();
        mPresenter.loadScreenInfoRequest(mGroudId);
    }

    private void initDatas() {
        mGroudId = getIntent().getStringExtra("mGroudId");
        mScreenBaseBean = (ScreenBaseBean) getIntent().getSerializableExtra("mScreenBaseBean");

    }

    private void inits() {
        SetStatusBarColorOhter(Color.TRANSPARENT);
        setTitle(null);
    }

    private void initViews() {

        //1.CitySelectView的回调。选中某个城市，或取消选中城市，都会执行回调函数
        city_view.setOnCitySelectListener(new OnCitySelectListener() {

            @Override
            public void onCitySelect(CityModel city) {
                Intent intent = new Intent();
                // The extra is the dash-joined string built in setDataToView. For example, id 12,
                // city X, city id 31, code A, group type 2 and type 1 arrive as "12-X-31-A-2-1".
                intent.putExtra("mGroudId", "" + city.getExtra());
                intent.putExtra("mGroudName", "" + city.getCityName());
                setResult(1002, intent);
                finish();
            }


            @Override
            public void onSelectCancel() {
                finish();
            }
        });
        String organization_name = SPUtils.getSharedStringData(this, "organization_name");
        // Labels the widget with the stored organization name, using the same prefix as the rest
        // of the screen.
        city_view.setCurrentZZ("当前组织：" + organization_name);

        //定位当前位置
        city_view.setOnLocationListener(new OnLocationListener() {
            @Override
            public void onLocation() {
                String organization_name = SPUtils.getSharedStringData(ScreenActivity.this, "organization_name");
                String organizationId = SPUtils.getSharedStringData(ScreenActivity.this, "organization_id");
                String organization_city = SPUtils.getSharedStringData(ScreenActivity.this, "organization_city");
                String organization_city_id = SPUtils.getSharedStringData(ScreenActivity.this, "organization_city_id");
                String organization_code = SPUtils.getSharedStringData(ScreenActivity.this, "organization_code");
                String organization_group_type = SPUtils.getSharedStringData(ScreenActivity.this, "organization_group_type");
                String organization_type = SPUtils.getSharedStringData(ScreenActivity.this, "organization_type");

                Intent intent = new Intent();
                // Uses the same six-field dash format as the list entries, so the caller parses a
                // location pick and a list pick the same way.
                intent.putExtra("mGroudId",
                        organizationId + "-"
                                + organization_city + "-"
                                + organization_city_id + "-"
                                + organization_code + "-"
                                + organization_group_type + "-"
                                + organization_type);
                intent.putExtra("mGroudName", "" + organization_name);
                setResult(1002, intent);
                finish();
            }
        });
    }

    /**
     * The binder routes only the close icon here. No setResult is called, so the caller receives
     * RESULT_CANCELED instead of 1002.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    public void returnScreenInfo(BaseRespose<ScreenBaseBean> dataBean) {
        // This runs before the status check, but the widget is rebound only on success. A failed
        // response therefore clears the list without refreshing what is shown.
        allCitys.clear();

        // Success means the status string "200". Any other status shows the server message as a
        // toast. A success with a null result changes nothing on screen.
        if ("200".equals(dataBean.status)) {
            ScreenBaseBean data = dataBean.result;
            if (data != null) {
                setDataToView(data);
            }
        } else {
            ToastUitl.showShort(dataBean.message);
        }
    }

    private void setDataToView(ScreenBaseBean data) {

        List<ScreenBean> hot = data.getChildren();
        if (hot != null && hot.size() > 0) {
            for (ScreenBean hotCity : hot) {
                hotCitys.add(new CityModel(""+hotCity.getName(), hotCity.getId() + "-" + hotCity.getCityName() + "-" + hotCity.getCityId() + "-" + hotCity.getCode() + "-" + hotCity.getGroupType() + "-" + hotCity.getType()));
            }
        }

        List<ScreenGenBean> generationLetterSorts = data.getGenerationLetterSorts();

        if (generationLetterSorts != null && generationLetterSorts.size() > 0) {
            for (ScreenGenBean sort : generationLetterSorts) {
                List<ScreenBean> generations = sort.getGenerations();
                for (ScreenBean generation : generations) {
                    String cityName = generation.getName();
                    // Entries with a blank name are skipped and never reach the widget.
                    if (StringUtil.isNotBlank(cityName)) {
                        String substring = cityName.substring(0, 1);
                        // A name that starts with a Latin letter is lowercased, so "Beijing"
                        // becomes "beijing". Names that start with any other character, such as
                        // Chinese text, are kept as they are.
                        if (is_alpha(substring)) {
                            allCitys.add(new CityModel("" + cityName.toLowerCase(), generation.getId() + "-" + generation.getCityName() + "-" + generation.getCityId() + "-" + generation.getCode() + "-" + generation.getGroupType() + "-" + generation.getType()));
                        } else {
                            allCitys.add(new CityModel("" + cityName, generation.getId() + "-" + generation.getCityName() + "-" + generation.getCityId() + "-" + generation.getCode() + "-" + generation.getGroupType() + "-" + generation.getType()));
                        }
                    }
                }
            }
        }

//设置城市数据
        city_view.bindData(allCitys, hotCitys, null);

    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }

    /**
     * 判断是否为字母
     */
    private boolean is_alpha(String str) {
        if (str == null) {
            return false;
        }
        return str.matches("[a-zA-Z]+");
    }

}
