/*
 * Robolectric tests of the start screen: it shows one button per topic title in linearLayout1,
 * each with the app's typeface and button drawable, and an action bar menu with search, About and
 * Exit. The static helpers are shared with the other screens' tests. assertAboutAndExit drives the
 * two menu items on any AppCompatActivity, actionBarMenu reaches the menu through the support
 * toolbar, and texts reads the labels of a layout's buttons in order.
 */
package org.selrito.shotter.shondhane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTopicTest {

    @Test
    public void startScreenShowsATopicButtonPerLineAndTheMenu() {
        // setup runs create, start and resume, so the buttons and the menu exist before these
        // lookups.
        MainTopic activity = Robolectric.buildActivity(MainTopic.class).setup().get();

        ViewGroup topics = (ViewGroup) activity.findViewById(R.id.linearLayout1);
        assertEquals(Arrays.asList("Faith", "Science", "History"), texts(topics));
        for (int i = 0; i < topics.getChildCount(); i++) {
            Button button = (Button) topics.getChildAt(i);
            assertEquals("solaimanlipinormal.ttf",
                    shadowOf(button.getTypeface()).getFontDescription().getFamilyName());
            assertEquals(R.drawable.button, shadowOf(button.getBackground()).getCreatedFromResId());
        }
        Menu menu = actionBarMenu(activity);
        assertTrue(menu.findItem(R.id.menu_search).getActionView() instanceof SearchView);
        assertEquals("About", menu.findItem(R.id.about).getTitle().toString());
        assertEquals("Exit", menu.findItem(R.id.exit).getTitle().toString());
    }

    @Test
    public void aboutAndExitItemsOfTheStartScreen() {
        assertAboutAndExit(Robolectric.buildActivity(MainTopic.class).setup().get());
    }

    /**
     * About must show a dialog whose message is the about_text string. Exit must start the home
     * screen as a new task, and the flags must equal FLAG_ACTIVITY_NEW_TASK exactly, so any extra
     * flag fails the check.
     */
    static void assertAboutAndExit(AppCompatActivity activity) {
        Menu menu = actionBarMenu(activity);

        menu.performIdentifierAction(R.id.about, 0);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals(activity.getString(R.string.about_text),
                ((TextView) about.findViewById(android.R.id.message)).getText().toString());

        menu.performIdentifierAction(R.id.exit, 0);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
    }

    /**
     * The menu is read from the Toolbar that the appcompat library places under its action_bar id.
     */
    static Menu actionBarMenu(AppCompatActivity activity) {
        return ((Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
    }

    /**
     * Every child must be a Button, or the cast throws ClassCastException.
     */
    static List<String> texts(ViewGroup buttons) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            texts.add(((Button) buttons.getChildAt(i)).getText().toString());
        }
        return texts;
    }
}
