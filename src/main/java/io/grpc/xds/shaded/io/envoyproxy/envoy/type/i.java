/*
 * Holds three unsigned 32-bit integers as protobuf fields 1, 2 and 3, with a parser that reads
 * them from the wire and a nested builder that assembles or merges instances. Data enters either
 * through the static parser, which fills a fresh instance directly, or through the builder, whose
 * d method runs that same parser and merges the result field by field via e. Output goes through
 * writeTo and getSerializedSize, which both skip zero values, so a default value is never written.
 * The shared instance m is the all-zero message, and merges and toBuilder skip it by reference.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.type;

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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Objects;

public final class i extends GeneratedMessageV3 implements MessageOrBuilder {
   private static final long serialVersionUID = 0L;
   /**
    * Shared all-zero instance that toBuilder and the builder's e compare against by reference to
    * skip copying that would change nothing.
    */
   public static final i m = new i();
   /**
    * Parser reused by getParserForType and by the builder's d; each call fills a new message and
    * never touches m.
    */
   public static final Parser<i> n = new AbstractParser<i>() {
      @Override
      public i parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
         i message = new i();
         Objects.requireNonNull(extensionRegistry);
         // Collects tags this class does not handle so that they survive a round trip through
         // writeTo.
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
         try {
            boolean done = false;
            while (!done) {
               int tag = input.readTag();
               // Tags 8, 16 and 24 are the varint fields 1, 2 and 3.
               switch (tag) {
                  case 0:
                     done = true;
                     break;
                  case 8:
                     // A repeated occurrence of a field overwrites the earlier value, so the last
                     // one on the wire wins.
                     message.c = input.readUInt32();
                     break;
                  case 16:
                     message.d = input.readUInt32();
                     break;
                  case 24:
                     message.f = input.readUInt32();
                     break;
                  default:
                     // parseUnknownField returns false when the tag ends an enclosing group, which
                     // stops the loop just as tag 0 does at the end of input.
                     if (!message.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
                     break;
               }
            }
         } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so callers such as the
            // builder's d can keep what was read before the error.
            throw e.setUnfinishedMessage(message);
         } catch (IOException e) {
            throw new InvalidProtocolBufferException(e)
                .setUnfinishedMessage(message);
         } finally {
            // Runs on success and on failure alike, so even an unfinished message gets its unknown
            // fields.
            message.unknownFields = unknownFields.build();
            message.makeExtensionsImmutable();
         }
         return message;
      }
   };
   public int c;
   public int d;
   public int f;
   /**
    * Memo for isInitialized: -1 means not yet checked and 1 means initialized; the shown code
    * never stores 0 here.
    */
   public byte g = -1;

   public i(GeneratedMessageV3.Builder builder) {
      super(builder);
   }

   public i() {
   }

   @Override
   public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new i();
   }

   @Override
   public Parser<i> getParserForType() {
      return n;
   }

   @Override
   public Message getDefaultInstanceForType() {
      return m;
   }

   @Override
   public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
   }

   @Override
   public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return j.b
            .ensureFieldAccessorsInitialized(i.class, b.class);
   }

   @Override
   public final boolean isInitialized() {
      // With no required fields the check always ends true; the first call only records 1 in g.
      byte initialized = g;
      if (initialized == 1) {
         return true;
      } else if (initialized == 0) {
         return false;
      } else {
         g = 1;
         return true;
      }
   }

   @Override
   public void writeTo(CodedOutputStream output) throws IOException {
      // Zero is left off the wire and reads back as 0 when absent; for example c = 0 writes
      // nothing, while c = 300 writes tag 8 and a two-byte varint.
      if (c != 0) {
         output.writeUInt32(1, c);
      }

      if (d != 0) {
         output.writeUInt32(2, d);
      }

      if (f != 0) {
         output.writeUInt32(3, f);
      }

      unknownFields.writeTo(output);
   }

   @Override
   public int getSerializedSize() {
      // A memoizedSize of -1 means not yet computed; the sum must count exactly the fields writeTo
      // emits, so it uses the same zero checks.
      int size = memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if (c != 0) {
            size += CodedOutputStream.computeUInt32Size(1, c);
         }

         if (d != 0) {
            size += CodedOutputStream.computeUInt32Size(2, d);
         }

         if (f != 0) {
            size += CodedOutputStream.computeUInt32Size(3, f);
         }

         size += unknownFields.getSerializedSize();
         memoizedSize = size;
         return size;
      }
   }

   @Override
   public boolean equals(final Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof i)) {
         // Objects of another type fall back to the superclass comparison instead of returning
         // false outright.
         return super.equals(obj);
      } else {
         i other = (i) obj;

         if (c != other.c) {
            return false;
         } else if (d != other.d) {
            return false;
         } else if (f != other.f) {
            return false;
         } else if (!unknownFields.equals(other.unknownFields)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Zero marks the memo as empty, so a computed hash of exactly 0 is recomputed on every call.
      if (memoizedHashCode != 0) {
         return memoizedHashCode;
      } else {
         // Mixes the descriptor, each field number and each field value.
         int hash = (androidx.core.content.res.a.b(androidx.core.content.res.a.b(
               android.support.v4.media.a.h(j.a, 779, 37, 1, 53), c, 37, 2, 53), d, 37, 3, 53) + f) * 29;
         // Unknown fields count in the hash as they do in equals, so two equal messages always
         // hash alike.
         hash = unknownFields.hashCode() + hash;
         memoizedHashCode = hash;
         return hash;
      }
   }

   @Override
   public Message.Builder newBuilderForType() {
      return m.toBuilder();
   }

   @Override
   public b toBuilder() {
      b builder = new b();
      // The default instance holds only zeros and no unknown fields, so merging it would change
      // nothing.
      if (this != m) {
         builder.e(this);
      }
      return builder;
   }

   @Override
   public Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      return new b(parent);
   }

   /**
    * Builder with its own copies of the three fields; buildPartial copies them into a new i, and e
    * merges another i into them.
    */
   public static final class b extends GeneratedMessageV3.Builder implements MessageOrBuilder {
      public int c;
      public int d;
      public int f;

      public b() {
         // Reading the default instance makes sure the message class is initialized.
         i defaultInstance = i.m;
      }

      public b(
          GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         i defaultInstance = i.m;
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return j.b
               .ensureFieldAccessorsInitialized(i.class, b.class);
      }

      /**
       * Resets all three fields to 0 after the superclass clear; clear delegates here.
       */
      public b b() {
         super.clear();
         c = 0;

         d = 0;

         f = 0;

         return this;
      }

      @Override
      public GeneratedMessageV3.Builder clear() {
         b();
         return this;
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
         return j.a;
      }

      @Override
      public Message getDefaultInstanceForType() {
         return i.m;
      }

      @Override
      public Message build() {
         i result = buildPartial();
         // A fresh result has g at -1, so the check sets it to 1 and passes, and the exception
         // branch is not reached by the shown code.
         if (!result.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
         }
         return result;
      }

      @Override
      public i buildPartial() {
         i result = new i(this);
         result.c = c;
         result.d = d;
         result.f = f;
         onBuilt();
         return result;
      }

      @Override
      public b clone() {
         return (b) super.clone();
      }
      @Override
      public GeneratedMessageV3.Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
         return (b) super.setField(field, value);
      }
      @Override
      public GeneratedMessageV3.Builder clearField(
          Descriptors.FieldDescriptor field) {
         return (b) super.clearField(field);
      }
      @Override
      public GeneratedMessageV3.Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
         return (b) super.clearOneof(oneof);
      }
      @Override
      public GeneratedMessageV3.Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
         return (b) super.setRepeatedField(field, index, value);
      }
      @Override
      public GeneratedMessageV3.Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
         return (b) super.addRepeatedField(field, value);
      }
      @Override
      public AbstractMessage.Builder mergeFrom(Message other) {
         // Messages of this type take the direct field-by-field path; any other message goes
         // through the reflective superclass merge.
         if (other instanceof i) {
            e((i) other);
         } else {
            super.mergeFrom(other);
         }
         return this;
      }

      /**
       * Copies only non-zero fields, so a merge never resets a value to 0: with c = 5 here and
       * other.c = 0, c stays 5, while other.c = 7 makes it 7. Unknown fields are merged, not
       * replaced.
       */
      public b e(i other) {
         if (other == i.m) {
            return this;
         }
         if (other.c != 0) {
            c = other.c;
            onChanged();
         }
         if (other.d != 0) {
            d = other.d;
            onChanged();
         }
         if (other.f != 0) {
            f = other.f;
            onChanged();
         }
         f(other.unknownFields);
         onChanged();
         return this;
      }

      @Override
      public final boolean isInitialized() {
         return true;
      }

      @Override
      public AbstractMessage.Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
         d(input, extensionRegistry);
         return this;
      }

      public b d(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
         // Starts as null so the finally block can tell whether any message, full or partial, was
         // obtained.
         i parsedMessage = null;
         try {
            parsedMessage = i.n.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            // On a parse error the fields read so far are still merged by the finally block before
            // the underlying IOException, or the parse exception itself, is rethrown.
            parsedMessage = (i) e.getUnfinishedMessage();
            throw e.unwrapIOException();
         } finally {
            if (parsedMessage != null) {
               e(parsedMessage);
            }
         }
         return this;
      }

      @Override
      public GeneratedMessageV3.Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
         return (b) super.setUnknownFields(unknownFields);
      }

      @Override
      public GeneratedMessageV3.Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
         return (b) super.mergeUnknownFields(unknownFields);
      }

      /**
       * Typed form of mergeUnknownFields that e uses so the chain keeps returning b.
       */
      public final b f(
          final UnknownFieldSet unknownFields) {
         return (b) super.mergeUnknownFields(unknownFields);
      }

   }

}
