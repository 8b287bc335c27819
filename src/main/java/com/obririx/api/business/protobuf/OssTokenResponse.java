/*
 * Carries a four-field token response, one expiry number and three strings, as an immutable
 * protobuf message. Every field is optional, so the Builder's build() never rejects input, and
 * each method treats null as an absent field. encode skips such a field, toString omits it, and
 * equals and hashCode use null-safe handling. The private adapter decodes by filling a Builder tag
 * by tag and encodes tags 1 to 4 in order, then any unknown fields.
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

public final class OssTokenResponse extends Message<OssTokenResponse, OssTokenResponse.Builder> {
	public static final String DEFAULT_ACCESSKEYID = "";

	public static final String DEFAULT_ACCESSKEYSECRET = "";

	public static final String DEFAULT_SECURITYTOKEN = "";

	private static final long serialVersionUID = 0L;

	public static final ProtoAdapter<OssTokenResponse> ADAPTER = new ProtoAdapter_OssTokenResponse();

	public static final Long DEFAULT_EXPIRATIONTIME = Long.valueOf(0L);

	/**
	 * An INT64 field is written as a varint, so a negative value takes ten bytes on the wire.
	 */
	@WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64")
	public final Long expirationTime;

	@WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
	public final String accessKeyId;

	@WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
	public final String accessKeySecret;

	@WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
	public final String securityToken;

	public OssTokenResponse(Long expirationTime, String accessKeyId, String accessKeySecret, String securityToken) {
		this(expirationTime, accessKeyId, accessKeySecret, securityToken, ByteString.EMPTY);
	}

	/**
	 * unknownFields carries the bytes of tags this class does not declare; the shorter constructor
	 * passes ByteString.EMPTY.
	 */
	public OssTokenResponse(Long expirationTime, String accessKeyId, String accessKeySecret, String securityToken, ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.expirationTime = expirationTime;
		this.accessKeyId = accessKeyId;
		this.accessKeySecret = accessKeySecret;
		this.securityToken = securityToken;
	}

	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.expirationTime = expirationTime;
		builder.accessKeyId = accessKeyId;
		builder.accessKeySecret = accessKeySecret;
		builder.securityToken = securityToken;
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof OssTokenResponse)) return false;
		OssTokenResponse o = (OssTokenResponse) other;
		// Two messages are equal only when their unknown bytes also match, so one carrying an
		// extra unrecognised tag differs from an otherwise identical one.
		return unknownFields().equals(o.unknownFields())
				&& Internal.equals(expirationTime, o.expirationTime)
				&& Internal.equals(accessKeyId, o.accessKeyId)
				&& Internal.equals(accessKeySecret, o.accessKeySecret)
				&& Internal.equals(securityToken, o.securityToken);
	}

	@Override
	public int hashCode() {
		// Cached in the inherited hashCode field with 0 meaning not yet computed; each null field
		// adds 0 after the multiply by 37.
		int result = hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			result = result * 37 + (expirationTime != null ? expirationTime.hashCode() : 0);
			result = result * 37 + (accessKeyId != null ? accessKeyId.hashCode() : 0);
			result = result * 37 + (accessKeySecret != null ? accessKeySecret.hashCode() : 0);
			result = result * 37 + (securityToken != null ? securityToken.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// With every field null nothing is appended, yet replace(0, 2, ...) still works because
		// StringBuilder clamps the end index to the length, giving OssTokenResponse{}.
		if (expirationTime != null) builder.append(", expirationTime=").append(expirationTime);
		if (accessKeyId != null) builder.append(", accessKeyId=").append(accessKeyId);
		if (accessKeySecret != null) builder.append(", accessKeySecret=").append(accessKeySecret);
		if (securityToken != null) builder.append(", securityToken=").append(securityToken);
		return builder.replace(0, 2, "OssTokenResponse{").append('}').toString();
	}

	private static final class ProtoAdapter_OssTokenResponse extends ProtoAdapter<OssTokenResponse> {
		ProtoAdapter_OssTokenResponse() {
			super(FieldEncoding.LENGTH_DELIMITED, OssTokenResponse.class);
		}

		@Override
		public int encodedSize(OssTokenResponse value) {
			// Matches encode() byte for byte, with null fields adding nothing. A message with only
			// expirationTime set costs one tag byte, plus the varint length of the value, plus any
			// unknown bytes.
			return (value.expirationTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.expirationTime) : 0)
					+ (value.accessKeyId != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.accessKeyId) : 0)
					+ (value.accessKeySecret != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.accessKeySecret) : 0)
					+ (value.securityToken != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.securityToken) : 0)
					+ value.unknownFields().size();
		}

		@Override
		public void encode(ProtoWriter writer, OssTokenResponse value) throws IOException {
			if (value.expirationTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.expirationTime);
			if (value.accessKeyId != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.accessKeyId);
			if (value.accessKeySecret != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.accessKeySecret);
			if (value.securityToken != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.securityToken);
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public OssTokenResponse decode(ProtoReader reader) throws IOException {
			Builder builder = new Builder();
			long token = reader.beginMessage();
			// Loops until nextTag() returns -1; a tag seen twice keeps the later value because
			// each setter overwrites.
			for (int tag; (tag = reader.nextTag()) != -1; ) {
				switch (tag) {
					case 1:
						builder.expirationTime(ProtoAdapter.INT64.decode(reader));
						break;
					case 2:
						builder.accessKeyId(ProtoAdapter.STRING.decode(reader));
						break;
					case 3:
						builder.accessKeySecret(ProtoAdapter.STRING.decode(reader));
						break;
					case 4:
						builder.securityToken(ProtoAdapter.STRING.decode(reader));
						break;
					// Tags other than 1 to 4 are read with the raw adapter for their wire encoding
					// and kept, so encode() writes them back after the known fields.
					default:
						FieldEncoding fieldEncoding = reader.peekFieldEncoding();
						Object value = fieldEncoding.rawProtoAdapter().decode(reader);
						builder.addUnknownField(tag, fieldEncoding, value);
				}
			}
			reader.endMessage(token);
			// build() checks nothing, so input missing some or all fields decodes with those
			// fields null.
			return builder.build();
		}

		@Override
		public OssTokenResponse redact(OssTokenResponse value) {
			// Drops only the unknown fields; all four declared fields, accessKeySecret and
			// securityToken included, are copied unchanged.
			Builder builder = value.newBuilder();
			builder.clearUnknownFields();
			return builder.build();
		}
	}

	/**
	 * Setters return this for chaining, may be called in any order, and fields left unset stay
	 * null in the built message.
	 */
	public static final class Builder extends Message.Builder<OssTokenResponse, Builder> {
		public Long expirationTime;

		public String accessKeyId;

		public String accessKeySecret;

		public String securityToken;

		public Builder expirationTime(Long expirationTime) {
			this.expirationTime = expirationTime;
			return this;
		}

		public Builder accessKeyId(String accessKeyId) {
			this.accessKeyId = accessKeyId;
			return this;
		}

		public Builder accessKeySecret(String accessKeySecret) {
			this.accessKeySecret = accessKeySecret;
			return this;
		}

		public Builder securityToken(String securityToken) {
			this.securityToken = securityToken;
			return this;
		}

		@Override
		public OssTokenResponse build() {
			// No null check comes before construction, since none of the fields is required.
			return new OssTokenResponse(expirationTime, accessKeyId, accessKeySecret, securityToken, super.buildUnknownFields());
		}
	}
}
