/*
 * Opens the system SMS composer with the number and text filled in; the user still presses send.
 */
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 电话相关
 */
public class ToolPhone {

    /** 打开发短信界面，填好号码和内容 */
    public static void toSendMessageActivity(Context context, String phone, String smsContent) {
        // The "smsto:" scheme limits the handlers to messaging apps, and "sms_body" is the extra
        // they read for the draft text.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", smsContent);
        context.startActivity(intent);
    }
}
