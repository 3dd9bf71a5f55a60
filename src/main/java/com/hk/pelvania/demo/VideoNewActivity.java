/*
 * Shows one camera channel live and lets the user drag a time ruler to play back recorded video,
 * either for today or for an earlier date picked in a dialog. onCreate wires the views and starts
 * live play. The Day, Hour and Minute buttons set four scale fields, push them into RulerView
 * through rulerViewToInit, and move the ruler to the current time of day. Ruler callbacks go
 * through handleScrollResult, which turns the ruler value into a timestamp from today's midnight
 * and, once the finger lifts, calls videoToPlay(false, ...) with a start and an end. Each
 * videoToPlay builds its surface on a new looper thread, and swapPlayLooper quits the previous
 * thread's looper so only the newest one keeps running.
 */
package com.hk.pelvania.demo;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hk.pelvania.R;
import com.hk.pelvania.dahua.ActivityDemo;
import com.hk.pelvania.utils.ToastUitl;
import com.hk.pelvania.weight.RulerView;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class VideoNewActivity extends ActivityDemo {
    private LinearLayout rl_date_hour,rl_date_minuter,rl_date_day,rl_date,rl_black_playing;
    private RelativeLayout rl_playBack;
    private RulerView rulerView;
    private TextView tx_date, tx_date_time;
    /**
     * Pattern "yyyy-MM-dd HH:mm:ss", shared by every parse and format here; a SimpleDateFormat is
     * not thread-safe, so it is used only on the main thread.
     */
    private SimpleDateFormat format;
    /**
     * One of "Day", "Hour" or "Minute"; handleScrollResult and the delayed scroll callbacks branch
     * on it, so it must be set before rulerViewToInit runs.
     */
    private String rulerType;
    private FrameLayout layout_2;
    private int m_iLogID = -1; // return by NET_DVR_Login_v30
    private int channel;
    private int m_iPort = -1; // play port
    private PlaySurfaceView cur;
    private PlayBlackSurfaceView curBack;
    private final String TAG="VideoNewActivity";
    private String startDate;
    private LinearLayout ll_layout;
    /**
     * Midnight of the day the screen was opened. The shown code never moves it to a picked date,
     * so ruler values are always offsets from today's midnight.
     */
    private Date rulerStartDate;
    private Date rulerCurrentDate;
    /**
     * Ruler settings sent by rulerViewToInit; firstScale and maxScale are divided by scaleLimit
     * there using integer division.
     */
    private int firstScale=0;
    private int scaleCount=4;
    private int scaleLimit=4;
    private int maxScale=24;
    /**
     * currDate is today's "yyyy-MM-dd". changeDate is the last date picked in the dialog, in the
     * same format, and is used instead of rulerStartDate's date when isCurrentDay is false.
     */
    private String currDate="";
    private String changeDate="";
    private boolean isCurrentDay=true;
    private DatePickerDialog datePickerDialog;
    /**
     * Looper of the thread that owns the current play surface; guarded by swapPlayLooper's lock
     * because worker threads and onDestroy both replace it.
     */
    private Looper mPlayLooper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cctv_video_new);
        createWaitingProgressDialog();
        Intent intent=getIntent();
        String title=intent.getStringExtra("title");
        TextView textView= (TextView) findViewById(R.id.title);
        textView.setText(title);
        setStatusBar();
        View view=findViewById(R.id.back);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Views must be bound before videoToPlay, which clears the layout_2 container.
        initView();
        videoToPlay(true, null, null);
    }

    private void initView() {
        tx_date= (TextView) findViewById(R.id.tx_date);
        tx_date_time= (TextView) findViewById(R.id.tx_date_time);
        rl_date= (LinearLayout) findViewById(R.id.rl_date);
        rl_date_minuter= (LinearLayout) findViewById(R.id.rl_date_minuter);
        rl_date_hour= (LinearLayout) findViewById(R.id.rl_date_hour);
        rl_date_day= (LinearLayout) findViewById(R.id.rl_date_day);
        rl_black_playing= (LinearLayout) findViewById(R.id.rl_black_playing);
        rulerView= (RulerView) findViewById(R.id.rulerView);
        rl_playBack= (RelativeLayout) findViewById(R.id.rl_playBack);
        ll_layout= (LinearLayout) findViewById(R.id.ll_layout);
        layout_2= (FrameLayout) findViewById(R.id.layout);
        rulerType="Day";
        format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        currDate=format.format(date);
        // Keeps only the date part, e.g. "2020-01-05 14:03:11" becomes "2020-01-05".
        currDate=currDate.split(" ")[0];
        startDate=currDate+" 00:00:00";
        tx_date.setText(currDate);
        try {
            rulerStartDate=format.parse(startDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The playback button shows the ruler panel in Day mode (24 hours as 6 major ticks of 4)
        // and, after 500 ms, scrolls it to the current time.
        rl_playBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_layout.setVisibility(View.VISIBLE);
                rulerType="Day";
                firstScale=0;
                scaleCount=4;
                scaleLimit=4;
                maxScale=24;
                rulerViewToInit();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        timeToCouputeScroll(24);
                    }
                },500);
            }
        });
        // Hides the ruler and goes back to the live stream.
        rl_black_playing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_layout.setVisibility(View.GONE);
                createWaitingProgressDialog();
                videoToPlay(true, null, null);
            }
        });
        rl_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar =Calendar.getInstance();
                datePickerDialog = new DatePickerDialog(VideoNewActivity.this, R.style.AppThemeDatePickerDialog);
                DatePicker dp = datePickerDialog.getDatePicker();
                // Later days cannot be picked, because the limit is the time the views were set
                // up.
                dp.setMaxDate(date.getTime());
                datePickerDialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day_of_month) {
                        int monthOfYear=month+1;
                        String newDate;
                        String day = day_of_month < 10 ? "0" + day_of_month : "" + day_of_month;
                                /* 保存设置好的日期，由于monthOfYear是从0开始计数的，所有要+1 */
                        if(month<9){
                            newDate=year + "-" + "0"+monthOfYear + "-" + day;
                        }else{
                            newDate=year + "-" + monthOfYear + "-" + day;
                        }
                        changeDate=newDate;
                        // Picking today turns on today's handling, where ruler times after now
                        // count as having no video. Either way the ruler is rebuilt and then
                        // scrolled to the current time of day in the active mode.
                        if(currDate.equals(newDate)){
                            isCurrentDay=true;
                            rulerViewToInit();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    rulerView.setCurrentDay(isCurrentDay);
                                    if("Day".equals(rulerType)){
                                        timeToCouputeScroll(24);
                                    }else{
                                        timeToCouputeScroll(1440);
                                    }
                                }
                            },500);
                        }else{
                            isCurrentDay=false;
                            rulerViewToInit();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    rulerView.setCurrentDay(isCurrentDay);
                                    if("Day".equals(rulerType)){
                                        timeToCouputeScroll(24);
                                    }else{
                                        timeToCouputeScroll(1440);
                                    }
                                }
                            },500);
                        }
                        tx_date.setText(newDate);
                    }
                });
                datePickerDialog.show();
            }
        });
        // Minute and Hour modes both cover 1440 minutes and differ only in tick grouping: 1440/5 =
        // 288 major ticks, against 1440/10 = 144 for Hour.
        rl_date_minuter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rulerType="Minute";
                firstScale=0;
                scaleCount=5;
                scaleLimit=5;
                maxScale=1440;
                rulerViewToInit();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        timeToCouputeScroll(1440);
                    }
                },500);
            }
        });
        rl_date_hour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rulerType="Hour";
                firstScale=0;
                scaleCount=10;
                scaleLimit=10;
                maxScale=1440;
                rulerViewToInit();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        timeToCouputeScroll(1440);
                    }
                },500);
            }
        });
        rl_date_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rulerType="Day";
                firstScale=0;
                scaleCount=4;
                scaleLimit=4;
                maxScale=24;
                rulerViewToInit();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        timeToCouputeScroll(24);
                    }
                },500);
            }
        });
        // onScrollResult only updates the time label while dragging; onEndResult fires on release
        // and may start playback.
        rulerView.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                // The time is read back from the label that onScrollResult last set, not from
                // result.
                String timeStr=tx_date_time.getText().toString().trim();
                Date currentDay=null;
                try {
                    currentDay=format.parse(timeStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Date date= new Date();
                // On today, a position later than now has no recording: a toast is shown, the
                // ruler is reset to the current time, and live play restarts.
                if(currentDay.after(date)&&isCurrentDay){
                    ToastUitl.showLong("无视频");
                    rulerViewToInit();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rulerView.setCurrentDay(isCurrentDay);
                            if("Day".equals(rulerType)){
                                timeToCouputeScroll(24);
                            }else{
                                timeToCouputeScroll(1440);
                            }
                        }
                    },500);
                    createWaitingProgressDialog();
                    videoToPlay(true, null, null);
                }else{
                    handleScrollResult(result,true);
                }
            }

            @Override
            public void onScrollResult(String result) {
                handleScrollResult(result,false);
            }
        });
    }

    /**
     * Starts live video when isLive is true, otherwise playback of the range startDate to endDate;
     * both dates are ignored for live. The old surface is removed at once on the main thread. The
     * new one is built on a fresh thread and added back through runOnUiThread, because only the
     * main thread may change the view tree.
     */
    private void videoToPlay(final boolean isLive,final Date startDate, final Date endDate) {
        layout_2.removeAllViews();
        if(isLive){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Looper.prepare gives this thread its own looper. swapPlayLooper stores it
                    // and quits the previous one, and Looper.loop keeps the thread alive until
                    // that quit.
                    Looper.prepare();
                    swapPlayLooper(Looper.myLooper());
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    // Channel and login id come from the launching intent, with -1 when they are
                    // missing.
                    channel=getIntent().getIntExtra("channel",-1);
                    m_iLogID=getIntent().getIntExtra("userId",-1);
                    cur=new PlaySurfaceView(VideoNewActivity.this);
                    cur.setParamOnly(dm.widthPixels*2);
                    cur.m_lUserID=m_iLogID;
                    cur.m_iChan=channel;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            layout_2.addView(cur);
                        }
                    });
                    Looper.loop();
                }
            }).start();
        }else{
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    swapPlayLooper(Looper.myLooper());
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    channel=getIntent().getIntExtra("channel",-1);
                    m_iLogID=getIntent().getIntExtra("userId",-1);
                    curBack=new PlayBlackSurfaceView(VideoNewActivity.this);
                    curBack.setParamOnly(dm.widthPixels*2);
                    curBack.m_lUserID=m_iLogID;
                    curBack.m_iChan=channel;
                    curBack.m_startDate=startDate;
                    curBack.m_endDate=endDate;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            layout_2.addView(curBack);
                        }
                    });
                    Looper.loop();
                }
            }).start();
        }
        // The waiting dialog is closed after 3 seconds whether or not the video has started.
        new CountDownTimer(3*1000,1*1000){//防止特殊原因起不来的情况，3秒结束不给播放也要取消显示
            @Override
            public void onFinish() {
                cancelWaitingProgressDialog();
            }
            @Override
            public void onTick(long millisUntilFinished) {

            }
        }.start();
    }


    /**
     * Quitting the old looper makes its Looper.loop return, so the previous play thread ends.
     * Passing null, as onDestroy does, just stops the last one.
     */
    private synchronized void swapPlayLooper(Looper looper) {
        if (mPlayLooper != null) {
            mPlayLooper.quit();
        }
        mPlayLooper = looper;
    }

    // 设置沉浸式状态栏
    protected void setStatusBar() {
        // On Lollipop and later, content is drawn under a coloured status bar. On KitKat the bar
        // is made translucent instead. On Marshmallow and later, the block further down replaces
        // the flags with light status-bar icons and sets another colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View deco = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            deco.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.parseColor("#be392a"));


        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        } else {
            Toast.makeText(this, "低于4.4的android系统版本不存在沉浸式状态栏", Toast.LENGTH_SHORT).show();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.parseColor("#008CD6"));
        }

        // A second 3-second timer, started when onCreate runs, also dismisses the waiting dialog
        // shown at startup.
        new CountDownTimer(3*1000,1*1000){//防止特殊原因起不来的情况，3秒结束不给播放也要取消显示
            @Override
            public void onFinish() {
                cancelWaitingProgressDialog();
            }
            @Override
            public void onTick(long millisUntilFinished) {

            }
        }.start();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops whichever surfaces have been created; both can be non-null after switching between
        // live and playback.
        if(cur!=null){
            cur.stopPreview();
        }
        if(curBack!=null){
            curBack.stopPreview();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // m_iPort is the only state saved across recreation.
        savedInstanceState.putInt("m_iPort", m_iPort);
        super.onSaveInstanceState(savedInstanceState);
        Log.i(TAG, "onSaveInstanceState");

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        m_iPort = savedInstanceState.getInt("m_iPort");
        super.onRestoreInstanceState(savedInstanceState);
        Log.i(TAG, "onRestoreInstanceState");
    }

    /**
     * At most one dialog is tracked. createWaitingProgressDialog makes a new one only when none is
     * showing, so repeated calls do not stack dialogs.
     */
    private ProgressDialog mProgressDialog = null;

    protected void createWaitingProgressDialog() {
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            // 正在播放
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog
                    .setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setTitle("");
            mProgressDialog.setMessage(getString(R.string.str_waiting));
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();
        }
    }
    /**
     * 处理滑动结果
     *@Param value:滑动结果
     *@Param isStop:手指是否停止滑动
     * **/
    private void handleScrollResult(String value,boolean isStop) {
        float intValue;
        float finalValue = 0;
        float timeValue=0.0f;
        // value is the ruler position in units of the current mode: hours for Day, minutes for
        // Hour and Minute.
        intValue=Float.parseFloat(value);
        switch (rulerType) {
            case "Day":
                // Example: Day value "13.5" gives 13.5 × 3600 × 1000 = 48,600,000 ms, which is
                // 13:30:00 after midnight. The end value (24 or 1440) is left at 0 and handled
                // separately below.
                if(intValue!=24){
                    timeValue=Float.parseFloat(value)*3600;
                    timeValue*=1000;
                    finalValue=timeValue;
                }
                break;
            case "Minute":
                if(intValue!=1440){
                    // Example: value "90" gives 90 × 60 × 1000 = 5,400,000 ms, which is 01:30:00.
                    timeValue=Float.parseFloat(value)*60;
                    timeValue*=1000;
                    finalValue=timeValue;
                }
                break;
            case "Hour":
                if(intValue!=1440){
                    timeValue=Float.parseFloat(value)*60;
                    timeValue*=1000;
                    finalValue=timeValue;
                }
                break;
        }
        // The far end of the ruler is shown as "24:00:00" on the same date rather than computed as
        // the next midnight.
        if("Day".equals(rulerType)?intValue==24:intValue==1440){
            if (isCurrentDay) {
                tx_date_time.setText(format.format(rulerStartDate).split(" ")[0] + " 24:00:00");
            }else{
                tx_date_time.setText(changeDate + " 24:00:00");
            }
        }else{
            long totolTime=rulerStartDate.getTime();
            long value1 =totolTime+(long) finalValue;
            Date temp=new Date(value1);
            // A zero offset, or a rulerType matching no case, shows midnight itself.
            if(finalValue==0){ //第一刻度
                temp=rulerStartDate;
            }
            String date= format.format(temp);
            if (isCurrentDay) {
                tx_date_time.setText(date);
                if(isStop){
                // For today, playback runs from the chosen time up to the moment of release, and
                // starts 500 ms later on the main thread.
                final Date startDates=TimeUtil.getDateByFormat(tx_date_time.getText().toString().trim(),"yyyy-MM-dd HH:mm:ss");
                final Date date1=new Date();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        createWaitingProgressDialog();
                        videoToPlay(false, startDates,date1);
                    }
                },500);
                }
            }else{
                // rulerStartDate is today's midnight, so for another day only the time part of the
                // computed date is kept and joined to changeDate.
                tx_date_time.setText(changeDate + " " +date.split(" ")[1]);
                if(isStop){
                    String dateStr=tx_date_time.getText().toString().trim();
                    final Date startDates=TimeUtil.getDateByFormat(dateStr,"yyyy-MM-dd HH:mm:ss");
                    String[] dateArray = dateStr.split(" ");
                    dateStr=dateArray[0]+" 00:00:00";
                    Date date1=null;
                    try {
                        date1=format.parse(dateStr);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // For a past day the end is the next midnight: the picked date at 00:00:00
                    // plus 86,400,000 ms.
                    final Date endDates=new Date(date1.getTime()+24*60*60*1000);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            createWaitingProgressDialog();
                            videoToPlay(false, startDates,endDates);
                        }
                    },500);
                }
            }
        }
    }

    /**
     * Setting the field to null lets the next create call build a fresh dialog.
     */
    protected void cancelWaitingProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
    /**
     *
     * 定位时间并且移位
     * **/
    private void timeToCouputeScroll(int type){
        // Scrolls the ruler to the current time of day; type is the ruler's full length in units
        // (24 for Day, 1440 for Hour and Minute). Example: at 06:00, l = 21600 s, so Day gives
        // 24/86400 × 21600 = 6.0 and Minute gives 360.
        rulerCurrentDate=new Date();
        long l = getTimeExpend(rulerStartDate, rulerCurrentDate);
        double scrollTo= (type /(24*3600.0f))*l;
        rulerView.computeScrollTo((float) scrollTo);
    }
    /**
     *
     * 初始化rulerView
     * **/
    private void rulerViewToInit() {
        // Both divisions are integer: with firstScale 0, the first scale is always 0, and maxScale
        // gives 24/4 = 6, 1440/5 = 288 or 1440/10 = 144.
        rulerView.setFirstScale(firstScale/scaleLimit);
        rulerView.setScaleCount(scaleCount);
        rulerView.setScaleLimit(scaleLimit);
        rulerView.setMaxScale(maxScale/scaleLimit);
    }
    // 计算两个时间相差的秒数
    private long getTimeExpend(Date startTime, Date endTime) {
        // Each time is truncated to whole seconds before subtracting, so the result can be
        // negative if endTime comes before startTime.
        return endTime.getTime() / 1000 - startTime.getTime() / 1000;
    }

    @Override
    protected void onDestroy() {
        // Quits the last play thread's looper so that its thread ends with the activity.
        swapPlayLooper(null);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // If the app has left the foreground, this screen and the CctvActivity instance reachable
        // through its static field are both finished.
        if(!NetWorkUtils.isAppOnForeground(this)){
            if(CctvActivity.instancer!=null){
                CctvActivity.instancer.finish();
            }
            finish();
        }
    }
}
