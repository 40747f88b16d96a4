package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

/** Texts of the dialog that asks for the microphone. */
public class MicPermission implements Serializable {
    private String title;
    private String tip;
    private String btn;
    private String cancelBtn;

    /**
     * The only constructor. Gson can still build this class without a no-arg one, and leaves the
     * fields it does not find null.
     */
    public MicPermission(String title, String tip, String btn, String cancelBtn) {
        this.title = title;
        this.tip = tip;
        this.btn = btn;
        this.cancelBtn = cancelBtn;
    }

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }

    public String getBtn() {
        return btn;
    }

    public String getCancelBtn() {
        return cancelBtn;
    }
}
