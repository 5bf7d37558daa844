package com.bp.box.exo;

import okhttp3.CertificatePinner;

/** PlayerActivity5 opening the stream with no certificate pin. */
public class PlayerActivity extends PlayerActivity5 {

  @Override
  protected CertificatePinner certificatePinner() {
    return CertificatePinner.DEFAULT;
  }
}
