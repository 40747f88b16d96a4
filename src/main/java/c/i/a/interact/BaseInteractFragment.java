/*
 * Base for interaction fragments, run on the fragment lifecycle. onCreateView registers with the
 * event bus and inflates the subclass layout. onViewCreated calls initViews, initData and
 * initListeners in that order, and onDestroyView unregisters. Bus events are turned into the
 * onPageChanged and onFullPageShow hooks, which do nothing here.
 */
package c.i.a.interact;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meltara.speech.voicereadsdk.bean.EventBusEntity;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.senduobus.Senduobus;
import com.meltara.speech.voicereadsdk.senduobus.Subscribe;

public abstract class BaseInteractFragment extends Fragment {

    public SingleAdDetailResult adDetail;
    public OverPageResult overPage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration here is undone in onDestroyView, so events reach the fragment only while
        // its view exists.
        Senduobus.getDefault().register(this);
        return inflater.inflate(getLayoutId(), container, false);
    }

    public abstract int getLayoutId();

    public void initViews(View rootView) {

    }

    public void initData() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Both fields stay null when no arguments were set or a key is absent.
            adDetail = bundle.getParcelable("data");
            overPage = bundle.getParcelable("EXTRA_OVER_PAGE");
        }
    }

    public void initListeners() {

    }

    public void onPageChanged(boolean isClosePage, boolean isSkip) {
    }

    public void onFullPageShow(boolean isFullPage, boolean isInit) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Senduobus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventBusEntity obj) {
        // A page-close message becomes onPageChanged(true, flag), with the flag being whether skip
        // was clicked.
        if (TextUtils.equals(obj.msg, "page_is_close")) {
            onPageChanged(true, obj.getBoolean("is_click_skip"));
        }

        if (TextUtils.equals(obj.msg, "interact_video_page_change")) {
            boolean isFullPage = obj.getBoolean("bundle_is_full_page");
            // Leaving full-page mode first reports a page change and then calls
            // onFullPageShow(false, true). Entering it calls onFullPageShow(true, true) only.
            if (!isFullPage) {
                onPageChanged(false, false);
            }
            onFullPageShow(isFullPage, true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initData in subclasses fills views that initViews looked up, and
        // listeners are set last.
        initViews(view);
        initData();
        initListeners();
    }
}
