package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * What the package manager knows of the apps installed on the device.
 * The lists are read on the background thread and handed back on the main thread.
 */
final class AppInfoProvider {
    private final PackageManager packageManager;

    AppInfoProvider(Context context) {
        packageManager = context.getPackageManager();
    }

    void loadInstalledApps(final AppInfoCallback callback) {
        MainThreadHelper.postToBackgroundThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                final List<ApplicationInfo> apps = packageManager.getInstalledApplications(0);
                MainThreadHelper.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safeRun() {
                        callback.onAppsLoaded(apps);
                    }
                });
            }
        });
    }

    /** Hands back those of the given packages that are installed. */
    void findInstalledPackages(final List<String> packageNames, final PackageNamesCallback callback) {
        MainThreadHelper.postToBackgroundThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                final List<String> installed = new ArrayList<>();
                for (String packageName : packageNames) {
                    if (contains(packageName)) {
                        installed.add(packageName);
                    }
                }
                MainThreadHelper.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safeRun() {
                        callback.onPackageNames(installed);
                    }
                });
            }
        });
    }

    /** The first install time of a package, or 0 when it is not installed. */
    long getFirstInstallTime(String packageName) {
        try {
            return packageManager.getPackageInfo(packageName, 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    boolean contains(String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    interface AppInfoCallback {
        void onAppsLoaded(List<ApplicationInfo> apps);
    }

    interface PackageNamesCallback {
        void onPackageNames(List<String> packageNames);
    }
}
