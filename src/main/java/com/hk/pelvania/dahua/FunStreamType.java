package com.hk.pelvania.dahua;

/**
 * The device's streams: the main one at full quality and the secondary one, smaller.
 */
public enum FunStreamType {
    /**
     * The ordinal is passed to the library as the stream type, so this order matters: MAIN is 0
     * and SECONDARY is 1.
     */
    STREAM_MAIN,
    STREAM_SECONDARY
}
