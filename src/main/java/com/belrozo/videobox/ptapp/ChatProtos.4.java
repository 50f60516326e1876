package com.belrozo.videobox.ptapp;

import java.io.InputStream;
import java.nio.ByteBuffer;

import us.google.protobuf.ByteString;
import us.google.protobuf.CodedInputStream;
import us.google.protobuf.ExtensionRegistryLite;
import us.google.protobuf.GeneratedMessageLite;
import us.google.protobuf.MessageLite;
import us.google.protobuf.MessageLiteOrBuilder;
import us.google.protobuf.Parser;

/*
 * Chat protocol messages: the EmojiItem message type with its builder, and the
 * EmojiItemOrBuilder interface that describes its readable fields.
 */
public final class ChatProtos {
  public interface EmojiItemOrBuilder extends
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();

    /**
     * <code>optional int32 positionStart = 1;</code>
     * @return Whether the positionStart field is set.
     */
    boolean hasPositionStart();
    /**
     * <code>optional int32 positionStart = 1;</code>
     * @return The positionStart.
     */
    int getPositionStart();

    /**
     * <code>optional int32 positionEnd = 2;</code>
     * @return Whether the positionEnd field is set.
     */
    boolean hasPositionEnd();
    /**
     * <code>optional int32 positionEnd = 2;</code>
     * @return The positionEnd.
     */
    int getPositionEnd();

    /**
     * <code>optional int32 type = 3;</code>
     * @return Whether the type field is set.
     */
    boolean hasType();
    /**
     * <code>optional int32 type = 3;</code>
     * @return The type.
     */
    int getType();

    /**
     * <code>optional int32 index = 4;</code>
     * @return Whether the index field is set.
     */
    boolean hasIndex();
    /**
     * <code>optional int32 index = 4;</code>
     * @return The index.
     */
    int getIndex();

    /**
     * <code>optional string shortcut = 5;</code>
     * @return Whether the shortcut field is set.
     */
    boolean hasShortcut();
    /**
     * <code>optional string shortcut = 5;</code>
     * @return The shortcut.
     */
    String getShortcut();
    /**
     * <code>optional string shortcut = 5;</code>
     * @return The bytes for shortcut.
     */
    ByteString
        getShortcutBytes();

