/*
 * printOrder looks up the printer kept on the application and fills in a missing pay name and
 * order kind on the order itself. It then passes the order to Printer.print, which turns it into
 * text with layout and sends it to the device. Printing failures are only logged, so callers never
 * learn whether a receipt came out.
 */
package com.elnolin.TestTool.util;

import android.content.Context;
import android.text.TextUtils;

import com.device.printer.ReceiptPrinter;
import com.elnolin.TestTool.application.MyApplication;
import com.elnolin.TestTool.modle.GoodSInfo;
import com.elnolin.TestTool.modle.OrderFlowInfo;

import java.io.IOException;

/**
 * Receipts: lays out an order as the receipt printer's text and hands it to the shop's printer.
 */
public class PrintUtils {

    private static final String RULE = "--------------------------------";

    /** The shop's receipt printer as the app uses it. */
    public static class Printer {
        private final ReceiptPrinter device;

        public Printer(ReceiptPrinter device) {
            this.device = device;
        }

        public void print(OrderFlowInfo info) {
            try {
                device.print(layout(info));
            } catch (IOException e) {
                Logger.error("PrintUtils", "printer: " + e);
            }
        }
    }

    /**
     * Prints an order on the application's printer, if there is one. The pay code names the
     * payment when the order does not; a plain order (sltmode 1) is headed as an in-shop order.
     */
    public static void printOrder(Context context, OrderFlowInfo info, int payType, int sltmode) {
        // The application context must be a MyApplication or this cast throws; a null printer
        // means none is set up, and the order is dropped without notice.
        Printer printer = ((MyApplication) context.getApplicationContext()).printer;
        if (printer == null) {
            return;
        }
        // Only a null is replaced. If payName also gives null (an unknown code), the receipt has
        // no payment line. Example: code 5 sets 支付宝支付.
        if (info.getPayType() == null) {
            info.setPayType(payName(payType));
        }
        // Changes the caller's object, so a reprint of the same info keeps these values.
        if (info.getBeizhu() == null && sltmode == 1) {
            info.setBeizhu("店内订单");
        }
        printer.print(info);
    }

    private static String payName(int payType) {
        switch (payType) {
            case 1: return "微信支付";
            case 5: return "支付宝支付";
            case 6: return "本店会员币支付";
            case 7: return "三方外卖平台支付";
            default: return null;
        }
    }

    /**
     * Builds the receipt from top to bottom: header lines, rule, goods, rule, amounts, then
     * delivery details; trim drops the final newline.
     */
    static String layout(OrderFlowInfo o) {
        StringBuilder sb = new StringBuilder();
        line(sb, "", o.getName());
        line(sb, "", o.getBeizhu());
        line(sb, "编号：", o.getTicket());
        line(sb, "桌号：", o.getTables());
        line(sb, "订单号：", o.getOrderCode());
        line(sb, "下单人：", o.getPayNAme());
        line(sb, "时间：", o.getDate());
        sb.append(RULE).append('\n');
        if (o.getGoodSInfos() != null) {
            for (GoodSInfo.GoodsInfoBean g : o.getGoodSInfos()) {
                // Example: goods_name 茶, jianShu 2 and price 12.5 give "茶  x2  12.50".
                sb.append(g.goods_name).append("  x").append(g.jianShu).append("  ")
                        .append(NumberUtils.formatPrice(g.price)).append('\n');
            }
        }
        sb.append(RULE).append('\n');
        line(sb, "件数：", o.getByCount());
        line(sb, "配送费：", o.getSendCost());
        line(sb, "包装费：", o.getPackCost());
        if (!TextUtils.isEmpty(o.getManjian())) {
            sb.append(o.getManjian());
        }
        if (!TextUtils.isEmpty(o.getYouhuiquan())) {
            sb.append(o.getYouhuiquan());
        }
        line(sb, "优惠：", o.getDiscount());
        line(sb, "应付：", o.getShouldPay());
        line(sb, "实付：", o.getPayMoney());
        line(sb, "支付方式：", o.getPayType());
        line(sb, "会员币余额：", o.getKbyue());
        line(sb, "收货人：", o.getConsignee());
        line(sb, "电话：", o.getConsignee_phone());
        line(sb, "地址：", o.getDress());
        line(sb, "配送方式：", o.getDistribution_way());
        line(sb, "", o.getContent());
        line(sb, "店铺二维码：", o.getUser_img());
        return sb.toString().trim();
    }

    /**
     * Skips both null and empty values, so absent fields take no space on paper.
     */
    private static void line(StringBuilder sb, String label, String value) {
        if (!TextUtils.isEmpty(value)) {
            sb.append(label).append(value).append('\n');
        }
    }
}
