package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.anythink.nativead.api.ATNativeAdView;

/**
 * Binding of fragment_mine (the mine tab); MineFragment looks the views up and hands them in.
 */
public final class MineFragmentBinding implements ViewBinding {
    /**
     * getRoot returns this field. refreshLayout is held as its own SwipeRefreshLayout field.
     */
    @NonNull public final SwipeRefreshLayout rootView;
    @NonNull public final ATNativeAdView adContainer;
    @NonNull public final TextView coinAllCoin;
    @NonNull public final RelativeLayout coinAllLayout;
    @NonNull public final TextView coinAllMoney;
    @NonNull public final TextView coinAllMoneyDw;
    @NonNull public final LinearLayout coinAllMoneyLine;
    @NonNull public final RelativeLayout coinTodayLayout;
    @NonNull public final TextView coinTodayShow;
    @NonNull public final ImageView head;
    @NonNull public final TextView invite;
    @NonNull public final TextView inviteCopy;
    @NonNull public final TextView login;
    @NonNull public final LinearLayout myJbLayout;
    @NonNull public final LinearLayout myKfLayout;
    @NonNull public final LinearLayout mySetLayout;
    @NonNull public final LinearLayout mySpLayout;
    @NonNull public final LinearLayout myTxjLayout;
    @NonNull public final TextView name;
    @NonNull public final TextView phoneShowDes;
    @NonNull public final RelativeLayout phoneShowLayout;
    @NonNull public final TextView phoneShowNum;
    @NonNull public final TextView phoneShowNumDw;
    @NonNull public final LinearLayout phoneShowNumLine;
    @NonNull public final SwipeRefreshLayout refreshLayout;
    /**
     * This is a nested binding, not a View. Its views are reached through its own fields.
     */
    @NonNull public final NativeAdItemBinding selfRenderView;
    @NonNull public final ImageView sign;
    @NonNull public final TextView txqCoin;
    @NonNull public final RelativeLayout txqLayout;
    @NonNull public final TextView txqMoney;
    @NonNull public final TextView txqMoneyDw;
    @NonNull public final LinearLayout txqMoneyLine;

    public MineFragmentBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ATNativeAdView adContainer,
            @NonNull TextView coinAllCoin, @NonNull RelativeLayout coinAllLayout, @NonNull TextView coinAllMoney,
            @NonNull TextView coinAllMoneyDw, @NonNull LinearLayout coinAllMoneyLine,
            @NonNull RelativeLayout coinTodayLayout, @NonNull TextView coinTodayShow, @NonNull ImageView head,
            @NonNull TextView invite, @NonNull TextView inviteCopy, @NonNull TextView login,
            @NonNull LinearLayout myJbLayout, @NonNull LinearLayout myKfLayout, @NonNull LinearLayout mySetLayout,
            @NonNull LinearLayout mySpLayout, @NonNull LinearLayout myTxjLayout, @NonNull TextView name,
            @NonNull TextView phoneShowDes, @NonNull RelativeLayout phoneShowLayout, @NonNull TextView phoneShowNum,
            @NonNull TextView phoneShowNumDw, @NonNull LinearLayout phoneShowNumLine,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull NativeAdItemBinding selfRenderView,
            @NonNull ImageView sign, @NonNull TextView txqCoin, @NonNull RelativeLayout txqLayout,
            @NonNull TextView txqMoney, @NonNull TextView txqMoneyDw, @NonNull LinearLayout txqMoneyLine) {
        // The fields are final, so a new layout needs a new binding.
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.coinAllCoin = coinAllCoin;
        this.coinAllLayout = coinAllLayout;
        this.coinAllMoney = coinAllMoney;
        this.coinAllMoneyDw = coinAllMoneyDw;
        this.coinAllMoneyLine = coinAllMoneyLine;
        this.coinTodayLayout = coinTodayLayout;
        this.coinTodayShow = coinTodayShow;
        this.head = head;
        this.invite = invite;
        this.inviteCopy = inviteCopy;
        this.login = login;
        this.myJbLayout = myJbLayout;
        this.myKfLayout = myKfLayout;
        this.mySetLayout = mySetLayout;
        this.mySpLayout = mySpLayout;
        this.myTxjLayout = myTxjLayout;
        this.name = name;
        this.phoneShowDes = phoneShowDes;
        this.phoneShowLayout = phoneShowLayout;
        this.phoneShowNum = phoneShowNum;
        this.phoneShowNumDw = phoneShowNumDw;
        this.phoneShowNumLine = phoneShowNumLine;
        this.refreshLayout = refreshLayout;
        this.selfRenderView = selfRenderView;
        this.sign = sign;
        this.txqCoin = txqCoin;
        this.txqLayout = txqLayout;
        this.txqMoney = txqMoney;
        this.txqMoneyDw = txqMoneyDw;
        this.txqMoneyLine = txqMoneyLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
