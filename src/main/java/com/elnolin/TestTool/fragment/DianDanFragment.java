/*
 * Shows the shop's goods in a grid, filtered by category tabs, and passes each tapped product to
 * the order panel. onCreateView binds the views, wires the grid, the tab selector and
 * pull-to-refresh, then loads everything once. loadGoodsInfo rebuilds both the tabs and the goods,
 * while loadCategory only replaces the goods. goodsList and oneLevelList are read by the adapter
 * and the listeners, so they are cleared and refilled in place rather than replaced. Each server
 * callback checks refreshView for null and drops a reply that has no views to fill.
 */
package com.elnolin.TestTool.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.elnolin.TestTool.R;
import com.elnolin.TestTool.api.ShopApi;
import com.elnolin.TestTool.application.MyApplication;
import com.elnolin.TestTool.basees.BaseFragment;
import com.elnolin.TestTool.modle.GoodSInfo;
import com.elnolin.TestTool.modle.IfyInfo;
import com.elnolin.TestTool.modle.TbSelecterInfo;
import com.elnolin.TestTool.util.Logger;
import com.elnolin.TestTool.util.PreferenceUtil;
import com.elnolin.TestTool.util.adapter.GoodsAdapter;
import com.elnolin.TestTool.util.net.callback.Callback;
import com.elnolin.TestTool.views.SuoView;
import com.elnolin.TestTool.views.TbSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * 点单收银: the shop's goods in a grid, by category tabs; a tapped product goes into the order
 * panel, which takes the order on from there (totals, table, people, hold, commit).
 */
public class DianDanFragment extends BaseFragment {
    ImageView imTu;
    ImageView imTu1;
    TbSelector tbselector;
    PullToRefreshLayout refreshView;
    LinearLayout inNoData;
    SuoView dingdanview;
    RelativeLayout rlOrderControl;
    LinearLayout llGoodsAll;
    LinearLayout llOrderSellect;

    /**
     * Read once, when the fragment object is built, so a user_id written later is not seen by this
     * instance.
     */
    private String userId = PreferenceUtil.getString(MyApplication.getContext(), "user_id");
    /**
     * goodsAdapter is built over this same list, and grid positions index it directly, so it is
     * only ever cleared and refilled.
     */
    private final List<GoodSInfo.GoodsInfoBean> goodsList = new ArrayList<>();
    /**
     * Indexed by tab position: index 0 is the all-goods entry added in setupCategoryTabs, and the
     * server's categories follow in order.
     */
    private final List<GoodSInfo.OneLevelBean> oneLevelList = new ArrayList<>();
    private GoodsAdapter goodsAdapter;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater, R.layout.fragment_diandan, container);
        // Kept so onDestroyView can release the bindings made here.
        unbinder = ButterKnife.bind(this, view);
        initGoodsGrid();
        tbselector.setOnTbSelectListener(new TbSelector.OnTbSelectListener() {
            @Override
            public void onTbSelect(int position) {
                // The first tab, with no id, is all the goods.
                String id = oneLevelList.get(position).id;
                // The position is an index into oneLevelList, so position 2 is oneLevel.get(1)
                // from the last reply; the all-goods entry's id is null, which TextUtils.isEmpty
                // also accepts.
                if (TextUtils.isEmpty(id)) {
                    loadGoodsInfo();
                } else {
                    loadCategory(id);
                }
            }
        });
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull reloads everything, so the tabs are rebuilt as well, not just the goods.
                loadGoodsInfo();
            }
        });
        loadGoodsInfo();
        return view;
    }

    private void initGoodsGrid() {
        // The grid is the refresh layout's pullable view, so pulling the grid is what triggers
        // onRefresh.
        final GridView goodsGrid = (GridView) refreshView.getPullableView();
        goodsAdapter = new GoodsAdapter(this, goodsList);
        goodsGrid.setAdapter(goodsAdapter);
        goodsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes whatever showGoods last put in goodsList: all goods or one
                // category.
                dingdanview.addGoods(goodsList.get(position));
            }
        });
    }

    /** All the goods, and the categories as tabs. */
    private void loadGoodsInfo() {
        // One reply carries both the goods and the first-level categories.
        ShopApi.cashierOrder(userId, new Callback<GoodSInfo>() {
            @Override
            public void onSuccess(GoodSInfo responseObj) {
                if (refreshView == null) {
                    return;
                }
                // Tabs are rebuilt before the goods are shown, then the pull state is ended with
                // 0; onFailure passes 1.
                setupCategoryTabs(responseObj.oneLevel);
                showGoods(responseObj.goodsInfo);
                refreshView.refreshFinish(0);
            }

            @Override
            public void onFailure(Object errorMsg) {
                Logger.debugSplit("responseObj: " + errorMsg);
                // A failure still ends the pull state so the refresh layout is not left waiting.
                if (refreshView != null) {
                    refreshView.refreshFinish(1);
                }
            }
        });
    }

    /** The goods of one category. */
    private void loadCategory(String catId) {
        // Only the goods change here; the tabs stay as they are and no refresh state is ended.
        ShopApi.getCategoryGoods(catId, userId, new Callback<IfyInfo>() {
            @Override
            public void onSuccess(IfyInfo responseObj) {
                if (refreshView != null) {
                    showGoods(responseObj.data);
                }
            }

            @Override
            public void onFailure(Object errorMsg) {
                // On failure the grid keeps the goods it showed before.
                Logger.debugSplit("responseObj: " + errorMsg);
            }
        });
    }

    private void setupCategoryTabs(List<GoodSInfo.OneLevelBean> oneLevel) {
        oneLevelList.clear();
        // This entry is built with only a name, so its id is null and its tab means all goods.
        oneLevelList.add(new GoodSInfo.OneLevelBean("全部商品"));
        oneLevelList.addAll(oneLevel);
        List<TbSelecterInfo> tbList = new ArrayList<>();
        for (GoodSInfo.OneLevelBean info : oneLevelList) {
            // One tab per entry, in the same order, so tab positions line up with oneLevelList
            // indexes.
            tbList.add(new TbSelecterInfo(info.cat_name, 0, 0, R.drawable.oval_selector));
        }
        tbselector.setData(tbList);
    }

    private void showGoods(List<GoodSInfo.GoodsInfoBean> goods) {
        goodsList.clear();
        goodsList.addAll(goods);
        goodsAdapter.notifyDataSetChanged();
        // The no-data view is shown exactly when the new list is empty.
        inNoData.setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
