/*
 * Search screen that matches a query against every question loaded from all topic assets and lists
 * the matches as buttons. The query arrives in an ACTION_SEARCH intent, either when the activity
 * is created or through onNewIntent for an instance that is already running; handleIntent clears
 * earlier results and rebuilds the list. Each button keeps the position of its question in the
 * combined All* lists, and showVideoDialog reads the link and start time at that position to build
 * the same Open/Share dialog as the topic page. The action bar offers the search box again, along
 * with About and Exit.
 */
package org.selrito.shotter.shondhane;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

public class SearchResultsActivity extends ActionBarActivity {
    Intent intent;
    FileReader fileReader;
    LinearLayout linearLayout;
    Typeface typefaceFont;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // MainTopic calls initialize; a process that restored this screen first has not.
        fileReader = FileReader.getInstance();
        if (fileReader.context == null) {
            fileReader.initialize(this);
        }
        typefaceFont = Typeface.createFromAsset(getAssets(), "solaimanlipinormal.ttf");
        super.onCreate(savedInstanceState);
        // setContentView has to come before the findViewById below, or linearLayout would be null
        // when handleIntent uses it.
        setContentView(R.layout.activity_result);


        linearLayout = (LinearLayout)findViewById(R.id.linearLayout1);

        handleIntent(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView =
                (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        // Asks the action-bar search view to span the full width and wrap its height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        searchView.setLayoutParams(layoutParams);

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
                intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
        }
        return retValue;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A later search is delivered to this existing instance and the results are rebuilt from
        // it, while getIntent() still returns the intent that created the activity.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {

        // Cleared first so that a new query replaces the old results instead of adding to them; an
        // intent that is not a search leaves the list empty.
        linearLayout.removeAllViews();
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            boolean found = false;
            String query = intent.getStringExtra(SearchManager.QUERY);

            // Echoes the query back in a long toast before the results appear.
            Toast.makeText(this, query, Toast.LENGTH_LONG).show();

            // Walks the combined lists, which readAllFiles filled in topic order.
            int totalNums = fileReader.AllQuesLinkArray.size();

            for(int i=0; i<totalNums; ++i) {
                // An index into the All* lists, not the button's position on screen: if only
                // entries 2 and 7 match, the two buttons carry 2 and 7, and showVideoDialog needs
                // those values to find their links.
                final int index = i;
                Button button = new Button(this);
                button.setTypeface(typefaceFont);
                final String ques = fileReader.AllQuesArray.get(index);

                // Case-insensitive substring test using the default locale's lowercasing; an empty
                // query matches every question.
                if (ques.toLowerCase().contains(query.toLowerCase())) {
                    found = true;
                    Log.d("ques",ques);
                    Log.d("ques_1",ques);
                    button.setText(ques);
                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Log.d("searchtag",ques+" index = "+String.valueOf(index));
                            showVideoDialog("https://www.youtube.com/watch?v=",index,ques);
                        }
                    });
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    layoutParams.setMargins(5, 5, 5, 5);
                    button.setPadding(5, 10, 5, 10);
                    button.setLayoutParams(layoutParams);
                    button.setBackgroundResource(R.drawable.button);
                    linearLayout.addView(button);

                }
            }
            // found stays false only when no entry matched, which includes the case of empty
            // lists.
            if(!found) {
                Toast.makeText(this, "No Result Found", Toast.LENGTH_LONG).show();
            }

        }

    }


    public void showVideoDialog(String youtube, final int index, final String ques) {

        // Same URL layout as on the topic page, but looked up in the combined lists, so index must
        // be a position in AllQuesArray.
        final Uri uri = Uri.parse(youtube + fileReader.AllQuesLinkArray.get(index) + "&t="
                + fileReader.AllQuesLinkTimeArray.get(index));


        // Each call replaces the field; the buttons dismiss whichever dialog it holds when they
        // are tapped.
        dialog = new Dialog(this);


        LinearLayout ll = new LinearLayout(this);

        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.TRANSPARENT);
        // Params 600 pixels wide, shared by both buttons.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                600, ViewGroup.LayoutParams.MATCH_PARENT
        );
        params.setMargins(5, 5, 5, 5);

        Button b1 = new Button(this);
        b1.setPadding(5, 10, 5, 10);
        b1.setLayoutParams(params);
        b1.setBackgroundResource(R.drawable.button);
        b1.setText("Open");
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent viewIntent = new Intent();
                viewIntent.setAction(Intent.ACTION_VIEW);
                // Matches only activities that declare the browsable category for this URL.
                viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                viewIntent.setData(uri);

                startActivity(viewIntent);
                dialog.dismiss();

            }
        });

        ll.addView(b1);

        Button b2 = new Button(this);

        b2.setLayoutParams(params);
        b2.setBackgroundResource(R.drawable.button);
        b2.setText("Share");
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // Shares the question as the subject and the URL as the body, through a chooser
                // shown every time.
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, ques);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, uri.toString());
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
                dialog.dismiss();
            }
        });
        ll.addView(b2);

        dialog.setContentView(ll);
        dialog.show();

    }
}
