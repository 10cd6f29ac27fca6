package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the Flutter engine's FlutterActivity: makes the messenger, lets the subclass
 * register its channels, and hands each launch intent to the foreground-task plugin.
 */
public class BaseActivity extends Activity {
    public PluginMessenger messenger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.messenger = new InProcessMessenger();
        configureFlutterEngine(this.messenger);
        AppUtils.handleNotificationIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppUtils.handleNotificationIntent(intent);
    }

    public void configureFlutterEngine(PluginMessenger messenger) {
    }
}
