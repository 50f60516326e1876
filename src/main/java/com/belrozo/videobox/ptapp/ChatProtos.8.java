package com.belrozo.videobox.ptapp;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import us.google.protobuf.AbstractMessageLite;
import us.google.protobuf.ByteString;
import us.google.protobuf.CodedInputStream;
import us.google.protobuf.ExtensionRegistryLite;
import us.google.protobuf.GeneratedMessageLite;
import us.google.protobuf.Internal;
import us.google.protobuf.MessageLite;
import us.google.protobuf.MessageLiteOrBuilder;
import us.google.protobuf.Parser;

public final class ChatProtos {
  public static final class WhiteboardPreviewInfo extends
      GeneratedMessageLite<
          WhiteboardPreviewInfo, WhiteboardPreviewInfo.Builder> implements
      WhiteboardPreviewInfoOrBuilder {
    private WhiteboardPreviewInfo() {
      sessionId_ = "";
      messageId_ = "";
      wbPreviewInfos_ = emptyProtobufList();
    }
    private int bitField0_;
    public static final int SESSION_ID_FIELD_NUMBER = 1;
    private String sessionId_;
    /**
     * <code>optional string session_id = 1;</code>
     * @return Whether the sessionId field is set.
     */
    @Override
    public boolean hasSessionId() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional string session_id = 1;</code>
     * @return The sessionId.
     */
    @Override
    public String getSessionId() {
      return sessionId_;
    }
    /**
     * <code>optional string session_id = 1;</code>
     * @return The bytes for sessionId.
     */
    @Override
    public ByteString
        getSessionIdBytes() {
      return ByteString.copyFromUtf8(sessionId_);
    }
    /**
     * <code>optional string session_id = 1;</code>
     * @param value The sessionId to set.
     */
    private void setSessionId(
        String value) {
      value.getClass();
  bitField0_ |= 0x00000001;
      sessionId_ = value;
    }
    /**
     * <code>optional string session_id = 1;</code>
     */
    private void clearSessionId() {
      bitField0_ = (bitField0_ & ~0x00000001);
      sessionId_ = getDefaultInstance().getSessionId();
    }
    /**
     * <code>optional string session_id = 1;</code>
     * @param value The bytes for sessionId to set.
     */
    private void setSessionIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      sessionId_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
    }

