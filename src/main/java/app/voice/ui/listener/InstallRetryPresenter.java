package app.voice.ui.listener;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.base.BaseActivity;
import app.net.ApiCallback;
import app.network2.AdRepository;
import app.step.StepChain;
import app.util.ActivityStackManager;
import app.util.AppUtils;
import app.voice.dialog.RetryInstallDialog;

import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.RetryInstallResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.util.HashMap;

/**
 * Base of the voice-ad pages that run as a step chain (read, video, sound and over pages). It takes
 * the ad and the state that the previous page handed on (AdLandingRouter.startPage), fetches the
 * page config and the install-again offer once per ad, and then lets the page find its views, set
 * up its media and load.
 */
public abstract class InstallRetryPresenter extends BaseActivity implements PaperCallbackMarker {

    public SingleAdDetailResult adDetail;
    public PageConfig pageConfig;
    public OverPageResult overPageResult;
    public RetryInstallResult retryInstallResult;
    /** Pages of this ad shown before this one, plus one. */
    public int pageCount;
    public StepChain stepChain = new StepChain();
    /** Set while the page's pause holds the chain. */
    public boolean chainPaused;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        adDetail = intent.getParcelableExtra("data");
        // With no extra the count is 0.
        pageCount = intent.getIntExtra("EXTRA_PAGE_COUNT", 0);
        pageConfig = (PageConfig) intent.getSerializableExtra("EXTRA_PAGE_CONFIG");
        overPageResult = intent.getParcelableExtra("EXTRA_OVER_PAGE");
        retryInstallResult = (RetryInstallResult) intent.getSerializableExtra("EXTRA_RETRY_INSTALL");
        // The steps read the config and the user's skip from the shared chain state.
        stepChain.state.pageConfig = pageConfig;
        // A skip on the previous page is carried in as the chain's paused flag.
        stepChain.state.isPaused = intent.getBooleanExtra("userClickSkip", false);
        ActivityStackManager.Holder.INSTANCE.onAdShown(this);

        // setContentView must come before findViews, since views can only be found once the layout
        // is inflated; loadData runs last, after audio and media set-up.
        setContentView(getLayoutId());
        findViews();
        initAudio();
        initMedia();
        loadData();
        // The first page of an ad asks for what the later pages are handed.
        if (pageConfig == null) {
            // The request is enqueued, so loadData above has already run with pageConfig still
            // null on the first page.
            requestPageConfig();
        }
        if (retryInstallResult == null) {
            requestRetryInstall();
        }
        // Posted to the decor view so onPageReady runs after onCreate has returned; a page
        // finished in the meantime gets no call.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    onPageReady();
                }
            }
        });
    }

    public abstract int getLayoutId();

    public abstract void findViews();

    public abstract void loadData();

    /** Sets up the page's audio; pages that play audio override it. */
    public void initAudio() {
    }

    /** Sets up the page's players; pages that play media override it. */
    public void initMedia() {
    }

    /** Runs once the page is laid out. */
    public void onPageReady() {
    }

    public int getPageCount() {
        return pageCount;
    }

    public final void requestPageConfig() {
        AdRepository repository = AdRepository.AdRepositoryHolder.instance;
        HashMap<String, Object> params = new HashMap<>();
        params.put("logId", adDetail.logId);
        params.put("adId", adDetail.adId);
        repository.adService.pageConfig(repository.buildParams(params)).enqueue(new ApiCallback<PageConfig>() {
            @Override
            public void onSuccess(PageConfig data) {
                // The field and the chain state take the same config, so the page and its steps
                // agree; on failure both stay as they were.
                pageConfig = data;
                stepChain.state.pageConfig = data;
            }
        });
    }

    public final void requestRetryInstall() {
        AdRepository repository = AdRepository.AdRepositoryHolder.instance;
        HashMap<String, Object> params = new HashMap<>();
        params.put("logId", adDetail.logId);
        params.put("adId", adDetail.adId);
        repository.adService.installAgain(repository.buildParams(params)).enqueue(new RetryInstallCallback(this));
    }

    /**
     * Offers to install again an app that an earlier ad downloaded and that is still not
     * installed; later pages get the same result handed on and ask no more.
     */
    public void updateRetryInstall(RetryInstallResult result) {
        // No offer without a package name, or on a page that is closing.
        if (result == null || TextUtils.isEmpty(result.getPackageName()) || isFinishing()) {
            return;
        }
        // An app installed since the earlier ad needs no offer.
        if (AppUtils.isAppInstalled(this, result.getPackageName())) {
            return;
        }
        new RetryInstallDialog(this, result).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a chain that the page paused goes on again.
        if (chainPaused) {
            // Cleared before resuming, so a second onResume does not resume the chain again.
            chainPaused = false;
            stepChain.resume();
        }
    }

    @Override
    public void onPause() {
        // A finishing page does not pause the chain; onDestroy stops it instead.
        if (!isFinishing()) {
            chainPaused = true;
            stepChain.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The chain is stopped on every destroy, paused or not.
        stepChain.stop();
        super.onDestroy();
    }
}
