/*
 * Shows the withdrawal page: it fetches the page data, splits the offered amounts into two
 * three-column grids, and enables or greys the withdraw button based on the chosen amount, the
 * user's coins and vouchers, the daily count and the video mode. onViewCreated sets up the views
 * and the rotating tip bubble, and loadTxData sends the request. TxDataCallback then fills
 * cashList, coinCashList and the adapters and calls updateCashUi. The selection lives in
 * cashSelected and coinCashSelected: the adapters read it for highlighting, and updateCashUi and
 * submitWithdraw read it to pick the cash entry. A Handler re-posts tipTicker every two seconds
 * until onPause or onDestroyView removes it.
 */
package app.tixian;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.ui.LoadingFragment;
import app.binding.ProgressListBinding;
import app.data.AppState;
import app.data.ToastUtils;
import app.net2.ApiService;
import app.net2.RetrofitClient;
import app.util.AppUtils;

import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.home.CTxBean;
import com.xq.qyad.bean.task.CAdreportReward;
import com.xq.qyad.bean.tx.MTXData;
import com.xq.qyad.bean.tx.MTXTips;
import com.xq.qyad.widget.AutoBlackTextView;
import com.xy.ldzjjs.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TixianFragment extends LoadingFragment {

	/**
	 * Set in onCreateView and cleared in onDestroyView; every screen update in this page and its
	 * callbacks goes through it.
	 */
	public ProgressListBinding binding;
	/**
	 * One-shot flag: when true, the next onResume skips loadTxData, and it is reset to false right
	 * after.
	 */
	public boolean skipLoad;
	/**
	 * Read from the "needBack" argument; decides whether the back icon is visible and gets a click
	 * listener.
	 */
	public boolean showBack = false;
	/**
	 * Set by updateCashUi when the voucher section is shown for the selected entry; it also
	 * decides whether rightPanel is visible.
	 */
	public boolean hasTxqTask = false;
	/**
	 * Withdraw video mode, replaced by AppState.withdrawVideoType in onViewCreated; updateCashUi
	 * maps it onto txVideoDayFlag.
	 */
	public int dayMode = 4;
	/**
	 * When true at submit time, TixianWithdrawCallback stores today's day of month, which modes 1
	 * and 2 read back in later updateCashUi calls.
	 */
	public boolean txVideoDayFlag;
	/**
	 * Cleared by modes 1 to 3 in updateCashUi; mode 4 and unknown modes leave it unchanged.
	 */
	public boolean needsSync;

	/**
	 * Created on the first onViewCreated and dropped in onDestroyView; rotateTip needs it to be
	 * non-null.
	 */
	public Handler handler;
	public ArrayList<MTXTips.MTXTipBean> tipList;
	/**
	 * Index of the tip whose nickname is shown next; it wraps to 0 at the end of tipList.
	 */
	public int tipIndex;
	/**
	 * Re-posts itself through rotateTip, so the text changes once every 2000 ms until the callback
	 * is removed.
	 */
	public Runnable tipTicker = new Runnable() {
		@Override
		public void run() {
			rotateTip();
		}
	};

	// 界面数据
	public MTXData txData;
	/**
	 * Entries whose cash_type is not 1. TxDataCallback clears and refills this list in place.
	 */
	public ArrayList<MTXData.Cash> cashList;
	/**
	 * Entries whose cash_type is 1.
	 */
	public ArrayList<MTXData.Cash> coinCashList;
	public CashAdapter cashAdapter;
	public CashAdapter coinCashAdapter;
	/**
	 * Position in cashList, or -1 when the selection sits in the coin list; TxDataCallback resets
	 * it to 0 on every load that has entries.
	 */
	public int cashSelected = 0;
	/**
	 * Position in coinCashList; after a load it is -1, so no coin entry is highlighted.
	 */
	public int coinCashSelected = 0;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tixian, container, false);
		// 依次查找必需的控件，缺少任意一个即抛出异常
		int missingId;
		// Labelled block: the first lookup that returns null records its id and breaks out to the
		// throw below, so the binding is built only when every view exists.
		findViews:
		{
			ImageView back = view.findViewById(R.id.back);
			if (back == null) { missingId = R.id.back; break findViews; }
			ImageView hbGzClose = view.findViewById(R.id.hb_gz_close);
			if (hbGzClose == null) { missingId = R.id.hb_gz_close; break findViews; }
			LinearLayout hbGzLayout = view.findViewById(R.id.hb_gz_layout);
			if (hbGzLayout == null) { missingId = R.id.hb_gz_layout; break findViews; }
			SwipeRefreshLayout refresh = view.findViewById(R.id.refresh);
			if (refresh == null) { missingId = R.id.refresh; break findViews; }
			TextView tipFl = view.findViewById(R.id.tip_fl);
			if (tipFl == null) { missingId = R.id.tip_fl; break findViews; }
			AutoBlackTextView tips = view.findViewById(R.id.tips);
			if (tips == null) { missingId = R.id.tips; break findViews; }
			TextView txBottomMoney = view.findViewById(R.id.tx_bottom_money);
			if (txBottomMoney == null) { missingId = R.id.tx_bottom_money; break findViews; }
			TextView txBottomMoneyAll = view.findViewById(R.id.tx_bottom_money_all);
			if (txBottomMoneyAll == null) { missingId = R.id.tx_bottom_money_all; break findViews; }
			TextView txBottomMoneyBtn = view.findViewById(R.id.tx_bottom_money_btn);
			if (txBottomMoneyBtn == null) { missingId = R.id.tx_bottom_money_btn; break findViews; }
			RecyclerView txBottomRecycler = view.findViewById(R.id.tx_bottom_recycler);
			if (txBottomRecycler == null) { missingId = R.id.tx_bottom_recycler; break findViews; }
			RelativeLayout txBtnLayout = view.findViewById(R.id.tx_btn_layout);
			if (txBtnLayout == null) { missingId = R.id.tx_btn_layout; break findViews; }
			TextView txCgDes = view.findViewById(R.id.tx_cg_des);
			if (txCgDes == null) { missingId = R.id.tx_cg_des; break findViews; }
			TextView txCgName = view.findViewById(R.id.tx_cg_name);
			if (txCgName == null) { missingId = R.id.tx_cg_name; break findViews; }
			TextView txCoinCoin = view.findViewById(R.id.tx_coin_coin);
			if (txCoinCoin == null) { missingId = R.id.tx_coin_coin; break findViews; }
			TextView txCoinCoinZs = view.findViewById(R.id.tx_coin_coin_zs);
			if (txCoinCoinZs == null) { missingId = R.id.tx_coin_coin_zs; break findViews; }
			RelativeLayout txCoinLayout = view.findViewById(R.id.tx_coin_layout);
			if (txCoinLayout == null) { missingId = R.id.tx_coin_layout; break findViews; }
			TextView txCoinTxq = view.findViewById(R.id.tx_coin_txq);
			if (txCoinTxq == null) { missingId = R.id.tx_coin_txq; break findViews; }
			RelativeLayout txCoinTxqLayout = view.findViewById(R.id.tx_coin_txq_layout);
			if (txCoinTxqLayout == null) { missingId = R.id.tx_coin_txq_layout; break findViews; }
			TextView txCoinXj = view.findViewById(R.id.tx_coin_xj);
			if (txCoinXj == null) { missingId = R.id.tx_coin_xj; break findViews; }
			TextView txCoinXjContent = view.findViewById(R.id.tx_coin_xj_content);
			if (txCoinXjContent == null) { missingId = R.id.tx_coin_xj_content; break findViews; }
			TextView txCoinXjZs = view.findViewById(R.id.tx_coin_xj_zs);
			if (txCoinXjZs == null) { missingId = R.id.tx_coin_xj_zs; break findViews; }
			RelativeLayout txCoinZsLayout = view.findViewById(R.id.tx_coin_zs_layout);
			if (txCoinZsLayout == null) { missingId = R.id.tx_coin_zs_layout; break findViews; }
			TextView txGridCount = view.findViewById(R.id.tx_grid_count);
			if (txGridCount == null) { missingId = R.id.tx_grid_count; break findViews; }
			TextView txGridName = view.findViewById(R.id.tx_grid_name);
			if (txGridName == null) { missingId = R.id.tx_grid_name; break findViews; }
			TextView txHdDes = view.findViewById(R.id.tx_hd_des);
			if (txHdDes == null) { missingId = R.id.tx_hd_des; break findViews; }
			TextView txHdName = view.findViewById(R.id.tx_hd_name);
			if (txHdName == null) { missingId = R.id.tx_hd_name; break findViews; }
			RelativeLayout txLayoutMid = view.findViewById(R.id.tx_layout_mid);
			if (txLayoutMid == null) { missingId = R.id.tx_layout_mid; break findViews; }
			TextView txLayoutTop = view.findViewById(R.id.tx_layout_top);
			if (txLayoutTop == null) { missingId = R.id.tx_layout_top; break findViews; }
			RelativeLayout txMoreEmptyLayout = view.findViewById(R.id.tx_more_empty_layout);
			if (txMoreEmptyLayout == null) { missingId = R.id.tx_more_empty_layout; break findViews; }
			TextView txMoreEmptyLayoutNum = view.findViewById(R.id.tx_more_empty_layout_num);
			if (txMoreEmptyLayoutNum == null) { missingId = R.id.tx_more_empty_layout_num; break findViews; }
			LinearLayout txMoreLayout = view.findViewById(R.id.tx_more_layout);
			if (txMoreLayout == null) { missingId = R.id.tx_more_layout; break findViews; }
			TextView txMoreLayoutNum = view.findViewById(R.id.tx_more_layout_num);
			if (txMoreLayoutNum == null) { missingId = R.id.tx_more_layout_num; break findViews; }
			TextView txRecord = view.findViewById(R.id.tx_record);
			if (txRecord == null) { missingId = R.id.tx_record; break findViews; }
			RecyclerView txRecycler = view.findViewById(R.id.tx_recycler);
			if (txRecycler == null) { missingId = R.id.tx_recycler; break findViews; }
			// The inflated root itself is cast, so the layout's top element must be a
			// RelativeLayout, otherwise this throws ClassCastException.
			RelativeLayout root = (RelativeLayout) view;
			RelativeLayout txTaskLayout = view.findViewById(R.id.tx_task_layout);
			if (txTaskLayout == null) { missingId = R.id.tx_task_layout; break findViews; }
			TextView txTaskTitle = view.findViewById(R.id.tx_task_title);
			if (txTaskTitle == null) { missingId = R.id.tx_task_title; break findViews; }
			TextView txTaskTxqCount = view.findViewById(R.id.tx_task_txq_count);
			if (txTaskTxqCount == null) { missingId = R.id.tx_task_txq_count; break findViews; }
			TextView txTaskTxqGet = view.findViewById(R.id.tx_task_txq_get);
			if (txTaskTxqGet == null) { missingId = R.id.tx_task_txq_get; break findViews; }
			TextView txTaskTxqNum = view.findViewById(R.id.tx_task_txq_num);
			if (txTaskTxqNum == null) { missingId = R.id.tx_task_txq_num; break findViews; }
			ProgressBar txTaskTxqProgress = view.findViewById(R.id.tx_task_txq_progress);
			if (txTaskTxqProgress == null) { missingId = R.id.tx_task_txq_progress; break findViews; }
			TextView txTaskVideoCount = view.findViewById(R.id.tx_task_video_count);
			if (txTaskVideoCount == null) { missingId = R.id.tx_task_video_count; break findViews; }
			TextView txTaskVideoGet = view.findViewById(R.id.tx_task_video_get);
			if (txTaskVideoGet == null) { missingId = R.id.tx_task_video_get; break findViews; }
			TextView txTaskVideoNum = view.findViewById(R.id.tx_task_video_num);
			if (txTaskVideoNum == null) { missingId = R.id.tx_task_video_num; break findViews; }
			ProgressBar txTaskVideoProgress = view.findViewById(R.id.tx_task_video_progress);
			if (txTaskVideoProgress == null) { missingId = R.id.tx_task_video_progress; break findViews; }
			LinearLayout txTopLayout = view.findViewById(R.id.tx_top_layout);
			if (txTopLayout == null) { missingId = R.id.tx_top_layout; break findViews; }
			RelativeLayout txTxqLayout = view.findViewById(R.id.tx_txq_layout);
			if (txTxqLayout == null) { missingId = R.id.tx_txq_layout; break findViews; }
			RelativeLayout txVideoLayout = view.findViewById(R.id.tx_video_layout);
			if (txVideoLayout == null) { missingId = R.id.tx_video_layout; break findViews; }
			TextView txWxAccount = view.findViewById(R.id.tx_wx_account);
			if (txWxAccount == null) { missingId = R.id.tx_wx_account; break findViews; }
			TextView wxName = view.findViewById(R.id.wx_name);
			if (wxName == null) { missingId = R.id.wx_name; break findViews; }

			// root is passed twice, filling two constructor slots with the same view.
			binding = new ProgressListBinding(root, back, hbGzClose, hbGzLayout,
					refresh, tipFl, tips, txBottomMoney, txBottomMoneyAll,
					txBottomMoneyBtn, txBottomRecycler, txBtnLayout, txCgDes, txCgName,
					txCoinCoin, txCoinCoinZs, txCoinLayout, txCoinTxq,
					txCoinTxqLayout, txCoinXj, txCoinXjContent, txCoinXjZs,
					txCoinZsLayout, txGridCount, txGridName, txHdDes, txHdName,
					txLayoutMid, txLayoutTop, txMoreEmptyLayout, txMoreEmptyLayoutNum,
					txMoreLayout, txMoreLayoutNum, txRecord, txRecycler,
					root, txTaskLayout, txTaskTitle, txTaskTxqCount,
					txTaskTxqGet, txTaskTxqNum, txTaskTxqProgress, txTaskVideoCount, txTaskVideoGet,
					txTaskVideoNum, txTaskVideoProgress, txTopLayout, txTxqLayout,
					txVideoLayout, txWxAccount, wxName);
			// getArguments() must be non-null here; a missing "needBack" key reads as false.
			showBack = getArguments().getBoolean("needBack");
			return root;
		}
		// Reached only through a break above; the exception names the missing view by its resource
		// name.
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-reads coins, vouchers and total money from AppState on every resume, before any
		// network reply arrives.
		if (binding != null) {
			binding.emptyText.setText(String.valueOf(AppState.getInstance().totalReward));
			binding.headerText.setText(AppState.getInstance().vouchers + "");
			binding.sectionText.setText(AppState.getInstance().formatTotalMoney() + "元");
		}
		// On first display onViewCreated has already called loadTxData, so unless skipLoad is set
		// this sends a second request.
		if (!skipLoad) {
			loadTxData();
		}
		skipLoad = false;
		// Restarts the tip ticker that onPause removed; rotateTip does nothing when there are no
		// tips.
		rotateTip();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The tip list is fetched here, and rotateTip fetches it again each time its index wraps.
		tipList = AppState.getInstance().getTxTips();
		// Handler() binds to the calling thread's Looper, which is the main thread here, so
		// tipTicker runs on the UI thread.
		if (handler == null) {
			handler = new Handler();
		}
		tipIndex = 0;
		// The bubble is shown only when there is at least one tip; rotateTip sets its first text
		// immediately.
		if (tipList.size() > 0) {
			rotateTip();
			binding.blackText.setVisibility(View.VISIBLE);
		} else {
			binding.blackText.setVisibility(View.GONE);
		}

		// 界面逻辑
		binding.backImage.setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
		if (showBack) {
			binding.backImage.setOnClickListener(new FinishClickListener(this));
		}
		binding.bottomHint.setOnClickListener(new TxRecordClickListener(this));
		binding.headerLayout.setOnClickListener(new ServiceClickListener(this));
		binding.sectionLayout.setOnClickListener(new RuleClickListener(this));
		// timeText acts as the withdraw button; updateCashUi later sets its text and clickability,
		// which decides whether this listener can fire.
		binding.timeText.setOnClickListener(new WeixinClickListener(this));
		binding.progressHint.setOnClickListener(new AdClickListener(this));

		binding.filterLayout.setOnClickListener(new ShowPanelClickListener(this));
		binding.menuImage.setOnClickListener(new HidePanelClickListener(this));
		// Both grids use three columns and the same 20-pixel bottom spacing per item.
		binding.gridView.setLayoutManager(new GridLayoutManager(getActivity(),3));
		binding.gridView.addItemDecoration(new GridSpacingDecoration());
		binding.listView.setLayoutManager(new GridLayoutManager(getActivity(),3));
		binding.listView.addItemDecoration(new GridSpacingDecoration());

		// Initial load; the swipe-to-refresh listener below re-runs the same request, and
		// TxDataCallback stops the spinner.
		loadTxData();

		binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadTxData();
			}
		});

		// Each config flag can only switch its section to VISIBLE; when the flag is not 1, the
		// view keeps the visibility the layout gave it.
		AppState.getInstance().loadBaseConfig();
		if (AppState.getInstance().baseConfig.getIs_txq() == 1) {
			binding.sectionLayout.setVisibility(View.VISIBLE);
		}
		AppState.getInstance().loadBaseConfig();
		if (AppState.getInstance().baseConfig.getIs_flhb() == 1) {
			binding.filterLayout.setVisibility(View.VISIBLE);
			binding.titleText.setVisibility(View.VISIBLE);
		}

		AppState.getInstance().loadBaseConfig();
		// Replaces the field default of 4 with the configured video mode.
		dayMode = AppState.getInstance().withdrawVideoType;
	}


	/**
	 * Pairs the nickname at tipIndex with the title of the next tip, wrapping to the first. With
	 * three tips and tipIndex 2, the text is nickname[2] + title[0]; tipIndex then becomes 3,
	 * wraps to 0, and the list is reloaded from AppState. handler must already exist, which
	 * onViewCreated ensures.
	 */
	public final void rotateTip() {
		// 滚动气泡
		if (tipList != null && tipList.size() > 0) {
			int nextIdx = tipIndex + 1;
			if (nextIdx >= tipList.size()) {
				nextIdx = 0;
			}

			String tips = this.tipList.get(tipIndex).getNickname() + this.tipList.get(nextIdx).getTitle();
			binding.blackText.setText(tips);
			tipIndex++;
			if (tipIndex >= this.tipList.size()) {
				tipIndex = 0;
				tipList = AppState.getInstance().getTxTips();
			}
			// Removing before posting keeps at most one pending tick, so calls from onViewCreated
			// and onResume do not stack up.
			handler.removeCallbacks(tipTicker);
			handler.postDelayed(tipTicker, 2000);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// With binding and handler cleared, a later onCreateView/onViewCreated starts with fresh
		// views and a new handler.
		binding = null;
		if (handler != null) {
			handler.removeCallbacks(tipTicker);
			handler = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the rotation while paused; onResume calls rotateTip to start it again.
		if (handler != null) {
			handler.removeCallbacks(tipTicker);
		}
	}

	/**
	 * Adds 20 pixels below every item and no other spacing.
	 */
	public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			outRect.set(0, 0, 0, 20);
		}
	}

	/**
	 * Sends getCashHome with an empty BaseBean as the body; TxDataCallback handles the reply.
	 */
	public void loadTxData() {
		Context context = RetrofitClient.appContext;
		RetrofitClient.InstanceHolder.instance
				.subscribeObservable(
						RetrofitClient.InstanceHolder.instance
								.createService(ApiService.class)
								.getCashHome(createRequestBody(new BaseBean<>())),
						new TxDataCallback(this));
	}

	/**
	 * One adapter class serves both grids; isMainList decides which fragment index, cashSelected
	 * or coinCashSelected, marks the highlighted item.
	 */
	public class CashAdapter extends RecyclerView.Adapter {
		public List<MTXData.Cash> cashes;
		public CashSelectListener listener;
		public boolean isMainList;

		public CashAdapter(List<MTXData.Cash> cashes, CashSelectListener listener, boolean isMainList) {
			this.cashes = cashes;
			this.listener = listener;
			this.isMainList = isMainList;
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tx_grid, parent, false);
			return new CashHolder(view);
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
			CashHolder bean = (CashHolder) holder;
			// position indexes whatever list cashes holds now; TxDataCallback replaces it before
			// calling notifyDataSetChanged.
			MTXData.Cash cash = cashes.get(position);
			bean.amountView.setText(cash.getAmount_rmb() + "元");
			bean.statusView.setText(cash.getContent());
			// The click listener captures this adapter and the bound position.
			bean.itemLayout.setOnClickListener(new ItemClickListener(this, position));
			// tips_type 2 gives the status label the red background; any other value gets the
			// default one.
			if (cash.getTips_type() == 2) {
				bean.statusView.setBackgroundResource(R.drawable.dw_tx_grid_tx_status_red);
			} else {
				bean.statusView.setBackgroundResource(R.drawable.dw_tx_grid_tx);
			}
			// A cash_type 2 entry with a voucher task shows how many vouchers it needs; every
			// other entry shows its coin amount.
			if (cash.getCash_type() == 2 && cash.getTxq_task() != null) {
				bean.descView.setText("提现卷X" + cash.getTxq_task().getNum());
			} else {
				bean.descView.setText("约" + cash.getAmount() + "金币");
			}
			// Example: right after a load cashSelected is 0 and coinCashSelected is -1, so the
			// first main item is highlighted and no coin item is.
			if (isMainList ? cashSelected == position : coinCashSelected == position) {
				bean.itemLayout.setBackgroundResource(R.drawable.dw_tx_grid_do);
			} else {
				bean.itemLayout.setBackgroundResource(R.drawable.dw_tx_grid_un);
			}
		}

		@Override
		public int getItemCount() {
			// A null list shows as empty instead of throwing.
			return this.cashes == null ? 0 : this.cashes.size();
		}

		public class CashHolder extends RecyclerView.ViewHolder {
			public TextView amountView;
			public TextView descView;
			public TextView statusView;
			public RelativeLayout itemLayout;

			public CashHolder(@NonNull View itemView) {
				super(itemView);
				amountView = itemView.findViewById(R.id.tx_grid_m);
				descView = itemView.findViewById(R.id.tx_grid_jb);
				statusView = itemView.findViewById(R.id.status);
				// The container id comes from another package's R class, so item_tx_grid must use
				// that id for the selection background to apply.
				itemLayout = itemView.findViewById(com.kwad.sdk.R.id.root);
			}
		}
	}

	public static final int NONE = 0;
	/**
	 * Rebuilds the amount details and the withdraw button for the current selection. When
	 * cashSelected is -1 the entry comes from coinCashList at coinCashSelected; otherwise it comes
	 * from cashList at cashSelected. If the source list is empty, a toast appears and the method
	 * returns with the UI unchanged. txData must already be set, because the daily-count check
	 * reads it.
	 */
	public final void updateCashUi() {

		MTXData.Cash cash;

		// 当前信息
		if (cashSelected == -1) {
			if (coinCashList.isEmpty()) {
				ToastUtils.showShort("未知错误，请联系客服3");
				return;
			}
			cash = coinCashList.get(coinCashSelected);
		} else {
			if (cashList.isEmpty()) {
				ToastUtils.showShort("未知错误，请联系客服4");
				return;
			}
			cash = cashList.get(cashSelected);
		}

		// 基本信息
		binding.subtitleText.setText(cash.getAmount_rmb() + "元");
		AppState.getInstance().loadBaseConfig();
		if (AppState.getInstance().baseConfig.getIs_flhb() == 1) {
			binding.dateText.setText("实际到账" + cash.getActual_rmb() + "元");
			binding.dateText.setVisibility(View.VISIBLE);
		} else {
			binding.dateText.setVisibility(View.INVISIBLE);
		}
		AppState.getInstance().loadBaseConfig();
		// With is_flhb set, exactly one of bottomBar and sortLayout is shown: bottomBar with the
		// actual amount when welfare_rmb equals actual_rmb, otherwise sortLayout with the welfare
		// amount. Both are hidden when the flag is unset.
		if (AppState.getInstance().baseConfig.getIs_flhb() == 1) {
			if (cash.getWelfare_rmb().equals(cash.getActual_rmb())) {
				binding.bottomText.setText(String.valueOf(cash.getActual_rmb()));
				binding.bottomBar.setVisibility(View.VISIBLE);
				binding.sortLayout.setVisibility(View.GONE);
			} else {
				binding.sortText.setText(String.valueOf(cash.getWelfare_rmb()));
				binding.sortLayout.setVisibility(View.VISIBLE);
				binding.bottomBar.setVisibility(View.GONE);
			}
		} else {
			binding.sortLayout.setVisibility(View.GONE);
			binding.bottomBar.setVisibility(View.GONE);
		}


		AppState.getInstance().loadBaseConfig();
		if (AppState.getInstance().baseConfig.getIs_txq() == 1 && cash.getTxq_task() != null) {
			// The voucher count is capped at the required number so the progress text and bar stop at
			// 100%. For example, 7 held with 5 required shows "5/5" and progress 100. A required
			// number of 0 makes the division throw ArithmeticException.
			long nu = AppState.getInstance().vouchers;
			binding.rightSubtitle.setText(cash.getTxq_task().getName());
			if (nu > cash.getTxq_task().getNum()) {
				nu = cash.getTxq_task().getNum();
			}
			binding.leftSubtitle.setText(nu + "/" + cash.getTxq_task().getNum());
			binding.primaryProgress.setProgress((int) (nu * 100 / (cash.getTxq_task().getNum())));
			binding.leftTitle.setText(cash.getAmount_rmb() + "元提现需要满足以下条件");
			// Once the capped count reaches the requirement, the button shows as met and gets
			// NoopClickListener instead of PolicyClickListener.
			if (nu >= cash.getTxq_task().getNum()) {
				binding.rightTitle.setText("已达标");
				binding.rightTitle.setBackgroundResource(R.drawable.dw_tx_grid_tx_red_un);
				binding.rightTitle.setOnClickListener(NoopClickListener.INSTANCE);
			} else {
				binding.rightTitle.setTextColor(getResources().getColor(R.color.white));
				binding.rightTitle.setText("领提现券");
				binding.rightTitle.setBackgroundResource(R.drawable.dw_tx_grid_tx_red);
				binding.rightTitle.setOnClickListener(new PolicyClickListener(this));
			}
			// Records that the voucher section is shown; the rightPanel visibility below follows
			// it.
			hasTxqTask = true;
			binding.dialogLayout.setVisibility(View.VISIBLE);
		} else {
			hasTxqTask = false;
			binding.dialogLayout.setVisibility(View.GONE);
		}
		// 按提现视频模式设置标志
		switch (dayMode) {
			// Mode 3 always sets the flag, and mode 4 and unknown modes clear it. Mode 2 sets it
			// when today's day of month differs from the stored day; mode 1 sets it only while the
			// stored day reads 0.
			case 4 :
				txVideoDayFlag = false;
				break;
			case 3:
				txVideoDayFlag = true;
				needsSync = false;
				break;
			case 2:
				// Only the day of month is compared: stored 14 and today 15 gives true, while
				// stored 14 on the 14th of a later month gives false.
				txVideoDayFlag = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) != AppUtils.getTxVideoDay();
				needsSync = false;
				break;
      case 1:
        txVideoDayFlag = AppUtils.getTxVideoDay() == 0;
        needsSync = false;
        break;
			default:
				txVideoDayFlag = false;
				break;
		}
		// 看视频提现
		binding.overlayLayout.setVisibility(View.GONE);
		if (hasTxqTask) {
			binding.rightPanel.setVisibility(View.VISIBLE);
		} else {
			binding.rightPanel.setVisibility(View.GONE);
		}

		// The checks run in order, and the first failure greys the button, makes it unclickable
		// and returns. Example: txflag 3 and today_txflag 3 leave 0 withdrawals, so the button
		// shows 明日再来.
		if (txData.getTxflag() - txData.getToday_txflag() <= 0) {
			// 今日次数满
			binding.timeText.setText("明日再来");
			binding.timeText.setBackgroundResource(R.drawable.dw_tx_btn_get_gray);
			binding.timeText.setClickable(false);
			return;
		}
		// A cash_type 1 entry needs totalReward of at least its amount.
		if (cash.getCash_type() == 1 && AppState.getInstance().totalReward < cash.getAmount()) {
			// 金币不足
			binding.timeText.setText("金币不足");
			binding.timeText.setBackgroundResource(R.drawable.dw_tx_btn_get_gray);
			binding.timeText.setClickable(false);
			return;
		}
		// A cash_type 2 entry needs enough vouchers, checked only when is_txq is 1 and the entry
		// has a task.
		if (cash.getCash_type() == 2) {
			AppState.getInstance().loadBaseConfig();
			if (AppState.getInstance().baseConfig.getIs_txq() == 1
					&& cash.getTxq_task() != null
					&& AppState.getInstance().vouchers < cash.getTxq_task().getNum()) {
				// 提现券不足
				binding.timeText.setText("提现券不足");
				binding.timeText.setBackgroundResource(R.drawable.dw_tx_btn_get_gray);
				binding.timeText.setClickable(false);
				return;
			}
		}
		// A cash_type 3 entry needs both: coins are checked first, then vouchers under the same
		// condition as type 2.
		if (cash.getCash_type() == 3) {
			if (AppState.getInstance().totalReward < cash.getAmount()) {
				// 金币提现不足
				binding.timeText.setText("金币不足");
				binding.timeText.setBackgroundResource(R.drawable.dw_tx_btn_get_gray);
				binding.timeText.setClickable(false);
				return;
			}
			AppState.getInstance().loadBaseConfig();
			if (AppState.getInstance().baseConfig.getIs_txq() == 1
					&& cash.getTxq_task() != null
					&& AppState.getInstance().vouchers < cash.getTxq_task().getNum()) {
				// 金币提现，但是，提现券不足
				binding.timeText.setText("提现券不足");
				binding.timeText.setBackgroundResource(R.drawable.dw_tx_btn_get_gray);
				binding.timeText.setClickable(false);
				return;
			}
		}
		// 提现
		binding.timeText.setText("提现");
		binding.timeText.setBackgroundResource(R.drawable.dw_tx_btn_get_red);
		binding.timeText.setClickable(true);
	}

	public interface CashSelectListener {
		/**
		 * Receives the adapter position of the tapped amount.
		 */
		void onCashSelected(int position);
	}

	/** 上报广告奖励 */
	public static void reportAdReward(TixianFragment owner, int scene) {
		// The request carries 19 and the given scene in CAdreportReward; owner builds the body and
		// ReportShowCallback receives the reply.
		Context context = RetrofitClient.appContext;
		RetrofitClient.InstanceHolder.instance
				.subscribeObservable(
						RetrofitClient.InstanceHolder.instance
								.createService(ApiService.class)
								.reportAdData(owner.createRequestBody(new CAdreportReward(19, scene))),
						new ReportShowCallback(owner));
	}

	/**
	 * Picks the selected entry the same way updateCashUi does, with the same empty-list toast,
	 * then sends cashOut with its cash_id. The entry is handed to TixianWithdrawCallback, which
	 * reads its actual amount for the success screen.
	 */
	public final void submitWithdraw() {
		Context context = RetrofitClient.appContext;
		ApiService service = RetrofitClient.InstanceHolder.instance
				.createService(ApiService.class);

		MTXData.Cash cash;
		if (cashSelected == -1) {
			if (coinCashList.isEmpty()) {
				ToastUtils.showShort("未知错误，请联系客服1");
				return;
			}
			cash = coinCashList.get(coinCashSelected);
		} else {
			if (cashList.isEmpty()) {
				ToastUtils.showShort("未知错误，请联系客服2");
				return;
			}
			cash = cashList.get(cashSelected);
		}

		RetrofitClient.InstanceHolder.instance.subscribeObservable(
				service.cashOut(createRequestBody(new CTxBean(cash.getCash_id()))),
				new TixianWithdrawCallback(this, cash));
	}

}
