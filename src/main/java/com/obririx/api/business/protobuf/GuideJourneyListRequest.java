/*
 * Holds an immutable request with a required category and optional page number and page size, and
 * converts it to and from protobuf bytes. Instances come from the constructors or from Builder,
 * whose build rejects a missing category. The nested adapter writes tags 1 to 3 in order and then
 * any unknown fields. Its decode fills a fresh Builder tag by tag and then calls build. newBuilder
 * carries every field across, unknown fields included, so a decoded request can be changed and
 * re-encoded without losing tags it did not recognize.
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

public final class GuideJourneyListRequest extends Message<GuideJourneyListRequest, GuideJourneyListRequest.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Every instance passes this adapter to its super constructor, and encoding, decoding and
   * redaction of this message all go through it.
   */
  public static final ProtoAdapter<GuideJourneyListRequest> ADAPTER = new ProtoAdapter_GuideJourneyListRequest();

  /**
   * Decode does not substitute these values for absent fields. A pageNo or pageSize missing on the
   * wire stays null, so a caller needing the default falls back to these constants itself.
   */
  public static final GuideJourneyCategory DEFAULT_CATEGORY = GuideJourneyCategory.GUIDE_JOURNEY_CATEGORY_ALL;

  public static final Integer DEFAULT_PAGENO = 0;

  public static final Integer DEFAULT_PAGESIZE = 0;

  /**
   * Required: Builder.build throws when this is null, so every request made through Builder or
   * decode has a category.
   */
  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.GuideJourneyCategory#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final GuideJourneyCategory category;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pageNo;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pageSize;

  public GuideJourneyListRequest(GuideJourneyCategory category, Integer pageNo, Integer pageSize) {
    this(category, pageNo, pageSize, ByteString.EMPTY);
  }

  public GuideJourneyListRequest(GuideJourneyCategory category, Integer pageNo, Integer pageSize,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.category = category;
    this.pageNo = pageNo;
    this.pageSize = pageSize;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.category = category;
    builder.pageNo = pageNo;
    builder.pageSize = pageSize;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GuideJourneyListRequest)) return false;
    GuideJourneyListRequest o = (GuideJourneyListRequest) other;
    // Unknown fields take part in equality, so two requests with the same known fields differ if
    // one carried extra wire tags. Category is compared directly because build guarantees it is
    // set; the paging fields compare null-safely.
    return unknownFields().equals(o.unknownFields())
        && category.equals(o.category)
        && Internal.equals(pageNo, o.pageNo)
        && Internal.equals(pageSize, o.pageSize);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // result that is itself 0 is recomputed on every call. Fields fold in with a factor of 37 in
    // declaration order, and a null field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + category.hashCode();
      result = result * 37 + (pageNo != null ? pageNo.hashCode() : 0);
      result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part starts with ", " and replace(0, 2, ...) swaps the first separator for the class
    // prefix. For example, with pageNo 3 and pageSize null this gives
    // "GuideJourneyListRequest{category=..., pageNo=3}".
    builder.append(", category=").append(category);
    if (pageNo != null) builder.append(", pageNo=").append(pageNo);
    if (pageSize != null) builder.append(", pageSize=").append(pageSize);
    return builder.replace(0, 2, "GuideJourneyListRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_GuideJourneyListRequest extends ProtoAdapter<GuideJourneyListRequest> {
    ProtoAdapter_GuideJourneyListRequest() {
      // When this message is embedded in another one, it is written as a length-prefixed field.
      super(FieldEncoding.LENGTH_DELIMITED, GuideJourneyListRequest.class);
    }

    @Override
    public int encodedSize(GuideJourneyListRequest value) {
      // Must equal exactly the bytes encode writes: a null paging field contributes nothing. For
      // example, pageNo 2 under tag 2 costs one key byte and one varint byte, 2 bytes in all.
      return GuideJourneyCategory.ADAPTER.encodedSizeWithTag(1, value.category)
          + (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.pageNo) : 0)
          + (value.pageSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pageSize) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GuideJourneyListRequest value) throws IOException {
      // Category is written without a null check because it is required; unknown fields go last,
      // after the known tags.
      GuideJourneyCategory.ADAPTER.encodeWithTag(writer, 1, value.category);
      if (value.pageNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.pageNo);
      if (value.pageSize != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pageSize);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GuideJourneyListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage once nextTag returns -1,
      // which marks the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // An enum number unknown to GuideJourneyCategory is kept as a raw varint unknown
              // field instead of failing. Category then stays unset unless another tag 1 holds a
              // known value, in which case build throws the missing-field error.
              builder.category(GuideJourneyCategory.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // If a scalar tag repeats, the later value overwrites the earlier one, so the last
          // occurrence wins.
          case 2: builder.pageNo(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.pageSize(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Any other tag is read raw using its peeked wire encoding and kept, so encode writes
            // it back out unchanged.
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
    public GuideJourneyListRequest redact(GuideJourneyListRequest value) {
      // Only unknown fields are dropped; category and the paging values pass through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * A mutable holder with no checks on the setters; fields may be set in any order, and validation
   * happens only in build.
   */
  public static final class Builder extends Message.Builder<GuideJourneyListRequest, Builder> {
    public GuideJourneyCategory category;

    public Integer pageNo;

    public Integer pageSize;

    public Builder() {
    }

    public Builder category(GuideJourneyCategory category) {
      this.category = category;
      return this;
    }

    public Builder pageNo(Integer pageNo) {
      this.pageNo = pageNo;
      return this;
    }

    public Builder pageSize(Integer pageSize) {
      this.pageSize = pageSize;
      return this;
    }

    @Override
    public GuideJourneyListRequest build() {
      if (category == null) {
        throw Internal.missingRequiredFields(category, "category");
      }
      // super.buildUnknownFields gathers everything added through addUnknownField or
      // addUnknownFields, including tags skipped during decode.
      return new GuideJourneyListRequest(category, pageNo, pageSize, super.buildUnknownFields());
    }
  }
}
