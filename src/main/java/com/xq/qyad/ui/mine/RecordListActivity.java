/*
 * Pages a server-side record list into a RecyclerView. loadPage sends one request at a time,
 * guarded by loading. RecordPageCallback clears the guard on success or error, replaces or appends
 * rows, and records pageIndex and hasMore. Subclasses pass the record type to the constructor,
 * call initRecordList once their layout is set, and supply the scroll listener. loadPage itself
 * does not check hasMore.
 */
package com.xq.qyad.ui.mine;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.home.CRecordPage;
import com.xq.qyad.bean.home.MRecordList;
import com.xy.ldzjjs.R;

import java.util.ArrayList;
import java.util.List;

import app.ads.ui.BaseAdActivity;
import app.data.Logger2;
import app.data.ToastUtils;
import app.net2.ApiService;
import app.net2.RetrofitClient;

/**
 * Base of the mine screens that page through the user's records (coins, vouchers, withdrawals,
 * phone fragments): the first page loads on open, the next one when the list's scroll listener
 * reaches the end while {@link #hasMore} holds.
 */
public abstract class RecordListActivity extends BaseAdActivity {

    /** The record type asked for, see {@link CRecordPage}. */
    public final int recordType;
    /**
     * It starts true and is overwritten by each successful page reply.
     */
    public boolean hasMore = true;
    /** The last page shown; pages count from 1. */
    public int pageIndex = 0;
    /** A page request is out; the scroll listener asks again on every event at the end. */
    public boolean loading;
    public RecordAdapter adapter;

    public RecordListActivity(int recordType) {
        this.recordType = recordType;
    }

    /** Gives the list its adapter and scroll listener and loads the first page. */
    public void initRecordList(RecyclerView list, RecyclerView.OnScrollListener scrollListener) {
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordAdapter();
        list.setAdapter(adapter);
        list.addOnScrollListener(scrollListener);
        // Page 1 is requested at once, so the list fills without any scrolling.
        loadPage(1);
    }

    public void loadPage(int page) {
        // Calls made while a request is out are dropped, not queued. Three scroll events asking
        // for page 2 send one request.
        if (loading) {
            return;
        }
        loading = true;
        ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        RetrofitClient.InstanceHolder.instance.subscribeObservable(
                service.getRecordLog(getRequestBody(new CRecordPage(recordType, page))), new RecordPageCallback(page));
    }

    /** Adds a loaded page to the list; page 1 replaces what the list held. */
    public class RecordPageCallback extends LoadingObserver<BaseResultBean<MRecordList>> {
        public final int page;

        public RecordPageCallback(int page) {
            // Only page 1 passes true to LoadingObserver. Later pages pass false.
            super(page == 1);
            this.page = page;
        }

        @Override
        public void onSuccess(BaseResultBean<MRecordList> result) {
            // The guard is cleared first, even on a failed reply, so a later scroll can try again.
            loading = false;
            if (!result.doesSuccess() || result.getData() == null) {
                Logger2.log(Log.VERBOSE, getClass().getSimpleName(), "getRecordLog 失败");
                ToastUtils.showShort(result.getMsg());
                return;
            }
            // Page 1 replaces the rows, so reloading from the start does not duplicate them.
            if (page == 1) {
                adapter.records.clear();
            }
            // A null list adds no rows, but pageIndex and hasMore are still updated.
            if (result.getData().getList() != null) {
                adapter.records.addAll(result.getData().getList());
            }
            pageIndex = page;
            hasMore = result.getData().hasMore();
            // The whole list is redrawn after each page.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // onError clears the guard too. Without that, no further page could load after a
            // network error.
            loading = false;
        }
    }

    /** Rows of title, time and amount. */
    public static class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordHolder> {
        /**
         * The callback changes these rows and then calls notifyDataSetChanged.
         */
        public final List<MRecordList.Record> records = new ArrayList<>();

        @NonNull
        @Override
        public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
            MRecordList.Record record = records.get(position);
            holder.titleView.setText(record.getTitle());
            holder.timeView.setText(record.getTime());
            holder.numView.setText(record.getNum());
        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        public static class RecordHolder extends RecyclerView.ViewHolder {
            public final TextView titleView;
            public final TextView timeView;
            public final TextView numView;

            public RecordHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.record_title);
                timeView = itemView.findViewById(R.id.record_time);
                numView = itemView.findViewById(R.id.record_num);
            }
        }
    }
}
