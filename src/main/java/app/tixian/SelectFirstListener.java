/*
 * Selection handler for the first cash list: the chosen row is stored, the second list's selection
 * is cleared to -1, both adapters that exist are redrawn and the cash UI is refreshed, so the two
 * lists never both show a selection.
 */
package app.tixian;

public class SelectFirstListener implements TixianFragment.CashSelectListener {

    public final TixianFragment owner;

    @Override
    public void onCashSelected(int position) {
        owner.cashSelected = position;
        owner.coinCashSelected = -1;
        if (owner.cashAdapter != null) {
            owner.cashAdapter.notifyDataSetChanged();
        }
        if (owner.coinCashAdapter != null) {
            owner.coinCashAdapter.notifyDataSetChanged();
        }
        owner.updateCashUi();
    }

    public SelectFirstListener(TixianFragment owner) {
        super();
        this.owner = owner;
    }
}
