/*
 * Shows the signed-in user's avatar, name, invite code and reward balances alongside a native ad.
 * onCreateView inflates the layout and builds a MineFragmentBinding by hand, throwing with the
 * name of the first required view it cannot find. onViewCreated then binds user details and row
 * click handlers, wires pull-to-refresh, reveals the voucher row when base config allows and
 * points the shared NativeAdSelfManager at the ad container. onResume copies the balances from the
 * AppState singleton into text views. A main-thread EventBus subscriber rebinds the user block
 * after a LoginSuccessEvent, and binding is nulled in onDestroyView, so view access depends on
 * that lifecycle order.
 */
package app.mine.handlers;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ad.NativeAdSelfManager;
import app.bean.LoginSuccessEvent;
import app.binding.MineFragmentBinding;
import app.binding.NativeAdItemBinding;
import app.data.AppState;
import app.data.Logger2;

import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.xq.qyad.bean.home.MLogin;
import com.xy.ldzjjs.R;

import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends Fragment {

    /**
     * Holds every view of the inflated layout. It is assigned only after all lookups in
     * onCreateView succeed and set back to null in onDestroyView, so any method that can run
     * without a live view must check it first, as onResume does.
     */
    public MineFragmentBinding binding;

    /**
     * Looks up each required view in a fixed order, nesting every step inside the previous null
     * check. Only when all views are present does it build the binding and return the root;
     * otherwise control unwinds out of the nesting to the throw at the end of the method.
     */
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Obtains a MineViewModel scoped to this fragment through the plain no-argument factory,
        // so a retained instance is reused across configuration changes.
        MineViewModel mineViewModel =
                new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(MineViewModel.class);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the container only supplies layout parameters for the root.
        View inflate = inflater.inflate(R.layout.fragment_mine, container, false);

        // id tracks the view being checked. It is set either before that view's lookup or in the
        // lookup's else branch, so whenever control reaches the throw, id names the first missing
        // view.
        int id = R.id.ad_container;

        // If the ad container is absent, no branch runs at all and id keeps its initial value, so
        // the error names ad_container.
        ATNativeAdView aDcontainer = (ATNativeAdView) inflate.findViewById(R.id.ad_container);
        if (aDcontainer != null) {
            // Each success moves id on to the next lookup's ID before that lookup runs. The
            // matching else branch assigns the same ID, so both paths leave id correct.
            id = R.id.coin_all_coin;

            // The casts are unchecked at compile time: a view with the right ID but a different
            // class causes a ClassCastException here instead of the missing-view error.
            TextView coinAllCoin = (TextView) inflate.findViewById(R.id.coin_all_coin);
            if (coinAllCoin != null) {
                id = R.id.coin_all_layout;

                RelativeLayout coinAllLayout = (RelativeLayout) inflate.findViewById(R.id.coin_all_layout);
                if(coinAllLayout != null){
                    id = R.id.coin_all_money;

                    TextView coinAllMoney = (TextView) inflate.findViewById(R.id.coin_all_money);
                    if (coinAllMoney != null) {
                        id = R.id.coin_all_money_dw;

                        TextView coinAllMoneyDw = (TextView) inflate.findViewById(R.id.coin_all_money_dw);
                        if (coinAllMoneyDw != null) {
                            id = R.id.coin_all_money_line;

                            LinearLayout coinAllMoneyLine = (LinearLayout) inflate.findViewById(R.id.coin_all_money_line);
                            if(coinAllMoneyLine != null){
                                id = R.id.coin_today_layout;

                                RelativeLayout coinTodayLayout = (RelativeLayout) inflate.findViewById(R.id.coin_today_layout);
                                if(coinTodayLayout != null){
                                    id = R.id.coin_today_show;

                                    TextView coinTodayShow = (TextView) inflate.findViewById(R.id.coin_today_show);
                                    if(coinTodayShow != null){
                                        id = R.id.head;

                                        ImageView head = (ImageView) inflate.findViewById(R.id.head);
                                        if(head != null){
                                            id = R.id.invite;

                                            // invite and invite_copy are shown together when
                                            // Is_wx_bind is 1 and hidden together otherwise, and
                                            // login always takes the opposite state.
                                            TextView invite = (TextView) inflate.findViewById(R.id.invite);
                                            if(invite != null){
                                                id = R.id.invite_copy;

                                                TextView inviteCopy = (TextView) inflate.findViewById(R.id.invite_copy);
                                                if(inviteCopy != null){
                                                    id = R.id.login;

                                                    TextView login = (TextView) inflate.findViewById(R.id.login);
                                                    if(login != null){
                                                        id = R.id.my_jb_layout;

                                                        // The five my_* rows looked up from here on get
                                                        // their click listeners in bindUserInfo, one
                                                        // listener class per row.
                                                        LinearLayout myJbLayout = (LinearLayout) inflate.findViewById(R.id.my_jb_layout);
                                                        if(myJbLayout != null){
                                                            id = R.id.my_kf_layout;

                                                            LinearLayout myKfLayout = (LinearLayout) inflate.findViewById(R.id.my_kf_layout);
                                                            if(myKfLayout != null){
                                                                id = R.id.my_set_layout;

                                                                LinearLayout mySetLayout = (LinearLayout) inflate.findViewById(R.id.my_set_layout);
                                                                if(mySetLayout != null){
                                                                    id = R.id.my_sp_layout;

                                                                    LinearLayout mySpLayout = (LinearLayout) inflate.findViewById(R.id.my_sp_layout);
                                                                    if(mySpLayout!= null){
                                                                        id = R.id.my_txj_layout;

                                                                        LinearLayout myTxjLayout = (LinearLayout) inflate.findViewById(R.id.my_txj_layout);
                                                                        if(myTxjLayout != null){
                                                                            id = R.id.name;

                                                                            TextView name = (TextView) inflate.findViewById(R.id.name);
                                                                            if(name != null){
                                                                                id = R.id.phone_show_des;

                                                                                TextView phoneShowDes = (TextView) inflate.findViewById(R.id.phone_show_des);
                                                                                if(phoneShowDes != null){
                                                                                    id = R.id.phone_show_layout;

                                                                                    RelativeLayout phoneShowLayout = (RelativeLayout) inflate.findViewById(R.id.phone_show_layout);
                                                                                    if(phoneShowLayout != null){
                                                                                        id = R.id.phone_show_num;

                                                                                        TextView phoneShowNum = (TextView) inflate.findViewById(R.id.phone_show_num);
                                                                                        if(phoneShowNum != null){
                                                                                            id = R.id.phone_show_num_dw;

                                                                                            TextView phoneShowNumDw = (TextView) inflate.findViewById(R.id.phone_show_num_dw);
                                                                                            if(phoneShowNumDw != null){
                                                                                                id = R.id.phone_show_num_line;

                                                                                                LinearLayout phoneShowNumLine = (LinearLayout) inflate.findViewById(R.id.phone_show_num_line);
                                                                                                if(phoneShowNumLine != null){
                                                                                                    // The layout root must itself be a
                                                                                                    // SwipeRefreshLayout; this cast throws
                                                                                                    // ClassCastException if the layout's top element
                                                                                                    // changes type.
                                                                                                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) inflate;

                                                                                                    // Unlike the lookups above, the views from
                                                                                                    // self_render_view onward are not pre-assigned to
                                                                                                    // id. Only their else branches set it, which still
                                                                                                    // leaves id naming the missing view when the throw
                                                                                                    // is reached.
                                                                                                    View selfRenderView = inflate.findViewById(R.id.self_render_view);
                                                                                                    if(selfRenderView != null){
                                                                                                        // The ad item subtree gets its own
                                                                                                        // NativeAdItemBinding, which is passed whole into
                                                                                                        // MineFragmentBinding.
                                                                                                        NativeAdItemBinding selfRenderViewBinding = NativeAdItemBinding.bind(selfRenderView);

                                                                                                        ImageView signId = (ImageView) inflate.findViewById(R.id.sign);
                                                                                                        if(signId != null){
                                                                                                            TextView txqCoin= (TextView) inflate.findViewById(R.id.txq_coin);
                                                                                                            if(txqCoin != null){
                                                                                                                RelativeLayout txqLayout= (RelativeLayout) inflate.findViewById(R.id.txq_layout);
                                                                                                                // txq_layout is the voucher row. onViewCreated makes
                                                                                                                // it visible when Is_txq is 1, and its taps are
                                                                                                                // handled by TxqMyClickListener.
                                                                                                                if(txqLayout != null){
                                                                                                                    TextView txqMoney= (TextView) inflate.findViewById(R.id.txq_money);
                                                                                                                    if(txqMoney != null){
                                                                                                                        TextView txqMoneyDw= (TextView) inflate.findViewById(R.id.txq_money_dw);
                                                                                                                        if(txqMoneyDw != null){
                                                                                                                            LinearLayout txqMoneyLine= (LinearLayout) inflate.findViewById(R.id.txq_money_line);
                                                                                                                            if(txqMoneyLine != null){
                                                                                                                                // Arguments are positional and must follow the
                                                                                                                                // constructor's order exactly. The root
                                                                                                                                // SwipeRefreshLayout appears twice: first, and again
                                                                                                                                // right after phoneShowNumLine.
                                                                                                                                binding = new MineFragmentBinding(swipeRefreshLayout, aDcontainer, coinAllCoin, coinAllLayout, coinAllMoney, coinAllMoneyDw, coinAllMoneyLine, coinTodayLayout, coinTodayShow, head, invite, inviteCopy, login, myJbLayout, myKfLayout, mySetLayout, mySpLayout, myTxjLayout, name, phoneShowDes, phoneShowLayout, phoneShowNum, phoneShowNumDw, phoneShowNumLine, swipeRefreshLayout, selfRenderViewBinding, signId, txqCoin, txqLayout, txqMoney, txqMoneyDw, txqMoneyLine);
                                                                                                                                getContext();
                                                                                                                                // This is the only normal exit: the fully bound root
                                                                                                                                // goes to the fragment manager, and onViewCreated
                                                                                                                                // runs next with binding set.
                                                                                                                                return swipeRefreshLayout;

                                                                                                                            }
                                                                                                                            // Reached when every earlier view was found but
                                                                                                                            // txq_money_line is null. id is set here, and
                                                                                                                            // control unwinds through the outer ifs to the
                                                                                                                            // throw; their else branches belong to lookups that
                                                                                                                            // succeeded, so they are skipped.
                                                                                                                            id = R.id.txq_money_line;
                                                                                                                        } else {
                                                                                                                            id = R.id.txq_money_dw;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        id = R.id.txq_money;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    id = R.id.txq_layout;
                                                                                                                }
                                                                                                            } else {
                                                                                                                // Example: with everything before it present and
                                                                                                                // txq_coin absent, id becomes R.id.txq_coin here and
                                                                                                                // the outer branches are skipped. The exception
                                                                                                                // message then ends with the package-qualified name
                                                                                                                // of txq_coin.
                                                                                                                id = R.id.txq_coin;
                                                                                                            }
                                                                                                        } else {
                                                                                                            id = R.id.sign;
                                                                                                        }
                                                                                                    } else {
                                                                                                        id = R.id.self_render_view;
                                                                                                    }
                                                                                                } else {
                                                                                                    id = R.id.phone_show_num_line;
                                                                                                }
                                                                                            } else {
                                                                                                id = R.id.phone_show_num_dw;
                                                                                            }
                                                                                        } else {
                                                                                            id = R.id.phone_show_num;
                                                                                        }
                                                                                    } else {
                                                                                        id = R.id.phone_show_layout;
                                                                                    }
                                                                                } else {
                                                                                    id = R.id.phone_show_des;
                                                                                }
                                                                            } else {
                                                                                id = R.id.name;
                                                                            }
                                                                        } else {
                                                                            id = R.id.my_txj_layout;
                                                                        }
                                                                    } else {
                                                                        id = R.id.my_sp_layout;
                                                                    }
                                                                } else {
                                                                    id = R.id.my_set_layout;
                                                                }
                                                            } else {
                                                                id = R.id.my_kf_layout;
                                                            }
                                                        } else {
                                                            id = R.id.my_jb_layout;
                                                        }
                                                    } else {
                                                        id = R.id.login;
                                                    }
                                                } else {
                                                    id = R.id.invite_copy;
                                                }
                                            } else {
                                                id = R.id.invite;
                                            }
                                        } else {
                                            id = R.id.head;
                                        }
                                    } else {
                                        id = R.id.coin_today_show;
                                    }
                                } else {
                                    id = R.id.coin_today_layout;
                                }
                            } else {
                                id = R.id.coin_all_money_line;
                            }
                        } else {
                            id = R.id.coin_all_money_dw;
                        }
                    } else {
                        id = R.id.coin_all_money;
                    }
                } else {
                    id = R.id.coin_all_layout;
                }
            } else {
                id = R.id.coin_all_coin;
            }
        }
        // getResourceName turns the numeric ID into its package:id/entry name so the crash message
        // is readable.
        String resourceName = inflate.getResources().getResourceName(id);
        // Throwing instead of returning a partial binding means onViewCreated and bindUserInfo
        // never run against a binding that holds null views.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Refreshes the balance texts each time the fragment returns to the foreground, so changes
     * made to AppState while it was paused appear here without a reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        // binding is null once onDestroyView has run, and the updates are skipped in that case.
        if(binding != null){
            // Converting to a String makes setText treat the count as text; passing a bare int
            // would select the resource-ID overload.
            binding.coinTodayShow.setText(String.valueOf(AppState.getInstance().todayReward));
            binding.coinAllCoin.setText("当前金币"+AppState.getInstance().totalReward);
            binding.coinAllMoney.setText(""+AppState.getInstance().formatTotalMoney());

            // Concatenating with an empty string likewise turns vouchers and phoneFragments into
            // text before setText.
            binding.txqMoney.setText(""+AppState.getInstance().vouchers);
            binding.phoneShowNum.setText(""+AppState.getInstance().phoneFragments);
        }
    }

    /**
     * Runs only after onCreateView returned normally, so binding is non-null here. The steps run
     * in order: subscription, user info, refresh wiring, voucher visibility, then ad attachment.
     * The ad branches may return early, so new code placed at the end may be skipped.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration lets onWxLogined receive LoginSuccessEvent; the matching unregister is in
        // onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // Fills name, avatar and invite state and attaches all row click listeners when login data
        // is present.
        bindUserInfo();
        // Pull-to-refresh only re-reads the cached login data. bindUserInfo returns without
        // waiting for any reply, since Glide loads the avatar asynchronously, so the spinner is
        // stopped right after it.
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                bindUserInfo();
                binding.refreshLayout.setRefreshing(false);
            }
        });


        // baseConfig is read right after loadBaseConfig returns, so the check sees whatever that
        // call loaded or left in place.
        AppState state = AppState.getInstance();
        state.loadBaseConfig();
        // Only Is_txq equal to 1 changes txqLayout; any other value keeps the visibility declared
        // in the layout.
        if(state.baseConfig.getIs_txq()==1){
            binding.txqLayout.setVisibility(View.VISIBLE);
        }

        Logger2.log(Log.VERBOSE, "NativeAdManager", "MINE showNativeAdEx");
        // Lazily creates the shared manager. The second null check inside the lock keeps two
        // threads that both saw null from each creating one.
        if (NativeAdSelfManager.instance == null) {
            synchronized (NativeAdSelfManager.class) {
                if (NativeAdSelfManager.instance == null) {
                    NativeAdSelfManager.instance = new NativeAdSelfManager();
                }
            }
        }
        NativeAdSelfManager adManager = NativeAdSelfManager.instance;
        ATNativeAdView adContainer = binding.adContainer;
        // This lookup is limited to the ad container's subtree, whereas onCreateView searched the
        // whole layout for the same ID.
        View selfRenderView = adContainer.findViewById(R.id.self_render_view);
        Logger2.log(Log.DEBUG, "NativeAdSelfManager", "initNativeAd");
        // Because the manager is shared, these three assignments retarget it to this container,
        // render view and ad scene 23. They overwrite any earlier values before a load or show is
        // requested.
        adManager.adView = adContainer;
        adManager.selfRenderView = selfRenderView;
        adManager.adScene = 23;
        // Show a ready ad, wait for a load in progress, or start a new load
        ATNative atNative = adManager.atNative;
        String message;
        // No ATNative yet: log initNativeAd1 and fall through to initAd(true) to start a new load.
        if (atNative == null) {
            message = "initNativeAd1";
        } else {
            // ATNative exists but adLoaded is false, which is treated as a load in progress.
            // showWhenLoaded asks the manager to display the ad once it arrives, and returning
            // here avoids starting a second load.
            if (!adManager.adLoaded) {
                Logger2.log(Log.DEBUG, "NativeAdSelfManager", "initNativeAd144");
                adManager.showWhenLoaded = true;
                return;
            }
            // Loaded, and checkAdStatus reports ready: set showWhenLoaded, call loadNativeAd and
            // return without calling initAd.
            if (atNative.checkAdStatus().isReady()) {
                Logger2.log(Log.DEBUG, "NativeAdSelfManager", "initNativeAd3");
                adManager.showWhenLoaded = true;
                adManager.loadNativeAd();
                return;
            }
            // Loaded but not ready: log initNativeAd2 and rebuild through initAd(true).
            message = "initNativeAd2";
        }
        Logger2.log(Log.DEBUG, "NativeAdSelfManager", message);
        adManager.initAd(true);
    }

    /**
     * Redraws the user block from cached login data. It runs from onViewCreated, on
     * pull-to-refresh and after LoginSuccessEvent, so it must stay safe to repeat; it does,
     * because each call replaces the click listeners rather than adding to them.
     */
    public final void bindUserInfo() {
        MLogin loginData = AppState.getInstance().getLoginData();
        // Without login data the method returns before touching any view, so none of the click
        // listeners below are attached until a later call finds data.
        if (loginData == null) {
            return;
        }
        // Glide loads the avatar asynchronously into head, and CircleCrop applied as a bitmap
        // transform renders it as a circle.
        com.bumptech.glide.Glide.with(getContext())
                .load(loginData.getAvatar())
                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                .into(binding.head);
        binding.name.setText(loginData.getNickname());
        // Only Is_wx_bind equal to 1 counts as bound; any other value, including 0, takes the else
        // branch.
        if (loginData.getIs_wx_bind() == 1) {
            // INVISIBLE rather than GONE keeps the hidden views' space, so the surrounding layout
            // does not shift between the two states.
            binding.login.setVisibility(View.INVISIBLE);
            binding.invite.setText("邀请码："+loginData.getInvitecode());
            binding.invite.setVisibility(View.VISIBLE);
            binding.inviteCopy.setVisibility(View.VISIBLE);
        } else {
            binding.login.setVisibility(View.VISIBLE);
            binding.invite.setVisibility(View.INVISIBLE);
            binding.inviteCopy.setVisibility(View.INVISIBLE);
        }

        // New listener objects are made on every call, and setOnClickListener replaces the
        // previous one, so repeated calls never stack handlers. Each listener holds this fragment.
        binding.login.setOnClickListener(new StartWithActivityClickListener(this));
        binding.sign.setOnClickListener(new SignAdClickListener(this));
        binding.coinAllLayout.setOnClickListener(new TixianClickListener(this));
        binding.coinTodayLayout.setOnClickListener(new CoinMyClickListener(this));
        binding.phoneShowLayout.setOnClickListener(new PhoneSuipianClickListener(this));
        binding.txqLayout.setOnClickListener(new TxqMyClickListener(this));
        // The copy listener receives this loginData object as read at this call; a later
        // bindUserInfo call installs a new listener with fresh data.
        binding.inviteCopy.setOnClickListener(new InviteCodeCopyListener(this,loginData));
        binding.myJbLayout.setOnClickListener(new CoinMySecondClickListener(this));
        binding.myTxjLayout.setOnClickListener(new TxqMySecondClickListener(this));
        binding.mySpLayout.setOnClickListener(new PhoneSuipianSecondClickListener(this));
        binding.myKfLayout.setOnClickListener(new OpenKefuListener(this));
        binding.mySetLayout.setOnClickListener(new OpenSettingsListener(this));
    }

    /**
     * Unregisters when the fragment itself is destroyed, pairing with the register call in
     * onViewCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view tree while the fragment instance may live on, for example on the back
        // stack; onResume checks for this null.
        binding = null;
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, whichever thread posted it, which the
     * view updates in bindUserInfo require.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLogined(LoginSuccessEvent loginSuccessEvent) {
        bindUserInfo();
    }
}
