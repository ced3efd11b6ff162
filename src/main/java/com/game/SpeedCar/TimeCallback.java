/*
 * A one-method callback that hands its implementer a long time value.
 */
package com.game.SpeedCar;

public interface TimeCallback {
    void onTime(long newSec);
}
