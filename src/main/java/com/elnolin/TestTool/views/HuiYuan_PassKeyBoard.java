/*
 * A numeric keypad, inflated from a layout, that types into a focused EditText. Digit and point
 * clicks reach onViewClicked through the generated bindings, which map each to a key string and
 * pass it to sendKey. The back button, wired through ClickBinder, sends "-1", which sendKey treats
 * as delete. The target view comes from focusProvider when one is set, otherwise from the hosting
 * Activity's current focus.
 */
package com.elnolin.TestTool.views;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnolin.TestTool.R;
import com.elnolin.TestTool.api.ClickBinder;

public class HuiYuan_PassKeyBoard extends FrameLayout {

    @BindView(R.id.button61)
    Button button61;

    @BindView(R.id.back)
    ImageButton back;

    @BindView(R.id.button10)
    Button button10;
    /**
     * When null, getFocusView falls back to the Activity's current focus.
     */
    public FocusViewProvider focusProvider;

    public HuiYuan_PassKeyBoard(Context context) {
        this(context,null);
    }

    public HuiYuan_PassKeyBoard(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HuiYuan_PassKeyBoard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LinearLayout.inflate(context,R.layout.huiyuan_passkeyboard,null);
        addView(view);
        // Binding has to follow the inflate and come before the ClickBinder call, because back
        // stays null until ButterKnife fills it.
        ButterKnife.bind(this,view);
        ClickBinder.getInstance().bind(back, new ClickBinder.ClickCallback() {
            @Override
            public void onClick(View view) {
                sendKey("-1",getFocusView());//删除按钮
            }
        });
    }

    /**
     * Anything that is not an EditText, null included, is ignored.
     */
    private void sendKey(String key,View focusedView) {
        if(focusedView instanceof EditText){
            EditText edittext = (EditText) focusedView;
            // "-1" deletes the character before the cursor, e.g. text "123" with the cursor at 2
            // becomes "13".
            if("-1".equals(key)){
                int selectionStart = edittext.getSelectionStart();
                // A cursor at 0, or -1 when there is no selection, leaves the text unchanged.
                if(selectionStart>0) {
                    edittext.getEditableText().delete(selectionStart - 1, selectionStart);
                }
            }else {
                // A point is refused if the text already has one or is empty, so input like ".5"
                // or "1.2.3" cannot be typed.
                if(key.equals(".")){//禁止小数点两次添加&点在数字之前禁止
                    if(edittext.getText().toString().contains("."))
                        return;
                    if(edittext.getText().toString().length()==0)
                        return;
                }
                // Keys are appended at the end of the text regardless of where the cursor is.
                edittext.getEditableText().append(key);
            }
        }
    }

    public View getFocusView() {
        if(focusProvider == null){
            // Without a provider the context must be an Activity, or this cast throws
            // ClassCastException.
            return ((Activity)getContext()).getCurrentFocus();
        }
        return focusProvider.getView();
    }

    @OnClick({R.id.button_jiahao, R.id.button10})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button10:
                break;
            case R.id.button_jiahao:
                break;
        }
    }

    @OnClick({R.id.button7, R.id.button8, R.id.button9, R.id.button61, R.id.button4, R.id.button5, R.id.button6, R.id.button_point, R.id.button1, R.id.button2, R.id.button3, R.id.button0})
    public void onViewClicked(View view) {
        // Any id without a case keeps "-1" and acts as delete; button61 is bound to this method
        // but has no case, so it deletes.
        String sendKey = "-1";
        switch (view.getId()) {
            case R.id.button7:
                sendKey = "7";
                break;
            case R.id.button8:
                sendKey = "8";
                break;
            case R.id.button9:
                sendKey = "9";
                break;
            case R.id.button_jiahao:
                sendKey = "+";
                break;
            case R.id.button4:
                sendKey = "4";
                break;
            case R.id.button5:
                sendKey = "5";
                break;
            case R.id.button6:
                sendKey = "6";
                break;
            case R.id.button_point:
                sendKey = ".";
                break;
            case R.id.button1:
                sendKey = "1";
                break;
            case R.id.button2:
                sendKey = "2";
                break;
            case R.id.button3:
                sendKey = "3";
                break;
            case R.id.button0:
                sendKey = "0";
                break;
        }
        sendKey(sendKey,getFocusView());
    }

    /**
     * Passing null restores the Activity-focus fallback.
     */
    public void setOnKeyClickLinstener(FocusViewProvider focusViewProvider) {
        this.focusProvider = focusViewProvider;
    }

    /**
     * Lets the caller choose which view receives key input instead of the current focus.
     */
    public interface FocusViewProvider{
        View getView();
    }
}
