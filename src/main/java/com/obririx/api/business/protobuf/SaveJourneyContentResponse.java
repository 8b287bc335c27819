/*
 * Wire protobuf message answering a save-journey-content request with a single optional journey ID
 * in field 1. Its nested adapter decodes tagged fields into a Builder and calls build(), and
 * encodes the ID followed by any unknown fields; encodedSize must count the same bytes encode
 * writes.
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

public final class SaveJourneyContentResponse extends Message<SaveJourneyContentResponse, SaveJourneyContentResponse.Builder> {
  public static final ProtoAdapter<SaveJourneyContentResponse> ADAPTER = new ProtoAdapter_SaveJourneyContentResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class reads this default; a missing journeyId stays null.
   */
  public static final Long DEFAULT_JOURNEYID = 0L;

  /**
   * 行程 ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long journeyId;

  /**
   * Used when there are no unknown fields to keep; it delegates with ByteString.EMPTY.
   */
  public SaveJourneyContentResponse(Long journeyId) {
    this(journeyId, ByteString.EMPTY);
  }

  public SaveJourneyContentResponse(Long journeyId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.journeyId = journeyId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.journeyId = journeyId;
    // Carrying unknown fields over lets a decoded response be edited and re-encoded without losing
    // tags this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SaveJourneyContentResponse)) return false;
    SaveJourneyContentResponse o = (SaveJourneyContentResponse) other;
    // Unknown fields count toward equality as well as journeyId.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(journeyId, o.journeyId);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field with 0 meaning not yet computed; a null journeyId
    // adds 0 after the multiply by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (journeyId != null ? journeyId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (journeyId != null) builder.append(", journeyId=").append(journeyId);
    // Drops the leading ", " of the first part; with journeyId null the empty builder becomes
    // "SaveJourneyContentResponse{}".
    return builder.replace(0, 2, "SaveJourneyContentResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_SaveJourneyContentResponse extends ProtoAdapter<SaveJourneyContentResponse> {
    ProtoAdapter_SaveJourneyContentResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SaveJourneyContentResponse.class);
    }

    @Override
    public int encodedSize(SaveJourneyContentResponse value) {
      int size = 0;
      if (value.journeyId != null) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.journeyId);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, SaveJourneyContentResponse value) throws IOException {
      if (value.journeyId != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.journeyId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SaveJourneyContentResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Runs until nextTag returns -1; a repeated tag 1 overwrites the earlier value, and any
      // other tag is stored as an unknown field for re-encoding.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.journeyId(ProtoAdapter.INT64.decode(reader)); break;
          default: {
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
    public SaveJourneyContentResponse redact(SaveJourneyContentResponse value) {
      // Redaction keeps journeyId and only clears unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<SaveJourneyContentResponse, Builder> {
    public Long journeyId;

    /**
     * No repeated field here, so there is no list to set up.
     */
    public Builder() {
    }

    /**
     * 行程 ID
     */
    public Builder journeyId(Long journeyId) {
      this.journeyId = journeyId;
      return this;
    }

    @Override
    public SaveJourneyContentResponse build() {
      // Unknown fields gathered on the builder become the message's byte string here.
      return new SaveJourneyContentResponse(journeyId, super.buildUnknownFields());
    }
  }
}
