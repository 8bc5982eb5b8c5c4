// Stand-in helper shared by the two ad SDK stand-ins, not an SDK class; answers come on the main looper after the call returns.
package standin;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdStandIn {
    /** How long a placeholder ad shows before it ends by itself (ms). */
    public static final int SHOW_MILLIS = 3000;

    public static void later(long delayMillis, Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    public static boolean online(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The placeholder ad: one solid colour with the word 广告 on it. */
    public static TextView adView(Context context) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextSize(48);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF1565C0);
        return view;
    }
}
