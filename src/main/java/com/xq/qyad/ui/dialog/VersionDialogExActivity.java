/*
 * Shows the same update prompt with the version prefixed by V, and resets the shared
 * DownloadCenter repository manager when created. The button goes to DownloadClickListener with
 * this activity. Once awaitingInstall is set and apkInfo points at the downloaded APK, each
 * onResume compares the installed versionName with the offered version. While they differ,
 * installApk opens the system installer again. Once installAttempts exceeds 1, the whole app is
 * closed through AppActivityStack.
 */
package com.xq.qyad.ui.dialog;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import app.ad.AppActivityStack;
import app.binding.VersionDialogBinding;
import app.data.Logger2;
import app.ads.ui.LoadingActivityBase;
import app.dialog.click.DownloadClickListener;

import com.xy.ldzjjs.R;

import lib.download.core.DownloadCenter;
import lib.download.core.model.DownloadMission;
import lib.download.core.model.DownloadRepository;

import io.reactivex.disposables.Disposable;

import java.io.File;

public final class VersionDialogExActivity extends LoadingActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dia_version);

        binding = VersionDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);

        downloadUrl = getIntent().getStringExtra("url");
        updateContent = getIntent().getStringExtra("content");
        latestVersion = getIntent().getStringExtra("version");

        progressBar = binding.progressBar;
        binding.versionText.setText("V" + latestVersion);
        binding.contentText.setText(updateContent);
        binding.sendButton.setOnClickListener(new DownloadClickListener(this));

        setFinishOnTouchOutside(false);

        DownloadRepository repository = DownloadCenter.repository;
        // reset runs before initPage(true), on each creation of this dialog.
        repository.manager.reset();
        repository.manager.initPage(true);
    }


    @Override
    public void onBackPressed() {
    }

    @Override
    public void onResume() {
        super.onResume();
        String currentVersion = null;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            currentVersion = packageInfo.versionName;
        } catch (Exception e) {
            // The lookup error is logged and not rethrown, and currentVersion stays null.
            Log.e("VersionInfo", "Exception", e);
        }

        //安装尚未重试超过一次次， 重试就退出应用
        if (!awaitingInstall || currentVersion.equals(latestVersion)) {
            return;
        }

        // installAttempts counts every installApk call. Example: starting from 0, the first two
        // resumes with a differing version reopen the installer (counts 1 and 2), and the third
        // exits the app.
        if (installAttempts <= 1) {
            installApk();
        } else {
            //关闭app
            AppActivityStack.getInstance().finishAllAndExit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public VersionDialogBinding binding;
    public ProgressBar progressBar;
    public String downloadUrl;
    public String updateContent;
    public String latestVersion;
    public DownloadMission apkInfo;
    public Disposable downloadDisposable;
    /**
     * Gates the reinstall check in onResume.
     */
    public boolean awaitingInstall;
    public int installAttempts;
    public static final int INITIAL_COUNT = 0;

    public final void installApk() {
        installAttempts++;
        Logger2.log("版本更新：install -> " + apkInfo.savePath);
        Logger2.log("版本更新：install -> " + apkInfo.fileName);
        Logger2.log("版本更新：install getExternalStorageDirectory -> " + Environment.getExternalStorageDirectory().getAbsolutePath());
        // apkInfo must be set before this runs, because its savePath and fileName locate the APK.
        File file = new File(apkInfo.savePath, apkInfo.fileName);

        Logger2.log("版本更新：install -> 1 path = -> " + file.getAbsolutePath());
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 表示被调用的activity所在的 task和activity栈 为新栈
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//增加读取权限
            // The authority must match the FileProvider declared for the app, and the file must
            // lie under its configured paths, or getUriForFile throws.
            Uri contentUri = FileProvider.getUriForFile(VersionDialogExActivity.this, "com.xy.ldzjjs.fileProvider", file);
            install.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        //安装
        try {
            // A failed start is only printed, and the attempt has already been counted.
            startActivity(install);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
