package com.belrozo.videobox.ptapp;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

import us.google.protobuf.AbstractMessageLite;
import us.google.protobuf.ByteString;
import us.google.protobuf.CodedInputStream;
import us.google.protobuf.ExtensionRegistryLite;
import us.google.protobuf.GeneratedMessageLite;
import us.google.protobuf.MessageLite;
import us.google.protobuf.MessageLiteOrBuilder;
import us.google.protobuf.Parser;

public final class ChatProtos {

    public static final class FileShareInfoPart extends GeneratedMessageLite<FileShareInfoPart, FileShareInfoPart.Builder> implements FileShareInfoPartOrBuilder {
        public static final int FILENAME_FIELD_NUMBER = 4;
        public static final int FILESIZE_FIELD_NUMBER = 5;
        public static final int FROMJID_FIELD_NUMBER = 2;
        public static final int ORIG_MSG_FIELD_NUMBER = 9;
        public static final int ORIG_SESSION_FIELD_NUMBER = 8;
        public static final int TOJID_FIELD_NUMBER = 3;
        public static final int TYPE_FIELD_NUMBER = 1;
        public static final int URL_FIELD_NUMBER = 6;
        public static final int WEBFILEID_FIELD_NUMBER = 7;
        private static final FileShareInfoPart DEFAULT_INSTANCE = new FileShareInfoPart();
        private static volatile Parser<FileShareInfoPart> PARSER;
        private int bitField0_;
        private long fileSize_;
        private String fromJid_ = "";
        private String toJid_ = "";
        private String fileName_ = "";
        private String url_ = "";
        private String webFileID_ = "";
        private String origSession_ = "";
        private String origMsg_ = "";
        private int type_;

        static {
            GeneratedMessageLite.registerDefaultInstance(FileShareInfoPart.class, DEFAULT_INSTANCE);
        }

