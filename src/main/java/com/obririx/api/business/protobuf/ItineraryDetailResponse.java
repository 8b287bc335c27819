/*
 * Holds an immutable protobuf message with one optional string, url at tag 1, plus unknown fields,
 * and converts it to and from bytes through ADAPTER. The adapter's decode fills a Builder from the
 * input and builds at the end of the message, and its encode writes url and then the unknown
 * bytes. newBuilder and redact work together to copy a message without its unknown fields.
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

public final class ItineraryDetailResponse extends Message<ItineraryDetailResponse, ItineraryDetailResponse.Builder> {
   public static final ProtoAdapter<ItineraryDetailResponse> ADAPTER = new ItineraryDetailResponse.ProtoAdapter_ItineraryDetailResponse();
   private static final long serialVersionUID = 0L;
   /**
    * The constructor keeps a null url as null instead of using this constant, so the field is left
    * out when encoded.
    */
   public static final String DEFAULT_URL = "";
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
   )
   public final String url;

   /**
    * Starts with ByteString.EMPTY, meaning no unknown fields.
    */
   public ItineraryDetailResponse(String url) {
      this(url, ByteString.EMPTY);
   }

   public ItineraryDetailResponse(String url, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.url = url;
   }

   /**
    * Copies the url and the unknown-field bytes into a new Builder.
    */
   public ItineraryDetailResponse.Builder newBuilder() {
      ItineraryDetailResponse.Builder builder = new ItineraryDetailResponse.Builder();
      builder.url = this.url;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   /**
    * Unknown-field bytes take part in equality, so two messages with the same url can still
    * differ.
    */
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof ItineraryDetailResponse)) {
         return false;
      } else {
         ItineraryDetailResponse o = (ItineraryDetailResponse)other;
         return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.url, o.url);
      }
   }

   /**
    * Cached after the first call in the inherited field; a computed value of 0 is not cached in
    * effect and is recomputed.
    */
   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.url != null?this.url.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   /**
    * For url="u" the text is "ItineraryDetailResponse{url=u}"; a null url gives
    * "ItineraryDetailResponse{}".
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.url != null) {
         builder.append(", url=").append(this.url);
      }

      return builder.replace(0, 2, "ItineraryDetailResponse{").append('}').toString();
   }

   private static final class ProtoAdapter_ItineraryDetailResponse extends ProtoAdapter<ItineraryDetailResponse> {
      ProtoAdapter_ItineraryDetailResponse() {
         super(FieldEncoding.LENGTH_DELIMITED, ItineraryDetailResponse.class);
      }

      /**
       * An empty url is still non-null and costs 2 bytes (key and zero length), while a null url
       * costs 0. The unknown-field size is added unchanged.
       */
      public int encodedSize(ItineraryDetailResponse value) {
         return (value.url != null?ProtoAdapter.STRING.encodedSizeWithTag(1, value.url):0) + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, ItineraryDetailResponse value) throws IOException {
         if(value.url != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
         }

         // Unknown fields follow url, so their original position in the input is not kept.
         writer.writeBytes(value.unknownFields());
      }

      /**
       * Each pass takes one tag until -1 marks the end of this message; a repeated url tag leaves
       * the last value.
       */
      public ItineraryDetailResponse decode(ProtoReader reader) throws IOException {
         ItineraryDetailResponse.Builder builder = new ItineraryDetailResponse.Builder();
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               builder.url(ProtoAdapter.STRING.decode(reader));
               break;
            // Other tags are decoded raw by their wire encoding and kept as unknown fields for
            // later re-encoding.
            default:
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               Object value = fieldEncoding.rawProtoAdapter().decode(reader);
               builder.addUnknownField(tag, fieldEncoding, value);
            }
         }
      }

      /**
       * The url is kept; only unknown fields are removed.
       */
      public ItineraryDetailResponse redact(ItineraryDetailResponse value) {
         ItineraryDetailResponse.Builder builder = value.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<ItineraryDetailResponse, ItineraryDetailResponse.Builder> {
      public String url;

      public Builder() {
      }

      public ItineraryDetailResponse.Builder url(String url) {
         this.url = url;
         return this;
      }

      /**
       * The url may still be null, and the built message then writes no tag 1.
       */
      public ItineraryDetailResponse build() {
         return new ItineraryDetailResponse(this.url, this.buildUnknownFields());
      }
   }
}
