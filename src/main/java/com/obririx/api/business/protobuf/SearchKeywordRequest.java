/*
 * Wraps a single optional search keyword string (tag 1) in an immutable Wire protobuf message. A
 * Builder handles construction, and a private adapter reads and writes the wire form. Decoding
 * fills a Builder tag by tag before build() produces the message. Unknown tags are kept and
 * written back after the keyword.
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

public final class SearchKeywordRequest extends Message<SearchKeywordRequest, SearchKeywordRequest.Builder> {
  public static final ProtoAdapter<SearchKeywordRequest> ADAPTER = new ProtoAdapter_SearchKeywordRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_KEYWORD = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String keyword;

  public SearchKeywordRequest(String keyword) {
    this(keyword, ByteString.EMPTY);
  }

  public SearchKeywordRequest(String keyword, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // No copy or default is applied, so keyword stays null when the tag was absent or the caller
    // passed null.
    this.keyword = keyword;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.keyword = keyword;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SearchKeywordRequest)) return false;
    SearchKeywordRequest o = (SearchKeywordRequest) other;
    // Both comparisons are null-safe; two messages with null keywords and the same unknown bytes
    // are equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(keyword, o.keyword);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (keyword != null ? keyword.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // A null keyword leaves the buffer empty, so replace yields "SearchKeywordRequest{}"; with
    // keyword "abc" the result is "SearchKeywordRequest{keyword=abc}".
    if (keyword != null) builder.append(", keyword=").append(keyword);
    return builder.replace(0, 2, "SearchKeywordRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_SearchKeywordRequest extends ProtoAdapter<SearchKeywordRequest> {
    ProtoAdapter_SearchKeywordRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchKeywordRequest.class);
    }

    @Override
    public int encodedSize(SearchKeywordRequest value) {
      // A null keyword costs zero bytes here and writes no tag in encode, which a decoder reads
      // back as null.
      return (value.keyword != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.keyword) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchKeywordRequest value) throws IOException {
      if (value.keyword != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.keyword);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchKeywordRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A second tag 1 overwrites the first, so the last keyword in the bytes wins.
          case 1: builder.keyword(ProtoAdapter.STRING.decode(reader)); break;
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
    public SearchKeywordRequest redact(SearchKeywordRequest value) {
      // The keyword field is not marked redacted, so it is kept; only unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<SearchKeywordRequest, Builder> {
    public String keyword;

    public Builder() {
    }

    public Builder keyword(String keyword) {
      this.keyword = keyword;
      return this;
    }

    @Override
    public SearchKeywordRequest build() {
      // Any keyword, null included, is accepted; nothing has to be set before build().
      return new SearchKeywordRequest(keyword, super.buildUnknownFields());
    }
  }
}
