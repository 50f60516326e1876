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
    public interface AtInfoItemOrBuilder extends MessageLiteOrBuilder {
        @Override // us.google.protobuf.MessageLiteOrBuilder
        MessageLite getDefaultInstanceForType();

        String getJid();

        ByteString getJidBytes();

        int getPositionEnd();

        int getPositionStart();

        int getType();

        boolean hasJid();

        boolean hasPositionEnd();

        boolean hasPositionStart();

        boolean hasType();

        @Override // us.google.protobuf.MessageLiteOrBuilder
        boolean isInitialized();
    }

    public interface AtInfoListOrBuilder extends MessageLiteOrBuilder {
        AtInfoItem getAtInfoItem(int i);

        int getAtInfoItemCount();

        List<AtInfoItem> getAtInfoItemList();

        @Override // us.google.protobuf.MessageLiteOrBuilder
        MessageLite getDefaultInstanceForType();

        @Override // us.google.protobuf.MessageLiteOrBuilder
        boolean isInitialized();
    }

    public static final class AtInfoItem extends GeneratedMessageLite<AtInfoItem, AtInfoItem.Builder> implements AtInfoItemOrBuilder {
        private static final AtInfoItem DEFAULT_INSTANCE = new AtInfoItem();
        public static final int JID_FIELD_NUMBER = 4;
        private static volatile Parser<AtInfoItem> PARSER = null;
        public static final int POSITIONEND_FIELD_NUMBER = 2;
        public static final int POSITIONSTART_FIELD_NUMBER = 1;
        public static final int TYPE_FIELD_NUMBER = 3;
        private int bitField0_;
        private String jid_ = "";
        private int positionEnd_;
        private int positionStart_;
        private int type_;

        private AtInfoItem() {
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.AtInfoItemOrBuilder
        public boolean hasPositionStart() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.AtInfoItemOrBuilder
        public int getPositionStart() {
            return this.positionStart_;
        }

        private void setPositionStart(int value) {
            this.bitField0_ |= 1;
            this.positionStart_ = value;
        }

        private void clearPositionStart() {
            this.bitField0_ &= -2;
            this.positionStart_ = 0;
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.AtInfoItemOrBuilder
        public boolean hasPositionEnd() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.AtInfoItemOrBuilder
        public int getPositionEnd() {
            return this.positionEnd_;
        }

        private void setPositionEnd(int value) {
            this.bitField0_ |= 2;
            this.positionEnd_ = value;
        }

        private void clearPositionEnd() {
            this.bitField0_ &= -3;
            this.positionEnd_ = 0;
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.AtInfoItemOrBuilder
        public boolean hasType() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.AtInfoItemOrBuilder
        public int getType() {
            return this.type_;
        }

        private void setType(int value) {
            this.bitField0_ |= 4;
            this.type_ = value;
        }

        private void clearType() {
            this.bitField0_ &= -5;
            this.type_ = 0;
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.AtInfoItemOrBuilder
        public boolean hasJid() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.AtInfoItemOrBuilder
        public String getJid() {
            return this.jid_;
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.AtInfoItemOrBuilder
        public ByteString getJidBytes() {
            return ByteString.copyFromUtf8(this.jid_);
        }

        private void setJid(String value) {
            value.getClass();
            this.bitField0_ |= 8;
            this.jid_ = value;
        }

        private void clearJid() {
            this.bitField0_ &= -9;
            this.jid_ = getDefaultInstance().getJid();
        }

        private void setJidBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.jid_ = value.toStringUtf8();
            this.bitField0_ |= 8;
        }

        public static AtInfoItem parseFrom(ByteBuffer data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AtInfoItem parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AtInfoItem parseFrom(ByteString data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AtInfoItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AtInfoItem parseFrom(byte[] data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AtInfoItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AtInfoItem parseFrom(InputStream input) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AtInfoItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AtInfoItem parseDelimitedFrom(InputStream input) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AtInfoItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AtInfoItem parseFrom(CodedInputStream input) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AtInfoItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(AtInfoItem prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override // us.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new AtInfoItem();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\u0001\u0001\u0004\u0004\0\0\0\u0001\u1004\0\u0002\u1004\u0001\u0003\u1004\u0002\u0004\u1208\u0003", new Object[]{"bitField0_", "positionStart_", "positionEnd_", "type_", "jid_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<AtInfoItem> parser = PARSER;
                    if (parser == null) {
                        synchronized (AtInfoItem.class) {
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
            GeneratedMessageLite.registerDefaultInstance(AtInfoItem.class, DEFAULT_INSTANCE);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<AtInfoItem, Builder> implements AtInfoItemOrBuilder {
            private Builder() {
                super(AtInfoItem.DEFAULT_INSTANCE);
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.AtInfoItemOrBuilder
            public boolean hasPositionStart() {
                return ((AtInfoItem) this.instance).hasPositionStart();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.AtInfoItemOrBuilder
            public int getPositionStart() {
                return ((AtInfoItem) this.instance).getPositionStart();
            }

            public Builder setPositionStart(int value) {
                copyOnWrite();
                ((AtInfoItem) this.instance).setPositionStart(value);
                return this;
            }

            public Builder clearPositionStart() {
                copyOnWrite();
                ((AtInfoItem) this.instance).clearPositionStart();
                return this;
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.AtInfoItemOrBuilder
            public boolean hasPositionEnd() {
                return ((AtInfoItem) this.instance).hasPositionEnd();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.AtInfoItemOrBuilder
            public int getPositionEnd() {
                return ((AtInfoItem) this.instance).getPositionEnd();
            }

            public Builder setPositionEnd(int value) {
                copyOnWrite();
                ((AtInfoItem) this.instance).setPositionEnd(value);
                return this;
            }

            public Builder clearPositionEnd() {
                copyOnWrite();
                ((AtInfoItem) this.instance).clearPositionEnd();
                return this;
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.AtInfoItemOrBuilder
            public boolean hasType() {
                return ((AtInfoItem) this.instance).hasType();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.AtInfoItemOrBuilder
            public int getType() {
                return ((AtInfoItem) this.instance).getType();
            }

            public Builder setType(int value) {
                copyOnWrite();
                ((AtInfoItem) this.instance).setType(value);
                return this;
            }

            public Builder clearType() {
                copyOnWrite();
                ((AtInfoItem) this.instance).clearType();
                return this;
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.AtInfoItemOrBuilder
            public boolean hasJid() {
                return ((AtInfoItem) this.instance).hasJid();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.AtInfoItemOrBuilder
            public String getJid() {
                return ((AtInfoItem) this.instance).getJid();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.AtInfoItemOrBuilder
            public ByteString getJidBytes() {
                return ((AtInfoItem) this.instance).getJidBytes();
            }

            public Builder setJid(String value) {
                copyOnWrite();
                ((AtInfoItem) this.instance).setJid(value);
                return this;
            }

            public Builder clearJid() {
                copyOnWrite();
                ((AtInfoItem) this.instance).clearJid();
                return this;
            }

            public Builder setJidBytes(ByteString value) {
                copyOnWrite();
                ((AtInfoItem) this.instance).setJidBytes(value);
                return this;
            }
        }

        public static AtInfoItem getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AtInfoItem> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public static final class AtInfoList extends GeneratedMessageLite<AtInfoList, AtInfoList.Builder> implements AtInfoListOrBuilder {
        public static final int ATINFOITEM_FIELD_NUMBER = 1;
        private static final AtInfoList DEFAULT_INSTANCE = new AtInfoList();
        private static volatile Parser<AtInfoList> PARSER;
        private Internal.ProtobufList<AtInfoItem> atInfoItem_ = GeneratedMessageLite.emptyProtobufList();

        private AtInfoList() {
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.AtInfoListOrBuilder
        public List<AtInfoItem> getAtInfoItemList() {
            return this.atInfoItem_;
        }

        public List<? extends AtInfoItemOrBuilder> getAtInfoItemOrBuilderList() {
            return this.atInfoItem_;
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.AtInfoListOrBuilder
        public int getAtInfoItemCount() {
            return this.atInfoItem_.size();
        }

        @Override // com.belrozo.videobox.ptapp.ChatProtos.AtInfoListOrBuilder
        public AtInfoItem getAtInfoItem(int index) {
            return this.atInfoItem_.get(index);
        }

        public AtInfoItemOrBuilder getAtInfoItemOrBuilder(int index) {
            return this.atInfoItem_.get(index);
        }

        private void ensureAtInfoItemIsMutable() {
            Internal.ProtobufList<AtInfoItem> atInfoItem = this.atInfoItem_;
            if (!atInfoItem.isModifiable()) {
                this.atInfoItem_ = GeneratedMessageLite.mutableCopy(atInfoItem);
            }
        }

        private void setAtInfoItem(int index, AtInfoItem value) {
            value.getClass();
            ensureAtInfoItemIsMutable();
            this.atInfoItem_.set(index, value);
        }

        private void addAtInfoItem(AtInfoItem value) {
            value.getClass();
            ensureAtInfoItemIsMutable();
            this.atInfoItem_.add(value);
        }

        private void addAtInfoItem(int index, AtInfoItem value) {
            value.getClass();
            ensureAtInfoItemIsMutable();
            this.atInfoItem_.add(index, value);
        }

        private void addAllAtInfoItem(Iterable<? extends AtInfoItem> values) {
            ensureAtInfoItemIsMutable();
            AbstractMessageLite.addAll(values, this.atInfoItem_);
        }

        private void clearAtInfoItem() {
            this.atInfoItem_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void removeAtInfoItem(int index) {
            ensureAtInfoItemIsMutable();
            this.atInfoItem_.remove(index);
        }

        public static AtInfoList parseFrom(ByteBuffer data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AtInfoList parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AtInfoList parseFrom(ByteString data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AtInfoList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AtInfoList parseFrom(byte[] data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AtInfoList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AtInfoList parseFrom(InputStream input) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AtInfoList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AtInfoList parseDelimitedFrom(InputStream input) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AtInfoList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AtInfoList parseFrom(CodedInputStream input) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AtInfoList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(AtInfoList prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override // us.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new AtInfoList();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b", new Object[]{"atInfoItem_", AtInfoItem.class});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<AtInfoList> parser = PARSER;
                    if (parser == null) {
                        synchronized (AtInfoList.class) {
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
            GeneratedMessageLite.registerDefaultInstance(AtInfoList.class, DEFAULT_INSTANCE);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<AtInfoList, Builder> implements AtInfoListOrBuilder {
            private Builder() {
                super(AtInfoList.DEFAULT_INSTANCE);
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.AtInfoListOrBuilder
            public List<AtInfoItem> getAtInfoItemList() {
                return Collections.unmodifiableList(((AtInfoList) this.instance).getAtInfoItemList());
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.AtInfoListOrBuilder
            public int getAtInfoItemCount() {
                return ((AtInfoList) this.instance).getAtInfoItemCount();
            }

            @Override // com.belrozo.videobox.ptapp.ChatProtos.AtInfoListOrBuilder
            public AtInfoItem getAtInfoItem(int index) {
                return ((AtInfoList) this.instance).getAtInfoItem(index);
            }

            public Builder setAtInfoItem(int index, AtInfoItem value) {
                copyOnWrite();
                ((AtInfoList) this.instance).setAtInfoItem(index, value);
                return this;
            }

            public Builder setAtInfoItem(int index, AtInfoItem.Builder builderForValue) {
                copyOnWrite();
                ((AtInfoList) this.instance).setAtInfoItem(index, builderForValue.build());
                return this;
            }

            public Builder addAtInfoItem(AtInfoItem value) {
                copyOnWrite();
                ((AtInfoList) this.instance).addAtInfoItem(value);
                return this;
            }

            public Builder addAtInfoItem(int index, AtInfoItem value) {
                copyOnWrite();
                ((AtInfoList) this.instance).addAtInfoItem(index, value);
                return this;
            }

            public Builder addAtInfoItem(AtInfoItem.Builder builderForValue) {
                copyOnWrite();
                ((AtInfoList) this.instance).addAtInfoItem(builderForValue.build());
                return this;
            }

            public Builder addAtInfoItem(int index, AtInfoItem.Builder builderForValue) {
                copyOnWrite();
                ((AtInfoList) this.instance).addAtInfoItem(index, builderForValue.build());
                return this;
            }

            public Builder addAllAtInfoItem(Iterable<? extends AtInfoItem> values) {
                copyOnWrite();
                ((AtInfoList) this.instance).addAllAtInfoItem(values);
                return this;
            }

            public Builder clearAtInfoItem() {
                copyOnWrite();
                ((AtInfoList) this.instance).clearAtInfoItem();
                return this;
            }

            public Builder removeAtInfoItem(int index) {
                copyOnWrite();
                ((AtInfoList) this.instance).removeAtInfoItem(index);
                return this;
            }
        }

        public static AtInfoList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AtInfoList> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
