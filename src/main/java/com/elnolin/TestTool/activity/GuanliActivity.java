/*
 * Screen of image and text entries. Some entries open a web page for the stored user in an
 * external viewer, some return to MainActivity, and the rest are bound but do nothing. The user id
 * is read from preferences once, views are bound in onCreate, and every tap arrives at the single
 * onClick.
 */
package com.elnolin.TestTool.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnolin.TestTool.R;
import com.elnolin.TestTool.application.MyApplication;
import com.elnolin.TestTool.basees.BaseActivity;
import com.elnolin.TestTool.util.PreferenceUtil;

public class GuanliActivity extends BaseActivity {


    /**
     * Read when the instance is created, so a later change to the stored id is not seen here. The
     * id is appended to each URL as is, and a null id would become the text null.
     */
    private String userId = PreferenceUtil.getString(MyApplication.getContext(), "user_id");
    @BindView(R.id.img_title)
    ImageView imgTitle;
    @BindView(R.id.im_jy)
    ImageView imJy;
    @BindView(R.id.ss)
    ImageView ss;
    @BindView(R.id.sp)
    ImageView sp;
    @BindView(R.id.im_hw)
    ImageView imHw;
    @BindView(R.id.dg)
    ImageView dg;
    @BindView(R.id.zt)
    ImageView zt;
    @BindView(R.id.im_qy)
    ImageView imQy;
    @BindView(R.id.zy)
    ImageView zy;
    @BindView(R.id.gk)
    TextView gk;
    @BindView(R.id.sd)
    TextView sd;
    @BindView(R.id.gl)
    TextView gl;
    @BindView(R.id.pd)
    TextView pd;
    @BindView(R.id.dl)
    TextView dl;
    @BindView(R.id.zb)
    TextView zb;
    @BindView(R.id.qb)
    TextView qb;
    @BindView(R.id.sy)
    TextView sy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views are bound before the base class onCreate runs.
        setContentView(R.layout.item_gl);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

    }
    @OnClick({R.id.img_title, R.id.im_jy, R.id.sd,R.id.gk,R.id.gl,R.id.sy,R.id.qb,R.id.zb,R.id.dl,R.id.pd,R.id.ss, R.id.sp, R.id.im_hw, R.id.dg, R.id.zt, R.id.im_qy, R.id.zy})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.img_title:
                break;
            // im_jy and gk build the same management page URL and pass it to whichever app handles
            // ACTION_VIEW for it.
            case R.id.im_jy:
                Uri uri = Uri.parse("https://www.express-portal.example/index.php/express/management?uid=" + userId
                        + "&secret= MD5(userId+YOUR_SECRET )" + userId);
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
                break;
            // sp, zy and gl start MainActivity and finish this screen, so back from MainActivity
            // does not come here.
            case R.id.sp:
            case R.id.zy:
            case R.id.gl:
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.gk:
                Uri manageUri = Uri.parse("https://www.express-portal.example/index.php/express/management?uid=" + userId
                        + "&secret= MD5(userId+YOUR_SECRET )" + userId);
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(manageUri);
                startActivity(intent);
                break;
            // sd and ss both open the order-list page. The two-argument Intent constructor sets
            // the data just as setData does in the other cases.
            case R.id.sd:
                Uri orderUri = Uri.parse("https://www.express-portal.example/index.php/express/orderList?uid=" + userId
                        + "&secret= MD5(userId+YOUR_SECRET )" + userId);
                intent = new Intent(Intent.ACTION_VIEW,orderUri);
                startActivity(intent);
                break;
            // Like img_title, these cases end without any action, as do dl through sy below.
            case R.id.im_qy:
                break;
            case R.id.im_hw:
                break;
            case R.id.dg:
                break;
            case R.id.zt:
                break;
            case R.id.ss:
                Uri orderUri1 = Uri.parse("https://www.express-portal.example/index.php/express/orderList?uid=" + userId
                        + "&secret= MD5(userId+YOUR_SECRET )" + userId);
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(orderUri1);
                startActivity(intent);
                break;

            case R.id.dl:
                break;
            case R.id.pd:
                break;
            case R.id.zb:
                break;
            case R.id.qb:
                break;
            case R.id.sy:
                break;
        }
    }
}
