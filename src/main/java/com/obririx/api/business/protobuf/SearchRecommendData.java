/*
 * Carries a list of search recommendation sections as an immutable Wire protobuf message whose
 * only known field is tag 1. Decoding appends one SearchRecommendSection to a Builder for each tag
 * 1 occurrence, and build() freezes that list into the message. Encoding writes the list back in
 * order, followed by any unknown fields. newBuilder() yields an editable copy for deriving changed
 * messages, and redaction runs each section through its own adapter.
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

public final class SearchRecommendData extends Message<SearchRecommendData, SearchRecommendData.Builder> {
  public static final ProtoAdapter<SearchRecommendData> ADAPTER = new ProtoAdapter_SearchRecommendData();

  private static final long serialVersionUID = 0L;

  /**
   * Never null after construction; an empty list means no section was sent, and element order
   * follows the wire bytes.
   */
  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.SearchRecommendSection#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SearchRecommendSection> searchRecommendationSections;

  public SearchRecommendData(List<SearchRecommendSection> searchRecommendationSections) {
    this(searchRecommendationSections, ByteString.EMPTY);
  }

  public SearchRecommendData(List<SearchRecommendSection> searchRecommendationSections,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copies into an unmodifiable list and fails on a null list or a null element, isolating the
    // message from later changes to the argument.
    this.searchRecommendationSections = Internal.immutableCopyOf("searchRecommendationSections", searchRecommendationSections);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.searchRecommendationSections = Internal.copyOf("searchRecommendationSections", searchRecommendationSections);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SearchRecommendData)) return false;
    SearchRecommendData o = (SearchRecommendData) other;
    // Unknown fields count toward equality, and the list comparison is order-sensitive, so the
    // same sections in another order are not equal.
    return unknownFields().equals(o.unknownFields())
        && searchRecommendationSections.equals(o.searchRecommendationSections);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 read as not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + searchRecommendationSections.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!searchRecommendationSections.isEmpty()) builder.append(", searchRecommendationSections=").append(searchRecommendationSections);
    // With no sections the buffer is empty and replace yields "SearchRecommendData{}"; otherwise
    // the leading ", " is swapped for the prefix.
    return builder.replace(0, 2, "SearchRecommendData{").append('}').toString();
  }

  private static final class ProtoAdapter_SearchRecommendData extends ProtoAdapter<SearchRecommendData> {
    ProtoAdapter_SearchRecommendData() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchRecommendData.class);
    }

    @Override
    public int encodedSize(SearchRecommendData value) {
      // An empty list contributes nothing, so a message with no sections and no unknown fields
      // encodes to 0 bytes.
      return SearchRecommendSection.ADAPTER.asRepeated().encodedSizeWithTag(1, value.searchRecommendationSections)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchRecommendData value) throws IOException {
      SearchRecommendSection.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.searchRecommendationSections);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchRecommendData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Sections are appended in the order they appear, so repeated tag 1 entries accumulate
          // rather than replace each other.
          case 1: builder.searchRecommendationSections.add(SearchRecommendSection.ADAPTER.decode(reader)); break;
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
    public SearchRecommendData redact(SearchRecommendData value) {
      Builder builder = value.newBuilder();
      // Redacts each section inside the builder's own copy, so value keeps its original sections.
      Internal.redactElements(builder.searchRecommendationSections, SearchRecommendSection.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<SearchRecommendData, Builder> {
    public List<SearchRecommendSection> searchRecommendationSections;

    public Builder() {
      searchRecommendationSections = Internal.newMutableList();
    }

    public Builder searchRecommendationSections(List<SearchRecommendSection> searchRecommendationSections) {
      // Fails on a null list or a null element, then keeps the caller's list without copying;
      // build() makes the copy.
      Internal.checkElementsNotNull(searchRecommendationSections);
      this.searchRecommendationSections = searchRecommendationSections;
      return this;
    }

    @Override
    public SearchRecommendData build() {
      return new SearchRecommendData(searchRecommendationSections, super.buildUnknownFields());
    }
  }
}
