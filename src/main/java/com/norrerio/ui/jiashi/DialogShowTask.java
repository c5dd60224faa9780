/*
 * Delayed runnable, posted by MessageDialogReceiver, that opens a one-button confirm dialog with
 * the broadcast's title and content. Its button listener, DialogDismissListener, cancels the
 * dialog when the button is clicked.
 */
package com.norrerio.ui.jiashi;

import android.content.Context;

import com.norrerio.utils.DialogUtils;

class DialogShowTask implements Runnable {

    final MessageDialogReceiver receiver;
    final String title;
    final String content;
    final Context context;

    DialogShowTask(MessageDialogReceiver receiver, Context context,
                   String title, String content) {
        this.receiver = receiver;
        this.context = context;
        this.title = title;
        this.content = content;
    }

    @Override
    public void run() {
        DialogUtils.showOneBtnConfirmDialog(context, title, content,
                new DialogDismissListener(this));
    }
}
