/*
 * Handles an OkHttp response that carries access_token and openid as JSON, then enqueues a GET to
 * the WeChat userinfo endpoint and hands the activity and openid to WxUserInfoCallback. On a
 * network failure it only dismisses the activity's progress dialog and leaves the screen open.
 * OkHttp runs these callbacks on a background thread, not on the main thread.
 */
package wx.http;

import android.util.Log;

import app.data.Logger2;

import com.xy.foqz.wxapi.WXEntryActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WxTokenCallback implements Callback {
    public final WXEntryActivity activity;

    public WxTokenCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger2.log(Log.VERBOSE, "WXEntryActivity", "onFailure: ");
        activity.progressDialog.dismiss();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // body().string() reads the whole body and can be consumed only once.
        String result = response.body().string();
        Logger2.log(Log.VERBOSE, "WXEntryActivity", "onResponse: " + response.code());
        String access_token = null;
        String openId = null;
        // If the JSON is bad or a key is missing, the dialog is dismissed, the screen closes and no
        // further request is sent.
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getString throws when a key is absent, so both values are non-null once this block
            // completes.
            access_token = jsonObject.getString("access_token");
            openId = jsonObject.getString("openid");
        } catch (JSONException e) {
            e.printStackTrace();
            activity.progressDialog.dismiss();
            activity.finish();
            return;
        }
        // 用 access_token 和 openid 拉取用户信息
        StringBuffer buffer = new StringBuffer();
        // The base address can be overridden with the app.backend system property. The log line
        // below always prints the fixed default, whatever the property says.
        buffer.append(System.getProperty("app.backend", "https://api.weixin.qq.com") + "/sns/userinfo");
        buffer.append("?access_token=");
        buffer.append(access_token);
        buffer.append("&openid=");
        buffer.append(openId);
        buffer.append("&lang=");
        buffer.append("zh_CN");
        Logger2.log(Log.VERBOSE, "WXEntryActivity getUserInfo = ", "https://api.weixin.qq.com/sns/userinfo");
        // A new OkHttpClient is built just for this request. The dialog stays open until
        // WxUserInfoCallback dismisses it.
        new OkHttpClient().newCall(new Request.Builder().url(buffer.toString()).get().build()).enqueue(new WxUserInfoCallback(activity, openId));
    }


}
