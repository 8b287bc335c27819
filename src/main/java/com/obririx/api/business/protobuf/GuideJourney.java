/*
 * Carries a record with a long id, three optional strings, a JourneyState and an int template id,
 * and converts it to and from the protocol buffer wire format through Wire. Tags 1, 5 and 6 are
 * required: Builder.build() refuses to produce a message without them, and equals, hashCode,
 * toString and the adapter then use them without null checks. Decoding sets builder fields as tags
 * arrive and calls build() at the end, so input lacking a required tag fails there. Unknown tags,
 * and enum numbers JourneyState has no constant for, are kept as unknown bytes and written back on
 * encode.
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

public final class GuideJourney extends Message<GuideJourney, GuideJourney.Builder> {
  public static final ProtoAdapter<GuideJourney> ADAPTER = new ProtoAdapter_GuideJourney();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_ID = 0L;

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_IMGURL = "";

  public static final String DEFAULT_INFO = "";

  public static final JourneyState DEFAULT_JOURNEYSTATE = JourneyState.JOURNEY_STATE_OFFLINE;

  public static final Integer DEFAULT_TEMPLATEID = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String imgUrl;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String info;

  @WireField(
      tag = 5,
      adapter = "com.obririx.api.business.protobuf.JourneyState#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final JourneyState journeyState;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer templateId;

  public GuideJourney(Long id, String name, String imgUrl, String info, JourneyState journeyState,
      Integer templateId) {
    this(id, name, imgUrl, info, journeyState, templateId, ByteString.EMPTY);
  }

  public GuideJourney(Long id, String name, String imgUrl, String info, JourneyState journeyState,
      Integer templateId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.name = name;
    this.imgUrl = imgUrl;
    this.info = info;
    this.journeyState = journeyState;
    this.templateId = templateId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.name = name;
    builder.imgUrl = imgUrl;
    builder.info = info;
    builder.journeyState = journeyState;
    builder.templateId = templateId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GuideJourney)) return false;
    GuideJourney o = (GuideJourney) other;
    // Required fields are compared with equals directly and the optional strings with a null-safe
    // check; unknown fields take part, so preserved extra bytes affect equality.
    return unknownFields().equals(o.unknownFields())
        && id.equals(o.id)
        && Internal.equals(name, o.name)
        && Internal.equals(imgUrl, o.imgUrl)
        && Internal.equals(info, o.info)
        && journeyState.equals(o.journeyState)
        && templateId.equals(o.templateId);
  }

  @Override
  public int hashCode() {
    // 0 marks the cached hash as not computed yet; each field is mixed in by multiplying the
    // running value by 37, in declaration order.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + id.hashCode();
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (imgUrl != null ? imgUrl.hashCode() : 0);
      result = result * 37 + (info != null ? info.hashCode() : 0);
      result = result * 37 + journeyState.hashCode();
      result = result * 37 + templateId.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // id, journeyState and templateId are always printed and the optional strings only when
    // non-null; the leading ", " of the first part is then replaced by the class name, so with
    // only required fields set the output has the form GuideJourney{id=..., journeyState=...,
    // templateId=...}.
    builder.append(", id=").append(id);
    if (name != null) builder.append(", name=").append(name);
    if (imgUrl != null) builder.append(", imgUrl=").append(imgUrl);
    if (info != null) builder.append(", info=").append(info);
    builder.append(", journeyState=").append(journeyState);
    builder.append(", templateId=").append(templateId);
    return builder.replace(0, 2, "GuideJourney{").append('}').toString();
  }

  private static final class ProtoAdapter_GuideJourney extends ProtoAdapter<GuideJourney> {
    ProtoAdapter_GuideJourney() {
      super(FieldEncoding.LENGTH_DELIMITED, GuideJourney.class);
    }

    @Override
    public int encodedSize(GuideJourney value) {
      // Required fields are always sized, even when they hold 0, and an empty but non-null string
      // still counts its tag and a zero length.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.id)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + (value.imgUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.imgUrl) : 0)
          + (value.info != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.info) : 0)
          + JourneyState.ADAPTER.encodedSizeWithTag(5, value.journeyState)
          + ProtoAdapter.INT32.encodedSizeWithTag(6, value.templateId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GuideJourney value) throws IOException {
      // Fields are written in tag order, the required ones unconditionally, matching encodedSize
      // term for term.
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      if (value.imgUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.imgUrl);
      if (value.info != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.info);
      JourneyState.ADAPTER.encodeWithTag(writer, 5, value.journeyState);
      ProtoAdapter.INT32.encodeWithTag(writer, 6, value.templateId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GuideJourney decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A scalar tag seen more than once overwrites the earlier value, so the last occurrence
          // wins.
          case 1: builder.id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.imgUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.info(ProtoAdapter.STRING.decode(reader)); break;
          // A number with no JourneyState constant raises EnumConstantNotFoundException; the
          // number is stored as a varint unknown field under tag 5 so encode re-emits it, but
          // journeyState stays null and build() throws unless a later tag-5 record carries a known
          // value.
          case 5: {
            try {
              builder.journeyState(JourneyState.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: builder.templateId(ProtoAdapter.INT32.decode(reader)); break;
          // Undeclared tags are read by their peeked wire type and kept as unknown fields.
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
    public GuideJourney redact(GuideJourney value) {
      // Only unknown fields are removed; every declared field, the strings included, is copied
      // unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GuideJourney, Builder> {
    public Long id;

    public String name;

    public String imgUrl;

    public String info;

    public JourneyState journeyState;

    public Integer templateId;

    public Builder() {
    }

    /**
     * Setters do no validation; a null is only rejected, at build(), for the three required
     * fields.
     */
    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder imgUrl(String imgUrl) {
      this.imgUrl = imgUrl;
      return this;
    }

    public Builder info(String info) {
      this.info = info;
      return this;
    }

    public Builder journeyState(JourneyState journeyState) {
      this.journeyState = journeyState;
      return this;
    }

    public Builder templateId(Integer templateId) {
      this.templateId = templateId;
      return this;
    }

    @Override
    public GuideJourney build() {
      // The three required fields are checked together, and the exception names each one that is
      // null, for instance both id and templateId if neither was set.
      if (id == null
          || journeyState == null
          || templateId == null) {
        throw Internal.missingRequiredFields(id, "id", journeyState, "journeyState", templateId, "templateId");
      }
      return new GuideJourney(id, name, imgUrl, info, journeyState, templateId, super.buildUnknownFields());
    }
  }
}
