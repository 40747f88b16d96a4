// Stand-in for the Baidu Mobads SDK's download dialog parameters: the dialog type and animation
// style the app picks for app-download ads.
package com.baidu.mobads.sdk.api;

/**
 * How the SDK would ask before an app download.
 */
public class BDDialogParams {
    final int dlDialogType;
    final int dlDialogAnimStyle;

    BDDialogParams(Builder builder) {
        dlDialogType = builder.dlDialogType;
        dlDialogAnimStyle = builder.dlDialogAnimStyle;
    }

    @Override
    public String toString() {
        return "type=" + dlDialogType + ", animStyle=" + dlDialogAnimStyle;
    }

    public static class Builder {
        int dlDialogType;
        int dlDialogAnimStyle;

        public Builder setDlDialogType(int type) {
            dlDialogType = type;
            return this;
        }

        public Builder setDlDialogAnimStyle(int style) {
            dlDialogAnimStyle = style;
            return this;
        }

        public BDDialogParams build() {
            return new BDDialogParams(this);
        }
    }
}
