/*
 * Saves and clears the signed-in user's session in SharedPreferences through SPUtils.
 * setSpuParams2Http copies the token pair, the user profile and the group fields from a login
 * response. cleanSpuParams resets every key the first method writes and also removes all WebView
 * cookies. Adding a key to one method needs the matching change in the other.
 */
package com.wellatix.hootin.utils;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.wellatix.hootin.ui.me.bean.GroupInfoBean;
import com.wellatix.hootin.ui.me.bean.UserBaseBean;
import com.wellatix.hootin.ui.me.bean.UserInfoBean;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.utils.SPUtils;

public class ParamsUtils {


    /**
     * 缓存设置UserBaseBean object
     * @param context
     * @param userBaseBean
     */
    public static void setSpuParams2Http(Context context, UserBaseBean userBaseBean){
        // A null bean writes nothing, so earlier values stay in place.
        if(null!=userBaseBean){
            // The token is stored with the "Bearer " prefix already applied; a null access token
            // is stored as "Bearer null".
            SPUtils.setSharedStringData(context, "app_auth_token","Bearer "+userBaseBean.getAccess_token());
            SPUtils.setSharedStringData(context, "refresh_token",""+userBaseBean.getRefresh_token());
            UserInfoBean userInfoBean = userBaseBean.getUser();
            // Without a user object only the two token keys are updated; the profile and group
            // keys keep whatever they held before.
            if(null!=userInfoBean){
                //用户名
                SPUtils.setSharedStringData(context, "username",""+userInfoBean.getUsername());
                //真实姓名
                SPUtils.setSharedStringData(context, "name",""+userInfoBean.getName());
                SPUtils.setSharedStringData(context, "user_head",""+userInfoBean.getHeadPortraitUrl());
                SPUtils.setSharedStringData(context, "position",""+userInfoBean.getPosition());
                // The whole user object is also stored as JSON under user_bean, alongside the
                // separate fields.
                SPUtils.setSharedStringData(context, "user_bean",""+ JsonUtils.toJson(userInfoBean));
                GroupInfoBean groupInfoBean = userInfoBean.getGroup();
                if(null!=groupInfoBean){
                    SPUtils.setSharedStringData(context, "organization_id",""+groupInfoBean.getId());
                    SPUtils.setSharedStringData(context, "organization_name",""+groupInfoBean.getName());
                    SPUtils.setSharedStringData(context, "organization_city_id",""+groupInfoBean.getCityId());
                    SPUtils.setSharedStringData(context, "organization_city",""+groupInfoBean.getCityName());
                    SPUtils.setSharedStringData(context, "organization_type",""+groupInfoBean.getType());
                    SPUtils.setSharedStringData(context, "organization_group_type",""+groupInfoBean.getGroupType());
                    SPUtils.setSharedStringData(context, "organization_code",""+groupInfoBean.getCode());
                }
            }

        }
    }


    /**
     * 清空缓存参数
     */
    public static void cleanSpuParams(Context context){
        // Keys are overwritten with empty strings rather than removed.
        SPUtils.setSharedStringData(context, "app_auth_token", "");
        SPUtils.setSharedStringData(context, "username","");
        SPUtils.setSharedStringData(context, "organization_id","");
        SPUtils.setSharedStringData(context, "organization_name","");
        SPUtils.setSharedStringData(context, "organization_city","");
        SPUtils.setSharedStringData(context, "organization_city_id","");
        SPUtils.setSharedStringData(context, "organization_type","");
        SPUtils.setSharedStringData(context, "organization_group_type","");
        SPUtils.setSharedStringData(context, "organization_code","");
        // is_account_login is reset here even though setSpuParams2Http never writes it.
        SPUtils.setSharedBooleanData(context, "is_account_login", false);
        SPUtils.setSharedStringData(context, "refresh_token","");
        SPUtils.setSharedStringData(context, "user_head", "");
        SPUtils.setSharedStringData(context, "name","");
        SPUtils.setSharedStringData(context, "position", "");
        SPUtils.setSharedStringData(context, "user_bean","");
        //全部清除 cookie
        CookieSyncManager.createInstance(context.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the removals run asynchronously with null callbacks, and flush() writes
            // the cleared store to disk.
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }
}
