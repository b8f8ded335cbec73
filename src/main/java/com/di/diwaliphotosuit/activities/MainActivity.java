/*
 * Home screen that opens the frame picker, the saved creations and the privacy page. Only the
 * frame picker is started for a result, and when it answers RESULT_OK, meaning a creation was
 * saved, My Creations opens by itself so the new file is shown.
 */
package com.di.diwaliphotosuit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.di.diwaliphotosuit.R;

/**
 * Home screen: frames, my creations and the privacy policy. A creation saved from the frames
 * screen comes back as RESULT_OK, and then My Creations opens to show it.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Request code that marks the frame picker's result; any other code is ignored.
     */
    private static final int FRAME_REQUEST = 100;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnFrames).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivityForResult(new Intent(MainActivity.this, FrameList.class), FRAME_REQUEST);
            }
        });
        findViewById(R.id.btnMyCreation).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Plain start: no result is expected from My Creations or from the web page.
                startActivity(new Intent(MainActivity.this, MyCreation.class));
            }
        });
        findViewById(R.id.btnPrivacyPolicy).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, WebActivity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FrameList answers RESULT_OK after the editor saves (as FrameListTest checks), so this
        // runs only after a save; cancelling or pressing back opens nothing.
        if (requestCode == FRAME_REQUEST && resultCode == RESULT_OK) {
            startActivity(new Intent(this, MyCreation.class));
        }
    }
}
