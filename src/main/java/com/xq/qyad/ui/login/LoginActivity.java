/*
 * Handles sign-in through WeChat. doLogin will not start while the agreement flag is false; it
 * shows the cancel and login views instead. Otherwise it checks that the WeChat client is
 * installed and sends a SendAuth request. The activity is registered with the default EventBus
 * from onCreate to onDestroy. While registered, onWxLogin receives a StringQuadBean of WeChat user
 * fields, posts them encoded to the login server, saves the returned login data and requests the
 * user's centre for LoginMyCenterCallback. Failures end in a toast or only in a log.
 */
package com.xq.qyad.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.support.window.statusbar.StatusBarUtils;
import app.common.MapBuilder;
import app.ads.ui.LoadingActivityBase;
import app.bean.StringQuadBean;
import app.main.core.binding.LoginBinding;
import app.data.AppState;
import app.data.Logger2;
import app.data.ToastUtils;
import app.net.request.ApiRequest;
import app.net2.ApiService;
import app.net2.RetrofitClient;
import app.util.AppUtils;
import app.login.listener.LoginAgreeSelectListener;
import app.login.listener.LoginAgreeToggleListener;
import app.login.listener.LoginExitListener;
import app.login.listener.LoginHideViewsListener;
import app.login.listener.LoginMyCenterCallback;
import app.login.listener.LoginPolicyListener;
import app.login.listener.LoginRefreshListener;
import app.login.listener.LoginStartListener;
import app.login.listener.LoginXyClickListener;
import app.login.listener.LoginXyClickListener2;
import app.login.listener.LoginYsClickListener;
import app.login.listener.LoginYsClickListener2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.BaseResponse;
import com.xq.qyad.bean.CWxLogin;
import com.xq.qyad.bean.home.MLogin;
import com.xy.ldzjjs.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends LoadingActivityBase {

    /**
     * Whether the user has accepted the agreement. It starts false, and doLogin checks it before
     * anything else.
     */
    public boolean agreed = false;

    /**
     * Holds the root and the seventeen views checked in onCreate.
     */
    public LoginBinding binding;

    /**
     * WeChat API handle created in onCreate; doLogin relies on it, so doLogin must not run before
     * onCreate has reached that point.
     */
    public IWXAPI api;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_login);
        // Paired with the unregister in onDestroy; from here on, onWxLogin can receive events.
        EventBus.getDefault().register(this);
        // Inflated again as a detached tree; the views checked in it become the screen.
        View inflate = getLayoutInflater().inflate((int) R.layout.activity_login, null, false);
        // i holds the id being looked up, so the exception at the end names the missing view.
        int i = R.id.agree;
        ImageView imageView = (ImageView) inflate.findViewById(R.id.agree);
        if (imageView != null) {
            i = R.id.agree_layout;
            RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.agree_layout);
            if (relativeLayout != null) {
                i = R.id.back;
                ImageView imageView2 = (ImageView) inflate.findViewById(R.id.back);
                if (imageView2 != null) {
                    i = R.id.bg;
                    ImageView imageView3 = (ImageView) inflate.findViewById(R.id.bg);
                    if (imageView3 != null) {
                        i = R.id.bottom_layout;
                        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.bottom_layout);
                        if (linearLayout != null) {
                            i = R.id.cancel;
                            TextView textView = (TextView) inflate.findViewById(R.id.cancel);
                            if (textView != null) {
                                i = R.id.des;
                                TextView textView2 = (TextView) inflate.findViewById(R.id.des);
                                if (textView2 != null) {
                                    i = R.id.login;
                                    ImageView imageView4 = (ImageView) inflate.findViewById(R.id.login);
                                    if (imageView4 != null) {
                                        i = R.id.mb;
                                        View findViewById = inflate.findViewById(R.id.mb);
                                        if (findViewById != null) {
                                            i = R.id.sure;
                                            TextView textView3 = (TextView) inflate.findViewById(R.id.sure);
                                            if (textView3 != null) {
                                                i = R.id.title;
                                                TextView textView4 = (TextView) inflate.findViewById(R.id.title);
                                                if (textView4 != null) {
                                                    i = R.id.toast_layout;
                                                    RelativeLayout relativeLayout2 = (RelativeLayout) inflate.findViewById(R.id.toast_layout);
                                                    if (relativeLayout2 != null) {
                                                        i = R.id.toast_line_layout;
                                                        LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.toast_line_layout);
                                                        if (linearLayout2 != null) {
                                                            i = R.id.toast_xy;
                                                            TextView textView5 = (TextView) inflate.findViewById(R.id.toast_xy);
                                                            if (textView5 != null) {
                                                                i = R.id.toast_ys;
                                                                TextView textView6 = (TextView) inflate.findViewById(R.id.toast_ys);
                                                                if (textView6 != null) {
                                                                    i = R.id.xy;
                                                                    TextView textView7 = (TextView) inflate.findViewById(R.id.xy);
                                                                    if (textView7 != null) {
                                                                        i = R.id.ys;
                                                                        TextView textView8 = (TextView) inflate.findViewById(R.id.ys);
                                                                        if (textView8 != null) {
                                                                            this.binding = new LoginBinding((RelativeLayout) inflate, imageView, relativeLayout, imageView2, imageView3, linearLayout, textView, textView2, imageView4, findViewById, textView3, textView4, relativeLayout2, linearLayout2, textView5, textView6, textView7, textView8);
                                                                            RelativeLayout root = (RelativeLayout) inflate;
                                                                            setContentView((View) root);
                                                                            StatusBarUtils.setStatusBar(this);
                                                                            binding.back.setOnClickListener(new LoginExitListener(this));
                                                                            binding.bottomLayout.setOnClickListener(new LoginRefreshListener(this));
                                                                            binding.agreeLayout.setOnClickListener(new LoginAgreeToggleListener(this));
                                                                            binding.title.setOnClickListener(new LoginXyClickListener(this));
                                                                            binding.mb.setOnClickListener(new LoginXyClickListener2(this));
                                                                            binding.toastLayout.setOnClickListener(new LoginYsClickListener(this));
                                                                            binding.sure.setOnClickListener(new LoginYsClickListener2(this));
                                                                            // The third argument of createWXAPI turns on
                                                                            // signature checking, and registerApp registers the
                                                                            // app id with WeChat before any request is sent.
                                                                            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
                                                                            api.registerApp("YOUR_WECHAT_APP_ID");
                                                                            // setOnClickListener replaces a view's earlier
                                                                            // listener, so title ends up with
                                                                            // LoginPolicyListener and toastLayout with
                                                                            // LoginStartListener, not the listeners set above.
                                                                            binding.title.setOnClickListener(new LoginPolicyListener(this));
                                                                            binding.toastLayout.setOnClickListener(new LoginStartListener(this));
                                                                            // Nothing above changes agreed, so at creation this
                                                                            // shows the unchosen image unless the field starts
                                                                            // out true.
                                                                            if (agreed) {
                                                                                binding.agree.setBackgroundResource(R.mipmap.ic_act_login_chose);
                                                                            } else {
                                                                                binding.agree.setBackgroundResource(R.mipmap.ic_act_login_unchose);
                                                                            }
                                                                            return;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Has three outcomes, checked in order: no agreement, no WeChat client, or an auth request
     * sent to WeChat.
     */
    public final void doLogin() {
        Logger2.log(Log.VERBOSE, "LoginActivity", "doLogin");
        if (!agreed) {
            // Without agreement, the cancel and login views are shown and bg and des get their
            // listeners; no WeChat request is sent.
            binding.cancel.setVisibility(View.VISIBLE);
            binding.login.setVisibility(View.VISIBLE);
            binding.bg.setOnClickListener(new LoginHideViewsListener(this));
            binding.des.setOnClickListener(new LoginAgreeSelectListener(this));
        } else if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("您的设备未安装微信客户端");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks WeChat for profile access, and state is a fixed string that
            // WeChat returns unchanged with its response.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the register in onCreate, so no event reaches this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs off the main thread by the subscription mode, as the synchronous post below needs; the
     * user's centre is asked for, and the server's refusal shown, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onWxLogin(StringQuadBean quadBean) {
        try {
            // Map keys come from the bean's slots: first is openid, second the nickname, third the
            // avatar URL, fourth the unionid.
            HashMap hashMap = new HashMap();
            hashMap.put("nickName", quadBean.second);
            hashMap.put("avatarUrl", quadBean.third);
            hashMap.put("unionid", quadBean.fourth);
            hashMap.put("openid", quadBean.first);
            // The map is turned into JSON by toJson2, then encoded by xorEncodeBase64, and sent as
            // a single string inside a CWxLogin body.
            String xorEncodeBase64 = AppUtils.xorEncodeBase64(AppUtils.toJson2(hashMap));
            String result = ApiRequest.postJson("https://login-api.example/login/wechatlogin", new CWxLogin(xorEncodeBase64));
            // The raw reply is logged, then parsed twice: first as a BaseResponse for status and
            // msg, and on success again as a typed login reply.
            Logger2.log(Log.WARN, "LoginActivity", result);
            BaseResponse baseResponse = AppUtils.fromJson2(result, BaseResponse.class);
            // Only status 1 counts as success; any other value shows the server's msg in a toast.
            if (baseResponse.status==1) {
                Logger2.log(Log.VERBOSE, "LoginActivity", "onWxLogin 成功");
                // The reply's data is the signed-in user: it becomes the saved login data that the
                // lines below complete.
                BaseResultBean<MLogin> loginReply = new Gson().fromJson(result, new TypeToken<BaseResultBean<MLogin>>() {}.getType());
                AppState.getInstance().saveLoginData(loginReply.getData());
                // These values are set on the object that getLoginData returns after the save: the
                // WeChat-bound flag becomes 1, and the nickname and avatar come from the event
                // rather than from the reply.
                AppState.getInstance().getLoginData().setIs_wx_bind(1);
                AppState.getInstance().getLoginData().setNickname(quadBean.second);
                AppState.getInstance().getLoginData().setAvatar(quadBean.third);
                Context appContext = RetrofitClient.appContext;
                ApiService apiService = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
                // The activity is handed to LoginMyCenterCallback so that the reply can act on
                // this screen.
                runOnUiThread(() -> RetrofitClient.InstanceHolder.instance.subscribeObservable(apiService.getMyCenter(getRequestBody(new BaseBean())),
                        new LoginMyCenterCallback(this)));
                return;
            }
            Logger2.log(Log.VERBOSE, "LoginActivity", "onWxLogin 失败");
            runOnUiThread(() -> ToastUtils.showShort(baseResponse.msg));
        } catch (Exception e) {
            // Any exception from encoding, posting, parsing or saving is only logged with this
            // prefix; the user sees no message.
            MapBuilder.logError(e, MapBuilder.newBuilder("onWxLogin 失败 -> "), Log.VERBOSE, "LoginActivity");
        }
    }
}
