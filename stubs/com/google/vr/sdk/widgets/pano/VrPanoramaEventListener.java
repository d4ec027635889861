package com.google.vr.sdk.widgets.pano;

/**
 * Stand-in for the Google VR SDK's panorama event listener (not served): a tap on the view.
 */
public abstract class VrPanoramaEventListener {
    /**
     * Only the tap; the SDK's load and display-mode callbacks are absent.
     */
    public void onClick() {
    }
}
