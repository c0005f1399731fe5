/*
 * Carries one receipt to PrintUtils.layout, which prints each text field as a labelled line only
 * when it is non-empty, so null and "" both drop that line. PrintUtils.printOrder may fill payType
 * and beizhu on this same object before printing. Every field is plain text except the goods list.
 */
package com.elnolin.TestTool.modle;

import java.util.List;

/**
 * A receipt as the printer lays it out: one order with its goods and amounts. Also the shape of
 * a "printMessage" push, so the JSON keys are these field names.
 */
public class OrderFlowInfo {

    /**
     * Printed without a label as the receipt's first line.
     */
    private String name; // 店名
    private String payNAme; // 下单人
    private String date; // 下单时间
    private String orderCode; // 订单号
    /**
     * Printed as given; layout does not count the goods itself.
     */
    private String byCount; // 件数
    private String sendCost; // 配送费
    private String packCost; // 包装费
    private String discount; // 优惠
    private String shouldPay; // 应付
    private String payMoney; // 实付, or 未付款
    /**
     * Printed without a label near the end of the receipt.
     */
    private String content; // 备注
    /**
     * layout prints this address as text after 店铺二维码：, not as an image.
     */
    private String user_img; // 店铺二维码图片地址
    private String ticket; // 小票编号
    private String tables; // 桌号
    private String consignee; // 收货人
    private String consignee_phone; // 收货人电话
    private String dress; // 收货地址
    /**
     * Printed without a label under the shop name; printOrder sets 店内订单 here when it is null and
     * sltmode is 1.
     */
    private String beizhu; // 订单类别
    /**
     * When null, printOrder fills it from the numeric pay code; an empty string is kept and then
     * prints nothing.
     */
    private String payType; // 支付方式
    private String kbyue; // 会员币余额
    private String distribution_way; // 配送方式
    /**
     * Appended verbatim, with no label and no newline added, so the text must end with its own
     * line break or the next line runs onto it.
     */
    private String manjian; // 满减行
    /**
     * Same as manjian: appended verbatim without a newline.
     */
    private String youhuiquan; // 优惠券行
    /**
     * Each entry prints as name, x and count, then the price to two decimals; a null list prints
     * no goods, but both rule lines still appear.
     */
    private List<GoodSInfo.GoodsInfoBean> goodSInfos;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPayNAme() {
        return payNAme;
    }

    public void setPayNAme(String payNAme) {
        this.payNAme = payNAme;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getByCount() {
        return byCount;
    }

    public void setByCount(String byCount) {
        this.byCount = byCount;
    }

    public String getSendCost() {
        return sendCost;
    }

    public void setSendCost(String sendCost) {
        this.sendCost = sendCost;
    }

    public String getPackCost() {
        return packCost;
    }

    public void setPackCost(String packCost) {
        this.packCost = packCost;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getShouldPay() {
        return shouldPay;
    }

    public void setShouldPay(String shouldPay) {
        this.shouldPay = shouldPay;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getTables() {
        return tables;
    }

    public void setTables(String tables) {
        this.tables = tables;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsignee_phone() {
        return consignee_phone;
    }

    public void setConsignee_phone(String consignee_phone) {
        this.consignee_phone = consignee_phone;
    }

    public String getDress() {
        return dress;
    }

    public void setDress(String dress) {
        this.dress = dress;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getKbyue() {
        return kbyue;
    }

    public void setKbyue(String kbyue) {
        this.kbyue = kbyue;
    }

    public String getDistribution_way() {
        return distribution_way;
    }

    public void setDistribution_way(String distribution_way) {
        this.distribution_way = distribution_way;
    }

    public String getManjian() {
        return manjian;
    }

    public void setManjian(String manjian) {
        this.manjian = manjian;
    }

    public String getYouhuiquan() {
        return youhuiquan;
    }

    public void setYouhuiquan(String youhuiquan) {
        this.youhuiquan = youhuiquan;
    }

    /**
     * Returns the list itself, not a copy.
     */
    public List<GoodSInfo.GoodsInfoBean> getGoodSInfos() {
        return goodSInfos;
    }

    /**
     * Keeps the given list as is, so later changes to it show in the next printout.
     */
    public void setGoodSInfos(List<GoodSInfo.GoodsInfoBean> goodSInfos) {
        this.goodSInfos = goodSInfos;
    }
}
