/*
 * Holds one section of destination entries as an immutable protobuf message on the Wire runtime,
 * with a mutable Builder for construction and a private adapter for the wire format. Decoding
 * reads tags into a fresh Builder and then calls build(). Encoding and size calculation read the
 * message's final fields directly, so they must agree with each other on tags 1 to 6. Two kinds of
 * input are kept as unknown-field bytes: tags this class does not know, and enum numbers
 * SectionDirection cannot map. Those bytes are written back after the known fields, so a
 * decode-then-encode round trip keeps them.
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

public final class DestinationDetailSection extends Message<DestinationDetailSection, DestinationDetailSection.Builder> {
  /**
   * Single adapter used for all encoding, decoding and redaction of this type; the constructor
   * hands it to Message.
   */
  public static final ProtoAdapter<DestinationDetailSection> ADAPTER = new ProtoAdapter_DestinationDetailSection();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_ID = 0;

  public static final String DEFAULT_TITLE = "";

  public static final SectionDirection DEFAULT_DIRECTION = SectionDirection.HORIZONTAL;

  public static final String DEFAULT_MORETIP = "";

  public static final String DEFAULT_MORETIPACTIONURL = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * Repeated field: on the wire each item is its own tag-3 record, and decode appends one element
   * per record in arrival order.
   */
  @WireField(
      tag = 3,
      adapter = "com.obririx.api.business.protobuf.DestinationItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<DestinationItem> destinationItems;

  /**
   * An enum number on the wire that SectionDirection cannot map is not stored here; decode keeps
   * it among the unknown fields instead.
   */
  @WireField(
      tag = 4,
      adapter = "com.obririx.api.business.protobuf.SectionDirection#ADAPTER"
  )
  public final SectionDirection direction;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String moreTip;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String moreTipActionUrl;

  public DestinationDetailSection(Integer id, String title, List<DestinationItem> destinationItems,
      SectionDirection direction, String moreTip, String moreTipActionUrl) {
    this(id, title, destinationItems, direction, moreTip, moreTipActionUrl, ByteString.EMPTY);
  }

  /**
   * Every other construction path ends here: the short constructor, Builder.build, decode and
   * redact. The unknownFields bytes travel with the message and are re-emitted by encode.
   */
  public DestinationDetailSection(Integer id, String title, List<DestinationItem> destinationItems,
      SectionDirection direction, String moreTip, String moreTipActionUrl, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.title = title;
    // The list is copied, so the message stays the same if the caller keeps changing the list it
    // passed in, such as a Builder's list after build().
    this.destinationItems = Internal.immutableCopyOf("destinationItems", destinationItems);
    this.direction = direction;
    this.moreTip = moreTip;
    this.moreTipActionUrl = moreTipActionUrl;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.title = title;
    // The builder receives a mutable copy, so adding items to it never alters this message's list.
    builder.destinationItems = Internal.copyOf("destinationItems", destinationItems);
    builder.direction = direction;
    builder.moreTip = moreTip;
    builder.moreTipActionUrl = moreTipActionUrl;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DestinationDetailSection)) return false;
    DestinationDetailSection o = (DestinationDetailSection) other;
    // Unknown fields count toward equality, so two sections with the same known values but
    // different preserved extra bytes are not equal; Internal.equals handles the nullable scalar
    // fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(title, o.title)
        && destinationItems.equals(o.destinationItems)
        && Internal.equals(direction, o.direction)
        && Internal.equals(moreTip, o.moreTip)
        && Internal.equals(moreTipActionUrl, o.moreTipActionUrl);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
    // message whose hash really works out to 0 is recomputed on every call, which gives the same
    // value because all fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + destinationItems.hashCode();
      result = result * 37 + (direction != null ? direction.hashCode() : 0);
      result = result * 37 + (moreTip != null ? moreTip.hashCode() : 0);
      result = result * 37 + (moreTipActionUrl != null ? moreTipActionUrl.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (title != null) builder.append(", title=").append(title);
    if (!destinationItems.isEmpty()) builder.append(", destinationItems=").append(destinationItems);
    if (direction != null) builder.append(", direction=").append(direction);
    if (moreTip != null) builder.append(", moreTip=").append(moreTip);
    if (moreTipActionUrl != null) builder.append(", moreTipActionUrl=").append(moreTipActionUrl);
    // Each present field adds a ", name=value" piece, and replace(0, 2, ...) swaps the first
    // leading comma and space for the class prefix. With nothing set, the builder is empty;
    // replace clamps the end index to the length, giving "DestinationDetailSection{}".
    return builder.replace(0, 2, "DestinationDetailSection{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DestinationDetailSection, Builder> {
    public Integer id;

    public String title;

    public List<DestinationItem> destinationItems;

    public SectionDirection direction;

    public String moreTip;

    public String moreTipActionUrl;

    /**
     * The list starts empty rather than null, so decode can call add on it directly for each tag-3
     * record.
     */
    public Builder() {
      destinationItems = Internal.newMutableList();
    }

    public Builder id(Integer id) {
      this.id = id;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    /**
     * Rejects a list containing null elements, then keeps the caller's list itself rather than a
     * copy; the copy is made only when build() creates the message.
     */
    public Builder destinationItems(List<DestinationItem> destinationItems) {
      Internal.checkElementsNotNull(destinationItems);
      this.destinationItems = destinationItems;
      return this;
    }

    public Builder direction(SectionDirection direction) {
      this.direction = direction;
      return this;
    }

    public Builder moreTip(String moreTip) {
      this.moreTip = moreTip;
      return this;
    }

    public Builder moreTipActionUrl(String moreTipActionUrl) {
      this.moreTipActionUrl = moreTipActionUrl;
      return this;
    }

    @Override
    public DestinationDetailSection build() {
      // Fields never set stay null in the message, and encode, encodedSize and toString then leave
      // them out. buildUnknownFields supplies whatever was added through addUnknownField.
      return new DestinationDetailSection(id, title, destinationItems, direction, moreTip, moreTipActionUrl, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DestinationDetailSection extends ProtoAdapter<DestinationDetailSection> {
    ProtoAdapter_DestinationDetailSection() {
      super(FieldEncoding.LENGTH_DELIMITED, DestinationDetailSection.class);
    }

    @Override
    public int encodedSize(DestinationDetailSection value) {
      // Must match what encode writes, byte for byte. Each present field costs a tag byte plus its
      // payload: id 5 costs 2 bytes (tag 8, then 5), and title "abc" costs 5 (tag 18, length 3,
      // three bytes). The repeated field is summed last, which changes nothing since the order of
      // addition does not matter.
      int size = value.unknownFields().size();
      size += (value.id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.id) : 0);
      size += (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0);
      size += (value.direction != null ? SectionDirection.ADAPTER.encodedSizeWithTag(4, value.direction) : 0);
      size += (value.moreTip != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.moreTip) : 0);
      size += (value.moreTipActionUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.moreTipActionUrl) : 0);
      size += DestinationItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.destinationItems);
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, DestinationDetailSection value) throws IOException {
      // Fields are written in tag order with null fields skipped, and the preserved unknown bytes
      // are appended after all known fields.
      if (value.id != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      DestinationItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.destinationItems);
      if (value.direction != null) SectionDirection.ADAPTER.encodeWithTag(writer, 4, value.direction);
      if (value.moreTip != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.moreTip);
      if (value.moreTipActionUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.moreTipActionUrl);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DestinationDetailSection decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the loop, and the token from the first must be passed
      // to the second. nextTag returns -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Setters overwrite, so when a scalar tag appears more than once the last value read
          // wins.
          case 1: builder.id(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.destinationItems.add(DestinationItem.ADAPTER.decode(reader)); break;
          case 4: {
            try {
              builder.direction(SectionDirection.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              // An enum number with no SectionDirection constant is stored as a raw varint under
              // tag 4, so it is written back out instead of dropped. direction keeps whatever an
              // earlier tag 4 set, or null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: builder.moreTip(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.moreTipActionUrl(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // For unrecognised tags the wire type decides how many bytes to consume, which keeps
            // the reader aligned for the next tag.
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
    public DestinationDetailSection redact(DestinationDetailSection value) {
      // Starts from a copy, redacts each nested DestinationItem through its own adapter and drops
      // unknown fields; the scalar fields are kept as they are.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.destinationItems, DestinationItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
