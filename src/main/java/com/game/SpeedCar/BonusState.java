/*
 * Three static fields, shared by the whole process, with no logic.
 */
package com.game.SpeedCar;

// 每日奖励的状态, 保存在 .dmgames_prefs
public class BonusState {
    public static int count;
    public static long time;
    public static long lastClaimTime;
}
