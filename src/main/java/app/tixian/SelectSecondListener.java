/*
 * Mirror of SelectFirstListener for the coin-cash list: it stores the position in
 * coinCashSelected, sets cashSelected to -1, redraws the adapters that exist and refreshes the
 * cash UI.
 */
package app.tixian;

public class SelectSecondListener implements TixianFragment.CashSelectListener {
    public final TixianFragment owner;

    @Override
    public void onCashSelected(int position) {
        owner.coinCashSelected = position;
        owner.cashSelected = -1;
        if (owner.cashAdapter != null) {
            owner.cashAdapter.notifyDataSetChanged();
        }
        if (owner.coinCashAdapter != null) {
            owner.coinCashAdapter.notifyDataSetChanged();
        }
        owner.updateCashUi();
    }

    public SelectSecondListener(TixianFragment owner) {
        super();
        this.owner = owner;
    }
}
