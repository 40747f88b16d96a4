/*
 * Drives the phone-fragment screen on top of the record paging in RecordListActivity, with record
 * type 4. onCreate binds the views and wires the click and scroll handler classes, which all get
 * this activity. It then draws the held-fragment count, asks for the challenge state, and loads
 * the first record page. The challenge path goes from the dialog, to an OK result that plays the
 * scene's video, to logAdInfo sending the eCPM, to PhoneSendAwardCallback handling the reply.
 * refreshUi is static and reads binding, phoneData and AppState, so the outside handlers can
 * redraw the screen.
 */
package com.xq.qyad.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.ATAdInfo;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.CPhoneCollectionBean;
import com.xq.qyad.bean.sign.MPhoneData;
import com.xq.qyad.ui.dialog.RewardBeforeDialogActivity;
import com.xy.ldzjjs.R;

import app.data.AppState;
import app.data.Logger2;
import app.mine.handlers.ChallengeClickListener;
import app.mine.handlers.HideViewListener;
import app.mine.handlers.PhoneFinishListener;
import app.mine.handlers.PhoneScrollListener;
import app.mine.handlers.PhoneSendAwardCallback;
import app.mine.handlers.ShowViewListener;
import app.mine.handlers.TogglePhoneModelListener;
import app.net2.ApiService;
import app.net2.RetrofitClient;
import app.support.window.statusbar.StatusBarUtils;

/**
 * Phone fragments: the daily challenge (a reward video of scene 26 pays coins, vouchers and
 * fragments), the fragments collected for the phone shown, its rules card and the fragment records.
 */
public class PhoneSuipianActivity extends RecordListActivity {

    public Binding binding;
    public MPhoneData phoneData;
    /** Which phone is shown: the Huawei or the iPhone. */
    public boolean showHuawei;
    /** Amounts of the last award while its reward screen is opened. */
    public long coinReward;
    public long txqNum;

    public PhoneSuipianActivity() {
        // Record type 4 selects the phone fragment records in CRecordPage requests.
        super(4);
    }

    /** The views of activity_phone_suipian that the screen and its listeners use. */
    public static final class Binding {
        public final RelativeLayout phoneCardLayout;
        public final ImageView phoneModelIcon;
        public final TextView phoneModelName;
        public final TextView fragmentNum;
        public final TextView levelText;
        public final TextView challengeButton;

        public Binding(Activity activity) {
            phoneCardLayout = activity.findViewById(R.id.phone_card_layout);
            phoneModelIcon = activity.findViewById(R.id.phone_model_icon);
            phoneModelName = activity.findViewById(R.id.phone_model_name);
            fragmentNum = activity.findViewById(R.id.phone_fragment_num);
            levelText = activity.findViewById(R.id.phone_level);
            challengeButton = activity.findViewById(R.id.phone_challenge);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_suipian);
        StatusBarUtils.setStatusBar(this);
        // binding is built before the listeners and refreshUi, which both use it.
        binding = new Binding(this);
        findViewById(R.id.back).setOnClickListener(new PhoneFinishListener(this));
        findViewById(R.id.phone_model_toggle).setOnClickListener(new TogglePhoneModelListener(this));
        findViewById(R.id.phone_rule).setOnClickListener(new ShowViewListener(this));
        findViewById(R.id.phone_card_close).setOnClickListener(new HideViewListener(this));
        binding.challengeButton.setOnClickListener(new ChallengeClickListener(this));
        // The first draw comes before any reply. It shows the held count with an empty level until
        // PhoneDataCallback redraws.
        refreshUi(this);
        loadPhoneData();
        // This comes last because initRecordList also requests page 1.
        initRecordList((RecyclerView) findViewById(R.id.record_list), new PhoneScrollListener(this));
    }

    public void loadPhoneData() {
        ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        RetrofitClient.InstanceHolder.instance.subscribeObservable(
                service.getPhoneData(getRequestBody(new BaseBean<>())), new PhoneDataCallback());
    }

    /** Shows the fragments held and the challenge state. */
    public static void refreshUi(PhoneSuipianActivity activity) {
        // The count comes from AppState, not phoneData, so it shows even before the reply arrives.
        activity.binding.fragmentNum.setText("已集碎片：" + AppState.getInstance().phoneFragments);
        MPhoneData data = activity.phoneData;
        // Without data the level is blank and the button keeps its layout text.
        if (data == null) {
            activity.binding.levelText.setText("");
            return;
        }
        activity.binding.levelText.setText("已闯过" + data.getCurrent_challenge_level() + "关");
        // Level 3 with can_challenge true shows "已闯过3关" and "闯关领碎片". When false, the button reads
        // "明日再来".
        activity.binding.challengeButton.setText(data.isCan_challenge() ? "闯关领碎片" : "明日再来");
    }

    /** Opens the dialog that tells what the reward video of the scene pays; confirming plays it. */
    public void startBeforeDialogWithContent(Activity activity, String title, String content, String des, int scene) {
        RewardBeforeDialogActivity.start(activity, title, content, des, scene);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RewardBeforeDialogActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // A result without data is ignored. With data, the scene defaults to 26.
            tryShowRewardVideo(data.getIntExtra("scene", 26), false);
        }
    }

    /** The challenge's video was watched: the award is asked for with its eCPM. */
    @Override
    public void logAdInfo(ATAdInfo atAdInfo) {
        super.logAdInfo(atAdInfo);
        ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        RetrofitClient.InstanceHolder.instance.subscribeObservable(
                service.getPhoneSendData(getRequestBody(new CPhoneCollectionBean(String.valueOf(atAdInfo.getEcpm())))),
                new PhoneSendAwardCallback(this, true));
    }

    /** Reply of the challenge state. */
    public class PhoneDataCallback extends LoadingObserver<BaseResultBean<MPhoneData>> {
        public PhoneDataCallback() {
            super(false);
        }

        @Override
        public void onSuccess(BaseResultBean<MPhoneData> result) {
            if (result.doesSuccess()) {
                // phoneData is replaced and the screen redrawn. A failed reply leaves the previous
                // data shown.
                phoneData = result.getData();
                refreshUi(PhoneSuipianActivity.this);
            } else {
                Logger2.log(Log.VERBOSE, "PhoneSuipianActivity", "getPhoneData 失败");
            }
        }
    }
}
