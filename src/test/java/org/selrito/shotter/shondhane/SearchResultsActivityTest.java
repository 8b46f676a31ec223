/*
 * Tests the search results screen. A query lists buttons for the matching questions from every
 * topic and toasts the query, or "No Result Found" when nothing matches. Each result opens and
 * shares its own question's link through the same dialog as the topic page. Each test first starts
 * MainTopic, as the app would be running when its search field is used. The new-process test then
 * clears the reader to check that results still cover every topic.
 */
package org.selrito.shotter.shondhane;

import static org.junit.Assert.assertEquals;

import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the results screen with the ACTION_SEARCH intent that the platform delivers for the
 * action bar's search field (Robolectric's SearchManager has no searchable info to deliver it).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultsActivityTest {

    @Before
    public void startTheApp() {
        Robolectric.buildActivity(MainTopic.class).setup();
    }

    /** A search intent, checked to reach this screen through the manifest, as singleTop. */
    private static Intent search(String query) {
        // setPackage limits resolution to this app, so resolveActivity returns the manifest's
        // handler for ACTION_SEARCH.
        Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo;
        assertEquals(SearchResultsActivity.class.getName(), target.name);
        // Under singleTop, a second search reaches the running screen through onNewIntent, which
        // the first test drives with controller.newIntent.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, target.launchMode);
        return intent;
    }

    private static ViewGroup results(SearchResultsActivity activity) {
        return (ViewGroup) activity.findViewById(R.id.linearLayout1);
    }

    @Test
    public void searchListsMatchingQuestionsOfEveryTopicAndSaysWhenNoneMatch() {
        ActivityController<SearchResultsActivity> controller =
                Robolectric.buildActivity(SearchResultsActivity.class, search("WHY")).setup();
        // Matching ignores case. "WHY" finds the questions starting "Why", from Faith and then
        // Science, in the reader's order, while the toast repeats the query as typed.
        assertEquals("WHY", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Why do we pray?", "Why is the sky blue?"), MainTopicTest.texts(results(controller.get())));

        // The second intent replaces the list rather than adding to it, so no buttons remain.
        controller.newIntent(search("no such question"));
        assertEquals("No Result Found", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), MainTopicTest.texts(results(controller.get())));
    }

    @Test
    public void aResultsScreenRestoredInANewProcessSearchesEveryTopic() throws IllegalAccessException {
        QuesAnsPageTest.newProcess();
        SearchResultsActivity activity =
                Robolectric.buildActivity(SearchResultsActivity.class, search("WHY")).setup(new Bundle()).get();
        assertEquals(Arrays.asList("Why do we pray?", "Why is the sky blue?"), MainTopicTest.texts(results(activity)));
    }

    @Test
    public void aResultOpensAndSharesItsOwnQuestion() {
        SearchResultsActivity activity =
                Robolectric.buildActivity(SearchResultsActivity.class, search("what")).setup().get();
        // "what" matches "What is the purpose of life?" and then "What is light made of?". Child 1
        // is therefore the latter, at reader index 4, with link Qs2k3L4m5N6 and time 0.
        String link = "https://www.youtube.com/watch?v=Qs2k3L4m5N6&t=0";

        results(activity).getChildAt(1).performClick();
        QuesAnsPageTest.assertOpens(activity, link);
        results(activity).getChildAt(1).performClick();
        QuesAnsPageTest.assertShares(activity, "What is light made of?", link);
    }

    @Test
    public void aboutAndExitItemsOfTheResultsScreen() {
        // The lowercase query still yields results, so the screen is fully set up before its menu
        // is checked.
        MainTopicTest.assertAboutAndExit(Robolectric.buildActivity(SearchResultsActivity.class, search("why")).setup().get());
    }
}
