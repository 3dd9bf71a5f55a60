/*
 * Shows short toasts through one shared Toast, created on the first call with that call's context
 * and only given new text afterwards. A new message replaces the visible one instead of queueing,
 * and null or empty content shows nothing.
 */
package com.wellatix.hootin.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 吐司工具类
 */
public class ToastUtils {

	public static Toast mToast;
	
	public static void showToast(Context context,String content) {
		if(!TextUtils.isEmpty(content)){
			if(null == mToast){
		    	mToast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
			}else{
				mToast.setText(content);
			}
	    	mToast.show();
		}
	}
}
