package com.raltetor.sunshinelunch.warning.bean;

/**
 * Reply of the certificate check overview. Nothing reads its content, so it keeps none.
 */
public class CertificateHomeInfo {
}
