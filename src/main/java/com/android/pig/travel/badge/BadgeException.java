/*
 * Checked exception type for badge errors; it declares no members of its own.
 */
package com.android.pig.travel.badge;

public class BadgeException extends Exception {
}
