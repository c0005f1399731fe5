/*
 * Runs a cashier screen that places a goods grid inside a pull-to-refresh layout, with category
 * tabs above it and an order view that collects the chosen goods. The same GridView switches
 * between two modes. initGoodsGrid shows search results for the voice text taken from the host
 * MasuoActivity, and there a pull runs the search again. initGoodsInfoGrid shows the shop's full
 * goods list, and there a pull reloads it through loadGoodsInfo. Tapping a search result adds it
 * to the order view and, 500 ms later, messageHandler switches the grid back to the full list. The
 * voice dialog puts its recognized text into the order view's text field, then taps that view's
 * button.
 */
package com.elnolin.TestTool.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.elnolin.TestTool.R;
import com.elnolin.TestTool.activity.ItemGroup;
import com.elnolin.TestTool.activity.MasuoActivity;
import com.elnolin.TestTool.api.ShopApi;
import com.elnolin.TestTool.application.MyApplication;
import com.elnolin.TestTool.basees.BaseFragment;
import com.elnolin.TestTool.modle.ChaInfo;
import com.elnolin.TestTool.modle.GoodSInfo;
import com.elnolin.TestTool.modle.IfyInfo;
import com.elnolin.TestTool.modle.TbSelecterInfo;
import com.elnolin.TestTool.util.Logger;
import com.elnolin.TestTool.util.PreferenceUtil;
import com.elnolin.TestTool.util.adapter.CommonAdapter;
import com.elnolin.TestTool.util.adapter.ViewHolder;
import com.elnolin.TestTool.util.net.callback.Callback;
import com.elnolin.TestTool.views.SuoView;
import com.elnolin.TestTool.views.TbSelector;

import java.util.ArrayList;
import java.util.List;

