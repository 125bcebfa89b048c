/*
 * Prepares photos for upload in two steps. decodeBitmap loads a file at a reduced resolution to
 * keep memory low. compressToLimit then re-encodes the bitmap as JPEG in memory until it fits a
 * byte limit.
 */
package com.evrovel.zhuyi.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 图片缩小、压缩，用于上传
 */
public class ImageUtils {

	/**
	 * Decodes the file at path, sampled down by powers of two until it fits width x height.
	 */
	public static Bitmap decodeBitmap(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass only reads the image size into outWidth and outHeight; it allocates no
		// pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Doubles until both sides fit, using integer division; e.g. 4000x3000 into 1080x1920
		// tries 2 (2000x1500), then 4 (1000x750), and stops at 4.
		while (options.outWidth / sampleSize > width || options.outHeight / sampleSize > height) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * JPEG bytes of bitmap, the quality lowered from 100 in steps of 10 (down to 10) until they
	 * take at most maxBytes; returned as a stream for RequestParams.put.
	 */
	public static InputStream compressToLimit(Bitmap bitmap, long maxBytes) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// Stops at quality 10 even if the bytes are still too large, so the result can exceed
		// maxBytes.
		while (out.size() > maxBytes && quality > 10) {
			// reset discards the previous attempt, so out.size() measures only the latest
			// encoding.
			out.reset();
			quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		return new ByteArrayInputStream(out.toByteArray());
	}
}
