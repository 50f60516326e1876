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
    private ChatProtos() {}

    public static void registerAllExtensions(ExtensionRegistryLite registry) {}

    public static final class DraftItemList extends GeneratedMessageLite<DraftItemList, DraftItemList.Builder>
            implements DraftItemListOrBuilder {
        public static final int DRAFTITEM_FIELD_NUMBER = 1;
        private static volatile Parser<DraftItemList> PARSER;
        private static final DraftItemList DEFAULT_INSTANCE = new DraftItemList();
        private Internal.ProtobufList<DraftItem> draftItem_ = GeneratedMessageLite.emptyProtobufList();

        static {
            GeneratedMessageLite.registerDefaultInstance(DraftItemList.class, DEFAULT_INSTANCE);
        }

        private DraftItemList() {}

        private void addAllDraftItem(Iterable<? extends DraftItem> iterable) {
            ensureDraftItemIsMutable();
            AbstractMessageLite.addAll(iterable, draftItem_);
        }

        private void addDraftItem(DraftItem item) {
            item.getClass();
            ensureDraftItemIsMutable();
            draftItem_.add(item);
        }

        private void clearDraftItem() {
            draftItem_ = GeneratedMessageLite.emptyProtobufList();
        }

        // Replaces a shared, unmodifiable list with a mutable copy before it is changed.
        private void ensureDraftItemIsMutable() {
            Internal.ProtobufList<DraftItem> list = this.draftItem_;
            if (!list.isModifiable()) {
                this.draftItem_ = GeneratedMessageLite.mutableCopy(list);
            }
        }

        public static DraftItemList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static DraftItemList parseDelimitedFrom(InputStream stream) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
        }

        public static DraftItemList parseFrom(ByteBuffer buffer) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
        }

        public static Parser<DraftItemList> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void removeDraftItem(int index) {
            ensureDraftItemIsMutable();
            draftItem_.remove(index);
        }

        private void setDraftItem(int index, DraftItem item) {
            item.getClass();
            ensureDraftItemIsMutable();
            draftItem_.set(index, item);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new DraftItemList();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    {
                        Object[] objects = {"draftItem_", DraftItem.class};
                        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                                "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b", objects);
                    }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    {
                        Parser parser = PARSER;
                        if (parser == null) {
                            synchronized (DraftItemList.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public DraftItem getDraftItem(int index) {
            return draftItem_.get(index);
        }

        @Override
        public int getDraftItemCount() {
            return draftItem_.size();
        }

        @Override
        public List<DraftItem> getDraftItemList() {
            return draftItem_;
        }

        public DraftItemOrBuilder getDraftItemOrBuilder(int index) {
            return draftItem_.get(index);
        }

        public List<? extends DraftItemOrBuilder> getDraftItemOrBuilderList() {
            return draftItem_;
        }

        public static Builder newBuilder(DraftItemList list) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(list);
        }

        public static DraftItemList parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        public static DraftItemList parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
        }

        public static DraftItemList parseFrom(ByteString string) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, string);
        }

        private void addDraftItem(int index, DraftItem item) {
            item.getClass();
            ensureDraftItemIsMutable();
            draftItem_.add(index, item);
        }

        public static DraftItemList parseFrom(ByteString string, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, string, extensionRegistry);
        }

        public static DraftItemList parseFrom(byte[] data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DraftItemList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DraftItemList parseFrom(InputStream stream) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static DraftItemList parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        public static DraftItemList parseFrom(CodedInputStream input) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DraftItemList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<DraftItemList, Builder>
                implements DraftItemListOrBuilder {
            public Builder addAllDraftItem(Iterable<? extends DraftItem> iterable) {
                copyOnWrite();
                ((DraftItemList) instance).addAllDraftItem(iterable);
                return this;
            }

            public Builder addDraftItem(DraftItem item) {
                copyOnWrite();
                ((DraftItemList) instance).addDraftItem(item);
                return this;
            }

            public Builder clearDraftItem() {
                copyOnWrite();
                ((DraftItemList) instance).clearDraftItem();
                return this;
            }

            @Override
            public DraftItem getDraftItem(int index) {
                return instance.getDraftItem(index);
            }

            @Override
            public int getDraftItemCount() {
                return instance.getDraftItemCount();
            }

            @Override
            public List<DraftItem> getDraftItemList() {
                return Collections.unmodifiableList(((DraftItemList) instance).getDraftItemList());
            }

            public Builder removeDraftItem(int index) {
                copyOnWrite();
                ((DraftItemList) instance).removeDraftItem(index);
                return this;
            }

            public Builder setDraftItem(int index, DraftItem item) {
                copyOnWrite();
                ((DraftItemList) instance).setDraftItem(index, item);
                return this;
            }

            private Builder() {
                super(DraftItemList.DEFAULT_INSTANCE);
            }

            public Builder addDraftItem(int index, DraftItem item) {
                copyOnWrite();
                ((DraftItemList) instance).addDraftItem(index, item);
                return this;
            }

            public Builder setDraftItem(int index, DraftItem.Builder builder) {
                copyOnWrite();
                ((DraftItemList) instance).setDraftItem(index, builder.build());
                return this;
            }

            public Builder addDraftItem(DraftItem.Builder builder) {
                copyOnWrite();
                ((DraftItemList) instance).addDraftItem(builder.build());
                return this;
            }

            public Builder addDraftItem(int index, DraftItem.Builder builder) {
                copyOnWrite();
                ((DraftItemList) instance).addDraftItem(index, builder.build());
                return this;
            }
        }
    }

    public interface DraftItemListOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        DraftItem getDraftItem(int index);

        int getDraftItemCount();

        List<DraftItem> getDraftItemList();

        @Override
        boolean isInitialized();
    }

    public static final class DraftItem extends GeneratedMessageLite<DraftItem, DraftItem.Builder>
            implements DraftItemOrBuilder {
        public static final int DRAFT_FIELD_NUMBER = 1;
        public static final int OFFSET_FIELD_NUMBER = 4;
        private static volatile Parser<DraftItem> PARSER;
        public static final int THR_FIELD_NUMBER = 3;
        public static final int TIME_FIELD_NUMBER = 2;
        private static final DraftItem DEFAULT_INSTANCE = new DraftItem();
        private int bitField0_;
        private FontStyle offset_;
        private long time_;
        private String draft_ = "";
        private String thr_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(DraftItem.class, DEFAULT_INSTANCE);
        }

        private DraftItem() {}

        private void clearDraft() {
            bitField0_ &= ~1;
            draft_ = getDefaultInstance().getDraft();
        }

        private void clearOffset() {
            offset_ = null;
            bitField0_ &= ~8;
        }

        private void clearThr() {
            bitField0_ &= ~4;
            thr_ = getDefaultInstance().getThr();
        }

        private void clearTime() {
            bitField0_ &= ~2;
            time_ = 0L;
        }

        public static DraftItem getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void mergeOffset(FontStyle value) {
            value.getClass();
            FontStyle current = this.offset_;
            if (current != null && current != FontStyle.getDefaultInstance()) {
                this.offset_ = FontStyle.newBuilder(this.offset_).mergeFrom(value).buildPartial();
            } else {
                this.offset_ = value;
            }
            bitField0_ |= 8;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static DraftItem parseDelimitedFrom(InputStream stream) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
        }

        public static DraftItem parseFrom(ByteBuffer buffer) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
        }

        public static Parser<DraftItem> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setDraft(String value) {
            value.getClass();
            bitField0_ |= 1;
            this.draft_ = value;
        }

        private void setDraftBytes(ByteString string) {
            AbstractMessageLite.checkByteStringIsUtf8(string);
            draft_ = string.toStringUtf8();
            bitField0_ |= 1;
        }

        private void setOffset(FontStyle value) {
            value.getClass();
            this.offset_ = value;
            bitField0_ |= 8;
        }

        private void setThr(String value) {
            value.getClass();
            bitField0_ |= 4;
            this.thr_ = value;
        }

        private void setThrBytes(ByteString string) {
            AbstractMessageLite.checkByteStringIsUtf8(string);
            thr_ = string.toStringUtf8();
            bitField0_ |= 4;
        }

        private void setTime(long value) {
            bitField0_ |= 2;
            this.time_ = value;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new DraftItem();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    {
                        Object[] objects = {"bitField0_", "draft_", "time_", "thr_", "offset_"};
                        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                                "\0\u0004\0\u0001\u0001\u0004\u0004\0\0\0\u0001\u1208\0\u0002\u1002\u0001\u0003\u1208\u0002\u0004\u1009\u0003",
                                objects);
                    }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    {
                        Parser parser = PARSER;
                        if (parser == null) {
                            synchronized (DraftItem.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public String getDraft() {
            return draft_;
        }

        @Override
        public ByteString getDraftBytes() {
            return ByteString.copyFromUtf8(draft_);
        }

        @Override
        public FontStyle getOffset() {
            FontStyle offset = this.offset_;
            return offset == null ? FontStyle.getDefaultInstance() : offset;
        }

        @Override
        public String getThr() {
            return thr_;
        }

        @Override
        public ByteString getThrBytes() {
            return ByteString.copyFromUtf8(thr_);
        }

        @Override
        public long getTime() {
            return time_;
        }

        @Override
        public boolean hasDraft() {
            return (bitField0_ & 1) != 0;
        }

        @Override
        public boolean hasOffset() {
            return (bitField0_ & 8) != 0;
        }

        @Override
        public boolean hasThr() {
            return (bitField0_ & 4) != 0;
        }

        @Override
        public boolean hasTime() {
            return (bitField0_ & 2) != 0;
        }

        public static Builder newBuilder(DraftItem item) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(item);
        }

        public static DraftItem parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        public static DraftItem parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
        }

        public static DraftItem parseFrom(ByteString string) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, string);
        }

        public static DraftItem parseFrom(ByteString string, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, string, extensionRegistry);
        }

        public static DraftItem parseFrom(byte[] data) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DraftItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DraftItem parseFrom(InputStream stream) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static DraftItem parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        public static DraftItem parseFrom(CodedInputStream input) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DraftItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<DraftItem, Builder>
                implements DraftItemOrBuilder {
            public Builder clearDraft() {
                copyOnWrite();
                ((DraftItem) instance).clearDraft();
                return this;
            }

            public Builder clearOffset() {
                copyOnWrite();
                ((DraftItem) instance).clearOffset();
                return this;
            }

            public Builder clearThr() {
                copyOnWrite();
                ((DraftItem) instance).clearThr();
                return this;
            }

            public Builder clearTime() {
                copyOnWrite();
                ((DraftItem) instance).clearTime();
                return this;
            }

            @Override
            public String getDraft() {
                return instance.getDraft();
            }

            @Override
            public ByteString getDraftBytes() {
                return instance.getDraftBytes();
            }

            @Override
            public FontStyle getOffset() {
                return instance.getOffset();
            }

            @Override
            public String getThr() {
                return instance.getThr();
            }

            @Override
            public ByteString getThrBytes() {
                return instance.getThrBytes();
            }

            @Override
            public long getTime() {
                return instance.getTime();
            }

            @Override
            public boolean hasDraft() {
                return instance.hasDraft();
            }

            @Override
            public boolean hasOffset() {
                return instance.hasOffset();
            }

            @Override
            public boolean hasThr() {
                return instance.hasThr();
            }

            @Override
            public boolean hasTime() {
                return instance.hasTime();
            }

            public Builder mergeOffset(FontStyle style) {
                copyOnWrite();
                ((DraftItem) instance).mergeOffset(style);
                return this;
            }

            public Builder setDraft(String value) {
                copyOnWrite();
                ((DraftItem) instance).setDraft(value);
                return this;
            }

            public Builder setDraftBytes(ByteString string) {
                copyOnWrite();
                ((DraftItem) instance).setDraftBytes(string);
                return this;
            }

            public Builder setOffset(FontStyle style) {
                copyOnWrite();
                ((DraftItem) instance).setOffset(style);
                return this;
            }

            public Builder setThr(String value) {
                copyOnWrite();
                ((DraftItem) instance).setThr(value);
                return this;
            }

            public Builder setThrBytes(ByteString string) {
                copyOnWrite();
                ((DraftItem) instance).setThrBytes(string);
                return this;
            }

            public Builder setTime(long value) {
                copyOnWrite();
                ((DraftItem) instance).setTime(value);
                return this;
            }

            private Builder() {
                super(DraftItem.DEFAULT_INSTANCE);
            }

            public Builder setOffset(FontStyle.Builder builder) {
                copyOnWrite();
                ((DraftItem) instance).setOffset(builder.build());
                return this;
            }
        }
    }

    public interface DraftItemOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        String getDraft();

        ByteString getDraftBytes();

        FontStyle getOffset();

        String getThr();

        ByteString getThrBytes();

        long getTime();

        boolean hasDraft();

        boolean hasOffset();

        boolean hasThr();

        boolean hasTime();

        @Override
        boolean isInitialized();
    }

    public static final class MessageInput extends GeneratedMessageLite<MessageInput, MessageInput.Builder>
            implements MessageInputOrBuilder {
        public static final int ATINFOLIST_FIELD_NUMBER = 17;
        public static final int BODY_FIELD_NUMBER = 4;
        public static final int COMMENT_INFO_FIELD_NUMBER = 15;
        public static final int E2EMESSAGEFAKEBODY_FIELD_NUMBER = 9;
        public static final int EMOJILIST_FIELD_NUMBER = 6;
        public static final int FILEINTEGRATION_FIELD_NUMBER = 14;
        public static final int FILESHAREINFO_FIELD_NUMBER = 19;
        public static final int FONTSTYTE_FIELD_NUMBER = 18;
        public static final int GIPHYID_FIELD_NUMBER = 12;
        public static final int ISATALLGROUPMEMBERS_FIELD_NUMBER = 11;
        public static final int ISDELWBFROMMSG_FIELD_NUMBER = 24;
        public static final int ISE2EINVITATION_FIELD_NUMBER = 10;
        public static final int ISE2EMESSAGE_FIELD_NUMBER = 3;
        public static final int ISFIRSTE2EP2PMSG_FIELD_NUMBER = 23;
        public static final int ISMYNOTE_FIELD_NUMBER = 13;
        public static final int ISPLAYABLEVIDEO_FIELD_NUMBER = 21;
        public static final int LENINSECONDS_FIELD_NUMBER = 8;
        public static final int LOCALFILEPATH_FIELD_NUMBER = 7;
        public static final int MSGSUBTYPE_FIELD_NUMBER = 16;
        public static final int MSGTYPE_FIELD_NUMBER = 1;
        private static volatile Parser<MessageInput> PARSER;
        public static final int PREVIEWDIMENSION_FIELD_NUMBER = 22;
        public static final int PREVIEWPATH_FIELD_NUMBER = 20;
        public static final int SESSIONID_FIELD_NUMBER = 2;
        public static final int VECMESSAGEATLIST_FIELD_NUMBER = 5;
        private static final MessageInput DEFAULT_INSTANCE = new MessageInput();
        private AtInfoList atInfoList_;
        private int bitField0_;
        private CommentInfo commentInfo_;
        private EmojiList emojiList_;
        private FileIntegrationShareInfo fileIntegration_;
        private FileShareInfoPart fileShareInfo_;
        private FontStyle fontStyte_;
        private boolean isAtAllGroupMembers_;
        private boolean isDelWbFromMsg_;
        private boolean isE2EInvitation_;
        private boolean isE2EMessage_;
        private boolean isFirstE2EP2PMsg_;
        private boolean isMyNote_;
        private boolean isPlayableVideo_;
        private int lenInSeconds_;
        private int msgSubType_;
        private int msgType_;
        private PreviewDimension previewDimension_;
        private String sessionID_ = "";
    }
}
