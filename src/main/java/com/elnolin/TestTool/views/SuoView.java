/*
 * Keeps an order being taken at a table. Goods come in through addGoods, each line keeps its piece
 * count in jianShu, and totalCount and totalPrice track the whole order. Every add, subtract,
 * remove and clear changes those totals and then calls refreshTotals to redraw them. Table and
 * people numbers are picked from grid dialogs, and a label still showing its placeholder text
 * counts as not chosen. Voice input fills resultView and clicks the search button, which hands the
 * text to MasuoActivity. Commit prices the order on the server and opens a payment dialog, while
 * the guadan button sends the order as a query string and clears the panel on success.
 */
package com.elnolin.TestTool.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.elnolin.TestTool.R;
import com.elnolin.TestTool.activity.ItemGroup;
import com.elnolin.TestTool.activity.MasuoActivity;
import com.elnolin.TestTool.api.Feedback;
import com.elnolin.TestTool.api.ShopApi;
import com.elnolin.TestTool.basees.BaseView;
import com.elnolin.TestTool.modle.BiaoqianInfo;
import com.elnolin.TestTool.modle.CommitOrderInfo;
import com.elnolin.TestTool.modle.ChaInfo;
import com.elnolin.TestTool.modle.GoodSInfo;
import com.elnolin.TestTool.modle.TableNUm;
import com.elnolin.TestTool.util.Logger;
import com.elnolin.TestTool.util.PreferenceUtil;
import com.elnolin.TestTool.util.ToastUtil;
import com.elnolin.TestTool.util.adapter.CommonAdapter;
import com.elnolin.TestTool.util.adapter.ViewHolder;
import com.elnolin.TestTool.util.net.callback.Callback;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SuoView extends BaseView {

    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.btn_clear)
    Button btnClear;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_total_count)
    TextView tv_total_count;
    Button    searchButton;
    /**
     * Collects labels across the recognizer's partial results and is emptied after the last one,
     * so each voice input starts from nothing.
     */
    StringBuffer recognizedText;
    private CommonAdapter<GoodSInfo.GoodsInfoBean>   goodsAdapter;
    /**
     * The order lines, one per goods id; the adapter shows this same list, so any change to it
     * needs notifyDataSetChanged before the rows match.
     */
    private List<GoodSInfo.GoodsInfoBean>            goodsList;
    private OnChangeListener                         changeListener;
    /**
     * Kept in step with goodsList: totalCount is the sum of jianShu over the lines and totalPrice
     * the sum of price times jianShu. For example, a line at 12.5 with 2 pieces and one at 3 with
     * 1 piece give 3 and 28.
     */
    private double                                   totalPrice;
    private int                                      totalCount;
    /**
     * clearHandler puts the table and people labels back, and commitHandler runs commit() when its
     * message arrives, which lets onViewClicked delay the commit.
     */
    private Handler                                  clearHandler, commitHandler, commitTimeoutHandler;
    /**
     * Choices for the two grids, always the numbers 1 to n; for tables, n comes from the server
     * and stays 0 until it answers.
     */
    private int[]                                    tableNos, peopleCounts;
    private View tableButton;
    TextView tableNoView;
    TextView peopleCountView;
    ImageView voiceView;
    private String userId;

    /**
     * Counts one more piece at price and scrolls the list to its bottom, where addGoods puts new
     * lines.
     */
    private void addItem(double price) {
        totalPrice = totalPrice + price;
        totalCount++;
        refreshTotals();
        list.setSelection(goodsAdapter.getCount());
    }

    /**
     * Adds one of the goods to the order: a new line, or one more on its line.
     */
    public void addGoods(GoodSInfo.GoodsInfoBean goods) {
        // Lines are matched by id, not by object, so a bean built from a search result joins an
        // existing line; if two lines had the same id, the last one wins.
        GoodSInfo.GoodsInfoBean line = goods;
        for (GoodSInfo.GoodsInfoBean item : goodsList) {
            if (item.id == goods.id) {
                line = item;
            }
        }
        // A new line starts at 0, so the increment below gives 1 whatever count the passed bean
        // carried; the bean itself, not a copy, goes into the list.
        if (!goodsList.contains(line)) {
            line.jianShu = 0;
            goodsList.add(line);
        }
        // For example, adding id 5 at price 8 twice: the first call makes a line with 1 piece and
        // totals of 1 and 8, and the second finds that line and gives 2 pieces and totals of 2 and
        // 16.
        line.jianShu++;
        goodsAdapter.notifyDataSetChanged();
        addItem(line.price);
    }

    /** Adds one of the goods a search found. */
    public void addGoods(ChaInfo.GoodsBean found) {
        GoodSInfo.GoodsInfoBean goods = new GoodSInfo.GoodsInfoBean(found.getPrice(), 0, found.getGoods_name());
        // Integer.parseInt throws NumberFormatException when the search id is not a plain integer;
        // the id parsed here is what addGoods matches lines on.
        goods.id = Integer.parseInt(found.getId());
        goods.sku_id = found.getSku_id();
        goods.goods_num = found.getGoods_num();
        goods.pic = found.getPic();
        addGoods(goods);
    }

    /**
     * Prices the order on the server, then collects its payment; a paid order leaves the panel.
     */
    private void commit() {
        // An empty order never reaches the server.
        if (goodsList.size() == 0) {
            ToastUtil.show("请先点选商品");
            return;
        }
        // A label still showing its placeholder is sent as an empty string.
        String tableNo = tableNoView.getText().toString();
        String number = peopleCountView.getText().toString();
        // The piece count is taken now because the payment dialog only opens when the reply
        // arrives.
        final int count = totalCount;
        ShopApi.calculateOrder(goodsList, userId, "人数".equals(number) ? "" : number,
                "桌号".equals(tableNo) ? "" : tableNo, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject reply;
                try {
                    // A reply that is not JSON goes down the same error path as a failed request.
                    reply = new JSONObject(result);
                } catch (JSONException e) {
                    onError(e, false);
                    return;
                }
                // Any err other than 200 shows the server's message and leaves the order as it is.
                if (reply.optInt("err") != 200) {
                    new MessageDialog(context).setTitle("").setMessage(reply.optString("message")).setSuccess(false).show();
                    return;
                }
                // The payment dialog gets the server's order id and total, plus the piece count
                // taken when commit started.
                new ReceiveDialog(context, reply.optString("order_id"), reply.optString("total"), count,
                        new ReceiveDialog.OnPaidListener() {
                            @Override
                            public void onPaid() {
                                // The order is cleared and the labels reset only once payment is
                                // reported; closing the dialog without paying keeps everything.
                                clearAll();
                                clearHandler.sendEmptyMessage(0);
                            }
                        }).show();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("hb", "计算订单失败： " + ex);
                new MessageDialog(context).setTitle("").setMessage("提交失败，请重试").setSuccess(false).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Takes count pieces at price off both totals; for example, price 4.5 and count 3 lower the
     * price total by 13.5 and the count by 3.
     */
    private void subtractItem(double price, int count) {
        totalPrice -= price * count;
        totalCount -= count;
        refreshTotals();
    }

    /**
     * Drops a whole line together with all its pieces; the caller has to refresh the adapter,
     * since this method does not.
     */
    private void removeGoods(GoodSInfo.GoodsInfoBean goods) {
        subtractItem(goods.price, goods.jianShu);
        goods.jianShu = 0;
        goodsList.remove(goods);

    }

    private void showVoiceInput() {

        // The recognizer hands over its result in pieces, calling onResult for each one with
        // isLast set on the final piece.
        RecognizerDialog mDialog = new RecognizerDialog(context, null);
        mDialog.setParameter("language", "zh_cn");
        mDialog.setParameter("accent", "mandarin");
        mDialog.setListener(new RecognizerDialogListener() {

            @Override
            public void onResult(RecognizerResult results, boolean isLast) {
                String result = results.getResultString();
                // Gson parses each piece into an ItemGroup, and the label of every detail in every
                // section is appended in order.
                final ItemGroup itemGroup = new Gson().fromJson(result, ItemGroup.class);
                for (int i = 0; i < itemGroup.sections.size(); i++) {
                    final ItemGroup.Section section = itemGroup.sections.get(i);
                    for (int p = 0; p < section.details.size(); p++) {
                        recognizedText.append(section.details.get(p).label);
                    }
                }

                System.out.println("resultString" + result + "," + "isLast" + isLast);

                // Only the last piece shows the text and clicks search. The text must be set first
                // because the click handler reads resultView. The buffer is then emptied.
                if (isLast) {


                    resultView.setText(recognizedText.toString());
                    System.out.println("接收到的语音是:" + recognizedText.toString());
                    searchButton.performClick();
                    recognizedText = new StringBuffer();

                }

            }

            @Override
            public void onError(SpeechError error) {
            }
        });
        mDialog.show();
    }

    private void showTableDialog() {
        // The content is set on the window only after show(), since AlertDialog puts in its own
        // layout when it is first shown.
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_layout_zhuo_hao);
        GridView gridView = window.findViewById(R.id.gvContent);
        gridView.setAdapter(new TableAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen number replaces the placeholder, so commit and guadan send it instead
                // of the empty or fallback value.
                tableNoView.setText("" + tableNos[position]);
                dialog.dismiss();
            }
        });
    }

    private void showPeopleDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_layout_wei_dao);
        GridView gridView = window.findViewById(R.id.gvContent);
        gridView.setAdapter(new NumberAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight to the values 1 to 20, so position 0 picks one person.
                peopleCountView.setText("" + peopleCounts[position]);
                dialog.dismiss();
            }
        });
    }

    /**
     * Tells the listener first, then zeroes each line's count; the beans are the objects that were
     * passed to addGoods. After that it empties the list and both totals.
     */
    private void clearAll() {
        if (changeListener != null) {
            changeListener.onClear();
        }
        for (GoodSInfo.GoodsInfoBean item : goodsList) {
            item.jianShu = 0;
        }
        goodsList.clear();
        goodsAdapter.notifyDataSetChanged();
        totalPrice = 0;
        totalCount = 0;
        refreshTotals();
    }

    private void refreshTotals() {
        // "#.##" prints at most two decimals and drops trailing zeros: 28.0 shows as 28, 12.5 as
        // 12.5 and 3.456 as 3.46.
        DecimalFormat df = new DecimalFormat("#.##");
        tv_total_count.setText(String.valueOf(totalCount));
        tv_total_price.setText(String.valueOf(df.format(totalPrice)));
    }

    @Override
    public int getLayoutId() {
        Logger.debugSplit("211221");
        return R.layout.view_suo;
    }

    private TextView priceView, titleView;

    @Override
    public void initViews() {

        // These views are looked up here rather than bound, so they exist only after initViews has
        // run.
        tableNoView = findViewById(R.id.tv_zh);
        peopleCountView = findViewById(R.id.tv_bz);
        voiceView  =findViewById(R.id.tv_yy);
        resultView = findViewById(R.id.tv_view);
        searchButton = findViewById(R.id.bt);
        recognizedText = new StringBuffer();
        userId = PreferenceUtil.getString(context, "user_id");
        // ResetHandler reaches the labels through this reference, so it has to be set before any
        // clear message is sent.
        ResetHandler resetHandler = new ResetHandler();
        resetHandler.suoView = this;
        clearHandler = resetHandler;
        // Sending a message here defers commit(); onViewClicked sends it with a 500 ms delay.
        commitHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                commit();
                return true;
            }
        });
        // Nothing waits for the commit's time-out.
        commitTimeoutHandler = new Handler();
        peopleCounts = new int[20];
        for (int i = 0; i < peopleCounts.length; i++) {
            peopleCounts[i] = i + 1;
        }
        // Empty until getTableNum answers, so a table dialog opened before then shows no numbers,
        // and one opened after a failed request stays empty.
        tableNos = new int[0];
        ShopApi.getTableNum(userId, new Callback<TableNUm>() {
            @Override
            public void onSuccess(TableNUm tableNum) {
                // Null data gives no tables; otherwise table_num sets the size, so 12 gives the
                // numbers 1 to 12.
                tableNos = new int[tableNum.getData() == null ? 0 : tableNum.getData().getTable_num()];
                for (int i = 0; i < tableNos.length; i++) {
                    tableNos[i] = i + 1;
                }
            }

            @Override
            public void onFailure(Object e) {
                Log.e("hb", "桌号请求失败： " + e);
            }
        });

        // Passes the text that resultView shows (a recognizer puts it there before it clicks)
        // trimmed, under the "DingDanView" extra with Tag "search", to MasuoActivity.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Log.e("hanbao", "monkey点击搜索按钮对应语音22222： " + recognizedText.toString());

                String voiceToViews = resultView.getText().toString().trim();


                Intent intent = new Intent();
                intent.putExtra("Tag","search");

                intent.putExtra("DingDanView", voiceToViews);
                Log.e("hanbao", "点击搜索按钮对应语音monkey： " + voiceToViews);

                intent.setClass(context, MasuoActivity.class);
                context.startActivity(intent);

            }
        });

        // Always-scroll transcript mode keeps the newest line in view as the list grows.
        list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        goodsList = new ArrayList<>();
        goodsAdapter = new CommonAdapter<GoodSInfo.GoodsInfoBean>(context, goodsList, R.layout.dingdanview_list_item) {


            @Override
            public void convert(ViewHolder holder, final GoodSInfo.GoodsInfoBean goodsInfo, int position) {

                // Each row is stretched to the list's current width at bind time.
                holder.getConvertView().getLayoutParams().width = list.getWidth();
                holder.setText(R.id.tv_name, goodsInfo.goods_name);
                // tv_la shows the item's remark: the label chosen for it.
                final TextView remarkView = holder.getView(R.id.tv_la);
                remarkView.setText(goodsInfo.remark);

                holder.setText(R.id.tv_price, String.valueOf(goodsInfo.price));

                holder.setOnClickListener(R.id.ll, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {




                        // Tapping a row asks for the product's labels and shows them in a dialog;
                        // the label tapped becomes the item's remark.
                        ShopApi.getProductLabel(userId, String.valueOf(goodsInfo.id), new Callback<BiaoqianInfo>() {
                            @Override
                            public void onSuccess(BiaoqianInfo biaoqianInfo) {

                                showLabels(biaoqianInfo);
                            }

                            @Override
                            public void onFailure(Object e) {

                                Log.e("hb", "请求数据失败啦： " + e.toString());

                            }


                            private void showLabels(BiaoqianInfo biaoqianInfo) {
                                String errStr = biaoqianInfo.getErr();
                                final List<BiaoqianInfo.MsgBean> labelList = biaoqianInfo.getMsg();

                                // Only an err of "200" opens the label dialog; any other reply is
                                // only logged.
                                if ("200".equals(errStr)) {

                                    Toast.makeText(mContext, "程序已经入该方法中啦啦" + labelList, Toast.LENGTH_SHORT).show();


                                    // Each tap builds a new LabelAdapter and list, kept in fields
                                    // that the next tap overwrites.
                                    labelAdapter = new LabelAdapter();
                                    labelAdapter.setData(labelList);


                                    Toast.makeText(mContext, "程序已经入该方法中啦" + labelList, Toast.LENGTH_SHORT).show();
                                    final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
                                    dialog.show();
                                    Window window = dialog.getWindow();
                                    window.setContentView(R.layout.listview_item);
                                    dialogListView = window.findViewById(R.id.lvContent);
                                    dialogListView.setAdapter(labelAdapter);


                                    dialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // labelList is the same list the adapter shows, so
                                            // position maps straight to the tapped label.
                                            goodsInfo.remark = labelList.get(position).getLabelName();
                                            remarkView.setText(goodsInfo.remark);
                                            dialog.dismiss();

                                        }
                                    });

                                } else {

                                    Log.e("hb", "请求返回的数为： " + biaoqianInfo.toString());
                                }


                            }


                        });


                    }


                });
                // Delete drops the whole line; the adapter is refreshed here because removeGoods
                // does not do it.
                holder.setOnClickListener(R.id.imb_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeGoods(goodsInfo);
                        notifyDataSetChanged();
                    }
                });
                final TextView countView = holder.getView(R.id.tv_count);
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int jianshu = goodsInfo.jianShu;
                        switch (v.getId()) {
                            case R.id.imb_reduce:
                                // Reduce stops at 1, so a line never reaches 0 this way and only
                                // delete removes it: at 2 it goes to 1 and the totals lose one
                                // price, and at 1 nothing changes.
                                if (goodsInfo.jianShu > 1) {
                                    subtractItem(goodsInfo.price, 1);
                                    goodsInfo.jianShu = jianshu - 1;
                                }
                                break;
                            case R.id.imb_plus:
                                // Plus raises the line by one and adds one price to the totals,
                                // scrolling as addItem does.
                                goodsInfo.jianShu = jianshu + 1;
                                addItem(goodsInfo.price);
                                break;
                        }
                        // Only this row's count text is updated; the list is not refreshed.
                        countView.setText(String.valueOf(goodsInfo.jianShu));
                    }
                };
                // Rows are reused, so the count and both listeners are set again each time a row
                // is bound.
                countView.setText(String.valueOf(goodsInfo.jianShu));
                holder.getView(R.id.imb_plus).setOnClickListener(onClickListener);
                holder.getView(R.id.imb_reduce).setOnClickListener(onClickListener);
            }


        };


        list.setAdapter(goodsAdapter);




    }

    /**
     * Table and people open their grids, and voice opens the recognizer.
     */
    @OnClick({R.id.tv_zh, R.id.tv_bz, R.id.tv_yy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_zh:
                showTableDialog();
                break;
            case R.id.tv_bz:
                showPeopleDialog();
                break;
            case R.id.tv_yy:
                showVoiceInput();
                break;
        }
    }

    @OnClick({R.id.btn_clear, R.id.btn_commit, R.id.btn_guadan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                // The label reset is posted 100 ms later, while clearAll empties the order at
                // once.
                clearHandler.sendEmptyMessageDelayed(0, 100);
                clearAll();
                break;

            case R.id.btn_commit:
                // commit runs 500 ms later through commitHandler.
                commitHandler.sendEmptyMessageDelayed(0, 500);
                commitTimeoutHandler.sendEmptyMessageDelayed(0, 8000);
                break;

            case R.id.btn_guadan:
                // The labels reset after 500 ms even when the order is empty and nothing is sent.
                // They are read below before that reset runs, so the request still carries them.
                clearHandler.sendEmptyMessageDelayed(0, 500);
                if (goodsList.size() == 0) return;


                // The query is built by hand: each line adds name[], num[] and remark[] in that
                // order, each followed by &. For example, one line with id 7, 2 pieces and no
                // remark gives name[]=7&num[]=2&remark[]=&.
                final StringBuilder params = new StringBuilder("http://shop.example/admin.php/android/android/GuadanPro");

                params.append("?");
                Log.e("hanbao", "挂单流银接口= " + "http://shop.example/admin.php/android/android/GuadanPro");


                for (GoodSInfo.GoodsInfoBean item : goodsList) {
                    params.append("name[]");
                    params.append("=");
                    params.append(item.id);
                    params.append("&");
                    params.append("num[]");
                    params.append("=");
                    params.append(item.jianShu);
                    params.append("&");

                    String remark = item.remark == null ? "" : item.remark;
                    params.append("remark[]");
                    params.append("=");
                    // A remark is free text taken from the label dialog, so it is encoded before
                    // it goes into the query.
                    params.append(Uri.encode(remark));
                    params.append("&");

                }
                params.append("user_id=" + userId + "&");

                String tableNo = tableNoView.getText().toString();
                // A table label still at its placeholder is sent as the word error, the same as
                // the people count below.
                if ("桌号".equals(tableNo)) {
                    tableNo = "error";
                }
                String number = peopleCountView.getText().toString();

                // The placeholder "人数" means no people count was picked.
                params.append("position=" + tableNo + "&");
                params.append("number=" + ("人数".equals(number) ? "error" : number) + "&");

                Log.e("hanbao", "挂单接口数据=： " + params);


                // On success the user is told, the order list is told to refresh, and the panel is
                // cleared; a failure keeps the order in the panel.
                ShopApi.submitOrder(params.toString(), new Callback<CommitOrderInfo>() {

                    @Override
                    public void onSuccess(CommitOrderInfo info) {
                        // Any state other than 1 goes to onFailure with the server's message,
                        // which shows the same failure dialog and keeps the order.
                        if (info.state != 1) {
                            onFailure(info.msg);
                            return;
                        }

                        new MessageDialog(context).setTitle("").setDuration(1000L).setMessage("挂单成功，请到订单流完成支付").hideYesButton(true).show();
                        Feedback.notifyOrderChanged();

                        clearAll();

                    }

                    @Override
                    public void onFailure(Object e) {


                        new MessageDialog(context).setTitle("").setDuration(1000L).setMessage("挂单失败，请重试").setSuccess(false).hideYesButton(true).show();


                    }
                });
                break;
        }

    }

    /**
     * The listener is held until it is replaced and is called from clearAll.
     */
    public void setOnChangeLinstener(OnChangeListener listener) {
        this.changeListener = listener;
    }

    /**
     * onClear is called at the start of every clearAll: from the clear button, after a paid order
     * and after a parked order.
     */
    public interface OnChangeListener {
        void onClear();
    }

    /**
     * Grid adapter that reads the tableNos field on every call, so a dialog opened after the
     * server replies shows the new array.
     */
    private class TableAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return tableNos.length;
        }

        @Override
        public Object getItem(int position) {
            return tableNos[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a cell only when there is no view to reuse, keeps its TextView in a holder on
         * the tag and reads it back on reuse.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TableHolder holder;
            if (convertView == null) {
                holder = new TableHolder();
                convertView = View.inflate(getContext(), R.layout.dialog_layout_zhuo_hao_item_layout, null);
                holder.numView = convertView.findViewById(R.id.tvNum);
                tableButton = findViewById(R.id.tv_zh);

                convertView.setTag(holder);
            } else {
                holder = (TableHolder) convertView.getTag();
            }
            holder.numView.setText("" + tableNos[position]);
            return convertView;
        }
    }

    static class TableHolder {
        private TextView numView;
    }

    /**
     * Grid adapter over peopleCounts, which is fixed at 20 entries once initViews has run.
     */
    private class NumberAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return peopleCounts.length;
        }

        @Override
        public Object getItem(int position) {
            return peopleCounts[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Uses the same holder reuse as TableAdapter, with the people cell layout.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NumberHolder holder;
            if (convertView == null) {
                holder = new NumberHolder();
                convertView = View.inflate(getContext(), R.layout.dialog_layout_wei_dao_item_layout, null);
                holder.numView = convertView.findViewById(R.id.tvNum);
                convertView.setTag(holder);

            } else {
                holder = (NumberHolder) convertView.getTag();
            }
            holder.numView.setText("" + peopleCounts[position]);
            return convertView;
        }
    }

    static class NumberHolder {
        private TextView numView;
    }


    public SuoView(Context context) {
        super(context);
    }

    public SuoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private TextView resultView;
    private LabelAdapter labelAdapter;
    private ListView dialogListView;

    /**
     * Adapter for the product label dialog.
     */
    private class LabelAdapter extends BaseAdapter {

        private List<BiaoqianInfo.MsgBean> items;


        /**
         * Keeps the list it is given as it is, not a copy, and redraws.
         */
        public void setData(List<BiaoqianInfo.MsgBean> msgbeans){
            items = msgbeans;
            notifyDataSetChanged();

        }



        @Override
        public int getCount() {
            return items.size();

        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // TableHolder serves only as a tag here; the title and price views are looked up again
            // on every call and stored in the outer titleView and priceView fields.
            TableHolder holder;
            if (convertView == null) {
                holder = new TableHolder();
                convertView = View.inflate(getContext(), R.layout.list_item, null);

                convertView.setTag(holder);
            } else {
                holder = (TableHolder) convertView.getTag();
            }
            titleView = convertView.findViewById(R.id.titile);
            priceView = convertView.findViewById(R.id.price);
            titleView.setText(items.get(position).getLabelName());
            priceView.setText(items.get(position).getLabelMoney());
            return convertView;
        }
    }

}
