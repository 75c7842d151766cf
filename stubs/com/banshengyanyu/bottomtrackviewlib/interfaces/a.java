// Stand-in for the bottom track view library's slider listener (stubs/); times in ms.
package com.banshengyanyu.bottomtrackviewlib.interfaces;

public interface a {
    void cropFirstLeftSliderChange(long left, long right, long min, long max, long duration);

    void cropFirstRightSliderChange(long left, long right, long min, long max, long duration);

    void cropSecondLeftSliderChange(long left, long right, long min, long max, long duration);

    void cropSecondRightSliderChange(long left, long right, long min, long max, long duration);

    void splitFirstSliderChange(long left, long right, long min, long max, long duration);

    void splitSecondSliderChange(long left, long right, long min, long max, long duration);

    void clipLeftSliderChange(long current, long startTime, long endTime, long min, long max);

    void clipRightSliderChange(long current, long startTime, long endTime, long min, long max);
}
