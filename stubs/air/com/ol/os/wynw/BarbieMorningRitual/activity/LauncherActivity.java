// Stand-in for the game's main page, which is not in this source: a plain screen saying so.
package air.com.ol.os.wynw.BarbieMorningRitual.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class LauncherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("游戏主页 (main page)");
        text.setGravity(Gravity.CENTER);
        setContentView(text);
    }
}
