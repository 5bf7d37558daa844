/*
 * Stand-in for OkHttpDataSource of ExoPlayer's extension-okhttp (2.19.1), which no registry
 * serves. Written from this app's callers (PlayerActivity5 and its subclasses, PlayerActivity6):
 * the (client, user agent) constructor and setRequestProperty, plus what HttpDataSource asks for.
 * Each request goes through the given OkHttp client with the user agent, the request properties
 * and the data spec's headers and byte range.
 */
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.HttpUtil;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** An HttpDataSource over an OkHttp Call.Factory (an OkHttpClient). */
public class OkHttpDataSource extends BaseDataSource implements HttpDataSource {

  private final Call.Factory callFactory;
  @Nullable private final String userAgent;
  private final RequestProperties requestProperties = new RequestProperties();

  @Nullable private DataSpec dataSpec;
  @Nullable private Response response;
  @Nullable private InputStream responseByteStream;
  private boolean opened;
  private long bytesToRead;
  private long bytesRead;

  public OkHttpDataSource(Call.Factory callFactory, @Nullable String userAgent) {
    super(/* isNetwork= */ true);
    this.callFactory = callFactory;
    this.userAgent = userAgent;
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
  public long open(DataSpec dataSpec) throws HttpDataSourceException {
    this.dataSpec = dataSpec;
    bytesRead = 0;
    transferInitializing(dataSpec);
    try {
      response = callFactory.newCall(makeRequest(dataSpec)).execute();
      responseByteStream = response.body().byteStream();
    } catch (IOException e) {
      closeConnection();
      throw HttpDataSourceException.createForIOException(
          e, dataSpec, HttpDataSourceException.TYPE_OPEN);
    }
    // ExoPlayer's OkHttpDataSource treats a 416 answer to a request that starts at the document's
    // end as an empty read and returns without error. This stub throws
    // InvalidResponseCodeException for every unsuccessful code, 416 included.
    if (!response.isSuccessful()) {
      byte[] errorBody;
      try {
        errorBody = response.body().bytes();
      } catch (IOException e) {
        errorBody = Util.EMPTY_BYTE_ARRAY;
      }
      InvalidResponseCodeException exception =
          new InvalidResponseCodeException(
              response.code(), response.message(), /* cause= */ null,
              response.headers().toMultimap(), dataSpec, errorBody);
      closeConnection();
      throw exception;
    }
    // A server that ignores the Range header answers 200 with the whole resource: the bytes
    // before the requested position are skipped below.
    long bytesToSkip = response.code() == 200 ? dataSpec.position : 0;
    long contentLength = response.body().contentLength();
    if (dataSpec.length != C.LENGTH_UNSET) {
      bytesToRead = dataSpec.length;
    } else {
      bytesToRead = contentLength == -1 ? C.LENGTH_UNSET : contentLength - bytesToSkip;
    }
    opened = true;
    transferStarted(dataSpec);
    try {
      skipFully(bytesToSkip);
    } catch (IOException e) {
      closeConnection();
      throw HttpDataSourceException.createForIOException(
          e, dataSpec, HttpDataSourceException.TYPE_OPEN);
    }
    return bytesToRead;
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
    if (length == 0) {
      return 0;
    }
    if (bytesToRead != C.LENGTH_UNSET) {
      long bytesRemaining = bytesToRead - bytesRead;
      if (bytesRemaining == 0) {
        return C.RESULT_END_OF_INPUT;
      }
      length = (int) Math.min(length, bytesRemaining);
    }
    int read;
    try {
      read = responseByteStream.read(buffer, offset, length);
    } catch (IOException e) {
      throw HttpDataSourceException.createForIOException(
          e, dataSpec, HttpDataSourceException.TYPE_READ);
    }
    if (read == -1) {
      return C.RESULT_END_OF_INPUT;
    }
    bytesRead += read;
    bytesTransferred(read);
    return read;
  }

  @Override
  @Nullable
  public Uri getUri() {
    // The URI after redirects.
    return response == null ? null : Uri.parse(response.request().url().toString());
  }

  @Override
  public int getResponseCode() {
    return response == null ? -1 : response.code();
  }

  @Override
  public Map<String, List<String>> getResponseHeaders() {
    return response == null ? Collections.emptyMap() : response.headers().toMultimap();
  }

  @Override
  public void close() {
    if (opened) {
      opened = false;
      transferEnded();
    }
    closeConnection();
  }

  private Request makeRequest(DataSpec dataSpec) {
    // An unparseable URI makes Request.Builder.url throw IllegalArgumentException here, outside
    // any try. ExoPlayer's class turns a malformed URL into an HttpDataSourceException instead.
    Request.Builder builder = new Request.Builder().url(dataSpec.uri.toString());
    if (userAgent != null) {
      builder.header("User-Agent", userAgent);
    }
    for (Map.Entry<String, String> property : requestProperties.getSnapshot().entrySet()) {
      builder.header(property.getKey(), property.getValue());
    }
    for (Map.Entry<String, String> header : dataSpec.httpRequestHeaders.entrySet()) {
      builder.header(header.getKey(), header.getValue());
    }
    String range = HttpUtil.buildRangeRequestHeader(dataSpec.position, dataSpec.length);
    if (range != null) {
      builder.header("Range", range);
    }
    if (!dataSpec.isFlagSet(DataSpec.FLAG_ALLOW_GZIP)) {
      // Otherwise OkHttp asks for gzip and unzips it, and byte positions would no longer match.
      builder.header("Accept-Encoding", "identity");
    }
    // For a POST with no httpBody, ExoPlayer's class sends an empty body. This stub passes null,
    // which OkHttp rejects with IllegalArgumentException because POST requires a body.
    builder.method(
        dataSpec.getHttpMethodString(),
        dataSpec.httpBody == null ? null : RequestBody.create(null, dataSpec.httpBody));
    return builder.build();
  }

  private void skipFully(long bytesToSkip) throws IOException {
    byte[] skipBuffer = new byte[4096];
    while (bytesToSkip > 0) {
      int read =
          responseByteStream.read(skipBuffer, 0, (int) Math.min(bytesToSkip, skipBuffer.length));
      if (read == -1) {
        throw new IOException("The response ended before the requested position");
      }
      bytesToSkip -= read;
      bytesTransferred(read);
    }
  }

  private void closeConnection() {
    if (response != null) {
      response.body().close();
      response = null;
    }
    responseByteStream = null;
  }
}
