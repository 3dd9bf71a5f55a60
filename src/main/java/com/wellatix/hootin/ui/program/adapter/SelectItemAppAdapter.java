/*
 * Shows one category's apps as a grid of icon-and-name cells and routes a tap to the screen that
 * app needs. When mPocType is "0", one fixed app id is hidden. A tap on an app with a non-blank id
 * first writes a click-tracking record to the local database on a background thread, then branches
 * on the id: "0007" builds a User from the stored user JSON and opens ActivitySQC. Four other
 * fixed ids open the store, ticket and factory list screens, and any remaining id opens a web page
 * at the app's target URL. Context is cast to BaseActivity for navigation, so it must be one.
 */
package com.wellatix.hootin.ui.program.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatix.hootin.R;
import com.hk.pelvania.BaseApplication;
import com.wellatix.hootin.ui.me.bean.GroupInfoBean;
import com.wellatix.hootin.ui.me.bean.UserInfoBean;
import com.wellatix.hootin.ui.program.activity.CctvFactoryListActivity;
import com.wellatix.hootin.ui.program.activity.CctvListActivity;
import com.hk.pelvania.web.H5CctvActivity;
import com.wellatix.hootin.ui.program.activity.SticketListActivity;
import com.wellatix.hootin.ui.program.bean.ProgramBean;
import com.wellatix.hootin.utils.ImageLoaderUtils;
import com.wellatix.hootin.utils.PhoneInfoUtils;
import com.wellatix.hootin.utils.base.BaseActivity;
import com.hk.pelvania.bean.BPEventBaseBean;
import com.hk.pelvania.bean.BPEventBean;
import com.hk.pelvania.bean.BPEventCBean;
import com.hk.pelvania.bean.BurPointBean;
import com.hk.pelvania.bean.User;
import com.hk.pelvania.sqc.ActivitySQC;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.SPUtilsCCTV;
import com.jaydenxiao.common.commonutils.DeviceUuidFactory;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.StringUtil;
import com.jaydenxiao.common.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectItemAppAdapter extends RecyclerView.Adapter<SelectItemAppAdapter.ViewHolder> {
    private Context context;
    /**
     * Replaced by the constructor; a null list there makes getItemCount throw.
     */
    private List<ProgramBean> dataList = new ArrayList<>();
    private String mPocType;

    public SelectItemAppAdapter(Context context, List<ProgramBean> dataList, String pocType) {
        this.context = context;
        this.dataList = dataList;
        this.mPocType = pocType;
    }

    public void setDataList(List<ProgramBean> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_app_select_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ProgramBean programBean = dataList.get(position);
        if (programBean != null) {
            // Visibility is only touched in this mode; mPocType is fixed for the adapter's
            // lifetime, so in other modes no cell is ever hidden and none needs restoring.
            if ("0".equals(mPocType)) {
                // Both outcomes are set explicitly because a recycled holder hidden for that id
                // may be reused for a different app.
                if ("1465975853411360770".equals(programBean.getAppId())) {
                    holder.itemView.setVisibility(View.GONE);
                } else {
                    holder.itemView.setVisibility(View.VISIBLE);
                }
            }
            // A null icon URL is passed to the loader as the string "null".
            ImageLoaderUtils.display(context, holder.iv_item, "" + programBean.getUrl());
            holder.tx_item_name.setText("" + programBean.getAppName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String appId = programBean.getAppId();
                    // A blank or null id makes the tap do nothing at all, with no tracking record
                    // and no navigation.
                    if (StringUtil.isNotBlank(appId)) {
                        // Tracking is started before the branch, so it is recorded even if the
                        // chosen screen then fails to open.
                        burPointToDb(programBean);
                        if ("0007".equals(appId)) {
                            //智企客
                            String mUserBean = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "user_bean");
                            // If no user JSON is stored, or it does not parse, the tap records
                            // tracking but opens nothing.
                            if (StringUtil.isNotBlank(mUserBean)) {
                                UserInfoBean beanUser = JsonUtils.fromJson(mUserBean, UserInfoBean.class);
                                if (beanUser != null) {
                                    User mUser = new User();
                                    mUser.setId("" + beanUser.getId());
                                    mUser.setNickname("" + beanUser.getName());
                                    mUser.setEmid("" + beanUser.getUsername());
                                    mUser.setHeadImgUrl("" + beanUser.getHeadPortraitUrl());
                                    mUser.setSqcTypeName("" + beanUser.getPosition());
                                    // Group fields are filled only when a group is present; the
                                    // role name reuses the group name.
                                    GroupInfoBean groupInfo = beanUser.getGroup();
                                    if (groupInfo != null) {
                                        mUser.setGroupId("" + groupInfo.getId());
                                        mUser.setGroupName("" + groupInfo.getName());
                                        mUser.setGradeLevel("" + groupInfo.getType());
                                        mUser.setRoleName("" + groupInfo.getName());
                                    }
                                    SPUtilsCCTV.setString("TOKEN", "" + SPUtils.getSharedStringData(BaseApplication.getAppContext(), "app_auth_token"));
                                    DaoUtils.getInstance().saveUser(mUser);
                                    // The cast below throws ClassCastException unless the adapter
                                    // was built with a BaseActivity context.
                                    Intent intent = new Intent(context, ActivitySQC.class);
                                    context.startActivity(intent);
                                    ((BaseActivity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                }
                            }
                        } else if ("123456".equals(appId)) {
                            //网点，跳转详情，动态
                            CctvListActivity.startAction((BaseActivity) context, "" + programBean.getAppName(), "" + programBean.getAppId());
                        } else if ("123457".equals(appId)) {
                            //新店动态
                            SticketListActivity.startAction((BaseActivity) context, "" + programBean.getTargetUrl(), "" + programBean.getAppName(), false ,"" + programBean.getAppId());
                        } else if ("123458".equals(appId)) {
                            //上新票
                            SticketListActivity.startAction((BaseActivity) context, "" + programBean.getTargetUrl(), "" + programBean.getAppName(), true ,"" + programBean.getAppId());
                        } else if ("123459".equals(appId)) {
                            //工厂溯源
                            CctvFactoryListActivity.startAction((BaseActivity) context, "" + programBean.getAppName() , "" + programBean.getAppId());
                        } else {
                            // Any id not matched above falls through to a web page titled with the
                            // app name at its target URL, with the boolean argument false.
                            H5CctvActivity.startAction((BaseActivity) context, "" + programBean.getAppName(), "" + programBean.getTargetUrl(), false, "");
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tx_item_name;
        private ImageView iv_item;

        private ViewHolder(View itemView) {
            super(itemView);
            iv_item = (ImageView) itemView.findViewById(R.id.iv_item);
            tx_item_name = (TextView) itemView.findViewById(R.id.tx_item_name);
        }
    }

    /**
     * Builds a nested tracking event and saves it as one JSON string through DaoUtils, on a new
     * thread for each tap so the click handler does not wait on the database. The base part
     * carries device id, stored username, model and OS, language and country; the event part
     * carries a fixed event id and name, a timestamp and the tapped app's id and name.
     */
    private void burPointToDb(final ProgramBean programBean) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DeviceUuidFactory mDeviceUuidFactory = new DeviceUuidFactory(BaseApplication.getAppContext());
                BPEventBaseBean bpEventBaseBean = new BPEventBaseBean();
                bpEventBaseBean.setMid("" + mDeviceUuidFactory.uuid.toString().trim());
                bpEventBaseBean.setUid("" + SPUtils.getSharedStringData(context, "username"));
                // A fixed version string is recorded rather than one read at run time.
                bpEventBaseBean.setVersion("4.1.11");
                bpEventBaseBean.setOs("" + PhoneInfoUtils.getPhoneModelAndOS());
                // For a device set to English (United States) lang becomes "en_US" and ar just
                // "US".
                bpEventBaseBean.setLang("" + Locale.getDefault().toString());
                bpEventBaseBean.setAr("" + Locale.getDefault().getCountry());
                BPEventBean bpEventBean = new BPEventBean();
                bpEventBean.setId("100001");
                bpEventBean.setEn("应用点击事件");
                // Milliseconds since the epoch, stored as text.
                bpEventBean.setEtt("" + System.currentTimeMillis());
                BPEventCBean bpEventCBean = new BPEventCBean();
                bpEventCBean.setAppId("" + programBean.getAppId());
                bpEventCBean.setAppName("" + programBean.getAppName());
                bpEventBean.setEventProperties(bpEventCBean);
                bpEventBaseBean.setEvent(bpEventBean);
                BurPointBean mBurPointBean = new BurPointBean();
                // The whole nested bean is flattened into a single string field before saving.
                mBurPointBean.setPointContent(JsonUtils.toJson(bpEventBaseBean));
                DaoUtils.getInstance().saveBurPoint(mBurPointBean);
            }
        }).start();
    }
}
