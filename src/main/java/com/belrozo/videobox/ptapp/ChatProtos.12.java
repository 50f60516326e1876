package com.belrozo.videobox.ptapp;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import us.google.protobuf.ByteString;
import us.google.protobuf.CodedInputStream;
import us.google.protobuf.ExtensionRegistryLite;
import us.google.protobuf.GeneratedMessageLite;
import us.google.protobuf.MessageLite;
import us.google.protobuf.MessageLiteOrBuilder;
import us.google.protobuf.Parser;

public final class ChatProtos {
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
