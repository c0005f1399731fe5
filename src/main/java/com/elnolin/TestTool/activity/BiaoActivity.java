/*
 * Shows a price for each of four portion options. onCreate binds four price labels and four
 * clickable layouts, then fills the labels from a JSON string built into loadPrices. The activity
 * registers itself as the click listener for the four layouts, and its onClick has only a default
 * case.
 */
package com.elnolin.TestTool.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnolin.TestTool.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BiaoActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout middleLayout, speHotLayout, smillLayout, bigTypeLayout;
    private TextView middlePrice,smillPrice, speHotPrice,bigPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diandiandian);
        bigPrice= (TextView) findViewById(R.id.bigPrice);
        middlePrice= (TextView) findViewById(R.id.middlePrice);
        smillPrice= (TextView) findViewById(R.id.smillPrice);
        speHotPrice= (TextView) findViewById(R.id.speHotPrice);

        bigTypeLayout = (LinearLayout) findViewById(R.id.bigType);
        middleLayout = (LinearLayout) findViewById(R.id.middle);
        smillLayout = (LinearLayout) findViewById(R.id.smill);
        speHotLayout = (LinearLayout) findViewById(R.id.speHot);

        // All four layouts share this activity's onClick, which can only tell them apart by view
        // id.
        bigTypeLayout.setOnClickListener(this);
        middleLayout.setOnClickListener(this);
        smillLayout.setOnClickListener(this);
        speHotLayout.setOnClickListener(this);
        //获取价格
        loadPrices();
    }
    /**
     * Reads the "msg" array and takes each price by position: the object at index 0 fills
     * bigPrice, index 1 middlePrice, index 2 smillPrice, index 3 speHotPrice; the array's fifth
     * object is not read.
     */
    private void loadPrices(){
         String json=" {\"err\":\"200\",\"msg\":[{\"\\u5927\\u4efd\":\"0.01\"},{\"\\u4e2d\\u4efd\":\"0.01\"},{\"\\u5c0f\\u4efd\":\"0.01\"},{\"\\u7279\\u8fa3\":\"0.01\"},{\"\\u5fae\\u8fa3\":\"0.01\"}]}"
         ;

        try {
            // optString returns an empty string when an object lacks the key, so a key mismatch
            // blanks a label rather than throwing, while a missing index makes optJSONObject
            // return null and the call on it throws NullPointerException, which the catch below
            // does not handle.
            JSONArray jsonArray=new JSONObject(json).getJSONArray("msg");
            bigPrice.setText(jsonArray.optJSONObject(0).optString("大份"));
            middlePrice.setText(jsonArray.optJSONObject(1).optString("中份"));
            smillPrice.setText(jsonArray.optJSONObject(2).optString("小份"));
            speHotPrice.setText(jsonArray.optJSONObject(3).optString("特辣"));


        } catch (JSONException e) {
            // Only a malformed string or a missing "msg" array reaches here, and the price labels
            // are then left unset.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // With only a default branch, a click on any of the four layouts returns without action.
        switch (v.getId()) {
            default:
                break;
        }
    }
}
