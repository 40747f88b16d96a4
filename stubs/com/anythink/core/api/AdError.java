// Stand-in for the AnyThink (TopOn) SDK's ad error: the code and description of a failed load or
// show, as the app's listeners read them.
package com.anythink.core.api;

/**
 * Why a stand-in ad could not load or show.
 */
public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getFullErrorInfo() {
        return "code:[ " + code + " ]desc:[ " + desc + " ]";
    }

    @Override
    public String toString() {
        return getFullErrorInfo();
    }
}
