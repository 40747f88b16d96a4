/*
 * Shows an update prompt built from the url, content and version intent extras. The button goes to
 * VersionDownloadListener, which is given this activity. Back presses and outside touches are
 * ignored, so neither the back key nor an outside tap dismisses the dialog.
 */
package com.xq.qyad.ui.dialog;

import android.os.Bundle;
import android.widget.ProgressBar;

import app.binding.VersionDialogBinding;
import app.ads.ui.LoadingActivityBase;
import app.dialog.click.VersionDownloadListener;

import com.xy.ldzjjs.R;

public final class VersionDialogActivity extends LoadingActivityBase {
    public final String TAG = "VersionDialogActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dia_version);

        // The binding's root replaces the layout set just above, and all later view access goes
        // through the binding.
        binding = VersionDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);

        // Missing extras are null, and a TextView shows null text as empty.
        downloadUrl = getIntent().getStringExtra("url");
        updateContent = getIntent().getStringExtra("content");
        latestVersion = getIntent().getStringExtra("version");

        progressBar = binding.progressBar;
        binding.versionText.setText(latestVersion);
        binding.contentText.setText(updateContent);
        binding.sendButton.setOnClickListener(new VersionDownloadListener(this));

        setFinishOnTouchOutside(false);
    }


    /**
     * Left empty without calling super, so the back key does nothing.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public VersionDialogBinding binding;
    public ProgressBar progressBar;
    public String downloadUrl;
    public String updateContent;
    public String latestVersion;
    public static final int INITIAL_COUNT = 0;
}
