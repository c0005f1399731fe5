/*
 * Fills one grid cell per goods item through CommonAdapter's recycled rows. The fragment supplies
 * both the context for inflating and the lifecycle for picture loads.
 */
package com.elnolin.TestTool.util.adapter;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elnolin.TestTool.R;
import com.elnolin.TestTool.modle.GoodSInfo;

import java.util.List;

/**
 * The goods cells of the order-taking grids: name, code, stock, price and the picture, loaded for
 * the fragment that shows them.
 */
public class GoodsAdapter extends CommonAdapter<GoodSInfo.GoodsInfoBean> {
    private final Fragment fragment;

    public GoodsAdapter(Fragment fragment, List<GoodSInfo.GoodsInfoBean> goods) {
        // getActivity is null if the fragment is not attached yet, so the adapter must be built
        // after attachment.
        super(fragment.getActivity(), goods, R.layout.tiaoma_list_item);
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder holder, GoodSInfo.GoodsInfoBean item, int position) {
        holder.setText(R.id.tv_name, item.goods_name);
        holder.setText(R.id.tv_code, "商品编号: " + item.sku_id);
        holder.setText(R.id.tv_hava_count, "库存数量: " + item.goods_num);
        // The raw double as text, so 12.5 shows as "12.5", not "12.50".
        holder.setText(R.id.tv_price, String.valueOf(item.price));
        if (!TextUtils.isEmpty(item.pic)) {
            ImageView img_title = holder.getView(R.id.img_title);
            // pic is a path appended to the fixed host.
            Glide.with(fragment).load("http://www.shop.example" + item.pic).into(img_title);
        }
    }
}
