package com.meltara.speech.voicereadsdk.bean.req;

/** One behaviour event sent to the log API. */
public class ReportInfo {
    /**
     * All fields are Strings, the event time included, so callers format values before setting
     * them.
     */
    private String eventId;
    private String eventTime;
    private String fromPlatform;
    private String privateParams;
    /**
     * adId, sloganId, voiceId and trackId match ReportDependData's fields. Its token has no
     * counterpart here.
     */
    private String adId;
    private String sloganId;
    private String voiceId;
    private String trackId;
    private String version;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setFromPlatform(String fromPlatform) {
        this.fromPlatform = fromPlatform;
    }

    public void setPrivateParams(String privateParams) {
        this.privateParams = privateParams;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setSloganId(String sloganId) {
        this.sloganId = sloganId;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
