/*
 * Represents an itinerary as a Wire protobuf message: one required Journey at tag 1 and three
 * repeated lists of journey details at tags 2 to 4, two of which share the JourneyExtraInfo type.
 * The nested adapter sizes, writes and reads these fields in tag order and carries unrecognised
 * fields through as unknownFields. Decoding fills a Builder field by field, and Builder.build
 * refuses to create a message whose journey was never set.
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

final public class Itinerary extends Message<Itinerary,Itinerary.Builder>{
	private static final long serialVersionUID = 0L;
	public static final ProtoAdapter<Itinerary> ADAPTER = new ProtoAdapter_Itinerary();
    
    /**
     * Required: Builder.build throws when it is null, and equals and hashCode call its methods
     * directly.
     */
    @WireField(
        tag = 1,
        adapter = "com.obririx.api.business.protobuf.Journey#ADAPTER",
        label = WireField.Label.REQUIRED)
    public final Journey journey;
    
    @WireField(
        tag = 2,
        adapter = "com.obririx.api.business.protobuf.JourneyBasicInfo#ADAPTER",
        label = WireField.Label.REPEATED)
    public final List<JourneyBasicInfo> basicInfo;
    
    /**
     * scheduling and notes share an element type, so only the tag, 3 or 4, tells them apart on the
     * wire, and swapping the tags would swap the lists in decoded data.
     */
    @WireField(
            tag = 3,
            adapter = "com.obririx.api.business.protobuf.JourneyExtraInfo#ADAPTER",
            label = WireField.Label.REPEATED)
        public final List<JourneyExtraInfo> scheduling;
    @WireField(
            tag = 4,
            adapter = "com.obririx.api.business.protobuf.JourneyExtraInfo#ADAPTER",
            label = WireField.Label.REPEATED)
        public final List<JourneyExtraInfo> notes;
    
    public Itinerary(Journey journey,List<JourneyBasicInfo> basicInfo,
    		List<JourneyExtraInfo> scheduling,List<JourneyExtraInfo> notes) {
    	 this(journey,basicInfo,scheduling,notes, ByteString.EMPTY);
    }
    
    public Itinerary(Journey journey,List<JourneyBasicInfo> basicInfo,
    		List<JourneyExtraInfo> scheduling,List<JourneyExtraInfo> notes,ByteString unknownFields) {
    	 super(ADAPTER, unknownFields);
         this.journey = journey;
         // Each list becomes an immutable copy, so later changes to a caller's or a Builder's list
         // cannot reach the message.
         this.basicInfo = Internal.immutableCopyOf("basicInfo", basicInfo);
         this.scheduling = Internal.immutableCopyOf("scheduling", scheduling);
         this.notes = Internal.immutableCopyOf("notes", notes);
    }

	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
	      builder.journey = journey;
	      builder.basicInfo = Internal.copyOf("basicInfo", basicInfo);
	      builder.scheduling = Internal.copyOf("scheduling", scheduling);
	      builder.notes = Internal.copyOf("notes", notes);
	      builder.addUnknownFields(unknownFields());
	      return builder;
	}

	 @Override
		public boolean equals(Object other) {
		    if (other == this) return true;
		    if (!(other instanceof Itinerary)) return false;
		    Itinerary o = (Itinerary) other;
		    return unknownFields().equals(o.unknownFields())
		        && this.journey.equals(o.journey)
		        && this.basicInfo.equals(o.basicInfo)
		        && this.scheduling.equals(o.scheduling)
		        && this.notes.equals(o.notes);
		}

	 @Override
	  public int hashCode() {
	    int result = hashCode;
	    if (result == 0) {
	      result = unknownFields().hashCode();
	      // Fields are folded in declaration order with multiplier 37: an unknown-field hash of 0
	      // and a journey hash of 5 give 5 after this step, then 185 plus the basicInfo hash after
	      // the next.
	      result = result * 37 + journey.hashCode();
	      result = result * 37 + basicInfo.hashCode();
	      result = result * 37 + scheduling.hashCode();
	      result = result * 37 + notes.hashCode();
	      hashCode = result;
	    }
	    return result;
	  }

	  @Override
	public String toString() {
	    StringBuilder builder = new StringBuilder();
	    // journey is appended even when null, so the buffer always starts with ", journey=" and
	    // replace(0, 2, ...) always has two characters to swap for "Itinerary{".
	    builder.append(", journey=").append(journey);
	    if (!basicInfo.isEmpty()) builder.append(", basicInfo=").append(basicInfo);
	    if (!scheduling.isEmpty()) builder.append(", scheduling=").append(scheduling);
	    if (!notes.isEmpty()) builder.append(", notes=").append(notes);
	    return builder.replace(0, 2, "Itinerary{").append('}').toString();
	  }

	  private static final class ProtoAdapter_Itinerary extends ProtoAdapter<Itinerary> {
	    ProtoAdapter_Itinerary() {
	      super(FieldEncoding.LENGTH_DELIMITED, Itinerary.class);
	    }

	    @Override
	    public int encodedSize(Itinerary value) {
	      // The journey term covers its tag, length prefix and body, and the whole sum must equal
	      // what encode writes so that enclosing messages get a correct length prefix.
	      return Journey.ADAPTER.encodedSizeWithTag(1, value.journey)
	          + JourneyBasicInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.basicInfo)
	          + JourneyExtraInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.scheduling)
	          + JourneyExtraInfo.ADAPTER.asRepeated().encodedSizeWithTag(4, value.notes)
	          + value.unknownFields().size();
	    }

	    @Override
	    public void encode(ProtoWriter writer, Itinerary value) throws IOException {
	      // Fields go out in tag order 1 to 4 and then the saved unknown fields, so a message that
	      // is decoded and re-encoded keeps its unrecognised data.
	      Journey.ADAPTER.encodeWithTag(writer, 1, value.journey);
	      JourneyBasicInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.basicInfo);
	      JourneyExtraInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.scheduling);
	      JourneyExtraInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.notes);
	      writer.writeBytes(value.unknownFields());
	    }

	    @Override
	    public Itinerary decode(ProtoReader reader) throws IOException {
	      Builder builder = new Builder();
	      long token = reader.beginMessage();
	      for (int tag; (tag = reader.nextTag()) != -1;) {
	        switch (tag) {
	          // A repeated tag-1 field replaces the journey read earlier, so the last one wins.
	          // Tags 2 to 4 append, so each list keeps the order of its entries on the wire.
	          case 1: builder.journey(Journey.ADAPTER.decode(reader)); break;
	          case 2: builder.basicInfo.add(JourneyBasicInfo.ADAPTER.decode(reader)); break;
	          case 3: builder.scheduling.add(JourneyExtraInfo.ADAPTER.decode(reader)); break;
	          case 4: builder.notes.add(JourneyExtraInfo.ADAPTER.decode(reader)); break;
	          // Unknown tags are decoded raw by wire type and kept so that encode can emit them
	          // again.
	          default: {
	            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
	            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
	            builder.addUnknownField(tag, fieldEncoding, value);
	          }
	        }
	      }
	      // Closes the bounds opened by beginMessage, and the token must be the one it returned.
	      reader.endMessage(token);
	      // build throws if no tag-1 field was read, so a message without a journey fails to
	      // decode.
	      return builder.build();
	    }

	    @Override
	    public Itinerary redact(Itinerary value) {
	      Builder builder = value.newBuilder();
	      // Redaction works on the mutable copies newBuilder made, so the original message's lists
	      // are not touched, and unknown fields are dropped afterwards.
	      builder.journey = Journey.ADAPTER.redact(builder.journey);
	      Internal.redactElements(builder.basicInfo, JourneyBasicInfo.ADAPTER);
	      Internal.redactElements(builder.scheduling, JourneyExtraInfo.ADAPTER);
	      Internal.redactElements(builder.notes, JourneyExtraInfo.ADAPTER);
	      builder.clearUnknownFields();
	      return builder.build();
	    }
	  }

	  public static final class Builder extends Message.Builder<Itinerary, Builder> {
	    public Journey journey;

	    public List<JourneyBasicInfo> basicInfo;
	    public List<JourneyExtraInfo> scheduling;
	    public List<JourneyExtraInfo> notes;

	    public Builder() {
	      basicInfo = Internal.newMutableList();
	      scheduling = Internal.newMutableList();
	      notes = Internal.newMutableList();
	    }

	    public Builder journey(Journey journey) {
	      this.journey = journey;
	      return this;
	    }

	    public Builder basicInfo(List<JourneyBasicInfo> basicInfo) {
	      // Rejects null elements but keeps the list by reference until build passes it to the
	      // constructor.
	      Internal.checkElementsNotNull(basicInfo);
	      this.basicInfo = basicInfo;
	      return this;
	    }

	    public Builder scheduling(List<JourneyExtraInfo> scheduling) {
	      Internal.checkElementsNotNull(scheduling);
	      this.scheduling = scheduling;
	      return this;
	    }

	    public Builder notes(List<JourneyExtraInfo> notes) {
	      Internal.checkElementsNotNull(notes);
	      this.notes = notes;
	      return this;
	    }

	    @Override
	    public Itinerary build() {
	      if (journey == null) {
	        throw Internal.missingRequiredFields(journey, "journey");
	      }
	      return new Itinerary(journey, basicInfo, scheduling, notes, super.buildUnknownFields());
	    }
	  }
}
