/*
 * Holds an immutable protocol buffer message with an optional BoolValue, three boolean flags, a
 * repeated AccessLog list and a repeated string list, and converts it to and from the protobuf
 * wire format. Bytes enter through PARSER, whose private constructor reads tags until the end of
 * input and then freezes the lists. writeTo and getSerializedSize emit the same fields in
 * field-number order, skipping unset or false values. Changes go through the nested Builder, which
 * copies a message in with mergeFrom and produces a new one with buildPartial; builder and message
 * may share list instances, so bits in the builder's bitField0_ record whether it owns a private
 * mutable copy before it appends.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.http.router.v2;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.BoolValue;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.AccessLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class Router extends GeneratedMessageV3 implements MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Shared empty message; toBuilder and mergeFrom compare against it by identity to skip copying
     * work.
     */
    public static final Router defaultInstance = new Router();
    /**
     * Null means field 1 was never set, which hasStats tells apart from a BoolValue that holds
     * false.
     */
    public BoolValue stats;
    public boolean childSpan_;
    public boolean verbose;
    public boolean quiet;
    /**
     * Cached result of isInitialized: -1 not yet computed, 1 true, 0 false.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Both lists are replaced by unmodifiable views once parsing or buildPartial finishes, which
     * is what lets a builder and a message hold the same instance.
     */
    public List<AccessLog> accessLogs_;
    public LazyStringList logOptions_;

    public Router(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Starts with the shared immutable empty lists; the parser swaps in its own mutable list only
     * when the first element of that field arrives.
     */
    public Router() {
        accessLogs_ = Collections.emptyList();
        logOptions_ = LazyStringArrayList.EMPTY;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return RouterProto.internal_static_envoy_config_filter_http_router_v2_Router_fieldAccessorTable
                .ensureFieldAccessorsInitialized(Router.class, Builder.class);
    }

    public boolean hasStats() {
        return stats != null;
    }

    /**
     * Returns the BoolValue default instance rather than null when unset, so callers must use
     * hasStats to detect absence.
     */
    public BoolValue getStats() {
        return stats == null ? BoolValue.getDefaultInstance() : stats;
    }

    @Override
    public Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Each loop step reads a tag, whose value is the field number shifted left by three plus the
     * wire type, and dispatches on it; for example 42 is (5 << 3) | 2, a length-delimited string
     * of field 5, and 48 is (6 << 3) | 0, a varint bool of field 6.
     */
    private Router(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        Objects.requireNonNull(extensionRegistry);
        // Bit 0x1 records that accessLogs_ now holds a private ArrayList and bit 0x2 that
        // logOptions_ holds a private LazyStringArrayList; without them each element would
        // allocate a fresh list and lose the earlier ones.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        // Tag 0 marks the end of the input.
                        done = true;
                        break;
                    case 10:
                        // Field 1 may occur more than once on the wire; a repeat is merged into
                        // the earlier value, so fields set in the later occurrence win.
                        BoolValue.Builder subBuilder = null;
                        if (stats != null) {
                            subBuilder = stats.toBuilder();
                        }
                        stats = input.readMessage(BoolValue.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(stats);
                            stats = subBuilder.buildPartial();
                        }
                        break;
                    case 16:
                        childSpan_ = input.readBool();
                        break;
                    case 26:
                        if ((mutable_bitField0_ & 0x00000001) == 0) {
                            accessLogs_ = new ArrayList<>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        accessLogs_.add(input.readMessage(AccessLog.PARSER, extensionRegistry));
                        break;
                    case 32:
                        verbose = input.readBool();
                        break;
                    case 42:
                        String bs = input.readStringRequireUtf8();
                        if ((mutable_bitField0_ & 0x00000002) == 0) {
                            logOptions_ = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        logOptions_.add(bs);
                        break;
                    case 48:
                        quiet = input.readBool();
                        break;
                    // Fields with other numbers are kept in unknownFields so writeTo writes them
                    // back out; parseUnknownField returns false on an end-group tag, which stops
                    // the loop.
                    default:
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            if ((mutable_bitField0_ & 0x00000001) != 0) {
                accessLogs_ = Collections.unmodifiableList(accessLogs_);
            }
            if ((mutable_bitField0_ & 0x00000002) != 0) {
                logOptions_ = logOptions_.getUnmodifiableView();
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Parser<Router> PARSER =
            new AbstractParser<Router>() {
                @Override
                public Router parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new Router(input, extensionRegistry);
                }
            };

    @Override
    public Builder toBuilder() {
        Builder builder;
        // The default instance has nothing to copy, so a fresh builder is enough.
        if (this == defaultInstance) {
            builder = new Builder();
        } else {
            builder = new Builder();
            builder.mergeFrom(this);
        }
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Non-Router objects go to the superclass comparison instead of being declared unequal
        // here.
        if (!(obj instanceof Router)) {
            return super.equals(obj);
        }
        Router other = (Router) obj;
        // Presence of stats is compared first, so an unset field and one set to a default
        // BoolValue are unequal.
        if (hasStats() != other.hasStats()) {
            return false;
        }
        if (hasStats() && !getStats().equals(other.getStats())) {
            return false;
        }
        if (childSpan_ != other.childSpan_) {
            return false;
        }
        if (!accessLogs_.equals(other.accessLogs_)) {
            return false;
        }
        if (verbose != other.verbose) {
            return false;
        }
        if (!logOptions_.equals(other.logOptions_)) {
            return false;
        }
        if (quiet != other.quiet) {
            return false;
        }
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public Parser<Router> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize of -1 means not yet computed; the result can be cached because the fields
        // do not change after construction.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (stats != null) {
            size += CodedOutputStream.computeMessageSize(1, getStats());
        }
        // Booleans equal to false are not written, so they add nothing; a true one costs two
        // bytes, one for the tag and one for the value.
        if (childSpan_) {
            size += CodedOutputStream.computeBoolSize(2, childSpan_);
        }
        for (int i = 0; i < accessLogs_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(3, accessLogs_.get(i));
        }
        if (verbose) {
            size += CodedOutputStream.computeBoolSize(4, verbose);
        }
        // Each string of field 5 costs its varint length prefix plus its UTF-8 bytes, counted
        // without the tag; for the two strings "ab" and "xyz" dataSize is 3 + 4 = 7, and the tag
        // line below adds 2 more for 9 in all.
        int dataSize = 0;
        for (int i = 0; i < logOptions_.size(); i++) {
            dataSize += computeStringSizeNoTag(logOptions_.getRaw(i));
        }
        size += dataSize;
        // One tag byte per string of field 5.
        size += 1 * logOptions_.size();
        if (quiet) {
            size += CodedOutputStream.computeBoolSize(6, quiet);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed; a hash that happens to be zero is simply recomputed on each
        // call, giving the same value.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each present field mixes in its field number and then its value, so messages equal under
        // equals hash alike; boolean fields are mixed in even when false, while empty lists and
        // unset stats are skipped.
        int hash = 41;
        hash = (19 * hash) + RouterProto.internal_static_envoy_config_filter_http_router_v2_Router_descriptor.hashCode();
        if (hasStats()) {
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getStats().hashCode();
        }
        hash = (37 * hash) + 2;
        hash = (53 * hash) + Internal.hashBoolean(childSpan_);
        if (accessLogs_.size() > 0) {
            hash = (37 * hash) + 3;
            hash = (53 * hash) + accessLogs_.hashCode();
        }
        hash = (37 * hash) + 4;
        hash = (53 * hash) + Internal.hashBoolean(verbose);
        if (logOptions_.size() > 0) {
            hash = (37 * hash) + 5;
            hash = (53 * hash) + logOptions_.hashCode();
        }
        hash = (37 * hash) + 6;
        hash = (53 * hash) + Internal.hashBoolean(quiet);
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public final boolean isInitialized() {
        // No field of this message is required, so once computed the check settles on true unless
        // the cached byte already holds 0.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public Message.Builder newBuilderForType() {
        // Builds from the default instance, which toBuilder turns into a fresh empty Builder.
        return defaultInstance.toBuilder();
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new Router();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (stats != null) {
            output.writeMessage(1, getStats());
        }
        if (childSpan_) {
            output.writeBool(2, childSpan_);
        }
        for (int i = 0; i < accessLogs_.size(); i++) {
            output.writeMessage(3, accessLogs_.get(i));
        }
        if (verbose) {
            output.writeBool(4, verbose);
        }
        for (int i = 0; i < logOptions_.size(); i++) {
            // getRaw hands over the stored object, a String or an already encoded ByteString, so
            // writeString need not convert it first.
            GeneratedMessageV3.writeString(output, 5, logOptions_.getRaw(i));
        }
        if (quiet) {
            output.writeBool(6, quiet);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    /**
     * Holds field values that mergeFrom, clear and the reflective setField family change;
     * buildPartial copies them into a new Router. The access log list lives either in accessLogs_
     * or, once created, in accessLogsBuilder_, never in both.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
        public BoolValue stats;
        public boolean childSpan_;
        /**
         * Once non-null this owns the access log elements and accessLogs_ is set to null.
         */
        public RepeatedFieldBuilderV3<AccessLog, AccessLog.Builder, MessageOrBuilder> accessLogsBuilder_;
        public boolean verbose;
        public boolean quiet;
        /**
         * Starts as the shared immutable empty list; bit 0x1 of bitField0_ must be set before
         * anything is appended to it.
         */
        public List<AccessLog> accessLogs_ = Collections.emptyList();
        public LazyStringList logOptions_ = LazyStringArrayList.EMPTY;

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return RouterProto.internal_static_envoy_config_filter_http_router_v2_Router_descriptor;
        }

        public Builder() {
            // When the library flag alwaysUseFieldBuilders is set, the list moves into a
            // RepeatedFieldBuilderV3 right away.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getAccessLogsFieldBuilder();
            }
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return RouterProto.internal_static_envoy_config_filter_http_router_v2_Router_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(Router.class, Builder.class);
        }

        public Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getAccessLogsFieldBuilder();
            }
        }

        public final RepeatedFieldBuilderV3<
                AccessLog, AccessLog.Builder,
                MessageOrBuilder>
        getAccessLogsFieldBuilder() {
            // Created lazily from the current list; the second argument tells the field builder
            // whether that list is already privately mutable or must be copied before any change.
            if (accessLogsBuilder_ == null) {
                accessLogsBuilder_ = new RepeatedFieldBuilderV3<
                        AccessLog, AccessLog.Builder,
                        MessageOrBuilder>(
                        accessLogs_,
                        ((bitField0_ & 0x00000001) != 0),
                        getParentForChildren(),
                        isClean());
                // Nulling the plain list leaves the field builder as the only holder, which is why
                // mergeFrom, clear and buildPartial test accessLogsBuilder_ first.
                accessLogs_ = null;
            }
            return accessLogsBuilder_;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof Router) {
                return mergeFrom((Router) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(Router other) {
            // Merging the default instance adds nothing, so it returns without calling onChanged.
            if (other == Router.defaultInstance) {
                return this;
            }

            // A stats value already present is merged with the incoming one rather than replaced
            // by it.
            if (other.hasStats()) {
                BoolValue value = other.getStats();
                if (stats != null) {
                    stats =
                            BoolValue.newBuilder(stats).mergeFrom(value).buildPartial();
                } else {
                    stats = value;
                }
                onChanged();
            }

            // Booleans are copied only when true, so merging never turns a true flag back to
            // false.
            if (other.childSpan_) {
                childSpan_ = other.childSpan_;
                onChanged();
            }

            if (accessLogsBuilder_ == null) {
                if (!other.accessLogs_.isEmpty()) {
                    // With nothing of its own, the builder takes the other message's unmodifiable
                    // list as is and clears bit 0x1 so the next append copies it first; otherwise
                    // it copies once, sets the bit and appends, so [a] merged with [b, c] gives
                    // [a, b, c].
                    if (accessLogs_.isEmpty()) {
                        accessLogs_ = other.accessLogs_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        if ((bitField0_ & 0x00000001) == 0) {
                            accessLogs_ = new ArrayList<AccessLog>(accessLogs_);
                            bitField0_ |= 0x00000001;
                        }
                        accessLogs_.addAll(other.accessLogs_);
                    }
                    onChanged();
                }
            } else {
                if (!other.accessLogs_.isEmpty()) {
                    // An empty field builder is thrown away and rebuilt around the other message's
                    // list, avoiding an element-by-element copy.
                    if (accessLogsBuilder_.isEmpty()) {
                        accessLogsBuilder_.dispose();
                        accessLogsBuilder_ = null;
                        accessLogs_ = other.accessLogs_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                        accessLogsBuilder_ =
                                GeneratedMessageV3.alwaysUseFieldBuilders
                                        ? getAccessLogsFieldBuilder() : null;
                    } else {
                        accessLogsBuilder_.addAllMessages(other.accessLogs_);
                    }
                }
            }
            if (other.verbose) {
                verbose = other.verbose;
                onChanged();
            }

            // Same share-or-append scheme as the access logs, using bit 0x2.
            if (!other.logOptions_.isEmpty()) {
                if (logOptions_.isEmpty()) {
                    logOptions_ = other.logOptions_;
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    if ((bitField0_ & 0x00000002) == 0) {
                        logOptions_ = new LazyStringArrayList(logOptions_);
                        bitField0_ |= 0x00000002;
                    }
                    logOptions_.addAll(other.logOptions_);
                }
                onChanged();
            }

            if (other.quiet) {
                quiet = other.quiet;
                onChanged();
            }

            // Reached for every message other than the default instance, so onChanged fires even
            // when other held only default values.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public Message getDefaultInstanceForType() {
            return Router.defaultInstance;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Parses a whole Router and then merges it; on a parse error the part read so far is
            // taken from the exception and still merged in the finally block before the underlying
            // IOException is rethrown.
            Router parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (Router) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Bit 0x1 set means accessLogs_ is a list this builder alone owns and may change; bit 0x2
         * means the same for logOptions_. A cleared bit means the list may be shared with a built
         * message or be the shared empty list.
         */
        public int bitField0_;

        @Override
        public Builder clear() {
            super.clear();
            stats = null;
            childSpan_ = false;

            // When a field builder exists it is cleared in place instead of being dropped, so it
            // stays the only holder of the list.
            if (accessLogsBuilder_ == null) {
                accessLogs_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
            } else {
                accessLogsBuilder_.clear();
            }
            verbose = false;

            logOptions_ = LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000002);
            quiet = false;

            return this;
        }

        @Override
        public Builder clearField(final Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Message build() {
            // A new Router starts with memoizedIsInitialized at -1, for which isInitialized
            // returns true, so this check does not throw here.
            Router result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public Router buildPartial() {
            Router result = new Router(this);
            // The message keeps references to the builder's lists rather than copies; freezing
            // them and clearing the ownership bits makes the builder copy before its next append,
            // so a later change cannot reach the built message.
            int from_bitField0_ = bitField0_;
            result.stats = stats;
            result.childSpan_ = childSpan_;
            if (accessLogsBuilder_ == null) {
                if ((from_bitField0_ & 0x00000001) != 0) {
                    accessLogs_ = Collections.unmodifiableList(accessLogs_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.accessLogs_ = accessLogs_;
            } else {
                // The field builder produces the list the message keeps, so the builder's own
                // state is not handed over.
                result.accessLogs_ = accessLogsBuilder_.build();
            }
            result.verbose = verbose;
            if ((bitField0_ & 0x00000002) != 0) {
                logOptions_ = logOptions_.getUnmodifiableView();
                bitField0_ = (bitField0_ & ~0x00000002);
            }
            result.logOptions_ = logOptions_;
            result.quiet = quiet;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so a builder is always complete.
            return true;
        }
    }
}
