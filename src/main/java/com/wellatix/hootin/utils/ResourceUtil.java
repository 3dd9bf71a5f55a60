/*
 * Thin wrappers that read strings, string arrays, colours and dimensions from the app's resources
 * through the given Context.
 */
package com.wellatix.hootin.utils;

import android.content.Context;

import com.hk.pelvania.utils.DisplayUtil;
import com.jaydenxiao.common.commonutils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * describe 配置资源文件获取
 */
public class ResourceUtil {


    /**
     * String.xml
     * @param resourcesString
     */
    public static String getStringResources(Context mContext, int resourcesString){
        return mContext.getResources().getString(resourcesString);
    }


    /**
     * String.xml
     * @param resourcesString
     */
    public static String getStringResourcesFormat(Context mContext, int resourcesString,String format){
        String ResourcesString = mContext.getResources().getString(resourcesString);
        // A blank argument is replaced by "", so the pattern "Total: %s" with null gives "Total: "
        // rather than "Total: null".
        return String.format(ResourcesString, !StringUtil.isNotBlank(format)?"":format);
    }

    /**
     * String.xml
     * @param resourcesString
     */
    public static List<String> getStringArrayResouces(Context mContext, int resourcesString){
        String[] ResourcesStringArray = mContext.getResources().getStringArray(resourcesString);
        List<String> mList = new ArrayList<String>();
        // A non-empty result comes from Arrays.asList and is fixed-size, while an empty result is
        // a growable ArrayList. Callers must not add to or remove from a non-empty result.
        if (null != ResourcesStringArray && ResourcesStringArray.length>0){
            mList = Arrays.asList(ResourcesStringArray);
        }
        return mList;
    }

    /**
     * Colors.xml
     * @param resourcesColors
     */
    public static int getColorResources(Context mContext, int  resourcesColors){
        return mContext.getResources().getColor(resourcesColors);
    }

    /**
     * Dimens.xml
     * @param resourcesDimens
     */
    public static int getDimensResources(Context mContext, int resourcesDimens){
        // Returns the pixel size after DisplayUtil.px2sp, not the raw pixel value.
        int dimens = mContext.getResources().getDimensionPixelSize(resourcesDimens);
        return DisplayUtil.px2sp(dimens);
    }
}
