/*
 * Builds the about screen. The layout's views are checked one by one, and a missing one stops
 * creation with an exception that names it. The header binding then wires the back icon to
 * AboutExitListener and fills two text views. One shows the installed package's versionName after
 * "V"; the other shows the customer-service WeChat id that AppState holds, after "微信客服：".
 */
package com.xq.qyad.ui.login;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.support.window.statusbar.StatusBarUtils;
import app.common.MapBuilder;
import app.ads.ui.LoadingActivityBase;
import app.binding.HeaderItemBinding;
import app.data.AppState;
import app.login.listener.AboutExitListener;

import com.xy.ldzjjs.R;

public class AboutActivity extends LoadingActivityBase {

    public HeaderItemBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_about);
        // Inflated again as a detached tree; this checked tree replaces the content set just
        // above.
        View inflate = getLayoutInflater().inflate((int) R.layout.activity_about, null, false);
        // i holds the id being looked up, so the exception at the end names the view that was
        // missing.
        int i = R.id.back;
        ImageView imageView = (ImageView) inflate.findViewById(R.id.back);
        if (imageView != null) {
            i = R.id.myhead;
            ImageView imageView2 = (ImageView) inflate.findViewById(R.id.myhead);
            if (imageView2 != null) {
                i = R.id.name;
                TextView textView = (TextView) inflate.findViewById(R.id.name);
                if (textView != null) {
                    i = R.id.top_layout;
                    RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.top_layout);
                    if (relativeLayout != null) {
                        i = R.id.version;
                        TextView textView2 = (TextView) inflate.findViewById(R.id.version);
                        if (textView2 != null) {
                            i = R.id.wx;
                            TextView textView3 = (TextView) inflate.findViewById(R.id.wx);
                            if (textView3 != null) {
                                this.binding = new HeaderItemBinding((RelativeLayout) inflate, imageView, imageView2, textView, relativeLayout, textView2, textView3);
                                RelativeLayout root = (RelativeLayout) inflate;
                                setContentView((View) root);
                                StatusBarUtils.setStatusBar(this);
                                binding.iconView.setOnClickListener(new AboutExitListener(this));
                                TextView textView4 = binding.titleView;
                                StringBuilder builder = MapBuilder.newBuilder("V");
                                String str = "";
                                // A failed package lookup is printed and leaves str empty, so the
                                // text is then only "V".
                                try {
                                    str = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                builder.append(str);
                                textView4.setText(builder.toString());
                                TextView textView5 = binding.subtitleView;
                                StringBuilder builder2 = MapBuilder.newBuilder("微信客服：");
                                AppState kanzhuanPVNState = AppState.getInstance();
                                // wxKefu is read only after loadBaseConfig has run on the shared
                                // AppState instance.
                                kanzhuanPVNState.loadBaseConfig();
                                builder2.append(kanzhuanPVNState.wxKefu);
                                textView5.setText(builder2.toString());
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
