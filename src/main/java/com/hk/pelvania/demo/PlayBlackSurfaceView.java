/*
 * A SurfaceView that plays back recorded video from a networked recorder for a time range, using
 * HCNetSDK. When the surface is created, a background thread calls startPreview with the public
 * fields m_lUserID, m_iChan, m_startDate and m_endDate, so callers must set those first.
 * startPreview turns the dates into SDK time structures, opens playback by time and starts it. It
 * then polls progress on another thread. bCreate and the playback handle are shared with
 * surfaceDestroyed under a lock on this view, so playback gets stopped however the two race.
 */
package com.hk.pelvania.demo;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_PREVIEWINFO;
import com.hikvision.netsdk.NET_DVR_TIME;
import com.hikvision.netsdk.NET_DVR_VOD_PARA;

import java.util.Calendar;
import java.util.Date;

public class PlayBlackSurfaceView extends SurfaceView implements
		SurfaceHolder.Callback {
	/**
	 * Size in pixels, set by setParam or setParamOnly; onMeasure reports each value minus one.
	 */
	private int m_iWidth = 0;
	private int m_iHeight = 0;
	private SurfaceHolder m_hHolder = null;
	/**
	 * Handle from NET_DVR_PlayBackByTime_V40, or -1 until startPreview assigns it; stopPreview
	 * passes it to NET_DVR_StopPlayBack.
	 */
	public int m_iPreviewHandle = -1;
	/**
	 * True from surfaceCreated until surfaceDestroyed; startPreview reads it under the lock to
	 * decide whether to keep the playback it opened.
	 */
	public boolean bCreate = false;
	public int m_lUserID = -1;

	public int m_iChan = 0;
	private final String TAG = "PlaySurfaceView";
	/**
	 * Both dates must be non-null before the surface is created, because startPreview feeds them
	 * to Calendar.setTime.
	 */
	public Date m_startDate;
	public Date m_endDate;

	public PlayBlackSurfaceView(Activity context) {
		super(context);
		m_hHolder = getHolder();
		getHolder().addCallback(this);
	}

	public int getM_iWidth() {
		return m_iWidth;
	}

	public void setM_iWidth(int m_iWidth) {
		this.m_iWidth = m_iWidth;
	}

	public int getM_iHeight() {
		return m_iHeight;
	}

	public void setM_iHeight(int m_iHeight) {
		this.m_iHeight = m_iHeight;
	}

	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
		Log.e("666", "==========================================surfaceChanged======================================================="+m_iChan);
		Log.e("666", "==========================================surfaceChanged======arg1:"+arg1+"   arg1:"+arg2+"   arg3:"+arg3+m_iChan);
		
		// 下面设置Surface始终在顶部

		this.setZOrderOnTop(true);

		// 除此之外还需要透明处理

		this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		System.out.println("surfaceChanged");
	}

	public void surfaceCreated(SurfaceHolder arg0) {
		Log.e("666", "==========================================surfaceCreated======================================================="+m_iChan);
		bCreate = true;
		System.out.println("surfaceCreated");
		// startPreview runs on its own thread, off the surface callback, and reads the fields when
		// it runs.
		new Thread(new Runnable() {

			public void run() {
				startPreview(m_lUserID, m_iChan, m_startDate, m_endDate);
			}
		}).start();
	}

	public void surfaceDestroyed(SurfaceHolder arg0) {
		Log.e("666", "==========================================surfaceDestroyed======================================================="+m_iChan);
		System.out.println("surfaceDestroyed");
		// With the same lock as startPreview, either playback is stopped here or startPreview
		// later sees bCreate false and stops it itself.
		synchronized (this) {
			stopPreview();
			bCreate = false;
		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored, so the view is always the size set by setParam or
		// setParamOnly.
		super.setMeasuredDimension(m_iWidth - 1, m_iHeight - 1);
	}

	/**
	 * 根据长默认4：3的比例计算、并在创建控件后设置 播放控件
	 * 
	 * @param with 总宽度，控件取其一半
	 */
	public void setParam(int with) {
		// For with = 1280, the width is 640 and the height is 640 * 3 / 4 = 480.
		m_iWidth = with / 2;
		m_iHeight = (m_iWidth * 3) / 4;

	}
	/**
	 * 根据长按2.5：4的比例计算 播放控件
	 * @param with 总宽度，控件取其一半
	 */
	public void setParamOnly(int with) {
		m_iWidth = with / 2;
		// For with = 1280, the width is 640 and the height is (int)(640 * 2.5 / 4) = 400.
		m_iHeight = (int) (m_iWidth * 2.5 / 4);
	}

	public void startPreview(int iUserID, int iGroupNO, Date startDate,
			Date endDate) {
		Log.i(TAG, "preview channel:" + iGroupNO);
		NET_DVR_PREVIEWINFO previewinfo = new NET_DVR_PREVIEWINFO();
		previewinfo.lChannel = iGroupNO;
		previewinfo.dwStreamType = 1;
		previewinfo.bBlocked = 1;
		previewinfo.hHwnd = m_hHolder;

		NET_DVR_TIME starDvrTime = new NET_DVR_TIME();
		NET_DVR_TIME endDvrTime = new NET_DVR_TIME();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(startDate);
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int h = calendar.get(Calendar.HOUR_OF_DAY);
		int m = calendar.get(Calendar.MINUTE);
		int s = calendar.get(Calendar.SECOND);
		starDvrTime.dwYear = year;
		// Calendar.MONTH counts from zero, so March is 2, and the SDK is given 3.
		starDvrTime.dwMonth = month + 1;
		starDvrTime.dwDay = day;
		starDvrTime.dwHour = h;
		starDvrTime.dwMinute = m;
		starDvrTime.dwSecond = s;
		calendar.setTime(endDate);
		int endyear = calendar.get(Calendar.YEAR);
		int endmonth = calendar.get(Calendar.MONTH);
		int endday = calendar.get(Calendar.DAY_OF_MONTH);
		int endh = calendar.get(Calendar.HOUR_OF_DAY);
		int endm = calendar.get(Calendar.MINUTE);
		int ends = calendar.get(Calendar.SECOND);
		endDvrTime.dwYear = endyear;
		endDvrTime.dwMonth = endmonth + 1;
		endDvrTime.dwDay = endday;
		endDvrTime.dwHour = endh;
		endDvrTime.dwMinute = endm;
		endDvrTime.dwSecond = ends;
		NET_DVR_VOD_PARA struVod = new NET_DVR_VOD_PARA();
		struVod.struBeginTime = starDvrTime;
		struVod.struEndTime = endDvrTime;
		struVod.byStreamType = 0;
		// The channel comes from the field m_iChan, not from iGroupNO.
		struVod.struIDInfo.dwChannel = m_iChan;
		struVod.hWnd = m_hHolder.getSurface();
		// m_iChan 为通道号
		
		Log.e("666", "==========================================进入startPreview======================================================="+m_iChan);
		// Uses the field m_lUserID rather than the iUserID parameter.
		final int m_iPlaybackID = HCNetSDK.getInstance()
				.NET_DVR_PlayBackByTime_V40(m_lUserID, struVod);
		synchronized (this) {
			// The handle is stored before bCreate is checked, so a later stopPreview still targets
			// it.
			m_iPreviewHandle = m_iPlaybackID;
			if (!bCreate) {
				if (m_iPlaybackID >= 0) {
					HCNetSDK.getInstance().NET_DVR_StopPlayBack(m_iPlaybackID);
				}
				return;
			}
		}
		if (m_iPlaybackID >= 0) {
			// A handle that opens successfully must still be started explicitly with
			// NET_DVR_PLAYSTART.
			if (!HCNetSDK.getInstance().NET_DVR_PlayBackControl_V40(
					m_iPlaybackID, HCNetSDK.NET_DVR_PLAYSTART, null, 0, null)) {
				Log.e(TAG, "net sdk playback start failed!");
				return;
			}
		} else {
			Log.i(TAG, "NET_DVR_PlayBackByTime failed, error code: "
					+ HCNetSDK.getInstance().NET_DVR_GetLastError());
			return;
		}

		
		new Thread() { //new 一个线程实时地获取回放的进度
			public void run() {	
				// Polls once a second. Positions 0 to 99 keep the loop going; a negative value or
				// 100 and above ends it.
				while (true) {
					int pos = HCNetSDK.getInstance()
							.NET_DVR_GetPlayBackPos(m_iPlaybackID);
					System.out.println("NET_DVR_GetPlayBackPos:" + pos);
					
					if (pos < 0 || pos >= 100) {
						break;
					}
					
					try {
						Thread.sleep(1000);
					
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
			}
		}.start();
		
	}

	public void stopPreview() {

		// Stops whatever handle was last stored, which stays -1 if startPreview never ran.
		HCNetSDK.getInstance().NET_DVR_StopPlayBack(m_iPreviewHandle);

	}

}
