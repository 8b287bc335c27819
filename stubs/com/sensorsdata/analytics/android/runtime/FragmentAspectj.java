// Stand-in for the SensorsData AspectJ runtime (not served by any registry): the advice runs the advised method and records nothing.
package com.sensorsdata.analytics.android.runtime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

public class FragmentAspectj {
    private static final FragmentAspectj instance = new FragmentAspectj();

    public static FragmentAspectj aspectOf() {
        return instance;
    }

    /**
     * Around advice of onCreateView: runs it and gives back the view it made.
     */
    public Object fragmentOnCreateViewMethod(ProceedingJoinPoint joinPoint) {
        try {
            return joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    public void onResumeMethod(JoinPoint joinPoint) {
    }
}
