/*
 * Holds the upload token that RetentionEditActivity passes to the photo view's upload.
 */
package com.raltetor.sunshinelunch.check.bean;

/**
 * Payload of the upload-token call: the Qiniu upload token.
 */
public class QNToken {

    private String token;

    public String getToken() {
        return token;
    }
}
