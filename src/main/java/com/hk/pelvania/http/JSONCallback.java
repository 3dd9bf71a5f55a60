package com.hk.pelvania.http;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.Call;

/**
 * The answer to one HttpClient request, on the main thread. A 2xx answer whose "status" (when
 * there is one) is "200" goes to success with the whole envelope; any other answer to error.
 * mode 1: {result, msg} (an error carries its code in result, e.g. "103");
 * mode 0 (the default): {status, message, data} (an expired token gives status "invalid_token").
 */
public abstract class JSONCallback {

    private static final String TAG = "JSONCallback";

    private final Context context;
    private final int mode;

    public JSONCallback(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    public JSONCallback() {
        this(null, 0);
    }

    public abstract void success(Call call, JSONObject content);

    public void error(Call call, JSONObject content) {
        Log.e(TAG, String.valueOf(content));
    }

    public void onFailure(Call call, IOException e) {
        Log.e(TAG, String.valueOf(call.request().url()), e);
    }

    public void socketTimeOut() {
        if (context != null) {
            Toast.makeText(context, "请求超时，请重试！", Toast.LENGTH_SHORT).show();
        }
    }

    /** Sorts an answer (HTTP code and body) into success or error. */
    void answer(Call call, int code, String body) {
        JSONObject content;
        try {
            content = JSON.parseObject(body);
        } catch (RuntimeException notJson) {
            content = null;
        }
        if (content == null) {
            content = new JSONObject();
            content.put(mode == 1 ? "result" : "status", String.valueOf(code));
            content.put(mode == 1 ? "msg" : "message", body);
            error(call, content);
        } else if (code / 100 == 2 && (!content.containsKey("status") || "200".equals(content.getString("status")))) {
            success(call, content);
        } else {
            error(call, content);
        }
    }
}
