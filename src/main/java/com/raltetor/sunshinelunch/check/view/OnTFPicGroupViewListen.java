/*
 * Callbacks through which a picture-group view hands image actions to its host; most take the
 * affected image's position, and upload completion reports a URL and an image list.
 */
package com.raltetor.sunshinelunch.check.view;

import com.raltetor.sunshinelunch.check.bean.UpImageInfo;

import java.util.List;

public interface OnTFPicGroupViewListen {
    //编辑图片
    void editSelectListen(int position);

    //调用系统相册
    void openLocaImgsListen(int position);

    //调用相机
    void openCameraListen();

    //上传图片
    void upQiNiuComplete(boolean isUpImageComplete, String url, List<UpImageInfo> imgs);

    //本地删除图片
    void deleteImageListen(int position);
}
