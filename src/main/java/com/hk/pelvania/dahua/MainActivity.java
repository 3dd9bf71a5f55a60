/*
 * Shows a camera's live stream and lets the user drag a time ruler to play back recorded video
 * from a chosen day. onResume and the back-to-live button start live play through the video view.
 * When the ruler stops, its listener turns the scale value into a start time, writes it into
 * tx_date_time and, after a short delay, restarts the view in playback mode. rulerType,
 * firstScale, scaleCount, scaleLimit and maxScale hold the ruler mode and must be set before
 * rulerViewToInit pushes them into the ruler. isCurrentDay and changeDate decide whether playback
 * ends at now or at the end of the chosen day.
 */
package com.hk.pelvania.dahua;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hk.pelvania.R;
import com.hk.pelvania.utils.ToastUitl;
import com.hk.pelvania.weight.RulerView;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;


/**
 * As the prepared and error listener of the video view, it hides the waiting spinner once a stream
 * is ready and retries on the secondary stream for two specific error codes.
 */
public class MainActivity extends ActivityDemo implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener {

    private FunVideoView mFunVideoView;
    private RelativeLayout rl_playBack;
    /* 日期选择器的弹出框 */
    private DatePickerDialog datePickerDialog;

    /**
     * These four fields describe the ruler for the current mode: Day uses 0/4/4/24, Hour
     * 0/10/10/1440 and Minute 0/5/5/1440. rulerViewToInit divides firstScale and maxScale by
     * scaleLimit, so Day gives a max of 6, Hour 144 and Minute 288.
     */
    private int firstScale = 0;
    private int scaleCount = 4;
    private int scaleLimit = 4;
    private int maxScale = 24;
    /**
     * Refreshed with the current time on every timeToCouputeScroll call.
     */
    private Date rulerCurrentDate;
    /**
     * Midnight at the start of the day the screen was opened, set once in initView; every ruler
     * value is turned into a time as an offset from it.
     */
    private Date rulerStartDate;
    private SimpleDateFormat format;
    private String rulerType;
    private String startDate;
    /**
     * Today's date as "yyyy-MM-dd", compared with the picker's changeDate to tell whether the
     * chosen day is today.
     */
    private String currDate = "";
    /**
     * The day picked in the dialog, in the same "yyyy-MM-dd" form; it stays empty until a date is
     * picked and prefixes the label when isCurrentDay is false.
     */
    private String changeDate = "";
    private boolean isCurrentDay = true;//判断是否为当天

    private RulerView rulerView;
    private ProgressDialog mProgressDialog = null;

