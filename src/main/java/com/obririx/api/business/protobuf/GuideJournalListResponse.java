/*
 * Carries a list of GuideJournal messages plus an optional boolean and an optional int, and
 * converts them to and from the protocol buffer wire format through the Wire library. ADAPTER
 * writes the list under tag 1, the boolean under tag 2 and the int under tag 3, then appends any
 * unknown fields kept from an earlier decode so they survive a round trip. Decoding fills a
 * Builder field by field and finishes with build(), which passes the list to the constructor to be
 * copied into an immutable list. newBuilder() goes the other way and gives a mutable copy to edit.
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

public final class GuideJournalListResponse extends Message<GuideJournalListResponse, GuideJournalListResponse.Builder> {
  public static final ProtoAdapter<GuideJournalListResponse> ADAPTER = new ProtoAdapter_GuideJournalListResponse();

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_HASNEXT = false;

  public static final Integer DEFAULT_PAGENO = 0;

  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.GuideJournal#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GuideJournal> guideJournalList;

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

  public GuideJournalListResponse(List<GuideJournal> guideJournalList, Boolean hasNext,
      Integer pageNo) {
    this(guideJournalList, hasNext, pageNo, ByteString.EMPTY);
  }

  public GuideJournalListResponse(List<GuideJournal> guideJournalList, Boolean hasNext,
      Integer pageNo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The stored list is an immutable copy, so later changes to the list passed in, such as a
    // Builder's own list, do not reach this message.
    this.guideJournalList = Internal.immutableCopyOf("guideJournalList", guideJournalList);
    this.hasNext = hasNext;
    this.pageNo = pageNo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Internal.copyOf gives the builder its own mutable list, so adding to
    // builder.guideJournalList leaves this message unchanged.
    builder.guideJournalList = Internal.copyOf("guideJournalList", guideJournalList);
    builder.hasNext = hasNext;
    builder.pageNo = pageNo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GuideJournalListResponse)) return false;
    GuideJournalListResponse o = (GuideJournalListResponse) other;
    // The optional fields use a null-safe comparison, and unknown fields take part too, so two
    // messages that differ only in preserved unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && guideJournalList.equals(o.guideJournalList)
        && Internal.equals(hasNext, o.hasNext)
        && Internal.equals(pageNo, o.pageNo);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a hash
    // that really comes out as 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + guideJournalList.hashCode();
      result = result * 37 + (hasNext != null ? hasNext.hashCode() : 0);
      result = result * 37 + (pageNo != null ? pageNo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!guideJournalList.isEmpty()) builder.append(", guideJournalList=").append(guideJournalList);
    if (hasNext != null) builder.append(", hasNext=").append(hasNext);
    if (pageNo != null) builder.append(", pageNo=").append(pageNo);
    // Every part begins with ", ", so replacing the first two characters with the class name drops
    // the leading separator: with hasNext true, pageNo 2 and an empty list the result is
    // GuideJournalListResponse{hasNext=true, pageNo=2}, and with nothing set it is
    // GuideJournalListResponse{}.
    return builder.replace(0, 2, "GuideJournalListResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_GuideJournalListResponse extends ProtoAdapter<GuideJournalListResponse> {
    ProtoAdapter_GuideJournalListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GuideJournalListResponse.class);
    }

    @Override
    public int encodedSize(GuideJournalListResponse value) {
      // The repeated adapter sizes each element with its own tag-1 prefix, so an empty list adds
      // 0, and null optional fields add nothing, matching the skips in encode.
      return GuideJournal.ADAPTER.asRepeated().encodedSizeWithTag(1, value.guideJournalList)
          + (value.hasNext != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.hasNext) : 0)
          + (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pageNo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GuideJournalListResponse value) throws IOException {
      GuideJournal.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.guideJournalList);
      if (value.hasNext != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.hasNext);
      if (value.pageNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pageNo);
      // Unknown fields from decoding are written back unchanged after the known ones.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GuideJournalListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bounds opened by beginMessage are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record adds one element, so elements keep their wire order and repeated
          // occurrences accumulate rather than overwrite.
          case 1: builder.guideJournalList.add(GuideJournal.ADAPTER.decode(reader)); break;
          case 2: builder.hasNext(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.pageNo(ProtoAdapter.INT32.decode(reader)); break;
          // Tags not declared here are read by their wire type and kept as unknown fields instead
          // of causing an error.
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
    public GuideJournalListResponse redact(GuideJournalListResponse value) {
      Builder builder = value.newBuilder();
      // Each list element is replaced by its redacted form and unknown fields are dropped, while
      // hasNext and pageNo are kept as they are.
      Internal.redactElements(builder.guideJournalList, GuideJournal.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GuideJournalListResponse, Builder> {
    public List<GuideJournal> guideJournalList;

    public Boolean hasNext;

    public Integer pageNo;

    public Builder() {
      // Starts with an empty mutable list so decode can add elements to it directly.
      guideJournalList = Internal.newMutableList();
    }

    public Builder guideJournalList(List<GuideJournal> guideJournalList) {
      Internal.checkElementsNotNull(guideJournalList);
      // The caller's list is stored as given, not copied; build() copies it, so changes made to it
      // before build() show up in the message.
      this.guideJournalList = guideJournalList;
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

    @Override
    public GuideJournalListResponse build() {
      return new GuideJournalListResponse(guideJournalList, hasNext, pageNo, super.buildUnknownFields());
    }
  }
}
