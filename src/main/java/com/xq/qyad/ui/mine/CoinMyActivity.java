package com.xq.qyad.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xy.ldzjjs.R;

import app.data.AppState;
import app.mine.handlers.CoinActionListener;
import app.mine.handlers.CoinFinishListener;
import app.mine.handlers.CoinScrollListener;
import app.support.window.statusbar.StatusBarUtils;
import app.util.AppUtils;

/**
 * My coins: the total and today's coins with their cash value, a button to withdraw them and the
 * coin records page by page.
 */
public class CoinMyActivity extends RecordListActivity {

    public TextView valueText;
    public TextView hintText;

    public CoinMyActivity() {
        // The value handed to RecordListActivity. PhoneSuipianActivity passes 4.
        super(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_list);
        StatusBarUtils.setStatusBar(this);
        findViewById(R.id.back).setOnClickListener(new CoinFinishListener(this));
        ((TextView) findViewById(R.id.record_page_title)).setText("我的金币");
        valueText = findViewById(R.id.record_value);
        hintText = findViewById(R.id.record_hint);
        TextView action = findViewById(R.id.record_action);
        action.setText("去提现");
        action.setOnClickListener(new CoinActionListener(this));
        // The list is set up last, after the layout that holds R.id.record_list is set.
        initRecordList((RecyclerView) findViewById(R.id.record_list), new CoinScrollListener(this));
    }

    @Override
    public void onResume() {
        // The totals are read in onResume, not onCreate, so they are current again after returning
        // from the withdrawal screen.
        super.onResume();
        AppState state = AppState.getInstance();
        valueText.setText(String.valueOf(state.totalReward));
        hintText.setText("今日金币" + state.todayReward + "  约" + state.formatTotalMoney() + "元");
    }

    /** The action button: coins are spent on a withdrawal. */
    public void doAction() {
        AppUtils.startTixianActivity(this);
    }
}
