/*
 * Forwards debug messages to the log4j logger named by the given tag.
 */
package com.raltetor.sunshinelunch.utils;

import org.apache.log4j.Logger;

public class MyLog {
	public static void d(String TAG, String msg){
		Logger.getLogger(TAG).debug(msg);
	}
	
}
