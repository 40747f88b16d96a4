/*
 * Handles the userinfo response by reading nickname, headimgurl and unionid from the JSON and
 * dismissing the progress dialog if it is showing. It then posts a StringQuadBean with openid,
 * nickname, avatar URL and unionid on the default EventBus and closes the activity. A network
 * failure only dismisses the dialog and leaves the activity open.
 */
package wx.http;

import android.app.ProgressDialog;
import android.util.Log;

import app.bean.StringQuadBean;
import app.data.Logger2;

import com.xy.foqz.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WxUserInfoCallback implements Callback {
    public final WXEntryActivity activity;
    public final String openId;

    public WxUserInfoCallback(WXEntryActivity activity, String openId) {
        this.activity = activity;
        this.openId = openId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger2.log(Log.VERBOSE, "WXEntryActivity", "onFailure: ");
        activity.progressDialog.dismiss();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String result = response.body().string();
        Logger2.log(Log.VERBOSE, "WXEntryActivity", "onResponse: " + result);
        String headimgurl = null;
        String unionid = null;
        String nickname = null;
        try {
            // Keys are read in order and getString throws on the first missing one, so the later
            // values stay null.
            JSONObject jsonObject = new JSONObject(result);
            nickname = jsonObject.getString("nickname");
            headimgurl = jsonObject.getString("headimgurl");
            unionid = jsonObject.getString("unionid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressDialog progressDialog = activity.progressDialog;
        // Checked before dismissing because this runs after WxTokenCallback, and the dialog may
        // already be gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        // With no unionid, no event is posted. If unionid was parsed, nickname and headimgurl were
        // parsed before it and are also non-null.
        if (unionid == null) {
            activity.finish();
            return;
        }
        EventBus.getDefault().post(new StringQuadBean(this.openId, nickname, headimgurl, unionid));
        activity.finish();
    }
}
