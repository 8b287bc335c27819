/*
 * Holds the hot-list payload of the search page as an immutable Wire protobuf message with three
 * repeated nested-message lists (tags 1, 2, 4) and one optional nested message (tag 3). The
 * private adapter reads wire bytes into a Builder one field occurrence at a time, and build()
 * freezes that Builder into a message. Encoding writes the same fields in tag order. Since the
 * message fields cannot be reassigned, newBuilder() and the Builder's public lists are how a
 * changed copy is derived. Tags the adapter does not know are kept as unknown fields, so they
 * survive a decode-encode round trip.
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

/**
 * 搜索页-热门
 */
public final class SearchHotListResponse extends Message<SearchHotListResponse, SearchHotListResponse.Builder> {
  /**
   * Stateless codec shared by every instance and handed to the Message base in the constructor.
   */
  public static final ProtoAdapter<SearchHotListResponse> ADAPTER = new ProtoAdapter_SearchHotListResponse();

  private static final long serialVersionUID = 0L;

  /**
   * 热门目的地
   */
  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.Destination#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Destination> destinations;

  @WireField(
      tag = 2,
      adapter = "com.obririx.api.business.protobuf.Topic#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Topic> topics;

  /**
   * The only singular field; null means tag 3 was absent, and encode, encodedSize, equals,
   * hashCode and toString each check for null before using it.
   */
  @WireField(
      tag = 3,
      adapter = "com.obririx.api.business.protobuf.HomeItem#ADAPTER"
  )
  public final HomeItem banner;

  @WireField(
      tag = 4,
      adapter = "com.obririx.api.business.protobuf.Operation#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Operation> subjects;

  public SearchHotListResponse(List<Destination> destinations, List<Topic> topics, HomeItem banner, List<Operation> subjects) {
    this(destinations, topics, banner, subjects, ByteString.EMPTY);
  }

  public SearchHotListResponse(List<Destination> destinations, List<Topic> topics, HomeItem banner, List<Operation> subjects, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copies each list into an unmodifiable one and fails on a null list or a null element, so
    // later changes to the caller's lists cannot reach this message.
    this.destinations = Internal.immutableCopyOf("destinations", destinations);
    this.topics = Internal.immutableCopyOf("topics", topics);
    this.banner = banner;
    this.subjects = Internal.immutableCopyOf("subjects", subjects);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder its own changeable copies, so edits made through the builder leave this
    // message as it was.
    builder.destinations = Internal.copyOf("destinations", destinations);
    builder.topics = Internal.copyOf("topics", topics);
    builder.banner = banner;
    builder.subjects = Internal.copyOf("subjects", subjects);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SearchHotListResponse)) return false;
    SearchHotListResponse o = (SearchHotListResponse) other;
    // Unknown fields count toward equality, so messages with the same known fields but different
    // unrecognized tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && destinations.equals(o.destinations)
        && topics.equals(o.topics)
        && Internal.equals(banner, o.banner)
        && subjects.equals(o.subjects);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 read as not yet computed; a hash that really
    // is 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + destinations.hashCode();
      result = result * 37 + topics.hashCode();
      result = result * 37 + (banner != null ? banner.hashCode() : 0);
      result = result * 37 + subjects.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!destinations.isEmpty()) builder.append(", destinations=").append(destinations);
    if (!topics.isEmpty()) builder.append(", topics=").append(topics);
    if (banner != null) builder.append(", banner=").append(banner);
    if (!subjects.isEmpty()) builder.append(", subjects=").append(subjects);
    // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps the first
    // separator for the prefix: with only banner set, ", banner=X" becomes
    // "SearchHotListResponse{banner=X}", and with nothing set the empty buffer becomes
    // "SearchHotListResponse{}".
    return builder.replace(0, 2, "SearchHotListResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_SearchHotListResponse extends ProtoAdapter<SearchHotListResponse> {
    ProtoAdapter_SearchHotListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchHotListResponse.class);
    }

    @Override
    public int encodedSize(SearchHotListResponse value) {
      // Must count exactly the bytes encode writes, because an enclosing message length-prefixes
      // this one with it; empty lists and a null banner add nothing.
      return Destination.ADAPTER.asRepeated().encodedSizeWithTag(1, value.destinations)
          + Topic.ADAPTER.asRepeated().encodedSizeWithTag(2, value.topics)
          + (value.banner != null ? HomeItem.ADAPTER.encodedSizeWithTag(3, value.banner) : 0)
          + Operation.ADAPTER.asRepeated().encodedSizeWithTag(4, value.subjects)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchHotListResponse value) throws IOException {
      Destination.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.destinations);
      Topic.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.topics);
      if (value.banner != null) HomeItem.ADAPTER.encodeWithTag(writer, 3, value.banner);
      Operation.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.subjects);
      // Stored unknown bytes are appended unchanged after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchHotListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; each repeated-tag occurrence appends one
      // element, while a second tag 3 replaces the banner read earlier.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.destinations.add(Destination.ADAPTER.decode(reader)); break;
          case 2: builder.topics.add(Topic.ADAPTER.decode(reader)); break;
          case 3: builder.banner(HomeItem.ADAPTER.decode(reader)); break;
          case 4: builder.subjects.add(Operation.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognized tag is read raw by its wire encoding and kept so encode can write it
            // back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SearchHotListResponse redact(SearchHotListResponse value) {
      // Works on a builder copy, so value is untouched; nested elements and the banner are
      // redacted by their own adapters and unknown fields are dropped.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.destinations, Destination.ADAPTER);
      Internal.redactElements(builder.topics, Topic.ADAPTER);
      if (builder.banner != null) builder.banner = HomeItem.ADAPTER.redact(builder.banner);
      Internal.redactElements(builder.subjects, Operation.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<SearchHotListResponse, Builder> {
    public List<Destination> destinations;

    public List<Topic> topics;

    public HomeItem banner;

    public List<Operation> subjects;

    public Builder() {
      destinations = Internal.newMutableList();
      topics = Internal.newMutableList();
      subjects = Internal.newMutableList();
    }

    /**
     * 热门目的地
     */
    public Builder destinations(List<Destination> destinations) {
      // Rejects a null list or a null element, then keeps the caller's list itself, so changes to
      // that list made before build() show up in the result.
      Internal.checkElementsNotNull(destinations);
      this.destinations = destinations;
      return this;
    }

    public Builder topics(List<Topic> topics) {
      Internal.checkElementsNotNull(topics);
      this.topics = topics;
      return this;
    }

    public Builder banner(HomeItem banner) {
      this.banner = banner;
      return this;
    }

    public Builder subjects(List<Operation> subjects) {
      Internal.checkElementsNotNull(subjects);
      this.subjects = subjects;
      return this;
    }

    @Override
    public SearchHotListResponse build() {
      // Unknown fields gathered through addUnknownField are packed into one ByteString here.
      return new SearchHotListResponse(destinations, topics, banner, subjects, super.buildUnknownFields());
    }
  }
}
