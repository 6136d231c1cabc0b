/*
 * Shows the page's load progress in a TextView, such as the loading label followed by "75%", then
 * passes each update on to the activity's ChromeClient.
 */
package in.callelin.savesmule;

import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;

class ProgressChromeClient extends SingLoudActivity.ChromeClient {

    final SingLoudActivity activity;
    final TextView view;

    ProgressChromeClient(SingLoudActivity activity, Context ctx, TextView view) {
        // ChromeClient is an inner class, so its enclosing SingLoudActivity instance must be
        // supplied through this qualified super call.
        activity.super(ctx);
        this.activity = activity;
        this.view = view;
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        this.view.setText(activity.getString(R.string.loading)+" "+newProgress+"%");
        super.onProgressChanged(view, newProgress);
    }
}
