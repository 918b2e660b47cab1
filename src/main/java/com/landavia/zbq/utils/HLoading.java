/*
 * StartLoading opens Activity_loading and passes the message as the "text" extra. StopLoading only
 * broadcasts the Activity_loading_FINISH action and has no effect unless a receiver for it is
 * registered.
 */
package com.landavia.zbq.utils;

import android.content.Context;
import android.content.Intent;

import com.landavia.zbq.activity.Activity_loading;

public class HLoading{
	
	public static void StartLoading(Context mContext,String txt){
		Intent intent = new Intent(mContext, Activity_loading.class);
		intent.putExtra("text", txt);
		mContext.startActivity(intent);
	}
	
	public static void StopLoading(Context mContext) {
		Intent intent=new Intent();
		intent.setAction(Activity_loading.Activity_loading_FINISH);
		mContext.sendBroadcast(intent);
	}
}
