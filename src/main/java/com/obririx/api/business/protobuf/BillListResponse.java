/*
 * Holds one page of bill results: a list of Bill messages, a next-page flag, a page number and two
 * amount strings. It maps this page to and from protobuf bytes with Wire. The Builder's bill list
 * starts empty and mutable so the adapter can append to it. build() hands everything to the
 * constructor, which keeps an immutable copy of the list. The adapter writes each list element as
 * its own tag-1 entry through Bill.ADAPTER, then the non-null scalars under tags 2 to 5, then the
 * retained unknown bytes. On decode it appends one Bill for each tag-1 entry, in stream order.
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

public final class BillListResponse extends Message<BillListResponse, BillListResponse.Builder> {
  public static final ProtoAdapter<BillListResponse> ADAPTER = new ProtoAdapter_BillListResponse();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied anywhere in this class. Unset fields stay null, and an empty
   * string is still encoded because only null is skipped.
   */
  public static final Boolean DEFAULT_HASNEXT = false;

  public static final Integer DEFAULT_PAGENO = 0;

  public static final String DEFAULT_INCOMEAMOUNT = "";

  public static final String DEFAULT_WITHDRAWAMOUNT = "";

  /**
   * Element order is kept through encode and decode, because each element travels as a separate
   * tag-1 entry.
   */
  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.Bill#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Bill> bill;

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

  /**
   * Both amounts travel as strings, so this class does no arithmetic or format checks on them.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String incomeAmount;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String withdrawAmount;

  public BillListResponse(List<Bill> bill, Boolean hasNext, Integer pageNo, String incomeAmount,
      String withdrawAmount) {
    this(bill, hasNext, pageNo, incomeAmount, withdrawAmount, ByteString.EMPTY);
  }

  public BillListResponse(List<Bill> bill, Boolean hasNext, Integer pageNo, String incomeAmount,
      String withdrawAmount, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Internal.immutableCopyOf keeps the message's list apart from the builder's, so adding to a
    // builder after build() does not change a message that already exists.
    this.bill = Internal.immutableCopyOf("bill", bill);
    this.hasNext = hasNext;
    this.pageNo = pageNo;
    this.incomeAmount = incomeAmount;
    this.withdrawAmount = withdrawAmount;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets a mutable copy, so appends and in-place redaction work without touching
    // this message's list.
    builder.bill = Internal.copyOf("bill", bill);
    builder.hasNext = hasNext;
    builder.pageNo = pageNo;
    builder.incomeAmount = incomeAmount;
    builder.withdrawAmount = withdrawAmount;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BillListResponse)) return false;
    BillListResponse o = (BillListResponse) other;
    // List equality is element-wise and depends on order: the same bills in a different order make
    // two responses unequal.
    return unknownFields().equals(o.unknownFields())
        && bill.equals(o.bill)
        && Internal.equals(hasNext, o.hasNext)
        && Internal.equals(pageNo, o.pageNo)
        && Internal.equals(incomeAmount, o.incomeAmount)
        && Internal.equals(withdrawAmount, o.withdrawAmount);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The list's hashCode combines each Bill's hashCode in order, so reordering the bills
      // changes the cached value.
      result = result * 37 + bill.hashCode();
      result = result * 37 + (hasNext != null ? hasNext.hashCode() : 0);
      result = result * 37 + (pageNo != null ? pageNo.hashCode() : 0);
      result = result * 37 + (incomeAmount != null ? incomeAmount.hashCode() : 0);
      result = result * 37 + (withdrawAmount != null ? withdrawAmount.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out of the text in the same way a null scalar is.
    if (!bill.isEmpty()) builder.append(", bill=").append(bill);
    if (hasNext != null) builder.append(", hasNext=").append(hasNext);
    if (pageNo != null) builder.append(", pageNo=").append(pageNo);
    if (incomeAmount != null) builder.append(", incomeAmount=").append(incomeAmount);
    if (withdrawAmount != null) builder.append(", withdrawAmount=").append(withdrawAmount);
    return builder.replace(0, 2, "BillListResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_BillListResponse extends ProtoAdapter<BillListResponse> {
    ProtoAdapter_BillListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, BillListResponse.class);
    }

    @Override
    public int encodedSize(BillListResponse value) {
      // The repeated adapter adds one tagged, length-prefixed entry per Bill. An empty list adds 0
      // bytes.
      return Bill.ADAPTER.asRepeated().encodedSizeWithTag(1, value.bill)
          + (value.hasNext != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.hasNext) : 0)
          + (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pageNo) : 0)
          + (value.incomeAmount != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.incomeAmount) : 0)
          + (value.withdrawAmount != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.withdrawAmount) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BillListResponse value) throws IOException {
      // This is written without a null or empty check because the repeated adapter writes nothing
      // for an empty list.
      Bill.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.bill);
      if (value.hasNext != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.hasNext);
      if (value.pageNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pageNo);
      if (value.incomeAmount != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.incomeAmount);
      if (value.withdrawAmount != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.withdrawAmount);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BillListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 entry is decoded as one whole nested Bill and appended, so three bills
          // arrive as three separate entries.
          case 1: builder.bill.add(Bill.ADAPTER.decode(reader)); break;
          case 2: builder.hasNext(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.pageNo(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.incomeAmount(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.withdrawAmount(ProtoAdapter.STRING.decode(reader)); break;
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
    public BillListResponse redact(BillListResponse value) {
      Builder builder = value.newBuilder();
      // Each Bill in the builder's list is replaced in place by Bill.ADAPTER's redacted form. The
      // unknown fields of this message are cleared after that.
      Internal.redactElements(builder.bill, Bill.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<BillListResponse, Builder> {
    /**
     * The list starts empty and mutable, so decode can add to it without first calling a setter.
     */
    public List<Bill> bill;

    public Boolean hasNext;

    public Integer pageNo;

    public String incomeAmount;

    public String withdrawAmount;

    public Builder() {
      bill = Internal.newMutableList();
    }

    /**
     * Internal.checkElementsNotNull rejects a list that contains null before it is stored. The
     * caller's list is then kept as given, so changes the caller makes to it before build() appear
     * in the result.
     */
    public Builder bill(List<Bill> bill) {
      Internal.checkElementsNotNull(bill);
      this.bill = bill;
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

    public Builder incomeAmount(String incomeAmount) {
      this.incomeAmount = incomeAmount;
      return this;
    }

    public Builder withdrawAmount(String withdrawAmount) {
      this.withdrawAmount = withdrawAmount;
      return this;
    }

    @Override
    public BillListResponse build() {
      return new BillListResponse(bill, hasNext, pageNo, incomeAmount, withdrawAmount, super.buildUnknownFields());
    }
  }
}
