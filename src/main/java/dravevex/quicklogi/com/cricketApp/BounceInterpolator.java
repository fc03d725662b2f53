/*
 * Maps animation time to 1 minus e^(-t/amplitude)·cos(frequency·t), so progress starts at 0,
 * overshoots and settles toward 1.
 */
package dravevex.quicklogi.com.cricketApp;

import android.view.animation.Interpolator;

public class BounceInterpolator implements Interpolator {

     /**
      * These defaults are always replaced by the only constructor.
      */
     private double mAmplitude = 1;
     private double mFrequency = 10;

    BounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }


    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) *
                Math.cos(mFrequency * time) + 1);

    }

}
