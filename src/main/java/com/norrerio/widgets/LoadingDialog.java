/*
 * Wraps a centered Dialog that shows a looping frame animation with an optional message and cannot
 * be closed by a touch outside. The view and the dialog are built once in the constructor, and
 * later show() and dismiss() calls reuse them.
 */
package com.norrerio.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrerio.std.R;

public class LoadingDialog {
	
	private Activity activity;
	private ImageView imageView;
	private TextView textView;
	Dialog dialog;
	Window window;
	static final int ROTATION_ANIMATION_DURATION = 1200;
	static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();
	
	public LoadingDialog(Activity activity) {
		this.activity = activity;
        View view = View.inflate(activity, R.layout.widget_loading, null);
        imageView = (ImageView) view.findViewById(R.id.loading_imageview_butter);
        textView = (TextView) view.findViewById(R.id.tv_msg);
        // The frame animation is started while the dialog is still hidden, so it is already
        // running when the dialog appears.
        AnimationDrawable anim = (AnimationDrawable) activity.getResources().getDrawable(R.drawable.loading_anim);
        imageView.setBackgroundDrawable(anim);
        anim.start();
        dialog = new Dialog(activity, R.style.loading_dialog_style);
        dialog.setCanceledOnTouchOutside(false);
        window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
	
	
	public void show(){
		// Checking isShowing keeps a second show() from acting while the dialog is already
		// visible.
		if ((dialog != null) && (!dialog.isShowing())){
		    dialog.show();
	    }
	}
	
	/**
	 * The message is only set when the dialog is hidden; calling this while it is showing leaves
	 * the old text.
	 */
	public void show(String msg){
		if ((dialog != null) && (!dialog.isShowing())){
			textView.setText(msg);
		    dialog.show();
	    }
	}
	
	public void dismiss(){
		if (dialog != null){
		    dialog.dismiss();
	    }
	}
	
	/**
	 * Turns off cancel by the back key; cancel by touching outside is already off from the
	 * constructor.
	 */
	public void setCancel(){
		if (dialog != null){
			dialog .setCancelable(false);
		}
	}
	
}