    public static final int MESSAGE_ID_FIELD_NUMBER = 2;
    private String messageId_;
    /**
     * <code>optional string message_id = 2;</code>
     * @return Whether the messageId field is set.
     */
    @Override
    public boolean hasMessageId() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional string message_id = 2;</code>
     * @return The messageId.
     */
    @Override
    public String getMessageId() {
      return messageId_;
    }
    /**
     * <code>optional string message_id = 2;</code>
     * @return The bytes for messageId.
     */
    @Override
    public ByteString
        getMessageIdBytes() {
      return ByteString.copyFromUtf8(messageId_);
    }
    /**
     * <code>optional string message_id = 2;</code>
     * @param value The messageId to set.
     */
    private void setMessageId(
        String value) {
      value.getClass();
  bitField0_ |= 0x00000002;
      messageId_ = value;
    }
    /**
     * <code>optional string message_id = 2;</code>
     */
    private void clearMessageId() {
      bitField0_ = (bitField0_ & ~0x00000002);
      messageId_ = getDefaultInstance().getMessageId();
    }
    /**
     * <code>optional string message_id = 2;</code>
     * @param value The bytes for messageId to set.
     */
    private void setMessageIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      messageId_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
    }

    public static final int WB_PREVIEW_INFOS_FIELD_NUMBER = 3;
    private Internal.ProtobufList<WBPreviewInfo> wbPreviewInfos_;
    @Override
    public List<WBPreviewInfo> getWbPreviewInfosList() {
      return wbPreviewInfos_;
    }
    /**
     * <code>repeated .WBPreviewInfo wb_preview_infos = 3;</code>
     */
    public List<? extends WBPreviewInfoOrBuilder> 
        getWbPreviewInfosOrBuilderList() {
      return wbPreviewInfos_;
    }
    @Override
    public int getWbPreviewInfosCount() {
      return wbPreviewInfos_.size();
    }
    @Override
    public WBPreviewInfo getWbPreviewInfos(int index) {
      return wbPreviewInfos_.get(index);
    }
    /**
     * <code>repeated .WBPreviewInfo wb_preview_infos = 3;</code>
     */
    public WBPreviewInfoOrBuilder getWbPreviewInfosOrBuilder(
        int index) {
      return wbPreviewInfos_.get(index);
    }
    private void ensureWbPreviewInfosIsMutable() {
      Internal.ProtobufList<WBPreviewInfo> tmp = wbPreviewInfos_;
      if (!tmp.isModifiable()) {
        wbPreviewInfos_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <code>repeated .WBPreviewInfo wb_preview_infos = 3;</code>
     */
    private void setWbPreviewInfos(
        int index, WBPreviewInfo value) {
      value.getClass();
  ensureWbPreviewInfosIsMutable();
      wbPreviewInfos_.set(index, value);
    }
    /**
     * <code>repeated .WBPreviewInfo wb_preview_infos = 3;</code>
     */
    private void addWbPreviewInfos(WBPreviewInfo value) {
      value.getClass();
  ensureWbPreviewInfosIsMutable();
      wbPreviewInfos_.add(value);
    }
    /**
     * <code>repeated .WBPreviewInfo wb_preview_infos = 3;</code>
     */
    private void addWbPreviewInfos(
        int index, WBPreviewInfo value) {
      value.getClass();
  ensureWbPreviewInfosIsMutable();
      wbPreviewInfos_.add(index, value);
    }
    /**
     * <code>repeated .WBPreviewInfo wb_preview_infos = 3;</code>
     */
    private void addAllWbPreviewInfos(
        Iterable<? extends WBPreviewInfo> values) {
      ensureWbPreviewInfosIsMutable();
      AbstractMessageLite.addAll(values, wbPreviewInfos_);
    }
    /**
     * <code>repeated .WBPreviewInfo wb_preview_infos = 3;</code>
     */
    private void clearWbPreviewInfos() {
      wbPreviewInfos_ = emptyProtobufList();
    }
    /**
     * <code>repeated .WBPreviewInfo wb_preview_infos = 3;</code>
     */
    private void removeWbPreviewInfos(int index) {
      ensureWbPreviewInfosIsMutable();
      wbPreviewInfos_.remove(index);
    }

    public static WhiteboardPreviewInfo parseFrom(
        ByteBuffer data) {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WhiteboardPreviewInfo parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry) {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WhiteboardPreviewInfo parseFrom(ByteString data) {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WhiteboardPreviewInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry) {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WhiteboardPreviewInfo parseFrom(byte[] data) {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WhiteboardPreviewInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WhiteboardPreviewInfo parseFrom(InputStream input) {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WhiteboardPreviewInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WhiteboardPreviewInfo parseDelimitedFrom(InputStream input) {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static WhiteboardPreviewInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WhiteboardPreviewInfo parseFrom(
        CodedInputStream input) {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WhiteboardPreviewInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(WhiteboardPreviewInfo prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code WhiteboardPreviewInfo}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          WhiteboardPreviewInfo, Builder> implements
        WhiteboardPreviewInfoOrBuilder {
      // Construct using com.belrozo.videobox.ptapp.ChatProtos.WhiteboardPreviewInfo.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional string session_id = 1;</code>
       * @return Whether the sessionId field is set.
       */
      @Override
      public boolean hasSessionId() {
        return instance.hasSessionId();
      }
      /**
       * <code>optional string session_id = 1;</code>
       * @return The sessionId.
       */
      @Override
      public String getSessionId() {
        return instance.getSessionId();
      }
      /**
       * <code>optional string session_id = 1;</code>
       * @return The bytes for sessionId.
       */
      @Override
      public ByteString
          getSessionIdBytes() {
        return instance.getSessionIdBytes();
      }
      /**
       * <code>optional string session_id = 1;</code>
       * @param value The sessionId to set.
       * @return This builder for chaining.
       */
      public Builder setSessionId(
          String value) {
        copyOnWrite();
        instance.setSessionId(value);
        return this;
      }
      /**
       * <code>optional string session_id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearSessionId() {
        copyOnWrite();
        instance.clearSessionId();
        return this;
      }
      /**
       * <code>optional string session_id = 1;</code>
       * @param value The bytes for sessionId to set.
       * @return This builder for chaining.
       */
      public Builder setSessionIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setSessionIdBytes(value);
        return this;
      }

      /**
       * <code>optional string message_id = 2;</code>
       * @return Whether the messageId field is set.
       */
      @Override
      public boolean hasMessageId() {
        return instance.hasMessageId();
      }
      /**
       * <code>optional string message_id = 2;</code>
       * @return The messageId.
       */
      @Override
      public String getMessageId() {
        return instance.getMessageId();
      }
      /**
       * <code>optional string message_id = 2;</code>
       * @return The bytes for messageId.
       */
      @Override
      public ByteString
          getMessageIdBytes() {
        return instance.getMessageIdBytes();
      }
      /**
       * <code>optional string message_id = 2;</code>
       * @param value The messageId to set.
       * @return This builder for chaining.
       */
      public Builder setMessageId(
          String value) {
        copyOnWrite();
        instance.setMessageId(value);
        return this;
      }
      /**
       * <code>optional string message_id = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearMessageId() {
        copyOnWrite();
        instance.clearMessageId();
        return this;
      }
      /**
       * <code>optional string message_id = 2;</code>
       * @param value The bytes for messageId to set.
       * @return This builder for chaining.
       */
      public Builder setMessageIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setMessageIdBytes(value);
        return this;
      }

      @Override
      public List<WBPreviewInfo> getWbPreviewInfosList() {
        return Collections.unmodifiableList(
            instance.getWbPreviewInfosList());
      }
      @Override
      public int getWbPreviewInfosCount() {
        return instance.getWbPreviewInfosCount();
      }/**
       * <code>repeated .WBPreviewInfo wb_preview_infos = 3;</code>
       */
      @Override
      public WBPreviewInfo getWbPreviewInfos(int index) {
        return instance.getWbPreviewInfos(index);
      }
      /**
       * <code>repeated .WBPreviewInfo wb_preview_infos = 3;</code>
       */
      public Builder setWbPreviewInfos(
          int index, WBPreviewInfo value) {
        copyOnWrite();
        instance.setWbPreviewInfos(index, value);
        return this;
      }
      /**
       * <code>repeated .WBPreviewInfo wb_preview_infos = 3;</code>
       */
      public Builder setWbPreviewInfos(
          int index, WBPreviewInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setWbPreviewInfos(index, builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .WBPreviewInfo wb_preview_infos = 3;</code>
       */
      public Builder addWbPreviewInfos(WBPreviewInfo value) {
        copyOnWrite();
        instance.addWbPreviewInfos(value);
        return this;
      }
      /**
       * <code>repeated .WBPreviewInfo wb_preview_infos = 3;</code>
       */
      public Builder addWbPreviewInfos(
          int index, WBPreviewInfo value) {
        copyOnWrite();
        instance.addWbPreviewInfos(index, value);
        return this;
      }
      /**
       * <code>repeated .WBPreviewInfo wb_preview_infos = 3;</code>
       */
      public Builder addWbPreviewInfos(
          WBPreviewInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addWbPreviewInfos(builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .WBPreviewInfo wb_preview_infos = 3;</code>
       */
      public Builder addWbPreviewInfos(
          int index, WBPreviewInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addWbPreviewInfos(index, builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .WBPreviewInfo wb_preview_infos = 3;</code>
       */
      public Builder addAllWbPreviewInfos(
          Iterable<? extends WBPreviewInfo> values) {
        copyOnWrite();
        instance.addAllWbPreviewInfos(values);
        return this;
      }
      /**
       * <code>repeated .WBPreviewInfo wb_preview_infos = 3;</code>
       */
      public Builder clearWbPreviewInfos() {
        copyOnWrite();
        instance.clearWbPreviewInfos();
        return this;
      }
      /**
       * <code>repeated .WBPreviewInfo wb_preview_infos = 3;</code>
       */
      public Builder removeWbPreviewInfos(int index) {
        copyOnWrite();
        instance.removeWbPreviewInfos(index);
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
          return new WhiteboardPreviewInfo();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
          "bitField0_",
          "sessionId_",
          "messageId_",
          "wbPreviewInfos_",
          WBPreviewInfo.class,
          };
          String info =
              "\0\u0003\0\u0001\u0001\u0003\u0003\0\u0001\0\u0001\u1208\0\u0002\u1208\u0001\u0003\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<WhiteboardPreviewInfo> parser = PARSER;
          if (parser == null) {
            synchronized (WhiteboardPreviewInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<WhiteboardPreviewInfo>(
                        DEFAULT_INSTANCE);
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


    private static final WhiteboardPreviewInfo DEFAULT_INSTANCE;
    static {
      WhiteboardPreviewInfo defaultInstance = new WhiteboardPreviewInfo();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        WhiteboardPreviewInfo.class, defaultInstance);
    }

    public static WhiteboardPreviewInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<WhiteboardPreviewInfo> PARSER;

    public static Parser<WhiteboardPreviewInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface WhiteboardPreviewInfoOrBuilder extends
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * <code>optional string session_id = 1;</code>
     * @return Whether the sessionId field is set.
     */
    boolean hasSessionId();
    /**
     * <code>optional string session_id = 1;</code>
     * @return The sessionId.
     */
    String getSessionId();
    /**
     * <code>optional string session_id = 1;</code>
     * @return The bytes for sessionId.
     */
    ByteString
        getSessionIdBytes();

    /**
     * <code>optional string message_id = 2;</code>
     * @return Whether the messageId field is set.
     */
    boolean hasMessageId();
    /**
     * <code>optional string message_id = 2;</code>
     * @return The messageId.
     */
    String getMessageId();
    /**
     * <code>optional string message_id = 2;</code>
     * @return The bytes for messageId.
     */
    ByteString
        getMessageIdBytes();

    /**
     * <code>repeated .WBPreviewInfo wb_preview_infos = 3;</code>
     */
    List<WBPreviewInfo> 
        getWbPreviewInfosList();
    /**
     * <code>repeated .WBPreviewInfo wb_preview_infos = 3;</code>
     */
    WBPreviewInfo getWbPreviewInfos(int index);
    /**
     * <code>repeated .WBPreviewInfo wb_preview_infos = 3;</code>
     */
    int getWbPreviewInfosCount();

    @Override
    boolean isInitialized();
  }

  public interface WBPreviewInfoOrBuilder extends
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    boolean hasFileId();
    String getFileId();
    ByteString
        getFileIdBytes();

    boolean hasTitle();
    String getTitle();
    ByteString
        getTitleBytes();

    boolean hasLink();
    String getLink();
    ByteString
        getLinkBytes();

    boolean hasFileIndex();
    long getFileIndex();

    boolean hasHasAccess();
    boolean getHasAccess();

    @Override
    boolean isInitialized();
  }


}
