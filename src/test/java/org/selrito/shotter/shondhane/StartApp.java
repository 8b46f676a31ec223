package org.selrito.shotter.shondhane;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host here: launches the activity that the manifest names
 * as MAIN/LAUNCHER, as a phone's launcher does, and prints what the start screen shows. Run by
 * README's start command; its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();

        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        ViewGroup topics = (ViewGroup) activity.findViewById(R.id.linearLayout1);
        for (int i = 0; i < topics.getChildCount(); i++) {
            System.out.println("[ " + ((Button) topics.getChildAt(i)).getText() + " ]");
        }
    }
}
