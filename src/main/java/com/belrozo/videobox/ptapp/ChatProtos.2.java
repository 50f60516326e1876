package com.belrozo.videobox.ptapp;

import java.io.InputStream;
import java.nio.ByteBuffer;

import us.google.protobuf.AbstractMessageLite;
import us.google.protobuf.ByteString;
import us.google.protobuf.CodedInputStream;
import us.google.protobuf.ExtensionRegistryLite;
import us.google.protobuf.GeneratedMessageLite;
import us.google.protobuf.Internal;
import us.google.protobuf.Parser;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ChatProtos
{

  public static final class MessageInput extends
      GeneratedMessageLite<
          MessageInput, MessageInput.Builder> implements
      MessageInputOrBuilder {
    private MessageInput() {
      sessionID_ = "";
      body_ = "";
      vecMessageAtList_ = emptyProtobufList();
      localFilePath_ = "";
      e2EMessageFakeBody_ = "";
      giphyID_ = "";
      previewPath_ = "";
    }
    // Presence bits of the optional fields.
    private int bitField0_;
    private int msgType_;
    private void setMsgType(int value) {
      bitField0_ |= 0x00000001;
      msgType_ = value;
    }
    private void clearMsgType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      msgType_ = 0;
    }

    private String sessionID_;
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

    private boolean isE2EMessage_;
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

    private Internal.ProtobufList<String> vecMessageAtList_;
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

    private EmojiList emojiList_;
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

    private String localFilePath_;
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

    private int lenInSeconds_;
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

    private boolean isE2EInvitation_;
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

    private boolean isAtAllGroupMembers_;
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

    private boolean isMyNote_;
    private void setIsMyNote(boolean value) {
      bitField0_ |= 0x00000800;
      isMyNote_ = value;
    }
    private void clearIsMyNote() {
      bitField0_ = (bitField0_ & ~0x00000800);
      isMyNote_ = false;
    }

    private FileIntegrationShareInfo fileIntegration_;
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

    private CommentInfo commentInfo_;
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

    private int msgSubType_;
    private void setMsgSubType(int value) {
      bitField0_ |= 0x00004000;
      msgSubType_ = value;
    }
    private void clearMsgSubType() {
      bitField0_ = (bitField0_ & ~0x00004000);
      msgSubType_ = 0;
    }

    private AtInfoList atInfoList_;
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

    private FontStyle fontStyte_;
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

    private FileShareInfoPart fileShareInfo_;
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

    private String previewPath_;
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

    private boolean isPlayableVideo_;
    private void setIsPlayableVideo(boolean value) {
      bitField0_ |= 0x00080000;
      isPlayableVideo_ = value;
    }
    private void clearIsPlayableVideo() {
      bitField0_ = (bitField0_ & ~0x00080000);
      isPlayableVideo_ = false;
    }

    private PreviewDimension previewDimension_;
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

    private boolean isFirstE2EP2PMsg_;
    private void setIsFirstE2EP2PMsg(boolean value) {
      bitField0_ |= 0x00200000;
      isFirstE2EP2PMsg_ = value;
    }
    private void clearIsFirstE2EP2PMsg() {
      bitField0_ = (bitField0_ & ~0x00200000);
      isFirstE2EP2PMsg_ = false;
    }

    private boolean isDelWbFromMsg_;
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
        {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static MessageInput parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageInput parseFrom(ByteString data)
        {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static MessageInput parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageInput parseFrom(byte[] data)
        {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static MessageInput parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageInput parseFrom(InputStream input)
        {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static MessageInput parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MessageInput parseDelimitedFrom(InputStream input)
        {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static MessageInput parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MessageInput parseFrom(
        CodedInputStream input)
        {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static MessageInput parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        {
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


    private static final MessageInput DEFAULT_INSTANCE;
    static {
      MessageInput defaultInstance = new MessageInput();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        MessageInput.class, defaultInstance);
    }

    public static MessageInput getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<MessageInput> PARSER;

    public static Parser<MessageInput> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

}
