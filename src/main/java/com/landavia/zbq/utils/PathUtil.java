/*
 * Builds cache, upload and log paths under the external storage root once, when the class loads.
 */
package com.landavia.zbq.utils;

import android.os.Environment;

public class PathUtil {
	
	public final static String ROOT = Environment.getExternalStorageDirectory()
			.getPath() + "/FcwyCache/";

	public final static String CAMERA = Environment.getExternalStorageDirectory()
			.getPath() + "/DCIM/Camera/";
	
	/** 缓存图片 */
	public final static String CACHE_IMG = ROOT + "images/";

	/** 分享图片 */
	public final static String CACHE_SHARE = ROOT + "share/";

	/** 上传文件 */
	public final static String UPLOAD = ROOT + "upload/";

	/** 异常日志 */
	public static String APP_LOG_PATH = ROOT + "log/";
	
	/**
	 * Built once from APP_LOG_PATH at class load, so reassigning APP_LOG_PATH later does not
	 * change this path.
	 */
	public static String LOGFILE =APP_LOG_PATH+"log.txt";
}
