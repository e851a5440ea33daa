/*
 * Pairs an optional nested message in field 1 with a UTF-8 string in field 2, with a parser and a
 * nested builder. The parser fills a new instance: repeated occurrences of field 1 are merged
 * together, and the last string wins. The builder's d runs that parser and folds the result in
 * through e. Field 1 has explicit presence, tracked by c_5 being non-null, while the string counts
 * as present only when it is non-empty. The string slot d may hold a String or a ByteString, and
 * b() turns it into a String lazily.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.type.matcher;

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

public final class a extends GeneratedMessageV3 implements MessageOrBuilder {
   private static final long serialVersionUID = 0L;
   /**
    * Default instance with field 1 unset and an empty string; toBuilder and the builder's e skip
    * it by reference.
    */
   public static final a g = new a();
   /**
    * Shared parser returned by parser() and getParserForType and run by the builder's d; every
    * call fills a new message.
    */
   public static final Parser<a> m = new AbstractParser<a>() {
     @Override
     public a parsePartialFrom(
         CodedInputStream input,
         ExtensionRegistryLite extensionRegistry)
         throws InvalidProtocolBufferException {
       a message = new a();
       Objects.requireNonNull(extensionRegistry);
       UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
       try {
         boolean done = false;
         while (!done) {
           int tag = input.readTag();
           // Tag 10 is the message field 1, tag 18 the string field 2.
           switch (tag) {
             case 0:
               done = true;
               break;
             case 10: {
               // If field 1 already appeared earlier in the input, the new occurrence is merged
               // onto the old one rather than replacing it: the old value becomes a builder, the
               // newly read value is merged in with e, and the result is rebuilt.
               io.grpc.xds.shaded.io.envoyproxy.envoy.type.matcher.b.b_2 subBuilder = null;
               if (message.c_5 != null) {
                 subBuilder = message.c_5.toBuilder();
               }
               message.c_5 = input.readMessage(io.grpc.xds.shaded.io.envoyproxy.envoy.type.matcher.b.n,
                   extensionRegistry);
               if (subBuilder != null) {
                 subBuilder.e(message.c_5);
                 message.c_5 = subBuilder.buildPartial();
               }
               break;
             }
             case 18:
               // Malformed UTF-8 makes this read throw InvalidProtocolBufferException, which the
               // catch below tags with the partial message.
               message.d = input.readStringRequireUtf8();
               break;
             default:
               // A false result means an end-group tag, which ends the loop just as tag 0 does.
               if (!message.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                 done = true;
               }
               break;
           }
         }
       } catch (InvalidProtocolBufferException e) {
         throw e.setUnfinishedMessage(message);
       } catch (IOException e) {
         throw new InvalidProtocolBufferException(e)
             .setUnfinishedMessage(message);
       } finally {
         // Runs on every exit path, so even an unfinished message carries the unknown fields read
         // so far.
         message.unknownFields = unknownFields.build();
         message.makeExtensionsImmutable();
       }
       return message;
     }
   };
   /**
    * Field 1; null means unset, which c() reports and a() hides behind a default.
    */
   public io.grpc.xds.shaded.io.envoyproxy.envoy.type.matcher.b c_5;
   /**
    * Memo for isInitialized: -1 means unchecked and 1 means initialized; the shown code never
    * stores 0.
    */
   public byte f = -1;
   /**
    * String field 2, held as either a String or a ByteString; it is volatile so that the String
    * cached by b() is seen by other threads.
    */
   public volatile Object d;

   public a(GeneratedMessageV3.Builder builder) {
      super(builder);
   }

   public a() {
      // The empty string is the default and marks field 2 as absent for writeTo and
      // getSerializedSize.
      d = "";
   }

   @Override
   public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new a();
   }

   public static Parser<a> parser() {
      return m;
   }

   @Override
   public Parser<a> getParserForType() {
      return m;
   }

   @Override
   public Message getDefaultInstanceForType() {
      return g;
   }

   @Override
   public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
   }

   @Override
   public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return c.f
            .ensureFieldAccessorsInitialized(a.class, b.class);
   }

   public boolean c() {
      return c_5 != null;
   }

   public io.grpc.xds.shaded.io.envoyproxy.envoy.type.matcher.b a() {
      // Never returns null: an unset field reads as
      // io.grpc.xds.shaded.io.envoyproxy.envoy.type.matcher.b.m, so only c() tells unset apart
      // from a set default value.
      return c_5 == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.type.matcher.b.m : c_5;
   }

   public String b() {
      Object ref = d;
      if (ref instanceof String) {
         return (String) ref;
      } else {
         // Any value that is not a String is taken to be a ByteString; it is decoded once and the
         // String is stored back so later calls skip the conversion.
         ByteString bs = (ByteString) ref;
         String s = bs.toStringUtf8();
         d = s;
         return s;
      }
   }

   @Override
   public final boolean isInitialized() {
      // With no required fields, the first call records 1 and every call returns true.
      byte initialized = f;
      if (initialized == 1) {
         return true;
      } else if (initialized == 0) {
         return false;
      } else {
         f = 1;
         return true;
      }
   }

   @Override
   public void writeTo(CodedOutputStream output) throws IOException {
      if (c_5 != null) {
         // Presence, not content, decides: a set field 1 is written even when its own value is all
         // defaults.
         output.writeMessage(1, a());
      }

      // isStringEmpty accepts both the String and the ByteString form of d, so writing needs no
      // conversion.
      if (!GeneratedMessageV3.isStringEmpty(d)) {
         GeneratedMessageV3.writeString(output, 2, d);
      }

      unknownFields.writeTo(output);
   }

   @Override
   public int getSerializedSize() {
      // A value of -1 means not computed; the checks mirror writeTo so the size matches the bytes
      // written.
      int size = memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if (c_5 != null) {
            size += CodedOutputStream.computeMessageSize(1, a());
         }

         if (!GeneratedMessageV3.isStringEmpty(d)) {
            size += GeneratedMessageV3.computeStringSize(2, d);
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
      } else if (!(obj instanceof a)) {
         return super.equals(obj);
      } else {
         a other = (a) obj;

         // Presence must match first, and values are compared only when both have field 1, so an
         // unset field never equals a set default one.
         if (c() != other.c()) {
            return false;
         } else if (c() && !a().equals(other.a())) {
            return false;
         } else if (!b().equals(other.b())) {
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
      // Zero means no memo yet, so a hash that comes out as 0 is recomputed on each call.
      if (memoizedHashCode != 0) {
         return memoizedHashCode;
      } else {
         // Mixes the descriptor, the set fields' numbers and their values.
         int hash = c.e.hashCode() + 779;
         // The field-1 term is mixed in only when the field is set, matching equals; the string
         // term is always mixed in.
         hash = androidx.activity.e.b(
               c() ? androidx.activity.e.b(hash, 37, 1, 53) + a().hashCode() : hash, 37, 2, 53);
         hash = (b().hashCode() + hash) * 29;
         hash = unknownFields.hashCode() + hash;
         memoizedHashCode = hash;
         return hash;
      }
   }

   @Override
   public Message.Builder newBuilderForType() {
      return g.toBuilder();
   }

   @Override
   public b toBuilder() {
      b builder = new b();
      // The default instance has nothing to merge, so the fresh builder is returned as is.
      if (this != g) {
         builder.e(this);
      }
      return builder;
   }

   @Override
   public Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      return new b(parent);
   }

   /**
    * Builder holding its own field 1 and string; buildPartial hands both to a new a, and e merges
    * another a into them.
    */
   public static final class b extends GeneratedMessageV3.Builder implements MessageOrBuilder {
      @Override
      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return c.f
               .ensureFieldAccessorsInitialized(a.class, b.class);
      }

      public io.grpc.xds.shaded.io.envoyproxy.envoy.type.matcher.b c_5;
      /**
       * Starts as the empty string, meaning field 2 is unset.
       */
      public Object d = "";

      public b() {
         // Reading the default instance makes sure the message class is initialized.
         a defaultInstance = a.g;
      }

      public b(
          GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         a defaultInstance = a.g;
      }

      /**
       * Clears field 1 to null and the string to empty after the superclass clear; clear delegates
       * here.
       */
      public b b() {
         super.clear();
         c_5 = null;

         d = "";

         return this;
      }

      @Override
      public GeneratedMessageV3.Builder clear() {
         b();
         return this;
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
         return c.e;
      }

      @Override
      public Message getDefaultInstanceForType() {
         return a.g;
      }

      @Override
      public Message build() {
         a result = buildPartial();
         // A fresh result has f at -1, so the check sets it to 1 and passes, and the exception is
         // not reached by the shown code.
         if (!result.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
         }
         return result;
      }

      @Override
      public a buildPartial() {
         a result = new a(this);
         // The nested value and the string object are handed over by reference, so the message and
         // the builder share them.
         result.c_5 = c_5;
         result.d = d;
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
         if (other instanceof a) {
            e((a) other);
         } else {
            super.mergeFrom(other);
         }
         return this;
      }

      /**
       * Field 1 is combined with any value already held, the string is taken only when non-empty,
       * so an empty string never clears one already set, and unknown fields are merged.
       */
      public b e(a other) {
         if (other == a.g) {
            return this;
         }
         if (other.c()) {
            io.grpc.xds.shaded.io.envoyproxy.envoy.type.matcher.b value = other.a();
            // When a value is already here, both are combined through the nested builder;
            // otherwise the incoming value is taken by reference.
            if (this.c_5 != null) {
               io.grpc.xds.shaded.io.envoyproxy.envoy.type.matcher.b.b_2 subBuilder =
                     io.grpc.xds.shaded.io.envoyproxy.envoy.type.matcher.b.d(this.c_5);
               subBuilder.e(value);
               this.c_5 = subBuilder.buildPartial();
            } else {
               this.c_5 = value;
            }
            onChanged();
         }
         if (!other.b().isEmpty()) {
            // Copies the raw slot, which may still be a ByteString; b() on either side converts it
            // later.
            d = other.d;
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
         // Starts as null so the finally block merges only a message that was actually produced,
         // full or partial.
         a parsedMessage = null;
         try {
            parsedMessage = a.m.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            // The fields read before the error are merged in the finally block before the
            // IOException cause, or the parse exception itself, is rethrown.
            parsedMessage = (a) e.getUnfinishedMessage();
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
