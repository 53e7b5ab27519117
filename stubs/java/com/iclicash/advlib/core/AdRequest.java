package com.iclicash.advlib.core;

import com.iclicash.advlib.ui.banner.ADBanner;

/**
 * Stand-in for the iclicash ad service's request (not served by any registry): binds a banner and asks for an ad;
 * the answer is always no ad, so the banner stays empty. Nothing goes over the network.
 */
public class AdRequest {

    AdRequest() {
    }

    /** The banner an answered ad would be shown in. */
    public void bindView(ADBanner banner) {
    }

    /** Asks for an ad of the given type and size in pixels for the slot: there is none, nothing is shown. */
    public void InvokeADV(String slotId, int adType, int height, int width) {
    }
}
