/*
 * Carries two repeated fields, nested SystemAccount messages under tag 1 and plain strings under
 * tag 2, and converts them to and from protobuf wire format through the Wire library. The Builder
 * starts with empty mutable lists, and decode appends one element to them for each occurrence of a
 * tag. The constructor turns whatever lists it is given into immutable copies, so a built message
 * does not share a list that a Builder can still change. Redaction reaches into each nested
 * account through its own adapter.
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

public final class SystemImTopItemResponse extends Message<SystemImTopItemResponse, SystemImTopItemResponse.Builder> {
    public static final ProtoAdapter<SystemImTopItemResponse> ADAPTER = new ProtoAdapter_SystemImTopItemResponse();
    private static final long serialVersionUID = 0L;
    @WireField(
            adapter = "com.obririx.api.business.protobuf.SystemAccount#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 1
    )
    public final List<SystemAccount> systemAccount;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED,
            tag = 2
    )
    public final List<String> stickAccount;

    public SystemImTopItemResponse(List<SystemAccount> systemAccount, List<String> stickAccount) {
        this(systemAccount, stickAccount, ByteString.EMPTY);
    }

    public SystemImTopItemResponse(List<SystemAccount> systemAccount, List<String> stickAccount, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // immutableCopyOf is given the field name for its error message and stores an unmodifiable
        // copy, so a caller changing the passed list later does not alter this message.
        this.systemAccount = Internal.immutableCopyOf("systemAccount", systemAccount);
        this.stickAccount = Internal.immutableCopyOf("stickAccount", stickAccount);
    }

    @Override
    public SystemImTopItemResponse.Builder newBuilder() {
        SystemImTopItemResponse.Builder builder = new SystemImTopItemResponse.Builder();
        // copyOf gives the Builder its own mutable lists, so adding to them does not touch this
        // message's immutable ones.
        builder.systemAccount = Internal.copyOf("systemAccount", this.systemAccount);
        builder.stickAccount = Internal.copyOf("stickAccount", this.stickAccount);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SystemImTopItemResponse)) {
            return false;
        } else {
            SystemImTopItemResponse o = (SystemImTopItemResponse)other;
            // List equality is element-wise and order-sensitive, so the same accounts in a
            // different order make the messages unequal.
            return this.unknownFields().equals(o.unknownFields()) && this.systemAccount.equals(o.systemAccount) && this.stickAccount.equals(o.stickAccount);
        }
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.systemAccount.hashCode();
            result = result * 37 + this.stickAccount.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Empty lists are left out; with both empty the result is 'SystemImTopItemResponse{}'.
        if (!this.systemAccount.isEmpty()) {
            builder.append(", systemAccount=").append(this.systemAccount);
        }

        if (!this.stickAccount.isEmpty()) {
            builder.append(", stickAccount=").append(this.stickAccount);
        }

        return builder.replace(0, 2, "SystemImTopItemResponse{").append('}').toString();
    }

    private static final class ProtoAdapter_SystemImTopItemResponse extends ProtoAdapter<SystemImTopItemResponse> {
        ProtoAdapter_SystemImTopItemResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, SystemImTopItemResponse.class);
        }

        @Override
        public int encodedSize(SystemImTopItemResponse value) {
            // A repeated field costs a tag plus length-prefixed body per element; two strings 'a'
            // and 'bc' under tag 2 add (1+1+1) + (1+1+2) = 7 bytes, and an empty list adds
            // nothing.
            return SystemAccount.ADAPTER.asRepeated().encodedSizeWithTag(1, value.systemAccount) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.stickAccount) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SystemImTopItemResponse value) throws IOException {
            // Each account is written as its own tag-1 record with its length and encoded body, in
            // list order, then the strings, then the unknown fields.
            SystemAccount.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.systemAccount);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.stickAccount);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SystemImTopItemResponse decode(ProtoReader reader) throws IOException {
            SystemImTopItemResponse.Builder builder = new SystemImTopItemResponse.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                case 1:
                    // Each occurrence of tag 1 is one whole SystemAccount decoded from its
                    // length-delimited bytes and appended, so list order follows the order on the
                    // wire.
                    builder.systemAccount.add(SystemAccount.ADAPTER.decode(reader));
                    break;
                case 2:
                    builder.stickAccount.add(ProtoAdapter.STRING.decode(reader));
                    break;
                default:
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        @Override
        public SystemImTopItemResponse redact(SystemImTopItemResponse value) {
            SystemImTopItemResponse.Builder builder = value.newBuilder();
            // Redaction also runs SystemAccount's redact on every nested account, which strips
            // their unknown fields too.
            Internal.redactElements(builder.systemAccount, SystemAccount.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SystemImTopItemResponse, SystemImTopItemResponse.Builder> {
        public List<SystemAccount> systemAccount = Internal.newMutableList();
        public List<String> stickAccount = Internal.newMutableList();

        public Builder() {
        }

        public SystemImTopItemResponse.Builder systemAccount(List<SystemAccount> systemAccount) {
            // Rejects lists containing null elements; the list itself is kept by reference until
            // the constructor copies it.
            Internal.checkElementsNotNull(systemAccount);
            this.systemAccount = systemAccount;
            return this;
        }

        public SystemImTopItemResponse.Builder stickAccount(List<String> stickAccount) {
            Internal.checkElementsNotNull(stickAccount);
            this.stickAccount = stickAccount;
            return this;
        }

        @Override
        public SystemImTopItemResponse build() {
            // Nothing is required, so build does not check for missing fields.
            return new SystemImTopItemResponse(this.systemAccount, this.stickAccount, super.buildUnknownFields());
        }
    }
}
