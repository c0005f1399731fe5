package com.elnolin.TestTool.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.control.SophixManagerImpl;
import com.taobao.sophix.listener.PatchLoadStatusListener;

import org.xutils.x;

import com.elnolin.TestTool.api.Feedback;

/**
 * The application: keeps the context that field initialisers of screens read, and starts the
 * libraries the screens use.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        context = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        x.Ext.init(this);
        Feedback.init(this);
        initSophix();
    }

    /** The hot-fix part: its secrets come from the manifest's meta-data; results go to the log. */
    private void initSophix() {
        SophixManagerImpl sophix = SophixManager.getInstance().internal();
        sophix.setApplication(this);
        try {
            sophix.setAppVersion(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        sophix.setListener(new PatchLoadStatusListener() {
            @Override
            public void onResult(int mode, int code, String info, int patchVersion) {
                Log.i("Sophix", "patch result mode=" + mode + " code=" + code + " version=" + patchVersion + ": " + info);
            }
        });
        sophix.initialize();
        sophix.queryAndLoadNewPatch();
    }
}
