/*
 * Supplies one full-page ad card for each VideoLiveBean in the live video activity.
 * getItemViewType picks a layout model from the bean, onCreateViewHolder turns that model into one
 * of three page views, and onBindViewHolder passes the bean's ad detail and over-page result to
 * the view. Every page view is built with the activity's shared video player and tick timer.
 */
package app.voice.data;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.live.room.AdOverPage;
import app.live.room.DownloadOverPage;
import app.live.room.DownloadV2OverPage;
import app.live.room.LiveVideoV3Page;
import app.live.room.LiveVideoView;

import com.meltara.speech.voicereadsdk.bean.VideoLiveBean;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoV2Activity;

import java.util.List;

public class LiveCardAdapter extends RecyclerView.Adapter {

    public SpeechVoiceLiveVideoV2Activity activity;
    public List<VideoLiveBean> beans;

    public LiveCardAdapter(SpeechVoiceLiveVideoV2Activity activity, List<VideoLiveBean> beans) {
        this.activity = activity;
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The over-page model wins when it is positive. Otherwise the single ad detail's model is
        // used, and any exception, such as a null detail, falls back to 1. Example: an over-page
        // model of 0 and a detail model of 3 give type 3.
        try {
            VideoLiveBean videoLiveBean = beans.get(position);
            if (videoLiveBean.getOverPageResult() != null && videoLiveBean.getOverPageResult().getLivePageShowModel() > 0) {
                return videoLiveBean.getOverPageResult().getLivePageShowModel();
            }
            return videoLiveBean.getSingleAdDetailResult().livePageShowModel;
        } catch (Throwable e) {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CardViewHolder cardViewHolder = (CardViewHolder) holder;
        VideoLiveBean videoLiveBean = beans.get(position);
        OverPageResult overPageResult = videoLiveBean.getOverPageResult();
        SingleAdDetailResult singleAdDetailResult = videoLiveBean.getSingleAdDetailResult();
        cardViewHolder.container.setAdData(singleAdDetailResult, overPageResult);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdOverPage cardView;
        // Type 2 builds the V2 download page and type 3 the V3 live page. Any other value,
        // including the fallback 1, builds the default download page.
        if (viewType == 2) {
            cardView = new DownloadV2OverPage(activity, activity.videoPlayer, activity.tickTimer);
        } else if (viewType == 3) {
            cardView = new LiveVideoV3Page(activity, activity.videoPlayer, activity.tickTimer);
        } else {
            cardView = new DownloadOverPage(activity, activity.videoPlayer, activity.tickTimer);
        }
        return new CardViewHolder(cardView);
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        public final LiveVideoView container;
        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            // This cast needs every card view built above to be a LiveVideoView, otherwise it
            // throws ClassCastException.
            container = (LiveVideoView) itemView;
        }
    }
}
