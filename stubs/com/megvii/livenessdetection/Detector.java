// Stand-in for the Megvii liveness detection SDK (not served by any registry): no face detection runs here.
package com.megvii.livenessdetection;

import com.megvii.livenessdetection.impl.FrameResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The detection state that the project's DetectionNotifier steps on: the current detection type,
 * its start time and timeout, and the frames seen since.
 */
public class Detector {
    long startTime = System.currentTimeMillis();
    DetectionConfig config = new DetectionConfig();
    DetectionType detectionType = DetectionType.NONE;
    List<FrameResult> history = new ArrayList<>();
    DetectorStateCallback stateCallback;

    void changeDetectionType(DetectionType type) {
        detectionType = type;
        startTime = System.currentTimeMillis();
        history.clear();
        if (stateCallback != null) {
            stateCallback.onDetectionTypeChanged(type);
        }
    }

    static void finishDetection(Detector detector) {
        // A finished detection reports no more state changes.
        detector.stateCallback = null;
    }

    public enum DetectionType {
        NONE, DONE
    }

    static class DetectionConfig {
        long timeout = 10000;
    }

    interface DetectorStateCallback {
        void onDetectionTypeChanged(DetectionType type);
    }

    class DetectionStep {
        final Detector detector = Detector.this;
    }

    public interface DetectionListener {
        void onFrameDetected(long timeout, FrameResult result);

        DetectionType onDetectionSuccess(FrameResult result);
    }
}
