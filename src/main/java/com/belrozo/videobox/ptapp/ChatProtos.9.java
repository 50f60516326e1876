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

    public interface WBPreviewInfoOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        String getFileId();

        ByteString getFileIdBytes();

        long getFileIndex();

        boolean getHasAccess();

        String getLink();

        ByteString getLinkBytes();

        String getTitle();

        ByteString getTitleBytes();

        boolean hasFileId();

        boolean hasFileIndex();

        boolean hasHasAccess();

        boolean hasLink();

        boolean hasTitle();

        @Override
        boolean isInitialized();
    }

    public static final class WBPreviewInfo extends GeneratedMessageLite<WBPreviewInfo, WBPreviewInfo.Builder> implements WBPreviewInfoOrBuilder {
        public static final int FILE_ID_FIELD_NUMBER = 2;
        public static final int FILE_INDEX_FIELD_NUMBER = 1;
        public static final int HAS_ACCESS_FIELD_NUMBER = 5;
        public static final int LINK_FIELD_NUMBER = 4;
        private static final WBPreviewInfo DEFAULT_INSTANCE = new WBPreviewInfo();
        private static volatile Parser<WBPreviewInfo> PARSER;
        public static final int TITLE_FIELD_NUMBER = 3;
        private int bitField0_;
        private long fileIndex_;
        private boolean hasAccess_;
        private String fileId_ = "";
        private String title_ = "";
        private String link_ = "";

        private WBPreviewInfo() {
        }

        @Override
        public boolean hasFileIndex() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public long getFileIndex() {
            return this.fileIndex_;
        }

        private void setFileIndex(long value) {
            this.bitField0_ |= 1;
            this.fileIndex_ = value;
        }

        private void clearFileIndex() {
            this.bitField0_ &= -2;
            this.fileIndex_ = 0;
        }

        @Override
        public boolean hasFileId() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public String getFileId() {
            return this.fileId_;
        }

        @Override
        public ByteString getFileIdBytes() {
            return ByteString.copyFromUtf8(this.fileId_);
        }

        private void setFileId(String value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.fileId_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearFileId() {
            this.bitField0_ &= -3;
            this.fileId_ = getDefaultInstance().getFileId();
        }

        private void setFileIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.fileId_ = value.toStringUtf8();
            this.bitField0_ |= 2;
        }

        @Override
        public boolean hasTitle() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public String getTitle() {
            return this.title_;
        }

        @Override
        public ByteString getTitleBytes() {
            return ByteString.copyFromUtf8(this.title_);
        }

        private void setTitle(String value) {
            if (value != null) {
                this.bitField0_ |= 4;
                this.title_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearTitle() {
            this.bitField0_ &= -5;
            this.title_ = getDefaultInstance().getTitle();
        }

        private void setTitleBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.title_ = value.toStringUtf8();
            this.bitField0_ |= 4;
        }

        @Override
        public boolean hasLink() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public String getLink() {
            return this.link_;
        }

        @Override
        public ByteString getLinkBytes() {
            return ByteString.copyFromUtf8(this.link_);
        }

        private void setLink(String value) {
            if (value != null) {
                this.bitField0_ |= 8;
                this.link_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearLink() {
            this.bitField0_ &= -9;
            this.link_ = getDefaultInstance().getLink();
        }

        private void setLinkBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.link_ = value.toStringUtf8();
            this.bitField0_ |= 8;
        }

        @Override
        public boolean hasHasAccess() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override
        public boolean getHasAccess() {
            return this.hasAccess_;
        }

        private void setHasAccess(boolean value) {
            this.bitField0_ |= 16;
            this.hasAccess_ = value;
        }

        private void clearHasAccess() {
            this.bitField0_ &= -17;
            this.hasAccess_ = false;
        }

        public static WBPreviewInfo parseFrom(ByteBuffer data) {
            return (WBPreviewInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WBPreviewInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) {
            return (WBPreviewInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WBPreviewInfo parseFrom(ByteString data) {
            return (WBPreviewInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WBPreviewInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) {
            return (WBPreviewInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WBPreviewInfo parseFrom(byte[] data) {
            return (WBPreviewInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WBPreviewInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) {
            return (WBPreviewInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WBPreviewInfo parseFrom(InputStream input) {
            return (WBPreviewInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WBPreviewInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) {
            return (WBPreviewInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WBPreviewInfo parseFrom(CodedInputStream input) {
            return (WBPreviewInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WBPreviewInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            return (WBPreviewInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WBPreviewInfo parseDelimitedFrom(InputStream input) {
            return (WBPreviewInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static WBPreviewInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) {
            return (WBPreviewInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(WBPreviewInfo prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<WBPreviewInfo, Builder> implements WBPreviewInfoOrBuilder {
            private Builder() {
                super(WBPreviewInfo.DEFAULT_INSTANCE);
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.WBPreviewInfoOrBuilder
            public boolean hasFileIndex() {
                return ((WBPreviewInfo) this.instance).hasFileIndex();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.WBPreviewInfoOrBuilder
            public long getFileIndex() {
                return ((WBPreviewInfo) this.instance).getFileIndex();
            }

            public Builder setFileIndex(long value) {
                copyOnWrite();
                ((WBPreviewInfo) this.instance).setFileIndex(value);
                return this;
            }

            public Builder clearFileIndex() {
                copyOnWrite();
                ((WBPreviewInfo) this.instance).clearFileIndex();
                return this;
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.WBPreviewInfoOrBuilder
            public boolean hasFileId() {
                return ((WBPreviewInfo) this.instance).hasFileId();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.WBPreviewInfoOrBuilder
            public String getFileId() {
                return ((WBPreviewInfo) this.instance).getFileId();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.WBPreviewInfoOrBuilder
            public ByteString getFileIdBytes() {
                return ((WBPreviewInfo) this.instance).getFileIdBytes();
            }

            public Builder setFileId(String value) {
                copyOnWrite();
                ((WBPreviewInfo) this.instance).setFileId(value);
                return this;
            }

            public Builder clearFileId() {
                copyOnWrite();
                ((WBPreviewInfo) this.instance).clearFileId();
                return this;
            }

            public Builder setFileIdBytes(ByteString value) {
                copyOnWrite();
                ((WBPreviewInfo) this.instance).setFileIdBytes(value);
                return this;
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.WBPreviewInfoOrBuilder
            public boolean hasTitle() {
                return ((WBPreviewInfo) this.instance).hasTitle();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.WBPreviewInfoOrBuilder
            public String getTitle() {
                return ((WBPreviewInfo) this.instance).getTitle();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.WBPreviewInfoOrBuilder
            public ByteString getTitleBytes() {
                return ((WBPreviewInfo) this.instance).getTitleBytes();
            }

            public Builder setTitle(String value) {
                copyOnWrite();
                ((WBPreviewInfo) this.instance).setTitle(value);
                return this;
            }

            public Builder clearTitle() {
                copyOnWrite();
                ((WBPreviewInfo) this.instance).clearTitle();
                return this;
            }

            public Builder setTitleBytes(ByteString value) {
                copyOnWrite();
                ((WBPreviewInfo) this.instance).setTitleBytes(value);
                return this;
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.WBPreviewInfoOrBuilder
            public boolean hasLink() {
                return ((WBPreviewInfo) this.instance).hasLink();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.WBPreviewInfoOrBuilder
            public String getLink() {
                return ((WBPreviewInfo) this.instance).getLink();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.WBPreviewInfoOrBuilder
            public ByteString getLinkBytes() {
                return ((WBPreviewInfo) this.instance).getLinkBytes();
            }

            public Builder setLink(String value) {
                copyOnWrite();
                ((WBPreviewInfo) this.instance).setLink(value);
                return this;
            }

            public Builder clearLink() {
                copyOnWrite();
                ((WBPreviewInfo) this.instance).clearLink();
                return this;
            }

            public Builder setLinkBytes(ByteString value) {
                copyOnWrite();
                ((WBPreviewInfo) this.instance).setLinkBytes(value);
                return this;
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.WBPreviewInfoOrBuilder
            public boolean hasHasAccess() {
                return ((WBPreviewInfo) this.instance).hasHasAccess();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.WBPreviewInfoOrBuilder
            public boolean getHasAccess() {
                return ((WBPreviewInfo) this.instance).getHasAccess();
            }

            public Builder setHasAccess(boolean value) {
                copyOnWrite();
                ((WBPreviewInfo) this.instance).setHasAccess(value);
                return this;
            }

            public Builder clearHasAccess() {
                copyOnWrite();
                ((WBPreviewInfo) this.instance).clearHasAccess();
                return this;
            }
        }

        @Override // us.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new WBPreviewInfo();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\0\u0005\0\u0001\u0001\u0005\u0005\0\0\0\u0001\u1002\0\u0002\u1208\u0001\u0003\u1208\u0002\u0004\u1208\u0003\u0005\u1007\u0004", new Object[]{"bitField0_", "fileIndex_", "fileId_", "title_", "link_", "hasAccess_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<WBPreviewInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (WBPreviewInfo.class) {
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

        static {
            GeneratedMessageLite.registerDefaultInstance(WBPreviewInfo.class, DEFAULT_INSTANCE);
        }

        public static WBPreviewInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WBPreviewInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface FontStyleOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        FontStyleItem getItem(int i);

        int getItemCount();

        List<FontStyleItem> getItemList();

        @Override
        boolean isInitialized();
    }

    public static final class FontStyle extends GeneratedMessageLite<FontStyle, FontStyle.Builder> implements FontStyleOrBuilder {
        private static final FontStyle DEFAULT_INSTANCE = new FontStyle();
        public static final int ITEM_FIELD_NUMBER = 1;
        private static volatile Parser<FontStyle> PARSER;
        private Internal.ProtobufList<FontStyleItem> item_ = GeneratedMessageLite.emptyProtobufList();

        private FontStyle() {
        }

        @Override
        public List<FontStyleItem> getItemList() {
            return this.item_;
        }

        public List<? extends FontStyleItemOrBuilder> getItemOrBuilderList() {
            return this.item_;
        }

        @Override
        public int getItemCount() {
            return this.item_.size();
        }

        @Override
        public FontStyleItem getItem(int index) {
            return this.item_.get(index);
        }

        public FontStyleItemOrBuilder getItemOrBuilder(int index) {
            return this.item_.get(index);
        }

        private void ensureItemIsMutable() {
            Internal.ProtobufList<FontStyleItem> items = this.item_;
            if (!items.isModifiable()) {
                this.item_ = GeneratedMessageLite.mutableCopy(items);
            }
        }

        private void setItem(int index, FontStyleItem value) {
            if (value != null) {
                ensureItemIsMutable();
                this.item_.set(index, value);
                return;
            }
            throw new NullPointerException();
        }

        private void addItem(FontStyleItem value) {
            if (value != null) {
                ensureItemIsMutable();
                this.item_.add(value);
                return;
            }
            throw new NullPointerException();
        }

        private void addItem(int index, FontStyleItem value) {
            if (value != null) {
                ensureItemIsMutable();
                this.item_.add(index, value);
                return;
            }
            throw new NullPointerException();
        }

        private void addAllItem(Iterable<? extends FontStyleItem> values) {
            ensureItemIsMutable();
            AbstractMessageLite.addAll(values, this.item_);
        }

        private void clearItem() {
            this.item_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void removeItem(int index) {
            ensureItemIsMutable();
            this.item_.remove(index);
        }

        public static FontStyle parseFrom(ByteBuffer data) {
            return (FontStyle) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FontStyle parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) {
            return (FontStyle) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FontStyle parseFrom(ByteString data) {
            return (FontStyle) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FontStyle parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) {
            return (FontStyle) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FontStyle parseFrom(byte[] data) {
            return (FontStyle) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FontStyle parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) {
            return (FontStyle) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FontStyle parseFrom(InputStream input) {
            return (FontStyle) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FontStyle parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) {
            return (FontStyle) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FontStyle parseFrom(CodedInputStream input) {
            return (FontStyle) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FontStyle parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            return (FontStyle) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FontStyle parseDelimitedFrom(InputStream input) {
            return (FontStyle) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static FontStyle parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) {
            return (FontStyle) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(FontStyle prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<FontStyle, Builder> implements FontStyleOrBuilder {
            private Builder() {
                super(FontStyle.DEFAULT_INSTANCE);
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.FontStyleOrBuilder
            public List<FontStyleItem> getItemList() {
                return Collections.unmodifiableList(((FontStyle) this.instance).getItemList());
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.FontStyleOrBuilder
            public int getItemCount() {
                return ((FontStyle) this.instance).getItemCount();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.FontStyleOrBuilder
            public FontStyleItem getItem(int index) {
                return ((FontStyle) this.instance).getItem(index);
            }

            public Builder setItem(int index, FontStyleItem value) {
                copyOnWrite();
                ((FontStyle) this.instance).setItem(index, value);
                return this;
            }

            public Builder setItem(int index, FontStyleItem.Builder builderForValue) {
                copyOnWrite();
                ((FontStyle) this.instance).setItem(index, builderForValue.build());
                return this;
            }

            public Builder addItem(FontStyleItem value) {
                copyOnWrite();
                ((FontStyle) this.instance).addItem(value);
                return this;
            }

            public Builder addItem(int index, FontStyleItem value) {
                copyOnWrite();
                ((FontStyle) this.instance).addItem(index, value);
                return this;
            }

            public Builder addItem(FontStyleItem.Builder builderForValue) {
                copyOnWrite();
                ((FontStyle) this.instance).addItem(builderForValue.build());
                return this;
            }

            public Builder addItem(int index, FontStyleItem.Builder builderForValue) {
                copyOnWrite();
                ((FontStyle) this.instance).addItem(index, builderForValue.build());
                return this;
            }

            public Builder addAllItem(Iterable<? extends FontStyleItem> values) {
                copyOnWrite();
                ((FontStyle) this.instance).addAllItem(values);
                return this;
            }

            public Builder clearItem() {
                copyOnWrite();
                ((FontStyle) this.instance).clearItem();
                return this;
            }

            public Builder removeItem(int index) {
                copyOnWrite();
                ((FontStyle) this.instance).removeItem(index);
                return this;
            }
        }

        @Override // us.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new FontStyle();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b", new Object[]{"item_", FontStyleItem.class});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<FontStyle> parser = PARSER;
                    if (parser == null) {
                        synchronized (FontStyle.class) {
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

        static {
            GeneratedMessageLite.registerDefaultInstance(FontStyle.class, DEFAULT_INSTANCE);
        }

        public static FontStyle getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<FontStyle> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface FontStyleItemOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        int getEndpos();

        String getFileId();

        ByteString getFileIdBytes();

        String getFilePath();

        ByteString getFilePathBytes();

        long getFileSize();

        zImageSize getImageSize();

        FileIntegrationInfo getInfo();

        long getLenInSeconds();

        String getReserve1();

        ByteString getReserve1Bytes();

        String getReserve2();

        ByteString getReserve2Bytes();

        int getStartpos();

        long getType();

        long getVersion();

        boolean hasEndpos();

        boolean hasFileId();

        boolean hasFilePath();

        boolean hasFileSize();

        boolean hasImageSize();

        boolean hasInfo();

        boolean hasLenInSeconds();

        boolean hasReserve1();

        boolean hasReserve2();

        boolean hasStartpos();

        boolean hasType();

        boolean hasVersion();

        @Override
        boolean isInitialized();
    }
}
