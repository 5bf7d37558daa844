package com.bp.box.exo;

import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

import guard.DeviceGuard;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

/** PlayerActivity5 opening the stream with the one certificate pin playSH1. */
public class PlayerActivity3 extends PlayerActivity5 {

  // A connection to playHost passes only if its certificate chain matches playSH1.
  @Override
  protected DataSource createDataSource() {
    final CertificatePinner certificatePinner = new CertificatePinner.Builder()
            .add(playHost, playSH1)
            .build();
    final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .certificatePinner(certificatePinner).build();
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
