/*
 * Holds an immutable protobuf message with four optional fields (an int32 id, two strings and a
 * bool at tags 1 to 4) plus any unknown fields, and converts it to and from bytes through the
 * shared ADAPTER. Decoding fills a Builder tag by tag and calls build() at the end of the message.
 * Encoding writes the present fields in tag order and then appends the preserved unknown bytes.
 * newBuilder copies an instance back into a mutable Builder, which redact uses to drop unknown
 * fields. A null field counts as absent throughout.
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

public final class ItineraryDataItem extends Message<ItineraryDataItem, ItineraryDataItem.Builder> {
   /**
    * A single stateless codec that every constructor passes to the Message superclass; all
    * encoding, decoding and redaction of this type go through it.
    */
   public static final ProtoAdapter<ItineraryDataItem> ADAPTER = new ItineraryDataItem.ProtoAdapter_ItineraryDataItem();
   private static final long serialVersionUID = 0L;
   /**
    * The constructors store a null field as null rather than putting one of these constants in its
    * place, so a null field stays absent when encoded.
    */
   public static final Integer DEFAULT_ID = Integer.valueOf(0);
   public static final String DEFAULT_VALUE = "";
   public static final String DEFAULT_TEXT = "";
   public static final Boolean DEFAULT_DISABLED = Boolean.valueOf(false);
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 1
   )
   public final Integer id;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
   )
   public final String value;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
   )
   public final String text;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 4
   )
   public final Boolean disabled;

   /**
    * Creates a message with no unknown fields, as when a caller builds one directly rather than
    * decoding it.
    */
   public ItineraryDataItem(Integer id, String value, String text, Boolean disabled) {
      this(id, value, text, disabled, ByteString.EMPTY);
   }

   public ItineraryDataItem(Integer id, String value, String text, Boolean disabled, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.id = id;
      this.value = value;
      this.text = text;
      this.disabled = disabled;
   }

   /**
    * Copies all four fields and the unknown-field bytes, so building the result unchanged gives an
    * equal message.
    */
   public ItineraryDataItem.Builder newBuilder() {
      ItineraryDataItem.Builder builder = new ItineraryDataItem.Builder();
      builder.id = this.id;
      builder.value = this.value;
      builder.text = this.text;
      builder.disabled = this.disabled;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   /**
    * Equality also requires matching unknown-field bytes, so a decoded message that carries an
    * extra tag differs from one built with the same four values.
    */
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof ItineraryDataItem)) {
         return false;
      } else {
         ItineraryDataItem o = (ItineraryDataItem)other;
         return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.id, o.id) && Internal.equals(this.value, o.value) && Internal.equals(this.text, o.text) && Internal.equals(this.disabled, o.disabled);
      }
   }

   /**
    * The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    * hash that really comes out as 0 is recomputed on every call. Because the fields are final,
    * the cached value stays valid.
    */
   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.id != null?this.id.hashCode():0);
         result = result * 37 + (this.value != null?this.value.hashCode():0);
         result = result * 37 + (this.text != null?this.text.hashCode():0);
         result = result * 37 + (this.disabled != null?this.disabled.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   /**
    * Each present field adds a leading comma and space, and replace(0, 2, ...) swaps the first
    * pair for the type name. For id=5 and text="x" the buffer ", id=5, text=x" becomes
    * "ItineraryDataItem{id=5, text=x}". With every field null, the empty buffer yields
    * "ItineraryDataItem{}".
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.id != null) {
         builder.append(", id=").append(this.id);
      }

      if(this.value != null) {
         builder.append(", value=").append(this.value);
      }

      if(this.text != null) {
         builder.append(", text=").append(this.text);
      }

      if(this.disabled != null) {
         builder.append(", disabled=").append(this.disabled);
      }

      return builder.replace(0, 2, "ItineraryDataItem{").append('}').toString();
   }

   private static final class ProtoAdapter_ItineraryDataItem extends ProtoAdapter<ItineraryDataItem> {
      ProtoAdapter_ItineraryDataItem() {
         super(FieldEncoding.LENGTH_DELIMITED, ItineraryDataItem.class);
      }

      /**
       * The result must match what encode writes. For id=5, disabled=true and no unknown fields,
       * each tag costs 1 key byte plus 1 value byte, 4 bytes in all. A negative id takes 10 varint
       * bytes under standard int32 encoding.
       */
      public int encodedSize(ItineraryDataItem value) {
         return (value.id != null?ProtoAdapter.INT32.encodedSizeWithTag(1, value.id):0) + (value.value != null?ProtoAdapter.STRING.encodedSizeWithTag(2, value.value):0) + (value.text != null?ProtoAdapter.STRING.encodedSizeWithTag(3, value.text):0) + (value.disabled != null?ProtoAdapter.BOOL.encodedSizeWithTag(4, value.disabled):0) + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, ItineraryDataItem value) throws IOException {
         if(value.id != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id);
         }

         if(value.value != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.value);
         }

         if(value.text != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.text);
         }

         if(value.disabled != null) {
            ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.disabled);
         }

         // Unknown fields go last, after the known tags, so a round trip keeps their content but
         // not their original position among the fields.
         writer.writeBytes(value.unknownFields());
      }

      /**
       * Reads tags until nextTag returns -1 at the end of this message's scope, and beginMessage
       * and endMessage must bracket the loop. If a tag appears twice, the later value wins,
       * because each case only calls the setter.
       */
      public ItineraryDataItem decode(ProtoReader reader) throws IOException {
         ItineraryDataItem.Builder builder = new ItineraryDataItem.Builder();
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            FieldEncoding fieldEncoding;
            switch(tag) {
            case 1:
               builder.id(ProtoAdapter.INT32.decode(reader));
               break;
            case 2:
               builder.value(ProtoAdapter.STRING.decode(reader));
               break;
            case 3:
               builder.text(ProtoAdapter.STRING.decode(reader));
               break;
            case 4:
               builder.disabled(ProtoAdapter.BOOL.decode(reader));
               break;
            // Any other tag is read in its raw wire form and stored on the builder, so build()
            // carries it into unknownFields and encode can write it out again.
            default:
               fieldEncoding = reader.peekFieldEncoding();
               Object value = fieldEncoding.rawProtoAdapter().decode(reader);
               builder.addUnknownField(tag, fieldEncoding, value);
            }
         }
      }

      /**
       * No field here is marked for redaction, so redacting only removes unknown fields and keeps
       * all four values.
       */
      public ItineraryDataItem redact(ItineraryDataItem value) {
         ItineraryDataItem.Builder builder = value.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<ItineraryDataItem, ItineraryDataItem.Builder> {
      public Integer id;
      public String value;
      public String text;
      public Boolean disabled;

      public Builder() {
      }

      public ItineraryDataItem.Builder id(Integer id) {
         this.id = id;
         return this;
      }

      public ItineraryDataItem.Builder value(String value) {
         this.value = value;
         return this;
      }

      public ItineraryDataItem.Builder text(String text) {
         this.text = text;
         return this;
      }

      public ItineraryDataItem.Builder disabled(Boolean disabled) {
         this.disabled = disabled;
         return this;
      }

      /**
       * An unset field stays null in the message; no field is required to be present.
       */
      public ItineraryDataItem build() {
         return new ItineraryDataItem(this.id, this.value, this.text, this.disabled, this.buildUnknownFields());
      }
   }
}
