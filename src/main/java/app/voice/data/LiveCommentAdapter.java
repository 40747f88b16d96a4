/*
 * Builds the styled text of each live comment row: a nickname part followed by the message.
 * Messages of type 1 get a plain teal nickname and a full-width colon. All other types get the
 * nickname drawn as a badge through KeywordHighlightSpan, in a smaller font.
 */
package app.voice.data;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import app.adapter.BaseItemAdapter;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;

public class LiveCommentAdapter extends BaseItemAdapter {
    public final Context context;

    public LiveCommentAdapter(Context context) {
        super(R.layout.xlx_voice_layout_live_video_comment);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        LiveVideoDataInfo.ImListDTO data = (LiveVideoDataInfo.ImListDTO) item;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (data.getMsgType() == 1) {
            SpannableString str = new SpannableString(data.getNickname() + "：");
            str.setSpan(new ForegroundColorSpan(Color.parseColor("#74CDCF")), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(str);
        } else {
            // The padding spaces make room inside the badge. Both spans end at length - 1, so for
            // "Amy" the text " Amy " has length 5 and the spans cover indices 0 to 4, leaving the
            // trailing space outside the badge.
            String nickname = String.format(" %s ", data.getNickname());
            KeywordHighlightSpan span = new KeywordHighlightSpan(this, nickname);
            SpannableString spannableString = new SpannableString(nickname);

            spannableString.setSpan(span, 0, nickname.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Add font size to nickname
            int fontSize = context.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_10);
            spannableString.setSpan(new AbsoluteSizeSpan(fontSize), 0, nickname.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString);
            // Two spaces separate the badge from the message.
            spannableStringBuilder.append("  ");
        }
        spannableStringBuilder.append(data.getMsg());
        helper.setText(R.id.xlx_voice_tv_comment, spannableStringBuilder);
    }
}
