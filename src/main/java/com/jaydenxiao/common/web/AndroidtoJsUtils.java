/*
 * Generic JavaScript bridge whose event key is fixed at construction, so one class serves many
 * features by being registered once per key. The no-argument and one-string overloads post the key
 * with an empty or the given string. The two-string overload picks a payload by key: a
 * LocalSPUBean for saving, the raw first argument for reading, a PICLengthBean for photos, an
 * SMSCallBean for texts, or the second value for any other key.
 */
package com.jaydenxiao.common.web;

import com.jaydenxiao.common.baserx.RxManager;
import com.jaydenxiao.common.bean.LocalSPUBean;
import com.jaydenxiao.common.bean.PICLengthBean;
import com.jaydenxiao.common.bean.SMSCallBean;
import com.jaydenxiao.common.commonutils.StringUtil;
import com.jaydenxiao.common.constant.AppConstant;

/**
 * 描    述：JavaScript调用android方法,根据不同的RxBus Key来处理
 */

public class AndroidtoJsUtils {
    private RxManager mRxManager;
    private String rxBusKey;

    public AndroidtoJsUtils(RxManager mRxManager,String key) {
        this.rxBusKey = key;
        this.mRxManager = mRxManager;
    }

    @android.webkit.JavascriptInterface
    public void postMessage(String html) {
        mRxManager.post(rxBusKey,""+html);
    }
    /**
     * 无参数
     */
    @android.webkit.JavascriptInterface
    public void postMessage() {
        mRxManager.post(rxBusKey,"");
    }

    /**
     * JavaScript调用android的方法,根据rxBusKey给Activity发送不同的Rxjava消息
     * @param dataKey 第一个参数
     * @param dataValue 第二个参数
     */
    @android.webkit.JavascriptInterface
    public void postMessage(String dataKey ,String dataValue) {
       //h5本地存储
        if(AppConstant.SAVE_DATA_TO_SPU_LOCAL.equals(rxBusKey)){
            // A blank key drops the save request, and nothing is posted.
            if(StringUtil.isNotBlank(dataKey)){
                LocalSPUBean localSPUBean = new LocalSPUBean();
                localSPUBean.setDataKay(dataKey);
                localSPUBean.setDataValue(dataValue);
                mRxManager.post(rxBusKey,localSPUBean);//发送KEY
            }
        }else if(AppConstant.READ_DATA_TO_SPU_LOCAL.equals(rxBusKey)){
            mRxManager.post(rxBusKey,dataKey);//发送KEY
        }
        else if(AppConstant.OPEN_GET_PHOTO.equals(rxBusKey)){
            PICLengthBean picLengthBean = new PICLengthBean();
            // Integer.valueOf parses the text, so "3" and "9" give counts 3 and 9, while
            // non-numeric, empty or null text throws NumberFormatException before anything is
            // posted.
            picLengthBean.setPicLength(Integer.valueOf(dataKey));
            picLengthBean.setMaxPicLength(Integer.valueOf(dataValue));
            mRxManager.post(rxBusKey, picLengthBean);
        }
        else if(AppConstant.CALL_SMS_H5.equals(rxBusKey)){
            SMSCallBean smsCallBean = new SMSCallBean();
            smsCallBean.setPhone(dataKey);
            smsCallBean.setSmsContentStr(dataValue);
            mRxManager.post(rxBusKey, smsCallBean);
        }
        else{
            // The first argument is dropped here; only dataValue is sent, as "null" if it was
            // null.
            mRxManager.post(rxBusKey,""+dataValue);
        }
    }
}
