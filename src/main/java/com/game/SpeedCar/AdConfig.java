/*
 * A holder for one shared constant, read directly by other classes.
 */
package com.game.SpeedCar;

public class AdConfig {
    // 开屏广告的超时时间(毫秒)
    public static final long TIMEOUT = 5000L;
}
