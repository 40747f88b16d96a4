/*
 * Shared, stateless AlertDialog2 action that dismisses whichever dialog it is invoked for, so the
 * single INSTANCE can serve any number of dialogs.
 */
package app.voice.dialog;

public final class DialogDismissListener implements AlertDialog2.AlertActionListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public final void onAction(AlertDialog2 dialog) {
        int i = AlertDialog2.DEFAULT_VALUE;
        dialog.dismiss();
    }
}
