package app.ads.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Lazily loading page of a tab pager: inflates {@link #getLayoutRes()}, binds it in
 * {@link #initView}, loads on the first time it shows and hears of each resume and pause; its
 * requests show the loading view of {@link LoadingFragment}.
 */
public abstract class BaseFragment extends LoadingFragment {

    public View rootView;
    public boolean firstVisible = true;

    public abstract int getLayoutRes();

    public abstract void initView(View rootView);

    /** The page shows for the first time: load its content. */
    public abstract void onFragmentFirstVisible();

    /** The page shows again. */
    public void onFragmentResume() {
    }

    /** The page goes out of sight. */
    public void onFragmentPause() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view survives onDestroyView. A page that comes back is not inflated or bound again,
        // and initView runs once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutRes(), container, false);
            initView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first showing, both hooks run: onFragmentFirstVisible first, then
        // onFragmentResume.
        if (firstVisible) {
            firstVisible = false;
            onFragmentFirstVisible();
        }
        onFragmentResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentPause();
    }
}
