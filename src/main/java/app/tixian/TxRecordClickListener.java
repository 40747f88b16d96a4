/*
 * Opens TxRecordActivity on click with an explicit intent built from the fragment's context,
 * started through the fragment's own startActivity.
 */
package app.tixian;

import android.content.Intent;

import com.xq.qyad.ui.mine.TxRecordActivity;

public final class TxRecordClickListener implements android.view.View.OnClickListener {
    public final TixianFragment owner;

    @Override
    public final void onClick(android.view.View it) {
        Intent intent = new Intent();
        intent.setClass(owner.getContext(), TxRecordActivity.class);
        owner.startActivity(intent);
    }

    public TxRecordClickListener(TixianFragment owner) {
        super();
        this.owner = owner;
    }
}
