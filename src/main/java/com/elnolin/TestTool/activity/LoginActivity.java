package com.elnolin.TestTool.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnolin.TestTool.R;

/**
 * The launcher screen: the cashier's login form.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    void onClick() {
    }

    void onViewClicked(View view) {
    }
}
