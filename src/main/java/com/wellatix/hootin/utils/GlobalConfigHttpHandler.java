/*
 * Downloads a new app package and opens the system installer on it. The update URL and the force
 * flag must be set before message 0 reaches the handler, because download reads both fields then.
 * mActivity is shared by the permission request, the dialog and the installer launch.
 */
package com.wellatix.hootin.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hk.pelvania.http.HttpClient;
import com.hk.pelvania.utils.ToastUitl;

import java.io.File;

/**
 * 版本更新：下载新版本安装包（进度对话框，强制更新时不可取消），下载完成后打开安装
 */
public class GlobalConfigHttpHandler {

    private Activity mActivity;
    private String mUpdateUrl = "";
    private boolean mIsForceUpdate;
    /**
     * Set once the request is made, so the next message 0 skips the check and downloads whether or
     * not permission was granted.
     */
    private boolean mAskedPermission;
    /**
     * Kept in a field so that the download callbacks can update and dismiss it.
     */
    private MaterialDialog mProgressDialog;

    /**
     * 消息0：开始下载（先申请存储权限，结果在Activity的onRequestPermissionsResult中再次发送0）
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                download();
            }
        }
    };

    public GlobalConfigHttpHandler(Activity activity) {
        this.mActivity = activity;
    }

    public void setUpdateUrl(String updateUrl) {
        this.mUpdateUrl = updateUrl;
    }

    public void setIsForceUpdate(boolean isForceUpdate) {
        this.mIsForceUpdate = isForceUpdate;
    }

    private void download() {
        // Stops here only when permission has never been asked for and is not held. If permission
        // is already granted, the download starts at once.
        if (!mAskedPermission && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            mAskedPermission = true;
            // Request code 1 is the code the activity receives with the permission result.
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return;
        }
        // The bar's maximum is 100, so the values from onDownloading are drawn against that.
        mProgressDialog = new MaterialDialog.Builder(mActivity)
                .title("版本更新")
                .content("正在下载新版本…")
                .progress(false, 100, true)
                .cancelable(!mIsForceUpdate)
                .show();
        HttpClient.download(mUpdateUrl, "apk", "apk", new HttpClient.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path, String type) {
                // The dialog is dismissed on both success and failure, so it does not stay up once
                // the download ends.
                mProgressDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
                // Starts the installer as a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);
            }

            @Override
            public void onDownloading(int progress) {
                mProgressDialog.setProgress(progress);
            }

            @Override
            public void onDownloadFailed() {
                mProgressDialog.dismiss();
                ToastUitl.showShort("下载失败，请稍后重试");
            }
        });
    }
}
