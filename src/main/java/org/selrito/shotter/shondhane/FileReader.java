/*
 * Loads the question catalogue from text assets into one shared instance whose public lists the
 * screens read directly. initialize reads the topic index into parallel title and path lists, then
 * reads every listed file and appends its questions, video ids and start times to the All* lists.
 * getQuesAns clears and refills the per-file lists for one asset. Both readers skip blank lines
 * and lines starting with //, split each line on ';' and trim the fields.
 */
package org.selrito.shotter.shondhane;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class FileReader {

    /**
     * The lists stay null until initialize runs; callers test context for null to tell whether it
     * has run.
     */
    private static final FileReader ourInstance = new FileReader();

    public ArrayList<String> titleArrayList = null;
    public ArrayList<String> deatilTextFilePathArrayList = null;
    /**
     * Parallel per-file lists: entry i of each comes from the same line of the asset last passed
     * to getQuesAns.
     */
    public ArrayList<String> QuesArray = null;
    public ArrayList<String> QuesLinkArray = null;
    public ArrayList<String> QuesLinkTimeArray = null;

    /**
     * Entries from every topic file in topic order, so one index addresses the same line in all
     * three All* lists.
     */
    public ArrayList<String> AllQuesLinkArray = null;
    public ArrayList<String> AllQuesLinkTimeArray = null;
    public ArrayList<String> AllQuesArray = null;
    public Context context = null;

    public static FileReader getInstance() {
        return ourInstance;
    }

    private FileReader() {

    }

    public void initialize(Context context) {
        // Keeps the application context rather than the calling activity, since this instance
        // lives as long as the process.
        this.context = context.getApplicationContext();
        titleArrayList = new ArrayList<String>();
        deatilTextFilePathArrayList = new ArrayList<String>();
        QuesArray = new ArrayList<String>();
        QuesLinkArray = new ArrayList<String>();
        QuesLinkTimeArray = new ArrayList<String>();

        AllQuesArray = new ArrayList<String>();
        AllQuesLinkArray = new ArrayList<String>();
        AllQuesLinkTimeArray = new ArrayList<String>();

        readFileToGetMainTopic("MainTopic.txt");
        readAllFiles();
    }

    public void readAllFiles() {
        // getQuesAns clears the per-file lists, so each file's entries are copied out before the
        // next file is read; calling this again without initialize appends the same entries a
        // second time.
        for(int i = 0; i<deatilTextFilePathArrayList.size(); ++i) {
            getQuesAns(deatilTextFilePathArrayList.get(i));
            AllQuesLinkTimeArray.addAll(QuesLinkTimeArray);
            AllQuesLinkArray.addAll(QuesLinkArray);
            AllQuesArray.addAll(QuesArray);

        }
    }

    public void readFileToGetMainTopic(String filePath)
    {
        titleArrayList.clear();
        deatilTextFilePathArrayList.clear();


        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(filePath)));
            int cntr = 0;


            // do reading, usually loop until end of file reading
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                //process line

                if(mLine.isEmpty() || mLine.startsWith("//")) continue;

                // Each kept line needs a ';'; for example, 'Grammar ; grammar.txt' gives the title
                // 'Grammar' and the path 'grammar.txt'.
                String result[] = mLine.split(";");

                titleArrayList.add(cntr,result[0].trim());
                deatilTextFilePathArrayList.add(cntr,result[1].trim());

                cntr++;
            }
        } catch (IOException e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
    }


    public void getQuesAns(String filePath) {

        QuesLinkTimeArray.clear();
        QuesLinkArray.clear();
        QuesArray.clear();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(filePath)));
            // do reading, usually loop until end of file reading
            String mLine;
            int cntr = 0;
            while ((mLine = reader.readLine()) != null) {
                //process line

                if(mLine.isEmpty() || mLine.startsWith("//")) continue;

                String result[] = mLine.split(";");
                // Lines with fewer than three fields are skipped without advancing cntr, which
                // keeps the lists parallel; split drops trailing empty fields, so 'Q;id;' has
                // length 2 and is skipped.
                if(result.length>=3) {
                    QuesArray.add(cntr,result[0].trim());
                    QuesLinkArray.add(cntr,result[1].trim());
                    QuesLinkTimeArray.add(cntr,result[2].trim());
                    cntr++;
                }
            }
        } catch (IOException e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }

    }
}
