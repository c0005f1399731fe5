/*
 * Barcode cashier screen. A code comes from the field through onViewClicked or from the scanner
 * through onActivityResult, and lookUp sends it to the server. The raw reply text is checked for
 * err 200, parsed into a product, put at the front of foundList with older entries of the same id
 * removed, and added to the order panel. Tapping a found product adds it to the panel again. The
 * field is cleared after each successful lookup so the next code can be typed.
 */
package com.elnolin.TestTool.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.elnolin.TestTool.R;
import com.elnolin.TestTool.api.ShopApi;
import com.elnolin.TestTool.application.MyApplication;
import com.elnolin.TestTool.basees.BaseFragment;
import com.elnolin.TestTool.modle.GoodSInfo;
import com.elnolin.TestTool.util.PreferenceUtil;
import com.elnolin.TestTool.util.ToastUtil;
import com.elnolin.TestTool.util.adapter.GoodsAdapter;
import com.elnolin.TestTool.util.net.callback.Callback;
import com.elnolin.TestTool.views.SuoView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 条码收银: a product's barcode, typed (or by a barcode gun) into ed_search or scanned, is looked
 * up on the server; the product joins the order panel and the grid of products found.
 */
public class TiaoMaFragment extends BaseFragment {
    /**
     * Request code matched in onActivityResult.
     */
    private static final int REQUEST_SCAN = 1;

    GridView gridView;
    SuoView dingdanview;
    EditText ed_search;

    private String userId = PreferenceUtil.getString(MyApplication.getContext(), "user_id");
    /**
     * Newest first, with at most one entry per product id.
     */
    private final List<GoodSInfo.GoodsInfoBean> foundList = new ArrayList<>();
    private GoodsAdapter foundAdapter;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater, R.layout.fragment_tiaoma, container);
        unbinder = ButterKnife.bind(this, view);
        // The adapter is built over foundList, so lookUp only edits that list and notifies.
        foundAdapter = new GoodsAdapter(this, foundList);
        gridView.setAdapter(foundAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dingdanview.addGoods(foundList.get(position));
            }
        });
        return view;
    }

    /** btn_decode: looks up the code typed, or with none scans one. */
    void onViewClicked() {
        String code = ed_search.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            // An empty field opens the scanner instead of sending a request.
            startActivityForResult(new Intent(activity, CaptureActivity.class), REQUEST_SCAN);
        } else {
            lookUp(code);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            // The scanner returns its text under "codedContent"; an empty result is ignored.
            String code = data.getStringExtra("codedContent");
            if (!TextUtils.isEmpty(code)) {
                ed_search.setText(code);
                // No text watcher is set on ed_search, so the lookup has to be started here.
                lookUp(code.trim());
            }
        }
    }

    private void lookUp(String code) {
        ShopApi.getSkuInfo(code, userId, new Callback<String>() {
            @Override
            public void onSuccess(String text) {
                // A reply with no views to fill is dropped.
                if (ed_search == null) {
                    return;
                }
                JSONObject reply;
                // A reply that is not JSON goes through onFailure and shows the same toast as a
                // network error.
                try {
                    reply = new JSONObject(text);
                } catch (JSONException e) {
                    onFailure(e);
                    return;
                }
                // optInt gives 0 when err is missing or not a number, so such a reply counts as
                // not found.
                if (reply.optInt("err") != 200) {
                    ToastUtil.show(reply.optString("message", "未找到该商品"));
                    return;
                }
                // The product's fields are read from the top level of the same reply.
                GoodSInfo.GoodsInfoBean goods = new Gson().fromJson(text, GoodSInfo.GoodsInfoBean.class);
                // Walking backwards keeps indexes valid while removing; ids [7, 3, 7] with a new 7
                // lose indexes 2 and 0, and the insert below makes [7, 3].
                for (int i = foundList.size() - 1; i >= 0; i--) {
                    if (foundList.get(i).id == goods.id) {
                        foundList.remove(i);
                    }
                }
                foundList.add(0, goods);
                foundAdapter.notifyDataSetChanged();
                // Each successful lookup also adds the product to the order panel.
                dingdanview.addGoods(goods);
                // Cleared so the next typed or scanned code starts from an empty field.
                ed_search.setText("");
            }

            @Override
            public void onFailure(Object errorMsg) {
                ToastUtil.show("查询商品失败，请重试");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView.
        unbinder.unbind();
    }
}
