/*
 * Sets up error reporting and the shared image loader once, when the process starts, before any
 * screen can use them. onCreate first starts Sentry and attaches tags and extras that describe the
 * build, the server and the device. It then builds default display options and a loader
 * configuration, and initialises the static imageLoader. The notification dialog and the owner
 * screen later show remote images through that loader.
 */
package com.alvotec.alvotec;

import android.app.Application;
import android.os.Build;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alvotec.alvotec.api.Service;

import io.sentry.Sentry;

import unnamed.SentryConfiguration;

public class AlvoTecApp extends Application {

	/**
	 * Shared by the whole app; any displayImage call depends on init having already run in
	 * onCreate.
	 */
	public static final ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	public void onCreate() {
		super.onCreate();
		Sentry.init(new SentryConfiguration(12));
		Sentry.setTag("version", "v3.6.0");
		Sentry.setTag("build_type", "release");
		Sentry.setTag("android_sdk", String.valueOf(android.os.Build.VERSION.SDK_INT));
		Sentry.setExtra("build_type", "release");
		Sentry.setExtra("version", "v3.6.0");
		Sentry.setExtra("version_code", String.valueOf(BuildConfig.VERSION_CODE));
		Sentry.setExtra("android_sdk", String.valueOf(android.os.Build.VERSION.SDK_INT));
		Sentry.setExtra("server_url", Service.getBaseUrl());
		Sentry.setExtra("producer_name", Build.MANUFACTURER);
		Sentry.setExtra("device_name", Build.MODEL);

		// Every image is cached in memory and on disk, scaled to exactly fit its target view, and
		// faded in over 300 ms.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheOnDisk(true).cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		// The memory cache holds weak references, so bitmaps can be reclaimed when memory is
		// tight; the disk cache is capped at 100 * 1024 * 1024 = 104,857,600 bytes.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).defaultDisplayImageOptions(
				defaultOptions).memoryCache(new WeakMemoryCache())
				.diskCacheSize(100 * 1024 * 1024).build();

		imageLoader.init(config);
	}


}
