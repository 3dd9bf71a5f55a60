/*
 * Turns a device library error code into text for the user: four known codes have their own
 * wording, and any other falls through to its number.
 */
package com.hk.pelvania.dahua;

/**
 * Texts for the device library's error codes.
 */
public class FunError {

    public static String getErrorStr(int error) {
        switch (error) {
            case -11301:
                return "wrong user name or password";
            case -11302:
                return "no such channel";
            case -11307:
                return "the device is not logged in";
            case -11400:
                return "no video at this time";
            default:
                // For example, -11303 gives "error -11303".
                return "error " + error;
        }
    }
}
