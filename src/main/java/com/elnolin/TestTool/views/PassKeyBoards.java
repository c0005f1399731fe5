/*
 * A digit keypad that writes into whichever EditText has focus in its Activity rather than a field
 * of its own. onViewClicked maps a key's view id to a character, the back button sends "-1", and
 * sendKey applies either to the focused field. The layout is inflated and bound in the
 * constructor, so keys work as soon as the view exists.
 */
package com.elnolin.TestTool.views;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.elnolin.TestTool.R;
import com.elnolin.TestTool.api.ClickBinder;

/**
 * The older keypad: digits and the point typed into the focused field, back deletes the
 * character before the cursor.
 */
public class PassKeyBoards extends FrameLayout {
    /**
     * Filled by ButterKnife.bind in the constructor; null before that call.
     */
    ImageButton back;

    public PassKeyBoards(Context context) {
        this(context, null);
    }

    public PassKeyBoards(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PassKeyBoards(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without a parent and then added, so the layout's root becomes this frame's
        // child.
        View view = LinearLayout.inflate(context, R.layout.view_passkeyboards, null);
        addView(view);
        ButterKnife.bind(this, view);
        // Must follow ButterKnife.bind, since back is null until then.
        ClickBinder.getInstance().bind(back, new ClickBinder.ClickCallback() {
            @Override
            public void onClick(View view) {
                sendKey("-1");
            }
        });
    }

    /** "-1" deletes; "." only once and never first; anything else is appended. */
    private void sendKey(String key) {
        // The view's context must be an Activity, or this cast throws; with no focused EditText
        // the key is dropped.
        View focused = ((Activity) getContext()).getCurrentFocus();
        if (!(focused instanceof EditText)) {
            return;
        }
        EditText editText = (EditText) focused;
        if ("-1".equals(key)) {
            // Example: text "12" with the cursor at 2 deletes index 1 and leaves "1"; at 0, or
            // with no selection (-1), nothing changes.
            int pos = editText.getSelectionStart();
            if (pos > 0) {
                editText.getEditableText().delete(pos - 1, pos);
            }
            return;
        }
        String text = editText.getText().toString();
        // An empty field or "1.5" ignores the point; "12" becomes "12.".
        if (key.equals(".") && (text.contains(".") || text.isEmpty())) {
            return;
        }
        // Digits go at the end of the text whatever the cursor position.
        editText.getEditableText().append(key);
    }

    void onViewClicked(View view) {
        String key;
        switch (view.getId()) {
            case R.id.button0:
                key = "0";
                break;
            case R.id.button1:
                key = "1";
                break;
            case R.id.button2:
                key = "2";
                break;
            case R.id.button3:
                key = "3";
                break;
            case R.id.button4:
                key = "4";
                break;
            case R.id.button5:
                key = "5";
                break;
            case R.id.button6:
                key = "6";
                break;
            case R.id.button7:
                key = "7";
                break;
            case R.id.button8:
                key = "8";
                break;
            case R.id.button9:
                key = "9";
                break;
            case R.id.button_point:
                key = ".";
                break;
            // Ids not listed, such as button10 or btn_add, send nothing.
            default:
                return;
        }
        sendKey(key);
    }
}
