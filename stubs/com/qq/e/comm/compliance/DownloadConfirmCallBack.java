// Stand-in for the GDT (Tencent ads) SDK's download-confirm callback: the app calls onConfirm when
// the user agrees to download the advertised app.
package com.qq.e.comm.compliance;

/**
 * Lets a held app download go on.
 */
public interface DownloadConfirmCallBack {
    void onConfirm();
}
