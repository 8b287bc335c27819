/*
 * Defines an immutable Wire protobuf message for a destination node whose children field holds
 * nested destinations of the same type, so one message can carry a whole tree. Callers assemble
 * instances through the nested Builder, whose build step enforces the two required fields. The
 * private adapter serializes, sizes, decodes and redacts instances. Decoding fills a fresh Builder
 * tag by tag and recurses through the same adapter for each child. Any tag it does not recognize
 * is kept as raw unknown fields, which encode writes back after the known fields.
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

public final class Destination extends Message<Destination, Destination.Builder> {
  /**
   * Shared adapter that also handles every nested child; the tag 6 annotation names it by this
   * field's path.
   */
  public static final ProtoAdapter<Destination> ADAPTER = new ProtoAdapter_Destination();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_ID = 0L;

  public static final String DEFAULT_NAMECN = "";

  public static final String DEFAULT_NAMEEN = "";

  public static final DestinationType DEFAULT_DESTINATIONTYPE = DestinationType.CONTINENT;

  public static final String DEFAULT_IMGURL = "";

  public static final Boolean DEFAULT_HASDETAIL = false;

  public static final String DEFAULT_ACTIONURL = "";

  public static final Long DEFAULT_PARENTID = 0L;

  /**
   * Required: Builder.build rejects a null id, and equals, hashCode and the adapter call it
   * directly, relying on that rule.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long id;

  /**
   * Also required and enforced by build; equals and hashCode use it without a null check.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String nameCn;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nameEn;

  @WireField(
      tag = 4,
      adapter = "com.obririx.api.business.protobuf.DestinationType#ADAPTER"
  )
  public final DestinationType destinationType;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String imgUrl;

  /**
   * Each element is a full Destination encoded with this same adapter; an empty list means no
   * children.
   */
  @WireField(
      tag = 6,
      adapter = "com.obririx.api.business.protobuf.Destination#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Destination> children;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean hasDetail;

  /**
   * Tags jump from 7 to 120; encodedSize, encode and decode must all use these same numbers to
   * stay wire-compatible.
   */
  @WireField(
      tag = 120,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String actionUrl;

  @WireField(
      tag = 121,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long parentId;

  public Destination(Long id, String nameCn, String nameEn, DestinationType destinationType,
      String imgUrl, List<Destination> children, Boolean hasDetail, String actionUrl, Long parentId) {
    // Convenience constructor for messages with no preserved unknown fields.
    this(id, nameCn, nameEn, destinationType, imgUrl, children, hasDetail, actionUrl, parentId, ByteString.EMPTY);
  }

  public Destination(Long id, String nameCn, String nameEn, DestinationType destinationType,
      String imgUrl, List<Destination> children, Boolean hasDetail, String actionUrl, Long parentId,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.nameCn = nameCn;
    this.nameEn = nameEn;
    this.destinationType = destinationType;
    this.imgUrl = imgUrl;
    // Copying here means later edits to the caller's or a builder's list cannot change this
    // message.
    this.children = Internal.immutableCopyOf("children", children);
    this.hasDetail = hasDetail;
    this.actionUrl = actionUrl;
    this.parentId = parentId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.nameCn = nameCn;
    builder.nameEn = nameEn;
    builder.destinationType = destinationType;
    builder.imgUrl = imgUrl;
    // Gives the builder its own mutable list, so edits through the builder leave this instance's
    // list untouched.
    builder.children = Internal.copyOf("children", children);
    builder.hasDetail = hasDetail;
    builder.actionUrl = actionUrl;
    builder.parentId = parentId;
    // Carries preserved unknown tags over so a rebuilt message re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Destination)) return false;
    Destination o = (Destination) other;
    // Unknown fields take part in equality, so two messages with the same known values but
    // different preserved tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && id.equals(o.id)
        && nameCn.equals(o.nameCn)
        && Internal.equals(nameEn, o.nameEn)
        && Internal.equals(destinationType, o.destinationType)
        && Internal.equals(imgUrl, o.imgUrl)
        && children.equals(o.children)
        && Internal.equals(hasDetail, o.hasDetail)
        && Internal.equals(actionUrl, o.actionUrl)
        && Internal.equals(parentId, o.parentId);
  }

  @Override
  public int hashCode() {
    // The inherited field caches the result, with 0 meaning not yet computed, so a message whose
    // real hash is 0 recomputes on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + id.hashCode();
      result = result * 37 + nameCn.hashCode();
      result = result * 37 + (nameEn != null ? nameEn.hashCode() : 0);
      result = result * 37 + (destinationType != null ? destinationType.hashCode() : 0);
      result = result * 37 + (imgUrl != null ? imgUrl.hashCode() : 0);
      result = result * 37 + children.hashCode();
      result = result * 37 + (hasDetail != null ? hasDetail.hashCode() : 0);
      result = result * 37 + (actionUrl != null ? actionUrl.hashCode() : 0);
      result = result * 37 + (parentId != null ? parentId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every piece starts with ", " and the first two characters are replaced at the end; with id 5
    // and nameCn "A" the result is "Destination{id=5, nameCn=A}".
    builder.append(", id=").append(id);
    builder.append(", nameCn=").append(nameCn);
    if (nameEn != null) builder.append(", nameEn=").append(nameEn);
    if (destinationType != null) builder.append(", destinationType=").append(destinationType);
    if (imgUrl != null) builder.append(", imgUrl=").append(imgUrl);
    // An empty children list is left out of the text.
    if (!children.isEmpty()) builder.append(", children=").append(children);
    if (hasDetail != null) builder.append(", hasDetail=").append(hasDetail);
    if (actionUrl != null) builder.append(", actionUrl=").append(actionUrl);
    if (parentId != null) builder.append(", parentId=").append(parentId);
    return builder.replace(0, 2, "Destination{").append('}').toString();
  }

  private static final class ProtoAdapter_Destination extends ProtoAdapter<Destination> {
    ProtoAdapter_Destination() {
      // LENGTH_DELIMITED means a Destination nested as a field is written as a length-prefixed
      // block.
      super(FieldEncoding.LENGTH_DELIMITED, Destination.class);
    }

    @Override
    public int encodedSize(Destination value) {
      // Must mirror encode byte for byte: required fields always count, null optionals add 0,
      // children add each element's tagged size, and raw unknown bytes are added last.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.nameCn)
          + (value.nameEn != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nameEn) : 0)
          + (value.destinationType != null ? DestinationType.ADAPTER.encodedSizeWithTag(4, value.destinationType) : 0)
          + (value.imgUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.imgUrl) : 0)
          + Destination.ADAPTER.asRepeated().encodedSizeWithTag(6, value.children)
          + (value.hasDetail != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.hasDetail) : 0)
          + (value.actionUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(120, value.actionUrl) : 0)
          + (value.parentId != null ? ProtoAdapter.INT64.encodedSizeWithTag(121, value.parentId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Destination value) throws IOException {
      // Required fields are written unconditionally, then optionals in tag order, then unknown
      // bytes.
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nameCn);
      if (value.nameEn != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nameEn);
      if (value.destinationType != null) DestinationType.ADAPTER.encodeWithTag(writer, 4, value.destinationType);
      if (value.imgUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.imgUrl);
      Destination.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.children);
      if (value.hasDetail != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.hasDetail);
      if (value.actionUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 120, value.actionUrl);
      if (value.parentId != null) ProtoAdapter.INT64.encodeWithTag(writer, 121, value.parentId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Destination decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token brackets this message's body; nextTag returns -1 once the body ends.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A scalar tag seen twice overwrites the builder field, so the last value on the wire
          // wins.
          case 1: builder.id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.nameCn(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.nameEn(ProtoAdapter.STRING.decode(reader)); break;
          case 4: {
            try {
              builder.destinationType(DestinationType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: builder.imgUrl(ProtoAdapter.STRING.decode(reader)); break;
          // Each occurrence of tag 6 appends one decoded child, so list order follows wire order.
          case 6: builder.children.add(Destination.ADAPTER.decode(reader)); break;
          case 7: builder.hasDetail(ProtoAdapter.BOOL.decode(reader)); break;
          case 120: builder.actionUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 121: builder.parentId(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unrecognized tags are read with the adapter for their own wire encoding and kept
            // raw.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws here if the input carried no tag 1 or no tag 2.
      return builder.build();
    }

    @Override
    public Destination redact(Destination value) {
      Builder builder = value.newBuilder();
      // Children are redacted recursively through the same adapter; this message's own known
      // fields are all kept and only unknown fields are dropped.
      Internal.redactElements(builder.children, Destination.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Fields may be set directly or through the chained setters; nothing is validated until build.
   */
  public static final class Builder extends Message.Builder<Destination, Builder> {
    public Long id;

    public String nameCn;

    public String nameEn;

    public DestinationType destinationType;

    public String imgUrl;

    public List<Destination> children;

    public Boolean hasDetail;

    public String actionUrl;

    public Long parentId;

    public Builder() {
      // Starts with an empty mutable list so decode can append children one at a time.
      children = Internal.newMutableList();
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder nameCn(String nameCn) {
      this.nameCn = nameCn;
      return this;
    }

    public Builder nameEn(String nameEn) {
      this.nameEn = nameEn;
      return this;
    }

    public Builder destinationType(DestinationType destinationType) {
      this.destinationType = destinationType;
      return this;
    }

    public Builder imgUrl(String imgUrl) {
      this.imgUrl = imgUrl;
      return this;
    }

    public Builder children(List<Destination> children) {
      // Rejects null elements; the list itself is stored without copying until build.
      Internal.checkElementsNotNull(children);
      this.children = children;
      return this;
    }

    public Builder hasDetail(Boolean hasDetail) {
      this.hasDetail = hasDetail;
      return this;
    }

    public Builder actionUrl(String actionUrl) {
      this.actionUrl = actionUrl;
      return this;
    }

    public Builder parentId(Long parentId) {
      this.parentId = parentId;
      return this;
    }

    @Override
    public Destination build() {
      // For example, a builder with id set but nameCn null throws an exception naming nameCn; with
      // both null it names both.
      if (id == null
          || nameCn == null) {
        throw Internal.missingRequiredFields(id, "id",
            nameCn, "nameCn");
      }
      // The constructor copies the builder's list, so the builder can keep being changed or reused
      // afterwards.
      return new Destination(id, nameCn, nameEn, destinationType, imgUrl, children, hasDetail, actionUrl, parentId, super.buildUnknownFields());
    }
  }
}
