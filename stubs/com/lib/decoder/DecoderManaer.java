// Stand-in for the XM device library's hardware decoder manager (DecoderManaer): hardware decoding on, started decoders tracked.
package com.lib.decoder;

import java.util.ArrayList;
import java.util.List;

public class DecoderManaer {
    private static final List<XMediaDec> started = new ArrayList<>();

    public static boolean IsEnableHDec() {
        return true;
    }

    public static synchronized void AddHDec(XMediaDec dec) {
        started.add(dec);
    }

    public static synchronized void ReleaseHDec(XMediaDec dec) {
        started.remove(dec);
    }
}
