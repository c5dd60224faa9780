/*
 * Shows one attachment image full-screen. onCreate takes the title and the image URL from the
 * launching intent. initViews puts the title in the header and sets the touch-zoom image view to
 * fit the screen. loadImage then hands the URL to the shared ImageLoader, with an
 * ImageLoadCallback that is given this activity.
 */
package com.norrerio.std.ui.investment;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.widget.TextView;

import com.norrerio.std.BaseActivity;
import com.norrerio.std.R;
import com.norrerio.p2p.universalimageloader.core.DisplayImageOptions;
import com.norrerio.p2p.universalimageloader.core.ImageLoader;
import com.norrerio.p2p.widgets.imagezoom.ImageViewTouch;
import com.norrerio.p2p.widgets.imagezoom.ImageViewTouchBase;

public class AttachmentDetailActivity extends BaseActivity {
    ImageViewTouch imageView;
    Matrix imageMatrix = new Matrix();
    String typeName = "";
    String url = "";

    private void loadImage() {
        ImageLoader loader = ImageLoader.getInstance();
        // Shows a placeholder while loading, then the image or an error drawable. Images are
        // cached in memory and on disk, EXIF orientation is honoured, and decoding to RGB_565 uses
        // two bytes per pixel instead of the four of ARGB_8888.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_loading).showImageOnFail(R.drawable.image_load_error).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        loader.displayImage(this.url, this.imageView, options, new ImageLoadCallback(this));
    }

    @Override
    protected void initViews() {
        super.initViews();
        TextView titleText = (TextView) findViewById(R.id.main_title_label);
        titleText.setText(this.typeName);
        this.imageView = (ImageViewTouch) findViewById(R.id.view_attachment_photo);
        this.imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attachment_detail);
        // Either extra becomes null when absent, which replaces the empty defaults.
        this.typeName = getIntent().getStringExtra("typeName");
        this.url = getIntent().getStringExtra("url");
        initViews();
        loadImage();
    }
}
