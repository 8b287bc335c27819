/*
 * Holds several counts as a Wire protobuf message: three nullable int32 values and a repeated list
 * of OrderCount entries, each bound to a field tag. Instances are immutable. Builder gathers the
 * values, and build passes them, with any collected unknown fields, to the full constructor. The
 * nested ProtoAdapter encodes set fields in tag order, followed by the preserved unknown bytes,
 * and decodes by filling a Builder tag by tag. equals, hashCode and toString all treat a null
 * scalar as unset and read orderCount directly.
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

public final class MyCounts extends Message<MyCounts, MyCounts.Builder> {
  /**
   * Single adapter instance passed to every MyCounts through the constructor and used for size,
   * encode, decode and redact.
   */
  public static final ProtoAdapter<MyCounts> ADAPTER = new ProtoAdapter_MyCounts();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_FAVORITECOUNT = 0;

  public static final Integer DEFAULT_COUPONCOUNT = 0;

  public static final Integer DEFAULT_REJECTJOURNEYCOUNT = 0;

  /**
   * Tag 1 on the wire; a null value means unset and is left out of encoding, size, toString and
   * the hash.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer favoriteCount;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer couponCount;

  /**
   * Repeated tag 3: each element is written as its own tag-3 entry, and decode appends one element
   * for each tag-3 entry it reads.
   */
  @WireField(
      tag = 3,
      adapter = "com.obririx.api.business.protobuf.OrderCount#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<OrderCount> orderCount;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer rejectJourneyCount;

  public MyCounts(Integer favoriteCount, Integer couponCount, List<OrderCount> orderCount, Integer rejectJourneyCount) {
    this(favoriteCount, couponCount, orderCount, rejectJourneyCount, ByteString.EMPTY);
  }

  /**
   * Full constructor used by build and decode; unknownFields carries bytes for tags this class
   * does not know, so they survive a decode and re-encode.
   */
  public MyCounts(Integer favoriteCount, Integer couponCount, List<OrderCount> orderCount, Integer rejectJourneyCount, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.favoriteCount = favoriteCount;
    this.couponCount = couponCount;
    // equals, hashCode and toString call methods on orderCount without a null check, so the list
    // stored here must not be null.
    this.orderCount = Internal.immutableCopyOf("orderCount", orderCount);
    this.rejectJourneyCount = rejectJourneyCount;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.favoriteCount = favoriteCount;
    builder.couponCount = couponCount;
    builder.orderCount = Internal.copyOf("orderCount", orderCount);
    builder.rejectJourneyCount = rejectJourneyCount;
    // Unknown fields go into the builder too, so build returns a message equal to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MyCounts)) return false;
    MyCounts o = (MyCounts) other;
    // Unknown field bytes take part in equality, so two messages with the same counts but
    // different unrecognised data are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(favoriteCount, o.favoriteCount)
        && Internal.equals(couponCount, o.couponCount)
        && orderCount.equals(o.orderCount)
        && Internal.equals(rejectJourneyCount, o.rejectJourneyCount);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks the cached hash as not yet computed; a message whose real hash is zero recomputes
    // it on every call, giving the same result because all fields are final.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (favoriteCount != null ? favoriteCount.hashCode() : 0);
      result = result * 37 + (couponCount != null ? couponCount.hashCode() : 0);
      result = result * 37 + orderCount.hashCode();
      result = result * 37 + (rejectJourneyCount != null ? rejectJourneyCount.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (favoriteCount != null) builder.append(", favoriteCount=").append(favoriteCount);
    if (couponCount != null) builder.append(", couponCount=").append(couponCount);
    if (!orderCount.isEmpty()) builder.append(", orderCount=").append(orderCount);
    if (rejectJourneyCount != null) builder.append(", rejectJourneyCount=").append(rejectJourneyCount);
    // Each present field adds a leading ", ", and replace swaps the first two characters for the
    // prefix. Example: favoriteCount=3 alone builds ", favoriteCount=3", which becomes
    // "MyCounts{favoriteCount=3}"; with nothing set the builder is empty, replace clamps its end
    // to length zero, and the result is "MyCounts{}".
    return builder.replace(0, 2, "MyCounts{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MyCounts, Builder> {
    public Integer favoriteCount;

    public Integer couponCount;

    public List<OrderCount> orderCount;

    public Integer rejectJourneyCount;

    public Builder() {
      // Starts with an empty list so decode can add to orderCount without a null check.
      orderCount = Internal.newMutableList();
    }

    /**
     * 收藏数
     */
    public Builder favoriteCount(Integer favoriteCount) {
      this.favoriteCount = favoriteCount;
      return this;
    }

    /**
     * 优惠券数
     */
    public Builder couponCount(Integer couponCount) {
      this.couponCount = couponCount;
      return this;
    }

    /**
     * 订单数
     */
    public Builder orderCount(List<OrderCount> orderCount) {
      // Rejects a list that holds null elements; the caller's list itself is then stored by
      // reference.
      Internal.checkElementsNotNull(orderCount);
      this.orderCount = orderCount;
      return this;
    }

    /**
     * 拒绝行程数
     */
    public Builder rejectJourneyCount(Integer rejectJourneyCount) {
      this.rejectJourneyCount = rejectJourneyCount;
      return this;
    }

    @Override
    public MyCounts build() {
      return new MyCounts(favoriteCount, couponCount, orderCount, rejectJourneyCount, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MyCounts extends ProtoAdapter<MyCounts> {
    ProtoAdapter_MyCounts() {
      // LENGTH_DELIMITED is the wire type used when a MyCounts is nested as a field of another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, MyCounts.class);
    }

    @Override
    public int encodedSize(MyCounts value) {
      // Must match what encode writes byte for byte. Example: favoriteCount=5 alone costs 2 bytes,
      // one tag byte and one varint byte, while a negative int32 takes 10 value bytes; unknown
      // bytes are added as they are.
      return (value.favoriteCount != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.favoriteCount) : 0)
          + (value.couponCount != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.couponCount) : 0)
          + OrderCount.ADAPTER.asRepeated().encodedSizeWithTag(3, value.orderCount)
          + (value.rejectJourneyCount != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.rejectJourneyCount) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MyCounts value) throws IOException {
      if (value.favoriteCount != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.favoriteCount);
      if (value.couponCount != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.couponCount);
      OrderCount.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.orderCount);
      if (value.rejectJourneyCount != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.rejectJourneyCount);
      // Unknown fields are written last, after all known tags, so their original position among
      // the known fields is not kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MyCounts decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; for the scalar tags a later occurrence
      // overwrites an earlier one, while tag 3 accumulates.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.favoriteCount(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.couponCount(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.orderCount.add(OrderCount.ADAPTER.decode(reader)); break;
          case 4: builder.rejectJourneyCount(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept as an unknown
            // field instead of being dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage closes the scope opened by beginMessage; the two must pair for nested messages
      // to be read correctly.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MyCounts redact(MyCounts value) {
      Builder builder = value.newBuilder();
      // Each OrderCount is redacted by its own adapter and unknown fields are cleared, while the
      // scalar counts are kept as they are.
      Internal.redactElements(builder.orderCount, OrderCount.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
