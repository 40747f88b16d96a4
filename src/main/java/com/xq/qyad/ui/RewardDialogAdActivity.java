/*
 * Shows a scene's message dialog and, unless "onlyShow" is set, loads that scene's native ad
 * beneath it. Confirming hands the scene back to the caller.
 */
package com.xq.qyad.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;
import com.xy.ldzjjs.R;

import app.ads.ui.BaseAdActivity;

/**
 * Message dialog of a reward scene (for example a failed sign-in or withdrawal, extra "title"),
 * with the scene's native ad below it unless "onlyShow" asks for the message alone. Confirming
 * returns RESULT_OK with the scene; closing returns nothing.
 */
public class RewardDialogAdActivity extends BaseAdActivity {

    public int scene;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_dialog_ad);
        Intent intent = getIntent();
        // The scene defaults to 0 when the extra is missing. Confirm returns it unchanged.
        scene = intent.getIntExtra("scene", 0);
        ((TextView) findViewById(R.id.dialog_title)).setText(intent.getStringExtra("title"));
        findViewById(R.id.dialog_close).setOnClickListener(v -> finish());
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            Intent result = new Intent();
            result.putExtra("scene", scene);
            setResult(RESULT_OK, result);
            finish();
        });
        ATNativeAdView adView = findViewById(R.id.ad_view);
        // With "onlyShow" the ad view is hidden and no ad is requested.
        if (intent.getBooleanExtra("onlyShow", false)) {
            adView.setVisibility(View.GONE);
        } else {
            // The inherited ad fields are filled before initNativeAd(scene) is called.
            nativeAdView = adView;
            nativeAdContainer = adView.findViewById(R.id.self_render_view);
            initNativeAd(scene);
        }
    }
}
