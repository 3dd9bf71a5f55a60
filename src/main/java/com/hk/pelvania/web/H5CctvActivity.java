/*
 * Hosts a WebView page and answers its JavaScript requests with native actions: picking or
 * recording media, dialing, sending SMS, reading stored values, navigation, and a store
 * questionnaire flow. onCreate runs initRxbus, initDatas, initViews and initWebConfig in that
 * order. initWebConfig registers bridge objects that each receive mRxManager and a tag, and
 * initRxbus registers handlers under those tags. Results reach the page by loading "javascript:"
 * URLs that call named page functions. Media picking runs getPermissions, then handler message 1,
 * then toPlayPIC, then onActivityResult. Page file-chooser requests wait in mUploadMessage or
 * mUploadMsgForAndroid5 until they get a value or null through restoreUploadMsg.
 */
package com.hk.pelvania.web;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.hk.pelvania.R;
import com.hk.pelvania.bean.AnswerBean;
import com.hk.pelvania.bean.ApiSqcQuestionListBean;
import com.hk.pelvania.bean.SubmitQuestionnaireAnswerBean;
import com.hk.pelvania.bean.SubmitQuestionnaireBean;
import com.hk.pelvania.inspection.VideoActivity;
import com.hk.pelvania.photopicker.PhotoPicker;
import com.hk.pelvania.sqLite.ApiSqcQuestionListBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionnaireAnswerBeanDao;
import com.hk.pelvania.sqc.ActivityEndInstructions;
import com.hk.pelvania.sqc.ActivityQuestionnaireNew;
import com.hk.pelvania.sqc.ActivitySQC;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.ToastUitl;
import com.jaydenxiao.common.bean.PICLengthBean;
import com.jaydenxiao.common.bean.SMSCallBean;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.StringUtil;
import com.jaydenxiao.common.commonutils.ToolPhone;
import com.jaydenxiao.common.constant.AppConstant;
import com.jaydenxiao.common.utils.ImageUtil;
import com.jaydenxiao.common.utils.PermissionUtil;
import com.jaydenxiao.common.utils.SPUtils;
import com.jaydenxiao.common.view.NormalTitleBar;
import com.jaydenxiao.common.web.AndroidtoJsToCall;
import com.jaydenxiao.common.web.AndroidtoJsToPBGetPhoto;
import com.jaydenxiao.common.web.AndroidtoJsToPlaySound;
import com.jaydenxiao.common.web.AndroidtoJsUtils;
import com.jaydenxiao.common.web.CreatWebViews;
import com.jaydenxiao.common.web.WebChomeClientView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * Implements CreatWebViews.WebViewCallback so the web helper can report load progress, and
 * WebChomeClientView.OpenFileChooserCallBack so page file inputs open showOptions.
 */
@SuppressWarnings({"ALL", "deprecation", "rawtypes", "unchecked"})
public class H5CctvActivity extends Activity implements CreatWebViews.WebViewCallback, WebChomeClientView.OpenFileChooserCallBack
{
	// Status code that setWebViewCallback turns into a progress-bar update. Any other code passed
	// there is ignored.
	public static final int TYPE_WEB_PROGRESS = 1003;

	private static final int LOCATION_CODE = 1;
	//定位权限请求码
	private static final int REQUEST_CODE = 10;

	// Request code for VideoActivity. onActivityResult reads the recorded file path from its
	// "VIDEOPATH" extra under this code.
	private final int REQUEST_RECORDVIDEO_METHOD = 1030;
	// Set only when the loaded URL has an isShowNaviBar query parameter. Any value other than
	// "true" hides the title bar.
	private String isShowNaviBar = "true";
	private String title = "";
	private boolean mIsShowTitle = true;
	// Because initDatas prefixes "", a missing extra becomes the text "null", not null. The value
	// "1" hides the title bar.
	private String flag = "";
	// Prefixed with "" in initDatas, so a missing "junpUrl" extra loads the text "null" instead of
	// throwing.
	private String LOADURL = "";

	// toPlayPIC opens images only for 0, videos only for 1, and all media for anything else.
	// onActivityResult picks the page callback by the same value: 0 imagePickerViewCallBack, 1
	// videoPickerViewCallBack, 2 mediaPickerViewCallBack, otherwise getPhotoCallBack.
	private int isPhotoOrVideo = 0;//0-照片 1-视频 2-照片和视频 3-照片
	// Together with checkLength this caps a gallery selection at maxPicLength - checkLength. Both
	// keep their last values across requests until a PICLengthBean replaces them.
	private int maxPicLength = 12;
	private int checkLength = 0;
	private boolean isPbToOpenPIC = false;

	// Shared by every bridge object created in initWebConfig and by the handlers in initRxbus. It
	// is cleared in onDestroy.
	public com.jaydenxiao.common.baserx.RxManager mRxManager;
	private AnimationDrawable animationDrawable;
	private CreatWebViews creatWebViews;
	WebView webview;
	NormalTitleBar titleBar;
	ProgressBar pbar_x;
	// Pending chooser callback for pre-Lollipop WebViews. It must get exactly one onReceiveValue,
	// a URI or null, before it is dropped.
	private ValueCallback mUploadMessage;
	// Lollipop-and-later counterpart of mUploadMessage. It is set in
	// openFileChooserCallBackAndroid5 and answered by setImageWebview or restoreUploadMsg.
	public ValueCallback mUploadMsgForAndroid5;
	// The intent last launched for picking or capturing. onActivityResult passes it with the
	// returned data to ImageUtil.retrievePath to find the image file.
	private Intent mSourceIntent;
	private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
	private static final int REQUEST_CODE_PICK_IMAGE = 0;
	//SQC模块
	private SubmitQuestionnaireBean submitQuestionnaireBean;
	// One JSON string per questionnaire area with its answered count. Built once in initDatas and
	// sent to the page by the sqc_get_had_answer_info handler.
	private List<String> answerResults = new ArrayList<String>();

