package com.meltara.speech.voicereadsdk.bean.resp;

/** Answer of the LandingSuccess call; the code reads only its success. */
public class LandingSuccess {
}
