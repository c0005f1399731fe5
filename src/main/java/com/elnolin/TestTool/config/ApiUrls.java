/*
 * Holds the server endpoint addresses as static strings on a single host, followed by constants
 * that give several of them descriptive names.
 */
package com.elnolin.TestTool.config;

public class ApiUrls {
    /**
     * These fields are public and not final, so any code can reassign them at runtime, and later
     * readers of the field see the new value.
     */
    public static String homeLogionUrl="http://www.shop.example/index.php/home/logion";
    public static String loginUrl="http://www.shop.example/admin.php/android/android/login";
    public static String forSmsUrl="http://www.shop.example/index.php/home/forSms";
    public static String sendSmsUrl="http://www.shop.example/admin.php/android/android/sendSms";
    public static String goodsUrl="http://www.shop.example/index.php/cashOrder/goods";
    public static String ifyclassUrl="http://www.shop.example/admin.php/android/android/ifyclass";
    public static String firstAllUrl="http://www.shop.example/admin.php/android/android/Firstall";
    public static String goodsProUrl="http://www.shop.example/admin.php/android/android/goodsPro";
    public static String ajaxPayProUrl="http://www.shop.example/admin.php/android/android/Ajaxpaypro";
    public static String ajaxCashUrl="http://www.shop.example/admin.php/android/android/Ajaxcash";
    public static String possessUrl="http://www.shop.example/admin.php/android/android/possess";
    public static String checkUrl="http://www.shop.example/admin.php/android/android/check";
    public static String getIndustryUrl="http://www.shop.example/admin.php/android/android/getIndustry";
    public static String getTableNumUrl="http://www.shop.example/admin.php/android/android/getTableNum";

    /**
     * Each alias copies its field's value once at class initialization, so reassigning the
     * matching mutable field later does not change the alias.
     */
    public static final String EMPLOYEE_LOGIN_URL = loginUrl;
    public static final String SEND_MOBILE_CODE_URL = sendSmsUrl;
    public static final String CASH_PAY_URL = ajaxCashUrl;
    public static final String ALIPAY_WECHAT_PAY_URL = ajaxPayProUrl;
    public static final String CATEGORY_GOODS_URL = ifyclassUrl;
    public static final String CASHIER_ORDER_URL = firstAllUrl;
    public static final String CHECK_MOBILE_URL = checkUrl;
    public static final String SKU_INFO_URL = goodsProUrl;
    public static final String GOODS_DETAIL_URL = goodsUrl;
    public static final String REGISTER_ACCOUNT_URL = homeLogionUrl;
    public static final String ORDER_COUNT_URL = possessUrl;
    /**
     * This is the one alias with no mutable field behind it.
     */
    public static final String CUSTOMER_LIST_URL = "http://www.shop.example/admin.php/android/android/customerList";
}
