package com.elnolin.TestTool.util;

import android.widget.EditText;

/**
 * Checks and actions on input fields.
 */
public class EditTextUtils {

    /** A mainland mobile number: 11 digits starting with 1 and 3 to 9. */
    public static boolean isPhoneNumber(String text) {
        // The whole text must match. "13812345678" passes, while "12812345678", spaces or a +86
        // prefix fail.
        return text != null && text.matches("1[3-9]\\d{9}");
    }

    public static void clearText(EditText editText) {
        editText.setText("");
    }
}
