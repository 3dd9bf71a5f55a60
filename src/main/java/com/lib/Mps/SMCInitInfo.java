/*
 * Holds initialisation data: fixed-size byte buffers for user, password, token and app type, plus
 * integers.
 */
package com.lib.Mps;

public class SMCInitInfo {
	public byte[] st_0_user = new byte[512];
	public byte[] st_1_password = new byte[512];
	public byte[] st_2_token = new byte[256];
	public int	st_3_language;
 	public int	st_4_appType;
 	public byte[] st_5_appType;
 	public SMCInitInfo() {
 			st_5_appType = new byte[64];
 			st_5_appType[0] = (byte) 0;
 	}
}
