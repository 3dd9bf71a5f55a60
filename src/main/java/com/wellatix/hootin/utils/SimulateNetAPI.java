/*
 * Loads the bundled asset homedata.json as one string for use as mock data. Any read failure is
 * printed and null is returned.
 */
package com.wellatix.hootin.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.Scanner;

public class SimulateNetAPI {

	/**
	 * 获得模拟数据
	 * @param context
	 * @return
	 */
	public static String getOriginalFundData(Context context){

		try {
			InputStream is = context.getAssets().open("homedata.json");
			return convertStreamToString(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	   * 将InputStream转换成String
	   *
	   * @param is
	   * @return
	   */
	  private static String convertStreamToString(InputStream is) {
	    String s = null;
	    try {
	      // The "\A" delimiter matches only at the start of input, so next() returns the whole
	      // stream. An empty file leaves s null.
	      Scanner sc = new Scanner(is, "UTF-8").useDelimiter("\\A");
	      if (sc.hasNext()) {
	        s = sc.next();
	      }
	      is.close();
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	    return s;
	  }
}
