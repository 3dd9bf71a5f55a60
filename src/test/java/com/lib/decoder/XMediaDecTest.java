package com.lib.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XMediaDecTest {

    @Test
    public void makesAnH264DecoderAndFreesIt() {
        int index = XMediaDec.NewDecoder();
        assertNotNull(XMediaDec.s_dec[index]);

        // an I frame (type 1, sub type 0) of 320x240 at 25 fps, codec 2 (H.264)
        int[] params = new int[16];
        params[1] = 1;
        params[9] = 320;
        params[10] = 240;
        params[11] = 25;
        params[15] = 2;
        int[] ret = new int[7];
        byte[] out = XMediaDec.Decode(index, ret, params, new byte[]{0, 0, 0, 1, 0x65, 1, 2, 3});
        assertEquals(XMediaDec.E_DEC_OK, ret[0]);
        assertNotNull(out);
        assertEquals(320, ret[1]);
        assertEquals(240, ret[2]);

        XMediaDec.DestoryDecoder(index);
        assertNull(XMediaDec.s_dec[index]);
        assertEquals(index, XMediaDec.NewDecoder());
        XMediaDec.DestoryDecoder(index);
    }
}
