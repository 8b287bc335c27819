/*
 * An immutable protobuf message for one day, built on the Wire library, carrying a required int32
 * index, an optional string title, a repeated list of ServiceItem messages, and any fields it did
 * not recognise, kept as raw bytes. Instances come from the Builder or from ADAPTER.decode, which
 * fills a Builder one tag at a time. Both paths end in build(), which rejects a missing index.
 * ADAPTER writes tags 1, 2 and 3 in order and then appends the unknown bytes, and encodedSize adds
 * up exactly those same parts.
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

public final class JourneyDay extends Message<JourneyDay, JourneyDay.Builder> {
  public static final ProtoAdapter<JourneyDay> ADAPTER = new ProtoAdapter_JourneyDay();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors do not apply this default, so an unset value stays null on the message.
   */
  public static final Integer DEFAULT_INDEX = 0;

  public static final String DEFAULT_TITLE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer index;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 3,
      adapter = "com.obririx.api.business.protobuf.ServiceItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ServiceItem> serviceItems;

  public JourneyDay(Integer index, String title, List<ServiceItem> serviceItems) {
    this(index, title, serviceItems, ByteString.EMPTY);
  }

  public JourneyDay(Integer index, String title, List<ServiceItem> serviceItems,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.index = index;
    this.title = title;
    this.serviceItems = Internal.immutableCopyOf("serviceItems", serviceItems);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.index = index;
    builder.title = title;
    // The builder gets a mutable list of its own, because decode appends to builder.serviceItems
    // and redact edits it in place.
    builder.serviceItems = Internal.copyOf("serviceItems", serviceItems);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JourneyDay)) return false;
    JourneyDay o = (JourneyDay) other;
    // Title can be null, so it goes through Internal.equals. The index and the list are compared
    // directly.
    return unknownFields().equals(o.unknownFields())
        && index.equals(o.index)
        && Internal.equals(title, o.title)
        && serviceItems.equals(o.serviceItems);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means "not yet computed". A
    // message whose hash really is 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + index.hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + serviceItems.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part starts with ", ", and the first two characters are then replaced. For example,
    // index 2 with no title and no items gives ", index=2", which becomes "JourneyDay{index=2}".
    builder.append(", index=").append(index);
    if (title != null) builder.append(", title=").append(title);
    if (!serviceItems.isEmpty()) builder.append(", serviceItems=").append(serviceItems);
    return builder.replace(0, 2, "JourneyDay{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<JourneyDay, Builder> {
    public Integer index;

    public String title;

    public List<ServiceItem> serviceItems;

    public Builder() {
      // The list starts empty, so decode can add tag-3 items without first setting a list.
      serviceItems = Internal.newMutableList();
    }

    /**
     * @index (天数)
     */
    public Builder index(Integer index) {
      this.index = index;
      return this;
    }

    /**
     * @title  (天数标题) 
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    /**
     * @serviceItems 服务信息
     */
    public Builder serviceItems(List<ServiceItem> serviceItems) {
      // The list itself is stored, not a copy, so later changes the caller makes to it show up in
      // this builder.
      Internal.checkElementsNotNull(serviceItems);
      this.serviceItems = serviceItems;
      return this;
    }

    @Override
    public JourneyDay build() {
      // Index is the only required field. Title and serviceItems may be left unset.
      if (index == null) {
        throw Internal.missingRequiredFields(index, "index");
      }
      return new JourneyDay(index, title, serviceItems, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_JourneyDay extends ProtoAdapter<JourneyDay> {
    ProtoAdapter_JourneyDay() {
      // Nested messages are written as length-prefixed bytes.
      super(FieldEncoding.LENGTH_DELIMITED, JourneyDay.class);
    }

    @Override
    public int encodedSize(JourneyDay value) {
      // The title adds 0 when it is null, matching encode, which then skips tag 2.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.index)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + ServiceItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.serviceItems)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JourneyDay value) throws IOException {
      // Unknown fields are appended last, unchanged, so re-encoding a decoded message keeps fields
      // this class does not know.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.index);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      ServiceItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.serviceItems);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JourneyDay decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds opened by beginMessage. Each tag-3 occurrence
      // appends one item, while a repeated tag 1 or 2 overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.index(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.serviceItems.add(ServiceItem.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognised tag is read by its wire encoding and kept, so it is not lost.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // This throws if tag 1 never appeared in the input.
      return builder.build();
    }

    @Override
    public JourneyDay redact(JourneyDay value) {
      Builder builder = value.newBuilder();
      // Each nested item is redacted and unknown fields are dropped. The index and title are kept.
      Internal.redactElements(builder.serviceItems, ServiceItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
