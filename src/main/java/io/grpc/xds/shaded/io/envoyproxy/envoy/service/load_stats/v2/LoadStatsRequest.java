/*
 * Defines a protobuf message with an optional Node in field 1 and a repeated list of ClusterStats
 * in field 2, plus its parser, wire writer and builder. Bytes enter through PARSER, which fills a
 * fresh message and then freezes its list and unknown fields. Builders gather data through
 * mergeFromRequest or the stream mergeFrom, and buildPartial hands their state to a new message.
 * toBuilder runs the reverse path. Lists are passed between message and builder without copying,
 * so a builder bit records whether it owns a private mutable copy. Serialized size and hash are
 * cached in the message after first use.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.service.load_stats.v2;

import androidx.activity.e;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.Node;
import io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.endpoint.ClusterStats;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A message is not changed after it is parsed or built, which is why its size, hash and
 * initialization results can be cached in fields.
 */
public final class LoadStatsRequest extends GeneratedMessageV3 implements MessageOrBuilder {
    public static final LoadStatsRequest DEFAULT_INSTANCE = new LoadStatsRequest();
    /**
     * Reads tags until end of input, and builds the message directly rather than through a
     * builder.
     */
    public static final Parser<LoadStatsRequest> PARSER = new AbstractParser<LoadStatsRequest>() {
        @Override
        public LoadStatsRequest parsePartialFrom(
                CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            LoadStatsRequest loadStatsRequest = new LoadStatsRequest();
            // Fails at once on a null registry, before any bytes are read.
            Objects.requireNonNull(extensionRegistryLite);
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            // Stays false while clusterStats is still the shared empty list from the constructor,
            // so the first element read must swap in a new ArrayList.
            boolean clusterStatsMutable = false;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        // A tag of 0 means the input has ended, and control falls through to set
                        // done.
                        if (readTag != 0) {
                            // Tag 10 is field 1 with the length-delimited wire type, since (1 <<
                            // 3) | 2 = 10.
                            if (readTag == 10) {
                                // If a node was already read, the new one is merged into it, so a
                                // repeated field 1 ends as one combined Node rather than just the
                                // last one.
                                Node.Builder builder = loadStatsRequest.node != null ? loadStatsRequest.node.toBuilder() : null;
                                Node parsedNode = codedInputStream.readMessage(Node.PARSER, extensionRegistryLite);
                                loadStatsRequest.node = parsedNode;
                                if (builder != null) {
                                    builder.mergeFrom(parsedNode);
                                    loadStatsRequest.node = builder.buildPartial();
                                }
                                continue;
                            }
                            // Tag 18 is field 2, length-delimited, since (2 << 3) | 2 = 18. Each
                            // occurrence appends one ClusterStats.
                            if (readTag == 18) {
                                if (!clusterStatsMutable) {
                                    loadStatsRequest.clusterStats = new ArrayList<>();
                                    clusterStatsMutable = true;
                                }
                                loadStatsRequest.clusterStats.add(codedInputStream.readMessage(ClusterStats.PARSER, extensionRegistryLite));
                                continue;
                            }
                            // Unrecognized tags are kept in the unknown field set so that writeTo
                            // can emit them again. A false return ends the loop just as the end of
                            // input does.
                            if (loadStatsRequest.parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partial message so that callers such as the builder's
                        // stream mergeFrom can still use the fields read before the error.
                        throw e.setUnfinishedMessage(loadStatsRequest);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(loadStatsRequest);
                    }
                } catch (Throwable t) {
                    // Seal whatever was read before rethrowing
                    if (clusterStatsMutable) {
                        loadStatsRequest.clusterStats = Collections.unmodifiableList(loadStatsRequest.clusterStats);
                    }
                    // The outer catch also receives the exceptions thrown from the inner catches,
                    // so the unfinished message is frozen before it leaves.
                    loadStatsRequest.unknownFields = newBuilder.build();
                    loadStatsRequest.makeExtensionsImmutable();
                    throw t;
                }
            }
            if (clusterStatsMutable) {
                loadStatsRequest.clusterStats = Collections.unmodifiableList(loadStatsRequest.clusterStats);
            }
            loadStatsRequest.unknownFields = newBuilder.build();
            loadStatsRequest.makeExtensionsImmutable();
            return loadStatsRequest;
        }
    };
    private static final long serialVersionUID = 0;
    /**
     * Never null: it starts as the shared empty list and is replaced by the parser or by
     * buildPartial.
     */
    public List<ClusterStats> clusterStats;
    /**
     * Set to -1 for not yet computed. The shown code only ever stores 1, since this message has no
     * required fields.
     */
    public byte memoizedIsInitialized;
    /**
     * Null means the node is absent. getNode hides this by returning the default Node, so presence
     * must be checked with hasNode.
     */
    public Node node;

    public LoadStatsRequest() {
        this.memoizedIsInitialized = (byte) -1;
        this.clusterStats = Collections.emptyList();
    }

    /**
     * Leaves clusterStats unset. buildPartial assigns it right after this constructor runs.
     */
    public LoadStatsRequest(GeneratedMessageV3.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
    }

    @Override
    public LoadStatsRequestBuilder toBuilder() {
        // The default instance holds nothing, so an empty builder is made without a merge.
        if (this == DEFAULT_INSTANCE) {
            return new LoadStatsRequestBuilder();
        }
        LoadStatsRequestBuilder loadStatsRequestBuilder = new LoadStatsRequestBuilder();
        loadStatsRequestBuilder.mergeFromRequest(this);
        return loadStatsRequestBuilder;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LoadStatsRequest)) {
            // Objects of another type are compared by the superclass rather than simply judged
            // unequal.
            return super.equals(obj);
        }
        LoadStatsRequest loadStatsRequest = (LoadStatsRequest) obj;
        // Presence is compared first because getNode returns the default Node when absent, so an
        // absent node and an explicitly set empty node would otherwise look equal.
        if (hasNode() != loadStatsRequest.hasNode()) {
            return false;
        }
        if ((!hasNode() || getNode().equals(loadStatsRequest.getNode()))
                && this.clusterStats.equals(loadStatsRequest.clusterStats)) {
            return this.unknownFields.equals(loadStatsRequest.unknownFields);
        }
        return false;
    }

    @Override
    public Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public Node getNode() {
        Node node = this.node;
        return node == null ? Node.DEFAULT_INSTANCE : node;
    }

    @Override
    public Parser<LoadStatsRequest> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed. The cache is kept because the message does not change after
        // it is built.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int fieldsSize = 0;
        if (this.node != null) {
            // Each field costs tag, length and payload bytes. For example, a 5-byte Node takes 1 +
            // 1 + 5 = 7 bytes.
            fieldsSize = 0 + CodedOutputStream.computeMessageSize(1, getNode());
        }
        for (int index = 0; index < this.clusterStats.size(); index++) {
            fieldsSize += CodedOutputStream.computeMessageSize(2, this.clusterStats.get(index));
        }
        // Unknown fields are added too, because writeTo writes them after the known fields.
        int serializedSize = this.unknownFields.getSerializedSize() + fieldsSize;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public boolean hasNode() {
        return this.node != null;
    }

    @Override
    public int hashCode() {
        // 0 stands for not computed, so a hash that really works out to 0 is recomputed on every
        // call.
        int memoizedHash = this.memoizedHashCode;
        if (memoizedHash != 0) {
            return memoizedHash;
        }
        int hash = d.a.hashCode() + 779;
        // Field numbers are mixed in only for fields that are present, which keeps the hash
        // consistent with equals ignoring absent fields.
        if (hasNode()) {
            hash = e.b(hash, 37, 1, 53) + getNode().hashCode();
        }
        if (this.clusterStats.size() > 0) {
            hash = e.b(hash, 37, 2, 53) + this.clusterStats.hashCode();
        }
        int hashCode = this.unknownFields.hashCode() + (hash * 29);
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return d.b.ensureFieldAccessorsInitialized(LoadStatsRequest.class,
                LoadStatsRequestBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public LoadStatsRequestBuilder newBuilderForType() {
        // Goes through toBuilder on the default instance, which gives a fresh empty builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public LoadStatsRequestBuilder newBuilderForType(
            GeneratedMessageV3.BuilderParent builderParent) {
        return new LoadStatsRequestBuilder(builderParent);
    }

    @Override
    public Object newInstance(
            GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
        return new LoadStatsRequest();
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Writes fields in field-number order, matching the sizes added up in getSerializedSize,
        // and writes the node only when it is present.
        if (this.node != null) {
            codedOutputStream.writeMessage(1, getNode());
        }
        for (int i = 0; i < this.clusterStats.size(); i++) {
            codedOutputStream.writeMessage(2, this.clusterStats.get(i));
        }
        this.unknownFields.writeTo(codedOutputStream);
    }

    /**
     * Holds the list either directly in clusterStats_ or inside clusterStatsBuilder_, never both
     * at once. Code must check clusterStatsBuilder_ before touching clusterStats_.
     */
    public static final class LoadStatsRequestBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
        /**
         * Bit 0 set means clusterStats_ is a private ArrayList owned by this builder. When it is
         * clear, the list may be shared with a message and must be copied before it is changed.
         */
        public int bitField0_;
        public List<ClusterStats> clusterStats_;
        public RepeatedFieldBuilderV3<ClusterStats, ClusterStats.Builder, Object> clusterStatsBuilder_;
        public Node node;

        public LoadStatsRequestBuilder() {
            this.clusterStats_ = Collections.emptyList();
            // When the protobuf runtime asks for field builders everywhere, the list moves into a
            // RepeatedFieldBuilderV3 at once.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getClusterStatsFieldBuilder();
            }
        }

        public LoadStatsRequestBuilder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            this.clusterStats_ = Collections.emptyList();
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getClusterStatsFieldBuilder();
            }
        }

        public final void ensureClusterStatsIsMutable() {
            // Copies at most once per ownership period. For example, after buildPartial clears the
            // bit, the next add copies the list the message now holds instead of changing it.
            if ((this.bitField0_ & 1) == 0) {
                this.clusterStats_ = new ArrayList(this.clusterStats_);
                this.bitField0_ |= 1;
            }
        }

        public final RepeatedFieldBuilderV3<ClusterStats, ClusterStats.Builder, Object> getClusterStatsFieldBuilder() {
            if (this.clusterStatsBuilder_ == null) {
                // Passes along whether the current list is owned, so the field builder knows
                // whether it may change it in place.
                this.clusterStatsBuilder_ = new RepeatedFieldBuilderV3<>(this.clusterStats_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                // Set to null so that no code keeps using the list after the field builder has
                // taken it over.
                this.clusterStats_ = null;
            }
            return this.clusterStatsBuilder_;
        }

        @Override
        public LoadStatsRequestBuilder clear() {
            super.clear();
            this.node = null;
            RepeatedFieldBuilderV3<ClusterStats, ClusterStats.Builder, Object> repeatedFieldBuilderV3 = this.clusterStatsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                this.clusterStats_ = Collections.emptyList();
                // -2 clears only bit 0, so the empty list is marked as not owned.
                this.bitField0_ &= -2;
            } else {
                repeatedFieldBuilderV3.clear();
            }
            return this;
        }

        @Override
        public LoadStatsRequestBuilder clearField(
                Descriptors.FieldDescriptor fieldDescriptor) {
            return (LoadStatsRequestBuilder) super.clearField(fieldDescriptor);
        }

        @Override
        public LoadStatsRequestBuilder clearOneof(
                Descriptors.OneofDescriptor oneofDescriptor) {
            return (LoadStatsRequestBuilder) super.clearOneof(oneofDescriptor);
        }

        @Override
        public LoadStatsRequestBuilder clone() {
            return (LoadStatsRequestBuilder) super.clone();
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return d.a;
        }

        @Override
        public LoadStatsRequest getDefaultInstanceForType() {
            return LoadStatsRequest.DEFAULT_INSTANCE;
        }

        @Override
        public LoadStatsRequest build() {
            // Fails with an uninitialized-message exception only if the built message reports
            // itself uninitialized.
            LoadStatsRequest buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        @Override
        public LoadStatsRequest buildPartial() {
            LoadStatsRequest loadStatsRequest = new LoadStatsRequest(this);
            int i = this.bitField0_;
            // Node objects do not change, so the reference is shared rather than copied.
            loadStatsRequest.node = this.node;
            RepeatedFieldBuilderV3<ClusterStats, ClusterStats.Builder, Object> repeatedFieldBuilderV3 = this.clusterStatsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                // An owned list is wrapped as unmodifiable and given to the message, and the bit
                // is cleared so later builder changes copy the list first instead of changing the
                // built message.
                if ((i & 1) != 0) {
                    this.clusterStats_ = Collections.unmodifiableList(this.clusterStats_);
                    this.bitField0_ &= -2;
                }
                loadStatsRequest.clusterStats = this.clusterStats_;
            } else {
                loadStatsRequest.clusterStats = repeatedFieldBuilderV3.build();
            }
            onBuilt();
            return loadStatsRequest;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return d.b.ensureFieldAccessorsInitialized(LoadStatsRequest.class,
                    LoadStatsRequestBuilder.class);
        }

        @Override
        public LoadStatsRequestBuilder mergeFrom(
                CodedInputStream codedInputStream,
                ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            // Parses a whole LoadStatsRequest first, then merges it in, so a bad stream still adds
            // whatever fields came before the error.
            LoadStatsRequest parsed = null;
            try {
                parsed = LoadStatsRequest.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
            } catch (InvalidProtocolBufferException e) {
                parsed = (LoadStatsRequest) e.getUnfinishedMessage();
                // Rethrows the underlying IOException when the parse error only wrapped one, after
                // the finally block has merged the partial result.
                throw e.unwrapIOException();
            } finally {
                // Merge whatever was parsed, even when parsing failed part way
                if (parsed != null) {
                    mergeFromRequest(parsed);
                }
            }
            return this;
        }

        @Override
        public LoadStatsRequestBuilder setField(
                Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (LoadStatsRequestBuilder) super.setField(fieldDescriptor, obj);
        }

        @Override
        public LoadStatsRequestBuilder setRepeatedField(
                Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
            return (LoadStatsRequestBuilder) super.setRepeatedField(fieldDescriptor, i, obj);
        }

        @Override
        public LoadStatsRequestBuilder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            return (LoadStatsRequestBuilder) super.setUnknownFields(unknownFieldSet);
        }

        @Override
        public LoadStatsRequestBuilder addRepeatedField(
                Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (LoadStatsRequestBuilder) super.addRepeatedField(fieldDescriptor, obj);
        }

        @Override
        public final LoadStatsRequestBuilder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            return (LoadStatsRequestBuilder) super.mergeUnknownFields(unknownFieldSet);
        }

        @Override
        public LoadStatsRequestBuilder mergeFrom(Message message) {
            // Same-type messages take the direct field merge. Any other message falls back to the
            // superclass's descriptor-based merge.
            return message instanceof LoadStatsRequest ? mergeFromRequest((LoadStatsRequest) message) : (LoadStatsRequestBuilder) super.mergeFrom(message);
        }

        public LoadStatsRequestBuilder mergeFromRequest(LoadStatsRequest loadStatsRequest) {
            // Merging the default instance adds nothing, so the work is skipped.
            if (loadStatsRequest == LoadStatsRequest.DEFAULT_INSTANCE) {
                return this;
            }
            if (loadStatsRequest.hasNode()) {
                Node node2 = loadStatsRequest.getNode();
                // When both sides have a node, they are merged field by field, starting from an
                // empty Node. Otherwise the incoming node is adopted by reference.
                Node node3 = this.node;
                if (node3 != null) {
                    Node.Builder previousNode = Node.DEFAULT_INSTANCE.toBuilder();
                    previousNode.mergeFrom(node3);
                    previousNode.mergeFrom(node2);
                    this.node = previousNode.buildPartial();
                } else {
                    this.node = node2;
                }
                onChanged();
            }
            if (this.clusterStatsBuilder_ == null) {
                if (!loadStatsRequest.clusterStats.isEmpty()) {
                    // An empty builder list just shares the incoming list and clears bit 0. For
                    // example, merging [a] then [b, c]: [a] is shared first, then copied, and b
                    // and c are appended, giving [a, b, c].
                    if (this.clusterStats_.isEmpty()) {
                        this.clusterStats_ = loadStatsRequest.clusterStats;
                        this.bitField0_ &= -2;
                    } else {
                        ensureClusterStatsIsMutable();
                        this.clusterStats_.addAll(loadStatsRequest.clusterStats);
                    }
                    onChanged();
                }
            } else if (!loadStatsRequest.clusterStats.isEmpty()) {
                // An empty field builder is thrown away so the incoming list can be shared without
                // copying. It is rebuilt only when field builders are required.
                if (this.clusterStatsBuilder_.isEmpty()) {
                    this.clusterStatsBuilder_.dispose();
                    this.clusterStatsBuilder_ = null;
                    this.clusterStats_ = loadStatsRequest.clusterStats;
                    this.bitField0_ &= -2;
                    this.clusterStatsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getClusterStatsFieldBuilder() : null;
                } else {
                    this.clusterStatsBuilder_.addAllMessages(loadStatsRequest.clusterStats);
                }
            }
            // Unknown fields are merged as well, so a round trip through the builder keeps them.
            mergeUnknownFields(loadStatsRequest.unknownFields);
            onChanged();
            return this;
        }
    }
}
