/*
 * Handles the reply to the cashOut request sent by TixianFragment.submitWithdraw. If the
 * fragment's txVideoDayFlag is set, it first stores today's day of month under "qy_tx_video_day",
 * whatever the result. A successful reply reloads the page data, requests the my-center data and
 * opens RewardAdFullActivity with the entry's actual amount; any other reply opens
 * RewardDialogAdActivity titled with the server message. Both screens start from the fragment's
 * activity, which must be a TixianActivity.
 */
package app.tixian;

import android.content.Context;
import android.content.Intent;

import app.ads.ui.LoadingFragment;
import app.data.AppState;
import app.data.Logger2;
import app.net2.ApiService;
import app.net2.RetrofitClient;
import app.util.AppUtils;

import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.tx.MTXData;
import com.xq.qyad.ui.RewardDialogAdActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.tixian.TixianActivity;

import java.util.Calendar;

/** 业务：请求提现 */
public class TixianWithdrawCallback extends LoadingFragment.LoadingFragmentObserver {

	private final TixianFragment owner;
	private final MTXData.Cash cash;

	public TixianWithdrawCallback(TixianFragment owner, MTXData.Cash cash) {
		// LoadingFragmentObserver is an inner class of LoadingFragment, so owner supplies its
		// enclosing instance.
		owner.super();
		this.owner = owner;
		this.cash = cash;
	}

	@Override
	public void onSuccess(Object o) {
		BaseResultBean<Object> resp = (BaseResultBean<Object>) o;

		// Runs before the success check, so a failed request also updates the day that
		// updateCashUi compares in video modes 1 and 2.
		if (owner.txVideoDayFlag) {
			int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
			Logger2.b(2, "QYSPUtils", "setTxVideoDay -> " + day);
			AppUtils.putSharedValue(AppState.getInstance().getContext(), "qy_tx_video_day", day);
		}
		if (resp.doesSuccess()) {
			Logger2.b(2, "TixianFragment", "onTxClick 成功");
			owner.loadTxData();

			Context context = RetrofitClient.appContext;
			ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
			RetrofitClient.InstanceHolder.instance
					.subscribeObservable(service.getMyCenter(owner.createRequestBody(new BaseBean())), new MyCenterCallback(owner));

			TixianActivity ta=(TixianActivity) owner.getActivity();
			String rp=cash.getActual_rmb();
			Intent intent = new Intent();
			intent.setClass(ta, RewardAdFullActivity.class);
			intent.putExtra("title", "提现成功");
			intent.putExtra("des", "恭喜你，提现成功！");
			intent.putExtra("rp", rp);
			intent.putExtra("scene", 19);
			// The request code 10089 tells this result apart from the failure dialog's 10086.
			ta.startActivityForResult(intent, 10089);

		} else {
			Logger2.b(2, "TixianFragment", "onTxClick 失败");
			TixianActivity ta=(TixianActivity) owner.getActivity();
			String str = resp.getMsg();
			Intent intent = new Intent();
			intent.setClass(ta, RewardDialogAdActivity.class);
			intent.putExtra("title", str);
			intent.putExtra("scene", 19);
			intent.putExtra("onlyShow", false);
			ta.startActivityForResult(intent, 10086);
		}
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
		Logger2.b(2, "TixianFragment", "onTxClick 失败");
	}
}
