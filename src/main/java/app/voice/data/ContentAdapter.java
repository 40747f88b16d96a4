/*
 * Shows a list of strings as a heading followed by plain lines. Position 0 gets view type 0 and
 * the title layout, and every other position gets type 1 and the item layout. Both holders read
 * the same text view id, so binding only differs by layout. For example, ["Rules", "a", "b"] gives
 * one title row and two item rows.
 */
package app.voice.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;

import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<String> items;

    public ContentAdapter(List<String> items) {
        this.items = items;
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both layouts must contain a view with this id, or titleText stays null and binding
            // throws.
            titleText = itemView.findViewById(R.id.xlx_voice_tv_content);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView itemText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            itemText = itemView.findViewById(R.id.xlx_voice_tv_content);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the heading, so a list of one string shows only a title.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // items must be non-null, since its size is read directly.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).titleText.setText(items.get(position));
        }
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).itemText.setText(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xlx_voice_layout_read_paper_require_title, parent, false);
            TitleViewHolder holder = new TitleViewHolder(view);
            return holder;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xlx_voice_layout_read_paper_require, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }
}
