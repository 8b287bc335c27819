/*
 * Carries a list of JourneyImageTextIntro messages as repeated field 1 of a protobuf message on
 * the Wire runtime. Builder starts with an empty mutable list, and decode appends one element to
 * it for each tag-1 entry. build() hands the list to the constructor, which stores an immutable
 * copy, while newBuilder gives back a mutable copy so edits to the builder do not change the built
 * message. The nested adapter delegates each element to JourneyImageTextIntro.ADAPTER for sizing,
 * encoding, decoding and redaction.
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

public final class GetJourneyImageTextIntroListResponse extends Message<GetJourneyImageTextIntroListResponse, GetJourneyImageTextIntroListResponse.Builder> {
   public static final ProtoAdapter<GetJourneyImageTextIntroListResponse> ADAPTER = new GetJourneyImageTextIntroListResponse.ProtoAdapter_GetJourneyImageTextIntroListResponse();
   private static final long serialVersionUID = 0L;
   @WireField(
           tag = 1,
           adapter = "com.obririx.api.business.protobuf.JourneyImageTextIntro#ADAPTER",
           label = WireField.Label.REPEATED
   )
   public final List<JourneyImageTextIntro> journeyImageTextIntroList;

   public GetJourneyImageTextIntroListResponse(List<JourneyImageTextIntro> journeyImageTextIntroList) {
      this(journeyImageTextIntroList, ByteString.EMPTY);
   }

   public GetJourneyImageTextIntroListResponse(List<JourneyImageTextIntro> journeyImageTextIntroList, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // Stored as an immutable copy, so later changes to the list passed in do not reach the
      // message.
      this.journeyImageTextIntroList = Internal.immutableCopyOf("journeyImageTextIntroList", journeyImageTextIntroList);
   }

   public GetJourneyImageTextIntroListResponse.Builder newBuilder() {
      GetJourneyImageTextIntroListResponse.Builder builder = new GetJourneyImageTextIntroListResponse.Builder();
      builder.journeyImageTextIntroList = Internal.copyOf("journeyImageTextIntroList", this.journeyImageTextIntroList);
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof GetJourneyImageTextIntroListResponse)) {
         return false;
      } else {
         GetJourneyImageTextIntroListResponse o = (GetJourneyImageTextIntroListResponse)other;
         // Lists compare element by element in order, so the same intros in a different order are
         // not equal.
         return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.journeyImageTextIntroList, o.journeyImageTextIntroList);
      }
   }

   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         // The list hash is folded with the unknown fields by multiplier 37 and cached; a stored 0
         // means it has not been computed yet.
         result = result * 37 + this.journeyImageTextIntroList.hashCode();
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      // An empty list is omitted, giving GetJourneyImageTextIntroListResponse{}.
      if(!this.journeyImageTextIntroList.isEmpty()) {
         builder.append(", journeyImageTextIntroList=").append(this.journeyImageTextIntroList);
      }

      return builder.replace(0, 2, "GetJourneyImageTextIntroListResponse{").append('}').toString();
   }

   private static final class ProtoAdapter_GetJourneyImageTextIntroListResponse extends ProtoAdapter<GetJourneyImageTextIntroListResponse> {
      ProtoAdapter_GetJourneyImageTextIntroListResponse() {
         super(FieldEncoding.LENGTH_DELIMITED, GetJourneyImageTextIntroListResponse.class);
      }

      public int encodedSize(GetJourneyImageTextIntroListResponse value) {
         // Each element is sized with its own tag and length prefix, and an empty list contributes
         // 0, so an empty response with no unknown fields encodes to zero bytes.
         return JourneyImageTextIntro.ADAPTER.asRepeated().encodedSizeWithTag(1, value.journeyImageTextIntroList) + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, GetJourneyImageTextIntroListResponse value) throws IOException {
         // Writes one tag-1 entry per element in list order, and nothing for an empty list.
         JourneyImageTextIntro.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.journeyImageTextIntroList);
         writer.writeBytes(value.unknownFields());
      }

      public GetJourneyImageTextIntroListResponse decode(ProtoReader reader) throws IOException {
         GetJourneyImageTextIntroListResponse.Builder builder = new GetJourneyImageTextIntroListResponse.Builder();
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               // Each tag-1 occurrence is one element, so repeated entries accumulate in arrival
               // order instead of overwriting one another.
               builder.journeyImageTextIntroList.add(JourneyImageTextIntro.ADAPTER.decode(reader));
               break;
            default:
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
         }
      }

      public GetJourneyImageTextIntroListResponse redact(GetJourneyImageTextIntroListResponse value) {
         GetJourneyImageTextIntroListResponse.Builder builder = value.newBuilder();
         // Redacts each element in place through the element adapter, replacing entries in the
         // builder's own copy, before the unknown fields are dropped.
         Internal.redactElements(builder.journeyImageTextIntroList, JourneyImageTextIntro.ADAPTER);
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<GetJourneyImageTextIntroListResponse, GetJourneyImageTextIntroListResponse.Builder> {
      public List<JourneyImageTextIntro> journeyImageTextIntroList;

      public Builder() {
         this.journeyImageTextIntroList = Internal.newMutableList();
      }

      public GetJourneyImageTextIntroListResponse.Builder journeyImageTextIntroList(List<JourneyImageTextIntro> journeyImageTextIntroList) {
         // Only the element check runs; the list itself is kept by reference, so later changes by
         // the caller show up in the builder until build() copies it.
         Internal.checkElementsNotNull(journeyImageTextIntroList);
         this.journeyImageTextIntroList = journeyImageTextIntroList;
         return this;
      }

      public GetJourneyImageTextIntroListResponse build() {
         return new GetJourneyImageTextIntroListResponse(this.journeyImageTextIntroList, super.buildUnknownFields());
      }
   }
}
