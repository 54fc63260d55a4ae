/*
 * Shows a grid of up to three rows of photo cells, with mTagNum cells per row, built from the list
 * mUris, where a trailing null entry stands for the add-photo cell. initPic rebuilds every visible
 * row from mUris, and each setter that loads camera, album or server images edits mUris and then
 * calls it. Taps on the add cell open a bottom menu. That menu's choices, taps on images and
 * confirmed deletions are all handed on to the registered OnTFPicGroupViewListen. upImages uploads
 * the entries not yet marked as server images to Qiniu one at a time, each on its own thread after
 * downscaling and JPEG compression. When the chain ends, upQiNiuComplete reports a comma-separated
 * key string and the per-image results.
 */
package com.raltetor.sunshinelunch.check.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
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
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.bean.LocImageInfo;
import com.raltetor.sunshinelunch.check.activity.ShowImage;
import com.raltetor.sunshinelunch.check.bean.CheckDetailBean;
import com.raltetor.sunshinelunch.check.bean.UpImageInfo;
import com.raltetor.sunshinelunch.utils.AlertDialog;
import com.raltetor.sunshinelunch.utils.SPUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements the listener interface itself, so every user action passes through one of its own
 * methods first. That method applies the click mode or a null check before passing the action on
 * to mOnTFPicGroupListen.
 */
public class TFPicGroupView extends LinearLayout implements OnTFPicGroupViewListen {

    private static final String TAG = "TFPicGroupView";

    /**
     * When true, initPic keeps a null add slot at the end while there are fewer than mMaxNum
     * entries. When false, initPic strips that slot so the grid is view-only. Every image setter
     * sets it back to true.
     */
    private boolean mIsSelect = true;

    private Context mContext;

    private LinearLayout mPicLl01;

    private LinearLayout mPicLl02;

    private LinearLayout mPicLl03;

    /**
     * Receiver for forwarded events. It may stay null, in which case each forwarding method does
     * nothing.
     */
    private OnTFPicGroupViewListen mOnTFPicGroupListen;

    private UploadManager mUploadManager;

    /**
     * Queue of local images for the current upload run, each carrying its position in mUris.
     * upImages rebuilds it and upQNImages reads it by index.
     */
    List<UpImageInfo> mUpImageInfos = new ArrayList<>();

    private String mToken;

    private int mPhotoClickType = 1;   /*1：查看，2:编辑 3：打开上传菜单*/

    private int mTagNum = 3;    /*一行几个图片*/

    private int mMaxNum = 9;   /*总共多少图片*/

    private int mAddImgId = 0; /*添加图片按钮*/

    private String mPhotoTypeStr;

    /**
     * Together with mIsMove: when mIsMove is 1 and this value is 2, no working add cell is offered
     * and openBottomDialog returns at once.
     */
    private int mPhotoType;

    private int mIsMove;

    private BottomMenuDialog mBottomMenuDialog;

    /**
     * Grid model in display order: real images, then normally one null used as the add cell.
     * Positions passed to deleteImage, editSelectListen and the upload results all index this
     * list.
     */
    private List<LocImageInfo> mUris = new ArrayList<>();

    /**
     * Cells that show a real image, in the order initPic built them. Each initPic clears and
     * refills it, and the upload failure path reads it to find the cell of a failed image.
     */
    private List<View> mPics = new ArrayList<>();

    /**
     * Comma-separated image keys with a trailing comma, e.g. "k1,k2,". Keys of server images come
     * first, then keys of new uploads in the order they finish.
     */
    private String upLocImages = "";

    public TFPicGroupView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public TFPicGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The attribute indexes are 0 for the add-button image, 1 for the maximum count and 2 for
        // cells per row. They are read before init because init uses mMaxNum and mTagNum to size
        // the rows.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ViewPicGroup);
        mMaxNum = array.getInt(1, 9);
        mTagNum = array.getInt(2, 3);
        mAddImgId = array.getResourceId(0, R.mipmap.add_pic2);
        array.recycle();

