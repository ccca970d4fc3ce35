/*
 * Turns a string into upper-case letters, one per character, or into the default character alone
 * when the string is null or empty. Latin letters are upper-cased. Characters whose two-byte
 * GB2312 code falls between lowerBound and upperBound map to a letter through a table of boundary
 * codes, and all other characters become the default character. The static block builds that table
 * once from hanChars and closes it with upperBound.
 */
package com.bratenix.contacts;

import android.text.TextUtils;

public class PinyinHelper {

	/**
	 * 洋文字母
	 */
	private static char[] letters = new char[] { 'A', 'B', 'C', 'D', 'E', 'F',
			'G', 'H', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
			'W', 'X', 'Y', 'Z' };

	private static int lowerBound = 45217;

	private static int upperBound = 63486;

	/**
	 * GB2312 一级汉字 按拼音顺序排列
	 */
	private static final char[] hanChars = new char[] { '\u554a', '\u82ad', '\u64e6',
			'\u642d', '\u86fe', '\u53d1', '\u5676', '\u54c8', '\u51fb', '\u5580', '\u5783',
			'\u5988', '\u62ff', '\u54e6', '\u556a', '\u671f', '\u7136', '\u6492', '\u584c',
			'\u6316', '\u6614', '\u538b', '\u531d' };

	private static final int[] codeTable = new int[hanChars.length + 1];
	static {
		for (int i = 0; i < hanChars.length; i++) {
			codeTable[i] = gb2312Code(hanChars[i]);
		}
		codeTable[hanChars.length] = upperBound;
	}

	private static char convertChar(char ch, char defaultChar) {
		if (ch >= 'a' && ch <= 'z') { // 小写字母转大写
			ch = (char) (ch - 'a' + 'A');
		} else if (ch >= 'A' && ch <= 'Z') { // 大写字母直接返回
			// do nothing
		} else {
			// Single-byte characters such as digits give code 0, which is below lowerBound, so '3'
			// becomes the default character.
			int index = gb2312Code(ch);
			if (index >= lowerBound && index <= upperBound) {
				ch = letters[indexOf(index, codeTable)];
			} else {
				ch = defaultChar;
			}
		}
		return ch;
	}

	private static int gb2312Code(char ch) {
		String str = ch + "";
		int i = 0;
		try {
			byte[] bytes = str.getBytes("GB2312");
			if (bytes.length < 2) {
				i = 0;
			} else {
				// Joins the two bytes into an unsigned 16-bit value; the masks drop the sign that
				// Java's signed bytes would carry.
				int m = (bytes[0] << 8) & 0xFF00;
				int n = bytes[1] & 0x00FF;
				i = m + n;
			}
		} catch (Exception e) {
			// do nothing
		}
		return i;
	}

	private static int indexOf(int code, int[] codeTable) {
		return binarySearch(code, codeTable, 0, codeTable.length - 1);
	}

	/**
	 * Returns the index of the largest entry not above key: for {10,20,30,40} and key 25, mid
	 * starts at 1, low moves to 1 and mid to 2, then high moves to 2 and mid to 1, which equals
	 * low, so 1 is returned.
	 */
	private static int binarySearch(int key, int[] a, int from, int to) {
		int mid;
		int low = from;
		int high = to;
		mid = (low + high) / 2;
		while (mid != low && a[mid] != key) {
			if (a[mid] > key) {
				high = mid;
			} else {
				low = mid;
			}
			mid = (low + high) / 2;
		}
		return mid;
	}

	public static String getInitials(String pinyin) {
		return getInitials(pinyin, '#');
	}

	public static String getInitials(String pinyin, char defaultChar) {
		String initial = "";
		if (TextUtils.isEmpty(pinyin)) {
			initial += defaultChar;
		} else {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < pinyin.length(); i++) {
				char ch = convertChar(pinyin.charAt(i), defaultChar);
				sb.append(ch);
			}
			initial = sb.toString();
		}
		return initial;
	}
}
