// Stand-in for PiracyChecker's blocking screen: says why the app cannot be used; leaving it leaves the app.
package com.github.javiersantos.piracychecker;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class PiracyActivity extends Activity {

    static final String EXTRA_APP = "unauthorizedApp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setText("This app cannot be used: an unauthorized app is installed on this device ("
                + getIntent().getStringExtra(EXTRA_APP) + "). Uninstall it and start the app again.");
        setContentView(textView);
    }
}
