/*
 * Checks small helpers on the plain JVM: TimeUtils formats and sums durations, VerificationUtils
 * checks account names, and MyUtils parses numbers and validates IPv4 text.
 */
package com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hk.pelvania.dahua.MyUtils;
import com.lib.FunSDK;

import org.junit.Test;

public class LeafUtilsTest {

    @Test
    public void timeUtilsFormatsDurations() {
        // 3725 s = 1 h 2 min 5 s. Below one hour formatTimes drops the hour field (125 s gives
        // 02:05), while formatTimesV2 keeps it.
        assertEquals("01:02:05", TimeUtils.formatTimes(3725));
        assertEquals("02:05", TimeUtils.formatTimes(125));
        assertEquals("00:05", TimeUtils.formatTimes(5));
        assertEquals("00:02:05", TimeUtils.formatTimesV2(125));
        // 90061 s = 1 day 1 h 1 min 1 s, yet only days and hours appear. The unit words come from
        // FunSDK.TS, so the expected text follows that lookup.
        assertEquals("1" + FunSDK.TS("day2") + "1" + FunSDK.TS("h"), TimeUtils.formatTimesV3(null, 90061));
        // 400 days must come out as 1 year and 1 month.
        assertEquals("1" + FunSDK.TS("year") + "1" + FunSDK.TS("month"), TimeUtils.formatTimesV3(null, 400L * 86400));
        assertEquals("01:02:03", TimeUtils.formatTimes("1", "2", "3"));
        // 1 h 2 min 3 s = 3600 + 120 + 3 = 3723 s.
        assertEquals(3723, TimeUtils.getLongTimes(1, 2, 3));
    }

    @Test
    public void verificationUtilsChecksAccountNames() {
        assertTrue(VerificationUtils.isXMAccountUserNameCorrect("shop_01"));
        // An all-digit name and a three-letter name are both rejected.
        assertFalse(VerificationUtils.isXMAccountUserNameCorrect("12345"));
        assertFalse(VerificationUtils.isXMAccountUserNameCorrect("abc"));
    }

    @Test
    public void myUtilsReadsHexAndChecksIps() {
        // A 0x prefix selects base 16 (1F = 31), a bare string is read as decimal (42), and an
        // empty string gives 0.
        assertEquals(31, MyUtils.getIntFromHex("0x1F"));
        assertEquals(42, MyUtils.getIntFromHex("42"));
        assertEquals(0, MyUtils.getIntFromHex(""));
        // Surrounding spaces are accepted, a last octet of 255 is rejected, and three octets are
        // not enough.
        assertTrue(MyUtils.isIp(" 192.168.1.254 "));
        assertFalse(MyUtils.isIp("192.168.1.255"));
        assertFalse(MyUtils.isIp("192.168.1"));
    }
}
