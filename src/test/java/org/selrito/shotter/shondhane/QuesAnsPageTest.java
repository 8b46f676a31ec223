/*
 * Tests the topic page. A topic button on the start screen starts QuesAnsPage, which titles its
 * action bar with the topic and lists that topic's questions. Tapping a question shows a dialog
 * whose Open and Share buttons start a view or share intent for the question's link. newProcess
 * clears every public field of the shared FileReader, so a test can check that a restored page
 * still builds its list without the start screen having filled the reader. The search results
 * tests reuse assertOpens and assertShares.
 */
package org.selrito.shotter.shondhane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuesAnsPageTest {

    /**
     * Built from the link id and time at index 3 of the reader's lists, Qs6e7F8g9H0 and 120, which
     * belong to "How old is the universe?".
     */
    private static final String HOW_OLD = "https://www.youtube.com/watch?v=Qs6e7F8g9H0&t=120";

    /** Taps the topic at that position on the start screen and returns the intent it starts. */
    private static Intent tapTopic(int topic) {
        // The intent comes from the real start screen, so QuesAnsPage receives exactly the extras
        // MainTopic puts in it.
        MainTopic main = Robolectric.buildActivity(MainTopic.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.linearLayout1)).getChildAt(topic).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(QuesAnsPage.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static QuesAnsPage openTopic(int topic) {
        return Robolectric.buildActivity(QuesAnsPage.class, tapTopic(topic)).setup().get();
    }

    /** What a new process holds: the shared reader as it is before any initialize. */
    static void newProcess() throws IllegalAccessException {
        // getFields covers only public fields, inherited ones included. Setting null requires each
        // of them to be a non-final reference field, or set throws.
        for (Field field : FileReader.class.getFields()) {
            field.set(FileReader.getInstance(), null);
        }
    }

    @Test
    public void topicPageListsTheTopicsQuestionsUnderItsTitle() {
        // Topic 1 is Science, the second entry of the reader's titles.
        QuesAnsPage page = openTopic(1);

        assertEquals("Science", page.getSupportActionBar().getTitle().toString());
        assertEquals(Arrays.asList("Why is the sky blue?", "How old is the universe?", "What is light made of?"),
                MainTopicTest.texts((ViewGroup) page.findViewById(R.id.linearLayout2)));
    }

    @Test
    public void aTopicPageRestoredInANewProcessListsItsQuestions() throws IllegalAccessException {
        // The intent is taken while the reader is filled. The reader is then cleared, and the page
        // is built with a non-null saved state, as when the platform recreates an activity in a
        // fresh process.
        Intent intent = tapTopic(1);
        newProcess();
        QuesAnsPage page = Robolectric.buildActivity(QuesAnsPage.class, intent).setup(new Bundle()).get();

        // Child 1 is Science's second question, so the link it opens is HOW_OLD.
        assertEquals(3, ((ViewGroup) page.findViewById(R.id.linearLayout2)).getChildCount());
        ((ViewGroup) page.findViewById(R.id.linearLayout2)).getChildAt(1).performClick();
        assertOpens(page, HOW_OLD);
    }

    @Test
    public void openInTheDialogViewsTheQuestionsVideo() {
        QuesAnsPage page = openTopic(1);
        ((ViewGroup) page.findViewById(R.id.linearLayout2)).getChildAt(1).performClick();
        assertOpens(page, HOW_OLD);
    }

    @Test
    public void shareInTheDialogSharesTheQuestionAndItsLink() {
        QuesAnsPage page = openTopic(1);
        ((ViewGroup) page.findViewById(R.id.linearLayout2)).getChildAt(1).performClick();
        assertShares(page, "How old is the universe?", HOW_OLD);
    }

    /** Taps Open in the dialog that a question's button has just shown. */
    static void assertOpens(Activity activity, String link) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first child of the dialog's content view holds the buttons: child 0 is Open and
        // child 1 is Share.
        dialogButtons(dialog).getChildAt(0).performClick();

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(link, view.getDataString());
        // After the tap, the dialog must also be dismissed.
        assertFalse(dialog.isShowing());
    }

    /** Taps Share in the dialog that a question's button has just shown. */
    static void assertShares(Activity activity, String question, String link) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialogButtons(dialog).getChildAt(1).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The chooser wraps the actual ACTION_SEND intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(question, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog.isShowing());
    }

    private static ViewGroup dialogButtons(Dialog dialog) {
        return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }
}