    /**
     * <code>optional string repstr = 6;</code>
     * @return Whether the repstr field is set.
     */
    boolean hasRepstr();
    /**
     * <code>optional string repstr = 6;</code>
     * @return The repstr.
     */
    String getRepstr();
    /**
     * <code>optional string repstr = 6;</code>
     * @return The bytes for repstr.
     */
    ByteString
        getRepstrBytes();
  }
  /**
   * Protobuf type {@code EmojiItem}
   */
  public static final class EmojiItem extends
      GeneratedMessageLite<
          EmojiItem, EmojiItem.Builder> implements
      EmojiItemOrBuilder {
    private EmojiItem() {
      shortcut_ = "";
      repstr_ = "";
    }
    private int bitField0_;
    public static final int POSITIONSTART_FIELD_NUMBER = 1;
    private int positionStart_;
    /**
     * <code>optional int32 positionStart = 1;</code>
     * @return Whether the positionStart field is set.
     */
    public boolean hasPositionStart() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional int32 positionStart = 1;</code>
     * @return The positionStart.
     */
    public int getPositionStart() {
      return positionStart_;
    }
    /**
     * <code>optional int32 positionStart = 1;</code>
     * @param value The positionStart to set.
     */
    private void setPositionStart(int value) {
      bitField0_ |= 0x00000001;
      positionStart_ = value;
    }
    /**
     * <code>optional int32 positionStart = 1;</code>
     */
    private void clearPositionStart() {
      bitField0_ = (bitField0_ & ~0x00000001);
      positionStart_ = 0;
    }

    public static final int POSITIONEND_FIELD_NUMBER = 2;
    private int positionEnd_;
    /**
     * <code>optional int32 positionEnd = 2;</code>
     * @return Whether the positionEnd field is set.
     */
    public boolean hasPositionEnd() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional int32 positionEnd = 2;</code>
     * @return The positionEnd.
     */
    public int getPositionEnd() {
      return positionEnd_;
    }
    /**
     * <code>optional int32 positionEnd = 2;</code>
     * @param value The positionEnd to set.
     */
    private void setPositionEnd(int value) {
      bitField0_ |= 0x00000002;
      positionEnd_ = value;
    }
    /**
     * <code>optional int32 positionEnd = 2;</code>
     */
    private void clearPositionEnd() {
      bitField0_ = (bitField0_ & ~0x00000002);
      positionEnd_ = 0;
    }

    public static final int TYPE_FIELD_NUMBER = 3;
    private int type_;
    /**
     * <code>optional int32 type = 3;</code>
     * @return Whether the type field is set.
     */
    public boolean hasType() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional int32 type = 3;</code>
     * @return The type.
     */
    public int getType() {
      return type_;
    }
    /**
     * <code>optional int32 type = 3;</code>
     * @param value The type to set.
     */
    private void setType(int value) {
      bitField0_ |= 0x00000004;
      type_ = value;
    }
    /**
     * <code>optional int32 type = 3;</code>
     */
    private void clearType() {
      bitField0_ = (bitField0_ & ~0x00000004);
      type_ = 0;
    }

    public static final int INDEX_FIELD_NUMBER = 4;
    private int index_;
    /**
     * <code>optional int32 index = 4;</code>
     * @return Whether the index field is set.
     */
    public boolean hasIndex() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional int32 index = 4;</code>
     * @return The index.
     */
    public int getIndex() {
      return index_;
    }
    /**
     * <code>optional int32 index = 4;</code>
     * @param value The index to set.
     */
    private void setIndex(int value) {
      bitField0_ |= 0x00000008;
      index_ = value;
    }
    /**
     * <code>optional int32 index = 4;</code>
     */
    private void clearIndex() {
      bitField0_ = (bitField0_ & ~0x00000008);
      index_ = 0;
    }

    public static final int SHORTCUT_FIELD_NUMBER = 5;
    private String shortcut_;
    /**
     * <code>optional string shortcut = 5;</code>
     * @return Whether the shortcut field is set.
     */
    @Override
    public boolean hasShortcut() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional string shortcut = 5;</code>
     * @return The shortcut.
     */
    @Override
    public String getShortcut() {
      return shortcut_;
    }
    /**
     * <code>optional string shortcut = 5;</code>
     * @return The bytes for shortcut.
     */
    @Override
    public ByteString
        getShortcutBytes() {
      return ByteString.copyFromUtf8(shortcut_);
    }
    /**
     * <code>optional string shortcut = 5;</code>
     * @param value The shortcut to set.
     */
    private void setShortcut(
        String value) {
      value.getClass();
      bitField0_ |= 0x00000010;
      shortcut_ = value;
    }
    /**
     * <code>optional string shortcut = 5;</code>
     */
    private void clearShortcut() {
      bitField0_ = (bitField0_ & ~0x00000010);
      shortcut_ = getDefaultInstance().getShortcut();
    }
    /**
     * <code>optional string shortcut = 5;</code>
     * @param value The bytes for shortcut to set.
     */
    private void setShortcutBytes(
        ByteString value) {
      us.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      shortcut_ = value.toStringUtf8();
      bitField0_ |= 0x00000010;
    }

    public static final int REPSTR_FIELD_NUMBER = 6;
    private String repstr_;
    /**
     * <code>optional string repstr = 6;</code>
     * @return Whether the repstr field is set.
     */
    @Override
    public boolean hasRepstr() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>optional string repstr = 6;</code>
     * @return The repstr.
     */
    @Override
    public String getRepstr() {
      return repstr_;
    }
    /**
     * <code>optional string repstr = 6;</code>
     * @return The bytes for repstr.
     */
    @Override
    public ByteString
        getRepstrBytes() {
      return ByteString.copyFromUtf8(repstr_);
    }
    /**
     * <code>optional string repstr = 6;</code>
     * @param value The repstr to set.
     */
    private void setRepstr(
        String value) {
      value.getClass();
      bitField0_ |= 0x00000020;
      repstr_ = value;
    }
    /**
     * <code>optional string repstr = 6;</code>
     */
    private void clearRepstr() {
      bitField0_ = (bitField0_ & ~0x00000020);
      repstr_ = getDefaultInstance().getRepstr();
    }
    /**
     * <code>optional string repstr = 6;</code>
     * @param value The bytes for repstr to set.
     */
    private void setRepstrBytes(
        ByteString value) {
      us.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      repstr_ = value.toStringUtf8();
      bitField0_ |= 0x00000020;
    }

    public static EmojiItem parseFrom(
        ByteBuffer data) {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static EmojiItem parseDelimitedFrom(InputStream input)  {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    /**
     * Protobuf type {@code EmojiItem}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
            EmojiItem, Builder> implements
        EmojiItemOrBuilder {
      // Construct using com.belrozo.videobox.ptapp.ChatProtos.EmojiItem.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional int32 positionStart = 1;</code>
       * @return Whether the positionStart field is set.
       */
      @Override
      public boolean hasPositionStart() {
        return instance.hasPositionStart();
      }
      /**
       * <code>optional int32 positionStart = 1;</code>
       * @return The positionStart.
       */
      @Override
      public int getPositionStart() {
        return instance.getPositionStart();
      }
      /**
       * <code>optional int32 positionStart = 1;</code>
       * @param value The positionStart to set.
       * @return This builder for chaining.
       */
      public Builder setPositionStart(int value) {
        copyOnWrite();
        instance.setPositionStart(value);
        return this;
      }
      /**
       * <code>optional int32 positionStart = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearPositionStart() {
        copyOnWrite();
        instance.clearPositionStart();
        return this;
      }

      /**
       * <code>optional int32 positionEnd = 2;</code>
       * @return Whether the positionEnd field is set.
       */
      @Override
      public boolean hasPositionEnd() {
        return instance.hasPositionEnd();
      }
      /**
       * <code>optional int32 positionEnd = 2;</code>
       * @return The positionEnd.
       */
      @Override
      public int getPositionEnd() {
        return instance.getPositionEnd();
      }
      /**
       * <code>optional int32 positionEnd = 2;</code>
       * @param value The positionEnd to set.
       * @return This builder for chaining.
       */
      public Builder setPositionEnd(int value) {
        copyOnWrite();
        instance.setPositionEnd(value);
        return this;
      }
      /**
       * <code>optional int32 positionEnd = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearPositionEnd() {
        copyOnWrite();
        instance.clearPositionEnd();
        return this;
      }

      /**
       * <code>optional int32 type = 3;</code>
       * @return Whether the type field is set.
       */
      @Override
      public boolean hasType() {
        return instance.hasType();
      }
      /**
       * <code>optional int32 type = 3;</code>
       * @return The type.
       */
      @Override
      public int getType() {
        return instance.getType();
      }
      /**
       * <code>optional int32 type = 3;</code>
       * @param value The type to set.
       * @return This builder for chaining.
       */
      public Builder setType(int value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      /**
       * <code>optional int32 type = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }

      /**
       * <code>optional int32 index = 4;</code>
       * @return Whether the index field is set.
       */
      @Override
      public boolean hasIndex() {
        return instance.hasIndex();
      }
      /**
       * <code>optional int32 index = 4;</code>
       * @return The index.
       */
      @Override
      public int getIndex() {
        return instance.getIndex();
      }
      /**
       * <code>optional int32 index = 4;</code>
       * @param value The index to set.
       * @return This builder for chaining.
       */
      public Builder setIndex(int value) {
        copyOnWrite();
        instance.setIndex(value);
        return this;
      }
      /**
       * <code>optional int32 index = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearIndex() {
        copyOnWrite();
        instance.clearIndex();
        return this;
      }

      /**
       * <code>optional string shortcut = 5;</code>
       * @return Whether the shortcut field is set.
       */
      @Override
      public boolean hasShortcut() {
        return instance.hasShortcut();
      }
      /**
       * <code>optional string shortcut = 5;</code>
       * @return The shortcut.
       */
      @Override
      public String getShortcut() {
        return instance.getShortcut();
      }
      /**
       * <code>optional string shortcut = 5;</code>
       * @return The bytes for shortcut.
       */
      @Override
      public ByteString
          getShortcutBytes() {
        return instance.getShortcutBytes();
      }
      /**
       * <code>optional string shortcut = 5;</code>
       * @param value The shortcut to set.
       * @return This builder for chaining.
       */
      public Builder setShortcut(
          String value) {
        copyOnWrite();
        instance.setShortcut(value);
        return this;
      }
      /**
       * <code>optional string shortcut = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearShortcut() {
        copyOnWrite();
        instance.clearShortcut();
        return this;
      }
      /**
       * <code>optional string shortcut = 5;</code>
       * @param value The bytes for shortcut to set.
       * @return This builder for chaining.
       */
      public Builder setShortcutBytes(
          ByteString value) {
        copyOnWrite();
        instance.setShortcutBytes(value);
        return this;
      }

      /**
       * <code>optional string repstr = 6;</code>
       * @return Whether the repstr field is set.
       */
      @Override
      public boolean hasRepstr() {
        return instance.hasRepstr();
      }
      /**
       * <code>optional string repstr = 6;</code>
       * @return The repstr.
       */
      @Override
      public String getRepstr() {
        return instance.getRepstr();
      }
      /**
       * <code>optional string repstr = 6;</code>
       * @return The bytes for repstr.
       */
      @Override
      public ByteString
          getRepstrBytes() {
        return instance.getRepstrBytes();
      }
      /**
       * <code>optional string repstr = 6;</code>
       * @param value The repstr to set.
       * @return This builder for chaining.
       */
      public Builder setRepstr(
          String value) {
        copyOnWrite();
        instance.setRepstr(value);
        return this;
      }
      /**
       * <code>optional string repstr = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearRepstr() {
        copyOnWrite();
        instance.clearRepstr();
        return this;
      }
      /**
       * <code>optional string repstr = 6;</code>
       * @param value The bytes for repstr to set.
       * @return This builder for chaining.
       */
      public Builder setRepstrBytes(
          ByteString value) {
        copyOnWrite();
        instance.setRepstrBytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new EmojiItem();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "positionStart_",
              "positionEnd_",
              "type_",
              "index_",
              "shortcut_",
              "repstr_",
            };
            String info =
                "\u0000\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u1004\u0000" +
                "\u0002\u1004\u0001\u0003\u1004\u0002\u0004\u1004\u0003\u0005\u1208\u0004\u0006" +
                "\u1208\u0005";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<EmojiItem> parser = PARSER;
          if (parser == null) {
            synchronized (EmojiItem.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<EmojiItem>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final EmojiItem DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new EmojiItem();
      GeneratedMessageLite.registerDefaultInstance(
        EmojiItem.class, DEFAULT_INSTANCE);
    }

    private static volatile Parser<EmojiItem> PARSER;

    public static EmojiItem getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(EmojiItem prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser<EmojiItem> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static EmojiItem parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry) {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static EmojiItem parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)  {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static EmojiItem parseFrom(
        ByteString data) {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static EmojiItem parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry) {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static EmojiItem parseFrom(byte[] data) {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static EmojiItem parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static EmojiItem parseFrom(InputStream input) {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static EmojiItem parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static EmojiItem parseFrom(CodedInputStream input) {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static EmojiItem parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

  }

}
