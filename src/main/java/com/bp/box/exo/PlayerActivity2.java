package com.bp.box.exo;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

import guard.DeviceGuard;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

/** PlayerActivity5 opening the stream with four certificate pins, playSH1 to playSH4. */
public class PlayerActivity2 extends PlayerActivity5 {

  String playSH3, playSH4;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // PlayerActivity5 reads playHost, playSH1 and playSH2; the other two pins are read here.
    Intent intent = getIntent();
    playSH3 = intent.getStringExtra("playSH3");
    playSH4 = intent.getStringExtra("playSH4");
  }

  // A connection to playHost passes if its certificate chain matches any of the four hashes.
  @Override
  protected DataSource createDataSource() {
    final CertificatePinner certificatePinner = new CertificatePinner.Builder()
            .add(playHost, playSH1)
            .add(playHost, playSH2)
            .add(playHost, playSH3)
            .add(playHost, playSH4)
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
