package com.landavia.zbq.utils;

public class StringUtil {

	/**
	 * Drops the trailing commas of a code list: "a,b,," gives "a,b".
	 */
	public static String toCheckDouHao(String codes) {
		while (codes.endsWith(",")) {
			codes = codes.substring(0, codes.length() - 1);
		}
		return codes;
	}
}
