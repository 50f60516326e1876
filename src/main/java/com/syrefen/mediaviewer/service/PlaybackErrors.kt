/*
 * Classifies player errors by the exception they wrap, and every test first requires an
 * ExoPlaybackException. Retriable HTTP failures are source errors from the HTTP layer, apart from
 * cleartext, content-type and response-code failures. A no-content error is a NoContentException
 * two causes deep, inside an unexpected loader exception.
 */
package com.syrefen.mediaviewer.service

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.Loader

fun Throwable.isUnrecognizedInputError() =
  this is ExoPlaybackException
    && type == ExoPlaybackException.TYPE_SOURCE
    && sourceException is UnrecognizedInputFormatException

fun Throwable.isRetriableHttpError() = this is ExoPlaybackException
  && type == ExoPlaybackException.TYPE_SOURCE
  && sourceException is HttpDataSource.HttpDataSourceException
  && sourceException !is HttpDataSource.CleartextNotPermittedException
  && sourceException !is HttpDataSource.InvalidContentTypeException
  && sourceException !is HttpDataSource.InvalidResponseCodeException

fun Throwable.isNoContentError() =
  this is ExoPlaybackException
    && this.cause is Loader.UnexpectedLoaderException
    && this.cause?.cause is NoContentException
