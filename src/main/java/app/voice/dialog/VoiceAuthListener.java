/*
 * Alert action that reports a voice-auth click with issuccess set to 1, then dismisses the dialog.
 */
package app.voice.dialog;

import java.util.HashMap;

import app.network2.ReportRepository;

public class VoiceAuthListener implements AlertDialog2.AlertActionListener {
    @Override
    public void onAction(AlertDialog2 dialog) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("issuccess", 1);
        ReportRepository.reportWithData("voice_auth_click", data);
        dialog.dismiss();
    }
}
