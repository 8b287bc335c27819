/*
 * Carries one page of Topic messages together with a has-next flag and a page number, and converts
 * it to and from protobuf wire bytes. Topics travel as repeated tag 1. Each element is decoded by
 * Topic.ADAPTER and appended to the builder's list, and the constructor stores the list through
 * Internal.immutableCopyOf. hasNext and pageNo are optional scalars on tags 2 and 3. Other tags
 * are kept as unknown bytes and written back by encode.
 */
package com.obririx.api.business.protobuf;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

public final class TopicList extends Message<TopicList, TopicList.Builder> {
    public static final ProtoAdapter<TopicList> ADAPTER;
    public static final Boolean DEFAULT_HASNEXT = false;
    public static final Integer DEFAULT_PAGENO = 0;
    @WireField(
            tag = 1,
            adapter = "com.obririx.api.business.protobuf.Topic#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Topic> topics;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean hasNext;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer pageNo;
    private static final long serialVersionUID = 0L;

    public TopicList(List<Topic> topics, Boolean hasNext, Integer pageNo) {
        this(topics, hasNext, pageNo, ByteString.EMPTY);
    }

    public TopicList(List<Topic> topics, Boolean hasNext, Integer pageNo, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The field keeps whatever Internal.immutableCopyOf returns for the builder's list, so
        // later edits made through a builder go through newBuilder rather than this field.
        this.topics = Internal.immutableCopyOf("topics", topics);
        this.hasNext = hasNext;
        this.pageNo = pageNo;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets its list from Internal.copyOf, so redact and other builder edits work
        // on that list and not on this message's field.
        builder.topics = Internal.copyOf("topics", this.topics);
        builder.hasNext = this.hasNext;
        builder.pageNo = this.pageNo;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof TopicList)) {
            return false;
        } else {
            TopicList o = (TopicList) other;
            // List equality depends on order, so the same topics in a different order make the
            // messages unequal.
            return this.unknownFields().equals(o.unknownFields()) && this.topics.equals(o.topics) && Internal.equals(this.hasNext, o.hasNext) && Internal.equals(this.pageNo, o.pageNo);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.topics.hashCode();
            result = result * 37 + (this.hasNext != null ? this.hasNext.hashCode() : 0);
            result = result * 37 + (this.pageNo != null ? this.pageNo.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty topic list is left out of the text rather than printed as "[]". A message with
        // only pageNo 2 prints as "TopicList{pageNo=2}".
        if (!this.topics.isEmpty()) {
            builder.append(", topics=").append(this.topics);
        }

        if (this.hasNext != null) {
            builder.append(", hasNext=").append(this.hasNext);
        }

        if (this.pageNo != null) {
            builder.append(", pageNo=").append(this.pageNo);
        }

        return builder.replace(0, 2, "TopicList{").append('}').toString();
    }

    static {
        ADAPTER = new ProtoAdapter_TopicList();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<TopicList, Builder> {
        public List<Topic> topics;
        public Boolean hasNext;
        public Integer pageNo;

        public Builder() {
            // The builder starts with an empty list so that decode can append to topics without
            // first checking for null.
            this.topics = Internal.newMutableList();
        }

        public Builder topics(List<Topic> topics) {
            // The caller's list is checked element by element, then stored as given. Appends made
            // later by decode therefore go into that same list.
            Internal.checkElementsNotNull(topics);
            this.topics = topics;
            return this;
        }

        public Builder hasNext(Boolean hasNext) {
            this.hasNext = hasNext;
            return this;
        }

        public Builder pageNo(Integer pageNo) {
            this.pageNo = pageNo;
            return this;
        }

        public TopicList build() {
            return new TopicList(this.topics, this.hasNext, this.pageNo, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TopicList extends ProtoAdapter<TopicList> {
        ProtoAdapter_TopicList() {
            super(FieldEncoding.LENGTH_DELIMITED, TopicList.class);
        }

        public int encodedSize(TopicList value) {
            // Each topic costs its own key, its length prefix and its body. One Topic with only id
            // 7 (2 bytes) costs 4 bytes. Adding hasNext true (2 bytes) and pageNo 3 (2 bytes)
            // makes 8.
            return Topic.ADAPTER.asRepeated().encodedSizeWithTag(1, value.topics) + (value.hasNext != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.hasNext) : 0) + (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pageNo) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, TopicList value) throws IOException {
            // Each element is written as its own tag-1 record, one after another; an empty list
            // writes nothing.
            Topic.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.topics);
            if (value.hasNext != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.hasNext);
            }

            if (value.pageNo != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pageNo);
            }

            writer.writeBytes(value.unknownFields());
        }

        public TopicList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag;
                do {
                    tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch (tag) {
                        case 1:
                            // Repeated tag 1 appends instead of replacing, so the topics keep the
                            // order in which they arrived on the wire.
                            builder.topics.add(Topic.ADAPTER.decode(reader));
                            break;
                        case 2:
                            builder.hasNext(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 3:
                            builder.pageNo(ProtoAdapter.INT32.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                } while (true);
            }
        }

        public TopicList redact(TopicList value) {
            Builder builder = value.newBuilder();
            // Each topic is redacted through Topic.ADAPTER, which only strips that topic's unknown
            // fields, and then the list's own unknown fields are cleared.
            Internal.redactElements(builder.topics, Topic.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
