/*
 * Runs a payment screen: the cashier enters an amount, optionally scans a discount QR code, then
 * scans an 18-digit authorization code that triggers a payment request. The amount field's watcher
 * and input filter keep the amount valid and recompute a discounted price whenever `discountRate`
 * is 1 or less. A change to the authorization field calls `checkAuthCode`, which sends the payment
 * and then resets the discount state. `onViewClicked` opens `CaptureActivity`, and
 * `onActivityResult` sends the scanned text either to the authorization field or to
 * `handleScanResult`, depending on the request code. `returningFromScan` stops `onResume` from
 * wiping the amount and discount when control comes back from the scanner.
 */
package com.elnolin.TestTool.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.elnolin.TestTool.R;
import com.elnolin.TestTool.activity.MainActivity;
import com.elnolin.TestTool.api.Feedback;
import com.elnolin.TestTool.api.ShopApi;
import com.elnolin.TestTool.application.MyApplication;
import com.elnolin.TestTool.config.Constants;
import com.elnolin.TestTool.basees.BaseFragment;
import com.elnolin.TestTool.util.net.callback.Callback;
import com.elnolin.TestTool.util.EditTextUtils;
import com.elnolin.TestTool.util.Logger;
import com.elnolin.TestTool.util.PreferenceUtil;
import com.elnolin.TestTool.util.ToastUtil;
import com.elnolin.TestTool.modle.CheckInfo;
import com.elnolin.TestTool.modle.IsArrearsInfo;
import com.elnolin.TestTool.views.ConfirmDialog;
import com.elnolin.TestTool.views.MessageDialog;
import com.elnolin.TestTool.views.PassKeyBoard;
import com.elnolin.TestTool.views.SquarImageButton;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeiXinFragment3 extends BaseFragment {
	@BindView(R.id.btn_saoma)
	SquarImageButton btnSaoma;
	@BindView(R.id.weixin_zhekou)
	TextView weixinZhekou;
	@BindView(R.id.tv_fw_check_mum)
	TextView weixinCheckMum;
	@BindView(R.id.ed_yingshou)
	EditText edYingshou;
	@BindView(R.id.ed_shouquanma)
	EditText edShouquanma;
	@BindView(R.id.ed_phonenum)
	EditText edPhonenum;
	@BindView(R.id.btn_sure)
	Button btnSure;

	@BindView(R.id.passkeyboard)
	PassKeyBoard passkeyboard;
	private static String logTag = "WeiXinFragment3";
	/**
	 * Request codes passed to `startActivityForResult`; `onActivityResult` uses them to decide
	 * whether scanned text is an authorization code (1) or a discount QR code (2).
	 */
	public static int requestPay = 1;
	public static int requestCheck = 2;

	private LocalBroadcastManager localBroadcastManager;
	private ScanResultReceiver receiver;

	/**
	 * Read once, when the fragment instance is created; it is used in the payment call, the
	 * arrears query, the mini-program path and the QR owner check.
	 */
	private String userId = PreferenceUtil.getString(MyApplication.getContext(), "user_id");

	/**
	 * 2.0 means "no discount". Any value of 1 or less is treated as a multiplier on the entered
	 * amount. Both rates are reset to 2.0 after each payment, on back and on a fresh resume.
	 */
	private double discountRate = 2.0;
	private double discountRateAlt=2.0;
	private Button passkeyButton10;
	private View passkeyBackView;
	/**
	 * Set only while a rate of 1 or less is active; `checkAuthCode` sends it in place of the raw
	 * amount.
	 */
	private String discountAmount;
	private String payAmount="";
	private int payType;
	/**
	 * 表示从扫描界面返回
	 */
	private boolean returningFromScan = false;
	/**
	 * Mirrors the last `queryArrears` result and is copied into `MainActivity.instance.isArrears`,
	 * which gates scanning on button10.
	 */
	private boolean hasArrears = false;
	/**
	 * Kept in a field so the confirm listener can dismiss the same dialog it belongs to.
	 */
	private Dialog authDialog;


	/**
	 * 格式化金额，保留两位小数(四舍五入)
	 * 并且数值的整数部分必须有值
	 */
	public static String formatAmount(double amount) {
		// `BigDecimal` rounds half-up to two places, and the "0.00" pattern then forces a leading
		// zero and two decimals. For example, 0.5 becomes "0.50" and 12.3456 becomes "12.35".
		double number = new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

		return new DecimalFormat("0.00").format(number);
	}

	/*
	 * 授权码识别
	 * */
	private void checkAuthCode() {
		Logger.debug(logTag, "checkShouquanMa");
		edShouquanma.setFocusable(true);
		// Runs on every keystroke in the authorization field, because the watcher calls it, so a
		// partial code just keeps `btnSure` disabled.
		String authCode = edShouquanma.getText().toString();
		// A payment is sent only for an 18-character code starting with 28 or 10–15, and only once
		// an amount has been entered.
		if (!TextUtils.isEmpty(authCode) &&
				(authCode.length() == 18) &&
				(authCode.startsWith("28") || authCode.startsWith("10") ||
						authCode.startsWith("11") || authCode.startsWith("12") ||
						authCode.startsWith("13") || authCode.startsWith("14") ||
						authCode.startsWith("15")) && edYingshou.getText().length() != 0) {
			btnSure.setEnabled(true);
			// The prefix decides `payType`: 10–15 give 1 and 28 gives 5. The value is sent to the
			// server as a string.
			if (authCode.startsWith("10") || authCode.startsWith("11") ||
					authCode.startsWith("12") || authCode.startsWith("13") ||
					authCode.startsWith("14") || authCode.startsWith("15")) {
				payType = 1;
			} else if (authCode.startsWith("28")) {
				payType = 5;
			}
			// With no discount active, the typed amount is paid. Otherwise the value last
			// formatted into `discountAmount` is sent, e.g. 100 × 0.85 gives "85.00".
			if(discountRate>1&&discountRateAlt>1){
				payAmount=edYingshou.getText().toString();
			}else{
				payAmount=discountAmount;
			}
			Logger.debug("----aaaa",payType+";"+payAmount+";"+authCode+";"+edPhonenum.getText().toString()+";"+userId+";");
			// The request is asynchronous; the callbacks below run later, after the field has
			// already been cleared.
			ShopApi.alipayWechatPay(payType + "", authCode, payAmount, edPhonenum.getText().toString(), userId, new Callback<CheckInfo>() {
				@Override
				public void onSuccess(CheckInfo checkInfo) {
					edYingshou.setText("");
					weixinZhekou.setText("");
					Logger.error("123123123123", "onSuccess: ---" + checkInfo.type);
					Feedback.handleMessage(checkInfo.type);
					// An `err` of -1 means the server rejected the code; any other value is shown
					// as a success.
					if(checkInfo.err==-1){
						new MessageDialog(mContext)
								.setSuccess(false)
								.setTitle("")
								.setDuration(2000L)
								.setMessage("授权码错误或者失效，请重新扫描")
								.show();
						Feedback.authCodeInvalid();
					}else{
						new MessageDialog(getContext()).setSuccess(true).setDuration(1000L).setMessage("付款成功").show();
					}
					// Resetting to the 2.0 sentinel ensures the next amount is not discounted by
					// this scan's rate.
					discountRate=2.0;
					discountRateAlt=2.0;
					EditTextUtils.clearText(edYingshou);
				}

				@Override
				public void onFailure(Object reasonObj) {
					discountRate=2.0;
					discountRateAlt=2.0;
					Logger.debug("----onFailure", reasonObj.toString());
					EditTextUtils.clearText(edYingshou);
					Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
				}
			});
			// Clearing the field fires the watcher again with empty text, so `checkAuthCode` runs
			// and disables `btnSure` instead of resending.
			edShouquanma.setText("");
		} else {
			btnSure.setEnabled(false);
		}

	}

	private void showAuthDialog() {
		// The confirm button opens the payout mini program and then closes the dialog; the cancel
		// button gets no listener.
		authDialog = ConfirmDialog.create(mContext, "提示", "\t\t\t\t您尚未完成支付认证，请进入小程序-个人中心-商家钱包。完成认证，即可正常使用。", "取消", "去认证", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				launchPayoffMiniProgram();
				authDialog.dismiss();
			}
		}, null);
	}

	private void queryArrears() {
		ShopApi.getRechargeInfo(userId, new Callback<IsArrearsInfo>() {
			@Override
			public void onSuccess(IsArrearsInfo isArrearsInfo) {
				// Only a response with `err` 200 updates the flag: `fee_type` 1 clears it and 2
				// sets it. Any other response leaves the previous value in place.
				if(200==isArrearsInfo.err){
					if(isArrearsInfo.fee_type==1){
						hasArrears=false;
					}else if(isArrearsInfo.fee_type==2){
						hasArrears=true;
					}

				}
				// The result is published on `MainActivity.instance`, where button10 reads it
				// before allowing a scan.
				MainActivity.instance.isArrears = hasArrears;
				Logger.info(logTag,"test");
			}

			@Override
			public void onFailure(Object reasonObj) {
				// A failed query stores false, which makes button10 show the authentication dialog
				// instead of scanning.
				hasArrears=false;
				MainActivity.instance.isArrears = hasArrears;
				Logger.error("reasonObj",reasonObj.toString());
			}
		});

	}

	/**
	 * 启动支付服务号专用的小程序
	 */
	public void launchPayoffMiniProgram() {
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		IWXAPI api = WXAPIFactory.createWXAPI(getContext(), Constants.appId);

		//拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。

		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		req.userName = Constants.originalId;

		// The current user id is passed as the `uid` query parameter of the mini-program page.
		req.path = "pages/payoff/payoff?uid=" + userId;
		Logger.info(logTag, req.path);
		req.miniprogramType = 0;
		// 可选打开 开发版，体验版和正式版
		api.sendReq(req);
	}

	public void handleScanResult(String text) {
		// The text must have at least four `;`-separated fields: `key=value`, then `key=number`,
		// then `key=1–10 digits`, with anything allowed after that. For example,
		// `x;uid=42;d=0.9;t=1000` yields uid 42, rate 0.9 and timestamp 1000.
		if(text.contains("www.shop.example")&&text.contains("discount")&&text.matches("[^;]*;[^;=]*=[^;=]+;[^;=]*=(\\d+\\.?\\d*|\\.\\d+);[^;=]*=\\d{1,10}(;.*)?")){
			String[] scanResult=text.split(";");
			String uid=scanResult[1].split("=")[1];
			String discountRate=scanResult[2].split("=")[1];
			String timestamp=scanResult[3].split("=")[1];
			// A code generated for another user is rejected before any discount is applied.
			if (!uid.equals(userId)){
				Feedback.userMismatch();
				return;
			}
			Logger.error("----",(System.currentTimeMillis()/(1000))+"");
			// The timestamp is in seconds and is compared with the current time in seconds, so a
			// code is accepted only within 60 seconds of its timestamp.
			if(((System.currentTimeMillis())/(1000)-(Integer.valueOf(timestamp)))>60){
				ToastUtil.show("二维码已过期请重新扫码");
				Feedback.qrExpired();
				return;
			}
			Logger.error("----","继续执行");
			// This assigns the field, not the local string with the same name. A parsed value
			// above 1 leaves no discount active.
			this.discountRate=Double.parseDouble(discountRate);
			// If an amount is already entered, the discounted price is shown now; otherwise the
			// amount watcher computes it once the amount is typed.
			if (this.discountRate<=1){
				String s=edYingshou.getText().toString();
				if(!TextUtils.isEmpty(s)){
					double v = Double.parseDouble(s) * this.discountRate;
							discountAmount = formatAmount(v);

					Logger.error("tester7777", "initZheKou: ---666666" + v);
					weixinZhekou.setText("会员折扣价:" + s + "*" + this.discountRate + "=" + discountAmount);

				}

			}
		}else{
			ToastUtil.show("二维码出示错误！");
			Feedback.qrInvalid();
		}

	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
		// `TYPE_NULL` keeps the system soft keyboard from opening for these fields.
		edYingshou.setInputType(InputType.TYPE_NULL);
		edYingshou.requestFocus();//默认肯定不在编辑状态，要先获取焦点
		edPhonenum.setInputType(InputType.TYPE_NULL);
		edShouquanma.setInputType(InputType.TYPE_NULL);
		edShouquanma.setEnabled(true);
		btnSaoma.setEnabled(false);
		btnSure.setVisibility(View.GONE);
		passkeyButton10 = passkeyboard.findViewById(R.id.button10);
		passkeyBackView = passkeyboard.findViewById(R.id.back);
		passkeyboard.setOnTextChangeListener(new PassKeyBoard.OnTextChangeListener() {
			@Override
			public void onKeyPressed(String key) {
				Logger.debug(logTag, "key " + key);
			}
		});
		edShouquanma.setFocusable(true);
		/*
		* 金额输入框输入完成的事件
		*
		* */

		edYingshou.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// The scan button is enabled only while an amount is present, which lets
				// `btn_saoma` parse the field without an empty check.
				if (charSequence.length() == 0) {
					edShouquanma.setEnabled(true);
					btnSaoma.setEnabled(false);
				} else {
					edShouquanma.setEnabled(true);
					btnSaoma.setEnabled(true);
				}
				// A leading zero may be followed only by a dot. For example, "05" is cut back to
				// "0". The return matters because `setText` re-enters this watcher.
				if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
					if (!charSequence.toString().substring(1, 2).equals(".")) {
						edYingshou.setText(charSequence.subSequence(0, 1));
						edYingshou.setSelection(1);
						return;
					}

				}
				// Without an active discount there is no price to recompute.
				if (discountRate>1&&discountRateAlt>1){
					return;
				}
				String s = edYingshou.getText().toString();

				if (!TextUtils.isEmpty(s)) {
					double v = Double.parseDouble(s);

					Logger.error("tester8888",discountRate+";"+discountRateAlt);
					// `discountRate` takes precedence; `discountRateAlt` is used only when
					// `discountRate` is still above 1.
					if (discountRate<=1) {

						double v1 = discountRate * v;
						discountAmount = formatAmount(v1);
						Logger.error("tester8888", "initZheKou: ---666666" + v1);
						weixinZhekou.setText("会员折扣价:" + s + "*" + discountRate + "=" + discountAmount);
					}else if(discountRateAlt<=1){
						double v1 = discountRateAlt * v;
						discountAmount = formatAmount(v1);
						Logger.error("tester8888", "initZheKou: ---666666" + v1);
						weixinZhekou.setText("会员折扣价:" + s + "*" + discountRateAlt + "=" + discountAmount);

					}

				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

		edShouquanma.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Each change to the authorization field, whether typed or set from a scan,
				// re-evaluates and may submit the payment.
				checkAuthCode();
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
		receiver = new ScanResultReceiver();
		// Registered here and unregistered in `onDestroy` using the same `receiver` reference.
		localBroadcastManager.registerReceiver(receiver, new IntentFilter("saoma"));

		// The filter returns the text that replaces the edited range. Returning "" drops the
		// keystroke, and returning `spanned.subSequence(dstart, dend)` keeps the existing
		// characters. The amount is limited to 10000, two decimals and 10 characters.
		edYingshou.setFilters(new InputFilter[]{new InputFilter() {
			private Pattern p;

			@Override
			public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
				//charSequence,字符内容，start,字符开始位置，end字符结束位置，spanned被加字符之前原字符串，dstart被加字符开始位置，dend被加字符结束位置
				String input = charSequence.toString();
				String destText = spanned.toString();
				if (!TextUtils.isEmpty(input)) {
					//这个正则表达式判断是不是数字或小数点
					p = Pattern.compile("([0-9]|\\.)*");
					Matcher m = p.matcher(charSequence);
					// Once a dot exists, only digits are allowed, and the limits depend on whether
					// the caret is before or after the dot.
					if (destText.contains(".")) {
						//不是数字
						if (!m.matches()) {
							return "";
						} else {
							//不能直接输入.
							if (".".equals(charSequence)) {
								return "";
							} else {
								// `destText + input` assumes typing at the end; a combined value
								// above 10000 keeps the existing text unchanged.
								if ((Double.parseDouble(destText + input)) > 10000) {
									return spanned.subSequence(dstart, dend);
								}
								int afterDot = dend - (destText.indexOf("."));
								if (spanned.toString() != null && spanned.toString().length() > 0 && spanned.toString().contains(".")) {
									String[] temp = spanned.toString().split("\\.");
									// Inserting into the integer part is checked by splicing the
									// input at `dstart`, e.g. "99.5" with "9" at position 0 gives
									// 999, which is allowed.
									if (dstart <= spanned.toString().indexOf(".")) {
										if ((Double.parseDouble(temp[0].substring(0, dstart) + input + temp[0].substring(dstart, temp[0].length())) > 10000)) {
											return "";
										}
									} else {
										// After the dot, a third decimal is refused: with "12.34",
										// typing "5" returns "".
										if (temp.length > 1 && (temp[temp.length - 1].length() >= 2)) {
											return "";
										}
									}
								}
								//小数点舍入位数控制处理
								if (afterDot > 10) {
									return spanned.subSequence(dstart, dend);
								}
							}
						}
					} else {
						// A dot typed into an empty field is replaced by "0.", so the amount never
						// starts with a dot.
						if (charSequence.equals(".") && spanned.toString().length() == 0) {
							//如果是第一个字符是小数点，自动补0
							Logger.error("+++++++", "filter: ---输入小数点！！！");
							return "0.";
						}
						//控制整数位数处理

						if (spanned.toString() != null && spanned.toString().length() > 0 && (Double.parseDouble(spanned.toString())) > 10000) {
							return "";
						}
						String[] temp = spanned.toString().split("\\.");
						if (dstart <= spanned.toString().indexOf(".")) {
							if (spanned.toString() != null && spanned.toString().length() > 0 && Double.parseDouble(spanned.toString()) > 10000) {
								return spanned.subSequence(dstart, dend);
							}
						} else {
							if ((temp.length > 1 && (temp[temp.length - 1].length() >= 2)) || (charSequence.equals(".") && ((spanned.toString().length()) - dstart) > 2)) {
								return "";
							}
						}

					}
					//将输入字符与原内容拼接
					String combined = destText + input;
					// Final check for both branches. With "9999" and "9" typed, 99999 exceeds
					// 10000, so the empty replaced range is returned and nothing is inserted.
					if (combined.length() > 10) {
						return spanned.subSequence(dstart, dend);
					} else if (Double.parseDouble(destText + input) > 10000) {
						return spanned.subSequence(dstart, dend);

					}
					// The replaced range is kept and the input appended; for a plain insertion the
					// range is empty, so this returns just the input.
					return spanned.subSequence(dstart, dend) + input;
				} else {
					return "";
				}
			}
		}});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The intent is null when the scanner is closed without a result, and then nothing
		// changes.
		if (data != null) {
			String content = data.getExtras().get("codedContent").toString();
			Logger.error("scanResult", content);
			if (requestCode == requestPay) {
				data.putExtra("value11", content);
				// Setting the text fires the authorization watcher, which submits the payment if
				// the code is valid.
				edShouquanma.setText(content);
			} else if (requestCode == requestCheck) {
				handleScanResult(content);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflateView(inflater, R.layout.fragment_weixin, container);
		ButterKnife.bind(this, mView);

		JPushInterface.setDebugMode(true);
		JPushInterface.init(mContext);

		// A view keeps one click listener, so this replaces the `onViewClicked` listener that the
		// binding attached to the same view. Back then clears the amount and the discount.
		mView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				edYingshou.setText("");
				weixinZhekou.setText("");
				Logger.error("----", "----");
				discountRate=2.0;
				discountRateAlt=2.0;
			}
		});
		weixinZhekou.setMovementMethod(ScrollingMovementMethod.getInstance());

		return mView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (localBroadcastManager != null && receiver != null) {
			localBroadcastManager.unregisterReceiver(receiver);
		}
	}

	@Override
	public void onResume() {
		// A return from `CaptureActivity` keeps the amount and discount so the scan result can use
		// them; any other resume starts clean. The flag is consumed here.
		if (!returningFromScan) {
			edYingshou.setText("");
			weixinZhekou.setText("");
			discountRate = 2.0;
			discountRateAlt=2.0;
		} else {
			returningFromScan = false;
		}
		// Runs on every resume, so button10 sees a fresh arrears state after returning from the
		// mini program.
		queryArrears();
		super.onResume();
	}

	@OnClick({R.id.btn_saoma, R.id.tv_fw_check_mum,R.id.btn_sure,R.id.button10,R.id.back})
	public void onViewClicked(View view) {
		Intent intent = null;
		int mOrientation = getResources().getConfiguration().orientation;
		int type = 0;
		switch (view.getId()) {
			case R.id.btn_sure:

				return;
			case R.id.btn_saoma:
				// Reached only while an amount is present, because the watcher disables `btnSaoma`
				// on empty text.
				double temp_go_main = Double.parseDouble(edYingshou.getText().toString());
				if (temp_go_main == 0) {
					return;
				}
				returningFromScan = true;

				// Landscape and portrait open the same scanner; any other orientation value opens
				// nothing.
				if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
//					横屏
					intent = new Intent(getContext(), CaptureActivity.class);
					type = requestPay;
				} else if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
//					竖屏
					intent = new Intent(getContext(), CaptureActivity.class);
					type = requestPay;
				} else {
					return;
				}
				break;
				case R.id.button10:
				// A false `isArrears` (including after a failed query) shows the authentication
				// dialog instead of scanning.
				if (!MainActivity.instance.isArrears) {
					showAuthDialog();
					return;
				}
				String yingshou = edYingshou.getText().toString();
				boolean empty = TextUtils.isEmpty(yingshou);
				if (empty) {
					ToastUtil.show("请输入金额");
					return;
				}
				Logger.error("yingshou","onViewClicked: ---" + yingshou);
				if(!empty){
				double temp_go = Double.parseDouble(yingshou);
				if (edYingshou.length() == 0) {
					return;
				}
				// An amount of zero, such as "0" or "0.00", does not start a scan.
				if (temp_go == 0) {
					return;
				}
				Feedback.startScan();
				// Set before launching so `onResume` does not clear the amount when the scanner
				// returns.
				returningFromScan = true;
				if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
//					横屏
					intent = new Intent(getContext(), CaptureActivity.class);
					type = requestPay;
				} else if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
//					竖屏
					intent = new Intent(getContext(), CaptureActivity.class);
					type = requestPay;
				} else {
					return;
				}
				} else {
					return;
				}
				break;

			case R.id.tv_fw_check_mum:

				// This scan reads a discount QR code, which `onActivityResult` passes to
				// `handleScanResult`.
				returningFromScan = true;

				if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
//					横屏
					intent = new Intent(getContext(), CaptureActivity.class);
					type = requestCheck;
				} else if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
//					竖屏
					intent = new Intent(getContext(), CaptureActivity.class);

					type = requestCheck;
				} else {
					return;
				}
				break;
			default:
				return;
		}
		// Only reached after a case has set both `intent` and `type`; every other path returns
		// earlier.
		startActivityForResult(intent, type);

	}

	/*
	 * 接收本地广播接收者
	 * */
	private class ScanResultReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(final Context context, Intent intent) {


		}
	}

}
