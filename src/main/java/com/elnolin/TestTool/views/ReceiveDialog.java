/*
 * Shows an order's amount and item count and lets the cashier pick cash or a payment code with the
 * radio group, which swaps the visible panel and the focused field. Because the keypad writes into
 * the focused field, the same keys fill either the cash amount or the code. Confirming sends the
 * payment to ShopApi with a Reply, which reads the server's JSON and either closes this dialog
 * with a timed success message or shows a failure and leaves it open for another try.
 */
package com.elnolin.TestTool.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnolin.TestTool.R;
import com.elnolin.TestTool.api.ShopApi;
import com.elnolin.TestTool.util.NumberUtils;
import com.elnolin.TestTool.util.PreferenceUtil;
import com.elnolin.TestTool.util.ToastUtil;
import com.elnolin.TestTool.util.net.callback.Callback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects an order's payment: cash typed on the keypad, with the change shown, or the customer's
 * WeChat/Alipay payment code (button2), typed or read by a barcode gun. Confirming records the
 * payment on the server; the listener hears of a paid order.
 */
public class ReceiveDialog extends Dialog {

    public interface OnPaidListener {
        void onPaid();
    }

    /**
     * Filled by ButterKnife.bind in onCreate; all null until then.
     */
    Button btnSure;
    RadioButton button2;
    SquarImageButton btnSaoma;
    ImageButton imbClose;
    LinearLayout linearlayoutkefu;
    PassKeyBoard passkeyboard;
    LinearLayout linearlayoutshouquanma;
    LinearLayout linearLayoutzhaoling;
    RadioGroup radiogroup;
    TextView tvReceive;
    EditText ed_pay;
    EditText ed_shouquanma;
    TextView tvZhaoling;
    TextView tvCount;
    EditText edPhonenum;

    /**
     * Fixed at construction and sent with each payment; amount stays a string and is parsed again
     * wherever a number is needed.
     */
    private final String orderId;
    private final String amount;
    private final int count;
    private final OnPaidListener listener;
    private final String userId;

    public ReceiveDialog(Context context, String orderId, String amount, int count, OnPaidListener listener) {
        super(context);
        this.orderId = orderId;
        this.amount = amount;
        this.count = count;
        this.listener = listener;
        // Read once here, so a different user stored later is not seen by this dialog.
        this.userId = PreferenceUtil.getString(context, "user_id");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_receive, null);
        setContentView(view);
        // Must follow setContentView so the views exist to bind; everything below uses the bound
        // fields.
        ButterKnife.bind(this, view);
        tvReceive.setText(amount);
        tvCount.setText(String.valueOf(count));
        // The keypad types into the dialog's focused field.
        passkeyboard.setOnKeyClickLinstener(new PassKeyBoard.OnKeyClickListener() {
            // Asked at each key press, so keys follow focus as the radio buttons move it.
            @Override
            public View getView() {
                return getCurrentFocus();
            }
        });
        passkeyboard.setOnTextChangeListener(new PassKeyBoard.OnTextChangeListener() {
            @Override
            public void onKeyPressed(String key) {
            }
        });
        ed_pay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, typed or from the keypad, so the change tracks the cash
                // field live.
                showChange();
            }
        });
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any choice other than button2 counts as cash.
                boolean byCode = button2.isChecked();
                linearlayoutshouquanma.setVisibility(byCode ? View.VISIBLE : View.GONE);
                linearLayoutzhaoling.setVisibility(byCode ? View.GONE : View.VISIBLE);
                (byCode ? ed_shouquanma : ed_pay).requestFocus();
            }
        });
        ed_pay.requestFocus();
    }

    /** The change: paid minus due, once enough is paid. */
    private void showChange() {
        double paid = parse(ed_pay.getText().toString());
        // Example: due "30" and paid "50" shows 20 through formatPrice; paid "20" or unparsable
        // text leaves the field blank, since parse gives 0.
        double due = parse(amount);
        tvZhaoling.setText(paid >= due ? NumberUtils.formatPrice(paid - due) : "");
    }

    private static double parse(String money) {
        try {
            return Double.parseDouble(money);
        } catch (NumberFormatException e) {
            // Unparsable text counts as zero, so an empty or half-typed field never throws here.
            return 0;
        }
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                if (button2.isChecked()) {
                    payByCode();
                } else {
                    payCash();
                }
                break;
            case R.id.btn_saoma:
                // The customer's code is read by a barcode gun into the code field.
                button2.setChecked(true);
                ed_shouquanma.requestFocus();
                break;
            case R.id.imb_close:
                dismiss();
                break;
        }
    }

    private void payCash() {
        final String paid = ed_pay.getText().toString().trim();
        // Example: due "30" with "25" entered shows a toast and sends nothing.
        if (TextUtils.isEmpty(paid) || parse(paid) < parse(amount)) {
            ToastUtil.show("实收金额不足");
            return;
        }
        ShopApi.cashPay(amount, edPhonenum.getText().toString().trim(), userId, paid, new Reply(
                "现金收款成功，找零 " + NumberUtils.formatPrice(parse(paid) - parse(amount))));
    }

    private void payByCode() {
        String code = ed_shouquanma.getText().toString().trim();
        // 18 digits; 10-15 are WeChat's codes, 28 Alipay's.
        String pay = !code.matches("\\d{18}") ? null : code.matches("1[0-5].*") ? "1" : code.startsWith("28") ? "5" : null;
        if (pay == null) {
            ToastUtil.show("授权码错误");
            return;
        }
        ShopApi.confirmPayment(code, pay, orderId, amount, amount, edPhonenum.getText().toString().trim(), userId,
                new Reply("5".equals(pay) ? "支付宝收款成功" : "微信收款成功"));
    }

    /** The server's answer to a payment: err 200 is paid. */
    private class Reply implements Callback<String> {
        private final String success;

        Reply(String success) {
            this.success = success;
        }

        @Override
        public void onSuccess(String text) {
            JSONObject reply;
            try {
                // A reply that is not JSON is handled like a failed request.
                reply = new JSONObject(text);
            } catch (JSONException e) {
                onFailure(e);
                return;
            }
            // A missing err reads as 0 and so counts as failure; this dialog stays open for
            // another try.
            if (reply.optInt("err") != 200) {
                new MessageDialog(getContext()).setTitle("").setMessage(reply.optString("message")).setSuccess(false).show();
                return;
            }
            // Closed before the success message is shown; the listener may be null and is then
            // skipped.
            dismiss();
            new MessageDialog(getContext()).setTitle("").setMessage(success).setSuccess(true).setDuration(2000L).show();
            if (listener != null) {
                listener.onPaid();
            }
        }

        @Override
        public void onFailure(Object errorMsg) {
            new MessageDialog(getContext()).setTitle("").setMessage("收款失败，请重试").setSuccess(false).show();
        }
    }
}
