/*
 * Start screen that loads the catalogue and shows one button per topic title; tapping a button
 * opens QuesAnsPage for that topic's asset. It also connects the action-bar search box to the
 * system search framework and handles the About and Exit menu items.
 */
package org.selrito.shotter.shondhane;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public class MainTopic extends AppCompatActivity {

    FileReader fileReader;
    LinearLayout linearLayout;
    Typeface typefaceFont;
    Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_topic);

        linearLayout = (LinearLayout) findViewById(R.id.linearLayout1);
        typefaceFont = Typeface.createFromAsset(getAssets(), "solaimanlipinormal.ttf");
        fileReader = FileReader.getInstance();
        // Re-reads every asset each time this screen is created and replaces the singleton's
        // lists, so the titles used below are current.
        fileReader.initialize(this);
        for (int i = 0; i < fileReader.titleArrayList.size(); i++) {
            // Copy of i for the click listener to capture; the same index selects a title and its
            // asset path from the two parallel lists.
            final int index = i;
            Button button = new Button(this);
            button.setTypeface(typefaceFont);
            button.setText(fileReader.titleArrayList.get(index));

            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainTopic.this, QuesAnsPage.class);
                    // The keys 'title' and 'filePath' must match the ones QuesAnsPage reads from
                    // its intent.
                    intent.putExtra("title", fileReader.titleArrayList.get(index));
                    intent.putExtra("filePath", fileReader.deatilTextFilePathArrayList.get(index));
                    startActivity(intent);
                }
            });

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Margins and padding are in pixels, not density-independent units.
            layoutParams.setMargins(5, 5, 5, 5);
            button.setPadding(5, 10, 5, 10);
            button.setLayoutParams(layoutParams);
            button.setBackgroundResource(R.drawable.button);
            linearLayout.addView(button);

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView =
                (SearchView) menu.findItem(R.id.menu_search).getActionView();
        // Binds the search view to the searchable configuration registered for this component, so
        // a submitted query is sent out as a search intent.
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;

        switch (item.getItemId()) {
            case R.id.about:
                new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(R.string.about_text).show();
                retValue = true;
                break;
            case R.id.exit:
                // Exit brings up the home screen instead of finishing the activity, so this task
                // stays in the background.
                intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                retValue = true;
                break;
            default:
                // Unhandled ids fall back to the base class.
                retValue = super.onOptionsItemSelected(item);
        }
        return retValue;
    }

}
