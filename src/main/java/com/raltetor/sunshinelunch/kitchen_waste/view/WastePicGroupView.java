/*
 * Shows up to nine images as three rows of three cells, with a trailing "add" cell, and uploads
 * pending local images with the Qiniu upload manager. mUris is the shared model: camera, gallery,
 * server-load and delete paths each edit it and then call initPic. initPic fixes the trailing null
 * placeholder, chooses which rows are visible, and rebuilds every cell and mPics in mUris order.
 * Camera and gallery requests go out through the registered listener, and their results come back
 * through setCameraimg or setLocaImgs. upImages queues entries whose getService() is false, and
 * upQNImages uploads them one at a time on background threads, starting the next upload from each
 * completion. After the last upload it reports either failure or a Gson JSON array of paths
 * through upQiNiuComplete.
 */
package com.raltetor.sunshinelunch.kitchen_waste.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.example.localalbum.common.LocalImageHelper;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.check.bean.CheckDetailBean;
import com.raltetor.sunshinelunch.check.view.BottomMenuDialog;
import com.raltetor.sunshinelunch.kitchen_waste.bean.WasteLocImageInfo;
import com.raltetor.sunshinelunch.kitchen_waste.bean.WasteUpImageInfo;
import com.raltetor.sunshinelunch.utils.AlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The class implements OnWastePicGroupViewListen itself, so internal code calls the same three
 * methods that forward to the externally registered listener.
 */
public class WastePicGroupView extends LinearLayout implements OnWastePicGroupViewListen {


    /**
     * mToken is stored by upImages and used by every put in the chain. mBaseUrl is the text
     * stripped from URLs when building path lists.
     */
    private String mToken,mBaseUrl;
    /**
     * A new manager is built on each upImages call.
     */
    private UploadManager mUploadManager;
    private OnWastePicGroupViewListen mOnTFPicGroupListen;
    /**
     * This is set before the upload thread starts. The completion handler compares it with
     * mUpImageInfos.size() to decide whether to start another upload.
     */
    int temp;//下一张待上传图片的序号
    /**
     * Rebuilt on each upImages call; each entry pairs a URL with its position in mUris.
     */
    List<WasteUpImageInfo> mUpImageInfos = new ArrayList<>();
    /**
     * Only successful completions append here, so a size smaller than mUpImageInfos after the last
     * upload means at least one failed.
     */
    private ArrayList<String> imageList = new ArrayList<>();//成功上传七牛图片的路径
    /**
     * Filled only after every upload has succeeded, then serialized to JSON.
     */
    private ArrayList<String> retureImages = new ArrayList<>();//成功上传的图片路径
    /**
     * The placeholder is added only while the list size is below this value, so it caps real
     * images: with 5, four images get an add cell and five do not.
     */
    private int mImgNums = 5;//可上传图片最大数目
    private String mPhotoTypeStr;//图片分类
    private BottomMenuDialog mBottomMenuDialog;
    private Context mContext;
    /**图片数组*/
    private List<WasteLocImageInfo> mUris = new ArrayList<>();
    /**图片控件的view数组*/
    private List<View> mPics = new ArrayList<>();
    /**
     * A reusable buffer that getLocImgUrls clears and refills.
     */
    List<String> mLocImageUrls = new ArrayList<>();//修改用本地图片集合
    /**
     * When true, initPic keeps a trailing null add cell; when false, it strips it, so the view
     * becomes display-only.
     */
    private boolean mIsSelect = true;

    public WastePicGroupView(Context context) {
        super(context);
        init(context,null,0);
    }

