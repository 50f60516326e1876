package com.belrozo.videobox.ptapp;

public final class ChatProtos {
  public interface FileIntegrationInfoOrBuilder extends
      us.google.protobuf.MessageLiteOrBuilder {

    @java.lang.Override
    us.google.protobuf.MessageLite getDefaultInstanceForType();

    boolean hasType();
    int getType();

    boolean hasIntegrationFileID();
    java.lang.String getIntegrationFileID();
    us.google.protobuf.ByteString
        getIntegrationFileIDBytes();

    boolean hasPreviewUrl();
    java.lang.String getPreviewUrl();
    us.google.protobuf.ByteString
        getPreviewUrlBytes();

    boolean hasDownloadUrl();
    java.lang.String getDownloadUrl();
    us.google.protobuf.ByteString
        getDownloadUrlBytes();

    boolean hasThumbnailUrl();
    java.lang.String getThumbnailUrl();
    us.google.protobuf.ByteString
        getThumbnailUrlBytes();

    boolean hasFileName();
    java.lang.String getFileName();
    us.google.protobuf.ByteString
        getFileNameBytes();

    boolean hasFileSize();
    long getFileSize();

    @java.lang.Override
    boolean isInitialized();
  }
  public  static final class FileIntegrationInfo extends
      us.google.protobuf.GeneratedMessageLite<
          FileIntegrationInfo, FileIntegrationInfo.Builder> implements
      FileIntegrationInfoOrBuilder {
    private FileIntegrationInfo() {
      integrationFileID_ = "";
      previewUrl_ = "";
      downloadUrl_ = "";
      thumbnailUrl_ = "";
      fileName_ = "";
    }
    private int bitField0_;
    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;
    public boolean hasType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    public int getType() {
      return type_;
    }
    private void setType(int value) {
      bitField0_ |= 0x00000001;
      type_ = value;
    }
    private void clearType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      type_ = 0;
    }

    public static final int INTEGRATION_FILE_ID_FIELD_NUMBER = 2;
    private java.lang.String integrationFileID_;
    public boolean hasIntegrationFileID() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    public java.lang.String getIntegrationFileID() {
      return integrationFileID_;
    }
    public us.google.protobuf.ByteString
        getIntegrationFileIDBytes() {
      return us.google.protobuf.ByteString.copyFromUtf8(integrationFileID_);
    }
    private void setIntegrationFileID(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000002;
      integrationFileID_ = value;
    }
    private void clearIntegrationFileID() {
      bitField0_ = (bitField0_ & ~0x00000002);
      integrationFileID_ = getDefaultInstance().getIntegrationFileID();
    }
    private void setIntegrationFileIDBytes(
        us.google.protobuf.ByteString value) {
      us.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      integrationFileID_ = value.toStringUtf8();
      bitField0_ |= 0x00000002;
    }

    public static final int PREVIEWURL_FIELD_NUMBER = 3;
    private java.lang.String previewUrl_;
    public boolean hasPreviewUrl() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    public java.lang.String getPreviewUrl() {
      return previewUrl_;
    }
    public us.google.protobuf.ByteString
        getPreviewUrlBytes() {
      return us.google.protobuf.ByteString.copyFromUtf8(previewUrl_);
    }
    private void setPreviewUrl(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000004;
      previewUrl_ = value;
    }
    private void clearPreviewUrl() {
      bitField0_ = (bitField0_ & ~0x00000004);
      previewUrl_ = getDefaultInstance().getPreviewUrl();
    }
    private void setPreviewUrlBytes(
        us.google.protobuf.ByteString value) {
      us.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      previewUrl_ = value.toStringUtf8();
      bitField0_ |= 0x00000004;
    }

    public static final int DOWNLOADURL_FIELD_NUMBER = 4;
    private java.lang.String downloadUrl_;
    public boolean hasDownloadUrl() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    public java.lang.String getDownloadUrl() {
      return downloadUrl_;
    }
    public us.google.protobuf.ByteString
        getDownloadUrlBytes() {
      return us.google.protobuf.ByteString.copyFromUtf8(downloadUrl_);
    }
    private void setDownloadUrl(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000008;
      downloadUrl_ = value;
    }
    private void clearDownloadUrl() {
      bitField0_ = (bitField0_ & ~0x00000008);
      downloadUrl_ = getDefaultInstance().getDownloadUrl();
    }
    private void setDownloadUrlBytes(
        us.google.protobuf.ByteString value) {
      us.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      downloadUrl_ = value.toStringUtf8();
      bitField0_ |= 0x00000008;
    }

