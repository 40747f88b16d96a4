package com.meltara.speech.voicereadsdk.bean.req;

/** An error report sent to the voice-ad API (type 1 read error, 2 crash). */
public class UploadErrorData {
    public String adId;
    public String appId;
    public String resourceId;
    public String userId;
    public String mediaUserId;
    public String errorMsg;
    /**
     * The constructor accepts any int. Only the codes in the class comment have a stated meaning.
     */
    public int type;

    /**
     * Seven positional arguments, six of them Strings, so a swapped pair still compiles.
     */
    public UploadErrorData(String adId, String appId, String resourceId, String userId, String mediaUserId, String errorMsg, int type) {
        this.adId = adId;
        this.appId = appId;
        this.resourceId = resourceId;
        this.userId = userId;
        this.mediaUserId = mediaUserId;
        this.errorMsg = errorMsg;
        this.type = type;
    }
}
