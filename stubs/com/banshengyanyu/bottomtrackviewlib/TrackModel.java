// Stand-in for the bottom track view library's modes (stubs/).
package com.banshengyanyu.bottomtrackviewlib;

public class TrackModel {

    public enum ClipVideoMode {
        OPERATION, PREVIEW
    }

    public enum ClipMode {
        CLIP, CROP, SPLIT
    }
}
