package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of one item layout: inflates the layout for each item and lets the subclass fill it
 * in {@link #convert}; reports taps on an item (or on the child views named) to its listeners.
 */
public abstract class BaseItemAdapter<T> extends RecyclerView.Adapter<BaseItemAdapter.BaseViewHolder> {

    public final int layoutResId;
    public List<T> items;
    /** Ids of child views whose taps count as item taps (the tapped view is handed on). */
    public final List<Integer> childViewIds = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    public CardClickListener cardClickListener;

    public BaseItemAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseItemAdapter(int layoutResId, List<T> items) {
        this.layoutResId = layoutResId;
        // The list is copied, so later changes to the caller's list don't reach the adapter
        // without setItems. Null becomes an empty list and getItemCount returns 0.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    /** Fills the holder's views from the item. */
    public abstract void convert(BaseViewHolder holder, T item);

    /** Shows these items instead of the present ones. */
    public void setItems(List<T> items) {
        // This is the same copy as in the constructor. notifyDataSetChanged rebinds every row
        // because no diff is taken.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        notifyDataSetChanged();
    }

    /**
     * Call this before the first holders are created. onCreateViewHolder wires child listeners
     * only once per holder, so ids added later reach only new holders.
     */
    public void addChildViewIds(int... ids) {
        for (int id : ids) {
            childViewIds.add(id);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        // One listener serves the root and every named child. v is the view actually tapped.
        View.OnClickListener click = v -> {
            // The position is read at tap time, not at bind time, so a recycled or moved holder
            // reports where it is now.
            int position = holder.getAdapterPosition();
            // A tap while the item is being removed or the data is reset has no position and is
            // dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, v, position);
            }
            // Both listeners may be set. A tap reaches the item listener first and then the card
            // listener.
            if (cardClickListener != null) {
                cardClickListener.onCardClick(this, position);
            }
        };
        view.setOnClickListener(click);
        for (int id : childViewIds) {
            View child = view.findViewById(id);
            // Ids that are absent from this layout are skipped.
            if (child != null) {
                child.setOnClickListener(click);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        convert(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Holder that looks up the item's views by id. */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            // The cast is unchecked, so a wrong V fails with ClassCastException at the caller's
            // assignment. An id not in the layout gives null.
            return (V) itemView.findViewById(id);
        }

        public BaseViewHolder setText(int id, CharSequence text) {
            // This method and setGone throw NullPointerException when the id is not in the layout.
            TextView view = getView(id);
            view.setText(text);
            return this;
        }

        /** Hides the view (GONE) when gone is true, else shows it. */
        public BaseViewHolder setGone(int id, boolean gone) {
            getView(id).setVisibility(gone ? View.GONE : View.VISIBLE);
            return this;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseItemAdapter<?> adapter, @NonNull View view, int position);
    }

    public interface CardClickListener {
        void onCardClick(BaseItemAdapter<?> adapter, int position);
    }
}
