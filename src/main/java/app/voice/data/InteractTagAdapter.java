/*
 * Shows a list of tag strings as coloured chips. The first two positions each get their own text
 * colour and background, and every later position shares a third style. For example, four tags
 * give two chips in the third style.
 */
package app.voice.data;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;

import java.util.ArrayList;
import java.util.List;

public class InteractTagAdapter extends RecyclerView.Adapter {

    public List<String> tags;

    public InteractTagAdapter(List<String> tags) {
        // A null list is replaced with an empty one, so the adapter never holds null from
        // construction.
        if (tags == null) {
            tags = new ArrayList<>();
        }
        this.tags = tags;
    }

    public class TagHolder extends RecyclerView.ViewHolder {

        public TagHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return tags != null ? tags.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TagHolder tagHolder = (TagHolder) holder;
        // The inflated layout's root must itself be a TextView, or this cast throws.
        TextView textView = (TextView) tagHolder.itemView;
        textView.setText(tags.get(position));
        int bgRes;
        // Style depends only on position, not on the tag text, so reordering tags changes their
        // colours.
        switch (position) {
            case 0:
                textView.setTextColor(Color.parseColor("#FF7800"));
                bgRes = R.drawable.xlx_voice_bg_fff3e8_r3;
                break;
            case 1:
                textView.setTextColor(Color.parseColor("#009CFF"));
                bgRes = R.drawable.xlx_voice_bg_ebf7ff_r3;
                break;
            default:
                textView.setTextColor(Color.parseColor("#FF3058"));
                bgRes = R.drawable.xlx_voice_bg_ffecf0_r3;
        }
        textView.setBackgroundResource(bgRes);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xlx_voice_layout_interact_tag, parent, false);
        TagHolder holder = new TagHolder(view);
        return holder;
    }
}
