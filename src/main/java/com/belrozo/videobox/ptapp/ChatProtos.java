package com.belrozo.videobox.ptapp;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import us.google.protobuf.AbstractMessageLite;
import us.google.protobuf.ByteString;
import us.google.protobuf.CodedInputStream;
import us.google.protobuf.ExtensionRegistryLite;
import us.google.protobuf.GeneratedMessageLite;
import us.google.protobuf.Internal;
import us.google.protobuf.MessageLite;
import us.google.protobuf.MessageLiteOrBuilder;
import us.google.protobuf.Parser;

/*
 * Chat protocol messages: the EmojiItem message type with its builder, and the
 * EmojiItemOrBuilder interface that describes its readable fields.
 */
/**
 * Container for the chat message types. It is final and only holds nested classes.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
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

        public static DraftItemList parseDelimitedFrom(InputStream stream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
        }

        public static DraftItemList parseFrom(ByteBuffer buffer) throws IOException {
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

        public static DraftItemList parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        public static DraftItemList parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
        }

        public static DraftItemList parseFrom(ByteString string) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, string);
        }

        private void addDraftItem(int index, DraftItem item) {
            item.getClass();
            ensureDraftItemIsMutable();
            draftItem_.add(index, item);
        }

        public static DraftItemList parseFrom(ByteString string, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, string, extensionRegistry);
        }

        public static DraftItemList parseFrom(byte[] data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DraftItemList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DraftItemList parseFrom(InputStream stream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static DraftItemList parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        public static DraftItemList parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DraftItemList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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

        public static DraftItem parseDelimitedFrom(InputStream stream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
        }

        public static DraftItem parseFrom(ByteBuffer buffer) throws IOException {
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

        public static DraftItem parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        public static DraftItem parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
        }

        public static DraftItem parseFrom(ByteString string) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, string);
        }

        public static DraftItem parseFrom(ByteString string, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, string, extensionRegistry);
        }

        public static DraftItem parseFrom(byte[] data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DraftItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DraftItem parseFrom(InputStream stream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static DraftItem parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        public static DraftItem parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DraftItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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

    /**
     * Outgoing chat message input. Each optional field has one presence bit in bitField0_, and its
     * has* method reads only that bit. The shown bits run without gaps from 0x1 to 0x400000, which
     * is 23 of the 32 bits. They are not assigned in declaration order: for example, AtInfoList is
     * 0x8000 while CommentInfo is 0x2000. A new field needs a bit that none of these use. Sharing
     * a bit would make two fields report presence together.
     */
    public static final class MessageInput extends
            GeneratedMessageLite<MessageInput,
                MessageInput.Builder> implements
            MessageInputOrBuilder {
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


    /**
     * Shared empty message. Every Builder starts from it, so it must never be changed in
     * place. The builder's copyOnWrite calls protect it.
     */
    private static final MessageInput DEFAULT_INSTANCE;
        private AtInfoList atInfoList_;
        // Presence bits of the optional fields.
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

        /**
         * Stays false when unset. Check hasIsMyNote to tell an explicit false from an absent
         * field.
         */
        private boolean isMyNote_;

        private boolean isPlayableVideo_;

        private int lenInSeconds_;

        private int msgSubType_;
        /**
         * Holds 0 until set. A 0 read from getMsgType cannot tell "unset" from "set to 0";
         * hasMsgType can.
         */
        private int msgType_;

        /**
         * Stays null until set. Readers go through getPreviewDimension, which never returns null.
         */
        private PreviewDimension previewDimension_;

        private String sessionID_ = "";
    private MessageInput() {
      sessionID_ = "";
      body_ = "";
      vecMessageAtList_ = emptyProtobufList();
      localFilePath_ = "";
      e2EMessageFakeBody_ = "";
      giphyID_ = "";
      previewPath_ = "";
    }
    private void setMsgType(int value) {
      bitField0_ |= 0x00000001;
      msgType_ = value;
    }
    private void clearMsgType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      msgType_ = 0;
    }
    private void setSessionID(
        String value) {
      value.getClass();
      bitField0_ |= 0x00000002;
      sessionID_ = value;
    }
    private void clearSessionID() {
      bitField0_ = (bitField0_ & ~0x00000002);
      sessionID_ = getDefaultInstance().getSessionID();
    }
    private void setSessionIDBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      sessionID_ = value.toStringUtf8();
      bitField0_ |= 0x00000002;
    }
    @Override
    public boolean getIsE2EMessage() {
      return isE2EMessage_;
    }
    private void setIsE2EMessage(boolean value) {
      bitField0_ |= 0x00000004;
      isE2EMessage_ = value;
    }
    private void clearIsE2EMessage() {
      bitField0_ = (bitField0_ & ~0x00000004);
      isE2EMessage_ = false;
    }

    private String body_;
    @Override
    public String getBody() {
      return body_;
    }
    @Override
    public ByteString
        getBodyBytes() {
      return ByteString.copyFromUtf8(body_);
    }
    private void setBody(
        String value) {
      value.getClass();
      bitField0_ |= 0x00000008;
      body_ = value;
    }
    private void clearBody() {
      bitField0_ = (bitField0_ & ~0x00000008);
      body_ = getDefaultInstance().getBody();
    }
    private void setBodyBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      body_ = value.toStringUtf8();
      bitField0_ |= 0x00000008;
    }

        /**
         * Repeated field with no presence bit. Emptiness is its only "unset" state, so callers
         * check the count rather than a has* method. It starts as the shared empty list, which the
         * message must not modify.
         */
        private Internal.ProtobufList<String> vecMessageAtList_ = GeneratedMessageLite.emptyProtobufList();
    private void ensureVecMessageAtListIsMutable() {
      Internal.ProtobufList<String> tmp = vecMessageAtList_;
      if (!tmp.isModifiable()) {
        vecMessageAtList_ = GeneratedMessageLite.mutableCopy(tmp);
      }
    }
    private void setVecMessageAtList(
        int index, String value) {
      value.getClass();
      ensureVecMessageAtListIsMutable();
      vecMessageAtList_.set(index, value);
    }
    private void addVecMessageAtList(
        String value) {
      value.getClass();
      ensureVecMessageAtListIsMutable();
      vecMessageAtList_.add(value);
    }
    private void addAllVecMessageAtList(
        Iterable<String> values) {
      ensureVecMessageAtListIsMutable();
      AbstractMessageLite.addAll(
          values, vecMessageAtList_);
    }
    private void clearVecMessageAtList() {
      vecMessageAtList_ = emptyProtobufList();
    }
    private void addVecMessageAtListBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      ensureVecMessageAtListIsMutable();
      vecMessageAtList_.add(value.toStringUtf8());
    }
    @Override
    public EmojiList getEmojiList() {
      return emojiList_ == null ? EmojiList.getDefaultInstance() : emojiList_;
    }
    private void setEmojiList(EmojiList value) {
      value.getClass();
      emojiList_ = value;
      bitField0_ |= 0x00000010;
    }
    private void clearEmojiList() {
      emojiList_ = null;
      bitField0_ = (bitField0_ & ~0x00000010);
    }
    private void mergeEmojiList(EmojiList value) {
      value.getClass();
      if (emojiList_ != null &&
          emojiList_ != EmojiList.getDefaultInstance()) {
        emojiList_ =
            EmojiList.newBuilder(emojiList_).mergeFrom(value).buildPartial();
      } else {
        emojiList_ = value;
      }
      bitField0_ |= 0x00000010;
    }

        /**
         * Starts as "". An empty path and an unset path give the same getter result;
         * hasLocalFilePath tells them apart.
         */
        private String localFilePath_ = "";
    private void setLocalFilePath(
        String value) {
      value.getClass();
      bitField0_ |= 0x00000020;
      localFilePath_ = value;
    }
    private void clearLocalFilePath() {
      bitField0_ = (bitField0_ & ~0x00000020);
      localFilePath_ = getDefaultInstance().getLocalFilePath();
    }
    private void setLocalFilePathBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      localFilePath_ = value.toStringUtf8();
      bitField0_ |= 0x00000020;
    }
    private void setLenInSeconds(int value) {
      bitField0_ |= 0x00000040;
      lenInSeconds_ = value;
    }
    private void clearLenInSeconds() {
      bitField0_ = (bitField0_ & ~0x00000040);
      lenInSeconds_ = 0;
    }

    private String e2EMessageFakeBody_;
    @Override
    public String getE2EMessageFakeBody() {
      return e2EMessageFakeBody_;
    }
    @Override
    public ByteString
        getE2EMessageFakeBodyBytes() {
      return ByteString.copyFromUtf8(e2EMessageFakeBody_);
    }
    private void setE2EMessageFakeBody(
        String value) {
      value.getClass();
      bitField0_ |= 0x00000080;
      e2EMessageFakeBody_ = value;
    }
    private void clearE2EMessageFakeBody() {
      bitField0_ = (bitField0_ & ~0x00000080);
      e2EMessageFakeBody_ = getDefaultInstance().getE2EMessageFakeBody();
    }
    private void setE2EMessageFakeBodyBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      e2EMessageFakeBody_ = value.toStringUtf8();
      bitField0_ |= 0x00000080;
    }
    @Override
    public boolean getIsE2EInvitation() {
      return isE2EInvitation_;
    }
    private void setIsE2EInvitation(boolean value) {
      bitField0_ |= 0x00000100;
      isE2EInvitation_ = value;
    }
    private void clearIsE2EInvitation() {
      bitField0_ = (bitField0_ & ~0x00000100);
      isE2EInvitation_ = false;
    }
    @Override
    public boolean getIsAtAllGroupMembers() {
      return isAtAllGroupMembers_;
    }
    private void setIsAtAllGroupMembers(boolean value) {
      bitField0_ |= 0x00000200;
      isAtAllGroupMembers_ = value;
    }
    private void clearIsAtAllGroupMembers() {
      bitField0_ = (bitField0_ & ~0x00000200);
      isAtAllGroupMembers_ = false;
    }

    private String giphyID_;
    @Override
    public String getGiphyID() {
      return giphyID_;
    }
    @Override
    public ByteString
        getGiphyIDBytes() {
      return ByteString.copyFromUtf8(giphyID_);
    }
    private void setGiphyID(
        String value) {
      value.getClass();
      bitField0_ |= 0x00000400;
      giphyID_ = value;
    }
    private void clearGiphyID() {
      bitField0_ = (bitField0_ & ~0x00000400);
      giphyID_ = getDefaultInstance().getGiphyID();
    }
    private void setGiphyIDBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      giphyID_ = value.toStringUtf8();
      bitField0_ |= 0x00000400;
    }
    private void setIsMyNote(boolean value) {
      bitField0_ |= 0x00000800;
      isMyNote_ = value;
    }
    private void clearIsMyNote() {
      bitField0_ = (bitField0_ & ~0x00000800);
      isMyNote_ = false;
    }
    @Override
    public FileIntegrationShareInfo getFileIntegration() {
      return fileIntegration_ == null ? FileIntegrationShareInfo.getDefaultInstance() : fileIntegration_;
    }
    private void setFileIntegration(FileIntegrationShareInfo value) {
      value.getClass();
      fileIntegration_ = value;
      bitField0_ |= 0x00001000;
    }
    private void clearFileIntegration() {
      fileIntegration_ = null;
      bitField0_ = (bitField0_ & ~0x00001000);
    }
    private void mergeFileIntegration(FileIntegrationShareInfo value) {
      value.getClass();
      if (fileIntegration_ != null &&
          fileIntegration_ != FileIntegrationShareInfo.getDefaultInstance()) {
        fileIntegration_ =
            FileIntegrationShareInfo.newBuilder(fileIntegration_).mergeFrom(value).buildPartial();
      } else {
        fileIntegration_ = value;
      }
      bitField0_ |= 0x00001000;
    }
    @Override
    public CommentInfo getCommentInfo() {
      return commentInfo_ == null ? CommentInfo.getDefaultInstance() : commentInfo_;
    }
    private void setCommentInfo(CommentInfo value) {
      value.getClass();
      commentInfo_ = value;
      bitField0_ |= 0x00002000;
    }
    private void clearCommentInfo() {
      commentInfo_ = null;
      bitField0_ = (bitField0_ & ~0x00002000);
    }
    private void mergeCommentInfo(CommentInfo value) {
      value.getClass();
      if (commentInfo_ != null &&
          commentInfo_ != CommentInfo.getDefaultInstance()) {
        commentInfo_ =
            CommentInfo.newBuilder(commentInfo_).mergeFrom(value).buildPartial();
      } else {
        commentInfo_ = value;
      }
      bitField0_ |= 0x00002000;
    }
    private void setMsgSubType(int value) {
      bitField0_ |= 0x00004000;
      msgSubType_ = value;
    }
    private void clearMsgSubType() {
      bitField0_ = (bitField0_ & ~0x00004000);
      msgSubType_ = 0;
    }
    @Override
    public AtInfoList getAtInfoList() {
      return atInfoList_ == null ? AtInfoList.getDefaultInstance() : atInfoList_;
    }
    private void setAtInfoList(AtInfoList value) {
      value.getClass();
      atInfoList_ = value;
      bitField0_ |= 0x00008000;
    }
    private void clearAtInfoList() {
      atInfoList_ = null;
      bitField0_ = (bitField0_ & ~0x00008000);
    }
    private void mergeAtInfoList(AtInfoList value) {
      value.getClass();
      if (atInfoList_ != null &&
          atInfoList_ != AtInfoList.getDefaultInstance()) {
        atInfoList_ =
            AtInfoList.newBuilder(atInfoList_).mergeFrom(value).buildPartial();
      } else {
        atInfoList_ = value;
      }
      bitField0_ |= 0x00008000;
    }
    @Override
    public FontStyle getFontStyte() {
      return fontStyte_ == null ? FontStyle.getDefaultInstance() : fontStyte_;
    }
    private void setFontStyte(FontStyle value) {
      value.getClass();
      fontStyte_ = value;
      bitField0_ |= 0x00010000;
    }
    private void clearFontStyte() {
      fontStyte_ = null;
      bitField0_ = (bitField0_ & ~0x00010000);
    }
    private void mergeFontStyte(FontStyle value) {
      value.getClass();
      if (fontStyte_ != null &&
          fontStyte_ != FontStyle.getDefaultInstance()) {
        fontStyte_ =
            FontStyle.newBuilder(fontStyte_).mergeFrom(value).buildPartial();
      } else {
        fontStyte_ = value;
      }
      bitField0_ |= 0x00010000;
    }
    @Override
    public FileShareInfoPart getFileShareInfo() {
      return fileShareInfo_ == null ? FileShareInfoPart.getDefaultInstance() : fileShareInfo_;
    }
    private void setFileShareInfo(FileShareInfoPart value) {
      value.getClass();
      fileShareInfo_ = value;
      bitField0_ |= 0x00020000;
    }
    private void clearFileShareInfo() {
      fileShareInfo_ = null;
      bitField0_ = (bitField0_ & ~0x00020000);
    }
    private void mergeFileShareInfo(FileShareInfoPart value) {
      value.getClass();
      if (fileShareInfo_ != null &&
          fileShareInfo_ != FileShareInfoPart.getDefaultInstance()) {
        fileShareInfo_ =
            FileShareInfoPart.newBuilder(fileShareInfo_).mergeFrom(value).buildPartial();
      } else {
        fileShareInfo_ = value;
      }
      bitField0_ |= 0x00020000;
    }

        private String previewPath_ = "";
    private void setPreviewPath(
        String value) {
      value.getClass();
      bitField0_ |= 0x00040000;
      previewPath_ = value;
    }
    private void clearPreviewPath() {
      bitField0_ = (bitField0_ & ~0x00040000);
      previewPath_ = getDefaultInstance().getPreviewPath();
    }
    private void setPreviewPathBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      previewPath_ = value.toStringUtf8();
      bitField0_ |= 0x00040000;
    }
    private void setIsPlayableVideo(boolean value) {
      bitField0_ |= 0x00080000;
      isPlayableVideo_ = value;
    }
    private void clearIsPlayableVideo() {
      bitField0_ = (bitField0_ & ~0x00080000);
      isPlayableVideo_ = false;
    }
    private void setPreviewDimension(PreviewDimension value) {
      value.getClass();
      previewDimension_ = value;
      bitField0_ |= 0x00100000;
    }
    private void clearPreviewDimension() {
      previewDimension_ = null;
      bitField0_ = (bitField0_ & ~0x00100000);
    }
    private void mergePreviewDimension(PreviewDimension value) {
      value.getClass();
      if (previewDimension_ != null &&
          previewDimension_ != PreviewDimension.getDefaultInstance()) {
        previewDimension_ =
            PreviewDimension.newBuilder(previewDimension_).mergeFrom(value).buildPartial();
      } else {
        previewDimension_ = value;
      }
      bitField0_ |= 0x00100000;
    }
    private void setIsFirstE2EP2PMsg(boolean value) {
      bitField0_ |= 0x00200000;
      isFirstE2EP2PMsg_ = value;
    }
    private void clearIsFirstE2EP2PMsg() {
      bitField0_ = (bitField0_ & ~0x00200000);
      isFirstE2EP2PMsg_ = false;
    }
    @Override
    public boolean getIsDelWbFromMsg() {
      return isDelWbFromMsg_;
    }
    private void setIsDelWbFromMsg(boolean value) {
      bitField0_ |= 0x00400000;
      isDelWbFromMsg_ = value;
    }
    private void clearIsDelWbFromMsg() {
      bitField0_ = (bitField0_ & ~0x00400000);
      isDelWbFromMsg_ = false;
    }

    public static MessageInput parseFrom(
        ByteBuffer data)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static MessageInput parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageInput parseFrom(ByteString data)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static MessageInput parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageInput parseFrom(byte[] data)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static MessageInput parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageInput parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static MessageInput parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MessageInput parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static MessageInput parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MessageInput parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static MessageInput parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(MessageInput prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new MessageInput();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "msgType_",
              "sessionID_",
              "isE2EMessage_",
              "body_",
              "vecMessageAtList_",
              "emojiList_",
              "localFilePath_",
              "lenInSeconds_",
              "e2EMessageFakeBody_",
              "isE2EInvitation_",
              "isAtAllGroupMembers_",
              "giphyID_",
              "isMyNote_",
              "fileIntegration_",
              "commentInfo_",
              "msgSubType_",
              "atInfoList_",
              "fontStyte_",
              "fileShareInfo_",
              "previewPath_",
              "isPlayableVideo_",
              "previewDimension_",
              "isFirstE2EP2PMsg_",
              "isDelWbFromMsg_",
            };
            // Encoded field layout read by the protobuf runtime.
            String info =
                "\u0000\u0018\u0000\u0001\u0001\u0018\u0018\u0000\u0001\u0000\u0001\u1004\u0000" +
                "\u0002\u1208\u0001\u0003\u1007\u0002\u0004\u1208\u0003\u0005\u021a\u0006\u1009" +
                "\u0004\u0007\u1208\u0005\b\u1004\u0006\t\u1208\u0007\n\u1007\b\u000b\u1007\t" +
                "\f\u1208\n\r\u1007\u000b\u000e\u1009\f\u000f\u1009\r\u0010" +
                "\u1004\u000e\u0011\u1009\u000f\u0012\u1009\u0010\u0013\u1009\u0011\u0014" +
                "\u1208\u0012\u0015\u1007\u0013\u0016\u1009\u0014\u0017\u1007\u0015\u0018\u1007\u0016";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<MessageInput> parser = PARSER;
          if (parser == null) {
            synchronized (MessageInput.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
    static {
      MessageInput defaultInstance = new MessageInput();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        MessageInput.class, defaultInstance);
    }

    public static MessageInput getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<MessageInput> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
        @Override
        public boolean hasMsgType() {
            // Reports presence only. The getter still returns a value, the type default, when this
            // bit is clear.
            return ((bitField0_ & 0x00000001) != 0);
        }
        @Override
        public int getMsgType() {
            return msgType_;
        }
        @Override
        public boolean hasSessionID() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        @Override
        public String getSessionID() {
            return sessionID_;
        }
        @Override
        public ByteString
            getSessionIDBytes() {
            // Builds a new UTF-8 ByteString on every call, so repeated calls cost an encode each
            // time. For example, a two-character ID "aé" becomes 3 bytes, because é takes two
            // bytes in UTF-8.
            return ByteString.copyFromUtf8(sessionID_);
        }

        @Override
        public boolean hasIsE2EMessage() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        @Override
        public boolean hasBody() {
            return ((bitField0_ & 0x00000008) != 0);
        }

        @Override
        public boolean hasEmojiList() {
            return ((bitField0_ & 0x00000010) != 0);
        }
        @Override
        public boolean hasLocalFilePath() {
            return ((bitField0_ & 0x00000020) != 0);
        }
        @Override
        public String getLocalFilePath() {
            return localFilePath_;
        }
        @Override
        public ByteString
            getLocalFilePathBytes() {
            return ByteString.copyFromUtf8(localFilePath_);
        }
        @Override
        public boolean hasLenInSeconds() {
            return ((bitField0_ & 0x00000040) != 0);
        }
        @Override
        public int getLenInSeconds() {
            return lenInSeconds_;
        }

        @Override
        public boolean hasE2EMessageFakeBody() {
            return ((bitField0_ & 0x00000080) != 0);
        }

        @Override
        public boolean hasIsE2EInvitation() {
            return ((bitField0_ & 0x00000100) != 0);
        }

        @Override
        public boolean hasIsAtAllGroupMembers() {
            return ((bitField0_ & 0x00000200) != 0);
        }

        @Override
        public boolean hasGiphyID() {
            return ((bitField0_ & 0x00000400) != 0);
        }
        @Override
        public boolean hasIsMyNote() {
            return ((bitField0_ & 0x00000800) != 0);
        }
        @Override
        public boolean getIsMyNote() {
            return isMyNote_;
        }

        @Override
        public boolean hasFileIntegration() {
            return ((bitField0_ & 0x00001000) != 0);
        }

        @Override
        public boolean hasAtInfoList() {
            // This bit, 0x8000, is higher than those of MsgSubType (0x4000) and CommentInfo
            // (0x2000), even though those fields are declared after it. Keep the masks as written.
            // Renumbering would change which field a stored bit refers to.
            return ((bitField0_ & 0x00008000) != 0);
        }
        @Override
        public boolean hasMsgSubType() {
            return ((bitField0_ & 0x00004000) != 0);
        }
        @Override
        public int getMsgSubType() {
            return msgSubType_;
        }

        @Override
        public boolean hasCommentInfo() {
            return ((bitField0_ & 0x00002000) != 0);
        }
        @Override
        public List<String>
            getVecMessageAtListList() {
            // Returns the internal list itself, not a copy. Builder callers get a read-only view
            // instead.
            return vecMessageAtList_;
        }
        @Override
        public int getVecMessageAtListCount() {
            return vecMessageAtList_.size();
        }
        @Override
        public String getVecMessageAtList(int index) {
            // Throws IndexOutOfBoundsException unless 0 <= index < getVecMessageAtListCount().
            return vecMessageAtList_.get(index);
        }
        @Override
        public ByteString
            getVecMessageAtListBytes(int index) {
            // Encodes the element to UTF-8 on each call. It has the same index rule as
            // getVecMessageAtList.
            return ByteString.copyFromUtf8(vecMessageAtList_.get(index));
        }
        @Override
        public boolean hasIsPlayableVideo() {
          // Bit 0x80000 sits between FileShareInfo's 0x20000 and PreviewDimension's 0x100000, not
          // next to its declaration neighbours.
          return ((bitField0_ & 0x00080000) != 0);
        }
        @Override
        public boolean getIsPlayableVideo() {
          return isPlayableVideo_;
        }

        @Override
        public boolean hasFontStyte() {
            return ((bitField0_ & 0x00010000) != 0);
        }

        @Override
        public boolean hasFileShareInfo() {
            return ((bitField0_ & 0x00020000) != 0);
        }
        @Override
        public boolean hasPreviewPath() {
            return ((bitField0_ & 0x00040000) != 0);
        }
        @Override
        public String getPreviewPath() {
            return previewPath_;
        }
        @Override
        public ByteString
                getPreviewPathBytes() {
            return ByteString.copyFromUtf8(previewPath_);
        }

        @Override
        public boolean hasIsDelWbFromMsg() {
            // 0x400000 is the highest bit in use among the shown fields.
            return ((bitField0_ & 0x00400000) != 0);
        }
        @Override
        public boolean hasPreviewDimension() {
            // Presence comes from the bit, not from whether previewDimension_ is null.
            return ((bitField0_ & 0x00100000) != 0);
        }
        @Override
        public PreviewDimension getPreviewDimension() {
            // When the field is absent, returns the shared default instance instead of null, so
            // callers can read it without a null check.
            return previewDimension_ == null ? PreviewDimension.getDefaultInstance()
                    : previewDimension_;
        }
        @Override
        public boolean hasIsFirstE2EP2PMsg() {
            return ((bitField0_ & 0x00200000) != 0);
        }
        @Override
        public boolean getIsFirstE2EP2PMsg() {
            return isFirstE2EP2PMsg_;
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                MessageInput, Builder> implements
                MessageInputOrBuilder {
            /**
             * Private: builders are obtained through the message class, never built directly. Each
             * one starts as a view of DEFAULT_INSTANCE until the first write copies it.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
            @Override
            public boolean hasMsgType() {
                return instance.hasMsgType();
            }
            @Override
            public int getMsgType() {
                return instance.getMsgType();
            }
            public Builder setMsgType(int value) {
                // copyOnWrite must come before every mutation. Otherwise the change would land in
                // the shared default or in a message already returned by build(). Every setter,
                // adder, merger and clearer below keeps this order.
                copyOnWrite();
                instance.setMsgType(value);
                return this;
            }
            public Builder clearMsgType() {
                copyOnWrite();
                // Clearing drops the value back to its default. Afterwards hasMsgType reports the
                // field as absent again.
                instance.clearMsgType();
                return this;
            }

            @Override
            public boolean hasSessionID() {
                return instance.hasSessionID();
            }
            @Override
            public String getSessionID() {
                return instance.getSessionID();
            }
            @Override
            public ByteString
                    getSessionIDBytes() {
                return instance.getSessionIDBytes();
            }
            public Builder setSessionID(String value) {
                copyOnWrite();
                instance.setSessionID(value);
                return this;
            }
            public Builder clearSessionID() {
                copyOnWrite();
                instance.clearSessionID();
                return this;
            }

            @Override
            public boolean hasIsE2EMessage() {
                return instance.hasIsE2EMessage();
            }
            @Override
            public boolean getIsE2EMessage() {
                return instance.getIsE2EMessage();
            }
            public Builder setIsE2EMessage(boolean value) {
                copyOnWrite();
                instance.setIsE2EMessage(value);
                return this;
            }
            public Builder clearIsE2EMessage() {
                copyOnWrite();
                instance.clearIsE2EMessage();
                return this;
            }

            @Override
            public boolean hasBody() {
                return instance.hasBody();
            }
            @Override
            public String getBody() {
                return instance.getBody();
            }
            @Override
            public ByteString
                    getBodyBytes() {
                return instance.getBodyBytes();
            }
            public Builder clearBody() {
                copyOnWrite();
                instance.clearBody();
                return this;
            }

            @Override
            public boolean hasEmojiList() {
                return instance.hasEmojiList();
            }
            @Override
            public EmojiList getEmojiList() {
                return instance.getEmojiList();
            }
            public Builder setEmojiList(EmojiList value) {
                copyOnWrite();
                instance.setEmojiList(value);
                return this;
            }
            public Builder setEmojiList(
                    EmojiList.Builder builderForValue) {
                copyOnWrite();
                // Stores the value built at this moment. Later edits to builderForValue do not
                // reach this message.
                instance.setEmojiList(builderForValue.build());
                return this;
            }
            public Builder mergeEmojiList(EmojiList value) {
                copyOnWrite();
                // Combines value into any EmojiList already present instead of replacing it. Use
                // setEmojiList to overwrite.
                instance.mergeEmojiList(value);
                return this;
            }
            public Builder clearEmojiList() {
                copyOnWrite();
                instance.clearEmojiList();
                return this;
            }

            @Override
            public boolean hasLocalFilePath() {
                return instance.hasLocalFilePath();
            }
            @Override
            public String getLocalFilePath() {
                return instance.getLocalFilePath();
            }
            @Override
            public ByteString
                    getLocalFilePathBytes() {
                return instance.getLocalFilePathBytes();
            }
            public Builder clearLocalFilePath() {
                copyOnWrite();
                instance.clearLocalFilePath();
                return this;
            }

            @Override
            public boolean hasLenInSeconds() {
                return instance.hasLenInSeconds();
            }
            @Override
            public int getLenInSeconds() {
                return instance.getLenInSeconds();
            }
            public Builder setLenInSeconds(int value) {
                copyOnWrite();
                instance.setLenInSeconds(value);
                return this;
            }
            public Builder clearLenInSeconds() {
                copyOnWrite();
                instance.clearLenInSeconds();
                return this;
            }

            @Override
            public boolean hasE2EMessageFakeBody() {
                return instance.hasE2EMessageFakeBody();
            }
            @Override
            public String getE2EMessageFakeBody() {
                return instance.getE2EMessageFakeBody();
            }
            @Override
            public ByteString
                    getE2EMessageFakeBodyBytes() {
                return instance.getE2EMessageFakeBodyBytes();
            }
            public Builder clearE2EMessageFakeBody() {
                copyOnWrite();
                instance.clearE2EMessageFakeBody();
                return this;
            }

            @Override
            public boolean hasIsE2EInvitation() {
                return instance.hasIsE2EInvitation();
            }
            @Override
            public boolean getIsE2EInvitation() {
                return instance.getIsE2EInvitation();
            }
            public Builder setIsE2EInvitation(boolean value) {
                copyOnWrite();
                instance.setIsE2EInvitation(value);
                return this;
            }
            public Builder clearIsE2EInvitation() {
                copyOnWrite();
                instance.clearIsE2EInvitation();
                return this;
            }

            @Override
            public boolean hasIsAtAllGroupMembers() {
                return instance.hasIsAtAllGroupMembers();
            }
            @Override
            public boolean getIsAtAllGroupMembers() {
                return instance.getIsAtAllGroupMembers();
            }
            public Builder setIsAtAllGroupMembers(boolean value) {
                copyOnWrite();
                instance.setIsAtAllGroupMembers(value);
                return this;
            }
            public Builder clearIsAtAllGroupMembers() {
                copyOnWrite();
                instance.clearIsAtAllGroupMembers();
                return this;
            }

            @Override
            public boolean hasGiphyID() {
                return instance.hasGiphyID();
            }
            @Override
            public String getGiphyID() {
                return instance.getGiphyID();
            }
            @Override
            public ByteString
                    getGiphyIDBytes() {
                return instance.getGiphyIDBytes();
            }
            public Builder clearGiphyID() {
                copyOnWrite();
                instance.clearGiphyID();
                return this;
            }

            @Override
            public boolean hasIsMyNote() {
                return instance.hasIsMyNote();
            }
            @Override
            public boolean getIsMyNote() {
                return instance.getIsMyNote();
            }
            public Builder setIsMyNote(boolean value) {
                copyOnWrite();
                instance.setIsMyNote(value);
                return this;
            }
            public Builder clearIsMyNote() {
                copyOnWrite();
                instance.clearIsMyNote();
                return this;
            }

            @Override
            public boolean hasFileIntegration() {
                return instance.hasFileIntegration();
            }
            @Override
            public FileIntegrationShareInfo getFileIntegration() {
                return instance.getFileIntegration();
            }
            public Builder setFileIntegration(FileIntegrationShareInfo value) {
                copyOnWrite();
                instance.setFileIntegration(value);
                return this;
            }
            public Builder setFileIntegration(
                    FileIntegrationShareInfo.Builder builderForValue) {
                copyOnWrite();
                // Takes a snapshot, as with the other builder overloads. The passed builder can be
                // reused without affecting this message.
                instance.setFileIntegration(builderForValue.build());
                return this;
            }
            public Builder mergeFileIntegration(FileIntegrationShareInfo value) {
                copyOnWrite();
                // Merges into the existing FileIntegration rather than discarding it.
                instance.mergeFileIntegration(value);
                return this;
            }
            public Builder clearFileIntegration() {
                copyOnWrite();
                instance.clearFileIntegration();
                return this;
            }

            @Override
            public boolean hasAtInfoList() {
                return instance.hasAtInfoList();
            }
            @Override
            public AtInfoList getAtInfoList() {
                return instance.getAtInfoList();
            }
            public Builder setAtInfoList(AtInfoList value) {
                copyOnWrite();
                instance.setAtInfoList(value);
                return this;
            }
            public Builder setAtInfoList(
                    AtInfoList.Builder builderForValue) {
                copyOnWrite();
                instance.setAtInfoList(builderForValue.build());
                return this;
            }
            public Builder mergeAtInfoList(AtInfoList value) {
                copyOnWrite();
                // Merges into the current AtInfoList. Use the setter or clearAtInfoList to start
                // from empty.
                instance.mergeAtInfoList(value);
                return this;
            }
            public Builder clearAtInfoList() {
                copyOnWrite();
                instance.clearAtInfoList();
                return this;
            }

            @Override
            public boolean hasMsgSubType() {
                return instance.hasMsgSubType();
            }
            @Override
            public int getMsgSubType() {
                return instance.getMsgSubType();
            }
            public Builder setMsgSubType(int value) {
                copyOnWrite();
                instance.setMsgSubType(value);
                return this;
            }
            public Builder clearMsgSubType() {
                copyOnWrite();
                instance.clearMsgSubType();
                return this;
            }

            @Override
            public boolean hasCommentInfo() {
                return instance.hasCommentInfo();
            }
            @Override
            public CommentInfo getCommentInfo() {
                return instance.getCommentInfo();
            }
            public Builder setCommentInfo(CommentInfo value) {
                copyOnWrite();
                instance.setCommentInfo(value);
                return this;
            }
            public Builder setCommentInfo(
                    CommentInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setCommentInfo(builderForValue.build());
                return this;
            }
            public Builder mergeCommentInfo(CommentInfo value) {
                copyOnWrite();
                // Merges into the current CommentInfo rather than replacing it.
                instance.mergeCommentInfo(value);
                return this;
            }
            public Builder clearCommentInfo() {
                copyOnWrite();
                instance.clearCommentInfo();
                return this;
            }

            @Override
            public List<String> getVecMessageAtListList() {
                // The view is read-only, so the list cannot be edited without going through
                // copyOnWrite. Make changes through the set/add/clear methods below.
                return Collections.unmodifiableList(
                        instance.getVecMessageAtListList());
            }
            @Override
            public int getVecMessageAtListCount() {
                return instance.getVecMessageAtListCount();
            }
            @Override
            public String getVecMessageAtList(int index) {
                return instance.getVecMessageAtList(index);
            }
            @Override
            public ByteString getVecMessageAtListBytes(int index) {
                return instance.getVecMessageAtListBytes(index);
            }
            public Builder setVecMessageAtList(
                    int index, String value) {
                copyOnWrite();
                // The index must already exist, from 0 to count - 1. This replaces an element and
                // never grows the list.
                instance.setVecMessageAtList(index, value);
                return this;
            }
            public Builder addVecMessageAtList(
                    String value) {
                copyOnWrite();
                // Appends to the end. Duplicates are kept, so adding the same ID twice gives two
                // entries.
                instance.addVecMessageAtList(value);
                return this;
            }
            public Builder addVecMessageAtListBytes(
                    ByteString value) {
                copyOnWrite();
                // Appends the bytes as one element. They are read back as a UTF-8 string, so they
                // should hold valid UTF-8.
                instance.addVecMessageAtListBytes(value);
                return this;
            }
            public Builder addAllVecMessageAtList(
                    Iterable<String> values) {
                copyOnWrite();
                // Appends every element of values in iteration order after the existing ones. It
                // does not replace them.
                instance.addAllVecMessageAtList(values);
                return this;
            }
            public Builder clearVecMessageAtList() {
                copyOnWrite();
                // Leaves the list empty. This is the only "unset" state for this field.
                instance.clearVecMessageAtList();
                return this;
            }

            @Override
            public boolean hasIsPlayableVideo() {
                return instance.hasIsPlayableVideo();
            }
            @Override
            public boolean getIsPlayableVideo() {
                return instance.getIsPlayableVideo();
            }
            public Builder setIsPlayableVideo(boolean value) {
                copyOnWrite();
                instance.setIsPlayableVideo(value);
                return this;
            }
            public Builder clearIsPlayableVideo() {
                copyOnWrite();
                instance.clearIsPlayableVideo();
                return this;
            }

            @Override
            public boolean hasFileShareInfo() {
                return instance.hasFileShareInfo();
            }

            @Override
            public FileShareInfoPart getFileShareInfo() {
                return instance.getFileShareInfo();
            }

            public Builder mergeFileShareInfo(FileShareInfoPart value) {
                copyOnWrite();
                // Merges value into the existing FileShareInfo rather than replacing it.
                instance.mergeFileShareInfo(value);
                return this;
            }

            public Builder setFileShareInfo(FileShareInfoPart value) {
                copyOnWrite();
                instance.setFileShareInfo(value);
                return this;
            }

            public Builder setFileShareInfo(FileShareInfoPart.Builder builderForValue) {
                copyOnWrite();
                // Stores the value built now. Later changes to builderForValue are not seen.
                instance.setFileShareInfo(builderForValue.build());
                return this;
            }

            public Builder clearFileShareInfo() {
                copyOnWrite();
                instance.clearFileShareInfo();
                return this;
            }

            @Override
            public boolean hasIsDelWbFromMsg() {
                return instance.hasIsDelWbFromMsg();
            }
            @Override
            public boolean getIsDelWbFromMsg() {
                return instance.getIsDelWbFromMsg();
            }

            public Builder clearIsDelWbFromMsg() {
                copyOnWrite();
                instance.clearIsDelWbFromMsg();
                return this;
            }

            @Override
            public boolean hasFontStyte() {
                return instance.hasFontStyte();
            }

            @Override
            public FontStyle getFontStyte() {
                return instance.getFontStyte();
            }

            public Builder setFontStyte(FontStyle value) {
                copyOnWrite();
                instance.setFontStyte(value);
                return this;
            }

            public Builder setFontStyte(FontStyle.Builder builderForValue) {
                copyOnWrite();
                instance.setFontStyte(builderForValue.build());
                return this;
            }

            public Builder mergeFontStyte(FontStyle value) {
                copyOnWrite();
                // Merges into any FontStyte already set. The setters replace it instead.
                instance.mergeFontStyte(value);
                return this;
            }

            public Builder clearFontStyte() {
                copyOnWrite();
                instance.clearFontStyte();
                return this;
            }

            public Builder setPreviewPath(String value) {
                copyOnWrite();
                instance.setPreviewPath(value);
                return this;
            }

            @Override
            public boolean hasPreviewPath() {
                return instance.hasPreviewPath();
            }

            @Override
            public String getPreviewPath() {
                return instance.getPreviewPath();
            }

            @Override
            public ByteString getPreviewPathBytes() {
                return instance.getPreviewPathBytes();
            }

            public Builder setPreviewPathBytes(ByteString value) {
                copyOnWrite();
                // Sets the path from raw bytes. getPreviewPath returns them decoded as UTF-8, and
                // getPreviewPathBytes re-encodes that string, so the bytes should hold valid
                // UTF-8.
                instance.setPreviewPathBytes(value);
                return this;
            }

            public Builder clearPreviewPath() {
                copyOnWrite();
                instance.clearPreviewPath();
                return this;
            }

            /**
             * Byte form of setLocalFilePath. Reads decode these bytes as UTF-8.
             */
            public Builder setLocalFilePathBytes(ByteString value) {
                copyOnWrite();
                instance.setLocalFilePathBytes(value);
                return this;
            }

            /**
             * Byte form of setSessionID. getSessionIDBytes re-encodes the stored string rather
             * than returning these bytes.
             */
            public Builder setSessionIDBytes(ByteString value) {
                copyOnWrite();
                instance.setSessionIDBytes(value);
                return this;
            }

            public Builder setE2EMessageFakeBodyBytes(ByteString value) {
                copyOnWrite();
                instance.setE2EMessageFakeBodyBytes(value);
                return this;
            }

            public Builder setBodyBytes(ByteString value) {
                copyOnWrite();
                instance.setBodyBytes(value);
                return this;
            }

            public Builder setBody(String value) {
                copyOnWrite();
                instance.setBody(value);
                return this;
            }

            public Builder setE2EMessageFakeBody(String value) {
                copyOnWrite();
                instance.setE2EMessageFakeBody(value);
                return this;
            }

            public Builder setGiphyIDBytes(ByteString value) {
                copyOnWrite();
                instance.setGiphyIDBytes(value);
                return this;
            }

            public Builder setGiphyID(String value) {
                copyOnWrite();
                instance.setGiphyID(value);
                return this;
            }

            public Builder setLocalFilePath(String value) {
                copyOnWrite();
                instance.setLocalFilePath(value);
                return this;
            }

            public Builder setIsDelWbFromMsg(boolean value) {
                copyOnWrite();
                instance.setIsDelWbFromMsg(value);
                return this;
            }

            @Override
            public boolean hasPreviewDimension() {
                return instance.hasPreviewDimension();
            }

            @Override
            public PreviewDimension getPreviewDimension() {
                return instance.getPreviewDimension();
            }

            public Builder setPreviewDimension(PreviewDimension value) {
                copyOnWrite();
                instance.setPreviewDimension(value);
                return this;
            }

            public Builder setPreviewDimension(PreviewDimension.Builder builderForValue) {
                copyOnWrite();
                // Snapshot of builderForValue at call time.
                instance.setPreviewDimension(builderForValue.build());
                return this;
            }

            public Builder mergePreviewDimension(PreviewDimension value) {
                copyOnWrite();
                // Merges into the current PreviewDimension. If none is set, the result matches
                // value.
                instance.mergePreviewDimension(value);
                return this;
            }

            public Builder clearPreviewDimension() {
                copyOnWrite();
                // After clearing, getPreviewDimension again returns the default instance.
                instance.clearPreviewDimension();
                return this;
            }

            public Builder setIsFirstE2EP2PMsg(boolean value) {
                copyOnWrite();
                instance.setIsFirstE2EP2PMsg(value);
                return this;
            }

            @Override
            public boolean hasIsFirstE2EP2PMsg() {
                return instance.hasIsFirstE2EP2PMsg();
            }

            @Override
            public boolean getIsFirstE2EP2PMsg() {
                return instance.getIsFirstE2EP2PMsg();
            }

            public Builder clearIsFirstE2EP2PMsg() {
                copyOnWrite();
                instance.clearIsFirstE2EP2PMsg();
                return this;
            }
        }
    }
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
        ByteBuffer data) throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static EmojiItem parseDelimitedFrom(InputStream input) throws IOException {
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
        ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static EmojiItem parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static EmojiItem parseFrom(
        ByteString data) throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static EmojiItem parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static EmojiItem parseFrom(byte[] data) throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static EmojiItem parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static EmojiItem parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static EmojiItem parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static EmojiItem parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static EmojiItem parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

  }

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

        public static FileShareInfoPart parseFrom(ByteString data) throws IOException {
            return (FileShareInfoPart) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FileShareInfoPart parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (FileShareInfoPart) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FileShareInfoPart parseFrom(byte[] data) throws IOException {
            return (FileShareInfoPart) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FileShareInfoPart parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (FileShareInfoPart) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FileShareInfoPart parseFrom(InputStream input) throws IOException {
            return (FileShareInfoPart) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FileShareInfoPart parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (FileShareInfoPart) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FileShareInfoPart parseDelimitedFrom(InputStream input) throws IOException {
            return (FileShareInfoPart) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static FileShareInfoPart parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (FileShareInfoPart) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FileShareInfoPart parseFrom(CodedInputStream input) throws IOException {
            return (FileShareInfoPart) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FileShareInfoPart parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (FileShareInfoPart) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FileShareInfoPart parseFrom(ByteBuffer data) throws IOException {
            return (FileShareInfoPart) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FileShareInfoPart parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws IOException {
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

        public static AtInfoItem parseFrom(ByteBuffer data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AtInfoItem parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AtInfoItem parseFrom(ByteString data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AtInfoItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AtInfoItem parseFrom(byte[] data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AtInfoItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AtInfoItem parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AtInfoItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AtInfoItem parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AtInfoItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AtInfoItem parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AtInfoItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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

        public static AtInfoList parseFrom(ByteBuffer data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AtInfoList parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AtInfoList parseFrom(ByteString data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AtInfoList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AtInfoList parseFrom(byte[] data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AtInfoList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AtInfoList parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AtInfoList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AtInfoList parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AtInfoList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AtInfoList parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AtInfoList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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

        public static FileIntegrationShareInfo parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static FileIntegrationShareInfo parseFrom(ByteBuffer data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder(FileIntegrationShareInfo prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static FileIntegrationShareInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FileIntegrationShareInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FileIntegrationShareInfo parseFrom(ByteString data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FileIntegrationShareInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FileIntegrationShareInfo parseFrom(byte[] data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FileIntegrationShareInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FileIntegrationShareInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FileIntegrationShareInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FileIntegrationShareInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FileIntegrationShareInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
        ByteBuffer data) throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WhiteboardPreviewInfo parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WhiteboardPreviewInfo parseFrom(ByteString data) throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WhiteboardPreviewInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WhiteboardPreviewInfo parseFrom(byte[] data) throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WhiteboardPreviewInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WhiteboardPreviewInfo parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WhiteboardPreviewInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WhiteboardPreviewInfo parseDelimitedFrom(InputStream input) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static WhiteboardPreviewInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WhiteboardPreviewInfo parseFrom(
        CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WhiteboardPreviewInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws IOException {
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

        public static WBPreviewInfo parseFrom(ByteBuffer data) throws IOException {
            return (WBPreviewInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WBPreviewInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (WBPreviewInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WBPreviewInfo parseFrom(ByteString data) throws IOException {
            return (WBPreviewInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WBPreviewInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (WBPreviewInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WBPreviewInfo parseFrom(byte[] data) throws IOException {
            return (WBPreviewInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WBPreviewInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (WBPreviewInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WBPreviewInfo parseFrom(InputStream input) throws IOException {
            return (WBPreviewInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WBPreviewInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (WBPreviewInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WBPreviewInfo parseFrom(CodedInputStream input) throws IOException {
            return (WBPreviewInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static WBPreviewInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (WBPreviewInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WBPreviewInfo parseDelimitedFrom(InputStream input) throws IOException {
            return (WBPreviewInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static WBPreviewInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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

        public static FontStyle parseFrom(ByteBuffer data) throws IOException {
            return (FontStyle) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FontStyle parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (FontStyle) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FontStyle parseFrom(ByteString data) throws IOException {
            return (FontStyle) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FontStyle parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (FontStyle) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FontStyle parseFrom(byte[] data) throws IOException {
            return (FontStyle) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FontStyle parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (FontStyle) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FontStyle parseFrom(InputStream input) throws IOException {
            return (FontStyle) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FontStyle parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (FontStyle) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FontStyle parseFrom(CodedInputStream input) throws IOException {
            return (FontStyle) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FontStyle parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (FontStyle) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FontStyle parseDelimitedFrom(InputStream input) throws IOException {
            return (FontStyle) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static FontStyle parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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

  public interface FontStyleItemOrBuilder extends
      MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        int getEndpos();

        String getFileId();
    ByteString
        getFileIdBytes();

        String getFilePath();
    ByteString
        getFilePathBytes();

        long getFileSize();

        zImageSize getImageSize();

        FileIntegrationInfo getInfo();

        long getLenInSeconds();

        String getReserve1();
    ByteString
        getReserve1Bytes();

        String getReserve2();
    ByteString
        getReserve2Bytes();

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

  public  static final class FontStyleItem extends
      GeneratedMessageLite<
          FontStyleItem, FontStyleItem.Builder> implements
      FontStyleItemOrBuilder {
    private FontStyleItem() {
      fileId_ = "";
      filePath_ = "";
      reserve1_ = "";
      reserve2_ = "";
    }
    private int bitField0_;
    public static final int TYPE_FIELD_NUMBER = 1;
    private long type_;
    @Override
    public boolean hasType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public long getType() {
      return type_;
    }
    private void setType(long value) {
      bitField0_ |= 0x00000001;
      type_ = value;
    }
    private void clearType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      type_ = 0L;
    }

    public static final int STARTPOS_FIELD_NUMBER = 2;
    private int startpos_;
    @Override
    public boolean hasStartpos() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @Override
    public int getStartpos() {
      return startpos_;
    }
    private void setStartpos(int value) {
      bitField0_ |= 0x00000002;
      startpos_ = value;
    }
    private void clearStartpos() {
      bitField0_ = (bitField0_ & ~0x00000002);
      startpos_ = 0;
    }

    public static final int ENDPOS_FIELD_NUMBER = 3;
    private int endpos_;
    @Override
    public boolean hasEndpos() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @Override
    public int getEndpos() {
      return endpos_;
    }
    private void setEndpos(int value) {
      bitField0_ |= 0x00000004;
      endpos_ = value;
    }
    private void clearEndpos() {
      bitField0_ = (bitField0_ & ~0x00000004);
      endpos_ = 0;
    }

    public static final int FILE_ID_FIELD_NUMBER = 4;
    private String fileId_;
    @Override
    public boolean hasFileId() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    @Override
    public String getFileId() {
      return fileId_;
    }
    @Override
    public ByteString
        getFileIdBytes() {
      return ByteString.copyFromUtf8(fileId_);
    }
    private void setFileId(
        String value) {
      value.getClass();
  bitField0_ |= 0x00000008;
      fileId_ = value;
    }
    private void clearFileId() {
      bitField0_ = (bitField0_ & ~0x00000008);
      fileId_ = getDefaultInstance().getFileId();
    }
    private void setFileIdBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      fileId_ = value.toStringUtf8();
      bitField0_ |= 0x00000008;
    }

    public static final int FILE_PATH_FIELD_NUMBER = 5;
    private String filePath_;
    @Override
    public boolean hasFilePath() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    @Override
    public String getFilePath() {
      return filePath_;
    }
    @Override
    public ByteString
        getFilePathBytes() {
      return ByteString.copyFromUtf8(filePath_);
    }
    private void setFilePath(
        String value) {
      value.getClass();
  bitField0_ |= 0x00000010;
      filePath_ = value;
    }
    private void clearFilePath() {
      bitField0_ = (bitField0_ & ~0x00000010);
      filePath_ = getDefaultInstance().getFilePath();
    }
    private void setFilePathBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      filePath_ = value.toStringUtf8();
      bitField0_ |= 0x00000010;
    }

    public static final int LENINSECONDS_FIELD_NUMBER = 6;
    private long lenInSeconds_;
    @Override
    public boolean hasLenInSeconds() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    @Override
    public long getLenInSeconds() {
      return lenInSeconds_;
    }
    private void setLenInSeconds(long value) {
      bitField0_ |= 0x00000020;
      lenInSeconds_ = value;
    }
    private void clearLenInSeconds() {
      bitField0_ = (bitField0_ & ~0x00000020);
      lenInSeconds_ = 0L;
    }

    public static final int FILE_SIZE_FIELD_NUMBER = 7;
    private long fileSize_;
    @Override
    public boolean hasFileSize() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    @Override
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

    public static final int IMAGE_SIZE_FIELD_NUMBER = 8;
    private zImageSize imageSize_;
    @Override
    public boolean hasImageSize() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    @Override
    public zImageSize getImageSize() {
      return imageSize_ == null ? zImageSize.getDefaultInstance() : imageSize_;
    }
    private void setImageSize(zImageSize value) {
      value.getClass();
  imageSize_ = value;
      bitField0_ |= 0x00000080;
    }
    private void mergeImageSize(zImageSize value) {
      value.getClass();
  if (imageSize_ != null &&
        imageSize_ != zImageSize.getDefaultInstance()) {
      imageSize_ =
        zImageSize.newBuilder(imageSize_).mergeFrom(value).buildPartial();
    } else {
      imageSize_ = value;
    }
      bitField0_ |= 0x00000080;
    }
    private void clearImageSize() {  imageSize_ = null;
      bitField0_ = (bitField0_ & ~0x00000080);
    }

    public static final int INFO_FIELD_NUMBER = 9;
    private FileIntegrationInfo info_;
    @Override
    public boolean hasInfo() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    @Override
    public FileIntegrationInfo getInfo() {
      return info_ == null ? FileIntegrationInfo.getDefaultInstance() : info_;
    }
    private void setInfo(FileIntegrationInfo value) {
      value.getClass();
  info_ = value;
      bitField0_ |= 0x00000100;
    }
    private void mergeInfo(FileIntegrationInfo value) {
      value.getClass();
  if (info_ != null &&
        info_ != FileIntegrationInfo.getDefaultInstance()) {
      info_ =
        FileIntegrationInfo.newBuilder(info_).mergeFrom(value).buildPartial();
    } else {
      info_ = value;
    }
      bitField0_ |= 0x00000100;
    }
    private void clearInfo() {  info_ = null;
      bitField0_ = (bitField0_ & ~0x00000100);
    }

    public static final int VERSION_FIELD_NUMBER = 10;
    private long version_;
    @Override
    public boolean hasVersion() {
      return ((bitField0_ & 0x00000200) != 0);
    }
    @Override
    public long getVersion() {
      return version_;
    }
    private void setVersion(long value) {
      bitField0_ |= 0x00000200;
      version_ = value;
    }
    private void clearVersion() {
      bitField0_ = (bitField0_ & ~0x00000200);
      version_ = 0L;
    }

    public static final int RESERVE1_FIELD_NUMBER = 11;
    private String reserve1_;
    @Override
    public boolean hasReserve1() {
      return ((bitField0_ & 0x00000400) != 0);
    }
    @Override
    public String getReserve1() {
      return reserve1_;
    }
    @Override
    public ByteString
        getReserve1Bytes() {
      return ByteString.copyFromUtf8(reserve1_);
    }
    private void setReserve1(
        String value) {
      value.getClass();
  bitField0_ |= 0x00000400;
      reserve1_ = value;
    }
    private void clearReserve1() {
      bitField0_ = (bitField0_ & ~0x00000400);
      reserve1_ = getDefaultInstance().getReserve1();
    }
    private void setReserve1Bytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      reserve1_ = value.toStringUtf8();
      bitField0_ |= 0x00000400;
    }

    public static final int RESERVE2_FIELD_NUMBER = 12;
    private String reserve2_;
    @Override
    public boolean hasReserve2() {
      return ((bitField0_ & 0x00000800) != 0);
    }
    @Override
    public String getReserve2() {
      return reserve2_;
    }
    @Override
    public ByteString
        getReserve2Bytes() {
      return ByteString.copyFromUtf8(reserve2_);
    }
    private void setReserve2(
        String value) {
      value.getClass();
  bitField0_ |= 0x00000800;
      reserve2_ = value;
    }
    private void clearReserve2() {
      bitField0_ = (bitField0_ & ~0x00000800);
      reserve2_ = getDefaultInstance().getReserve2();
    }
    private void setReserve2Bytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      reserve2_ = value.toStringUtf8();
      bitField0_ |= 0x00000800;
    }

    public static FontStyleItem parseFrom(
        ByteBuffer data)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static FontStyleItem parseFrom(
        ByteBuffer data,
         ExtensionRegistryLite extensionRegistry)
         throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FontStyleItem parseFrom(ByteString data)
         throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static FontStyleItem parseFrom(
        ByteString data,
         ExtensionRegistryLite extensionRegistry)
         throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FontStyleItem parseFrom(byte[] data)
         throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static FontStyleItem parseFrom(
        byte[] data,
         ExtensionRegistryLite extensionRegistry)
         throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FontStyleItem parseFrom(InputStream input)
         throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static FontStyleItem parseFrom(
        InputStream input,
         ExtensionRegistryLite extensionRegistry)
         throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FontStyleItem parseFrom(CodedInputStream input)
         throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static FontStyleItem parseFrom(
        CodedInputStream input,
         ExtensionRegistryLite extensionRegistry)
         throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FontStyleItem parseDelimitedFrom(InputStream input)
         throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input);
    }
    public static FontStyleItem parseDelimitedFrom(
        InputStream input,
         ExtensionRegistryLite extensionRegistry)
         throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(FontStyleItem prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          FontStyleItem, Builder> implements
        FontStyleItemOrBuilder {
      // Construct using ChatProtos.FontStyleItem.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public boolean hasType() {
        return instance.hasType();
      }
      @Override
      public long getType() {
        return instance.getType();
      }
      public Builder setType(long value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }

      @Override
      public boolean hasStartpos() {
        return instance.hasStartpos();
      }
      @Override
      public int getStartpos() {
        return instance.getStartpos();
      }
      public Builder setStartpos(int value) {
        copyOnWrite();
        instance.setStartpos(value);
        return this;
      }
      public Builder clearStartpos() {
        copyOnWrite();
        instance.clearStartpos();
        return this;
      }

      @Override
      public boolean hasEndpos() {
        return instance.hasEndpos();
      }
      @Override
      public int getEndpos() {
        return instance.getEndpos();
      }
      public Builder setEndpos(int value) {
        copyOnWrite();
        instance.setEndpos(value);
        return this;
      }
      public Builder clearEndpos() {
        copyOnWrite();
        instance.clearEndpos();
        return this;
      }

      @Override
      public boolean hasFileId() {
        return instance.hasFileId();
      }
      @Override
      public String getFileId() {
        return instance.getFileId();
      }
      @Override
      public ByteString
          getFileIdBytes() {
        return instance.getFileIdBytes();
      }
      public Builder setFileId(
          String value) {
        copyOnWrite();
        instance.setFileId(value);
        return this;
      }
      public Builder clearFileId() {
        copyOnWrite();
        instance.clearFileId();
        return this;
      }
      public Builder setFileIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setFileIdBytes(value);
        return this;
      }

      @Override
      public boolean hasFilePath() {
        return instance.hasFilePath();
      }
      @Override
      public String getFilePath() {
        return instance.getFilePath();
      }
      @Override
      public ByteString
          getFilePathBytes() {
        return instance.getFilePathBytes();
      }
      public Builder setFilePath(
          String value) {
        copyOnWrite();
        instance.setFilePath(value);
        return this;
      }
      public Builder clearFilePath() {
        copyOnWrite();
        instance.clearFilePath();
        return this;
      }
      public Builder setFilePathBytes(
          ByteString value) {
        copyOnWrite();
        instance.setFilePathBytes(value);
        return this;
      }

      @Override
      public boolean hasLenInSeconds() {
        return instance.hasLenInSeconds();
      }
      @Override
      public long getLenInSeconds() {
        return instance.getLenInSeconds();
      }
      public Builder setLenInSeconds(long value) {
        copyOnWrite();
        instance.setLenInSeconds(value);
        return this;
      }
      public Builder clearLenInSeconds() {
        copyOnWrite();
        instance.clearLenInSeconds();
        return this;
      }

      @Override
      public boolean hasFileSize() {
        return instance.hasFileSize();
      }
      @Override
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

      @Override
      public boolean hasImageSize() {
        return instance.hasImageSize();
      }
      @Override
      public zImageSize getImageSize() {
        return instance.getImageSize();
      }
      public Builder setImageSize(zImageSize value) {
        copyOnWrite();
        instance.setImageSize(value);
        return this;
        }
      public Builder setImageSize(
          zImageSize.Builder builderForValue) {
        copyOnWrite();
        instance.setImageSize(builderForValue.build());
        return this;
      }
      public Builder mergeImageSize(zImageSize value) {
        copyOnWrite();
        instance.mergeImageSize(value);
        return this;
      }
      public Builder clearImageSize() {  copyOnWrite();
        instance.clearImageSize();
        return this;
      }

      @Override
      public boolean hasInfo() {
        return instance.hasInfo();
      }
      @Override
      public FileIntegrationInfo getInfo() {
        return instance.getInfo();
      }
      public Builder setInfo(FileIntegrationInfo value) {
        copyOnWrite();
        instance.setInfo(value);
        return this;
        }
      public Builder setInfo(
          FileIntegrationInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setInfo(builderForValue.build());
        return this;
      }
      public Builder mergeInfo(FileIntegrationInfo value) {
        copyOnWrite();
        instance.mergeInfo(value);
        return this;
      }
      public Builder clearInfo() {  copyOnWrite();
        instance.clearInfo();
        return this;
      }

      @Override
      public boolean hasVersion() {
        return instance.hasVersion();
      }
      @Override
      public long getVersion() {
        return instance.getVersion();
      }
      public Builder setVersion(long value) {
        copyOnWrite();
        instance.setVersion(value);
        return this;
      }
      public Builder clearVersion() {
        copyOnWrite();
        instance.clearVersion();
        return this;
      }

      @Override
      public boolean hasReserve1() {
        return instance.hasReserve1();
      }
      @Override
      public String getReserve1() {
        return instance.getReserve1();
      }
      @Override
      public ByteString
          getReserve1Bytes() {
        return instance.getReserve1Bytes();
      }
      public Builder setReserve1(
          String value) {
        copyOnWrite();
        instance.setReserve1(value);
        return this;
      }
      public Builder clearReserve1() {
        copyOnWrite();
        instance.clearReserve1();
        return this;
      }
      public Builder setReserve1Bytes(
          ByteString value) {
        copyOnWrite();
        instance.setReserve1Bytes(value);
        return this;
      }

      @Override
      public boolean hasReserve2() {
        return instance.hasReserve2();
      }
      @Override
      public String getReserve2() {
        return instance.getReserve2();
      }
      @Override
      public ByteString
          getReserve2Bytes() {
        return instance.getReserve2Bytes();
      }
      public Builder setReserve2(
          String value) {
        copyOnWrite();
        instance.setReserve2(value);
        return this;
      }
      public Builder clearReserve2() {
        copyOnWrite();
        instance.clearReserve2();
        return this;
      }
      public Builder setReserve2Bytes(
          ByteString value) {
        copyOnWrite();
        instance.setReserve2Bytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new FontStyleItem();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "bitField0_",
            "type_",
            "startpos_",
            "endpos_",
            "fileId_",
            "filePath_",
            "lenInSeconds_",
            "fileSize_",
            "imageSize_",
            "info_",
            "version_",
            "reserve1_",
            "reserve2_",
          };
            String info =
                "\u0000\f\u0000\u0001\u0001\f\f\u0000\u0000\u0000\u0001\u1003\u0000\u0002\u1004" +
                "\u0001\u0003\u1004\u0002\u0004\u1208\u0003\u0005\u1208\u0004\u0006\u1002\u0005" +
                "\u0007\u1003\u0006\b\u1009\u0007\t\u1009\b\n\u1003\t\u000b\u1208\n\f\u1208\u000b" +
                "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<FontStyleItem> parser = PARSER;
          if (parser == null) {
            synchronized (FontStyleItem.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<FontStyleItem>(DEFAULT_INSTANCE);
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


    private static final FontStyleItem DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new FontStyleItem();
      GeneratedMessageLite.registerDefaultInstance(
        FontStyleItem.class, DEFAULT_INSTANCE);
    }

    public static FontStyleItem getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<FontStyleItem> PARSER;

    public static Parser<FontStyleItem> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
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
  public interface zImageSizeOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * @return Whether the cx field is set.
     */
    boolean hasCx();
    /**
     * @return The cx.
     */
    int getCx();

    /**
     * @return Whether the cy field is set.
     */
    boolean hasCy();
    /**
     * @return The cy.
     */
    int getCy();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
  /**
   * Protobuf type {@code zImageSize}
   */
  public static final class zImageSize extends
      GeneratedMessageLite<
          zImageSize, zImageSize.Builder> implements
      zImageSizeOrBuilder {
    private zImageSize() {
    }
    private int bitField0_;
    public static final int CX_FIELD_NUMBER = 1;
    private int cx_;
    /**
     * @return Whether the cx field is set.
     */
    public boolean hasCx() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * @return The cx.
     */
    public int getCx() {
      return cx_;
    }
    /**
     * @param value The cx to set.
     */
    private void setCx(int value) {
      bitField0_ |= 0x00000001;
      cx_ = value;
    }
    private void clearCx() {
      bitField0_ = (bitField0_ & ~0x00000001);
      cx_ = 0;
    }

    public static final int CY_FIELD_NUMBER = 2;
    private int cy_;
    /**
     * @return Whether the cy field is set.
     */
    public boolean hasCy() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * @return The cy.
     */
    public int getCy() {
      return cy_;
    }
    /**
     * @param value The cy to set.
     */
    private void setCy(int value) {
      bitField0_ |= 0x00000002;
      cy_ = value;
    }
    private void clearCy() {
      bitField0_ = (bitField0_ & ~0x00000002);
      cy_ = 0;
    }

    public static zImageSize parseFrom(
        ByteBuffer data)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static zImageSize parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static zImageSize parseFrom(
        ByteString data)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static zImageSize parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static zImageSize parseFrom(byte[] data)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static zImageSize parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static zImageSize parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static zImageSize parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static zImageSize parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static zImageSize parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static zImageSize parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static zImageSize parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(zImageSize prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code zImageSize}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          zImageSize, Builder> implements
        zImageSizeOrBuilder {
      // Construct using com.belrozo.videobox.ptapp.ChatProtos.zImageSize.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return Whether the cx field is set.
       */
      public boolean hasCx() {
        return instance.hasCx();
      }
      /**
       * @return The cx.
       */
      public int getCx() {
        return instance.getCx();
      }
      /**
       * @param value The cx to set.
       * @return This builder for chaining.
       */
      public Builder setCx(int value) {
        copyOnWrite();
        instance.setCx(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearCx() {
        copyOnWrite();
        instance.clearCx();
        return this;
      }

      /**
       * @return Whether the cy field is set.
       */
      public boolean hasCy() {
        return instance.hasCy();
      }
      /**
       * @return The cy.
       */
      public int getCy() {
        return instance.getCy();
      }
      /**
       * @param value The cy to set.
       * @return This builder for chaining.
       */
      public Builder setCy(int value) {
        copyOnWrite();
        instance.setCy(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearCy() {
        copyOnWrite();
        instance.clearCy();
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
          return new zImageSize();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "cx_",
              "cy_",
            };
            String info =
                "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100b\u0000" +
                "\u0002\u100b\u0001";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<zImageSize> parser = PARSER;
          if (parser == null) {
            synchronized (zImageSize.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<zImageSize>(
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


    private static final zImageSize DEFAULT_INSTANCE;
    static {
      zImageSize defaultInstance = new zImageSize();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        zImageSize.class, defaultInstance);
    }

    public static zImageSize getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<zImageSize> PARSER;

    public static Parser<zImageSize> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface PreviewDimensionOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * @return Whether the x field is set.
     */
    boolean hasX();
    /**
     * @return The x.
     */
    int getX();

    /**
     * @return Whether the y field is set.
     */
    boolean hasY();
    /**
     * @return The y.
     */
    int getY();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
  /**
   * Protobuf type {@code PreviewDimension}
   */
  public static final class PreviewDimension extends
      GeneratedMessageLite<
          PreviewDimension, PreviewDimension.Builder> implements
      PreviewDimensionOrBuilder {
    private PreviewDimension() {
    }
    private int bitField0_;
    public static final int X_FIELD_NUMBER = 1;
    private int x_;
    /**
     * @return Whether the x field is set.
     */
    public boolean hasX() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * @return The x.
     */
    public int getX() {
      return x_;
    }
    /**
     * @param value The x to set.
     */
    private void setX(int value) {
      bitField0_ |= 0x00000001;
      x_ = value;
    }
    private void clearX() {
      bitField0_ = (bitField0_ & ~0x00000001);
      x_ = 0;
    }

    public static final int Y_FIELD_NUMBER = 2;
    private int y_;
    /**
     * @return Whether the y field is set.
     */
    public boolean hasY() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * @return The y.
     */
    public int getY() {
      return y_;
    }
    /**
     * @param value The y to set.
     */
    private void setY(int value) {
      bitField0_ |= 0x00000002;
      y_ = value;
    }
    private void clearY() {
      bitField0_ = (bitField0_ & ~0x00000002);
      y_ = 0;
    }

    public static PreviewDimension parseFrom(
        ByteBuffer data)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PreviewDimension parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PreviewDimension parseFrom(
        ByteString data)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PreviewDimension parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PreviewDimension parseFrom(byte[] data)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PreviewDimension parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PreviewDimension parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PreviewDimension parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PreviewDimension parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PreviewDimension parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PreviewDimension parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PreviewDimension parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(PreviewDimension prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code PreviewDimension}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          PreviewDimension, Builder> implements
        PreviewDimensionOrBuilder {
      // Construct using com.belrozo.videobox.ptapp.ChatProtos.PreviewDimension.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return Whether the x field is set.
       */
      public boolean hasX() {
        return instance.hasX();
      }
      /**
       * @return The x.
       */
      public int getX() {
        return instance.getX();
      }
      /**
       * @param value The x to set.
       * @return This builder for chaining.
       */
      public Builder setX(int value) {
        copyOnWrite();
        instance.setX(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearX() {
        copyOnWrite();
        instance.clearX();
        return this;
      }

      /**
       * @return Whether the y field is set.
       */
      public boolean hasY() {
        return instance.hasY();
      }
      /**
       * @return The y.
       */
      public int getY() {
        return instance.getY();
      }
      /**
       * @param value The y to set.
       * @return This builder for chaining.
       */
      public Builder setY(int value) {
        copyOnWrite();
        instance.setY(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearY() {
        copyOnWrite();
        instance.clearY();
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
          return new PreviewDimension();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "x_",
              "y_",
            };
            String info =
                "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1004\u0000" +
                "\u0002\u1004\u0001";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<PreviewDimension> parser = PARSER;
          if (parser == null) {
            synchronized (PreviewDimension.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<PreviewDimension>(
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


    private static final PreviewDimension DEFAULT_INSTANCE;
    static {
      PreviewDimension defaultInstance = new PreviewDimension();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        PreviewDimension.class, defaultInstance);
    }

    public static PreviewDimension getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PreviewDimension> PARSER;

    public static Parser<PreviewDimension> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
