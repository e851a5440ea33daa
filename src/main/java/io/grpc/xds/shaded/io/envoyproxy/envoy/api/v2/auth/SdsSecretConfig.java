/*
 * Defines a protobuf message with two fields, a UTF-8 name in field 1 and a nested message of type
 * k in field 2, together with a builder for it. Bytes come in through PARSER, which runs the
 * stream constructor to read tags until the input ends and keeps any unrecognised fields in an
 * UnknownFieldSet. Messages go out through writeTo, and getSerializedSize caches its byte count.
 * The builder gathers field values, merges other instances or streams into them field by field,
 * and buildPartial hands its fields to a new instance. Equality and hashing cover the name, the
 * nested message when it is present, and the unknown fields.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.auth;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.k;

import java.io.IOException;
import java.util.Objects;

public final class SdsSecretConfig extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * A shared empty instance with name "" and sdsConfig_ null. toBuilder and mergeSecretConfig
     * compare against it by identity so they can skip copying.
     */
    public static final SdsSecretConfig DEFAULT_INSTANCE = new SdsSecretConfig();
    /**
     * If parsing fails, the error carries the partly read message through setUnfinishedMessage,
     * and mergeFromStream recovers it from there.
     */
    public static final com.google.protobuf.Parser<SdsSecretConfig> PARSER = new AbstractParser() {

        @Override
        public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new SdsSecretConfig(input, extensionRegistry);
        }
    };
    private static final long serialVersionUID = 0;
    /**
     * Holds -1 while not yet computed, 1 for true and 0 for false; isInitialized only ever stores
     * 1.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * May hold either a String or a ByteString; getName replaces a ByteString with its decoded
     * String on first read, and volatile makes that swap visible to other threads.
     */
    public volatile Object name_;
    /**
     * Null means field 2 is absent; hasSdsConfig tests for that, and getSdsConfig falls back to
     * k.n instead of returning null.
     */
    public k sdsConfig_;

    public SdsSecretConfig() {
        this.name_ = "";
    }

    /**
     * Only the superclass state is set here; buildPartial assigns the fields right after this
     * constructor returns.
     */
    private SdsSecretConfig(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Reads tags until readTag returns 0 at end of input, or until parseUnknownField returns
     * false, for example on an end-group tag.
     */
    private SdsSecretConfig(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // Fails at once with a NullPointerException on a null registry, before any bytes are
        // consumed.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    // tag 10: name (field 1), tag 18: sds config (field 2)
                    if (tag != 0) {
                        if (tag != 10) {
                            if (tag == 18) {
                                // When field 2 occurs more than once on the wire, each later
                                // occurrence is merged into the one already read instead of
                                // replacing it, so two partial occurrences combine into one value.
                                k.b subBuilder = null;
                                if (this.sdsConfig_ != null) {
                                    subBuilder = this.sdsConfig_.toBuilder();
                                }
                                k parsedConfig = (k) input.readMessage(k.o, extensionRegistry);
                                this.sdsConfig_ = parsedConfig;
                                if (subBuilder != null) {
                                    subBuilder.e(parsedConfig);
                                    this.sdsConfig_ = subBuilder.buildPartial();
                                }
                            } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        } else {
                            // readStringRequireUtf8 throws InvalidProtocolBufferException on
                            // invalid UTF-8, so a successful parse always leaves a String in
                            // name_.
                            this.name_ = input.readStringRequireUtf8();
                        }
                    } else {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches this partly filled message so callers can recover the fields read
                    // before the error.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Any other I/O failure is wrapped so that every failure path surfaces as
                    // InvalidProtocolBufferException with the unfinished message attached.
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // The unknown fields gathered before the failure are still built and attached, so
                // the unfinished message handed out above is complete as far as it got.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        // On a normal end, the collected unknown fields become permanent; they are written back
        // out by writeTo.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return g.b_4.ensureFieldAccessorsInitialized(SdsSecretConfig.class, SecretConfigBuilder.class);
    }

    public String getName() {
        Object ref = this.name_;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Decodes the bytes and caches the String in name_, so later calls take the fast branch
        // above.
        String s = ((ByteString) ref).toStringUtf8();
        this.name_ = s;
        return s;
    }

    public boolean hasSdsConfig() {
        return this.sdsConfig_ != null;
    }

    public k getSdsConfig() {
        k config = this.sdsConfig_;
        return config == null ? k.n : config;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new SdsSecretConfig();
    }

    @Override
    public final boolean isInitialized() {
        // The message has no required fields, so the first call records 1 and every call returns
        // true.
        byte memoized = this.memoizedIsInitialized;
        if (memoized == 1) {
            return true;
        }
        if (memoized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // An empty name is omitted from the output, so a default message with no unknown fields
        // writes zero bytes. Fields go out in order 1, then 2, then unknown fields, matching the
        // sizes summed in getSerializedSize.
        if (!isStringEmpty(this.name_)) {
            GeneratedMessageV3.writeString(output, 1, this.name_);
        }
        if (this.sdsConfig_ != null) {
            output.writeMessage(2, getSdsConfig());
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 means not yet computed. The cached size is not refreshed if the public
        // fields are changed after the first call.
        int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if (!isStringEmpty(this.name_)) {
            size = 0 + GeneratedMessageV3.computeStringSize(1, this.name_);
        }
        if (this.sdsConfig_ != null) {
            size += CodedOutputStream.computeMessageSize(2, getSdsConfig());
        }
        int size2 = size + this.unknownFields.getSerializedSize();
        this.memoizedSize = size2;
        return size2;
    }

    @Override
    public boolean equals(Object obj) {
        // Objects of another type go to the superclass. For two instances, the nested messages are
        // compared only when both have field 2, since the presence check above already rejects a
        // mismatch.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SdsSecretConfig)) {
            return super.equals(obj);
        }
        SdsSecretConfig other = (SdsSecretConfig) obj;
        if (!getName().equals(other.getName()) || hasSdsConfig() != other.hasSdsConfig()) {
            return false;
        }
        if ((!hasSdsConfig() || getSdsConfig().equals(other.getSdsConfig())) && this.unknownFields.equals(other.unknownFields)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means not yet computed, so a message whose hash really works out to
        // 0 is recomputed on every call.
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        int hash = android.support.v4.media.a.h(g.a_4, 779, 37, 1, 53);
        int hash2 = getName().hashCode() + hash;
        // The nested message adds to the hash only when it is present, matching the presence check
        // in equals.
        if (hasSdsConfig()) {
            int configHash = androidx.activity.e.b(hash2, 37, 2, 53);
            hash2 = getSdsConfig().hashCode() + configHash;
        }
        int hash3 = hash2 * 29;
        int result = this.unknownFields.hashCode() + hash3;
        this.memoizedHashCode = result;
        return result;
    }

    @Override
    public Message.Builder newBuilderForType() {
        // Yields a fresh empty builder, because toBuilder skips the merge for DEFAULT_INSTANCE.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static SecretConfigBuilder newBuilder(SdsSecretConfig prototype) {
        // Copies only the prototype's non-default fields and its unknown fields into an empty
        // builder.
        return DEFAULT_INSTANCE.toBuilder().mergeSecretConfig(prototype);
    }

    @Override
    public SecretConfigBuilder toBuilder() {
        if (this == DEFAULT_INSTANCE) {
            return new SecretConfigBuilder();
        }
        return new SecretConfigBuilder().mergeSecretConfig(this);
    }

    @Override
    public Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // The parent receives change notifications from the new builder when it is nested inside
        // another builder.
        return new SecretConfigBuilder(parent);
    }

    @Override
    public Parser<SdsSecretConfig> getParserForType() {
        return PARSER;
    }

    @Override
    public Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static final class SecretConfigBuilder extends GeneratedMessageV3.Builder<SecretConfigBuilder> implements MessageOrBuilder {
        /**
         * Starts at the same defaults as DEFAULT_INSTANCE: an empty name and no field 2.
         */
        public Object name_ = "";
        public k sdsConfig_;

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return g.a_4;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return g.b_4.ensureFieldAccessorsInitialized(SdsSecretConfig.class, SecretConfigBuilder.class);
        }

        public SecretConfigBuilder() {
        }

        private SecretConfigBuilder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        /**
         * Resets the superclass state, including unknown fields, and then both fields back to
         * their defaults.
         */
        public SecretConfigBuilder clearFields() {
            super.clear();
            this.name_ = "";
            this.sdsConfig_ = null;
            return this;
        }

        @Override
        public SecretConfigBuilder clear() {
            clearFields();
            return this;
        }

        @Override
        public Message getDefaultInstanceForType() {
            return SdsSecretConfig.DEFAULT_INSTANCE;
        }

        @Override
        public Message build() {
            // Throws only if the built message reports itself uninitialized, which isInitialized
            // on this message does not do.
            SdsSecretConfig result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException((Message) result);
        }

        @Override
        public SdsSecretConfig buildPartial() {
            SdsSecretConfig result = new SdsSecretConfig(this);
            // The field references are handed to the new message as they are, without copying.
            result.name_ = this.name_;
            result.sdsConfig_ = this.sdsConfig_;
            onBuilt();
            return result;
        }

        @Override
        public SecretConfigBuilder clone() {
            return (SecretConfigBuilder) super.clone();
        }

        @Override
        public SecretConfigBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (SecretConfigBuilder) super.addRepeatedField(field, value);
        }

        @Override
        public SecretConfigBuilder clearField(Descriptors.FieldDescriptor field) {
            return (SecretConfigBuilder) super.clearField(field);
        }

        @Override
        public SecretConfigBuilder setField(Descriptors.FieldDescriptor field, Object value) {
            return (SecretConfigBuilder) super.setField(field, value);
        }

        @Override
        public SecretConfigBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (SecretConfigBuilder) super.setRepeatedField(field, index, value);
        }

        @Override
        public SecretConfigBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (SecretConfigBuilder) super.clearOneof(oneof);
        }

        @Override
        public SecretConfigBuilder mergeFrom(Message other) {
            // A message of the same type takes the field-aware merge; any other message goes to
            // the superclass.
            if (other instanceof SdsSecretConfig) {
                mergeSecretConfig((SdsSecretConfig) other);
            } else {
                super.mergeFrom(other);
            }
            return this;
        }

        public SecretConfigBuilder mergeSecretConfig(SdsSecretConfig other) {
            // Merging the empty default instance changes nothing.
            if (other == SdsSecretConfig.DEFAULT_INSTANCE) {
                return this;
            }
            // A non-empty name replaces the current one, while an empty one leaves it alone; for
            // example, current "a" merged with other "" stays "a".
            if (!other.getName().isEmpty()) {
                this.name_ = other.name_;
                onChanged();
            }
            if (other.hasSdsConfig()) {
                k otherConfig = other.getSdsConfig();
                k current = this.sdsConfig_;
                // If both sides have field 2, the values are combined into a new object; otherwise
                // the other side's value is taken over by reference.
                if (current != null) {
                    k.b merged = k.g(current);
                    merged.e(otherConfig);
                    this.sdsConfig_ = merged.buildPartial();
                } else {
                    this.sdsConfig_ = otherConfig;
                }
                onChanged();
            }
            mergeUnknownSet(other.unknownFields);
            // This runs even when only unknown fields, or nothing at all, were copied.
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public SecretConfigBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            mergeFromStream(input, extensionRegistry);
            return this;
        }

        /**
         * Parses one whole message and then merges it into this builder. If parsing fails,
         * whatever was read before the error is still merged before the exception is rethrown, so
         * the builder keeps that partial data.
         */
        public SecretConfigBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            SdsSecretConfig unfinishedMessage = null;
            SdsSecretConfig parsedMessage;
            try {
                try {
                    parsedMessage = SdsSecretConfig.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    unfinishedMessage = (SdsSecretConfig) e.getUnfinishedMessage();
                    // Throws the underlying IOException when the parse error wraps one, and the
                    // parse error itself otherwise.
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                if (unfinishedMessage != null) {
                    mergeSecretConfig(unfinishedMessage);
                }
                throw th;
            }
            if (parsedMessage != null) {
                mergeSecretConfig(parsedMessage);
            }
            return this;
        }

        @Override
        public SecretConfigBuilder setUnknownFields(UnknownFieldSet unknownFields) {
            return (SecretConfigBuilder) super.setUnknownFields(unknownFields);
        }

        @Override
        public SecretConfigBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (SecretConfigBuilder) super.mergeUnknownFields(unknownFields);
        }

        /**
         * Used by mergeSecretConfig to combine the other message's unknown fields with those
         * already in this builder.
         */
        public final SecretConfigBuilder mergeUnknownSet(UnknownFieldSet other) {
            return (SecretConfigBuilder) super.mergeUnknownFields(other);
        }
    }
}
