package com.hk.pelvania;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.support.multidex.MultiDex;

import com.hk.pelvania.sqLite.DaoManager;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.wenming.library.LogReport;
import com.wenming.library.save.imp.CrashWriter;
import com.wenming.library.upload.email.EmailReporter;
import com.ycbjie.webviewlib.X5WebUtils;

/**
 * Both static fields are set only in onCreate, so the static getters below return null, or throw
 * in getAppResources, if called before the application's onCreate has run.
 */
public class BaseApplication extends Application {
	private static Context mAppContext;
	private static BaseApplication baseApplication;


	@Override
	public void onCreate() {
		super.onCreate();
		baseApplication = this;
		mAppContext = getApplicationContext();

		// methodCount and methodOffset control how many stack frames Logger prints with each entry
		// and how many frames it skips first.
		PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
				.showThreadInfo(false) // 不显示线程信息
				.methodCount(3) // 3个方法调用
				.methodOffset(7) // 偏移量
				.tag("LOGGER") // 自定义的全局标记
				.build();

		Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
		// 初始化greendao数据表
		DaoManager.getInstance().init(getApplicationContext());


		getResources().getDisplayMetrics();


		X5WebUtils.init(this);
	}




	private void initCrashReport() {
		LogReport.getInstance()
				.setWifiOnly(false)
				.setLogSaver(new CrashWriter(getApplicationContext()))
				.init(getApplicationContext());

		initEmailReporter();
	}




	private void initEmailReporter() {
		//使用Email上报错误信息到您的邮箱
		EmailReporter emailReporter = new EmailReporter(this);
		//设置此次错误日志通过什么发送到哪里
		emailReporter.setReceiver("crash-receiver@mail.example");
		//设置发件人
		emailReporter.setSender("crash-sender@mail.example");
		//设置发件人邮箱密码
		emailReporter.setSendPassword("YOUR_SMTP_PASSWORD");
		//设置SMTP服务器地址
		emailReporter.setSMTPHost("smtp.163.com");
		//设置SMTP服务器端口
		emailReporter.setPort("465");
		LogReport.getInstance().setUploadType(emailReporter);
	}




	/**
	 * Returns the application context from getApplicationContext(), while getAppContext returns
	 * the Application object itself.
	 */
	public static Context getInstance() {
		return mAppContext;
	}

	/**
	 * 全局的上下文，单例模式获取
	 *
	 * @return App
	 */
	public static Context getAppContext() {
		return baseApplication;
	}

	//获取资源
	public static Resources getAppResources() {
		return baseApplication.getResources();
	}

	@Override
	public void onTerminate() {
		// 程序终止的时候执行
		super.onTerminate();
	}


	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex.install has to run here, after super.attachBaseContext and before onCreate, so
		// that classes in secondary dex files can be loaded when onCreate initialises the
		// libraries.
		MultiDex.install(this);
	}

}
