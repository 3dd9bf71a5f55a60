package com.hk.pelvania.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.hk.pelvania.sqc.ActivitySQC;

public class AndroidInterface {

    private Activity context;

    public AndroidInterface(Activity context) {
        this.context = context;
    }

    /**
     * Bridge methods run on a WebView background thread, not the UI thread.
     */
    @JavascriptInterface
    public void goBackNative(String code){
        // CLEAR_TOP together with SINGLE_TOP reuses an existing ActivitySQC and finishes the
        // activities above it, rather than stacking a new instance.
        Intent intent = new Intent(context, ActivitySQC.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        context.finish();
    }

    @JavascriptInterface
    public void goBackHome(String code){
        Log.e("ljjljj","goBackHome");
    }

    @JavascriptInterface
    public void goBackRootVC(){

    }

    @JavascriptInterface
    public void sqcGetHadAnswerInfo(){

    }

    @JavascriptInterface
    public void sqcNextStepAction(){

    }

    @JavascriptInterface
    public void sqcEnterQusetionsListVCAction(){

    }

    @JavascriptInterface
    public void sqcAnswerQuestionsResult(){

    }

    @JavascriptInterface
    public void sqcTakePhotoAction(){

    }
}
