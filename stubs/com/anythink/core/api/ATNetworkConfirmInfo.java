// Stand-in for the AnyThink (TopOn) SDK's network download-confirm info: the base type that each
// network adapter's confirm info (such as GDTDownloadFirmInfo) extends.
package com.anythink.core.api;

/**
 * What a network hands to onDownloadConfirm before an app download starts.
 */
public abstract class ATNetworkConfirmInfo {
}
