package com.warkiz.widget;

/** Stand-in for IndicatorSeekBar's OnSeekChangeListener: told of every change and of a drag's start and end. */
public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
