package com.elnolin.TestTool.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.elnolin.TestTool.config.Constants;
import com.elnolin.TestTool.util.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The WeChat OpenSDK's callback activity: WeChat starts it when it returns to the app; it hands
 * the intent to the SDK, then closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private String logTag = WXEntryActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, Constants.appId).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        Logger.info(logTag, "request " + req.getType());
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.info(logTag, "response " + resp.getType() + ": " + resp.errCode);
    }
}
