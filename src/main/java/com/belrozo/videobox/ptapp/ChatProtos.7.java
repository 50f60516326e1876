package com.belrozo.videobox.ptapp;

import java.io.InputStream;
import java.nio.ByteBuffer;

import us.google.protobuf.AbstractMessageLite;
import us.google.protobuf.ByteString;
import us.google.protobuf.CodedInputStream;
import us.google.protobuf.ExtensionRegistryLite;
import us.google.protobuf.GeneratedMessageLite;
import us.google.protobuf.MessageLite;
import us.google.protobuf.MessageLiteOrBuilder;
import us.google.protobuf.Parser;

public final class ChatProtos {
    public static final class FileIntegrationShareInfo extends GeneratedMessageLite<FileIntegrationShareInfo, FileIntegrationShareInfo.Builder> implements FileIntegrationShareInfoOrBuilder {
        public static final int DOWNLOADURL_FIELD_NUMBER = 5;
        public static final int FILE_NAME_FIELD_NUMBER = 7;
        public static final int FILE_SIZE_FIELD_NUMBER = 8;
        public static final int INTEGRATION_FILE_ID_FIELD_NUMBER = 2;
        private static volatile Parser<FileIntegrationShareInfo> PARSER = null;
        public static final int PREVIEWPATH_FIELD_NUMBER = 4;
        public static final int PREVIEWURL_FIELD_NUMBER = 3;
        public static final int THIRD_FILE_STORAGE_FIELD_NUMBER = 9;
        public static final int THIRD_FILE_TYPE_FIELD_NUMBER = 10;
        public static final int THUMBNAILURL_FIELD_NUMBER = 6;
        public static final int TYPE_FIELD_NUMBER = 1;
        private static final FileIntegrationShareInfo DEFAULT_INSTANCE = new FileIntegrationShareInfo();
        private int bitField0_;
        private int fileSize_;
        private String integrationFileID_ = "";
        private String previewUrl_ = "";
        private String previewPath_ = "";
        private String downloadUrl_ = "";
        private String thumbnailUrl_ = "";
        private String fileName_ = "";
        private boolean thirdFileStorage_;
        private int thirdFileType_;
        private int type_;

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static FileIntegrationShareInfo parseDelimitedFrom(InputStream input) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static FileIntegrationShareInfo parseFrom(ByteBuffer data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder(FileIntegrationShareInfo prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static FileIntegrationShareInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FileIntegrationShareInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FileIntegrationShareInfo parseFrom(ByteString data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FileIntegrationShareInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FileIntegrationShareInfo parseFrom(byte[] data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FileIntegrationShareInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FileIntegrationShareInfo parseFrom(InputStream input) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FileIntegrationShareInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FileIntegrationShareInfo parseFrom(CodedInputStream input) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FileIntegrationShareInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private FileIntegrationShareInfo() {
        }

        private void clearDownloadUrl() {
            this.bitField0_ &= -17;
            this.downloadUrl_ = getDefaultInstance().getDownloadUrl();
        }

        private void clearFileName() {
            this.bitField0_ &= -65;
            this.fileName_ = getDefaultInstance().getFileName();
        }

        private void clearFileSize() {
            this.bitField0_ &= -129;
            this.fileSize_ = 0;
        }

        private void clearIntegrationFileID() {
            this.bitField0_ &= -3;
            this.integrationFileID_ = getDefaultInstance().getIntegrationFileID();
        }

        private void clearPreviewPath() {
            this.bitField0_ &= -9;
            this.previewPath_ = getDefaultInstance().getPreviewPath();
        }

        private void clearPreviewUrl() {
            this.bitField0_ &= -5;
            this.previewUrl_ = getDefaultInstance().getPreviewUrl();
        }

        private void clearThirdFileStorage() {
            this.bitField0_ &= -257;
            this.thirdFileStorage_ = false;
        }

        private void clearThirdFileType() {
            this.bitField0_ &= -513;
            this.thirdFileType_ = 0;
        }

        private void clearThumbnailUrl() {
            this.bitField0_ &= -33;
            this.thumbnailUrl_ = getDefaultInstance().getThumbnailUrl();
        }

        private void clearType() {
            this.bitField0_ &= -2;
            this.type_ = 0;
        }

        public static FileIntegrationShareInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<FileIntegrationShareInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setDownloadUrl(String value) {
            if (value != null) {
                this.bitField0_ |= 16;
                this.downloadUrl_ = value;
                return;
            }
            throw null;
        }

        private void setDownloadUrlBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.downloadUrl_ = value.toStringUtf8();
            this.bitField0_ |= 16;
        }

        private void setFileName(String value) {
            if (value != null) {
                this.bitField0_ |= 64;
                this.fileName_ = value;
                return;
            }
            throw null;
        }

        private void setFileNameBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.fileName_ = value.toStringUtf8();
            this.bitField0_ |= 64;
        }

        private void setFileSize(int value) {
            this.bitField0_ |= 128;
            this.fileSize_ = value;
        }

        private void setIntegrationFileID(String value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.integrationFileID_ = value;
                return;
            }
            throw null;
        }

        private void setIntegrationFileIDBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.integrationFileID_ = value.toStringUtf8();
            this.bitField0_ |= 2;
        }

