package com.xq.qyad.ui.login;

import android.content.pm.PackageManager;
import android.os.Bundle;

import app.ads.ui.LoadingActivityBase;
import app.binding.SetBinding;
import app.login.listener.LogoutListener;
import app.login.listener.SetAboutListener;
import app.login.listener.SetCleanCacheListener;
import app.login.listener.SetExitListener;
import app.login.listener.SetLongClickListener;
import app.login.listener.SetPolicyListener;
import app.login.listener.SetPolicyListener2;
import app.login.listener.SetStartListener;
import app.login.listener.SetStartListener2;
import app.login.listener.SetVersionClickListener;
import app.login.listener.SetXyClickListener;
import app.login.listener.SetYsClickListener;
import app.support.window.statusbar.StatusBarUtils;

import com.xy.ldzjjs.R;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Settings screen: about, clear cache (with the size of the app's caches), version, the service
 * agreement and privacy pages, and logout.
 */
public class SetActivity extends LoadingActivityBase {

    public SetBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = SetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarUtils.setStatusBar(this);
        binding.back.setOnClickListener(new SetExitListener(this));
        binding.aboutLayout.setOnClickListener(new SetAboutListener(this));
        binding.cleanLayout.setOnClickListener(new SetCleanCacheListener(this));
        binding.versionLayout.setOnClickListener(new SetVersionClickListener(this));
        binding.versionLayout.setOnLongClickListener(new SetLongClickListener(this));
        // As on the login screen, the treaty titles first get the listeners that only log the
        // tap; the ones that open the pages replace them below.
        binding.xy.setOnClickListener(new SetXyClickListener(this));
        binding.ys.setOnClickListener(new SetYsClickListener(this));
        binding.xy.setOnClickListener(new SetPolicyListener(this));
        binding.ys.setOnClickListener(new SetStartListener(this));
        binding.xyLayout.setOnClickListener(new SetPolicyListener2(this));
        binding.ysLayout.setOnClickListener(new SetStartListener2(this));
        binding.logout.setOnClickListener(new LogoutListener(this));

        // Stays "" if the package lookup fails, so the label then reads just "V".
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        binding.version.setText("V" + versionName);
        // Internal and external caches are summed. getExternalCacheDir() can return null when
        // external storage is unavailable, and folderSize counts that as 0.
        binding.cacheSize.setText(formatCacheSize(folderSize(getCacheDir()) + folderSize(getExternalCacheDir())));
    }

    /** Bytes in the folder and everything under it; 0 for a folder that is not there. */
    public final long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles() returns null on an I/O error; such a folder then counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    /** Megabytes with up to two decimals, as "0MB", "0.25MB" or "12.5MB". */
    public final String formatCacheSize(long bytes) {
        // Divides by 1,048,576, keeping two decimals rounded half up. 262,144 bytes gives 0.25;
        // 5,000 bytes gives 0.00.
        BigDecimal mb = new BigDecimal(bytes).divide(new BigDecimal(1024 * 1024), 2, RoundingMode.HALF_UP);
        // Zero is printed as "0" rather than "0.00". toPlainString keeps 10.00, stripped to 1E+1,
        // printed as "10".
        return (mb.signum() == 0 ? "0" : mb.stripTrailingZeros().toPlainString()) + "MB";
    }
}