    public WastePicGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs,0);
    }

    public WastePicGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr);
    }

    /**
     * Takes effect at the next initPic; existing entries are not trimmed.
     */
    public void setImgNums(int imgNums) {
        this.mImgNums = imgNums;
    }

    public int getImgNums() {
        return mImgNums;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext=context;
        // Inflated without a root, so the row lookups below search the detached tree before it is
        // attached by addView at the end.
        View view = inflate(context, R.layout.tf_group, null);
         mPicLl01 = (LinearLayout) view.findViewById(R.id.pic_ll_01);
         mPicLl02 = (LinearLayout) view.findViewById(R.id.pic_ll_02);
         mPicLl03 = (LinearLayout) view.findViewById(R.id.pic_ll_03);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int windth = dm.widthPixels;
        // The 30 px is subtracted before dividing into three equal row heights; for example, a
        // 1080 px wide screen gives (1080-30)/3 = 350 px per row.
        int height=(windth-30)/3;
        // These casts need each row's layout params to be LinearLayout.LayoutParams, or they throw
        // ClassCastException.
        LinearLayout.LayoutParams params01 = (LinearLayout.LayoutParams) mPicLl01.getLayoutParams();
        LinearLayout.LayoutParams params02 = (LinearLayout.LayoutParams) mPicLl02.getLayoutParams();
        LinearLayout.LayoutParams params03 = (LinearLayout.LayoutParams) mPicLl03.getLayoutParams();
        params01.height=height;
        params02.height=height;
        params03.height=height;
        mPicLl01.setLayoutParams(params01);
        mPicLl02.setLayoutParams(params02);
        mPicLl03.setLayoutParams(params03);

        // On a new view, mUris is empty and mIsSelect is true, so this adds the first null and
        // shows row one with a single add cell.
        initPic();
        addView(view);
    }

    public void setPhotoType(String type) {
        this.mPhotoTypeStr = type;
    }

  /**
   * Row one holds cells 0-2, row two 3-5 and row three 6-8.
   */
  private   LinearLayout  mPicLl01,mPicLl02,mPicLl03;
    /**
     * 初始化图片
     */
    public void initPic(){
        // mPics is rebuilt below in the same order as the non-null entries of mUris, which the
        // upload failure path depends on.
        mPics.clear();
        // Edit mode appends a null add cell when the list is empty, or when the last entry is an
        // image and the size is below mImgNums; display mode drops a trailing null.
        if (mIsSelect){

            if (mUris.size()!=0){
                if (mUris.get(mUris.size() -1)!=null&&mUris.size()<mImgNums){
                    mUris.add(null);
                }
            }else {
                mUris.add(null);
            }
        }else {
            if (mUris.size()!=0){
                if (mUris.get(mUris.size() -1)==null){
                    mUris.remove(mUris.size() -1);
                }
            }
        }
        // Row count comes from the list size: 4 entries give num=1, rem=1, so the loop shows row
        // one and the remainder switch also shows row two. 3 entries give num=1, rem=0, so only
        // row one shows.
        int num= mUris.size()/3;
        int rem = mUris.size()%3;
        //判断隐藏图片的布局
        for (int i=0;i<num;i++){
            switch (i){
                case 0:
                    mPicLl01.setVisibility(View.VISIBLE);
                    mPicLl02.setVisibility(View.GONE);
                    mPicLl03.setVisibility(View.GONE);
                    break;
                case 1:
                    mPicLl01.setVisibility(View.VISIBLE);
                    mPicLl02.setVisibility(View.VISIBLE);
                    mPicLl03.setVisibility(View.GONE);
                    break;
                case 2:
                    mPicLl01.setVisibility(View.VISIBLE);
                    mPicLl02.setVisibility(View.VISIBLE);
                    mPicLl03.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // A partial row needs one extra visible row. When the list is empty, neither block runs
        // and the rows keep their previous visibility.
        if(rem!=0){
            switch (num){
                case 0:
                    mPicLl01.setVisibility(View.VISIBLE);
                    mPicLl02.setVisibility(View.GONE);
                    mPicLl03.setVisibility(View.GONE);
                    break;
                case 1:
                    mPicLl01.setVisibility(View.VISIBLE);
                    mPicLl02.setVisibility(View.VISIBLE);
                    mPicLl03.setVisibility(View.GONE);
                    break;
                case 2:
                    mPicLl01.setVisibility(View.VISIBLE);
                    mPicLl02.setVisibility(View.VISIBLE);
                    mPicLl03.setVisibility(View.VISIBLE);
                    break;
            }
        }
        //初始化图片布局
        int uriSize=mUris.size()-1;
        if (mPicLl01.getVisibility()==View.VISIBLE){
            mPicLl01.removeAllViews();
            // Every visible row always gets three cells, filled or blank, so its layout stays a
            // full grid.
            for (int i=0;i<3;i++){
             // The index is captured per cell; stale indexes are avoided because every change to
             // mUris rebuilds all cells.
             final int temp=i;
               final View view  = View.inflate(mContext, R.layout.tasking_gv_item, null);
                final View deleteRl = view.findViewById(R.id.right_delete);
                final View upFailureRl= view.findViewById(R.id.up_failure_rl);
                ImageView img = (ImageView) view.findViewById(R.id.img_tf_photo);
                if (i<=uriSize){

                    final WasteLocImageInfo info = mUris.get(i);

                    // Only a null in the last position is drawn as the add cell; every other entry
                    // goes to the image branch, which reads info directly.
                    if (info==null&&mUris.size() -1==i){
                        img.setImageResource(R.mipmap.add_waste_pic);
                        deleteRl.setVisibility(View.GONE);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openBottomDialog();
                            }
                        });
                    }else {
                        // While the only null is the last entry, a view's position in mPics equals
                        // its entry's index in mUris.
                        mPics.add(view);
                        Glide.with(mContext)
                                .load(info.getUrl())
                                .placeholder(R.mipmap.detail_load_error) // 占位图标
                                .error(R.mipmap.detail_load_error) // 错误图标
                                .into(img);  //目标控件
                        // The delete badge and the upload-failure overlay follow the entry's
                        // flags. The failure flag is set by the upload handler, so failures stay
                        // visible after a rebuild.
                        deleteRl.setVisibility(info.getDeleteIcon() ? VISIBLE : GONE);
                        upFailureRl.setVisibility(info.getUpFailure() ? VISIBLE : GONE);
                        //删除图片
                        deleteRl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteImage(temp);
                            }
                        });
                        //查看图片
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent mIntent = new Intent(mContext, WasteShowImageActivity.class);
                                // The raw cast depends on mUris being the ArrayList it was created
                                // as. The whole list goes to the viewer, including a trailing null
                                // add cell if present, with the tapped index as currentNum.
                                mIntent.putParcelableArrayListExtra("uris", (ArrayList)mUris);
                                mIntent.putExtra("currentNum",temp);
                                mIntent.putExtra("photoTypeStr", mPhotoTypeStr);
                                mContext.startActivity(mIntent);
                            }
                        });
                    }

                }else {
                    // INVISIBLE rather than GONE keeps the empty slot's space, so a partial row's
                    // images stay one third of the width.
                    view.setVisibility(View.INVISIBLE);
                }
                // Zero width with weight 1 splits the row equally among its three cells.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,1);
                param.setMargins(6,6,6,6);
                view.setLayoutParams(param);
                mPicLl01.addView(view);
            }
        }

        if (mPicLl02.getVisibility()==View.VISIBLE){
            mPicLl02.removeAllViews();
            // Same cell building as row one, for indexes 3 to 5.
            for (int i=3;i<6;i++){
             final int temp=i;
               final View view  = View.inflate(mContext, R.layout.tasking_gv_item, null);
                final View deleteRl = view.findViewById(R.id.right_delete);
               final View upFailureRl= view.findViewById(R.id.up_failure_rl);
                ImageView img = (ImageView) view.findViewById(R.id.img_tf_photo);
                if (i<=uriSize){
                    final WasteLocImageInfo info = mUris.get(i);


                    if (info==null&&mUris.size() -1==i){
                        img.setImageResource(R.mipmap.add_waste_pic);
                        deleteRl.setVisibility(View.GONE);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openBottomDialog();
                            }
                        });
                    }else {
                        mPics.add(view);
                        deleteRl.setVisibility(info.getDeleteIcon()?VISIBLE:GONE);
                        upFailureRl.setVisibility(info.getUpFailure()?VISIBLE:GONE);
                        Glide.with(mContext)
                                .load(info.getUrl())
                                .placeholder(R.mipmap.detail_load_error) // 占位图标
                                .error(R.mipmap.detail_load_error) // 错误图标
                                .into(img);  //目标控件
                        //删除图片
                        deleteRl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteImage(temp);
                            }
                        });
                        //查看图片
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent mIntent = new Intent(mContext, WasteShowImageActivity.class);
                                mIntent.putParcelableArrayListExtra("uris", (ArrayList)mUris);
                                mIntent.putExtra("currentNum",temp);
                                mIntent.putExtra("photoTypeStr", mPhotoTypeStr);
                                mContext.startActivity(mIntent);
                            }
                        });
                    }

                }else {
                    view.setVisibility(View.INVISIBLE);
                }
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,1);
                param.setMargins(6,6,6,6);
                view.setLayoutParams(param);
                mPicLl02.addView(view);
            }
        }
        if (mPicLl03.getVisibility()==View.VISIBLE){
            mPicLl03.removeAllViews();
            // Same cell building for indexes 6 to 8; entries past index 8 get no cell.
            for (int i=6;i<9;i++){
             final int temp=i;
               final View view  = View.inflate(mContext, R.layout.tasking_gv_item, null);
                final View deleteRl = view.findViewById(R.id.right_delete);
                final View upFailureRl = view.findViewById(R.id.up_failure_rl);
                ImageView img = (ImageView) view.findViewById(R.id.img_tf_photo);
                if (i<=uriSize){

                    final WasteLocImageInfo info = mUris.get(i);


                    if (info==null&&mUris.size() -1==i){
                        img.setImageResource(R.mipmap.add_waste_pic);
                        deleteRl.setVisibility(View.GONE);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openBottomDialog();
                            }
                        });
                    }else {
                        mPics.add(view);
                        deleteRl.setVisibility(info.getDeleteIcon()?VISIBLE:GONE);
                        upFailureRl.setVisibility(info.getUpFailure()?VISIBLE:GONE);
                        Glide.with(mContext)
                                .load(info.getUrl())
                                .placeholder(R.mipmap.detail_load_error) // 占位图标
                                .error(R.mipmap.detail_load_error) // 错误图标
                                .into(img);  //目标控件

                        //删除图片
                        deleteRl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteImage(temp);
                            }
                        });
                        //查看图片
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent mIntent = new Intent(mContext, WasteShowImageActivity.class);
                                mIntent.putParcelableArrayListExtra("uris", (ArrayList)mUris);
                                mIntent.putExtra("currentNum",temp);
                                mIntent.putExtra("photoTypeStr", mPhotoTypeStr);
                                mContext.startActivity(mIntent);
                            }
                        });
                    }


                }else {
                    view.setVisibility(View.INVISIBLE);
                }
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,1);
                param.setMargins(6,6,6,6);
                view.setLayoutParams(param);
                mPicLl03.addView(view);
            }
        }

    }

    /**
     * //删除图片
     * @param temp
     */
    private void deleteImage(final int temp) {
        new AlertDialog(mContext).builder().setTitle("提示")
                .setMsg("是否删除这张图片？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is the one captured when the cells were built; mPics gets the
                        // same index because of the alignment kept in initPic.
                        mUris.remove(temp);
                        mPics.remove(temp);
                        // Restores the add cell. For example, with the maximum of five images
                        // there is no null, so deleting one leaves four images and appends a null.
                        // The list can't be left empty.
                        if (mUris.isEmpty() || mUris.get(mUris.size()-1)!=null){
                            mUris.add(null);
                        }
                        initPic();
                    }
                }).setNegativeButton("取消").show();
    }

    public  void openBottomDialog() {

        mBottomMenuDialog = new BottomMenuDialog.Builder(mContext)
                .setTitle("上传照片")
                .addMenu("拍照", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBottomMenuDialog.dismiss();
                        openCameraListen();
                    }
                }).addMenu("从本地选择", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mBottomMenuDialog.dismiss();
                        int num;
                        // Passes the number of real images already present, excluding the add
                        // cell: 3 images plus a null gives 3. This dialog opens from the add cell,
                        // so the list is not empty here.
                        if (mUris.get(mUris.size()-1)==null){
                            num= mUris.size()-1;
                        }else {
                            num= mUris.size();
                        }
                        openLocaImgsListen(num);
                    }
                }).create();
        mBottomMenuDialog.show();

    }

    public void setOnWastePicGroupListen(OnWastePicGroupViewListen onTFPicGroupListen) {
        this.mOnTFPicGroupListen=onTFPicGroupListen;
    }

    /**
     * //配置拍照后图片
     * @param uris
     */
    public void setCameraimg(String uris) {
        mIsSelect=true;
        // Drops the last entry unconditionally, on the assumption that it is the add cell that
        // opened the camera menu.
        mUris.remove(mUris.size()-1);
        mUris.add(new WasteLocImageInfo(uris,false));
        // Re-adds the add cell only while below the limit; for example, at a limit of 5, the fifth
        // image leaves no null.
        if (mUris.size()!=mImgNums){
            mUris.add(null);
        }
        initPic();
    }
    /**
     * //配置从图库选择返回的图片
     * @param mLocFileListList
     */
    public void setLocaImgs(List<LocalImageHelper.LocalFile> mLocFileListList) {
        mIsSelect=true;
        // Strips the add cell before appending so the picked images follow the existing ones;
        // initPic then puts a new add cell after them if there is room.
        if (mUris.size()>0){
            if (mUris.get(mUris.size()-1)==null) {
                mUris.remove(mUris.size()-1);
            }

        }
                for (int i = 0; i < mLocFileListList.size(); i++) {
                    // Each picked file is stored as the string form of its original content URI,
                    // which upQNImages later parses back for MediaStore.
                    mUris.add(new WasteLocImageInfo(mLocFileListList.get(i).getOriginalUri().toString(),false));
                }
        initPic();

    }

    /**
     * 获取服务器返回来的图片
     * @param imageListBeans
     */
    public void setServiceImgs(List<CheckDetailBean.ImageListBean> imageListBeans) {
        // Reads the last entry without a size check; the list holds at least the add cell after
        // construction because of init's first initPic.
        if (mUris.get(mUris.size()-1)==null) {
            mUris.remove(mUris.size()-1);
        }
        if (imageListBeans!=null)
            for (int i=0;i<imageListBeans.size();i++){
                    CheckDetailBean.ImageListBean  imageListBean = imageListBeans.get(i);
                    // Server images are created with true where camera and gallery images use
                    // false; upImages and hasImgs read the entry's getService() flag.
                    WasteLocImageInfo info = new WasteLocImageInfo(imageListBean.getImage(),true);
                    mUris.add(info);
            }

        initPic();
    }

    /**
     * visibility是否可以选择图片样式
     * @param isImgsSelect
     */
    public void setVisibilityWithImgsSelect(boolean isImgsSelect) {
        // Only records the mode; the grid changes at the next initPic triggered by another setter
        // or a delete.
        this.mIsSelect=isImgsSelect;
    }
    /**
     * 上传图片,通过七牛云服务器
     */
    public void upImages(String token) {
        // Clears the results of any earlier run before queuing new uploads.
        imageList.clear();
        mUpImageInfos.clear();
        retureImages.clear();
            for (int i=0;i<mUris.size();i++){
                WasteLocImageInfo info = mUris.get(i);
                // Skips the add cell.
                if (info==null){
                    continue;
                }
                //只提交本地图片
                if (!info.getService()){
                    // Records the mUris index with the URL so a failure can mark the right cell
                    // and the final step can drop that entry's local path.
                    mUpImageInfos.add(new WasteUpImageInfo(mUris.get(i).getUrl(),i));
                }
            }

        // Uploads above 512 KB are sent in 256 KB chunks.
        Configuration config = new  Configuration.Builder()
                .chunkSize(256  *  1024)  //分片上传时，每片的大小
                .putThreshhold(512  *  1024)  //启用分片上传阀值
                .connectTimeout(10)  //链接超时
                .responseTimeout(60)  //服务器响应超时
                .build();
        // Each call builds a new manager and replaces the token used by the whole upload chain.
        mUploadManager =  new  UploadManager(config);
         mToken = token;

        // The chain starts at index 0. With nothing queued, failure is reported at once on the
        // calling thread.
        if (mUpImageInfos.size()>0) {
            upQNImages(0);
        }else {
            //没有要上传的图片
            upQiNiuComplete(false,"未选择图片");
        }


    }

    private void upQNImages(final int temp2) {
         // The next index is stored before the worker starts, because the completion handler reads
         // it to continue the chain.
         temp = temp2 +1;

         new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                final WasteUpImageInfo upImageInfo = mUpImageInfos.get(temp2);
                try {
                    // Decodes the full bitmap from the content URI; if decoding throws, the bitmap
                    // stays null and the failure branch below runs.
                    bitmap  =  MediaStore.Images.Media.getBitmap(mContext.getContentResolver(),Uri.parse(upImageInfo.getUrl()) );
                } catch (IOException | SecurityException e) {
                    e.printStackTrace();
                }
                final Bitmap finalBitmap1 = bitmap;
                // The object key is built from the current time in milliseconds.
                final String key = "app/fujian-"+System.currentTimeMillis() + ".jpg";
                final UpCompletionHandler handler =
                        new  UpCompletionHandler()  {
                            @Override
                            public  void  complete(String  key,  ResponseInfo  info,  JSONObject response)  {
                                //response  包含hash、key等信息，具体字段取决于上传策略的设置。
                                if(info!=null&&info.isOK())  {
                                    // Collects the key passed to the completion callback.
                                    imageList.add(  key);
                                    //图片上传成功
                                }  else  {
                                    // Reached on a failed upload and also on the null-bitmap path,
                                    // where info is null.
                                    Log.i("qiniu",  "Upload Fail");

                                    // Uses the mUris index to find the cell, relying on mPics
                                    // matching mUris order. The view change and the failure flag
                                    // are posted to that view's thread.
                                    final View upFailureRl = mPics.get(upImageInfo.getIndex()).findViewById(R.id.up_failure_rl);
                                    upFailureRl.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            upFailureRl.setVisibility(VISIBLE);
                                            //通过index标记该图片上传失败
                                            mUris.get(upImageInfo.getIndex()).setUpFailure(true);
                                        }
                                    });
                                }
                                // Each completion starts the next upload, so uploads run one after
                                // another, never in parallel, and a failure does not stop the
                                // chain.
                                if (mUpImageInfos.size()>temp){
                                    //如果没有上传完就继续递归上传
                                    upQNImages(temp);
                                }else {
                                    //如果已经上传完了就处理已经上传的图片
                                    if (imageList.size()<mUpImageInfos.size()){
                                        // When any upload failed, the path list is not built, and
                                        // the new keys in imageList are not reported.
                                        upQiNiuComplete(false,"图片上传失败");
                                        return;
                                    }
                                    // Builds a path for every non-null entry at its mUris index,
                                    // with every occurrence of mBaseUrl removed, or a null when
                                    // the URL or base URL is missing; the trailing add cell adds
                                    // nothing.
                                    for (int i=0;i<mUris.size();i++){
                                        WasteLocImageInfo locImageInfo = mUris.get(i);
                                        if (locImageInfo!=null){
                                            if (locImageInfo.getUrl()!=null&&mBaseUrl!=null){
                                                String localUrl = locImageInfo.getUrl();
                                                localUrl = localUrl.replace(mBaseUrl,"");
                                                retureImages.add(localUrl);
                                            }else {
                                                retureImages.add(null);
                                            }

                                        }

                                    }
                                    // Removes the uploaded entries' local paths from the highest
                                    // index down so lower indexes don't shift. For example,
                                    // [server A, local B, local C] with uploads at 1 and 2 removes
                                    // 2, then 1, leaving [A].
                                    for (int i=mUpImageInfos.size()-1;i>=0;i--){
                                        if (retureImages.size()>i){
                                            retureImages.remove(mUpImageInfos.get(i).getIndex());
                                        }
                                    }
                                    // New keys go after the kept server paths, so the JSON order
                                    // can differ from the on-screen order. This runs only when
                                    // every upload succeeded.
                                    retureImages.addAll(imageList);
                                    Gson gson = new Gson();
                                    String s = gson.toJson(retureImages);
                                    upQiNiuComplete(true,s);
                                }



                            }
                        };
                // With no bitmap, the handler is run on the UI thread with null info, so the entry
                // counts as failed and the chain still continues.
                if (finalBitmap1 == null) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            handler.complete(key, null, null);
                        }
                    });
                    return;
                }
                // Compression recycles the bitmap, so it must not be used after this call.
                final byte[]  uploadBytes = compressImage(finalBitmap1);
                mUploadManager.put(uploadBytes,  key,  mToken, handler,  null);
            }
        }).start();


    }

    /**
     * Marks every image as already on the server, so afterwards hasImgs returns false and upImages
     * queues nothing until new local images are added.
     */
    public void upImageLocWithSuccess() {
        for (int i=0;i<mUris.size();i++){
            if (mUris.get(i)!=null){
                mUris.get(i).setService(true);
            }
        }
    }

    public byte[] compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 is tried first; the loop below only runs when that output is over the limit.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 90;
        // The integer KB check means output must be at least 801 KB to loop. Quality then steps
        // 90, 80 and so on down to 20, and the loop stops after the quality-20 try even if the
        // output is still too large.
        while (baos.toByteArray().length / 1024 > 800) { // 循环判断压缩后图片是否大于800K
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
            if (options<=10)break;
        }
        // The bitmap passed in is recycled here, so callers hand over ownership.
        image.recycle();
        byte[] byteArray = baos.toByteArray();//取出压缩后的数据
        try {
            // Closing a ByteArrayOutputStream has no effect; the bytes were already copied out
            // above.
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArray;
    }

    /**
     * Returns true as soon as any non-null entry has getService() false, meaning there is still
     * something for upImages to upload.
     */
    public boolean hasImgs() {
        for (int i=0;i<mUris.size();i++){
            if (mUris.get(i)!=null){
                if (!mUris.get(i).getService()){
                    return true;
                }

            }
        }
        return false;
    }


    /**
     * Returns a JSON array of all image URLs, local and server, with the base URL removed. When
     * mBaseUrl is null, no URLs are collected and the result is "[]".
     */
    public  String getLocImgUrls(){
        mLocImageUrls.clear();
        for (int i=0;i<mUris.size();i++){
            if (mUris.get(i)!=null){
                if (mBaseUrl!=null){
                    String localUrl = mUris.get(i).getUrl();
                    localUrl = localUrl.replace(mBaseUrl,"");
                    mLocImageUrls.add(localUrl);
                }

            }
        }
        Gson gson = new Gson();
        String s = gson.toJson(mLocImageUrls);
      return s;
    }

    /**
     * Each of these three forwards to the registered listener and does nothing if none is set.
     */
    @Override
    public void openCameraListen() {
        if (mOnTFPicGroupListen!=null){
            mOnTFPicGroupListen.openCameraListen();
        }
    }

    @Override
    public void openLocaImgsListen(int position) {
        if (mOnTFPicGroupListen!=null){
            mOnTFPicGroupListen.openLocaImgsListen(position);
        }
    }

    /**
     * Called from upImages on the caller's thread, or from the upload completion handler.
     */
    @Override
    public void upQiNiuComplete(boolean isSuccess, String imgStr) {
        if (mOnTFPicGroupListen!=null){
            mOnTFPicGroupListen.upQiNiuComplete(isSuccess,imgStr);
        }
    }
    /**
     * Must be set before upload completion or getLocImgUrls for paths to be produced;
     * String.replace removes every occurrence, not only a prefix.
     */
    public void setBaseUrl(String baseUrl){
        this.mBaseUrl=baseUrl;
    }



}
