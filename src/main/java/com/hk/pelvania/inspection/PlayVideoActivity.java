/*
 * Plays a video on a SurfaceView. The source comes from a VideoBean extra or, when no bean is
 * passed, from a path string extra. initView works out the url and registers a surface callback.
 * When the surface is created, playback starts if the url names an existing file or starts with
 * "http"; otherwise a toast is shown and the activity finishes. play prepares and starts a looping
 * MediaPlayer on a worker thread, and the inflated ViewStub is hidden once the player prepares,
 * buffers, completes or reports an error.
 */
package com.hk.pelvania.inspection;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.hk.pelvania.R;
import com.hk.pelvania.base.BaseActivity;
import com.hk.pelvania.bean.VideoBean;
import com.hk.pelvania.utils.ToastUitl;

import java.io.File;

/**
 * 播放视频
 */
public class PlayVideoActivity extends BaseActivity {
    private SurfaceView surfaceView;
    /**
     * After inflation, setVisibility on the stub acts on the inflated view, which serves as the
     * overlay that is hidden once playback progresses.
     */
    private ViewStub viewStub;
    private MediaPlayer mediaPlayer;
    private View  inflate;
    /**
     * The url is set once in initView and read by surfaceCreated and play. It stays null when
     * neither extra carries a usable path.
     */
    private String url;
    @Override
    public int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView() {

        View view = findViewById(R.id.view);

        viewStub = (ViewStub) findViewById(R.id.viewstub);
        // Inflating here makes the stub's layout visible from the start, until one of the player
        // listeners hides it.
        inflate = viewStub.inflate();
        ImmersionBar.with(this)
                .statusBarView(view)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
        mediaPlayer = new MediaPlayer();
        // VIDEOPATH is used only when no bean was passed, and ISHTTP defaults to false when it is
        // absent.
        VideoBean bean = (VideoBean) getIntent().getSerializableExtra("VIDEOBEANITEM");
        String str = getIntent().getStringExtra("VIDEOPATH");
        boolean isHttp = getIntent().getBooleanExtra("ISHTTP", false);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        LinearLayout btn_titlebar_left = (LinearLayout)findViewById(R.id.btn_titlebar_left);
        //返回上一层
        btn_titlebar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A path starting with "http" is used as given. A bean whose path is empty leaves url null
        // even when VIDEOPATH is set, because the else-if branch is then skipped.
        if (bean != null){
            if (!TextUtils.isEmpty(bean.getVideoPath())){
                if (bean.getVideoPath().startsWith("http")){
                    url = bean.getVideoPath();
                }else {
                    if (isHttp){
                        if(bean.getVideoPath().contains("upload")){
                            url = "" + bean.getVideoPath();
                        }else {
                            url = bean.getVideoPath();
                        }
                    }else {
                        url = "" + bean.getVideoPath();
                    }
                }

            }
        }else if (!TextUtils.isEmpty(str)){
            if (str.startsWith("http")){
                url = str;
            }else {
                url = "" + str;
            }
        }
        // This thread only registers the surface callback; playback itself waits for
        // surfaceCreated.
        new Thread(new Runnable() {
            @Override
            public void run() {
                surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                surfaceView.getHolder().addCallback(new SurfaceHolder.Callback(){
                    /* 当surfaceView状态改变时 */
                    @Override
                    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                    }

                    /* 当surfaceView关闭时 */
                    @Override
                    public void surfaceDestroyed(SurfaceHolder holder) {
                        // Playback is stopped when the surface is destroyed; surfaceCreated starts
                        // it again through play().
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                        }
                    }

                    /* 当surfaceView被创建时 */
                    @Override
                    public void surfaceCreated(SurfaceHolder holder) {
                        // A url naming an existing local file plays directly, and any other url
                        // must start with "http" to play. Any exception, including one raised by a
                        // null url, shows a toast with the exception text and closes the activity.
                        try{
                            if (new File(url).exists()){
                                play();
                            }else {
                                if (url.startsWith("http")) {

                                    play();
                                }else {
                                    ToastUitl.showShort("视频数据不存在，请检查本地数据！");
                                    finish();
                                }
                            }

                        }catch(Exception e){
                            ToastUitl.showShort("播放失败：" + e.toString());
                            finish();
                        }
                    }

                });
            }
        }).start();

    }

    @Override
    protected void onPause() {
        // The player is stopped, not paused, so it needs reset and prepare before it can play
        // again; play does both each time it runs.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        mediaPlayer.isPlaying();
        super.onResume();
    }

    /**
     * Each call resets the shared player and sets its source, display and looping again, so play
     * works after a stop. prepare blocks until the source is ready, which is why setup runs on a
     * worker thread.
     */
    private void play() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null) {
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setLooping(true);
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        Uri uri = Uri.parse(url);
                        mediaPlayer.setDataSource(getApplicationContext(), uri);
                        mediaPlayer.setDisplay(surfaceView.getHolder());
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                    } catch (Exception e) {
                        // Setup failures hide the overlay and show a toast through runOnUiThread,
                        // because views may only change on the UI thread.
                        if (viewStub != null){

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    viewStub.setVisibility(View.GONE);
                                    ToastUitl.showShort("视频播放错误");
                                }
                            });
                        }
                    }
                }

            }
        }).start();

        // Returning false means the error is not consumed here, so MediaPlayer also calls the
        // completion listener.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                viewStub.setVisibility(View.GONE);
                return false;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                viewStub.setVisibility(View.GONE);
            }
        });
        // Logs the buffering percentage and hides the overlay as soon as any buffering update
        // arrives.
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                Log.d("Progress:","缓存进度"+percent+"%");
                viewStub.setVisibility(View.GONE);
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                viewStub.setVisibility(View.GONE);
            }
        });


        if (mediaPlayer.isPlaying()) {
            viewStub.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // The player is stopped if it is still playing, and is always released here.
        if (mediaPlayer != null){
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // The fields are set to null after release, so the null checks in surfaceDestroyed and
            // in the play thread skip the freed player.
            mediaPlayer.release();
            mediaPlayer = null;
            surfaceView = null;
        }
        super.onDestroy();
    }

}
