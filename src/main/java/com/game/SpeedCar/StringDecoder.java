/*
 * Any key, even null, is accepted, and a null str comes back as null.
 */
package com.game.SpeedCar;

public class StringDecoder {
    // 字符串保持隐藏: 原样返回第一个参数, 不做解码
    public static String decode(String str, String key) {
        return str;
    }
}
