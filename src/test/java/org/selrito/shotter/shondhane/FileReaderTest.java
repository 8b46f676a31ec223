/*
 * Checks that the shared FileReader, initialized from the app's context, fills five parallel
 * lists: topic titles with their detail file names, then every topic's questions in topic order,
 * each with its link and time at the same index. The repeated initialize call shows that a second
 * pass leaves the lists as they were after the first.
 */
package org.selrito.shotter.shondhane;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileReaderTest {

    @Test
    public void initializeReadsTopicsThenEveryTopicsQuestionsIndexAligned() {
        FileReader reader = FileReader.getInstance();
        reader.initialize(RuntimeEnvironment.getApplication());
        // Calling it again, as every start of MainTopic does, must not pile up duplicates.
        reader.initialize(RuntimeEnvironment.getApplication());

        // "//" and empty lines skipped; " Science ; science.txt " trimmed on both sides.
        assertEquals(Arrays.asList("Faith", "Science", "History"), reader.titleArrayList);
        assertEquals(Arrays.asList("faith.txt", "science.txt", "history.txt"), reader.deatilTextFilePathArrayList);
        assertEquals(Arrays.asList("Why do we pray?", "What is the purpose of life?",
                "Why is the sky blue?", "How old is the universe?", "What is light made of?",
                "Who wrote the first books?", "When did writing begin?"), reader.AllQuesArray);
        // Index i of the link and time lists belongs to question i. For example, Science's second
        // question, "How old is the universe?", sits at index 3 with Qs6e7F8g9H0 and 120.
        assertEquals(Arrays.asList("Qf1a2B3c4D5", "Qf6e7F8g9H0", "Qs1a2B3c4D5", "Qs6e7F8g9H0",
                "Qs2k3L4m5N6", "Qh1a2B3c4D5", "Qh6e7F8g9H0"), reader.AllQuesLinkArray);
        assertEquals(Arrays.asList("15", "42", "8", "120", "0", "30", "64"), reader.AllQuesLinkTimeArray);
    }
}
