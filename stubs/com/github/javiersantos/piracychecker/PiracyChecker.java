// Stand-in for PiracyChecker: its unauthorized-apps check, run for real against the installed packages.
package com.github.javiersantos.piracychecker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.github.javiersantos.piracychecker.enums.Display;

import java.util.Arrays;
import java.util.List;

public class PiracyChecker {

    /** Package names of known piracy tools (patchers, in-app purchase crackers, pirate markets). */
    private static final List<String> UNAUTHORIZED_APPS = Arrays.asList(
            "com.chelpus.lackypatch",
            "com.dimonvideo.luckypatcher",
            "com.forpda.lp",
            "com.android.vending.billing.InAppBillingService.LUCK",
            "com.android.vending.billing.InAppBillingService.CLON",
            "uret.jasi2169.patcher",
            "cc.madkite.freedom",
            "org.blackmart.market",
            "com.blackmartalpha",
            "org.mobilism.android");

    private final Context context;
    private boolean unauthorizedAppsCheck = false;

    public PiracyChecker(Context context) {
        this.context = context;
    }

    /** ACTIVITY, the blocking screen, is the only way a failed check is shown. */
    public PiracyChecker display(Display display) {
        return this;
    }

    public PiracyChecker enableUnauthorizedAppsCheck() {
        unauthorizedAppsCheck = true;
        return this;
    }

    /**
     * Runs the enabled checks. A found piracy tool opens the blocking screen, which names it, and
     * closes the calling activity.
     */
    public void start() {
        if (!unauthorizedAppsCheck) {
            return;
        }
        for (PackageInfo packageInfo : context.getPackageManager().getInstalledPackages(0)) {
            if (UNAUTHORIZED_APPS.contains(packageInfo.packageName)) {
                context.startActivity(new Intent(context, PiracyActivity.class)
                        .putExtra(PiracyActivity.EXTRA_APP, packageInfo.packageName));
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                return;
            }
        }
    }
}
