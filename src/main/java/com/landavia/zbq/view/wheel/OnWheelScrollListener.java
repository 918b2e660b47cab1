package com.landavia.zbq.view.wheel;

/**
 * Wheel scrolled listener interface.
 * <p>Notified when the wheel starts scrolling.
 * <p>Notified when the wheel stops scrolling.
 */
public interface OnWheelScrollListener {
    /**
     * when wheel scrolling starts 
     * @param wheel the wheel view
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * when wheel scrolling ends
     * @param wheel the wheel view
     */
    void onScrollingFinished(WheelView wheel);
}