        private void setPreviewPath(String value) {
            if (value != null) {
                this.bitField0_ |= 8;
                this.previewPath_ = value;
                return;
            }
            throw null;
        }

        private void setPreviewPathBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.previewPath_ = value.toStringUtf8();
            this.bitField0_ |= 8;
        }

        private void setPreviewUrl(String value) {
            if (value != null) {
                this.bitField0_ |= 4;
                this.previewUrl_ = value;
                return;
            }
            throw null;
        }

        private void setPreviewUrlBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.previewUrl_ = value.toStringUtf8();
            this.bitField0_ |= 4;
        }

        private void setThirdFileStorage(boolean value) {
            this.bitField0_ |= 256;
            this.thirdFileStorage_ = value;
        }

        private void setThirdFileType(int value) {
            this.bitField0_ |= 512;
            this.thirdFileType_ = value;
        }

        private void setThumbnailUrl(String value) {
            if (value != null) {
                this.bitField0_ |= 32;
                this.thumbnailUrl_ = value;
                return;
            }
            throw null;
        }

        private void setThumbnailUrlBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.thumbnailUrl_ = value.toStringUtf8();
            this.bitField0_ |= 32;
        }

        private void setType(int value) {
            this.bitField0_ |= 1;
            this.type_ = value;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new FileIntegrationShareInfo();
                case NEW_BUILDER:
                    return new Builder();

                case BUILD_MESSAGE_INFO:
                    Object[] fields = {"bitField0_", "type_", "integrationFileID_", "previewUrl_", "previewPath_", "downloadUrl_","thumbnailUrl_", "fileName_", "fileSize_", "thirdFileStorage_", "thirdFileType_"};
                    return newMessageInfo(DEFAULT_INSTANCE, "\0\n\0\u0001\u0001\n\n\0\0\0\u0001\u1004\0\u0002\u1208\u0001\u0003\u1208\u0002\u0004\u1208\u0003\u0005\u1208\u0004\u0006\u1208\u0005\u0007\u1208\u0006\b\u1004\u0007\t\u1007\b\n\u1004\t", fields);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<FileIntegrationShareInfo> prevPaser = PARSER;
                    if (prevPaser == null) {
                        synchronized (FileIntegrationShareInfo.class) {
                            prevPaser = PARSER;
                            if (prevPaser == null) {
                                prevPaser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = prevPaser;
                            }
                        }
                    }
                    return prevPaser;

                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
            }
            throw new UnsupportedOperationException();
        }

        @Override
        public String getDownloadUrl() {
            return this.downloadUrl_;
        }

        @Override
        public ByteString getDownloadUrlBytes() {
            return ByteString.copyFromUtf8(this.downloadUrl_);
        }

        @Override
        public String getFileName() {
            return this.fileName_;
        }

        @Override
        public ByteString getFileNameBytes() {
            return ByteString.copyFromUtf8(this.fileName_);
        }

        @Override
        public int getFileSize() {
            return this.fileSize_;
        }

        @Override
        public String getIntegrationFileID() {
            return this.integrationFileID_;
        }

        @Override
        public ByteString getIntegrationFileIDBytes() {
            return ByteString.copyFromUtf8(this.integrationFileID_);
        }

        @Override
        public String getPreviewPath() {
            return this.previewPath_;
        }

        @Override
        public ByteString getPreviewPathBytes() {
            return ByteString.copyFromUtf8(this.previewPath_);
        }

        @Override
        public String getPreviewUrl() {
            return this.previewUrl_;
        }

        @Override
        public ByteString getPreviewUrlBytes() {
            return ByteString.copyFromUtf8(this.previewUrl_);
        }

        @Override
        public boolean getThirdFileStorage() {
            return this.thirdFileStorage_;
        }

        @Override
        public int getThirdFileType() {
            return this.thirdFileType_;
        }

        @Override
        public String getThumbnailUrl() {
            return this.thumbnailUrl_;
        }

        @Override
        public ByteString getThumbnailUrlBytes() {
            return ByteString.copyFromUtf8(this.thumbnailUrl_);
        }

        @Override
        public int getType() {
            return this.type_;
        }

        @Override
        public boolean hasDownloadUrl() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override
        public boolean hasFileName() {
            return (this.bitField0_ & 64) != 0;
        }

        @Override
        public boolean hasFileSize() {
            return (this.bitField0_ & 128) != 0;
        }

        @Override
        public boolean hasIntegrationFileID() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public boolean hasPreviewPath() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public boolean hasPreviewUrl() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public boolean hasThirdFileStorage() {
            return (this.bitField0_ & 256) != 0;
        }

        @Override
        public boolean hasThirdFileType() {
            return (this.bitField0_ & 512) != 0;
        }

        @Override
        public boolean hasThumbnailUrl() {
            return (this.bitField0_ & 32) != 0;
        }

        @Override
        public boolean hasType() {
            return (this.bitField0_ & 1) != 0;
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(FileIntegrationShareInfo.class, DEFAULT_INSTANCE);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<FileIntegrationShareInfo, Builder> implements FileIntegrationShareInfoOrBuilder {
            private Builder() {
                super(FileIntegrationShareInfo.DEFAULT_INSTANCE);
            }

            public Builder clearDownloadUrl() {
                copyOnWrite();
                ((FileIntegrationShareInfo) this.instance).clearDownloadUrl();
                return this;
            }

            public Builder clearFileName() {
                copyOnWrite();
                ((FileIntegrationShareInfo) this.instance).clearFileName();
                return this;
            }

            public Builder clearFileSize() {
                copyOnWrite();
                ((FileIntegrationShareInfo) this.instance).clearFileSize();
                return this;
            }

            public Builder clearIntegrationFileID() {
                copyOnWrite();
                ((FileIntegrationShareInfo) this.instance).clearIntegrationFileID();
                return this;
            }

            public Builder clearPreviewPath() {
                copyOnWrite();
                ((FileIntegrationShareInfo) this.instance).clearPreviewPath();
                return this;
            }

            public Builder clearPreviewUrl() {
                copyOnWrite();
                ((FileIntegrationShareInfo) this.instance).clearPreviewUrl();
                return this;
            }

            public Builder clearThirdFileStorage() {
                copyOnWrite();
                ((FileIntegrationShareInfo) this.instance).clearThirdFileStorage();
                return this;
            }

            public Builder clearThirdFileType() {
                copyOnWrite();
                ((FileIntegrationShareInfo) this.instance).clearThirdFileType();
                return this;
            }

            public Builder clearThumbnailUrl() {
                copyOnWrite();
                ((FileIntegrationShareInfo) this.instance).clearThumbnailUrl();
                return this;
            }

            public Builder clearType() {
                copyOnWrite();
                ((FileIntegrationShareInfo) this.instance).clearType();
                return this;
            }

            @Override
            public String getDownloadUrl() {
                return ((FileIntegrationShareInfo) this.instance).getDownloadUrl();
            }

            @Override
            public ByteString getDownloadUrlBytes() {
                return ((FileIntegrationShareInfo) this.instance).getDownloadUrlBytes();
            }

            @Override
            public String getFileName() {
                return ((FileIntegrationShareInfo) this.instance).getFileName();
            }

            @Override
            public ByteString getFileNameBytes() {
                return ((FileIntegrationShareInfo) this.instance).getFileNameBytes();
            }

            @Override
            public int getFileSize() {
                return ((FileIntegrationShareInfo) this.instance).getFileSize();
            }

            @Override
            public String getIntegrationFileID() {
                return ((FileIntegrationShareInfo) this.instance).getIntegrationFileID();
            }

            @Override
            public ByteString getIntegrationFileIDBytes() {
                return ((FileIntegrationShareInfo) this.instance).getIntegrationFileIDBytes();
            }

            @Override
            public String getPreviewPath() {
                return ((FileIntegrationShareInfo) this.instance).getPreviewPath();
            }

            @Override
            public ByteString getPreviewPathBytes() {
                return ((FileIntegrationShareInfo) this.instance).getPreviewPathBytes();
            }

            @Override
            public String getPreviewUrl() {
                return ((FileIntegrationShareInfo) this.instance).getPreviewUrl();
            }

            @Override
            public ByteString getPreviewUrlBytes() {
                return ((FileIntegrationShareInfo) this.instance).getPreviewUrlBytes();
            }

            @Override
            public boolean getThirdFileStorage() {
                return ((FileIntegrationShareInfo) this.instance).getThirdFileStorage();
            }

            @Override
            public int getThirdFileType() {
                return ((FileIntegrationShareInfo) this.instance).getThirdFileType();
            }

            @Override
            public String getThumbnailUrl() {
                return ((FileIntegrationShareInfo) this.instance).getThumbnailUrl();
            }

            @Override
            public ByteString getThumbnailUrlBytes() {
                return ((FileIntegrationShareInfo) this.instance).getThumbnailUrlBytes();
            }

            @Override
            public int getType() {
                return ((FileIntegrationShareInfo) this.instance).getType();
            }

            @Override
            public boolean hasDownloadUrl() {
                return ((FileIntegrationShareInfo) this.instance).hasDownloadUrl();
            }

            @Override
            public boolean hasFileName() {
                return ((FileIntegrationShareInfo) this.instance).hasFileName();
            }

            @Override
            public boolean hasFileSize() {
                return ((FileIntegrationShareInfo) this.instance).hasFileSize();
            }

            @Override
            public boolean hasIntegrationFileID() {
                return ((FileIntegrationShareInfo) this.instance).hasIntegrationFileID();
            }

            @Override
            public boolean hasPreviewPath() {
                return ((FileIntegrationShareInfo) this.instance).hasPreviewPath();
            }

            @Override
            public boolean hasPreviewUrl() {
                return ((FileIntegrationShareInfo) this.instance).hasPreviewUrl();
            }

            @Override
            public boolean hasThirdFileStorage() {
                return ((FileIntegrationShareInfo) this.instance).hasThirdFileStorage();
            }

            @Override
            public boolean hasThirdFileType() {
                return ((FileIntegrationShareInfo) this.instance).hasThirdFileType();
            }

            @Override
            public boolean hasThumbnailUrl() {
                return ((FileIntegrationShareInfo) this.instance).hasThumbnailUrl();
            }

            @Override
            public boolean hasType() {
                return ((FileIntegrationShareInfo) this.instance).hasType();
            }

            public Builder setDownloadUrl(String value) {
                copyOnWrite();
                ((FileIntegrationShareInfo) this.instance).setDownloadUrl(value);
                return this;
            }

            public Builder setDownloadUrlBytes(ByteString value) {
                copyOnWrite();
                ((FileIntegrationShareInfo) this.instance).setDownloadUrlBytes(value);
                return this;
            }

            public Builder setFileName(String value) {
                copyOnWrite();
                ((FileIntegrationShareInfo) this.instance).setFileName(value);
                return this;
            }

            public Builder setFileNameBytes(ByteString value) {
                copyOnWrite();
                ((FileIntegrationShareInfo) this.instance).setFileNameBytes(value);
                return this;
            }

            public Builder setFileSize(int value) {
                copyOnWrite();
                ((FileIntegrationShareInfo) this.instance).setFileSize(value);
                return this;
            }

            public Builder setIntegrationFileID(String value) {
                copyOnWrite();
                ((FileIntegrationShareInfo) this.instance).setIntegrationFileID(value);
                return this;
            }

            public Builder setIntegrationFileIDBytes(ByteString value) {
                copyOnWrite();
                ((FileIntegrationShareInfo) this.instance).setIntegrationFileIDBytes(value);
                return this;
            }

            public Builder setPreviewPath(String value) {
                copyOnWrite();
                ((FileIntegrationShareInfo) this.instance).setPreviewPath(value);
                return this;
            }

            public Builder setPreviewPathBytes(ByteString value) {
                copyOnWrite();
                ((FileIntegrationShareInfo) this.instance).setPreviewPathBytes(value);
                return this;
            }

            public Builder setPreviewUrl(String value) {
                copyOnWrite();
                ((FileIntegrationShareInfo) this.instance).setPreviewUrl(value);
                return this;
            }

            public Builder setPreviewUrlBytes(ByteString value) {
                copyOnWrite();
                ((FileIntegrationShareInfo) this.instance).setPreviewUrlBytes(value);
                return this;
            }

            public Builder setThirdFileStorage(boolean value) {
                copyOnWrite();
                ((FileIntegrationShareInfo) this.instance).setThirdFileStorage(value);
                return this;
            }

            public Builder setThirdFileType(int value) {
                copyOnWrite();
                ((FileIntegrationShareInfo) this.instance).setThirdFileType(value);
                return this;
            }

            public Builder setThumbnailUrl(String value) {
                copyOnWrite();
                ((FileIntegrationShareInfo) this.instance).setThumbnailUrl(value);
                return this;
            }

            public Builder setThumbnailUrlBytes(ByteString value) {
                copyOnWrite();
                ((FileIntegrationShareInfo) this.instance).setThumbnailUrlBytes(value);
                return this;
            }

            public Builder setType(int value) {
                copyOnWrite();
                ((FileIntegrationShareInfo) this.instance).setType(value);
                return this;
            }
        }
    }

    public interface FileIntegrationShareInfoOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        String getDownloadUrl();

        ByteString getDownloadUrlBytes();

        String getFileName();

        ByteString getFileNameBytes();

        int getFileSize();

        String getIntegrationFileID();

        ByteString getIntegrationFileIDBytes();

        String getPreviewPath();

        ByteString getPreviewPathBytes();

        String getPreviewUrl();

        ByteString getPreviewUrlBytes();

        boolean getThirdFileStorage();

        int getThirdFileType();

        String getThumbnailUrl();

        ByteString getThumbnailUrlBytes();

        int getType();

        boolean hasDownloadUrl();

        boolean hasFileName();

        boolean hasFileSize();

        boolean hasIntegrationFileID();

        boolean hasPreviewPath();

        boolean hasPreviewUrl();

        boolean hasThirdFileStorage();

        boolean hasThirdFileType();

        boolean hasThumbnailUrl();

        boolean hasType();

        @Override
        boolean isInitialized();
    }
}
