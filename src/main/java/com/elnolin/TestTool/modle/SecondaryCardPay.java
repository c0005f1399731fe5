package com.elnolin.TestTool.modle;

/**
 * The reply to a use of a secondary card.
 */
public class SecondaryCardPay {
    /**
     * Both are text. The reply's message key here is msg, not message.
     */
    public String err;
    public String msg;
}
