package com.raltetor.sunshinelunch;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Permission name strings declared under this application id.
   */
  public static final class permission {
    /**
     * Permission required for JPush SDK to receive push messages.
     */
    public static final String JPUSH_MESSAGE = "com.raltetor.sunshinelunch.permission.JPUSH_MESSAGE";
  }
}
