/*
 * Shows the questions of one topic asset, named by the intent's 'filePath' extra, as a column of
 * buttons under the 'title' extra. onCreate has the shared FileReader load that asset into its
 * per-file lists. Each button opens a small dialog built from those lists: Open sends the video
 * URL to a viewer, and Share offers it as plain text. The dialog reads the lists when the button
 * is tapped, so at that moment they must still hold this page's file.
 */
package org.selrito.shotter.shondhane;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public class QuesAnsPage extends AppCompatActivity {
    FileReader fileReader;
    LinearLayout linearLayout;
    Typeface typefaceFont;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ques_ans_page);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout2);
        typefaceFont = Typeface.createFromAsset(getAssets(), "solaimanlipinormal.ttf");

        fileReader = FileReader.getInstance();
        // A process that restored this page has not run MainTopic's initialize.
        if (fileReader.context == null) {
            fileReader.initialize(this);
        }
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        String filePath = getIntent().getStringExtra("filePath");
        // Replaces the shared per-file lists with this asset's lines; the buttons and the dialog
        // below index into them.
        fileReader.getQuesAns(filePath);
        int cnt = fileReader.QuesArray.size();
        for (int i = 0; i < cnt; i++) {
            // Position in the per-file lists, captured for the listener; the question text is
            // captured as well, for the share subject.
            final int index = i;
            Button button = new Button(this);
            button.setTypeface(typefaceFont);
            final String ques = fileReader.QuesArray.get(i);
            button.setText(ques);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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

    public void showVideoDialog(String youtube, final int index, final String ques) {

        // The base ends with the v= parameter, so this builds base + id + '&t=' + time; for
        // example, id 'abc123' and time '45' append 'abc123&t=45'.
        final Uri uri = Uri.parse(youtube + fileReader.QuesLinkArray.get(index) + "&t="
                + fileReader.QuesLinkTimeArray.get(index));


        // A new dialog is made on every tap; the field holds the latest one so the listeners below
        // can dismiss it.
        dialog = new Dialog(this);


        LinearLayout ll = new LinearLayout(this);

        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.TRANSPARENT);
        // A fixed width of 600 pixels, shared by both buttons.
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
                // Restricts the match to activities that declare the browsable category.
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
                // The question becomes the subject and the full video URL becomes the body.
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, ques);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, uri.toString());
                // The chooser asks for the target app every time instead of using a saved default.
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
                dialog.dismiss();
            }
        });
        ll.addView(b2);

        dialog.setContentView(ll);
        dialog.show();


    }


}
