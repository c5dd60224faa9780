package com.norrerio.ui.mine;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the submit button enabled only while the feedback box holds text.
 */
class FeedBackTextWatcher implements TextWatcher {
	final FeedBackActivity activity;

	FeedBackTextWatcher(FeedBackActivity activity) { this.activity = activity; }

	/**
	* This method is called to notify you that, within <code>s</code>,
	* the <code>count</code> characters beginning at <code>start</code>
	* are about to be replaced by new text with length <code>after</code>.
	* It is an error to attempt to make changes to <code>s</code> from
	* this callback.
	*
	* @param s
	* @param start
	* @param count
	* @param after
	*/
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		if(s.length()>= 0){
			activity.submitButton.setEnabled(true);
		}else{
			activity.submitButton.setEnabled(false);
		}
	}

	/**
	* This method is called to notify you that, within <code>s</code>,
	* the <code>count</code> characters beginning at <code>start</code>
	* have just replaced old text that had length <code>before</code>.
	* It is an error to attempt to make changes to <code>s</code> from
	* this callback.
	*
	* @param s
	* @param start
	* @param before
	* @param count
	*/
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// This runs with the new text, so it sets the final button state. Clearing the box
		// disables the button. Whitespace alone still counts as text here, but submit trims it, so
		// that sends an empty string.
		if(s.length() > 0){
			activity.submitButton.setEnabled(true);
		}else{
			activity.submitButton.setEnabled(false);
		}
	}

	/**
	* This method is called to notify you that, somewhere within
	* <code>s</code>, the text has been changed.
	* It is legitimate to make further changes to <code>s</code> from
	* this callback, but be careful not to get yourself into an infinite
	* loop, because any changes you make will cause this method to be
	* called again recursively.
	* (You are not told where the change took place because other
	* afterTextChanged() methods may already have made other changes
	* and invalidated the offsets.  But if you need to know here,
	* you can use {@link Spannable#setSpan} in {@link #onTextChanged}
	* to mark your place and then look up from here where the span
	* ended up.
	*
	* @param s
	*/
	@Override
	public void afterTextChanged(Editable s) {

	}
}
