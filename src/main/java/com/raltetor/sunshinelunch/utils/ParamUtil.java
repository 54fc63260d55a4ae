/*
 * Builds the serialized request bodies for the token, login, password-reset and message-list
 * calls. Each method puts its arguments into a fresh HashMap under fixed key names and hands the
 * map to VGsonUtils.buildRequestParams. Any exception during building is printed, and the method
 * then returns an empty string instead of throwing.
 */
package com.raltetor.sunshinelunch.utils;

import com.raltetor.sunshinelunch.base.ParamKey;
import com.xy.util.VGsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ParamUtil  implements ParamKey{

	public static String header_uToken(String token) {
		String param = "";
		try {
			Map<String, Object> values = new HashMap<String, Object>();
			// Every one of these builders follows the same shape, so a new request type needs only
			// its own keys here and the same try/catch fallback.
			values.put("token", token);
			param = VGsonUtils.buildRequestParams(values);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return param;
	}

	public static String login_param(String mobile, String password) {
		String param = "";
		try {
			Map<String, Object> values = new HashMap<String, Object>();
			// The mobile argument is sent under the key account, the same key that reset_param
			// uses.
			values.put("account", mobile);
			values.put("password", password);
			param = VGsonUtils.buildRequestParams(values);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return param;
	}

	public static String reset_param(String account,String oldPwd,String newPwd) {
		String param = "";
		try {
			Map<String, Object> values = new HashMap<String, Object>();
			values.put("account", account);
			// The old and new passwords travel in one request together with the account.
			values.put("oldPwd", oldPwd);
			values.put("newPwd", newPwd);
			param = VGsonUtils.buildRequestParams(values);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return param;
	}

	public static String myMessage_param(String customerId) {
		String param = "";
		try {
			Map<String, Object> values = new HashMap<String, Object>();
			// customerId is passed through as a string and is not checked for null or empty first.
			values.put("customerId", customerId);
			param = VGsonUtils.buildRequestParams(values);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return param;
	}
}
