/*
 * Screen showing a QR code image fetched for the stored user id. Its buttons open a WeChat mini
 * program page for that user, log out, close the screen, reload the code, and save the image
 * through ImageSaver. Every tap goes through onClick, which view binding wires to five ids.
 * onCreate binds the views before it triggers any load, and the download runs on a worker thread
 * with its result shown back on the main thread.
 */
package com.elnolin.TestTool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elnolin.TestTool.R;
import com.elnolin.TestTool.application.MyApplication;
import com.elnolin.TestTool.basees.BaseActivity;
import com.elnolin.TestTool.config.Constants;
import com.elnolin.TestTool.util.ImageSaver;
import com.elnolin.TestTool.util.Logger;
import com.elnolin.TestTool.util.PreferenceUtil;
import com.elnolin.TestTool.util.ToastUtil;

public class LogActivity extends BaseActivity {
    @BindView(R.id.bu_button)
    Button buButton;
    @BindView(R.id.btn_loginout)
    Button btnLoginout;
    @BindView(R.id.imb_close)
    ImageButton imbClose;
    @BindView(R.id.imageview1)
    ImageButton imageview1;
    /**
     * Read once when the instance is created; it is appended unescaped to both image URLs and to
     * the mini program path.
     */
    private String userId = PreferenceUtil.getString(MyApplication.getContext(), "user_id");
    private String tag = LogActivity.class.getSimpleName();
    /**
     * 加载二维码
     */
    private void loadQrCode() {
        Glide.with(this).load("http://www.express-portal.example/m.php/erweima/shop?uid=" + userId).into(imageview1);
    }


    /**
     * 通过微信 SDK 发送小程序请求
     */
    public void shareMiniProgram() {
        // The request names the target mini program by Constants.originalId and opens its shop
        // page with this user's id.
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = Constants.originalId;
        req.path = "pages/shop/shop?uid="+userId;
        Logger.info(tag,req.path);
        req.miniprogramType = 0;
        api.sendReq(req);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.receice_log);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        // performClick calls the bound click listener, so this runs onClick's imageview1 case and
        // loads the code; the views must already be bound.
        imageview1.performClick();

        // The handler clicks imageview1 again about 30 ms later, on the main thread.
        handler.sendEmptyMessageDelayed(0,30);


        // These follow the first click within the same main-thread turn, before the debouncing
        // listener's posted reset can run, so they are ignored. The direct loadQrCode call below
        // runs either way.
        imageview1.performClick();
        imageview1.performClick();
        loadQrCode();
    }
    /**
     * Created during instance construction on the main thread, so it handles messages on the main
     * looper; the message content is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            imageview1.performClick();


        }
    };
    @OnClick({R.id.bu_button, R.id.btn_loginout, R.id.imb_close, R.id.imageview1,R.id.btn_download})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bu_button:
                //微信小程序
                shareMiniProgram();
                break;
            // Clears the stored id, opens the login screen, and finishes MainActivity through its
            // static instance when one exists.
            case R.id.btn_loginout:
                //退出登录
                PreferenceUtil.putString(context, "user_id", "");
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                finish();
                if (MainActivity.instance != null) {
                    MainActivity.instance.finish();
                }
                finish();
                break;
            case R.id.imb_close:
                //关闭对话框
                finish();
                // finish above only schedules the close, so this click still runs and reloads the
                // code.
                imageview1.performClick();
                break;
            case R.id.imageview1:
                //加载二维码
                loadQrCode();
                break;
            case R.id.btn_download:
                //保存二维码图片到本地
                final ImageSaver imageSaver = new ImageSaver(this);

                // saveImage runs off the main thread. Its returned message comes back through
                // runOnUiThread, because the toast is shown on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final String message = imageSaver.saveImage("二维码.jpeg",
                                "http://www.express-portal.example/m.php/erweima/shop?uid=" + userId);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                            }
                        });


                    }
                }).start();

                break;
        }
    }

}
