/*
 * Shows one attachment image full-screen with touch zoom. The intent supplies a title and an image
 * URL. The title labels the toolbar, and the image loader fetches the URL into the zoomable view,
 * reporting load events to ImageLoadCallback.
 */
package com.norrerio.ui.investment.deprecated;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrerio.R;
import com.norrerio.ui.common.BaseActivity;
import com.norrerio.widgets.imagezoom.ImageViewTouch;
import com.norrerio.widgets.imagezoom.ImageViewTouchBase;

/**
 * 
 * @description: 附件详情
 *
 */
@Deprecated
public class AttachmentDetailActivity extends BaseActivity {
	
	ImageViewTouch imageView;
	
	String typeName = "";
	String url = "";
	Matrix matrix = new Matrix();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attachment_detail);
		// Read before initViews, which puts typeName in the title; a missing extra replaces the
		// empty-string default with null.
		typeName = getIntent().getStringExtra("typeName");
		url = getIntent().getStringExtra("url");
		initViews();
		loadImage();
		
	}
	/**
	 * 初始化视图
	 */
	@Override
	protected void initViews() {
		
		super.initViews();
		TextView titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText(typeName);
		imageView = (ImageViewTouch) findViewById(R.id.ivt_attachment_detail);
		// Fits the whole image to the screen before any zoom gesture.
		imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
	}
	
	private void loadImage() {
		
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Shows a placeholder while loading and a fallback image on failure. It caches in memory
		// and on disk, honors EXIF orientation, and decodes as RGB_565 at 2 bytes per pixel
		// instead of 4.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.loading_small_pic)
			.showImageOnFail(R.drawable.failed_small_pic)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		imageLoader.displayImage(url, imageView, options, new ImageLoadCallback(this));
		
	}

}