public class SuoFragment extends BaseFragment {
    @BindView(R.id.im_tu)
    ImageView imTu;
    @BindView(R.id.im_tu1)
    ImageView imTu1;
    @BindView(R.id.tbselector)
    TbSelector tbselector;
    @BindView(R.id.dingdanview)
    SuoView dingdanview;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    private GridView goodsGrid;
    /**
     * Backing list of goodsAdapter: it is changed in place so the adapter sees each update, and it
     * is null until initGoodsGrid runs.
     */
    private List<ChaInfo.GoodsBean> goodsList;
    private CommonAdapter<ChaInfo.GoodsBean> goodsAdapter;
    /**
     * Replaced by a new list on every initGoodsInfoGrid call, and created by loadGoodsInfo if a
     * reply arrives before that.
     */
    private List<GoodSInfo.GoodsInfoBean> goodsInfoList;
    private CommonAdapter<GoodSInfo.GoodsInfoBean> goodsInfoAdapter;
    /**
     * A tab's position in tbselector is the index of its category in this list.
     */
    private List<GoodSInfo.OneLevelBean> oneLevelList = new ArrayList<>();
    private ImageView voice_tv_yy;
    private TextView tv_voice_view;
    private Button bt;
    private String voiceText;
    private String userId = PreferenceUtil.getString(MyApplication.getContext(), "user_id");
    /**
     * Limits the initial refresh and load in onResume to one run per fragment instance.
     */
    private boolean isFirstLoad = true;
    /**
     * Collects recognized words across the partial results of one dialog session and is emptied
     * after the final result.
     */
    StringBuffer buffer = new StringBuffer();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MasuoActivity, or the cast throws ClassCastException; the voice text
        // is captured only at attach time.
        voiceText = ((MasuoActivity) activity).getVoiceText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //设置布局文件
        View view = inflateView(inflater, R.layout.fragment_suo, container);
        ButterKnife.bind(this, view);
        //初始化语音
        voice_tv_yy = dingdanview.findViewById(R.id.tv_yy);
        voice_tv_yy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVoiceDialog();
            }
        });
        tv_voice_view = dingdanview.findViewById(R.id.tv_view);
        //确定须知
        bt = dingdanview.findViewById(R.id.bt);

        return view;
    }

    /**
     * A new dialog is created for each tap on the voice icon, and its listener may receive several
     * results, of which only the one flagged isLast completes the text.
     */
    private void showVoiceDialog() {
        // 使用UI听写器

        //1. 创建RecognizerDialog对象
        RecognizerDialog mDialog = new RecognizerDialog(activity, null);
        //2.设置accent、 language等参数
        mDialog.setParameter("language", "zh_cn");
        mDialog.setParameter("accent", "mandarin");
        //3.设置回调接口
        mDialog.setListener(new RecognizerDialogListener() {

            //获取听写输入结果
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean isLast) {

                String text = recognizerResult.getResultString();
                // Each result is JSON whose sections hold details with labels, and every label is
                // appended in order, e.g. details labeled "苹" and "果" add "苹果" to the buffer.
                ItemGroup group = new Gson().fromJson(text, ItemGroup.class);

                List<ItemGroup.Section> sections = group.sections;

                // 把识别出的所有词拼接起来
                for (int j = 0; j < sections.size(); j++) {
                    List<ItemGroup.Section.Detail> details = sections.get(j).details;
                    for (int i = 0; i < details.size(); i++) {
                        String label = details.get(i).label;
                        buffer.append(label);
                    }
                }
                System.out.println("resultString" + text + ",isLast" + isLast);
                if (isLast) {
                    tv_voice_view.setText(buffer.toString());
                    System.out.println("接收到的语音是:" + buffer.toString());
                    // Showing the text before clicking the order view's button makes the
                    // recognized words available to that button's handler; the buffer is reset
                    // afterwards so the next session starts empty.
                    bt.performClick();
                    buffer = new StringBuffer();
                }
            }

            @Override
            public void onError(SpeechError error) {
            }

        });
        //4.显示dialog，接收语音输入
        mDialog.show();
    }

    /**
     * Rebuilds the tab list from scratch on each call, so tabs from an earlier search do not pile
     * up.
     */
    private void setupCategoryTabs(List<ChaInfo.GoodsBean> one_level) {
        oneLevelList.clear();
        // The first tab is always the all-goods ranking entry, whose id is empty; then one tab for
        // each category of the goods found (its name comes as goods_name).
        oneLevelList.add(new GoodSInfo.OneLevelBean("全部商品排行"));
        for (ChaInfo.GoodsBean level : one_level) {
            GoodSInfo.OneLevelBean info = new GoodSInfo.OneLevelBean(level.getGoods_name());
            info.id = level.getId();
            oneLevelList.add(info);
        }
        List<TbSelecterInfo> tbList = new ArrayList<>();

        for (GoodSInfo.OneLevelBean info : oneLevelList) {
            // One selector entry is made per oneLevelList entry in the same order, which keeps tab
            // positions and list indexes aligned.
            tbList.add(new TbSelecterInfo(info.cat_name, 0, 0, R.drawable.oval_selector));
        }
        tbselector.setData(tbList);

        tbselector.setOnTbSelectListener(new TbSelector.OnTbSelectListener() {
            @Override
            public void onTbSelect(int position) {
                String id = oneLevelList.get(position).id;
                // A tab with an empty id, such as the first one, reloads the full goods list; any
                // other tab fetches the goods of its category.
                if (TextUtils.isEmpty(id)) {
                    loadGoodsInfo();
                } else {
                    ShopApi.getCategoryGoods(id, userId, new Callback<IfyInfo>() {
                        @Override
                        public void onSuccess(IfyInfo responseObj) {
                            // The reply's goods replace the list's contents in place, so the
                            // adapter attached to that list refreshes.
                            goodsInfoList.clear();
                            goodsInfoList.addAll(responseObj.data);

                            goodsInfoAdapter.notifyDataSetChanged();

                        }

                        @Override
                        public void onFailure(Object errorMsg) {

                        }
                    });
                }
                // This runs right away, before the asynchronous category request returns: the grid
                // shows the goods list the reply fills.
                initGoodsInfoGrid();

            }


        });

    }

    /**
     * Searches with the current stored user id; the local variable shadows the field read at
     * construction.
     */
    private void queryGoodsByVoice() {

        String userId = PreferenceUtil.getString(MyApplication.getContext(), "user_id");
        Log.e("cashier", "点单收银界面的userId = " + userId);
        // The search uses voiceText, the voice text captured when the fragment was attached.
        ShopApi.searchGoods(userId, voiceText, new Callback<ChaInfo>() {
            @Override
            public void onSuccess(final ChaInfo responseObj) {

                // The list is rebuilt from the reply: first the search goods, then the goodsInfo
                // entries appended at the end, e.g. 2 goods and 3 goodsInfo entries give 5 grid
                // items.
                goodsList.clear();
                List<ChaInfo.GoodsBean> goods = responseObj.getGoods();
                for (int i = 0; i < goods.size(); i++) {
                    ChaInfo.GoodsBean goodsInfo = goods.get(i);
                    Log.e("cashier", "查询商品返回数据55555555555555555： " + goodsInfo.toString());
                    goodsList.add(goodsInfo);
                }
                //因为增加了一级目录的展示因此setupCategoryTabs
                setupCategoryTabs(responseObj.oneLevel);

                goodsList.addAll(responseObj.goodsInfo);
                goodsAdapter.notifyDataSetChanged();

                if (refreshView != null) {
                    // Passing 0 ends the pull-to-refresh as successful.
                    refreshView.refreshFinish(0);
                }

            }

            @Override
            public void onFailure(Object errorMsg) {

                Logger.debugSplit("responseObj: " + errorMsg.toString());
                // 1 ends the refresh as failed, so the user can pull again.
                if (refreshView != null) {
                    refreshView.refreshFinish(1);
                }
            }
        });
        // The toast appears as soon as the request is sent, not when its reply arrives.
        Toast.makeText(activity, "接收到的语音是:" + voiceText, Toast.LENGTH_SHORT).show();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * handleMessage runs there; the message's what value is ignored.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //每次刷新 重新调用此接口
            initGoodsInfoGrid();
            tbselector.performClick();
        }
    };

    private void initData() {
    }

    /**
     * 语音识别，展示商品的那个界面
     */
    private void initGoodsGrid() {

        // A fresh list per call, which the adapter created below wraps.
        goodsList = new ArrayList<>();
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                queryGoodsByVoice();
            }
        });
        // Both grid modes reuse this same GridView and replace its adapter and item listeners.
        goodsGrid = (GridView) refreshView.getPullableView();

        goodsAdapter = new CommonAdapter<ChaInfo.GoodsBean>(activity, goodsList, R.layout.tiaoma_list_item) {
            @Override
            public void convert(ViewHolder holder, ChaInfo.GoodsBean goods, int position) {
                //设置自适应 获取自身的宽度 父布局的gridview的测量宽度/gridview的列数  = 每个条目对应的宽度
                holder.getConvertView().getLayoutParams().width = goodsGrid.getMeasuredWidth() / goodsGrid.getNumColumns();
                //设置自适应  获取自身的宽度  * 自身固定的高度与宽度的比值
                holder.getConvertView().getLayoutParams().height = (int) (holder.getConvertView().getLayoutParams().width * 1.533F);

                holder.setText(R.id.tv_name, goods.getGoods_name());
                holder.setText(R.id.tv_code, "商品编号: " + goods.getSku_id());
                holder.setText(R.id.tv_hava_count, "库存数量: " + goods.getGoods_num());
                holder.setText(R.id.tv_price, String.valueOf(goods.getPrice()));

                // 有图片地址时才加载图片
                if (!TextUtils.isEmpty(goods.getPic())) {
                    ImageView img_title = holder.getView(R.id.img_title);
                    Glide.with(SuoFragment.this)
                            .load("http://www.shop.example" + goods.getPic())
                            .into(img_title);

                }

            }
        };
        goodsGrid.setAdapter(goodsAdapter);

        goodsGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so it does not also count as a tap.
                return true;
            }
        });
        goodsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes goodsList directly because the adapter was built on
                // that list.
                ChaInfo.GoodsBean item = goodsList.get(position);
                //把这个item，发送到订单界面 （listview）
                dingdanview.addGoods(item);

                goodsList.clear();
                // The grid lets go of the found goods at once, so none is tapped on the emptied list.
                goodsAdapter.notifyDataSetChanged();
                //数据刷新都调用 延迟方法刷新数据
                messageHandler.sendEmptyMessageDelayed(0, 500);
            }
        });
    }

    /**
     * 点单收银，展示商品列表
     */
    private void initGoodsInfoGrid() {

        // A new list and adapter are made on each call, and the refresh listener is replaced so a
        // pull now reloads the full list instead of repeating the search.
        goodsInfoList = new ArrayList<>();

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

                loadGoodsInfo();
            }
        });
        goodsGrid = (GridView) refreshView.getPullableView();

        goodsInfoAdapter = new CommonAdapter<GoodSInfo.GoodsInfoBean>(activity, goodsInfoList, R.layout.tiaoma_list_item) {
            @Override
            public void convert(ViewHolder holder, GoodSInfo.GoodsInfoBean goods, int position) {
                //设置自适应 获取自身的宽度 父布局的gridview的测量宽度/gridview的列数  = 每个条目对应的宽度
                holder.getConvertView().getLayoutParams().width = goodsGrid.getMeasuredWidth() / goodsGrid.getNumColumns();
                //设置自适应 获取自身的宽度  * 自身固定的高度与宽度的比值
                holder.getConvertView().getLayoutParams().height = (int) (holder.getConvertView().getLayoutParams().width * 1.533F);

                holder.setText(R.id.tv_name, goods.goods_name);
                holder.setText(R.id.tv_code, "商品编号: " + goods.sku_id);
                holder.setText(R.id.tv_hava_count, "库存数量: " + goods.goods_num);
                holder.setText(R.id.tv_price, String.valueOf(goods.price));

                // 有图片地址时才加载图片
                if (!TextUtils.isEmpty(goods.pic)) {
                    ImageView img_title = holder.getView(R.id.img_title);
                    Glide.with(SuoFragment.this)
                            .load("http://www.shop.example" + goods.pic)
                            .into(img_title);

                }

            }
        };
        goodsGrid.setAdapter(goodsInfoAdapter);

        goodsGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return true;
            }
        });
        goodsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unlike search mode, the list is left as is after a tap, so several items can be
                // added in a row.
                GoodSInfo.GoodsInfoBean item = goodsInfoList.get(position);
                //把这个item，发送到订单界面 （listview）
                dingdanview.addGoods(item);
            }
        });
    }

    /**
     * 加载点单收银的商品数据
     */
    private void loadGoodsInfo() {
        // Reads the current stored user id for each load, as the search does.
        String userId = PreferenceUtil.getString(MyApplication.getContext(), "user_id");
        Log.e("cashier", "点单收银界面的userId = " + userId);
        ShopApi.cashierOrder(userId, new Callback<GoodSInfo>() {
            @Override
            public void onSuccess(final GoodSInfo responseObj) {

                List<GoodSInfo.GoodsInfoBean> goodsInfo = responseObj.goodsInfo;
                for (int i = 0; i < goodsInfo.size(); i++) {
                    GoodSInfo.GoodsInfoBean goodsInfoBean = goodsInfo.get(i);
                }
                List<GoodSInfo.OneLevelBean> oneLevel = responseObj.oneLevel;
                for (int i = 0; i < oneLevel.size(); i++) {
                    GoodSInfo.OneLevelBean oneLevelBean = oneLevel.get(i);
                }
                // The new goods replace the previous contents. Before the goods grid is first set up
                // there is neither a list nor an adapter yet.
                if (goodsInfoList == null) {
                    goodsInfoList = new ArrayList<>();
                }
                goodsInfoList.clear();
                goodsInfoList.addAll(responseObj.goodsInfo);

                if (goodsInfoAdapter != null) {
                    goodsInfoAdapter.notifyDataSetChanged();
                }

                if (refreshView != null) {
                    // Passing 0 ends the pull-to-refresh as successful.
                    refreshView.refreshFinish(0);
                }

            }

            @Override
            public void onFailure(Object errorMsg) {

                Logger.debugSplit("responseObj: " + errorMsg.toString());
                // 1 ends the refresh as failed, so the user can pull again.
                if (refreshView != null) {
                    refreshView.refreshFinish(1);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each view the fragment creates (again, too, after the back stack) gets its grid set up.
        if (goodsGrid != refreshView.getPullableView()) {
            initGoodsGrid();
            initData();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume starts the refresh indicator and loads the full list; later
        // resumes keep whatever the grid shows.
        if (isFirstLoad) {
            refreshView.autoRefresh();
            loadGoodsInfo();
            isFirstLoad = false;
        }
    }


}
