package com.xq.qyad.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xy.ldzjjs.R;

import app.mine.handlers.TxRecordFinishListener;
import app.mine.handlers.TxRecordScrollListener;
import app.support.window.statusbar.StatusBarUtils;

/** The user's withdrawals, page by page. */
public class TxRecordActivity extends RecordListActivity {

    public TxRecordActivity() {
        // The record type this screen pages through.
        super(3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_list);
        StatusBarUtils.setStatusBar(this);
        findViewById(R.id.back).setOnClickListener(new TxRecordFinishListener(this));
        ((TextView) findViewById(R.id.record_page_title)).setText("提现记录");
        // The shared layout's count, hint and action button have no use here, so they are hidden.
        findViewById(R.id.record_value).setVisibility(View.GONE);
        findViewById(R.id.record_hint).setVisibility(View.GONE);
        findViewById(R.id.record_action).setVisibility(View.GONE);
        initRecordList((RecyclerView) findViewById(R.id.record_list), new TxRecordScrollListener(this));
    }
}
