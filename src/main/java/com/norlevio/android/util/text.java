/*
 * Declares an empty public class with no fields or methods.
 */
package com.norlevio.android.util;

public class text {
}
