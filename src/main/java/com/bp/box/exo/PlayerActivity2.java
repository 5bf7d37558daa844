package com.bp.box.exo;

import android.content.Intent;
import android.os.Bundle;

import okhttp3.CertificatePinner;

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
  protected CertificatePinner certificatePinner() {
    return new CertificatePinner.Builder()
            .add(playHost, playSH1)
            .add(playHost, playSH2)
            .add(playHost, playSH3)
            .add(playHost, playSH4)
            .build();
  }
}
