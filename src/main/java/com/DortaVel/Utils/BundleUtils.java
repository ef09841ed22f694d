/*
 * Declares an empty utility class with no fields or methods.
 */
package com.DortaVel.Utils;

public class BundleUtils
  {
  }
