// Stand-in for the Megvii liveness detection SDK (not served by any registry): no face detection runs here.
package com.megvii.livenessdetection.impl;

public class FrameResult {
}
