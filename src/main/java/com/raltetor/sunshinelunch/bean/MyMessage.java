package com.raltetor.sunshinelunch.bean;

/**
 * Payload of the my-message reply (parsed as BaseBean&lt;MyMessage&gt;). No screen reads any of
 * its fields.
 */
public class MyMessage {
}
