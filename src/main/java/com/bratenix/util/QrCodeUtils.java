/*
 * Renders a string as a square QR code bitmap, scaleSize pixels per side, using ZXing.
 */
package com.bratenix.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

/**
 * 
 * @description  二维码生成工具类
 *      
 */
public class QrCodeUtils {

	/**
	 * 生成二维码
	 * 
	 * @param inputString
	 * @param scaleSize
	 * @return Bitmap
	 */
	public static Bitmap createQrCode(String inputString, int scaleSize) {
		MultiFormatWriter formatWriter = new MultiFormatWriter();
		BitMatrix bitMatrix = null;
		Bitmap bitMap = null;

		// A WriterException or an IllegalArgumentException ends here, so the method returns null
		// instead of throwing, and callers must check for null.
		try {
			bitMatrix = formatWriter.encode(inputString, BarcodeFormat.QR_CODE, scaleSize, scaleSize);
			bitMap = new BarcodeEncoder().createBitmap(bitMatrix);

		} catch (WriterException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
		}

		return bitMap;

	}

}
