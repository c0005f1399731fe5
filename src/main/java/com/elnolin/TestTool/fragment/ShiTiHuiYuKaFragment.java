/*
 * Hosts three child pages (HuiYuan_XiaoFeiFragment, HuiYuan_ChongZhiFragment,
 * HuiYuan_BanKaFragment) in one container and swaps them as the radio group's checked button
 * changes, opening on the XiaoFei page. Card info arrives as HuiYuanKaInfo events on the default
 * EventBus. onEvent keeps the latest one, and its number is handed to whichever page a later tab
 * switch shows. The visible flag, set in onResume and cleared in onStop, decides whether an event
 * is also passed on at once through queryCard. Each child page is created once and reused, so the
 * same instance receives new card info on every switch.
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

public class ShiTiHuiYuKaFragment extends BaseFragment {
    private String tag = ShiTiHuiYuKaFragment.class.getSimpleName();
    /**
     * True between onResume and onStop. onEvent forwards a card number to queryCard only while it
     * is set.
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
     * Each page is built on its first selection and then kept for the life of this fragment, so
     * switching back reuses the same instance.
     */
    private HuiYuan_XiaoFeiFragment xiaoFeiFragment;
    private HuiYuan_BanKaFragment banKaFragment;
    private HuiYuan_ChongZhiFragment chongZhiFragment;

    /**
     * The most recent event received, or null until the first one. While it is null, tab switches
     * pass an empty number.
     */
    private HuiYuanKaInfo latestInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflateView(inflater, R.layout.fragment_shitihuiyuan,container);
        // Binding has to happen before showXiaoFeiTab, which uses the radio button and the radio
        // group.
        ButterKnife.bind(this,view);

        //激光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(mContext);
        // The check stops a second registration when the view is created again on the same
        // instance, because unregistering only happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Starts on the XiaoFei page with an empty number and installs the tab listener.
        showXiaoFeiTab("");

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreateView. After this, no further events reach
        // onEvent.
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

        // On every resume, the ChongZhi and XiaoFei pages that already exist get a record whose
        // six fields are all empty, which replaces the card they held. The BanKa page is not
        // touched here.
        HuiYuanKaInfo huiyuanKaInfo = new HuiYuanKaInfo("", "", "","", "", "");

        if (chongZhiFragment!=null){
            chongZhiFragment.setCardInfo(huiyuanKaInfo);
        }

        if (xiaoFeiFragment!=null){
            xiaoFeiFragment.showCardInfo(huiyuanKaInfo);
        }

        // Set before super.onResume. Events arriving from now on go on to queryCard.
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
        // Cleared before super.onStop, so events received while stopped are only stored in
        // latestInfo.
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
        // Stored even when not visible, so the next tab switch still passes this number on.
        latestInfo = event;

        /**
         * 仅在Fragment可见时查询卡号
         */
        Logger.debug(tag, event.getNum());
        Logger.debug(tag, visible + "");

        // Example: an event with number N arriving while resumed reaches queryCard, but the same
        // event arriving after onStop only updates latestInfo.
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
     * The XiaoFei button is checked before the listener is installed, so this first selection does
     * not run the listener and start a second transaction. The number given here goes only to this
     * first display.
     */
    private void showXiaoFeiTab(final String number) {
        shitihuiyuanXiaofei.setChecked(true);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (xiaoFeiFragment == null) {
            xiaoFeiFragment = new HuiYuan_XiaoFeiFragment();
        }

        // Only the sixth constructor argument carries data here. The other five are empty strings.
        HuiYuanKaInfo huiYuanKaInfo = new HuiYuanKaInfo("", "", "","", "", number);
        xiaoFeiFragment.showCardInfo(huiYuanKaInfo);

        // replace removes whatever page the container held before and puts the XiaoFei page in its
        // place.
        transaction.replace(R.id.shitihuiyuan_container, xiaoFeiFragment).commit();

        shitihuiyuanRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                FragmentTransaction transaction;

                // Defaults to an empty string when no event has arrived yet.
                String num = "";
                if (latestInfo != null) {
                    num = latestInfo.getNum();
                }
                // Each case follows the same steps: start a new transaction, create the page if
                // needed, pass the latest number, and replace the container's content. Example:
                // after an event with number N, checking the ChongZhi button gives
                // chongZhiFragment a record whose sixth field is N.
                switch (checkedId) {

                    case R.id.shitihuiyuan_chongzhi:
                        // Each case opens its own transaction because a committed transaction
                        // cannot be committed again.
                        transaction = getChildFragmentManager().beginTransaction();
                        if (chongZhiFragment == null) {
                            chongZhiFragment = new HuiYuan_ChongZhiFragment();
                        }
                        chongZhiFragment.setCardInfo(new HuiYuanKaInfo("", "", "","", "",num));
                        transaction.replace(R.id.shitihuiyuan_container, chongZhiFragment).commit();
                        break;
                    case R.id.shitihuiyuan_xiaofei:
                        transaction = getChildFragmentManager().beginTransaction();
                        if (xiaoFeiFragment == null) {
                            xiaoFeiFragment = new HuiYuan_XiaoFeiFragment();
                        }
                        xiaoFeiFragment.showCardInfo(new HuiYuanKaInfo("", "", "","", "",num));
                        transaction.replace(R.id.shitihuiyuan_container, xiaoFeiFragment).commit();
                        break;
                    case R.id.shitihuiyuan_banka:
                        transaction = getChildFragmentManager().beginTransaction();
                        if (banKaFragment == null) {
                            banKaFragment = new HuiYuan_BanKaFragment();
                        }

                        Logger.error("fragment11", "chaXunKa4000: ---"+getCardNumber());

                        banKaFragment.setHuiYuanKaInfo(new HuiYuanKaInfo("", "", "","", "", num));
                        transaction.replace(R.id.shitihuiyuan_container, banKaFragment).commit();
                        break;
                    // Check changes with any other id leave the container as it is.
                    default:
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
            ToastUtil.show(getContext().getString(R.string.network_is_not_available));
            return;
        }

        Logger.error("fragment11", "chaXunKa: ---当实体会员卡的Fragment可见--"+number);
        // 办卡 takes a card read while it shows as it takes one when its tab opens; the other two
        // pages here find the member by phone.
        if (shitihuiyuanBanka.isChecked()) {
            // Only the BanKa page receives the number here. With another tab checked, the number
            // waits in latestInfo for the next switch.
            banKaFragment.setHuiYuanKaInfo(new HuiYuanKaInfo("", "", "","", "", number));
        }
    }

    public String getCardNumber() {
        return cardNumber;
    }

}
