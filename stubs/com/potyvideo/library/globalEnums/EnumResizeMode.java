// Stands in for AndExoPlayer's EnumResizeMode (com.potyvideo.library.globalEnums): how the video
// is fitted in the view; UNDEFINE keeps the video's own proportions.
package com.potyvideo.library.globalEnums;

public enum EnumResizeMode {
    UNDEFINE
}