    public static final int THUMBNAILURL_FIELD_NUMBER = 5;
    private java.lang.String thumbnailUrl_;
    public boolean hasThumbnailUrl() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    public java.lang.String getThumbnailUrl() {
      return thumbnailUrl_;
    }
    public us.google.protobuf.ByteString
        getThumbnailUrlBytes() {
      return us.google.protobuf.ByteString.copyFromUtf8(thumbnailUrl_);
    }
    private void setThumbnailUrl(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000010;
      thumbnailUrl_ = value;
    }
    private void clearThumbnailUrl() {
      bitField0_ = (bitField0_ & ~0x00000010);
      thumbnailUrl_ = getDefaultInstance().getThumbnailUrl();
    }
    private void setThumbnailUrlBytes(
        us.google.protobuf.ByteString value) {
      us.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      thumbnailUrl_ = value.toStringUtf8();
      bitField0_ |= 0x00000010;
    }

    public static final int FILENAME_FIELD_NUMBER = 6;
    private java.lang.String fileName_;
    public boolean hasFileName() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    public java.lang.String getFileName() {
      return fileName_;
    }
    public us.google.protobuf.ByteString
        getFileNameBytes() {
      return us.google.protobuf.ByteString.copyFromUtf8(fileName_);
    }
    private void setFileName(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000020;
      fileName_ = value;
    }
    private void clearFileName() {
      bitField0_ = (bitField0_ & ~0x00000020);
      fileName_ = getDefaultInstance().getFileName();
    }
    private void setFileNameBytes(
        us.google.protobuf.ByteString value) {
      us.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      fileName_ = value.toStringUtf8();
      bitField0_ |= 0x00000020;
    }

    public static final int FILESIZE_FIELD_NUMBER = 7;
    private long fileSize_;
    public boolean hasFileSize() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    public long getFileSize() {
      return fileSize_;
    }
    private void setFileSize(long value) {
      bitField0_ |= 0x00000040;
      fileSize_ = value;
    }
    private void clearFileSize() {
      bitField0_ = (bitField0_ & ~0x00000040);
      fileSize_ = 0L;
    }

