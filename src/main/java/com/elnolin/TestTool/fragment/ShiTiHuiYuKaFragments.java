/*
 * Hosts the XiaoFei, ChongZhi and BanKa pages (the HuiYuan_*Fragments classes) in one container,
 * switching them by the checked radio button and opening on HuiYuan_XiaoFeiFragments.
 * HuiYuanKaInfo events from the default EventBus are kept in latestInfo, and their number is
 * passed to each page a later switch shows. Between onResume and onStop, an event also goes to
 * queryCard, which writes the number into the card_id field of whatever page the container holds.
 * Every page placed there therefore needs an EditText with that id.
 */
package com.elnolin.TestTool.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.elnolin.TestTool.R;
import com.elnolin.TestTool.application.MyApplication;
import com.elnolin.TestTool.basees.BaseFragment;
import com.elnolin.TestTool.modle.HuiYuanKaInfo;
import com.elnolin.TestTool.util.Logger;
import com.elnolin.TestTool.util.NetworkUtil;
import com.elnolin.TestTool.util.PreferenceUtil;
import com.elnolin.TestTool.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShiTiHuiYuKaFragments extends BaseFragment {
    private String tag = ShiTiHuiYuKaFragment.class.getSimpleName();
    /**
     * True between onResume and onStop. onEvent only calls queryCard while it is set.
     */
    private boolean visible = false;

    @BindView(R.id.shitihuiyuan_xiaofei)
    RadioButton shitihuiyuanXiaofei;
    @BindView(R.id.shitihuiyuan_chongzhi)
    RadioButton shitihuiyuanChongzhi;
    @BindView(R.id.shitihuiyuan_banka)
    RadioButton shitihuiyuanBanka;
    @BindView(R.id.shitihuiyuan_rg)
    RadioGroup shitihuiyuanRg;
    @BindView(R.id.shitihuiyuan_container)
    FrameLayout shitihuiyuanContainer;

    private String cardNumber;
    private String userId = PreferenceUtil.getString(MyApplication.getContext(), "user_id");

    /**
     * Each page is created on first selection and reused afterwards, so its state carries across
     * tab switches.
     */
    private HuiYuan_XiaoFeiFragments xiaoFeiFragment;
    private HuiYuan_BanKaFragments banKaFragment;
    private HuiYuan_ChongZhiFragments chongZhiFragment;

    /**
     * The latest event, or null before the first one. Tab switches pass its number, or an empty
     * string while it is null.
     */
    private HuiYuanKaInfo latestInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflateView(inflater, R.layout.fragment_shitihuiyuans,container);
        // Binding must come before showXiaoFeiTab, which uses the radio button and the radio
        // group.
        ButterKnife.bind(this,view);

        //激光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(mContext);
        // Registered at the first view creation and unregistered only in onDestroy; a view made
        // again on the same instance finds it still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Shows the XiaoFei page with an empty number and installs the tab listener.
        showXiaoFeiTab("");

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends event delivery that was started in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.error("fragment11", "onAttach: ---"+getCardNumber());
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.error("fragment11", "onStart: ---"+getCardNumber());
    }

    @Override
    public void onResume() {

        // On each resume, the ChongZhi and XiaoFei pages that exist get an all-empty record, which
        // replaces the card shown before. The BanKa page is left as it is.
        HuiYuanKaInfo huiyuanKaInfo = new HuiYuanKaInfo("", "", "","", "", "");

        if (chongZhiFragment!=null){
            chongZhiFragment.updateCardInfo(huiyuanKaInfo);
        }

        if (xiaoFeiFragment!=null){
            xiaoFeiFragment.showCardInfo(huiyuanKaInfo);
        }

        // Set before super.onResume. From here on, events reach queryCard.
        visible = true;
        Logger.debug(tag, visible + "");
        super.onResume();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.error("fragment11", "onPause: ---Fragment"+getCardNumber());
    }

    @Override
    public void onStop() {
        // Cleared first, so events received while stopped are only stored.
        visible = false;
        Logger.debug(tag, visible + "");
        super.onStop();
        Logger.error("fragment11", "onStop: ---Fragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.error("fragment11", "onDestroyView: ---Fragment");
    }


    @Subscribe
    public void onEvent(HuiYuanKaInfo event) {
        // Kept whether or not the fragment is visible, so a later tab switch still uses this
        // number.
        latestInfo = event;

        /**
         * 仅在Fragment可见时查询卡号
         */
        Logger.debug(tag, event.getNum());
        Logger.debug(tag, visible + "");

        // Example: an event with number N while resumed ends with N in the shown page's card_id
        // field. While stopped, it only changes latestInfo.
        if (visible) {
            Logger.debug(tag, visible + "");
            queryCard(event.getNum());
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        Logger.error("fragment11", "onDetach: ---Fragment");
    }


    /**
     * The XiaoFei button is checked before the listener exists, so this first selection does not
     * run the listener.
     */
    private void showXiaoFeiTab(final String number) {
        shitihuiyuanXiaofei.setChecked(true);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (xiaoFeiFragment == null) {
            xiaoFeiFragment = new HuiYuan_XiaoFeiFragments();
        }

        HuiYuanKaInfo huiYuanKaInfo = new HuiYuanKaInfo("", "", "","", "", number);
        xiaoFeiFragment.showCardInfo(huiYuanKaInfo);

        // Puts the XiaoFei page into the container, replacing anything that was there.
        transaction.replace(R.id.shitihuiyuan_container, xiaoFeiFragment).commit();

        shitihuiyuanRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                FragmentTransaction transaction;

                // Stays an empty string if no event has arrived yet.
                String num = "";
                if (latestInfo != null) {
                    num = latestInfo.getNum();
                }
                // Every case opens a fresh transaction, creates the page if needed, passes the
                // number as the sixth field and replaces the container's content. Example: after
                // an event with number N, checking BanKa gives banKaFragment a record whose sixth
                // field is N.
                switch (checkedId) {

                    case R.id.shitihuiyuan_chongzhi:
                        transaction = getChildFragmentManager().beginTransaction();
                        if (chongZhiFragment == null) {
                            chongZhiFragment = new HuiYuan_ChongZhiFragments();
                        }
                        chongZhiFragment.updateCardInfo(new HuiYuanKaInfo("", "", "","", "",num));
                        transaction.replace(R.id.shitihuiyuan_container, chongZhiFragment).commit();
                        break;
                    case R.id.shitihuiyuan_xiaofei:
                        transaction = getChildFragmentManager().beginTransaction();
                        if (xiaoFeiFragment == null) {
                            xiaoFeiFragment = new HuiYuan_XiaoFeiFragments();
                        }
                        xiaoFeiFragment.showCardInfo(new HuiYuanKaInfo("", "", "","", "",num));
                        transaction.replace(R.id.shitihuiyuan_container, xiaoFeiFragment).commit();
                        break;
                    case R.id.shitihuiyuan_banka:
                        transaction = getChildFragmentManager().beginTransaction();
                        if (banKaFragment == null) {
                            banKaFragment = new HuiYuan_BanKaFragments();
                        }

                        Logger.error("fragment11", "chaXunKa4000: ---"+getCardNumber());

                        banKaFragment.setHuiYuanKaInfo(new HuiYuanKaInfo("", "", "","", "", num));
                        transaction.replace(R.id.shitihuiyuan_container, banKaFragment).commit();
                        break;
                    default:
                        // Any other id leaves the container as it is.
                        break;
                }
            }
        });
    }


    /**
     * 会员卡查询
     *
     * @param number 会员卡号
     */
    private void queryCard(final String number) {
        /**
         * 判断网络状态
         * 无网络-提示并返回
         */
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            // Shows a toast and returns with no network. Otherwise the page that shows takes the
            // number as if it were typed into its card field.
            ToastUtil.show(getContext().getString(R.string.network_is_not_available));
            return;
        }

        Logger.error("fragment11", "chaXunKa: ---当实体会员卡的Fragment可见--"+number);
        // Looks up whichever page sits in the container at this moment, whatever tab it belongs
        // to. The number replaces any text already in that page's card_id field.
        View page = getChildFragmentManager().findFragmentById(R.id.shitihuiyuan_container).getView();
        ((EditText) page.findViewById(R.id.card_id)).setText(number);
    }

    public String getCardNumber() {
        return cardNumber;
    }

}
