/*
 * Declares an empty final class with no members or behaviour.
 */
package com.telnelor.tianzicn.activity;

public final class ActivityMarker {}