        private FileShareInfoPart() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<FileShareInfoPart, Builder> implements FileShareInfoPartOrBuilder {
            private Builder() {
                super(FileShareInfoPart.DEFAULT_INSTANCE);
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
            public boolean hasType() {
                return ((FileShareInfoPart) this.instance).hasType();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
            public int getType() {
                return ((FileShareInfoPart) this.instance).getType();
            }

            public Builder setType(int value) {
                copyOnWrite();
                ((FileShareInfoPart) this.instance).setType(value);
                return this;
            }

            public Builder clearType() {
                copyOnWrite();
                ((FileShareInfoPart) this.instance).clearType();
                return this;
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
            public boolean hasFromJid() {
                return ((FileShareInfoPart) this.instance).hasFromJid();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
            public String getFromJid() {
                return ((FileShareInfoPart) this.instance).getFromJid();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
            public ByteString getFromJidBytes() {
                return ((FileShareInfoPart) this.instance).getFromJidBytes();
            }

            public Builder setFromJid(String value) {
                copyOnWrite();
                ((FileShareInfoPart) this.instance).setFromJid(value);
                return this;
            }

            public Builder setFromJidBytes(ByteString value) {
                copyOnWrite();
                ((FileShareInfoPart) this.instance).setFromJidBytes(value);
                return this;
            }

            public Builder clearFromJid() {
                copyOnWrite();
                ((FileShareInfoPart) this.instance).clearFromJid();
                return this;
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
            public boolean hasToJid() {
                return ((FileShareInfoPart) this.instance).hasToJid();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
            public String getToJid() {
                return ((FileShareInfoPart) this.instance).getToJid();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
            public ByteString getToJidBytes() {
                return ((FileShareInfoPart) this.instance).getToJidBytes();
            }

            public Builder setToJid(String value) {
                copyOnWrite();
                ((FileShareInfoPart) this.instance).setToJid(value);
                return this;
            }

            public Builder setToJidBytes(ByteString value) {
                copyOnWrite();
                ((FileShareInfoPart) this.instance).setToJidBytes(value);
                return this;
            }

            public Builder clearToJid() {
                copyOnWrite();
                ((FileShareInfoPart) this.instance).clearToJid();
                return this;
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
            public boolean hasFileName() {
                return ((FileShareInfoPart) this.instance).hasFileName();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
            public String getFileName() {
                return ((FileShareInfoPart) this.instance).getFileName();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
            public ByteString getFileNameBytes() {
                return ((FileShareInfoPart) this.instance).getFileNameBytes();
            }

            public Builder setFileName(String value) {
                copyOnWrite();
                ((FileShareInfoPart) this.instance).setFileName(value);
                return this;
            }

            public Builder setFileNameBytes(ByteString value) {
                copyOnWrite();
                ((FileShareInfoPart) this.instance).setFileNameBytes(value);
                return this;
            }

            public Builder clearFileName() {
                copyOnWrite();
                ((FileShareInfoPart) this.instance).clearFileName();
                return this;
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
            public boolean hasFileSize() {
                return ((FileShareInfoPart) this.instance).hasFileSize();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
            public long getFileSize() {
                return ((FileShareInfoPart) this.instance).getFileSize();
            }

            public Builder setFileSize(long value) {
                copyOnWrite();
                ((FileShareInfoPart) this.instance).setFileSize(value);
                return this;
            }

            public Builder clearFileSize() {
                copyOnWrite();
                ((FileShareInfoPart) this.instance).clearFileSize();
                return this;
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
            public boolean hasUrl() {
                return ((FileShareInfoPart) this.instance).hasUrl();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
            public String getUrl() {
                return ((FileShareInfoPart) this.instance).getUrl();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
            public ByteString getUrlBytes() {
                return ((FileShareInfoPart) this.instance).getUrlBytes();
            }

            public Builder setUrl(String value) {
                copyOnWrite();
                ((FileShareInfoPart) this.instance).setUrl(value);
                return this;
            }

            public Builder setUrlBytes(ByteString value) {
                copyOnWrite();
                ((FileShareInfoPart) this.instance).setUrlBytes(value);
                return this;
            }

            public Builder clearUrl() {
                copyOnWrite();
                ((FileShareInfoPart) this.instance).clearUrl();
                return this;
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
            public boolean hasWebFileID() {
                return ((FileShareInfoPart) this.instance).hasWebFileID();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
            public String getWebFileID() {
                return ((FileShareInfoPart) this.instance).getWebFileID();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
            public ByteString getWebFileIDBytes() {
                return ((FileShareInfoPart) this.instance).getWebFileIDBytes();
            }

            public Builder setWebFileID(String value) {
                copyOnWrite();
                ((FileShareInfoPart) this.instance).setWebFileID(value);
                return this;
            }

            public Builder setWebFileIDBytes(ByteString value) {
                copyOnWrite();
                ((FileShareInfoPart) this.instance).setWebFileIDBytes(value);
                return this;
            }

            public Builder clearWebFileID() {
                copyOnWrite();
                ((FileShareInfoPart) this.instance).clearWebFileID();
                return this;
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
            public boolean hasOrigSession() {
                return ((FileShareInfoPart) this.instance).hasOrigSession();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
            public String getOrigSession() {
                return ((FileShareInfoPart) this.instance).getOrigSession();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
            public ByteString getOrigSessionBytes() {
                return ((FileShareInfoPart) this.instance).getOrigSessionBytes();
            }

            public Builder setOrigSession(String value) {
                copyOnWrite();
                ((FileShareInfoPart) this.instance).setOrigSession(value);
                return this;
            }

            public Builder setOrigSessionBytes(ByteString value) {
                copyOnWrite();
                ((FileShareInfoPart) this.instance).setOrigSessionBytes(value);
                return this;
            }

            public Builder clearOrigSession() {
                copyOnWrite();
                ((FileShareInfoPart) this.instance).clearOrigSession();
                return this;
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
            public boolean hasOrigMsg() {
                return ((FileShareInfoPart) this.instance).hasOrigMsg();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
            public String getOrigMsg() {
                return ((FileShareInfoPart) this.instance).getOrigMsg();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
            public ByteString getOrigMsgBytes() {
                return ((FileShareInfoPart) this.instance).getOrigMsgBytes();
            }

            public Builder setOrigMsg(String value) {
                copyOnWrite();
                ((FileShareInfoPart) this.instance).setOrigMsg(value);
                return this;
            }

            public Builder setOrigMsgBytes(ByteString value) {
                copyOnWrite();
                ((FileShareInfoPart) this.instance).setOrigMsgBytes(value);
                return this;
            }

            public Builder clearOrigMsg() {
                copyOnWrite();
                ((FileShareInfoPart) this.instance).clearOrigMsg();
                return this;
            }
        }

        @Override // us.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new FileShareInfoPart();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"bitField0_", "type_", "fromJid_", "toJid_", "fileName_", "fileSize_", "url_", "webFileID_", "origSession_", "origMsg_"};
                    return newMessageInfo(DEFAULT_INSTANCE, "\0\t\0\u0001\u0001\t\t\0\0\0\u0001\u1004\0\u0002\u1208\u0001\u0003\u1208\u0002\u0004\u1208\u0003\u0005\u1003\u0004\u0006\u1208\u0005\u0007\u1208\u0006\b\u1208\u0007\t\u1208\b", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<FileShareInfoPart> parser = PARSER;
                    if (parser == null) {
                        synchronized (FileShareInfoPart.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
        public boolean hasType() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
        public int getType() {
            return this.type_;
        }

        private void setType(int value) {
            this.bitField0_ |= 1;
            this.type_ = value;
        }

        private void clearType() {
            this.bitField0_ &= -2;
            this.type_ = 0;
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
        public boolean hasFromJid() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
        public String getFromJid() {
            return this.fromJid_;
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
        public ByteString getFromJidBytes() {
            return ByteString.copyFromUtf8(this.fromJid_);
        }

        private void setFromJid(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            this.fromJid_ = value;
        }

        private void setFromJidBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.fromJid_ = value.toStringUtf8();
            this.bitField0_ |= 2;
        }

        private void clearFromJid() {
            this.bitField0_ &= -3;
            this.fromJid_ = getDefaultInstance().getFromJid();
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
        public boolean hasToJid() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
        public String getToJid() {
            return this.toJid_;
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
        public ByteString getToJidBytes() {
            return ByteString.copyFromUtf8(this.toJid_);
        }

        private void setToJid(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 4;
            this.toJid_ = value;
        }

        private void setToJidBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.toJid_ = value.toStringUtf8();
            this.bitField0_ |= 4;
        }

        private void clearToJid() {
            this.bitField0_ &= -5;
            this.toJid_ = getDefaultInstance().getToJid();
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
        public boolean hasFileName() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
        public String getFileName() {
            return this.fileName_;
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
        public ByteString getFileNameBytes() {
            return ByteString.copyFromUtf8(this.fileName_);
        }

        private void setFileName(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 8;
            this.fileName_ = value;
        }

        private void setFileNameBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.fileName_ = value.toStringUtf8();
            this.bitField0_ |= 8;
        }

        private void clearFileName() {
            this.bitField0_ &= -9;
            this.fileName_ = getDefaultInstance().getFileName();
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
        public boolean hasFileSize() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
        public long getFileSize() {
            return this.fileSize_;
        }

        private void setFileSize(long value) {
            this.bitField0_ |= 16;
            this.fileSize_ = value;
        }

        private void clearFileSize() {
            this.bitField0_ &= -17;
            this.fileSize_ = 0;
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
        public boolean hasUrl() {
            return (this.bitField0_ & 32) != 0;
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
        public String getUrl() {
            return this.url_;
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
        public ByteString getUrlBytes() {
            return ByteString.copyFromUtf8(this.url_);
        }

        private void setUrl(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 32;
            this.url_ = value;
        }

        private void setUrlBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.url_ = value.toStringUtf8();
            this.bitField0_ |= 32;
        }

        private void clearUrl() {
            this.bitField0_ &= -33;
            this.url_ = getDefaultInstance().getUrl();
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
        public boolean hasWebFileID() {
            return (this.bitField0_ & 64) != 0;
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
        public String getWebFileID() {
            return this.webFileID_;
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
        public ByteString getWebFileIDBytes() {
            return ByteString.copyFromUtf8(this.webFileID_);
        }

        private void setWebFileID(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 64;
            this.webFileID_ = value;
        }

        private void setWebFileIDBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.webFileID_ = value.toStringUtf8();
            this.bitField0_ |= 64;
        }

        private void clearWebFileID() {
            this.bitField0_ &= -65;
            this.webFileID_ = getDefaultInstance().getWebFileID();
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
        public boolean hasOrigSession() {
            return (this.bitField0_ & 128) != 0;
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
        public String getOrigSession() {
            return this.origSession_;
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
        public ByteString getOrigSessionBytes() {
            return ByteString.copyFromUtf8(this.origSession_);
        }

        private void setOrigSession(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 128;
            this.origSession_ = value;
        }

        private void setOrigSessionBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.origSession_ = value.toStringUtf8();
            this.bitField0_ |= 128;
        }

        private void clearOrigSession() {
            this.bitField0_ &= -129;
            this.origSession_ = getDefaultInstance().getOrigSession();
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
        public boolean hasOrigMsg() {
            return (this.bitField0_ & 256) != 0;
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
        public String getOrigMsg() {
            return this.origMsg_;
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.FileShareInfoPartOrBuilder
        public ByteString getOrigMsgBytes() {
            return ByteString.copyFromUtf8(this.origMsg_);
        }

        private void setOrigMsg(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 256;
            this.origMsg_ = value;
        }

        private void setOrigMsgBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.origMsg_ = value.toStringUtf8();
            this.bitField0_ |= 256;
        }

        private void clearOrigMsg() {
            this.bitField0_ &= -257;
            this.origMsg_ = getDefaultInstance().getOrigMsg();
        }

        public static FileShareInfoPart parseFrom(ByteString data) {
            return (FileShareInfoPart) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FileShareInfoPart parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) {
            return (FileShareInfoPart) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FileShareInfoPart parseFrom(byte[] data) {
            return (FileShareInfoPart) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FileShareInfoPart parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) {
            return (FileShareInfoPart) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FileShareInfoPart parseFrom(InputStream input) {
            return (FileShareInfoPart) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FileShareInfoPart parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) {
            return (FileShareInfoPart) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FileShareInfoPart parseDelimitedFrom(InputStream input) {
            return (FileShareInfoPart) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static FileShareInfoPart parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) {
            return (FileShareInfoPart) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FileShareInfoPart parseFrom(CodedInputStream input) {
            return (FileShareInfoPart) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FileShareInfoPart parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            return (FileShareInfoPart) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FileShareInfoPart parseFrom(ByteBuffer data) {
            return (FileShareInfoPart) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FileShareInfoPart parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) {
            return (FileShareInfoPart) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(FileShareInfoPart prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static FileShareInfoPart getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<FileShareInfoPart> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface FileShareInfoPartOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        String getFileName();

        ByteString getFileNameBytes();

        long getFileSize();

        String getFromJid();

        ByteString getFromJidBytes();

        String getOrigMsg();

        ByteString getOrigMsgBytes();

        String getOrigSession();

        ByteString getOrigSessionBytes();

        String getToJid();

        ByteString getToJidBytes();

        int getType();

        String getUrl();

        ByteString getUrlBytes();

        String getWebFileID();

        ByteString getWebFileIDBytes();

        boolean hasFileName();

        boolean hasFileSize();

        boolean hasFromJid();

        boolean hasOrigMsg();

        boolean hasOrigSession();

        boolean hasToJid();

        boolean hasType();

        boolean hasUrl();

        boolean hasWebFileID();

        @Override
        boolean isInitialized();
    }
}
