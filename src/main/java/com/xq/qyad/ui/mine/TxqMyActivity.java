/*
 * Shows the withdrawal-voucher count from AppState, with fixed title and hint texts, an action
 * button that opens the main screen's task tab and a record list wired to TxqScrollListener. The
 * count is refreshed in onResume, so coming back from the task tab shows any vouchers earned
 * there.
 */
package com.xq.qyad.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xy.ldzjjs.R;

import app.data.AppState;
import app.mine.handlers.TxqActionListener;
import app.mine.handlers.TxqFinishListener;
import app.mine.handlers.TxqScrollListener;
import app.support.window.statusbar.StatusBarUtils;
import app.util.AppUtils;

/**
 * My withdrawal vouchers: the count held, a button to the task tab where vouchers are earned and
 * the voucher records page by page.
 */
public class TxqMyActivity extends RecordListActivity {

    public TextView valueText;

    public TxqMyActivity() {
        super(2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_record_list);
        StatusBarUtils.setStatusBar(this);
        findViewById(R.id.back).setOnClickListener(new TxqFinishListener(this));
        ((TextView) findViewById(R.id.record_page_title)).setText("我的提现券");
        valueText = findViewById(R.id.record_value);
        ((TextView) findViewById(R.id.record_hint)).setText("提现券可用于提现");
        TextView action = findViewById(R.id.record_action);
        action.setText("去赚提现券");
        action.setOnClickListener(new TxqActionListener(this));
        initRecordList((RecyclerView) findViewById(R.id.record_list), new TxqScrollListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, not only in onCreate, so the count stays current after other
        // screens add vouchers.
        valueText.setText(String.valueOf(AppState.getInstance().vouchers));
    }

    /** The action button: vouchers come from the tasks of the task tab. */
    public void doAction() {
        AppUtils.startMainTab2(this);
    }
}
