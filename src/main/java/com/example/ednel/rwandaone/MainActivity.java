/*
 * Shows the main layout and places the station list fragment dini into its container, so the
 * screen's list and player controls come from that one fragment.
 */
package com.example.ednel.rwandaone;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The launcher activity. Its layout holds the status and player controls that dini looks up, and
 * dini is added after setContentView so that those controls exist when it creates its view.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on a first start: after a restore the fragment manager brings dini back by itself,
        // so adding it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new dini()).commit();
        }
    }
}
