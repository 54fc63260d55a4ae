/*
 * Callbacks to open the camera or a local image, and report an upload's result and key.
 */
package com.raltetor.sunshinelunch.kitchen_waste.view;

public interface OnWastePicGroupViewListen {

    void openCameraListen();

    void openLocaImgsListen(int position);

    void upQiNiuComplete(boolean isSuccess, String key);
}
