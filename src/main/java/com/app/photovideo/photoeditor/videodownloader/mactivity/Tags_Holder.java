/*
 * Looks up the title from the intent's "name" extra in the raw hashtag file and shows the matching
 * tags. The copy button puts whatever the text view shows on the clipboard as plain text labelled
 * "tags", then shows a toast.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.app.photovideo.photoeditor.videodownloader.R;

import java.util.Scanner;

import unnamed.BaseActivity;

/**
 * The hashtags of one tag category (extra "name", its title), from res/raw/hashtags.txt, with a
 * button that copies them.
 */
public class Tags_Holder extends BaseActivity {
    public TextView tagsText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tags_holder);
        String name = getIntent().getStringExtra("name");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(name);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tagsText = findViewById(R.id.tags);
        // The lookup reads the file on the main thread each time the screen is created.
        tagsText.setText(hashtags(name));
        Button copy = findViewById(R.id.copy);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("tags", tagsText.getText()));
                Toast.makeText(Tags_Holder.this, "Tags copied", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The category's line of the shipped data file res/raw/hashtags.txt ("title|#tag #tag ..."); empty if it has none. */
    public String hashtags(String name) {
        Scanner lines = new Scanner(getResources().openRawResource(R.raw.hashtags), "UTF-8");
        while (lines.hasNextLine()) {
            // Limit 2 splits at the first bar only, so "Travel|#trip|#sea" gives the title
            // "Travel" and the tags "#trip|#sea"; a line without a bar has length 1 and is
            // skipped.
            String[] line = lines.nextLine().split("\\|", 2);
            // Exact, case-sensitive match; the first matching line wins, and a null name matches
            // no line and gives "".
            if (line.length == 2 && line[0].equals(name)) {
                return line[1];
            }
        }
        return "";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
