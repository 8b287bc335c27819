package com.android.pig.travel.util;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

public final class ProtoEncoder {

    public static c.f toByteString(final Message proto) {
        c.f bs = null;
        try {
            ProtoAdapter adapter = (ProtoAdapter) proto.getClass().getField("ADAPTER").get(proto);
            byte[] data = adapter.encode(proto);
            bs = c.f.a(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bs;
    }
}
