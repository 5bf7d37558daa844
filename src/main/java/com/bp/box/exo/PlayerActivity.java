package com.bp.box.exo;

import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

import guard.DeviceGuard;

import okhttp3.OkHttpClient;

/** PlayerActivity5 opening the stream with no certificate pin. */
public class PlayerActivity extends PlayerActivity5 {

  // The stream headers are PlayerActivity5's; the OkHttp client pins nothing.
  @Override
  protected DataSource createDataSource() {
    final OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
    OkHttpDataSource dataSource = new OkHttpDataSource(okHttpClient, userAgent);
    dataSource.setRequestProperty(
            DeviceGuard.REQUESTED_WITH_HEADER, xRequestedWith);
    dataSource.setRequestProperty(
            DeviceGuard.REFERER_HEADER, referer);
    dataSource.setRequestProperty(
            DeviceGuard.EXTRA_HEADER, DeviceGuard.EXTRA_HEADER_VALUE);
    return dataSource;
  }
}