    public static ChatProtos.FileIntegrationInfo parseFrom(
        java.nio.ByteBuffer data)
        throws java.io.IOException {
      return us.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ChatProtos.FileIntegrationInfo parseFrom(
        java.nio.ByteBuffer data,
        us.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return us.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ChatProtos.FileIntegrationInfo parseFrom(
        us.google.protobuf.ByteString data)
        throws java.io.IOException {
      return us.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ChatProtos.FileIntegrationInfo parseFrom(
        us.google.protobuf.ByteString data,
        us.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return us.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ChatProtos.FileIntegrationInfo parseFrom(byte[] data)
        throws java.io.IOException {
      return us.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ChatProtos.FileIntegrationInfo parseFrom(
        byte[] data,
        us.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return us.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ChatProtos.FileIntegrationInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return us.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ChatProtos.FileIntegrationInfo parseFrom(
        java.io.InputStream input,
        us.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return us.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ChatProtos.FileIntegrationInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ChatProtos.FileIntegrationInfo parseDelimitedFrom(
        java.io.InputStream input,
        us.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ChatProtos.FileIntegrationInfo parseFrom(
        us.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return us.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ChatProtos.FileIntegrationInfo parseFrom(
        us.google.protobuf.CodedInputStream input,
        us.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return us.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ChatProtos.FileIntegrationInfo prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        us.google.protobuf.GeneratedMessageLite.Builder<
          ChatProtos.FileIntegrationInfo, Builder> implements
        ChatProtos.FileIntegrationInfoOrBuilder {
      // Construct using ChatProtos.FileIntegrationInfo.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      public boolean hasType() {
        return instance.hasType();
      }
      public int getType() {
        return instance.getType();
      }
      public Builder setType(int value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }

      public boolean hasIntegrationFileID() {
        return instance.hasIntegrationFileID();
      }
      public java.lang.String getIntegrationFileID() {
        return instance.getIntegrationFileID();
      }
      public us.google.protobuf.ByteString
          getIntegrationFileIDBytes() {
        return instance.getIntegrationFileIDBytes();
      }
      public Builder setIntegrationFileID(
          java.lang.String value) {
        copyOnWrite();
        instance.setIntegrationFileID(value);
        return this;
      }
      public Builder clearIntegrationFileID() {
        copyOnWrite();
        instance.clearIntegrationFileID();
        return this;
      }
      public Builder setIntegrationFileIDBytes(
          us.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIntegrationFileIDBytes(value);
        return this;
      }

      public boolean hasPreviewUrl() {
        return instance.hasPreviewUrl();
      }
      public java.lang.String getPreviewUrl() {
        return instance.getPreviewUrl();
      }
      public us.google.protobuf.ByteString
          getPreviewUrlBytes() {
        return instance.getPreviewUrlBytes();
      }
      public Builder setPreviewUrl(
          java.lang.String value) {
        copyOnWrite();
        instance.setPreviewUrl(value);
        return this;
      }
      public Builder clearPreviewUrl() {
        copyOnWrite();
        instance.clearPreviewUrl();
        return this;
      }
      public Builder setPreviewUrlBytes(
          us.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPreviewUrlBytes(value);
        return this;
      }

      public boolean hasDownloadUrl() {
        return instance.hasDownloadUrl();
      }
      public java.lang.String getDownloadUrl() {
        return instance.getDownloadUrl();
      }
      public us.google.protobuf.ByteString
          getDownloadUrlBytes() {
        return instance.getDownloadUrlBytes();
      }
      public Builder setDownloadUrl(
          java.lang.String value) {
        copyOnWrite();
        instance.setDownloadUrl(value);
        return this;
      }
      public Builder clearDownloadUrl() {
        copyOnWrite();
        instance.clearDownloadUrl();
        return this;
      }
      public Builder setDownloadUrlBytes(
          us.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDownloadUrlBytes(value);
        return this;
      }

      public boolean hasThumbnailUrl() {
        return instance.hasThumbnailUrl();
      }
      public java.lang.String getThumbnailUrl() {
        return instance.getThumbnailUrl();
      }
      public us.google.protobuf.ByteString
          getThumbnailUrlBytes() {
        return instance.getThumbnailUrlBytes();
      }
      public Builder setThumbnailUrl(
          java.lang.String value) {
        copyOnWrite();
        instance.setThumbnailUrl(value);
        return this;
      }
      public Builder clearThumbnailUrl() {
        copyOnWrite();
        instance.clearThumbnailUrl();
        return this;
      }
      public Builder setThumbnailUrlBytes(
          us.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setThumbnailUrlBytes(value);
        return this;
      }

      public boolean hasFileName() {
        return instance.hasFileName();
      }
      public java.lang.String getFileName() {
        return instance.getFileName();
      }
      public us.google.protobuf.ByteString
          getFileNameBytes() {
        return instance.getFileNameBytes();
      }
      public Builder setFileName(
          java.lang.String value) {
        copyOnWrite();
        instance.setFileName(value);
        return this;
      }
      public Builder clearFileName() {
        copyOnWrite();
        instance.clearFileName();
        return this;
      }
      public Builder setFileNameBytes(
          us.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setFileNameBytes(value);
        return this;
      }

      public boolean hasFileSize() {
        return instance.hasFileSize();
      }
      public long getFileSize() {
        return instance.getFileSize();
      }
      public Builder setFileSize(long value) {
        copyOnWrite();
        instance.setFileSize(value);
        return this;
      }
      public Builder clearFileSize() {
        copyOnWrite();
        instance.clearFileSize();
        return this;
      }

    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        us.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ChatProtos.FileIntegrationInfo();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "type_",
              "integrationFileID_",
              "previewUrl_",
              "downloadUrl_",
              "thumbnailUrl_",
              "fileName_",
              "fileSize_",
            };
            // Encoded field layout for the schema-based runtime
            java.lang.String info =
                "\u0000\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u1004\u0000" +
                "\u0002\u1208\u0001\u0003\u1208\u0002\u0004\u1208\u0003\u0005\u1208\u0004\u0006\u1208" +
                "\u0005\u0007\u1002\u0006";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          us.google.protobuf.Parser<ChatProtos.FileIntegrationInfo> parser = PARSER;
          if (parser == null) {
            synchronized (ChatProtos.FileIntegrationInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ChatProtos.FileIntegrationInfo>(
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


    private static final ChatProtos.FileIntegrationInfo DEFAULT_INSTANCE;
    static {
      FileIntegrationInfo defaultInstance = new FileIntegrationInfo();
      DEFAULT_INSTANCE = defaultInstance;
      us.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        FileIntegrationInfo.class, defaultInstance);
    }

    public static ChatProtos.FileIntegrationInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile us.google.protobuf.Parser<ChatProtos.FileIntegrationInfo> PARSER;

    public static us.google.protobuf.Parser<FileIntegrationInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


}
