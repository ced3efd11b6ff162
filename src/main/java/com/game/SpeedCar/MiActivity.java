/*
 * An empty Activity subclass that adds no behaviour of its own.
 */
package com.game.SpeedCar;

import android.app.Activity;

public class MiActivity extends Activity {
}
