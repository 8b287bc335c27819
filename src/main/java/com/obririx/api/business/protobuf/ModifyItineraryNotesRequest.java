/*
 * Asks for the notes of one order to be changed: a required order number under tag 1 and a
 * repeated JourneyExtraInfo list under tag 2. Builder.build() refuses to create a message without
 * an order number, and decoding ends in build(), so decoding bytes that lack tag 1 fails there as
 * well. ADAPTER writes and reads the wire format, keeps unrecognised tags as unknown fields, and
 * redacts each note through its own adapter.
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

public final class ModifyItineraryNotesRequest extends Message<ModifyItineraryNotesRequest, ModifyItineraryNotesRequest.Builder> {
  /**
   * One adapter for all instances; the constructor passes it to the Message base so the base can
   * serialise through it.
   */
  public static final ProtoAdapter<ModifyItineraryNotesRequest> ADAPTER = new ProtoAdapter_ModifyItineraryNotesRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ORDERNO = "";

  /**
   *  订单号
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String orderNo;

  /**
   *  要修改的信息
   */
  @WireField(
      tag = 2,
      adapter = "com.obririx.api.business.protobuf.JourneyExtraInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<JourneyExtraInfo> notes;

  public ModifyItineraryNotesRequest(String orderNo, List<JourneyExtraInfo> notes) {
    this(orderNo, notes, ByteString.EMPTY);
  }

  public ModifyItineraryNotesRequest(String orderNo, List<JourneyExtraInfo> notes, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.orderNo = orderNo;
    // immutableCopyOf gives the field a read-only list, so later changes go through newBuilder(),
    // which swaps in a mutable list.
    this.notes = Internal.immutableCopyOf("notes", notes);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.orderNo = orderNo;
    builder.notes = Internal.copyOf("notes", notes);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ModifyItineraryNotesRequest)) return false;
    ModifyItineraryNotesRequest o = (ModifyItineraryNotesRequest) other;
    // orderNo is compared with a direct equals call. build() ensures it is non-null, and hashCode,
    // toString and encode rely on the same thing.
    return unknownFields().equals(o.unknownFields())
        && orderNo.equals(o.orderNo)
        && notes.equals(o.notes);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A stored 0 means not computed. With an unknown-field hash of 1 and an order hash of 4, the
      // first step gives 41, and the notes hash is then added to 41*37.
      result = result * 37 + orderNo.hashCode();
      result = result * 37 + notes.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // orderNo is appended without a null check because it is required, so the ", " that replace
    // removes is always present here.
    builder.append(", orderNo=").append(orderNo);
    if (!notes.isEmpty()) builder.append(", notes=").append(notes);
    return builder.replace(0, 2, "ModifyItineraryNotesRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ModifyItineraryNotesRequest, Builder> {
    public String orderNo;

    public List<JourneyExtraInfo> notes;

    public Builder() {
      // An empty mutable list lets decode add each tag-2 note without a null check.
      notes = Internal.newMutableList();
    }

    /**
     *  订单号
     */
    public Builder orderNo(String orderNo) {
      this.orderNo = orderNo;
      return this;
    }

    /**
     *  要修改的信息
     */
    public Builder notes(List<JourneyExtraInfo> notes) {
      // Null elements are rejected, and the list is kept by reference until build().
      Internal.checkElementsNotNull(notes);
      this.notes = notes;
      return this;
    }

    @Override
    public ModifyItineraryNotesRequest build() {
      if (orderNo == null) {
        // Internal.missingRequiredFields builds the exception naming the null field, and it is
        // thrown before any message exists.
        throw Internal.missingRequiredFields(orderNo, "orderNo");
      }
      return new ModifyItineraryNotesRequest(orderNo, notes, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ModifyItineraryNotesRequest extends ProtoAdapter<ModifyItineraryNotesRequest> {
    ProtoAdapter_ModifyItineraryNotesRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ModifyItineraryNotesRequest.class);
    }

    @Override
    public int encodedSize(ModifyItineraryNotesRequest value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.orderNo)
          + JourneyExtraInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.notes)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ModifyItineraryNotesRequest value) throws IOException {
      // Tag 1 is written unconditionally because orderNo is required. An empty notes list writes
      // nothing under tag 2.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orderNo);
      JourneyExtraInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.notes);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ModifyItineraryNotesRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.orderNo(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-2 occurrence decodes one note and appends it, so notes keep their order on
          // the wire.
          case 2: builder.notes.add(JourneyExtraInfo.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // If tag 1 never appeared, this build() throws instead of returning a message.
      return builder.build();
    }

    @Override
    public ModifyItineraryNotesRequest redact(ModifyItineraryNotesRequest value) {
      Builder builder = value.newBuilder();
      // Notes are redacted in place in the builder's mutable list before the unknown fields are
      // cleared.
      Internal.redactElements(builder.notes, JourneyExtraInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
