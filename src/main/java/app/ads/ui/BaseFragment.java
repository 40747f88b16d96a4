package app.ads.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import app.net2.JsonRequestBody;

/**
 * Lazily loading page of a tab pager: inflates {@link #getLayoutRes()}, binds it in
 * {@link #initView}, loads on the first time it shows and hears of each resume and pause.
 */
public abstract class BaseFragment extends Fragment {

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

    /** The request bean as the JSON body the API takes. */
    public JsonRequestBody createRequestBody(Object bean) {
        return new JsonRequestBody(new Gson().toJson(bean));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutRes(), container, false);
            initView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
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
