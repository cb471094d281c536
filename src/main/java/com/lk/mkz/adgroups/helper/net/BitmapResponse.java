package com.lk.mkz.adgroups.helper.net;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.widget.ImageView.ScaleType;

import java.io.IOException;
import java.net.HttpURLConnection;

public class BitmapResponse extends BaseResponse {

	private Config  config= Config.ARGB_8888;

	private ScaleType scaleType= ScaleType.CENTER_INSIDE;

	private int width;
	private int height;

	public BitmapResponse(HttpURLConnection connection, int width, int height) {
		super(connection);
		this.width = width;
		this.height = height;
	}

	private static int computeTargetSize(int requiredWidth, int requiredHeight, int srcWidth, int srcHeight, ScaleType scaleType) {
		int target;
		if ((requiredWidth == 0) && (requiredHeight == 0)) {
			return srcWidth;
		}

		if (scaleType == ScaleType.FIT_XY) {
			return (requiredWidth == 0) ? srcWidth : requiredWidth;
		}

		if (requiredWidth == 0) {
			target = (int)(srcWidth * ((double)requiredHeight / srcHeight));
		} else if (requiredHeight == 0) {
			target = requiredWidth;
		} else {
			double ratioSrc=(double)srcHeight / srcWidth;
			if(scaleType == ScaleType.CENTER_CROP)
			{
				target = ratioSrc * requiredWidth < requiredHeight ? (int)(requiredHeight / ratioSrc) : requiredWidth;
			}
			else
			{
				target = ratioSrc * requiredWidth > requiredHeight ? (int)(requiredHeight / ratioSrc) : requiredWidth;
			}

		}

		return target;



	}

	Bitmap decodeBitmap(byte[] values) {
		return decodeScaled(values);
	}

	@Override
	public Bitmap getBitmap() throws IOException {
		byte[] values = getBytes();
		if (values == null) {
			return null;
		}

		return decodeBitmap(values);

	}

	private Bitmap decodeScaled(byte[] values) {

		BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

		Bitmap bitmap=null;

		if ((width == 0) && (height == 0)) {
			decodeOptions.inPreferredConfig = config;
			bitmap= BitmapFactory.decodeByteArray(values, 0, values.length, decodeOptions);

		}
		else {

			decodeOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(values, 0, values.length, decodeOptions);

			int srcWidth = decodeOptions.outWidth;
			int srcHeight = decodeOptions.outHeight;

			int targetWidth = computeTargetSize(width, height, srcWidth, srcHeight, scaleType);
			int targetHeight = computeTargetSize(height, width, srcHeight, srcWidth, scaleType);

			decodeOptions.inJustDecodeBounds = false;
			decodeOptions.inSampleSize = computeSampleSize(srcWidth, srcHeight, targetWidth, targetHeight);
			bitmap= BitmapFactory.decodeByteArray(values, 0, values.length, decodeOptions);

			if ((bitmap != null) && ((bitmap.getWidth() > targetWidth) || (bitmap.getHeight() > targetHeight))) {
				Bitmap aux = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
				bitmap.recycle();
				bitmap = aux;
			}
		}
		return bitmap;
	}

	static int computeSampleSize(int width, int height, int requiredWidth, int requiredHeight) {
		int scale = 1;

		double scaleX = (double)width / requiredWidth;
		double scaleY = (double)height / requiredHeight;

		double scale2 = Math.min(scaleX, scaleY);
		while (scale * 2 <= scale2) {
			scale *= 2;
		}

		return scale;
	}

}