        init(context, attrs, 0);
    }

    /**
     * Reads no custom attributes, so the field defaults of 9 images and 3 per row apply.
     */
    public TFPicGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Row heights are set once here from the screen width, so changing mTagNum later does not
     * resize the rows.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        mContext = context;
        View lay = View.inflate(context, R.layout.tf_group, null);

        mPicLl01 = lay.findViewById(R.id.pic_ll_01);
        mPicLl02 = lay.findViewById(R.id.pic_ll_02);
        mPicLl03 = lay.findViewById(R.id.pic_ll_03);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int heightPixel = dm.widthPixels;

        // A single-image grid uses one cell per row.
        if (mMaxNum == 1)
            mTagNum = 1;

        // Example: a 1080 px wide screen at density 3 gives 44 dp = 132 px, so with three per row
        // each row is (1080 - 132) / 3 = 316 px high.
        int with = (heightPixel - dip2px(context, 44)) / mTagNum;

        LinearLayout.LayoutParams params01 = (LayoutParams) mPicLl01.getLayoutParams();
        LinearLayout.LayoutParams params02 = (LayoutParams) mPicLl02.getLayoutParams();
        LinearLayout.LayoutParams params03 = (LayoutParams) mPicLl03.getLayoutParams();

        params01.height = with;
        params02.height = with;
        params03.height = with;

        mPicLl01.setLayoutParams(params01);
        mPicLl02.setLayoutParams(params02);
        mPicLl03.setLayoutParams(params03);

        // With mIsSelect true and mUris empty, this first pass adds the null entry, so a new view
        // shows one add cell.
        initPic();
        addView(lay);
    }

    /**
     * Adds 0.5 before the cast to round to the nearest pixel, e.g. 10 dp at density 1.75 is 17.5 +
     * 0.5 = 18.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * initPic and openBottomDialog compare state with 2 and the stored isMove flag with 1 to
     * decide whether the add cell works. The flag is read only here, so this must be called before
     * the rebuild that should honour it.
     */
    public void setPhotoType(String type, int state) {
        mPhotoTypeStr = type;

        mPhotoType = state;

        mIsMove = (Integer) SPUtil.getSharedProvider("isMove", 0);
    }

    /**
     * 1 opens the ShowImage viewer on tap, 2 forwards the tap to the listener only for non-server
     * images, and 3 opens the upload menu. Any other value makes image taps do nothing.
     */
    public void setClickType(int type) {
        mPhotoClickType = type;
    }

    /**
     * Rebuilds the cells from mUris in three steps: it fixes the add slot, shows as many rows as
     * the entry count needs (at most three), then refills each visible row with freshly inflated
     * cells. Each cell's listeners capture that cell's position in mUris.
     */
    public void initPic() {
        mPics.clear();
        // Adds the null add slot unless the last entry already is one or the grid is full. An
        // empty list always gets one.
        if (mIsSelect) {
            if (mUris.size() != 0) {
                if (mUris.get(mUris.size() - 1) != null && mUris.size() < mMaxNum)
                    mUris.add(null);
            } else {
                mUris.add(null);
            }
        }
        // View-only mode drops a trailing add slot so it is neither drawn nor counted.
        if (!mIsSelect && mUris.size() != 0)
            if (mUris.get(mUris.size() - 1) == null)
                mUris.remove(mUris.size() - 1);

        Log.d(TAG, "initPic: " + mUris.toString());
        // The visible row count is size / mTagNum rounded up. The loop leaves the state set by its
        // last pass, i = row - 1. Example with 3 per row and 4 entries: row = 1 and col = 1, so
        // the loop shows row one and the col branch then shows rows one and two.
        int row = mUris.size() / mTagNum; /*几行*/
        int col = mUris.size() % mTagNum; /*最后没满一行有几个*/
        for (int i = 0; i < row; i++) {
            switch (i) {
                case 0:
                    mPicLl01.setVisibility(VISIBLE);
                    mPicLl02.setVisibility(GONE);
                    mPicLl03.setVisibility(GONE);
                    break;
                case 1:
                    mPicLl01.setVisibility(VISIBLE);
                    mPicLl02.setVisibility(VISIBLE);
                    mPicLl03.setVisibility(GONE);
                    break;
                case 2:
                    mPicLl01.setVisibility(VISIBLE);
                    mPicLl02.setVisibility(VISIBLE);
                    mPicLl03.setVisibility(VISIBLE);
                    break;
            }
        }

        // A partly filled last row needs one row more than the full ones. When row is 3 or more,
        // no case matches, so at most three rows ever show.
        if (col != 0) {
            switch (row) {
                case 0:
                    mPicLl01.setVisibility(VISIBLE);
                    mPicLl02.setVisibility(GONE);
                    mPicLl03.setVisibility(GONE);
                    break;
                case 1:
                    mPicLl01.setVisibility(VISIBLE);
                    mPicLl02.setVisibility(VISIBLE);
                    mPicLl03.setVisibility(GONE);
                    break;
                case 2:
                    mPicLl01.setVisibility(VISIBLE);
                    mPicLl02.setVisibility(VISIBLE);
                    mPicLl03.setVisibility(VISIBLE);
                    break;
            }
        }

        // Last valid position in mUris. Cells past it are made INVISIBLE so they still take their
        // share of the row width.
        final int index = mUris.size() - 1;

        if (mPicLl01.getVisibility() == VISIBLE) {

            mPicLl01.removeAllViews();
            for (int i = 0; i < mTagNum; i++) {
                final int temp = i;

                View picGroupItem01 = View.inflate(mContext, R.layout.tasking_gv_item, null);

                View rightDelete01 = picGroupItem01.findViewById(R.id.right_delete);

                View not_up_fail = picGroupItem01.findViewById(R.id.up_failure_rl);

                ImageView pic_iv_01 = (ImageView)
                        picGroupItem01.findViewById(R.id.pic_iv);
                // Positions in row one run from 0 to mTagNum - 1. Rows two and three below each
                // cover the next mTagNum positions.
                if (i <= index) {
                    LocImageInfo locImageInfo = mUris.get(i);
                    // Only a null at the last position is the add cell. In the locked state
                    // (isMove 1 and type 2) it gets neither the add image nor a click listener.
                    if (locImageInfo == null && mUris.size() - 1 == i) {
                        rightDelete01.setVisibility(GONE);
                        if (!(mIsMove == 1 && mPhotoType == 2)) {
                            pic_iv_01.setImageResource(mMaxNum == 1 ? R.mipmap.add_one : mAddImgId);
                            picGroupItem01.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openBottomDialog();
                                }
                            });
                        }

                    } else if (locImageInfo != null) {

                        // Adding here, in position order, keeps mPics aligned with the non-null
                        // entries of mUris.
                        mPics.add(picGroupItem01);

                        Log.d(TAG, "url = " + locImageInfo.getUrl());

                        Glide.with(mContext).load(locImageInfo.getUrl())
                                .placeholder(R.mipmap.check_load_err)
                                .error(R.mipmap.detail_load_error).into(pic_iv_01);
                        // Both flags live on the entry, so a delete icon or an upload-failure mark
                        // survives each rebuild.
                        rightDelete01.setVisibility(locImageInfo.getDeleteIcon() ? VISIBLE : GONE);
                        not_up_fail.setVisibility(locImageInfo.getUpFailure() ? VISIBLE : GONE);

                        rightDelete01.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteImage(temp);
                            }
                        });

                        pic_iv_01.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                editSelectListen(temp);
                            }
                        });

                    } else {
                        picGroupItem01.setVisibility(INVISIBLE);
                    }
                } else {
                    picGroupItem01.setVisibility(INVISIBLE);
                }
                // A single-image grid uses a fixed 1000 x 1000 px cell. Otherwise width 0 with
                // weight 1 splits the row evenly among mTagNum cells, hidden ones included.
                if (mMaxNum == 1) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1000, 1000);
                    params.setMargins(6, 6, 6, 6);
                    picGroupItem01.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                            (0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    params.setMargins(6, 6, 6, 6);
                    picGroupItem01.setLayoutParams(params);
                }
                mPicLl01.addView(picGroupItem01);
            }
        }
        if (mPicLl02.getVisibility() == VISIBLE) {
            mPicLl02.removeAllViews();
            // Row two covers positions mTagNum to 2 * mTagNum - 1, e.g. 3 to 5 with 3 per row.
            int tag = mTagNum * 2;
            for (int i = mTagNum; i < tag; i++) {
                final int temp = i;

                View picGroupItem02 = View.inflate(mContext, R.layout.tasking_gv_item, null);

                View rightDelete02 = picGroupItem02.findViewById(R.id.right_delete);
                View not_up_fail = picGroupItem02.findViewById(R.id.up_failure_rl);
                ImageView pic_iv_02 = (ImageView)
                        picGroupItem02.findViewById(R.id.pic_iv);

                if (i <= index) {
                    LocImageInfo locImageInfo = mUris.get(i);
                    if (locImageInfo == null && mUris.size() - 1 == i) {
                        rightDelete02.setVisibility(GONE);
                        if (!(mIsMove == 1 && mPhotoType == 2)) {
                            // Rows two and three always use the configured add image; only row one
                            // has the single-image variant.
                            pic_iv_02.setImageResource(mAddImgId);
                            picGroupItem02.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openBottomDialog();
                                }
                            });
                        }
                    } else {

                        mPics.add(picGroupItem02);

                        rightDelete02.setVisibility(locImageInfo.getDeleteIcon() ? VISIBLE : GONE);
                        not_up_fail.setVisibility(locImageInfo.getUpFailure() ? VISIBLE : GONE);
                        Glide.with(mContext).load(locImageInfo.getUrl())
                                .placeholder(R.mipmap.check_load_err)
                                .error(R.mipmap.detail_load_error).into(pic_iv_02);

                        rightDelete02.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteImage(temp);
                            }
                        });

                        pic_iv_02.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                editSelectListen(temp);
                            }
                        });
                    }
                } else {
                    picGroupItem02.setVisibility(INVISIBLE);
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                        (0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                params.setMargins(6, 6, 6, 6);
                picGroupItem02.setLayoutParams(params);
                mPicLl02.addView(picGroupItem02);
            }
        }
        if (mPicLl03.getVisibility() == VISIBLE) {
            mPicLl03.removeAllViews();
            // Row three covers positions 2 * mTagNum to 3 * mTagNum - 1, e.g. 6 to 8, which is
            // where a 9-image grid ends.
            int tag1 = mTagNum * 2;
            int tag2 = mTagNum * 3;
            for (int i = tag1; i < tag2; i++) {
                final int temp = i;

                View picGroupItem03 = View.inflate(mContext, R.layout.tasking_gv_item, null);

                View rightDelete03 = picGroupItem03.findViewById(R.id.right_delete);

                View not_up_fail = picGroupItem03.findViewById(R.id.up_failure_rl);

                ImageView pic_iv_03 = (ImageView)
                        picGroupItem03.findViewById(R.id.pic_iv);

                if (i <= index) {
                    LocImageInfo locImageInfo = mUris.get(i);
                    if (locImageInfo == null && mUris.size() - 1 == i) {
                        rightDelete03.setVisibility(GONE);
                        if (!(mIsMove == 1 && mPhotoType == 2)) {
                            pic_iv_03.setImageResource(mAddImgId);
                            picGroupItem03.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openBottomDialog();
                                }
                            });
                        }
                    } else {

                        mPics.add(picGroupItem03);

                        rightDelete03.setVisibility(locImageInfo.getDeleteIcon() ? VISIBLE : GONE);
                        not_up_fail.setVisibility(locImageInfo.getUpFailure() ? VISIBLE : GONE);
                        Glide.with(mContext).load(locImageInfo.getUrl())
                                .placeholder(R.mipmap.check_load_err)
                                .error(R.mipmap.detail_load_error).into(pic_iv_03);

                        rightDelete03.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteImage(temp);
                            }
                        });

                        pic_iv_03.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                editSelectListen(temp);
                            }
                        });
                    }
                } else {
                    picGroupItem03.setVisibility(INVISIBLE);
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                        (0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                params.setMargins(6, 6, 6, 6);
                picGroupItem03.setLayoutParams(params);
                mPicLl03.addView(picGroupItem03);
            }
        }
    }

    /**
     * Asks for confirmation, and only the positive button changes anything. temp is the position
     * in mUris captured when the cell was built.
     */
    private void deleteImage(final int temp) {

        new AlertDialog(mContext)
                .builder()
                .setTitle("提示")
                .setMsg("是否删除这张图片？")
                .setPositiveButton("确定", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the same position from both lists, then restores a trailing add
                        // slot, because a full grid had none. Example: with max 9 and nine images,
                        // deleting one leaves eight and a null is appended.
                        mUris.remove(temp);
                        mPics.remove(temp);
                        if (mUris.size() == 0) {
                            mUris.add(null);
                        } else {
                            if (mUris.get(mUris.size() - 1) != null)
                                mUris.add(null);
                        }

                        initPic();
                        // The listener is told after the rebuild, using the position the image had
                        // before removal.
                        deleteImageListen(temp);
                    }
                }).setNegativeButton("取消").show();
    }

    public void openBottomDialog() {
        if (mIsMove == 1 && mPhotoType == 2)
            return;
        mBottomMenuDialog = new BottomMenuDialog.Builder(mContext)
                .setTitle(mMaxNum == 1 ? "" : "上传照片")
                .addMenu("拍照", new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mBottomMenuDialog.dismiss();
                        openCameraListen();
                    }
                })
                .addMenu("从本地选择", new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mBottomMenuDialog.dismiss();
                        // Passes how many real images are already present, skipping the last entry
                        // when it is the add slot. Example: [a, b, null] gives 2.
                        int limit = mUris.get(mUris.size() - 1) == null ? (mUris.size() - 1) : (mUris.size());
                        openLocaImgsListen(limit);
                    }
                })
                .create();
        mBottomMenuDialog.show();
    }

    public void setOnTFPicGroupListen(OnTFPicGroupViewListen listen) {
        mOnTFPicGroupListen = listen;
    }

    /**
     * Appends one camera image. The add slot is removed first so the new entry lands before it,
     * then put back unless the grid has just reached mMaxNum. Example with max 9: eight images
     * plus the slot become nine images and no slot.
     */
    public void setCameraimg(String imgFileUri) {
        mIsSelect = true;

        if (mUris.size() > 0) {
            if (mUris.get(mUris.size() - 1) == null) {
                mUris.remove(mUris.size() - 1);
            }
        }
        mUris.add(new LocImageInfo(imgFileUri, false));
        if (mUris.size() != mMaxNum)
            mUris.add(null);
        initPic();
    }

    /**
     * Appends the chosen album files after the current images, storing each file's original Uri as
     * text. Nothing here limits how many are added; initPic re-adds the add slot only while the
     * count is below mMaxNum.
     */
    public void setLocaImgs(List<LocalImageHelper.LocalFile> imgLists) {
        mIsSelect = true;
        if (mUris.size() > 0) {
            if (mUris.get(mUris.size() - 1) == null)
                mUris.remove(mUris.size() - 1);
        }
        for (int i = 0; i < imgLists.size(); i++)
            mUris.add(new LocImageInfo(imgLists.get(i).getOriginalUri().toString
                    (), false, null, ""));
        initPic();
    }

    /**
     * Appends ready-made entries. If the list then holds more than 9, only the first entry is
     * removed, so at most one surplus item is trimmed.
     */
    public void setLocalSelImgs(List<LocImageInfo> imgLists) {
        mIsSelect = true;
        if (mUris.size() > 0) {
            if (mUris.get(mUris.size() - 1) == null)
                mUris.remove(mUris.size() - 1);
        }
        for (int i = 0; i < imgLists.size(); i++)
            mUris.add(imgLists.get(i));

        if (mUris.size() > 9) {
            mUris.remove(0);
        }

        initPic();
    }

    /**
     * Replaces the entry at index with the first item of imgLists. index must be valid after the
     * trailing add slot is removed, and imgLists must not be empty.
     */
    public void updteLocalSelImgs(List<LocImageInfo> imgLists, int index) {
        mIsSelect = true;
        if (mUris.size() > 0) {
            if (mUris.get(mUris.size() - 1) == null)
                mUris.remove(mUris.size() - 1);
        }

        mUris.set(index, imgLists.get(0));

        if (mUris.size() > 9) {
            mUris.remove(0);
        }

        initPic();
    }

    /**
     * Replaces the whole list with the given entries as they are; initPic then adds or keeps the
     * add slot.
     */
    public void setLocalNoDelImgs(List<LocImageInfo> imgLists) {
        mIsSelect = true;

        mUris.clear();
        for (int i = 0; i < imgLists.size(); i++) {
            mUris.add(imgLists.get(i));
        }
        initPic();
    }

    /**
     * Replaces the grid with images from the check details, keeping each bean's image key and
     * voucher id on its entry. A null list leaves only what initPic adds, which is the add slot
     * when mIsSelect is true.
     */
    public void setServiceImgs(List<CheckDetailBean.ImageListBean> urlList) {
        mUris.clear();

        if (urlList != null) {
            for (int i = 0; i < urlList.size(); i++) {
                CheckDetailBean.ImageListBean bean = urlList.get(i);
                LocImageInfo imageInfo = new LocImageInfo(bean.getImage(), true, bean.getImageKey(), bean.getVoucherId());
                mUris.add(imageInfo);
            }
        }
        initPic();
    }

    /**
     * 编辑并可删除的图片
     */
    public void setServiceImgsWithDeleteIcon() {
        // Turns editing back on and marks every current image deletable. A slot is appended only
        // if there is room and the list does not already end with one.
        setVisibilityWithImgsSelect(true);
        if (mUris != null) {
            for (int i = 0; i < mUris.size(); i++) {
                if (mUris.get(i) != null)
                    mUris.get(i).setDeleteIcon(true);

            }
            if (mUris.size() < mMaxNum && (mUris.isEmpty() || mUris.get(mUris.size() - 1) != null))
                mUris.add(null);
        }
        initPic();
    }

    /**
     * 重新加载可删除的图片
     */
    public void setServiceImgsAndDeleteIcon(List<CheckDetailBean.ImageListBean> imgList) {
        // Loads images the same way as setServiceImgs, but each entry gets a delete icon and edit
        // mode is switched on before the rebuild.
        mUris.clear();

        setVisibilityWithImgsSelect(true);
        if (imgList != null) {
            for (int i = 0; i < imgList.size(); i++) {
                CheckDetailBean.ImageListBean bean = imgList.get(i);
                LocImageInfo imageInfo = new LocImageInfo(bean.getImage(), true, bean.getImageKey(), bean.getVoucherId());
                imageInfo.setDeleteIcon(true);
                mUris.add(imageInfo);
            }
        }
        initPic();
    }

    public void setVisibilityWithImgsSelect(boolean isSelect) {
        mIsSelect = isSelect;
    }

    /**
     * Starts an upload run. Images not marked as server images are queued with their position,
     * while server images add their existing key to upLocImages at once. Example: [server k1,
     * local a, null] gives upLocImages "k1," and one queued entry with index 1. With nothing to
     * upload, the listener is told of success right away and no thread starts.
     */
    public void upImages(String qiNiuToken) {

        // Resetting the key string, queue and failure flag first keeps a new run from carrying
        // over results of an earlier one.
        upLocImages = "";

        mUpImageInfos.clear();
        mUpFailed = false;
        for (int i = 0; i < mUris.size(); i++) {
            LocImageInfo imageInfo = mUris.get(i);
            if (imageInfo != null && !imageInfo.getService()) {
                mUpImageInfos.add(new UpImageInfo(mUris.get(i).getUrl(), i, imageInfo.getTypeName(), imageInfo.getMateriel()));
            } else if (imageInfo != null && imageInfo.getService()) {
                upLocImages += imageInfo.getImageKey() + ",";
            }
        }

        Configuration build = new Configuration.Builder()
                .chunkSize(256 * 1024)        //分片上传时，每片的大小
                .putThreshhold(512 * 1024)    // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时（秒）
                .responseTimeout(60)          // 服务器响应超时（秒）
                .build();
        mUploadManager = new UploadManager(build);

        mToken = qiNiuToken;

        if (mUpImageInfos.size() > 0) {
            upQNImages(0);
        } else {
            upQiNiuComplete(true, upLocImages, mUpImageInfos);
        }
    }

    /**
     * Position of the next queued entry. It is set before each upload starts and read by that
     * upload's completion handler to continue the chain.
     */
    int temp;

    /**
     * Set when any entry fails to decode or upload. The final report passes its negation as
     * isUpOk.
     */
    private boolean mUpFailed;

    /**
     * Uploads entry next if the queue has one; otherwise it reports the run's overall result and
     * the accumulated keys.
     */
    private void upNextOrComplete(int next) {
        if (mUpImageInfos.size() > next)
            upQNImages(next);
        else
            upQiNiuComplete(!mUpFailed, upLocImages, mUpImageInfos);
    }

    /**
     * Uploads queued entry i on a new thread: it decodes the image from its Uri, scales it so the
     * longer side is at most 960 px, compresses it to JPEG and puts it under a time-based key. The
     * next entry starts only from the completion handler or the decode-failure path, so the
     * uploads run one after another.
     */
    private void upQNImages(final int i) {

        temp = i + 1;

        new Thread(new Runnable() {
            public void run() {
                final UpImageInfo upImageInfo = mUpImageInfos.get(i);
                Log.d("upQNImages", upImageInfo.getUrl());

                Bitmap bitmap = null;
                try {
                    // If getBitmap throws, the exception is logged and bitmap stays null, which
                    // the check below handles.
                    bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), Uri.parse(upImageInfo.getUrl()));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // A failed decode counts as a failed upload, and the chain moves on to the next
                // entry on the main thread.
                if (bitmap == null) {
                    upImageInfo.setUpState(-1);
                    mUpFailed = true;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            upNextOrComplete(i + 1);
                        }
                    });
                    return;
                }

                // temp3 and temp4 are height and width divided by 960. Example: 1920 x 1080 (width
                // x height) gives temp4 = 2 and temp3 = 1.125, so the width branch scales by 0.5
                // to 960 x 540. An 800 x 600 image has neither ratio above 1 and is copied at
                // scale 1.
                int length = 960;
                float zoom;
                float temp1 = bitmap.getHeight();
                float temp2 = bitmap.getWidth();
                float temp3 = temp1 / length;//长
                float temp4 = temp2 / length;//宽

                Bitmap bitmap1 = null;
                // Both comparisons are strict, so a square image larger than 960 px has equal
                // ratios, falls to the last branch and keeps its size.
                if (temp4 > 1 && temp4 > temp3) {
                    Matrix matrix = new Matrix();
                    zoom = (float) length / bitmap.getWidth();
                    matrix.postScale(zoom, zoom);
                    bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                            bitmap.getHeight(), matrix, true);
                    bitmap.recycle();
                } else if (temp3 > 1 && temp4 < temp3) {
                    Matrix matrix = new Matrix();
                    zoom = (float) length / bitmap.getHeight();
                    matrix.postScale(zoom, zoom);
                    bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap
                            .getWidth(), bitmap.getHeight(), matrix, true);
                    bitmap.recycle();
                } else {
                    Matrix matrix = new Matrix();
                    zoom = 1;
                    matrix.postScale(zoom, zoom);
                    bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap
                            .getWidth(), bitmap.getHeight(), matrix, true);
                }

                byte[] bytes = compressImage(bitmap1);

                // Needed because the last scaling branch leaves the source bitmap unrecycled.
                if (!bitmap.isRecycled())
                    bitmap.recycle();
                bitmap1.recycle();

                String key = "app/fujian-" + System.currentTimeMillis() + ".jpg";
                mUploadManager.put(bytes, key, mToken,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                // On success the key is appended to the run's key string and also
                                // stored on the queued entry, which the listener receives in the
                                // final report.
                                if (info.isOK()) {

                                    upLocImages += key + ",";

                                    Log.d("upLocImages", upLocImages);

                                    upImageInfo.setUpState(1);
                                    upImageInfo.setImageKey(key);
                                } else {
                                    upImageInfo.setUpState(-1);
                                    mUpFailed = true;
                                    Log.i("qiniu", "Upload Fail");
                                    // Finds the failed image's cell in mPics by its mUris
                                    // position, falling back to the last cell when that position
                                    // is beyond mPics. With no cells, picindex is -1 and no cell
                                    // is marked.
                                    int picindex = mPics.size() > upImageInfo.getIndex() ? upImageInfo.getIndex() : mPics.size() - 1;
                                    if (picindex > -1) {
                                        final View inflate = mPics.get(picindex);
                                        final View upFailure = inflate.findViewById(R.id.up_failure_rl);
                                        // The overlay change is posted to the cell's view. The
                                        // flag is also written to the mUris entry so initPic draws
                                        // the overlay again after later rebuilds.
                                        upFailure.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                upFailure.setVisibility(VISIBLE);
                                                mUris.get(upImageInfo.getIndex()).setUpFailure(true);
                                            }
                                        });
                                    }
                                }

                                // Completion is reported after the last entry. isUpOk is false
                                // when any upload failed.
                                upNextOrComplete(temp);
                            }
                        }, null);
            }

        }).start();
    }

    /**
     * Marks every image as a server image. A later upImages then adds their getImageKey() values
     * to the key string instead of uploading them again, and tap mode 2 stops forwarding them.
     */
    public void upImageLocWithSuccess() {
        for (int i = 0; i < mUris.size(); i++) {
            if (mUris.get(i) != null) {
                mUris.get(i).setService(true);
            }
        }
    }

    /**
     * Encodes at quality 100, then, while the result exceeds 1024 KB, re-encodes at 90, 80 and so
     * on. The size test uses whole KB, so output up to 1,049,599 bytes passes.
     */
    public byte[] compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 90;
        while (baos.toByteArray().length / 1024 > 1024) {
            // The last re-encode uses quality 20: after it options becomes 10, and the next pass
            // breaks even if the data is still too large.
            if (options > 10) {

                baos.reset();
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);
                options -= 10;
            } else {
                break;
            }
        }
        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A null first entry can only be the lone add slot while nulls stay trailing. Examples: [null]
     * gives 0 and false; [a, null] gives 2 and true.
     */
    public boolean hasImgs() {
        int size = 0;
        if (mUris.size() > 0)
            size = mUris.get(0) == null ? (mUris.size() - 1) : (mUris.size());
        return size == 0 ? false : true;
    }

    /**
     * Returns the live list, including the add slot when present, so any change the caller makes
     * shows at the next initPic.
     */
    public List<LocImageInfo> getImgs() {
        return mUris;
    }

    /**
     * Returns a new list without null entries whose items are the same objects as in mUris, so the
     * delete-icon flag set here changes the grid's entries too. Server images get no delete icon;
     * the others get isDel.
     */
    public List<LocImageInfo> getNo2DelImgs(boolean isDel) {
        List<LocImageInfo> mUrisTemp = new ArrayList<>();
        mUrisTemp.addAll(mUris);
        for (int i = 0; i < mUrisTemp.size(); i++) {
            if (mUrisTemp.get(i) != null)
                mUrisTemp.get(i).setDeleteIcon(mUrisTemp.get(i).getService() ? false : isDel);
            if (mUrisTemp.get(i) == null)
                mUrisTemp.remove(i);
        }


        return mUrisTemp;
    }

    /**
     * Forwards to the registered listener; with none set, the request is dropped.
     */
    @Override
    public void openCameraListen() {
        if (mOnTFPicGroupListen != null)
            mOnTFPicGroupListen.openCameraListen();
    }

    @Override
    public void openLocaImgsListen(int i) {
        if (mOnTFPicGroupListen != null)
            mOnTFPicGroupListen.openLocaImgsListen(i);
    }

    /**
     * mUpImageInfos1 is the run's queue itself, so each entry holds its final state and, on
     * success, its key.
     */
    @Override
    public void upQiNiuComplete(boolean isUpOk, String imgs, List<UpImageInfo> mUpImageInfos1) {
        if (mOnTFPicGroupListen != null)
            mOnTFPicGroupListen.upQiNiuComplete(isUpOk, imgs, mUpImageInfos1);
    }

    /**
     * Acts only when a listener is registered, even in mode 1, where the listener itself is not
     * called.
     */
    @Override
    public void editSelectListen(final int temp) {
        if (mOnTFPicGroupListen != null) {
            if (mPhotoClickType == 1) {

                Intent intent = new Intent(mContext, ShowImage.class);
                // The cast works because mUris is the ArrayList created at its declaration. The
                // viewer receives every entry, including a trailing null add slot.
                intent.putParcelableArrayListExtra("uris", (ArrayList<? extends Parcelable>) mUris);
                intent.putExtra("currentNum", temp);
                intent.putExtra("photoTypeStr", mPhotoTypeStr);
                mContext.startActivity(intent);

                // A transition can only be overridden on an Activity, so other contexts start the
                // viewer with the default animation.
                if (mContext instanceof Activity)
                    ((Activity) mContext).overridePendingTransition(R.anim.stand, R.anim.splash);
            } else if (mPhotoClickType == 2 && !mUris.get(temp).getService()) {
                mOnTFPicGroupListen.editSelectListen(temp);
            } else if (mPhotoClickType == 3) {
                openBottomDialog();
            }
        }
    }

    /**
     * Forwards the position a deleted image had to the listener, if one is set.
     */
    @Override
    public void deleteImageListen(int temp) {
        if (mOnTFPicGroupListen != null)
            mOnTFPicGroupListen.deleteImageListen(temp);
    }
}
