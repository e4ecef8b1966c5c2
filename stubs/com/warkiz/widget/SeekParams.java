package com.warkiz.widget;

/** Stand-in for IndicatorSeekBar's SeekParams: where the bar now stands. */
public class SeekParams {
    public int progress;

    SeekParams(int progress) {
        this.progress = progress;
    }
}
