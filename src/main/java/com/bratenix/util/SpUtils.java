/*
 * Wraps two SharedPreferences files: "bratenix_sp" for general typed values and stored objects,
 * and "bratenix_first_sp" for the flags handled by putFirstBoolean and getFirstBoolean. putObject
 * turns an object into bytes with Java serialization, then into an uppercase hex string with
 * bytesToHex, and stores that string. getObject reverses the steps with hexToBytes and
 * ObjectInputStream. Every write calls commit, so the value is on disk before the method returns.
 * A missing key reads as "", false, 0 or null, except for first-run flags, which default to true.
 */
package com.bratenix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class SpUtils {
	public static String getString2(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences("bratenix_sp", Context.MODE_APPEND);
		return sp.getString(key, "");
	}

	public static String bytesToHex(byte[] buff) {
		if (buff == null)
			return null;
		if (buff.length == 0)
			return "";
		// Each input byte adds two characters, so the starting capacity of buff.length is only
		// half the final size.
		StringBuffer sb = new StringBuffer(buff.length);
		for (int i = 0; i < buff.length; i++) {
			// 此处要进行与操作
			String s = Integer.toHexString(buff[i] & 0xFF);
			// 长度为1是要追加一个"0"
			if (s.length() < 2) {
				// Single-digit values get a leading zero, so byte 10 becomes "0A" and byte -1,
				// masked to 255, becomes "FF".
				sb.append(0);
			}
			sb.append(s.toUpperCase());
		}
		return sb.toString();
	}

	/**
	 * Clears only "bratenix_sp". Flags stored through putFirstBoolean survive this.
	 */
	public static void clear(Context context) {
		SharedPreferences sp = context.getSharedPreferences("bratenix_sp", Context.MODE_APPEND);
		SharedPreferences.Editor e = sp.edit();
		e.clear();
		e.commit();
	}

	public static void putLong(Context context, String key, long value) {
		SharedPreferences sp = context.getSharedPreferences("bratenix_sp", Context.MODE_APPEND);
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	/**
	 * The object must be Serializable. Otherwise writeObject throws NotSerializableException, an
	 * IOException, which is logged, and nothing is stored.
	 */
	public static void putObject(Context context, String key, Object object) {
		SharedPreferences sp = context.getSharedPreferences("bratenix_sp", Context.MODE_APPEND);
		SharedPreferences.Editor editor = sp.edit();
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(object);
			editor.putString(key, bytesToHex(baos.toByteArray()));
			editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
			Logger.d("保存obj失败");
		}
	}

	public static void putString(Context context, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences("bratenix_sp", Context.MODE_APPEND);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static void putBoolean(Context context, String key, boolean value) {
		SharedPreferences sp = context.getSharedPreferences("bratenix_sp", Context.MODE_APPEND);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static byte[] hexToBytes(String str) {
		// Input is upper-cased and trimmed first, so lowercase hex and surrounding spaces are
		// accepted. Odd lengths and any non-hex character return null.
		str = str.toUpperCase().trim();
		byte[] buff = null;
		if (str.length() % 2 != 0) {
			return null;
		}

		buff = new byte[str.length() / 2];
		for (int i = 0; i < str.length(); i++) {
			int mid = 0;
			int high = str.charAt(i);
			if (high >= '0' && high <= '9') {
				high = (high - '0') * 16;
			} else if (high >= 'A' && high <= 'F') {
				high = (high - 'A' + 10) * 16;
			} else {
				return null;
			}
			// The loop index moves twice per pair, so i is odd at the store and i / 2 is the pair
			// index. For example, "0A" at i = 1 gives 0 * 16 + 10 = 10 in buff[0].
			i++;
			int low = str.charAt(i);
			if (low >= '0' && low <= '9') {
				low = low - '0';
			} else if (low >= 'A' && low <= 'F') {
				low = low - 'A' + 10;
			} else {
				return null;
			}
			
			mid = high + low;
			buff[i / 2] = (byte) mid;
		}

		return buff;
	}

	public static void putFirstBoolean(Context context, String key, boolean value) {
		SharedPreferences sp = context.getSharedPreferences("bratenix_first_sp", Context.MODE_APPEND);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static boolean getBoolean2(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences("bratenix_sp", Context.MODE_APPEND);
		return sp.getBoolean(key, false);
	}

	public static boolean getFirstBoolean(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences("bratenix_first_sp", Context.MODE_APPEND);
		// The default is true, so a flag that was never written reads as set until putFirstBoolean
		// stores false.
		return sp.getBoolean(key, true);
	}

	public static long getLong2(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences("bratenix_sp", Context.MODE_APPEND);
		return sp.getLong(key, 0);
	}

	public static Object getObject(Context context, String key) {
		Object object = null;
		try {
			SharedPreferences sp = context.getSharedPreferences("bratenix_sp", Context.MODE_APPEND);
			// A missing key or an empty stored string skips decoding and returns null. Stream or
			// class-lookup failures during readObject also leave the result null.
			if (sp.contains(key)) {
				String res_str = sp.getString(key, "");
				if (!TextUtils.isEmpty(res_str)) {
					byte[] base_byte = hexToBytes(res_str);
					ByteArrayInputStream bais = new ByteArrayInputStream(base_byte);
					ObjectInputStream ois = new ObjectInputStream(bais);
					object = ois.readObject();
				}
			}

		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return object;
	}
}
