/*
 * Stateless handler, shared through the static instance, that shows a short toast with a fixed
 * text.
 */
package app.dati.click;

import android.view.View;

import app.data.ToastUtils;

public final class DatiRulesClickListener implements View.OnClickListener {
    public static final DatiRulesClickListener instance = new DatiRulesClickListener();
    @Override public final void onClick(View v) { ToastUtils.showShort("显示规则"); }
}
