package com.iclicash.advlib.core;

import android.content.Context;

/**
 * Stand-in for the iclicash ad service's factory (not served by any registry): hands out ad requests that answer
 * no ad. Nothing goes over the network.
 */
public class ICliFactory {

    public ICliFactory(Context context) {
    }

    /** Whether ad images would be fetched ahead; there are no ads, so it changes nothing. */
    public void setImageAutoDownload(boolean autoDownload) {
    }

    public AdRequest getADRequest() {
        return new AdRequest();
    }

    /** Releases the factory; it holds nothing. */
    public void terminate() {
    }
}
