/*
 * Exercises the XMediaDec decoder slots. NewDecoder returns an index into s_dec, and Decode takes
 * frame parameters plus a payload and fills a result array. DestoryDecoder empties the slot, so
 * the next NewDecoder hands out the same index. The frame size changes between the two calls, and
 * the reported width and height must follow it.
 */
package com.lib.decoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XMediaDecTest {

    @Test
    public void makesAnH264DecoderThatFollowsTheFrameSizeAndFreesIt() {
        int index = XMediaDec.NewDecoder();
        assertNotNull(XMediaDec.s_dec[index]);

        // I frames (type 1, sub type 0) at 25 fps, codec 2 (H.264): 640x360, then the stream drops to 320x240
        int[] ret = new int[7];
        byte[] large = new byte[64];
        // The payload starts with the bytes 0, 0, 0, 1, 0x65, the same prefix as the small frame
        // below; the rest stays zero.
        large[3] = 1;
        large[4] = 0x65;
        assertNotNull(XMediaDec.Decode(index, ret, iFrame(640, 360), large));
        assertEquals(XMediaDec.E_DEC_OK, ret[0]);
        assertEquals(640, ret[1]);
        assertEquals(large.length, ret[4]);

        byte[] small = {0, 0, 0, 1, 0x65, 1, 2, 3};
        byte[] out = XMediaDec.Decode(index, ret, iFrame(320, 240), small);
        assertEquals(XMediaDec.E_DEC_OK, ret[0]);
        assertNotNull(out);
        assertEquals(320, ret[1]);
        assertEquals(240, ret[2]);
        assertEquals(small.length, ret[4]);
        // Only the first ret[4] bytes of out count, so the output is trimmed to that length before
        // it is compared with the input byte for byte.
        assertArrayEquals(small, Arrays.copyOf(out, ret[4]));

        XMediaDec.DestoryDecoder(index);
        assertNull(XMediaDec.s_dec[index]);
        // The freed slot is the first one handed out again.
        assertEquals(index, XMediaDec.NewDecoder());
        XMediaDec.DestoryDecoder(index);
    }

    private static int[] iFrame(int width, int height) {
        // Only parameter slots 1, 9, 10, 11 and 15 are set; the other eleven stay zero.
        int[] params = new int[16];
        params[1] = 1;
        params[9] = width;
        params[10] = height;
        params[11] = 25;
        params[15] = 2;
        return params;
    }
}
