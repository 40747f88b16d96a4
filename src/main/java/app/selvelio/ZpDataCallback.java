/*
 * Applies the wheel data reply to ZpAdActivity. When the result reports success, its data is read
 * as an MZPBean and the remaining daily count is written into countText. A failed result is only
 * logged. A transport error is handled by the base LoadingObserver and then logged.
 */
package app.selvelio;

import android.util.Log;

import app.ads.ui.LoadingActivityBase;
import app.data.Logger2;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.zp.MZPBean;
import com.xq.qyad.ui.selvelio.ZpAdActivity;

public class ZpDataCallback extends LoadingActivityBase.LoadingObserver {
    public final ZpAdActivity activity;

    public ZpDataCallback(ZpAdActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        BaseResultBean resultBean = (BaseResultBean) o;
        if (resultBean.doesSuccess()){
            Logger2.log(Log.VERBOSE, "ZpActivity", "getZPData 成功");
            activity.binding.countText.setText("每日剩余次数：" + ((MZPBean) resultBean.getData()).getCdnum() + "次");
        } else {
            Logger2.log(Log.VERBOSE, "ZpActivity", "getZPData 失败");
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        Logger2.log(Log.VERBOSE, "ZpActivity", "getZPData 失败");
    }
}
