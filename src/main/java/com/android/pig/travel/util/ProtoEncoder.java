/*
 * Encodes any Wire message to an okio ByteString by reading its public static ADAPTER field
 * through reflection. Any failure is printed and null is returned, so callers must handle null.
 */
package com.android.pig.travel.util;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

public final class ProtoEncoder {

    public static okio.ByteString toByteString(final Message proto) {
        okio.ByteString bs = null;
        try {
            ProtoAdapter adapter = (ProtoAdapter) proto.getClass().getField("ADAPTER").get(proto);
            byte[] data = adapter.encode(proto);
            bs = okio.ByteString.of(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bs;
    }
}
