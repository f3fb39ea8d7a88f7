/*
 * Builds an uppercase MD5 signature. getSign parses "key=value&key=value" text into a map, and
 * getJsonSign wraps the text after "value=" as a single "json" entry; both pass the map through
 * MapKeySort.getshortMap before hashing.
 */
package com.pellemex.async.http;

import com.pellemex.tools.encrypt.MD5;
import com.pellemex.tools.utils.MapKeySort;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于参数加密签名验证 使用该类可以对参数进行MD5加密产生唯一性签名
 * 
 * 
 * **/
public class ParamsSign {
	/**
	 * 
	 * 生成签名 requestParam 格式为：key1=value1&key2=value2
	 */
	public static String getSign(String requestParam) {
		if (requestParam == null) {
			return null;
		}
		String[] pairs = requestParam.toString().split("&");
		if (pairs == null) {
			return null;
		}
		// An empty input splits into one empty string, so it takes this branch and hashes a fixed
		// key string instead of any parameters.
		if (pairs.length == 1 && "".equals(pairs[0])) {
			String key = "key=YOUR_APP_KEY";
			String key1 = MD5.md5(key);
			if (key1 != null) {
				return key1.toUpperCase();
			}
			return null;
		}
		Map<String, String> param = new HashMap<String, String>();
		String value = null;
		for (int i = 0; i < pairs.length; i++) {
			value = pairs[i];
			// Splits at the first "=" only: "b=2&a=1=x&c" gives b "2", a "1=x" and c "". A
			// repeated key keeps its last value.
			String[] keyValue = value.split("=", 2);
			if (keyValue.length < 2) {
				param.put(keyValue[0], "");
			} else {
				param.put(keyValue[0], keyValue[1]);
			}
		}
		String key = MapKeySort.getshortMap(param);
		key = MD5.md5(key);

		if (key != null) {
			return key.toUpperCase();
		}
		return null;
	}

	/**
	 * 
	 * 以 "value=" 之后的内容作为json参数生成签名
	 */
	public static String getJsonSign(String requestParam) {
		// If "value" does not occur, indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException.
		String json = requestParam.substring(requestParam.indexOf("value"));
		json = json.replace("value=", "");
		Map<String, String> param = new HashMap<String, String>();
		param.put("json", json);

		String key = MapKeySort.getshortMap(param);
		key = MD5.md5(key);

		if (key != null) {
			return key.toUpperCase();
		}
		return null;
	}
}
