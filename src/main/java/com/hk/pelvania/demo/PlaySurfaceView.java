/*
 * Surface creation starts live view on a new thread using the public m_lUserID and m_iChan, so
 * both must be set before the view is attached. Start and surface destruction share a lock over
 * m_iPreviewHandle and bCreate, and whichever runs second stops the stream, so a start finishing
 * after the surface is gone does not keep playing.
 */
package com.hk.pelvania.demo;

import android.app.Activity;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_PREVIEWINFO;

/**
 * View that starts live view of channel m_iChan on its own surface once the surface exists; size
 * it with setParamOnly before layout.
 */
public class PlaySurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	private int m_iWidth = 0;
	private int m_iHeight = 0;
	private SurfaceHolder m_hHolder = null;
	public int m_iPreviewHandle = -1;
	private boolean bCreate = false;
	public int m_lUserID = -1;
	public int m_iChan = 0;
	private final String TAG = "PlaySurfaceView";

	public PlaySurfaceView(Activity context) {
		super(context);
		m_hHolder = getHolder();
		getHolder().addCallback(this);
	}

	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
	}

	public void surfaceCreated(SurfaceHolder arg0) {
		bCreate = true;
		new Thread(new Runnable() {

			public void run() {
				startPreview(m_lUserID, m_iChan);
			}
		}).start();
	}

	public void surfaceDestroyed(SurfaceHolder arg0) {
		synchronized (this) {
			stopPreview();
			bCreate = false;
		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// One pixel smaller in each direction than the size set by setParamOnly.
		super.setMeasuredDimension(m_iWidth - 1, m_iHeight - 1);
	}

	/**
	 * 根据长按2.5：4的比例计算 播放控件
	 * @param with 总宽度，控件取其一半
	 */
	public void setParamOnly(int with) {
		// For with = 1080: width 540, height (int)(540 * 2.5 / 4) = 337, measured as 539 by 336.
		m_iWidth = with / 2;
		m_iHeight = (int) (m_iWidth * 2.5 / 4);
	}

	public void startPreview(int iUserID, int iChan) {
		Log.i(TAG, "preview channel:" + iChan);
		NET_DVR_PREVIEWINFO previewinfo = new NET_DVR_PREVIEWINFO();
		previewinfo.lChannel = iChan;
		previewinfo.dwStreamType = 1;
		previewinfo.bBlocked = 1;
		// Video is drawn into this view's own surface.
		previewinfo.hHwnd = m_hHolder;
		// Runs off the main thread, since surfaceCreated starts it on its own thread.
		int handle = HCNetSDK.getInstance().NET_DVR_RealPlay_V40(iUserID, previewinfo);
		synchronized (this) {
			m_iPreviewHandle = handle;
			if (!bCreate) {
				stopPreview();
				return;
			}
		}
		if (m_iPreviewHandle < 0) {
			Log.e(TAG, "NET_DVR_RealPlay failed, error code: "
					+ HCNetSDK.getInstance().NET_DVR_GetLastError());
		}
	}

	public void stopPreview() {
		if (m_iPreviewHandle >= 0) {
			HCNetSDK.getInstance().NET_DVR_StopRealPlay(m_iPreviewHandle);
			// Reset to -1 so stopping again does nothing.
			m_iPreviewHandle = -1;
		}
	}
}
