/*
 * Takes the sign-in reply from intent extras, both on first launch and on any later intent
 * delivered to the running screen. It then drives the token request behind a blocking progress
 * dialog that stays up until the callbacks finish.
 */
package com.xy.foqz.wxapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.data.Logger2;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import wx.http.WxTokenCallback;

/**
 * WeChat's answer to the sign-in request that LoginActivity sends: with errCode 0 it trades the
 * code for an access token (sns/oauth2/access_token); WxTokenCallback then asks for the user's
 * info, and WxUserInfoCallback hands it to the login screen on the event bus and closes this one.
 */
public class WXEntryActivity extends Activity {

    public static final String TAG = "WXEntryActivity";
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    /** Shows while the token and user-info calls run; the callbacks dismiss it. */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleResp(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newest reply, not the one that first created the
        // screen.
        setIntent(intent);
        handleResp(intent);
    }

    /** Reads WeChat's answer; a cancelled or refused sign-in only closes the screen. */
    public void handleResp(Intent intent) {
        // A missing extra reads as -1, so an intent that carries no reply counts as a failure.
        int errCode = intent.getIntExtra("wx_resp_err_code", -1);
        String code = intent.getStringExtra("wx_resp_code");
        Logger2.log(Log.VERBOSE, TAG, "onResp errCode = " + errCode + ", state = " + intent.getStringExtra("wx_resp_state"));
        if (errCode != 0 || code == null) {
            finish();
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("登录中...");
        // Not cancelable, so the user cannot dismiss it while the token and user-info calls run.
        progressDialog.setCancelable(false);
        progressDialog.show();
        getAccessToken(code);
    }

    /** Trades the sign-in code for the access token and openid; WxTokenCallback reads the reply. */
    public void getAccessToken(String code) {
        StringBuffer buffer = new StringBuffer();
        // The host comes from the "app.backend" system property and falls back to WeChat's API
        // host; the path and query are appended to it.
        buffer.append(System.getProperty("app.backend", "https://api.weixin.qq.com") + "/sns/oauth2/access_token");
        buffer.append("?appid=");
        buffer.append(APP_ID);
        buffer.append("&secret=");
        buffer.append(APP_SECRET);
        buffer.append("&code=");
        buffer.append(code);
        buffer.append("&grant_type=authorization_code");
        Logger2.log(Log.VERBOSE, TAG, "getAccessToken");
        // enqueue runs the call off the main thread, and WxTokenCallback is given this activity so
        // it can continue the chain.
        new OkHttpClient().newCall(new Request.Builder().url(buffer.toString()).get().build()).enqueue(new WxTokenCallback(this));
    }
}
