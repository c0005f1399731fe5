package com.elnolin.TestTool.api;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Voice prompts for the cashier, spoken with Android's TextToSpeech. Phrases asked for before the
 * engine is ready are spoken once it is.
 */
public class Feedback {
    private static TextToSpeech tts;
    private static boolean ready;
    private static final List<String> pending = new ArrayList<>();

    /** Starts the speech engine; the application calls it once. */
    public static void init(Context context) {
        ready = false;
        pending.clear();
        tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.SUCCESS) {
                    return;
                }
                tts.setLanguage(Locale.CHINA);
                ready = true;
                for (String text : pending) {
                    speak(text);
                }
                pending.clear();
            }
        });
    }

    private static void speak(String text) {
        if (tts == null) {
            return;
        }
        if (!ready) {
            pending.add(text);
            return;
        }
        tts.speak(text, TextToSpeech.QUEUE_ADD, null, text);
    }

    /** The phrase for each type code of a payment reply or a push message. */
    public static void handleMessage(List<Integer> types) {
        if (types == null) {
            return;
        }
        for (Integer type : types) {
            speak(phrase(type));
        }
    }

    private static String phrase(int type) {
        switch (type) {
            case 1: return "微信收款成功";
            case 2: return "充值成功";
            case 5: return "支付宝收款成功";
            case 6: return "会员卡收款成功";
            case 7: return "第三方平台订单已支付";
            case 19: return "您有新的订单";
            case 34: return "您有新的外卖订单";
            case 49: return "您有新的预约订单";
            case 50: return "您有新的拼团订单";
            case 51: return "有订单已取消";
            default: return "您有新的消息";
        }
    }

    public static void authCodeInvalid() {
        speak("授权码错误或者失效，请重新扫描");
    }

    public static void userMismatch() {
        speak("不是本店的会员码");
    }

    public static void qrExpired() {
        speak("二维码已过期，请重新扫码");
    }

    public static void qrInvalid() {
        speak("二维码出示错误");
    }

    public static void startScan() {
        speak("请扫描付款码");
    }

    public static void notifyOrderChanged() {
        speak("挂单成功");
    }
}
