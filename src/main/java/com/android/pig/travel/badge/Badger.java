/*
 * Sets the app icon's unread-count badge by choosing one launcher-specific subclass and asking it
 * to send the count. A static registry holds one instance of each launcher badger. getBadger looks
 * up the package of the default home activity and takes the first badger whose getLauncherPackages
 * lists it. It caches that badger in a static field for every later call, and uses DefaultBadger
 * when nothing matches or the lookup throws. Subclasses supply sendBadge and the package list, and
 * can use getLauncherActivity and getPackageName to name the app's entry point.
 */
package com.android.pig.travel.badge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.android.pig.travel.badge.launcher.DefaultBadger;
import com.android.pig.travel.badge.launcher.EighthLauncherBadger;
import com.android.pig.travel.badge.launcher.FifthLauncherBadger;
import com.android.pig.travel.badge.launcher.FirstLauncherBadger;
import com.android.pig.travel.badge.launcher.FourthLauncherBadger;
import com.android.pig.travel.badge.launcher.HuaweiBadger;
import com.android.pig.travel.badge.launcher.SamsungBadger;
import com.android.pig.travel.badge.launcher.SecondLauncherBadger;
import com.android.pig.travel.badge.launcher.SeventhLauncherBadger;
import com.android.pig.travel.badge.launcher.SixthLauncherBadger;
import com.android.pig.travel.badge.launcher.ThirdLauncherBadger;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class Badger {
    private static final String TAG = Badger.class.getName();
    /**
     * Order matters: getBadger takes the first entry whose package list contains the home package,
     * so an earlier badger wins if two claim the same launcher.
     */
    private static final List<Badger> BADGERS = new ArrayList<>();
    /**
     * Set once by getBadger and never reset, so the same badger serves the whole process lifetime.
     */
    private static Badger instance;

    static {
        BADGERS.add(new FirstLauncherBadger());
        BADGERS.add(new SecondLauncherBadger());
        BADGERS.add(new ThirdLauncherBadger());
        BADGERS.add(new FourthLauncherBadger());
        BADGERS.add(new FifthLauncherBadger());
        BADGERS.add(new SixthLauncherBadger());
        BADGERS.add(new SeventhLauncherBadger());
        BADGERS.add(new EighthLauncherBadger());
        BADGERS.add(new SamsungBadger());
        BADGERS.add(new HuaweiBadger());
    }

    protected Badger() {
    }

    /**
     * Activity class the badge is attached to; subclasses hand it to the launcher as the class
     * name.
     */
    protected String getLauncherActivity() {
        return "com.android.pig.travel.activity.MainActivity";
    }

    protected String getPackageName() {
        return AppHelper.getPackageName();
    }

    /**
     * Catches Throwable, errors included, so a badge failure never reaches the caller.
     */
    public static void updateCount(Context context, int badgeCount) {
        try {
            getBadger(context).sendBadge(context, badgeCount);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    protected abstract List<String> getLauncherPackages();

    public static Badger getBadger(Context context) {
        if (instance != null) {
            return instance;
        } else {
            Logger.debug(TAG, "Finding badger");
            try {
                // pick the badger that supports the current home launcher
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                // If resolveActivity returns null, the following dereference throws, and the catch
                // below logs it so the default badger is used.
                ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                String name = info.activityInfo.packageName;
                Iterator iterator = BADGERS.iterator();

                while (iterator.hasNext()) {
                    Badger badger = (Badger) iterator.next();
                    if (badger.getLauncherPackages().contains(name)) {
                        instance = badger;
                        break;
                    }
                }
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage(), e);
            }

            // Reached both when no badger matched and when the lookup failed, so the returned
            // badger is never null.
            if (instance == null) {
                instance = new DefaultBadger();
            }

            Logger.debug(TAG, "Returning badger:" + instance.getClass().getCanonicalName());
            return instance;
        }
    }


    protected abstract void sendBadge(Context context, int badgeCount);

    /**
     * Unlike updateCount, this catches only Exception, so an Error still propagates.
     */
    public void updateCountSafely(Context context, int badgeCount) {
        try {
            this.sendBadge(context, badgeCount);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

    }
}
