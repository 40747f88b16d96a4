package app.ui.decoration;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The spacing rules that the task and withdrawal grids rest on, laid out by a real RecyclerView. */
@RunWith(RobolectricTestRunner.class)
public class GridSpaceDecorationTest {

    /**
     * Builds a real 1000 px square list of 50 px views with the decoration, lays it out, and
     * returns each child's offsets in adapter order. getChildAt(i) relies on every item being laid
     * out, which the counts used here fit within.
     */
    private static Rect[] offsets(RecyclerView.LayoutManager manager, int items) {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(manager);
        // horizontal gap 10, top 4, left 1, first row top 2, right 3, bottom 5
        list.addItemDecoration(new GridSpaceDecoration(10, 4, 1, 2, 3, 5));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = new View(parent.getContext());
                v.setLayoutParams(new RecyclerView.LayoutParams(50, 50));
                return new RecyclerView.ViewHolder(v) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return items;
            }
        });
        // Measure and layout must come first: before them the list has no children, and getChildAt
        // returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        Rect[] out = new Rect[items];
        for (int i = 0; i < items; i++) {
            out[i] = new Rect();
            list.getItemDecorationAt(0).getItemOffsets(out[i], list.getChildAt(i), list, new RecyclerView.State());
        }
        return out;
    }

    @Test
    public void verticalGridSplitsGapsAndGivesOuterEdgesToFirstAndLastRows() {
        // Seven items in three columns give rows 0–2, 3–5 and 6. The gap of 10 splits into 5 on
        // each inner side, while outer sides take left 1 and right 3. Item 6 sits alone in the
        // last row, so it alone gets bottom 5.
        Rect[] r = offsets(new GridLayoutManager(RuntimeEnvironment.getApplication(), 3), 7);
        assertEquals(new Rect(1, 2, 5, 0), r[0]);   // first in the first row
        assertEquals(new Rect(5, 2, 5, 0), r[1]);   // middle of the first row
        assertEquals(new Rect(5, 2, 3, 0), r[2]);   // last in the first row
        assertEquals(new Rect(1, 4, 5, 0), r[3]);   // first in a middle row
        assertEquals(new Rect(1, 4, 5, 5), r[6]);   // alone in the last row: bottom spacing
    }

    @Test
    public void linearListsTreatFirstMiddleAndLastApart() {
        Rect[] v = offsets(new LinearLayoutManager(RuntimeEnvironment.getApplication()), 3);
        assertEquals(new Rect(1, 2, 3, 0), v[0]);
        assertEquals(new Rect(1, 4, 3, 0), v[1]);
        assertEquals(new Rect(1, 4, 3, 5), v[2]);
        Rect[] h = offsets(new LinearLayoutManager(RuntimeEnvironment.getApplication(),
                LinearLayoutManager.HORIZONTAL, false), 3);
        // In a horizontal list every item is both first and last row, so each gets top 2 and
        // bottom 5. The gap splits between neighbours instead.
        assertEquals(new Rect(1, 2, 5, 5), h[0]);
        assertEquals(new Rect(5, 2, 5, 5), h[1]);
        assertEquals(new Rect(5, 2, 3, 5), h[2]);
        assertEquals(new Rect(1, 2, 1, 5), offsets(new LinearLayoutManager(RuntimeEnvironment.getApplication(),
                LinearLayoutManager.HORIZONTAL, false), 1)[0]);
    }
}
