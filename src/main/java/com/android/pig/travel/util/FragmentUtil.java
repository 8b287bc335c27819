/*
 * Shows one fragment in a frame layout and hides the others of a group, all in one fragment
 * transaction that is committed even if the activity has already saved its state.
 */
package com.android.pig.travel.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Manages fragments of your Activity.
 */
public final class FragmentUtil {

    /**
     * 切换fragment
     *
     * @param container         所有参与切换的Fragment
     * @param currentFragment   要切换到的Fragment
     * @param frameID           frame布局的id
     */
    public static void switchFragment(FragmentManager fm, Fragment[] container, Fragment currentFragment,
                                      int frameID) {

        try {

            // fragment开启事务，准备切换
            FragmentTransaction ft = fm.beginTransaction();

            // Only fragments already added to the manager are hidden. Every entry in container
            // must be non-null, or the catch below skips the whole switch.
            for (int i = 0; i < container.length; i++) {
                if (container[i] != currentFragment) {
                    if (container[i].isAdded()) {
                        ft.hide(container[i]);
                    }
                }
            }

            // When the manager already has fragments, the target is added with its own tag if it
            // is new, or shown if it is added but not visible. Nothing changes if it is already
            // visible. With an empty manager it is added without a tag.
            if (!ListUtils.isEmpty(fm.getFragments())) {
                if (!currentFragment.isVisible()) {
                    if (!currentFragment.isAdded()) {
                        ft.add(frameID, currentFragment, currentFragment.getTag());
                    } else {
                        ft.show(currentFragment);
                    }
                }
            } else {
                ft.add(frameID, currentFragment);
            }

            // commitAllowingStateLoss allows the switch after onSaveInstanceState, but the change
            // may be lost if the activity is restored.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
