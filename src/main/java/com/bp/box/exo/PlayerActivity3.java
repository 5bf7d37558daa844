package com.bp.box.exo;

import okhttp3.CertificatePinner;

/** PlayerActivity5 opening the stream with the one certificate pin playSH1. */
public class PlayerActivity3 extends PlayerActivity5 {

  // A connection to playHost passes only if its certificate chain matches playSH1.
  @Override
  protected CertificatePinner certificatePinner() {
    return new CertificatePinner.Builder()
            .add(playHost, playSH1)
            .build();
  }
}
