/*
 * Activity that shows fifty numbered buttons and a close button from layout zhou_item and handles
 * every click in one method. onCreate removes the title bar, sets the content view, binds the
 * fields and click handler with ButterKnife, inflates a second layout and only then calls
 * super.onCreate. onClick dispatches on the view id. The close button and most numbered buttons
 * simply finish the activity. Button 1 reads values stored under its key through PreferenceUtil
 * and logs them without closing, and buttons 2 and 3 change their own text before closing.
 */
package com.elnolin.TestTool.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnolin.TestTool.R;
import com.elnolin.TestTool.basees.BaseActivity;
import com.elnolin.TestTool.util.PreferenceUtil;

public class ZhuoActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; each field matches its bt_buttonN id, and all are
     * null until that call.
     */
    @BindView(R.id.bt_button1)
    Button btButton1;
    @BindView(R.id.bt_button2)
    Button btButton2;
    @BindView(R.id.bt_button3)
    Button btButton3;
    @BindView(R.id.bt_button4)
    Button btButton4;
    @BindView(R.id.bt_button5)
    Button btButton5;
    @BindView(R.id.bt_button6)
    Button btButton6;
    @BindView(R.id.bt_button7)
    Button btButton7;
    @BindView(R.id.bt_button8)
    Button btButton8;
    @BindView(R.id.bt_button9)
    Button btButton9;
    @BindView(R.id.bt_button10)
    Button btButton10;
    @BindView(R.id.bt_button11)
    Button btButton11;
    @BindView(R.id.bt_button12)
    Button btButton12;
    @BindView(R.id.bt_button13)
    Button btButton13;
    @BindView(R.id.bt_button14)
    Button btButton14;
    @BindView(R.id.bt_button15)
    Button btButton15;
    @BindView(R.id.bt_button16)
    Button btButton16;
    @BindView(R.id.bt_button17)
    Button btButton17;
    @BindView(R.id.bt_button18)
    Button btButton18;
    @BindView(R.id.bt_button19)
    Button btButton19;
    @BindView(R.id.bt_button20)
    Button btButton20;
    @BindView(R.id.bt_button21)
    Button btButton21;
    @BindView(R.id.bt_button22)
    Button btButton22;
    @BindView(R.id.bt_button23)
    Button btButton23;
    @BindView(R.id.bt_button24)
    Button btButton24;
    @BindView(R.id.bt_button25)
    Button btButton25;
    @BindView(R.id.bt_button26)
    Button btButton26;
    @BindView(R.id.bt_button27)
    Button btButton27;
    @BindView(R.id.bt_button28)
    Button btButton28;
    @BindView(R.id.bt_button29)
    Button btButton29;
    @BindView(R.id.bt_button30)
    Button btButton30;
    @BindView(R.id.bt_button31)
    Button btButton31;
    @BindView(R.id.bt_button32)
    Button btButton32;
    @BindView(R.id.bt_button33)
    Button btButton33;
    @BindView(R.id.bt_button34)
    Button btButton34;
    @BindView(R.id.bt_button35)
    Button btButton35;
    @BindView(R.id.bt_button36)
    Button btButton36;
    @BindView(R.id.bt_button37)
    Button btButton37;
    @BindView(R.id.bt_button38)
    Button btButton38;
    @BindView(R.id.bt_button39)
    Button btButton39;
    @BindView(R.id.bt_button40)
    Button btButton40;
    @BindView(R.id.bt_button41)
    Button btButton41;
    @BindView(R.id.bt_button42)
    Button btButton42;
    @BindView(R.id.bt_button43)
    Button btButton43;
    @BindView(R.id.bt_button44)
    Button btButton44;
    @BindView(R.id.bt_button45)
    Button btButton45;
    @BindView(R.id.bt_button46)
    Button btButton46;
    @BindView(R.id.bt_button47)
    Button btButton47;
    @BindView(R.id.bt_button48)
    Button btButton48;
    @BindView(R.id.bt_button49)
    Button btButton49;
    @BindView(R.id.bt_button50)
    Button btButton50;
    /**
     * Close button; its click finishes the activity like most numbered buttons do.
     */
    @BindView(R.id.imb_close)
    ImageButton imbClose;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before setContentView, because the Android framework
        // rejects feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // zhou_item must define imb_close and every bt_button1 to bt_button50 id, since
        // ButterKnife.bind fails on any missing required view.
        setContentView(R.layout.zhou_item);
        // Binding has to follow setContentView so the views exist; it fills the fields and
        // registers onClick for all listed ids.
        ButterKnife.bind(this);
        // Runs before super.onCreate, so it cannot rely on setup done in BaseActivity.onCreate.
        inflateOrderView();
        super.onCreate(savedInstanceState);

    }

    /**
     * Inflates view_dingdan with this activity as context and a null root, so the resulting view
     * is not attached to any parent.
     */
    public void inflateOrderView() {
        View.inflate(this, R.layout.view_dingdan, null);
    }

    /**
     * One handler for the close button and all fifty numbered buttons; an id left out of this list
     * never reaches the switch, even if it has a case.
     */
    @OnClick({R.id.imb_close, R.id.bt_button1, R.id.bt_button2, R.id.bt_button3, R.id.bt_button4, R.id.bt_button5, R.id.bt_button6,
            R.id.bt_button7, R.id.bt_button8, R.id.bt_button9, R.id.bt_button10, R.id.bt_button11, R.id.bt_button12, R.id.bt_button13,
            R.id.bt_button14, R.id.bt_button15, R.id.bt_button16, R.id.bt_button17, R.id.bt_button18, R.id.bt_button19, R.id.bt_button20,
            R.id.bt_button21, R.id.bt_button22, R.id.bt_button23, R.id.bt_button24, R.id.bt_button25, R.id.bt_button26, R.id.bt_button27,
            R.id.bt_button28, R.id.bt_button29, R.id.bt_button30, R.id.bt_button31, R.id.bt_button32, R.id.bt_button33, R.id.bt_button34,
            R.id.bt_button35, R.id.bt_button36, R.id.bt_button37, R.id.bt_button38, R.id.bt_button39, R.id.bt_button40,
            R.id.bt_button41, R.id.bt_button42, R.id.bt_button43, R.id.bt_button44, R.id.bt_button45, R.id.bt_button46,
            R.id.bt_button47, R.id.bt_button48, R.id.bt_button49, R.id.bt_button50
    })
    public void onClick(View view) {
        // Every id in the annotation has a case, so each click ends in exactly one branch.
        switch (view.getId()) {
            case R.id.imb_close:
                finish();
                break;
            // The only numbered case that keeps the activity open: it reads both a string and an
            // int stored under key btButton1 through the context from BaseActivity and logs them
            // with tag hanbao.
            case R.id.bt_button1:
                String bt = PreferenceUtil.getString(context, "btButton1");
                int bt1Index = PreferenceUtil.getInt(context, "btButton1");
                Log.e("hanbao", "点击button保存对应的参数bt= " + bt);
                Log.e("hanbao", "点击button保存对应的参数bt1= " + bt1Index);

                break;
            // Sets the button's text to "2", then reads the string under key btButton2 and closes.
            case R.id.bt_button2:
                btButton2.setText("2");
                PreferenceUtil.getString(context, "btButton2");
                finish();
                break;
            // getText returns a CharSequence, and concatenation turns it into a String, so text
            // "Go" becomes "Go3"; the new text shows only until finish closes the activity.
            case R.id.bt_button3:
                btButton3.setText(btButton3.getText() + "3");

                finish();
                break;
            // From here through button 50 every case only calls finish.
            case R.id.bt_button4:


                finish();
                break;
            case R.id.bt_button5:


                finish();
                break;
            case R.id.bt_button6:


                finish();
                break;
            case R.id.bt_button7:


                finish();
                break;
            case R.id.bt_button8:


                finish();
                break;
            case R.id.bt_button9:

                finish();
                break;
            case R.id.bt_button10:


                finish();
                break;
            case R.id.bt_button11:


                finish();
                break;
            case R.id.bt_button12:


                finish();
                break;
            case R.id.bt_button13:


                finish();
                break;
            case R.id.bt_button14:


                finish();
                break;
            case R.id.bt_button15:


                finish();
                break;
            case R.id.bt_button16:


                finish();
                break;
            case R.id.bt_button17:


                finish();
                break;
            case R.id.bt_button18:


                finish();
                break;
            case R.id.bt_button19:


                finish();
                break;
            case R.id.bt_button20:


                finish();
                break;
            case R.id.bt_button21:


                finish();
                break;
            case R.id.bt_button22:


                finish();
                break;
            case R.id.bt_button23:


                finish();
                break;
            case R.id.bt_button24:


                finish();
                break;
            case R.id.bt_button25:


                finish();
                break;
            case R.id.bt_button26:


                finish();
                break;
            case R.id.bt_button27:


                finish();
                break;
            case R.id.bt_button28:

                finish();
                break;
            case R.id.bt_button29:


                finish();
                break;
            case R.id.bt_button30:


                finish();
                break;
            case R.id.bt_button31:

                finish();
                break;
            case R.id.bt_button32:


                finish();
                break;
            case R.id.bt_button33:


                finish();
                break;
            case R.id.bt_button34:


                finish();
                break;
            case R.id.bt_button35:


                finish();
                break;
            case R.id.bt_button36:


                finish();
                break;
            case R.id.bt_button37:


                finish();
                break;
            case R.id.bt_button38:


                finish();
                break;
            case R.id.bt_button39:


                finish();
                break;
            case R.id.bt_button40:


                finish();
                break;
            case R.id.bt_button41:
                finish();
                break;
            case R.id.bt_button42:


                finish();
                break;
            case R.id.bt_button43:


                finish();
                break;
            case R.id.bt_button44:


                finish();
                break;
            case R.id.bt_button45:


                finish();
                break;
            case R.id.bt_button46:


                finish();
                break;
            case R.id.bt_button47:

                finish();
                break;
            case R.id.bt_button48:

                finish();
                break;
            case R.id.bt_button49:


                finish();
                break;
            // Last case; a new button needs a field, an id in the @OnClick list and a case here,
            // or its clicks do nothing.
            case R.id.bt_button50:
                finish();
                break;
        }
    }
}
