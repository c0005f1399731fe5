/*
 * Binds views from the fragment's inflated layout into its fields and sends clicks on five views
 * to `onViewClicked`. The constructor does the lookups and attaches the listeners. `unbind`
 * reverses both and clears `target`, so it can run only once per binding.
 */
package com.elnolin.TestTool.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnolin.TestTool.R;
import com.elnolin.TestTool.views.PassKeyBoard;
import com.elnolin.TestTool.views.SquarImageButton;

/**
 * Holds the fragment and each clickable view, so `unbind` can detach the same listeners it
 * attached.
 */
public class WeiXinFragment3_ViewBinding<T extends WeiXinFragment3> implements Unbinder {
	protected T target;

	private View saomaView;
	private View checkMumView;
	private View sureView;
	private View button10View;
	private View backView;

	@UiThread
	public WeiXinFragment3_ViewBinding(final T target, View source) {
		this.target = target;

		// `findRequiredView` throws if the id is absent from the layout; the description string
		// names the field and method for that error.
		View saomaButtonView = Utils.findRequiredView(source, R.id.btn_saoma, "field 'btnSaoma' and method 'onViewClicked'");
		target.btnSaoma = Utils.castView(saomaButtonView, R.id.btn_saoma, "field 'btnSaoma'", SquarImageButton.class);
		saomaView = saomaButtonView;
		// `DebouncingOnClickListener` drops repeated clicks that arrive before it re-enables, so a
		// double tap does not open the scanner twice.
		saomaButtonView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});

		target.weixinZhekou = Utils.findRequiredViewAsType(source, R.id.weixin_zhekou, "field 'weixinZhekou'", TextView.class);

		View checkMumTextView = Utils.findRequiredView(source, R.id.tv_fw_check_mum, "field 'weixinCheckMum' and method 'onViewClicked'");
		target.weixinCheckMum = Utils.castView(checkMumTextView, R.id.tv_fw_check_mum, "field 'weixinCheckMum'", TextView.class);
		checkMumView = checkMumTextView;
		checkMumTextView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});

		target.edYingshou = Utils.findRequiredViewAsType(source, R.id.ed_yingshou, "field 'edYingshou'", EditText.class);
		target.edShouquanma = Utils.findRequiredViewAsType(source, R.id.ed_shouquanma, "field 'edShouquanma'", EditText.class);
		target.edPhonenum = Utils.findRequiredViewAsType(source, R.id.ed_phonenum, "field 'edPhonenum'", EditText.class);

		View sureButtonView = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
		target.btnSure = Utils.castView(sureButtonView, R.id.btn_sure, "field 'btnSure'", Button.class);
		sureView = sureButtonView;
		sureButtonView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});

		target.passkeyboard = Utils.findRequiredViewAsType(source, R.id.passkeyboard, "field 'passkeyboard'", PassKeyBoard.class);


		// `button10` and `back` are bound only for clicks and have no fragment field. The fragment
		// later replaces the `back` listener.
		button10View = Utils.findRequiredView(source, R.id.button10, "method 'onViewClicked'");
		button10View.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});


		backView = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
		backView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// `target` is set to null at the end, so a second call fails here instead of dereferencing
		// the cleared views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.btnSaoma = null;
		target.weixinZhekou = null;
		target.weixinCheckMum = null;
		target.edYingshou = null;
		target.edShouquanma = null;
		target.edPhonenum = null;
		target.btnSure = null;
		target.passkeyboard = null;

		// Listeners are detached before the references are dropped, so the views no longer call
		// back into the fragment.
		saomaView.setOnClickListener(null);
		saomaView = null;
		checkMumView.setOnClickListener(null);
		checkMumView = null;
		sureView.setOnClickListener(null);
		sureView = null;
		button10View.setOnClickListener(null);
		button10View = null;
		backView.setOnClickListener(null);
		backView = null;

		this.target = null;
	}
}
