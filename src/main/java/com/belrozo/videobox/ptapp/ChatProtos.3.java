package com.belrozo.videobox.ptapp;

import java.util.Collections;
import java.util.List;

import us.google.protobuf.ByteString;
import us.google.protobuf.GeneratedMessageLite;
import us.google.protobuf.Internal;

/**
 * Container for the chat message types. It is final and only holds nested classes.
 */
public final class ChatProtos {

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
        /**
         * Shared empty message. Every Builder starts from it, so it must never be changed in
         * place. The builder's copyOnWrite calls protect it.
         */
        private static final MessageInput DEFAULT_INSTANCE = new MessageInput();
        // Presence bits of the optional fields.
        private int bitField0_;
        /**
         * Holds 0 until set. A 0 read from getMsgType cannot tell "unset" from "set to 0";
         * hasMsgType can.
         */
        private int msgType_;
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

        private String sessionID_ = "";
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

        /**
         * Starts as "". An empty path and an unset path give the same getter result;
         * hasLocalFilePath tells them apart.
         */
        private String localFilePath_ = "";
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

        private int lenInSeconds_;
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

        /**
         * Stays false when unset. Check hasIsMyNote to tell an explicit false from an absent
         * field.
         */
        private boolean isMyNote_;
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

        private int msgSubType_;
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

        /**
         * Repeated field with no presence bit. Emptiness is its only "unset" state, so callers
         * check the count rather than a has* method. It starts as the shared empty list, which the
         * message must not modify.
         */
        private Internal.ProtobufList<String> vecMessageAtList_ = GeneratedMessageLite.emptyProtobufList();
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

        private boolean isPlayableVideo_;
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

        private String previewPath_ = "";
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

        /**
         * Stays null until set. Readers go through getPreviewDimension, which never returns null.
         */
        private PreviewDimension previewDimension_;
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

        private boolean isFirstE2EP2PMsg_;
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

}
