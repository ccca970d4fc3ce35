/*
 * Returns the first letter of the first pinyin reading of a word's first character, using
 * pinyin4j.
 */
package com.bratenix.util;

public class PinyinHelper {
	
	public static StringBuffer sharedBuffer = new StringBuffer();

	/**
	 * 获取中文字符的首字母，非中文字符原样返回
	 */
	public static String getFirstLetter(String word) {
		sharedBuffer.setLength(0);

		// word must be non-empty, or charAt(0) throws.
		char ch = word.charAt(0);
		String[] pinyinArray = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(ch);
		if (pinyinArray != null) {
			sharedBuffer.append(pinyinArray[0].charAt(0));
		} else {
			sharedBuffer.append(ch);
		}
		return sharedBuffer.toString();
	}
}
