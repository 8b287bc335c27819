/*
 * Hands one frame's result to a listener, then moves the owning detector on: a next type from the
 * listener switches detection, while null or DONE ends it by clearing history and finishing.
 */
package com.megvii.livenessdetection;

import com.megvii.livenessdetection.impl.FrameResult;

// notify a frame is detected, and then notify the result
final class DetectionNotifier implements Runnable {
  private Detector.DetectionStep owner;
  private Detector.DetectionListener listener;
  private FrameResult result;

  DetectionNotifier(Detector.DetectionStep owner, Detector.DetectionListener listener, FrameResult result) {
    this.owner = owner;
    this.listener = listener;
    this.result = result;
  }

  @Override
  public final void run() {
    // Time left is start plus timeout minus now; start 1000, timeout 10000 and now 4000 give 7000
    // ms, and it goes negative once the timeout has passed.
    listener.onFrameDetected(owner.detector.startTime + owner.detector.config.timeout - System.currentTimeMillis(), result);
    Detector.DetectionType nextType = listener.onDetectionSuccess(result);
    if (nextType != null && nextType != Detector.DetectionType.DONE) {
      owner.detector.changeDetectionType(nextType);
    } else {
      // Null is handled like DONE, so a listener returning nothing also ends detection.
      owner.detector.detectionType = Detector.DetectionType.DONE;
      owner.detector.history.clear();
      // A state callback, when set, is told of DONE before detection is finished.
      if (owner.detector.stateCallback != null) {
        owner.detector.stateCallback.onDetectionTypeChanged(owner.detector.detectionType);
      }
      Detector.finishDetection(owner.detector);
    }
  }
}
