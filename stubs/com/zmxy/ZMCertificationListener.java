// Stand-in for the Zhima (Sesame) certification SDK (not served by any registry): an identity check that never verifies.
package com.zmxy;

public interface ZMCertificationListener {
    void onFinish(boolean canceled, boolean passed, int errorCode);
}
