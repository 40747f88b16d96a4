/*
 * Observer that copies each MMyCenter update into the news fragment's header: credits go into
 * titleText and money, with a 元 suffix, into countText.
 */
package app.home.news;

import androidx.lifecycle.Observer;

import com.xq.qyad.bean.home.MMyCenter;

public final class MyCenterObserver implements Observer {
    public final NewsFragment fragment;
    @Override public final void onChanged(Object object) {
        MMyCenter it = (MMyCenter) object;
        fragment.binding.titleText.setText(it.getCredits());
        fragment.binding.countText.setText(it.getMoney()+"元");
    }
    public MyCenterObserver(NewsFragment fragment) {
        this.fragment = fragment;
    }
}