    private LinearLayout rl_date;//日历
    private LinearLayout rl_date_minuter;//minuter
    private LinearLayout rl_date_hour;
    private LinearLayout rl_date_day;
    private LinearLayout rl_black_playing;
    private LinearLayout ll_layout;
    private TextView tx_date;
    private TextView tx_date_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_cctv);
        mFunVideoView = (FunVideoView) findViewById(R.id.funVideoView);

        ImageView back = (ImageView) findViewById(R.id.back);
        String mTitle = getIntent().getStringExtra("title");
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(mTitle);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopMedia();
                finish();
            }
        });
        mFunVideoView.setOnPreparedListener(this);
        mFunVideoView.setOnErrorListener(this);
        // FunSupport is initialised here, before onResume calls playRealMedia, which looks up the
        // device through it.
        FunSupport.getInstance().init(this);

        setStatusBar();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen comes back to the front, and onPause stops playback, so the
        // two together start and stop one live stream.
        createWaitingProgressDialog();
        playRealMedia();
    }

    private void initView() {
        tx_date = (TextView) findViewById(R.id.tx_date);
        tx_date_time = (TextView) findViewById(R.id.tx_date_time);
        rl_date = (LinearLayout) findViewById(R.id.rl_date);
        rl_date_minuter = (LinearLayout) findViewById(R.id.rl_date_minuter);
        rl_date_hour = (LinearLayout) findViewById(R.id.rl_date_hour);
        rl_date_day = (LinearLayout) findViewById(R.id.rl_date_day);
        rl_black_playing = (LinearLayout) findViewById(R.id.rl_black_playing);
        rulerView = (RulerView) findViewById(R.id.rulerView);
        rl_playBack = (RelativeLayout) findViewById(R.id.rl_playBack);
        ll_layout = (LinearLayout) findViewById(R.id.ll_layout);

        rulerType = "Day";
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        // Only the date half of the formatted "now" is kept and midnight is appended.
        // rulerStartDate is therefore the start of today in the default time zone.
        currDate = format.format(date).split(" ")[0] + "";
        startDate = currDate + " 00:00:00";
        tx_date.setText(currDate);
        try {
            rulerStartDate = format.parse(startDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The playback button shows the ruler panel, resets it to Day mode and, 500 ms later,
        // scrolls it to the current time of day.
        rl_playBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_layout.setVisibility(View.VISIBLE);
                rulerType = "Day";
                firstScale = 0;
                scaleCount = 4;
                scaleLimit = 4;
                maxScale = 24;
                rulerViewToInit();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        timeToCouputeScroll(24);
                    }
                }, 500);
            }
        });

        // Back to live: hides the ruler panel, stops any playback, re-initialises FunSupport and
        // starts the live stream again with the spinner shown.
        rl_black_playing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_layout.setVisibility(View.GONE);
                stopMedia();
                FunSupport.getInstance().init(MainActivity.this);
                createWaitingProgressDialog();
                playRealMedia();
            }
        });
        // 启动日期选择弹出框
        rl_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar calendar = Calendar.getInstance();
                datePickerDialog = new DatePickerDialog(MainActivity.this,
                        R.style.AppThemeDatePickerDialog);
                // 屏蔽日期选择 超过当前日期 的功能
                datePickerDialog.getDatePicker().setMaxDate(date.getTime());
                datePickerDialog.updateDate(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog
                        .setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                // monthOfYear is zero-based and each part gets a leading zero. For
                                // example, March 5 arrives as monthOfYear 2 and dayOfMonth 5 and
                                // becomes "<year>-03-05", which matches the form of currDate.
                                String signMonth = "";
                                if (monthOfYear < 9) {
                                    signMonth = "0";
                                }
                                String signDay = dayOfMonth < 10 ? "0" : "";
                                //月從0開始的
                                changeDate = year + "-" + signMonth + (monthOfYear + 1) + "-" + signDay + dayOfMonth;
                                // Both branches reset the ruler and, 500 ms later, scroll it to
                                // now's position. They differ only in the isCurrentDay value
                                // passed to the ruler.
                                if (currDate.equals(changeDate)) {
                                    isCurrentDay = true;
                                    rulerViewToInit();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            rulerView.setCurrentDay(isCurrentDay);
                                            if ("Day".equals(rulerType)) {//默认按天
                                                timeToCouputeScroll(24);
                                            } else {//按分单位计算
                                                timeToCouputeScroll(1440);
                                            }
                                        }
                                    }, 500);
                                } else {
                                    isCurrentDay = false;
                                    rulerViewToInit();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            rulerView.setCurrentDay(isCurrentDay);
                                            if ("Day".equals(rulerType)) {//默认按天
                                                timeToCouputeScroll(24);
                                            } else {//按分单位计算
                                                timeToCouputeScroll(1440);
                                            }
                                        }
                                    }, 500);

                                }
                                tx_date.setText(changeDate);
                            }
                        });
                datePickerDialog.show();
            }
        });

        /*小时分钟秒*/
        rl_date_minuter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minute mode splits the day into 1440 one-minute units, grouped by 5.
                rulerType = "Minute";
                firstScale = 0;
                scaleCount = 5;
                scaleLimit = 5;
                maxScale = 1440;
                rulerViewToInit();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        timeToCouputeScroll(1440);
                    }
                }, 500);
            }
        });
        /*小时*/
        rl_date_hour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hour mode also counts in minutes (maxScale 1440), but groups them by 10.
                rulerType = "Hour";
                firstScale = 0;
                scaleCount = 10;
                scaleLimit = 10;
                maxScale = 1440;
                rulerViewToInit();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        timeToCouputeScroll(1440);
                    }
                }, 500);
            }
        });
        /*天*/
        rl_date_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rulerType = "Day";
                firstScale = 0;
                scaleCount = 4;
                scaleLimit = 4;
                maxScale = 24;
                rulerViewToInit();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        timeToCouputeScroll(24);
                    }
                }, 500);
            }
        });

        // While the ruler is dragged, only the time label is updated. When it stops, onEndResult
        // decides between live view and playback from the chosen time.
        rulerView.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {

            @Override
            public void onScrollResult(String defValue) {
                handleScrollResult(defValue, false);
            }

            @Override
            public void onEndResult(String defValue) {
                // The label is the text handleScrollResult wrote. A "24:00:00" label parses
                // leniently as the next midnight, so on the current day it counts as a future
                // time.
                String startTime = tx_date_time.getText().toString().trim();
                Date startDates = null;
                try {
                    startDates = format.parse(startTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A position later than now on the current day has no recording. The code shows a
                // toast, puts the ruler back at now and returns to the live stream.
                if ((startDates.after(new Date())) && (isCurrentDay)) {
                    ToastUitl.showLong("无视频");
                    rulerViewToInit();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rulerView.setCurrentDay(isCurrentDay);
                            if ("Day".equals(rulerType)) {//默认按天
                                timeToCouputeScroll(24);
                            } else {//按分单位计算
                                timeToCouputeScroll(1440);
                            }
                        }
                    }, 500);
                    stopMedia();
                    FunSupport.getInstance().init(MainActivity.this);
                    createWaitingProgressDialog();
                    playRealMedia();
                } else {
                    handleScrollResult(defValue, true);
                }
            }
        });
    }

    /**
     * Turns a ruler value into an offset from midnight and shows it in tx_date_time; isOpenVideo
     * also starts playback from that time. Day values are hours (×3,600,000 ms); Hour and Minute
     * values are minutes (×60,000 ms). For example, Day 13.5 gives 48,600,000 ms, which is
     * 13:30:00, and Minute 90 gives 01:30:00. A value equal to the full scale (24 or 1440) means
     * end of day: it is shown as 24:00:00 and no video is opened.
     */
    private void handleScrollResult(String defValue, boolean isOpenVideo) {
        float time = 0;
        float value = Float.parseFloat(defValue);

        switch (rulerType) {
            case "Day":
                if (value == 24) {
                    time = 0;
                } else {
                    time = Float.parseFloat(defValue) * 3600 * 1000;
                }
                break;
            case "Hour":
                if (value == 1440) {
                    time = 0;
                } else {
                    time = Float.parseFloat(defValue) * 60 * 1000;
                }
                break;
            case "Minute":
                if (value == 1440) {
                    time = 0;
                } else {
                    time = Float.parseFloat(defValue) * 60 * 1000;
                }
                break;
        }

        // True for any value short of the end of the ruler for the current mode; the else branch
        // handles the 24:00:00 end mark.
        if ("Day".equals(rulerType) ? value != 24 : value != 1440) {
            // offset added in long arithmetic to keep millisecond precision
            long dateTimeMillis = rulerStartDate.getTime() + (long) time;
            Date dateTime = new Date(dateTimeMillis);
            String format_time = "";
            // An offset of 0 means the ruler start, so midnight itself is shown.
            if (time == 0) {
                format_time = format.format(rulerStartDate);
            } else {
                format_time = format.format(dateTime);
            }
            // On the current day, playback runs from the chosen time up to the moment of the drop
            // and starts after a one-second delay.
            if (isCurrentDay) {
                tx_date_time.setText(format_time);
                if (isOpenVideo) {
                    final Date startDates = TimeUtil.getDateByFormat(tx_date_time.getText().toString().trim(), "yyyy-MM-dd HH:mm:ss");
                    final Date date = new Date();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopMedia();
                            FunSupport.getInstance().init(MainActivity.this);
                            createWaitingProgressDialog();
                            playRealMediaPalyBack(startDates, date);
                        }
                    }, 1 * 1000);
                }
            } else {
                // For another day, only the time-of-day part of the computed value is kept and the
                // picked date is put in front of it, because rulerStartDate always holds today.
                tx_date_time.setText(changeDate + " " + format_time.split(" ")[1]);
                if (isOpenVideo) {
                    String began = tx_date_time.getText().toString().trim();
                    final Date startDates = TimeUtil.getDateByFormat(began, "yyyy-MM-dd HH:mm:ss");
                    Date startDate = null;
                    String sDate = began.split(" ")[0] + " 00:00:00";
                    try {
                        startDate = format.parse(sDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // 86,400,000 ms is 24 hours, so playback of a past day may run up to the
                    // following midnight.
                    long endTime = startDate.getTime() + 86400000;
                    final Date endDates = new Date(endTime);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopMedia();
                            FunSupport.getInstance().init(MainActivity.this);
                            createWaitingProgressDialog();
                            playRealMediaPalyBack(startDates, endDates);
                        }
                    }, 500);
                }

            }
        } else {
            // The end mark is shown as "24:00:00" on the shown day rather than as the next day's
            // midnight.
            if (isCurrentDay) {
                //当天24小时位置
                String date24 = format.format(rulerStartDate).split(" ")[0] + " 24:00:00";
                tx_date_time.setText(date24);
            } else {
                //非当天24小时位置
                tx_date_time.setText(changeDate + " 24:00:00");
            }
        }
    }

    /**
     * 类型为天/单位时间截图滚动条走向
     *
     * @param count
     */
    private void timeToCouputeScroll(int count) {
        // Scales the seconds elapsed since today's midnight into ruler units as count / 86400 ×
        // seconds. For example, at 06:00 (21,600 s), Day (count 24) scrolls to 6.0 and Minute/Hour
        // (count 1440) scroll to 360. It always measures from today's midnight, even when another
        // day is shown.
        rulerCurrentDate = new Date();
        long groupDate = getTimeExpend(rulerStartDate, rulerCurrentDate);
        int countDay = 60 * 60 * 24;
        rulerView.computeScrollTo(count / (countDay * 1.0f) * (groupDate));
    }

    private void rulerViewToInit() {
        // Integer division, so the ruler gets per-group values: Day 24/4 = 6, Hour 1440/10 = 144,
        // Minute 1440/5 = 288.
        rulerView.setFirstScale(firstScale / scaleLimit);
        rulerView.setScaleCount(scaleCount);
        rulerView.setScaleLimit(scaleLimit);
        rulerView.setMaxScale(maxScale / scaleLimit);
    }

    private long getTimeExpend(Date startTime, Date endTime) {
        // Each time is cut to whole seconds before subtracting, so the result is a count of
        // seconds.
        long sTime = startTime.getTime() / 1000;
        long eTime = endTime.getTime() / 1000;
        return eTime - sTime;
    }

    protected void setStatusBar() {
        // Lollipop and later get a coloured status bar with the layout drawn under it, and KitKat
        // gets the translucent flag. On Marshmallow and later, the second call replaces the
        // visibility flags with light-status-bar plus fullscreen layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.parseColor("#0093e1"));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = ( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |  localLayoutParams.flags);
        } else {
            Toast.makeText(MainActivity.this, "低于4.4的android系统版本不存在沉浸式状态栏", Toast.LENGTH_SHORT).show();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.parseColor("#0093e1"));
        }
    }

    @Override
    protected void onPause() {
        // Playback is stopped whenever the screen leaves the front, and onResume starts live view
        // again.
        stopMedia();
        super.onPause();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        cancelWaitingProgressDialog();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // After the error toast, the two codes -210009 and -210008 switch the view to the
        // secondary stream and retry live play. The spinner is hidden in every case.
        showToast(getResources().getString(R.string.media_play_error) + " : " + FunError.getErrorStr(extra));
        if (-210009 == extra || -210008 == extra) {
            if (null != mFunVideoView) {
                mFunVideoView.setStreamType(FunStreamType.STREAM_SECONDARY);
                playRealMedia();
            }
        }
        cancelWaitingProgressDialog();
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When the whole app has gone to the background, this screen and the preview screen (if it
        // exists) are both closed.
        if (!NetWorkUtils.isAppOnForeground(this)) {
            if (null != ActivityGuideDevicePreview.instancer) {
                ActivityGuideDevicePreview.instancer.finish();
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        stopMedia();
        super.onDestroy();
    }

    /**
     * Stops both playback and recording on the view and hides the spinner.
     */
    private void stopMedia() {
        if (null != mFunVideoView) {
            mFunVideoView.stopPlayback();
            mFunVideoView.stopRecordVideo();
        }
        cancelWaitingProgressDialog();
    }

    private void playRealMedia() {
        // The device comes from the id in the intent extra "FUNDEVICE_ID", and the channel from
        // "mChannel". Remote devices are addressed by serial number, local ones through the Wi-Fi
        // gateway IP. Each call starts on the main stream, which undoes a secondary-stream
        // fallback set in onError.
        FunDevice device = FunSupport.getInstance().findDeviceById(getIntent().getIntExtra("FUNDEVICE_ID", 0));
        device.CurrChannel = getIntent().getIntExtra("mChannel", 0);
        //local 摄像机类型对象，用于p2p连接摄像机局域网的视频播放及录像
        //remote 摄像机类型对象，用于通过云服务登录的摄像机的远程视频播放及录像
        mFunVideoView.setStreamType(FunStreamType.STREAM_MAIN);
        if (device.isRemote) {
            mFunVideoView.setRealDevice(device.getDevSn(), device.CurrChannel);
        } else {
            FunSupport.getInstance().getDeviceWifiManager();
            String gatewayIp = DeviceWifiManager.getGatewayIp();
            mFunVideoView.setRealDevice(gatewayIp, device.CurrChannel);
        }
        mFunVideoView.setMediaSound(true);
    }

    /**
     * 回放
     */
    private void playRealMediaPalyBack(Date startTime, Date endTime) {
        // Addresses the device the same way as playRealMedia, but asks the view for recorded video
        // between startTime and endTime.
        FunDevice device = FunSupport.getInstance().findDeviceById(getIntent().getIntExtra("FUNDEVICE_ID", 0));
        device.CurrChannel = getIntent().getIntExtra("mChannel", 0);
        //local 摄像机类型对象，用于p2p连接摄像机局域网的视频播放及录像
        //remote 摄像机类型对象，用于通过云服务登录的摄像机的远程视频播放及录像
        mFunVideoView.setStreamType(FunStreamType.STREAM_MAIN);
        if (device.isRemote) {
            mFunVideoView.setRealDevicePlayBack(device.getDevSn(), device.CurrChannel, startTime, endTime);
        } else {
            FunSupport.getInstance().getDeviceWifiManager();
            String gatewayIp = DeviceWifiManager.getGatewayIp();
            mFunVideoView.setRealDevicePlayBack(gatewayIp, device.CurrChannel, startTime, endTime);
        }
        mFunVideoView.setMediaSound(true);
    }

    protected void createWaitingProgressDialog() {
        // A spinner that is already showing is reused, so repeated calls do not stack dialogs. The
        // dialog cannot be cancelled by the user and is closed only by
        // cancelWaitingProgressDialog.
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setTitle("");
        mProgressDialog.setMessage(getString(R.string.str_waiting));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    protected void cancelWaitingProgressDialog() {
        // The field is cleared after dismissing, so the next createWaitingProgressDialog builds a
        // new dialog.
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }


}
