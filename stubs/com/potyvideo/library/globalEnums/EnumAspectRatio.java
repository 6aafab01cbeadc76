// Stands in for AndExoPlayer's EnumAspectRatio (com.potyvideo.library.globalEnums): how the player
// view is sized; ASPECT_MATCH fills its parent.
package com.potyvideo.library.globalEnums;

public enum EnumAspectRatio {
    ASPECT_MATCH
}
