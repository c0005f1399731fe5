/*
 * Shows four tappable price rows. onCreate inflates the layout, sends taps on the four row layouts
 * to onClick and reads a "responseObj" string extra. It parses that extra as JSON and prints its
 * labelName and labelMoney, then fills the price texts through loadPrices. A tap on a row shows a
 * short toast and closes the activity.
 */
package com.elnolin.TestTool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elnolin.TestTool.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MaActivity extends Activity implements  View.OnClickListener {
    /**
     * loadPrices fills these four in this order: big, middle, smill, speHot.
     */
    private TextView bigPrice,middlePrice,smillPrice,speHotPrice;
    private LinearLayout bigTypeLayout,middleLayout,smillLayout,speHotLayout;
    /**
     * Parses a JSON literal embedded in the code: each label of its "msg" list, name and price,
     * goes into the price rows in order. A JSONException is only printed, which leaves the price
     * TextViews with their layout text.
     */
    private void loadPrices() {
        try {
            JSONArray priceJA=new JSONObject(" {\"err\":\"200\",\"msg\":[{\"labelName\":\"\\u591a\\u5566\",\"labelMoney\":\"1.00\"},{\"labelName\":\"\\u5927\\u4efd\\u5927\",\"labelMoney\":\"1.00\"}]}").getJSONArray("msg");
            TextView[] priceViews = {bigPrice, middlePrice, smillPrice, speHotPrice};
            // Both lengths bound the loop. The embedded literal has two entries, so only bigPrice
            // and middlePrice are set, and smillPrice and speHotPrice keep their layout text.
            for (int i = 0; i < priceJA.length() && i < priceViews.length; i++) {
                // optString gives an empty string for a missing key, so a row then shows only the
                // other value next to a space.
                priceViews[i].setText(priceJA.optJSONObject(i).optString("labelName") + " " + priceJA.optJSONObject(i).optString("labelMoney"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, or the window feature can no
        // longer be changed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // This layout must contain all eight ids below, because each row layout has a listener set
        // on it right after lookup.
        setContentView(R.layout.listview_item);

        bigPrice=findViewById(R.id.bigPrice);
        middlePrice=findViewById(R.id.middlePrice);
        smillPrice=findViewById(R.id.smillPrice);
        speHotPrice=findViewById(R.id.speHotPrice);
        bigTypeLayout=findViewById(R.id.bigType);
        middleLayout=findViewById(R.id.middle);
        smillLayout=findViewById(R.id.smill);
        speHotLayout=findViewById(R.id.speHot);
        bigTypeLayout.setOnClickListener(this);
        middleLayout.setOnClickListener(this);
        smillLayout.setOnClickListener(this);
        speHotLayout.setOnClickListener(this);

        Intent intent =getIntent();
        // getStringExtra gives null when the launching intent did not set this extra.
        String responseObj= intent.getStringExtra("responseObj");
        JSONObject  labelJsonObject=new JSONObject();
        List<String> labelJsonList=new ArrayList<>();
        labelJsonList.add(responseObj);
        System.out.println("传过来的数据是："+responseObj);

        try {
             // getString throws JSONException when labelName or labelMoney is missing. The catch
             // below only prints it, so the screen still loads.
             labelJsonObject=new JSONObject(responseObj);
            String labelName = labelJsonObject.getString("labelName");
            String labelMoney = labelJsonObject.getString("labelMoney");
            System.out.println(labelName+labelMoney);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Called whether or not the extra parsed, so the price rows never depend on it.
        loadPrices();
    }

    @Override
    public void onClick(View v) {
        String hint="";
        // Each of the four row layouts picks its own hint text. Any other id returns early, with
        // no toast and without finishing.
        switch (v.getId()) {
            case R.id.bigType:
                hint = "点击了多啦";
                break;
            case R.id.middle:
                hint = "点击了大份大";
                break;
            case R.id.smill:
                hint = "点击了小份";
                break;
            case R.id.speHot:
                hint = "点击了特辣";
                break;
            default:
                return;
        }
        Toast.makeText(this,hint,Toast.LENGTH_SHORT).show();
        // The activity closes after every recognised tap, so only one row can be picked per
        // launch.
        finish();
    }
}
