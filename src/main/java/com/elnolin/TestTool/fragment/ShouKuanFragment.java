/*
 * Shows the app's version and two server images whose addresses carry the stored user id, and
 * opens a mini program for that user when the button is tapped. The user id is read from
 * preferences once, when the fragment instance is constructed. onCreateView inflates the layout,
 * binds the annotated views and fills in the version text. onActivityCreated runs after
 * onCreateView, so the bound image views exist when it gives each one a Fresco controller.
 * onDestroyView unbinds, which releases the view fields set at bind time.
 */
package com.elnolin.TestTool.fragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elnolin.TestTool.R;
import com.elnolin.TestTool.application.MyApplication;
import com.elnolin.TestTool.basees.BaseFragment;
import com.elnolin.TestTool.config.Constants;
import com.elnolin.TestTool.util.Logger;
import com.elnolin.TestTool.util.PreferenceUtil;

public class ShouKuanFragment extends BaseFragment {
    @BindView(R.id.tv_version)
    TextView versionTV;
    @BindView(R.id.btn_towx)
    Button btnTowx;
    @BindView(R.id.imageview11)
    SimpleDraweeView imageview11;
    @BindView(R.id.imageview22)
    SimpleDraweeView imageview22;
    /**
     * Read once per instance, so a user id stored after construction is not seen until a new
     * fragment is made; it is appended as is to the mini-program path and both image addresses.
     */
    private String userId = PreferenceUtil.getString(MyApplication.getContext(), "user_id");
    private String tag = ShouKuanFragment.class.getSimpleName();
    /**
     * Kept from onCreateView so that onDestroyView can clear the same bindings.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置布局文件
        View view = inflateView(inflater, R.layout.fragment_shoukuan, container);
        // Binding has to come first: versionTV on the next line is null until the views are bound.
        unbinder = ButterKnife.bind(this, view);
        versionTV.setText(getVersionName());
        return view;
    }

    /**
     * The result is the version_name resource followed by the package's versionName, e.g. a prefix
     * of "v" and versionName "1.2" gives "v1.2".
     */
    public String getVersionName() {
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = getActivity().getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(getActivity().getPackageName(),
                    0);
            return this.getString(R.string.version_name) + packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.getString(R.string.can_not_find_version_name);
    }

    @OnClick(R.id.btn_towx)
    public void onClick(View v) {
        // Only btn_towx is routed here by the binding, so the default branch has nothing to
        // handle.
        switch (v.getId()) {
            case R.id.btn_towx:
                launchMiniProgram();
                break;
            default:
                break;
        }
    }

    /**
     * 打开小程序
     */
    public void launchMiniProgram() {
        // A new API object is created for each tap from the configured app id, and it sends
        // exactly one request.
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), Constants.appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = Constants.originalId;  // 填小程序原始id
        // With a stored id of 42 this gives "pages/shop/shop?uid=42".
        req.path = "pages/shop/shop?uid=" + userId;
        Logger.info(tag, req.path);
        req.miniprogramType = 0;
        api.sendReq(req);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //二维码跳转的地址
        String url = "http://www.shop.example/m.php/juhepay/index?uid=" + userId;
        //网络图片
        String url2 = "http://www.shop.example/m.php/erweima/shop?uid=" + userId;
        Log.e("qrpay123", "onActivityCreated: ----" + url);

        Uri uri = Uri.parse(url);
        // Animated images start playing as soon as they load; the second controller is built the
        // same way for the other address.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        //设置控制器
        imageview11.setController(controller);

        Uri uri2 = Uri.parse(url2);
        AbstractDraweeController controller2 = Fresco.newDraweeControllerBuilder()
                .setUri(uri2)
                .setAutoPlayAnimations(true)
                .build();
        //设置控制器
        imageview22.setController(controller2);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding a second time throws, because the binding clears its target on the first call.
        unbinder.unbind();
    }
}
