/*
 * Receives an int ad outcome; VideoAdCallback sends 6 when the video was watched and 0 otherwise.
 */
package com.game.SpeedCar;

public interface AdResultListener {
    void result(int resultcode);
}
