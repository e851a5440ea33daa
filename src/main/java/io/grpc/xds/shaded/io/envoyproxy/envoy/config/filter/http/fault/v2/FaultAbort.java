/*
 * Defines a protobuf message with three fields and a nested message type, HeaderAbort. Field 2 (a
 * uint32) and field 4 (a HeaderAbort) share one oneof slot: errorType_ holds the value and
 * errorTypeCase_ records which member it is. Field 3 is an optional message kept in percentage_.
 * Wire input goes through FaultAbortParser into a fresh message. Builders gather values through
 * mergeFrom and hand them to a message in buildPartial. writeTo and getSerializedSize emit the
 * fields in the same order. Size, hash and initialization results are cached on the message, which
 * assumes it is not changed once built.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.http.fault.v2;

import androidx.activity.e;
import androidx.activity.j;
import androidx.constraintlayout.core.g;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Objects;

public final class FaultAbort extends GeneratedMessageV3 implements
        MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Has every field unset. mergeFrom compares against it by identity to skip work, and
     * getHeaderAbort falls back to the nested type's equivalent.
     */
    public static final FaultAbort DEFAULT_INSTANCE = new FaultAbort();
    public static final Parser<FaultAbort> PARSER = new FaultAbortParser();

    /**
     * Reads tags until end of input into a new message, keeping unrecognized tags as unknown
     * fields. On any failure it still attaches what it has read to the exception.
     */
    static final class FaultAbortParser extends AbstractParser {
        @Override
        public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            FaultAbort message = new FaultAbort();
            // Fails with NullPointerException on a null registry before any input is read, even
            // though the registry is only passed through to nested reads.
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            int done = 0;
            while (done == 0) {
                try {
                    try {
                        // readTag gives 0 at end of input, which falls through to end the loop. A
                        // protobuf tag is the field number times 8 plus the wire type.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 16 is field 2 as a varint. A later occurrence simply overwrites
                            // an earlier one, and it also replaces a HeaderAbort read before it,
                            // because the oneof keeps only the last member seen.
                            if (tag == 16) {
                                // The int is boxed to Integer, which is the type getHttpStatus
                                // casts back to. A uint32 above Integer.MAX_VALUE is stored as a
                                // negative int.
                                message.errorType_ = input.readUInt32();
                                message.errorTypeCase_ = 2;
                                continue;
                            }
                            HeaderAbort.Builder headerAbortBuilder = null;
                            io.grpc.xds.shaded.io.envoyproxy.envoy.type.b.b_2 percentageBuilder = null;
                            // Tag 26 is field 3, length-delimited. If the field already appeared
                            // earlier in the input, the old value is turned into a builder so the
                            // new occurrence merges into it instead of replacing it.
                            if (tag == 26) {
                                io.grpc.xds.shaded.io.envoyproxy.envoy.type.b percentage = message.percentage_;
                                if (percentage != null) {
                                    percentageBuilder = percentage.toBuilder();
                                }
                                io.grpc.xds.shaded.io.envoyproxy.envoy.type.b parsedPercentage = message.percentage_ = input.readMessage(
                                        io.grpc.xds.shaded.io.envoyproxy.envoy.type.b.m, extensionRegistry);
                                // When there was no earlier value, the freshly read message
                                // assigned above stays as the result.
                                if (percentageBuilder != null) {
                                    percentageBuilder.e(parsedPercentage);
                                    message.percentage_ = percentageBuilder.buildPartial();
                                }
                                continue;
                            }
                            // Tag 34 is field 4. A merge happens only when the oneof already holds
                            // a HeaderAbort; if it held a status from tag 16, that status is
                            // dropped.
                            if (tag == 34) {
                                if (message.errorTypeCase_ == 4) {
                                    headerAbortBuilder = ((HeaderAbort) message.errorType_).toBuilder();
                                }
                                MessageLite parsedHeaderAbort = (MessageLite) (message.errorType_ = input.readMessage(HeaderAbort.PARSER, extensionRegistry));
                                if (headerAbortBuilder != null) {
                                    headerAbortBuilder.mergeFrom((HeaderAbort) parsedHeaderAbort);
                                    message.errorType_ = headerAbortBuilder.buildPartial();
                                }
                                message.errorTypeCase_ = 4;
                                continue;
                            }
                            // Unrecognized tags are kept in unknownFieldsBuilder so they survive a
                            // round trip. parseUnknownField returns false on an end-group tag,
                            // which stops the loop just as end of input does.
                            if (message.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        done = 1;
                    } catch (InvalidProtocolBufferException exception) {
                        // The partly filled message rides on the exception, so mergeFromStream can
                        // still merge the fields read before the error.
                        throw exception.setUnfinishedMessage(message);
                    } catch (IOException exception) {
                        throw new InvalidProtocolBufferException(exception).setUnfinishedMessage(message);
                    }
                } catch (Throwable throwable) {
                    // Runs on every failure path, so the message escaping through the exception
                    // has its unknown fields set like a finished one.
                    message.unknownFields = unknownFieldsBuilder.build();
                    message.makeExtensionsImmutable();
                    throw throwable;
                }
            }
            message.unknownFields = unknownFieldsBuilder.build();
            message.makeExtensionsImmutable();
            return message;
        }
    }

    /**
     * Only meaningful together with errorTypeCase_. It holds an Integer when the case is 2 and a
     * HeaderAbort when it is 4, and every reader checks the case before casting.
     */
    public Object errorType_;
    /**
     * Null means field 3 is absent; getPercentage substitutes g_3 so callers never see null.
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.type.b percentage_;
    /**
     * Holds the field number of the oneof member that is set, or 0 when neither is.
     */
    public int errorTypeCase_ = 0;
    /**
     * -1 means not yet computed; isInitialized fills it in on first call.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * Called by buildPartial, which sets the fields afterwards. The builder is handed to the
     * superclass constructor.
     */
    public FaultAbort(GeneratedMessageV3.Builder builder, FaultAbortParser parser) {
        super(builder);
    }

    // Maps the set oneof field (none, 2 or 4) to its case value
    public int getErrorTypeCaseValue() {
        int errorTypeCase = this.errorTypeCase_;
        // Worked cases: errorTypeCase_ 0 gives 3, 2 gives 1, 4 gives 2, and any other stored value
        // gives 0.
        if (errorTypeCase == 0) {
            return 3;
        }
        if (errorTypeCase == 2) {
            return 1;
        }
        if (errorTypeCase != 4) {
            return 0;
        }
        return 2;
    }

    public HeaderAbort getHeaderAbort() {
        // Returns the shared empty HeaderAbort rather than null when the oneof holds something
        // else. Check the case value to tell "unset" from "set but empty".
        return this.errorTypeCase_ == 4 ? (HeaderAbort) this.errorType_ : HeaderAbort.DEFAULT_INSTANCE;
    }

    public int getHttpStatus() {
        // Returns 0 when the oneof holds a HeaderAbort or nothing, so an explicit status of 0
        // looks the same unless the case is checked.
        return this.errorTypeCase_ == 2 ? ((Integer) this.errorType_).intValue() : 0;
    }

    public io.grpc.xds.shaded.io.envoyproxy.envoy.type.b getPercentage() {
        io.grpc.xds.shaded.io.envoyproxy.envoy.type.b fractionalPercent = this.percentage_;
        return fractionalPercent == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.type.b.g_3 : fractionalPercent;
    }

    public boolean hasPercentage() {
        return this.percentage_ != null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FaultAbort)) {
            return super.equals(obj);
        }
        FaultAbort faultAbort = (FaultAbort) obj;
        // Presence is compared first because getPercentage returns g_3 for an absent field.
        // Without this check, an absent field would compare equal to one set to that default.
        if (hasPercentage() != faultAbort.hasPercentage()) {
            return false;
        }
        // Percentages are compared only when both are present. The oneof case values must then
        // match before the member itself is compared.
        if ((!hasPercentage() || getPercentage().equals(faultAbort.getPercentage())) && g.b(getErrorTypeCaseValue(), faultAbort.getErrorTypeCaseValue())) {
            int errorTypeCase = this.errorTypeCase_;
            // When the case is 0, neither member is compared, so two messages with no error type
            // fall straight through to the unknown-field check.
            if (errorTypeCase != 2) {
                if (errorTypeCase == 4 && !getHeaderAbort().equals(faultAbort.getHeaderAbort())) {
                    return false;
                }
            } else if (getHttpStatus() != faultAbort.getHttpStatus()) {
                return false;
            }
            // Unknown fields count too, so two messages with equal known fields but different
            // unrecognized content are not equal.
            return this.unknownFields.equals(faultAbort.unknownFields);
        }
        return false;
    }

    @Override
    public FaultAbortBuilder toBuilder() {
        FaultAbortBuilder builder;
        // Both branches return a new builder, so a builder never shares mutable state with
        // another. The default instance skips the merge because it has nothing to copy.
        if (this == DEFAULT_INSTANCE) {
            builder = new FaultAbortBuilder(null);
        } else {
            builder = new FaultAbortBuilder(null);
            builder.mergeFrom(this);
        }
        return builder;
    }

    @Override
    public Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<FaultAbort> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1. The cached value stays valid only because fields are not
        // changed after the message is built.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        // Example: case 2 with status 503 costs 3 bytes, one for tag 16 and two for the varint
        // 503.
        int computeSize = this.errorTypeCase_ == 2 ? 0 + CodedOutputStream.computeUInt32Size(2, (Integer) this.errorType_) : 0;
        if (this.percentage_ != null) {
            computeSize += CodedOutputStream.computeMessageSize(3, getPercentage());
        }
        if (this.errorTypeCase_ == 4) {
            // Even an empty HeaderAbort costs 2 bytes here, tag 34 plus a zero length, so a set
            // but empty member is still visible on the wire.
            computeSize += CodedOutputStream.computeMessageSize(4, (HeaderAbort) this.errorType_);
        }
        int serializedSize = this.unknownFields.getSerializedSize() + computeSize;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public int hashCode() {
        // 0 marks "not cached", so a message whose hash really is 0 recomputes it on every call.
        int memoized = this.memoizedHashCode;
        if (memoized != 0) {
            return memoized;
        }
        // Seeds from the descriptor's hash. Each present field then mixes in its field number (3,
        // 4 or 2) and its value through e.b, so equal values in different fields hash differently.
        int hashCode = io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.http.fault.v2.b.a_4.hashCode() + 779;
        if (hasPercentage()) {
            hashCode = e.b(hashCode, 37, 3, 53) + getPercentage().hashCode();
        }
        int errorTypeCase = this.errorTypeCase_;
        if (errorTypeCase != 2) {
            if (errorTypeCase == 4) {
                hashCode = e.b(hashCode, 37, 4, 53) + getHeaderAbort().hashCode();
            }
        } else {
            hashCode = e.b(hashCode, 37, 2, 53) + getHttpStatus();
        }
        // Unknown fields are folded in last, matching equals, which also compares them; equal
        // messages therefore get equal hashes.
        int result = (hashCode * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = result;
        return result;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.http.fault.v2.b.b_4.ensureFieldAccessorsInitialized(FaultAbort.class,
                FaultAbortBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        // 1 and 0 are cached answers, and -1 means not yet checked.
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        // No field here is required, so the first check stores 1; the shown code never stores 0.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public Message.Builder newBuilderForType() {
        // Goes through toBuilder on the default instance, which yields a new empty builder without
        // merging.
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
        return new FaultAbort();
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields are written in ascending field number (2, 3, 4) followed by unknown fields. Any
        // change here needs the same change in getSerializedSize, or the reported size will not
        // match the bytes written.
        if (this.errorTypeCase_ == 2) {
            codedOutputStream.writeUInt32(2, (Integer) this.errorType_);
        }
        if (this.percentage_ != null) {
            codedOutputStream.writeMessage(3, getPercentage());
        }
        if (this.errorTypeCase_ == 4) {
            codedOutputStream.writeMessage(4, (HeaderAbort) this.errorType_);
        }
        this.unknownFields.writeTo(codedOutputStream);
    }

    @Override
    public Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        // The parent passed here is notified by onChanged when this builder is nested inside
        // another builder.
        return new FaultAbortBuilder(builderParent, null);
    }

    public FaultAbort() {
    }

    /**
     * Holds the same three fields as the message, under the same rule that errorTypeCase_ says
     * what errorType_ contains. It is filled by mergeFrom or the reflective setField and
     * clearField.
     */
    public static final class FaultAbortBuilder extends
            GeneratedMessageV3.Builder implements
            MessageOrBuilder {
        public Object errorType_;
        public io.grpc.xds.shaded.io.envoyproxy.envoy.type.b percentage_;
        public int errorTypeCase_ = 0;

        public FaultAbortBuilder() {
            FaultAbort defaultInstance = FaultAbort.DEFAULT_INSTANCE;
        }

        @Override
        public FaultAbort buildPartial() {
            FaultAbort faultAbort = new FaultAbort(this, null);
            int errorTypeCase = this.errorTypeCase_;
            if (errorTypeCase == 2) {
                faultAbort.errorType_ = this.errorType_;
            }
            if (errorTypeCase == 4) {
                faultAbort.errorType_ = this.errorType_;
            }
            faultAbort.percentage_ = this.percentage_;
            faultAbort.errorTypeCase_ = errorTypeCase;
            // onBuilt comes from the superclass and runs only after all fields are copied to the
            // new message.
            onBuilt();
            return faultAbort;
        }

        @Override
        public GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (FaultAbortBuilder) super.addRepeatedField(fieldDescriptor, obj);
        }

        /**
         * super.clear() resets inherited state such as unknown fields. The oneof is then emptied
         * by setting both its case and its value, so no stale member remains for a later
         * buildPartial.
         */
        public FaultAbortBuilder reset() {
            super.clear();
            this.percentage_ = null;
            this.errorTypeCase_ = 0;
            this.errorType_ = null;
            return this;
        }

        @Override
        public Message build() {
            // A message fresh from buildPartial starts with memoizedIsInitialized at -1 and has no
            // required fields, so this check passes for it.
            FaultAbort buildPartial = buildPartial();
            if (!buildPartial.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }
            return buildPartial;
        }

        @Override
        public FaultAbortBuilder clone() {
            return (FaultAbortBuilder) super.clone();
        }

        @Override
        public GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            return (FaultAbortBuilder) super.clearField(fieldDescriptor);
        }

        /**
         * Parses a complete message first and then merges it, so the builder changes only through
         * mergeFrom. If parsing fails, the partial message on the exception is merged before
         * rethrowing, leaving the builder with every field read before the error.
         */
        public FaultAbortBuilder mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            FaultAbort unfinished = null;
            FaultAbort parsed;
            try {
                try {
                    parsed = (FaultAbort) ((FaultAbortParser) FaultAbort.PARSER).parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException exception) {
                    unfinished = (FaultAbort) exception.getUnfinishedMessage();
                    // unwrapIOException rethrows the underlying IOException when the parse failure
                    // wrapped one, so callers see the original I/O error.
                    throw exception.unwrapIOException();
                }
            } catch (Throwable throwable) {
                if (unfinished != null) {
                    mergeFrom(unfinished);
                }
                throw throwable;
            }
            if (parsed != null) {
                mergeFrom(parsed);
            }
            return this;
        }

        public FaultAbortBuilder mergeFrom(FaultAbort faultAbort) {
            // Identity check only; a different message that happens to be empty still goes through
            // the full merge, with the same result.
            if (faultAbort == FaultAbort.DEFAULT_INSTANCE) {
                return this;
            }
            // An absent percentage in the source leaves the builder's value untouched. A present
            // one is combined with the builder's value through j.j if the builder has one, and
            // taken as is otherwise.
            if (faultAbort.hasPercentage()) {
                io.grpc.xds.shaded.io.envoyproxy.envoy.type.b fractionalPercent = faultAbort.getPercentage();
                io.grpc.xds.shaded.io.envoyproxy.envoy.type.b current = this.percentage_;
                if (current != null) {
                    this.percentage_ = j.j(current, fractionalPercent);
                } else {
                    this.percentage_ = fractionalPercent;
                }
                onChanged();
            }
            // 0: http status, 1: header abort
            int ordinal = com.lanlenex.oscar.util.enums.EnumNumbers.ordinal(faultAbort.getErrorTypeCaseValue());
            // Any ordinal other than 0 or 1, as when the source has no error type set, leaves the
            // builder's oneof exactly as it was.
            if (ordinal != 0) {
                if (ordinal == 1) {
                    HeaderAbort headerAbort = faultAbort.getHeaderAbort();
                    // Merges member by member only when the builder already holds a HeaderAbort
                    // that is not the shared default. Every other case takes the source's object
                    // directly.
                    if (this.errorTypeCase_ == 4) {
                        Object errorType = this.errorType_;
                        HeaderAbort defaultHeaderAbort = HeaderAbort.DEFAULT_INSTANCE;
                        if (errorType != defaultHeaderAbort) {
                            HeaderAbort currentHeaderAbort = (HeaderAbort) errorType;
                            // Starts from a fresh builder and applies the current value and then
                            // the incoming one, so the incoming content is added last and nothing
                            // stored is mutated in place.
                            HeaderAbort.Builder headerAbortBuilder = defaultHeaderAbort.toBuilder();
                            headerAbortBuilder.mergeFrom(currentHeaderAbort);
                            headerAbortBuilder.mergeFrom(headerAbort);
                            this.errorType_ = headerAbortBuilder.buildPartial();
                        } else {
                            this.errorType_ = headerAbort;
                        }
                    } else {
                        // The builder held a status or nothing, so the source's HeaderAbort
                        // replaces it and any earlier status is lost.
                        this.errorType_ = headerAbort;
                    }
                    onChanged();
                    this.errorTypeCase_ = 4;
                }
            } else {
                // A status always overwrites, even a HeaderAbort the builder held. Example: a
                // builder holding a HeaderAbort merged with a source whose status is 503 ends with
                // case 2 and value 503.
                int httpStatus = faultAbort.getHttpStatus();
                this.errorTypeCase_ = 2;
                this.errorType_ = httpStatus;
                onChanged();
            }
            // Unknown fields from the source are added to the builder's rather than replacing
            // them.
            mergeUnknownFieldSet(faultAbort.unknownFields);
            onChanged();
            return this;
        }

        public final FaultAbortBuilder mergeUnknownFieldSet(UnknownFieldSet unknownFieldSet) {
            return (FaultAbortBuilder) super.mergeUnknownFields(unknownFieldSet);
        }

        @Override
        public Message getDefaultInstanceForType() {
            return FaultAbort.DEFAULT_INSTANCE;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.http.fault.v2.b.a_4;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.http.fault.v2.b.b_4.ensureFieldAccessorsInitialized(FaultAbort.class,
                    FaultAbortBuilder.class);
        }

        @Override
        public AbstractMessage.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            // Stream merges go through mergeFromStream, so the partial-failure handling above
            // applies here too.
            mergeFromStream(codedInputStream, extensionRegistryLite);
            return this;
        }

        @Override
        public GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (FaultAbortBuilder) super.setField(fieldDescriptor, obj);
        }

        @Override
        public GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
            return (FaultAbortBuilder) super.setRepeatedField(fieldDescriptor, i, obj);
        }

        @Override
        public GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            return (FaultAbortBuilder) super.setUnknownFields(unknownFieldSet);
        }

        @Override
        public GeneratedMessageV3.Builder clear() {
            reset();
            return this;
        }

        @Override
        public GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            return (FaultAbortBuilder) super.clearOneof(oneofDescriptor);
        }

        @Override
        public GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            return (FaultAbortBuilder) super.mergeUnknownFields(unknownFieldSet);
        }

        public FaultAbortBuilder(FaultAbortParser parser) {
            FaultAbort defaultInstance = FaultAbort.DEFAULT_INSTANCE;
        }

        @Override
        public AbstractMessage.Builder mergeFrom(Message message) {
            // FaultAbort messages take the typed merge above. Other Message types go to the
            // superclass's descriptor-based merge.
            if (message instanceof FaultAbort) {
                mergeFrom((FaultAbort) message);
            } else {
                super.mergeFrom(message);
            }
            return this;
        }

        public FaultAbortBuilder(GeneratedMessageV3.BuilderParent builderParent, FaultAbortParser parser) {
            super(builderParent);
            FaultAbort defaultInstance = FaultAbort.DEFAULT_INSTANCE;
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so the builder always reports itself initialized.
            return true;
        }
    }

    /**
     * Declares no fields of its own, so everything it carries is unknown fields. Its equality,
     * size, hash and output all come from those, and an instance read from empty input equals the
     * default by value.
     */
    public static final class HeaderAbort extends GeneratedMessageV3 implements
            MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final HeaderAbort DEFAULT_INSTANCE = new HeaderAbort();
        public static final Parser<HeaderAbort> PARSER = new HeaderAbortParser();

        static final class HeaderAbortParser extends AbstractParser {
            @Override
            public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Every nonzero tag goes to unknown fields. Only end of input (tag 0) or an
                // end-group tag, for which parseUnknownField returns false, ends the loop.
                HeaderAbort message = new HeaderAbort();
                Objects.requireNonNull(extensionRegistry);
                UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
                int done = 0;
                while (done == 0) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag != 0 && message.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                continue;
                            }
                            done = 1;
                        } catch (InvalidProtocolBufferException exception) {
                            // As in the outer parser, the partial message travels on the exception
                            // so mergeFromStream can merge it.
                            throw exception.setUnfinishedMessage(message);
                        } catch (IOException exception) {
                            throw new InvalidProtocolBufferException(exception).setUnfinishedMessage(message);
                        }
                    } catch (Throwable throwable) {
                        message.unknownFields = unknownFieldsBuilder.build();
                        message.makeExtensionsImmutable();
                        throw throwable;
                    }
                }
                message.unknownFields = unknownFieldsBuilder.build();
                message.makeExtensionsImmutable();
                return message;
            }
        }

        public byte memoizedIsInitialized = -1;

        public HeaderAbort(GeneratedMessageV3.Builder builder, FaultAbortParser parser) {
            super(builder);
        }

        @Override
        public Builder toBuilder() {
            Builder builder;
            // Both branches return a new builder; the default instance skips the merge because it
            // has no content.
            if (this == DEFAULT_INSTANCE) {
                builder = new Builder(null);
            } else {
                builder = new Builder(null);
                builder.mergeFrom(this);
            }
            return builder;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof HeaderAbort)) {
                return super.equals(obj);
            }
            HeaderAbort other = (HeaderAbort) obj;

            // With no declared fields, the unknown fields alone decide equality.
            return this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public Message getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<HeaderAbort> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            // With no unknown fields this is 0. As field 4 of the outer message, the instance
            // still costs a tag and a length byte.
            int serializedSize = this.unknownFields.getSerializedSize() + 0;
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            // Seeds from descriptor c with 779 and 29 through androidx.appcompat.a.c and then adds
            // the unknown fields' hash. A result of 0 is recomputed on every call, as in the outer
            // class.
            int hashCode = androidx.appcompat.a.c(io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.http.fault.v2.b.c, 779,
                    29);
            int hashCode2 = this.unknownFields.hashCode() + hashCode;
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.http.fault.v2.b.d_4.ensureFieldAccessorsInitialized(HeaderAbort.class,
                    Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            // Same caching as the outer class: the only value stored is 1, so this returns true.
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public Message.Builder newBuilderForType() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new HeaderAbort();
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Writes nothing but unknown fields, which matches getSerializedSize.
            this.unknownFields.writeTo(codedOutputStream);
        }

        public HeaderAbort() {
        }

        @Override
        public Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent, null);
        }

        public static final class Builder extends
                GeneratedMessageV3.Builder implements MessageOrBuilder {
            public Builder() {
                HeaderAbort defaultInstance = HeaderAbort.DEFAULT_INSTANCE;
            }

            @Override
            public HeaderAbort buildPartial() {
                // There are no declared fields to copy; whatever unknown fields the builder holds
                // reach the message through the superclass constructor.
                HeaderAbort headerAbort = new HeaderAbort(this, null);
                onBuilt();
                return headerAbort;
            }

            @Override
            public GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Message build() {
                HeaderAbort buildPartial = buildPartial();
                if (!buildPartial.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
                }
                return buildPartial;
            }

            /**
             * Same pattern as the outer builder: a full parse then a merge, and on failure the
             * partial message is merged before the error is rethrown.
             */
            public Builder mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                HeaderAbort unfinished = null;
                HeaderAbort parsed;
                try {
                    try {
                        parsed = (HeaderAbort) ((HeaderAbortParser) HeaderAbort.PARSER).parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException exception) {
                        unfinished = (HeaderAbort) exception.getUnfinishedMessage();
                        throw exception.unwrapIOException();
                    }
                } catch (Throwable throwable) {
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw throwable;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            @Override
            public GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            public Builder mergeFrom(HeaderAbort headerAbort) {
                // Identity check against the default, which has nothing to add.
                if (headerAbort == HeaderAbort.DEFAULT_INSTANCE) {
                    return this;
                }
                // Merging means adding the source's unknown fields to the builder's, and onChanged
                // then notifies any parent builder.
                this.mergeUnknownFieldSet(headerAbort.unknownFields);
                this.onChanged();
                return this;
            }

            public final Builder mergeUnknownFieldSet(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public Message getDefaultInstanceForType() {
                return HeaderAbort.DEFAULT_INSTANCE;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.http.fault.v2.b.c;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.http.fault.v2.b.d_4.ensureFieldAccessorsInitialized(HeaderAbort.class,
                        Builder.class);
            }

            @Override
            public AbstractMessage.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                mergeFromStream(codedInputStream, extensionRegistryLite);
                return this;
            }

            @Override
            public GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            @Override
            public GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public GeneratedMessageV3.Builder clear() {
                // Only inherited state such as unknown fields exists to clear.
                super.clear();
                return this;
            }

            @Override
            public GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            @Override
            public GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            public Builder(FaultAbortParser parser) {
                HeaderAbort defaultInstance = HeaderAbort.DEFAULT_INSTANCE;
            }

            public Builder(GeneratedMessageV3.BuilderParent builderParent, FaultAbortParser parser) {
                super(builderParent);
                HeaderAbort defaultInstance = HeaderAbort.DEFAULT_INSTANCE;
            }

            @Override
            public AbstractMessage.Builder mergeFrom(Message message) {
                // HeaderAbort messages take the typed merge; other types fall back to the
                // superclass's descriptor-based merge.
                if (message instanceof HeaderAbort) {
                    mergeFrom((HeaderAbort) message);
                } else {
                    super.mergeFrom(message);
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // No field is required, so this is always true.
                return true;
            }
        }
    }
}
