/*
 * Empty abstract subclass of BaseActivity that adds nothing.
 */
package com.pellemex.frame;

public abstract class BaseTabActivity1 extends BaseActivity {
}
