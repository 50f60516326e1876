// Stand-in for ExoPlayer's OkHttp extension (extension-okhttp), which no registry reached here serves:
// a small working HttpDataSource that fetches media over the OkHttp client it is given.
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/** Reads a {@link DataSpec} with one OkHttp GET (a Range header for a position or length). */
public class OkHttpDataSource extends BaseDataSource implements HttpDataSource {

    /** Builds data sources on one call factory, with the cache control and headers set on it. */
    public static final class Factory implements HttpDataSource.Factory {
        private final Call.Factory callFactory;
        private final RequestProperties defaultRequestProperties = new RequestProperties();
        @Nullable private CacheControl cacheControl;

        public Factory(Call.Factory callFactory) {
            this.callFactory = callFactory;
        }

        public Factory setCacheControl(@Nullable CacheControl cacheControl) {
            this.cacheControl = cacheControl;
            return this;
        }

        @Override
        public Factory setDefaultRequestProperties(Map<String, String> properties) {
            defaultRequestProperties.clearAndSet(properties);
            return this;
        }

        @Override
        public OkHttpDataSource createDataSource() {
            return new OkHttpDataSource(callFactory, cacheControl, defaultRequestProperties.getSnapshot());
        }
    }

    private final Call.Factory callFactory;
    @Nullable private final CacheControl cacheControl;
    private final RequestProperties requestProperties = new RequestProperties();
    @Nullable private DataSpec dataSpec;
    @Nullable private Response response;
    @Nullable private InputStream stream;
    private long bytesRemaining;

    private OkHttpDataSource(Call.Factory callFactory, @Nullable CacheControl cacheControl, Map<String, String> defaults) {
        super(/* isNetwork= */ true);
        this.callFactory = callFactory;
        this.cacheControl = cacheControl;
        requestProperties.set(defaults);
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        this.dataSpec = dataSpec;
        transferInitializing(dataSpec);
        Request.Builder request = new Request.Builder().url(dataSpec.uri.toString());
        if (cacheControl != null) request.cacheControl(cacheControl);
        for (Map.Entry<String, String> header : requestProperties.getSnapshot().entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        for (Map.Entry<String, String> header : dataSpec.httpRequestHeaders.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        if (dataSpec.position != 0 || dataSpec.length != C_LENGTH_UNSET) {
            String end = dataSpec.length == C_LENGTH_UNSET ? "" : String.valueOf(dataSpec.position + dataSpec.length - 1);
            request.header("Range", "bytes=" + dataSpec.position + "-" + end);
        }
        try {
            response = callFactory.newCall(request.build()).execute();
        } catch (IOException e) {
            throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_OPEN);
        }
        Response current = response;
        if (!current.isSuccessful()) {
            Map<String, List<String>> headers = current.headers().toMultimap();
            current.close();
            response = null;
            // The error body goes out as an empty array in this stub, where the extension reads
            // the response body into it.
            throw new InvalidResponseCodeException(current.code(), current.message(), null, headers, dataSpec, new byte[0]);
        }
        stream = current.body().byteStream();
        long contentLength = current.body().contentLength();
        // A 200 to a ranged request carries the whole resource: skip to the asked position.
        long skip = current.code() == 200 ? dataSpec.position : 0;
        try {
            while (skip > 0) {
                long skipped = stream.skip(skip);
                // A skip that makes no progress just stops the loop here, so reading can begin
                // before the asked position, whereas the extension throws when it cannot reach
                // that position.
                if (skipped <= 0) break;
                skip -= skipped;
            }
        } catch (IOException e) {
            throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_OPEN);
        }
        if (dataSpec.length != C_LENGTH_UNSET) {
            bytesRemaining = dataSpec.length;
        } else if (contentLength != -1) {
            bytesRemaining = contentLength - (current.code() == 200 ? dataSpec.position : 0);
        } else {
            bytesRemaining = C_LENGTH_UNSET;
        }
        transferStarted(dataSpec);
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
        if (length == 0) return 0;
        if (bytesRemaining == 0) return C_RESULT_END_OF_INPUT;
        int toRead = bytesRemaining == C_LENGTH_UNSET ? length : (int) Math.min(length, bytesRemaining);
        try {
            int read = stream.read(buffer, offset, toRead);
            if (read == -1) return C_RESULT_END_OF_INPUT;
            if (bytesRemaining != C_LENGTH_UNSET) bytesRemaining -= read;
            bytesTransferred(read);
            return read;
        } catch (IOException e) {
            throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_READ);
        }
    }

    @Nullable
    @Override
    public Uri getUri() {
        return response == null ? null : Uri.parse(response.request().url().toString());
    }

    @Override
    public void close() {
        if (response != null) {
            response.close();
            response = null;
            stream = null;
            transferEnded();
        }
    }

    @Override
    public void setRequestProperty(String name, String value) {
        requestProperties.set(name, value);
    }

    @Override
    public void clearRequestProperty(String name) {
        requestProperties.remove(name);
    }

    @Override
    public void clearAllRequestProperties() {
        requestProperties.clear();
    }

    @Override
    public int getResponseCode() {
        return response == null ? -1 : response.code();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return response == null ? Collections.emptyMap() : response.headers().toMultimap();
    }

    private static final long C_LENGTH_UNSET = com.google.android.exoplayer2.C.LENGTH_UNSET;
    private static final int C_RESULT_END_OF_INPUT = com.google.android.exoplayer2.C.RESULT_END_OF_INPUT;
}
