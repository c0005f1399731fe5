/*
 * A numeric keypad view that collects several amounts and shows their sum when "=" is handled.
 * onViewClicked turns a button into a key string and handleKeyPress applies it to the EditText
 * returned by getFocusView. Digits and "." are appended straight to the field. "+" moves the
 * field's value into the values list and clears the field. "=" adds the field's value to the list,
 * writes the formatted sum back into the field and empties the list. Delete ("-1") removes one
 * character and discards the collected amounts.
 */
package com.elnolin.TestTool.views;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.elnolin.TestTool.util.Logger;
import com.elnolin.TestTool.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class PassKeyBoard3 extends FrameLayout {
    public OnKeyClickListener keyClickListener;
    @BindView(R.id.back) ImageButton back;
    @BindView(R.id.button10) Button button10;
    @BindView(R.id.button61) Button button61;

    private String tag = PassKeyBoard3.class.getSimpleName();

    /**
     * Amounts committed with "+" and still waiting to be summed; they are cleared by "=" or by a
     * delete.
     */
    private List<Double> values = new ArrayList<>();
    private double total;
    private String text;
    private double currentValue;

    private void handleKeyPress(String key, View view) {

        if(view instanceof EditText){
            EditText editText = (EditText)view;

            // A delete removes only the character before the cursor but drops every collected
            // amount, so a following "=" sums only what is left in the field.
            if ("-1".equals(key)) {
                total = 0;
                values.clear();
                int pos = editText.getSelectionStart();
                if(pos>0){
                    editText.getEditableText().delete(pos - 1, pos);
                }
                return;

            }else if("+".equals(key)){
                text = editText.getEditableText().toString();
                if(TextUtils.isEmpty(text)){
                    return;
                }
                // The field value is parsed before the isValidAmount check; when the check fails,
                // the value is not added to the list and the field is left as it is.
                total = 0;

                currentValue = Double.parseDouble(NumberUtils.trimZeros(text));

                if(NumberUtils.isValidAmount(text)){
                    values.add(currentValue);
                }else{
                    return ;
                }

                // The field is emptied so the next amount can be typed from scratch.
                editText.getText().clear();

                return ;

            }else if("=".equals(key)){

                text = editText.getEditableText().toString();

                if(TextUtils.isEmpty(text)){
                    return;
                }
                // Unlike "+", the value is added without the isValidAmount check.
                currentValue = Double.parseDouble(NumberUtils.trimZeros(text));
                values.add(currentValue);
                total=0;
                // Example: the field holds "12" and "+" stores 12; typing "3" and handling "="
                // makes the list [12, 3], total 15, and the field shows formatPrice(15).
                for(int i=0;i<values.size();i++){
                    total+=values.get(i);
                }
                values.clear();
                Logger.info(tag,"sum:"+total);
                editText.setText(NumberUtils.formatPrice(total));
                return;

            }

            // This checks the field text itself: "." is refused when the field already contains a
            // point or is empty.
            if(key.equals(".")){
                if (editText.getText().toString().contains(".") ) {
                    return;
                }

                if (editText.getText().toString().length() == 0) {
                    return;
                }
            }

            editText.getEditableText().append(key);

        }
    }
    /**
     * When no listener is set, the context must be an Activity, because it is cast to one; a focus
     * view that is not an EditText makes every key a no-op.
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

        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        // With an UNSPECIFIED height spec this is 0, so the width forced below is 0 as well.
        int disHeight = getMeasuredHeight();

        // Example: a height of 719 makes the width (int)(719 / 1.437) = 500.
        super.onMeasure(MeasureSpec.makeMeasureSpec((int) (disHeight / 1.437F), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(disHeight, MeasureSpec.EXACTLY));
    }

    @OnClick({R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
            R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.button_point, R.id.btn_add,R.id.back, R.id.button61})
    public void onViewClicked(View view) {
        // Ids with no case below, including back and button61, keep the default "-1" and act as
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
     * Supplies the view that receives keys in place of the activity's current focus.
     */
    public interface OnKeyClickListener {
        View getView();
    }

    public void setOnKeyClickLinstener(OnKeyClickListener keyClickLinstener) {
        this.keyClickListener = keyClickLinstener;
    }

    public PassKeyBoard3(Context context) {
        this(context, null);
    }

    public PassKeyBoard3(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the shared key layout and binds its buttons; the back button reaches handleKeyPress
     * only through onViewClicked.
     */
    public PassKeyBoard3(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LinearLayout.inflate(context, R.layout.view_passkeyboard, null);
        addView(view);
        ButterKnife.bind(this, view);
    }
}
