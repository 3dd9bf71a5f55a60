// Stand-in for the XM device library's frame description (SFrameInfo): the parameter array XMediaDec reads.
package com.lib.decoder;

public class SFrameInfo {
    /** 1: frame type, 2: frame sub type, 9/10: width/height, 11: frame rate, 15: codec (3 = H.265) */
    public int[] params = new int[16];
}
