/*
 * Image loader listener that puts the loaded bitmap into its own ImageView, ignoring the view
 * argument, or the default icon when loading fails; all other callbacks keep
 * SimpleImageLoadingListener's empty behaviour.
 */
package com.norrerio.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.norrerio.P2PApplication;
import com.norrerio.R;

final class ImageViewLoadListener extends SimpleImageLoadingListener {
	final ImageView imageView;

	ImageViewLoadListener(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		imageView.setImageBitmap(loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		imageView.setImageDrawable(P2PApplication.getInstance().getResources()
				.getDrawable(R.drawable.bg_default_icon));
	}
}
