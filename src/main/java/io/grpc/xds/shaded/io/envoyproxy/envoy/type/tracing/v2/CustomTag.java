/*
 * Defines a protocol buffer message that pairs a tag string with at most one of four value
 * sources, each a nested message: Literal holds one string, Environment and RequestHeader hold a
 * name and a default value, and Metadata holds a key, a kind and a default value. Each PARSER
 * reads wire tags straight into a fresh instance. Each Builder gathers fields and merges other
 * instances, and buildPartial copies them into a new message. writeTo and getSerializedSize walk
 * the same fields in the same order. In CustomTag, typeCase_ says which source type_ holds, and
 * every cast of type_ is guarded by it.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.type.tracing.v2;

import androidx.constraintlayout.core.g;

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

import java.io.IOException;
import java.util.Objects;

/**
 * Keeps the tag string in tag_ and the chosen value source in type_. typeCase_ stores the wire
 * field number of that source (2 Literal, 3 Environment, 4 RequestHeader, 5 Metadata), or 0 when
 * none is set. Parsing, building, merging, sizing, writing and hashing all branch on that number
 * before casting type_.
 */
public final class CustomTag extends GeneratedMessageV3 implements MessageOrBuilder {
   private static final long serialVersionUID = 0L;
   /**
    * Empty instance with tag "" and typeCase_ 0. toBuilder and Builder.mergeFrom compare against
    * it by identity so they can skip all copying work for it.
    */
   public static final CustomTag DEFAULT_INSTANCE = new CustomTag();
   /**
    * Parses one CustomTag from a coded stream without going through a Builder. Fields are assigned
    * onto the new message as their tags arrive, so for the string field the last occurrence in the
    * input wins.
    */
   public static final Parser<CustomTag> PARSER = new AbstractParser<CustomTag>() {
      @Override
      public CustomTag parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         // The instance being filled is also the one attached to any parse exception, so callers
         // can recover what was read before a failure.
         CustomTag message = new CustomTag();
         // A null registry throws NullPointerException here, before any byte of input is consumed.
         Objects.requireNonNull(extensionRegistry);
         // Fields this class does not recognise are gathered separately and attached to the
         // message only at the end, on the normal path and the failure path alike.
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
         boolean done = false;

         while (!done) {
            try {
               try {
                  // A tag is the field number shifted left three bits, OR-ed with the wire type.
                  // readTag returns 0 at the end of input or at the end of an enclosing
                  // length-limited message, and that ends the loop.
                  int tag = input.readTag();
                  if (tag != 0) {
                     // 10 is (1 << 3) | 2, meaning field 1 with a length-delimited wire type: the
                     // tag string. readStringRequireUtf8 rejects bytes that are not valid UTF-8
                     // with InvalidProtocolBufferException.
                     if (tag == 10) {
                        message.tag_ = input.readStringRequireUtf8();
                        continue;
                     }

                     // 18 is field 2, the Literal. If a Literal was already read earlier in this
                     // input, it becomes a builder and the new one is merged over it, so a
                     // repeated occurrence combines both instead of replacing.
                     if (tag == 18) {
                        CustomTag.Literal.Builder subBuilder = null;
                        if (message.typeCase_ == 2) {
                           subBuilder = ((CustomTag.Literal)message.type_).toBuilder();
                        }

                        // The nested bytes are parsed as a complete Literal by its own PARSER.
                        // This assignment discards any other kind of source that type_ held
                        // before.
                        message.type_ = input.readMessage(CustomTag.Literal.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                           subBuilder.mergeFrom((CustomTag.Literal)message.type_);
                           message.type_ = subBuilder.buildPartial();
                        }

                        // typeCase_ is set only after the nested read succeeds. A later source tag
                        // switches the choice: input carrying tag 18 and then tag 26 ends with
                        // typeCase_ 3 and only the Environment kept.
                        message.typeCase_ = 2;
                        continue;
                     }

                     // 26 is field 3, the Environment. It uses the same merge-on-repeat handling
                     // as the Literal branch.
                     if (tag == 26) {
                        CustomTag.Environment.Builder subBuilder = null;
                        if (message.typeCase_ == 3) {
                           subBuilder = ((CustomTag.Environment)message.type_).toBuilder();
                        }

                        message.type_ = input.readMessage(CustomTag.Environment.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                           subBuilder.mergeFrom((CustomTag.Environment)message.type_);
                           message.type_ = subBuilder.buildPartial();
                        }

                        message.typeCase_ = 3;
                        continue;
                     }

                     // 34 is field 4, the RequestHeader. An earlier RequestHeader in the same
                     // input is merged with the new one.
                     if (tag == 34) {
                        CustomTag.RequestHeader.Builder subBuilder = null;
                        if (message.typeCase_ == 4) {
                           subBuilder = ((CustomTag.RequestHeader)message.type_).toBuilder();
                        }

                        message.type_ = input.readMessage(CustomTag.RequestHeader.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                           subBuilder.mergeFrom((CustomTag.RequestHeader)message.type_);
                           message.type_ = subBuilder.buildPartial();
                        }

                        message.typeCase_ = 4;
                        continue;
                     }

                     // 42 is field 5, the Metadata. An earlier Metadata in the same input is
                     // merged with the new one.
                     if (tag == 42) {
                        CustomTag.Metadata.Builder subBuilder = null;
                        if (message.typeCase_ == 5) {
                           subBuilder = ((CustomTag.Metadata)message.type_).toBuilder();
                        }

                        message.type_ = input.readMessage(CustomTag.Metadata.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                           subBuilder.mergeFrom((CustomTag.Metadata)message.type_);
                           message.type_ = subBuilder.buildPartial();
                        }

                        message.typeCase_ = 5;
                        continue;
                     }

                     // Any other tag is stored in unknownFields and the loop goes on. A false
                     // return, which the library gives for an end-group tag, falls through and
                     // stops the loop just like tag 0.
                     if (message.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        continue;
                     }
                  }

                  // Reached only at end of input or when parseUnknownField refuses the tag.
                  done = true;
               } catch (InvalidProtocolBufferException e) {
                  // Attaching the half-filled message lets Builder.mergeFromInput merge the fields
                  // that were parsed before the error.
                  throw e.setUnfinishedMessage(message);
               } catch (IOException e) {
                  // Plain I/O failures are wrapped so that only InvalidProtocolBufferException
                  // leaves this method, still carrying the partial message.
                  throw new InvalidProtocolBufferException(e).setUnfinishedMessage(message);
               }
            } catch (Throwable t) {
               message.unknownFields = unknownFields.build();
               message.makeExtensionsImmutable();
               throw t;
            }
         }

         // Normal completion: unknown fields are attached in the same way as on the failure path.
         message.unknownFields = unknownFields.build();
         message.makeExtensionsImmutable();
         return message;
      }
   };
   /**
    * Holds the instance of whichever source typeCase_ names. It stays null on a parsed message
    * with no source and on a built message whose builder had typeCase_ 0.
    */
   public Object type_;
   /**
    * Wire field number of the held source, or 0 for none. Only 0 and 2 to 5 are ever stored by the
    * code here.
    */
   public int typeCase_ = 0;
   /**
    * -1 means not yet computed; isInitialized caches 1 here after its first call.
    */
   public byte memoizedIsInitialized = -1;
   /**
    * Holds either a String or a ByteString. It is volatile so that the String cached by getTag is
    * seen by other threads.
    */
   public volatile Object tag_;

   /**
    * Used by buildPartial. tag_ has no initializer, so it stays null until buildPartial assigns it
    * immediately after construction.
    */
   public CustomTag(GeneratedMessageV3.Builder builder) {
      super(builder);
   }

   /**
    * Used for DEFAULT_INSTANCE, by PARSER and by newInstance: an empty tag and no source.
    */
   public CustomTag() {
      this.tag_ = "";
   }

   /**
    * Returns the shared default Environment unless typeCase_ is 3, so it is never null. Use
    * getTypeCase to tell an absent source from an empty one.
    */
   public CustomTag.Environment getEnvironment() {
      return this.typeCase_ == 3 ? (CustomTag.Environment)this.type_ : CustomTag.Environment.DEFAULT_INSTANCE;
   }

   /**
    * Returns the held Literal only when typeCase_ is 2; otherwise it returns the shared default
    * Literal.
    */
   public CustomTag.Literal getLiteral() {
      return this.typeCase_ == 2 ? (CustomTag.Literal)this.type_ : CustomTag.Literal.DEFAULT_INSTANCE;
   }

   /**
    * Returns the held Metadata only when typeCase_ is 5; otherwise it returns the shared default
    * Metadata.
    */
   public CustomTag.Metadata getMetadata() {
      return this.typeCase_ == 5 ? (CustomTag.Metadata)this.type_ : CustomTag.Metadata.DEFAULT_INSTANCE;
   }

   /**
    * Returns the held RequestHeader only when typeCase_ is 4; otherwise it returns the shared
    * default RequestHeader.
    */
   public CustomTag.RequestHeader getRequestHeader() {
      return this.typeCase_ == 4 ? (CustomTag.RequestHeader)this.type_ : CustomTag.RequestHeader.DEFAULT_INSTANCE;
   }

   /**
    * If tag_ holds a ByteString, it is decoded as UTF-8 once and the String is stored back, so
    * later calls skip the decoding. Two racing threads at worst both decode and store equal
    * strings.
    */
   public String getTag() {
      Object ref = this.tag_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.tag_ = s;
         return s;
      }
   }

   // Set case: 1 literal, 2 environment, 3 request header, 4 metadata, 5 none, 0 unrecognized
   public int getTypeCase() {
      // Because typeCase_ stores the wire field number, most values shift down by one: a
      // RequestHeader stored under 4 reports 3. Nothing set (0) reports 5, and any number not
      // listed reports 0.
      switch (this.typeCase_) {
      case 0:
         return 5;
      case 2:
         return 1;
      case 3:
         return 2;
      case 4:
         return 3;
      case 5:
         return 4;
      default:
         return 0;
      }
   }

   @Override
   public boolean equals(final Object obj) {
      // The checks run in order: same reference, then type, then tag, then source case, then the
      // held source, then unknown fields.
      if (obj == this) {
         return true;
      } else if (!(obj instanceof CustomTag)) {
         // An object of any other class is handed to the superclass comparison.
         return super.equals(obj);
      } else {
         CustomTag other = (CustomTag)obj;
         // The tag is compared through getTag, so a tag held as a ByteString and one held as a
         // String with the same text compare equal.
         if (!this.getTag().equals(other.getTag())) {
            return false;
         } else if (!g.b(this.getTypeCase(), other.getTypeCase())) {
            return false;
         } else {
            // The switch uses the raw typeCase_. When it is 0 no source is compared, and case 5
            // needs no break because it is the last case.
            switch (this.typeCase_) {
            case 2:
               if (!this.getLiteral().equals(other.getLiteral())) {
                  return false;
               }
               break;
            case 3:
               if (!this.getEnvironment().equals(other.getEnvironment())) {
                  return false;
               }
               break;
            case 4:
               if (!this.getRequestHeader().equals(other.getRequestHeader())) {
                  return false;
               }
               break;
            case 5:
               if (!this.getMetadata().equals(other.getMetadata())) {
                  return false;
               }
            }

            // Unknown fields take part too, so two messages that differ only in unrecognised wire
            // data are not equal.
            return this.unknownFields.equals(other.unknownFields);
         }
      }
   }

   @Override
   public CustomTag.Builder toBuilder() {
      // The default instance has nothing to copy, so it gets a bare builder. Any other instance is
      // merged into a fresh builder, which follows mergeFrom's rules on empty values.
      return this == DEFAULT_INSTANCE ? new CustomTag.Builder() : (new CustomTag.Builder()).mergeFrom(this);
   }

   @Override
   public Message getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public Parser<CustomTag> getParserForType() {
      return PARSER;
   }

   @Override
   public int getSerializedSize() {
      // memoizedSize is -1 until the first call. After that the cached value is returned, so the
      // fields must not change once this has run.
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         // An empty tag costs nothing because writeTo skips it. A tag of "ab" costs 1 byte for the
         // tag, 1 for the length and 2 for the text, 4 in all.
         if (!GeneratedMessageV3.isStringEmpty(this.tag_)) {
            size += GeneratedMessageV3.computeStringSize(1, this.tag_);
         }

         // typeCase_ holds one value, so at most one of these four branches adds a size.
         if (this.typeCase_ == 2) {
            size += CodedOutputStream.computeMessageSize(2, (CustomTag.Literal)this.type_);
         }

         if (this.typeCase_ == 3) {
            size += CodedOutputStream.computeMessageSize(3, (CustomTag.Environment)this.type_);
         }

         if (this.typeCase_ == 4) {
            size += CodedOutputStream.computeMessageSize(4, (CustomTag.RequestHeader)this.type_);
         }

         if (this.typeCase_ == 5) {
            size += CodedOutputStream.computeMessageSize(5, (CustomTag.Metadata)this.type_);
         }

         // Unknown fields are written back out by writeTo, so their bytes count here too.
         size += this.unknownFields.getSerializedSize();
         this.memoizedSize = size;
         return size;
      }
   }

   @Override
   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   @Override
   public int hashCode() {
      // 0 means not yet computed. A hash that really works out to 0 is therefore recomputed on
      // every call, though the result stays the same.
      if (this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         int hash = android.support.v4.media.a.h(io.grpc.xds.shaded.io.envoyproxy.envoy.type.tracing.v2.b.a_4, 779, 37, 1, 53);
         hash = this.getTag().hashCode() + hash;
         // Only the held source contributes. Each branch passes the running hash and its own field
         // number to e.b, then adds that source's hash; with typeCase_ 0, nothing is added.
         switch (this.typeCase_) {
         case 2:
            hash = androidx.activity.e.b(hash, 37, 2, 53) + this.getLiteral().hashCode();
            break;
         case 3:
            hash = androidx.activity.e.b(hash, 37, 3, 53) + this.getEnvironment().hashCode();
            break;
         case 4:
            hash = androidx.activity.e.b(hash, 37, 4, 53) + this.getRequestHeader().hashCode();
            break;
         case 5:
            hash = androidx.activity.e.b(hash, 37, 5, 53) + this.getMetadata().hashCode();
         }

         // Unknown fields are part of equals, so they are folded into the hash to keep equal
         // messages hashing equally.
         hash = this.unknownFields.hashCode() + hash * 29;
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   @Override
   public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      // ensureFieldAccessorsInitialized sets up the reflection accessors for this class and its
      // Builder on first use, and returns the same table on every later call.
      return io.grpc.xds.shaded.io.envoyproxy.envoy.type.tracing.v2.b.b.ensureFieldAccessorsInitialized(CustomTag.class, CustomTag.Builder.class);
   }

   @Override
   public final boolean isInitialized() {
      // No field in this message is checked, so the first call stores 1 and returns true. Later
      // calls return true from the cache.
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
         return true;
      } else if (isInitialized == 0) {
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public Message.Builder newBuilderForType() {
      // Goes through toBuilder on the default instance, which always yields an empty builder.
      return DEFAULT_INSTANCE.toBuilder();
   }

   @Override
   public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      // Gives the library a fresh empty instance through the no-argument constructor.
      return new CustomTag();
   }

   @Override
   public void writeTo(CodedOutputStream output) throws IOException {
      // Fields are written in ascending field-number order. This must stay in step with
      // getSerializedSize, which counts exactly the same fields under the same conditions. An
      // empty tag writes nothing.
      if (!GeneratedMessageV3.isStringEmpty(this.tag_)) {
         GeneratedMessageV3.writeString(output, 1, this.tag_);
      }

      // Only the branch that matches typeCase_ runs, so exactly one source, or none, reaches the
      // output.
      if (this.typeCase_ == 2) {
         output.writeMessage(2, (CustomTag.Literal)this.type_);
      }

      if (this.typeCase_ == 3) {
         output.writeMessage(3, (CustomTag.Environment)this.type_);
      }

      if (this.typeCase_ == 4) {
         output.writeMessage(4, (CustomTag.RequestHeader)this.type_);
      }

      if (this.typeCase_ == 5) {
         output.writeMessage(5, (CustomTag.Metadata)this.type_);
      }

      // Unknown fields go last, so unrecognised data read by PARSER survives a parse-then-write
      // round trip.
      this.unknownFields.writeTo(output);
   }

   @Override
   public Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      // A builder created with a parent passes its onChanged notifications up to the parent
      // builder.
      return new CustomTag.Builder(parent);
   }

   /**
    * Mutable counterpart of CustomTag, with the same three fields under the same typeCase_
    * encoding. buildPartial hands its references to the new message without copying them.
    */
   public static final class Builder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
      public Object type_;
      /**
       * Same encoding as the message field: 0 for none, otherwise the source's wire field number
       * from 2 to 5.
       */
      public int typeCase_ = 0;
      public Object tag_ = "";

      public Builder() {
      }

      public Builder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
      }

      @Override
      public CustomTag buildPartial() {
         // The builder is passed to the superclass constructor; every declared field is assigned
         // just below.
         CustomTag result = new CustomTag(this);
         result.tag_ = this.tag_;
         int typeCase = this.typeCase_;
         // type_ is copied only for a real source number. After clearFields, type_ is null and
         // typeCase_ is 0, so nothing stale reaches the result.
         if (typeCase == 2) {
            result.type_ = this.type_;
         }

         if (typeCase == 3) {
            result.type_ = this.type_;
         }

         if (typeCase == 4) {
            result.type_ = this.type_;
         }

         if (typeCase == 5) {
            result.type_ = this.type_;
         }

         // Copied even when it is 0, so the result's getters fall back to the defaults.
         result.typeCase_ = typeCase;
         // onBuilt tells the library the builder has produced a message, which affects how later
         // changes are reported to a parent builder.
         this.onBuilt();
         return result;
      }

      @Override
      public GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return (CustomTag.Builder)super.addRepeatedField(field, value);
      }

      /**
       * super.clear resets the unknown fields. tag_, typeCase_ and type_ are then put back to the
       * same state as a new Builder.
       */
      public CustomTag.Builder clearFields() {
         super.clear();
         this.tag_ = "";
         this.typeCase_ = 0;
         this.type_ = null;
         return this;
      }

      @Override
      public Message build() {
         // The result is a fresh message whose isInitialized always returns true, so the exception
         // branch is never taken for this class.
         CustomTag result = this.buildPartial();
         if (!result.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      @Override
      public CustomTag.Builder clone() {
         return (CustomTag.Builder)super.clone();
      }

      @Override
      public GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
         return (CustomTag.Builder)super.clearField(field);
      }

      public CustomTag.Builder mergeFromInput(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         CustomTag parsedMessage = null;

         try {
            // Parses a whole CustomTag first and then merges it, rather than writing into this
            // builder field by field.
            parsedMessage = CustomTag.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            // On a parse error, the fields read so far come from the exception.
            parsedMessage = (CustomTag)e.getUnfinishedMessage();
            // unwrapIOException returns the underlying IOException when the parse failure came
            // from one; otherwise it returns this exception.
            throw e.unwrapIOException();
         } finally {
            // The finally block merges the partial message even while the exception propagates, so
            // the builder keeps whatever was read before the failure.
            if (parsedMessage != null) {
               this.mergeFrom(parsedMessage);
            }

         }

         return this;
      }

      public CustomTag.Builder mergeFrom(CustomTag other) {
         // Merging the default instance is a no-op. This includes leaving unknown fields and
         // change notifications untouched.
         if (other == CustomTag.DEFAULT_INSTANCE) {
            return this;
         } else {
            // Only a non-empty tag overwrites. An empty tag in other never clears this builder's
            // tag.
            if (!other.getTag().isEmpty()) {
               this.tag_ = other.tag_;
               this.onChanged();
            }

            // 0 literal, 1 environment, 2 request header, 3 metadata
            switch (com.lanlenex.oscar.util.enums.EnumNumbers.ordinal(other.getTypeCase())) {
            case 0: {
               // When both sides hold a Literal, they are combined field by field. A current value
               // "a" merged with "b" becomes "b", but merged with an empty value it stays "a",
               // because Literal's mergeFrom skips empty strings.
               CustomTag.Literal literal = other.getLiteral();
               if (this.typeCase_ == 2) {
                  Object current = this.type_;
                  CustomTag.Literal defaultLiteral = CustomTag.Literal.DEFAULT_INSTANCE;
                  // If the current Literal is the shared default instance, other's Literal is
                  // taken as is and nothing is copied.
                  if (current != defaultLiteral) {
                     CustomTag.Literal.Builder builder = defaultLiteral.toBuilder();
                     builder.mergeFrom((CustomTag.Literal)current);
                     builder.mergeFrom(literal);
                     this.type_ = builder.buildPartial();
                  } else {
                     this.type_ = literal;
                  }
               } else {
                  // This builder holds no source or a different kind, so other's Literal replaces
                  // it outright.
                  this.type_ = literal;
               }

               // onChanged notifies a parent builder, if any, and marks this builder as modified.
               this.onChanged();
               this.typeCase_ = 2;
               break;
            }
            case 1: {
               // The same combining rule as the Literal case: an existing Environment is merged
               // with other's, and any other state is replaced.
               CustomTag.Environment environment = other.getEnvironment();
               if (this.typeCase_ == 3) {
                  Object current = this.type_;
                  CustomTag.Environment defaultEnvironment = CustomTag.Environment.DEFAULT_INSTANCE;
                  if (current != defaultEnvironment) {
                     CustomTag.Environment.Builder builder = defaultEnvironment.toBuilder();
                     builder.mergeFrom((CustomTag.Environment)current);
                     builder.mergeFrom(environment);
                     this.type_ = builder.buildPartial();
                  } else {
                     this.type_ = environment;
                  }
               } else {
                  this.type_ = environment;
               }

               this.onChanged();
               this.typeCase_ = 3;
               break;
            }
            case 2: {
               // An existing RequestHeader is merged with other's; a missing or different source
               // is replaced by it.
               CustomTag.RequestHeader requestHeader = other.getRequestHeader();
               if (this.typeCase_ == 4) {
                  Object current = this.type_;
                  CustomTag.RequestHeader defaultRequestHeader = CustomTag.RequestHeader.DEFAULT_INSTANCE;
                  if (current != defaultRequestHeader) {
                     CustomTag.RequestHeader.Builder builder = defaultRequestHeader.toBuilder();
                     builder.mergeFrom((CustomTag.RequestHeader)current);
                     builder.mergeFrom(requestHeader);
                     this.type_ = builder.buildPartial();
                  } else {
                     this.type_ = requestHeader;
                  }
               } else {
                  this.type_ = requestHeader;
               }

               this.onChanged();
               this.typeCase_ = 4;
               break;
            }
            case 3: {
               // An existing Metadata is merged with other's through its builder; otherwise
               // other's Metadata replaces what was held.
               CustomTag.Metadata metadata = other.getMetadata();
               if (this.typeCase_ == 5) {
                  Object current = this.type_;
                  CustomTag.Metadata defaultMetadata = CustomTag.Metadata.DEFAULT_INSTANCE;
                  if (current != defaultMetadata) {
                     CustomTag.Metadata.Builder builder = defaultMetadata.toBuilder();
                     builder.mergeFrom((CustomTag.Metadata)current);
                     builder.mergeFrom(metadata);
                     this.type_ = builder.buildPartial();
                  } else {
                     this.type_ = metadata;
                  }
               } else {
                  this.type_ = metadata;
               }

               this.onChanged();
               this.typeCase_ = 5;
               break;
            }
            }

            // Unknown fields from other are added to this builder's own, on top of any field
            // merges above.
            this.mergeUnknownFieldSet(other.unknownFields);
            this.onChanged();
            return this;
         }
      }

      /**
       * Typed wrapper around the library's unknown-field merge, used by mergeFrom.
       */
      public final CustomTag.Builder mergeUnknownFieldSet(UnknownFieldSet unknownFields) {
         return (CustomTag.Builder)super.mergeUnknownFields(unknownFields);
      }

      @Override
      public Message getDefaultInstanceForType() {
         return CustomTag.DEFAULT_INSTANCE;
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
         return io.grpc.xds.shaded.io.envoyproxy.envoy.type.tracing.v2.b.a_4;
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return io.grpc.xds.shaded.io.envoyproxy.envoy.type.tracing.v2.b.b.ensureFieldAccessorsInitialized(CustomTag.class, CustomTag.Builder.class);
      }

      @Override
      public AbstractMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         // Routes stream merges through mergeFromInput, so partial data is kept on failure.
         this.mergeFromInput(input, extensionRegistry);
         return this;
      }

      @Override
      public GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return (CustomTag.Builder)super.setField(field, value);
      }

      @Override
      public GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         return (CustomTag.Builder)super.setRepeatedField(field, index, value);
      }

      @Override
      public GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
         return (CustomTag.Builder)super.setUnknownFields(unknownFields);
      }

      @Override
      public GeneratedMessageV3.Builder clear() {
         // Resets every field through clearFields and returns this builder.
         this.clearFields();
         return this;
      }

      @Override
      public GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
         return (CustomTag.Builder)super.clearOneof(oneof);
      }

      @Override
      public GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return (CustomTag.Builder)super.mergeUnknownFields(unknownFields);
      }

      @Override
      public AbstractMessage.Builder mergeFrom(Message other) {
         // Same-class input takes the typed merge above; any other message goes to the library's
         // descriptor-based merge.
         if (other instanceof CustomTag) {
            this.mergeFrom((CustomTag)other);
         } else {
            super.mergeFrom(other);
         }

         return this;
      }

      @Override
      public final boolean isInitialized() {
         // Nothing in this message is checked, so the builder always reports itself ready to
         // build.
         return true;
      }
   }

   /**
    * Nested message with three fields: metadataKey_ as field 1 and kind_ as field 2, both nested
    * messages where null means absent, plus defaultValue_ as field 3, a string.
    */
   public static final class Metadata extends GeneratedMessageV3 implements MessageOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final CustomTag.Metadata DEFAULT_INSTANCE = new CustomTag.Metadata();
      /**
       * Parses one Metadata. Each of the two nested-message fields is combined with an earlier
       * occurrence in the same input rather than replaced.
       */
      public static final Parser<CustomTag.Metadata> PARSER = new AbstractParser<CustomTag.Metadata>() {
         @Override
         public CustomTag.Metadata parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            CustomTag.Metadata message = new CustomTag.Metadata();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            while (!done) {
               try {
                  try {
                     int tag = input.readTag();
                     if (tag != 0) {
                        // The two builders are reset on every loop pass, so only a repeat within
                        // the same tag branch can reuse an earlier value.
                        io.grpc.xds.shaded.io.envoyproxy.envoy.type.metadata.v2.a.b kindBuilder = null;
                        io.grpc.xds.shaded.io.envoyproxy.envoy.type.metadata.v2.b.b_2 keyBuilder = null;
                        // 10 is field 1, metadataKey_. If a key was already read, the earlier key
                        // becomes a builder, is passed through e together with the new key, and is
                        // rebuilt; otherwise the new key is simply stored.
                        if (tag == 10) {
                           io.grpc.xds.shaded.io.envoyproxy.envoy.type.metadata.v2.b currentKey = message.metadataKey_;
                           if (currentKey != null) {
                              keyBuilder = currentKey.toBuilder();
                           }

                           io.grpc.xds.shaded.io.envoyproxy.envoy.type.metadata.v2.b key = message.metadataKey_ = input.readMessage(io.grpc.xds.shaded.io.envoyproxy.envoy.type.metadata.v2.b.m, extensionRegistry);
                           if (keyBuilder != null) {
                              keyBuilder.e(key);
                              message.metadataKey_ = keyBuilder.buildPartial();
                           }
                           continue;
                        }

                        // 18 is field 2, kind_. If a kind was already read, it becomes a builder
                        // that is passed through f with the new kind and rebuilt; otherwise the
                        // new kind is stored directly.
                        if (tag == 18) {
                           io.grpc.xds.shaded.io.envoyproxy.envoy.type.metadata.v2.a currentKind = message.kind_;
                           if (currentKind != null) {
                              kindBuilder = currentKind.toBuilder();
                           }

                           io.grpc.xds.shaded.io.envoyproxy.envoy.type.metadata.v2.a kind = message.kind_ = input.readMessage(io.grpc.xds.shaded.io.envoyproxy.envoy.type.metadata.v2.a.m, extensionRegistry);
                           if (kindBuilder != null) {
                              kindBuilder.f(kind);
                              message.kind_ = kindBuilder.buildPartial();
                           }
                           continue;
                        }

                        // 26 is field 3. A later occurrence of the string overwrites an earlier
                        // one.
                        if (tag == 26) {
                           message.defaultValue_ = input.readStringRequireUtf8();
                           continue;
                        }

                        if (message.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                           continue;
                        }
                     }

                     done = true;
                  } catch (InvalidProtocolBufferException e) {
                     throw e.setUnfinishedMessage(message);
                  } catch (IOException e) {
                     throw new InvalidProtocolBufferException(e).setUnfinishedMessage(message);
                  }
               } catch (Throwable t) {
                  message.unknownFields = unknownFields.build();
                  message.makeExtensionsImmutable();
                  throw t;
               }
            }

            message.unknownFields = unknownFields.build();
            message.makeExtensionsImmutable();
            return message;
         }
      };
      /**
       * null means the key is absent. getMetadataKey never returns null, so presence is tested
       * through hasMetadataKey.
       */
      public io.grpc.xds.shaded.io.envoyproxy.envoy.type.metadata.v2.b metadataKey_;
      /**
       * null means the kind is absent; presence is tested through hasKind.
       */
      public io.grpc.xds.shaded.io.envoyproxy.envoy.type.metadata.v2.a kind_;
      public byte memoizedIsInitialized = -1;
      /**
       * Holds a String or a ByteString; getDefaultValue decodes and caches it.
       */
      public volatile Object defaultValue_;

      public Metadata(GeneratedMessageV3.Builder builder) {
         super(builder);
      }

      public Metadata() {
         this.defaultValue_ = "";
      }

      /**
       * A missing key yields the static g_3 of the key type, so callers always receive an object.
       */
      public io.grpc.xds.shaded.io.envoyproxy.envoy.type.metadata.v2.b getMetadataKey() {
         return this.metadataKey_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.type.metadata.v2.b.g_3 : this.metadataKey_;
      }

      public io.grpc.xds.shaded.io.envoyproxy.envoy.type.metadata.v2.a getKind() {
         return this.kind_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.type.metadata.v2.a.g_3 : this.kind_;
      }

      public boolean hasMetadataKey() {
         return this.metadataKey_ != null;
      }

      public boolean hasKind() {
         return this.kind_ != null;
      }

      @Override
      public CustomTag.Metadata.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new CustomTag.Metadata.Builder() : (new CustomTag.Metadata.Builder()).mergeFrom(this);
      }

      @Override
      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof CustomTag.Metadata)) {
            return super.equals(obj);
         } else {
            CustomTag.Metadata other = (CustomTag.Metadata)obj;
            // Presence is compared before values. A message that holds a key explicitly is unequal
            // to one with none, even when the held key equals the fallback that getMetadataKey
            // would return.
            if (this.hasMetadataKey() != other.hasMetadataKey()) {
               return false;
            } else {
               if (this.hasMetadataKey()) {
                  if (!this.getMetadataKey().equals(other.getMetadataKey())) {
                     return false;
                  }
               }

               // Kind follows the same rule: presence first, then the value only when both sides
               // have one.
               if (this.hasKind() != other.hasKind()) {
                  return false;
               } else {
                  if (this.hasKind()) {
                     if (!this.getKind().equals(other.getKind())) {
                        return false;
                     }
                  }

                  // The default value is always compared. An empty string on both sides counts as
                  // equal.
                  if (!this.getDefaultValue().equals(other.getDefaultValue())) {
                     return false;
                  } else {
                     return this.unknownFields.equals(other.unknownFields);
                  }
               }
            }
         }
      }

      @Override
      public Message getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      /**
       * Decodes a ByteString value once and stores the String back, so later calls return it
       * directly.
       */
      public String getDefaultValue() {
         Object ref = this.defaultValue_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.defaultValue_ = s;
            return s;
         }
      }

      @Override
      public Parser<CustomTag.Metadata> getParserForType() {
         return PARSER;
      }

      @Override
      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            // A key is counted whenever it is present, even if it has no content of its own. This
            // matches writeTo, which writes it under the same null test.
            if (this.metadataKey_ != null) {
               size += CodedOutputStream.computeMessageSize(1, this.getMetadataKey());
            }

            if (this.kind_ != null) {
               size += CodedOutputStream.computeMessageSize(2, this.getKind());
            }

            if (!GeneratedMessageV3.isStringEmpty(this.defaultValue_)) {
               size += GeneratedMessageV3.computeStringSize(3, this.defaultValue_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      @Override
      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      @Override
      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = io.grpc.xds.shaded.io.envoyproxy.envoy.type.tracing.v2.b.i.hashCode() + 779;
            // The key and kind contribute to the hash only when present, mirroring equals, which
            // ignores absent values.
            if (this.hasMetadataKey()) {
               hash = androidx.activity.e.b(hash, 37, 1, 53) + this.getMetadataKey().hashCode();
            }

            if (this.hasKind()) {
               hash = androidx.activity.e.b(hash, 37, 2, 53) + this.getKind().hashCode();
            }

            // The default value is always mixed in, even when it is empty, just as equals always
            // compares it.
            hash = androidx.activity.e.b(hash, 37, 3, 53);
            hash = (this.getDefaultValue().hashCode() + hash) * 29;
            hash = this.unknownFields.hashCode() + hash;
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return io.grpc.xds.shaded.io.envoyproxy.envoy.type.tracing.v2.b.j.ensureFieldAccessorsInitialized(CustomTag.Metadata.class, CustomTag.Metadata.Builder.class);
      }

      @Override
      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      @Override
      public Message.Builder newBuilderForType() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      @Override
      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new CustomTag.Metadata();
      }

      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
         // Writes field 1, then field 2, then field 3, then the unknown fields. The conditions
         // match getSerializedSize exactly.
         if (this.metadataKey_ != null) {
            output.writeMessage(1, this.getMetadataKey());
         }

         if (this.kind_ != null) {
            output.writeMessage(2, this.getKind());
         }

         if (!GeneratedMessageV3.isStringEmpty(this.defaultValue_)) {
            GeneratedMessageV3.writeString(output, 3, this.defaultValue_);
         }

         this.unknownFields.writeTo(output);
      }

      @Override
      public Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new CustomTag.Metadata.Builder(parent);
      }

      public static final class Builder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
         /**
          * Same meaning as the message fields: null key or kind means absent.
          */
         public io.grpc.xds.shaded.io.envoyproxy.envoy.type.metadata.v2.b metadataKey_;
         public io.grpc.xds.shaded.io.envoyproxy.envoy.type.metadata.v2.a kind_;
         public Object defaultValue_ = "";

         public Builder() {
         }

         public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
         }

         @Override
         public CustomTag.Metadata buildPartial() {
            CustomTag.Metadata result = new CustomTag.Metadata(this);
            // References are handed over without copying, so the new message and this builder
            // share the nested key and kind instances.
            result.metadataKey_ = this.metadataKey_;
            result.kind_ = this.kind_;
            result.defaultValue_ = this.defaultValue_;
            this.onBuilt();
            return result;
         }

         @Override
         public GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (CustomTag.Metadata.Builder)super.addRepeatedField(field, value);
         }

         /**
          * Puts the key and kind back to absent and the default value back to empty, after
          * super.clear resets the unknown fields.
          */
         public CustomTag.Metadata.Builder clearFields() {
            super.clear();
            this.metadataKey_ = null;
            this.kind_ = null;
            this.defaultValue_ = "";
            return this;
         }

         @Override
         public Message build() {
            CustomTag.Metadata result = this.buildPartial();
            if (!result.isInitialized()) {
               throw AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         @Override
         public CustomTag.Metadata.Builder clone() {
            return (CustomTag.Metadata.Builder)super.clone();
         }

         @Override
         public GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
            return (CustomTag.Metadata.Builder)super.clearField(field);
         }

         public CustomTag.Metadata.Builder mergeFromInput(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            CustomTag.Metadata parsedMessage = null;

            try {
               parsedMessage = CustomTag.Metadata.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (CustomTag.Metadata)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public CustomTag.Metadata.Builder mergeFrom(CustomTag.Metadata other) {
            // Merging the default instance changes nothing.
            if (other == CustomTag.Metadata.DEFAULT_INSTANCE) {
               return this;
            } else {
               // When both sides have a key, a builder from g_3 is passed the current key and then
               // other's key through e and rebuilt. When only other has one, its key is taken as
               // is.
               if (other.hasMetadataKey()) {
                  io.grpc.xds.shaded.io.envoyproxy.envoy.type.metadata.v2.b key = other.getMetadataKey();
                  io.grpc.xds.shaded.io.envoyproxy.envoy.type.metadata.v2.b currentKey = this.metadataKey_;
                  if (currentKey != null) {
                     io.grpc.xds.shaded.io.envoyproxy.envoy.type.metadata.v2.b.b_2 keyBuilder = io.grpc.xds.shaded.io.envoyproxy.envoy.type.metadata.v2.b.g_3.toBuilder();
                     keyBuilder.e(currentKey);
                     keyBuilder.e(key);
                     this.metadataKey_ = keyBuilder.buildPartial();
                  } else {
                     this.metadataKey_ = key;
                  }

                  this.onChanged();
               }

               // Kind is combined in the same way through f. If this builder has no kind yet,
               // other's kind is taken directly.
               if (other.hasKind()) {
                  io.grpc.xds.shaded.io.envoyproxy.envoy.type.metadata.v2.a kind = other.getKind();
                  io.grpc.xds.shaded.io.envoyproxy.envoy.type.metadata.v2.a currentKind = this.kind_;
                  if (currentKind != null) {
                     io.grpc.xds.shaded.io.envoyproxy.envoy.type.metadata.v2.a.b kindBuilder = io.grpc.xds.shaded.io.envoyproxy.envoy.type.metadata.v2.a.g_3.toBuilder();
                     kindBuilder.f(currentKind);
                     kindBuilder.f(kind);
                     this.kind_ = kindBuilder.buildPartial();
                  } else {
                     this.kind_ = kind;
                  }

                  this.onChanged();
               }

               // A non-empty default value overwrites; an empty one leaves this builder's value
               // unchanged.
               if (!other.getDefaultValue().isEmpty()) {
                  this.defaultValue_ = other.defaultValue_;
                  this.onChanged();
               }

               this.mergeUnknownFieldSet(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final CustomTag.Metadata.Builder mergeUnknownFieldSet(UnknownFieldSet unknownFields) {
            return (CustomTag.Metadata.Builder)super.mergeUnknownFields(unknownFields);
         }

         @Override
         public Message getDefaultInstanceForType() {
            return CustomTag.Metadata.DEFAULT_INSTANCE;
         }

         @Override
         public Descriptors.Descriptor getDescriptorForType() {
            return io.grpc.xds.shaded.io.envoyproxy.envoy.type.tracing.v2.b.i;
         }

         @Override
         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return io.grpc.xds.shaded.io.envoyproxy.envoy.type.tracing.v2.b.j.ensureFieldAccessorsInitialized(CustomTag.Metadata.class, CustomTag.Metadata.Builder.class);
         }

         @Override
         public AbstractMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            this.mergeFromInput(input, extensionRegistry);
            return this;
         }

         @Override
         public GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (CustomTag.Metadata.Builder)super.setField(field, value);
         }

         @Override
         public GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (CustomTag.Metadata.Builder)super.setRepeatedField(field, index, value);
         }

         @Override
         public GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (CustomTag.Metadata.Builder)super.setUnknownFields(unknownFields);
         }

         @Override
         public GeneratedMessageV3.Builder clear() {
            this.clearFields();
            return this;
         }

         @Override
         public GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (CustomTag.Metadata.Builder)super.clearOneof(oneof);
         }

         @Override
         public GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (CustomTag.Metadata.Builder)super.mergeUnknownFields(unknownFields);
         }

         @Override
         public AbstractMessage.Builder mergeFrom(Message other) {
            // A typed merge when other is a Metadata; any other message goes to the library's
            // descriptor-based merge.
            if (other instanceof CustomTag.Metadata) {
               this.mergeFrom((CustomTag.Metadata)other);
            } else {
               super.mergeFrom(other);
            }

            return this;
         }

         @Override
         public final boolean isInitialized() {
            // With no checked fields, building can always proceed.
            return true;
         }
      }
   }

   /**
    * Nested message with two strings: name_ as field 1 and defaultValue_ as field 2. Both are
    * omitted from the wire when empty.
    */
   public static final class RequestHeader extends GeneratedMessageV3 implements MessageOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final CustomTag.RequestHeader DEFAULT_INSTANCE = new CustomTag.RequestHeader();
      /**
       * Parses one RequestHeader. Only the two string fields are recognised, and for each the last
       * occurrence wins.
       */
      public static final Parser<CustomTag.RequestHeader> PARSER = new AbstractParser<CustomTag.RequestHeader>() {
         @Override
         public CustomTag.RequestHeader parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            CustomTag.RequestHeader message = new CustomTag.RequestHeader();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            while (!done) {
               try {
                  try {
                     int tag = input.readTag();
                     if (tag != 0) {
                        // 10 is field 1, the name. Invalid UTF-8 fails the parse.
                        if (tag == 10) {
                           message.name_ = input.readStringRequireUtf8();
                           continue;
                        }

                        // 18 is field 2, the default value.
                        if (tag == 18) {
                           message.defaultValue_ = input.readStringRequireUtf8();
                           continue;
                        }

                        if (message.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                           continue;
                        }
                     }

                     done = true;
                  } catch (InvalidProtocolBufferException e) {
                     throw e.setUnfinishedMessage(message);
                  } catch (IOException e) {
                     throw new InvalidProtocolBufferException(e).setUnfinishedMessage(message);
                  }
               } catch (Throwable t) {
                  message.unknownFields = unknownFields.build();
                  message.makeExtensionsImmutable();
                  throw t;
               }
            }

            message.unknownFields = unknownFields.build();
            message.makeExtensionsImmutable();
            return message;
         }
      };
      public byte memoizedIsInitialized = -1;
      /**
       * Both string fields hold either a String or a ByteString, and they are volatile so the
       * cached decoded String is published to other threads.
       */
      public volatile Object name_;
      public volatile Object defaultValue_;

      public RequestHeader(GeneratedMessageV3.Builder builder) {
         super(builder);
      }

      public RequestHeader() {
         this.name_ = "";
         this.defaultValue_ = "";
      }

      @Override
      public CustomTag.RequestHeader.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new CustomTag.RequestHeader.Builder() : (new CustomTag.RequestHeader.Builder()).mergeFrom(this);
      }

      @Override
      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof CustomTag.RequestHeader)) {
            return super.equals(obj);
         } else {
            CustomTag.RequestHeader other = (CustomTag.RequestHeader)obj;
            // The name is compared first, then the default value, then unknown fields; any
            // mismatch returns false at once.
            if (!this.getName().equals(other.getName())) {
               return false;
            } else if (!this.getDefaultValue().equals(other.getDefaultValue())) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      @Override
      public Message getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      /**
       * Decodes a ByteString value once and caches the resulting String in defaultValue_.
       */
      public String getDefaultValue() {
         Object ref = this.defaultValue_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.defaultValue_ = s;
            return s;
         }
      }

      /**
       * Same lazy decoding as getDefaultValue, applied to name_.
       */
      public String getName() {
         Object ref = this.name_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.name_ = s;
            return s;
         }
      }

      @Override
      public Parser<CustomTag.RequestHeader> getParserForType() {
         return PARSER;
      }

      @Override
      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            // An empty name adds nothing. A name of "abc" adds 1 tag byte, 1 length byte and 3
            // text bytes, 5 in all.
            if (!GeneratedMessageV3.isStringEmpty(this.name_)) {
               size += GeneratedMessageV3.computeStringSize(1, this.name_);
            }

            if (!GeneratedMessageV3.isStringEmpty(this.defaultValue_)) {
               size += GeneratedMessageV3.computeStringSize(2, this.defaultValue_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      @Override
      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      @Override
      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = android.support.v4.media.a.h(io.grpc.xds.shaded.io.envoyproxy.envoy.type.tracing.v2.b.g, 779, 37, 1, 53);
            // The name's hash is added, then the result is multiplied by 37, field number 2 is
            // added and that is multiplied by 53. With a running hash of 0 and an empty name,
            // whose hash is 0, this gives (0*37+2)*53 = 106.
            hash = ((this.getName().hashCode() + hash) * 37 + 2) * 53;
            // The default value's hash is added and the total is multiplied by 29 before unknown
            // fields are folded in.
            hash = (this.getDefaultValue().hashCode() + hash) * 29;
            hash = this.unknownFields.hashCode() + hash;
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return io.grpc.xds.shaded.io.envoyproxy.envoy.type.tracing.v2.b.h.ensureFieldAccessorsInitialized(CustomTag.RequestHeader.class, CustomTag.RequestHeader.Builder.class);
      }

      @Override
      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      @Override
      public Message.Builder newBuilderForType() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      @Override
      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new CustomTag.RequestHeader();
      }

      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
         // The name goes before the default value, matching field-number order and the sizing in
         // getSerializedSize.
         if (!GeneratedMessageV3.isStringEmpty(this.name_)) {
            GeneratedMessageV3.writeString(output, 1, this.name_);
         }

         if (!GeneratedMessageV3.isStringEmpty(this.defaultValue_)) {
            GeneratedMessageV3.writeString(output, 2, this.defaultValue_);
         }

         this.unknownFields.writeTo(output);
      }

      @Override
      public Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new CustomTag.RequestHeader.Builder(parent);
      }

      public static final class Builder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
         public Object name_ = "";
         public Object defaultValue_ = "";

         public Builder() {
         }

         public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
         }

         @Override
         public CustomTag.RequestHeader buildPartial() {
            // Both string references pass to the new message unchanged; Strings cannot be
            // modified, so sharing them is harmless.
            CustomTag.RequestHeader result = new CustomTag.RequestHeader(this);
            result.name_ = this.name_;
            result.defaultValue_ = this.defaultValue_;
            this.onBuilt();
            return result;
         }

         @Override
         public GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (CustomTag.RequestHeader.Builder)super.addRepeatedField(field, value);
         }

         /**
          * Both strings return to empty, so a later build writes neither field.
          */
         public CustomTag.RequestHeader.Builder clearFields() {
            super.clear();
            this.name_ = "";
            this.defaultValue_ = "";
            return this;
         }

         @Override
         public Message build() {
            CustomTag.RequestHeader result = this.buildPartial();
            if (!result.isInitialized()) {
               throw AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         @Override
         public CustomTag.RequestHeader.Builder clone() {
            return (CustomTag.RequestHeader.Builder)super.clone();
         }

         @Override
         public GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
            return (CustomTag.RequestHeader.Builder)super.clearField(field);
         }

         public CustomTag.RequestHeader.Builder mergeFromInput(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            CustomTag.RequestHeader parsedMessage = null;

            try {
               // Parses a whole RequestHeader, then merges it. On failure the partial result from
               // the exception is still merged in the finally block before the exception leaves.
               parsedMessage = CustomTag.RequestHeader.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (CustomTag.RequestHeader)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public CustomTag.RequestHeader.Builder mergeFrom(CustomTag.RequestHeader other) {
            if (other == CustomTag.RequestHeader.DEFAULT_INSTANCE) {
               return this;
            } else {
               // Only non-empty values overwrite. For example, a builder with name "a" merged with
               // a message that has an empty name and default value "d" ends with name "a" and
               // default value "d".
               if (!other.getName().isEmpty()) {
                  this.name_ = other.name_;
                  this.onChanged();
               }

               if (!other.getDefaultValue().isEmpty()) {
                  this.defaultValue_ = other.defaultValue_;
                  this.onChanged();
               }

               this.mergeUnknownFieldSet(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final CustomTag.RequestHeader.Builder mergeUnknownFieldSet(UnknownFieldSet unknownFields) {
            return (CustomTag.RequestHeader.Builder)super.mergeUnknownFields(unknownFields);
         }

         @Override
         public Message getDefaultInstanceForType() {
            return CustomTag.RequestHeader.DEFAULT_INSTANCE;
         }

         @Override
         public Descriptors.Descriptor getDescriptorForType() {
            return io.grpc.xds.shaded.io.envoyproxy.envoy.type.tracing.v2.b.g;
         }

         @Override
         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return io.grpc.xds.shaded.io.envoyproxy.envoy.type.tracing.v2.b.h.ensureFieldAccessorsInitialized(CustomTag.RequestHeader.class, CustomTag.RequestHeader.Builder.class);
         }

         @Override
         public AbstractMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            this.mergeFromInput(input, extensionRegistry);
            return this;
         }

         @Override
         public GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (CustomTag.RequestHeader.Builder)super.setField(field, value);
         }

         @Override
         public GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (CustomTag.RequestHeader.Builder)super.setRepeatedField(field, index, value);
         }

         @Override
         public GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (CustomTag.RequestHeader.Builder)super.setUnknownFields(unknownFields);
         }

         @Override
         public GeneratedMessageV3.Builder clear() {
            this.clearFields();
            return this;
         }

         @Override
         public GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (CustomTag.RequestHeader.Builder)super.clearOneof(oneof);
         }

         @Override
         public GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (CustomTag.RequestHeader.Builder)super.mergeUnknownFields(unknownFields);
         }

         @Override
         public AbstractMessage.Builder mergeFrom(Message other) {
            // A typed merge for a RequestHeader; any other message goes to the library's
            // descriptor-based merge.
            if (other instanceof CustomTag.RequestHeader) {
               this.mergeFrom((CustomTag.RequestHeader)other);
            } else {
               super.mergeFrom(other);
            }

            return this;
         }

         @Override
         public final boolean isInitialized() {
            // No field is checked, so build never rejects the result.
            return true;
         }
      }
   }

   /**
    * Nested message with the same shape as RequestHeader: name_ as field 1 and defaultValue_ as
    * field 2, each written only when non-empty.
    */
   public static final class Environment extends GeneratedMessageV3 implements MessageOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final CustomTag.Environment DEFAULT_INSTANCE = new CustomTag.Environment();
      /**
       * Parses one Environment. A repeated string field overwrites the earlier value, and
       * unrecognised tags go to the unknown fields.
       */
      public static final Parser<CustomTag.Environment> PARSER = new AbstractParser<CustomTag.Environment>() {
         @Override
         public CustomTag.Environment parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            CustomTag.Environment message = new CustomTag.Environment();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            while (!done) {
               try {
                  try {
                     int tag = input.readTag();
                     if (tag != 0) {
                        // 10 is field 1, the name, and 18 below is field 2, the default value.
                        // Both must be valid UTF-8.
                        if (tag == 10) {
                           message.name_ = input.readStringRequireUtf8();
                           continue;
                        }

                        if (tag == 18) {
                           message.defaultValue_ = input.readStringRequireUtf8();
                           continue;
                        }

                        if (message.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                           continue;
                        }
                     }

                     done = true;
                  } catch (InvalidProtocolBufferException e) {
                     throw e.setUnfinishedMessage(message);
                  } catch (IOException e) {
                     throw new InvalidProtocolBufferException(e).setUnfinishedMessage(message);
                  }
               } catch (Throwable t) {
                  message.unknownFields = unknownFields.build();
                  message.makeExtensionsImmutable();
                  throw t;
               }
            }

            message.unknownFields = unknownFields.build();
            message.makeExtensionsImmutable();
            return message;
         }
      };
      public byte memoizedIsInitialized = -1;
      /**
       * Each string field holds a String or a ByteString until its getter decodes and caches it.
       */
      public volatile Object name_;
      public volatile Object defaultValue_;

      public Environment(GeneratedMessageV3.Builder builder) {
         super(builder);
      }

      public Environment() {
         this.name_ = "";
         this.defaultValue_ = "";
      }

      @Override
      public CustomTag.Environment.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new CustomTag.Environment.Builder() : (new CustomTag.Environment.Builder()).mergeFrom(this);
      }

      @Override
      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof CustomTag.Environment)) {
            return super.equals(obj);
         } else {
            CustomTag.Environment other = (CustomTag.Environment)obj;
            // Compares name, then default value, then unknown fields, stopping at the first
            // difference.
            if (!this.getName().equals(other.getName())) {
               return false;
            } else if (!this.getDefaultValue().equals(other.getDefaultValue())) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      @Override
      public Message getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public String getDefaultValue() {
         Object ref = this.defaultValue_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.defaultValue_ = s;
            return s;
         }
      }

      /**
       * Converts a ByteString name to a String once and stores it, so later calls skip the
       * decoding.
       */
      public String getName() {
         Object ref = this.name_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.name_ = s;
            return s;
         }
      }

      @Override
      public Parser<CustomTag.Environment> getParserForType() {
         return PARSER;
      }

      @Override
      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            // Sizes follow the same skip-if-empty rule as writeTo, so the two always agree.
            if (!GeneratedMessageV3.isStringEmpty(this.name_)) {
               size += GeneratedMessageV3.computeStringSize(1, this.name_);
            }

            if (!GeneratedMessageV3.isStringEmpty(this.defaultValue_)) {
               size += GeneratedMessageV3.computeStringSize(2, this.defaultValue_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      @Override
      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      @Override
      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = android.support.v4.media.a.h(io.grpc.xds.shaded.io.envoyproxy.envoy.type.tracing.v2.b.e, 779, 37, 1, 53);
            // Folds in the name and then field number 2 through the multipliers 37 and 53, the
            // same arithmetic RequestHeader uses.
            hash = ((this.getName().hashCode() + hash) * 37 + 2) * 53;
            hash = (this.getDefaultValue().hashCode() + hash) * 29;
            hash = this.unknownFields.hashCode() + hash;
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return io.grpc.xds.shaded.io.envoyproxy.envoy.type.tracing.v2.b.f.ensureFieldAccessorsInitialized(CustomTag.Environment.class, CustomTag.Environment.Builder.class);
      }

      @Override
      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      @Override
      public Message.Builder newBuilderForType() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      @Override
      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new CustomTag.Environment();
      }

      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
         // Writes field 1, then field 2, then the unknown fields.
         if (!GeneratedMessageV3.isStringEmpty(this.name_)) {
            GeneratedMessageV3.writeString(output, 1, this.name_);
         }

         if (!GeneratedMessageV3.isStringEmpty(this.defaultValue_)) {
            GeneratedMessageV3.writeString(output, 2, this.defaultValue_);
         }

         this.unknownFields.writeTo(output);
      }

      @Override
      public Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new CustomTag.Environment.Builder(parent);
      }

      public static final class Builder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
         public Object name_ = "";
         public Object defaultValue_ = "";

         public Builder() {
         }

         public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
         }

         @Override
         public CustomTag.Environment buildPartial() {
            // The builder's string references become the message's without being copied.
            CustomTag.Environment result = new CustomTag.Environment(this);
            result.name_ = this.name_;
            result.defaultValue_ = this.defaultValue_;
            this.onBuilt();
            return result;
         }

         @Override
         public GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (CustomTag.Environment.Builder)super.addRepeatedField(field, value);
         }

         /**
          * Resets both strings to empty after super.clear resets the unknown fields.
          */
         public CustomTag.Environment.Builder clearFields() {
            super.clear();
            this.name_ = "";
            this.defaultValue_ = "";
            return this;
         }

         @Override
         public Message build() {
            CustomTag.Environment result = this.buildPartial();
            if (!result.isInitialized()) {
               throw AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         @Override
         public CustomTag.Environment.Builder clone() {
            return (CustomTag.Environment.Builder)super.clone();
         }

         @Override
         public GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
            return (CustomTag.Environment.Builder)super.clearField(field);
         }

         public CustomTag.Environment.Builder mergeFromInput(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            CustomTag.Environment parsedMessage = null;

            try {
               // Parses a full Environment first. If that fails, the finally block below still
               // merges whatever was read.
               parsedMessage = CustomTag.Environment.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (CustomTag.Environment)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public CustomTag.Environment.Builder mergeFrom(CustomTag.Environment other) {
            if (other == CustomTag.Environment.DEFAULT_INSTANCE) {
               return this;
            } else {
               // Non-empty name and default value overwrite; empty ones leave this builder's
               // values as they are.
               if (!other.getName().isEmpty()) {
                  this.name_ = other.name_;
                  this.onChanged();
               }

               if (!other.getDefaultValue().isEmpty()) {
                  this.defaultValue_ = other.defaultValue_;
                  this.onChanged();
               }

               this.mergeUnknownFieldSet(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final CustomTag.Environment.Builder mergeUnknownFieldSet(UnknownFieldSet unknownFields) {
            return (CustomTag.Environment.Builder)super.mergeUnknownFields(unknownFields);
         }

         @Override
         public Message getDefaultInstanceForType() {
            return CustomTag.Environment.DEFAULT_INSTANCE;
         }

         @Override
         public Descriptors.Descriptor getDescriptorForType() {
            return io.grpc.xds.shaded.io.envoyproxy.envoy.type.tracing.v2.b.e;
         }

         @Override
         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return io.grpc.xds.shaded.io.envoyproxy.envoy.type.tracing.v2.b.f.ensureFieldAccessorsInitialized(CustomTag.Environment.class, CustomTag.Environment.Builder.class);
         }

         @Override
         public AbstractMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            this.mergeFromInput(input, extensionRegistry);
            return this;
         }

         @Override
         public GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (CustomTag.Environment.Builder)super.setField(field, value);
         }

         @Override
         public GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (CustomTag.Environment.Builder)super.setRepeatedField(field, index, value);
         }

         @Override
         public GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (CustomTag.Environment.Builder)super.setUnknownFields(unknownFields);
         }

         @Override
         public GeneratedMessageV3.Builder clear() {
            this.clearFields();
            return this;
         }

         @Override
         public GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (CustomTag.Environment.Builder)super.clearOneof(oneof);
         }

         @Override
         public GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (CustomTag.Environment.Builder)super.mergeUnknownFields(unknownFields);
         }

         @Override
         public AbstractMessage.Builder mergeFrom(Message other) {
            // A typed merge for an Environment; any other message goes to the library's
            // descriptor-based merge.
            if (other instanceof CustomTag.Environment) {
               this.mergeFrom((CustomTag.Environment)other);
            } else {
               super.mergeFrom(other);
            }

            return this;
         }

         @Override
         public final boolean isInitialized() {
            return true;
         }
      }
   }

   /**
    * Nested message with a single string, value_, as field 1, written only when non-empty.
    */
   public static final class Literal extends GeneratedMessageV3 implements MessageOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final CustomTag.Literal DEFAULT_INSTANCE = new CustomTag.Literal();
      /**
       * Parses one Literal. Repeats of field 1 overwrite, and other tags go to the unknown fields.
       */
      public static final Parser<CustomTag.Literal> PARSER = new AbstractParser<CustomTag.Literal>() {
         @Override
         public CustomTag.Literal parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            CustomTag.Literal message = new CustomTag.Literal();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            while (!done) {
               try {
                  try {
                     int tag = input.readTag();
                     if (tag != 0) {
                        // 10 is field 1, the value. Invalid UTF-8 raises
                        // InvalidProtocolBufferException, which carries the partial message.
                        if (tag == 10) {
                           message.value_ = input.readStringRequireUtf8();
                           continue;
                        }

                        if (message.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                           continue;
                        }
                     }

                     done = true;
                  } catch (InvalidProtocolBufferException e) {
                     throw e.setUnfinishedMessage(message);
                  } catch (IOException e) {
                     throw new InvalidProtocolBufferException(e).setUnfinishedMessage(message);
                  }
               } catch (Throwable t) {
                  message.unknownFields = unknownFields.build();
                  message.makeExtensionsImmutable();
                  throw t;
               }
            }

            message.unknownFields = unknownFields.build();
            message.makeExtensionsImmutable();
            return message;
         }
      };
      public byte memoizedIsInitialized = -1;
      /**
       * Holds a String or a ByteString; getValue decodes a ByteString once and caches the result.
       */
      public volatile Object value_;

      public Literal(GeneratedMessageV3.Builder builder) {
         super(builder);
      }

      public Literal() {
         this.value_ = "";
      }

      @Override
      public CustomTag.Literal.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new CustomTag.Literal.Builder() : (new CustomTag.Literal.Builder()).mergeFrom(this);
      }

      @Override
      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof CustomTag.Literal)) {
            return super.equals(obj);
         } else {
            CustomTag.Literal other = (CustomTag.Literal)obj;
            // The value is compared through getValue, so the stored representation (String or
            // ByteString) does not affect equality.
            if (!this.getValue().equals(other.getValue())) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      @Override
      public Message getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      @Override
      public Parser<CustomTag.Literal> getParserForType() {
         return PARSER;
      }

      @Override
      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            // An empty value costs 0 bytes. A value of "x" costs 3 bytes: 1 for the tag, 1 for the
            // length and 1 for the text.
            if (!GeneratedMessageV3.isStringEmpty(this.value_)) {
               size += GeneratedMessageV3.computeStringSize(1, this.value_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      @Override
      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      /**
       * Decodes a ByteString value as UTF-8 once and stores the String back into value_.
       */
      public String getValue() {
         Object ref = this.value_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.value_ = s;
            return s;
         }
      }

      @Override
      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = android.support.v4.media.a.h(io.grpc.xds.shaded.io.envoyproxy.envoy.type.tracing.v2.b.c_5, 779, 37, 1, 53);
            // Adds the value's hash and multiplies by 29; unknown fields are added next so the
            // hash agrees with equals.
            hash = (this.getValue().hashCode() + hash) * 29;
            hash = this.unknownFields.hashCode() + hash;
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return io.grpc.xds.shaded.io.envoyproxy.envoy.type.tracing.v2.b.d_4.ensureFieldAccessorsInitialized(CustomTag.Literal.class, CustomTag.Literal.Builder.class);
      }

      @Override
      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      @Override
      public Message.Builder newBuilderForType() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      @Override
      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new CustomTag.Literal();
      }

      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
         // The value is skipped when empty, then the unknown fields are appended.
         if (!GeneratedMessageV3.isStringEmpty(this.value_)) {
            GeneratedMessageV3.writeString(output, 1, this.value_);
         }

         this.unknownFields.writeTo(output);
      }

      @Override
      public Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new CustomTag.Literal.Builder(parent);
      }

      public static final class Builder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
         public Object value_ = "";

         public Builder() {
         }

         public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
         }

         @Override
         public CustomTag.Literal buildPartial() {
            // The value reference passes straight to the new message.
            CustomTag.Literal result = new CustomTag.Literal(this);
            result.value_ = this.value_;
            this.onBuilt();
            return result;
         }

         @Override
         public GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (CustomTag.Literal.Builder)super.addRepeatedField(field, value);
         }

         /**
          * Resets the value to empty after super.clear resets the unknown fields.
          */
         public CustomTag.Literal.Builder clearFields() {
            super.clear();
            this.value_ = "";
            return this;
         }

         @Override
         public Message build() {
            CustomTag.Literal result = this.buildPartial();
            if (!result.isInitialized()) {
               throw AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         @Override
         public CustomTag.Literal.Builder clone() {
            return (CustomTag.Literal.Builder)super.clone();
         }

         @Override
         public GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
            return (CustomTag.Literal.Builder)super.clearField(field);
         }

         public CustomTag.Literal.Builder mergeFromInput(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            CustomTag.Literal parsedMessage = null;

            try {
               // The full Literal is parsed before merging. On failure the partial result from the
               // exception is merged in the finally block.
               parsedMessage = CustomTag.Literal.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (CustomTag.Literal)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public CustomTag.Literal.Builder mergeFrom(CustomTag.Literal other) {
            if (other == CustomTag.Literal.DEFAULT_INSTANCE) {
               return this;
            } else {
               // An empty value in other never clears this builder's value, which is why merging a
               // Literal with value "" into one holding "a" keeps "a".
               if (!other.getValue().isEmpty()) {
                  this.value_ = other.value_;
                  this.onChanged();
               }

               this.mergeUnknownFieldSet(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final CustomTag.Literal.Builder mergeUnknownFieldSet(UnknownFieldSet unknownFields) {
            return (CustomTag.Literal.Builder)super.mergeUnknownFields(unknownFields);
         }

         @Override
         public Message getDefaultInstanceForType() {
            return CustomTag.Literal.DEFAULT_INSTANCE;
         }

         @Override
         public Descriptors.Descriptor getDescriptorForType() {
            return io.grpc.xds.shaded.io.envoyproxy.envoy.type.tracing.v2.b.c_5;
         }

         @Override
         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return io.grpc.xds.shaded.io.envoyproxy.envoy.type.tracing.v2.b.d_4.ensureFieldAccessorsInitialized(CustomTag.Literal.class, CustomTag.Literal.Builder.class);
         }

         @Override
         public AbstractMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            this.mergeFromInput(input, extensionRegistry);
            return this;
         }

         @Override
         public GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (CustomTag.Literal.Builder)super.setField(field, value);
         }

         @Override
         public GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (CustomTag.Literal.Builder)super.setRepeatedField(field, index, value);
         }

         @Override
         public GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (CustomTag.Literal.Builder)super.setUnknownFields(unknownFields);
         }

         @Override
         public GeneratedMessageV3.Builder clear() {
            this.clearFields();
            return this;
         }

         @Override
         public GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (CustomTag.Literal.Builder)super.clearOneof(oneof);
         }

         @Override
         public GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (CustomTag.Literal.Builder)super.mergeUnknownFields(unknownFields);
         }

         @Override
         public AbstractMessage.Builder mergeFrom(Message other) {
            // A typed merge for a Literal; any other message goes to the library's
            // descriptor-based merge.
            if (other instanceof CustomTag.Literal) {
               this.mergeFrom((CustomTag.Literal)other);
            } else {
               super.mergeFrom(other);
            }

            return this;
         }

         @Override
         public final boolean isInitialized() {
            // No field is checked, so this builder always reports itself ready to build.
            return true;
         }
      }
   }
}
