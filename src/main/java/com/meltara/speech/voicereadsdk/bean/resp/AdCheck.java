package com.meltara.speech.voicereadsdk.bean.resp;

/** Answer of the AdCheck call; the code reads only its success. */
public class AdCheck {
}
