/*
 * Per-row click handler for CashAdapter that passes the row's fixed position to the adapter's
 * selection listener.
 */
package app.tixian;

public final class ItemClickListener implements android.view.View.OnClickListener {
    public final TixianFragment.CashAdapter owner;

    public final int position;

    @Override
    public final void onClick(android.view.View it) {
        // The listener is read at click time, so one set after the row is bound still gets the
        // event; with none set, the click is ignored.
        TixianFragment.CashSelectListener cashSelectListener = owner.listener;
        if (cashSelectListener != null) {
            cashSelectListener.onCashSelected(position);
        }
    }

    public ItemClickListener(TixianFragment.CashAdapter owner, int position) {
        super();
        this.owner = owner;
        this.position = position;
    }
}
