// Stand-in for the AnyThink (TopOn) GDT adapter's download-confirm info: the app-info page URL and
// the callback that lets a GDT download go on once the user confirms.
package com.anythink.network.gdt;

import com.anythink.core.api.ATNetworkConfirmInfo;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;

/**
 * Confirm info of a GDT app-download ad.
 */
public class GDTDownloadFirmInfo extends ATNetworkConfirmInfo {
    public String appInfoUrl;
    public DownloadConfirmCallBack confirmCallBack;
}
