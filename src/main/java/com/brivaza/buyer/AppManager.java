/*
 * Starts the app's SDKs and shared singletons once, and only in the main process. onCreate finds
 * the current process name by pid and calls initApp only when it equals the application's process
 * name. initApp sets up logging, analytics, sharing, online mode, the socket push service, the
 * image loader and AccountManager, then records package and version into AppConfig. destroyApp
 * stops sharing, the databases, the socket and the API layer and sets needRestart, so the next
 * initApp call restarts only ShareSDK and the socket. The lazy database getters reopen a helper
 * whenever the cached one is closed.
 */
package com.brivaza.buyer;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.frontia.FrontiaApplication;
import com.brivaza.buyer.api.BaseApi;
import com.brivaza.buyer.api.OnlineConfig;
import com.brivaza.buyer.db.DatabaseHelper;
import com.brivaza.buyer.db.RegionDatabase;
import com.brivaza.buyer.service.SocketService;
import com.brivaza.buyer.util.ImageDisplay;
import com.brivaza.lib.util.LogUtils;
import com.brivaza.sellerbuyer.util.ImageDecoder;
import com.brivaza.sellerbuyer.util.ImageDownloader;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.analytics.MobclickAgent;

public class AppManager extends FrontiaApplication {
	
	
	/**
	 * Set only in the main process; the database getters and destroyApp read it.
	 */
	private static Context appContext;
	/**
	 * Makes the full setup run at most once per process.
	 */
	private static boolean initialized = false;
	/**
	 * Set by destroyApp; makes the next initApp restart what was stopped.
	 */
	private static boolean needRestart = false;

	/**
	 * 初始化应用到需要的组件
	 */
	public static void initApp(Context app) {
		if(!initialized){
			initialized = true;
			// log
			LogUtils.setLevel(LogUtils.DEFAULT_LEVEL);
			LogUtils.debug("AppManager", "onCreate");

			// The application context outlives any activity that may be passed in as app.
			Context ctx = app.getApplicationContext();

			// umeng
			MobclickAgent.updateOnlineConfig(ctx);
			MobclickAgent.setDebugMode(true);
			MobclickAgent.setCatchUncaughtExceptions(true);
			// ShareSDK
			ShareSDK.initSDK(ctx);
			// OnlineMode
			OnlineConfig.setOnlineMode();
			// Push
			SocketService.startSocket(ctx);
			//ImageLoader
			DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.ic_stub)
						.showImageForEmptyUri(R.drawable.ic_empty)
						.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
						.cacheOnDisc(true).considerExifParams(true).build();
			// Tasks run LIFO, so the most recently requested image loads first.
			ImageLoaderConfiguration imgConfig = new ImageLoaderConfiguration.Builder(ctx)
						.threadPriority(Thread.NORM_PRIORITY - 2)// 设置当前线程的优先级
						.denyCacheImageMultipleSizesInMemory()
						.discCacheFileNameGenerator(new Md5FileNameGenerator())
						.tasksProcessingOrder(QueueProcessingType.LIFO)
						.imageDownloader(new ImageDownloader(ctx.getApplicationContext()))
				        .imageDecoder(new ImageDecoder())
						.defaultDisplayImageOptions(options).build();
			// ImageLoader2 and ImageDisplay then get this same initialized instance and the same
			// options.
			ImageLoader.getInstance().init(imgConfig);
			ImageLoader2.init(ImageLoader.getInstance(), options);
			ImageDisplay.init(ImageLoader.getInstance(), options);
			
			// AccountManager
			accountManager = AccountManager.initialize(ctx);
			
			AppConfig.packageName = ctx.getPackageName();
			// A failed version lookup is only printed; AppConfig keeps its initial version values.
			try {
				PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(
						ctx.getPackageName(), 0);
				AppConfig.versionCode = pInfo.versionCode;
				AppConfig.versionName = pInfo.versionName;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			// After destroyApp, only ShareSDK and the socket restart; the image loader, account
			// manager and config stay as first set.
			if(needRestart){
				LogUtils.debug("AppManager", "AppManager onRestart");
				needRestart = false;
				ShareSDK.initSDK(app);
				SocketService.startSocket(app);
			}
		}

	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		Context ctx = getApplicationContext();
		
		// Determine current process name
		String currentProcessName = null;
		// Finds the name of the process with this pid; if none matches, the name stays null and no
		// setup happens.
		int pid = android.os.Process.myPid();
		ActivityManager manager = (ActivityManager) ctx
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo processInfo : manager
				.getRunningAppProcesses()) {
			if (processInfo.pid == pid) {
				currentProcessName = processInfo.processName;
				break;
			}
		}

		// Initialize only in the main process
		String mainProcessName = getApplicationInfo().processName;
		// Other processes of this app skip initApp, so appContext stays null there.
		if (mainProcessName.equals(currentProcessName)) {
			appContext = this;
			initApp(this);
		}
	}
	
	/**
	 * 摧毁SDK的功能到组件
	 */
	public final void destroyApp() {
		LogUtils.debug("AppManager", "AppManager destory");
		// Set first so a later initApp restarts ShareSDK and the socket.
		needRestart = true;
		ShareSDK.stopSDK(this);
		OpenHelperManager.releaseHelper();
		if (localDb != null) {
			localDb.close();
		}
		SocketService.stopSocket(appContext);
		BaseApi.release();
	}
	

	
	private static DatabaseHelper databaseHelper;

	/**
	 * 获取本地数据库
	 */
	public static DatabaseHelper getDatabaseHelper() {
		// Reopens through OpenHelperManager when none is cached or the cached helper is closed, as
		// after destroyApp released it.
		if (null == databaseHelper || !databaseHelper.isOpen()) {
			databaseHelper = OpenHelperManager.getHelper(appContext,DatabaseHelper.class);
		}
		return databaseHelper;
	}
	
	
	private static RegionDatabase localDb;
	public static RegionDatabase getLocalDb(){
		// Same lazy reopen for the region database, which destroyApp closes.
		if(null == localDb || !localDb.isOpen()){
			localDb = new RegionDatabase(appContext);
		}
		return localDb;
	}

	/**
	 * 账户 相关的
	 */
	private static AccountManager accountManager;

	public static AccountManager getAccountManager() {
		// Null until initApp has run in this process.
		return accountManager;
	}
}
