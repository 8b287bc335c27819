// Stand-in for the SensorsData AspectJ runtime (not served by any registry): the advice records nothing.
package com.sensorsdata.analytics.android.runtime;

import org.aspectj.lang.JoinPoint;

public class ViewOnClickListenerAspectj {
    private static final ViewOnClickListenerAspectj instance = new ViewOnClickListenerAspectj();

    public static ViewOnClickListenerAspectj aspectOf() {
        return instance;
    }

    // After advice: the click has already run.
    public void onViewClickAOP(JoinPoint joinPoint) {
    }

    public void onButterknifeClickAOP(JoinPoint joinPoint) {
    }
}
