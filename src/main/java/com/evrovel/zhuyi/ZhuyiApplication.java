/*
 * Sets up the process-wide ImageLoader singleton with default settings when the app starts. The
 * adapters' displayImage calls depend on this init having run.
 */
package com.evrovel.zhuyi;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Starts the image loader once, before any screen shows a doctor's photo or a picture.
 */
public class ZhuyiApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