	// The order matters. Handlers are registered before any page can post. initViews needs title,
	// flag and LOADURL from initDatas. initWebConfig needs the webview found in initViews.
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cctv_h5);
		mRxManager = new com.jaydenxiao.common.baserx.RxManager();
		initRxbus();
		initDatas();
		initViews();
		initWebConfig();

	}

	/**
	 * Title是否显示
	 */
	public static void startAction(Activity aty, String title, String urls, boolean IsShowTitle, String flag)
	{
		// The extra keys must match those read in initDatas. This overload passes no questionnaire
		// bean, so the SQC data stays empty.
		Intent intent = new Intent(aty, H5CctvActivity.class);
		intent.putExtra("mtitle", title);
		intent.putExtra("junpUrl", urls);
		intent.putExtra("mIsShowTitle", IsShowTitle);
		intent.putExtra("flag", flag);
		aty.startActivity(intent);
		aty.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	/**
	 * Title是否显示
	 */
	public static void startAction(Activity aty, String title, String urls, boolean IsShowTitle, String flag, SubmitQuestionnaireBean submitQuestionnaireBean, boolean isClearTop)
	{
		Intent intent = new Intent(aty, H5CctvActivity.class);
		// setFlags replaces any earlier flags before NEW_TASK is added. CLEAR_TOP finishes the
		// activities above an existing instance of this activity instead of stacking another one.
		if (isClearTop)
		{
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("mtitle", title);
		intent.putExtra("junpUrl", urls);
		intent.putExtra("mIsShowTitle", IsShowTitle);
		intent.putExtra("flag", flag);
		// Sent as a Serializable and read back with getSerializableExtra in initDatas.
		intent.putExtra("SubmitQuestionnaireBean", submitQuestionnaireBean);
		aty.startActivity(intent);
		aty.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	// Subscribes one handler per bridge tag. Several handlers check webview for null because
	// onDestroy nulls it while subscriptions may still deliver.
	private void initRxbus()
	{
		/**
		 * 返回SQC根页面
		 */
		mRxManager.on("go_back_root_vc", new Action1<String>()
		{
			@Override
			public void call(String mcontent)
			{
				// CLEAR_TOP together with SINGLE_TOP brings an existing ActivitySQC forward and
				// removes everything above it, rather than creating a second copy.
				Intent intent = new Intent(H5CctvActivity.this, ActivitySQC.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		});
		/**
		 * 提交本门店并进入结束语页面
		 */
		mRxManager.on("sqc_next_step_action", new Action1<String>()
		{
			@Override
			public void call(String mcontent)
			{
				// Without a questionnaire bean, meaning the activity was started by the overload
				// without one, the page's next-step request does nothing.
				if (submitQuestionnaireBean != null)
				{
					// Loads every question for this store and exam, and every answer saved for
					// this store record and questionnaire. Their counts are compared below.
					List<ApiSqcQuestionListBean> storeQuestionBeans = DaoUtils.getInstance().getApiSqcQuestionListBeanDao().queryBuilder()
							.where(ApiSqcQuestionListBeanDao.Properties.StoreId.eq(submitQuestionnaireBean.getStoreId()))
							.where(ApiSqcQuestionListBeanDao.Properties.SqcTabPageItemId.eq(submitQuestionnaireBean.getExamId()))
							.list();
					List<SubmitQuestionnaireAnswerBean> submitQuestionnaireAnswerBeans = DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().queryBuilder()
							.where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(submitQuestionnaireBean.getId()))
							.where(SubmitQuestionnaireAnswerBeanDao.Properties.QuestionnaireId.eq(submitQuestionnaireBean.getExamId()))
							.list();
					// True means the questionnaire is unfinished. An answer counts as complete
					// only when its state is 0.
					boolean isNeedToUpLoad = false;
					if (storeQuestionBeans != null && storeQuestionBeans.size() > 0)
					{
						if (submitQuestionnaireAnswerBeans != null && submitQuestionnaireAnswerBeans.size() > 0)
						{
							// Fewer answers than questions: each question is looked up by store
							// record, question id and area. The first question with no answer row
							// or a non-zero state stops the loop. If there are more answers than
							// questions, neither branch runs and no message appears.
							if (storeQuestionBeans.size() > submitQuestionnaireAnswerBeans.size())
							{
								//没填完数据
								for (int i = 0; i < storeQuestionBeans.size(); i++)
								{
									SubmitQuestionnaireAnswerBean submitQuestionnaireAnswerBean = DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().queryBuilder()
											.where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(submitQuestionnaireBean.getId()))
											.where(SubmitQuestionnaireAnswerBeanDao.Properties.QuestionId.eq(storeQuestionBeans.get(i).getQuestionId()))
											.where(SubmitQuestionnaireAnswerBeanDao.Properties.AreaId.eq(storeQuestionBeans.get(i).getAreaId()))
											.unique();
									if (submitQuestionnaireAnswerBean == null)
									{
										isNeedToUpLoad = true;
										break;
									}
									else
									{
										if (submitQuestionnaireAnswerBean.getState() != 0)
										{
											isNeedToUpLoad = true;
											break;
										}
									}
								}

							}
							else if (storeQuestionBeans.size() == submitQuestionnaireAnswerBeans.size())
							{
								//遍历是否有没选择的答案
								for (int i = 0; i < submitQuestionnaireAnswerBeans.size(); i++)
								{
									// Equal counts: any answer whose state is not 0 marks the
									// questionnaire unfinished.
									if (submitQuestionnaireAnswerBeans.get(i).getState() != 0)
									{
										isNeedToUpLoad = true;
										break;
									}
								}
								if (isNeedToUpLoad)
								{
									ToastUitl.showShort("请完成全部题目！");
								}
								else
								{

									//去结束语页面
									Intent intent = new Intent(H5CctvActivity.this, ActivityEndInstructions.class);
									intent.putExtra("submitQuestionnaireBean", submitQuestionnaireBean);
									startActivity(intent);
								}
							}
						}
						else
						{
							// There are questions but no saved answers at all.
							ToastUitl.showShort("问卷未填写，请填写问卷");
						}
					}
					if (isNeedToUpLoad)
					{
						ToastUitl.showShort("问卷未填写，请填写问卷");
					}
				}
			}
		});
		/**
		 * 回传已答题信息
		 */
		mRxManager.on("sqc_get_had_answer_info", new Action1<String>()
		{
			@Override
			public void call(String mcontent)
			{
				// List.toString joins the JSON strings as "[a, b]". That text reaches
				// sqcAnswerQuestionsResult inside single quotes, with a space before and after.
				webview.loadUrl("javascript:sqcAnswerQuestionsResult(' " + answerResults + " ')");
			}
		});
		/**
		 * 去拍照页面
		 */
		mRxManager.on("sqc_take_photo_action", new Action1<String>()
		{
			@Override
			public void call(String mcontent)
			{
				// Needs submitQuestionnaireBean. The photo path is built from its id and
				// supervisor: id 7 and supervisor "s1" give "samplestore_7_s1".
				PhotoPicker.builder()
						.setShowCamera(true)
						.setShowChcekbox(false)
						.setSubmitQuestionnaireBean(submitQuestionnaireBean)
						.setPath("samplestore_" + submitQuestionnaireBean.getId() + "_" + submitQuestionnaireBean.getSupervisor())
						.start(H5CctvActivity.this);
			}
		});
		/**
		 * 返回上级页面
		 */
		mRxManager.on(AppConstant.H5_GO_BACK, new Action1<String>()
		{
			@Override
			public void call(String mcontent)
			{
				finish();
			}
		});
		/**
		 * 返回到首页
		 */
		mRxManager.on(AppConstant.H5_GO_FINISH, new Action1<String>()
		{
			@Override
			public void call(String mcontent)
			{
				// Posts H5_GO_FINISH_TO_HOME for other subscribers before this screen closes.
				mRxManager.post(AppConstant.H5_GO_FINISH_TO_HOME, "");
				finish();
			}
		});
		/**
		 * 播放视频
		 */
		mRxManager.on(AppConstant.H5_GO_PLAY_VIDEO, new Action1<String>()
		{
			@Override
			public void call(String mcontent)
			{
				if (StringUtil.isNotBlank(mcontent))
				{
					if (mcontent.startsWith("http"))
					{
						String extension = MimeTypeMap.getFileExtensionFromUrl(mcontent);
						String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
						Intent intent1 = new Intent(Intent.ACTION_VIEW);
						intent1.setDataAndType(Uri.parse(mcontent), mimeType);
						startActivity(intent1);
					}
					else
					{
						Intent intent = new Intent(Intent.ACTION_VIEW);
						Uri uri = Uri.fromFile(new File(mcontent));
						intent.setDataAndType(uri, "video/*");
						startActivity(intent);
					}
				}
			}
		});
		/**
		 * 新开H5页面
		 */
		mRxManager.on(AppConstant.H5_GO_OPEN_NEW_WEBVIEW, new Action1<String>()
		{
			@Override
			public void call(String mcontent)
			{
				// The '+ ""' turns a null URL into "null". The new screen gets an empty title and
				// flag, so its title bar follows the URL's isShowNaviBar parameter.
				H5CctvActivity.startAction(H5CctvActivity.this, "", mcontent + "", true, "");
			}
		});
		/**
		 * 开始录制视频
		 */
		mRxManager.on(AppConstant.H5_TODO_RECORD_VIDEO, new Action1<String>()
		{
			@Override
			public void call(String mcontent)
			{
				Intent intent = new Intent(H5CctvActivity.this, VideoActivity.class);
				// The recorded path comes back through onActivityResult under
				// REQUEST_RECORDVIDEO_METHOD.
				startActivityForResult(intent, REQUEST_RECORDVIDEO_METHOD);
			}
		});
		/**
		 * 选择相册或者照片
		 */
		mRxManager.on(AppConstant.H5_TODO_PHOTOS, new Action1<String>()
		{
			@Override
			public void call(String mcontent)
			{
				// The mode and flag must be set before getPermissions, because toPlayPIC and
				// onActivityResult read them later, after the handler or permission round trip.
				isPhotoOrVideo = 0;
				isPbToOpenPIC = false;
				getPermissions();
			}
		});
		/**
		 * 选择视频
		 */
		mRxManager.on(AppConstant.H5_TODO_VIDEO, new Action1<String>()
		{
			@Override
			public void call(String mcontent)
			{
				isPhotoOrVideo = 1;
				isPbToOpenPIC = false;
				getPermissions();
			}
		});
		/**
		 * 选择照片和视频
		 */
		mRxManager.on(AppConstant.H5_TODO_PHOTOS_VIDEO, new Action1<String>()
		{
			@Override
			public void call(String mcontent)
			{
				// Sets only the mode. isPbToOpenPIC keeps whatever value the previous request
				// left.
				isPhotoOrVideo = 2;
				getPermissions();
			}
		});
		/**
		 * 选择相册或者照片
		 */
		mRxManager.on(AppConstant.OPEN_GET_PHOTO, new Action1<String>()
		{
			@Override
			public void call(String mcontent)
			{
				isPhotoOrVideo = 3;
				isPbToOpenPIC = false;
				getPermissions();
			}
		});
		/**
		 * 选择相册或者照片获取总数
		 */
		mRxManager.on(AppConstant.OPEN_GET_PHOTO, new Action1<PICLengthBean>()
		{
			@Override
			public void call(PICLengthBean picLengthBean)
			{
				// Unlike the String handler above, this one also takes the selection limits from
				// the bean. A null bean keeps the previous limits.
				isPhotoOrVideo = 3;
				isPbToOpenPIC = false;
				if (picLengthBean != null)
				{
					maxPicLength = picLengthBean.getMaxPicLength();
					checkLength = picLengthBean.getPicLength();
				}
				getPermissions();
			}
		});
		/**
		 * 设置状态栏颜色
		 */
		mRxManager.on(AppConstant.PHONE_STATUS_COLOR, new Action1<String>()
		{
			@Override
			public void call(String mcontent)
			{
				if (webview != null)
				{
					// Always sends the same fixed colour string to the page's
					// setNavigationBarColor.
					webview.loadUrl("javascript:setNavigationBarColor(' #008CD6 ')");
				}
			}
		});
		/**
		 * 拨打电话
		 */
		mRxManager.on(AppConstant.CALL_PHONE_H5, new Action1<String>()
		{
			@Override
			public void call(String mcontent)
			{
				// ACTION_DIAL only opens the dialer with the number filled in, so it needs no call
				// permission. The user still places the call.
				Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:" + mcontent));
				startActivity(intent);
			}
		});
		/**
		 * 发送短信
		 */
		mRxManager.on(AppConstant.CALL_SMS_H5, new Action1<SMSCallBean>()
		{
			@Override
			public void call(SMSCallBean smsCallBean)
			{
				// Forwards the number and message text to ToolPhone. A null bean would throw here.
				ToolPhone.toSendMessageActivity(H5CctvActivity.this, smsCallBean.getPhone(), smsCallBean.getSmsContentStr());
			}
		});
		/**
		 * 读取本地信息
		 */
		mRxManager.on(AppConstant.READ_DATA_TO_SPU_LOCAL, new Action1<String>()
		{
			@Override
			public void call(String mcontent)
			{
				if (webview != null)
				{
					// Uses the page-supplied text as the stored-value key. String.valueOf turns a
					// null key or missing value into "null" before escaping. Both key and value
					// are sent back so the page can match the reply to its request.
					String message = SPUtils.getSharedStringData(H5CctvActivity.this, mcontent);
					webview.loadUrl("javascript:readCacheCallBack('" + escapeJs(String.valueOf(mcontent)) + "','" + escapeJs(String.valueOf(message)) + "')");
				}
			}
		});
		/**
		 * 获取APPtoken
		 */
		mRxManager.on(AppConstant.H5_GET_TOKEN, new Action1<String>()
		{
			@Override
			public void call(String str)
			{
				if (webview != null)
				{
					// When no token is stored or it is blank, the page gets no hasGotAppToken
					// call.
					String token = SPUtils.getSharedStringData(H5CctvActivity.this, "app_auth_token");
					if (StringUtil.isNotBlank(token))
					{
						webview.loadUrl("javascript:hasGotAppToken(' " + escapeJs(token) + " ')");
					}
				}
			}
		});

		/**
		 * 选择相册或者照片
		 */
		mRxManager.on(AppConstant.PB_TOBEAR_GET_PHOTO, new Action1<PICLengthBean>()
		{
			@Override
			public void call(PICLengthBean picLengthBean)
			{
				// A null bean ignores the request completely, including the permission check.
				// Non-null sets isPbToOpenPIC, so the result is gathered without a page callback.
				if (picLengthBean != null)
				{
					isPbToOpenPIC = true;
					maxPicLength = picLengthBean.getMaxPicLength();
					checkLength = picLengthBean.getPicLength();
					getPermissions();
				}
			}
		});

		/**
		 * 进入问卷详情列表页面
		 */
		mRxManager.on("sqc_enter_qusetions_list_vc_action", new Action1<String>()
		{
			@Override
			public void call(String areaId)
			{
				// The area id from the page goes to the question list as a String extra, together
				// with the current questionnaire bean.
				Intent intent = new Intent(H5CctvActivity.this, ActivityQuestionnaireNew.class);
				intent.putExtra("SubmitQuestionnaireBean", submitQuestionnaireBean);
				intent.putExtra("areaId", areaId);
				startActivity(intent);
			}
		});
	}

	// Reads the launch extras, then, only when a questionnaire bean was passed, counts answered
	// questions per area into answerResults. Example: the first question has areaNum 3, and
	// answers in area 1 have state 0, 0, and one in area 2 has state 1. The result is {1:2, 2:0,
	// 3:0}. An answer whose area lies outside 1..areaNum starts its own key at 1.
	private void initDatas()
	{
		title = getIntent().getStringExtra("mtitle");
		flag = "" + getIntent().getStringExtra("flag");

		LOADURL = "" + getIntent().getStringExtra("junpUrl");
		mIsShowTitle = getIntent().getBooleanExtra("mIsShowTitle", true);

		/**
		 * init Inspection data
		 */

		LOADURL = "" + getIntent().getStringExtra("junpUrl");
		// Without a bean the method returns here and answerResults stays empty, so
		// sqc_get_had_answer_info sends "[]".
		submitQuestionnaireBean = (SubmitQuestionnaireBean) getIntent().getSerializableExtra("SubmitQuestionnaireBean");
		if (submitQuestionnaireBean == null)
		{
			return;
		}
		//查询问卷题目和已填写的答案
		List<ApiSqcQuestionListBean> storeQuestionBeans = DaoUtils.getInstance().getApiSqcQuestionListBeanDao().queryBuilder()
				.where(ApiSqcQuestionListBeanDao.Properties.StoreId.eq(submitQuestionnaireBean.getStoreId()))
				.where(ApiSqcQuestionListBeanDao.Properties.SqcTabPageItemId.eq(submitQuestionnaireBean.getExamId()))
				.list();

		List<SubmitQuestionnaireAnswerBean> submitQuestionnaireAnswerBeans = DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().queryBuilder()
				.where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(submitQuestionnaireBean.getId()))
				.where(SubmitQuestionnaireAnswerBeanDao.Properties.QuestionnaireId.eq(submitQuestionnaireBean.getExamId()))
				.list();
		//按区域统计已答题目数量
		HashMap<String, Integer> answerHashMap = new HashMap<>();
		int maxAreaId = 0;
		if (storeQuestionBeans != null && storeQuestionBeans.size() > 0)
		{
			// The number of areas is taken from the first question only. Areas are numbered 1 to
			// that count and pre-seeded with zero, so unanswered areas are still reported.
			maxAreaId = storeQuestionBeans.get(0).getAreaNum();
		}
		if (maxAreaId > 0)
		{
			for (int i = 0; i < maxAreaId; i++)
			{
				answerHashMap.put(String.valueOf((i + 1)), 0);
			}
		}
		if (submitQuestionnaireAnswerBeans != null && submitQuestionnaireAnswerBeans.size() > 0)
		{
			for (int i = 0; i < submitQuestionnaireAnswerBeans.size(); i++)
			{
				Integer objInteger = answerHashMap.get(String.valueOf(submitQuestionnaireAnswerBeans.get(i).getAreaId()));
				if (submitQuestionnaireAnswerBeans.get(i).getState() == 0)
				{
					if (objInteger == null)
					{
						answerHashMap.put(String.valueOf(submitQuestionnaireAnswerBeans.get(i).getAreaId()), 1);
					}
					else
					{
						answerHashMap.put(String.valueOf(submitQuestionnaireAnswerBeans.get(i).getAreaId()), objInteger + 1);
					}
				}
			}
		}
		if (answerHashMap.size() > 0)
		{
			// HashMap iteration order decides the order of the JSON strings, not area order.
			for (String key : answerHashMap.keySet())
			{
				AnswerBean answerBean = new AnswerBean();
				answerBean.setAreaId(Integer.parseInt(key));
				answerBean.setAnswerCount(answerHashMap.get(key));

				answerResults.add(JsonUtils.toJson(answerBean));
			}
		}
	}

	// Finds the views and decides title-bar visibility. flag "1" hides it. Otherwise the URL's
	// isShowNaviBar parameter decides, and the bar shows if that parameter is absent. Finally,
	// mIsShowTitle false hides it whatever came before.
	private void initViews()
	{
		titleBar = (NormalTitleBar) findViewById(R.id.ntb);
		webview = (WebView) findViewById(R.id.webview);
		pbar_x = (ProgressBar) findViewById(R.id.pbar_x);

		titleBar.setTitleText("" + title);
		titleBar.setBackVisibility(true);
		titleBar.setTitleVisibility(true);
		// Back in the title bar first steps back through the page's history. It closes the screen
		// only when there is no earlier page.
		titleBar.setOnBackListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (webview != null && webview.canGoBack())
				{
					webview.goBack();
				}
				else
				{
					finish();
				}
			}
		});

		if ("1".equals(flag))
		{
			titleBar.setVisibility(View.GONE);
		}
		else
		{
			//判断h5是否自己要控制titlebar的显示
			if (LOADURL.contains("isShowNaviBar="))
			{
				isShowNaviBar = getValueByName(LOADURL, "isShowNaviBar");
				if ("true".equals(isShowNaviBar))
				{
					titleBar.setVisibility(View.VISIBLE);
				}
				else
				{
					titleBar.setVisibility(View.GONE);
				}
			}
			else
			{
				titleBar.setVisibility(View.VISIBLE);
			}
		}
		if (!mIsShowTitle)
		{
			titleBar.setVisibility(View.GONE);
		}
	}

	// Builds the WebView with its bridges. Runs after initViews because it uses webview and
	// titleBar.
	private void initWebConfig()
	{
		if (Build.VERSION.SDK_INT >= 24)
		{
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		}
		String organizationId = SPUtils.getSharedStringData(this, "organization_id");
		// Loads LOADURL through CreatWebViews, which calls back into setWebViewCallback and
		// onProgressChanged here.
		creatWebViews = new CreatWebViews(this, webview, LOADURL, titleBar, mIsShowTitle);
		creatWebViews.setWebViewCallback(this);
		creatWebViews.onWebViewDefault(organizationId);
		// Passed this activity as its OpenFileChooserCallBack, so page file inputs arrive at the
		// two openFileChooser methods below.
		webview.setWebChromeClient(new WebChomeClientView(this, this));

		// Creates ImageUtil's working directory before any capture or chooser flow writes into it.
		fixDirPath();
		// Each name becomes a global object the page script can call. Each object carries
		// mRxManager and the tag whose handler in initRxbus does the native work.
		webview.addJavascriptInterface(new AndroidtoJsUtils(mRxManager, AppConstant.H5_GET_TOKEN), "getAppToken");//获取当前的app_auth_token
		webview.addJavascriptInterface(new AndroidtoJsUtils(mRxManager, AppConstant.H5_GET_USERINFO), "getUserInfo");//获取用户信息
		webview.addJavascriptInterface(new AndroidtoJsUtils(mRxManager, AppConstant.H5_GO_FINISH), "goBackHome");//返回到首页
		webview.addJavascriptInterface(new AndroidtoJsUtils(mRxManager, AppConstant.H5_GO_BACK), "goBackNative");
		webview.addJavascriptInterface(new AndroidtoJsUtils(mRxManager, AppConstant.H5_GO_LOGIN), "goLoginPage");
		webview.addJavascriptInterface(new AndroidtoJsUtils(mRxManager, AppConstant.H5_GO_OPEN_NEW_WEBVIEW), "openNewWebView");//新开H5页面
		webview.addJavascriptInterface(new AndroidtoJsUtils(mRxManager, AppConstant.PHONE_STATUS_COLOR), "getNavigationBarColor");//状态栏初始化颜色
		webview.addJavascriptInterface(new AndroidtoJsUtils(mRxManager, AppConstant.OPEN_GET_PHOTO), "openGetPhoto");//获取照片和视频
		webview.addJavascriptInterface(new AndroidtoJsUtils(mRxManager, AppConstant.H5_GO_PLAY_VIDEO), "openPlayVideo");//播放视频
		webview.addJavascriptInterface(new AndroidtoJsUtils(mRxManager, AppConstant.H5_TODO_RECORD_VIDEO), "openRecordVideo");//录制视频
		webview.addJavascriptInterface(new AndroidtoJsUtils(mRxManager, AppConstant.H5_TODO_PHONE_INFO), "getPhoneInfo");//获取手机信息
		webview.addJavascriptInterface(new AndroidtoJsUtils(mRxManager, AppConstant.H5_TODO_LOCATION), "realTimeLocation");//开始获取定位信息
		webview.addJavascriptInterface(new AndroidtoJsUtils(mRxManager, AppConstant.H5_TODO_PHOTOS), "imagePickerView");//选择相册
		webview.addJavascriptInterface(new AndroidtoJsUtils(mRxManager, AppConstant.H5_TODO_VIDEO), "videoPickerView");//选择视频
		webview.addJavascriptInterface(new AndroidtoJsUtils(mRxManager, AppConstant.H5_TODO_PHOTOS_VIDEO), "mediaPickerView");
		webview.addJavascriptInterface(new AndroidtoJsUtils(mRxManager, AppConstant.SAVE_DATA_TO_SPU_LOCAL), "writeCache");
		webview.addJavascriptInterface(new AndroidtoJsUtils(mRxManager, AppConstant.READ_DATA_TO_SPU_LOCAL), "readCache");
		/**
		 * SQC模块
		 */
		webview.addJavascriptInterface(new AndroidtoJsUtils(mRxManager, "sqc_next_step_action"), "sqcNextStepAction");
		webview.addJavascriptInterface(new AndroidtoJsUtils(mRxManager, "sqc_take_photo_action"), "sqcTakePhotoAction");
		webview.addJavascriptInterface(new AndroidtoJsUtils(mRxManager, "sqc_enter_qusetions_list_vc_action"), "sqcEnterQusetionsListVCAction");
		webview.addJavascriptInterface(new AndroidtoJsUtils(mRxManager, "sqc_get_had_answer_info"), "sqcGetHadAnswerInfo");
		webview.addJavascriptInterface(new AndroidtoJsUtils(mRxManager, "sqc_answer_questions_result"), "sqcAnswerQuestionsResult");
		webview.addJavascriptInterface(new AndroidtoJsUtils(mRxManager, "go_back_root_vc"), "goBackRootVC");
		webview.addJavascriptInterface(new AndroidtoJsToPlaySound(mRxManager), "playSound");
		webview.addJavascriptInterface(new AndroidtoJsToCall(mRxManager), "call");
		/**
		 * 拨打电话
		 */
		webview.addJavascriptInterface(new AndroidtoJsUtils(mRxManager, AppConstant.CALL_PHONE_H5), "callPhone");
		/**
		 * 发送短信
		 */
		webview.addJavascriptInterface(new AndroidtoJsUtils(mRxManager, AppConstant.CALL_SMS_H5), "callSMS");
		/**
		 * 照片或者视频
		 */
		webview.addJavascriptInterface(new AndroidtoJsToPBGetPhoto(mRxManager), "screenOpenGetPhoto");
	}

	// Request code for the file-chooser permission request made by requestPermissionsAndroidM.
	private static final int P_CODE_PERMISSIONS = 101;

	// Progress arrives as text in the failureUrl parameter. It is posted to the handler so the
	// progress bar changes on the main thread.
	@Override
	public void setWebViewCallback(int statCode, String failureUrl, String desc)
	{
		switch (statCode)
		{
			case TYPE_WEB_PROGRESS:
				Message m = Message.obtain();
				m.what = 0;
				m.obj = failureUrl;
				handler.sendMessage(m);
				break;
		}
	}

	// Created in a field initializer on the main thread, so its messages run there. what 0 carries
	// progress text, and what 1 opens the gallery through toPlayPIC.
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
				case 0:
					if (pbar_x != null)
					{
						// Example: "45" shows the bar at 45 and "100" hides it and resets it to 0.
						// Values below 0 or above 100 change nothing.
						int mProgress = Integer.valueOf("" + msg.obj);
						if (mProgress >= 0 && mProgress < 100)
						{
							pbar_x.setVisibility(View.VISIBLE);
							pbar_x.setProgress(mProgress);

						}
						else if (mProgress == 100)
						{
							pbar_x.setVisibility(View.GONE);
							pbar_x.setProgress(0);
						}
					}
					break;
				case 1:
					toPlayPIC();
					break;
			}
		}
	};

	private final int GET_PERMISSION_REQUEST = 10012; // 权限申请自定义码

	/**
	 * 获取权限
	 */
	private void getPermissions()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)//如果 API level 是大于等于 23(Android 6.0) 时
		{
			boolean is_QXSQCG_WRITE_EXTERNAL_STORAGE = (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
			boolean is_QXSQCG_AUDIO_PERMISSIONS = (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);
			boolean is_QXSQCG_CAMERA_PERMISSIONS = (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
			boolean is_QXSQCG_READ_SOTRAGE = (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

			if (is_QXSQCG_WRITE_EXTERNAL_STORAGE && is_QXSQCG_AUDIO_PERMISSIONS && is_QXSQCG_CAMERA_PERMISSIONS && is_QXSQCG_READ_SOTRAGE)
			{
				//读写和录频权限都可用
				Message m = Message.obtain();
				m.what = 1;
				// Sent as a message rather than calling toPlayPIC directly, so the gallery opens
				// after the current handler returns.
				handler.sendMessage(m);


			}
			else
			{
				//申请无权限修改和录频权限
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, GET_PERMISSION_REQUEST);

			}
		}
		else
		{
			//API 版本(Android 6.0)以下
			Message m = Message.obtain();
			m.what = 1;
			handler.sendMessage(m);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == GET_PERMISSION_REQUEST)
		{
			if (grantResults.length >= 1)
			{
				// Results follow the order of the request array in getPermissions: index 0 is
				// WRITE_EXTERNAL_STORAGE and index 3 is CAMERA. Read and audio results are not
				// consulted.
				int sdPermissionResult = grantResults[0];
				int cameraPermissionResult = grantResults[3];
				boolean sdPermission = (sdPermissionResult == PackageManager.PERMISSION_GRANTED);
				boolean cameraPermission = (cameraPermissionResult == PackageManager.PERMISSION_GRANTED);


				if (sdPermission && cameraPermission)
				{

					//读写和录频权限都可用
					Message m = Message.obtain();
					m.what = 1;
					handler.sendMessage(m);

				}
				else
				{
					//读写和录频不给  提示并不能录频
					Toast.makeText(this, "请到设置-权限管理中开启读写权限", Toast.LENGTH_SHORT).show();
				}
			}
		}
		//定位权限
		else if (requestCode == REQUEST_CODE)
		{
			// Denied location leads to the system location settings screen.
			if (grantResults[0] != PackageManager.PERMISSION_GRANTED)
			{
				Toast.makeText(this, "请到设置-权限管理中开启定位权限", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(intent);
			}
		}
		else if (requestCode == P_CODE_PERMISSIONS)
		{
			// Reports which permissions were refused, then answers any chooser callback still
			// pending with null so the page is not left waiting.
			requestResult(permissions, grantResults);
			restoreUploadMsg();
		}
		else
		{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	// Opens the multi-select gallery in the mode set by isPhotoOrVideo. Example: maxPicLength 12
	// with checkLength 5 allows 7 more items, at least 1. The result returns to onActivityResult
	// under PictureConfig.CHOOSE_REQUEST.
	private void toPlayPIC()
	{
		PictureMimeType.ofAll();
		int mSelectMode = isPhotoOrVideo == 0 ? PictureMimeType.ofImage() : isPhotoOrVideo == 1 ? PictureMimeType.ofVideo() : PictureMimeType.ofAll();//照片or视频or照片和视频
		int maxSelectNum = maxPicLength - checkLength;
		PictureSelector.create(H5CctvActivity.this)
				.openGallery(mSelectMode)
				.theme(R.style.picture_styles)
				.maxSelectNum(maxSelectNum)
				.minSelectNum(1)
				.imageSpanCount(3)
				.selectionMode(PictureConfig.MULTIPLE)
				.previewImage(true)
				.previewVideo(false)
				.enablePreviewAudio(false)
				.isCamera(true)

				.isZoomAnim(true)
				.enableCrop(false)
				.compress(false)
				.synOrAsy(true)
				.glideOverride(160, 160)
				.hideBottomControls(false)
				.isGif(true)
				.freeStyleCropEnabled(true)
				.circleDimmedLayer(false)
				.showCropFrame(false)//是否显示裁剪框 默认：true 此次无意义
				.showCropGrid(false)// 是否显示裁剪框网格 默认：true 此次无意义
				.openClickSound(false)
				.forResult(PictureConfig.CHOOSE_REQUEST);
	}

	/**
	 * 5.0及以上选择文件
	 */
	@Override
	public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> uploadMsgForAndroid5, WebChromeClient.FileChooserParams fileChooserParams)
	{
		// Returning true tells the WebView the app owns this chooser. The stored callback must
		// then receive exactly one value, even null, or the page cannot open another chooser.
		this.mUploadMsgForAndroid5 = uploadMsgForAndroid5;
		showOptions();
		return true;
	}

	/**
	 * 5.0以下选择文件
	 */
	@Override
	public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType)
	{
		mUploadMessage = uploadMsg;
		showOptions();

	}

	// Item 0 picks from the album and needs read storage. Item 1 takes a photo and needs write
	// storage and the camera. Every path that fails or is refused calls restoreUploadMsg, so the
	// pending callback gets null.
	public void showOptions()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setOnCancelListener(new DialogOnCancelListener());
		builder.setTitle("请选择操作");
		builder.setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				if (which == 0)
				{
					if (PermissionUtil.isOverMarshmallow())//是否手机适配器是6.0以上
					{
						if (!PermissionUtil.isPermissionValid(H5CctvActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE))
						{//是否已授予认手机权限
							Toast.makeText(H5CctvActivity.this, "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
							// The callback is answered with null before permissions are requested,
							// so the page's file input ends now. The user must tap it again after
							// granting.
							restoreUploadMsg();
							requestPermissionsAndroidM();
							return;
						}
					}
					try
					{
						// Stored in mSourceIntent so onActivityResult can locate the chosen file.
						mSourceIntent = ImageUtil.choosePicture();
						startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
					}
					catch (Exception e)
					{
						e.printStackTrace();
						Toast.makeText(H5CctvActivity.this, "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
						restoreUploadMsg();
					}
				}
				else
				{
					if (PermissionUtil.isOverMarshmallow())
					{
						if (!PermissionUtil.isPermissionValid(H5CctvActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
						{
							Toast.makeText(H5CctvActivity.this, "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
							restoreUploadMsg();
							requestPermissionsAndroidM();
							return;
						}
						if (!PermissionUtil.isPermissionValid(H5CctvActivity.this, Manifest.permission.CAMERA))
						{
							Toast.makeText(H5CctvActivity.this, "请去\"设置\"中开启本应用的相机权限", Toast.LENGTH_SHORT).show();
							restoreUploadMsg();
							requestPermissionsAndroidM();
							return;
						}
					}
					try
					{
						// Stored in mSourceIntent so retrievePath can find where the camera wrote
						// the photo.
						mSourceIntent = ImageUtil.takeBigPicture();
						startActivityForResult(mSourceIntent, REQUEST_CODE_IMAGE_CAPTURE);
					}
					catch (Exception e)
					{
						e.printStackTrace();
						Toast.makeText(H5CctvActivity.this, "请去\"设置\"中开启本应用的相机和图片媒体访问权限", Toast.LENGTH_SHORT).show();
						restoreUploadMsg();
					}
				}
			}

		});
		builder.show();
	}

	/**
	 * 5.0及以上加载图片处理
	 */
	private void setImageWebview(final ValueCallback mUploadMsgForAndroid5, final String sourcePath)
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{//在子线程中处理图片
				Bitmap bitmap = ImageUtil.getimage(sourcePath);
				// The media store's answer is null when it refuses the image: the page then gets none.
				final String imageUri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						mUploadMsgForAndroid5.onReceiveValue(imageUri == null ? null : new Uri[]{Uri.parse(imageUri)});
					}
				});

			}
		}).start();
	}

	/**
	 * 取消选择时回调空值
	 */
	private class DialogOnCancelListener implements DialogInterface.OnCancelListener
	{

		/**
		 * Dismissing the dialog without choosing still answers the page's file input, with null.
		 */
		public void onCancel(DialogInterface arg0)
		{
			restoreUploadMsg();
		}
	}

	// Answers at most one pending callback per call, the pre-Lollipop one first. Each is nulled
	// after use so it never receives a second value.
	private void restoreUploadMsg()
	{
		if (mUploadMessage != null)
		{
			mUploadMessage.onReceiveValue(null);
			mUploadMessage = null;
		}
		else if (mUploadMsgForAndroid5 != null)
		{
			mUploadMsgForAndroid5.onReceiveValue(null);
			mUploadMsgForAndroid5 = null;
		}
	}

	/**
	 * 6.0以上权限请求
	 */
	private void requestPermissionsAndroidM()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			//更新权限

			List<String> permissions = new ArrayList<>();
			permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
			permissions.add(Manifest.permission.CAMERA);
			PermissionUtil.requestPermissions(this, P_CODE_PERMISSIONS, permissions);
		}
	}

	/**
	 * 申请权限返回结果
	 *
	 * @param permissions
	 * @param grantResults
	 */
	public void requestResult(String[] permissions, int[] grantResults)
	{
		ArrayList<String> deniedPermissions = new ArrayList<>();
		for (int i = 0; i < grantResults.length; i++)
		{
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
			{
				if (PermissionUtil.isOverMarshmallow())
				{
					deniedPermissions.add(permissions[i]);
				}
			}
		}

		if (deniedPermissions.size() > 0)
		{
			StringBuilder permissionMsg = new StringBuilder();
			for (int i = 0; i < deniedPermissions.size(); i++)
			{
				String deniedPermission = deniedPermissions.get(i);
				if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(deniedPermission))
				{
					permissionMsg.append(",文件");
				}
				else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(deniedPermission))
				{
					permissionMsg.append(",文件");
				}
				else if (Manifest.permission.CAMERA.equals(deniedPermission))
				{
					permissionMsg.append(",摄像头");
				}
			}
			Toast.makeText(this, "请允许使用\"" + permissionMsg.substring(1).toString() + "\"权限, 以正常使用APP的所有功能.", Toast.LENGTH_SHORT).show();
		}
	}


	// Routes by request code: the gallery result, the recorded video, and the chooser's album or
	// camera result.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == PictureConfig.CHOOSE_REQUEST)
		{
			if (isPbToOpenPIC)
			{
				List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
				if (selectList.size() > 0)
				{
					List<String> picList = new ArrayList<String>();
					for (int i = 0; i < selectList.size(); i++)
					{
						LocalMedia localMedia = selectList.get(i);
						if (localMedia != null)
						{
							String mImageUrl = localMedia.getPath();
							if (StringUtil.isNotBlank(mImageUrl))
							{
								picList.add(mImageUrl);
							}
						}
					}
					picList.size();
				}
			}
			else
			{
				List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
				if (selectList.size() > 0)
				{
					List<String> picList = new ArrayList<String>();
					for (int i = 0; i < selectList.size(); i++)
					{
						LocalMedia localMedia = selectList.get(i);
						if (localMedia != null)
						{
							String mImageUrl = localMedia.getPath();
							if (StringUtil.isNotBlank(mImageUrl))
							{
								picList.add("file://" + mImageUrl);
							}
						}
					}
					if (picList.size() > 0)
					{
						String picListStr = escapeJs(picList.toString());
						if (isPhotoOrVideo == 0)
						{
							webview.loadUrl("javascript:imagePickerViewCallBack(' " + picListStr + " ')");
						}
						else if (isPhotoOrVideo == 1)
						{
							webview.loadUrl("javascript:videoPickerViewCallBack(' " + picListStr + " ')");
						}
						else if (isPhotoOrVideo == 2)
						{
							webview.loadUrl("javascript:mediaPickerViewCallBack(' " + picListStr + " ')");
						}
						else
						{
							webview.loadUrl("javascript:getPhotoCallBack(' " + picListStr + " ')");
						}
					}
				}
			}
		}
		/**
		 * 视频录制
		 */
		else if (requestCode == REQUEST_RECORDVIDEO_METHOD)
		{
			if (data != null)
			{
				String mVideoPath = data.getStringExtra("VIDEOPATH");
				// A missing path reaches the page as "null". The early return skips the chooser
				// branch below.
				webview.loadUrl("javascript:getVideoCallBack(' " + escapeJs(String.valueOf(mVideoPath)) + " ')");
			}
			return;
		}
		else if (requestCode == REQUEST_CODE_PICK_IMAGE || requestCode == REQUEST_CODE_IMAGE_CAPTURE)
		{
			// Cancelling the album or camera answers the page's file input with null.
			if (resultCode == RESULT_CANCELED)
			{
				restoreUploadMsg();
				return;
			}
			try
			{
				// Before Lollipop the image is processed synchronously here. Lollipop and later
				// hand it to setImageWebview's background thread.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
				{
					//5.0以下版本
					if (null == mUploadMessage)
					{
						return;
					}

					String sourcePath = ImageUtil.retrievePath(H5CctvActivity.this, mSourceIntent, data);
					// An empty path or a file that no longer exists answers null instead of
					// sending a broken URI.
					if (TextUtils.isEmpty(sourcePath) || !new File(sourcePath).exists())
					{
						restoreUploadMsg();
						return;
					}
					Bitmap bitmap = ImageUtil.getimage(sourcePath);
					String imageUri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
					mUploadMessage.onReceiveValue(imageUri == null ? null : Uri.parse(imageUri));
				}//5.0及以上版本
				else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
				{
					if (null == mUploadMsgForAndroid5)
					{
						return;
					}
					String sourcePath = ImageUtil.retrievePath(H5CctvActivity.this, mSourceIntent, data);

					if (TextUtils.isEmpty(sourcePath) || !new File(sourcePath).exists())
					{
						restoreUploadMsg();
						return;
					}
					setImageWebview(mUploadMsgForAndroid5, sourcePath);

				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				restoreUploadMsg();
			}
		}
	}

	// Escapes a value so it stays inside one quoted literal of a "javascript:" URL. Example: it's
	// becomes it\'s. '%' becomes \x25 so the URL holds no percent sequences. U+2028 and U+2029 are
	// escaped because they end lines in older JavaScript string literals. The input must not be
	// null, so callers wrap values in String.valueOf.
	private static String escapeJs(String value)
	{
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray())
		{
			switch (c)
			{
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\\""); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '%': sb.append("\\x25"); break;
				case '<': sb.append("\\x3c"); break;
				case '\u2028': sb.append("\\u2028"); break;
				case '\u2029': sb.append("\\u2029"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	// Creates ImageUtil's directory and any missing parents. It does nothing if the directory
	// already exists.
	private void fixDirPath()
	{
		String path = ImageUtil.getDirPath();
		File file = new File(path);
		if (!file.exists())
		{
			file.mkdirs();
		}
	}

	// Takes the text after the first '?' (the whole URL when there is none), splits it on '&', and
	// returns the first part containing valueStr with "valueStr=" removed. It returns "" when no
	// part matches. Matching uses contains, so the first parameter whose text includes the name
	// wins.
	public static String getValueByName(String mURL, String valueStr)
	{
		String values = "";
		String url = mURL.substring(mURL.indexOf("?") + 1);//拿到?后面的参数字符串
		String[] parameters = url.split("&");//通过&来分割
		for (String parame : parameters)
		{//循环遍历参数
			if (parame.contains(valueStr))
			{//如果参数中包含该字段
				values = parame.replace(valueStr + "=", "");//去除字段名，只剩下值
				return values;
			}
		}

		return values;
	}

	// Forwards the lifecycle to the WebView so it resumes page processing paused in onPause.
	@Override
	public void onResume()
	{
		super.onResume();
		if (webview != null)
		{
			webview.onResume();
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		if (webview != null)
		{
			webview.onPause();
		}
	}

	// The back key steps through web history before closing. The method returns false for every
	// key, including back after it was handled.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (webview.canGoBack())
			{
				webview.goBack();//返回上一页面
			}
			else
			{
				finish();//关闭当前页面
			}
		}
		return false;
	}

	// Stops and destroys the WebView before super.onDestroy. Nulling it makes the handlers' null
	// checks skip any message that arrives later. mRxManager is cleared last.
	@Override
	protected void onDestroy()
	{
		if (webview != null)
		{
			webview.stopLoading();
			webview.getSettings().setJavaScriptEnabled(false);
			webview.clearHistory();
			webview.clearView();
			webview.clearCache(true);
			webview.destroy();
			webview = null;
		}
		super.onDestroy();
		mRxManager.clear();
	}

	// Progress from CreatWebViews takes the same path as setWebViewCallback. Example: "45" in
	// failureUrl ends up as progress 45 in the handler.
	@Override
	public void onProgressChanged(int statCode, String failureUrl, String desc)
	{
		setWebViewCallback(TYPE_WEB_PROGRESS, failureUrl, desc);
	}
}
