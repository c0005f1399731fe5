/*
 * Runs the login form. login(), sendCode() and register() each read the phone through phone(),
 * stop when it is empty, and call ShopApi with a callback that reports through showMessage; a
 * subclass such as AppActivity can redirect showMessage and pick its own layout(). A successful
 * login stores the user id under "user_id" for later screens and hands over to MainActivity.
 * Sending a code also starts a 60-second timer, which onDestroy cancels.
 */
package com.elnolin.TestTool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnolin.TestTool.R;
import com.elnolin.TestTool.api.ShopApi;
import com.elnolin.TestTool.util.PreferenceUtil;
import com.elnolin.TestTool.util.ToastUtil;
import com.elnolin.TestTool.util.net.callback.Callback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher screen: the cashier logs in with the phone and the password (or an SMS code), or
 * registers an account with the same form.
 */
public class LoginActivity extends AppCompatActivity {
    TextView tvRegist1;
    ImageView imageview1;
    EditText edPhone;
    EditText edCode;
    TextView tvGetcode;
    EditText edPwd;
    Button btnLogin;
    LinearLayout linearLayout;
    TextView tvRegist;
    LinearLayout codeLayout;

    private CountDownTimer countDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        ButterKnife.bind(this);
    }

    /**
     * Subclasses return their own layout here; onCreate inflates it before ButterKnife.bind so the
     * views exist when they are bound.
     */
    protected int layout() {
        return R.layout.activity_login;
    }

    /** What the person is told: a toast here. */
    protected void showMessage(String message) {
        ToastUtil.show(message);
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks, which would otherwise keep writing to the button of a destroyed
        // screen.
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDestroy();
    }

    /**
     * Does the same as the tv_regist case of onViewClicked.
     */
    void onClick() {
        register();
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getcode:
                sendCode();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_regist:
                register();
                break;
            default:
                break;
        }
    }

    /**
     * Reports an empty phone but still returns it, so each caller must check isEmpty itself and
     * stop.
     */
    private String phone() {
        String phone = edPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showMessage("手机号码不能为空");
        }
        return phone;
    }

    private void login() {
        String phone = phone();
        if (phone.isEmpty()) {
            return;
        }
        String pwd = edPwd.getText().toString().trim();
        String code = edCode.getText().toString().trim();
        if (pwd.isEmpty() && code.isEmpty()) {
            showMessage("请输入密码或验证码");
            return;
        }
        // The password wins when both fields are filled; with an empty password and code "123456"
        // the call sends "123456" as the credential.
        ShopApi.employeeLogin(phone, pwd.isEmpty() ? code : pwd, new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                JSONObject reply = parse(data);
                JSONObject user = reply.optJSONObject("data");
                // Both err 200 and a "data" object are needed. An unparsable reply becomes an
                // empty object whose err reads as 0, so it ends here with the default failure
                // text.
                if (reply.optInt("err") != 200 || user == null) {
                    showMessage(reply.optString("message", "登录失败"));
                    return;
                }
                PreferenceUtil.putString(LoginActivity.this, "user_id", user.optString("user_id"));
                // Finishing after the start keeps the back key from returning to the login form.
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onFailure(Object errorMsg) {
                showMessage("网络异常，请稍后再试");
            }
        });
    }

    private void sendCode() {
        String phone = phone();
        if (phone.isEmpty()) {
            return;
        }
        // The button stays disabled for the full minute whatever the request answers. Each
        // one-second tick shows the whole seconds left, so 45200 ms shows "45s".
        tvGetcode.setEnabled(false);
        countDown = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetcode.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                tvGetcode.setEnabled(true);
                tvGetcode.setText(R.string.get_code);
            }
        }.start();
        ShopApi.sendMobileCode(phone, new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                // A reply that is not JSON gives an empty message here.
                showMessage(parse(data).optString("message"));
            }

            @Override
            public void onFailure(Object errorMsg) {
                showMessage("网络异常，请稍后再试");
            }
        });
    }

    private void register() {
        String phone = phone();
        if (phone.isEmpty()) {
            return;
        }
        String code = edCode.getText().toString().trim();
        String pwd = edPwd.getText().toString().trim();
        // Registration needs the code and the password together; on success the form stays open
        // and only asks the person to log in.
        if (code.isEmpty() || pwd.isEmpty()) {
            showMessage("注册请填写验证码和密码");
            return;
        }
        ShopApi.registerAccount(phone, code, pwd, new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                JSONObject reply = parse(data);
                showMessage(reply.optInt("err") == 200 ? "注册成功，请登录" : reply.optString("message", "注册失败"));
            }

            @Override
            public void onFailure(Object errorMsg) {
                showMessage("网络异常，请稍后再试");
            }
        });
    }

    private static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
