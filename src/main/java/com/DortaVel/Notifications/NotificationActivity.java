/*
 * Declares an empty class with no fields or methods.
 */
package com.DortaVel.Notifications;

public class NotificationActivity
  {
  }
