/*
 * Reads the debug_config.json asset line by line and passes the joined text to
 * DebugActivity.parseItems. It stores the result in items, then posts an AdapterUpdater to the UI
 * thread.
 */
package com.norrerio.ui.setting;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

class LoadDebugConfigTask implements Runnable {

    LoadDebugConfigTask(DebugActivity activity) {
        this.activity = activity;
    }

    final DebugActivity activity;

    @Override
    public void run() {
        StringBuilder builder = new StringBuilder();
        // read from assets
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(activity
                    .getAssets ().open ("debug_config.json")));
            String temp = null;
            while ((temp = reader.readLine()) != null) {
                // Lines are appended without separators, so the JSON text arrives as a single
                // line. After a read error, parseItems still receives whatever was read before the
                // failure.
                builder.append(temp);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.items = activity.parseItems (builder.toString ());
        activity.runOnUiThread (new AdapterUpdater(this));

    }
}
