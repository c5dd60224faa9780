/*
 * Shows a user avatar, supplies fixed local file names for the cropped and captured images, and
 * turns a bitmap into JPEG bytes. Remote avatars load through ImageLoader into an
 * ImageViewLoadListener rather than straight into the view. An empty avatar URL shows the default
 * drawable instead.
 */
package com.norrerio.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrerio.R;

import java.io.ByteArrayOutputStream;

/**
 * 用户头像：显示、本地文件名、上传时的字节
 */
public class AvatarUtils {

	/** 显示头像：imageUrlPrefix + avatarUrl，没有头像或加载失败时显示默认图 */
	public static void setAvatar(ImageView imageView, String imageUrlPrefix, String avatarUrl) {
		if (TextUtils.isEmpty(avatarUrl)) {
			imageView.setImageResource(R.drawable.bg_default_icon);
		} else {
			// A null prefix counts as empty, so the avatar path is requested unchanged.
			ImageLoader.getInstance().loadImage((imageUrlPrefix == null ? "" : imageUrlPrefix) + avatarUrl,
					new ImageViewLoadListener(imageView));
		}
	}

	/** 裁剪后的头像文件名 */
	public static String getAvatarImageFileName() {
		return "avatar.jpg";
	}

	/** 拍照得到的原图文件名 */
	public static String getAvatarTmpImageFileName() {
		return "avatar_tmp.jpg";
	}

	public static byte[] bitmapToBytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// JPEG at quality 90 out of 100; the bytes build up in memory, and the stream needs no
		// closing.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}
}
