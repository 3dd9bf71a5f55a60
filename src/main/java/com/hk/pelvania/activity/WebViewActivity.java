package com.hk.pelvania.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.hk.pelvania.R;
import com.hk.pelvania.http.HttpConfig;
import com.hk.pelvania.utils.ToastUtilCCTV;
import com.hk.pelvania.watermask.ImageUtil;
import com.hk.pelvania.watermask.PhotoListener;
import com.hk.pelvania.watermask.WaterMask;
import com.hk.pelvania.watermask.WaterMaskHelper;
import com.ycbjie.webviewlib.InterWebListener;
import com.ycbjie.webviewlib.WebProgress;
import com.ycbjie.webviewlib.X5WebView;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.json.JSONObject;

import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

public class WebViewActivity extends Activity implements PhotoListener, WaterMask.WaterMaskListener {
    private X5WebView webView;
    private WebProgress progress;
    private String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    private String webViewHeaderTokenKey = "enterType";
    private String webViewHeaderTokenValue = "Android";
    private String url = HttpConfig.BASE_URL + "shutuDH5/";
    private WaterMaskHelper waterMaskHelper;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history first. Every path returns false without calling super, so
        // keys that are not consumed are never passed to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                handleFinish();
                return false;
            }
        }
        return false;
    }

    public void handleFinish() {
        // finishAfterTransition needs API 21, so older devices fall back to finish().
        if (Build.VERSION.SDK_INT >= 21) {
            finishAfterTransition();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            if (webView != null) {
                // Setting webView to null after destroy() keeps a later call from reaching the
                // destroyed view.
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            Log.e("X5WebViewActivity", e.getMessage());
        }
        super.onDestroy();
    }

    /**
     * onActivityResult checks this code to pick out the scanner's result.
     */
    private int REQUEST_CODE_SCAN = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        View view = findViewById(R.id.view);

        ImmersionBar.with(this)
                .statusBarView(view)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.webview_head)
                .init();


        webView = findViewById(R.id.web_view);
        progress = findViewById(R.id.progress);
        progress.show();
        // 自定义颜色
        progress.setColor(getResources().getColor(R.color.record_normal_color),
                getResources().getColor(R.color.title_blue));

        webView.loadUrl(url);
        webView.getX5WebChromeClient().setWebListener(interWebListener);
        webView.getX5WebViewClient().setWebListener(interWebListener);
        webView.addJavascriptInterface(this, "camera");
        webView.addJavascriptInterface(this, "scan");
        webView.addJavascriptInterface(this, "back");

        webView.loadUrl(url);
        waterMaskHelper = new WaterMaskHelper(this, this, this);
    }

    @JavascriptInterface
    public void openCamera() {
        // Called from the JavaScript bridge thread, not the UI thread.
        waterMaskHelper.startCapture();
    }

    @JavascriptInterface
    public void openScanCamera() {
        // The scanner opens only when both camera and storage permissions are already granted.
        // Otherwise the permissions are requested with code 1, and the scan does not start after
        // the grant unless the page calls again.
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent intent = new Intent(this, CaptureActivity.class);
            try {

                startActivityForResult(intent, REQUEST_CODE_SCAN);
            } catch (Exception e) {
                Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();

            }

        } else {
            EasyPermissions.requestPermissions(this, "", 1, perms);
        }
    }

    @JavascriptInterface
    public void goBackApp() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String codedContent = data.getStringExtra("codedContent");
                if (!TextUtils.isEmpty(codedContent)) {
                    // 扫描内容转义为JS字符串，防止注入
                    webView.loadUrl("javascript:setCameraScanResult(" + JSONObject.quote(codedContent) + ")");
                } else {
                    ToastUtilCCTV.showToast(this, "扫描失败");
                }
            }
        }
    }

    @Override
    public WaterMask.WaterMaskParam onDraw() {
        return null;
    }


    @Override
    public void onChoose(ArrayList<String> imageList) {
        // Only the first image in the list is converted and passed to the page.
        if (imageList != null && imageList.size() > 0) {
            Bitmap bitmap = ImageUtil.getBitmap(imageList.get(0));
            String base64Str = ImageUtil.imageToBase64(bitmap);
            // The Base64 alphabet contains no quote characters, so the single-quoted literal stays
            // intact.
            webView.loadUrl("javascript:setCameraResult('" + base64Str + "')");

        } else {
            ToastUtilCCTV.showToast(this, "拍照失败");
        }
    }

    private InterWebListener interWebListener = new InterWebListener() {

        @Override
        public void hindProgressBar() {
            progress.hide();
        }

        @Override
        public void showErrorView(int type) {

        }

        @Override
        public void showTitle(String title) {

        }


        @Override
        public void startProgress(int newProgress) {
            progress.setWebProgress(newProgress);
        }
    };

}
