/*
 * Declares an empty activity with no layout or behavior of its own.
 */
package com.pellemex.tab.mall;

import android.support.v7.app.AppCompatActivity;

public class WeekNewActivity1 extends AppCompatActivity {
}
