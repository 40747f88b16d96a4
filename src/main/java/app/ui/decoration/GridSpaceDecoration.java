/*
 * Sets per-item spacing for a RecyclerView. Outer edges take the left, right, first-row top and
 * bottom values, and the gap between two neighbours is split as half of horizontalSpacing on each
 * side. Later rows or items get topSpacing above them. getItemOffsets picks the rule from the
 * layout manager type and orientation, using the item's adapter position and the adapter's item
 * count.
 */
package app.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridSpaceDecoration extends RecyclerView.ItemDecoration {
    public int horizontalSpacing; // item间距
    public int topSpacing; // item间距
    public int leftSpacing; // 边缘间距
    public int firstRowTop; // 边缘间距
    public int rightSpacing; // 边缘间距
    public int bottomSpacing; // 边缘间距

    /**
     * Sets only the gaps between items; all edge spacings are 0.
     */
    public GridSpaceDecoration(int horizontalSpacing, int topSpacing) {
        this(horizontalSpacing, topSpacing, 0, 0, 0, 0);
    }

    public GridSpaceDecoration(int horizontalSpacing, int topSpacing, int leftSpacing, int firstRowTop, int rightSpacing, int bottomSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.topSpacing = topSpacing;
        this.leftSpacing = leftSpacing;
        this.firstRowTop = firstRowTop;
        this.rightSpacing = rightSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base call zeroes outRect, so staggered grids and any other layout manager not
        // matched below get no offsets.
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        // Assumes an adapter is attached; the item count drives the first, last and row tests
        // below.
        int childCount = parent.getAdapter().getItemCount();

        // GridLayoutManager is a subclass of LinearLayoutManager, so this check must come first or
        // grids would fall into the linear rules.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            // spanCount参数效果应该是 0，1，2作为第一排，3，4，5作为第二排排序
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = gridLayoutManager.getSpanCount();
            // Gives 1 for the first item of a span group, 0 for the last, and other values for the
            // middle. With spanCount 3, positions 0, 1, 2 give 1, 2, 0 and position 4 gives 2.
            int innerRowPosition = (position + 1) % spanCount;      //当前item处于每一行的位置
            // Ceiling division: 7 items with spanCount 3 gives 2 + 1 = 3 groups.
            int rowCount = childCount / spanCount + (childCount % spanCount == 0 ? 0 : 1);
            // With spanCount 3, position 6 is in group 2, which is rowCount - 1 for 7 items, so it
            // takes the closing edge.
            int rowPosition = position / spanCount;
            if (GridLayoutManager.HORIZONTAL == gridLayoutManager.getOrientation()) {
                // A single-span horizontal grid is one row and follows the horizontal list rules.
                // A lone item gets leftSpacing on both sides; ends take the left or right edge
                // plus half gaps inward, and every item gets firstRowTop and bottomSpacing.
                if (spanCount == 1) {
                    // 处理横向的情况
                    if (childCount == 1) {
                        // 第一个
                        outRect.set(leftSpacing, firstRowTop, leftSpacing, bottomSpacing);
                    } else if (position == 0) {
                        // 第一个
                        outRect.set(leftSpacing, firstRowTop, horizontalSpacing / 2, bottomSpacing);
                    } else if (position == childCount - 1) {
                        // 最后一个
                        outRect.set(horizontalSpacing / 2, firstRowTop, rightSpacing, bottomSpacing);
                    } else {
                        // 中间
                        outRect.set(horizontalSpacing / 2, firstRowTop, horizontalSpacing / 2, bottomSpacing);
                    }
                } else {
                    // In a horizontal grid each span group is a column. Group 0 takes leftSpacing
                    // and the last group takes rightSpacing, with half gaps elsewhere. The
                    // column's first item gets firstRowTop, its last gets bottomSpacing, and the
                    // others get topSpacing above.
                    if (innerRowPosition == 1) {
                        // 每一列的第一个
                        int left = rowPosition == 0 ? leftSpacing : horizontalSpacing / 2;
                        int right = rowPosition == rowCount - 1 ? rightSpacing : horizontalSpacing / 2;
                        outRect.set(left, firstRowTop, right, 0);
                    } else if (innerRowPosition == 0) {
                        // 每一列的最后一个
                        int left = rowPosition == 0 ? leftSpacing : horizontalSpacing / 2;
                        int right = rowPosition == rowCount - 1 ? rightSpacing : horizontalSpacing / 2;
                        outRect.set(left, topSpacing, right, bottomSpacing);
                    } else {
                        // 中间
                        int left = rowPosition == 0 ? leftSpacing : horizontalSpacing / 2;
                        int right = rowPosition == rowCount - 1 ? rightSpacing : horizontalSpacing / 2;
                        outRect.set(left, topSpacing, right, 0);
                    }
                }
            } else if (GridLayoutManager.VERTICAL == gridLayoutManager.getOrientation()) {
                // A single column: only position 0 gets firstRowTop and only the last position
                // gets bottomSpacing, while every item takes both side edges.
                if (spanCount == 1) {
                    // 处理纵向的情况
                    if (position == 0) {
                        // 第一个
                        outRect.set(leftSpacing, firstRowTop, rightSpacing, 0);
                    } else if (position == childCount - 1) {
                        // 最后一个
                        outRect.set(leftSpacing, topSpacing, rightSpacing, bottomSpacing);
                    } else {
                        // 中间
                        outRect.set(leftSpacing, topSpacing, rightSpacing, 0);
                    }
                } else {
                    // In a vertical grid each span group is a row. The first item takes
                    // leftSpacing, the last takes rightSpacing, and neighbours give half a gap
                    // each: with horizontalSpacing 20, two adjacent items give 10 + 10 = 20.
                    if (innerRowPosition == 1) {
                        // 每一行的第一个
                        int top = rowPosition == 0 ? firstRowTop : topSpacing;
                        // With 7 items and spanCount 3, positions 6 (the last row) get
                        // bottomSpacing and positions 3 to 5 get 0. The first row gets firstRowTop
                        // instead of topSpacing.
                        int bottom = rowPosition == rowCount - 1 ? bottomSpacing : 0;
                        outRect.set(leftSpacing, top, horizontalSpacing / 2, bottom);
                    } else if (innerRowPosition == 0) {
                        // 每一行的最后一个
                        int top = rowPosition == 0 ? firstRowTop : topSpacing;
                        int bottom = rowPosition == rowCount - 1 ? bottomSpacing : 0;
                        outRect.set(horizontalSpacing / 2, top, rightSpacing, bottom);
                    } else {
                        // 中间
                        int top = rowPosition == 0 ? firstRowTop : topSpacing;
                        int bottom = rowPosition == rowCount - 1 ? bottomSpacing : 0;
                        outRect.set(horizontalSpacing / 2, top, horizontalSpacing / 2, bottom);
                    }
                }
            }
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
            // Same rules as a single-column vertical grid.
            if (LinearLayoutManager.VERTICAL == linearLayoutManager.getOrientation()) {
                if (position == 0) {
                    // 第一个
                    outRect.set(leftSpacing, firstRowTop, rightSpacing, 0);
                } else if (position == childCount - 1) {
                    // 最后一个
                    outRect.set(leftSpacing, topSpacing, rightSpacing, bottomSpacing);
                }else {
                    // 中间
                    outRect.set(leftSpacing, topSpacing, rightSpacing, 0);
                }
            } else if (LinearLayoutManager.HORIZONTAL == linearLayoutManager.getOrientation()) {
                // Same rules as a single-span horizontal grid, including leftSpacing on both sides
                // of a lone item.
                if (childCount == 1) {
                    // 第一个
                    outRect.set(leftSpacing, firstRowTop, leftSpacing, bottomSpacing);
                } else if (position == 0) {
                    // 第一个
                    outRect.set(leftSpacing, firstRowTop, horizontalSpacing / 2, bottomSpacing);
                } else if (position == childCount - 1) {
                    // 最后一个
                    outRect.set(horizontalSpacing / 2, firstRowTop, rightSpacing, bottomSpacing);
                } else {
                    // 中间
                    outRect.set(horizontalSpacing / 2, firstRowTop, horizontalSpacing / 2, bottomSpacing);
                }
            }
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
        }
    }
}
