/*
 * Image-loading listener that hands a finished bitmap to AttachmentDetailActivity's image view,
 * together with the activity's matrix, or null when that matrix is the identity.
 */
package com.norrerio.ui.investment.deprecated;

import android.graphics.Bitmap;
import android.view.View;

class ImageLoadCallback extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	final AttachmentDetailActivity activity;
	ImageLoadCallback(AttachmentDetailActivity activity){
		super();
		this.activity = activity;
	}
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		activity.imageView.setImageBitmap(loadedImage, activity.matrix.isIdentity()?null:activity.matrix,-1.0f,-1.0f);
	}
}
