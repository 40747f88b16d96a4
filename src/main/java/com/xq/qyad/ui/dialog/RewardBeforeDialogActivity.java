package com.xq.qyad.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.ads.ui.LoadingActivityBase;
import app.dialog.click.RewardBeforeCloseListener;
import app.dialog.click.RewardBeforeConfirmListener;

import com.xy.ldzjjs.R;

/**
 * Asks before a reward video: shows the reward's title and lines, and on confirm returns
 * RESULT_OK with the scene, for which the starting screen then plays the video.
 */
public class RewardBeforeDialogActivity extends LoadingActivityBase {

    /** Request code under which screens start this dialog. */
    public static final int REQUEST_CODE = 10087;

    /** The reward scene handed back on confirm. */
    public int scene3;

    /**
     * Starts the dialog for a result; content1 and content2 may be null, and an empty line is
     * hidden.
     */
    public static void start(Activity activity, String title, String content1, String content2, int scene) {
        Intent intent = new Intent(activity, RewardBeforeDialogActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content1", content1);
        intent.putExtra("content2", content2);
        intent.putExtra("scene", scene);
        // The starting activity gets the answer in onActivityResult under REQUEST_CODE and must
        // read "scene" from the data.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_before);
        // Only the confirm or close control ends the dialog, never a tap outside.
        setFinishOnTouchOutside(false);
        // The scene is 0 when the extra is missing.
        scene3 = getIntent().getIntExtra("scene", 0);
        ((TextView) findViewById(R.id.rb_title)).setText(getIntent().getStringExtra("title"));
        showLine((TextView) findViewById(R.id.rb_content1), getIntent().getStringExtra("content1"));
        showLine((TextView) findViewById(R.id.rb_content2), getIntent().getStringExtra("content2"));
        findViewById(R.id.rb_confirm).setOnClickListener(new RewardBeforeConfirmListener(this));
        findViewById(R.id.rb_close).setOnClickListener(new RewardBeforeCloseListener(this));
    }

    private static void showLine(TextView view, String text) {
        view.setText(text);
        // A null or "" line is GONE rather than INVISIBLE, so it takes no space.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
