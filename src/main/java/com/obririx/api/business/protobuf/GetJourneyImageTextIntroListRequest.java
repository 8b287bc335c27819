/*
 * Carries one required 64-bit journeyId as a protobuf message on the Wire runtime. Builder.build()
 * enforces the requirement by throwing when journeyId is null, and because decode goes through the
 * Builder, a payload without tag 1 also fails there. Relying on that rule, encoding, equality,
 * hashing and toString read journeyId without null checks, and the encoder writes tag 1
 * unconditionally.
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

public final class GetJourneyImageTextIntroListRequest extends Message<GetJourneyImageTextIntroListRequest, GetJourneyImageTextIntroListRequest.Builder> {
   public static final ProtoAdapter<GetJourneyImageTextIntroListRequest> ADAPTER = new GetJourneyImageTextIntroListRequest.ProtoAdapter_GetJourneyImageTextIntroListRequest();
   private static final long serialVersionUID = 0L;
   /**
    * Proto default of zero; build() rejects a missing id instead of falling back to this value.
    */
   public static final Long DEFAULT_JOURNEYID = 0L;
   @WireField(
           tag = 1,
           adapter = "com.squareup.wire.ProtoAdapter#INT64",
           label = WireField.Label.REQUIRED
   )
   public final Long journeyId;

   public GetJourneyImageTextIntroListRequest(Long journeyId) {
      this(journeyId, ByteString.EMPTY);
   }

   public GetJourneyImageTextIntroListRequest(Long journeyId, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.journeyId = journeyId;
   }

   public GetJourneyImageTextIntroListRequest.Builder newBuilder() {
      GetJourneyImageTextIntroListRequest.Builder builder = new GetJourneyImageTextIntroListRequest.Builder();
      builder.journeyId = this.journeyId;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof GetJourneyImageTextIntroListRequest)) {
         return false;
      } else {
         GetJourneyImageTextIntroListRequest o = (GetJourneyImageTextIntroListRequest)other;
         // Compares journeyId with its own equals, relying on the non-null rule that build()
         // keeps; unknown fields must also match.
         return Internal.equals(this.unknownFields(), o.unknownFields()) && this.journeyId.equals(o.journeyId);
      }
   }

   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         // The cached hash mixes the unknown fields and journeyId with multiplier 37; a stored 0
         // means it has not been computed yet.
         result = result * 37 + this.journeyId.hashCode();
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      // journeyId is appended unconditionally, so once the leading ", " is replaced the output
      // reads, for example, GetJourneyImageTextIntroListRequest{journeyId=42}.
      builder.append(", journeyId=").append(this.journeyId);
      return builder.replace(0, 2, "GetJourneyImageTextIntroListRequest{").append('}').toString();
   }

   private static final class ProtoAdapter_GetJourneyImageTextIntroListRequest extends ProtoAdapter<GetJourneyImageTextIntroListRequest> {
      ProtoAdapter_GetJourneyImageTextIntroListRequest() {
         super(FieldEncoding.LENGTH_DELIMITED, GetJourneyImageTextIntroListRequest.class);
      }

      public int encodedSize(GetJourneyImageTextIntroListRequest value) {
         // Tag 1 always counts: journeyId 0 still costs one key byte plus one varint byte, so 2,
         // unlike the optional fields in the other requests, where null costs 0.
         return ProtoAdapter.INT64.encodedSizeWithTag(1, value.journeyId) + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, GetJourneyImageTextIntroListRequest value) throws IOException {
         ProtoAdapter.INT64.encodeWithTag(writer, 1, value.journeyId);
         writer.writeBytes(value.unknownFields());
      }

      public GetJourneyImageTextIntroListRequest decode(ProtoReader reader) throws IOException {
         GetJourneyImageTextIntroListRequest.Builder builder = new GetJourneyImageTextIntroListRequest.Builder();
         long token = reader.beginMessage();

         while(true) {
            while(true) {
               int tag = reader.nextTag();
               if(tag == -1) {
                  reader.endMessage(token);
                  // build() throws here if tag 1 never arrived, so decoding a message without
                  // journeyId fails instead of returning a partial object.
                  return builder.build();
               }

               switch(tag) {
               case 1:
                  // A repeated tag 1 replaces the earlier value, so the last one wins.
                  builder.journeyId(ProtoAdapter.INT64.decode(reader));
                  break;
               default:
                  FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                  builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
               }
            }
         }
      }

      public GetJourneyImageTextIntroListRequest redact(GetJourneyImageTextIntroListRequest value) {
         GetJourneyImageTextIntroListRequest.Builder builder = value.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<GetJourneyImageTextIntroListRequest, GetJourneyImageTextIntroListRequest.Builder> {
      public Long journeyId;

      public Builder() {
      }

      public GetJourneyImageTextIntroListRequest.Builder journeyId(Long journeyId) {
         this.journeyId = journeyId;
         return this;
      }

      public GetJourneyImageTextIntroListRequest build() {
         // Required-field check: missingRequiredFields produces an exception naming journeyId, and
         // that exception is then thrown.
         if(this.journeyId == null) {
            throw Internal.missingRequiredFields(this.journeyId, "journeyId");
         } else {
            return new GetJourneyImageTextIntroListRequest(this.journeyId, super.buildUnknownFields());
         }
      }
   }
}
