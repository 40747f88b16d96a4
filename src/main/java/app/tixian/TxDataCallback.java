/*
 * Handles the getCashHome reply for TixianFragment. On success it stores the data in txData, fills
 * the header texts and splits the offered amounts into cashList and coinCashList. It then attaches
 * or refreshes the two adapters, resets the selection and calls updateCashUi, and also records
 * welfare and the customer service id in AppState. On every outcome, errors included, it stops the
 * pull-to-refresh spinner.
 */
package app.tixian;

import android.view.View;

import app.ads.ui.LoadingFragment;
import app.data.AppState;
import app.data.Logger2;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.home.MLogin;
import com.xq.qyad.bean.tx.MTXData;

import java.util.ArrayList;

/** 业务：获取提现页数据 */
public class TxDataCallback extends LoadingFragment.LoadingFragmentObserver {

	private final TixianFragment owner;

	public TxDataCallback(TixianFragment owner) {
		// Supplies owner as the enclosing LoadingFragment instance that the inner observer class
		// needs.
		owner.super();
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object o) {
		BaseResultBean<MTXData> resp = (BaseResultBean<MTXData>) o;

		if (resp.doesSuccess()) {
			Logger2.b(2, "TixianFragment", "getTxData 成功");
			owner.txData = resp.getData();

			owner.binding.emptyText.setText(String.valueOf(owner.txData.getCredit()) );
			owner.binding.headerText.setText(AppState.getInstance().vouchers + "");
			String str = owner.txData.getCredit_content();
			// Shows the text after the first "≈", so "1000≈0.10元" gives "0.10元"; without "≈" it
			// shows "0元".
			if (str.contains("≈")) {
				str = str.split("≈")[1];
				owner.binding.sectionText.setText(str);
			} else {
				owner.binding.sectionText.setText("0元");
			}
			owner.binding.hintText.setText(owner.txData.getWelfare() + "元");
			owner.binding.overlayText.setText("微信客服：" + owner.txData.getWxkf());
			AppState.getInstance().wxKefu = owner.txData.getWxkf();

			// With no entries, the lists, adapters, selection and button are left as they were.
			if (owner.txData.getCash() != null && owner.txData.getCash().size() > 0) {

				// Each load selects the first main entry and no coin entry.
				owner.cashSelected = 0;
				owner.coinCashSelected = -1;

				// 准备数据
				if (owner.cashList == null) {
					owner.cashList = new ArrayList<>();
				} else {
					owner.cashList.clear();
				}
				if (owner.coinCashList == null) {
					owner.coinCashList = new ArrayList<>();
				} else {
					owner.coinCashList.clear();
				}
				// Example: types 1, 2 and 3 give coinCashList [type 1] and cashList [type 2, type
				// 3].
				for (int i = 0; i < owner.txData.getCash().size(); i ++) {
					// 金币类型归入金币列表，其余归入现金列表
					MTXData.Cash cash = owner.txData.getCash().get(i);
					if (cash.getCash_type() == 1) {
						owner.coinCashList.add(cash);
					} else {
						owner.cashList.add(cash);
					}
				}

				// 现金
				if (owner.cashList.isEmpty()) {
					owner.binding.gridView.setVisibility(View.GONE);
				} else {
					// The adapter is built once; later loads swap its list and redraw every item.
					if (owner.cashAdapter == null) {
						owner.cashAdapter = owner.new CashAdapter(owner.cashList, new SelectFirstListener(owner), true);
						owner.binding.gridView.setAdapter( owner.cashAdapter);
					} else {
						owner.cashAdapter.cashes = owner.cashList;
						owner.cashAdapter.notifyDataSetChanged();
					}
					owner.binding.gridView.setVisibility(View.VISIBLE);
				}

				// 金币
				if (owner.coinCashList.isEmpty()) {
					owner.binding.listView.setVisibility(View.GONE);
				} else {
					if (owner.coinCashAdapter == null) {
						owner.coinCashAdapter = owner.new CashAdapter(owner.coinCashList, new SelectSecondListener(owner), false);
						owner.binding.listView.setAdapter( owner.coinCashAdapter);
					} else {
						owner.coinCashAdapter.cashes = owner.coinCashList;
						owner.coinCashAdapter.notifyDataSetChanged();
					}
					owner.binding.listView.setVisibility(View.VISIBLE);
				}

				// Called only after both lists and txData are in place, since updateCashUi reads
				// all of them.
				owner.updateCashUi();

				// 微信登录信息
				MLogin login = AppState.getInstance().getLoginData();
				// With no login data, the nickname view keeps its previous state.
				if (login != null) {
					if (login.getIs_wx_bind() == 1) {
						owner.binding.overlayHint.setText("微信昵称：" + login.getNickname());
						owner.binding.overlayHint.setVisibility(View.VISIBLE);
					} else {
						owner.binding.overlayHint.setVisibility(View.GONE);
					}
				}
			}

			// Runs for every successful reply, even one with no entries.
			AppState.getInstance().status = resp.getData().getWelfare();
		} else {
			Logger2.b(2, "TixianFragment", "getTxData 失败");
		}
		if (owner.binding.refreshLayout.isRefreshing()) {
			owner.binding.refreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
		Logger2.b(2, "TixianFragment", "getTxData 失败");
		if (owner.binding.refreshLayout.isRefreshing()) {
			owner.binding.refreshLayout.setRefreshing(false);
		}
	}
}
