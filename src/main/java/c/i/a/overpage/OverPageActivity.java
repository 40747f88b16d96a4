/*
 * Base class for over pages that need an OverPageResult. When no result is held, loadData requests
 * one from the ad repository for this ad's logId; otherwise it hands the cached result straight to
 * onPageResult, which subclasses override. Back presses are ignored.
 */
package c.i.a.overpage;

import app.network2.AdRepository;
import app.voice.ui.listener.InstallRetryPresenter;
import sdk.speech.core.request.ResponseCallback;

import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;

import java.util.HashMap;

public abstract class OverPageActivity extends InstallRetryPresenter {

    public void onPageResult(OverPageResult result){

    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    public void loadData() {
        // Null means no result has arrived yet. OverPageResultCallback stores the result when it
        // arrives, so later loadData calls reuse it.
        if (this.overPageResult == null) {
            String logId = adDetail.logId;
            OverPageResultCallback callback = new OverPageResultCallback(this);
            AdRepository repository = AdRepository.AdRepositoryHolder.instance;
            HashMap<String, Object> map = new HashMap<>();
            map.put("logId", logId);
            map.put("fromPage", 3);
            repository.adService.overPage(repository.buildParams(map)).enqueue(new ResponseCallback(callback));
            return;
        }
        onPageResult(this.overPageResult);
    }
}
