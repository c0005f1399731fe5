/*
 * A numeric keypad view that types amounts into an EditText and keeps a running sum of the amounts
 * entered. onViewClicked maps each button to a one-character key string and passes it to
 * handleKeyPress. handleKeyPress appends digits to the field and to inputBuffer, adds the buffer
 * into total on "+", and treats "-1" as a one-character delete that also resets the sum. The state
 * in total, hasAddedValue and inputBuffer carries across presses and is reset whenever the field
 * is found empty. Digit, "." and "+" presses are reported to textChangeListener, so it must be set
 * before those keys are used.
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
import com.elnolin.TestTool.util.Logger;
import com.elnolin.TestTool.util.NumberUtils;
import com.elnolin.TestTool.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PassKeyBoard extends FrameLayout {
    @BindView(R.id.back) ImageButton back;
    @BindView(R.id.button10) Button button10;
    public OnKeyClickListener keyClickListener;
    @BindView(R.id.button61) Button button61;
    /**
     * Running sum of every entry committed with "+"; a value above zero also switches the field to
     * show only the current entry while typing.
     */
    public double total = 0;
    private double pendingValue=0.0d;
    /**
     * Set after a "+" and cleared by the next digit or ".", so pressing "+" twice in a row adds
     * the entry only once.
     */
    public boolean hasAddedValue =false;
    private String tag = PassKeyBoard.class.getSimpleName();
    private List<Double> values = new ArrayList<>();
    /**
     * Characters of the entry typed since the last "+" or reset: digits with at most one "." and
     * never a leading ".", so Double.parseDouble can read it.
     */
    public StringBuffer inputBuffer = new StringBuffer();
    public PassKeyBoard(Context context) {
        this(context, null);
    }
    public PassKeyBoard(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * Inflates the key layout, binds the views, and routes the back button to handleKeyPress as
     * the delete key "-1".
     */
    public PassKeyBoard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LinearLayout.inflate(context, R.layout.view_passkeyboard, null);
        addView(view);
        ButterKnife.bind(this,view);
        ClickBinder.getInstance().bind(back, new ClickBinder.ClickCallback() {
            @Override
            public void onClick(View view) {
                handleKeyPress("-1", getFocusView());
            }
        });
    }
    /**
     * Does nothing unless the target is an EditText; a null focus view also fails the instanceof
     * check.
     */
    private void handleKeyPress(String key, View view) {


        if(view instanceof EditText){
            EditText editText = (EditText)view;
            if (editText.length() == 0) {
                // The host empties the field after a payment or on 删除: a new entry starts.
                total = 0;
                hasAddedValue = false;
                inputBuffer.setLength(0);
            }
            if ("-1".equals(key)) {
                // Deletes the character before the cursor, then drops the whole running sum and
                // pending entry, so the next digit starts a new entry appended to the remaining
                // text.
                int pos = editText.getSelectionStart();
                if(pos>0){
                    editText.getEditableText().delete(pos - 1, pos);
                }
                total = 0;
                hasAddedValue=false;
                inputBuffer.setLength(0);
                return;
            }else if("+".equals(key)){
                if(!hasAddedValue){
                    // "+" with no new entry (for example, right after a delete) leaves the sum
                    // unchanged.
                    if (inputBuffer.length() == 0) {
                        return;
                    }
                    // Example: typing "1" then "2" gives buffer "12"; "+" makes total 12 and the
                    // field shows formatPrice(12). Typing "3" then "+" makes total 15.
                    total+= Double.parseDouble(inputBuffer.toString());
                    Logger.info(tag,inputBuffer.toString()+";"+total);
                    editText.setText(NumberUtils.formatPrice(total));
                    textChangeListener.onKeyPressed("+");
                    hasAddedValue = true;
                    inputBuffer.setLength(0);
                    if(total>10000){
                        //如果大于10000，提示下
                        ToastUtil.show("收款金额大于10000可能有误请检查");
                    }
                }
                return ;

            }else if("=".equals(key)){

                // "=" changes nothing here, because the total is already written into the field on
                // each "+".
                return;

            }
            // "." is refused when the entry already has a point or has no digits yet, so right
            // after "+" it is ignored until a digit is typed.
            if(key.equals(".") ){
                if (inputBuffer.toString().contains(".") ) {
                    return;
                }

                if (inputBuffer.toString().length() == 0) {
                    return;
                }

            }
            hasAddedValue=false;
            inputBuffer.append(key);
            textChangeListener.onKeyPressed(key);
            // After "+" the field shows the total; the next entry then takes its place as it is
            // typed: with total 15, typing "1" shows "1" and "16" shows "16".
            if(total>0){
                editText.setText(inputBuffer.toString());
                editText.setSelection(editText.length());
            }else{
                editText.getEditableText().append(key);
            }

        }
    }
    /**
     * Uses the listener's view when one is set; otherwise the host context must be an Activity,
     * since it is cast to one to read the focused view.
     */
    public View getFocusView() {
        if (keyClickListener == null) {
            return ((Activity) getContext()).getCurrentFocus();
        }
        return keyClickListener.getView();
    }
    @OnClick({R.id.button61, R.id.button10})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.button61:

                break;
            case R.id.button10:

                break;
        }
    }

    // Width follows the measured height at a fixed aspect ratio.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // getDefaultSize with a default of 0 returns the spec size for AT_MOST and EXACTLY, and 0
        // for UNSPECIFIED, so an unspecified height gives a zero width too.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int disHeight = getMeasuredHeight();

        // Example: a measured height of 719 gives a width of (int)(719 / 1.437) = 500.
        super.onMeasure(MeasureSpec.makeMeasureSpec((int) (disHeight / 1.437F), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(disHeight, MeasureSpec.EXACTLY));
    }

    @OnClick({R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
            R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.button_point, R.id.btn_add,R.id.back, R.id.button61})
    public void onViewClicked(View view) {
        // Any bound id without a case below, such as back or button61, keeps "-1" and acts as
        // delete.
        String value="-1";
        switch (view.getId()) {

            case R.id.button0:
                value="0";
                break;
            case R.id.button1:
                value="1";
                break;
            case R.id.button2:
                value="2";
                break;
            case R.id.button3:
                value="3";
                break;
            case R.id.button4:
                value="4";
                break;
            case R.id.button5:
                value="5";
                break;
            case R.id.button6:
                value="6";
                break;
            case R.id.button7:
                value="7";
                break;
            case R.id.button8:
                value="8";
                break;
            case R.id.button9:
                value="9";
                break;
            case R.id.button_point:
                value=".";
                break;
            case R.id.btn_add:
                value="+";
                break;
            case R.id.btn_equal:
                value="=";
                break;
        }

        handleKeyPress(value, getFocusView());
    }
    /**
     * Lets the host choose which view receives the keys instead of the current focus.
     */
    public interface OnKeyClickListener {
        View getView();

    }

    /**
     * Receives each digit, "." or "+" after it is accepted.
     */
    public interface OnTextChangeListener{
         void onKeyPressed(String key);
    }

    public void setOnKeyClickLinstener(OnKeyClickListener keyClickLinstener) {
        this.keyClickListener = keyClickLinstener;
    }
    public OnTextChangeListener textChangeListener;

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener){
        this.textChangeListener=onTextChangeListener;
    }
}
