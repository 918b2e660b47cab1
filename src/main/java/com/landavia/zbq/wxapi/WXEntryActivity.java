/*
 * Receives callbacks from the WeChat SDK: on creation and on each later intent it passes the
 * intent to an IWXAPI instance, which calls onReq or onResp on this activity. Requests from WeChat
 * are only logged, while a response becomes a toast chosen by its error code, and then the
 * activity closes.
 */
package com.landavia.zbq.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.landavia.zbq.utils.HToast;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";
    /**
     * Set in onCreate and reused by onNewIntent, so onCreate must have succeeded before a new
     * intent arrives.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception while creating the API or handling the launch intent closes the activity
        // at once.
        try {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false);
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);// 必须调用此句话
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq wxBaseRequest) {
        // A null request closes the activity, while other requests are only logged and leave it
        // open.
        if (wxBaseRequest == null){
            this.finish();
            return;
        }
        switch (wxBaseRequest.getType()) {
            case 3: // COMMAND_GETMESSAGE_FROM_WX
                Log.d(TAG, "COMMAND_GETMESSAGE_FROM_WX");
                break;
            case 4: // COMMAND_SHOWMESSAGE_FROM_WX
                Log.d(TAG, "COMMAND_SHOWMESSAGE_FROM_WX");
                break;
            default:
                break;
        }
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp wxBaseResponse) {
        if (wxBaseResponse == null) {
            HToast.showLongText(this, "\u6388\u6743\u5931\u8d25");
            this.finish();
            return;
        }
        String result = null;
        switch (wxBaseResponse.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "\u5206\u4eab\u6210\u529f";
                // Only an authorization response carries a code, and a non-empty one replaces the
                // first message.
                String code = wxBaseResponse instanceof SendAuth.Resp ? ((SendAuth.Resp)wxBaseResponse).code : null;
                if (!TextUtils.isEmpty(code)){//授权登录成功
                    result = "\u6388\u6743\u767b\u5f55\u6210\u529f";
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "\u53d6\u6d88\u6210\u529f";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "\u8ba4\u8bc1\u5931\u8d25";
                break;
            // Any error code other than the three handled above gets this single fallback message.
            default:
                result = "\u5206\u4eab\u5931\u8d25";
                break;
        }

        Log.d(TAG, result);
        if (result != null){
            HToast.showLongText(this, result);
        }
        // The activity closes after each non-null response, whatever its code.
        this.finish();
    }
}
