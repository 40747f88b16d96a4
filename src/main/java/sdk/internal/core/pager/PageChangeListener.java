package sdk.internal.core.pager;

/** What a ViewPagerLayoutManager tells about its full-screen pages. */
public interface PageChangeListener {
    /** The first page is laid out. */
    void onPageWrap();

    /** A page settled on screen; isBottom when it is the last one. */
    void onPageSelected(int position, boolean isBottom);

    /** A page left the screen; isNext when the user moved on to the following page. */
    void onPageRelease(boolean isNext, int position);
}
