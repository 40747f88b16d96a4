/*
 * A popup that lists four fixed chat phrases for a live video. It is full width and 400 dp tall,
 * and it reports a page view as soon as it is built. A close tap reports a quit event and
 * dismisses it. A tapped phrase closes the popup and is then handed to the SendListener.
 */
package app.voice.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;

import java.util.Arrays;
import java.util.Collections;

import app.adapter.BaseItemAdapter;
import app.common.AdLogger;
import app.network2.ReportRepository;
import app.util.ThrottledClickListener;

/**
 * 直播视频，常用语弹窗
 */
public class CommonWordsPopup extends PopupWindow {

    public CommonWordsAdapter wordsAdapter;
    public SendListener sendListener;

    public CommonWordsPopup(Activity activity) {

        // Inflated with a null parent, so the width and height set below decide the popup's size.
        View view = LayoutInflater.from(activity).inflate(R.layout.xlx_voice_popup_live_video_common_words, null);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(AdLogger.dpToPx(400f));
        setContentView(view);

        ReportRepository.reportSimple("phrases_page_view");

        RecyclerView recyclerView = view.findViewById(R.id.xlx_voice_rv_common_words);
        view.findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                ReportRepository.reportSimple("phrases_quit_click");
                dismiss();
            }
        });

        // The adapter field is set inline so that the item list and click listener below can use
        // it.
        recyclerView.setAdapter(wordsAdapter = new CommonWordsAdapter());
        wordsAdapter.setItems(Arrays.asList(
                "主播你敢说，中国人不骗中国人吗？",
                "有没有用过的老铁说下情况？",
                "主播真棒！",
                "主播能演示下吗？"
        ));

        // The popup closes on every item tap. The send event is reported and the phrase passed on
        // only when a sendListener is set, so with none the tap just dismisses.
        wordsAdapter.setOnItemClickListener(new BaseItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseItemAdapter<?> adapter, @NonNull View view, int position) {
                dismiss();
                if (sendListener != null) {
                    ReportRepository.reportWithData("phrases_send_click", Collections.singletonMap("content", adapter.items.get(position).toString()));
                    sendListener.onSend(adapter.items.get(position).toString());
                }
            }
        });

    }

    /**
     * Receives the tapped phrase text after the popup has dismissed.
     */
    public interface SendListener {
        void onSend(String word);
    }

    /**
     * Binds each phrase string into the word text view of the row layout.
     */
    public class CommonWordsAdapter extends BaseItemAdapter<String> {

        public CommonWordsAdapter() {
            super(R.layout.xlx_voice_layout_live_video_common_words);
            addChildViewIds(new int[]{R.id.xlx_voice_tv_send});
        }

        @Override
        public void convert(BaseViewHolder holder, String item) {
            holder.setText(R.id.xlx_voice_tv_word, item);
        }

    }

}
